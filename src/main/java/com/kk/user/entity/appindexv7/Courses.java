/*
 * Describes one course entry: name, equipment and target body text, an enrollment count, video
 * duration, circle id, picture, code and a float difficulty value. It implements Serializable and
 * holds only Strings and primitives, so Java serialization can write it as it stands.
 */
package com.kk.user.entity.appindexv7;

import java.io.Serializable;

public class Courses implements Serializable {
    private String name;
    private String apparatus;
    private String target_bodys;
    /**
     * Reads 0 until set, the same as a real count of zero.
     */
    private int enroll_number;
    /**
     * Duration is text, so any arithmetic on it needs a parse.
     */
    private String video_duration;
    private String course_circle_id;
    private String app_pic_url;
    /**
     * Camel case, unlike the snake-case course_code in AppOfflineClassEntity; any name-based
     * binding depends on this exact spelling.
     */
    private String courseCode;
    /**
     * A float here, whereas PrivateCourseDetailBean keeps course_difficulty as an int.
     */
    private float difficulty_number;    //上课难度数值

    public String getName() {
        return name;
    }

    public String getApparatus() {
        return apparatus;
    }

    public String getTarget_bodys() {
        return target_bodys;
    }

    public int getEnroll_number() {
        return enroll_number;
    }

    public String getVideo_duration() {
        return video_duration;
    }

    public String getCourse_circle_id() {
        return course_circle_id;
    }

    public String getApp_pic_url() {
        return app_pic_url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setApparatus(String apparatus) {
        this.apparatus = apparatus;
    }

    public void setTarget_bodys(String target_bodys) {
        this.target_bodys = target_bodys;
    }

    public void setEnroll_number(int enroll_number) {
        this.enroll_number = enroll_number;
    }

    public void setVideo_duration(String video_duration) {
        this.video_duration = video_duration;
    }

    public void setCourse_circle_id(String course_circle_id) {
        this.course_circle_id = course_circle_id;
    }

    public void setApp_pic_url(String app_pic_url) {
        this.app_pic_url = app_pic_url;
    }

    public String getCourseCode() {
        return courseCode;
    }

    public void setCourseCode(String courseCode) {
        this.courseCode = courseCode;
    }

    public float getDifficulty_number() {
        return difficulty_number;
    }

    public void setDifficulty_number(float difficulty_number) {
        this.difficulty_number = difficulty_number;
    }
}
