package com.kk.user.presentation.course.offline.model;

import java.io.Serializable;

/**
 * A date on which a course takes enrolments.
 */
public class EnrollDateEntity implements Serializable {
}
