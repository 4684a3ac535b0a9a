/*
 * Shows one diet plan (a header, tags for who it suits, and a list of day panels that open one at
 * a time) and lets the user adopt it. initData reads the plan id and last-day flag from the intent
 * and asks DietPlanDetailPresenter for the plan. The presenter answers through onGetedPlanDetail,
 * which builds the page. Opening a day requests that day's meals, which come back through
 * onGetedPlanEverydayDetail and are placed in the matching panel. The set-plan button checks login
 * and profile completeness, confirms when needed, and calls the presenter. onSetedPlan then closes
 * the page and opens the user's diet screen. findViews must assign the presenter field before
 * initData uses it.
 */
package com.kk.user.presentation.diet.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.tool.image.ImageLoader;
import com.kk.tool.util.DateUtils;
import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.callback.DialogClickListener;
import com.kk.user.event.EventBus;
import com.kk.user.event.LoginSession;
import com.kk.user.event.UserProfileStore;
import com.kk.user.diet.presenter.DietPlanDetailPresenter;
import com.kk.user.presentation.diet.model.MealInfoEntity;
import com.kk.user.presentation.diet.model.PlanDetailEntity;
import com.kk.user.presentation.diet.model.ResponsePlanDetailEntity;
import com.kk.user.presentation.diet.model.ResponseUpLoadDietPlanEntity;
import com.kk.user.presentation.login.view.LoginActivity;
import com.kk.user.presentation.personal.view.DiaLogInformationActivity;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.ConfirmDialog;
import com.kk.user.widget.CustomerScrollView;
import com.kk.user.widget.EverydayMealView;
import com.kk.user.widget.ExpandableView;
import com.kk.user.widget.FlowLayout;
import com.kk.user.widget.KKAppBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PlanDetailActivity extends BaseTitleActivity implements PlanDetailView, View.OnClickListener {
    /**
     * Day titles indexed by the zero-based day in showDayList, so there are labels for plans of up
     * to 50 days.
     */
    private final String[] dayTitles = {"第一天", "第二天", "第三天", "第四天", "第五天", "第六天", "第七天", "第八天", "第九天", "第十天",
            "第十一天", "第十二天", "第十三天", "第十四天", "第十五天", "第十六天", "第十七天", "第十八天", "第十九天", "第二十天",
            "第二十一天", "第二十二天", "第二十三天", "第二十四天", "第二十五天", "第二十六天", "第二十七天", "第二十八天", "第二十九天", "第三十天",
            "第三十一天", "第三十二天", "第三十三天", "第三十四天", "第三十五天", "第三十六天", "第三十七天", "第三十八天", "第三十九天", "第四十天",
            "第四十一天", "第四十二天", "第四十三天", "第四十四天", "第四十五天", "第四十六天", "第四十七天", "第四十八天", "第四十九天", "第五十天",
    };
    /**
     * The annotated view fields below are assigned by PlanDetailActivity_ViewBinding from these
     * layout ids and are set to null on unbind.
     */
    @BindView(R.id.iv_top_image)
    ImageView mIvTopImage;
    @BindView(R.id.tv_level)
    TextView mTvLevel;
    @BindView(R.id.tv_plan_name)
    TextView mTvPlanName;
    @BindView(R.id.tv_instructions)
    TextView mTvInstructions;
    @BindView(R.id.tv_set_plan)
    TextView mTvSetPlan;
    @BindView(R.id.rl_top_image)
    RelativeLayout mRlTopImage;
    @BindView(R.id.fl_suitable_container)
    FlowLayout mFlSuitableContainer;
    @BindView(R.id.ll_suitable_panel)
    LinearLayout mLlSuitablePanel;
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;
    @BindView(R.id.scrollView)
    CustomerScrollView mScrollView;

    /**
     * Plan id taken from the "plan_id" extra and passed to every presenter request; it stays null
     * if the activity has no intent.
     */
    private String planId;
    /**
     * Replaced by the presenter's result in onGetedPlanDetail; onClick and confirmSetPlan read
     * is_set_scheme and dayno from it.
     */
    private ResponsePlanDetailEntity planDetail;
    private DietPlanDetailPresenter presenter;
    /**
     * When true, a confirmed replacement of the current plan starts tomorrow instead of now. The
     * direct submit in confirmSetPlan always passes false.
     */
    private boolean lastDay = false;
    /**
     * One ExpandableView per plan day in order, so day number N lives at index N - 1;
     * closeOtherDays and setDayMealView rely on this.
     */
    private List<ExpandableView> dayViews;
    private Calendar calendar;

    /**
     * Omits "is_last_day", so initData falls back to false.
     */
    public static void startPlanDetailActivity(Context context, String planId) {
        Intent intent = new Intent(context, PlanDetailActivity.class);
        intent.putExtra("plan_id", planId);
        context.startActivity(intent);
    }

    public static void startPlanDetailActivity(Context context, String planId, boolean lastDay) {
        Intent intent = new Intent(context, PlanDetailActivity.class);
        intent.putExtra("plan_id", planId);
        intent.putExtra("is_last_day", lastDay);
        context.startActivity(intent);
    }

    @Override
    protected void findViews() {
        super.findViews();

        // The cast holds because getPresenter returns a DietPlanDetailPresenter.
        presenter = (DietPlanDetailPresenter) mPresenter;
    }

    @Override
    protected PageLifecycle getPresenter() {
        return new DietPlanDetailPresenter(this);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        // Right-side title button; it logs an analytics event and opens the list of diet plans.
        ImageView mIvRight = new ImageView(this);
        mIvRight.setImageResource(R.mipmap.nor_lmore);
        mIvRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(PlanDetailActivity.this, "Homemorerecommendation");
                DietPlansActivity.startDietPlansActivity(PlanDetailActivity.this);
            }
        });
        return buildDefaultConfig(getString(R.string.diet_program_details)).setRightObject(mIvRight);
    }

    @Override
    protected void initData() {
        super.initData();
        // Non-null placeholder so onClick can run before the presenter's result arrives.
        planDetail = new ResponsePlanDetailEntity();

        Intent intent = getIntent();
        if (intent != null) {
            planId = intent.getStringExtra("plan_id");
            lastDay = intent.getBooleanExtra("is_last_day", false);
        }

        dayViews = new ArrayList<>();
        // The result arrives asynchronously through onGetedPlanDetail, which builds the page.
        presenter.onGetPlanDetailData(planId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diet_plan_detail;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_set_plan) {
            // Users who are not logged in are sent to login, and nothing is submitted.
            if (!LoginSession.getInstance().isLogin()) {
                LoginActivity.startLoginActivity(this);
            } else if (LoginSession.getInstance().isLogin() && planDetail != null) {
                // All four profile values (height, weight, target weight, birthday) must be
                // non-empty for type 0; if any one is empty, type 1 asks the user to complete the
                // profile.
                if (!TextUtils.isEmpty(UserProfileStore.getHeight()) &&
                        !TextUtils.isEmpty(UserProfileStore.getWeight()) &&
                        !TextUtils.isEmpty(UserProfileStore.getTargetWeight()) &&
                        !TextUtils.isEmpty(UserProfileStore.getBirthday())) {
                    confirmSetPlan(0);
                } else {// 基本信息未完善，必须完善
                    confirmSetPlan(1);
                }
            } else {
                // Reached only when the user is logged in but planDetail is null.
                ToastUtil.showToast("设置饮食方案失败，请稍后重试！");
            }
        }
    }

    @Override
    public void onGetedPlanDetail(ResponsePlanDetailEntity result) {
        // Stored even when meal_scheme is null, in which case nothing is drawn. The whole response
        // goes to showPlanHeader because is_user_scheme and dayno live outside meal_scheme.
        planDetail = result;
        if (planDetail.getMeal_scheme() != null) {
            PlanDetailEntity planInfo = planDetail.getMeal_scheme();

            showPlanHeader(planDetail);
            showSuitablePersons(planInfo);
            // is_user_scheme decides which day opens first: day one, or the user's current day for
            // the plan already in use.
            showDayList(planDetail.getIs_user_scheme(), planInfo);
        }
    }

    /**
     * day is 1-based, matching the tag + 1 that showDayList sends with each request.
     */
    @Override
    public void onGetedPlanEverydayDetail(final int day, final List<MealInfoEntity> meals) {
        // 展示数据
        final EverydayMealView mealView = new EverydayMealView(this);

        // Maps meal types 1 to 4 to breakfast, lunch, dinner and snack tab labels; any other type
        // adds no tab.
        List<String> mealTabs = new ArrayList<>();
        for (final MealInfoEntity meal : meals) {
            switch (meal.getMeal_type()) {
                case 1:
                    mealTabs.add("早餐");
                    break;
                case 2:
                    mealTabs.add("午餐");
                    break;
                case 3:
                    mealTabs.add("晚餐");
                    break;
                case 4:
                    mealTabs.add("加餐");
                    break;
            }
        }

        mealView.setTabs(mealTabs.toArray(new String[]{}));
        // Shows the first meal's foods at first, so meals must hold at least one entry.
        mealView.setMealContainer(meals.get(0).getFoods());

        // Each tab click swaps in that meal's foods and re-installs the same view so the day panel
        // resets around the new content.
        mealView.setTabClickListener(new EverydayMealView.OnTabClickListener() {
            @Override
            public void onTabClickListener(int position) {
                mealView.setMealContainer(meals.get(position).getFoods());
                setDayMealView(day - 1, mealView);
            }
        });

        // Converts the 1-based day to a dayViews index; for example, day 3 goes into
        // dayViews.get(2).
        setDayMealView(day - 1, mealView);
    }

    @Override
    public void onSetedPlan(ResponseUpLoadDietPlanEntity resp) {
        // On success the page closes, EventMessage 6 is sent to event listeners, and the user's
        // diet screen opens; otherwise only a toast is shown.
        if (resp.isSubmit()) {
            finish();
            EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(6));

            MyDietActivity.startMyDietActivity(this);
        } else {
            ToastUtil.showToast(getString(R.string.error_load_more));
        }
    }

    /**
     * type 0 means the profile is complete and type 1 means it is not. A complete profile with no
     * plan set (is_set_scheme 0) submits at once with no dialog. Otherwise a dialog asks the user
     * to confirm replacing the plan or to complete the profile.
     */
    private void confirmSetPlan(final int type) {
        final String content, confirm, cancel;

        // 信息已完善：未设置方案则直接设置，否则确认替换
        if (type == 0) {
            if (planDetail.getIs_set_scheme() == 0) {
                submitPlan(false);
                return;
            }
            content = "确定替换正在使用的饮食方案？";
            confirm = "确定替换";
            cancel = "暂不替换";
        } else {
            // 基本信息未完善，必须完善
            content = "基本信息还不完善，完善后才能获得与" + "自身更匹配的饮食摄入标准数据哦！（当前数据为营养师建议摄入量，与自身不完全匹配）";
            confirm = "去完善";
            cancel = "取消";
        }

        // Only the positive button acts: for type 0 it submits with the lastDay flag, and for type
        // 1 it opens the profile screen without submitting any plan.
        ConfirmDialog confirmDialog = new ConfirmDialog(null, content, confirm, cancel, false, new DialogClickListener() {
            @Override
            public void onPostiveClick(DialogInterface dialog, int which) {
                // 确认替换方案
                if (type == 0) submitPlan(lastDay);
                // 基本信息未完善，必须完善
                if (type == 1)
                    PlanDetailActivity.this.startActivity(new Intent(PlanDetailActivity.this, DiaLogInformationActivity.class));
            }
        });
        confirmDialog.show(getSupportFragmentManager(), "Dialog");
    }

    /**
     * Splits on an ASCII or a full-width comma, so "A,B，C" yields three tags. Each tag gets a
     * check icon and 20/10 px margins and is appended to the flow container. An empty value hides
     * the whole panel.
     */
    private void showSuitablePersons(PlanDetailEntity planDetailEntity) {
        if (!TextUtils.isEmpty(planDetailEntity.getSuitablePerson())) {
            mLlSuitablePanel.setVisibility(View.VISIBLE);
            String[] persons = planDetailEntity.getSuitablePerson().split(",|，");
            for (String person : persons) {
                TextView checkBox = new TextView(this);
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams
                        .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(20, 10, 20, 10);
                checkBox.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.check_tag), null, null, null);
                checkBox.setGravity(Gravity.CENTER);
                checkBox.setCompoundDrawablePadding(12);
                checkBox.setTextColor(Color.GRAY);
                checkBox.setTextSize(14);
                checkBox.setPadding(2, 2, 2, 2);
                checkBox.setText(person);
                mFlSuitableContainer.addView(checkBox, lp);
            }
        } else {
            mLlSuitablePanel.setVisibility(View.GONE);
        }
    }

    private void showPlanHeader(ResponsePlanDetailEntity responsePlanDetailEntity) {
        // Loads the plan's background image, with a default meal picture as the placeholder.
        ImageLoader.loadNormalImage(this, responsePlanDetailEntity.getMeal_scheme().getBgPicUrl(), R.mipmap.default_bg_meal,
                mIvTopImage);

        // The click listener is attached only in the else branch, so onClick fires only for plans
        // the user is not already using. For the plan in use, the button shows the current day
        // number from dayno.
        if (responsePlanDetailEntity.getIs_user_scheme() == 1) {// 是正在使用的饮食方案
            mTvSetPlan.setText(getString(R.string.current_use, responsePlanDetailEntity.getDayno()));
            mTvSetPlan.setClickable(false);
            mTvSetPlan.setBackgroundColor(getResources().getColor(R.color.primary1));
        } else {
            mTvSetPlan.setClickable(true);
            mTvSetPlan.setText(getString(R.string.set_plan));
            mTvSetPlan.setBackgroundResource(R.drawable.selector_bg_btn_circle_bg_primary);
            mTvSetPlan.setOnClickListener(this);
        }

        // Each text field keeps its layout default when the server value is empty.
        if (!TextUtils.isEmpty(responsePlanDetailEntity.getMeal_scheme().getName()))
            mTvPlanName.setText(responsePlanDetailEntity.getMeal_scheme().getName());
        if (!TextUtils.isEmpty(responsePlanDetailEntity.getMeal_scheme().getDescription()))
            mTvInstructions.setText(responsePlanDetailEntity.getMeal_scheme().getDescription());
        if (!TextUtils.isEmpty(responsePlanDetailEntity.getMeal_scheme().getLevelName()))
            mTvLevel.setText(getString(R.string.level_text, responsePlanDetailEntity.getMeal_scheme().getLevelName()));
        String.valueOf(responsePlanDetailEntity.getMeal_scheme().getUserCount()).length();
        getString(R.string.person_num, responsePlanDetailEntity.getMeal_scheme().getUserCount());
    }

    /**
     * 显示饮食计划日期列表
     *
     * @param passTodayData 0则展开第一天，1（正在使用的方案）则展开当前天数
     * @param planInfo      方案详情
     */
    private void showDayList(final int passTodayData, PlanDetailEntity planInfo) {
        // A totalDay of zero or less hides the day list. Otherwise each day gets a collapsed panel
        // whose tag is its zero-based index.
        if (planInfo.getTotalDay() > 0) {
            mLlContainer.setVisibility(View.VISIBLE);

            for (int i = 0; i < planInfo.getTotalDay(); i++) {
                final ExpandableView expandableView = new ExpandableView(this);
                dayViews.add(expandableView);
                expandableView.setTag(i);
                expandableView.setLoadingBarVisibility(View.GONE);
                expandableView.setTitleClickable(true);
                expandableView.setTitleStyle(true);
                // 默认隐藏switch
                expandableView.setSwitchVisibility(View.GONE);
                expandableView.setTitleGravity(Gravity.CENTER);
                expandableView.setTitleBackgroundResource(R.mipmap.bg_unexpand_expandable_view_title);
                expandableView.setTitle(dayTitles[i]);


                // 默认打开第一天或当前天
                if (passTodayData == 0 && i == 0 || passTodayData == 1 && (i + 1) == planDetail.getDayno()) {
                    // The panel that starts open is day one when passTodayData is 0, or the day
                    // equal to dayno when it is 1. For example, dayno 3 opens i == 2 and requests
                    // day 3's meals. Because && binds tighter than ||, the two cases are separate.
                    expandableView.setTitleBackgroundResource(R.mipmap.bg_expand_expandable_view_title);
                    expandableView.openContentPanal();

                    presenter.onGetPlanEverydayDetailData(planId, (int) expandableView.getTag() + 1);
                }

                // An isOpen of false is treated as the panel opening: the other days collapse, the
                // title is highlighted, and the day's meals are fetched again on each opening. An
                // isOpen of true only restores the collapsed title background.
                expandableView.setSwitchChangeListener(new ExpandableView.SwitchChangeListener() {
                    @Override
                    public boolean onSwitchChangeListener(boolean isOpen) {
                        if (!isOpen) {
                            closeOtherDays((int) expandableView.getTag());
                            expandableView.setTitleBackgroundResource(R.mipmap.bg_expand_expandable_view_title);
                            presenter.onGetPlanEverydayDetailData(planId, (int) expandableView.getTag() + 1);
                        } else {
                            expandableView.setTitleBackgroundResource(R.mipmap.bg_unexpand_expandable_view_title);
                        }

                        return true;
                    }
                });

                mLlContainer.addView(expandableView);
            }
        } else {
            mLlContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the list accordion-style by collapsing and un-highlighting every panel except the
     * given index.
     */
    private void closeOtherDays(int except) {
        for (int i = 0; i < dayViews.size(); i++) {
            if (i != except) {
                dayViews.get(i).closeContentPanal();
                dayViews.get(i).setTitleBackgroundResource(R.mipmap.bg_unexpand_expandable_view_title);
            }
        }
    }

    /**
     * Clears the container first, so each day panel holds at most one meal view, then resets the
     * panel around the new content.
     */
    private void setDayMealView(int dayIndex, EverydayMealView mealView) {
        dayViews.get(dayIndex).removeAllViewFromContainer();
        dayViews.get(dayIndex).addViewToContainer(mealView);
        dayViews.get(dayIndex).resetContentPanal();
    }

    private void submitPlan(boolean lastDay) {
        LoadingDialogUtils.showLoadingDialog(this, getString(R.string.submit_data));

        // Calendar.add on DAY_OF_MONTH rolls over month and year ends, so the start date is always
        // the day after today, formatted as yyyy-MM-dd. A null date is sent when lastDay is false.
        if (lastDay) {
            calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            presenter.onSetPlan(planId, DateUtils.getDateString(calendar.getTime(), "yyyy-MM-dd"));
        } else {
            presenter.onSetPlan(planId, null);
        }
    }
}
