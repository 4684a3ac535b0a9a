/*
 * Drives a private-course booking screen: querying cities, gyms and dates, loading one course's
 * detail, subscribing to times and adjusting a booked class. Four call objects, each created
 * lazily and kept in a field, run request entities tagged with mTag. Each entity has a distinct
 * request code (1440, 1450, 1460, 1490) and this presenter as listener. Every request first shows
 * a waiting dialog on the view. onDataReady closes the dialog and unpacks the typed reply by
 * request code into view setters. destroy unsubscribes all four calls and detaches the view, after
 * which replies and errors are ignored.
 */
package com.kk.user.presentation.course.privately.presenter;

import android.text.TextUtils;

import com.kk.tool.util.ToastUtil;
import com.kk.user.KKApplication;
import com.kk.user.R;
import com.kk.user.request.PrivateCourseQueryTask;
import com.kk.user.request.PrivateCourseDetailCall;
import com.kk.user.request.PrivateCourseSubscribeCall;
import com.kk.user.request.AdjustPrivateCourseCall;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.course.privately.model.PrivateCourseDateEntity;
import com.kk.user.presentation.course.privately.model.RequestPrivateCourseDetailEntity;
import com.kk.user.presentation.course.privately.model.RequestPrivateCourseSubscribeEntity;
import com.kk.user.presentation.course.privately.model.RequestQueryPrivateCourseEntity;
import com.kk.user.presentation.course.privately.model.ResponseAdjustPrivateCourseEntity;
import com.kk.user.presentation.course.privately.model.ResponsePrivateCourseDetailEntity;
import com.kk.user.presentation.course.privately.model.ResponsePrivateCourseSubscribeEntity;
import com.kk.user.presentation.course.privately.model.ResponseQueryPrivateCourseEntity;
import com.kk.user.presentation.course.privately.view.IBookPrivateCourseView;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;

import java.util.ArrayList;
import java.util.List;

public class BookPrivateCoursePresenter extends BasePresenter implements HttpDataListener {
    private IBookPrivateCourseView mBookPrivateCourseView;

    private PrivateCourseQueryTask mQueryPrivateCourseBiz;
    private PrivateCourseDetailCall mPrivateCourseDetailBiz;
    private PrivateCourseSubscribeCall mPrivateCourseSubscribeBiz;
    private AdjustPrivateCourseCall mAdjustPrivateCourseBiz;
    /**
     * Holds the reserve-date strings from the latest date query. It is cleared and refilled on
     * each query rather than replaced.
     */
    private List<String> mDateNames;

    public BookPrivateCoursePresenter(IBookPrivateCourseView iBookPrivateCourseView) {
        this.mBookPrivateCourseView = iBookPrivateCourseView;
    }

    /**
     * Uses code 1440; the reply can fill city, city list, gyms, introduction and dates on the
     * view.
     */
    public void QueryPrivateCourse(String city, String gymId, String date, String longitude) {
        if (mBookPrivateCourseView != null) {
            mBookPrivateCourseView.showLoadingDialog(KKApplication.getApp().getString(R.string.wait_tips));
        }
        if (mQueryPrivateCourseBiz == null) {
            mQueryPrivateCourseBiz = new PrivateCourseQueryTask();
        }
        mQueryPrivateCourseBiz.execute(new RequestQueryPrivateCourseEntity(city, gymId, date, longitude, mTag, 1440, this));
    }

    /**
     * Uses code 1450; the reply yields either a class list or a no-class message, plus start times
     * and a button hint.
     */
    public void getPrivatePrivateCourseDetail(String gymId, String subjectId) {
        if (mBookPrivateCourseView != null) {
            mBookPrivateCourseView.showLoadingDialog(KKApplication.getApp().getString(R.string.wait_tips));
        }
        if (mPrivateCourseDetailBiz == null) {
            mPrivateCourseDetailBiz = new PrivateCourseDetailCall();
        }
        mPrivateCourseDetailBiz.execute(new RequestPrivateCourseDetailEntity(gymId, subjectId, mTag, 1450, this));
    }

    /**
     * The whole selection travels as the single times string, passed through unchanged.
     */
    public void subscribePrivateCourse(String times) {
        if (mBookPrivateCourseView != null) {
            mBookPrivateCourseView.showLoadingDialog(KKApplication.getApp().getString(R.string.wait_tips));
        }
        if (mPrivateCourseSubscribeBiz == null) {
            mPrivateCourseSubscribeBiz = new PrivateCourseSubscribeCall();
        }
        mPrivateCourseSubscribeBiz.execute(new RequestPrivateCourseSubscribeEntity(mTag, 1460, this, times));
    }

