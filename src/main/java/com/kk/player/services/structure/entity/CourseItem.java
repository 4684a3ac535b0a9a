/*
 * Plain data holder with public mutable fields, built either empty or through one constructor that
 * takes every field.
 */
package com.kk.player.services.structure.entity;

/**
 * 播放器使用的课程数据，由课程接口返回的 CourseItem1 构建，交给 PlayerSectionController 拆分。
 */
public class CourseItem {
    public long calorie;
    public String courseCode; //v1课程CODE
    public String courseCodev2Str; //v2课程CODE
    public String course_circle_id;
    public String description; //课程介绍
    public String descriptionVideo;  //课程介绍
    public long id; //课程id
    public String music;  //背景音乐
    public String name; //课程名字
    public String pic; //图片
    public int type; //课程类型
    public String video;  //背景视频
    /**
     * courseJSON and courseJSONv3 are independent fields, each filled from its own constructor
     * argument.
     */
    public CourseInfo courseJSON;
    public CourseInfo courseJSONv3;
    public String target_bodys;
    public String difficulty_level;

    /**
     * Leaves every field at its default: references null, numbers 0.
     */
    public CourseItem() {
    }

    /**
     * Assigns each of the 16 arguments to the field of the same name. Several adjacent parameters
     * are Strings, so two swapped arguments still compile and silently land in the wrong fields.
     */
    public CourseItem(long calorie, String courseCode, String courseCodev2Str, String course_circle_id,
                      String description, String descriptionVideo, long id, String music, String name,
                      String pic, int type, String video, CourseInfo courseJSON, CourseInfo courseJSONv3,
                      String target_bodys, String difficulty_level) {
        this.calorie = calorie;
        this.courseCode = courseCode;
        this.courseCodev2Str = courseCodev2Str;
        this.course_circle_id = course_circle_id;
        this.description = description;
        this.descriptionVideo = descriptionVideo;
        this.id = id;
        this.music = music;
        this.name = name;
        this.pic = pic;
        this.type = type;
        this.video = video;
        this.courseJSON = courseJSON;
        this.courseJSONv3 = courseJSONv3;
        this.target_bodys = target_bodys;
        this.difficulty_level = difficulty_level;
    }
}
