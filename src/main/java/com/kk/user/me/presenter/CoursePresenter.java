/*
 * Runs the course booking flow for one view: querying bookable classes, checking a class's booking
 * quota, reserving, adjusting a booking, creating reserve and adjust orders, and polling an
 * order's status. Each call sends a request on its own task with a request code, and onDataReady
 * maps that code to the matching view method and response type. The query and adjust-query calls
 * share code 650, and reserve (660) and adjust (1150) share onBookCourseOk, so the view cannot
 * tell the members of each pair apart by callback. Most calls first ask the view to show a loading
 * dialog, and every callback that finds a view attached closes it.
 */
package com.kk.user.me.presenter;

import android.text.TextUtils;

import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.course.offline.model.RequestCheckSevenOrderEntity;
import com.kk.user.presentation.course.offline.model.RequestSevenAdjustOrderEntity;
import com.kk.user.presentation.course.offline.model.RequestSevenReserveOrderEntity;
import com.kk.user.presentation.course.offline.model.ResponseCheckSevenOrderEntity;
import com.kk.user.presentation.course.offline.model.ResponsePrePayEntity;
import com.kk.user.presentation.me.model.BookCourseEntity;
import com.kk.user.presentation.me.model.BookCourseResponseEntity;
import com.kk.user.presentation.me.model.QueryBookClassRequestEntity;
import com.kk.user.presentation.me.model.RequestAdjustCourseEntity;
import com.kk.user.presentation.me.model.RequestBookCourseQuotaEntity;
import com.kk.user.presentation.me.model.RequestReserveClassEntity;
import com.kk.user.presentation.me.model.ResponseBookCourseQuotaEntity;
import com.kk.user.presentation.me.view.CourseBookingView;
import com.kk.user.request.AdjustCourseQueryCall;
import com.kk.user.request.AdjustCourseTask;
import com.kk.user.request.AdjustSevenStarOrderCall;
import com.kk.user.request.BookCourseQuotaRequest;
import com.kk.user.request.CheckSevenOrderCall;
import com.kk.user.request.ReserveClassCall;
import com.kk.user.request.ReserveSevenStarOrderCall;
import com.kk.user.request.ReservedClassesRequest;
import com.kk.user.utils.LoadingDialogUtils;

/**
 * 功能： 课程预约相关
 */
public class CoursePresenter extends BasePresenter implements HttpDataListener {

    private CourseBookingView view;
    private ReservedClassesRequest queryCourseTask = new ReservedClassesRequest();
    private BookCourseQuotaRequest queryQuotaTask = new BookCourseQuotaRequest();
    private ReserveClassCall reserveClassTask = new ReserveClassCall();
    /**
     * Created on the first call to getSevenReserveOrder. adjustOrderTask and checkSevenOrderTask
     * follow the same lazy pattern, so destroy null-checks them.
     */
    private ReserveSevenStarOrderCall reserveOrderTask;
    private AdjustCourseQueryCall queryAdjustTask = new AdjustCourseQueryCall();//调课查询
    private AdjustCourseTask adjustCourseTask = new AdjustCourseTask();
    private AdjustSevenStarOrderCall adjustOrderTask;
    private CheckSevenOrderCall checkSevenOrderTask;


    public CoursePresenter(CourseBookingView view) {
        this.view = view;
    }

    public void queryCourse(String userSubjectUuid, String city, long gymId,Double latitude, Double longitude) {
        if (view != null) {
            // The loading dialog is skipped when no view is attached, but the request is still
            // sent.
            view.onShowDialogLoading(null);
        }
        queryCourseTask.execute(new QueryBookClassRequestEntity(mTag, 650, this, userSubjectUuid, city, gymId,latitude,longitude));
    }

    //预约额度查询
    public void queryClassesQuota(String classesId, String userSubjectUuid, String oldClassesId, Boolean qing){
        // An empty id or the id "0" returns without a request, a dialog or any callback.
        if(TextUtils.isEmpty(classesId) || classesId.equals("0")){
            return;
        }

        // qing must not be null, since the negation unboxes it. false is turned into null, so only
        // true or null reaches the request entity.
        if(!qing){
            qing = null;
        }

        if(view != null){
            view.onShowDialogLoading(null);
        }
        queryQuotaTask.execute(new RequestBookCourseQuotaEntity(classesId,userSubjectUuid,oldClassesId,qing,mTag,670,this));
    }

    /**
     * 预约
     */
    public void reserveClass(String classesId, String userSubjectUuid) {
        if(view != null)
            view.onShowDialogLoading("正在预约,请稍等...");
        reserveClassTask.execute(new RequestReserveClassEntity(classesId, userSubjectUuid, mTag,660, this));
    }

    //下单
    public void getSevenReserveOrder(String orderCode, String source) {
        if(view != null)
            view.onShowDialogLoading("正在生成订单,请稍等...");
        if(reserveOrderTask == null)
            reserveOrderTask = new ReserveSevenStarOrderCall();
        // Order creation uses code 1640 and returns a ResponsePrePayEntity to
        // onSevenReserveOrderOk; the adjust order below uses 1650 with the same response type.
        reserveOrderTask.execute(new RequestSevenReserveOrderEntity(mTag,1640,this,orderCode,source));
    }


