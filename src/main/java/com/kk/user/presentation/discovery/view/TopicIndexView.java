/*
 * Callbacks that deliver a loaded topic index or report that loading it failed.
 */
package com.kk.user.presentation.discovery.view;

import com.kk.user.presentation.discovery.model.TopicIndexEntity;

public interface TopicIndexView {
    void onGetTopicIndex(TopicIndexEntity topicIndex);

    void onGetTopicFailed();

}
