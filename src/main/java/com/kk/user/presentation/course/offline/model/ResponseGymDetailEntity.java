/*
 * Holds a gym detail response as public fields: its coaches, gym object, pictures, name, view
 * title, and location text with their titles.
 */
package com.kk.user.presentation.course.offline.model;

import com.kk.http.base.HttpResponse;

import java.util.List;

public class ResponseGymDetailEntity extends HttpResponse {
	public List<CoachEntity> coachs;
	public GymsEntity gym_obj;
	public List<String> gym_pics;
	public String gym_name;
	public String view_title;
	public String gym_location;
	public String gym_location_title;
	public String gym_location_desc;
	public String gym_location_desc_title;
}
