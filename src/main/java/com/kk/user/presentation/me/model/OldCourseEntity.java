package com.kk.user.presentation.me.model;

import java.io.Serializable;

/**
 * The booked class that an adjustment moves away from.
 */
public class OldCourseEntity implements Serializable {
    public String gym_name;
    public String classes_time;
}
