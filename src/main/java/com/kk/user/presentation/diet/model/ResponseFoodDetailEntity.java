/*
 * Response model holding one FoodDetailEntity on top of HttpResponse, with a plain getter and
 * setter.
 */
package com.kk.user.presentation.diet.model;

import com.kk.http.base.HttpResponse;

public class ResponseFoodDetailEntity extends HttpResponse {

    private FoodDetailEntity food;

    public FoodDetailEntity getFood() {
        return food;
    }

    public void setFood(FoodDetailEntity food) {
        this.food = food;
    }
}
