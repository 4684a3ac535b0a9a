/*
 * Holds one course's descriptive data (identifiers, name, totals, share texts and five title
 * strings) plus an ordered list of per-action entries, each with a duration, media URLs, a name, a
 * type and an id. The outer object is a plain mutable holder: every getter returns its field as
 * stored and every setter overwrites it, with no validation. The nested ActionDurationTimesBean
 * implements Serializable and the outer class does not, so only the action entries can go through
 * Java serialization on their own.
 */
package com.kk.user.entity.courseplay;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor or initializer assigns the fields, so unset numeric fields read as 0 and unset
 * String or List fields read as null.
 */
public class CourseEncodeEntity {

    private String course_code;
    /**
     * course_id is a long, so values above Integer.MAX_VALUE fit; course_code is a separate
     * String, and nothing here ties the two together.
     */
    private long course_id;
    private int amountTime;
    private int amountKcal;
    private String course_name;
    /**
     * times is a String, unlike the int totals amountTime and amountKcal, so any numeric use needs
     * parsing by the caller.
     */
    private String times;
    private String share_url;
    private String summary_text;
    private String over_time;
    private String title1;
    private String title2;
    private String title3;
    private String title4;
    private String title5;
    private String share_text;
    private String share_title;
    private int sport_type;
    /**
     * Keeps whatever order the setter was given; no sorting or copying happens here, so callers
     * share the same list instance.
     */
    private List<ActionDurationTimesBean> action_duration_times;

    public String getCourse_code() {
        return course_code;
    }

    public void setCourse_code(String course_code) {
        this.course_code = course_code;
    }

    public long getCourse_id() {
        return course_id;
    }

    public void setCourse_id(long course_id) {
        this.course_id = course_id;
    }

    public int getAmountTime() {
        return amountTime;
    }

    public void setAmountTime(int amountTime) {
        this.amountTime = amountTime;
    }

    public int getAmountKcal() {
        return amountKcal;
    }

    public void setAmountKcal(int amountKcal) {
        this.amountKcal = amountKcal;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getSummary_text() {
        return summary_text;
    }

    public void setSummary_text(String summary_text) {
        this.summary_text = summary_text;
    }

    public String getOver_time() {
        return over_time;
    }

    public void setOver_time(String over_time) {
        this.over_time = over_time;
    }

    public String getTitle1() {
        return title1;
    }

    public void setTitle1(String title1) {
        this.title1 = title1;
    }

    public String getTitle2() {
        return title2;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public String getTitle3() {
        return title3;
    }

    public void setTitle3(String title3) {
        this.title3 = title3;
    }

    public String getTitle4() {
        return title4;
    }

    public void setTitle4(String title4) {
        this.title4 = title4;
    }

    public String getTitle5() {
        return title5;
    }

    public void setTitle5(String title5) {
        this.title5 = title5;
    }

    public String getShare_text() {
        return share_text;
    }

    public void setShare_text(String share_text) {
        this.share_text = share_text;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public int getSport_type() {
        return sport_type;
    }

    public void setSport_type(int sport_type) {
        this.sport_type = sport_type;
    }

    /**
     * Returns the stored reference, so changes made through it show up in this entity; it is null
     * if never set.
     */
    public List<ActionDurationTimesBean> getAction_duration_times() {
        return action_duration_times;
    }

    public void setAction_duration_times(List<ActionDurationTimesBean> action_duration_times) {
        this.action_duration_times = action_duration_times;
    }

    /**
     * Static nested class, so instances can be created without an outer CourseEncodeEntity. With
     * no serialVersionUID declared, the runtime computes one from the class shape, so changing the
     * fields stops data serialized earlier from being read back.
     */
    public static class ActionDurationTimesBean implements Serializable{

        /**
         * An int with no unit stated here; it stays 0 when never set.
         */
        private int duration_time;
        private String action_video_url;
        private String action_name;
        private String action_thumbnail_pic;
        private int action_type;
        /**
         * A String here, while the outer course_id is a long.
         */
        private String action_id;

        public int getDuration_time() {
            return duration_time;
        }

        public void setDuration_time(int duration_time) {
            this.duration_time = duration_time;
        }

        public String getAction_video_url() {
            return action_video_url;
        }

        public void setAction_video_url(String action_video_url) {
            this.action_video_url = action_video_url;
        }

        public String getAction_name() {
            return action_name;
        }

        public void setAction_name(String action_name) {
            this.action_name = action_name;
        }

        public String getAction_thumbnail_pic() {
            return action_thumbnail_pic;
        }

        public void setAction_thumbnail_pic(String action_thumbnail_pic) {
            this.action_thumbnail_pic = action_thumbnail_pic;
        }

        public int getAction_type() {
            return action_type;
        }

        public void setAction_type(int action_type) {
            this.action_type = action_type;
        }

        public String getAction_id() {
            return action_id;
        }

        public void setAction_id(String action_id) {
            this.action_id = action_id;
        }
    }
}
