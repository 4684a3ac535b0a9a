package com.kk.user.presentation.diet.model;

import com.kk.http.base.HttpResponse;

import java.util.List;

/**
 * The meals the user recorded on a day.
 */
public class ResponseMyDietEntity extends HttpResponse {
    private List<UserMealEntity> meals;

    public List<UserMealEntity> getMeals() {
        return meals;
    }

    public void setMeals(List<UserMealEntity> meals) {
        this.meals = meals;
    }
}
