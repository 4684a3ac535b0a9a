/*
 * Receives heart rate pages with a first-page flag, list errors, and separate bare success and
 * failure signals.
 */
package com.kk.user.equip.callback;

import com.kk.user.presentation.equip.model.HeartRateEntity;

public interface HeartRateListener {

    void getHeartListSuccess(boolean isRefresh,HeartRateEntity model);

    void getHeartListFaild(String msg);

    void onSuccess();

    void onFailed();

}
