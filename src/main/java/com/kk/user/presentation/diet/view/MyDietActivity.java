/*
 * Shows the user's diet for one day at a time, with a record button on each meal, and this month's
 * recorded-day count. loadDay fetches the day's meals each time, but fetches the month count only
 * when the month differs from loadedMonth. A successful meal submit and event types 6 and 7 clear
 * loadedMonth and reload, so both parts refresh. The day arrows move the date back freely but
 * never forward past now. The title's right button opens the diet plan list.
 */
package com.kk.user.presentation.diet.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.kk.tool.util.DateUtils;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.diet.presenter.DietRecordPresenter;
import com.kk.user.event.EventBus;
import com.kk.user.presentation.diet.model.DietCalendarEntity;
import com.kk.user.presentation.diet.model.ResponseMyDietEntity;
import com.kk.user.presentation.diet.model.ResponseUpLoadDietPlanEntity;
import com.kk.user.presentation.diet.model.UploadFoodEntity;
import com.kk.user.presentation.diet.model.UserMealEntity;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.DietDetailView;
import com.kk.user.widget.KKAppBar;

import java.util.Calendar;
import java.util.List;

/**
 * 我的饮食：按天显示每餐的食物，可以记录（上传）一餐；上方切换日期，并显示本月已打卡的天数。
 */
public class MyDietActivity extends BaseTitleActivity implements MyDietView {

    private TextView mTvDate;
    private TextView mTvMonthRecord;
    private TextView mTvTotalKcal;
    private TextView mTvEmpty;
    private LinearLayout mLlMeals;

    private DietRecordPresenter presenter;
    /**
     * 当前显示的日期
     */
    private final Calendar day = Calendar.getInstance();
    /**
     * The month, as returned by the server, whose count is on screen. null forces the next loadDay
     * to fetch the count again.
     */
    private String loadedMonth;

    public static void startMyDietActivity(Context context) {
        Intent intent = new Intent(context, MyDietActivity.class);
        // A non-Activity context needs the new-task flag to start an activity.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_diet;
    }

    @Override
    protected PageLifecycle getPresenter() {
        return new DietRecordPresenter(this);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        // Built in code and passed to the app bar as its right-side view.
        TextView plansButton = new TextView(this);
        plansButton.setTextColor(Color.BLACK);
        plansButton.setTextSize(14);
        plansButton.setPadding(12, 4, 12, 4);
        plansButton.setText(getString(R.string.diet_plans_title));
        plansButton.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                DietPlansActivity.startDietPlansActivity(MyDietActivity.this);
            }
        });
        return buildDefaultConfig(getString(R.string.my_diet_title)).setRightObject(plansButton);
    }

    @Override
    protected void findViews() {
        super.findViews();
        // The cast holds because getPresenter builds a DietRecordPresenter.
        presenter = (DietRecordPresenter) mPresenter;
        mTvDate = findViewById(R.id.tv_diet_date);
        mTvMonthRecord = findViewById(R.id.tv_month_record);
        mTvTotalKcal = findViewById(R.id.tv_total_kcal);
        mTvEmpty = findViewById(R.id.tv_diet_empty);
        mLlMeals = findViewById(R.id.ll_meals);
        findViewById(R.id.iv_prev_day).setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                changeDay(-1);
            }
        });
        findViewById(R.id.iv_next_day).setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                changeDay(1);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        loadDay();
    }

    @Override
    public void onEventMain(EventBus.EventMessage eventMessage) {
        super.onEventMain(eventMessage);
        // 7: a meal was recorded from the food box; 6: a diet plan was set.
        if (eventMessage.type == 7 || eventMessage.type == 6) {
            // Clearing the month makes loadDay fetch the count again, since the change may add a
            // recorded day.
            loadedMonth = null;
            loadDay();
        }
    }

    private void changeDay(int offset) {
        // Works on a copy, so a refused move leaves the shown day unchanged.
        Calendar next = (Calendar) day.clone();
        next.add(Calendar.DAY_OF_MONTH, offset);
        // Days after today have no diet to show or record.
        if (offset > 0 && next.after(Calendar.getInstance())) {
            return;
        }
        day.setTime(next.getTime());
        loadDay();
    }

    private void loadDay() {
        // The same day is formatted twice: as "yyyy-MM-dd" for the meals request and as "yyyy-MM"
        // for the month check below.
        String date = DateUtils.getDateString(day.getTime(), "yyyy-MM-dd");
        mTvDate.setText(date);
        LoadingDialogUtils.showLoadingDialog(this, getString(R.string.loading));
        presenter.onGetMyDietData(date);
        String month = DateUtils.getDateString(day.getTime(), "yyyy-MM");
        // Moving within one month skips the month request; stepping back from the first of a month
        // crosses into the earlier month and fetches it.
        if (!month.equals(loadedMonth)) {
            presenter.onGetDietMonthData(month);
        }
    }

    @Override
    public void onGetedDietMonthData(DietCalendarEntity result) {
        // Taken from the response, not from the requested month, so the next loadDay compares
        // against what the server sent.
        loadedMonth = result.getMonth();
        List<Integer> days = result.getMeal_cal();
        // A null day list counts as 0 recorded days.
        mTvMonthRecord.setText(getString(R.string.my_diet_month_record, days == null ? 0 : days.size()));
    }

    @Override
    public void onGetedMyDietData(ResponseMyDietEntity result) {
        // Rebuilt from scratch on every response, so views from the previous day never stay.
        mLlMeals.removeAllViews();
        List<UserMealEntity> meals = result.getMeals();
        float totalKcal = 0;
        if (meals != null) {
            for (final UserMealEntity meal : meals) {
                DietDetailView mealView = new DietDetailView(this);
                mealView.setMealNO(meal.getMeal_type());
                mealView.initData(meal);
                mealView.setOnRecordClickListener(new DietDetailView.OnRecordClickListener() {
                    @Override
                    public void onClick(UploadFoodEntity uploadFoodEntity, UserMealEntity meal, float mTotalKcal) {
                        LoadingDialogUtils.showLoadingDialog(MyDietActivity.this, getString(R.string.submit_data));
                        // Submits with the meal type and the upload entity serialized to JSON by
                        // fastjson.
                        presenter.onSubmitMeal(meal.getMeal_type(), JSON.toJSONString(uploadFoodEntity));
                    }
                });
                // For meals of 512.4 and 300.6 kcal the total is 813.0, shown as "813" after
                // Math.round.
                totalKcal += meal.getTotal_kcal();
                mLlMeals.addView(mealView);
            }
        }
        // A null or empty meal list both leave no children, which shows the empty hint.
        mTvEmpty.setVisibility(mLlMeals.getChildCount() == 0 ? View.VISIBLE : View.GONE);
        mTvTotalKcal.setText(getString(R.string.diet_calories, String.valueOf(Math.round(totalKcal))));
    }

    @Override
    public void onSubmitedMealData(ResponseUpLoadDietPlanEntity result) {
        // Success clears the month and reloads, so the meals and the recorded-day count both show
        // the new record.
        if (result.isSubmit()) {
            ToastUtil.showToast(getString(R.string.my_diet_record_success));
            loadedMonth = null;
            loadDay();
        } else {
            ToastUtil.showToast(getString(R.string.error_load_more));
        }
    }
}
