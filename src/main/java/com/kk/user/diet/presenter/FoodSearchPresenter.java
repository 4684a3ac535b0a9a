/*
 * Backs a food search screen with three requests: keyword search (code 720), fetching recent
 * search history (730), and deleting history entries (740). Each request has its own call object,
 * created once and reused. Search results page like the other lists: a call without loadMore
 * resets the page to 1, and each successful 720 reply advances it. For deletions, the keyword is
 * stored in searchKeyword when the request is sent and read back when the 740 reply arrives, so
 * the view learns which entry went; for a remove-all it is null. destroy unsubscribes the calls
 * and clears the view, which turns later replies into no-ops.
 */
package com.kk.user.diet.presenter;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BasePresenter;
import com.kk.user.request.DeleteSearchHistoryCall;
import com.kk.user.request.FoodSearchCall;
import com.kk.user.request.SearchHistoryCall;
import com.kk.user.presentation.diet.model.RequestDeleteSearchEntity;
import com.kk.user.presentation.diet.model.RequestFoodSearchEntity;
import com.kk.user.presentation.diet.model.ResponseDeleteSearchEntity;
import com.kk.user.presentation.diet.model.ResponseFoodSearchEntity;
import com.kk.user.presentation.diet.model.ResponseSearchHistroyEntity;
import com.kk.user.presentation.diet.view.FoodSearchView;
import com.kk.user.utils.LoadingDialogUtils;

/**
 * FoodSearchPresenter—食物搜索的 Presenter。 与FoodSearchView搭配使用。
 * 做的事: {搜索，删除任一条搜索历史，清楚所有搜索历史，获取搜索历史}
 */

public class FoodSearchPresenter extends BasePresenter implements HttpDataListener {

    private FoodSearchView view;
    private FoodSearchCall foodSearchTask;
    private DeleteSearchHistoryCall deleteSearchTask;
    private SearchHistoryCall searchHistoryTask;
    /**
     * The next results page, shared by all searches. It is reset only by a search with loadMore
     * false.
     */
    private int page;
    /**
     * Holds the keyword of the latest delete request until its reply arrives. It is null after a
     * remove-all.
     */
    private String searchKeyword;

    public FoodSearchPresenter(FoodSearchView view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (foodSearchTask != null) {
            foodSearchTask.unSubscribe(mTag);
            foodSearchTask = null;
        }
        if (searchHistoryTask != null) {
            searchHistoryTask.unSubscribe(mTag);
            searchHistoryTask = null;
        }
        if (deleteSearchTask != null) {
            deleteSearchTask.unSubscribe(mTag);
            deleteSearchTask = null;
        }
        view = null;
    }

    @Override
    public void onDataError(int requestCode, String errorMsg) {
        if (view != null) {
            LoadingDialogUtils.closeLoadingDialog();
            ToastUtil.showToast(errorMsg);
        }
    }

    @Override
    public void onDataReady(HttpResponse response) {
        switch (response.requestCode) {
            case 720:
                // For example, a new search sends page 1, this line makes the counter 2, and the
                // next load-more call sends page 2.
                page = page + 1;
                ResponseFoodSearchEntity foodSearchTaskEntity = (ResponseFoodSearchEntity)response;
                if (view != null) {
                    LoadingDialogUtils.closeLoadingDialog();
                    view.onRefreshFoodSearchResult(foodSearchTaskEntity.getFoods());
                }
                break;
            case 730:

                ResponseSearchHistroyEntity responseSearchHistroyEntity = (ResponseSearchHistroyEntity)response;

                if (view != null) {
                    LoadingDialogUtils.closeLoadingDialog();
                    // History words arrive as a list and are copied into a String array for the
                    // view. Passing a zero-length array to toArray makes it allocate one of the
                    // right size.
                    view.onRefreshFoodSearchHistory(responseSearchHistroyEntity.getQword().toArray(new String[0]));
                }
                break;
            case 740:

                ResponseDeleteSearchEntity responseDeleteSearchEntity = (ResponseDeleteSearchEntity)response;
                if (view != null) {
                    LoadingDialogUtils.closeLoadingDialog();
                    // Reports the stored keyword rather than anything from the reply, together
                    // with whether the server answered ok. After a remove-all, the keyword passed
                    // is null.
                    view.onRemoveSearchHistory(searchKeyword, responseDeleteSearchEntity.isOk());
                }
                break;
            default:
                break;
        }

    }
    /**
     * 根据传入的关键字，获取搜索结果
     */
    public void onGetFoodSearch(String keyword, boolean loadMore) {
        if (foodSearchTask == null) {
            foodSearchTask = new FoodSearchCall();
        }
        if (loadMore == false) {
            page = 1;
        }

        foodSearchTask.execute(new RequestFoodSearchEntity(mTag, 720, this, page, keyword));
    }

    //获取最近的搜索历史

    public void onGetFoodSearchHistory() {
        if (searchHistoryTask == null) {
            searchHistoryTask = new SearchHistoryCall();
        }

        // History needs no parameters, so a plain BaseRequest carries just the tag, the code and
        // the listener.
        searchHistoryTask.execute(new BaseRequest(mTag, 730, this));
    }

    /**
     * 根据传入的参数，的是否是全部删除，进行删除搜索历史
     * @param removeAll
     */
    public void onRemoveSearchHistory(String keyword, boolean removeAll) {
        if (deleteSearchTask == null) {
            deleteSearchTask = new DeleteSearchHistoryCall();
        }
        // Remove-all sends an empty keyword with the all flag set. searchKeyword is assigned
        // before execute so that the 740 reply can read it.
        if (removeAll) {
            searchKeyword = null;
            deleteSearchTask.execute(new RequestDeleteSearchEntity(mTag, 740, this, "",
                                                                   true));
        } else {
            searchKeyword = keyword;
            deleteSearchTask.execute(new RequestDeleteSearchEntity(mTag, 740, this,
                                                                   searchKeyword, false));
        }
    }
}
