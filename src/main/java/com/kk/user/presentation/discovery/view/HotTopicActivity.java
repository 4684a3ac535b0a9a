/*
 * Shows hot or newest circle topics in a pull-to-refresh list with a carousel banner as its
 * header, loaded through HotListPresenter in pages of 12. A pull-down, or an event with code 40,
 * calls onPullRefresh. Reaching the end of the list calls onLoadMoreRefresh. Results come back in
 * onGetHotListOk, which builds the rows and passes them to HotTopicAdapter. Tapping an item opens
 * HotTopicDetailActivity with its id and the article type.
 */
package com.kk.user.presentation.discovery.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.kk.tool.util.DensityUtil;
import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.event.EventBus;
import com.kk.user.entity.JumpEntity;
import com.kk.user.discovery.presenter.HotListPresenter;
import com.kk.user.webjump.navigation.JumpNavigator;
import com.kk.user.presentation.discovery.adapter.HotTopicAdapter;
import com.kk.user.presentation.discovery.model.HotTopicEntity;
import com.kk.user.presentation.discovery.model.HotTopicListResponseEntity;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.carous.CarouselBanner;
import com.kk.user.widget.ptr.KKPullToRefreshView;
import com.kk.user.widget.ptr.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class HotTopicActivity extends BaseTitleActivity implements HotTopicListView, KKPullToRefreshView.OnRefreshListener, HotTopicAdapter.HotTopicItemClickListener {

    private KKPullToRefreshView refreshView;
    private HotTopicAdapter adapter;
    private CarouselBanner banner;
    /**
     * Assigned only in getTitleViewConfig from the article_type extra, defaulting to 1; a value of
     * 1 selects the hot-topic title and labels, and any other value selects the other set.
     */
    private int articleType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_circle_topic;
    }

    @Override
    protected void findViews() {
        super.findViews();
        refreshView = findViewById(R.id.refresh_hot_list);
        refreshView.setMode(3);
        refreshView.addItemDecoration(new SpaceItemDecoration(0, DensityUtil.dpTopx(this, 4f), 0, DensityUtil.dpTopx(this, 4f)));
        adapter = new HotTopicAdapter(this, new ArrayList<>(), refreshView);
        adapter.setHotTopicItemClick(this);
        refreshView.setOnRefreshListener(this);
        refreshView.setAdapter(adapter);

        // Inflated with no parent and then attached as the list's header view.
        banner = (CarouselBanner) LayoutInflater.from(this).inflate(R.layout.header_event_home_page, null);
        banner.setBannerSize();
        refreshView.addHeaderView(banner);
    }

    @Override
    protected PageLifecycle getPresenter() {
        return new HotListPresenter(this);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        articleType = getIntent().getIntExtra("article_type", 1);
        return buildDefaultConfig(getString(articleType == 1 ? R.string.home_icon_hot_tittle : R.string.discovery_new_cir_config_content));
    }

    @Override
    protected void initData() {
        super.initData();
        banner.setVisibility(View.GONE);
        refreshView.setManualPullRefresh();
    }

    @Override
    public void onEventMain(EventBus.EventMessage eventMessage) {
        super.onEventMain(eventMessage);
        // Event code 40 reloads the list through the same path as a pull-down.
        if (eventMessage.code == 40) {
            onPullRefresh(refreshView);
        }
    }

    @Override
    public void onGetHotFailed(String failedMsg) {
        ToastUtil.showToast(failedMsg);
        refreshView.onLoadComplete(true);
    }

    @Override
    public void onGetHotListOk(boolean isRefresh, HotTopicListResponseEntity response) {
        // Passes true only when all_articles holds exactly 12 items, the page size the presenter
        // is asked for; the same call is made again after the rows are added.
        refreshView.onLoadComplete(response.all_articles != null && response.all_articles.size() == 12);
        if (isRefresh) {
            if (response.title_pics != null && response.title_pics.size() > 0) {
                // Banner pictures are set only on a refresh that returns some; a tap jumps to the
                // JumpEntity at the tapped position.
                banner.setBannerTitlePic(response.title_pics, new CarouselBanner.BannerItemClickListener() {
                    @Override
                    public void onItemClick(int pos) {
                        JumpEntity entity = response.title_pics.get(pos);
                        JumpNavigator.getInstance().jump(HotTopicActivity.this, entity);
                    }
                });
            }
        }

        // On refresh the rows are hot_articles followed by all_articles, and the first item of
        // each group is flagged to show its label. For example, 3 hot items and 12 others give 15
        // rows, with labels at rows 0 and 3. A load-more page adds only all_articles, without
        // labels.
        List<HotTopicEntity> datas = new ArrayList<>();
        if (isRefresh) {
            if (response.hot_articles != null && response.hot_articles.size() > 0) {
                response.hot_articles.get(0).show_label = true;
                response.hot_articles.get(0).label = articleType == 1 ? "话题精选" : "榜样明星";
                datas.addAll(response.hot_articles);
            }
        }
        if (response.all_articles != null && response.all_articles.size() > 0) {
            if (isRefresh) {
                response.all_articles.get(0).show_label = true;
                response.all_articles.get(0).label = articleType == 1 ? "全部话题" : "全部";
            }
            datas.addAll(response.all_articles);
        }

        adapter.addData(isRefresh, datas);
        refreshView.onLoadComplete(response.all_articles != null && response.all_articles.size() == 12);
    }

    @Override
    public void onItemClick(String id) {
        Intent intent = new Intent(HotTopicActivity.this, HotTopicDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("articleType", articleType);
        startActivity(intent);
    }

    @Override
    public void onLoadMoreRefresh(KKPullToRefreshView refreshView) {
        // Load-more carries on only while the presenter holds a nextCursor; with none, it runs a
        // full refresh instead.
        if (!TextUtils.isEmpty(((HotListPresenter) mPresenter).nextCursor)) {
            ((HotListPresenter) mPresenter).getHotList(false, 1181, articleType, 12);
        } else onPullRefresh(this.refreshView);

    }

    @Override
    protected void onPause() {
        // The banner stops turning while the page is paused and starts again in onResume.
        super.onPause();
        if (null != banner) {
            banner.stopTurning();
        }
    }

    @Override
    public void onPullRefresh(KKPullToRefreshView refreshView) {
        ((HotListPresenter) mPresenter).getHotList(true, 1180, articleType, 12);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != banner) {
            banner.startBanner();
        }
    }
}
