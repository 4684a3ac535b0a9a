/*
 * Callbacks for a reward screen that receive the reward list and a withdraw result, each paired
 * with a failure callback that carries a message.
 */
package com.kk.user.presentation.me.view;

import com.kk.user.presentation.me.model.ResponseRewardListEntity;
import com.kk.user.presentation.me.model.ResponseRewardWithdrawEntity;

public interface RewardView {
  void onRewardListResponse(ResponseRewardListEntity response);

  void onRewardListResponseError(String message);

  void onRewardGetSuccess(ResponseRewardWithdrawEntity response);

  void onRewardGetFail(String message);
}
