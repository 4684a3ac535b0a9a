/*
 * A request for the course summary. It passes the URL, method and listener to BaseRequest and
 * keeps seven string values as public fields.
 */
package com.kk.user.presentation.course.online.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

/**
 * 生成课程总结  统计当前课程的数据进行的一个API请求
 */
public class CourseSummaryRequest extends BaseRequest {
    public String course_name;
    /**
     * summary_json is taken as an already-built string; nothing in this class builds or checks it.
     */
    public String summary_json;
    public String sport_type;
    public String course_code;
    public String classes_id;
    public String classes_times;
    public String user_difficulty;//设置的课程等级
    /**
     * The values are stored as given, with no null or format checks, so sport_type and
     * classes_times must already be strings.
     */
    public CourseSummaryRequest(String actionUrl, int method, HttpDataListener listener,
                                final String course_name,
                                final String summary_json,
                                final String sport_type,
                                final String course_code,
                                final String classes_id,
                                final String classes_times,
                                final String user_difficulty){
        super(actionUrl, method, listener);
        this.course_name = course_name;
        this.summary_json = summary_json;
        this.sport_type = sport_type;
        this.course_code = course_code;
        this.classes_id = classes_id;
        this.classes_times = classes_times;
        this.user_difficulty = user_difficulty;
    }
}
