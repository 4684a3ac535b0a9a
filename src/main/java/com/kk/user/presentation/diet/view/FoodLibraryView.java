/*
 * Callback that hands a view a list of brief food entries so it can refresh its food library list.
 */
package com.kk.user.presentation.diet.view;

import com.kk.user.presentation.diet.model.FoodBriefEntity;

import java.util.List;

public interface FoodLibraryView {

    void onRefreshFoodLibraryList(List<FoodBriefEntity> foodBriefEntityList);
}
