/*
 * One meal entry as listed by ResponseDiePlanDayEntity: an int meal_type, a long id and a list of
 * FoodEntity items, exposed through plain accessors and declared Serializable.
 */
package com.kk.user.presentation.diet.model;

import java.io.Serializable;
import java.util.List;

public class MealInfoEntity implements Serializable{

    private int meal_type;
    private long id;
    private List<FoodEntity> foods;

    public List<FoodEntity> getFoods() {
        return foods;
    }

    public long getId() {
        return id;
    }

    public int getMeal_type() {
        return meal_type;
    }

    public void setFoods(List<FoodEntity> foods) {
        this.foods = foods;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMeal_type(int meal_type) {
        this.meal_type = meal_type;
    }

}
