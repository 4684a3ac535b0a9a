/*
 * Backs the live gift features: loading the gift list, sending a gift, and fetching the live
 * user's info, the first page of accounts and the total reward for a track. Each of these has its
 * own task, created on first use. Every request is sent under the string tag field rather than
 * mTag, and destroy clears the view and then unsubscribes each task with that same tag. The gift
 * list, user info and send results reach the listener by request code; for user info and sends,
 * any code other than 200 counts as a failure.
 */
package com.kk.user.live.presenter;

import android.util.Log;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.user.base.BasePresenter;
import com.kk.user.entity.live.GiftListResponseEntity;
import com.kk.user.entity.live.LiveAccontRequestEntity;
import com.kk.user.entity.live.LivePersonResponseEntity;
import com.kk.user.entity.live.SendGiftRequestEntity;
import com.kk.user.entity.live.SendGiftResponseEntity;
import com.kk.user.entity.live.TotalRewardRequestEntity;
import com.kk.user.entity.live.TotalRewardResponseEntity;
import com.kk.user.live.listener.LiveGiftListener;
import com.kk.user.request.GiftListCall;
import com.kk.user.request.LiveAccountCall;
import com.kk.user.request.LiveUserInfoTask;
import com.kk.user.request.SendGiftCall;
import com.kk.user.request.TotalRewardTask;

public class LiveGiftPresenter extends BasePresenter implements HttpDataListener {
    private LiveGiftListener view;

    private GiftListCall giftListTask;
    private SendGiftCall sendGiftTask;
    private LiveUserInfoTask userInfoTask;
    private LiveAccountCall accountListTask;
    private TotalRewardTask totalRewardTask;


    /**
     * Used instead of mTag as the tag for every request here, so destroy must unsubscribe with
     * this same value to cancel them.
     */
    private String tag = LiveGiftPresenter.class.getSimpleName();


    public LiveGiftPresenter(LiveGiftListener view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        super.destroy();
        // Clearing the view before unsubscribing means replies that still arrive fall through the
        // null check.
        this.view = null;
        if (giftListTask != null) {
            giftListTask.unSubscribe(tag);
            giftListTask = null;
        }
        if (userInfoTask != null) {
            userInfoTask.unSubscribe(tag);
            userInfoTask = null;
        }
        if (sendGiftTask != null) {
            sendGiftTask.unSubscribe(tag);
            sendGiftTask = null;
        }
        if (accountListTask != null) {
            accountListTask.unSubscribe(tag);
            accountListTask = null;
        }
        if (totalRewardTask != null) {
            totalRewardTask.unSubscribe(tag);
            totalRewardTask = null;
        }
    }

    public void getGiftList() {
        if (giftListTask == null) {
            giftListTask = new GiftListCall();
        }
        // Code 1899 routes the reply to onSucessGiftList and an error to onFailGiftList.
        BaseRequest entity = new BaseRequest(tag, 1899, this);
        giftListTask.execute(entity);
    }

    public void sendGiftBiz(long giftId, long reward_user_id, String track_nao) {
        if (sendGiftTask == null) {
            sendGiftTask = new SendGiftCall();
        }
        // Each call builds a new request with the gift id, the receiving user id and the track_nao
        // value as given; the result comes back under code 1904.
        SendGiftRequestEntity entity = new SendGiftRequestEntity(tag, 1904, this, giftId, reward_user_id, track_nao);
        sendGiftTask.execute(entity);
    }

    /**
     * Always asks for the first page, offset 0 with 10 records.
     */
    public void getLiveAccontList() {
        if (accountListTask == null) {
            accountListTask = new LiveAccountCall();
        }
        LiveAccontRequestEntity entity = new LiveAccontRequestEntity(tag, 1905, this,
                0, 10);
        accountListTask.execute(entity);
    }

    public void getUserInfo() {
        if (userInfoTask == null) {
            userInfoTask = new LiveUserInfoTask();
        }
        BaseRequest entity = new BaseRequest(tag, 1900, this);
        userInfoTask.execute(entity);
    }

    public void getTotalReward(String track_nao) {
        Log.e("wl", "getTotalReward: " + track_nao);
        // The task is kept as a field, so destroy unsubscribes it.
        if (totalRewardTask == null) {
            totalRewardTask = new TotalRewardTask();
        }
        TotalRewardRequestEntity entity = new TotalRewardRequestEntity(tag, 1906, this, track_nao);
        totalRewardTask.execute(entity);
    }

    @Override
    public void onDataError(int requestCode, String message) {
        if (view != null) {
            if (requestCode == 1899) {
                view.onFailGiftList(message);
            }
            // User info failures reach the view from two places: here, for errors reported by the
            // task, and from onDataReady when the reply's code is not 200.
            if (requestCode == 1900) {
                view.getUserInfoFail(message);
            }
            if (requestCode == 1904) {
                view.sendGiftFail(message);
            }
        }
    }

    @Override
    public void onDataReady(HttpResponse response) {
        if (view != null) {
            if (response.requestCode == 1899) {
                view.onSucessGiftList((GiftListResponseEntity) response);
            }
            if (response.requestCode == 1900) {
                LivePersonResponseEntity entity = (LivePersonResponseEntity) response;
                // A reply can arrive through onDataReady and still fail. Any code other than 200,
                // for example 500, goes to getUserInfoFail with the reply's message and never
                // reaches getUserInfoSucess.
                if (entity.getCode() == 200) {
                    view.getUserInfoSucess(entity.getData());
                } else {
                    view.getUserInfoFail(entity.getMessage());
                }
            }
            if (response.requestCode == 1904) {
                SendGiftResponseEntity entity = (SendGiftResponseEntity) response;
                // The same rule applies to sending: only code 200 counts as a sent gift, and
                // anything else passes the reply's message to sendGiftFail.
                if (entity.getCode() == 200) {
                    view.sendGiftSucess(entity.getData());
                } else {
                    view.sendGiftFail(entity.getMessage());
                }
            }
            if (response.requestCode == 1906) {
                TotalRewardResponseEntity entity = (TotalRewardResponseEntity) response;
                Log.e("wl", "entity: "+entity.getMessage() );
            }
        }
    }

}
