package com.kk.user.presentation.course.offline.model;

import java.io.Serializable;
import java.util.List;

/**
 * One day of the time table: its date (yyyyMMdd), state and classes.
 */
public class ClassesEntity implements Serializable {
    public String date;
    public int status;
    public List<LittleClassesEntity> classes;
}
