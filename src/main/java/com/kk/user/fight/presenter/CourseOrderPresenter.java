/*
 * Sends the network requests for the course-order screen and routes each response back to a
 * CourseOrderView. These requests cover cities and gyms, course subjects, a gym list for a date,
 * an order lookup, and a gym change on an order. Each request is tagged with mTag, registers this
 * presenter as its HttpDataListener and carries a numeric request code. onDataReady and
 * onDataError switch on that code to cast the response and pick the view callback. Each task
 * object is created on first use and reused afterwards. The view must be set through
 * setOnCoursePresenterListener before responses arrive, because most branches call it without a
 * null check.
 */
package com.kk.user.fight.presenter;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.user.KKApplication;
import com.kk.user.base.BasePresenter;
import com.kk.user.entity.fight.RequestGymListNewEntity;
import com.kk.user.entity.fight.ResponseGymListNewEntity;
import com.kk.user.presentation.common.pay.model.RequestOrderQueryEntity;
import com.kk.user.presentation.common.pay.model.RequestUpdateOrderGymEntity;
import com.kk.user.presentation.common.pay.model.ResponseCityAndGymsEntity;
import com.kk.user.presentation.common.pay.model.ResponseOrderQueryEntity;
import com.kk.user.presentation.course.offline.model.ResponseFightCourseResult;
import com.kk.user.presentation.me.model.SignResultEntity;
import com.kk.user.request.CityAndGymsCall;
import com.kk.user.request.ClassSubjectQueryRequest;
import com.kk.user.request.ClassSubjectQueryTask;
import com.kk.user.request.GymListNewRequest;
import com.kk.user.request.OrderQueryTask;
import com.kk.user.request.UpdateOrderGymCall;
import com.kk.user.utils.LoadingDialogUtils;

public class CourseOrderPresenter extends BasePresenter implements HttpDataListener {

    private CityAndGymsCall cityGymsTask;
    private CourseOrderView view;
    private ClassSubjectQueryTask classesSubjectTask;
    private GymListNewRequest gymListTask;
    private OrderQueryTask orderQueryTask;
    private UpdateOrderGymCall updateOrderTask;

    public void getCityAndGyms() {
        if (cityGymsTask == null) {
            cityGymsTask = new CityAndGymsCall();
        }
        // Code 1840 ties this request to the getCityAndGyms branch and the getCityAndGymsFail
        // branch below.
        BaseRequest request = new BaseRequest(mTag, 1840, this);
        cityGymsTask.execute(request);
    }

    /**
     * 线下课 查询课程科目
     */
    public void getClassesSubjectQuery(int type, String subject, int status) {
        if (classesSubjectTask == null) {
            classesSubjectTask = new ClassSubjectQueryTask();
        }
        // Results return under code 1720 through onCourse. An error for this code has no branch,
        // so it only closes the loading dialog.
        classesSubjectTask.execute(new ClassSubjectQueryRequest(mTag, 1720, this, type, subject, status));
    }

    public void getMakeAnAppointmentGymListNew(String city_id, String date_str, double longitude, double latitude) {
        if (gymListTask == null) {
            gymListTask = new GymListNewRequest();
        }
        gymListTask.execute(new RequestGymListNewEntity(mTag, 1700, this, city_id, date_str, longitude, latitude));
    }

    public void getOrderQuery(String biz_order_id) {
        // Both response handlers call LoadingDialogUtils.closeLoadingDialog first, whatever the
        // code.
        if (view != null) {
            view.showLoading(KKApplication.getApp().getString(2131821368));
        }
        if (orderQueryTask == null) {
            orderQueryTask = new OrderQueryTask();
        }
        orderQueryTask.execute(new RequestOrderQueryEntity(biz_order_id, mTag, 1730, this));
    }

    @Override
    public void onDataError(int requestCode, String message) {
        // This runs before the switch, so the dialog is dismissed even for codes that have no case
        // here.
        LoadingDialogUtils.closeLoadingDialog();

        // Only codes 1840, 1730 and 1390 report failure to the view. Errors for 1720 and 1700 end
        // once the dialog is closed.
        switch (requestCode) {
            case 1840:
                view.getCityAndGymsFail();
                break;
            case 1730:
                view.getOrderQueryFail();
                break;
            case 1390:
                view.uploadFail();
                break;
        }
    }

    @Override
    public void onDataReady(HttpResponse response) {
        LoadingDialogUtils.closeLoadingDialog();
        switch (response.requestCode) {

            case 1720:
                // This branch alone tolerates an unset view, while the other branches call it
                // directly.
                if (view != null) {
                    view.onCourse(((ResponseFightCourseResult)

                                            response));
                }
                break;
            case 1700:
                ResponseGymListNewEntity responseGymListNewEntity = (ResponseGymListNewEntity) response;
                view.onGymList(responseGymListNewEntity);
                break;
            case 1840:
                ResponseCityAndGymsEntity cityAndGymsEntity = (ResponseCityAndGymsEntity) response;
                view.getCityAndGyms(cityAndGymsEntity);
                break;
            case 1730:
                ResponseOrderQueryEntity responseOrderQueryEntity = (ResponseOrderQueryEntity) response;
                // A delivered response can still mean failure. Only a code field of 1 counts as
                // success, so a code of 0 goes to getOrderQueryFail just as a transport error
                // does.
                if (responseOrderQueryEntity.code == 1) {
                    view.getOrderQuerySuccess(responseOrderQueryEntity);
                } else {
                    view.getOrderQueryFail();
                }
                break;
            case 1390:
                // Code 1390 comes from updateOrderGym, and its response body is not read.
                view.upLoadSucess();
                break;
        }
    }

    public void setOnCoursePresenterListener(CourseOrderView view) {
        this.view = view;
    }

    public interface CourseOrderView {
        void onCourse(ResponseFightCourseResult result);

        void showLoading(String message);

        void onGymList(ResponseGymListNewEntity responseGymListNewEntity);

        void getCityAndGyms(ResponseCityAndGymsEntity cityGymsEntity);

        void getCityAndGymsFail();

        void getOrderQuerySuccess(ResponseOrderQueryEntity orderQueryEntity);

        void getOrderQueryFail();

        void upLoadSucess();

        void uploadFail();

        void onKKTheStudentSignin(SignResultEntity signResultEntity);
    }

    public void updateOrderGym(String biz_order_id, String kk_gym_id) {
        if (view != null) {
            // The loading message appears first, and then the order id and the new gym id are sent
            // under code 1390. Success reaches upLoadSucess and failure reaches uploadFail.
            view.showLoading(KKApplication.getApp().getString(2131821493));
        }
        if (updateOrderTask == null) {
            updateOrderTask = new UpdateOrderGymCall();
        }
        updateOrderTask.execute(new RequestUpdateOrderGymEntity(mTag, 1390, this, biz_order_id, kk_gym_id));
    }
}
