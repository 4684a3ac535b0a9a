/*
 * Callbacks for loading the user's private classes: a list on success, and no data on failure.
 */
package com.kk.user.presentation.course.privately.view;

import com.kk.user.presentation.course.privately.model.ResponsePrivateCourseEntity;
import java.util.List;

public interface IMyPrivateCourseView {

    void failed();

    void success(List<ResponsePrivateCourseEntity.SubjectsEntity> subjectsEntities);
}
