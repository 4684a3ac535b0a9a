/*
 * Single no-argument callback, onSuccess, that carries no result data.
 */
package com.kk.user.presentation.course.custom.view;

public interface CustomCourseFeedbackView {

    void onSuccess();
}
