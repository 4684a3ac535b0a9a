/*
 * Groups foods under one meal type; the list can be set as a whole or built up one food at a time.
 */
package com.kk.user.presentation.diet.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The foods picked for one meal, to be saved as a diet record.
 */
public class UploadFoodEntity implements Serializable {
    /**
     * An int code that is 0 when never set.
     */
    private int meal_type;
    private List<FoodEntity> foods;

    public int getMeal_type() {
        return meal_type;
    }

    public void setMeal_type(int meal_type) {
        this.meal_type = meal_type;
    }

    public List<FoodEntity> getFoods() {
        return foods;
    }

    public void setFoods(List<FoodEntity> foods) {
        this.foods = foods;
    }

    /**
     * Creates the list on the first add, so foods stays null until a food is added or set;
     * duplicates are kept.
     */
    public void addFoodBean(FoodEntity food) {
        if (foods == null) {
            foods = new ArrayList<>();
        }
        foods.add(food);
    }
}
