/*
 * Delivers practice records together with a success flag, or a failure description string.
 */
package com.kk.user.presentation.me.view;

import com.kk.user.presentation.me.model.ResponsePracticeRecordEntity;

public interface PracticeDataCenterView {
    void onGetDataCenterOk(boolean isSuccessed, ResponsePracticeRecordEntity entity);

    void onGetDataCenterFail(String des);
}
