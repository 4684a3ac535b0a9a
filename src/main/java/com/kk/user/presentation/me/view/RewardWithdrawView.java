/*
 * Pairs success and failure callbacks for three operations: loading reward details, binding Wx,
 * and withdrawing.
 */
package com.kk.user.presentation.me.view;

import com.kk.user.presentation.me.model.ResponseRewardDetailsEntity;
import com.kk.user.presentation.me.model.ResponseRewardWithdrawEntity;

public interface RewardWithdrawView {
    void onRewardDetailsSuccess(ResponseRewardDetailsEntity data);
    void onRewardDetailsFail(String message);

    /**
     * On a successful bind, the nickname and head image URL arrive as plain strings rather than as
     * a response entity.
     */
    void onBindWxSuccess(String nickname, String headimgurl);
    void onBindWxFail(String message);

    void onWithdrawSuccess(ResponseRewardWithdrawEntity data);
    void onWithdrawFail(String message);
  
}
