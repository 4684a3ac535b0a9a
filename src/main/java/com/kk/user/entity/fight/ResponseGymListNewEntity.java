/*
 * Holds an HTTP response with a list of city names, a list of dates and a list of GymsEntity
 * items. DateVoListBean has the same four string fields as FightMakeAnPEntity.DateVoList but no
 * selection flag and is static, so the two are separate types and neither can be passed where the
 * other is expected.
 */
package com.kk.user.entity.fight;

import com.kk.http.base.HttpResponse;
import com.kk.user.presentation.course.offline.model.GymsEntity;

import java.util.List;

public class ResponseGymListNewEntity extends HttpResponse {

    /**
     * Each list is null until set and is returned as the stored reference; no index links a city
     * to a gym here.
     */
    private List<String> cityList;
    private List<DateVoListBean> dateVoList;
    private List<GymsEntity> gymList;

    public List<String> getCityList() {
        return cityList;
    }

    public List<DateVoListBean> getDateVoList() {
        return dateVoList;
    }

    public List<GymsEntity> getGymList() {
        return gymList;
    }

    public void setCityList(List<String> cityList) {
        this.cityList = cityList;
    }

    public void setDateVoList(List<DateVoListBean> dateVoList) {
        this.dateVoList = dateVoList;
    }

    public void setGymList(List<GymsEntity> gymList) {
        this.gymList = gymList;
    }

    /**
     * Static nested class, so instances need no outer response object, unlike the inner DateVoList
     * in FightMakeAnPEntity.
     */
    public static class DateVoListBean {

        /**
         * date_str and the two titles are kept as plain strings, so any date arithmetic needs
         * parsing by the caller.
         */
        private String date_str;
        private String date_title1;
        private String date_title2;
        private String week_str;

        public String getDate_str() {
            return date_str;
        }

        public String getDate_title1() {
            return date_title1;
        }

        public String getDate_title2() {
            return date_title2;
        }

        public String getWeek_str() {
            return week_str;
        }

        public void setDate_str(String date_str) {
            this.date_str = date_str;
        }

        public void setDate_title1(String date_title1) {
            this.date_title1 = date_title1;
        }

        public void setDate_title2(String date_title2) {
            this.date_title2 = date_title2;
        }

        public void setWeek_str(String week_str) {
            this.week_str = week_str;
        }
    }


}