    /**
     * Uses code 1490, which onDataReady treats exactly like a subscribe reply.
     */
    public void adjustPrivateCourse(String schedule_id, String class_id, String remark, String longitude) {
        if (mBookPrivateCourseView != null) {
            mBookPrivateCourseView.showLoadingDialog(KKApplication.getApp().getString(R.string.wait_tips));
        }
        if (mAdjustPrivateCourseBiz == null) {
            mAdjustPrivateCourseBiz = new AdjustPrivateCourseCall();
        }
        if (mAdjustPrivateCourseBiz != null) {
            mAdjustPrivateCourseBiz.execute(new ResponseAdjustPrivateCourseEntity(schedule_id, class_id, remark, longitude, mTag, 1490, this));
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (mQueryPrivateCourseBiz != null) {
            mQueryPrivateCourseBiz.unSubscribe(mTag);
            mQueryPrivateCourseBiz = null;
        }

        if (mPrivateCourseDetailBiz != null) {
            mPrivateCourseDetailBiz.unSubscribe(mTag);
            mPrivateCourseDetailBiz = null;
        }

        if (mPrivateCourseSubscribeBiz != null) {
            mPrivateCourseSubscribeBiz.unSubscribe(mTag);
            mPrivateCourseSubscribeBiz = null;
        }

        if (mAdjustPrivateCourseBiz != null) {
            mAdjustPrivateCourseBiz.unSubscribe(mTag);
            mAdjustPrivateCourseBiz = null;
        }

        mBookPrivateCourseView = null;
    }

    @Override
    public void onDataReady(HttpResponse response) {
        if (mBookPrivateCourseView != null) {
            LoadingDialogUtils.closeLoadingDialog();
            // The request code picks which reply type to cast to. Each branch matches the code its
            // request method sent.
            switch (response.requestCode) {
                case 1440:
                    ResponseQueryPrivateCourseEntity responseQueryPrivateCourse = (ResponseQueryPrivateCourseEntity) response;
                    // In this branch each field reaches the view only when non-null and non-empty,
                    // so a partial reply leaves the view's earlier values for the missing parts.
                    if (!TextUtils.isEmpty(responseQueryPrivateCourse.city)) {
                        mBookPrivateCourseView.setCity(responseQueryPrivateCourse.city);
                    }
                    if (responseQueryPrivateCourse.city_list != null && !responseQueryPrivateCourse.city_list.isEmpty()) {
                        mBookPrivateCourseView.setCityList(responseQueryPrivateCourse.city_list);
                    }
                    if (responseQueryPrivateCourse.gyms != null && !responseQueryPrivateCourse.gyms.isEmpty()) {
                        mBookPrivateCourseView.setGyms(responseQueryPrivateCourse.gyms);
                    }
                    if (!TextUtils.isEmpty(responseQueryPrivateCourse.introduction)) {
                        mBookPrivateCourseView.setIntroduce(responseQueryPrivateCourse.introduction);
                    }
                    if (responseQueryPrivateCourse.dates != null && !responseQueryPrivateCourse.dates.isEmpty()) {
                        mBookPrivateCourseView.setDates(responseQueryPrivateCourse.dates);
                        // The list is created once and reused; clearing it drops the previous
                        // query's names before refilling.
                        if (mDateNames == null) {
                            mDateNames = new ArrayList<>();
                        }
                        mDateNames.clear();
                        // Entries are skipped when null or with an empty reserve_date. For
                        // example, three dates where one is null and one has an empty reserve_date
                        // give mDateNames with one string. setDates still receives all three
                        // entries.
                        for (PrivateCourseDateEntity privateCourseDate : responseQueryPrivateCourse.dates) {
                            if (privateCourseDate != null && !TextUtils.isEmpty(privateCourseDate.reserve_date)) {
                                mDateNames.add(privateCourseDate.reserve_date);
                            }
                        }
                        // If every entry was filtered out, setDateNames is not called and the view
                        // keeps its previous names.
                        if (!mDateNames.isEmpty()) {
                            mBookPrivateCourseView.setDateNames(mDateNames);
                        }
                    }
                    break;
                case 1450:
                    ResponsePrivateCourseDetailEntity responsePrivateCourseDetailEntity = (ResponsePrivateCourseDetailEntity) response;
                    // The class list and the no-class message are alternatives. A non-empty list
                    // wins; otherwise the server's text is shown, or a fixed fallback message when
                    // that text is empty.
                    if (responsePrivateCourseDetailEntity.classes != null && !responsePrivateCourseDetailEntity.classes.isEmpty()) {
                        mBookPrivateCourseView.setClasses(responsePrivateCourseDetailEntity.classes);
                    } else {
                        if (!TextUtils.isEmpty(responsePrivateCourseDetailEntity.text)) {
                            mBookPrivateCourseView.setNoClass(responsePrivateCourseDetailEntity.text);
                        } else {
                            mBookPrivateCourseView.setNoClass("今天还无人预约私教课哦\n赶快预约吧");
                        }
                    }
                    // Unlike the query branch, an empty start-time list is reported explicitly
                    // through setNoStartTime rather than silently skipped.
                    if (responsePrivateCourseDetailEntity.available_start_times != null && !responsePrivateCourseDetailEntity.available_start_times.isEmpty()) {
                        mBookPrivateCourseView.setAvailableStartTime(responsePrivateCourseDetailEntity.available_start_times);
                    } else {
                        mBookPrivateCourseView.setNoStartTime();
                    }
                    // button_hint is forwarded as-is, even when null or empty.
                    mBookPrivateCourseView.setButtonHint(responsePrivateCourseDetailEntity.button_hint);
                    break;
                case 1460:
                case 1490:
                    // Both codes cast to ResponsePrivateCourseSubscribeEntity and reach the same
                    // callback, so the view cannot tell a subscribe reply from an adjust reply by
                    // this call.
                    mBookPrivateCourseView.subscribeResult((ResponsePrivateCourseSubscribeEntity) response);
                    break;
            }
        }
    }

    @Override
    public void onDataError(int code, String msg) {
        // The error code is not inspected; every failure just closes the dialog and toasts the
        // message.
        if (mBookPrivateCourseView != null) {
            LoadingDialogUtils.closeLoadingDialog();
            ToastUtil.showToast(msg);
        }
    }
}
