package com.kk.user.presentation.me.model;

import java.io.Serializable;

/**
 * A class that can be booked: its id, date and time.
 */
public class BookClassesEntity implements Serializable {
    public long classes_id;
    public String reserve_date;
    public String reserve_time;
}
