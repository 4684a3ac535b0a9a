/*
 * Short plan summary that fills meal_scheme_list in ResponseDietPlansListEntity. It has seven
 * fields with plain accessors and implements java.io.Serializable, holding only String and int
 * values.
 */
package com.kk.user.presentation.diet.model;

public class PlanBriefEntity implements java.io.Serializable {

    /**
     * id is a String here but a long in PlanDetailEntity, so moving a value between the two needs
     * conversion, such as Long.parseLong("12") giving 12L.
     */
    private String id;
    private String keywords;
    private String list_pic_url;
    /**
     * kcal_range is one String; this class neither splits it into bounds nor checks it.
     */
    private String kcal_range;
    private String name;
    private int user_count;
    private int total_day;

    public String getId() {
        return id;
    }

    public String getKcal_range() {
        return kcal_range;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getList_pic_url() {
        return list_pic_url;
    }

    public String getName() {
        return name;
    }

    public int getTotal_day() {
        return total_day;
    }

    public int getUser_count() {
        return user_count;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKcal_range(String kcal_range) {
        this.kcal_range = kcal_range;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setList_pic_url(String list_pic_url) {
        this.list_pic_url = list_pic_url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTotal_day(int total_day) {
        this.total_day = total_day;
    }

    public void setUser_count(int user_count) {
        this.user_count = user_count;
    }
}
