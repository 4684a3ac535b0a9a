/*
 * Loads a paged list of reports and looks up one sport report's URL, passing the results to
 * SportReportView. Paging is keyed by lastReportId: a call with init true resets it to 0, and each
 * non-empty page moves it to the last report's user_report_id, which the next request sends. Both
 * callbacks close the loading dialog only while the view is still set; after destroy clears the
 * view, responses are dropped.
 */
package com.kk.user.me.presenter;

import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.me.model.MyReportRequestEntity;
import com.kk.user.presentation.me.model.MyReportResponseEntity;
import com.kk.user.presentation.me.model.SportReportUrlRequestEntityV2;
import com.kk.user.presentation.me.model.SportReportUrlResponseEntityV2;
import com.kk.user.presentation.me.view.SportReportView;
import com.kk.user.request.MyReportListCall;
import com.kk.user.request.SportReportTask;
import com.kk.user.utils.LoadingDialogUtils;

/**
 * 说明: 报告单
 */

public class ReportPresenter2 extends BasePresenter implements HttpDataListener {


    private SportReportView view;
    private MyReportListCall reportListTask;
    private SportReportTask sportReportTask;
    /**
     * Cursor for the next page, with 0 for the start; it is public, so callers can read or reset
     * it.
     */
    public long lastReportId;


    public ReportPresenter2(SportReportView v) {
        view = v;
        // Created eagerly because destroy unsubscribes it without a null check; the URL task is
        // created lazily.
        reportListTask = new MyReportListCall();
    }


    @Override
    public void destroy() {
        super.destroy();
        view = null;
        reportListTask.unSubscribe(mTag);
        reportListTask = null;
    }

    /**
     * The current cursor goes out with state and count; for example, init true sends lastReportId
     * 0, while a later call sends the id the previous page ended on.
     */
    public void getReportData(boolean init, int type, int state, int count) {
        if (init) {
            lastReportId = 0;
        }
        reportListTask.execute(new MyReportRequestEntity(mTag,type, this, state, lastReportId, count));
    }

    public void getSportReportUrlV2(String summaryId) {
        if (sportReportTask == null) {
            sportReportTask = new SportReportTask();
        }
        sportReportTask.execute(new SportReportUrlRequestEntityV2(mTag, 1820, this,summaryId));
    }

    @Override
    public void onDataError(int requestCode, String reason) {
        // Errors that arrive after destroy are ignored.
        if (view != null) {
            view.onGetDataError(reason);
            LoadingDialogUtils.closeLoadingDialog();
        }
    }

    @Override
    public void onDataReady(HttpResponse entity) {
        if (view != null) {
            LoadingDialogUtils.closeLoadingDialog();
            switch (entity.requestCode) {
                // 470 is the first page, 471 a following page
                case 470:
                case 471:
                    MyReportResponseEntity myReportResponseEntity = (MyReportResponseEntity) entity;
                    // The first-page flag tells the view to replace its rows rather than append.
                    view.showDataList(entity.requestCode == 470, myReportResponseEntity.reports);
                    // An empty or null page leaves the cursor unchanged, so the next request sends
                    // the same id; a page ending with id 812 makes the next request send 812.
                    if (myReportResponseEntity.reports != null && myReportResponseEntity.reports.size() > 0) {
                        lastReportId = myReportResponseEntity.reports.get(myReportResponseEntity.reports.size() - 1).user_report_id;
                    }
                    break;
                case 1820:
                    SportReportUrlResponseEntityV2 sportReportUrlResponse = (SportReportUrlResponseEntityV2) entity;
                    view.onGetSportReportUrlV2(sportReportUrlResponse);
                    break;
                default:
                    break;
            }
        }
    }

}
