/*
 * Shows the user's fitness record screen: a summary header (TopSportView) above a paged,
 * pull-to-refresh list of practice records for a chosen period, plus a menu that opens per-sport
 * record pages and sharing. The header's filter, previous and next controls set filterIndex and
 * pageIndex, clear the adapter and restart loading. loadData turns that pair into a date and asks
 * DataCenterPresenter for the summary on a refresh and for a record page on every load. The
 * presenter answers through the ReportDataCenterView callbacks, which fill sportData, the header
 * and the adapter, and report links from the header or the list open in KKWebViewActivity.
 */
package com.kk.user.presentation.me.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.kk.tool.util.DensityUtil;
import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.callback.SportListListener;
import com.kk.user.callback.SportMenuListener;
import com.kk.user.entity.ShareEntity;
import com.kk.user.entity.appindexv7.UserSportDataEntity;
import com.kk.user.me.presenter.DataCenterPresenter;
import com.kk.user.adapter.sport.SportRecordAdapter;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.course.online.view.CourseShareActivity;
import com.kk.user.presentation.equip.view.SportRecordActvity;
import com.kk.user.presentation.me.model.ResponseCreateReportEntity;
import com.kk.user.presentation.me.model.ResponseDataCenterEntity;
import com.kk.user.presentation.me.model.ResponsePracticeRecordEntity;
import com.kk.user.presentation.me.model.SportReportUrlResponseEntity;
import com.kk.user.utils.CommonUtils;
import com.kk.user.widget.DataCenterPopupWindow;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.TopSportView;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 健身记录页面
 */
public class DataCenterActivity extends BaseTitleActivity implements ReportDataCenterView, SportRecordAdapter.SummaryClickListener{

    /**
     * The list host. Its header holds topSportView, and its refresh and load-more gestures drive
     * loadData.
     */
    @BindView(R.id.pull_to_refresh)
    KKPullToRefreshView mRecyclerView;

    /**
     * Shown only while the adapter holds no records; updateBlankPager toggles it after each record
     * response.
     */
    @BindView(R.id.rl_blank_pager)
    RelativeLayout mRlBlankPager;


    /**
     * Created on the first tap of the title bar's more button and reused on later taps.
     */
    private DataCenterPopupWindow popWindow;

    private TopSportView topSportView;

    /**
     * Latest summary from the presenter, or null before it arrives or when the response lacks one.
     * The share menu item refuses to share while it is null.
     */
    private UserSportDataEntity sportData;

    /**
     * Period offset passed to caculateDate together with filterIndex. Next adds one, previous
     * subtracts one, and a filter change resets it to 0.
     */
    private int pageIndex = 0;


    /*标签过滤索引*/
    private int filterIndex;

    /**
     * Holds the loaded practice records. It is cleared whenever the period changes and filled by
     * showPracticeRecords.
     */
    private SportRecordAdapter adapter;

    /**
     * Same object as mPresenter, cast once in findViews so the callbacks can call its data-center
     * methods.
     */
    private DataCenterPresenter presenter;

