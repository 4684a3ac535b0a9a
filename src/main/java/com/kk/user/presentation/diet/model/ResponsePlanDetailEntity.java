/*
 * Response holding one meal plan object and three int values; each int is 0 and the plan is null
 * until set.
 */
package com.kk.user.presentation.diet.model;

import com.kk.http.base.HttpResponse;

/**
 * A diet plan; is_user_scheme 1 when it is the user's plan, dayno its day in use.
 */
public class ResponsePlanDetailEntity extends HttpResponse {
    private PlanDetailEntity meal_scheme;
    /**
     * Stored as ints, not booleans, so callers compare them with numbers such as 1.
     */
    private int is_user_scheme;
    private int is_set_scheme;
    /**
     * Stays 0 when never set, just like the flags above it.
     */
    private int dayno;

    public PlanDetailEntity getMeal_scheme() {
        return meal_scheme;
    }

    public void setMeal_scheme(PlanDetailEntity meal_scheme) {
        this.meal_scheme = meal_scheme;
    }

    public int getIs_user_scheme() {
        return is_user_scheme;
    }

    public void setIs_user_scheme(int is_user_scheme) {
        this.is_user_scheme = is_user_scheme;
    }

    public int getIs_set_scheme() {
        return is_set_scheme;
    }

    public void setIs_set_scheme(int is_set_scheme) {
        this.is_set_scheme = is_set_scheme;
    }

    public int getDayno() {
        return dayno;
    }

    public void setDayno(int dayno) {
        this.dayno = dayno;
    }
}
