/*
 * Query result with the cities that can be searched, the current city, the gyms found, the
 * bookable dates and an introduction text, all as public fields.
 */
package com.kk.user.presentation.course.privately.model;

import com.kk.http.base.HttpResponse;
import com.kk.user.presentation.course.offline.model.GymsEntity;

import java.util.List;

/**
 * 查询私教门店
 */

public class ResponseQueryPrivateCourseEntity extends HttpResponse {
    public List<String> city_list;              //可查询的城市列表
    public String city;                         //当前城市
    public List<GymsEntity> gyms;               //查询到的可预约私教课的场馆信息
    public List<PrivateCourseDateEntity> dates; //私教日期
    public String introduction;                 //私教简介
}
