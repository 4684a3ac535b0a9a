/*
 * Response model with a list of FoodBriefEntity results on top of HttpResponse. It has the same
 * shape as FoodLibraryEntity, but its field is private.
 */
package com.kk.user.presentation.diet.model;

import com.kk.http.base.HttpResponse;

import java.util.List;

public class ResponseFoodSearchEntity extends HttpResponse {

    private List<FoodBriefEntity> foods;

    public List<FoodBriefEntity> getFoods() {
        return foods;
    }

    public void setFoods(List<FoodBriefEntity> foods) {
        this.foods = foods;
    }

}
