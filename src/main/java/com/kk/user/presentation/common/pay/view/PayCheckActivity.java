/*
 * Shows the outcome of a payment. On start it asks GymPayPresenter for the pay check result, and
 * the presenter answers through getPayCheckSuccess or getPayCheckFaild, which set paySucceeded and
 * redraw the success or failure panels. The bottom button retries the check until success, then
 * navigates or closes depending on GymConfig.gymIndex and subjectShowId. City and gym lists arrive
 * through setCityList and setGymList; the city dialog and the gym event of type 9 fill
 * selectedCity and selectedGymId.
 */
package com.kk.user.presentation.common.pay.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.StringUtils;
import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.callback.DialogClickListener;
import com.kk.user.event.EventBus;
import com.kk.user.event.UserProfileStore;
import com.kk.user.course.gymconfig.GymConfig;
import com.kk.user.course.gympay.GymPayPresenter;
import com.kk.user.presentation.common.pay.model.ResponsePayCheckEntity;
import com.kk.user.presentation.course.offline.model.GymsEntity;
import com.kk.user.presentation.course.offline.view.RecommendGymsActivity;
import com.kk.user.presentation.course.privately.view.BookPrivateCourseActivity;
import com.kk.user.presentation.me.view.MyCourseActivity;
import com.kk.user.presentation.me.view.MyInformationActivity;
import com.kk.user.presentation.store.view.CourseBuyDetailActivity;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.ConfirmDialog;
import com.kk.user.widget.KKAppBar;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 支付查询
 */

public class PayCheckActivity extends BaseTitleActivity implements PayView {

    @BindView(R.id.rl_parent)
    RelativeLayout rlParent;
    @BindView(R.id.tv_bottom)   //底部的按钮
    TextView tvBottom;
    @BindView(R.id.tv_pay_title)    //支付成功提示
    TextView tvPayTitle;
    @BindView(R.id.tv_course_name)  //课程或者课时卡名称
    TextView tvCourseName;
    @BindView(R.id.tv_course_name_value)
    TextView tvCourseNameValue;
    @BindView(R.id.tv_pay_amount_value)  //实付金额
    TextView tvPayAmountValue;
    @BindView(R.id.tv_service_phone_value)  //服务电话
    TextView tvServicePhoneValue;
    @BindView(R.id.tv_buy_reduce_course)
    TextView tvBuyReduceCourse;
    @BindView(R.id.rl_pay_success_info)  //支付成功信息布局
    RelativeLayout rlPaySuccessInfo;
    @BindView(R.id.rl_pay_faild)
    RelativeLayout rlPayFaild;
    @BindView(R.id.iv_pay_success_icon)
    ImageView ivPaySuccessIcon;
    @BindView(R.id.tv_pay_faild_title)
    TextView tvPayFaildTitle;
    @BindView(R.id.iv_pay_faild_icon)
    ImageView ivPayFailedIcon;
    @BindView(R.id.sv_pay_success)
    ScrollView svPaySuccess;
    @BindView(R.id.pay_result_hint_tv)
    TextView payResultHintTv;
    @BindView(R.id.tv_course_tip)
    TextView tvCourseTip;
    @BindView(R.id.rl_pay_success_info_line)
    View rlPaySuccessInfoLine;
    @BindView(R.id.ll_course_tip)
    LinearLayout llCourseTip;
    @BindView(R.id.tv_gym)
    TextView tvGym;
    @BindView(R.id.tv_gym_distance)
    TextView tvGymDistance;
    @BindView(R.id.rl_gym)
    RelativeLayout rlGym;

    /**
     * Taken from the subject_show_id extra with default 0; the value 3 changes the hint text, the
     * bottom label and the page opened after success.
     */
    private int subjectShowId;
    /**
     * Stays false until getPayCheckSuccess runs; it decides whether the bottom button queries
     * again or moves on, and which panel updatePayResultView shows.
     */
    private boolean paySucceeded = false;
    /**
     * Always two decimals, so a pay_fee of 1999 is shown as 19.99.
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");
    private GymPayPresenter presenter;
    @BindView(R.id.ll_buy_course)
    LinearLayout llBuyCourse;
    @BindView(R.id.ll_service_phone)
    LinearLayout llServicePhone;
    @BindView(R.id.tv_service_phone)
    TextView tvServicePhone;

    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.rl_city)
    RelativeLayout rlCity;

    @BindView(R.id.go_to_info)
    TextView goToInfo;

    /**
     * Null until the presenter delivers cities; while it is null or empty, tapping the city row
     * requests the list instead of opening the picker.
     */
    private List<String> cityList;
    /**
     * Null until setGymList runs; the gym row fetches the list on the first tap and filters it by
     * city after that.
     */
    private List<GymsEntity> gymList;
    /**
     * Set only when the city dialog is confirmed; while empty, the gym list cannot be opened.
     */
    private String selectedCity;
    /**
     * Set from a chosen gym and cleared whenever a new city is confirmed, so a gym from the
     * previous city is not kept.
     */
    private String selectedGymId;
    /**
     * City under the wheel: seeded with the first city in setCityList, updated on each wheel
     * change, and copied into selectedCity only when OK is pressed.
     */
    private String pickedCity;

