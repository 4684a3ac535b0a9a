/*
 * Callbacks for publishing a topic: success with a message and the new topic's uuid, publish
 * failure, and the success or failure of a file upload.
 */
package com.kk.user.presentation.discovery.view;

import com.kk.user.presentation.discovery.model.FileUploadResponseEntity;

public interface PublishView {
    void onPublishOk(String msg, String topicUuid);

    void onPublishFailed(String errorMsg);

    void onFileUploadFailed();

    void onFileUploadOk(FileUploadResponseEntity response);
}
