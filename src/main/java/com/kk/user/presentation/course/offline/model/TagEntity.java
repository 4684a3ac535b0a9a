package com.kk.user.presentation.course.offline.model;

import java.io.Serializable;

/**
 * A tag given to a coach and how many gave it.
 */
public class TagEntity implements Serializable {
    public String tag;
    public String number;
}
