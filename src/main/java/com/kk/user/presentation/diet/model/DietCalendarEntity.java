/*
 * Response model for one calendar month: a month string and a list of integers in meal_cal, held
 * with plain getters and setters on top of whatever HttpResponse carries.
 */
package com.kk.user.presentation.diet.model;

import com.kk.http.base.HttpResponse;

import java.util.List;

public class DietCalendarEntity extends HttpResponse {

    private String month;
    private List<Integer> meal_cal;

    public List<Integer> getMeal_cal() {
        return meal_cal;
    }

    public String getMonth() {
        return month;
    }

    public void setMeal_cal(List<Integer> meal_cal) {
        this.meal_cal = meal_cal;
    }

    public void setMonth(String month) {
        this.month = month;
    }
}
