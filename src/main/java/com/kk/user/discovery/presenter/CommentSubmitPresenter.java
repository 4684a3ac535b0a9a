/*
 * Submits a comment or reply through a CommentSubmitTask created on first use, and hands the
 * result to a CommentSubmitView or shows the error text as a toast. Only the response carrying the
 * latest submission's code reaches the view, and destroy drops both the view and the task.
 */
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

    private int commentRequestCode = -1;//标志最后一次请求评论或回复的code


    public CommentSubmitPresenter(CommentSubmitView view) {
        this.view = view;
    }

    /**
     * 提交评论或回复
     *
     * @param requestCode       请求码
     * @param circleType        圈子类型
     * @param articleId         文章id
     * @param topicUuid         动态的id
     * @param circleUserUuid    评论人唯一标识
     * @param comment           评论内容
     * @param commentedUuid     被回复的评论或回复id
     * @param commentedUserUuid 被回复人的唯一标识
     */
    public void submitComment(int requestCode, int circleType, String articleId, String topicUuid, String circleUserUuid
            , String comment, String commentedUuid, String commentedUserUuid) {
        // Example: requestCode 5 becomes 100005; a response still carrying an earlier submit's
        // different code is then ignored in onDataReady.
        this.commentRequestCode = 100000 + requestCode;
        // Created lazily, which is why destroy checks it for null.
        if (commentSubmitTask == null) {
            commentSubmitTask = new CommentSubmitTask();
        }
        commentSubmitTask.execute(new SubmitCommentRequestEntity(mTag, commentRequestCode, this, circleType
                , articleId, topicUuid, circleUserUuid, comment, commentedUuid, commentedUserUuid));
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
        // The loading dialog closes for every result, even after destroy, before the view and code
        // are checked.
        LoadingDialogUtils.closeLoadingDialog();
        if (null != view && response.requestCode == commentRequestCode) {
            view.onCommentSubmitOk((CommentSubmitResultEntity) response);//评论完成
        }
    }

    @Override
    public void onDataError(int errorNumber, String errorDesc) {
        if (null != view) {

            LoadingDialogUtils.closeLoadingDialog();
            // Errors are not matched by code: any failure shows errorDesc while the view is
            // attached.
            ToastUtil.showToast(errorDesc);//显示评论或回复出错toast
        }
    }
}
