/*
 * Callbacks for a diet screen, each delivering one independent result: a month of diet calendar
 * data, the user's diet data, and the response to submitting meal data.
 */
package com.kk.user.presentation.diet.view;

import com.kk.user.presentation.diet.model.DietCalendarEntity;
import com.kk.user.presentation.diet.model.ResponseMyDietEntity;
import com.kk.user.presentation.diet.model.ResponseUpLoadDietPlanEntity;

public interface MyDietView {

	void onGetedDietMonthData(DietCalendarEntity result);

	void onGetedMyDietData(ResponseMyDietEntity result);

	void onSubmitedMealData(ResponseUpLoadDietPlanEntity result);
}
