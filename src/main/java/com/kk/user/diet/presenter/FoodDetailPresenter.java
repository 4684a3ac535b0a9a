/*
 * Fetches the details of one food for a FoodInstructionsView through a single reused
 * FoodDetailCall. The listener is typed to ResponseFoodDetailEntity, so onDataReady receives the
 * entity directly with no cast and no request-code check. It closes the loading dialog and passes
 * only the food part of the reply to the view.
 */
package com.kk.user.diet.presenter;

import com.kk.http.base.HttpDataListener;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BasePresenter;
import com.kk.user.request.FoodDetailCall;
import com.kk.user.presentation.diet.model.RequestFoodDetailEntity;
import com.kk.user.presentation.diet.model.ResponseFoodDetailEntity;
import com.kk.user.presentation.diet.view.FoodInstructionsView;
import com.kk.user.utils.LoadingDialogUtils;

/**
 * FoodDetailPresenter—食物详情Presenter。主要与FoodInstructionsView进行搭配
 */

public class FoodDetailPresenter extends BasePresenter implements HttpDataListener<ResponseFoodDetailEntity> {

    private FoodInstructionsView view;
    private FoodDetailCall foodDetailTask;

    public FoodDetailPresenter(FoodInstructionsView view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (foodDetailTask != null) {
            foodDetailTask.unSubscribe(mTag);
            foodDetailTask = null;
        }
        // With the view cleared, both callbacks do nothing, including closing the dialog.
        view = null;
    }

    @Override
    public void onDataError(int requestCode, String errorMsg) {
        if (view != null) {
            LoadingDialogUtils.closeLoadingDialog();
            ToastUtil.showToast(errorMsg);
        }
    }

    public void onGetFoodInstructions(String foodId) {
        if (foodDetailTask == null) {
            foodDetailTask = new FoodDetailCall();
        }

        // Code 750 is set on the request, though onDataReady here never reads it.
        foodDetailTask.execute(new RequestFoodDetailEntity(mTag, 750, this, foodId));

    }

    @Override
    public void onDataReady(ResponseFoodDetailEntity response) {
        if (view != null) {
            LoadingDialogUtils.closeLoadingDialog();
            view.onRefreshFoodInstructions(response.getFood());
        }
    }
}
