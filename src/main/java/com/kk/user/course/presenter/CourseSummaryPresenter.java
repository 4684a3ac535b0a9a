/*
 * Drives the summary screen shown after a course that ran either from the server or locally. A
 * remote run sends an encode request whose reply fills the view through notifyDataSetChange; a
 * local run passes the encode data in directly and hands the final step to a SportFeelingDialog. A
 * later summary request refreshes the share data and, when calories are at least 0.01, sends the
 * upload entity prepared by executeUpload with the returned summary_uuid. setICourseView must be
 * called before any data arrives, and isRemote decides which branch each step takes.
 */
package com.kk.user.course.presenter;

import android.content.Context;

import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BasePresenter;
import com.kk.user.event.EventBus;
import com.kk.user.event.UserProfileStore;
import com.kk.user.presentation.course.online.model.CourseEncodeRequest;
import com.kk.user.presentation.course.online.model.CourseEncodeResponse1;
import com.kk.user.presentation.course.online.model.CourseSummaryRequest;
import com.kk.user.presentation.course.online.model.CourseSummaryResponse;
import com.kk.user.presentation.course.online.model.CourseUploadEntity;
import com.kk.user.presentation.course.online.model.CourseUploadResponse;
import com.kk.user.presentation.course.online.model.ShareUrl;
import com.kk.user.presentation.course.online.view.CourseExecuteView;
import com.kk.user.presentation.course.online.view.CourseSummaryView;
import com.kk.user.request.CourseEncodeTask;
import com.kk.user.request.CourseSummaryTask;
import com.kk.user.request.UploadKcalCall;
import com.kk.user.utils.DurationFormatter;

public class CourseSummaryPresenter extends BasePresenter implements HttpDataListener, CourseExecuteView {

    /**
     * Created with the presenter and reused; request codes 0, 1 and 2 tell their replies apart in
     * onDataReady.
     */
    private CourseEncodeTask encodeTask = new CourseEncodeTask();
    private CourseSummaryTask summaryTask = new CourseSummaryTask();
    private UploadKcalCall uploadTask = new UploadKcalCall();

    private CourseEncodeResponse1 encodeResponse;//课程词条数据
    /**
     * Built by executeUpload and held until a summary reply supplies its summary_uuid. onDataReady
     * case 1 reads its calorie value, so executeUpload has to run before that reply arrives.
     */
    private CourseUploadEntity uploadEntity;

    private CourseSummaryView lCourseSummaryview;
    private CourseSummaryResponse summaryResponse;//课程总结响应结果
    private CourseUploadResponse uploadResponseCache;

    private boolean isRemote = true;//本次课程是本地课还是服务器课，true为服务器课，false为本地课

    /**
     * Last data passed to notifyDataSetChange on either branch; updateDataSetChange reads its
     * sport type and times, so notifyDataSetChange has to run first.
     */
    private CourseEncodeResponse1 localEncodeResponse;
    private SportFeelingDialog localDialogPresenter;

    @Override
    public void summaryExecute(String mid, String course_id, String how_many_times, String lack_calorie, String extra_calorie,
                               String average_heartrate, String average_calorie) {
        CourseSummaryRequest request = new CourseSummaryRequest(mTag, 1, this,
                mid, course_id, how_many_times, lack_calorie, extra_calorie, average_heartrate, average_calorie);
        summaryTask.execute(request);
    }

    @Override
    public void courseExecute(String course_id) {
        CourseEncodeRequest request = new CourseEncodeRequest(mTag, 0, this, course_id);
        encodeTask.execute(request);
    }

    public void executeLocal(CourseEncodeResponse1 encodeResponse, Context context) {
        // isRemote is cleared before notifyDataSetChange so that it takes the local branch and
        // calls showLocal on the dialog built next.
        isRemote = false;
        localDialogPresenter = new SportFeelingDialog(encodeResponse, this, context);//准备好本地课程结束数据，在显示总结时使用
        notifyDataSetChange(encodeResponse);
    }

    public void executeRemote(String course_id) {
        /** 获取服务器数据，发起网络请求 */
        isRemote = true;
        courseExecute(course_id);
    }

    /**
     * Only builds the entity. It is sent by executeUploadWithSummary once a summary_uuid is known.
     */
    public void executeUpload(String mid, String course_id, String how_many_times, String lack_calorie, String extra_calorie,
                              String average_heartrate, String average_calorie, String duration_felling) {
        // Request code 2 routes the upload reply to case 2 of onDataReady.
        uploadEntity = new CourseUploadEntity(mTag, 2, this,
                mid, course_id, how_many_times, lack_calorie, extra_calorie, average_heartrate, average_calorie, "none", duration_felling);
    }

    public void executeUploadWithSummary(String summary_uuid) {
        // With no prior executeUpload nothing is sent.
        if (uploadEntity != null) {
            uploadEntity.setSummary_uuid(summary_uuid);
            uploadTask.execute(uploadEntity);
        }
    }

