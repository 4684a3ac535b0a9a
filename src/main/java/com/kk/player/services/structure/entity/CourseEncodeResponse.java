/*
 * Holds only the nested ActionDurationTimesBean, a mutable bean with one private field per action
 * attribute and a plain getter and setter for each. Nothing is validated or converted.
 */
package com.kk.player.services.structure.entity;

/**
 * 课程播放中按动作记录的运动时长，播放结束后转为 CourseEncodeResponse1 提交与分享。
 */
public class CourseEncodeResponse {

    /**
     * 每个动作一项，duration_time 为该动作累计的运动秒数。
     */
    public static class ActionDurationTimesBean {

        /**
         * Until set, the String fields are null and the two ints are 0, and the getters return
         * them unchanged.
         */
        private String action_code;
        private String action_id;
        private String action_thumbnail_pic;
        private String action_name;
        /**
         * Stored and returned as given; this class defines no values for it.
         */
        private int action_type;
        private int duration_time;
        private String action_video_url;

        public String getAction_code() {
            return action_code;
        }

        public String getAction_id() {
            return action_id;
        }

        public String getAction_thumbnail_pic() {
            return action_thumbnail_pic;
        }

        public String getAction_name() {
            return action_name;
        }

        public int getAction_type() {
            return action_type;
        }

        public int getDuration_time() {
            return duration_time;
        }

        public String getAction_video_url() {
            return action_video_url;
        }

        public void setAction_code(String action_code) {
            this.action_code = action_code;
        }

        public void setAction_id(String action_id) {
            this.action_id = action_id;
        }

        public void setAction_thumbnail_pic(String action_thumbnail_pic) {
            this.action_thumbnail_pic = action_thumbnail_pic;
        }

        public void setAction_name(String action_name) {
            this.action_name = action_name;
        }

        public void setAction_type(int action_type) {
            this.action_type = action_type;
        }

        /**
         * Replaces the stored value rather than adding to it. To accumulate, read the current
         * value first: 30 seconds stored plus 45 more means setDuration_time(75).
         */
        public void setDuration_time(int duration_time) {
            this.duration_time = duration_time;
        }

        public void setAction_video_url(String action_video_url) {
            this.action_video_url = action_video_url;
        }
    }
}
