/*
 * Runs a food search screen: a keyword typed in the box is sent to the presenter when the
 * keyboard's search action or the search icon is used, and the results fill a pull-to-refresh list
 * whose load-more gesture asks for further pages of the same keyword. Past searches, requested
 * from the presenter during setup, appear as inflated chips in a history panel. Tapping a chip
 * reruns that search, and removing a chip or clearing all goes through the presenter, which
 * reports back through onRemoveSearchHistory. The keyword and loadingMore fields carry the current
 * query from the first search to later load-more requests. The history panel and result list are
 * switched between visible and gone as the box is tapped or results arrive.
 */
package com.kk.user.presentation.diet.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.tool.util.DensityUtil;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.diet.presenter.FoodSearchPresenter;
import com.kk.user.presentation.diet.adapter.FoodLibraryAdapter;
import com.kk.user.presentation.diet.model.FoodBriefEntity;
import com.kk.user.widget.ptr.DividerItemDecoration;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 食物搜索
 */
public class FoodSearchActivity extends BaseActivity implements FoodSearchView, View.OnClickListener {

    @BindView(R.id.id_iv_back)
    ImageView mIvBack;
    @BindView(R.id.id_et_search_box)
    EditText mEtSearchBox;
    @BindView(R.id.id_iv_start_search)
    ImageView mIvStartSearch;
    @BindView(R.id.id_ll_history_container)
    LinearLayout mLlHistoryContainer;
    @BindView(R.id.id_tv_clear_history)
    TextView mTvClearHistory;
    @BindView(R.id.id_ll_search_history_panal)
    LinearLayout mLlSearchHistoryPanal;
    @BindView(R.id.id_lv_result)
    KKPullToRefreshView mLvResult;
    /**
     * Set in findViews by casting mPresenter, so it cannot be used before findViews runs.
     */
    private FoodSearchPresenter presenter;
    /**
     * Last keyword sent to the presenter; it starts empty, so any non-empty first search differs
     * from it and is sent.
     */
    private String keyword = "";
    private boolean loadingMore = false;
    private FoodLibraryAdapter libraryAdapter;
    private List<FoodBriefEntity> foodList;
    /**
     * Set true when Clear is pressed while at least one chip is shown; removing a single chip
     * passes this flag on as the clear-all argument.
     */
    private boolean clearingHistory = false;

