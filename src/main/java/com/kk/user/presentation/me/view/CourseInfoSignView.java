/*
 * Receives a course's information, the result of a scan-based sign-in, a booking cancellation
 * result and a sport report URL response. It declares no failure callback.
 */
package com.kk.user.presentation.me.view;

import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.me.model.CourseInformationResponseEntity;
import com.kk.user.presentation.me.model.SignResultEntity;
import com.kk.user.presentation.me.model.SportReportUrlResponseEntity;

public interface CourseInfoSignView {

	void onGetCourseInformationOk(CourseInformationResponseEntity courseInformationResponseEntity);

	void onScanSignResult(SignResultEntity signResultEntity);

	void onCancelBookOk(SubmitEntity submitEntity);

	void onGetSportReportUrl(SportReportUrlResponseEntity sportReportUrlResponseEntity);
}
