/*
 * Serializable type with no fields or methods of its own.
 */
package com.kk.user.presentation.course.online.model;

import java.io.Serializable;

public class OnlineCourseInfoEntity implements Serializable {
}
