/*
 * Shows the list of trial courses in a vertical RecyclerView. findViews sets up the list with an
 * empty adapter. initData then registers this page as the presenter's listener and requests the
 * list. When a non-empty result arrives, experienceList swaps the adapter's data. Tapping an
 * item's image opens the detail page with that item's id and title, and some bus events close the
 * page.
 */
package com.kk.user.presentation.experience;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.event.EventBus;
import com.kk.user.presentation.course.offline.model.ExperienceListResult;
import com.kk.user.presentation.course.offline.view.ExperienceDetailActivity;
import com.kk.user.presentation.experience.adapter.ExperienceCourseAdapter;
import com.kk.user.widget.KKAppBar;

import java.util.ArrayList;

/**
 * 体验课列表界面
 */

public class ExperienceCourseListActivity extends BaseTitleActivity implements ExperienceCoursePresenter.ExperienceListener, ExperienceCourseAdapter.ItemClickListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private ExperienceCourseAdapter adapter;
    private ExperienceCoursePresenter presenter;

    public static void startExperienceCourseListActivity(Context context) {
        Intent intent = new Intent(context, ExperienceCourseListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_experience_course_list;
    }
    @Override
    protected void findViews() {
        super.findViews();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list so getItemCount works before the network result arrives; the
        // real list replaces it in experienceList.
        adapter = new ExperienceCourseAdapter(new ArrayList<>());
        adapter.setOnClickListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected PageLifecycle getPresenter() {
        return new ExperienceCoursePresenter();
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.text_title_experience));
    }

    @Override
    protected void initData() {
        super.initData();
        // The listener is set before the request is sent, because the presenter only forwards data
        // to a non-null listener.
        presenter = (ExperienceCoursePresenter) getPresenter();
        presenter.setOnExperienceListener(this);
        presenter.getExperienceCourseList();
    }

    @Override
    public void onClick(int subjectShowId, String title) {
        // subjectShowId and title come from the tapped entry's getSubject_show_id() and
        // getTitle().
        ExperienceDetailActivity.startActiveDetailActivity(this, false, title, subjectShowId);
    }

    /**
     * 体验课列表数据
     *
     * @param result
     */
    @Override
    public void experienceList(ExperienceListResult result) {
        // Only reached with a non-null, non-empty list, because the presenter drops the rest; the
        // adapter keeps this list by reference.
        adapter.setExperienceListResult(result.getRes());
    }

    @Override
    public void onEventMain(EventBus.EventMessage message) {
        super.onEventMain(message);
        // Event codes 8, 37 and 55 all close this page; any other code only reaches the base class
        // handler.
        switch (message.code) {
            case 8:
            case 37:
            case 55:
                this.finish();
                break;
        }
    }
}
