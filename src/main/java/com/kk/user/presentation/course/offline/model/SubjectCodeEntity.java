package com.kk.user.presentation.course.offline.model;

import java.io.Serializable;

/**
 * The course-code offer shown on a course page.
 */
public class SubjectCodeEntity implements Serializable {
    public String text;
}
