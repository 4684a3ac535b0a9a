/*
 * Loads either an announcement's detail or a sport report's page data for a MessagePopDetailView.
 * getMessageDetail sends code 1020 through AnnounceDetailTask, and getReportDetail sends code 1060
 * through SportReportTask; each task is created on first use. onDataReady and onDataError switch
 * on that code to cast the reply and choose the matching success or failure callback. destroy
 * unsubscribes both tasks by mTag and then clears the view.
 */
package com.kk.user.messagepop.presenter;

import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.common.messagepop.view.MessagePopDetailView;
import com.kk.user.presentation.me.model.AnnounceDetailRequestEntity;
import com.kk.user.presentation.me.model.AnnounceDetailResponseEntity;
import com.kk.user.presentation.me.model.SportReportUrlRequestEntityV2;
import com.kk.user.presentation.me.model.SportReportUrlResponseEntityV2;
import com.kk.user.request.AnnounceDetailTask;
import com.kk.user.request.SportReportTask;

public class MessageDetailPresenter extends BasePresenter implements HttpDataListener {

    private MessagePopDetailView view;
    private AnnounceDetailTask resourceTask;
    private SportReportTask sportReportTask;


    public MessageDetailPresenter(MessagePopDetailView view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (resourceTask != null) {
            resourceTask.unSubscribe(mTag);
            resourceTask = null;
        }
        if (sportReportTask != null) {
            sportReportTask.unSubscribe(mTag);
            sportReportTask = null;
        }

        // Clearing the view gives the null checks in both callbacks their purpose: a reply that
        // arrives after destroy finds no view and is dropped.
        view = null;
    }

    public void getMessageDetail(long messageId) {
        if (resourceTask == null) {
            resourceTask = new AnnounceDetailTask();
        }
        AnnounceDetailRequestEntity requestEntity = new AnnounceDetailRequestEntity(mTag, 1020, this, messageId);
        resourceTask.execute(requestEntity);
    }

    public void getReportDetail(String reportId) {
        if (sportReportTask == null) {
            sportReportTask = new SportReportTask();
        }
        SportReportUrlRequestEntityV2 entity = new SportReportUrlRequestEntityV2(mTag, 1060, this, reportId);
        sportReportTask.execute(entity);
    }

    @Override
    public void onDataReady(HttpResponse data) {
        switch (data.requestCode) {
            case 1020:
                // Code 1060 is paired here with the V2 request and response types, while
                // SportReportPresenter uses 1060 with other types, so a code is unique only within
                // one presenter's listener.
                AnnounceDetailResponseEntity response = (AnnounceDetailResponseEntity) data;
                if (view != null) {
                    view.getDetailSuccess(response);
                }
                break;
            case 1060:
                SportReportUrlResponseEntityV2 reportUrlResponseEntity = (SportReportUrlResponseEntityV2) data;
                if (view != null) {
                    view.getH5DetailSuccess(reportUrlResponseEntity);
                }
                break;
        }
    }

    @Override
    public void onDataError(int requestCode, String errorMessage) {
        switch (requestCode) {
            case 1020:
                if (view != null) {
                    view.getDetailFailed(errorMessage);
                }
                break;
            case 1060:
                if (view != null) {
                    view.getH5DetailFailed(errorMessage);
                }
                break;
        }
    }
}
