/*
 * Callbacks the video detail screen implements to receive course details, attendee avatars and
 * count, action lists, topic pages, add or delete results, and load failures. Each kind of failure
 * has its own method, so callers report video detail, action and topic errors separately.
 */
package com.kk.user.presentation.course.online.view;

import com.kk.player.services.structure.entity.CourseAction;
import com.kk.user.presentation.course.online.model.CourseUsersEntity;
import com.kk.user.presentation.course.online.model.OnlineCourseEntity;
import com.kk.user.presentation.course.online.model.PrivateSubjectEntity;
import com.kk.user.presentation.discovery.model.TopicEntity;

import java.util.List;

public interface VideoDetailView {

    void setTopicList(List<TopicEntity> entities, boolean hasNext);

    void deleteCourseSuccess();

    void addCourseSuccess();

    void getVideoDetailFaild();

    void getVideoActionFaild();

    void getTopicListFaild();

    void setTime(String time);

    void setAttendUserPic(List<CourseUsersEntity> courseUsersEntities);

    void setOtherDetail(OnlineCourseEntity courseEntity);

    void setCustomDetail(PrivateSubjectEntity subjectEntity);

    void setThreeDot(boolean hasKkSchool);

    void setStatus(int status);

    void setButtonText(String text);

    void setActions(List<CourseAction> courseActions);

    void setAttendNumer(String attend_member_count);
}
