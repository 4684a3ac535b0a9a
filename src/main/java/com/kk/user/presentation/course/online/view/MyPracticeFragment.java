/*
 * Shows the same practice-course list as MyPracticeActivity, hosted in a fragment and with an
 * empty-state layout. initData attaches an empty adapter and requests the courses.
 * onGetMyPracticeOk either appends them and shows the list or, when nothing arrives, hides the
 * list and shows recycler_no_date. Deleting goes from the swipe button's listener to the presenter
 * by position and course code. onDeletePracticeOk then clears the local play record, removes the
 * row, switches to the empty layout once the last row is gone and broadcasts an event.
 */
package com.kk.user.presentation.course.online.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.kk.tool.util.DensityUtil;
import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseFragment;
import com.kk.user.base.PageLifecycle;
import com.kk.user.course.presenter.MyPracticePresenter;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.event.EventBus;
import com.kk.user.event.UserProfileStore;
import com.kk.user.presentation.course.adapter.PracticeCoursesAdapter;
import com.kk.user.presentation.course.online.model.PracticeCoursesEntity;
import com.kk.user.presentation.course.online.model.ResponseMyPracticeEntity;
import com.kk.user.widget.swipelistview.SwipeMenu;
import com.kk.user.widget.swipelistview.SwipeMenuCreator;
import com.kk.user.widget.swipelistview.SwipeMenuItem;
import com.kk.user.widget.swipelistview.SwipeMenuListView;

import app.database.RunDatabase;

import java.util.ArrayList;

/**
 * 我参与的练习列表
 */

public class MyPracticeFragment extends BaseFragment implements MyPracticeView {


    /**
     * Shown instead of the list when there are no courses; the two are toggled together, one
     * VISIBLE and the other GONE.
     */
    @BindView(R.id.recycler_no_date)
    LinearLayout recycler_no_date;//无数据布局

    @BindView(R.id.listview)
    SwipeMenuListView mListView;
    /**
     * Created in initData and read later by the listeners and the presenter callbacks.
     */
    private PracticeCoursesAdapter adapter;
    /**
     * Created on the first successful delete with the host activity as context, then reused.
     */
    private RunDatabase playRecordManager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_online_classes;
    }

    @Override
    protected PageLifecycle createPresenter() {
        // initData and the delete listener cast presenter back to MyPracticePresenter, so this
        // must stay that type.
        return new MyPracticePresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        ArrayList<PracticeCoursesEntity> lists = new ArrayList<>();
        adapter = new PracticeCoursesAdapter(getActivity(), lists);
        mListView.setAdapter(adapter);

        ((MyPracticePresenter)presenter).getMyPractice();
    }

    @Override
    protected void initViews() {
        super.initViews();
        setupSwipeMenu();
        mListView.setOnSwipeItemClick(new SwipeMenuListView.OnSwipeItemClickListener() {
            @Override
            public void onSwipeItemClick(AdapterView<?> parent, View view, int position, long id) {
                PracticeCoursesEntity categoryID = adapter.getItem(position);
                if (categoryID == null) {
                    return;
                }

                // Launches with the fragment's context, passing the literal 4 with the course code
                // and circle id.
                VideoDetailActivity.startVideoDetailActivity(getContext(), 4, categoryID.getCourse_code(), categoryID.getCourse_circle_id());
            }
        });
    }

    @Override
    public void onDeletePracticeOk(int position, SubmitEntity result) {
        // When submit is false only a failure toast is shown and the row stays.
        if (result.submit) {
            if (playRecordManager == null) {
                playRecordManager = new RunDatabase(getActivity());
            }
            // The key is course code followed by uid, e.g. "C1" and "42" give "C142"; deletion
            // then passes uid and code separately.
            if (playRecordManager.isCoursePlayRecord(adapter.getItem(position).getCourse_code() + UserProfileStore.getUid()) &&
                    UserProfileStore.getUid() != null) {
                playRecordManager.deletePlayRecord(UserProfileStore.getUid(), adapter.getItem(position).getCourse_code());
            }
            // Must come after the record cleanup, which reads the item at this position.
            adapter.removeData(position);
            // Removing the last row, going from 1 item to 0, swaps the list for the empty layout;
            // otherwise visibility is left alone.
            if (adapter.getCount() == 0){
                mListView.setVisibility(View.GONE);
                recycler_no_date.setVisibility(View.VISIBLE);
            }
            EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(26));
        } else {
            ToastUtil.showToast("删除失败，请稍后重试");
        }
    }

    @Override
    public void onGetMyPracticeOk(ResponseMyPracticeEntity result) {
        if (result != null && result.getCourses() != null && result.getCourses().size() > 0) {
            adapter.addData(true, result.getCourses());
            // Visibility is set on every non-empty response, so a later load brings the list back
            // after the empty layout was shown.
            recycler_no_date.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);

        } else {
            // Reached for a null result or a null or empty course list.
            mListView.setVisibility(View.GONE);
            recycler_no_date.setVisibility(View.VISIBLE);
        }
    }

    private void setupSwipeMenu() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(getContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(DensityUtil.dpTopx(getActivity(), 90));
                deleteItem.setTitleSize(18);
                deleteItem.setTitleColor(0xffffffff);
                deleteItem.setTitle("删除");
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        mListView.setMenuCreator(creator);

        // step 2. listener item click event
        mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The creator adds only one item, so index 0 is the delete button.
                if (index == 0) {// delete
                    PracticeCoursesEntity categoryID = adapter.getItem(position);
                    if (categoryID == null) {
                        return;
                    }
                    // A null or empty course code is never sent for deletion; the position goes
                    // along so the callback removes the same row.
                    if (!TextUtils.isEmpty(categoryID.getCourse_code())) {
                        ((MyPracticePresenter)presenter).deletePractice(position, categoryID.getCourse_code());
                    }
                }
            }
        });
    }
}
