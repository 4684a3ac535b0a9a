/*
 * Publishes a user post, or a weight record when built with request code 1420, and reports the
 * result to a PublishCallback. Picture and video posts first upload their files through the shared
 * UploadManager, with this object as the upload callback. When an upload finishes, sendPublish
 * runs with the uploaded entities and the uid and categoryId saved earlier. Text posts call
 * sendPublish directly. sendPublish picks the request task from the request code fixed at
 * construction, and onDataReady or onDataError pass the outcome on. removePublishCallback detaches
 * the object from uploads, its task and its callback.
 */
package com.kk.user.event;

import android.text.TextUtils;

import com.kk.tool.util.DateUtils;
import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.user.base.ApiRequest;
import com.kk.user.callback.PublishCallback;
import com.kk.user.callback.UploadCallback;
import com.kk.user.entity.PictureUnitEntity;
import com.kk.user.entity.courseplay.ResponseMarkWeightEntity;
import com.kk.user.presentation.discovery.model.PublishTopicRequestEntity;
import com.kk.user.presentation.discovery.model.PublishTopicResponseEntity;
import com.kk.user.presentation.discovery.model.TopicVideoEntity;
import com.kk.user.request.PostWeightRecordTask;
import com.kk.user.request.PublishTopicCall;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 动态发表
 */

public class TopicPublisher implements HttpDataListener, UploadCallback {

    /**
     * Every request carries this tag, and removePublishCallback unsubscribes with it.
     */
    private String topicTag = "publishTopic";//该类的标记，防止任务泄露
    private ApiRequest requestTask;
    private PublishCallback callback;
    private String uid;
    private int categoryId;
    /**
     * Fixed for the life of the instance. It chooses the task class and travels with each request,
     * so responses come back with the same code.
     */
    private int requestCode;

    public TopicPublisher(int requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * The category_id string marks the post kind: "0" for text, "1" for pictures, "2" for video.
     * The int categoryId is sent as topic.
     */
    private void sendPublish(List<PictureUnitEntity> image, String share_image, String content, String share_subject,
                             String share_subject_type, TopicVideoEntity video, String share_video_thumbnail,
                             String category_id, int topic,
                             String distance, String headimgurl, String nickname, String record_category) {

        // Stamps the request with the current time formatted as a 14-digit yyyyMMddHHmmss string.
        PublishTopicRequestEntity request = new PublishTopicRequestEntity(topicTag, requestCode, this, content, image,
                share_subject, share_subject_type, video, share_video_thumbnail, share_image,
                category_id, topic, distance, headimgurl, nickname,
                record_category, DateUtils.getDateString(System.currentTimeMillis(), "yyyyMMddHHmmss"));

        // Code 290 uses PublishTopicCall and 1420 uses PostWeightRecordTask. The task is created
        // on the first send and reused afterwards.
        if (requestCode == 290) {
            if (requestTask == null) {
                requestTask = new PublishTopicCall();
            }
        } else if (requestCode == 1420) {
            if (requestTask == null) {
                requestTask = new PostWeightRecordTask();
            }
        }
        requestTask.execute(request);
    }

    @Override
    public void onDataError(int requestCode, String msg) {
        if (callback != null) {
            // Errors with any other request code are not forwarded.
            if (290 == requestCode || 1420 == requestCode) {
                callback.onPublishFailed(msg);
            }
        }
    }

    @Override
    public void onDataReady(HttpResponse response) {
        if (callback != null) {
            // Each code's response is cast to its own entity type before reaching the same
            // onPublishOk.
            switch (response.requestCode) {
                case 290:
                    PublishTopicResponseEntity sr = (PublishTopicResponseEntity) response;
                    callback.onPublishOk(sr);
                    break;
                case 1420:
                    ResponseMarkWeightEntity weightRecord = (ResponseMarkWeightEntity) response;
                    callback.onPublishOk(weightRecord);
                    break;
                default:
                    break;

            }
        }
    }

    @Override
    public void onUploadFailed(String msg) {
        if (callback != null) {
            callback.onPublishFailed(msg);
        }
    }

    /**
     * 图片上传成功
     */
    @Override
    public void onUploadImagesOk(List<PictureUnitEntity> images) {
        // The value saved as uid is passed in the content position, with category "1".
        this.sendPublish(images, null, uid, null, null,
                null, null, "1", categoryId, null, null, null, null);
    }

    /**
     * 视频上传成功
     */
    @Override
    public void onUploadVideoOk(TopicVideoEntity video) {
        // The thumbnail comes from the uploaded video entity, so a null video would fail here.
        this.sendPublish(null, null, uid, null,
                null, video, video.video_thumbnail, "2", categoryId, null, null, null, null);
    }

    /**
     * 发表图片动态
     */
    public void publishPictureTopic(List<PictureUnitEntity> image,
                                    String uid, int categoryId, PublishCallback callback) {
        this.callback = callback;
        Map<String, String> images = new HashMap<>();

        this.uid = uid;
        this.categoryId = categoryId;

        // Keys are numbered over non-empty pictures only. For example, a list of a, empty, b
        // yields pic1=a and pic2=b.
        int count = 1;
        for (int i = 0, len = image.size(); i < len; i++) {
            if (!TextUtils.isEmpty(image.get(i).original_pic)) {
                images.put("pic" + String.valueOf(count), image.get(i).original_pic);
                count++;
            }

        }
        UploadManager.getInstance().uploadFile(images, this);
    }

    /**
     * 发表文本动态
     */
    public void publishTextTopic(String uid, int categoryId, PublishCallback callback) {
        // Unlike the upload paths, this does not save uid or categoryId to the fields; it passes
        // them straight to sendPublish.
        this.callback = callback;
        this.sendPublish(null, null, uid, null, null,
                null, null, "0", categoryId, null, null, null, null);
    }

    public void publishVideoTopic(String uid, String videoPath, String thumbnailPath,
                                  int categoryId, PublishCallback callback) {
        this.callback = callback;
        this.uid = uid;
        this.categoryId = categoryId;
        // Uploads under the keys "video" and "video_thumbnail"; onUploadVideoOk continues the
        // publish.
        Map<String, String> video = new HashMap<>();
        video.put("video", videoPath);
        video.put("video_thumbnail", thumbnailPath);
        UploadManager.getInstance().uploadFile(video, this);
    }

    /**
     * With callback null, the null checks in the result handlers drop any late response or upload
     * result.
     */
    public void removePublishCallback() {
        UploadManager.getInstance().removeUploadCallback();
        if (requestTask != null) {
            requestTask.unSubscribe(topicTag);
            requestTask = null;
        }
        callback = null;
    }
}
