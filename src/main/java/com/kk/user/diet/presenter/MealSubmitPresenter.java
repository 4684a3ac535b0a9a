/*
 * Submits one meal record for a FoodSubmitView through a reused PostDietRecordCall with code 690,
 * the same call and code that DietRecordPresenter uses for meals. The listener is typed to
 * ResponseUpLoadDietPlanEntity, so onDataReady takes the reply directly without a code check,
 * closes the loading dialog and hands the reply to the view. Errors close the dialog and show the
 * message. Both callbacks act only while a view is set.
 */
package com.kk.user.diet.presenter;

import com.kk.http.base.HttpDataListener;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BasePresenter;
import com.kk.user.request.PostDietRecordCall;
import com.kk.user.presentation.diet.model.RequestUploadDietRecordEntity;
import com.kk.user.presentation.diet.model.ResponseUpLoadDietPlanEntity;
import com.kk.user.presentation.diet.view.FoodSubmitView;
import com.kk.user.utils.LoadingDialogUtils;

/**
 * MealSubmitPresenter— 提交当日膳食的Presenter
 * 与FoodSubmitView搭配使用
 */

public class MealSubmitPresenter extends BasePresenter implements HttpDataListener<ResponseUpLoadDietPlanEntity> {

    private FoodSubmitView view;
    private PostDietRecordCall mealSubmitTask;

    public MealSubmitPresenter(FoodSubmitView view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (mealSubmitTask != null) {
            mealSubmitTask.unSubscribe(mTag);
            mealSubmitTask = null;
        }
    }

    @Override
    public void onDataError(int requestCode, String errorMsg) {
        if (view != null) {
            LoadingDialogUtils.closeLoadingDialog();
            ToastUtil.showToast(errorMsg);
        }
    }

    /**
     * mealType and foods go into the request unchanged, and repeated calls reuse the one call
     * object.
     */
    public void onMealSubmit(int mealType, String foods) {
        if (mealSubmitTask == null) {
            mealSubmitTask = new PostDietRecordCall();
        }
        mealSubmitTask.execute(new RequestUploadDietRecordEntity(mTag, 690, this,
                                                                 mealType, foods));
    }

    @Override
    public void onDataReady(ResponseUpLoadDietPlanEntity response) {
        if (view != null) {
            LoadingDialogUtils.closeLoadingDialog();
            view.onFoodSubmitOk(response);
        }
    }
}