    /**
     * Fills the gym row from a gym chosen elsewhere; null input is ignored, and a missing name or
     * distance clears that text rather than leaving old text.
     */
    private void setGymDetail(GymsEntity gymsEntity) {
        if (gymsEntity == null) {
            return;
        }
        if (!TextUtils.isEmpty(gymsEntity.name)) {
            tvGym.setText(gymsEntity.name);
        } else {
            tvGym.setText("");
        }

        if (!TextUtils.isEmpty(gymsEntity.distance_show)) {
            tvGymDistance.setText(gymsEntity.distance_show);
        } else {
            tvGymDistance.setText("");
        }

        selectedGymId = String.valueOf(gymsEntity.id);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_check;
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        // The stored value is used later by initData, the success callback and submitGymSuccess.
        subjectShowId = getIntent().getIntExtra("subject_show_id", 0); //获取类型
        return buildDefaultConfig("");
    }

    @Override
    protected PageLifecycle getPresenter() {
        return new GymPayPresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        tvBottom.setOnClickListener(clickListener);
        rlGym.setOnClickListener(clickListener);
        rlCity.setOnClickListener(clickListener);
        llServicePhone.setOnClickListener(clickListener);
        tvBuyReduceCourse.setOnClickListener(clickListener);
        // The cast relies on mPresenter being the object from getPresenter, which is a
        // GymPayPresenter.
        presenter = (GymPayPresenter) mPresenter;

        sendBroadcast(new Intent("com_kk_user_close_web"));
        // For subjectShowId 3 the hint is replaced before any result arrives; a later success with
        // gymIndex 1 or 2 overwrites it again.
        if (subjectShowId == 3) {
            payResultHintTv.setText("你可以购买燃脂课或者直接预约私教课哦！");
        }
        // The first check runs at once; the bottom button repeats this call while the payment is
        // not yet confirmed.
        requestPayCheck();
    }

    private void requestPayCheck() {
        presenter.getPayCheck(GymConfig.cityName);
    }


