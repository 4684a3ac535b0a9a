/*
 * Screen callbacks for choosing and ordering a course: the results of a seven-order check, a
 * booking, a seniority query, an agreement fetch and a reserve pre-pay, plus a loading prompt.
 */
package com.kk.user.presentation.course.offline.view;

import com.kk.user.entity.fight.ResponseCourseSeniority;
import com.kk.user.presentation.course.offline.model.ResponseCheckSevenOrderEntity;
import com.kk.user.presentation.course.offline.model.ResponsePrePayEntity;
import com.kk.user.presentation.me.model.BookCourseResponseEntity;

public interface ChooseCourseView {

    /**
     * Failure callbacks get only a message string, while success callbacks get the response
     * entity.
     */
    void checkSevenOrderFailed(String msg);

    void checkSevenOrderOk(ResponseCheckSevenOrderEntity responeEntity);

    void onCourseOk(BookCourseResponseEntity responeEntity);

    void onCourseSeniority(ResponseCourseSeniority responseCourseSeniority);

    void onGetEleAgreementFail(String msg);

    void onGetEleAgreementOk();

    void onSevenReserveOrderOk(ResponsePrePayEntity responsePrePayEntity);

    void showLoading(String msg);
}
