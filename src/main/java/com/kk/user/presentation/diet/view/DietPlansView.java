package com.kk.user.presentation.diet.view;

import com.kk.user.presentation.diet.model.ResponseDietPlansListEntity;

/**
 * Screen callbacks of the diet plan list (request 420) that DietPlansPresenter runs.
 */
public interface DietPlansView {

    void onGetDietPlansData(ResponseDietPlansListEntity result);

    void onGetDietPlansFailed();
}
