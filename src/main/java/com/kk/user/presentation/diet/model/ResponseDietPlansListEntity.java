/*
 * Response model bundling a top PlanDetailEntity, a list of PlanBriefEntity summaries, two image
 * strings, a message string and three int values. All of them sit behind plain getters and setters
 * on top of HttpResponse.
 */
package com.kk.user.presentation.diet.model;

import com.kk.http.base.HttpResponse;

import java.io.Serializable;
import java.util.List;

/**
 * PlanDetailEntity and PlanBriefEntity also implement Serializable. If HttpResponse does not, its
 * fields are skipped when writing, and its no-argument constructor runs when reading.
 */
public class ResponseDietPlansListEntity extends HttpResponse implements Serializable {
    private String advert_img2;//广告图片
    private String advert_img1;//广告图片
    private PlanDetailEntity topScheme;//置顶计划
    private String user_kCal_msg;

    private int is_set_user_info; //基本信息是否填写完整
    /**
     * is_set_user_info and is_user_scheme are ints, not booleans, and nothing here limits them to
     * 0 or 1.
     */
    private int is_user_scheme;
    /**
     * dayno is an int here but a String in ResponseDiePlanDayEntity and RequestDietPlanDayEntity,
     * so passing it on needs conversion: 3 becomes "3".
     */
    private int dayno;//日期号数
    private List<PlanBriefEntity> meal_scheme_list;//计划简要列表

    public String getAdvert_img1() {
        return advert_img1;
    }

    public String getAdvert_img2() {
        return advert_img2;
    }

    public int getDayno() {
        return dayno;
    }

    public int getIs_set_user_info() {
        return is_set_user_info;
    }

    public int getIs_user_scheme() {
        return is_user_scheme;
    }

    public List<PlanBriefEntity> getMeal_scheme_list() {
        return meal_scheme_list;
    }

    public PlanDetailEntity getTopScheme() {
        return topScheme;
    }

    public String getUser_kCal_msg() {
        return user_kCal_msg;
    }

    public void setAdvert_img1(String advert_img1) {
        this.advert_img1 = advert_img1;
    }

    public void setAdvert_img2(String advert_img2) {
        this.advert_img2 = advert_img2;
    }

    public void setDayno(int dayno) {
        this.dayno = dayno;
    }

    public void setIs_set_user_info(int is_set_user_info) {
        this.is_set_user_info = is_set_user_info;
    }

    public void setIs_user_scheme(int is_user_scheme) {
        this.is_user_scheme = is_user_scheme;
    }

    public void setMeal_scheme_list(List<PlanBriefEntity> meal_scheme_list) {
        this.meal_scheme_list = meal_scheme_list;
    }

    public void setTopScheme(PlanDetailEntity topScheme) {
        this.topScheme = topScheme;
    }

    public void setUser_kCal_msg(String user_kCal_msg) {
        this.user_kCal_msg = user_kCal_msg;
    }
}
