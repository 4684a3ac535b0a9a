/*
 * Results the sport report presenter hands to its screen: the loaded report, the H5 detail URLs,
 * and a successful comment upload.
 */
package com.kk.user.presentation.common.messagepop.view;

import com.kk.user.presentation.common.messagepop.model.ResponseSportReportEntity;
import com.kk.user.presentation.me.model.SportReportUrlResponseEntity;

/**
 * 运动报告
 */

public interface SportReportView {

    void getInfoSuccess(ResponseSportReportEntity entity);

    void getH5DetailSuccess(SportReportUrlResponseEntity entity);

    void upLoadSuccess();
}
