/*
 * Lists the user's exchanged courses in pages of 15 through ExchangedCodePresenter, which reports
 * back through the ExchangeCodeView callbacks. findViews sets up the vertical list, the spacing,
 * the adapter and the listeners. initData then starts a manual pull refresh, which reaches
 * onPullRefresh and requests the first page. Load-more asks for the next page while the
 * presenter's lastCodeId is non-zero, and otherwise starts again from the first page. Tapping an
 * item opens ExchangedCourseInfoActivity with that item. An empty list fetches an app resource to
 * build a blank page.
 */
package com.kk.user.presentation.me.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.kk.tool.image.ImageLoader;
import com.kk.tool.util.DensityUtil;
import com.kk.tool.util.ToastUtil;
import com.kk.user.KKApplication;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.event.AppResourceManager;
import com.kk.user.entity.AppResourceEntity;
import com.kk.user.me.presenter.ExchangedCodePresenter;
import com.kk.user.presentation.course.offline.view.BuyCourseCodeActivity;
import com.kk.user.presentation.login.model.AppVoiceResourceEntity;
import com.kk.user.presentation.me.adapter.ExchangedCourseListAdapter;
import com.kk.user.presentation.me.model.ExchangedCourseListResponseEntity;
import com.kk.user.presentation.me.model.ExchangedItemEntity;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.ptr.KKPullToRefreshView;
import com.kk.user.widget.ptr.SpaceItemDecoration;

import java.util.ArrayList;

/**
 * 已兑换课程列表
 */

public class ExchangedCourseListActivity extends BaseTitleActivity implements ExchangeCodeView, ExchangedCourseListAdapter.ExchangedItemClickListener, KKPullToRefreshView.OnRefreshListener {
    @BindView(R.id.recyclerView)
    KKPullToRefreshView recyclerView;
    @BindView(R.id.iv_blank)
    ImageView ivBlank;
    @BindView(R.id.tv_blank)
    TextView tvBlank;
    @BindView(R.id.ll_blank)
    LinearLayout llBlank;
    private ExchangedCourseListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchanged_course_list;
    }

    @Override
    protected void findViews() {
        super.findViews();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Two of the four spacing values are 4dp converted to pixels, and the other two are zero.
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, DensityUtil.dpTopx(this, 4), 0, DensityUtil.dpTopx(this, 4)));
        // The adapter starts with an empty list, and addData adds pages to it as responses arrive.
        adapter = new ExchangedCourseListAdapter(this, new ArrayList(), recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setOnMyCodeClickListener(this);
        recyclerView.setOnRefreshListener(this);
    }

    @Override
    protected PageLifecycle getPresenter() {
        return new ExchangedCodePresenter(this);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.exchanged_course_list_title));
    }

    @Override
    protected void initData() {
        super.initData();
        // Starts the first load through the refresh listener registered in findViews, so findViews
        // must have run before this line.
        recyclerView.setManualPullRefresh();
    }

    @Override
    public void onGetDataError(String message) {
        // Passes true after an error, which is the same value a full page passes below.
        recyclerView.onLoadComplete(true);
        ToastUtil.showToast(message);
    }

    @Override
    public void onGetExchangeCodeOk(boolean isRefresh, ExchangedCourseListResponseEntity entity) {
        // isRefresh tells the adapter whether this response is a first page or a follow-up page. A
        // null subjects list counts as a short page, so load-more ends: for example, 15 items
        // keeps it on, while 14 items or null turns it off.
        adapter.addData(isRefresh, entity.subjects);
        // a full page of 15 means more may follow
        recyclerView.onLoadComplete(entity.subjects != null && entity.subjects.size() == 15);
        // The blank page appears only when the adapter holds nothing after the merge, so an empty
        // follow-up page leaves earlier items visible.
        if (adapter.items.size() == 0) {
            showBlankPager();
        }
    }

    @Override
    public void onItemClick(ExchangedItemEntity vo) {
        // A null item shows an error toast instead of opening the details screen.
        if (vo != null) {
            Intent intent = new Intent(this, ExchangedCourseInfoActivity.class);
            Bundle bundle = new Bundle();
            // This key must match the one ExchangedCourseInfoActivity reads with
            // getParcelableExtra.
            bundle.putParcelable("subject", vo);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            ToastUtil.showToast(getString(R.string.order_data_error));
        }
    }

    @Override
    public void onLoadMoreRefresh(KKPullToRefreshView ptrLayout) {
        // A zero lastCodeId means the presenter has no position to continue from, so it does a
        // first-page load instead. Both kinds of request ask for 15 items. The last argument is
        // 851 here and 850 for a refresh.
        if (((ExchangedCodePresenter) mPresenter).lastCodeId != 0L) {
            ((ExchangedCodePresenter) mPresenter).getExchangedCode(false, 15, 851);
        } else {
            onPullRefresh(recyclerView);
        }
    }

    @Override
    public void onPullRefresh(KKPullToRefreshView ptrLayout) {
        ((ExchangedCodePresenter) mPresenter).getExchangedCode(true, 15, 850);
    }

    /**
     * Registers a callback on the shared AppResourceManager before requesting resource 256, so the
     * callback is in place when the answer arrives. The view changes inside the callback are
     * posted with runOnUiThread.
     */
    public void showBlankPager() {
        AppResourceManager.getInstance().setIKKAppResourseCallback(new AppResourceManager.ResourceCallback() {
            @Override
            public void onKKAppResourseOK(int type, AppResourceEntity entity) {
                // Only a non-null entity for type 256 is drawn. Anything else goes to
                // onKKAppResourseFail, which shows a toast and closes the activity.
                if (type == 256 && entity != null) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            llBlank.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            // The button text appears only when the entity has one. The blank area
                            // becomes clickable only when the action is to_order_subject_code, and
                            // a click opens BuyCourseCodeActivity.
                            if (!TextUtils.isEmpty(entity.getButton())) {
                                tvBlank.setVisibility(View.VISIBLE);
                                tvBlank.setText(entity.getButton());

                                if (!TextUtils.isEmpty(entity.getAction()) && entity.getAction().equals("to_order_subject_code")) {
                                    llBlank.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            startActivity(new Intent(ExchangedCourseListActivity.this, BuyCourseCodeActivity.class));
                                        }
                                    });
                                }
                            } else {
                                tvBlank.setVisibility(View.GONE);
                            }

                            // The background is loaded only when a URL is given. Otherwise ivBlank
                            // keeps the image set by the layout.
                            if (!TextUtils.isEmpty(entity.getBackground())) {
                                ImageLoader.loadSquareAvatar(KKApplication.getApp(), entity.getBackground(), R.drawable.holder_my_course, ivBlank);
                            }
                        }
                    });
                } else {
                    onKKAppResourseFail(getString(R.string.order_data_error));
                }
            }

            @Override
            public void onKKAppResourceVoice(AppVoiceResourceEntity entity) {

            }

            @Override
            public void onKKAppResourseFail(String errorMsg) {
                // A failure does more than show a message: it also closes the list screen.
                ToastUtil.showToast(errorMsg);
                finish();
            }
        });
        AppResourceManager.getInstance().getAppResource(256);
    }
}
