/*
 * Pages through the food library of one category for a FoodLibraryView, using one reused
 * FoodLibraryCall whose replies carry code 710. onGetMyCourseList sets the page to 1 unless it is
 * loading more. Each successful 710 reply advances the page before the foods go to the view, so
 * consecutive load-more calls move forward one page at a time.
 */
package com.kk.user.diet.presenter;

import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BasePresenter;
import com.kk.user.request.FoodLibraryCall;
import com.kk.user.presentation.diet.model.FoodLibraryEntity;
import com.kk.user.presentation.diet.model.RequestFoodLibraryEntity;
import com.kk.user.presentation.diet.view.FoodLibraryView;
import com.kk.user.utils.LoadingDialogUtils;

/**
 * FoodLibraryPresenter—食物图库 Presenter
 */

public class FoodLibraryPresenter extends BasePresenter implements HttpDataListener {

    private FoodLibraryView view;
    private FoodLibraryCall foodLibraryTask;
    /**
     * The next page to ask for. It is not tied to cateId and is reset only by a call with loadMore
     * false.
     */
    private int page;

    public FoodLibraryPresenter(FoodLibraryView view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (foodLibraryTask != null) {
            foodLibraryTask.unSubscribe(mTag);
            foodLibraryTask = null;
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
        if (response.requestCode == 710) {
            // For example, a fresh load sends page 1, this line makes the counter 2, and a
            // load-more call then sends page 2. An error leaves the counter unchanged.
            page = page + 1;
            FoodLibraryEntity foodLibraryTaskEntity = (FoodLibraryEntity)response;
            if (view != null) {
                LoadingDialogUtils.closeLoadingDialog();
                view.onRefreshFoodLibraryList(foodLibraryTaskEntity.getFoods());
            }
        }
    }
    /**
     * 根据分类编号刷新食物图库列表，不是加载更多时从第一页开始
     */
    public void onGetMyCourseList(int cateId, boolean loadMore) {
        if (foodLibraryTask == null) {
            foodLibraryTask = new FoodLibraryCall();
        }
        if (loadMore == false) {
            page = 1;
        }
        foodLibraryTask.execute(new RequestFoodLibraryEntity(mTag, 710, this, cateId, page));
    }
}
