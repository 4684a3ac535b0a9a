/*
 * Shows a vertical list of topic reminds received since the last saved timestamp. When the page
 * starts, initData shows a loading dialog, reads the stored timestamp (0 if none is saved) and
 * asks the presenter for reminds. The result comes back through onGetTopicReminds or
 * onGetTopicRemindsFailed, and both close the dialog. On success the new timestamp is saved and
 * the items are added to the adapter that findViews created empty. showArticleDetail and
 * showTopicDetail open detail screens only when an id is present.
 */
package com.kk.user.presentation.discovery.view;

import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.tool.util.DensityUtil;
import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.discovery.presenter.TopicRemindPresenter;
import com.kk.user.presentation.discovery.adapter.TopicRemindAdapter;
import com.kk.user.presentation.discovery.model.TopicRemindEntity;
import com.kk.user.presentation.discovery.model.TopicRemindListEntity;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.utils.UserSpUtil;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.ptr.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题提醒页面
 **/
public class TopicRemindActivity extends BaseTitleActivity implements TopicRemindView {
    private RecyclerView recyclerView;
    private TopicRemindAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_remid;
    }

    @Override
    protected void findViews() {
        super.findViews();
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);//设置为竖直方向
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, DensityUtil.dpTopx(this, 2.0F), 0, DensityUtil.dpTopx(this, 2.0F)));
        List<TopicRemindEntity> reminds = new ArrayList<>();
        // The adapter starts with an empty list and gets this activity, so it can reach the view
        // callbacks.
        adapter = new TopicRemindAdapter(reminds, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected PageLifecycle getPresenter() {
        // initData casts mPresenter to TopicRemindPresenter, so this return type must stay in step
        // with that cast.
        return new TopicRemindPresenter(this);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.str_topic_remind));
    }

    @Override
    protected void initData() {
        super.initData();
        // The dialog stays open until one of the two result callbacks closes it. The request then
        // uses the saved timestamp, or 0 on first use.
        LoadingDialogUtils.showLoadingDialog(this, getString(R.string.kk_content_loading));
        //获取上次获取到的话题提醒时间戳
        Long lastTimeStamp = (Long) UserSpUtil.get(UserSpUtil.topicRemindTimestampKey, 0L);
        ((TopicRemindPresenter) mPresenter).getTopicRemind(lastTimeStamp);
    }

    @Override
    public void onGetTopicReminds(TopicRemindListEntity entity) {
        LoadingDialogUtils.closeLoadingDialog();
        // The timestamp is saved before the list is checked, so even an empty result moves it
        // forward.
        UserSpUtil.put(UserSpUtil.topicRemindTimestampKey, entity.timestamp);
        List<TopicRemindEntity> reminds = entity.reminds;
        if (reminds != null && reminds.size() > 0) {
            // New items are added after any already shown. They do not replace them.
            adapter.addData(entity.reminds);
        } else {
            // An empty or null list means nothing new, so the user is told and the page closes.
            ToastUtil.showToast(getString(R.string.kk_no_more));
            finish();
        }
    }

    @Override
    public void onGetTopicRemindsFailed(String msg) {
        LoadingDialogUtils.closeLoadingDialog();
        // On failure the page stays open with whatever the list already holds, and the saved
        // timestamp is unchanged.
        ToastUtil.showToast(msg);
    }

    /**
     * 显示文章详情
     */
    @Override
    public void showArticleDetail(String articleUuid, int articleType) {
        // A null or empty id shows a data error toast instead of opening the detail screen.
        if (TextUtils.isEmpty(articleUuid)) {
            ToastUtil.showToast(getString(R.string.toast_data_exception));
        } else {
            Intent intent = new Intent(this, HotTopicDetailActivity.class);
            intent.putExtra("id", articleUuid);
            intent.putExtra("articleType", articleType);
            startActivity(intent);
        }
    }

    /**
     * 显示用户的话题列表
     */
    @Override
    public void showTopicDetail(String topicUUID, String userName) {
        // Same guard as showArticleDetail. The user name is passed along as is, even when empty.
        if (TextUtils.isEmpty(topicUUID)) {
            ToastUtil.showToast(getString(R.string.toast_data_exception));
        } else {
            Intent intent = new Intent(this, PersonalTopicListActivity.class);
            intent.putExtra("topicUuid", topicUUID);
            intent.putExtra("userName", userName);
            intent.putExtra("type", 400);
            startActivity(intent);
        }
    }
}
