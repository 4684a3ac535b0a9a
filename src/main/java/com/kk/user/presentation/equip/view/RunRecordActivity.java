/*
 * Shows a paged list of run records loaded by RunRecordPresenter. initData asks for the first
 * page, pull-to-refresh asks for it again, and reaching the end asks for the next page. Results
 * come back through onRefreshRunList or onRefreshFaild. A page of exactly ten runs keeps loading
 * open. An empty first page hides the list and asks AppResourceManager for an empty-state
 * resource, which supplies an image and, for the "native" type, a button. Tapping a run opens its
 * report in KKWebViewActivity.
 */
package com.kk.user.presentation.equip.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.kk.replace.R;
import com.kk.tool.image.ImageLoader;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.event.AppResourceManager;
import com.kk.user.api.UrlBuilder;
import com.kk.user.entity.AppResourceEntity;
import com.kk.user.equip.callback.RunListListener;
import com.kk.user.presentation.equip.presenter.RunRecordPresenter;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.equip.adapter.RunListAdapter;
import com.kk.user.presentation.equip.model.RunListEntity;
import com.kk.user.presentation.login.model.AppVoiceResourceEntity;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class RunRecordActivity extends BaseTitleActivity implements KKPullToRefreshView.OnRefreshListener, RunListAdapter.OnItemClickListener, RunListListener {

    // 布局
    private KKPullToRefreshView refreshView;
    /**
     * Starts with an empty list; rows are added only in onRefreshRunList.
     */
    private RunListAdapter adapter;

    private RunRecordPresenter presenter;
    /**
     * Set when a next page is requested and cleared on pull refresh; it goes to adapter.addData
     * with each non-empty page.
     */
    private boolean loadingMore = false;
    private ImageView emptyImage = null;
    private TextView emptyButton = null;

    /**
     * Read from the "isNeedFinish" extra; decides whether the empty-state button closes this
     * screen or opens WeRunActivity.
     */
    private boolean needFinish = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_run_record;
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        ImageView rightView = new ImageView(this);
        rightView.setImageResource(R.drawable.icon_booking_gym);
        rightView.setPadding(16, 16, 16, 16);
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showToast("跑步记录");
            }
        });
        return new KKAppBar.TitleViewConfig(getString(R.string.personal_running_records)).setLeftOnClickListener(mBackOnClickListener);
    }

    @Override
    protected void findViews() {
        super.findViews();
        refreshView = (KKPullToRefreshView) findViewById(R.id.ptr_run_list);
        emptyImage = (ImageView) findViewById(R.id.picture0);
        emptyButton = (TextView) findViewById(R.id.btn_empty_view);

        // A one-column grid, so each run gets a full-width row.
        refreshView.setLayoutManager(new GridLayoutManager(this, 1));
        refreshView.setOnRefreshListener(this);

        List<RunListEntity.RunsEntity> entities = new ArrayList<>();
        adapter = new RunListAdapter(this, entities, refreshView);
        adapter.setListener(this);
        refreshView.setAdapter(adapter);
    }

    @Override
    protected PageLifecycle getPresenter() {
        return new RunRecordPresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        presenter = (RunRecordPresenter) mPresenter;
        needFinish = getIntent().getBooleanExtra("isNeedFinish",false);
        // Passing true requests the first page, which also clears existing rows when it arrives.
        presenter.getRunRecord(true);
    }

    @Override
    public void onItemClick(RunListEntity.RunsEntity entity, int position) {
        Intent intent = new Intent(this, KKWebViewActivity.class);
        // The same built URL is used both as the page to show and as the share link;
        // getReport_json must be non-null here to read the distance.
        intent.putExtra("url", UrlBuilder.getReqeust(entity.getReport_url()));
        intent.putExtra("share_url", UrlBuilder.getReqeust(entity.getReport_url()));
        intent.putExtra("share_distance", entity.getReport_json().getRun_distance());
        intent.putExtra("tag", "run_report");
        startActivity(intent);
    }

    // PullToRefresh Listener
    @Override
    public void onLoadMoreRefresh(KKPullToRefreshView view) {
        loadingMore = true;
        presenter.getRunRecord(false);
    }

    @Override
    public void onPullRefresh(KKPullToRefreshView view) {
        // Ends the pull indicator and calls onLoadMoreComplete(true) before requesting page one,
        // and clears loadingMore so the new page is not added as more rows.
        refreshView.onPullRefreshComplete();
        loadingMore = false;
        refreshView.onLoadMoreComplete(true);
        presenter.getRunRecord(true);
    }


    // RunListListener
    @Override
    public void onRefreshFaild(String errorDesc) {
        // Only ends the pull indicator and shows the error; rows already shown stay.
        refreshView.onPullRefreshComplete();
        ToastUtil.showToast(errorDesc);
    }

    @Override
    public void onRefreshRunList(boolean needRefresh, RunListEntity entity) {

        refreshView.onPullRefreshComplete();
        if (needRefresh) {
            // A first-page response clears the old rows so the new page replaces them.
            adapter.clearAll();
        }

        // run list
        if (entity.getRuns() != null && entity.getRuns().size() != 0) {
            refreshView.setVisibility(View.VISIBLE);
            emptyImage.setVisibility(View.GONE);
            emptyButton.setVisibility(View.GONE);
            adapter.addData(entity.getRuns(), loadingMore);
            // Exactly ten runs passes true and allows another page; seven runs passes false and
            // stops further loading.
            refreshView.onLoadComplete(entity.getRuns().size() == 10);
        } else {
            // An empty first page switches to the empty state; an empty later page only ends
            // loading.
            if (needRefresh) {
                refreshView.setVisibility(View.GONE);

                // The callback is registered on the shared manager before the request so the
                // response reaches this screen; for any type other than "native", only the image
                // is loaded and the button keeps no text or handler.
                AppResourceManager.getInstance().setIKKAppResourseCallback(new AppResourceManager.ResourceCallback(){

                    @Override
                    public void onKKAppResourseOK(int statusCode, AppResourceEntity entity) {
                        if (null != entity) {
                            String action = entity.getAction();
                            String button = entity.getButton();
                            String type = entity.getType();
                            String imgurl = entity.getBackground();
                            ImageLoader.loadNormalImage(RunRecordActivity.this,imgurl, -1, emptyImage);
                            if (TextUtils.equals("native", type)) { // native跳转


                                emptyButton.setText(button);
                                emptyButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (needFinish){
                                            finish();
                                        }else{
                                            startActivity(new Intent(RunRecordActivity.this,WeRunActivity.class));
                                        }
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onKKAppResourseFail(String errorDesc) {

                    }

                    @Override
                    public void onKKAppResourceVoice(AppVoiceResourceEntity entity) {

                    }
                });
                // The response is delivered to the callback registered just above.
                AppResourceManager.getInstance().getAppResource(265);

                // The empty-state views are shown at once, before the resource response fills in
                // the image and the button.
                emptyImage.setVisibility(View.VISIBLE);
                emptyButton.setVisibility(View.VISIBLE);
            } else {

                refreshView.onLoadComplete(false);
            }
        }
    }

}
