/*
 * Holds a city list response for fight appointments: city entities, city names and a background
 * picture.
 */
package com.kk.user.presentation.course.offline.model;

import com.kk.http.base.HttpResponse;

import java.util.List;

public class ResponseMakeAnAppointmentFightCity extends HttpResponse {
	public List<CityEntity> datas;
	public List<String> city_list;
	public String back_pic;
}
