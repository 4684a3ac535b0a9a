/*
 * Shows a sport summary header with a title, four metric texts, a report row and a segmented
 * filter, and forwards taps to a SportListListener. initData fills the texts from a
 * UserSportDataEntity, and falls back to default resource strings for each empty metric or for the
 * whole panel when the entity is null. A filter selection becomes a report type code (0 today, 1
 * all, 2 week, 3 month) and is sent through onFilterClick. caculateDate takes the same codes plus
 * a page offset, computes the period start date and shows or hides the previous and next arrows.
 * The last non-null entity is kept and passed to the title and report click callbacks.
 */
package com.kk.user.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.kk.tool.util.DateUtils;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.StringUtils;
import com.kk.user.R;
import com.kk.user.callback.SportListListener;
import com.kk.user.event.LoginSession;
import com.kk.user.entity.appindexv7.UserSportDataEntity;

import java.util.Date;

/**
 * 运动数据顶部视图
 */
public class TopSportView extends LinearLayout implements RadioGroup.OnCheckedChangeListener {

  /**
   * 点击事件回调
   */
  private SportListListener actionListener = null;

  /**
   * Kept for getString lookups of the default metric texts.
   */
  private Context                  context;
  /**
   * Public so callers can reach the filter group directly; its check changes come back to
   * onCheckedChanged.
   */
  public SegmentedGroup segmentedGroup;

  private RelativeLayout topLayout;
  //顶部标题
  private TextView  titleText;
  //消耗分钟
  private TextView  minutesText;
  //课程次数
  private TextView  countText;
  //运动天数
  private TextView  dayText;
  //消耗卡路里
  private TextView  calorieText;
  //报告标题
  private TextView  reportTitleText;

  private View detailPanel;
  /**
   * Public arrows. caculateDate, onCheckedChanged and initData all rewrite their visibility, so
   * the last of these calls wins.
   */
  public  ImageView prevButton;
  public  ImageView nextButton;
  private LinearLayout recordPanel;
  private LinearLayout reportLayout;

  /**
   * Last non-null entity from initData. A null call does not clear it, so the click callbacks and
   * caculateDate keep using the previous data.
   */
  private UserSportDataEntity sportData;
  public TopSportView(Context context) {

    this(context, null);
  }

