/*
 * Full food record held by ResponseFoodDetailEntity. It has twenty-four private fields, each with
 * a matching getter and setter, and does no validation, conversion or derivation. Unlike
 * FoodBriefEntity it is neither Parcelable nor Serializable. Its field names are camel case while
 * the brief record uses snake case, so values from one type do not line up with the other by name.
 */
package com.kk.user.presentation.diet.model;

public class FoodDetailEntity {

    private String symbolComment;
    /**
     * kcal is an int here, while FoodBriefEntity and FoodEntity keep calories as float. Copying
     * from those types needs an explicit cast that drops the fraction: (int) 52.7f gives 52.
     */
    private int kcal;
    /**
     * uuid and id are both kept as separate strings, and nothing in this class ties one to the
     * other.
     */
    private String uuid;
    private int foodRate;
    private String id;
    private String tagInfo;
    private String foodClass;
    private String symbolText;
    private String name;
    /**
     * createTime and updateTime are longs stored exactly as given; this class does not interpret
     * their unit.
     */
    private long createTime;
    /**
     * foodOtherUnit, unit and foodUnit are three independent strings, and no setter keeps them
     * consistent with each other.
     */
    private String foodOtherUnit;
    private String pictureUrl;
    private String unit;
    private String mealType;
    private long updateTime;
    private String description;
    private String tags;
    /**
     * Each int field reads 0 until it is set, so a value that was never filled in looks the same
     * as an explicit 0.
     */
    private int status;
    private String foodUnit;
    private int foodSymbol;
    private int foodCommon;
    private int foodType;
    private String mealCompose;
    /**
     * nutrientElements, mealCompose, tags and tagInfo are each a single String, and this class
     * does no splitting or parsing of them.
     */
    private String nutrientElements;

    public long getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public String getFoodClass() {
        return foodClass;
    }

    public int getFoodCommon() {
        return foodCommon;
    }

    public String getFoodOtherUnit() {
        return foodOtherUnit;
    }

    public int getFoodRate() {
        return foodRate;
    }

    public int getFoodSymbol() {
        return foodSymbol;
    }

    public int getFoodType() {
        return foodType;
    }

    public String getFoodUnit() {
        return foodUnit;
    }

    public String getId() {
        return id;
    }

    public int getKcal() {
        return kcal;
    }

    public String getMealCompose() {
        return mealCompose;
    }

    public String getMealType() {
        return mealType;
    }

    public String getName() {
        return name;
    }

    public String getNutrientElements() {
        return nutrientElements;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public int getStatus() {
        return status;
    }

    public String getSymbolComment() {
        return symbolComment;
    }

    public String getSymbolText() {
        return symbolText;
    }

    public String getTagInfo() {
        return tagInfo;
    }

    public String getTags() {
        return tags;
    }

    public String getUnit() {
        return unit;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUuid() {
        return uuid;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFoodClass(String foodClass) {
        this.foodClass = foodClass;
    }

    public void setFoodCommon(int foodCommon) {
        this.foodCommon = foodCommon;
    }

    public void setFoodOtherUnit(String foodOtherUnit) {
        this.foodOtherUnit = foodOtherUnit;
    }

    public void setFoodRate(int foodRate) {
        this.foodRate = foodRate;
    }

    public void setFoodSymbol(int foodSymbol) {
        this.foodSymbol = foodSymbol;
    }

    public void setFoodType(int foodType) {
        this.foodType = foodType;
    }

    public void setFoodUnit(String foodUnit) {
        this.foodUnit = foodUnit;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKcal(int kcal) {
        this.kcal = kcal;
    }

    public void setMealCompose(String mealCompose) {
        this.mealCompose = mealCompose;
    }

    public void setMealType(String mealType) {
        this.mealType = mealType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNutrientElements(String nutrientElements) {
        this.nutrientElements = nutrientElements;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSymbolComment(String symbolComment) {
        this.symbolComment = symbolComment;
    }

    public void setSymbolText(String symbolText) {
        this.symbolText = symbolText;
    }

    public void setTagInfo(String tagInfo) {
        this.tagInfo = tagInfo;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
