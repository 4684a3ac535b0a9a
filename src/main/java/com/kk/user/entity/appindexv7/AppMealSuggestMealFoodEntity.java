/*
 * One food item in a suggested meal: names, two units, image, weight, tag, ingredient text, a
 * string id and two float calorie values.
 */
package com.kk.user.entity.appindexv7;

public class AppMealSuggestMealFoodEntity {
    private String name;
    private String unit;
    private String unit2;
    /**
     * kCal and kCal_unit are floats stored as given; nothing here computes one from the other and
     * the weight.
     */
    private float kCal;
    private String thumbnail_url;
    /**
     * Weight is a String, so arithmetic with the calorie floats needs a parse first.
     */
    private String weight;
    private String tag;
    private float kCal_unit;
    private String ingredient;
    /**
     * The id is a String here, unlike the long id of AppMealSuggestMealEntity.
     */
    private String fid;

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }

    public String getUnit2() {
        return unit2;
    }

    /**
     * The lower-case k after get matches the JavaBeans form for a field whose second letter is
     * upper case, so introspection names this property kCal, paired with setkCal.
     */
    public float getkCal() {
        return kCal;
    }

    public String getThumbnail_url() {
        return thumbnail_url;
    }

    public String getWeight() {
        return weight;
    }

    public String getTag() {
        return tag;
    }

    public float getkCal_unit() {
        return kCal_unit;
    }

    public String getIngredient() {
        return ingredient;
    }

    public String getFid() {
        return fid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUnit2(String unit2) {
        this.unit2 = unit2;
    }

    public void setkCal(float kCal) {
        this.kCal = kCal;
    }

    public void setThumbnail_url(String thumbnail_url) {
        this.thumbnail_url = thumbnail_url;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setkCal_unit(float kCal_unit) {
        this.kCal_unit = kCal_unit;
    }

    public void setIngredient(String ingredient) {
        this.ingredient = ingredient;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }
}
