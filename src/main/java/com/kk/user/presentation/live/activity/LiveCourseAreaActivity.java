/*
 * Shows a live-course area screen: a user header with avatar, nickname, expiry text and buy
 * button, a banner, a three-column grid of entries, and day tabs over a list of that day's live
 * classes. Every onResume calls getIndex, which starts two independent chains. In the first, the
 * presenter fetches the area data and its success requests the live class list. In the second,
 * loadDayList fetches the days through ApiManager and then loads the selected day's classes. The
 * presenter chain drives the shared LoadingDialogUtils dialog and the switch between content and
 * error views, while the day chain uses its own ProgressDialog; click handlers read dates,
 * selectedIndex, courseArea and liveClassList as set by those callbacks.
 */
package com.kk.user.presentation.live.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.kk.replace.live.adapter.LiveClassAdapter;
import com.kk.replace.live.entity.LiveClassInfo;
import com.kk.replace.live.entity.LiveDate;
import com.kk.replace.network.ApiManager;
import com.kk.replace.network.DataList;
import com.kk.tool.image.ImageLoader;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.ToastUtil;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.event.UserProfileStore;
import com.kk.user.live.listener.LiveCourseAreaListener;
import com.kk.user.live.listener.OnPositionClickListener;
import com.kk.user.live.presenter.LiveCourseAreaPresenter;
import com.kk.user.entity.JumpEntity;
import com.kk.user.entity.live.LiveClassListResponseEntity;
import com.kk.user.entity.live.LiveCourseAreaResponseEntity;
import com.kk.user.presentation.live.adapter.LiveCourseAreaAdapter;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.webjump.navigation.JumpNavigator;
import com.kk.user.widget.BottomUpScrollView;
import com.kk.user.widget.ptr.SpaceItemDecoration;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.ptr.DividerItemDecoration;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * The activity is the presenter's callback target, receives live class row clicks through
 * onItemClick, and gets scroll callbacks from the BottomUpScrollView to show or hide the
 * scroll-to-top button.
 */
public class LiveCourseAreaActivity extends BaseTitleActivity implements LiveCourseAreaListener, OnPositionClickListener, BottomUpScrollView.ScrollListener {
    @BindView(2131297594)
    RelativeLayout rlParent;
    @BindView(2131297879)
    TextView tvBuy;
    @BindView(2131297900)
    TextView tvNickName;
    @BindView(2131297913)
    TextView tvTime;
    @BindView(2131296801)
    ImageView ivUser;
    @BindView(2131296802)
    ImageView ivUserLevel;
    @BindView(2131296791)
    GifImageView ivBanner;
    @BindView(2131298404)
    TextView mTvRefresh;
    @BindView(2131297245)
    LinearLayout mLlNetError;
    @BindView(2131296798)
    ImageView ivScrollTop;
    @BindView(2131297792)
    BottomUpScrollView sv;

    /**
     * List handed to the grid adapter at construction; each area response clears the adapter's
     * data and adds the new entries.
     */
    private List<LiveCourseAreaResponseEntity.OperateArrBean> operateList = new ArrayList<>();
    private LiveCourseAreaAdapter adapter;
    /**
     * Last area response; the grid click handler looks entries up in it by position, which matches
     * the grid because both are filled from the same response.
     */
    private LiveCourseAreaResponseEntity courseArea;
    /**
     * Last live class list; onItemClick takes the detail jump template and uuids from it, and
     * onResume checks whether it has been set.
     */
    private LiveClassListResponseEntity liveClassList;

    @BindView(2131297322)
    MagicIndicator magic_indicator;
    @BindView(2131297684)
    RecyclerView rv_list;
    @BindView(2131297685)
    RecyclerView mRcyMiddle;
    /**
     * Days behind the tabs; created empty in initData and replaced only when a day response
     * carries a non-empty list.
     */
    private List<LiveDate> dates;
    /**
     * Chosen day tab, kept across reloads, so a resume selects the same day again if the new day
     * list still has that index. For example, with 7 days loaded and tab 3 chosen, the next resume
     * selects tab 3 and reloads its classes.
     */
    private int selectedIndex = 0;
    private CommonNavigatorAdapter tabAdapter;
    private FragmentContainerHelper indicatorHelper;
    private LiveClassAdapter classAdapter;

    /**
     * Progress dialog for per-day class requests only; loadLiveListByDay shows it and the matching
     * response cancels it, while the presenter requests use LoadingDialogUtils.
     */
    private ProgressDialog loadingDialog;

