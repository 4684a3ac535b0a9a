/*
 * Callbacks to refresh weight info, set the phase's initial weight, or show the target dialog.
 */
package com.kk.user.presentation.personal.view;

import com.kk.user.presentation.personal.model.ResponseWeightInfoEntity;

public interface WeightInfoView {


    void onRefreshUI(ResponseWeightInfoEntity result);
    void onSetPhaseInitWeight();
    void onShowSetTargetDialog();

}
