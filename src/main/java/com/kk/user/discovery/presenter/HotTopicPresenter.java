/*
 * Drives a hot topic's detail page: it pages the comment list with nextCursor, deletes, likes and
 * reports comments, and loads the article itself, sending each handled result to one
 * HotTopicDetailView. The list task exists from construction, while the delete, like, detail and
 * report tasks are created on first use, so destroy checks each of those for null. Fixed codes
 * 1210, 1220 and 1350 mark like, detail and report results. Comment deletes use the caller's code
 * plus 100000000, with ids queued per code so each result is paired with the id it deleted.
 */
package com.kk.user.discovery.presenter;

import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.user.base.BasePresenter;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.discovery.model.ArticleComplaintRequestEntity;
import com.kk.user.presentation.discovery.model.ArticleDetailRequestEntity;
import com.kk.user.presentation.discovery.model.ArticleDetailResponseEntity;
import com.kk.user.presentation.discovery.model.HotCommentDeleteRequestEntity;
import com.kk.user.presentation.discovery.model.HotTopicDetailListRequestEntity;
import com.kk.user.presentation.discovery.model.HotTopicDetailListResponseEntity;
import com.kk.user.presentation.discovery.model.HotTopicLikeRequestEntity;
import com.kk.user.presentation.discovery.view.HotTopicDetailView;
import com.kk.user.request.ArticleComplaintRequest;
import com.kk.user.request.ArticleDetailTask;
import com.kk.user.request.HotCommentDeleteTask;
import com.kk.user.request.HotTopicDetailTask;
import com.kk.user.request.HotTopicLikeTask;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class HotTopicPresenter extends BasePresenter implements HttpDataListener {

    public String nextCursor;//上一次返回数据中 最后一条的id，用来分页加载

    private HotTopicDetailTask hotTopicDetailTask = new HotTopicDetailTask();//获取热门动态详情列表的任务
    private HotCommentDeleteTask hotCommentDeleteTask;//删除评论或回复的任务
    private HotTopicLikeTask hotTopicLikeTask;//点赞的task
    private ArticleDetailTask articleDetailTask;//文章详情的task


    private HotTopicDetailView view;


    /**
     * 最后一次删除请求时调用方传入的请求码
     */
    private int pendingRequestCode = -1;
    private final Map<Integer, LinkedList<String>> pendingCommentIds = new HashMap<>();//按请求码记录尚未返回的删除id

    private ArticleComplaintRequest articleComplaintTask;//文章举报任务

    public HotTopicPresenter(HotTopicDetailView view) {
        this.view = view;
    }

    /**
     * 获取热门动态详情列表
     *
     * @param isRefresh   是否为刷新
     * @param requestCode 请求code
     * @param articleId   文章id
     * @param pageSize    pageSize
     */
    public void getTopicDetailList(boolean isRefresh, int requestCode, String articleId, int pageSize) {
        if (isRefresh) {
            // Clearing the cursor requests the first page of comments.
            nextCursor = null;
        }
        hotTopicDetailTask.execute(new HotTopicDetailListRequestEntity(mTag, requestCode, this, articleId, nextCursor, pageSize));
    }

    /**
     * 删除评论或回复的方法
     *
     * @param requestCode 请求code
     * @param articleId   文章id
     * @param commentId   删除的评论或回复id
     */
    public void postCommentDelete(int requestCode, String articleId, String commentId) {
        // Only the latest code is kept here. The comment id waits in pendingCommentIds under its
        // code until its response or error arrives.
        this.pendingRequestCode = requestCode;
        // Example: two deletes with code 4 for ids x then y queue [x, y] under key 4 and both send
        // 100000004. The first result to return is paired with x, the second with y, and then the
        // key is removed.
        LinkedList<String> ids = pendingCommentIds.get(requestCode);
        if (ids == null) {
            ids = new LinkedList<>();
            pendingCommentIds.put(requestCode, ids);
        }
        ids.add(commentId);
        if (hotCommentDeleteTask == null) {
            hotCommentDeleteTask = new HotCommentDeleteTask();
        }
        hotCommentDeleteTask.execute(new HotCommentDeleteRequestEntity(mTag, pendingRequestCode + 100000000,
                this, articleId, commentId));
    }

    /**
     * 点赞接口
     *
     * @param articleId  文章id
     * @param commentId  评论或回复id
     * @param thumbValue 点赞状态
     */
    public void postLike(String articleId, String commentId, int thumbValue) {
        if (hotTopicLikeTask == null) {
            hotTopicLikeTask = new HotTopicLikeTask();
        }
        // Code 1210 is fixed, so a like result carries no caller code and is not tied to a
        // particular comment.
        hotTopicLikeTask.execute(new HotTopicLikeRequestEntity(mTag, 1210,
                this, articleId, commentId, thumbValue));
    }

    /**
     * 获取文章详情
     *
     * @param articleId 文章ID
     */
    public void getArticleDetail(String articleId) {
        // Created on first call and reused afterwards; its result always carries code 1220.
        if (articleDetailTask == null) {
            articleDetailTask = new ArticleDetailTask();
        }
        articleDetailTask.execute(new ArticleDetailRequestEntity(mTag, 1220, this, articleId));
    }

    /**
     * 评论举报
     *
     * @param articleId 文章id
     * @param commentId 评论或回复id
     */
    public void doArticleComplain(String articleId, String commentId) {
        if (articleComplaintTask == null) {
            articleComplaintTask = new ArticleComplaintRequest();
        }
        articleComplaintTask.execute(new ArticleComplaintRequestEntity(mTag, 1350, this, articleId, commentId));
    }

    @Override
    public void onDataReady(HttpResponse response) {
        if (null != view) {
            // 1190 and 1191 are list results, with true passed for 1190. After the view gets them,
            // the cursor becomes the last comment's topic_comment_uuid as a string; a missing or
            // empty comment list keeps the old cursor.
            if (response.requestCode == 1190 || response.requestCode == 1191) {
                HotTopicDetailListResponseEntity hotTopicDetailListResponseEntity = (HotTopicDetailListResponseEntity) response;
                view.onGetHotTopicDetailOk(response.requestCode == 1190, hotTopicDetailListResponseEntity);
                if (hotTopicDetailListResponseEntity.comments != null
                        && hotTopicDetailListResponseEntity.comments.size() > 0) {
                    nextCursor = String.valueOf(hotTopicDetailListResponseEntity.comments.get(hotTopicDetailListResponseEntity.comments.size() - 1).topic_comment_uuid);
                }
                //删除回复或评论结果
            } else if (pendingCommentIds.containsKey(response.requestCode - 100000000)) {
                int code = response.requestCode - 100000000;
                LinkedList<String> ids = pendingCommentIds.get(code);
                // Takes the oldest waiting id for that code and drops the key once its queue is
                // empty.
                String commentId = ids.poll();
                if (ids.isEmpty()) {
                    pendingCommentIds.remove(code);
                }
                view.onDeleteCommentOk(code, commentId, ((SubmitEntity) response).submit);
                //点赞
            } else if (1210 == response.requestCode) {
                view.onLikeOk((SubmitEntity) response);
            } else if (1220 == response.requestCode) {
                view.onArticleDetailOk((ArticleDetailResponseEntity) response);
            } else if (1350 == response.requestCode) {
                view.onCommentComplainOk((SubmitEntity) response);
            }
        }
    }

    @Override
    public void onDataError(int errorNumber, String errorDesc) {
        // A failed delete gives up its waiting comment id, so a later delete with that code gets
        // its own.
        LinkedList<String> ids = pendingCommentIds.get(errorNumber - 100000000);
        // This bookkeeping runs even when the view is gone; an errorNumber with no waiting queue
        // changes nothing.
        if (ids != null) {
            ids.poll();
            if (ids.isEmpty()) {
                pendingCommentIds.remove(errorNumber - 100000000);
            }
        }
        if (null != view) {
            // Every failure goes to this one detail-failed callback, whichever request it came
            // from.
            view.onGetHotTopicDetailFailed(errorDesc);
        }
    }


    @Override
    public void destroy() {
        // Tasks that were never created are still null here, hence the checks; only the list task
        // is certain to exist until this runs.
        super.destroy();
        view = null;
        hotTopicDetailTask.unSubscribe(mTag);
        hotTopicDetailTask = null;
        if (hotCommentDeleteTask != null) {
            hotCommentDeleteTask.unSubscribe(mTag);
            hotCommentDeleteTask = null;
        }
        if (hotTopicLikeTask != null) {
            hotTopicLikeTask.unSubscribe(mTag);
            hotTopicLikeTask = null;
        }
        if (articleDetailTask != null) {
            articleDetailTask.unSubscribe(mTag);
            articleDetailTask = null;
        }
        if(articleComplaintTask !=null){
            articleComplaintTask.unSubscribe(mTag);
            articleComplaintTask = null;
        }
    }
}
