/*
 * Wraps one suggested meal, an AppMealSuggestMealEntity, with a scheme id, meal type, two calorie
 * figures and a scheme-set flag.
 */
package com.kk.user.entity.appindexv7;

public class AppMealSuggestEntity {
    private AppMealSuggestMealEntity meal;
    private int scheme_id;
    /**
     * Camel case here, while the nested meal keeps its own meal_type; nothing keeps the two in
     * step.
     */
    private int mealType;
    /**
     * real_Kcal and total_kcal are separate ints; nothing here derives one from the other or from
     * the nested meal's total, so each holds only what was set.
     */
    private int real_Kcal;
    private int total_kcal;
    private int is_set_scheme;

    public AppMealSuggestMealEntity getMeal() {
        return meal;
    }

    public int getScheme_id() {
        return scheme_id;
    }

    public int getMealType() {
        return mealType;
    }

    public int getReal_Kcal() {
        return real_Kcal;
    }

    public int getTotal_kcal() {
        return total_kcal;
    }

    public int getIs_set_scheme() {
        return is_set_scheme;
    }

    public void setMeal(AppMealSuggestMealEntity meal) {
        this.meal = meal;
    }

    public void setScheme_id(int scheme_id) {
        this.scheme_id = scheme_id;
    }

    public void setMealType(int mealType) {
        this.mealType = mealType;
    }

    public void setReal_Kcal(int real_Kcal) {
        this.real_Kcal = real_Kcal;
    }

    public void setTotal_kcal(int total_kcal) {
        this.total_kcal = total_kcal;
    }

    public void setIs_set_scheme(int is_set_scheme) {
        this.is_set_scheme = is_set_scheme;
    }
}
