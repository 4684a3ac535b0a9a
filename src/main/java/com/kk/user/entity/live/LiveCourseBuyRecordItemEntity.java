/*
 * One purchase record kept as strings: raw and display forms of its times, then the item* fields
 * for row titles and content. allDaysString is initialized, so it reads non-null before any
 * assignment.
 */
package com.kk.user.entity.live;

public class LiveCourseBuyRecordItemEntity {
  public String createTime;
  public String createTimeString;
  public String endDate;
  public String endDateString;
  public String id;
  public String name;
  public String subjectType;
  public String orderType;



    public  String itemCreateTimeContent;
  public String itemCreateTimeTitle;
  public String itemExpireTimeContent;
  public String itemExpireTimeTitle;
  public String itemUrl;
  public String allDaysString="";
}
