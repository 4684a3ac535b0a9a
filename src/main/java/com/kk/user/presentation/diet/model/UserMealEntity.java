/*
 * Serializable holder for one meal of a day. MyDietActivity turns each instance into one meal
 * view, uses meal_type to tag the view and to submit a record, and sums total_kcal into the day's
 * total.
 */
package com.kk.user.presentation.diet.model;

import java.io.Serializable;
import java.util.List;

/**
 * One meal of the user's day: its type, foods and calories; log 1 when recorded.
 */
public class UserMealEntity implements Serializable {
    private int meal_type;
    private int log;
    private String meal_type_name;
    /**
     * Summed across a day's meals in MyDietActivity and rounded only when shown.
     */
    private float total_kcal;
    /**
     * Nothing here initializes the list, so it stays null until setFoods is called.
     */
    private List<FoodEntity> foods;

    public int getMeal_type() {
        return meal_type;
    }

    public void setMeal_type(int meal_type) {
        this.meal_type = meal_type;
    }

    public int getLog() {
        return log;
    }

    public void setLog(int log) {
        this.log = log;
    }

    public String getMeal_type_name() {
        return meal_type_name;
    }

    public void setMeal_type_name(String meal_type_name) {
        this.meal_type_name = meal_type_name;
    }

    public float getTotal_kcal() {
        return total_kcal;
    }

    public void setTotal_kcal(float total_kcal) {
        this.total_kcal = total_kcal;
    }

    public List<FoodEntity> getFoods() {
        return foods;
    }

    public void setFoods(List<FoodEntity> foods) {
        this.foods = foods;
    }
}