    /**
     * 调课预查询
     */
    public void queryAdjustCourse(String userClassesId, String userSubjectUuid, String city, long gymId, Double latitude, Double longitude) {
        if (view != null)
            view.onShowDialogLoading(null);
        // This uses code 650 like queryCourse, so its result also arrives in onQueryCourseOk as a
        // BookCourseEntity; the extra first argument is the booking being adjusted.
        queryAdjustTask.execute(new QueryBookClassRequestEntity(mTag,650,this,userClassesId,userSubjectUuid,city, gymId, latitude, longitude));
    }

    /**
     * 执行调课
     *
     * @param oldUserClassesId the booking being moved
     */
    public void adjustCourse(String oldUserClassesId, String oldClassesId, String classesId, String userSubjectUuid) {
        if (view != null)
            view.onShowDialogLoading("正在调课,请稍等...");
        // Sent with 1150, whose result is handled together with reservation code 660.
        adjustCourseTask.execute(new RequestAdjustCourseEntity(oldUserClassesId, oldClassesId, classesId, userSubjectUuid, mTag, 1150, this));
    }

    //调课下单
    public void getSevenAdjustOrder(String orderCode, String classId, String courseCode, String oldOrderId) {
        if(view != null)
            view.onShowDialogLoading("正在生成订单,请稍等...");
        if(adjustOrderTask == null)
            adjustOrderTask = new AdjustSevenStarOrderCall();
        adjustOrderTask.execute(new RequestSevenAdjustOrderEntity(mTag,1650,this,orderCode,classId,courseCode,oldOrderId));
    }

    //查询下单状态
    public void checkSevenOrder(String orderId) {
        // Status checks open no loading dialog, yet their callbacks still close it.
        if(checkSevenOrderTask == null)
            checkSevenOrderTask = new CheckSevenOrderCall();
        checkSevenOrderTask.execute(new RequestCheckSevenOrderEntity(mTag,1660,this,orderId));
    }

    @Override
    public void onDataError(int requestCode, String message) {
        if (view != null) {
            LoadingDialogUtils.closeLoadingDialog();
            // Only an order-status failure reaches the view with the message; all other codes
            // toast it.
            switch (requestCode) {
                case 1660:
                    view.checkSevenOrderFailed(message);
                    break;
                default:
                    ToastUtil.showToast(message);
                    break;
            }
        }
    }

    @Override
    public void onDataReady(HttpResponse data) {
        if (view == null)
            return;
        LoadingDialogUtils.closeLoadingDialog();
        int requestCode = data.requestCode;
        // Each branch casts to the response type tied to its code; a code not listed here only
        // closes the dialog.
        if (requestCode == 650) {
            BookCourseEntity bookCourseEntity = (BookCourseEntity) data;
            view.onQueryCourseOk(bookCourseEntity);
        } else if(requestCode == 670) {
            ResponseBookCourseQuotaEntity quotaEntity = (ResponseBookCourseQuotaEntity)data;
            view.onQueryQuota(quotaEntity);
        } else if (requestCode == 660 || requestCode == 1150) {
            BookCourseResponseEntity bookCourseResponseEntity = (BookCourseResponseEntity) data;
            view.onBookCourseOk(bookCourseResponseEntity);
        } else if(requestCode == 1640){
            ResponsePrePayEntity entity = (ResponsePrePayEntity)data;
            view.onSevenReserveOrderOk(entity);
        } else if(requestCode == 1650){
            ResponsePrePayEntity entity = (ResponsePrePayEntity)data;
            view.onSevenAdjustOrderOk(entity);
        } else if(requestCode == 1660){
            ResponseCheckSevenOrderEntity entity = (ResponseCheckSevenOrderEntity)data;
            view.checkSevenOrderOk(entity);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Every task is unsubscribed and cleared. The eagerly built tasks stay null afterwards, so
        // their request methods must not be called, while the three lazy ones would be rebuilt.
        view = null;
        if (queryCourseTask != null) {
            queryCourseTask.unSubscribe(mTag);
            queryCourseTask = null;
        }
        if(queryQuotaTask != null){
            queryQuotaTask.unSubscribe(mTag);
            queryQuotaTask = null;
        }
        if (reserveClassTask != null) {
            reserveClassTask.unSubscribe(mTag);
            reserveClassTask = null;
        }
        if (adjustOrderTask != null) {
            adjustOrderTask.unSubscribe(mTag);
            adjustOrderTask = null;
        }
        if (reserveOrderTask != null) {
            reserveOrderTask.unSubscribe(mTag);
            reserveOrderTask = null;
        }
        if (queryAdjustTask != null) {
            queryAdjustTask.unSubscribe(mTag);
            queryAdjustTask = null;
        }
        if (adjustCourseTask != null) {
            adjustCourseTask.unSubscribe(mTag);
            adjustCourseTask = null;
        }
        if (checkSevenOrderTask != null) {
            checkSevenOrderTask.unSubscribe(mTag);
            checkSevenOrderTask = null;
        }
    }
}
