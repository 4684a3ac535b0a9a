/*
 * One record holding calorie, date, distance and steps strings plus an int data_id. DatasAdapter
 * shows the four strings as given and shows empty text for a null one.
 */
package com.kk.user.presentation.equip.model;

public class DatasEntity {

    private String calorie;
    /**
     * Not shown by DatasAdapter. It is the only numeric field and is 0 when unset.
     */
    private int data_id;
    private String date;
    private String distance;
    private String steps;

    public String getCalorie() {
        return calorie;
    }

    public int getData_id() {
        return data_id;
    }

    public String getDate() {
        return date;
    }

    public String getDistance() {
        return distance;
    }

    public String getSteps() {
        return steps;
    }

    public void setCalorie(String calorie) {
        this.calorie = calorie;
    }

    public void setData_id(int data_id) {
        this.data_id = data_id;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setSteps(String steps) {
        this.steps = steps;
    }
}
