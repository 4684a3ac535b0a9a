/*
 * Receives a page of step records with a refresh flag, or the error message on failure.
 */
package com.kk.user.equip.callback;

import com.kk.user.presentation.equip.model.StepRecordEntity;

public interface StepRecordListener {

    void getStepRecordSuccess(boolean isRefresh,StepRecordEntity model);

    void getStepRecordFaild(String msg);

}
