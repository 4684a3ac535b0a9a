/*
 * Callback through which a view receives one food's detail entity and refreshes its instructions
 * display.
 */
package com.kk.user.presentation.diet.view;

import com.kk.user.presentation.diet.model.FoodDetailEntity;

public interface FoodInstructionsView {

    void onRefreshFoodInstructions(FoodDetailEntity result);
}
