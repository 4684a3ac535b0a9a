/*
 * Lists the gyms passed in its start intent and routes each card action. A detail tap opens the
 * gym's detail screen, and a distance tap opens the course map with the same select flag. Choosing
 * a gym broadcasts it on the app EventBus as type 9. The list and the select flag arrive only
 * through the extras written by startRecommendGymsActivity, and several EventBus types, 9 among
 * them, close the screen.
 */
package com.kk.user.presentation.course.offline.view;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import butterknife.BindView;

import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.event.EventBus;
import com.kk.user.presentation.course.adapter.GymsAdapter;
import com.kk.user.presentation.course.offline.model.GymsEntity;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐场馆
 */

public class RecommendGymsActivity extends BaseTitleActivity implements GymsAdapter.GymClickListener {
    @BindView(R.id.pull_to_refresh_view)
    KKPullToRefreshView recyclerView;

    private List<GymsEntity> gymList;
    private GymsAdapter adapter;
    private boolean selectMode = false;

    /**
     * gymList must really be an ArrayList of Parcelable items, because it is cast to that type
     * before being stored under gym_list.
     */
    public static void startRecommendGymsActivity(Context context, List<GymsEntity> gymList, boolean isSelectMode) {
        Intent intent = new Intent(context, RecommendGymsActivity.class);
        intent.putParcelableArrayListExtra("gym_list", (ArrayList<? extends Parcelable>) gymList);
        intent.putExtra("is_select", isSelectMode);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();

        gymList = getIntent().getParcelableArrayListExtra("gym_list");
        // With a null or empty list, no adapter is attached and selectMode stays false.
        if (gymList != null && !gymList.isEmpty()) {
            selectMode = getIntent().getBooleanExtra("is_select", false);
            adapter = new GymsAdapter(this, gymList, recyclerView);
            adapter.setListener(this);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend_gyms;
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.str_all_office));
    }

    @Override
    public void onItemClick(GymsEntity gymsEntity) {
        //选择场馆通知选择界面结束前面的界面
        EventBus.EventMessage message = new EventBus.EventMessage(9, gymsEntity);
        EventBus.getInstance().dispatchEvent(message);
    }

    @Override
    public void onEventMain(EventBus.EventMessage message) {
        super.onEventMain(message);
        // Type 9 is the type that onItemClick dispatches, so picking a gym also closes this screen
        // when the event reaches it.
        switch (message.type) {
            case 8:
            case 9:
            case 37:
            case 55:
                this.finish();
                break;
        }
    }

    @Override
    public void onDetailClick(String id) {
        GymDetailActivity.startGymDetailActivity(this, id);
    }

    @Override
    public void onDistanceClick(String id) {
        CourseMapActivity.startCourseMapActivity(this, id, selectMode, true);
    }
}
