package com.kk.user.discovery.presenter;

import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.discovery.model.CommentSubmitResultEntity;
import com.kk.user.presentation.discovery.model.SubmitCommentRequestEntity;
import com.kk.user.presentation.discovery.view.CommentSubmitView;
import com.kk.user.request.CommentSubmitTask;
import com.kk.user.utils.LoadingDialogUtils;

/**
 * 评论或回复的presenter
 */
public class CommentSubmitPresenter extends BasePresenter implements HttpDataListener {

    private CommentSubmitTask commentSubmitTask;//评论或回复的任务
    private CommentSubmitView view;

    /**
     * -1 until the first submit, so no response can match before then.
     */
    private int commentRequestCode = -1;//标志最后一次请求评论或回复的code


    public CommentSubmitPresenter(CommentSubmitView view) {
        this.view = view;
    }

    /**
     * 提交评论或回复
     *
     * @param requestCode      请求码
     * @param toCommentId      被回复的评论或回复id
     * @param topicUuid        动态的id
     * @param commentContent   评论内容
     * @param commentPicUrl    评论的图片链接
     * @param commentAudioUrl  评论的语音链接
     * @param commentVideoUrl  评论的视频链接
     * @param commentVideoTime 评论的视频时长
     */
    public void submitComment(int requestCode, int toCommentId, String topicUuid, String commentContent, String commentPicUrl
            , String commentAudioUrl, String commentVideoUrl, String commentVideoTime) {
        // Offset 100000. With requestCode 7 the request carries 100007. Only the response to the
        // latest submit reaches the view.
        this.commentRequestCode = 100000 + requestCode;
        // Created on first submit, which is why destroy checks it for null.
        if (commentSubmitTask == null) {
            commentSubmitTask = new CommentSubmitTask();
        }
        commentSubmitTask.execute(new SubmitCommentRequestEntity(mTag, commentRequestCode, this, toCommentId
                , topicUuid, commentContent, commentPicUrl, commentAudioUrl, commentVideoUrl, commentVideoTime));
    }


    @Override
    public void destroy() {
        view = null;
        if (null != commentSubmitTask) {
            commentSubmitTask.unSubscribe(mTag);
            commentSubmitTask = null;
        }
    }


    @Override
    public void onDataReady(HttpResponse response) {
        // The dialog is closed even when the view is gone or the code does not match.
        LoadingDialogUtils.closeLoadingDialog();
        if (null != view && response.requestCode == commentRequestCode) {
            view.onCommentSubmitOk((CommentSubmitResultEntity) response);//评论完成
        }
    }

    @Override
    public void onDataError(int errorNumber, String errorDesc) {
        if (null != view) {

            LoadingDialogUtils.closeLoadingDialog();
            // Failures are shown as a toast only, with no view callback.
            ToastUtil.showToast(errorDesc);//显示评论或回复出错toast
        }
    }
}
