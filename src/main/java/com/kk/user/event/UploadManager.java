/*
 * Singleton that uploads files described by a parameter map and reports the uploaded images and
 * video to an UploadCallback. uploadFile reuses one FileUploadCall under a fixed tag.
 * removeUploadCallback unsubscribes that tag and clears the callback, and results that arrive
 * after that are dropped.
 */
package com.kk.user.event;

import android.text.TextUtils;

import com.kk.user.KKApplication;
import com.kk.user.R;
import com.kk.user.request.FileUploadCall;
import com.kk.user.callback.UploadCallback;
import com.kk.user.entity.PictureUnitEntity;
import com.kk.user.entity.UploadEntity;
import com.kk.user.presentation.discovery.model.FileUploadResponseEntity;
import com.kk.user.presentation.discovery.model.TopicVideoEntity;
import com.kk.http.base.HttpDataListener;

import java.util.List;
import java.util.Map;

public class UploadManager {
    private UploadCallback callback;
    private FileUploadCall uploader;
    private String taskTag = "uploadFile";

    public static UploadManager getInstance() {
        // The holder class is initialized on the first call, so by the JVM's class-initialization
        // rules the instance is created lazily and only once.
        return InstanceHolder.INSTANCE;
    }

    private void deliverError(UploadCallback callback, String errorMsg) {
        if (callback != null) {
            callback.onUploadFailed(errorMsg);
        }
    }

    public void removeUploadCallback() {
        if (uploader != null) {
            uploader.unSubscribe(taskTag);
            uploader = null;
        }
        callback = null;
    }

    public void uploadFile(Map<String, String> params, UploadCallback callback) {
        // Null or empty params return without calling any callback.
        if (params == null || params.size() < 1)
            return;
        this.callback = callback;
        // Each request keeps its own callback, so a result goes to the caller that started it; the
        // field only works as an on/off switch checked before delivery.
        final UploadCallback requestCallback = callback;
        if (uploader == null)
            uploader = new FileUploadCall();
        UploadEntity entity = new UploadEntity(taskTag, 1400, new HttpDataListener<FileUploadResponseEntity>() {
            @Override
            public void onDataError(int code, String errorMsg) {
                if (UploadManager.this.callback != null)
                    deliverError(requestCallback, errorMsg);
            }

            @Override
            public void onDataReady(FileUploadResponseEntity data) {
                if (UploadManager.this.callback != null)
                    deliverData(requestCallback, data);
            }
        }, params);
        uploader.execute(entity);
    }

    private void deliverData(UploadCallback callback, FileUploadResponseEntity data) {
        // Responses with any other request code are ignored.
        if (data.requestCode == 1400) {
            if (callback != null) {
                List<PictureUnitEntity> pics = data.pics;
                boolean hasImg = pics != null && pics.size() > 0;
                TopicVideoEntity video = data.video;
                boolean hasVideo = video != null && !TextUtils.isEmpty(video.video);
                // A response with neither a non-empty picture list nor a non-empty video field
                // counts as a failed upload; when both are present, images are reported before
                // video.
                if (!hasImg && !hasVideo) {

                    deliverError(callback, KKApplication.getApp().getString(R.string.tips_upload_file_failed));
                } else {
                    if (hasImg) {
                        callback.onUploadImagesOk(data.pics);
                    }
                    if (hasVideo) {
                        callback.onUploadVideoOk(data.video);
                    }
                }
            }
        }
    }

    private static class InstanceHolder {
        private static final UploadManager INSTANCE = new UploadManager();
    }
}
