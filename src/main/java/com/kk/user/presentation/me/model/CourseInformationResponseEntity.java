/*
 * Response with a class's name, time, date, people, pictures, report, gym and finished flag.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.HttpResponse;
import com.kk.user.presentation.course.offline.model.GymsEntity;

public class CourseInformationResponseEntity extends HttpResponse {

    public String name;
    public String subject_time;
    public String subject_date;
    public String people;
    public String train_pic;
    public CourseReportEntity report;
    public String user_subject_uuid;
    /**
     * Here classes_id is a String, while the requests send it as a long.
     */
    public String classes_id;
    public boolean is_over;
    public String subject_show_avatar;
    public GymsEntity gym;
}
