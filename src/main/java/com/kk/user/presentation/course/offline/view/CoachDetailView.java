/*
 * Declares setters a coach detail screen implements for name, intro, the avar string, a float star
 * rating and tags, plus loading and success callbacks.
 */
package com.kk.user.presentation.course.offline.view;

import com.kk.user.presentation.course.offline.model.TagEntity;

import java.util.List;

/**
 * 教练详情
 */

public interface CoachDetailView {


    void showLoadingView(String text);

    void setCoachName(String coachName);

    void setCoachIntro(String intro);

    void setCoachAvar(String avar);

    void setCoachStars(float fiveStart);

    void setTags(List<TagEntity> tagList);

    void getCoachDetailSuccess();
}
