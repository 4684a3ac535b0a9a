/*
 * One report entry, declared as an HttpResponse subclass. It has public fields for ids, names, a
 * score string, a calorie count, a picture object from the discovery model and two boolean flags,
 * and no logic.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.HttpResponse;
import com.kk.user.presentation.discovery.model.TopicPicsEntity;

public class MyReportItemEntity extends HttpResponse{

    public long user_report_id;
    public String h5_url;
    public String report_score;
    public int train_calorie;
    public String subject_show_pic;
    public String subject_name;
    public long classes_id;
    public long classes_sequence;
    public String classes_date;
    public String uuid;
    public long subject_show_id;
    public TopicPicsEntity subject_show_pic_object;
    public boolean hasUserCommented;
    public int version;
    public boolean sample;
}
