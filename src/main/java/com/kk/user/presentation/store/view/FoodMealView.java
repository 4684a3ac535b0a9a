/*
 * Callbacks for a food or equipment screen: load outcome, banner entries, and the wares list.
 */
package com.kk.user.presentation.store.view;

import com.kk.user.entity.JumpEntity;
import com.kk.user.presentation.store.model.WaresEntity;

import java.util.List;

public interface FoodMealView {
    void onGetFoodMealFaild();

    void onGetFoodMealSuccess();

    void setBanner(List<JumpEntity> list);

    void setFoodorEquipList(List<WaresEntity> list);
}
