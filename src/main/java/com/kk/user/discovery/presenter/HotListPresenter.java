/*
 * Pages the hot topic list for one article: requests carry nextCursor, and results with code 1180
 * or 1181 go to a HotTopicListView, after which the cursor moves to the id of the last entry in
 * all_articles.
 */
package com.kk.user.discovery.presenter;

import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.discovery.model.HotTopicListResponseEntity;
import com.kk.user.presentation.discovery.model.HotTopicRequestEntity;
import com.kk.user.presentation.discovery.view.HotTopicListView;
import com.kk.user.request.HotListTask;

public class HotListPresenter extends BasePresenter implements HttpDataListener {

    public String nextCursor;//上一次返回数据中 最后一条的id，用来分页加载

    private HotListTask hotListTask = new HotListTask();//获取热门动态列表的任务


    private HotTopicListView view;


    public HotListPresenter(HotTopicListView view) {
        this.view = view;
    }

    /**
     * 获取热门动态列表
     *
     * @param isRefresh   是否为刷新
     * @param requestCode 请求code
     * @param articleId   文章id
     * @param pageSize    pageSize
     */
    public void getHotList(boolean isRefresh, int requestCode, int articleId, int pageSize) {
        if (isRefresh) {
            // A null cursor asks for the first page.
            nextCursor = null;
        }
        hotListTask.execute(new HotTopicRequestEntity(mTag, requestCode, this, articleId, pageSize, nextCursor));
    }

    @Override
    public void onDataReady(HttpResponse response) {
        if (null != view) {
            // True is passed for 1180 and false for 1181; any other code is ignored.
            if (response.requestCode == 1180 || response.requestCode == 1181) {
                HotTopicListResponseEntity hotTopicListResponseEntity = (HotTopicListResponseEntity) response;
                view.onGetHotListOk(response.requestCode == 1180, hotTopicListResponseEntity);
                // This runs after the view got the entity; a null entity or an empty all_articles
                // leaves the cursor where it was.
                if (hotTopicListResponseEntity != null && hotTopicListResponseEntity.all_articles != null && hotTopicListResponseEntity.all_articles.size() > 0) {
                    nextCursor = hotTopicListResponseEntity.all_articles.get(hotTopicListResponseEntity.all_articles.size() - 1).id;
                }
            }
        }
    }

    @Override
    public void onDataError(int errorNumber, String errorDesc) {
        if (null != view) {
            // Errors leave nextCursor untouched.
            view.onGetHotFailed(errorDesc);
        }
    }


    @Override
    public void destroy() {
        // After this the task field is null, so getHotList must not be called again.
        super.destroy();
        view = null;
        hotListTask.unSubscribe(mTag);
        hotListTask = null;
    }
}