  /**
   * Inflates and wires the children here; the single-argument constructor delegates to this one
   * with null attributes.
   */
  public TopSportView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    initViews(context);
  }


  /**
   * Instance field initializers run before the constructor body, so this listener already exists
   * when initViews attaches it. Taps are dropped while no SportListListener is set.
   */
  private KKClickListener clickListener = new KKClickListener() {
    @Override
    protected void onKKClick(View v) {
      if (actionListener != null) {
        switch (v.getId()) {
          case R.id.ll_top_title_view:
            actionListener.onTopSportClick(sportData);
            break;
          case R.id.ib_next:
            actionListener.onNextClick();
            break;
          case R.id.ib_preview:
            actionListener.onPreClick();
            break;
          case R.id.ll_report_content:
            actionListener.onReportClick(sportData);
            break;
        }
      }
    }
  };

  private void initViews(Context context) {
    // Attaches the layout to this view, so every findViewById below searches the inflated
    // children.
    LayoutInflater.from(context).inflate(R.layout.top_sport_view, this, true);
    segmentedGroup = ((SegmentedGroup) findViewById(R.id.btn_filter_group));
    topLayout = (RelativeLayout) findViewById(R.id.ll_top_title_view);
    titleText = (TextView) findViewById(R.id.tv_top_sport_text);
    minutesText = (TextView) findViewById(R.id.tv_minutes_text);
    countText = (TextView) findViewById(R.id.tv_count_text);
    dayText = (TextView) findViewById(R.id.tv_days_text);
    reportTitleText = (TextView) findViewById(R.id.tv_report_title);
    detailPanel=findViewById(R.id.fl_detail_panel);
    prevButton = ((ImageView) findViewById(R.id.ib_preview));
    nextButton = ((ImageView) findViewById(R.id.ib_next));
    calorieText = (TextView) findViewById(R.id.tv_calorie_text);
    recordPanel = (LinearLayout) findViewById(R.id.ll_bottom_text_view);
    reportLayout=(LinearLayout)findViewById(R.id.ll_report_content);
    topLayout.setOnClickListener(clickListener);
    nextButton.setOnClickListener(clickListener);
    prevButton.setOnClickListener(clickListener);
    reportLayout.setOnClickListener(clickListener);
    // Registers this view as the check listener; selection handling lives in onCheckedChanged.
    segmentedGroup.setOnCheckedChangeListener(this);
  }

  /**
   计算日期
   */
  @Nullable
  public String caculateDate(int radioType,  int offset) {
    // radioType uses the filter codes. A value outside 0 to 3 leaves currentDate null, hides both
    // arrows and returns null, hence @Nullable.
    String currentDate=null;

    switch (radioType){
      // Today and all-time ignore offset and both yield today's date.
      case 0:
        currentDate=  com.kk.tool.util.DateUtils.DAY_FORMAT.format(new Date());
        break;
      case 1:
        currentDate=  com.kk.tool.util.DateUtils.DAY_FORMAT.format(new Date());
        break;
      // Week page: today is shifted by offset*7 days and then passed to getMondayOfWeek. With
      // offset -2 the shift is 14 days back.
      case 2:
        currentDate=  com.kk.tool.util.DateUtils.getMondayOfWeek(
            com.kk.tool.util.DateUtils.dayOffset(com.kk.tool.util.DateUtils.DAY_FORMAT.format(new Date()), offset*7));
        break;
      // Month page: today is shifted by offset months, then getFirstDayOfMonth gives the period
      // start.
      case 3:
        currentDate =  com.kk.tool.util.DateUtils.getFirstDayOfMonth(
            com.kk.tool.util.DateUtils.monthOffset(com.kk.tool.util.DateUtils.DAY_FORMAT.format(new Date()), offset));
        break;
    }
    // nextDate is the start of the following page, offset+1, computed the same way. It stays null
    // for codes 0 and 1, which never read it.
    String nextDate=null;
    if (radioType==2){
      nextDate=  com.kk.tool.util.DateUtils.getMondayOfWeek(
          com.kk.tool.util.DateUtils.dayOffset(com.kk.tool.util.DateUtils.DAY_FORMAT.format(new Date()), (offset+1)*7));

    }
    if (radioType==3){
      nextDate=  com.kk.tool.util.DateUtils.getFirstDayOfMonth(
          com.kk.tool.util.DateUtils.monthOffset(com.kk.tool.util.DateUtils.DAY_FORMAT.format(new Date()),(offset+1)));

    }
    if(radioType==2||radioType==3){
      // The next arrow hides when the following page starts after today. At offset 0 the next week
      // starts in the future, so the arrow hides; at offset -1 the following page is the current
      // one, so it shows. Dashes are removed before the check.
      nextButton.setVisibility(DateUtils.isAfterToday(nextDate.replaceAll("-", ""))?View.INVISIBLE:View.VISIBLE);
      // Fallback lower bound, used when there is no entity or no positive start date.
      String startDate = "20151101";
      if (sportData != null && sportData.getStart_date() > 0) {
        startDate = DateUtils.COMPACT_DAY_FORMAT.format(sportData.getStart_date());
      }
      // The previous arrow shows only when isAfterThisDay holds for the start bound and the
      // current page date.
      boolean isClickEnable = DateUtils.isAfterThisDay(startDate, currentDate);
      prevButton.setVisibility(isClickEnable?View.VISIBLE:View.INVISIBLE);
    }else{
      nextButton.setVisibility(View.INVISIBLE);
      prevButton.setVisibility(View.INVISIBLE);
    }
    return currentDate;

  }

  /**
   * isLogin controls only the filter group. When the group is hidden, the next-arrow state follows
   * LoginSession instead.
   */
  public void initData(UserSportDataEntity data, boolean isLogin) {

    // Reset first so a disable from an earlier call does not persist.
    nextButton.setClickable(true);
    if (isLogin) {
      segmentedGroup.setVisibility(VISIBLE);
    } else {
      segmentedGroup.setVisibility(GONE);
      // Filter hidden but the session is logged in: the next arrow is visible yet not clickable.
      if(LoginSession.getInstance().isLogin()){
        nextButton.setClickable(false);
        nextButton.setVisibility(VISIBLE);
      }else{
        nextButton.setVisibility(INVISIBLE);
      }

    }

    if (data != null) {
      this.sportData = data;
      if (!TextUtils.isEmpty(data.getSportTitle())) {
        titleText.setText(data.getSportTitle());
        titleText.setVisibility(VISIBLE);
      } else {
        titleText.setVisibility(INVISIBLE);
      }
      // Each metric uses the entity string when it is non-empty. Otherwise it uses its default
      // resource string, with a different colour and factor passed to StringUtils.formatString.
      String minutes = this.sportData.getTotalMinutesStr();
      if (!TextUtils.isEmpty(minutes)) {
        StringUtils.formatString(minutesText, minutes, "#7f3913", 1.8f, 0);
      } else {
        String defaultString = context.getString(R.string.string_time_data_default);
        StringUtils.formatString(minutesText, defaultString, "#7f3913", 2f, 0);
      }

      String count = this.sportData.getTotalCountStr();
      if (!TextUtils.isEmpty(count)) {
        StringUtils.formatString(countText, count, "#000000", 1.2f, 0);
      } else {
        String defaultString = context.getString(R.string.string_course_data_default);
        StringUtils.formatString(countText, defaultString, "#7f3913", 1.8f, 0);
      }

      String days = this.sportData.getTotalDayStr();
      if (!TextUtils.isEmpty(days)) {
        StringUtils.formatString(dayText, days, "#000000", 1.2f, 0);
      } else {
        String defaultString = context.getString(R.string.string_days_data_default);
        StringUtils.formatString(dayText, defaultString, "#7f3913", 1.8f, 0);
      }

      String calorie = this.sportData.getCalorieStr();
      if (!TextUtils.isEmpty(calorie)) {
        StringUtils.formatString(calorieText, calorie, "#000000", 1.2f, 0);
      } else {
        String defaultString = context.getString(R.string.string_calore_data_default);
        StringUtils.formatString(calorieText, defaultString, "#7f3913", 1.8f, 0);
      }

      // Without a report title, the report row and its click target are gone.
      if (!TextUtils.isEmpty(this.sportData.getReport_title())) {
        reportLayout.setVisibility(VISIBLE);
        reportTitleText.setText(this.sportData.getReport_title());
      }else{
        reportLayout.setVisibility(GONE);
      }
    }else{
        // Null data shows the default title and texts but keeps any earlier sportData.
        showDefault(getContext().getString((R.string.string_sport_title_default)));
    }
  }

  /**
   * Resets only the title and the four metrics; the report row and the arrows keep their current
   * state.
   */
  public void showDefault(String title) {
    titleText.setText(title);
    titleText.setVisibility(VISIBLE);
    String defaultString = context.getString(R.string.string_time_data_default);
    StringUtils.formatString(minutesText, defaultString, "#7f3913", 2f, 0);

    defaultString = context.getString(R.string.string_course_data_default);
    StringUtils.formatString(countText, defaultString, "#FF444444", 1.8f, 0);

    defaultString = context.getString(R.string.string_days_data_default);
    StringUtils.formatString(dayText, defaultString, "#FF444444", 1.8f, 0);

    defaultString = context.getString(R.string.string_calore_data_default);
    StringUtils.formatString(calorieText, defaultString, "#FF444444", 1.8f, 0);

  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    // Until a listener is set nothing happens here, not even the visibility changes.
    if (actionListener != null) {
      int reportType=0;
      // The codes sent here are the radioType values that caculateDate expects. An unmatched id
      // sends 0 without touching visibility.
      switch (checkedId) {
        case R.id.rb_today:
          reportType = 0;
          detailPanel.setVisibility(VISIBLE);
          dayText.setVisibility(VISIBLE);
          nextButton.setVisibility(View.INVISIBLE);
          prevButton.setVisibility(View.INVISIBLE);
          break;
        case R.id.rb_week:
          reportType = 2;
          detailPanel.setVisibility(VISIBLE);
          dayText.setVisibility(VISIBLE);
          nextButton.setVisibility(View.VISIBLE);
          prevButton.setVisibility(View.VISIBLE);
          break;
        case R.id.rb_month:
          reportType = 3;
          detailPanel.setVisibility(VISIBLE);
          dayText.setVisibility(VISIBLE);
          nextButton.setVisibility(View.VISIBLE);
          prevButton.setVisibility(View.VISIBLE);
          break;
        // All-time keeps the detail panel's space but hides it, and removes the day text entirely.
        case R.id.rb_all:
          reportType = 1;
          detailPanel.setVisibility(INVISIBLE);
          dayText.setVisibility(GONE);
          nextButton.setVisibility(View.INVISIBLE);
          prevButton.setVisibility(View.INVISIBLE);
          break;

      }
      actionListener.onFilterClick(reportType);
    }
  }


  public void setOnTopSportClick(SportListListener actionListener) {
    this.actionListener = actionListener;
  }

  /**
   * Takes a View visibility constant such as VISIBLE or GONE.
   */
  public void setRecordPanelVisibility(int visibility){
    recordPanel.setVisibility(visibility);
  }
}
