/*
 * Declares callbacks for a subject screen: two price lists, banner jump entries, gyms, cities, a
 * buy code, title, city and bottom images. Query success and failure carry no arguments, and
 * getPrivatePriceSuccess is a second argument-free success signal.
 */
package com.kk.user.presentation.course.offline.view;

import com.kk.user.entity.JumpEntity;
import com.kk.user.presentation.course.offline.model.GymsEntity;
import com.kk.user.presentation.course.offline.model.PricesEntity;
import com.kk.user.presentation.course.offline.model.SubjectCodeEntity;

import java.util.List;

public interface CourseSubjectView {

    void querySubjectSuccess();

    void querySubjectFaild();

    void setCourseList(List<PricesEntity> offPrice);

    void setOtherCourse(List<PricesEntity> kkPrice);

    void setBanner(List<JumpEntity> banner);

    void setGymList(List<GymsEntity> gyms);

    void setCityList(List<String> cityList);

    void setBuyCode(SubjectCodeEntity data);

    void setTitle(String title);

    void setCity(String city);

    void setBottomImages(List<String> imagesSrc);

    void getPrivatePriceSuccess();
}
