/*
 * Callbacks that report a hot-topic list page, flagged as refresh or append, or a failure message.
 */
package com.kk.user.presentation.discovery.view;

import com.kk.user.presentation.discovery.model.HotTopicListResponseEntity;

public interface HotTopicListView {

    void onGetHotFailed(String return_msg);


    void onGetHotListOk(boolean isRefresh, HotTopicListResponseEntity response);

}
