/*
 * Describes one class card: its status and ids, display texts and time, the gym's name, location,
 * coordinates and id, and report data made of a score, a ranking, a report page and a read flag.
 * Each field is a plain slot set and read through its own accessor; nothing is validated or
 * derived.
 */
package com.kk.user.entity.appindexv7;

public class AppOfflineClassEntity {
    /**
     * The only int status; profile_status is a String. Both keep whatever was set, reading 0 and
     * null when unset.
     */
    private int classes_status;
    /**
     * classes_id, user_classes_id, user_subject_uuid and course_circle_id are Strings while gym_id
     * is a long; keep each type when comparing ids with other entities.
     */
    private String classes_id;
    private String type;
    private String profile_status;
    private String profile_text;
    private String bar_text1;
    private String classes_text;
    private String classes_text_title;
    /**
     * Time is kept as text, so any date handling must parse it first.
     */
    private String classes_time;
    private String gym_name;
    private String gym_location;
    /**
     * Latitude and longitude are Strings, so map or distance code must parse them and handle null
     * or non-numeric text itself.
     */
    private String gym_lat;
    private String gym_lon;
    private String user_classes_id;
    /**
     * Score and ranking are Strings too, so ordering them numerically needs a parse.
     */
    private String report_score;            //累计分数
    private String report_ranking;          //榜单位置
    private String report_h5;               //分析报告h5
    /**
     * A Boolean wrapper, so it can be null as well as true or false; unboxing a null into a
     * boolean throws NullPointerException, so test for null first.
     */
    private Boolean report_read;            //是否已读
    private String user_subject_uuid;
    private String course_circle_id;
    /**
     * Reads 0 until set, which cannot be told apart from an id of 0.
     */
    private long gym_id;
    /**
     * Snake case here, while Courses holds its code as courseCode.
     */
    private String course_code;

    public int getClasses_status() {
        return classes_status;
    }

    public String getClasses_id() {
        return classes_id;
    }

    public String getType() {
        return type;
    }

    public String getProfile_status() {
        return profile_status;
    }

    public String getProfile_text() {
        return profile_text;
    }

    public String getBar_text1() {
        return bar_text1;
    }

    public String getClasses_text() {
        return classes_text;
    }

    public String getClasses_text_title() {
        return classes_text_title;
    }

    public String getClasses_time() {
        return classes_time;
    }

    public String getGym_name() {
        return gym_name;
    }

    public String getGym_location() {
        return gym_location;
    }

    public String getUser_classes_id() {
        return user_classes_id;
    }

    public void setClasses_status(int classes_status) {
        this.classes_status = classes_status;
    }

    public void setClasses_id(String classes_id) {
        this.classes_id = classes_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setProfile_status(String profile_status) {
        this.profile_status = profile_status;
    }

    public void setProfile_text(String profile_text) {
        this.profile_text = profile_text;
    }

    public void setBar_text1(String bar_text1) {
        this.bar_text1 = bar_text1;
    }

    public void setClasses_text(String classes_text) {
        this.classes_text = classes_text;
    }

    public void setClasses_text_title(String classes_text_title) {
        this.classes_text_title = classes_text_title;
    }

    public void setClasses_time(String classes_time) {
        this.classes_time = classes_time;
    }

    public void setGym_name(String gym_name) {
        this.gym_name = gym_name;
    }

    public void setGym_location(String gym_location) {
        this.gym_location = gym_location;
    }

    public void setUser_classes_id(String user_classes_id) {
        this.user_classes_id = user_classes_id;
    }

    public String getReport_score() {
        return report_score;
    }

    public void setReport_score(String report_score) {
        this.report_score = report_score;
    }

    public String getReport_ranking() {
        return report_ranking;
    }

    public void setReport_ranking(String report_ranking) {
        this.report_ranking = report_ranking;
    }

    public String getReport_h5() {
        return report_h5;
    }

    public void setReport_h5(String report_h5) {
        this.report_h5 = report_h5;
    }

    /**
     * Returns the wrapper as stored, null included.
     */
    public Boolean getReport_read() {
        return report_read;
    }

    public void setReport_read(Boolean report_read) {
        this.report_read = report_read;
    }

    public String getUser_subject_uuid() {
        return user_subject_uuid;
    }

    public void setUser_subject_uuid(String user_subject_uuid) {
        this.user_subject_uuid = user_subject_uuid;
    }

    public String getCourse_circle_id() {
        return course_circle_id;
    }

    public void setCourse_circle_id(String course_circle_id) {
        this.course_circle_id = course_circle_id;
    }

    public long getGym_id() {
        return gym_id;
    }

    public void setGym_id(long gym_id) {
        this.gym_id = gym_id;
    }

    public String getCourse_code() {
        return course_code;
    }

    public void setCourse_code(String course_code) {
        this.course_code = course_code;
    }

    public String getGym_lat() {
        return gym_lat;
    }

    public void setGym_lat(String gym_lat) {
        this.gym_lat = gym_lat;
    }

    public String getGym_lon() {
        return gym_lon;
    }

    public void setGym_lon(String gym_lon) {
        this.gym_lon = gym_lon;
    }
}