    /**
     * FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing instance of this screen in
     * the task instead of stacking a second copy on top.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, LiveCourseAreaActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    @Override
    protected void findViews() {
        super.findViews();
        // Registers this activity for the scroll callbacks that toggle ivScrollTop.
        sv.registerOnScrollViewScrollToBottom(this);
        // 课程表接口（com.kk.replace）与其他接口用同一个服务器地址，第一次请求之前设置
        ApiManager.init(getApplication(), com.kk.user.api.UrlBuilder.serverUrl("https://ss.service.example/kas/"));
    }

    /**
     * Starts a full reload: shows the shared loading dialog, asks the presenter for area data,
     * whose success chains the live class list request, and fetches the day tabs. It runs on every
     * resume and from the error view's refresh button.
     */
    public void getIndex() {
        LoadingDialogUtils.showLoadingDialog(this, getString(2131820985));
        ((LiveCourseAreaPresenter) mPresenter).getLiveCourseArea();
        loadDayList();
    }

    @Override
    public void getLiveClassListFail(String str) {
        // A failure shows the message, closes the shared dialog and replaces the content with the
        // error view, whose refresh button calls getIndex again.
        ToastUtil.showToast(str);
        LoadingDialogUtils.closeLoadingDialog();
        mLlNetError.setVisibility(View.VISIBLE);
        rlParent.setVisibility(View.GONE);
    }

    @Override
    public void getLiveCourseAreaFail(String str) {
        // Same handling as a failed live class list request, so either step of the presenter chain
        // ends the loading state.
        ToastUtil.showToast(str);
        LoadingDialogUtils.closeLoadingDialog();
        mLlNetError.setVisibility(View.VISIBLE);
        rlParent.setVisibility(View.GONE);
    }

