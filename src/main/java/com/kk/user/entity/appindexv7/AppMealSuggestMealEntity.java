/*
 * One suggested meal: an id, a type name and type code, total calories and its list of foods.
 */
package com.kk.user.entity.appindexv7;

import java.util.List;

public class AppMealSuggestMealEntity {
    private long id;
    private String meal_type_name;
    private int meal_type;
    /**
     * An int stored as given; it is not summed from the foods' float kCal values, so the two can
     * differ.
     */
    private int total_kcal;

    /**
     * Null until set, and the setter keeps the passed list itself, so readers handle both a null
     * and an empty list.
     */
    private List<AppMealSuggestMealFoodEntity> foods;

    public long getId() {
        return id;
    }

    public String getMeal_type_name() {
        return meal_type_name;
    }

    public int getMeal_type() {
        return meal_type;
    }

    public int getTotal_kcal() {
        return total_kcal;
    }

    public List<AppMealSuggestMealFoodEntity> getFoods() {
        return foods;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMeal_type_name(String meal_type_name) {
        this.meal_type_name = meal_type_name;
    }

    public void setMeal_type(int meal_type) {
        this.meal_type = meal_type;
    }

    public void setTotal_kcal(int total_kcal) {
        this.total_kcal = total_kcal;
    }

    public void setFoods(List<AppMealSuggestMealFoodEntity> foods) {
        this.foods = foods;
    }
}
