/*
 * Receives data-center figures with a success flag, a created report, a personal report URL
 * response, and pages of practice records. No error callback is declared, so failures must be
 * reported some other way.
 */
package com.kk.user.presentation.me.view;

import com.kk.user.presentation.me.model.ResponseCreateReportEntity;
import com.kk.user.presentation.me.model.ResponseDataCenterEntity;
import com.kk.user.presentation.me.model.ResponsePracticeRecordEntity;
import com.kk.user.presentation.me.model.SportReportUrlResponseEntity;

public interface ReportDataCenterView {
    void onGetDataCenterOk(boolean isSuccessed, ResponseDataCenterEntity dataCenterEntity);

    void onCreateReportOk(ResponseCreateReportEntity createReportEntity);

    /**
     * Uses the same SportReportUrlResponseEntity type as CourseInfoSignView's sport report
     * callback.
     */
    void onCreateMyReport(SportReportUrlResponseEntity sportReportUrlResponseEntity);
    //获取记录
    void onGetPracticeRecordOk(boolean isHasNext, int page,ResponsePracticeRecordEntity recordEntity);
}
