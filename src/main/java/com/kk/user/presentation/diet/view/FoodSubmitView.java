/*
 * Callback that receives the upload-diet-plan response produced by a food submission.
 */
package com.kk.user.presentation.diet.view;

import com.kk.user.presentation.diet.model.ResponseUpLoadDietPlanEntity;

public interface FoodSubmitView {

    void onFoodSubmitOk(ResponseUpLoadDietPlanEntity result);
}
