/*
 * Callbacks a course-purchase list screen receives: a load error, the course entries, and the
 * title pictures.
 */
package com.kk.user.presentation.store.view;

import com.kk.user.entity.JumpEntity;
import com.kk.user.presentation.store.model.ResponseCourseBuyListEntity;

import java.util.List;

public interface CourseBuyListView {
    void courseDateError();

    void courseListBean(List<ResponseCourseBuyListEntity.CourseListBean> list);

    void titlePicsBean(List<JumpEntity> list);
}
