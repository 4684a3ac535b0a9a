/*
 * Food item listed inside MealInfoEntity. It has eleven private fields with bare getters and
 * setters. Calories and weight are floats, and kCal_unit, unit and unit2 are separate strings
 * stored side by side.
 */
package com.kk.user.presentation.diet.model;

public class FoodEntity {

    private String unit;
    private String thumbnail_url;
    private String picture_url;
    /**
     * Because the field is named kCal, its accessors are getkCal and setkCal with a lowercase k,
     * and getkCal_unit follows the same pattern.
     */
    private float kCal;
    private String name;
    /**
     * weight and kCal both read 0.0 until they are set, so a missing value cannot be told apart
     * from zero.
     */
    private float weight;
    private String kCal_unit;
    private String fid;
    private String ingredient;
    private String unit2;
    private String tag;

    public String getFid() {
        return fid;
    }

    public String getIngredient() {
        return ingredient;
    }

    public String getName() {
        return name;
    }

    public String getPicture_url() {
        return picture_url;
    }

    public String getTag() {
        return tag;
    }

    public String getThumbnail_url() {
        return thumbnail_url;
    }

    public String getUnit() {
        return unit;
    }

    public String getUnit2() {
        return unit2;
    }

    public float getWeight() {
        return weight;
    }

    public float getkCal() {
        return kCal;
    }

    public String getkCal_unit() {
        return kCal_unit;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setIngredient(String ingredient) {
        this.ingredient = ingredient;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicture_url(String picture_url) {
        this.picture_url = picture_url;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setThumbnail_url(String thumbnail_url) {
        this.thumbnail_url = thumbnail_url;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUnit2(String unit2) {
        this.unit2 = unit2;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public void setkCal(float kCal) {
        this.kCal = kCal;
    }

    public void setkCal_unit(String kCal_unit) {
        this.kCal_unit = kCal_unit;
    }
}
