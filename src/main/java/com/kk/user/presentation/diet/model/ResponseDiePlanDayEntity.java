/*
 * Response model for one plan day. It holds a dayno string and a list of MealInfoEntity, both
 * stored and returned as-is by plain accessors on top of HttpResponse.
 */
package com.kk.user.presentation.diet.model;

import com.kk.http.base.HttpResponse;

import java.util.List;

public class ResponseDiePlanDayEntity extends HttpResponse {

    private String dayno;
    private List<MealInfoEntity> meal_day_detail;

    public String getDayno() {
        return dayno;
    }

    public List<MealInfoEntity> getMeal_day_detail() {
        return meal_day_detail;
    }

    public void setDayno(String dayno) {
        this.dayno = dayno;
    }

    public void setMeal_day_detail(List<MealInfoEntity> meal_day_detail) {
        this.meal_day_detail = meal_day_detail;
    }
}
