/*
 * Full plan record with fifteen fields, used as topScheme in ResponseDietPlansListEntity. It has
 * only getters and setters, and it implements java.io.Serializable with String, int and long
 * fields only.
 */
package com.kk.user.presentation.diet.model;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class's shape. Adding,
 * removing or retyping a field makes instances serialized before the change fail to deserialize.
 */
public class PlanDetailEntity implements java.io.Serializable {

    /**
     * id is a long here but a String in PlanBriefEntity and RequestPlanDetailEntity, so passing it
     * across needs conversion: String.valueOf(12L) gives "12".
     */
    private long id;
    private String name;
    private String description;
    private String suitablePerson;
    private String keywords;
    /**
     * createTime is stored as given, and its unit is not interpreted here.
     */
    private long createTime;
    private int totalDay;
    /**
     * Each int field reads 0 until it is set, so an unset status, count or level looks the same as
     * an explicit 0.
     */
    private int status;
    private long mealCookId;
    private int fancyCount;
    private int userCount;
    /**
     * level and levelName are stored independently, and nothing keeps the name in step with the
     * number.
     */
    private int level;
    private String levelName;
    private String coverPicUrl;
    private String bgPicUrl;

    public String getBgPicUrl() {
        return bgPicUrl;
    }

    public String getCoverPicUrl() {
        return coverPicUrl;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public int getFancyCount() {
        return fancyCount;
    }

    public long getId() {
        return id;
    }

    public String getKeywords() {
        return keywords;
    }

    public int getLevel() {
        return level;
    }

    public String getLevelName() {
        return levelName;
    }

    public long getMealCookId() {
        return mealCookId;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public String getSuitablePerson() {
        return suitablePerson;
    }

    public int getTotalDay() {
        return totalDay;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setBgPicUrl(String bgPicUrl) {
        this.bgPicUrl = bgPicUrl;
    }

    public void setCoverPicUrl(String coverPicUrl) {
        this.coverPicUrl = coverPicUrl;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFancyCount(int fancyCount) {
        this.fancyCount = fancyCount;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setMealCookId(long mealCookId) {
        this.mealCookId = mealCookId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSuitablePerson(String suitablePerson) {
        this.suitablePerson = suitablePerson;
    }

    public void setTotalDay(int totalDay) {
        this.totalDay = totalDay;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }
}
