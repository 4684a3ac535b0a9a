/*
 * Empty serializable type that declares no fields or methods.
 */
package com.kk.user.presentation.me.model;

import java.io.Serializable;

public class CourseReportEntity implements Serializable {
}
