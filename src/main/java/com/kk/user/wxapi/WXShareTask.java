/*
 * Reports a completed WeChat share to the server and applies any points it awards. Each update
 * method sends one request with id 1140, an action string and this task as listener. onDataReady
 * or onDataError then calls finishActivity on the listener to close the host screen. destroy
 * unsubscribes requests under mTag and drops the listener, so later callbacks no longer close the
 * screen.
 */
package com.kk.user.wxapi;

import com.kk.http.base.HttpDataListener;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BasePresenter;
import com.kk.user.event.UserProfileStore;
import com.kk.user.entity.wxupdate.RequestWXShareEntity;
import com.kk.user.entity.wxupdate.ResponseWXShareEntity;
import com.kk.user.request.RequestExecutor;

public class WXShareTask extends BasePresenter implements HttpDataListener<ResponseWXShareEntity> {

    private RequestExecutor requestExecutor = new RequestExecutor();

    private ActivityFinisher listener;

    public WXShareTask(ActivityFinisher listener) {
        this.listener = listener;
    }

    @Override
    public void destroy() {
        super.destroy();
        requestExecutor.unSubscribe(mTag);
        requestExecutor = null;
        listener = null;
    }

    @Override
    public void onDataError(int id, String errorMsg) {
        ToastUtil.showToast(errorMsg);
        if (listener != null) {
            listener.finishActivity();
        }
    }

    //分享app
    public void updateShareAppTask() {
        requestExecutor.execute(new RequestWXShareEntity(mTag, 1140, this, "action_app_share"));
    }

    //分享KK课
    public void updateShareKKPollTask() {
        requestExecutor.execute(new RequestWXShareEntity(mTag, 1140, this, "action_kkpoll_share"));
    }

    //分享运动报告
    public void updateShareSportReportTask() {
        requestExecutor.execute(new RequestWXShareEntity(mTag, 1140, this, "action_report_share"));
    }

    public void updateShareExchangeCodeTask() {
        // 不做处理
    }

    @Override
    public void onDataReady(ResponseWXShareEntity data) {
        // A nonzero award is added to the stored total, for example 100 stored plus 20 gives 120;
        // zero skips both the toast and the update.
        if (data.getPoints() != 0) {
            ToastUtil.showToast(data.getPoints_hint());
            long points = data.getPoints();
            UserProfileStore.setPoints(UserProfileStore.getPointsValue() + points);
        }
        if (listener != null) {
            listener.finishActivity();
        }
    }

}
