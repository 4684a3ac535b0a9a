/*
 * Response model wrapping a list of FoodBriefEntity on top of HttpResponse. The field is
 * package-private, so classes in this package can read or replace it without going through the
 * accessors.
 */
package com.kk.user.presentation.diet.model;

import com.kk.http.base.HttpResponse;

import java.util.List;

/**
 * 食物库返回实体
 */

public class FoodLibraryEntity extends HttpResponse {
    List<FoodBriefEntity> foods;

    public List<FoodBriefEntity> getFoods() {
        return foods;
    }

    public void setFoods(List<FoodBriefEntity> foods) {
        this.foods = foods;
    }
}
