/*
 * Response body listing gyms, the city names they can be grouped by, and the id of the last gym,
 * each exposed through plain getters and setters; a field absent from the response stays null.
 */
package com.kk.user.presentation.common.pay.model;

import com.kk.http.base.HttpResponse;
import com.kk.user.presentation.course.offline.model.GymsEntity;

import java.util.List;

public class ResponseCityAndGymsEntity extends HttpResponse {

    private List<GymsEntity> gyms;
    private String last_gym_id;
    private List<String> city_list;

    public List<String> getCity_list() {
        return city_list;
    }

    public List<GymsEntity> getGyms() {
        return gyms;
    }

    public String getLast_gym_id() {
        return last_gym_id;
    }

    public void setCity_list(List<String> city_list) {
        this.city_list = city_list;
    }

    public void setGyms(List<GymsEntity> gyms) {
        this.gyms = gyms;
    }

    public void setLast_gym_id(String last_gym_id) {
        this.last_gym_id = last_gym_id;
    }
}
