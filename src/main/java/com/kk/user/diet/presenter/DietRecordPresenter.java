/*
 * Serves the "my diet" screen with three requests: one day's diet record by date (code 550),
 * submitting a meal (690), and the month calendar of recorded days (700). Each call object is
 * created on first use and reused, with mTag and this presenter as listener. onDataReady closes
 * the loading dialog for every reply, then switches on the code to cast the response and pass it
 * to the MyDietView. destroy unsubscribes the calls and nulls the view, after which replies reach
 * no view.
 */
package com.kk.user.diet.presenter;

import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BasePresenter;
import com.kk.user.request.DietCalendarFetcher;
import com.kk.user.request.MyDietPlanFetcher;
import com.kk.user.request.PostDietRecordCall;
import com.kk.user.presentation.diet.model.DietCalendarEntity;
import com.kk.user.presentation.diet.model.RequestDietCalendarEntity;
import com.kk.user.presentation.diet.model.RequestMyDietEntity;
import com.kk.user.presentation.diet.model.RequestUploadDietRecordEntity;
import com.kk.user.presentation.diet.model.ResponseMyDietEntity;
import com.kk.user.presentation.diet.model.ResponseUpLoadDietPlanEntity;
import com.kk.user.presentation.diet.view.MyDietView;
import com.kk.user.utils.LoadingDialogUtils;

/**
 * DietRecordPresenter— 我的饮食的Presenter。与MyDietView搭配使用。
 * 目的是做网络请求
 */

public class DietRecordPresenter extends BasePresenter implements HttpDataListener {

    private MyDietView view;
    private MyDietPlanFetcher myDietTask;
    private PostDietRecordCall recordTask;
    private DietCalendarFetcher calendarTask;

    public DietRecordPresenter(MyDietView view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (myDietTask != null) {
            myDietTask.unSubscribe(mTag);
            myDietTask = null;
        }
        if (recordTask != null) {
            recordTask.unSubscribe(mTag);
            recordTask = null;
        }
        if (calendarTask != null) {
            calendarTask.unSubscribe(mTag);
            calendarTask = null;
        }
        // Clearing the view is what makes the null checks in onDataReady skip any reply that still
        // arrives.
        view = null;
    }

    /**
     * Unlike onDataReady, this has no view check, so the toast and dialog close still run after
     * destroy.
     */
    @Override
    public void onDataError(int requestCode, String errorMsg) {
        ToastUtil.showToast(errorMsg);
        LoadingDialogUtils.closeLoadingDialog();
    }


    /**
     * 获取（下载）用户某天的饮食数据
     */
    public void onGetMyDietData(String date) {
        if (myDietTask == null) {
            myDietTask = new MyDietPlanFetcher();
        }
        myDietTask.execute(new RequestMyDietEntity(mTag, 550, this, date));
    }
    /**
     * 记录（上传）用户的膳食
     */

    public void onSubmitMeal(int mealType, String foods) {
        if (recordTask == null) {
            recordTask = new PostDietRecordCall();
        }

        // Uses the same PostDietRecordCall and code 690 as MealSubmitPresenter. The reply is read
        // as ResponseUpLoadDietPlanEntity.
        recordTask.execute(new RequestUploadDietRecordEntity(mTag, 690, this, mealType, foods));
    }
    /**
     * 获取（下载）提供月历上已打卡内容的的数据
     */
    public void onGetDietMonthData(String yyyyMM) {
        if (calendarTask == null) {
            calendarTask = new DietCalendarFetcher();
        }

        // The month string is forwarded as given, and its reply comes back under code 700 as a
        // DietCalendarEntity.
        calendarTask.execute(new RequestDietCalendarEntity(mTag, 700, this, yyyyMM));
    }


    @Override
    public void onDataReady(HttpResponse response) {
        // The dialog is closed before the switch, so even a reply with an unknown code dismisses
        // it.
        LoadingDialogUtils.closeLoadingDialog();
        switch (response.requestCode) {
            case 550:
                ResponseMyDietEntity responseMyDietEntity = (ResponseMyDietEntity)response;
                if (view != null) {
                    view.onGetedMyDietData(responseMyDietEntity);
                }
                break;

            case 690:
                ResponseUpLoadDietPlanEntity recordPlanEntity = (ResponseUpLoadDietPlanEntity)response;
                if (view != null) {
                    view.onSubmitedMealData(recordPlanEntity);
                }
                break;

            case 700:
                DietCalendarEntity dietCalendarEntity = (DietCalendarEntity)response;
                if (view != null) {
                    view.onGetedDietMonthData(dietCalendarEntity);
                }
                break;

            default:
                break;
        }

    }
}
