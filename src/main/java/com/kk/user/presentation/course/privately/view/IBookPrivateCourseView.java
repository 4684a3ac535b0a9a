/*
 * Screen callbacks for booking a private class. A caller fills in the cities, gyms, dates, date
 * names, classes, start times and an introduce URL, reports empty results through setNoClass and
 * setNoStartTime, and hands back the subscribe result.
 */
package com.kk.user.presentation.course.privately.view;

import com.kk.user.presentation.course.offline.model.GymsEntity;
import com.kk.user.presentation.course.privately.model.PrivateCourseDateEntity;
import com.kk.user.presentation.course.privately.model.ResponsePrivateCourseEntity;
import com.kk.user.presentation.course.privately.model.ResponsePrivateCourseSubscribeEntity;
import java.util.List;

public interface IBookPrivateCourseView {

    void setAvailableStartTime(List<ResponsePrivateCourseEntity.SubjectsEntity> availableStartTime);

    void setButtonHint(ResponsePrivateCourseSubscribeEntity entity);

    void setCity(String city);

    void setCityList(List<String> cityList);

    void setClasses(List<ResponsePrivateCourseEntity.SubjectsEntity> classEntities);

    void setDateNames(List<String> dateNames);

    void setDates(List<PrivateCourseDateEntity> dateList);

    void setGyms(List<GymsEntity> gymsList);

    void setIntroduce(String url);

    /**
     * setNoClass is given a message to show, while setNoStartTime takes no arguments.
     */
    void setNoClass(String message);

    void setNoStartTime();

    void showLoadingDialog(String message);

    void subscribeResult(ResponsePrivateCourseSubscribeEntity contentEntity);
}
