/*
 * Response listing resource entries. Most fields are AppResourceEntity, voicesSetting is an
 * AppVoiceResourceEntity, zhifang is an AppResourceLostWeightInfoEntity, and version and localtime
 * are longs. Every field has a plain getter and setter with no checks, and toString gives a
 * one-line dump of most of them.
 */
package com.kk.user.presentation.login.model;

import com.kk.http.base.HttpResponse;
import com.kk.user.entity.AppResourceEntity;
import com.kk.user.entity.AppResourceLostWeightInfoEntity;

public class ResponseResourceEntity extends HttpResponse {

    /**
     * Object-typed entries stay null until set, so callers of getters such as getApp_share must
     * handle null.
     */
    private AppResourceEntity app_share;
    /**
     * AppVoiceResourceEntity needs no import because it lives in this same package; this is the
     * only field of that type.
     */
    private AppVoiceResourceEntity voicesSetting;
    private AppResourceEntity consumeSubjectCodeResource;
    private AppResourceEntity myClassesResource;
    private AppResourceEntity myOrderCourseResource;
    private AppResourceEntity myOrderGoodsResource;
    /**
     * zhifang is the only field typed AppResourceLostWeightInfoEntity, and it is not printed by
     * toString.
     */
    private AppResourceLostWeightInfoEntity zhifang;
    /**
     * myClassesResource_new is a separate field from myClassesResource, with its own getter and
     * setter; setting one leaves the other untouched.
     */
    private AppResourceEntity myClassesResource_new;
    private AppResourceEntity onlineTrainTopicSampleResource;
    private AppResourceEntity sportReportResource;
    private AppResourceEntity personal;
    private AppResourceEntity runReportResource;
    private AppResourceEntity coupon;
    private AppResourceEntity myPrivateCardTradeObject;
    /**
     * Primitive long, so version is 0 until set; the request type in this package sends version as
     * a String, while here it is a number.
     */
    private long version;
    /**
     * localtime is likewise a primitive long that defaults to 0.
     */
    private long localtime;

    public AppResourceEntity getApp_share() {
        return app_share;
    }

    public AppResourceEntity getConsumeSubjectCodeResource() {
        return consumeSubjectCodeResource;
    }

    public AppResourceEntity getCoupon() {
        return coupon;
    }

    public long getLocaltime() {
        return localtime;
    }

    public AppResourceEntity getMyClassesResource() {
        return myClassesResource;
    }

    public AppResourceEntity getMyClassesResource_new() {
        return myClassesResource_new;
    }

    public AppResourceEntity getMyOrderCourseResource() {
        return myOrderCourseResource;
    }

    public AppResourceEntity getMyOrderGoodsResource() {
        return myOrderGoodsResource;
    }

    public AppResourceEntity getMyPrivateCardTradeObject() {
        return myPrivateCardTradeObject;
    }

    public AppResourceEntity getOnlineTrainTopicSampleResource() {
        return onlineTrainTopicSampleResource;
    }

    public AppResourceEntity getPersonal() {
        return personal;
    }

    public AppResourceEntity getRunReportResource() {
        return runReportResource;
    }

    public AppResourceEntity getSportReportResource() {
        return sportReportResource;
    }

    public long getVersion() {
        return version;
    }

    public AppVoiceResourceEntity getVoicesSetting() {
        return voicesSetting;
    }

    public AppResourceLostWeightInfoEntity getZhifang() {
        return zhifang;
    }

    public void setApp_share(AppResourceEntity app_share) {
        this.app_share = app_share;
    }

    public void setConsumeSubjectCodeResource(AppResourceEntity consumeSubjectCodeResource) {
        this.consumeSubjectCodeResource = consumeSubjectCodeResource;
    }

    public void setCoupon(AppResourceEntity coupon) {
        this.coupon = coupon;
    }

    public void setLocaltime(long localtime) {
        this.localtime = localtime;
    }

    public void setMyClassesResource(AppResourceEntity myClassesResource) {
        this.myClassesResource = myClassesResource;
    }

    public void setMyClassesResource_new(AppResourceEntity myClassesResource_new) {
        this.myClassesResource_new = myClassesResource_new;
    }

    public void setMyOrderCourseResource(AppResourceEntity myOrderCourseResource) {
        this.myOrderCourseResource = myOrderCourseResource;
    }

    public void setMyOrderGoodsResource(AppResourceEntity myOrderGoodsResource) {
        this.myOrderGoodsResource = myOrderGoodsResource;
    }

    public void setMyPrivateCardTradeObject(AppResourceEntity myPrivateCardTradeObject) {
        this.myPrivateCardTradeObject = myPrivateCardTradeObject;
    }

    public void setOnlineTrainTopicSampleResource(AppResourceEntity onlineTrainTopicSampleResource) {
        this.onlineTrainTopicSampleResource = onlineTrainTopicSampleResource;
    }

    public void setPersonal(AppResourceEntity personal) {
        this.personal = personal;
    }

    public void setRunReportResource(AppResourceEntity runReportResource) {
        this.runReportResource = runReportResource;
    }

    public void setSportReportResource(AppResourceEntity sportReportResource) {
        this.sportReportResource = sportReportResource;
    }

    /**
     * Stores the value as given; no comparison with any earlier version takes place here.
     */
    public void setVersion(long version) {
        this.version = version;
    }

    public void setVoicesSetting(AppVoiceResourceEntity voicesSetting) {
        this.voicesSetting = voicesSetting;
    }

    public void setZhifang(AppResourceLostWeightInfoEntity zhifang) {
        this.zhifang = zhifang;
    }

    @Override
    public String toString() {
        // Concatenates the fields in declaration order, skipping zhifang and
        // myClassesResource_new. Each object is rendered by its own toString, and a null field
        // prints as the text null; for example, with only version 3 set, the output contains
        // app_share=null and ends with version=3, localtime=0}.
        return "ResponseResourceEntity{" +
                "app_share=" + app_share +
                ", voicesSetting=" + voicesSetting +
                ", consumeSubjectCodeResource=" + consumeSubjectCodeResource +
                ", myClassesResource=" + myClassesResource +
                ", myOrderCourseResource=" + myOrderCourseResource +
                ", myOrderGoodsResource=" + myOrderGoodsResource +
                ", onlineTrainTopicSampleResource=" + onlineTrainTopicSampleResource +
                ", sportReportResource=" + sportReportResource +
                ", personal=" + personal +
                ", runReportResource=" + runReportResource +
                ", coupon=" + coupon +
                ", myPrivateCardTradeObject=" + myPrivateCardTradeObject +
                ", version=" + version +
                ", localtime=" + localtime +
                '}';
    }
}
