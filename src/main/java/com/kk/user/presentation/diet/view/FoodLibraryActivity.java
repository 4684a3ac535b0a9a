/*
 * Lists foods for one meal, page by page, and links to the search, calculation and food-box
 * screens. The meal's type, calories, source, number and name arrive as intent extras.
 * getTitleViewConfig copies them into fields, which the click listeners and initData use later.
 * Pull-down reloads and pull-up loads more, both through the presenter with the meal type. Each
 * page of results goes to the adapter under the pull view's current mode.
 */
package com.kk.user.presentation.diet.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.kk.tool.util.KKClickListener;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.diet.presenter.FoodLibraryPresenter;
import com.kk.user.presentation.diet.adapter.FoodLibraryAdapter;
import com.kk.user.presentation.diet.model.FoodBriefEntity;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.ptr.DividerItemDecoration;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 食物图库：按餐次（分类编号取餐次类型）分页列出食物，点一项进入份量计算，
 * 顶部可以搜索，底部“食物篮”带着餐次信息进入 FoodBoxActivity 提交这一餐。
 */
public class FoodLibraryActivity extends BaseTitleActivity implements FoodLibraryView {

    /**
     * Keys shared by startFoodLibraryActivity and getTitleViewConfig; both sides must use the same
     * key.
     */
    private static final String EXTRA_MEAL_TYPE = "meal_type";
    private static final String EXTRA_MEAL_CALORIES = "meal_calories";
    private static final String EXTRA_PUBLISH_FROM = "publish_from";
    private static final String EXTRA_MEAL_NO = "meal_no";
    private static final String EXTRA_MEAL_NAME = "meal_name";

    @BindView(R.id.ptr_food_library)
    KKPullToRefreshView mPtrFoodLibrary;
    @BindView(R.id.tv_food_search)
    TextView mTvFoodSearch;
    @BindView(R.id.tv_food_box)
    TextView mTvFoodBox;

    private FoodLibraryPresenter presenter;
    private FoodLibraryAdapter adapter;
    private int mealType;
    private float mealCalories;
    private int publishFrom;
    private int mealNo;
    private String mealName;

    public static void startFoodLibraryActivity(Context context, int mealType, float mealCalories, int publishFrom,
                                                int mealNo, String mealName) {
        Intent intent = new Intent(context, FoodLibraryActivity.class);
        intent.putExtra(EXTRA_MEAL_TYPE, mealType);
        intent.putExtra(EXTRA_MEAL_CALORIES, mealCalories);
        intent.putExtra(EXTRA_PUBLISH_FROM, publishFrom);
        intent.putExtra(EXTRA_MEAL_NO, mealNo);
        intent.putExtra(EXTRA_MEAL_NAME, mealName);
        // Starting from a non-Activity context needs a new task, so the flag is added only then.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_food_library;
    }

    @Override
    protected PageLifecycle getPresenter() {
        return new FoodLibraryPresenter(this);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        Intent intent = getIntent();
        // The meal fields are filled here and not in findViews or initData. The food box click and
        // the first load read them, so they depend on this method running first.
        mealType = intent.getIntExtra(EXTRA_MEAL_TYPE, 0);
        mealCalories = intent.getFloatExtra(EXTRA_MEAL_CALORIES, 0);
        publishFrom = intent.getIntExtra(EXTRA_PUBLISH_FROM, 0);
        // A missing meal number reads as -1. The other numeric extras default to 0.
        mealNo = intent.getIntExtra(EXTRA_MEAL_NO, -1);
        mealName = intent.getStringExtra(EXTRA_MEAL_NAME);
        // Without a meal name, the title falls back to the generic food library title.
        return buildDefaultConfig(mealName == null ? getString(R.string.food_library_title) : mealName);
    }

    @Override
    protected void findViews() {
        super.findViews();
        presenter = (FoodLibraryPresenter) mPresenter;
        adapter = new FoodLibraryAdapter(this, new ArrayList<FoodBriefEntity>(), mPtrFoodLibrary);
        adapter.setOnItemClickListener(new FoodLibraryAdapter.FoodItemClickListener() {
            @Override
            public void onItemClick(View view, FoodBriefEntity food) {
                // The chosen food goes to the calculation screen with true.
                FoodCalculateActivity.startFoodCalculateActivity(FoodLibraryActivity.this, food, true);
            }
        });
        mPtrFoodLibrary.setLayoutManager(new LinearLayoutManager(this));
        mPtrFoodLibrary.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mPtrFoodLibrary.setAdapter(adapter);
        mPtrFoodLibrary.setMode(KKPullToRefreshView.MODE_BOTH);
        mPtrFoodLibrary.setOnRefreshListener(new KKPullToRefreshView.OnRefreshListener() {
            @Override
            public void onPullRefresh(KKPullToRefreshView view) {
                // The flag here is the reverse of DietPlansActivity: false for a refresh and true
                // for load more.
                presenter.onGetMyCourseList(mealType, false);
            }

            @Override
            public void onLoadMoreRefresh(KKPullToRefreshView view) {
                presenter.onGetMyCourseList(mealType, true);
            }
        });
        mTvFoodSearch.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                FoodSearchActivity.startFoodSearchActivity(FoodLibraryActivity.this);
            }
        });
        mTvFoodBox.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                // Hands all the meal fields on, so the food box can submit this meal.
                FoodBoxActivity.startFoodBoxActivity(FoodLibraryActivity.this, mealName, mealType, publishFrom,
                        mealCalories, mealNo);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        LoadingDialogUtils.showLoadingDialog(this, getString(R.string.public_loading_hints));
        // The mode is set to pull before the first load, so the first page goes to the adapter as
        // a pull refresh would.
        mPtrFoodLibrary.setCurrentFreshMode(KKPullToRefreshView.FRESH_MODE_PULL);
        presenter.onGetMyCourseList(mealType, false);
    }

    @Override
    public void onRefreshFoodLibraryList(List<FoodBriefEntity> foodBriefEntityList) {
        // A null list becomes empty, so the adapter never gets null and the size check reads 0.
        List<FoodBriefEntity> foods = foodBriefEntityList == null ? new ArrayList<FoodBriefEntity>() : foodBriefEntityList;
        // A page of 20 keeps load more open; 13 or 0 items close it.
        adapter.addData(foods, mPtrFoodLibrary.getCurrentFreshMode());
        // 每页 20 条，满一页才可能还有下一页
        mPtrFoodLibrary.onLoadComplete(foods.size() == 20);
    }
}
