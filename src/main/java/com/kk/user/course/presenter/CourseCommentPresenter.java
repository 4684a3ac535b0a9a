/*
 * Presenter for a course comment screen. It fetches the comment question form for a course and
 * posts the user's comment, each through a request model that is created on first use and reports
 * back to this object as its listener. Replies are told apart by request code: 1170 is the
 * question form and 490 is the submission. They reach the view only while it is attached. destroy
 * unsubscribes both models by mTag and drops the view, so later callbacks do nothing.
 */
package com.kk.user.course.presenter;

import android.text.TextUtils;

import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BasePresenter;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.course.online.model.RequestCommentQuestionV2Entity;
import com.kk.user.presentation.course.online.model.ResponseCommentQuestionV2Entity;
import com.kk.user.presentation.course.online.view.CommentQuestionView;
import com.kk.user.presentation.me.model.SubmitCourseCommentRequestEntity;
import com.kk.user.request.CommentQuestionModel;
import com.kk.user.request.CourseCommentCall;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;

public class CourseCommentPresenter extends BasePresenter implements HttpDataListener {
    private CommentQuestionModel commentQuestionModel;
    private CourseCommentCall submitCommentModel;
    private CommentQuestionView view;

    public CourseCommentPresenter(CommentQuestionView view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        super.destroy();
        // Each model is created only when its request is first made, so either one may still be
        // null here.
        if (commentQuestionModel != null) {
            commentQuestionModel.unSubscribe(mTag);
            commentQuestionModel = null;
        }
        if (submitCommentModel != null) {
            submitCommentModel.unSubscribe(mTag);
            submitCommentModel = null;
        }
        view = null;
    }

    public void getClasseSommentFormv2(String courseId) {
        if (commentQuestionModel == null) {
            commentQuestionModel = new CommentQuestionModel();
        }
        commentQuestionModel.execute(new RequestCommentQuestionV2Entity(mTag, 1170, this, courseId));
    }

    @Override
    public void onDataError(int requestCode, String error) {
        LoadingDialogUtils.closeLoadingDialog();
        // The loading dialog closes for every failure, but the error toast shows only while a view
        // is attached.
        if (view != null) {
            ToastUtil.showToast(error);
        }
    }

    @Override
    public void onDataReady(HttpResponse response) {
        if (view != null) {
            switch (response.requestCode) {
                case 1170:
                    ResponseCommentQuestionV2Entity entity = (ResponseCommentQuestionV2Entity) response;
                    view.onGetQuestionOk(entity);
                    break;
                case 490:
                    SubmitEntity entity1 = (SubmitEntity) response;
                    // A 490 reply can still carry submit false; then only the retry toast shows
                    // and upLoadSuccess is not called.
                    if (entity1.submit) {
                        ToastUtil.showToast("提交成功");
                        view.upLoadSuccess();
                    } else {
                        ToastUtil.showToast("提交失败,请重试");
                    }
                    break;
            }
        }
    }

    public void postCourseComment(long logid, String coursePermissionId, String comment, String quest_id, String question_ids) {
        if (submitCommentModel == null) {
            submitCommentModel = new CourseCommentCall();
        }
        // An empty or null coursePermissionId is sent as 0. Otherwise it must be numeric text,
        // because Long.valueOf throws NumberFormatException on anything else.
        submitCommentModel.execute(new SubmitCourseCommentRequestEntity(mTag, 490, this,
                !TextUtils.isEmpty(coursePermissionId) ? Long.valueOf(coursePermissionId) : 0,
                logid == 0 ? 0 : logid, comment, quest_id, question_ids));
    }
}
