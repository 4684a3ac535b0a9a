/*
 * Lists the user's private courses in a pull-to-refresh list that pages forward. Each request goes
 * through MyPrivateCoursePresenter, and the results come back through success or failed. A pull
 * refresh sends an empty cursor. A load-more sends the classes_id of the last course shown. The
 * activity's list and the adapter together decide whether the course layout or the empty state is
 * shown, and whether load-more stays on. findViews wires the list, the buttons and the adapter.
 * initData builds the empty view from the app's personal resource configuration.
 */
package com.kk.user.presentation.course.privately.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.replace.R;
import com.kk.tool.image.ImageLoader;
import com.kk.tool.util.DensityUtil;
import com.kk.tool.util.KKClickListener;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.event.AppResourceManager;
import com.kk.user.event.EventBus;
import com.kk.user.entity.AppResourceEntity;
import com.kk.user.entity.JumpEntity;
import com.kk.user.presentation.course.adapter.MyPrivateCourseAdapter;
import com.kk.user.presentation.course.privately.model.ResponsePrivateCourseEntity;
import com.kk.user.presentation.course.privately.presenter.MyPrivateCoursePresenter;
import com.kk.user.presentation.me.view.MyAccountActivity;
import com.kk.user.webjump.navigation.JumpNavigator;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.ptr.DividerItemDecoration;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class MyPrivateCourseActivity extends BaseTitleActivity implements KKPullToRefreshView.OnRefreshListener, IMyPrivateCourseView {
    @BindView(R.id.pull_refresh)
    KKPullToRefreshView mPullRefresh;

    @BindView(R.id.tv_book_private)
    TextView mTvBookPrivate;

    @BindView(R.id.tv_recharge_private)
    TextView mTvRechargePrivate;
    @BindView(R.id.ll_have_course)
    LinearLayout mLlHaveCourse;
    @BindView(R.id.tv_no_course_recharge)
    TextView mTvNoCourseRecharge;
    /**
     * 私教课列表
     */
    private List<ResponsePrivateCourseEntity.SubjectsEntity> mSubjectsEntityList = new ArrayList<>();

    private MyPrivateCourseAdapter mMyPrivateCourseAdapter;
    private MyPrivateCoursePresenter mMyPrivateCoursePresenter;
    private View mEmpty;
    //点击监听
    private KKClickListener mKKClickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View v) {

            switch (v.getId()) {
                case R.id.tv_book_private:  //预约私教课
                    BookPrivateCourseActivity.startActivity(MyPrivateCourseActivity.this);
                    break;
                case R.id.tv_no_course_recharge:  //点击充值
                case R.id.tv_recharge_private:   //点击充值
                    Intent intent = new Intent(MyPrivateCourseActivity.this, MyAccountActivity.class);
                    MyPrivateCourseActivity.this.startActivity(intent);
                    break;
            }
        }
    };

    @Override
    public void failed() {
        // Load-more stays on only while there is a last shown course to take the cursor from.
        mPullRefresh.onLoadComplete(mSubjectsEntityList.size() > 0);
    }

    @Override
    protected void findViews() {
        super.findViews();
        // The base class creates mPresenter from getPresenter, so this cast holds as long as
        // getPresenter returns a MyPrivateCoursePresenter.
        mMyPrivateCoursePresenter = (MyPrivateCoursePresenter) mPresenter;
        mTvBookPrivate.setOnClickListener(mKKClickListener);
        mTvRechargePrivate.setOnClickListener(mKKClickListener);
        mTvNoCourseRecharge.setOnClickListener(mKKClickListener);
        // The adapter starts with the same list object. Later batches reach it only through
        // setData.
        mMyPrivateCourseAdapter = new MyPrivateCourseAdapter(this, mSubjectsEntityList, mPullRefresh);
        mMyPrivateCourseAdapter.setOnItemClickListener(new MyPrivateCourseAdapter.PrivateCourseItemClickListener() {
            @Override
            public void onClick(ResponsePrivateCourseEntity.SubjectsEntity subjectsEntity) {
                //点击调整课程, 跳转至调整私教课界面
                BookPrivateCourseActivity.startActivity(MyPrivateCourseActivity.this, 1, String.valueOf(subjectsEntity.getClasses_id()), String.valueOf(subjectsEntity.getUser_classes_id()), subjectsEntity.getUser_subject_uuid());
            }
        });
        mPullRefresh.setOnRefreshListener(this);
        mPullRefresh.getRecyclerView().addItemDecoration(new DividerItemDecoration(this, 1, getResources().getColor(R.color.common_items_divider_line), DensityUtil.dpTopx(this, 0.2f)));
        mPullRefresh.setAdapter(mMyPrivateCourseAdapter);
        // Called last, after the listener and the adapter are attached to the pull view.
        mPullRefresh.setManualPullRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_private_course;
    }

    @Override
    protected PageLifecycle getPresenter() {
        return new MyPrivateCoursePresenter(this);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.my_private_course_title));
    }

    @Override
    protected void initData() {
        super.initData();
        // When the resource configuration is not loaded, mEmpty stays null and no empty view is
        // built.
        if (AppResourceManager.getInstance() == null || AppResourceManager.getInstance().getKKAppResourceBean() == null)
            return;
        final AppResourceEntity appResourceEntity = AppResourceManager.getInstance().getKKAppResourceBean().getPersonal();
        if (appResourceEntity == null) return;
        // Inflated without a parent. The view is attached later, by addEmptyView in success.
        mEmpty = LayoutInflater.from(this).inflate(R.layout.empty_mine_layout, null);
        // The empty-state button appears only when the configuration gives it text. A tap sends
        // the configured action, type and url to JumpNavigator.
        if (!TextUtils.isEmpty(appResourceEntity.getButton())) {
            TextView btn = mEmpty.findViewById(R.id.tv_recharge);
            btn.setVisibility(View.VISIBLE);
            btn.setText(appResourceEntity.getButton());
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JumpEntity jumpEntity = new JumpEntity();
                    jumpEntity.action = appResourceEntity.getAction();
                    jumpEntity.type = appResourceEntity.getType();
                    jumpEntity.url = appResourceEntity.getUrl();
                    JumpNavigator.getInstance().jump(MyPrivateCourseActivity.this, jumpEntity);
                }
            });
        }
        ImageView iv = mEmpty.findViewById(R.id.iv_empty);
        ImageLoader.loadNormalImageWithBase(this, appResourceEntity.getBackground(), -1, iv);
    }

    @Override
    public void onEventMain(EventBus.EventMessage event) {
        super.onEventMain(event);
        // Event types 8, 51 and 55 all close this screen.
        switch (event.type) {
            case 8:
                finish();
                break;
            case 51:
                finish();
                break;
            case 55:
                finish();
                break;
        }
    }


    @Override
    public void onLoadMoreRefresh(KKPullToRefreshView view) {
        // Uses the classes_id of the last shown course as the paging cursor, so the list must not
        // be empty here. failed turns load-more off in that case.
        mMyPrivateCoursePresenter.getMyPrivateCourse(String.valueOf(mSubjectsEntityList.get(mSubjectsEntityList.size() - 1).getClasses_id()));
    }

    @Override
    public void onPullRefresh(KKPullToRefreshView view) {
        // An empty cursor asks for the first page.
        mMyPrivateCoursePresenter.getMyPrivateCourse("");
    }

    @Override
    public void success(List<ResponsePrivateCourseEntity.SubjectsEntity> subjectsEntities) {
        // The empty state appears when the new batch is empty and it is a pull refresh or the
        // current list is empty. A load-more that returns nothing keeps the course layout.
        if (subjectsEntities.size() == 0 && (!mPullRefresh.getCurrentFreshMode() || mSubjectsEntityList.size() == 0)) {
            mPullRefresh.addEmptyView(mEmpty);
            mLlHaveCourse.setVisibility(View.GONE);
            mTvNoCourseRecharge.setVisibility(View.VISIBLE);
        } else {
            mLlHaveCourse.setVisibility(View.VISIBLE);
            mTvNoCourseRecharge.setVisibility(View.GONE);
        }
        // The field now holds only the newest batch. After a load-more, the next cursor comes from
        // the last item of this batch, not of everything the adapter shows.
        mSubjectsEntityList = subjectsEntities;
        // The second argument is true for a pull refresh and false for a load-more. The adapter
        // decides from it how to merge the batch.
        mMyPrivateCourseAdapter.setData(subjectsEntities, !mPullRefresh.getCurrentFreshMode());
        // Load-more stays on only for a full page of 10. For example, a batch of 10 keeps it on
        // and a batch of 7 ends paging.
        mPullRefresh.onLoadComplete(subjectsEntities.size() == 10);
    }
}
