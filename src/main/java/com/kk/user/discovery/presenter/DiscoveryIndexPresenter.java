/*
 * Loads the discovery index with a single TopicIndexCall under fixed code 310 and passes the
 * result to a TopicIndexView; destroy unsubscribes the task and drops the view.
 */
package com.kk.user.discovery.presenter;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.discovery.model.TopicIndexEntity;
import com.kk.user.presentation.discovery.view.TopicIndexView;
import com.kk.user.request.TopicIndexCall;
import com.kk.user.utils.LoadingDialogUtils;

/**
 * 精华页面 话题首页
 */

public class DiscoveryIndexPresenter extends BasePresenter implements HttpDataListener {
    private TopicIndexView view;
    private TopicIndexCall discoveryIndexTask = new TopicIndexCall();

    public DiscoveryIndexPresenter(TopicIndexView view) {
        this.view = view;
    }

    /**
     * 获取精华首页接口
     */
    public void getDiscoveryIndex() {
        discoveryIndexTask.execute(new BaseRequest(mTag, 310, this));
    }


    /**
     * 解除任务
     */
    @Override
    public void destroy() {
        discoveryIndexTask.unSubscribe(mTag);
        view = null;
        discoveryIndexTask = null;

    }

    @Override
    public void onDataReady(HttpResponse response) {
        if (null != view) {
            LoadingDialogUtils.closeLoadingDialog();
            // Every response is cast to TopicIndexEntity without checking its code, since this
            // presenter sends only one kind of request.
            view.onGetTopicIndex((TopicIndexEntity) response);
        }
    }

    @Override
    public void onDataError(int errorNumber, String errorDesc) {
        // A failure only closes the loading dialog; the view gets no error callback.
        if (null != view) {
            LoadingDialogUtils.closeLoadingDialog();
        }
    }
}
