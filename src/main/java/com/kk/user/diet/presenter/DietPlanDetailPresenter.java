/*
 * Drives a diet-plan detail screen with three kinds of network request: the whole plan, one day of
 * the plan, and setting the plan. Each reply is routed back to the PlanDetailView. Each call
 * object is created on first use and reused after that. Each request carries this presenter as
 * listener and a request code (430, 440 or 450), and onDataReady switches on that code to cast the
 * reply to the matching response type. destroy unsubscribes every call created so far under the
 * shared mTag and clears its field, so a later request method builds a fresh one.
 */
package com.kk.user.diet.presenter;

import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.tool.util.ToastUtil;
import com.kk.user.KKApplication;
import com.kk.user.R;
import com.kk.user.base.BasePresenter;
import com.kk.user.request.DietPlanDetailCall;
import com.kk.user.request.DietPlanDayCall;
import com.kk.user.request.UploadDietPlanCall;
import com.kk.user.presentation.diet.model.RequestDietPlanDayEntity;
import com.kk.user.presentation.diet.model.RequestPlanDetailEntity;
import com.kk.user.presentation.diet.model.RequestUploadDietPlanEntity;
import com.kk.user.presentation.diet.model.ResponseDiePlanDayEntity;
import com.kk.user.presentation.diet.model.ResponsePlanDetailEntity;
import com.kk.user.presentation.diet.model.ResponseUpLoadDietPlanEntity;
import com.kk.user.presentation.diet.view.PlanDetailView;
import com.kk.user.utils.LoadingDialogUtils;

/**
 * DietPlanDetailPresenter— 饮食详情的Presenter。 与PlanDetailView搭配使用。
 * 目的即给view提供接口操作数据。绑定view和model层，做数据请求
 * 做的事情: {设置食谱，具体食谱日视图，食谱月详情}
 */

public class DietPlanDetailPresenter extends BasePresenter implements HttpDataListener {

    /**
     * Every callback checks this for null before it touches the UI.
     */
    private PlanDetailView view;
    /**
     * Each call field is null until its first request, and null again after destroy.
     */
    private DietPlanDetailCall planDetailTask;
    private DietPlanDayCall planDayTask;
    private UploadDietPlanCall planSetTask;

    public DietPlanDetailPresenter(PlanDetailView view) {
        this.view = view;
    }

    /**
     * The null checks let destroy run before any request was made, or run twice, without touching
     * a missing call.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (planDetailTask != null) {
            planDetailTask.unSubscribe(mTag);
            planDetailTask = null;
        }
        if (planDayTask != null) {
            planDayTask.unSubscribe(mTag);
            planDayTask = null;
        }
        if (planSetTask != null) {
            planSetTask.unSubscribe(mTag);
            planSetTask = null;
        }
    }

    /**
     * This is shared by all three requests: whichever one fails, the loading dialog is closed and
     * the server message is shown. requestCode is not consulted.
     */
    @Override
    public void onDataError(int requestCode, String errorMsg) {
        if (view != null) {
            LoadingDialogUtils.closeLoadingDialog();
            ToastUtil.showToast(errorMsg);
        }
    }

    /**
     * 获取菜单月详情
     * @param dietPlanId
     */
    public void onGetPlanDetailData(String dietPlanId) {
        if (planDetailTask == null) {
            planDetailTask = new DietPlanDetailCall();
        }
        // Code 430 is what onDataReady matches to cast the reply to ResponsePlanDetailEntity.
        planDetailTask.execute(new RequestPlanDetailEntity(mTag, 430, this, dietPlanId));
    }
    /**
     * 获取指定某天的饮食
     * @param dietPlanId
     * @param dayNo
     */

    public void onGetPlanEverydayDetailData(String dietPlanId, int dayNo) {
        if (planDayTask == null) {
            planDayTask = new DietPlanDayCall();
        }
        // The day number is sent as a string, so dayNo 3 becomes "3". The reply's dayno is parsed
        // back to an int under code 440.
        planDayTask.execute(new RequestDietPlanDayEntity(mTag, 440, this, dietPlanId,
                String.valueOf(dayNo)));
    }
    /**
     * 设置（上传）饮食计划
     * @param planId
     * @param methods
     */
    public void onSetPlan(String planId, String methods) {
        if (planSetTask == null) {
            planSetTask = new UploadDietPlanCall();
        }
        planSetTask.execute(new RequestUploadDietPlanEntity(mTag, 450, this, planId, methods));
    }

    @Override
    public void onDataReady(HttpResponse pageEntity) {
        // Dispatches on the code set when the request was built; unknown codes are ignored.
        switch (pageEntity.requestCode) {
            case 440:

                ResponseDiePlanDayEntity responsePlanDayEntity = (ResponseDiePlanDayEntity)pageEntity;
                if (view != null) {
                    // getDayno must hold a decimal integer string, or Integer.parseInt throws
                    // NumberFormatException out of this callback.
                    view.onGetedPlanEverydayDetail(Integer.parseInt(responsePlanDayEntity.getDayno()),
                            responsePlanDayEntity.getMeal_day_detail());
                }
                break;

            case 450:
                ResponseUpLoadDietPlanEntity responseUpLoadDietPlanEntity = (ResponseUpLoadDietPlanEntity)pageEntity;
                if (view != null) {
                    // Only the set-plan reply closes the loading dialog and shows the success
                    // string before it hands the entity to the view.
                    LoadingDialogUtils.closeLoadingDialog();
                    ToastUtil.showToast(KKApplication.getApp().getString(R.string.setPlanSuccess));
                    view.onSetedPlan(responseUpLoadDietPlanEntity);
                }
                break;

            case 430:
                ResponsePlanDetailEntity responsePlanDetailEntity = (ResponsePlanDetailEntity)pageEntity;
                if (view != null) {
                    view.onGetedPlanDetail(responsePlanDetailEntity);
                }
                break;

            default:
                break;
        }
    }
}
