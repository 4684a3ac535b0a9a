package com.kk.user.presentation.course.online.model;

import java.io.Serializable;

/**
 * A user who attended a course.
 */
public class CourseUsersEntity implements Serializable {
    public String headimg_url;
}
