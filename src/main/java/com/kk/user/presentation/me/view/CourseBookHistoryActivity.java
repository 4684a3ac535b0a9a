/*
 * Shows the booking history for one user subject as a pull-to-refresh list, with a blank view and
 * a bottom book button. initData checks the intent extras and starts the first load through
 * onPullRefresh, which asks CourseBookHistoryPresenter for the history of userSubjectUuid. The
 * presenter answers through onGetHistoryOk or onGetHistoryFaild, which feed the adapter, switch
 * between the list and the blank view, and set up the button. The adapter reports item and cancel
 * clicks back through HistoryActionListener, and event bus messages either reload the list or
 * close the page.
 */
package com.kk.user.presentation.me.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.kk.replace.R;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.event.EventBus;
import com.kk.user.me.presenter.CourseBookHistoryPresenter;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.fight.view.MakeAnAppointmentWithFightClass;
import com.kk.user.presentation.me.adapter.CourseBookHistoryAdapter;
import com.kk.user.presentation.me.model.BookedCourseEntity;
import com.kk.user.presentation.me.model.CourseBookHistoryResponseEntity;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程预约历史记录列表
 */
public class CourseBookHistoryActivity extends BaseTitleActivity implements CourseBookHistoryView, CourseBookHistoryAdapter.HistoryActionListener, KKPullToRefreshView.PullRefreshListener {
    /**
     * Created in findViews with an empty list; each successful load hands it the whole response
     * through addData.
     */
    private CourseBookHistoryAdapter adapter;
    /**
     * Set once in initData from the intent; the page finishes instead when this extra is missing
     * or empty, so every load sends a non-empty value.
     */
    private String userSubjectUuid;
    /**
     * Read from the intent without a check, so it may be null when it is passed on to the booking
     * page.
     */
    private String subjectShowId;

    @BindView(R.id.recycler_view)
    KKPullToRefreshView recyclerView;

    @BindView(R.id.tv_book)
    TextView tvBook;

    @BindView(R.id.ll_blank)
    LinearLayout llBlank;

    @Override
    protected void findViews() {
        super.findViews();
        // The book button opens the booking page with only the two subject ids and the last flag
        // false, while onCancelClick opens the same page with class ids and the flag true.
        tvBook.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                MakeAnAppointmentWithFightClass.startActivity(CourseBookHistoryActivity.this, subjectShowId, userSubjectUuid, null, null, null, null, false);
            }
        });
        // The adapter is given the list view as well, and this activity listens for its item and
        // cancel clicks.
        adapter = new CourseBookHistoryAdapter(this, new ArrayList<BookedCourseEntity>(), recyclerView);
        adapter.setOnItemClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setPullRefreshListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected PageLifecycle getPresenter() {
        return new CourseBookHistoryPresenter(this);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getIntent().getStringExtra("title"));
    }

    @Override
    protected int getLayoutId() {
        return 2131492918;
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        // A null intent or a missing or empty user_subject_uuid ends the page with a toast before
        // any request is made.
        if (null == intent || TextUtils.isEmpty(intent.getStringExtra("user_subject_uuid"))) {
            ToastUtil.showToast(getString(2131820863));
            finish();
            return;
        }
        userSubjectUuid = intent.getStringExtra("user_subject_uuid");
        subjectShowId = intent.getStringExtra("subject_show_id");
        // The first load takes the same path as a user pull, so one presenter call serves both.
        onPullRefresh(recyclerView);
    }

    @Override
    public void onGetHistoryFaild() {
        // Ends the refresh indicator with true here, where success passes false, then shows the
        // blank view in place of the list.
        recyclerView.onLoadComplete(true);
        llBlank.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        tvBook.setText(2131821268);
        tvBook.setBackgroundColor(getResources().getColor(R.color.public_primary_color));
    }

    @Override
    public void onGetHistoryOk(CourseBookHistoryResponseEntity courseBookHistoryResponseEntity) {
        // The response reaches the adapter before its class list is checked, so the adapter also
        // receives empty results.
        adapter.addData(courseBookHistoryResponseEntity);
        recyclerView.onLoadComplete(false);
        List<BookedCourseEntity> courses = courseBookHistoryResponseEntity.classes;
        if (null != courses && courses.size() > 0) {
            llBlank.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // With classes present, a non-empty leave_times makes the button clickable and formats
            // that value into its text; without it the button is made unclickable with a different
            // background.
            if (!TextUtils.isEmpty(courseBookHistoryResponseEntity.leave_times)) {
                tvBook.setClickable(true);
                tvBook.setText(getString(2131821269, courseBookHistoryResponseEntity.leave_times));
                tvBook.setBackgroundColor(getResources().getColor(R.color.public_primary_color));
                tvBook.setBackgroundResource(2131230885);
            } else {
                tvBook.setText(2131821268);
                tvBook.setClickable(false);
                tvBook.setBackgroundColor(getResources().getColor(2131100000));
            }
        } else {
            // No classes: the blank view replaces the list and the book button is hidden.
            llBlank.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            tvBook.setVisibility(View.GONE);
            tvBook.setText(2131821268);
            tvBook.setBackgroundColor(getResources().getColor(R.color.public_primary_color));
        }
    }

    @Override
    public void onPullRefresh(KKPullToRefreshView refreshView) {
        ((CourseBookHistoryPresenter) mPresenter).getCourseBookHistory(userSubjectUuid);
    }

    @Override
    public void onCancelBookOk(SubmitEntity entity) {
        // On success, event 21 with data true is sent, the same message onEventMain answers with a
        // reload; a refused cancel shows the returned reason instead.
        if (entity.submit) {
            EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(21, true));
            ToastUtil.showToast(getString(2131821282));
        } else {
            ToastUtil.showToast(entity.reason);
        }
    }

    @Override
    public void onItemClick(BookedCourseEntity nonofficialClassEntity) {
        // A null entity shows the generic error toast, an entity with is_in false shows a notice,
        // and is_in true does nothing.
        if (null != nonofficialClassEntity) {
            if (!nonofficialClassEntity.is_in) {
                ToastUtil.showToast(2131821307);
            }
        } else {
            ToastUtil.showToast(2131820863);
        }
    }

    @Override
    public void onCancelClick(long classesId, long userClassesId, String userSubjectUuid, String subjectShowId) {
        // A zero classesId or userClassesId counts as invalid. Valid values are passed on as
        // strings, with the last flag set to true.
        if (0 == classesId || 0 == userClassesId) {
            ToastUtil.showToast(2131820863);
            return;
        }
        // userSubjectUuid and subjectShowId here are the parameters from the adapter, which hide
        // the fields of the same name.
        MakeAnAppointmentWithFightClass.startActivity(this, subjectShowId, userSubjectUuid, String.valueOf(classesId), String.valueOf(userClassesId), null, null, true);
    }

    @Override
    public void onEventMain(EventBus.EventMessage msg) {
        super.onEventMain(msg);
        // 21 asks for a reload of the list, 37 and 55 close this page
        switch (msg.type) {
            case 21:
                // The cast unboxes msg.data, so a type 21 message must carry a non-null Boolean;
                // false skips the reload.
                if ((Boolean) msg.data) {
                    onPullRefresh(recyclerView);
                }
                break;
            case 37:
                finish();
                break;
            case 55: {
                finish();
            }
        }
    }
}
