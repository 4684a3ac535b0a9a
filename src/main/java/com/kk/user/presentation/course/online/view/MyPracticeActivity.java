/*
 * Lists the practice courses the user has joined in a swipeable list and lets them open or delete
 * one. initData attaches an empty adapter and asks MyPracticePresenter for the courses, which come
 * back through onGetMyPracticeOk and are appended. Tapping a row opens VideoDetailActivity.
 * Swiping shows one delete button that sends the row's position and course code to the presenter,
 * and onDeletePracticeOk uses that same position to clear the local play record, drop the row and
 * broadcast an event.
 */
package com.kk.user.presentation.course.online.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.kk.tool.util.DensityUtil;
import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.course.presenter.MyPracticePresenter;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.event.EventBus;
import com.kk.user.event.UserProfileStore;
import com.kk.user.presentation.course.adapter.PracticeCoursesAdapter;
import com.kk.user.presentation.course.online.model.PracticeCoursesEntity;
import com.kk.user.presentation.course.online.model.ResponseMyPracticeEntity;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.swipelistview.SwipeMenu;
import com.kk.user.widget.swipelistview.SwipeMenuCreator;
import com.kk.user.widget.swipelistview.SwipeMenuItem;
import com.kk.user.widget.swipelistview.SwipeMenuListView;

import app.database.RunDatabase;

import java.util.ArrayList;

/**
 * 我参与的练习列表
 */

public class MyPracticeActivity extends BaseTitleActivity implements MyPracticeView {

    /**
     * Filled in by MyPracticeActivity_ViewBinding and set back to null on unbind.
     */
    @BindView(R.id.listview)
    SwipeMenuListView mListView;
    /**
     * Created in initData and read later by the click listeners and the presenter callbacks, so
     * they rely on initData having run.
     */
    private PracticeCoursesAdapter adapter;
    /**
     * Created on the first successful delete and reused after that.
     */
    private RunDatabase playRecordManager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_online_classes;
    }

    @Override
    protected PageLifecycle getPresenter() {
        // Must stay a MyPracticePresenter, because initData and the delete listener cast
        // mPresenter to that type.
        return new MyPracticePresenter(this);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(com.kk.user.R.string.my_practice));
    }

    @Override
    protected void initData() {
        super.initData();
        ArrayList<PracticeCoursesEntity> lists = new ArrayList<>();
        adapter = new PracticeCoursesAdapter(this, lists);
        // Attached while still empty, before the request, so onGetMyPracticeOk has an adapter to
        // append to.
        mListView.setAdapter(adapter);
        ((MyPracticePresenter)mPresenter).getMyPractice();
    }

    @Override
    protected void findViews() {
        super.findViews();
        setupSwipeMenu();
        mListView.setOnSwipeItemClick(new SwipeMenuListView.OnSwipeItemClickListener() {
            @Override
            public void onSwipeItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position with no item returns without opening anything.
                PracticeCoursesEntity categoryID = adapter.getItem(position);
                if (categoryID == null) {
                    return;
                }

                // Passes the literal 4 with the row's course code and course circle id.
                VideoDetailActivity.startVideoDetailActivity(MyPracticeActivity.this, 4, categoryID.getCourse_code(), categoryID.getCourse_circle_id());
            }
        });
    }

    @Override
    public void onDeletePracticeOk(int position, SubmitEntity result) {
        // When submit is false nothing changes apart from a failure toast, so the row stays in the
        // list.
        if (result.submit) {
            if (playRecordManager == null) {
                playRecordManager = new RunDatabase(this);
            }
            // The lookup key is the course code followed by the uid, e.g. code "C1" and uid "42"
            // give "C142"; the delete call then takes uid and code separately.
            if (playRecordManager.isCoursePlayRecord(adapter.getItem(position).getCourse_code() + UserProfileStore.getUid()) &&
                    UserProfileStore.getUid() != null) {
                playRecordManager.deletePlayRecord(UserProfileStore.getUid(), adapter.getItem(position).getCourse_code());
            }
            // Must run after the record cleanup above, which reads the item at this position
            // before it is removed.
            adapter.removeData(position);
            // Event 26 is dispatched only after a successful delete.
            EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(26));
        } else {
            ToastUtil.showToast("删除失败，请稍后重试");
        }
    }

    @Override
    public void onGetMyPracticeOk(ResponseMyPracticeEntity result) {
        // A null result or a null or empty course list leaves the adapter as it is; this screen
        // has no empty-state view.
        if (result != null && result.getCourses() != null && result.getCourses().size() > 0) {
            adapter.addData(true, result.getCourses());
        }
    }

    private void setupSwipeMenu() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(DensityUtil.dpTopx(MyPracticeActivity.this, 90));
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

                    // Rows with a null or empty course code are never sent for deletion; the
                    // position travels with the request so the callback removes the same row.
                    if (!TextUtils.isEmpty(categoryID.getCourse_code())) {
                        ((MyPracticePresenter)mPresenter).deletePractice(position, categoryID.getCourse_code());
                    }
                }
            }
        });
    }
}
