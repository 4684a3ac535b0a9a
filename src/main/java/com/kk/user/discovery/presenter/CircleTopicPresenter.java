/*
 * Presenter for a circle's topic feed: it pages circle, class and personal topic lists, sends
 * like, delete, report and comment-delete actions, and loads one topic's detail, a personal
 * summary and a curve. Every network result goes to one CircleTopicView. Action codes are the
 * caller's request code plus a fixed base per kind, and on return they are matched against
 * pendingRequestId, the latest action's code. Comment deletes are matched through a per-code queue
 * of ids, and list results on codes 50 and 51. After destroy the view and tasks are null, so no
 * request method may be called again.
 */
package com.kk.user.discovery.presenter;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.user.base.ApiRequest;
import com.kk.user.base.BasePresenter;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.discovery.model.CircleEntity;
import com.kk.user.presentation.discovery.model.CircleTopicListRequestEntity;
import com.kk.user.presentation.discovery.model.CommentDeleteRequestEntity;
import com.kk.user.presentation.discovery.model.CurveEntity;
import com.kk.user.presentation.discovery.model.PersonalTopicIndexRequestEntity;
import com.kk.user.presentation.discovery.model.PersonalTopicIndexResponseEntity;
import com.kk.user.presentation.discovery.model.TopicComplaintAndDeleteRequestEntity;
import com.kk.user.presentation.discovery.model.TopicDetailRequestEntity;
import com.kk.user.presentation.discovery.model.TopicDetailResponseEntity;
import com.kk.user.presentation.discovery.model.TopicLikeRequestEntity;
import com.kk.user.presentation.discovery.view.CircleTopicView;
import com.kk.user.request.CircleTopicListCall;
import com.kk.user.request.CommentDeleteCall;
import com.kk.user.request.PersonalTopicIndexTask;
import com.kk.user.request.TopicComplaintRequest;
import com.kk.user.request.TopicDeleteFetcher;
import com.kk.user.request.TopicDetailCall;
import com.kk.user.request.TopicLikeCall;
import com.kk.user.utils.LoadingDialogUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class CircleTopicPresenter extends BasePresenter implements HttpDataListener {
    private ApiRequest circleTopicListTask = new CircleTopicListCall();//圈子博客列表任务
    private ApiRequest topicLikeTask = new TopicLikeCall();//动态点赞任务
    private ApiRequest topicDeleteTask = new TopicDeleteFetcher();//删除动态任务
    private ApiRequest topicComplaintTask = new TopicComplaintRequest();//举报动态
    private ApiRequest topicDetailTask = new TopicDetailCall();//动态详情任务
    private ApiRequest commentDeleteTask = new CommentDeleteCall();//删除评论或回复
    private ApiRequest personalTopicIndexTask = new PersonalTopicIndexTask();//个人信息和个人话题总数
    private ApiRequest curveTask = new CurveTask();//小曲线图
    private CircleTopicView view;
    /**
     * Ids of the comment deletes still waiting for their result, by caller request code. Each is
     * handed back to the view with its result and then removed.
     */
    private final Map<Integer, LinkedList<String>> pendingDeleteCommentIds = new HashMap<>();

    /**
     * Paging cursor: the id of the last topic in the most recent list response, sent with the next
     * list request; null asks for the first page. The three list methods share this cursor, so a
     * list loaded without refresh continues from whichever list last returned topics.
     */
    public String lastTopicId;
    private int pageSize = 0;//每页条数

    /**
     * 最后一次请求时调用方传入的请求码；各类请求的请求码为类型基数加上该值
     */
    private int pendingRequestId = -1;


    public CircleTopicPresenter(CircleTopicView view, int pageType) {
        this.view = view;
    }

    /**
     * 获取兴趣圈子动态列表
     *
     * @param requestCode 请求码
     * @param circleId    圈子id
     * @param pageSize    每页条数
     * @param isRefresh   是否为刷新
     */
    public void getCircleTopicList(int requestCode, String circleId, int pageSize, boolean isRefresh) {
        // Stored so onDataReady can hand the latest list's page size to the view; like the cursor,
        // it is shared by all three list methods.
        this.pageSize = pageSize;
        //刷新获取 圈子动态列表
        if (isRefresh) {
            // Clearing the cursor makes this request fetch the first page; without refresh it
            // continues after lastTopicId.
            lastTopicId = null;
        }
        circleTopicListTask.execute(new CircleTopicListRequestEntity(mTag, requestCode, this, circleId, lastTopicId, null, null, pageSize));
    }


    /**
     * 获取班级动态列表
     *
     * @param requestCode 请求码
     * @param circleId    圈子id
     * @param classId     班级id
     * @param pageSize    每页条数
     * @param isRefresh   是否为刷新
     */
    public void getClassTopicList(int requestCode, String circleId,
                                  String classId, int pageSize, boolean isRefresh) {
        this.pageSize = pageSize;
        //刷新获取 班级动态列表
        if (isRefresh) {
            lastTopicId = null;
        }
        circleTopicListTask.execute(new CircleTopicListRequestEntity(mTag, requestCode, this, circleId, lastTopicId, classId, null, pageSize));

    }


    /**
     * 获取个人动态列表
     *
     * @param requestCode 请求码
     * @param circleId    圈子id
     * @param userUuid    个人Uuid
     * @param pageSize    每页条数
     * @param isRefresh   是否为刷新
     */
    public void getPersonalTopicList(int requestCode, String circleId, String userUuid, int pageSize, boolean isRefresh) {
        this.pageSize = pageSize;
        //刷新获取 个人动态列表
        if (isRefresh) {
            lastTopicId = null;
        }
        // Same request entity as the circle list, with userUuid set and classId null.
        circleTopicListTask.execute(new CircleTopicListRequestEntity(mTag, requestCode, this, circleId, lastTopicId, null, userUuid, pageSize));
    }

    /**
     * 动态点赞
     *
     * @param requestCode 请求码
     * @param topicId     动态id
     * @param likeStatus  要提交的点赞状态
     * @param toUserId    人员id
     */
    public void postTopicLike(int requestCode, String topicId, int likeStatus, String toUserId) {
        this.pendingRequestId = requestCode;
        // Example: requestCode 7 sends 200000007, and the result is delivered with 7 while
        // pendingRequestId is still 7. The bases are 100000000 apart, so the kinds stay distinct
        // only while request codes are below 100000000.
        topicLikeTask.execute(new TopicLikeRequestEntity(mTag, 200000000 + requestCode, this, topicId, likeStatus, toUserId));
    }

    /**
     * 动态删除
     *
     * @param requestCode 请求码
     * @param topicId     动态id
     */
    public void postDeleteTopic(int requestCode, String topicId) {
        this.pendingRequestId = requestCode;
        topicDeleteTask.execute(new TopicComplaintAndDeleteRequestEntity(mTag, 300000000 + requestCode, this, topicId));
    }


    /**
     * 动态举报
     *
     * @param requestCode 请求码
     * @param topicId     动态id
     */
    public void complaintTopic(int requestCode, String topicId) {
        this.pendingRequestId = requestCode;
        topicComplaintTask.execute(new TopicComplaintAndDeleteRequestEntity(mTag, 400000000 + requestCode, this, topicId));
    }

    /**
     * 获取动态详情
     *
     * @param requestCode 请求码
     * @param topicId     动态id
     */
    public void getTopicDetail(int requestCode, String topicId) {
        this.pendingRequestId = requestCode;
        topicDetailTask.execute(new TopicDetailRequestEntity(mTag, 500000000 + requestCode, this, topicId));
    }

    /**
     * 评论/回复   删除
     *
     * @param requestCode 请求码
     * @param topicId     动态id
     * @param commentId   评论或回复的id
     */
    public void postCommentDelete(int requestCode, String topicId, String commentId) {
        this.pendingRequestId = requestCode;
        // Ids are queued per request code. Two calls with code 3 for ids a then b queue [a, b]
        // under key 3 and both send 600000003; the first result to arrive is paired with a, the
        // second with b, and then the key is dropped.
        LinkedList<String> ids = pendingDeleteCommentIds.get(requestCode);
        if (ids == null) {
            ids = new LinkedList<>();
            pendingDeleteCommentIds.put(requestCode, ids);
        }
        ids.add(commentId);
        // pendingRequestId was just set to requestCode, so this equals 600000000 plus requestCode.
        commentDeleteTask.execute(new CommentDeleteRequestEntity(mTag, 600000000 + pendingRequestId, this, topicId, commentId));
    }


    /**
     * 获取个人信息和个人话题总数
     *
     * @param userId 用户id
     */
    public void getPersonalTopicIndex(String userId) {
        // Fixed code 1050 with no caller code; onDataReady matches it directly and leaves
        // pendingRequestId as it is.
        personalTopicIndexTask.execute(new PersonalTopicIndexRequestEntity(mTag, 1050, this, userId));
    }

    /**
     * 无数据曲线图
     */
    public void getCurve() {
        // Fixed code with no caller code; its result also leaves pendingRequestId untouched.
        curveTask.execute(new BaseRequest(mTag, 700000000, this));
    }




    /**
     * 解除任务
     */
    @Override
    public void destroy() {
        // With the view null, onDataReady ignores late results and onDataError only updates the
        // delete queues.
        view = null;
        circleTopicListTask.unSubscribe(mTag);
        topicLikeTask.unSubscribe(mTag);
        topicDeleteTask.unSubscribe(mTag);
        topicComplaintTask.unSubscribe(mTag);
        topicDetailTask.unSubscribe(mTag);
        commentDeleteTask.unSubscribe(mTag);
        personalTopicIndexTask.unSubscribe(mTag);
        curveTask.unSubscribe(mTag);
        circleTopicListTask = null;
        topicLikeTask = null;
        topicDeleteTask = null;
        topicComplaintTask = null;
        topicDetailTask = null;
        commentDeleteTask = null;
        personalTopicIndexTask = null;
        curveTask = null;

    }


    @Override
    public void onDataReady(HttpResponse response) {
        if (null != view) {
            // Closed for every result while the view is attached, whichever request it answers.
            LoadingDialogUtils.closeLoadingDialog();
            // The flag passed to the view is true only for 50. The cursor moves after the view has
            // the data, and only when the page has topics, so an empty page keeps the old cursor.
            if (response.requestCode == 50 ||
                    response.requestCode == 51) {
                CircleEntity circleEntity = (CircleEntity) response;
                view.onGetedCircleList(circleEntity.requestCode, response.requestCode ==
                                50, circleEntity, pageSize
                        , circleEntity.topic_share_text
                        , circleEntity.topic_share_title
                        , circleEntity.topic_share_url);
                if (circleEntity.topics != null && circleEntity.topics.size() > 0) {
                    lastTopicId = circleEntity.topics.get(circleEntity.topics.size() - 1).id;
                }
                //点赞结果
            } else if (response.requestCode == 200000000 + pendingRequestId) {
                view.onLikeTopicOk(pendingRequestId, ((SubmitEntity) response).submit);
                //删除结果
            } else if (response.requestCode == 300000000 + pendingRequestId) {
                view.onDeleteTopicOk(pendingRequestId, ((SubmitEntity) response).submit);
            } else if (response.requestCode == 400000000 + pendingRequestId) {
                view.onComplaintTopicOk(pendingRequestId, ((SubmitEntity) response).submit);
                //动态详情
            } else if (response.requestCode == 500000000 + pendingRequestId) {
                // A detail result goes through the list callback: its single topic is wrapped in a
                // new CircleEntity and passed with true and page size 1. A missing topic calls
                // onGetTopicDetailError instead, and lastTopicId is never changed here.
                TopicDetailResponseEntity tempTopicDetailEntity = (TopicDetailResponseEntity) response;
                CircleEntity circleEntity = new CircleEntity();
                if (null == tempTopicDetailEntity.topic) {
                    view.onGetTopicDetailError();
                } else {
                    circleEntity.topics.add(tempTopicDetailEntity.topic);
                    view.onGetedCircleList(this.pendingRequestId, true, circleEntity, 1, null, null, null);
                }
                //删除评论或回复
            } else if (pendingDeleteCommentIds.containsKey(response.requestCode - 600000000)) {
                int code = response.requestCode - 600000000;
                LinkedList<String> ids = pendingDeleteCommentIds.get(code);
                // Takes the oldest waiting id for the code; the key is removed once its queue
                // empties, so containsKey stays false for codes with nothing waiting.
                String commentId = ids.poll();
                if (ids.isEmpty()) {
                    pendingDeleteCommentIds.remove(code);
                }
                view.onDeleteCommentOk(code, commentId, ((SubmitEntity) response).submit);
                //个人信息和话题总数
            } else if (1050 == response.requestCode) {
                PersonalTopicIndexResponseEntity personalTopicIndexResponseEntity = (PersonalTopicIndexResponseEntity) response;
                view.onPersonalTopicIndexOk(personalTopicIndexResponseEntity);
                //无数据曲线图
            } else if (response.requestCode == 700000000) {
                CurveEntity curveEntity = (CurveEntity) response;
                view.onCurve(curveEntity);
            }
            // Reset after each response handled while the view is attached, except list, 1050
            // and curve responses, so those do not drop a pending action.
            if (response.requestCode != 50 && response.requestCode != 51
                    && response.requestCode != 1050 && response.requestCode != 700000000) {
                pendingRequestId = -1;
            }
        }
    }

    @Override
    public void onDataError(int errorNumber, String errorDesc) {
        // A failed comment delete gives up its waiting id, so a later delete with that code gets
        // its own.
        LinkedList<String> ids = pendingDeleteCommentIds.get(errorNumber - 600000000);
        // This runs even after destroy. An errorNumber that maps to no waiting code finds no queue
        // and changes nothing.
        if (ids != null) {
            ids.poll();
            if (ids.isEmpty()) {
                pendingDeleteCommentIds.remove(errorNumber - 600000000);
            }
        }
        // Every failure reaches the same view callback whatever request failed, and
        // pendingRequestId is not reset here.
        if (null != view) {
            view.onGetCirclerError(errorDesc);
            LoadingDialogUtils.closeLoadingDialog();
        }
    }
}
