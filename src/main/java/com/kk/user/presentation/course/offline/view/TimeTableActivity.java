/*
 * Shows a month calendar marked with class days and, below it, the class list for one day.
 * initData wires the calendar and buttons and requests the month the calendar opens on.
 * getTableListSuccess stores the response, and refreshCalendarMarks rebuilds the day markers and
 * picks which day's classes to show. A month change, a cancel success and event type 37 all reload
 * through getTableList. Picked days are kept as yyyyMMdd strings to match the response's day
 * dates. Choosing adjust on a class opens either the private booking page or the appointment page.
 */
package com.kk.user.presentation.course.offline.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.kk.tool.util.DateUtils;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.LogUtils;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.event.EventBus;
import com.kk.user.presentation.course.offline.presenter.CourseBookPresenter;
import com.kk.user.presentation.course.adapter.CourseLittleClassAdapter;
import com.kk.user.presentation.course.custom.view.OfflineCourseView;
import com.kk.user.presentation.course.offline.model.LittleClassesEntity;
import com.kk.user.presentation.course.offline.model.ResponseTimeTableEntity;
import com.kk.user.presentation.course.privately.view.BookPrivateCourseActivity;
import com.kk.user.presentation.fight.view.MakeAnAppointmentWithFightClass;
import com.kk.user.presentation.me.view.NewMyCourseActivity;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.KCalendar;
import com.kk.user.widget.KKAppBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimeTableActivity extends BaseTitleActivity implements OfflineCourseView, CourseLittleClassAdapter.OnAdjustListener {
    /**
     * Same object as mPresenter, cast once in initData and used for every getTableList call.
     */
    private CourseBookPresenter tablePresenter;
    @BindView(R.id.iv_pre_month)
    ImageView ivPreMonth;
    @BindView(R.id.iv_next_month)
    ImageView ivNextMonth;
    @BindView(R.id.tv_current_month)
    TextView tvCurrentMonth;
    @BindView(R.id.rl_calendar)
    RelativeLayout rlCalendar;
    @BindView(R.id.m_kcalendar)
    KCalendar mKcalendar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_list)
    LinearLayout llList;
    @BindView(R.id.ll_my_info)
    LinearLayout llMyInfo;
    @BindView(R.id.bt_book_course)
    Button btBookCourse;
    @BindView(R.id.mTvNoCourseTip)
    TextView mTvNoCourseTip;

    /**
     * Year and month last requested, kept as strings so that later reloads ask for the same month.
     */
    private String yearText;
    private String monthText;
    /**
     * Day lists per status, in yyyy-MM-dd form; each response rebuilds them from scratch and hands
     * them to the calendar with their markers.
     */
    private List<String> pendingDates;
    private List<String> bookedDates;
    private List<String> finishedDates;
    private KCalendar.MarkerBean pendingMarker;
    private KCalendar.MarkerBean bookedMarker;
    private KCalendar.MarkerBean finishedMarker;
    private KCalendar.MarkerBean multiClassMarker;
    private List<String> multiClassDates;
    /**
     * True until the first response has been processed, so that response shows today's classes.
     */
    private Boolean firstLoad;
    /**
     * Last getTableList response; null until the first success.
     */
    private ResponseTimeTableEntity tableEntity;
    /**
     * Day picked on the calendar as yyyyMMdd, or null when none is picked or the month has
     * changed.
     */
    private String selectedDate;
    private CourseLittleClassAdapter classListAdapter;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, TimeTableActivity.class));
    }

    @Override
    protected PageLifecycle getPresenter() {
        return new CourseBookPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_courses_time_table;
    }


    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.course_book_time_table));
    }

    @Override
    protected void initData() {
        super.initData();
        // The cast depends on mPresenter holding the CourseBookPresenter that getPresenter
        // creates.
        tablePresenter = (CourseBookPresenter) mPresenter;
        firstLoad = true;
        // Marker beans and date lists must exist before any response arrives, because
        // refreshCalendarMarks clears and fills them.
        initMarkers();
        mKcalendar.setOnCalendarDateChangedListener(dateChangedListener);
        mKcalendar.setOnCalendarClickListener(calendarClickListener);
        tvCurrentMonth.setOnClickListener(clickListener);
        ivPreMonth.setOnClickListener(clickListener);
        btBookCourse.setOnClickListener(clickListener);
        ivNextMonth.setOnClickListener(clickListener);
        // getCalendarMonth is shown as-is and is compared with Calendar.MONTH + 1 later, so it is
        // treated as 1-based.
        tvCurrentMonth.setText(mKcalendar.getCalendarYear() + "年" + mKcalendar.getCalendarMonth() + "月");

        yearText = String.valueOf(mKcalendar.getCalendarYear());
        monthText = String.valueOf(mKcalendar.getCalendarMonth());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        classListAdapter = new CourseLittleClassAdapter();
        classListAdapter.setOnRecyclerViewListener(this);
        recyclerView.setAdapter(classListAdapter);
        tablePresenter.getTableList(String.valueOf(mKcalendar.getCalendarYear()), String.valueOf(mKcalendar.getCalendarMonth()));
    }

    private KCalendar.OnCalendarClickListener calendarClickListener = new KCalendar.OnCalendarClickListener() {

        @Override
        public void onCalendarClick(int calendarYear, int calendarMonth, String currentDate) {
            // Dashes are stripped so the picked day matches the response's yyyyMMdd dates, and the
            // same form is kept for refreshCalendarMarks after a reload.
            selectedDate = currentDate.replaceAll("-", "");

            showClassesForDate(currentDate.replaceAll("-", ""));
        }
    };

    private KCalendar.OnCalendarDateChangedListener dateChangedListener = new KCalendar.OnCalendarDateChangedListener() {

        @Override
        public void onCalendarDateChanged(int year, int month) {
            // On a month change, the old day's list and tip are hidden and the pick is dropped.
            // The new response then falls back to today's classes when today is in that month.
            llList.setVisibility(View.GONE);
            mTvNoCourseTip.setVisibility(View.GONE);
            selectedDate = null;
            tvCurrentMonth.setText(year + "年" + month + "月");
            yearText = String.valueOf(year);
            monthText = String.valueOf(month);
            tablePresenter.getTableList(yearText, monthText);
        }
    };


    /**
     * Pending, booked and finished days get blue, green and gray point drawables at the bottom
     * centre of the cell. multiClassMarker gets no drawable or mode here.
     */
    private void initMarkers() {
        pendingMarker = mKcalendar.createMarkerBean();
        pendingMarker.setId(R.drawable.blue_point);
        pendingMarker.setMode(KCalendar.MarkerMode.MARKER_MODE_PART_BOTTOM_CENTER);
        bookedMarker = mKcalendar.createMarkerBean();
        bookedMarker.setId(R.drawable.green_point);
        bookedMarker.setMode(KCalendar.MarkerMode.MARKER_MODE_PART_BOTTOM_CENTER);
        finishedMarker = mKcalendar.createMarkerBean();
        finishedMarker.setId(R.drawable.gray_point);
        finishedMarker.setMode(KCalendar.MarkerMode.MARKER_MODE_PART_BOTTOM_CENTER);
        multiClassMarker = mKcalendar.createMarkerBean();
        pendingDates = new ArrayList<>();
        bookedDates = new ArrayList<>();
        finishedDates = new ArrayList<>();
        multiClassDates = new ArrayList<>();
    }

    /**
     * Existing marks and lists are cleared first so that days from the previous response do not
     * linger.
     */
    private void refreshCalendarMarks() {
        multiClassDates.clear();
        pendingDates.clear();
        bookedDates.clear();
        finishedDates.clear();
        mKcalendar.removeAllMarks();
        llList.setVisibility(View.GONE);
        // Calendar.MONTH is 0-based, hence the + 1. The no-course tip starts visible only when the
        // calendar shows the current month, and a matching day below may replace it with the class
        // list.
        Calendar ca = Calendar.getInstance();
        int currentYear = ca.get(Calendar.YEAR);
        int currentMonth = ca.get(Calendar.MONTH);
        LogUtils.e(currentYear + "----" + currentMonth + "====" + mKcalendar.getCalendarYear() + "====" + mKcalendar.getCalendarMonth());
        if (mKcalendar.getCalendarYear() == currentYear && mKcalendar.getCalendarMonth() == currentMonth + 1) {
            mTvNoCourseTip.setVisibility(View.VISIBLE);
        } else {
            mTvNoCourseTip.setVisibility(View.GONE);
        }
        if (tableEntity != null && tableEntity.classes != null && tableEntity.classes.size() > 0) {

            for (int i = 0; i < tableEntity.classes.size(); i++) {
                // Turns an 8-character yyyyMMdd date into yyyy-MM-dd for the calendar's mark
                // lists; a shorter string throws StringIndexOutOfBoundsException.
                String currentDay = tableEntity.classes.get(i).date.substring(0, 4) + "-" + tableEntity.classes.get(i).date.substring(4, 6) + "-" + tableEntity.classes.get(i).date.substring(6, 8);
                // A day's classes are shown in three cases: no day is picked and this entry is
                // today; this entry is the picked day; or this is the first load and the entry is
                // today. The first and third cases can both fire for the same day, which repeats
                // the same result.
                if (selectedDate == null && DateUtils.isToday(currentDay.replaceAll("-", ""))) {
                    showClassesForDate(currentDay.replaceAll("-", ""));

                }
                if (selectedDate != null && selectedDate.equals(currentDay.replaceAll("-", ""))) {
                    showClassesForDate(currentDay.replaceAll("-", ""));

                }
                if (firstLoad && DateUtils.isToday(currentDay.replaceAll("-", ""))) {
                    showClassesForDate(currentDay.replaceAll("-", ""));

                }
                // Days with more than one class also go to setHaveManyList and get
                // multiClassMarker.
                if (tableEntity.classes.get(i).classes != null && tableEntity.classes.get(i).classes.size() > 1) {
                    multiClassDates.add(currentDay);
                }
                if (tableEntity.classes.get(i).classes != null)
                    if (tableEntity.classes.get(i).classes.size() > 0) {
                        // Status 0, 1 and 2 map to pending, booked and finished. Any other status,
                        // or an empty class list, leaves the day without a status mark.
                        if (tableEntity.classes.get(i).status == 0) {
                            pendingDates.add(currentDay);
                        } else if (tableEntity.classes.get(i).status == 1) {
                            bookedDates.add(currentDay);
                        } else if (tableEntity.classes.get(i).status == 2) {
                            finishedDates.add(currentDay);
                        }
                    }
            }
        }

        mKcalendar.setHaveManyList(multiClassDates);
        mKcalendar.addMarks(pendingDates, pendingMarker);
        mKcalendar.addMarks(bookedDates, bookedMarker);
        mKcalendar.addMarks(finishedDates, finishedMarker);
        mKcalendar.addMarks(multiClassDates, multiClassMarker);
        // Cleared after the first pass, so later responses only follow selectedDate or today.
        firstLoad = false;
    }

    /**
     * Shows the classes for a yyyyMMdd date, using the first entry whose date matches exactly and
     * that has a class list. With no match or no data, the list is hidden and the no-course tip is
     * shown.
     */
    private void showClassesForDate(String date) {
        if (tableEntity != null && tableEntity.classes != null && tableEntity.classes.size() > 0) {
            for (int i = 0; i < tableEntity.classes.size(); i++) {
                if (date.equals(tableEntity.classes.get(i).date) && tableEntity.classes.get(i).classes != null) {
                    classListAdapter.setDataList(tableEntity.classes.get(i).classes);
                    llList.setVisibility(View.VISIBLE);
                    mTvNoCourseTip.setVisibility(View.GONE);
                    return;
                }
            }
        }
        llList.setVisibility(View.GONE);
        mTvNoCourseTip.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoadingView(String text) {
        LoadingDialogUtils.showLoadingDialog(this, text);
    }


    private KKClickListener clickListener = new KKClickListener() {

        @Override
        protected void onKKClick(View v) {
            // Handles taps on the month label, both arrows and the booking button.
            switch (v.getId()) {
                case R.id.tv_current_month:
                    // Tapping the month label reloads the month shown without clearing the current
                    // day list first.
                    tablePresenter.getTableList(mKcalendar.getCalendarYear() + "", mKcalendar.getCalendarMonth() + "");
                    break;
                case R.id.iv_pre_month:
                    // The arrows only move the calendar; this branch makes no table request.
                    mKcalendar.lastMonth();
                    break;
                case R.id.iv_next_month:
                    mKcalendar.nextMonth();
                    break;
                case R.id.bt_book_course:
                    startActivity(new Intent(TimeTableActivity.this, NewMyCourseActivity.class));
                    break;
            }
        }
    };


    @Override
    public void getTableListSuccess(ResponseTimeTableEntity tableEntity) {
        // Replaces the stored response, then redraws marks and the day list from it.
        this.tableEntity = tableEntity;
        refreshCalendarMarks();
    }

    @Override
    public void onEventMain(EventBus.EventMessage eventMessage) {
        super.onEventMain(eventMessage);
        // Type 21 carries a Boolean and closes the page only when it is true; a null data value
        // fails on unboxing. Types 51 and 55 always close the page. Type 37 hides the day list and
        // tip and reloads the stored month.
        switch (eventMessage.type) {
            case 21:
                boolean isSuccess = (Boolean) eventMessage.data;
                if (isSuccess) {
                    finish();
                }
                break;
            case 51:
            case 55:
                finish();
                break;
            case 37:
                // Views are null-checked because the binding's unbind sets them to null.
                if (llList != null) {
                    llList.setVisibility(View.GONE);
                }
                if (mTvNoCourseTip != null) {
                    mTvNoCourseTip.setVisibility(View.GONE);
                }
                tablePresenter.getTableList(yearText, monthText);
                break;
        }

    }

    @Override
    public void adjust(LittleClassesEntity littleClassesEntity) {
        // Personal classes open the private booking page with mode 1 plus the class and subject
        // ids. Other classes open the appointment page with the subject show id, the ids, two null
        // arguments and true.
        if (littleClassesEntity.is_personal) {
            BookPrivateCourseActivity.startActivity(this, 1, littleClassesEntity.classes_id, littleClassesEntity.user_classes_id, littleClassesEntity.user_subject_uuid);
        } else {
            MakeAnAppointmentWithFightClass.startActivity(this, littleClassesEntity.subject_show_id,
                    littleClassesEntity.user_subject_uuid, littleClassesEntity.classes_id, littleClassesEntity.user_classes_id,
                    null, null, true);
        }
    }

    @Override
    public void cancelBookSuccess() {
        // Same reset as event 37: hide the day list and tip, then reload the stored month.
        if (llList != null) {
            llList.setVisibility(View.GONE);
        }
        if (mTvNoCourseTip != null) {
            mTvNoCourseTip.setVisibility(View.GONE);
        }
        tablePresenter.getTableList(yearText, monthText);


    }

}
