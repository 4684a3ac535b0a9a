package com.kk.user.presentation.course.offline.model;

/**
 * 课程表中某一天的一节课。
 */
public class LittleClassesEntity implements java.io.Serializable {
    public String classes_id;          // 课程id
    public String user_classes_id;     // 用户预约的课程id
    public String user_subject_uuid;   // 用户购买的课程uuid
    public String subject_show_id;     // 课程展示id
    public String subject_show_name;   // 课程名称
    public String classes_time;        // 上课时间
    public int status;                 // 0:已预约 1:已完成 2:缺勤
    public String adjust;              // 调课按钮文字，为空时不能调课
    public boolean is_personal;        // 是否私教课
}
