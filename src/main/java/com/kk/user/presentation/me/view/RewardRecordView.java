/*
 * Delivers one page of reward records with a flag for whether more pages exist, or an error
 * message.
 */
package com.kk.user.presentation.me.view;

import com.kk.user.presentation.me.model.RewardRecordResponseEntity;

public interface RewardRecordView {
    void onGetRewardsRecordOk(boolean isHasNextPage,RewardRecordResponseEntity rewardRecordResponseEntity);
    void onGetDataError(String msg);
}
