/*
 * Carries a list of hardware exercise records in data. Each DataBean holds an id, uuid, calorie
 * number and image, duration, calorie unit, start time, time image and title. Getters return
 * stored values as they are: getData returns the stored list itself, and it is null if never set.
 */
package com.kk.user.presentation.equip.model;

import com.kk.http.base.HttpResponse;

import java.util.List;

public class HardWareEquipRecordResponse extends HttpResponse {

    /**
     * Null until set, so iterating it without a check can throw.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;
        private String uuid;
        /**
         * cal is an int, while kcal_unit is kept as separate text; the two are never combined
         * here.
         */
        private int cal;
        private String cal_image;
        /**
         * duartion is an int with no unit stated here; it is passed through as given.
         */
        private int duartion;
        private String kcal_unit;
        private String start_time;
        private String time_image;
        private String title;

        public int getId() {
            return id;
        }

        public String getUuid() {
            return uuid;
        }

        public int getCal() {
            return cal;
        }

        public String getCal_image() {
            return cal_image;
        }

        public int getDuartion() {
            return duartion;
        }

        public String getKcal_unit() {
            return kcal_unit;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getTime_image() {
            return time_image;
        }

        public String getTitle() {
            return title;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public void setCal(int cal) {
            this.cal = cal;
        }

        public void setCal_image(String cal_image) {
            this.cal_image = cal_image;
        }

        public void setDuartion(int duartion) {
            this.duartion = duartion;
        }

        public void setKcal_unit(String kcal_unit) {
            this.kcal_unit = kcal_unit;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setTime_image(String time_image) {
            this.time_image = time_image;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