    KKClickListener clickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View v) {
            switch (v.getId()) {
                default:
                    break;
                // Before success this retries the query; after success it only navigates when
                // gymIndex is 0, and otherwise closes the page.
                case R.id.tv_bottom:
                    if (!paySucceeded) {
                        requestPayCheck();
                    } else {
                        if (GymConfig.gymIndex == 0) {
                            submitGymSuccess();
                        } else {
                            finish();
                        }
                    }

                    break;
                // Opens the course buy detail page and finishes this one, so back does not return
                // to the result page.
                case R.id.tv_buy_reduce_course:
                    CourseBuyDetailActivity.startActivity(PayCheckActivity.this, "", 1);
                    finish();
                    break;

                case R.id.rl_gym:
                    // Without a gym list this tap only fetches it. With a list, a confirmed city
                    // is required and only gyms whose city matches it exactly are passed on; for
                    // example, gyms in cities A, B, A with A selected sends two gyms. No match
                    // opens nothing.
                    if (gymList != null) {
                        if (TextUtils.isEmpty(selectedCity)) { //没有选择城市
                            ToastUtil.showToast("请选择你上课的城市");
                            return;
                        }

                        List<GymsEntity> selectedGyms = new ArrayList<>();
                        for (GymsEntity gym : gymList) {
                            if (gym.city != null && selectedCity.equals(gym.city))
                                selectedGyms.add(gym);
                        }
                        if (!selectedGyms.isEmpty()) {
                            RecommendGymsActivity.startRecommendGymsActivity(PayCheckActivity.this, selectedGyms, false);
                        }
                    } else {
                        presenter.getGymList();
                    }
                    break;

                case R.id.rl_city:
                    if (cityList != null && !cityList.isEmpty()) {
                        showCityPicker(cityList, selectedCity);
                    } else {
                        presenter.getGymList();
                    }
                    break;

                case R.id.ll_service_phone:
                    callServicePhone();
                    break;

                // Reachable only after success, because goToInfo gets the listener in
                // getPayCheckSuccess.
                case R.id.go_to_info:
                    Intent intent = new Intent(PayCheckActivity.this, MyInformationActivity.class);
                    startActivity(intent);
                    break;

            }
        }
    };

    /**
     * Builds a one-wheel dialog; OK applies the wheel's city, and cancel leaves the current
     * selection untouched.
     */
    private void showCityPicker(List<String> cities, String city) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        NumberPicker cityPicker = new NumberPicker(this);

        builder.setTitle("选择城市");
        setupCityPicker(cityPicker, android.R.attr.type, cities, city, cities.size());

        LinearLayout pickerLayout = new LinearLayout(this);
        pickerLayout.setGravity(Gravity.CENTER);
        pickerLayout.setOrientation(LinearLayout.HORIZONTAL);
        pickerLayout.addView(cityPicker);

        builder.setView(pickerLayout);

        DialogInterface.OnClickListener pickerListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) { //ok 时间点击
                // Confirming a city also clears the gym, so a gym has to be picked again for the
                // new city.
                selectedCity = pickedCity;  //将选择的城市设为当前城市
                selectedGymId = null;
                tvCity.setText(selectedCity);
                tvGym.setText("请选择你要上课的快快店面");
            }
        };

        builder.setPositiveButton(android.R.string.ok, pickerListener);
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.create().show();
    }

    /**
     * Loads the labels into the wheel and preselects selectedDay when it is one of them; an empty
     * list leaves the picker unconfigured and without a change listener.
     */
    private void setupCityPicker(NumberPicker dayPicker, int border, List<String> minList, String selectedDay, int itemCount) {
        int i = 0;

        final String[] items = minList.toArray(new String[minList.size()]);

        if (items.length == 0) {
            return;
        }

        // Blocks focus on the inner text field, so the wheel cannot be edited by typing.
        dayPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        // NumberPicker rejects displayed values shorter than its range, so labels go in first when
        // the range grows and the maximum is lowered first when it shrinks; with 5 cities and a
        // maximum of 0, the labels are set before the maximum becomes 4.
        if (itemCount - 1 > dayPicker.getMaxValue()) {
            dayPicker.setDisplayedValues(items);
            dayPicker.setMaxValue(items.length - 1);
        } else {
            dayPicker.setMaxValue(items.length - 1);
            dayPicker.setDisplayedValues(items);
        }

        dayPicker.setMinValue(0);
        // Stops scrolling from wrapping the last city round to the first.
        dayPicker.setWrapSelectorWheel(false);

        // Labels are compared exactly; if none matches, a fresh picker stays at index 0.
        if (!TextUtils.isEmpty(selectedDay)) {
            if (items.length == 0) {
                return;
            }

            while (i < items.length) {
                if (selectedDay.equals(items[i])) {
                    dayPicker.setValue(i);
                    dayPicker.invalidate();
                    break;
                }
                i++;
            }
        }

        // Each scroll records the label at the new index; items is final so the listener can read
        // it later.
        dayPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                pickedCity = items[newVal];
            }
        });
    }

    /**
     * Entry point; subjectShowId travels as the subject_show_id extra that getTitleViewConfig
     * reads.
     */
    public static void startActivty(Activity activity, int subjectShowId) {
        Intent intent = new Intent(activity, PayCheckActivity.class);
        intent.putExtra("subject_show_id", subjectShowId);
        activity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onEventMain(EventBus.EventMessage event) {
        super.onEventMain(event);
        // Event type 9 carries a GymsEntity, which is shown in the gym row; the base class also
        // receives every event.
        if (event.type == 9) {
            setGymDetail((GymsEntity) event.data);
        }
    }

    @Override
    public void showLoading(String msg) {
        LoadingDialogUtils.showLoadingDialog(this, msg);
    }

    @Override
    public void getPayCheckSuccess(ResponsePayCheckEntity entity) {
        if (rlParent.getVisibility() == View.GONE) {
            rlParent.setVisibility(View.VISIBLE);
        }

        paySucceeded = true;
        // updatePayResultView sets the finish label first, and the gymIndex branches below then
        // overwrite it: gymIndex 0 gets a booking or buy label, and 1 or 2 get the finish label
        // with a later-booking hint.
        updatePayResultView();
        MobclickAgent.onEvent(this, "3D1_PurchaseCourse_CompletionOfPayment");
        EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(8));

        if (GymConfig.gymIndex == 0) {
            if (subjectShowId == 3) {
                tvBottom.setText("预约私教课");
                tvBuyReduceCourse.setVisibility(View.VISIBLE);
            } else {
                tvBottom.setText(getString(R.string.buy_and_look));
            }
        }

        if (GymConfig.gymIndex == 1 || GymConfig.gymIndex == 2) {
            payResultHintTv.setText(getString(R.string.pay_finish_later_book_course));
            tvBottom.setText(getString(R.string.finish));
        }

        // points must be whole-number text; Long.valueOf throws on anything else, such as a
        // decimal.
        if (!TextUtils.isEmpty(entity.points)) {
            UserProfileStore.setPoints(Long.valueOf(entity.points));
        }
        // Attached only here, so the information link responds only after a confirmed payment.
        goToInfo.setOnClickListener(clickListener);

        if (entity.ware_name != null) {
            tvCourseNameValue.setText(entity.ware_name);
        } else {
            tvCourseNameValue.setText("");
        }
        // pay_fee is in hundredths: 1999 / 100.0 = 19.99, formatted as "19.99" and put into the
        // price string.
        tvPayAmountValue.setText(getString(R.string.price_with_yuan_symbol, priceFormat.format(entity.pay_fee / 100.0)));
        tvServicePhoneValue.setText(getString(R.string.gym_phone));
    }

    /**
     * Keeps the page visible in failure mode; the bottom button then offers a refresh that calls
     * requestPayCheck again.
     */
    @Override
    public void getPayCheckFaild() {
        if (rlParent.getVisibility() == View.GONE) {
            rlParent.setVisibility(View.VISIBLE);
        }
        paySucceeded = false;
        updatePayResultView();
    }

    /**
     * Opens the private course booking page for subjectShowId 3 and the course list otherwise,
     * then closes this page either way.
     */
    @Override
    public void submitGymSuccess() {
        if (subjectShowId != 3) {
            MyCourseActivity.startActivity(this);
        } else {
            BookPrivateCourseActivity.startActivity(this);
        }
        finish();
    }

    /**
     * Switches between the success scroll view and the failure layout and sets the default button
     * label and toolbar title for each; a caller that needs another label sets it after this call.
     */
    private void updatePayResultView() {
        if (paySucceeded) {
            svPaySuccess.setVisibility(View.VISIBLE);
            rlPayFaild.setVisibility(View.GONE);
            tvBottom.setText(getString(R.string.finish));
            mToolbar.setToolbarTitle(getString(R.string.purchase_success));
        } else {
            svPaySuccess.setVisibility(View.GONE);
            rlPayFaild.setVisibility(View.VISIBLE);
            tvBottom.setText("刷新结果");
            mToolbar.setToolbarTitle(getString(R.string.purchase_failed));
        }
    }

    /**
     * Back only closes the page.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Asks for confirmation first; only the positive button places the call, using ACTION_CALL
     * with a tel: URI built from the digits of the gym phone resource.
     */
    private void callServicePhone() {
        new ConfirmDialog("是否拨打服务电话", getString(R.string.gym_phone), "确定", "取消", false, new DialogClickListener() {
            @Override
            public void onPostiveClick(DialogInterface dialog, int which) {
                String gymPhone = StringUtils.filterUnNumber(getString(R.string.gym_phone)); //转化成数字
                Intent intent = new Intent();
                intent.setAction("android.intent.action.CALL");
                intent.setData(Uri.parse("tel:" + gymPhone));
                startActivity(intent);
            }
        }).show(getSupportFragmentManager(), "Dialog");
    }

    /**
     * Expects a non-empty list, since get(0) throws on an empty one; the first city seeds
     * pickedCity.
     */
    @Override
    public void setCityList(List<String> cityList) {
        this.cityList = cityList;
        pickedCity = cityList.get(0);
    }

    @Override
    public void setGymList(List<GymsEntity> gyms) {
        gymList = gyms;
    }

    /**
     * Shows the tip row and puts the given text in it.
     */
    @Override
    public void setGymText(String gymText) {
        llCourseTip.setVisibility(View.VISIBLE);
        tvCourseTip.setText(gymText);
    }
}