    /**
     * Starts the screen with no extras and no request code.
     */
    public static void startFoodSearchActivity(Activity context) {
        Intent intent = new Intent(context, FoodSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void findViews() {
        super.findViews();
        presenter = (FoodSearchPresenter) mPresenter;
        mEtSearchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed; other actions return false so the editor
                // keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//判断是否是搜索键
                    performSearch();
                    return true;
                }
                return false;
            }
        });
        mEtSearchBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the box hides the results and shows the history so a past keyword can be
                // picked.
                mLvResult.setVisibility(View.GONE);
                mLlSearchHistoryPanal.setVisibility(View.VISIBLE);
            }
        });
        foodList = new ArrayList<>();
        libraryAdapter = new FoodLibraryAdapter(this, foodList, mLvResult);
        mIvBack.setOnClickListener(this);
        mIvStartSearch.setOnClickListener(this);
        mLvResult.setAdapter(libraryAdapter);
        mLvResult.setOnLoadMoreListener(new KKPullToRefreshView.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRefresh(KKPullToRefreshView ptrFrameLayout) {
                onLoadMore();
            }
        });
        mLvResult.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Asks for stored history once during setup; the answer arrives in
        // onRefreshFoodSearchHistory.
        presenter.onGetFoodSearchHistory();
        mTvClearHistory.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                // With no chips there is nothing to clear, so the presenter is not called.
                if (mLlHistoryContainer.getChildCount() == 0) {
                    return;
                }
                clearingHistory = true;
                // An empty keyword with clear-all true makes onRemoveSearchHistory drop every chip
                // and hide the panel.
                presenter.onRemoveSearchHistory("", true);
            }
        });
        libraryAdapter.setOnItemClickListener(new FoodLibraryAdapter.FoodItemClickListener() {
            @Override
            public void onItemClick(View view, FoodBriefEntity entity) {
                FoodCalculateActivity.startFoodCalculateActivity(FoodSearchActivity.this, entity, true);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_food_search;
    }

    @Override
    protected PageLifecycle getPresenter() {

        return new FoodSearchPresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request code 100 whose is_add_new_req extra is true closes this
        // screen; any other result leaves it open.
        if (RESULT_OK == resultCode) {
            if (requestCode == 100 && data != null) {
                if (data.getBooleanExtra("is_add_new_req", false)) {
                    finish();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_iv_back:
                onBackPressed();
                break;
            case R.id.id_iv_start_search:
                performSearch();
                break;
        }
    }

    /**
     * Reuses the stored keyword, so load-more pages follow the last search and not whatever is in
     * the box now.
     */
    public void onLoadMore() {
        loadingMore = true;
        presenter.onGetFoodSearch(keyword, loadingMore);
    }

    @Override
    public void onRefreshFoodSearchHistory(String[] result) {
        // An empty array adds nothing and leaves the panel as it is; a non-empty array appends
        // chips after any already shown instead of replacing them.
        if (result.length == 0) {
            return;
        }
        for (final String history : result) {
            final View view = View.inflate(this, R.layout.item_food_search_history, null);
            ((TextView) view.findViewById(R.id.id_tv_history_text)).setText(history);
            // The tag holds the chip's text so onRemoveSearchHistory can find the chip by keyword.
            view.setTag(history);
            view.findViewById(R.id.id_iv_remove_history).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onRemoveSearchHistory only changes the views when this flag comes back to it
                    // as true.
                    presenter.onRemoveSearchHistory(history, clearingHistory);
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Storing the chip's text as keyword means that pressing search afterwards
                    // with the same text in the box sends no new request.
                    keyword = history;
                    loadingMore = false;
                    DensityUtil.dismissSoftKeyBoard(FoodSearchActivity.this);
                    // Pull mode marks this as a fresh search and not an appended page before the
                    // request goes out.
                    mLvResult.setCurrentFreshMode(KKPullToRefreshView.FRESH_MODE_PULL);
                    presenter.onGetFoodSearch(history, loadingMore);
                    mEtSearchBox.setText(history);
                }
            });
            mLlHistoryContainer.addView(view);
            // The panel is shown as soon as the first chip is added.
            if (mLlSearchHistoryPanal.getVisibility() == View.GONE) {
                mLlSearchHistoryPanal.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onRefreshFoodSearchResult(List result) {
        // An empty result leaves the list, panel and adapter unchanged, but the load-more state
        // below is still updated.
        if (result.size() > 0) {
            foodList = result;
            mLvResult.setVisibility(View.VISIBLE);
            mLlSearchHistoryPanal.setVisibility(View.GONE);
            // The adapter gets the page together with the mode set before the request, which is
            // pull for a new search.
            libraryAdapter.addData(result, mLvResult.getCurrentFreshMode());
        }
        // Passes true only when exactly 20 items came back, so a page of 19 or 0 passes false.
        mLvResult.onLoadMoreComplete(result.size() == 20);
    }

    @Override
    public void onRemoveSearchHistory(String history, boolean clearAll) {
        // Calls with clearAll false change no views.
        if (clearAll) {
            if (!TextUtils.isEmpty(history)) {
                int childCount = mLlHistoryContainer.getChildCount();
                // Stops at the first chip whose tag matches, so with duplicate keywords only one
                // chip is removed per call.
                for (int i = 0; i < childCount; i++) {
                    if (mLlHistoryContainer.getChildAt(i).getTag().toString().equals(history)) {
                        mLlHistoryContainer.removeView(mLlHistoryContainer.getChildAt(i));
                        break;
                    }
                }
                // Hides the panel once the last chip is gone and keeps it shown otherwise.
                if (mLlHistoryContainer.getChildCount() == 0) {
                    mLlSearchHistoryPanal.setVisibility(View.GONE);
                } else {
                    mLlSearchHistoryPanal.setVisibility(View.VISIBLE);
                }
            } else {
                // An empty keyword means every chip is removed.
                mLlHistoryContainer.removeAllViews();
                mLlSearchHistoryPanal.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 执行搜索
     */
    private void performSearch() {
        // Leading and trailing spaces are dropped, so a box holding only spaces counts as empty
        // and shows a toast instead of searching.
        String trim = mEtSearchBox.getText().toString().trim();
        if (TextUtils.isEmpty(trim)) {
            ToastUtil.showToast("\u8bf7\u8f93\u5165\u8981\u641c\u7d22\u7684\u98df\u7269\u540d\u79f0");
            return;
        }
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mEtSearchBox.getWindowToken(), 0);
        // Repeating the last keyword is ignored: searching "rice" twice in a row sends one
        // request, though the keyboard is still hidden each time.
        if (!keyword.equals(trim)) {
            keyword = trim;
            loadingMore = false;
            mLvResult.setCurrentFreshMode(KKPullToRefreshView.FRESH_MODE_PULL);
            presenter.onGetFoodSearch(keyword, loadingMore);
        }
    }
}
