/*
 * Loads one coach's details over HTTP and fills a CoachDetailView with them. getCoachDetail shows
 * a loading view, lazily creates a single CoachDetailCall and sends a request with request code
 * 1410 and this presenter as listener. onDataReady or onDataError then closes the loading dialog
 * and either fills the view or shows the error as a toast. destroy clears the view and
 * unsubscribes the call by mTag.
 */
package com.kk.user.presentation.course.offline.presenter;

import com.kk.tool.util.ToastUtil;
import com.kk.user.presentation.course.offline.view.CoachDetailView;
import com.kk.user.request.CoachDetailCall;
import com.kk.user.presentation.course.offline.model.RequestCoachDetailEntity;
import com.kk.user.presentation.course.offline.model.ResponseCoachResponseEntity;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.base.BasePresenter;
import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;

public class CoachDetailPresenter extends BasePresenter implements HttpDataListener {
    private CoachDetailView view;
    private CoachDetailCall coachDetailTask;

    public CoachDetailPresenter(CoachDetailView view) {
        this.view = view;
    }

    /**
     * Nulling view turns any reply delivered after destruction into an early return in
     * onDataReady.
     */
    @Override
    public void destroy() {
        super.destroy();
        view = null;
        if (coachDetailTask != null) {
            coachDetailTask.unSubscribe(mTag);
            coachDetailTask = null;
        }
    }

    /**
     * 获取教练详情
     */
    public void getCoachDetail(String coach_id) {
        if (view != null) {
            view.showLoadingView("正在加载,请稍等...");
        }
        // One call object is reused for repeated requests until destroy resets it.
        if (coachDetailTask == null) {
            coachDetailTask = new CoachDetailCall();
        }
        coachDetailTask.execute(new RequestCoachDetailEntity(coach_id, mTag, 1410, this));
    }

    @Override
    public void onDataReady(HttpResponse response) {
        // The dialog is closed before the view check, so it is dismissed even after destroy.
        LoadingDialogUtils.closeLoadingDialog();
        if (view == null)
            return;
        switch (response.requestCode) {
            case 1410:
                ResponseCoachResponseEntity coachResponseEntity = (ResponseCoachResponseEntity) response;
                view.getCoachDetailSuccess();
                // Avatar and stars are forwarded unchecked; name and intro are set only when
                // non-null, and tags only when non-null and non-empty.
                view.setCoachAvar(coachResponseEntity.coach_avatar);
                view.setCoachStars(coachResponseEntity.coach_star);
                if (coachResponseEntity.coach_name != null)
                    view.setCoachName(coachResponseEntity.coach_name);
                if (coachResponseEntity.coach_intro != null)
                    view.setCoachIntro(coachResponseEntity.coach_intro);
                if (coachResponseEntity.tags != null && !coachResponseEntity.tags.isEmpty())
                    view.setTags(coachResponseEntity.tags);
                break;
        }
    }

    @Override
    public void onDataError(int requestCode, String errorMsg) {
        LoadingDialogUtils.closeLoadingDialog();
        ToastUtil.showToast(errorMsg);
    }
}
