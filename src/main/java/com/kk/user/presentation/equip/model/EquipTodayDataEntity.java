package com.kk.user.presentation.equip.model;

import com.kk.http.base.HttpResponse;

/**
 * Today's totals of the watch as the server holds them (watchtodaydata): steps, distance and
 * calories, written back to the watch after it is bound.
 */
public class EquipTodayDataEntity extends HttpResponse {

    private int steps;
    private int distance;
    private int calorie;

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getCalorie() {
        return calorie;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }
}
