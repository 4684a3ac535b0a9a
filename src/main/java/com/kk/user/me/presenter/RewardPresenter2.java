/*
 * Loads a reward list and claims one reward, reporting to a RewardView that may be null. Request
 * code 1 is the list and 2 is the claim; both the success and error callbacks dispatch on that
 * code. A response whose submit flag is false goes to the same view method as a request error,
 * carrying the response's reason. Tasks are created lazily and released in destroy, after which
 * responses are ignored.
 */
package com.kk.user.me.presenter;

import android.os.Handler;

import androidx.annotation.Nullable;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.me.model.ResponseRewardListEntity;
import com.kk.user.presentation.me.model.ResponseRewardWithdrawEntity;
import com.kk.user.presentation.me.model.RewardDetailsRequestEntity;
import com.kk.user.presentation.me.view.RewardView;
import com.kk.user.request.RewardListCall;
import com.kk.user.request.RewardWithdrawFetcher;

/**
 * 说明: 奖学金
 */

public class RewardPresenter2 extends BasePresenter implements HttpDataListener {
    private RewardListCall rewardListTask;
    private RewardWithdrawFetcher rewardGetTask;
    /**
     * Nullable because destroy clears it; both callbacks check it before use.
     */
    @Nullable
    private RewardView view;

    public RewardPresenter2(@Nullable RewardView v) {
        view = v;
        Handler uiHandler = new Handler();
    }

    @Override
    public void destroy() {
        // Both tasks are unsubscribed here; they are then nulled so a later call
        // builds a new one.
        super.destroy();
        if (rewardListTask != null) {
            rewardListTask.unSubscribe(mTag);
            rewardListTask = null;
        }
        if (rewardGetTask != null) {
            rewardGetTask.unSubscribe(mTag);
            rewardGetTask = null;
        }
        view = null;

    }

    public void getRewardList() {
        // The task is reused across calls; code 1 routes its response to the list branch of each
        // callback.
        if (rewardListTask == null) {
            rewardListTask = new RewardListCall();
        }
        rewardListTask.execute(new BaseRequest(mTag, 1, this));
    }

    @Override
    public void onDataError(int requestCode, String reason) {
        if (view == null) {
            return;
        }
        // requestCode matches the code set when the request was built: 1 in getRewardList, 2 in
        // rewardGet.
        switch (requestCode) {
            case 1:
                view.onRewardListResponseError(reason);
                break;
            case 2:
                view.onRewardGetFail(reason);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDataReady(HttpResponse entity) {
        if (view == null) {
            return;
        }
        switch (entity.requestCode) {
            case 1:
                ResponseRewardListEntity listResponseEntity = (ResponseRewardListEntity) entity;
                // With submit false the server answered without success, and its reason is shown
                // as a list error.
                if (listResponseEntity.submit) {
                    view.onRewardListResponse(listResponseEntity);
                } else {
                    view.onRewardListResponseError(listResponseEntity.reason);
                }
                break;
            case 2:
                ResponseRewardWithdrawEntity withdrawResponseEntity = (ResponseRewardWithdrawEntity) entity;
                if (withdrawResponseEntity.submit) {
                    view.onRewardGetSuccess(withdrawResponseEntity);
                } else {
                    view.onRewardGetFail(withdrawResponseEntity.reason);
                }
                break;
            default:
                break;
        }
    }

    /**
     * scholarshipId and receiveType go into the request entity under code 2; success reaches
     * onRewardGetSuccess and failure reaches onRewardGetFail.
     */
    public void rewardGet(int scholarshipId,String receiveType) {

        if (rewardGetTask == null) {
            rewardGetTask = new RewardWithdrawFetcher();
        }
        rewardGetTask.execute(new RewardDetailsRequestEntity(mTag, 2, this, scholarshipId,receiveType));
    }
}
