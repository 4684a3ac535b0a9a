/*
 * Declares what a course code screen receives: rule entities for Q&A and info, a name, service
 * hints, a double price, an int buy amount, a top picture string and a special package. Success
 * carries the full response entity and failure carries no argument.
 */
package com.kk.user.presentation.course.offline.view;

import com.kk.user.presentation.course.offline.model.ResponseCourseCodeEntity;
import com.kk.user.presentation.course.offline.model.SpeciaPackageEntity;
import com.kk.user.presentation.course.offline.model.SubjectCodeRuleEntity;

import java.util.List;

/**
 * 线下课 precode
 */

public interface CourseCodeView {
    void setQa(SubjectCodeRuleEntity qa);

    void setCodeName(String name);

    void setServiceHints(List<String> hints);

    void setCodePrice(double price);

    void setBuyAmount(int amount);

    void setCodeInfo(List<SubjectCodeRuleEntity> infos);

    void setTopPic(String codeUrl);

    void getCourseCodeSuccess(ResponseCourseCodeEntity responseCourseCodeEntity);

    void getCourseCodeFaild();

    void setSpecialPackage(SpeciaPackageEntity code);
}
