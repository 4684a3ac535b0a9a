/*
 * HTTP response carrying two lists: catalogs, each with an id, name, course count and two avatar
 * URLs, and recommended courses. Each list is null until set. Nothing sorts or filters it.
 */
package com.kk.user.presentation.course.online.model;

import com.kk.http.base.HttpResponse;

import java.util.List;

public class RecomCoursesEntity extends HttpResponse {

  private List<CatalogsBean> catalogs;
  private List<PracticeCoursesEntity> recommend_courses;

  public List<CatalogsBean> getCatalogs() {
    return catalogs;
  }

  public List<PracticeCoursesEntity> getRecommend_courses() {
    return recommend_courses;
  }

  public void setCatalogs(List<CatalogsBean> catalogs) {
    this.catalogs = catalogs;
  }

  public void setRecommend_courses(List<PracticeCoursesEntity> recommend_courses) {
    this.recommend_courses = recommend_courses;
  }

  /**
   * Static nested type, so it can be created without an outer response instance.
   */
  public static class CatalogsBean {
    private int id;
    private String name;
    /**
     * A String rather than an int, so a count must be parsed before it is compared.
     */
    private String course_count;
    private String avatar_new;
    /**
     * Separate from avatar_new. Neither getter falls back to the other.
     */
    private String avatar;

    public String getAvatar() {
      return avatar;
    }

    public String getAvatar_new() {
      return avatar_new;
    }

    public String getCourse_count() {
      return course_count;
    }

    public int getId() {
      return id;
    }

    public String getName() {
      return name;
    }

    public void setAvatar(String avatar) {
      this.avatar = avatar;
    }

    public void setAvatar_new(String avatar_new) {
      this.avatar_new = avatar_new;
    }

    public void setCourse_count(String course_count) {
      this.course_count = course_count;
    }

    public void setId(int id) {
      this.id = id;
    }

    public void setName(String name) {
      this.name = name;
    }
  }
}
