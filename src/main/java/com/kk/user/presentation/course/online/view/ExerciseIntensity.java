/*
 * Five constants that classify exercise intensity, including a DEFAULT entry.
 */
package com.kk.user.presentation.course.online.view;

public enum ExerciseIntensity {
    LOW_HEART_BEAT,
    HIGHT_HEART_BEAT,
    HIGHT_KNEE_PRESS,
    LOW_CORE,
    DEFAULT
}
