/*
 * Fetches course-code purchase information and spreads it over a CourseCodeView. getCourseCodeInfo
 * lazily creates one ExchangeCodeView call and sends a BaseRequest with request code 510 and this
 * presenter as listener. onDataReady hands the whole entity to the view and then sets individual
 * fields. onDataError closes the loading dialog and shows a toast. destroy unsubscribes by mTag
 * and nulls the view, which turns later callbacks into no-ops.
 */
package com.kk.user.presentation.course.offline.presenter;

import com.kk.tool.util.ToastUtil;
import com.kk.user.presentation.course.offline.view.CourseCodeView;
import com.kk.user.presentation.course.offline.model.ResponseCourseCodeEntity;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.base.BasePresenter;
import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;

public class CourseCodePresenter extends BasePresenter implements HttpDataListener {

    private com.kk.user.request.ExchangeCodeView courseCodeTask;
    private CourseCodeView view;

    public CourseCodePresenter(CourseCodeView view) {
        this.view = view;
    }

    @Override
    public void destroy() {

        super.destroy();
        if (courseCodeTask != null) {
            courseCodeTask.unSubscribe(mTag);
            courseCodeTask = null;
        }
        view = null;
    }

    public void getCourseCodeInfo(){
        if (courseCodeTask == null) {
            courseCodeTask = new com.kk.user.request.ExchangeCodeView();
        }
        // Only the tag, request code and listener go into the request; this method takes no
        // inputs.
        courseCodeTask.execute(new BaseRequest(mTag, 510,this));
    }

    @Override
    public void onDataReady(HttpResponse response) {
        if (view != null) {
            // There is no switch on requestCode, because 510 is the only request this presenter
            // sends, so every reply is cast directly.
            ResponseCourseCodeEntity responseCourseCodeEntity = (ResponseCourseCodeEntity) response;
            view.getCourseCodeSuccess(responseCourseCodeEntity);
            view.setTopPic(responseCourseCodeEntity.big_picture);
            // Lists are applied only when non-null and non-empty, and name, qa and special_package
            // only when non-null; big_picture, number and price are forwarded as they are.
            if(responseCourseCodeEntity.info != null && !responseCourseCodeEntity.info.isEmpty())
                view.setCodeInfo(responseCourseCodeEntity.info);
            if(responseCourseCodeEntity.name != null)
                view.setCodeName(responseCourseCodeEntity.name);
            view.setBuyAmount(responseCourseCodeEntity.number);
            view.setCodePrice(responseCourseCodeEntity.price);
            if(responseCourseCodeEntity.service_hints != null && !responseCourseCodeEntity.service_hints.isEmpty())
                view.setServiceHints(responseCourseCodeEntity.service_hints);
            if(responseCourseCodeEntity.qa != null)
            view.setQa(responseCourseCodeEntity.qa);
            if(responseCourseCodeEntity.special_package != null)
                view.setSpecialPackage(responseCourseCodeEntity.special_package);
        }
    }

    @Override
    public void onDataError(int requestCode, String errorMsg) {
        if (view != null) {
            LoadingDialogUtils.closeLoadingDialog();
            ToastUtil.showToast(errorMsg);
        }
    }
}
