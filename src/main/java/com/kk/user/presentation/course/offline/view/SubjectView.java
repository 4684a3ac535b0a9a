package com.kk.user.presentation.course.offline.view;

import com.kk.user.presentation.course.offline.model.PricesEntity;

import java.util.List;

public interface SubjectView {

    void querySubjectSuccess();

    void querySubjectFaild();

    /**
     * The main price list; setOtherCourse fills the second list.
     */
    void setCourseList(List<PricesEntity> offPrices);

    void setOtherCourse(List<PricesEntity> otherPrices);


    void setRemaindMsg(String remaindMsg);
}
