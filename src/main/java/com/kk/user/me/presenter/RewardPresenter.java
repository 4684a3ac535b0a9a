/*
 * Loads reward details (request 1), submits a reward withdrawal (request 2) and runs a Wx bind
 * request from a wxCode (request 1889). Each task is created on first use, and its replies are
 * routed back by request code to an optional RewardWithdrawView. For codes 1 and 2, a reply that
 * reaches onDataReady still counts as failed unless its submit flag is true; in that case the
 * reply's reason goes to the failure callback. destroy() unsubscribes all three tasks and clears
 * the view, after which every reply is dropped.
 */
package com.kk.user.me.presenter;

import androidx.annotation.Nullable;

import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.user.base.BasePresenter;
import com.kk.user.entity.live.WithDrawBindToWxRequestEntity;
import com.kk.user.entity.live.WithDrawBindWxResponseEntity;
import com.kk.user.presentation.me.model.ResponseRewardDetailsEntity;
import com.kk.user.presentation.me.model.ResponseRewardWithdrawEntity;
import com.kk.user.presentation.me.model.RewardDetailsRequestEntity;
import com.kk.user.presentation.me.view.RewardWithdrawView;
import com.kk.user.request.RewardDetailsCall;
import com.kk.user.request.RewardWithdrawFetcher;
import com.kk.user.request.WithDrawBindWxFetcher;

public class RewardPresenter extends BasePresenter implements HttpDataListener {

    /**
     * The view may be null; every callback then returns without doing anything.
     */
    public RewardPresenter(@Nullable RewardWithdrawView view) {
        this.view = view;
    }

    private RewardWithdrawFetcher rewardWithdrawTask;
    
    /**
     * A withdrawal uses code 2 and reuses RewardDetailsRequestEntity, carrying the reward id and
     * receive type.
     */
    public void rewardWithdraw(int rewardId, String receiveType) {
        if (rewardWithdrawTask == null) {
            rewardWithdrawTask = new RewardWithdrawFetcher();
        }
        rewardWithdrawTask.execute(new RewardDetailsRequestEntity(mTag, 2,
                this, rewardId, receiveType));
    }
    
    @Override
    public void destroy() {
        super.destroy();
        view = null;
        // Each task may never have been created, so each one is checked before it is unsubscribed.
        if (bindWxTask != null) {
            bindWxTask.unSubscribe(mTag);
            bindWxTask = null;
        }
        if (rewardDetailsTask != null) {
            rewardDetailsTask.unSubscribe(mTag);
            rewardDetailsTask = null;
        }
        if (rewardWithdrawTask != null) {
            rewardWithdrawTask.unSubscribe(mTag);
            rewardWithdrawTask = null;
        }
    }
    
    private WithDrawBindWxFetcher bindWxTask;

    public void bindWx(String wxCode) {
        if (bindWxTask == null) {
            bindWxTask = new WithDrawBindWxFetcher();
        }
        bindWxTask.execute(new WithDrawBindToWxRequestEntity(mTag, 1889, this, wxCode));
    }
    
    private RewardDetailsCall rewardDetailsTask;
    @Nullable
    private RewardWithdrawView view;
    
    public void getRewardDetails(int offset) {
        if (rewardDetailsTask == null) {
            rewardDetailsTask = new RewardDetailsCall();
        }
        // Uses the same request class as rewardWithdraw, here with code 1 and only the offset.
        rewardDetailsTask.execute(new RewardDetailsRequestEntity(mTag, 1,
                this,offset));
    }
    
    @Override
    public void onDataError(int requestCode, String error) {
        if (view == null) {
            return;
        }
        switch (requestCode) {
            case 1:
                view.onRewardDetailsFail(error);
                break;
            case 2:
                view.onWithdrawFail(error);
                break;
            case 1889:
                view.onBindWxFail(error);
                break;
        }
    }
    
    @Override
    public void onDataReady(HttpResponse baseResponse) {
        if (view == null) {
            return;
        }
        switch (baseResponse.requestCode) {
            case 1:
                ResponseRewardDetailsEntity responseRewardDetailsEntity
                        = (ResponseRewardDetailsEntity) baseResponse;
                // Example: a details reply with submit false and reason "x" goes to
                // onRewardDetailsFail("x"), the same callback that receives transport errors.
                if (responseRewardDetailsEntity.submit) {
                    view.onRewardDetailsSuccess(responseRewardDetailsEntity);
                } else {
                    view.onRewardDetailsFail(responseRewardDetailsEntity.reason);
                }
                break;
            case 2:
                ResponseRewardWithdrawEntity responseRewardWithdrawEntity
                        = (ResponseRewardWithdrawEntity) baseResponse;
                if (responseRewardWithdrawEntity.submit) {
                    view.onWithdrawSuccess(responseRewardWithdrawEntity);
                } else {
                    view.onWithdrawFail(responseRewardWithdrawEntity.reason);
                }
                break;
            case 1889:
                WithDrawBindWxResponseEntity bindWxResponseEntity = (WithDrawBindWxResponseEntity) baseResponse;
                // Bind replies are not checked for a submit flag; only nick_name and head_url are
                // passed on.
                view.onBindWxSuccess(bindWxResponseEntity.nick_name, bindWxResponseEntity.head_url);
                break;
        }
    }
}
