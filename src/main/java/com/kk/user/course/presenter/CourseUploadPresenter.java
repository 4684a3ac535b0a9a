/*
 * Sends a finished course's calorie upload and can publish a text topic to a fixed circle,
 * crediting any points the server returns to the stored user total. execute with arguments builds
 * the upload entity and then calls the no-argument execute, which sends it through a lazily built
 * task. Replies come back through onDataReady, where request code 0 means an upload and 1 a
 * published topic. publishTopic stamps each request with the current time, and destroy
 * unsubscribes only the upload task.
 */
package com.kk.user.course.presenter;

import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.player.services.structure.compute.KKGeneral;
import com.kk.tool.util.DateUtils;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BasePresenter;
import com.kk.user.event.EventBus;
import com.kk.user.event.UserProfileStore;
import com.kk.user.presentation.course.online.model.CourseSummaryRequest;
import com.kk.user.presentation.course.online.model.CourseUploadEntity;
import com.kk.user.presentation.course.online.model.CourseUploadResponse;
import com.kk.user.presentation.discovery.model.PublishTopicRequestEntity;
import com.kk.user.presentation.discovery.model.PublishTopicResponseEntity;
import com.kk.user.presentation.discovery.model.TopicVideoEntity;
import com.kk.user.request.CourseSummaryTask;
import com.kk.user.request.PublishTopicCall;
import com.kk.user.request.UploadKcalCall;

import java.util.List;

public class CourseUploadPresenter extends BasePresenter implements HttpDataListener {

    /**
     * Built on the first send and reused, so destroy has one instance to unsubscribe by mTag.
     */
    private UploadKcalCall uploadTask;
    private CourseUploadEntity courseUploadEntity;
    private CourseUploadResponse courseUploadResponse;

    private PublishTopicResponseEntity response;
    private PublishTopicCall publishTopicTask = new PublishTopicCall();

    @Override
    public void destroy() {
        super.destroy();
        if (uploadTask != null) {
            uploadTask.unSubscribe(mTag);
            uploadTask = null;
        }
    }

    @Override
    public void onDataReady(HttpResponse response) {
        switch (response.requestCode) {
            case 0:
                onUploadKcal(response);
                break;

            case 1:
                onPublishTopicOk(response);
                break;
        }

    }

    @Override
    public void onDataError(int errorCode, String message) {
        ToastUtil.showToast(message);
    }

    private void onUploadKcal(HttpResponse response) {
        courseUploadResponse = (CourseUploadResponse) response;
        // Points are credited only when the server marks the upload as submitted and the amount is
        // nonzero; the toast then shows the server's reason text.
        if (response != null && courseUploadResponse.isSubmit()) {
            if (courseUploadResponse.getPoints() != 0) {
                UserProfileStore.setPoints(UserProfileStore.getPointsValue() + courseUploadResponse.getPoints());
                ToastUtil.showToast(courseUploadResponse.getReason());
            }
        }
    }

    private void onPublishTopicOk(HttpResponse response) {

        this.response = (PublishTopicResponseEntity) response;
        PublishTopicResponseEntity response1 = this.response;
        // Event 46 is dispatched after any submitted topic, whether or not points were granted.
        if(response1.submit){
            if(response1.points != 0) {
                UserProfileStore.setPoints(UserProfileStore.getPointsValue() + response1.points);
            }
            EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(46));
        }
    }

    /**
     * Does nothing until the argument version of execute has built courseUploadEntity. Calls
     * share one UploadKcalCall, so destroy can unsubscribe it.
     */
    public void execute() {
        if (courseUploadEntity != null) {
            if (uploadTask == null) {
                uploadTask = new UploadKcalCall();
            }
            uploadTask.execute(courseUploadEntity);
        }
    }

    public void playerTopic(String content){
        // Fills every optional field with null, visible scope "0" and rate 5; text and the circle
        // from KKGeneral.circleId are the only caller-supplied values.
        publishTopic(null, KKGeneral.circleId, content, null, null, null, null, "0", 5, null, null, null,
                null);
    }

    private void publishTopic(List<String> pics, String circle_id, String text, String address, String cover_url, TopicVideoEntity video_info, String city,
                              String visible_scope, int rate, String remark, String nick_name, String original_topic_id , String bargin) {

        // The current time as a 14-digit yyyyMMddHHmmss string goes into the request; the pics
        // list is not passed on, null goes in its place.
        String serverTime = DateUtils.getDateString(System.currentTimeMillis(), "yyyyMMddHHmmss");
        PublishTopicRequestEntity request = new PublishTopicRequestEntity(mTag, 1, this, text,
                null, address, cover_url, video_info, city, circle_id, visible_scope, rate, remark, nick_name, original_topic_id ,bargin, serverTime);
        publishTopicTask.execute(request);
    }


    /**
     * Created with the presenter and reused for each report request.
     */
    private CourseSummaryTask summaryTask = new CourseSummaryTask();

    public void getReportUrl(String mid, String course_id, String summary_uuid,
                             String how_many_times, String lack_calorie, String extra_calorie, String deviceVersion) {
        // The request is tagged with code 2, which has no case in onDataReady.
        CourseSummaryRequest request = new CourseSummaryRequest(mTag, 2, this,
                mid, course_id, summary_uuid, how_many_times, lack_calorie, extra_calorie, deviceVersion);
        summaryTask.execute(request);
    }

    public void execute(String mid, String course_id, String how_many_times, String lack_calorie, String extra_calorie,
                        String average_heartrate, String average_calorie, String duration_felling, String time) {
        // Request code 0 routes the reply to onUploadKcal; each call replaces the previously held
        // entity before sending.
        courseUploadEntity = new CourseUploadEntity(mTag, 0, this,
                mid, course_id, how_many_times, lack_calorie, extra_calorie, average_heartrate, average_calorie, duration_felling, time);
        execute();
    }
}
