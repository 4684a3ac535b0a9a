/*
 * Publishes a circle topic and uploads files for it, reporting to a PublishView. The four publish
 * helpers each fill in one content kind and a type string, then call publishTopic, which stamps
 * the current time and sends the request with fixed code 290. uploadFile sends its paths with
 * fixed code 1400. onDataReady tells the two results apart by code, and both requests share one
 * error path that shows a toast.
 */
package com.kk.user.discovery.presenter;

import android.text.TextUtils;

import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.tool.util.DateUtils;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.ApiRequest;
import com.kk.user.base.BasePresenter;
import com.kk.user.entity.PictureUnitEntity;
import com.kk.user.presentation.discovery.model.FileUploadRequestEntity;
import com.kk.user.presentation.discovery.model.FileUploadResponseEntity;
import com.kk.user.presentation.discovery.model.PublishTopicRequestEntity;
import com.kk.user.presentation.discovery.model.PublishTopicResponseEntity;
import com.kk.user.presentation.discovery.model.TopicVideoEntity;
import com.kk.user.presentation.discovery.view.PublishView;
import com.kk.user.request.FileUploadCall;
import com.kk.user.request.PublishTopicCall;
import com.kk.user.utils.LoadingDialogUtils;

import java.util.List;

public class PublishTopicPresenter extends BasePresenter implements HttpDataListener {

    private ApiRequest publishTopicTask = new PublishTopicCall();//发布动态
    private ApiRequest fileUploadTask = new FileUploadCall();//文件上传


    private PublishView view;

    public PublishTopicPresenter(PublishView view) {
        this.view = view;
    }

    /**
     * 发布语音圈子动态
     *
     * @param content       描述
     * @param audioUrl      语音链接
     * @param videoDuration 语音时长
     * @param circleId      圈子id
     */
    public void publishAudioTopic(String content, String audioUrl, String videoDuration, int circleId) {
        // Type "3": the duration passed in goes into the audio duration slot, while the video
        // fields and the category, title, label, link and tag extras stay null.
        publishTopic(null, null, content, audioUrl, videoDuration,
                null, null, "3", circleId,null,null,null,null);//发布语音动态
    }

    /**
     * 发布图片圈子动态
     *
     * @param picList   要发布的图片链接
     * @param content   描述
     * @param circleId  圈子id
     */
    public void publishPictureTopic(List<PictureUnitEntity> picList, String content, int circleId) {
        // Type "1": only the picture list and text are set, and every other optional field is
        // null.
        publishTopic(picList, null, content, null, null, null, null, "1", circleId, null,null,null,null);//发布图片动态
    }

    /**
     * 发布纯文字圈子动态
     *
     * @param content  内容
     * @param circleId 圈子id
     */
    public void publishTextTopic(String content, int circleId) {
        // Type "0": text only.
        publishTopic(null, null, content, null, null, null, null, "0", circleId, null,null,null,null);//发布文字动态
    }

    /**
     * 发布视频圈子动态
     *
     * @param content       描述
     * @param videoEntity   要发布的视频实体
     * @param videoDuration 视频时长
     * @param circleId      对应的圈子id
     */
    public void publishVideoTopic(String content, TopicVideoEntity videoEntity, String videoDuration, int circleId) {
        // Type "2": the video entity and its duration are set, and the audio fields stay null.
        publishTopic(null, null, content, null, null,
                videoEntity, videoDuration, "2", circleId,null,null,null,null);//发布视频动态
    }

    /**
     * 发布圈子动态的方法
     *
     * @param picList         图片集合
     * @param topicCategoryId 频道id
     * @param content         描述
     * @param audioUrl        语音地址
     * @param audioDuration   语音时长
     * @param videoEntity     视频地址和截图实体
     * @param videoDuration   视频时长
     * @param type            动态类型
     * @param circleId        对应的圈子id
     */
    public void publishTopic(List<PictureUnitEntity> picList, String topicCategoryId, String content, String audioUrl, String audioDuration,
                             TopicVideoEntity videoEntity, String videoDuration, String type, int circleId, String topicTitle, String topicLabel , String topicLink, String topicTag) {
        // Year, month, day, hour, minute and second run together as 14 digits, taken at the moment
        // of the call rather than supplied by the caller.
        String currentTime = DateUtils.getDateString(System.currentTimeMillis(), "yyyyMMddHHmmss");
        // Every helper ends here, so every publish request carries code 290 and this timestamp.
        PublishTopicRequestEntity publishTopicEntity = new PublishTopicRequestEntity(mTag, 290, this, content, picList, audioUrl,
                audioDuration, videoEntity, videoDuration, topicCategoryId,
                type, circleId, topicTitle, topicLabel, topicLink,topicTag, currentTime);
        publishTopicTask.execute(publishTopicEntity);
    }

    /**
     * 文件上传接口
     *
     * @param files    要上传的文件，请传入path
     * @param fileType 文件类型
     * @param module   模块
     */
    public void uploadFile(List<String> files, String fileType, String module) {
        fileUploadTask.execute(new FileUploadRequestEntity(mTag, 1400, this, files, fileType, module));
    }


    /**
     * 解除任务
     */
    @Override
    public void destroy() {
        // The tasks are unsubscribed before their fields are cleared; afterwards they are null, so
        // no publish or upload may follow.
        publishTopicTask.unSubscribe(mTag);
        fileUploadTask.unSubscribe(mTag);
        view = null;
        publishTopicTask = null;
        fileUploadTask = null;
    }

    @Override
    public void onDataReady(HttpResponse response) {
        // The loading dialog closes for every result, even once the view is gone.
        LoadingDialogUtils.closeLoadingDialog();
        if (null != view) {
            if (response.requestCode == 290) {
                PublishTopicResponseEntity publishTopicResponseEntity = (PublishTopicResponseEntity) response;
                // On success the view gets reason with points_hint appended when that is
                // non-empty: reason "ok" with hint "+5" gives "ok+5", and an empty or null hint
                // gives "ok". On failure only reason is passed.
                if (publishTopicResponseEntity.submit) {
                    view.onPublishOk(publishTopicResponseEntity.reason+(TextUtils.isEmpty(publishTopicResponseEntity.points_hint)?"":publishTopicResponseEntity.points_hint), publishTopicResponseEntity.topic_uuid);//发布完成
                } else {
                    view.onPublishFailed(publishTopicResponseEntity.reason);
                }
            } else if (response.requestCode == 1400) {
                FileUploadResponseEntity uploadResponseEntity = (FileUploadResponseEntity) response;
                // An upload counts as failed only when both pics and video are null; if either is
                // present, the result is passed on as a success.
                if (uploadResponseEntity.pics == null && uploadResponseEntity.video == null) {
                    view.onFileUploadFailed();
                } else {
                    view.onFileUploadOk(uploadResponseEntity);
                }
            }
        }
    }

    @Override
    public void onDataError(int errorNumber, String errorDesc) {
        // Publish and upload failures share this toast, since no request code is checked here.
        if (null != view) {
            LoadingDialogUtils.closeLoadingDialog();
            ToastUtil.showToast(errorDesc);
        }
    }
}
