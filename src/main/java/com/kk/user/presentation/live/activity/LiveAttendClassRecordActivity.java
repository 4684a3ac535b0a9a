/*
 * Lists the user's live class attendance records in a pull-to-refresh list with paging. initData
 * builds the adapter, the divider and a prepared empty view, then getIndex asks the presenter for
 * records. The success callback fills the list or shows the empty view, and tells the list view
 * whether more pages may exist. The refreshing flag is shared by reloadFirstPage and getIndex:
 * once a pull sets it to true, later getIndex calls also request with true, and addData gets false
 * as its first argument. A failure shows the net-error panel, whose refresh button calls getIndex
 * again.
 */
package com.kk.user.presentation.live.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;

import butterknife.BindView;

import com.kk.replace.R;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.live.listener.LiveAttendRecordListener;
import com.kk.user.live.presenter.LiveAttendRecordPresenter;
import com.kk.user.entity.live.LiveAttendClassRecordResponseEntity;
import com.kk.user.presentation.live.adapter.AttendClassRecordAdapter;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class LiveAttendClassRecordActivity extends BaseTitleActivity implements LiveAttendRecordListener, KKPullToRefreshView.OnLoadMoreListener {

    @BindView(R.id.rv_recycler_view)
    KKPullToRefreshView recyclerView;

    @BindView(R.id.tv_refresh)
    TextView mTvRefresh;

    @BindView(R.id.ll_net_error)
    LinearLayout mLlNetError;

    private AttendClassRecordAdapter adapter;
    private List<LiveAttendClassRecordResponseEntity.ClassListBean> classList;
    private View emptyView;
    private View emptyContent;
    /**
     * False until the first pull; no code here sets it back to false.
     */
    private boolean refreshing = false;

    private void reloadFirstPage() {
        refreshing = true;
        ((LiveAttendRecordPresenter) mPresenter).getLiveAttendClassRecord(true);
    }

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, LiveAttendClassRecordActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attend_class_record;
    }

    /**
     * The request methods cast mPresenter to LiveAttendRecordPresenter, so this must return that
     * type.
     */
    @Override
    protected PageLifecycle getPresenter() {
        return new LiveAttendRecordPresenter(this);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.attend_class_record_title));
    }

    @Override
    protected void initData() {
        super.initData();

        recyclerView.setMode(2);
        classList = new ArrayList<>();
        adapter = new AttendClassRecordAdapter(this, classList, recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnLoadMoreListener(this);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(
                this, DividerItemDecoration.VERTICAL
        );
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_split_horizontal));
        recyclerView.addItemDecoration(itemDecoration);

        // Inflated once with no parent and reused for every empty result.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        emptyContent = emptyView.findViewById(R.id.ll_empty);
        TextView tv_tips = (TextView) emptyView.findViewById(R.id.tv_tips);
        ImageView iv_icon = (ImageView) emptyView.findViewById(R.id.iv_icon);
        tv_tips.setText("没有任何上课记录");
        emptyContent.setVisibility(View.VISIBLE);
        iv_icon.setImageResource(R.drawable.ic_default_page);

        // Runs after the adapter and listener are set, so the first result has an adapter to fill.
        getIndex();
        mTvRefresh.setOnClickListener(new KKClickListener() {

            @Override
            protected void onKKClick(View v) {
                getIndex();
            }
        });

    }

    @Override
    public void onLoadMoreRefresh(KKPullToRefreshView view) {
        // Each pull goes through reloadFirstPage, which also sets the flag that later getIndex
        // calls use.
        reloadFirstPage();
    }

    public void getIndex() {
        LoadingDialogUtils.showLoadingDialog(this, getString(R.string.course_loading));
        ((LiveAttendRecordPresenter) mPresenter).getLiveAttendClassRecord(refreshing);
    }

    @Override
    public void getLiveAttendClassRecordFail(String msg) {
        ToastUtil.showToast(msg);
        LoadingDialogUtils.closeLoadingDialog();

        mLlNetError.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);

    }

    @Override
    public void getLiveAttendClassRecordSuccess(LiveAttendClassRecordResponseEntity data) {

        LoadingDialogUtils.closeLoadingDialog();

        recyclerView.setVisibility(View.VISIBLE);
        mLlNetError.setVisibility(View.GONE);

        // A null response, a null list or an empty list shows the prepared empty view and adds no
        // rows.
        if (data == null || data.getClassList() == null || data.getClassList().size() == 0) {
            recyclerView.addEmptyView(emptyView);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(!refreshing, data.getClassList());
        }
        // More pages are expected only when exactly 10 records arrive: 10 leaves loading open,
        // while 9 or an empty result closes it.
        recyclerView.onLoadMoreComplete(data != null && data.getClassList() != null
                && data.getClassList().size() == 10);

    }
}