    private Handler handler = new Handler();
    /**
     * Delayed task that checks the week button; it is kept so onDestroy can remove it from
     * handler.
     */
    private RadioCheckTask radioCheckTask;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, DataCenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_center;
    }

    @Override
    protected void findViews() {
        super.findViews();
        // Relies on the base class having stored the result of getPresenter() in mPresenter before
        // findViews runs. topSportView is created here so initData can add it as the list header.
        presenter = (DataCenterPresenter) mPresenter;
        topSportView = new TopSportView(this);
    }

    @Override
    protected PageLifecycle getPresenter() {
        return new DataCenterPresenter(this);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        /*弹框*/
        ImageView mTvApp = new ImageView(this);
        mTvApp.getLayoutParams();
        mTvApp.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mTvApp.setPadding(48, 48, 48, 48);

        mTvApp.setImageResource(R.drawable.icon_more_vertical);

        mTvApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup and its listener are built once. Each menu item opens
                // SportRecordActvity with its own type code, and sharing needs a loaded summary.
                if (popWindow == null) {
                    popWindow = new DataCenterPopupWindow(DataCenterActivity.this);
                    popWindow.setDataCenterPopClickListener(new SportMenuListener() {
                        @Override
                        public void onClickWeight() {
                            super.onClickWeight();
                            SportRecordActvity.startSportRecordActvity(DataCenterActivity.this, 1);
                        }

                        @Override
                        public void onRunRecord() {
                            super.onRunRecord();
                            SportRecordActvity.startSportRecordActvity(DataCenterActivity.this, 2);
                        }

                        @Override
                        public void onShareApp(View v) {
                            super.onShareApp(v);
                            if (null != sportData) {
                                PracticeRecordShareActivity.startPracticeRecordShareActivity(DataCenterActivity.this, sportData);
                            } else {
                                ToastUtil.showToast(R.string.loading_data);
                            }
                        }

                        @Override
                        public void onWalk() {
                            super.onWalk();
                            SportRecordActvity.startSportRecordActvity(DataCenterActivity.this, 14);
                        }

                        @Override
                        public void onRun() {
                            super.onRun();
                            SportRecordActvity.startSportRecordActvity(DataCenterActivity.this, 15);
                        }

                        @Override
                        public void onBike() {
                            super.onBike();
                            SportRecordActvity.startSportRecordActvity(DataCenterActivity.this, 16);
                        }

                        @Override
                        public void onFreeSport() {
                            super.onFreeSport();
                            SportRecordActvity.startSportRecordActvity(DataCenterActivity.this, 17);
                        }
                    });
                }
                // Measures the content with unspecified specs so its natural width is known even
                // before the popup is first shown.
                popWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                int width = popWindow.getContentView().getMeasuredWidth();
                // Shifts the popup left so its right side lines up near the button. For example, a
                // 300 px menu over a 144 px button gives offset 300 - 144 - 7 = 149 and an x
                // offset of -149. While either width is still 0, a fixed 58 dp converted to pixels
                // is used instead.
                int offset = 0;
                if (width > 0 && mTvApp.getWidth() > 0) {
                    offset = width - mTvApp.getWidth() - 7;
                } else {
                    offset = DensityUtil.dpTopx(DataCenterActivity.this, 58.0F);
                }
                popWindow.showPopupWindow(view, -offset, 0);
            }
        });

        // Title bar with the data center title, the standard back action and the more button as
        // its only right-side view.
        return new KKAppBar.TitleViewConfig(getString(R.string.data_center))
                .setLeftOnClickListener(mBackOnClickListener)
                .setRightObject(new View[]{mTvApp});
    }


    @Override
    protected void initData() {
        super.initData();
        // The adapter starts empty; records arrive only after the first load.
        List list = new ArrayList<>();
        topSportView.showDefault("你在悦动星球累计");
        topSportView.setRecordPanelVisibility(View.VISIBLE);
        topSportView.setOnTopSportClick(topSportListener);
        // The header is drawn with no data until onGetDataCenterOk supplies a summary.
        topSportView.initData(null, true);
        mRecyclerView.addHeaderView(topSportView);
        adapter = new SportRecordAdapter(this, list, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        // A pull refresh reloads the summary and the first page; load more fetches only further
        // records.
        mRecyclerView.setOnRefreshListener(new KKPullToRefreshView.OnRefreshListener() {
            @Override
            public void onPullRefresh(KKPullToRefreshView view) {
                loadData(true);
            }

            @Override
            public void onLoadMoreRefresh(KKPullToRefreshView view) {
                loadData(false);
            }
        });

        adapter.setOnSummaryClickListener(this);

        // Checks the week button in the header's segmented group after 500 ms rather than at once.
        // The task holds the button only weakly.
        radioCheckTask = new RadioCheckTask((RadioButton) topSportView.segmentedGroup.findViewById(R.id.rb_week));
        handler.postDelayed(radioCheckTask, 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending check so it cannot run after the activity is destroyed.
        handler.removeCallbacks(radioCheckTask);
    }

    /**
     * Static, with a weak reference, so a pending post holds neither the activity nor the button.
     * If the button has been collected, run does nothing.
     */
    private static class RadioCheckTask implements Runnable {
        private final WeakReference<RadioButton> buttonRef;

        public RadioCheckTask(RadioButton button) {
            buttonRef = new WeakReference<>(button);
        }

        @Override
        public void run() {
            RadioButton radioButton = buttonRef.get();
            if (null != radioButton) {
                radioButton.setChecked(true);
            }
        }
    }

    /**
     * Header callbacks. Each period change clears the adapter before loading restarts, so records
     * from the old period are not mixed with the new one.
     */
    private SportListListener topSportListener = new SportListListener() {
        @Override
        public void onFilterClick(int which) {
            super.onFilterClick(which);

            // A new filter starts again from the current period.
            pageIndex = 0;
            filterIndex = which;
            adapter.clearData();
            mRecyclerView.setManualPullRefresh();
        }

        @Override
        public void onReportClick(UserSportDataEntity userSportDataEntity) {
            super.onReportClick(userSportDataEntity);
            // Opens an existing report when it has a URL. Otherwise it asks the presenter to
            // create one for the current filter and the report start date, and if that is not
            // allowed it only shows a message.
            if (null != userSportDataEntity) {
                if (userSportDataEntity.isHasReport() && !TextUtils.isEmpty(userSportDataEntity.getReportUrl())) {
                    openReport(userSportDataEntity.getReportUrl(), userSportDataEntity.getReport_title(), userSportDataEntity.getShare_title(), userSportDataEntity.getShare_text(), userSportDataEntity.getShare_url());
                } else {
                    if (userSportDataEntity.isCreateReport() && !TextUtils.isEmpty(userSportDataEntity.getReport_startDate())) {
                        presenter.createReport(filterIndex, userSportDataEntity.getReport_startDate());
                    } else {
                        ToastUtil.showToast(R.string.report_msg);
                    }
                }

            }
        }

        @Override
        public void onNextClick() {
            super.onNextClick();
            pageIndex++;
            adapter.clearData();
            mRecyclerView.setManualPullRefresh();
        }

        @Override
        public void onPreClick() {
            super.onPreClick();
            pageIndex--;
            adapter.clearData();
            mRecyclerView.setManualPullRefresh();
        }
    };


    /**
     * A refresh fetches both the summary and the first record page; load more fetches records
     * only. For example, with filter 0 after two next clicks, pageIndex is 2 and caculateDate(0,
     * 2) gives the date sent with both requests.
     */
    private void loadData(boolean isRefreshing) {
        String date = topSportView.caculateDate(filterIndex, pageIndex);
        if (isRefreshing) {
            presenter.getDataCenterV2(filterIndex, date);
        }
        presenter.getPracticeRecord(isRefreshing, filterIndex, date);
    }

    /**
     * 请求练习数据返回状态
     */
    @Override
    public void onGetDataCenterOk(boolean isRefreshing, ResponseDataCenterEntity data) {
        // A missing response or missing summary clears sportData and shows the no-data text, so
        // sharing stays blocked until a later load succeeds.
        if (null != data && null != data.getUserSportData()) {
            sportData = data.getUserSportData();
            topSportView.initData(data.getUserSportData(), true);
        } else {
            sportData = null;
            topSportView.showDefault(getString(R.string.not_enter_data));
        }

    }

    @Override
    public void onGetPracticeRecordOk(boolean isRefreshing, int dateType, ResponsePracticeRecordEntity data) {
        // Ends the refresh indicator before the filter check, so it stops even when a response for
        // an old filter is dropped.
        mRecyclerView.onPullRefreshComplete();
        //如果当前数据显示和数据中心的标签一致才更新UI,避免拉接口瞬间来回切换导致问题
        if (null != data && dateType == filterIndex) {
            showPracticeRecords(isRefreshing, data);
        }
        // Runs whether or not the data was used, so the blank page matches the adapter's current
        // count.
        updateBlankPager();
    }

    private void showPracticeRecords(boolean isRefreshing, ResponsePracticeRecordEntity data) {
        // Exactly 10 records passes true to onLoadComplete and any other count passes false, so 10
        // acts as the full page size. An empty or null list also passes false and leaves the
        // adapter unchanged.
        if (null != data.getSportList() && data.getSportList().size() > 0) {
            adapter.addData(isRefreshing, data.getSportList(), data.getRun_report_url());
            mRecyclerView.onLoadComplete(data.getSportList().size() == 10);
        } else {
            mRecyclerView.onLoadComplete(false);
        }
    }

    /**
     * 更新空白页
     */
    private void updateBlankPager() {
        if (adapter.getDataCount() > 0) {
            mRlBlankPager.setVisibility(View.GONE);
        } else {
            mRlBlankPager.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 打开跑步报告
     */
    @Override
    public void onRunRecordClick(String runRecordUrl, String shareDistance) {
        // The run record URL is sent both as the page URL and as the share URL, tagged run_report.
        Intent intent = new Intent(this, KKWebViewActivity.class);
        intent.putExtra("url", runRecordUrl);
        intent.putExtra("share_distance", shareDistance);
        intent.putExtra("share_url", runRecordUrl);
        intent.putExtra("tag", "run_report");
        startActivity(intent);
    }

    /**
     * 去创建运动报告的返回数据
     */
    @Override
    public void onCreateMyReport(SportReportUrlResponseEntity data) {
        // Both the page path and the share path from the response go through
        // CommonUtils.getRequest before the page opens.
        KKWebViewActivity.startSportReport(this, CommonUtils.getRequest(data.app_h5), "sport_report", CommonUtils.getRequest(data.share_h5), data.share_title, data.share_text, false);
    }

    @Override
    public void onCreateReportOk(ResponseCreateReportEntity data) {
        // Opens the report only when the response is present, marked submitted and has a non-empty
        // URL. Otherwise it shows the server's reason, or a network error toast when there is no
        // response at all.
        if (null != data) {
            if (null != data.getReportUrl()) {
                if (data.isSubmit() && !TextUtils.isEmpty(data.getReportUrl())) {
                    openReport(data.getReportUrl(), data.getReport_title(), data.getShare_title(), data.getShare_text(), data.getShare_url());
                } else {
                    ToastUtil.showToast(data.getReason());
                }
            } else {
                ToastUtil.showToast(data.getReason());
            }
        } else {
            ToastUtil.showToast(getString(R.string.practice_net_error));
        }
    }

    private void openReport(String url, String title, String shareTitle, String shareDesc, String shareUrl) {
        Intent intent = new Intent(this, KKWebViewActivity.class);
        if (!url.startsWith("http://")) {
            url = CommonUtils.getRequest(url);
        }
        intent.putExtra("url", url);
        intent.putExtra("tag", "practice_report");
        intent.putExtra("share_title", shareTitle);
        intent.putExtra("share_desc", shareDesc);
        if (shareUrl != null && !shareUrl.startsWith("http://")) {
            shareUrl = CommonUtils.getRequest(shareUrl);
        }
        intent.putExtra("share_url", shareUrl);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    @Override
    public void onCoursePracticeClick(String uuid) {
        // Also rejects the literal text "null", showing the error toast instead of opening the
        // share page.
        if (!TextUtils.isEmpty(uuid) && !uuid.equals("null")) {
            Intent intent = new Intent(this, CourseShareActivity.class);
            intent.putExtra("uuid", uuid);
            startActivity(intent);
        } else {
            ToastUtil.showToast(R.string.practice_net_error);
        }

    }

    @Override
    public void onReportsClassId(long classId) {
        // The class id is sent as its decimal string.
        presenter.getSportReportUrl(String.valueOf(classId));
    }

    @Override
    public void onOnlineClassReport(String url, String shareTitle, String shareText, String shareUrl) {
        // Share text, title and link are packed into a ShareEntity for the web page opened with
        // the action_redirect tag.
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.share_text = shareText;
        shareEntity.share_title = shareTitle;
        shareEntity.share_url = shareUrl;
        KKWebViewActivity.startWebViewActivity(DataCenterActivity.this, url
                , "action_redirect", shareEntity, false);
    }
}
