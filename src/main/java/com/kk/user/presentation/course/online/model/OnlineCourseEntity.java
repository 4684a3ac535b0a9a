/*
 * Plain data of an online course: the name, picture URL and text fields are strings, and the
 * difficulty, calorie and video length are ints.
 */
package com.kk.user.presentation.course.online.model;

import java.io.Serializable;

/**
 * An online course.
 */
public class OnlineCourseEntity implements Serializable {
    public String name;
    public String app_pic_url;
    public String apparatus;
    public String target_bodys;
    public int difficulty_number;
    public int calorie;
    public int video_duration;
}
