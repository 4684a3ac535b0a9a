/*
 * Response holding a list of CityEntity, a list of strings named city_list and a nested
 * BackPicInfo of three strings; all fields are public and null until filled.
 */
package com.kk.user.presentation.course.offline.model;

import com.kk.http.base.HttpResponse;

import java.util.List;

public class ResponseALlGymEntity extends HttpResponse {

    public List<CityEntity> datas;
    public List<String> city_list;
    public BackPicInfo back_pic_info;
    public static class BackPicInfo {
        public String back_pic;
        public String city_count_str;
        public String gym_count_str;
    }
}
