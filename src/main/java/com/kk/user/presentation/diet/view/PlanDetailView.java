/*
 * Callbacks that PlanDetailActivity implements to receive results: the outcome of setting a plan,
 * the plan's details, and one day's meals together with its 1-based day number.
 */
package com.kk.user.presentation.diet.view;

import com.kk.user.presentation.diet.model.MealInfoEntity;
import com.kk.user.presentation.diet.model.ResponsePlanDetailEntity;
import com.kk.user.presentation.diet.model.ResponseUpLoadDietPlanEntity;

import java.util.List;

public interface PlanDetailView {

    void onSetedPlan(ResponseUpLoadDietPlanEntity result);

    void onGetedPlanDetail(ResponsePlanDetailEntity result);

    void onGetedPlanEverydayDetail(int day, List<MealInfoEntity> mealInfoEntities);
}
