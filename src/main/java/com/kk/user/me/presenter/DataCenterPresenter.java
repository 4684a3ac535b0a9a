/*
 * Feeds a data center screen with five requests: the overview for a report type and date (340),
 * paged practice records (350), report creation (360), a sports report URL (520) and paged
 * partition records (1886). Practice and partition lists keep separate page counters. A refresh
 * resets a counter to 1, and each successful result advances it. The two lists share the refresh
 * flag and the position that is echoed back to the view. Most task objects are built fresh on each
 * call; only the report URL task exists from construction.
 */
package com.kk.user.me.presenter;

import android.text.TextUtils;

import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.me.model.CenterDataPartionsRequestEntity;
import com.kk.user.presentation.me.model.RequestCreateReportEntity;
import com.kk.user.presentation.me.model.RequestPracticeEntity;
import com.kk.user.presentation.me.model.RequestUserCenterEntity;
import com.kk.user.presentation.me.model.ResponseCreateReportEntity;
import com.kk.user.presentation.me.model.ResponseDataCenterEntity;
import com.kk.user.presentation.me.model.ResponsePracticeRecordEntity;
import com.kk.user.presentation.me.model.SportReportUrlRequestEntity;
import com.kk.user.presentation.me.model.SportReportUrlResponseEntity;
import com.kk.user.presentation.me.view.ReportDataCenterView;
import com.kk.user.request.CreateReportCall;
import com.kk.user.request.PracticeRecordFetcher;
import com.kk.user.request.PracticeTask;
import com.kk.user.request.ReportDetailTask;
import com.kk.user.request.UserCenterTask;
import com.kk.user.utils.LoadingDialogUtils;

public class DataCenterPresenter extends BasePresenter implements HttpDataListener {

    private ReportDataCenterView view;
    private UserCenterTask dataCenterTask;
    private PracticeTask practiceTask;
    /**
     * Holds the courseType of the last practice call, or the partition of the last partition call.
     * It is passed back with codes 350 and 1886.
     */
    private int practicePosition;
    /**
     * Shared by codes 350 and 1886, so the latest call decides its value. Code 340 always
     * passes true.
     */
    private boolean refresh = true;
    private CreateReportCall createReportTask;
    private ReportDetailTask sportReportTask = new ReportDetailTask();
    private PracticeRecordFetcher partionsTask;
    /**
     * Page counters start at 1 and are raised only in onDataReady, so a failed request leaves its
     * page unchanged and a retry asks for the same page.
     */
    private int practicePage = 1;
    private int partionsPage = 1;

    public DataCenterPresenter(ReportDataCenterView view) {
        this.view = view;
    }

    public void getDataCenterV2(int reportType, String reportDate) {
        // A new task is built on every call, replacing the previous one in the field.
        dataCenterTask = new UserCenterTask();
        dataCenterTask.execute(new RequestUserCenterEntity(mTag, 340, this, reportType, reportDate));
    }

    public void getPracticeRecord(boolean isRefresh, int courseType, String reportDate) {
        // An empty reportDate sends nothing, and no callback follows.
        if (TextUtils.isEmpty(reportDate)) return;
        practiceTask = new PracticeTask();
        this.practicePosition = courseType;
        this.refresh = isRefresh;
        // Example: a refresh loads page 1 and its result raises practicePage to 2. Two non-refresh
        // loads after that ask for pages 2 and 3.
        if (refresh)
            practicePage = 1;
        practiceTask.execute(new RequestPracticeEntity(mTag, 350, this, courseType, reportDate, practicePage));
    }

    public void createReport(int reportType, String reportDate) {
        // An empty date returns at once, with no request and no callback.
        if (TextUtils.isEmpty(reportDate)) return;
        createReportTask = new CreateReportCall();
        createReportTask.execute(new RequestCreateReportEntity(mTag, 360, this, reportType, reportDate));
    }

    public void getPracticeRecordPartions(boolean isRefresh, int partitionId) {
        partionsTask = new PracticeRecordFetcher();
        this.practicePosition = partitionId;
        this.refresh = isRefresh;
        if (refresh)
            partionsPage = 1;

        // Partition pages hold 20 records each.
        partionsTask.execute(new CenterDataPartionsRequestEntity(mTag, 1886, this, partitionId, partionsPage, 20));
    }

    public void getSportReportUrl(String classId) {
        sportReportTask.execute(new SportReportUrlRequestEntity(mTag, 520, this, classId));
    }

    @Override
    public void onDataError(int requestCode, String msg) {
        if (view != null) {
            LoadingDialogUtils.closeLoadingDialog();
            // Errors of any code only close the dialog and toast; neither page counter moves.
            ToastUtil.showToast(msg);
        }
    }

    @Override
    public void onDataReady(HttpResponse data) {

        // Each case checks the view itself rather than returning early, so page counters still
        // advance after destroy; this method does not close the loading dialog.
        switch (data.requestCode) {
            case 340:
                ResponseDataCenterEntity dataCenterEntity = (ResponseDataCenterEntity) data;
                if (view != null)
                    view.onGetDataCenterOk(true, dataCenterEntity);
                break;
            case 350:
                ResponsePracticeRecordEntity entity = (ResponsePracticeRecordEntity) data;
                if (view != null)
                    view.onGetPracticeRecordOk(refresh, practicePosition, entity);
                practicePage++;
                break;
            case 360:
                ResponseCreateReportEntity responseCreateReportEntity = (ResponseCreateReportEntity) data;
                if (view != null)
                    view.onCreateReportOk(responseCreateReportEntity);
                break;
            case 520:
                SportReportUrlResponseEntity detailEntity = (SportReportUrlResponseEntity) data;
                // A report URL result is delivered through onCreateMyReport.
                if (view != null)
                    view.onCreateMyReport(detailEntity);
                break;
            // Partition results go to the same view callback as practice records, and advance
            // partionsPage. Example: after a refresh loads page 1, the next non-refresh call asks
            // for page 2.
            case 1886:
                if (view != null)
                    view.onGetPracticeRecordOk(refresh, practicePosition, (ResponsePracticeRecordEntity) data);
                partionsPage++;
                break;
            default:
                break;
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        view = null;
        // The view is detached, so callbacks that arrive after this reach no view. Tasks that
        // were never created are skipped.
        if (dataCenterTask != null) {
            dataCenterTask.unSubscribe(mTag);
            dataCenterTask = null;
        }
        if (practiceTask != null) {
            practiceTask.unSubscribe(mTag);
            practiceTask = null;
        }
        if (createReportTask != null) {
            createReportTask.unSubscribe(mTag);
            createReportTask = null;
        }
        if (partionsTask != null) {
            partionsTask.unSubscribe(mTag);
            partionsTask = null;
        }
        // The report URL task is unsubscribed but not cleared.
        sportReportTask.unSubscribe(mTag);
    }
}