    /**
     * Requests the live class list first, so the shared dialog opened by getIndex stays up until
     * that second request answers, then fills the header, grid and banner from the entity.
     */
    @Override
    public void getLiveCourseAreaSuccess(LiveCourseAreaResponseEntity entity) {
        //获取直播课列表
        loadLiveClassList();

        courseArea = entity;

        // The avatar comes from the stored user profile, not from this response.
        ImageLoader.loadCircleImage(this, UserProfileStore.getAvatarUrl(), com.kk.replace.R.drawable.ic_default_user_avatar_circle, ivUser, true, true);

        tvNickName.setText(entity.nick_name);
        tvBuy.setText(entity.buy_btn_title);
        // The buy button and the banner both jump to buy_course_jump; the listeners are replaced
        // on every response, so they use the newest entity.
        tvBuy.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View view) {
                JumpNavigator.getInstance().jump(LiveCourseAreaActivity.this, entity.buy_course_jump);
            }
        });
        // Clearing before addData keeps a reload from appending a second copy: 6 entries on the
        // first resume stay 6 after the next one instead of becoming 12.
        if (adapter.getData() != null) {
            adapter.getData().clear();
        }
        adapter.addData(entity.getOperate_arr());
        // A URL ending in ".gif" is loaded as an animated GIF. Glide fetches the source bytes and
        // caches them on disk in source form, and the bytes are rewrapped in the GifDrawable type
        // that GifImageView plays. Any other URL goes through ImageLoader as a full-width still
        // image.
        if (entity.banner_url.endsWith(".gif")) {
            Glide.with(this).load(entity.banner_url).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(
                    new SimpleTarget<com.bumptech.glide.load.resource.gif.GifDrawable>() {
                        @Override
                        public void onResourceReady(com.bumptech.glide.load.resource.gif.GifDrawable resource, GlideAnimation<? super com.bumptech.glide.load.resource.gif.GifDrawable> glideAnimation) {
                            try {
                                GifDrawable gifDrawable = new GifDrawable(resource.getData());
                                ivBanner.setImageDrawable(gifDrawable);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
            );
        } else {
            ImageLoader.loadFullWidthImage(this, entity.banner_url, -1, ivBanner);
        }
        ivBanner.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View view) {
                JumpNavigator.getInstance().jump(LiveCourseAreaActivity.this, entity.buy_course_jump);
            }
        });

        tvTime.setText(entity.expire_text);
        // An empty level picture skips loading, so the level image keeps whatever it showed
        // before.
        if (!TextUtils.isEmpty(entity.user_level_pic)) {
            ImageLoader.loadNormalImage(this, entity.user_level_pic, -1, ivUserLevel);
        }
    }

    /**
     * Only this success closes the shared dialog and reveals the content, so the content appears
     * only after both presenter requests have succeeded.
     */
    @Override
    public void getLiveListDataSucess(LiveClassListResponseEntity entity) {
        LoadingDialogUtils.closeLoadingDialog();
        rlParent.setVisibility(View.VISIBLE);
        mLlNetError.setVisibility(View.GONE);

        // Only stored here, for onItemClick and the resume check; no view is filled from it in
        // this method.
        liveClassList = entity;
    }

    @Override
    protected PageLifecycle getPresenter() {
        return new LiveCourseAreaPresenter(this);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(2131820982));
    }

    @Override
    protected int getLayoutId() {
        return 2131492970;
    }

    @Override
    protected void initData() {
        super.initData();
        // With nested scrolling off, the grid moves with the outer BottomUpScrollView instead of
        // scrolling itself; rv_list is set up the same way below.
        mRcyMiddle.setNestedScrollingEnabled(false);
        mRcyMiddle.setLayoutManager(new GridLayoutManager(this, 3));
        SpaceItemDecoration decoration = new SpaceItemDecoration.ItemDecorationBuilder(this)
                //水平间距
                .setHorizontalSpan(2131165318)
                //垂直间距
                .setVerticalSpan(2131165319)
                .setColorResource(2131099830)
                .setShowLastLine(false)
                .build();
        mRcyMiddle.addItemDecoration(decoration);

        adapter = new LiveCourseAreaAdapter(operateList);
        adapter.setEnableLoadMore(true);
        adapter.openLoadAnimation();
        adapter.openLoadAnimation(3);
        // The click reads from courseArea rather than the adapter and returns without action when
        // there is no area data, no entries, or no jump on the tapped entry.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (courseArea == null || courseArea.getOperate_arr() == null || courseArea.getOperate_arr().size() == 0 || courseArea.getOperate_arr().get(position).getJump_obj() == null) {
                return;
            }
            // An entry whose jump action is "to_extract" and whose is_inner is 1 only shows its
            // no_cashout_alert text; every other entry jumps through JumpNavigator.
            if ("to_extract".equals(courseArea.getOperate_arr().get(position).getJump_obj().action) && courseArea.getOperate_arr().get(position).getIs_inner() == 1) {
                ToastUtil.showToast(courseArea.getOperate_arr().get(position).getNo_cashout_alert());
                return;
            }
            JumpNavigator.getInstance().jump(this, courseArea.getOperate_arr().get(position).getJump_obj());
        });
        mRcyMiddle.setAdapter(adapter);

        mTvRefresh.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View view) {
                getIndex();
            }
        });

        // Scrolls the outer scroll view back to its top-left origin.
        ivScrollTop.setOnClickListener(v -> sv.smoothScrollTo(0, 0));

        // Keeps tab selection state without a pager; tab taps and loadDayList both set the
        // selected tab through handlePageSelected.
        indicatorHelper = new FragmentContainerHelper();
        dates = new ArrayList<>();
        // The tab adapter reads dates directly, so calling notifyDataSetChanged after dates
        // changes rebuilds the tabs from the new days.
        tabAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return dates.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                LiveDate item = dates.get(index);
                CommonPagerTitleView colorTransitionPagerTitleView = new CommonPagerTitleView(context);
                View base = LayoutInflater.from(context).inflate(com.kk.replace.R.layout.live_view_list_tab, null);
                final TextView tvWeek = base.findViewById(com.kk.replace.R.id.tv_week);
                final TextView tvDay = base.findViewById(com.kk.replace.R.id.tv_day);
                tvWeek.setText(item.getWeekStrTitle());
                tvDay.setText(item.getDayStrTitle());
                colorTransitionPagerTitleView.setContentView(base);
                // Selection is shown only by recoloring the week and day texts and giving the day
                // a background; onLeave and onEnter do nothing, so there is no transition between
                // the two looks.
                colorTransitionPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int total) {
                        tvWeek.setTextColor(0xFF323232);
                        tvDay.setTextColor(0xFFffffff);
                        tvDay.setBackgroundResource(2131231964);
                    }

                    @Override
                    public void onDeselected(int index, int total) {
                        tvWeek.setTextColor(0xFFBBBBBB);
                        tvDay.setTextColor(0xFF323232);
                        tvDay.setBackground(null);
                    }

                    @Override
                    public void onLeave(int index, int total, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int total, float enterPercent, boolean leftToRight) {

                    }
                });
                // The tapped tab's index comes from getTitleView; it is marked selected with
                // animation and its day is loaded, which also updates selectedIndex.
                colorTransitionPagerTitleView.setOnClickListener(view -> {
                    indicatorHelper.handlePageSelected(index, true);
                    loadLiveListByDay(index);
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator view is supplied, so the restyling above is the only sign of the
                // selected tab.
                return null;
            }
        };

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode makes the tab titles share the navigator's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(tabAdapter);
        magic_indicator.setNavigator(commonNavigator);
        // Attaching lets handlePageSelected calls update the indicator's title views.
        indicatorHelper.attachMagicIndicator(magic_indicator);

        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getString(2131820985));//设置进度条内容
        Window dialogWindow = loadingDialog.getWindow();
        if (dialogWindow != null) {
            // FLAG_NOT_TOUCH_MODAL passes touches outside the dialog to the activity, and clearing
            // FLAG_DIM_BEHIND leaves the screen undimmed, so tabs can still be tapped while a day
            // loads; the stale-response check in loadLiveListByDay handles overlapping requests.
            dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        rv_list.setNestedScrollingEnabled(false);
        rv_list.addItemDecoration(new DividerItemDecoration(this, 1, ContextCompat.getColor(this, 2131099834), 0.5f));
        classAdapter = new LiveClassAdapter();
        // Binding first gives the adapter the RecyclerView it needs to inflate the empty layout by
        // id in the next call; that layout shows whenever the class list is empty.
        classAdapter.bindToRecyclerView(rv_list);
        classAdapter.setEmptyView(com.kk.replace.R.layout.live_view_list_empty);

        // A row tap opens the detail screen for that class's uuid; a position with no item is
        // ignored.
        classAdapter.setOnItemClickListener((adapter, view, position) -> {
            LiveClassInfo item = classAdapter.getItem(position);
            if (item == null) {
                return;
            }
            LiveCourseDetailActivity.startActivity(this, item.getUuid());
        });
    }

    /**
     * Builds the detail jump for a live class row. The list's detail_jump is copied through a
     * fastjson serialize-and-parse round trip, so appending the uuid changes only the copy and not
     * the shared template. For example, url "detail?id=" with uuid "u1" becomes "detail?id=u1".
     */
    @Override
    public void onItemClick(int position) {
        JumpEntity jump = liveClassList != null ? liveClassList.getDetail_jump() : null;
        // A missing list or template, or a position at or past the list size, only shows an error
        // toast.
        if (liveClassList == null || jump == null || liveClassList.getList() == null || liveClassList.getList().size() <= position) {
            ToastUtil.showToast("数据错误");
            return;
        }
        JumpEntity data = JSON.parseObject(JSON.toJSONString(jump), JumpEntity.class);
        data.setUrl(jump.url + liveClassList.getList().get(position).getUuid());
        JumpNavigator.getInstance().jump(this, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume, including the first, reloads all data.
        getIndex();
        // setUseCache is switched on only when a live class list arrived during an earlier load.
        if (liveClassList != null) {
            adapter.setUseCache(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super keeps a showing dialog from outliving the activity's window.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void srollToBottom() {

    }

    @Override
    public void onScrolledToTop() {
        // At the top of the scroll view the scroll-to-top button is hidden, and any other scroll
        // shows it.
        ivScrollTop.setVisibility(View.GONE);
    }

    @Override
    public void scroll() {
        ivScrollTop.setVisibility(View.VISIBLE);
    }

    /**
     * Observes the day list response with this activity as lifecycle owner. A non-empty list
     * replaces dates, rebuilds the tabs, selects selectedIndex again without animation and loads
     * that day. Null data on a failed response shows the error view. Null data on a successful
     * response, or an empty list, leaves the tabs as they were.
     */
    private void loadDayList() {
        ApiManager.getApi().getDayList().observe(this, response -> {
            DataList<LiveDate> data = response.getData();
            if (data != null) {
                List<LiveDate> dataList = data.getList();
                if (dataList != null && dataList.size() > 0) {
                    dates.clear();
                    dates.addAll(dataList);
                    tabAdapter.notifyDataSetChanged();
                    indicatorHelper.handlePageSelected(selectedIndex, false);
                    loadLiveListByDay(selectedIndex);
                }
            } else if (!response.success()) {
                mLlNetError.setVisibility(View.VISIBLE);
                rlParent.setVisibility(View.GONE);
            }
        });
    }

    /**
     * index must be below dates.size(); with 7 days, index 7 sends no request and shows the error
     * view. selectedIndex is set before the request is sent, so the check inside the callback can
     * drop a late response for a day tapped earlier.
     */
    private void loadLiveListByDay(int index) {
        if (dates.size() > index) {
            loadingDialog.show();
            selectedIndex = index;
            LiveDate date = dates.get(selectedIndex);
            ApiManager.getApi().getLiveListByDay(date.getDayStr()).observe(LiveCourseAreaActivity.this, response -> {
                // A response for a day that is no longer selected is ignored. The dialog closes on
                // every other response. A successful response with no list keeps the classes
                // already shown.
                if (index != selectedIndex) {
                    return;
                }
                loadingDialog.cancel();
                if (response.getData() != null && response.getData().getList() != null) {
                    // setNewData replaces the whole class list instead of appending to it.
                    classAdapter.setNewData(response.getData().getList());
                } else if (!response.success()) {
                    mLlNetError.setVisibility(View.VISIBLE);
                    rlParent.setVisibility(View.GONE);
                }
            });
        } else {
            mLlNetError.setVisibility(View.VISIBLE);
            rlParent.setVisibility(View.GONE);
        }
    }

    private void loadLiveClassList() {
        ((LiveCourseAreaPresenter) mPresenter).getLiveListData();
    }
}
