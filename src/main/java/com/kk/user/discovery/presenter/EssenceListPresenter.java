/*
 * Pages the essence topic list: each request sends nextCursor, and each list result is passed to
 * an EssenceView before the cursor moves to its last topic.
 */
package com.kk.user.discovery.presenter;

import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.discovery.model.CircleEntity;
import com.kk.user.presentation.discovery.model.EssenceListRequestEntity;
import com.kk.user.presentation.discovery.view.EssenceView;
import com.kk.user.request.EssenceTopicListRequest;

/**
 *
 * 群动态精华列表的presenter
 */
public class EssenceListPresenter extends BasePresenter implements HttpDataListener{

    public String nextCursor;//上一次返回数据中 最后一条的id，用来分页加载

    private EssenceView view;

    private EssenceTopicListRequest essenceListTask = new EssenceTopicListRequest();//获取精华动态列表的任务


    public EssenceListPresenter(EssenceView view) {
        this.view = view;
    }

    /**
     * 获取精华页动态列表
     * @param isRefresh 是否为刷新
     * @param requestCode 请求code
     * @param showType 频道展示位标示
     * @param pageSize pageSize
     * @param topicCategoryId  频道界面的分类id
     */
    public void getEssenceList(boolean isRefresh,int requestCode,String showType,int pageSize, String topicCategoryId){
        if(isRefresh){
            // A refresh clears the cursor so that the first page is requested; otherwise loading
            // continues after the last topic seen.
            nextCursor = null;
        }
        essenceListTask.execute(new EssenceListRequestEntity(mTag,requestCode,this,showType,nextCursor,pageSize,topicCategoryId));
    }

    @Override
    public void onDataReady(HttpResponse response) {
        if(null!=view){
            // Only codes 1240 and 1241 are handled, with true passed for 1240, and other codes are
            // dropped. An empty page leaves nextCursor unchanged, so the next load asks for the
            // same position.
            if(response.requestCode== 1240||response.requestCode== 1241){
                CircleEntity circleEntity = (CircleEntity)response;
                view.onGetEssenceOk(response.requestCode== 1240, circleEntity
                        ,circleEntity.topic_share_text,circleEntity.topic_share_title,circleEntity.topic_share_url);
                if(circleEntity.topics!=null&&circleEntity.topics.size()>0){
                    nextCursor = circleEntity.topics.get(circleEntity.topics.size()-1).id;
                }
            }
        }
    }

    @Override
    public void onDataError(int errorNumber, String errorDesc) {
        // Failures do not touch nextCursor, so a retry resumes from the same place.
        if(null!=view){
            view.onGetEssenceFailed(errorDesc);
        }
    }


    @Override
    public void destroy() {
        // The base cleanup runs first, then the view is dropped and the task unsubscribed and
        // cleared, so no load may follow destroy.
        super.destroy();
        view = null;
        essenceListTask.unSubscribe(mTag);
        essenceListTask = null;
    }
}
