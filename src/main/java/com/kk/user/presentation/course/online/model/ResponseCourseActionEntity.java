/*
 * HTTP response with the fields of one course action. Every field is public with no accessors. Ids
 * and calorie are numbers, while video_duration and difficulty_level are strings.
 */
package com.kk.user.presentation.course.online.model;

import com.kk.http.base.HttpResponse;

public class ResponseCourseActionEntity extends HttpResponse {

    public long id;

    public String name;
    public String description;
    public String descriptionVideo;
    public String pic;
    public String music;
    public String video;
    public String courseCode;
    public String courseCodev2Str;
    public String apparatus;
    public int calorie;
    public String video_duration;
    public String difficulty_level;
    public String course_circle_id;
    /**
     * Null until it is assigned.
     */
    public OnlineCourseInfoEntity courseJSONv3;
}
