/*
 * Receives booking history and the result of cancelling a booking as a SubmitEntity. The history
 * failure callback carries no message.
 */
package com.kk.user.presentation.me.view;

import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.me.model.CourseBookHistoryResponseEntity;

public interface CourseBookHistoryView {

	void onGetHistoryOk(CourseBookHistoryResponseEntity courseBookHistoryResponseEntity);

	void onCancelBookOk(SubmitEntity submitEntity);

	void onGetHistoryFaild();
}
