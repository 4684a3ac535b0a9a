/*
 * Callbacks that CourseDetailPresenter uses to deliver the fat-loss page, as implemented by
 * ReduceFatFragment.
 */
package com.kk.user.presentation.store.view;

import com.kk.user.presentation.store.model.ResponseReduceFatEntity;

import java.util.List;

public interface ReduceFatView {
    void onGetReduceFatFaild();

    void setBanner(List<ResponseReduceFatEntity.TopPicsBean> list);

    void setResetLayout(ResponseReduceFatEntity responseReduceFatEntity);
}
