/*
 * Callback contract for a message-pop detail screen: success delivers an H5 report-URL entity or
 * an announcement detail, and failure delivers a message string.
 */
package com.kk.user.presentation.common.messagepop.view;

import com.kk.user.presentation.me.model.AnnounceDetailResponseEntity;
import com.kk.user.presentation.me.model.SportReportUrlResponseEntityV2;

/**
 * 消息中心弹窗详情
 */

public interface MessagePopDetailView {
    void getH5DetailSuccess(SportReportUrlResponseEntityV2 entity);

    void getH5DetailFailed(String msg);

    void getDetailSuccess(AnnounceDetailResponseEntity entity);

    void getDetailFailed(String msg);
}
