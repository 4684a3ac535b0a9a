package com.kk.user.presentation.course.privately.model;

import java.io.Serializable;

/**
 * A date with private classes: shown as reserve_date, sent as reserve_date_str.
 */
public class PrivateCourseDateEntity implements Serializable {
    public String reserve_date;
    public String reserve_date_str;
}
