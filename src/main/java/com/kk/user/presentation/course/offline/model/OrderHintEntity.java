package com.kk.user.presentation.course.offline.model;

import java.io.Serializable;

/**
 * The hint shown when ordering a course.
 */
public class OrderHintEntity implements Serializable {
}
