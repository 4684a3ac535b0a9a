/*
 * Receives the loaded practice entity, and confirms a deletion with a list position and the
 * SubmitEntity concerned.
 */
package com.kk.user.presentation.course.online.view;

import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.course.online.model.ResponseMyPracticeEntity;

public interface MyPracticeView {

    void onGetMyPracticeOk(ResponseMyPracticeEntity entity);

    void onDeletePracticeOk(int position, SubmitEntity data);
}
