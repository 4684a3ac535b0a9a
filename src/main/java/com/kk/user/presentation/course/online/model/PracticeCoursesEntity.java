/*
 * Plain data holder for a practice course, with getters and setters for each field and no checks.
 * It is used as a list element in RecomCoursesEntity and ResponseExclusiveCourseEntity.
 */
package com.kk.user.presentation.course.online.model;

import com.kk.user.entity.ShareEntity;

public class PracticeCoursesEntity {
  private String name;
  private String apparatus;
  /**
   * Held as a String, not a number, so callers must parse it before doing any arithmetic.
   */
  private String duration;
  /**
   * Int with no named values in the shown code. It starts at 0 until set.
   */
  private int status;
  private int difficulty_number;
  private int enroll_number;
  private String course_code;
  /**
   * There are two picture URL fields, and each one is read and written separately. Neither falls
   * back to the other.
   */
  private String app_pic_url;
  private String app_pic_url_new;
  private String target_bodys;
  private String video_url;
  private String course_circle_id;
  /**
   * Defaults to false, so a course whose data never sets it reads as not joined.
   */
  private boolean has_join = false;

  /**
   * Null until setShare is called. Callers should check before using it.
   */
  private ShareEntity share;

  public String getApp_pic_url() {
    return app_pic_url;
  }

  public String getApp_pic_url_new() {
    return app_pic_url_new;
  }

  public String getApparatus() {
    return apparatus;
  }

  public String getCourse_circle_id() {
    return course_circle_id;
  }

  public String getCourse_code() {
    return course_code;
  }

  public int getDifficulty_number() {
    return difficulty_number;
  }

  public String getDuration() {
    return duration;
  }

  public int getEnroll_number() {
    return enroll_number;
  }

  public String getName() {
    return name;
  }

  public ShareEntity getShare() {
    return share;
  }

  public int getStatus() {
    return status;
  }

  public String getTarget_bodys() {
    return target_bodys;
  }

  public String getVideo_url() {
    return video_url;
  }

  /**
   * The boolean getter uses the "is" prefix with the field name, unlike the get* accessors.
   */
  public boolean isHas_join() {
    return has_join;
  }

  public void setApp_pic_url(String app_pic_url) {
    this.app_pic_url = app_pic_url;
  }

  public void setApp_pic_url_new(String app_pic_url_new) {
    this.app_pic_url_new = app_pic_url_new;
  }

  public void setApparatus(String apparatus) {
    this.apparatus = apparatus;
  }

  public void setCourse_circle_id(String course_circle_id) {
    this.course_circle_id = course_circle_id;
  }

  public void setCourse_code(String course_code) {
    this.course_code = course_code;
  }

  public void setDifficulty_number(int difficulty_number) {
    this.difficulty_number = difficulty_number;
  }

  public void setDuration(String duration) {
    this.duration = duration;
  }

  public void setEnroll_number(int enroll_number) {
    this.enroll_number = enroll_number;
  }

  public void setHas_join(boolean has_join) {
    this.has_join = has_join;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setShare(ShareEntity share) {
    this.share = share;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public void setTarget_bodys(String target_bodys) {
    this.target_bodys = target_bodys;
  }

  public void setVideo_url(String video_url) {
    this.video_url = video_url;
  }
}
