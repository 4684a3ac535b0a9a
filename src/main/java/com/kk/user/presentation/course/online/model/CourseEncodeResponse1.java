/*
 * A response holding one course's result data: two course identifiers, a name, time fields, amount
 * totals, five title strings, share fields, a sport type, a summary text, and a list of per-action
 * entries. It extends HttpResponse and adds only plain getters and setters with no checks or
 * conversions. Fields that are never set keep Java defaults: null for strings and the list, 0 for
 * the numbers.
 */
package com.kk.user.presentation.course.online.model;

import com.kk.http.base.HttpResponse;

import java.util.List;

public class CourseEncodeResponse1 extends HttpResponse {

    /**
     * The course has two identifiers: this string code and the numeric course_id.
     */
    private String course_code;
    private long course_id;
    private String course_name;
    /**
     * times and over_time are stored as strings; no parsing or formatting of them happens here.
     */
    private String times;
    private String over_time;
    /**
     * amountTime is an int, while amountKcal is a double and can carry a fractional part.
     */
    private int amountTime;
    private double amountKcal;
    /**
     * Five independent title strings; nothing here links them or fixes what each one holds.
     */
    private String title1;
    private String title2;
    private String title3;
    private String title4;
    private String title5;
    /**
     * The three share fields are stored separately, and nothing checks that they are all present
     * together.
     */
    private String share_url;
    private String share_title;
    private String share_text;
    private int sport_type;
    private String summary_text;
    /**
     * May be null or empty; each entry describes one action of the course.
     */
    private List<ActionDurationTimesBean> action_duration_times;

    public String getCourse_code() {
        return course_code;
    }

    public long getCourse_id() {
        return course_id;
    }

    public String getCourse_name() {
        return course_name;
    }

    public String getTimes() {
        return times;
    }

    public String getOver_time() {
        return over_time;
    }

    public int getAmountTime() {
        return amountTime;
    }

    public double getAmountKcal() {
        return amountKcal;
    }

    public String getTitle1() {
        return title1;
    }

    public String getTitle2() {
        return title2;
    }

    public String getTitle3() {
        return title3;
    }

    public String getTitle4() {
        return title4;
    }

    public String getTitle5() {
        return title5;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_text() {
        return share_text;
    }

    public int getSport_type() {
        return sport_type;
    }

    public String getSummary_text() {
        return summary_text;
    }

    /**
     * Returns the stored list itself, so callers edit this response's data when they change it.
     */
    public List<ActionDurationTimesBean> getAction_duration_times() {
        return action_duration_times;
    }

    public void setCourse_code(String course_code) {
        this.course_code = course_code;
    }

    public void setCourse_id(long course_id) {
        this.course_id = course_id;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public void setOver_time(String over_time) {
        this.over_time = over_time;
    }

    public void setAmountTime(int amountTime) {
        this.amountTime = amountTime;
    }

    public void setAmountKcal(double amountKcal) {
        this.amountKcal = amountKcal;
    }

    public void setTitle1(String title1) {
        this.title1 = title1;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public void setTitle3(String title3) {
        this.title3 = title3;
    }

    public void setTitle4(String title4) {
        this.title4 = title4;
    }

    public void setTitle5(String title5) {
        this.title5 = title5;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public void setShare_text(String share_text) {
        this.share_text = share_text;
    }

    public void setSport_type(int sport_type) {
        this.sport_type = sport_type;
    }

    public void setSummary_text(String summary_text) {
        this.summary_text = summary_text;
    }

    public void setAction_duration_times(List<ActionDurationTimesBean> action_duration_times) {
        this.action_duration_times = action_duration_times;
    }

    /**
     * Static, so an entry holds no reference to its enclosing response and can be created on its
     * own.
     */
    public static class ActionDurationTimesBean {

        private String action_code;
        /**
         * The action id is a string, unlike the numeric course_id of the enclosing response.
         */
        private String action_id;
        private String action_thumbnail_pic;
        private String action_name;
        private int action_type;
        /**
         * duration_time is an int and stays 0 when unset.
         */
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

        public void setDuration_time(int duration_time) {
            this.duration_time = duration_time;
        }

        public void setAction_video_url(String action_video_url) {
            this.action_video_url = action_video_url;
        }
    }
}
