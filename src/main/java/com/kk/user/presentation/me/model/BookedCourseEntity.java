/*
 * Serializable record of one booked class with public fields and no logic; every field is read and
 * written directly.
 */
package com.kk.user.presentation.me.model;

import java.io.Serializable;

/**
 * A booked class in the booking history.
 */
public class BookedCourseEntity implements Serializable {
    public String name;
    public String address;
    public String time;
    public String cancel;
    public String user_subject_uuid;
    public String subject_show_id;
    public String status_pic;
    public long classes_id;
    public long user_classes_id;
    public int status;
    public boolean is_in;
}
