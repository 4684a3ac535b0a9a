/*
 * Callbacks for booking a new private course: a loading prompt, then the subscribe response
 * entity.
 */
package com.kk.user.presentation.course.privately.view;

import com.kk.user.presentation.course.privately.model.ResponsePrivateCourseSubscribeEntity;

public interface INewPrivateCourseView {

    void bookNewPrivateCourseCallBack(ResponsePrivateCourseSubscribeEntity subscribeEntity);

    void showLoadingDialog(String message);
}
