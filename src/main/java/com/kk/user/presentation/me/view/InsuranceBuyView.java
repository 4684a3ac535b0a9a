/*
 * Reports an insurance purchase result as a SubmitEntity, or an error message.
 */
package com.kk.user.presentation.me.view;

import com.kk.user.entity.SubmitEntity;

public interface InsuranceBuyView {
    void onBuyInsuranceOk(SubmitEntity submitEntity);

    void onGetDataError(String msg);
}
