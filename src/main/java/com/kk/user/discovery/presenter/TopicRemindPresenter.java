/*
 * Requests the remind list for one topic and passes the result or the error to a TopicRemindView.
 * getTopicRemind sends a request stamped with mTag and code 330 through a fetcher built with the
 * presenter, and the fetcher answers through onDataReady or onDataError. destroy unsubscribes mTag
 * and clears the view and the fetcher, so getTopicRemind works only before destroy.
 */
package com.kk.user.discovery.presenter;

import com.kk.user.presentation.discovery.model.TopicRemindListEntity;
import com.kk.user.presentation.discovery.model.TopicRemindRequestEntity;
import com.kk.user.presentation.discovery.view.TopicRemindView;
import com.kk.user.request.TopicRemindListFetcher;
import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.user.base.BasePresenter;

public class TopicRemindPresenter extends BasePresenter implements HttpDataListener {
    private TopicRemindView view;
    private TopicRemindListFetcher executor = new TopicRemindListFetcher();

    public TopicRemindPresenter(TopicRemindView view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        executor.unSubscribe(mTag);
        view = null;
        executor = null;
    }

    public void getTopicRemind(long topicId) {
        executor.execute(new TopicRemindRequestEntity(mTag, 330, this, topicId));
    }

    @Override
    public void onDataReady(HttpResponse response) {
        // Responses with any other code are dropped, and a view cleared by destroy silences late
        // results.
        if (view != null && response.requestCode == 330) {
            view.onGetTopicReminds((TopicRemindListEntity) response);
        }
    }

    @Override
    public void onDataError(int code, String error) {
        if (view != null) {
            view.onGetTopicRemindsFailed(error);
        }
    }
}
