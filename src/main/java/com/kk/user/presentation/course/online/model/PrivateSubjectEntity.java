/*
 * Plain data of a private course plan; the calorie and duration values come both as ints and as
 * ready-made text for display.
 */
package com.kk.user.presentation.course.online.model;

import java.io.Serializable;

/**
 * A private (custom) course plan.
 */
public class PrivateSubjectEntity implements Serializable {
    public String name;
    public String app_pic_url;
    public String subject_pic;
    public String apparatus;
    public String target_bodys;
    public String duration_text;
    public String calorie_text;
    public String people;
    public String train_term;
    public int difficulty_number;
    public int calorie;
    public int duration;
}
