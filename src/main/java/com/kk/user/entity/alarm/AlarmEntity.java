/*
 * Stores reminder settings for three kinds of reminder, each as an on/off flag string paired with
 * a list of AlarmMessageEntity items; the class only stores and returns what it is given, with no
 * checks or defaults.
 */
package com.kk.user.entity.alarm;

import java.util.List;

public class AlarmEntity {
    /**
     * The flag is a String, not a boolean, so callers compare its text; it stays null until set.
     */
    private String drink_open;          //饮水提醒是否打开
    /**
     * Null until setDrinks is called, as with eats and weights; each setter keeps the caller's
     * list reference rather than a copy.
     */
    private List<AlarmMessageEntity> drinks;

    private String eat_open;            //饮食提醒是否打开
    private List<AlarmMessageEntity> eats;

    private String weight_open;         //体重提醒是否打开
    private List<AlarmMessageEntity> weights;

    public String getDrink_open() {
        return drink_open;
    }

    public List<AlarmMessageEntity> getDrinks() {
        return drinks;
    }

    public String getEat_open() {
        return eat_open;
    }

    public List<AlarmMessageEntity> getEats() {
        return eats;
    }

    public String getWeight_open() {
        return weight_open;
    }

    public List<AlarmMessageEntity> getWeights() {
        return weights;
    }

    public void setDrink_open(String drink_open) {
        this.drink_open = drink_open;
    }

    public void setDrinks(List<AlarmMessageEntity> drinks) {
        this.drinks = drinks;
    }

    public void setEat_open(String eat_open) {
        this.eat_open = eat_open;
    }

    public void setEats(List<AlarmMessageEntity> eats) {
        this.eats = eats;
    }

    public void setWeight_open(String weight_open) {
        this.weight_open = weight_open;
    }

    public void setWeights(List<AlarmMessageEntity> weights) {
        this.weights = weights;
    }
}
