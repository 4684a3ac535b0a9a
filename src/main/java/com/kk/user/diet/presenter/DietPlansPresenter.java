/*
 * Loads the diet plan list page by page for a DietPlansView, using one reused fetcher whose
 * replies carry request code 420. The page counter is shared between the request method and the
 * success callback. A refresh resets it to 1, each successful reply advances it, and a failure
 * leaves it unchanged, so the same page is asked for again.
 */
package com.kk.user.diet.presenter;

import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BasePresenter;
import com.kk.user.request.DietPlansFetcher;
import com.kk.user.presentation.diet.model.RequestDietPlanEntity;
import com.kk.user.presentation.diet.model.ResponseDietPlansListEntity;
import com.kk.user.presentation.diet.view.DietPlansView;

/**
 * DietPlansPresenter — 菜谱 列表的 Presenter。 与DietPlansView搭配使用。做各种网络请求。
 */

public class DietPlansPresenter extends BasePresenter implements HttpDataListener {

    private DietPlansView view;
    private DietPlansFetcher dietPlansTask;

    /**
     * The next page to request. It stays 0 until the first refresh call sets it to 1.
     */
    private int page;

    public DietPlansPresenter(DietPlansView view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (dietPlansTask != null) {
            dietPlansTask.unSubscribe(mTag);
            dietPlansTask = null;
        }

    }

    @Override
    public void onDataError(int requestCode, String errorMsg) {
        if (view != null) {
            // Reports the failure to the view before the toast; the page counter is not touched.
            view.onGetDietPlansFailed();

            ToastUtil.showToast(errorMsg);
        }
    }

    @Override
    public void onDataReady(HttpResponse response) {
        if (response.requestCode == 420) {
            ResponseDietPlansListEntity entity = (ResponseDietPlansListEntity) response;

            // The counter is advanced before delivery. For example, a refresh sends page 1, its
            // reply makes the counter 2, and the next non-refresh call asks for page 2.
            page++;
            if (null != view) {
                view.onGetDietPlansData(entity);
            }
        }
    }
    /**
     * 获取菜单列表
     */
    public void onGetDietPlansData(boolean refresh) {
        if (dietPlansTask == null) {
            dietPlansTask = new DietPlansFetcher();
        }
        if (refresh) {
            page = 1;
        }
        dietPlansTask.execute(new RequestDietPlanEntity(mTag
                , 420, this, String.valueOf(page)));
    }
}