    public void notifyDataSetChange(CourseEncodeResponse1 encodeResponse) {
        this.localEncodeResponse = encodeResponse;
        // The view is used without a null check, so setICourseView must have been called before
        // this runs.
        lCourseSummaryview.showTitle(encodeResponse.getTitle1());
        lCourseSummaryview.showSecondary(encodeResponse.getTitle2());
        lCourseSummaryview.showTrainingLocation(encodeResponse.getTitle3());
        lCourseSummaryview.showDifficulty(encodeResponse.getTitle4());
        lCourseSummaryview.showCarryOut(encodeResponse.getTitle5());

        // showTime picks between a short and a formatted form; see that method.
        lCourseSummaryview.shwDuration(showTime(encodeResponse.getAmountTime()));
        // Shows the number of entries in the action list followed by a fixed suffix; an empty list
        // shows 0.
        lCourseSummaryview.showAction(encodeResponse.getAction_duration_times().size() + "组");
        lCourseSummaryview.showKcal(String.valueOf(encodeResponse.getAmountKcal()));
        lCourseSummaryview.showOverTime(encodeResponse.getOver_time());
        lCourseSummaryview.showListView(encodeResponse.getAction_duration_times());
        if (isRemote) {//如果是服务器执行的课程
            // A remote run first shows the summary and share values carried in the encode reply; a
            // later summary reply calls updateDataSetChange again with its own values.
            updateDataSetChange(encodeResponse.getSummary_text(), encodeResponse.getShare_url(),
                    encodeResponse.getShare_text(), encodeResponse.getShare_title());
        } else {//如果是本地的课程
            localDialogPresenter.showLocal();
        }
    }

    public void updateDataSetChange(String summary_text, String share_url, String share_text, String share_title) {
        // Summary text is shown only for sport type 2.
        if (localEncodeResponse.getSport_type() == 2) {
            lCourseSummaryview.showSummary(summary_text);
        }
        ShareUrl shareUrl = new ShareUrl();
        shareUrl.setShareUrl(share_url);
        if (isRemote) {
            shareUrl.setShareText(share_text);
        } else {
            // For a local run that is not sport type 2, each "%%" in the share text is replaced
            // with getTimes(); for example "x %% y" with times "3" becomes "x 3 y". Remote share
            // text is used as it came.
            if (localEncodeResponse.getSport_type() != 2) {
                share_text = share_text.replace("%%", localEncodeResponse.getTimes());
            }
            shareUrl.setShareText(share_text);
        }
        shareUrl.setShareTitle(share_title);
        lCourseSummaryview.showShareUrl(shareUrl);
    }

    /**
     * 数据响应
     */
    @Override
    public void onDataReady(HttpResponse response) {
        switch (response.requestCode) {
            //网络版课程词条总结
            case 0:
                // The encode reply is cached and shown; notifyDataSetChange takes the remote
                // branch because executeRemote set isRemote.
                encodeResponse = (CourseEncodeResponse1) response;
                notifyDataSetChange(encodeResponse);
                break;

            case 1:
                this.summaryResponse = (CourseSummaryResponse) response;
                if (lCourseSummaryview != null) {
                    lCourseSummaryview.redirectURL(summaryResponse);
                }
                updateDataSetChange(summaryResponse.summary_text, summaryResponse.share_url, summaryResponse.share_text, summaryResponse.share_title);
                // The calorie string is parsed as a double: "0" skips the upload, while "12.5"
                // sends it with this reply's summary_uuid. A value that is not numeric throws
                // NumberFormatException.
                if (Double.parseDouble(uploadEntity.getCalorie()) >= 0.01) {
                    executeUploadWithSummary(summaryResponse.summary_uuid);
                }
                // Event 48 is dispatched after every summary reply, whether or not an upload was
                // sent.
                EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(48));
                break;

            case 2:
                uploadResponseCache = (CourseUploadResponse) response;
                if (lCourseSummaryview != null) {
                    lCourseSummaryview.uploadSuccess(uploadResponseCache == null ? "" : uploadResponseCache.getReport_url());
                }
                // Points are added to the stored total only when the reply carries a nonzero
                // amount, followed by a fixed toast.
                if (uploadResponseCache.getPoints() != 0) {
                    UserProfileStore.setPoints(UserProfileStore.getPointsValue() + uploadResponseCache.getPoints());
                    ToastUtil.showToast("100K币，送给这么努力的你！");
                }

                break;
        }
    }

    @Override
    public void onDataError(int errorCode, String message) {
        ToastUtil.showToast(message);
    }

    /**
     * 设置课程总结视图
     *
     * @param lCourseSummaryview
     */
    public void setICourseView(CourseSummaryView lCourseSummaryview) {
        this.lCourseSummaryview = lCourseSummaryview;
    }

    /**
     * Values below 60, for example 45, are written as a fixed zero prefix, the raw number and a
     * closing mark; 60 or more, for example 125, is formatted by DurationFormatter.getTotalShare
     * and gets the same closing mark.
     */
    public String showTime(int intervalTime) {
        StringBuilder stringBuilder = new StringBuilder();
        if (intervalTime < 60) {
            stringBuilder.append("0 ´").append(intervalTime).append("〞");
            return String.valueOf(stringBuilder);
        }
        stringBuilder.append(DurationFormatter.getTotalShare(intervalTime)).append("〞");
        return String.valueOf(stringBuilder);
    }
}
