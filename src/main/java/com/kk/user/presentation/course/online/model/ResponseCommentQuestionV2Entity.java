/*
 * HTTP response for course comment questions. It has a default comment, the question list, a coach
 * id, a score report, tags and hint strings. Question and report data sit in static nested types.
 * Only ReportBean implements Serializable, so it can be passed on alone without the response.
 */
package com.kk.user.presentation.course.online.model;

import com.kk.http.base.HttpResponse;

import java.io.Serializable;
import java.util.List;

public class ResponseCommentQuestionV2Entity extends HttpResponse {

  private String default_comment;

  private List<CommentBean> comment;

  private String coach_id;

  private ReportBean report;

  private List<CommentTagEntity> tags;

  /**
   * Public field with no getter or setter, unlike the other fields.
   */
  public List<String> hints;

  public String getDefault_comment() {
    return default_comment;
  }

  /**
   * Returns this so calls can be chained. None of the other setters here do that.
   */
  public ResponseCommentQuestionV2Entity setDefault_comment(String default_comment) {
    this.default_comment = default_comment;
    return this;
  }

  public List<CommentBean> getComment() {
    return comment;
  }

  public String getCoach_id() {
    return coach_id;
  }

  public ReportBean getReport() {
    return report;
  }

  public List<CommentTagEntity> getTags() {
    return tags;
  }

  public void setComment(List<CommentBean> comment) {
    this.comment = comment;
  }

  public void setCoach_id(String coach_id) {
    this.coach_id = coach_id;
  }

  public void setReport(ReportBean report) {
    this.report = report;
  }

  public void setTags(List<CommentTagEntity> tags) {
    this.tags = tags;
  }

  /**
   * Static nested type with one question, its id and a default mark.
   */
  public static class CommentBean {

    private String question;

    private String question_id;

    /**
     * An int, so it is 0 when the response leaves it unset.
     */
    private int default_mark;

    public int getDefault_mark() {
      return default_mark;
    }

    public String getQuestion() {
      return question;
    }

    public String getQuestion_id() {
      return question_id;
    }

    public void setDefault_mark(int default_mark) {
      this.default_mark = default_mark;
    }

    public void setQuestion(String question) {
      this.question = question;
    }

    public void setQuestion_id(String question_id) {
      this.question_id = question_id;
    }
  }

  /**
   * 评分报告
   */
  public static class ReportBean implements Serializable {

    /**
     * Every ReportBean field is a String, including score and calorie, so callers must parse them
     * before doing math.
     */
    private String name;

    private String avatar;

    private String classes_time;

    private String score;

    private String calorie;

    public String getAvatar() {
      return avatar;
    }

    public String getCalorie() {
      return calorie;
    }

    public String getClasses_time() {
      return classes_time;
    }

    public String getName() {
      return name;
    }

    public String getScore() {
      return score;
    }


    public void setAvatar(String avatar) {
      this.avatar = avatar;
    }

    public void setCalorie(String calorie) {
      this.calorie = calorie;
    }

    public void setClasses_time(String classes_time) {
      this.classes_time = classes_time;
    }

    public void setName(String name) {
      this.name = name;
    }

    public void setScore(String score) {
      this.score = score;
    }
  }
}
