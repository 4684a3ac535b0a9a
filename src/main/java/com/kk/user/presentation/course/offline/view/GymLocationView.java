/*
 * Declares setters a gym location screen uses: a title, banner strings, gym name, location and
 * description texts with their titles, the gym entity, coach entities and a loading message.
 */
package com.kk.user.presentation.course.offline.view;

import com.kk.user.presentation.course.offline.model.CoachEntity;
import com.kk.user.presentation.course.offline.model.GymsEntity;

import java.util.List;

public interface GymLocationView {
    void setTitle(String title);

    void setBanner(List<String> banners);

    void setGymName(String gymName);

    void setGymLoactionTitle(String title);

    void setGymLoaction(String location);

    void setGymLoactionDecTitle(String decTitle);

    void setGymLoactionDec(String dec);

    void setLocation(GymsEntity mGynsEntity);

    void setCoachInfo(List<CoachEntity> coachInfos);

    void showLoadingView(String text);
}
