/*
 * Shows the user's live course purchase records in a pull-to-refresh list, with an error view for
 * failed loads and an empty view for no records. initData builds the adapter and empty view and
 * then requests the records once through the presenter. The success and failure callbacks close
 * the shared loading dialog and switch between the content and the error view. The error view's
 * refresh button repeats the request.
 */
package com.kk.user.presentation.live.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.live.listener.LiveCourseRecordListener;
import com.kk.user.live.presenter.LiveCourseRecordPresenter;
import com.kk.user.entity.live.LiveCourseBuyRecordItemEntity;
import com.kk.user.entity.live.LiveCourseBuyRecordResponseEntity;
import com.kk.user.presentation.live.adapter.LiveCourseBuyRecordAdapter;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：直播购买记录
 */
public class LiveCourseBuyRecordActivity extends BaseTitleActivity implements LiveCourseRecordListener {
    @BindView(2131297594)
    RelativeLayout rlParent;
    /**
     * Created in initData and handed to the adapter at construction; later results go to the
     * adapter through setData.
     */
    private List<LiveCourseBuyRecordItemEntity> records;
    @BindView(2131297565)
    KKPullToRefreshView recyclerView;
    @BindView(2131298404)
    TextView mTvRefresh;
    @BindView(2131297245)
    LinearLayout mLlNetError;

    private LiveCourseBuyRecordAdapter recordAdapter;
    /**
     * Inflated once in initData and reused whenever a response has no records.
     */
    private View emptyView;
    private View emptyContentView;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, LiveCourseBuyRecordActivity.class));
    }

    /**
     * Shows the shared loading dialog and asks the presenter for the records; the callbacks below
     * close the dialog.
     */
    public void getIndex() {
        LoadingDialogUtils.showLoadingDialog(this, getString(2131820985));
        ((LiveCourseRecordPresenter) mPresenter).getLiveCourseBuyRecord();
    }

    @Override
    public void getLiveCourseRecordFail(String str) {
        // A failure shows the message, closes the dialog and replaces the content with the error
        // view, whose refresh button calls getIndex again.
        ToastUtil.showToast(str);
        LoadingDialogUtils.closeLoadingDialog();
        mLlNetError.setVisibility(View.VISIBLE);
        rlParent.setVisibility(View.GONE);
    }

    @Override
    public void getLiveCourseRecordSuccess(LiveCourseBuyRecordResponseEntity entity) {
        LoadingDialogUtils.closeLoadingDialog();
        rlParent.setVisibility(View.VISIBLE);
        mLlNetError.setVisibility(View.GONE);
        //显示无数据
        if (entity.orderList == null || entity.orderList.isEmpty()) {
            // A null or empty order list only attaches the empty view and refreshes the adapter,
            // leaving the adapter's current items as they were.
            recyclerView.addEmptyView(emptyView);
            recordAdapter.notifyDataSetChanged();
            return;
        }
        // A non-empty list goes to the adapter through setData.
        recordAdapter.setData(entity.orderList);
    }

    @Override
    protected PageLifecycle getPresenter() {
        return new LiveCourseRecordPresenter(this);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(2131820983));
    }

    @Override
    protected int getLayoutId() {
        return 2131492971;
    }

    @Override
    protected void initData() {
        super.initData();
        recyclerView.setMode(0);
        records = new ArrayList<>();
        // The adapter receives the pull-to-refresh view as well as the list it shows.
        recordAdapter = new LiveCourseBuyRecordAdapter(this, records, recyclerView);
        recyclerView.setAdapter(recordAdapter);
        emptyView = LayoutInflater.from(this).inflate(2131493453, null);
        TextView tv = emptyView.findViewById(2131297887);
        emptyContentView = emptyView.findViewById(2131297206);
        // The empty layout's content block is made visible before use, and the text and image set
        // below fill it in for the no-records case.
        emptyContentView.setVisibility(View.VISIBLE);
        ImageView iv = emptyView.findViewById(2131296793);
        tv.setText("没有任何购买记录");
        iv.setImageResource(2131231547);
        // Records load once here, after the adapter and empty view exist; later loads come only
        // from the refresh button.
        getIndex();
        mTvRefresh.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View view) {
                getIndex();
            }
        });
    }
}
