/*
 * Receives upload outcomes: the image list after images upload, a video entity after a video
 * uploads, or a failure message.
 */
package com.kk.user.callback;

import com.kk.user.entity.PictureUnitEntity;
import com.kk.user.presentation.discovery.model.TopicVideoEntity;

import java.util.List;

/**
 * 上传的回调接口
 * 
 */
public interface UploadCallback {
    void onUploadImagesOk(List<PictureUnitEntity> pics);

    void onUploadFailed(String msg);

    void onUploadVideoOk(TopicVideoEntity videoEntity);
}
