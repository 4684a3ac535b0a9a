/*
 * Shows the result page after a course purchase or booking and lets the user choose a city and gym
 * for an offline course. initData reads intent extras, may query order payment status, requests
 * the city and gym lists, and starts location. getCityAndGyms and onLocation both end in
 * refreshCityAndGym, which sets the city and gym labels and rebuilds cityGyms for currentCity.
 * orderPaid and isLiveOrder, set by the order query callbacks, decide the main button's text and
 * action. A chosen gym comes back as an EventBus message of type 9, and a successful gym upload
 * opens MakeAnAppointmentWithFightClass and closes this page.
 */
package com.kk.user.presentation.fight.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.callback.DialogClickListener;
import com.kk.user.event.EventBus;
import com.kk.user.event.UserProfileStore;
import com.kk.user.location.LocationCallback;
import com.kk.user.location.LocationManager2;
import com.kk.user.location.LocationInfo;
import com.kk.user.entity.fight.ResponseGymListNewEntity;
import com.kk.user.course.gymconfig.GymConfig;
import com.kk.user.webjump.navigation.JumpNavigator;
import com.kk.user.fight.presenter.CourseOrderPresenter;
import com.kk.user.presentation.common.pay.model.ResponseCityAndGymsEntity;
import com.kk.user.presentation.common.pay.model.ResponseOrderQueryEntity;
import com.kk.user.presentation.course.offline.model.GymsEntity;
import com.kk.user.presentation.course.offline.model.ResponseFightCourseResult;
import com.kk.user.presentation.course.offline.view.CourseMapNewActivity;
import com.kk.user.presentation.course.offline.view.RecommendGymsActivity;
import com.kk.user.presentation.live.activity.LiveCourseAreaActivity;
import com.kk.user.presentation.me.model.SignResultEntity;
import com.kk.user.presentation.me.view.MyCourseActivity;
import com.kk.user.utils.ImageLoaderUtils;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.utils.SignDialogs;
import com.kk.user.widget.ConfirmDialog;
import com.kk.user.widget.KKAppBar;
import com.umeng.analytics.MobclickAgent;

import rxkotlin.grace.permission.PermissionHelper;
import rxkotlin.grace.permission.callback.PermissionCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NewFightCourseResults extends BaseTitleActivity implements CourseOrderPresenter.CourseOrderView, LocationCallback, View.OnClickListener {
    @BindView(R.id.iv_live_banner)
    ImageView           iv_liveBanner;
    @BindView(R.id.ll_details)
    View                ll_details;
    @BindView(R.id.layout_choose_city)
    RelativeLayout      mLayoutChooseCity;

    @BindView(R.id.layout_choose_gym)
    RelativeLayout      mLayoutChooseGym;

    @BindView(R.id.tv_appoint_course)
    TextView            mTvAppointCourse;

    @BindView(R.id.tv_bottom_msg)
    TextView            mTvBottomMsg;

    @BindView(R.id.tv_check_gyms)
    TextView            mTvCheckGyms;

    @BindView(R.id.tv_city)
    TextView            mTvCity;

    @BindView(R.id.tv_gym)
    TextView            mTvGym;

    @BindView(R.id.tv_info)
    TextView            mTvInfo;

    @BindView(R.id.tv_middle_info)
    TextView            mTvMiddleInfo;

    @BindView(R.id.tv_title)
    TextView            mTvTitle;
    /**
     * Same object as mPresenter, cast in findViews; every server call and callback goes through
     * it.
     */
    private CourseOrderPresenter             presenter;
    private ResponseOrderQueryEntity         orderQuery;
    /**
     * False until getOrderQuerySuccess runs; while false, the main button re-queries the order
     * instead of booking.
     */
    private boolean                          orderPaid;
    /**
     * lastGymId comes from the server; lastGym is the entry in gyms whose id matches it, or null
     * if none matches.
     */
    private String lastGymId;
    private GymsEntity lastGym;
    private List<String> cityList;
    /**
     * The value currently shown on the city picker wheel; it only becomes currentCity when the
     * dialog's OK button is pressed.
     */
    private String pickedCity;
    private List<GymsEntity> gyms;
    /**
     * The gym sent by updateOrderGym and passed to the booking screen; set from lastGym or from a
     * type 9 event.
     */
    private GymsEntity selectedGym;
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");

    private String subjectShowIds = "";
    private String userSubjectUuid = "";
    private boolean isBuyCourse;

    private boolean isLiveOrder=false;
    private PermissionHelper locationPermission;
    /**
     * The subset of gyms whose city equals currentCity; the list is rebuilt in place and handed to
     * RecommendGymsActivity.
     */
    private List<GymsEntity> cityGyms = new ArrayList<>();
    /**
     * Empty until location, the last gym or the picker sets it; an empty value makes
     * setDefaultCityAndGym show the default labels.
     */
    private String currentCity = "";
    /**
     * These three come from intent extras and may be null when the page was started by another
     * startActivity variant.
     */
    private String realPay;
    private String courseNum;
    private String courseName;



    @Override protected int getLayoutId() {
        return R.layout.activity_new_fight_course_results;
    }

    /**
     * Entry point that leaves is_buy_course false, so initData does not query the order.
     * query_type picks the title and event there.
     */
    public static void startActivity(Activity activity, int classesId, String userSubjectUuid, int queryType) {
        activity.startActivity(new Intent(activity, NewFightCourseResults.class)
                .putExtra("classes_id", classesId)
                .putExtra("user_subject_uuid", userSubjectUuid)
                .putExtra("query_type", queryType)
        );
    }

    @Override
    public void onKKTheStudentSignin(SignResultEntity response) {
        SignDialogs.onKKTheStudentSignin(NewFightCourseResults.this, response);
    }

    public static void startActivity(Activity activity, boolean isBuyCourse) {
        activity.startActivity(new Intent(activity, NewFightCourseResults.class)
                .putExtra("is_buy_course", isBuyCourse)
        );
    }

    @Override
    public void getOrderQuerySuccess(ResponseOrderQueryEntity orderQueryEntity) {
        // Stores the subject ids and uuid that upLoadSucess later passes to the booking screen,
        // then redraws the page as paid.
        orderQuery = orderQueryEntity;
        isLiveOrder =  orderQueryEntity.isLiveOrder();
        subjectShowIds = orderQueryEntity.subject_show_ids;
        userSubjectUuid = orderQueryEntity.user_subject_uuid;
        orderPaid = true;
        updateResultView();
        MobclickAgent.onEvent(this, "3D1_PurchaseCourse_CompletionOfPayment");
        EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(8));
        // Points are written to the profile only when the response carries a non-empty value,
        // which is parsed as a long.
        if (!TextUtils.isEmpty(orderQueryEntity.points)) {
            UserProfileStore.setPoints(Long.valueOf(orderQueryEntity.points));
        }
    }



    /**
     * Creates the permission helper on first use. The loading dialog is opened only when
     * permission is granted and is closed in onLocation or onLocationError.
     */
    private void startLocation() {
        if (locationPermission == null) {
            locationPermission = new PermissionHelper(this);
        }
        locationPermission.requestLocation().launcher(new PermissionCallback() {
            @Override public void launch(boolean hasPermission) {
                if (hasPermission) {
										LoadingDialogUtils.showLoadingDialog(
												NewFightCourseResults.this, getString(R.string.auth_location_loading));
                    //开始定位
                    LocationManager2.getLocation().onStartLocation(NewFightCourseResults.this);
                }
            }
        });
    }

    @Override
    public void getOrderQueryFail() {
        // The page is redrawn as unpaid, so the main button reads as a refresh and tapping it
        // queries the order again.
        orderPaid = false;
        updateResultView();
    }

    @Override
    public void getCityAndGyms(ResponseCityAndGymsEntity responseCityAndGemsEntity) {
        if(responseCityAndGemsEntity!=null){
         // The first city in the list starts as the picked city; initPicker overwrites it when the
         // picker opens.
         lastGymId = responseCityAndGemsEntity.getLast_gym_id();
         cityList = responseCityAndGemsEntity.getCity_list();
            if(cityList!=null&&!cityList.isEmpty()){
              pickedCity = cityList.get(0);
            }
         gyms = responseCityAndGemsEntity.getGyms();
            // Sets lastGym and selectedGym only when an id matches; otherwise both keep their
            // previous values.
            selectGymById(lastGymId,gyms);
            Log.e("wl", "getCityAndGyms: "+gyms.size() );
            refreshCityAndGym();
        }
    }

    @Override
    public void getCityAndGymsFail() {

    }

    @Override protected void findViews() {
        super.findViews();
        // The cast relies on getPresenter returning a CourseOrderPresenter, which it does below.
        this.presenter = (CourseOrderPresenter) mPresenter;
        mLayoutChooseCity.setOnClickListener(clickListener);
        mLayoutChooseGym.setOnClickListener(clickListener);
        mTvAppointCourse.setOnClickListener(clickListener);
    }
    /**
     * A known last gym takes priority over the located city. For example, if location reports city
     * A but the last gym is in city B, currentCity becomes B. In every case the gym subset is then
     * rebuilt for the resulting city.
     */
    private void refreshCityAndGym() {
        if (lastGym != null) {
            mTvMiddleInfo.setText(R.string.student_last_record);
            currentCity = lastGym.city;
            mTvCity.setText(currentCity);
            mTvGym.setText(lastGym.name);
        } else {
            mTvMiddleInfo.setText(R.string.student_not_record);
            setDefaultCityAndGym();
        }
        filterGymsByCity(gyms);
    }

    @Override
    protected PageLifecycle getPresenter() {
        return new CourseOrderPresenter();
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        // A right-side view that closes the page; the loading title set here is replaced later by
        // initData or updateResultView.
        TextView finishView = new TextView(this);
        finishView.setText("完成");
        finishView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        KKAppBar.TitleViewConfig config = new KKAppBar.TitleViewConfig("正在加载");
        config.rightViews = new View[]{finishView};
        return config;
    }


    /**
     * 一开始没有最后上课门店
     */
    private void setDefaultCityAndGym() {
        Log.e("wl",  "setDefaultCityAndGym: "+currentCity);
        // With no known city, both labels show defaults; with a city, only the gym label asks for
        // a choice.
        if (TextUtils.isEmpty(currentCity)) {
            mTvCity.setText(R.string.default_city);
            mTvGym.setText(R.string.default_gym);
        } else {
            mTvCity.setText(currentCity);
            mTvGym.setText(R.string.please_select);
        }
    }
    /**
     * Ids are compared as strings, and the first match wins; a null id never equals a gym's id
     * text.
     */
    private void selectGymById(String lastGyméd, List<GymsEntity> gyms) {
        for (int i = 0; i < gyms.size(); i++) {
            GymsEntity gym = gyms.get(i);
            if (TextUtils.equals(lastGyméd, String.valueOf(gym.id))) {
                lastGym = gym;
                selectedGym = lastGym;
                break;
            }
        }
    }


    /**
     * 课程预约成功
     */
    @Override
    public void upLoadSucess() {
        Log.e("wl", "upLoadSucess: ");
        // The gym id, gym name and currentCity chosen on this page are forwarded to the booking
        // screen, and then this page closes.
        MakeAnAppointmentWithFightClass.startActivity(this, subjectShowIds, userSubjectUuid, null, null,selectedGym.id + "", selectedGym.name,currentCity,false);
        finish();
    }

    @Override
    public void uploadFail() {
        ToastUtil.showToast("提交信息失败，请稍后再试");
        Log.e("wl", "uploadFail: ");
    }

    /**
     * Shared by the city row, the gym row and the main button; each click is routed by the view's
     * id.
     */
    private KKClickListener clickListener = new KKClickListener() {
        @Override protected void onKKClick(View v) {
            switch (v.getId()) {
                case R.id.layout_choose_city:
                    // The picker opens only after the city list has loaded; until then the user
                    // gets a retry toast.
                    if(cityList!=null&&cityList.size()>0){
                        showCityPicker(1000,cityList,currentCity);
                    }else {
                        ToastUtil.showToast("城市数据获取失败，请稍后重试!");
                    }

                    break;
                case R.id.layout_choose_gym:
                    // A gym can only be chosen once the city label holds a real city rather than
                    // empty or the 请选择 placeholder.
                    if (TextUtils.isEmpty(mTvCity.getText().toString())
                            || mTvCity.getText().toString().contains("请选择")) {
                        ToastUtil.showToast("请先选择上课城市");
                        return;
                    }
                    if(cityGyms!=null){
                        RecommendGymsActivity.startRecommendGymsActivity(NewFightCourseResults.this,cityGyms,false);
                    }
                    break;
                // This branch, matched by a raw id value, opens the course list once paid and
                // re-queries while unpaid. In a non-purchase flow it sends the close broadcast and
                // dispatches event 58 instead.
                case 2131297176:
                    if (isBuyCourse) {
                        if (orderPaid) {
                            MyCourseActivity.startActivity(NewFightCourseResults.this);
                            finish();
                        } else {
                            queryOrder();
                        }
                    } else {
                        sendBroadcast(new Intent("com_kk_user_close_web_must"));
                        EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(58));
                    }
                    break;
                case R.id.ll_phone:
                    new ConfirmDialog("是否拨打服务电话", getString(R.string.main_custom_service), "确定", "取消", false, new DialogClickListener() {
                        @Override
                        public void onPostiveClick(DialogInterface dialogInterface, int i) {

                        }
                    }).show(getSupportFragmentManager(), "Dialog");
                    break;
                case R.id.tv_appoint_course:{
                    // While unpaid, the main button acts as a refresh and re-runs the order query
                    // instead of booking.
                    if (!orderPaid) {
                        queryOrder();
                        return;
                    }
                    if (isLiveCourse()) {
                        // A pay status of 1 is used up here by resetting it to 0, and the page
                        // simply closes.
                        if (GymConfig.payStatus == 1) {
                            GymConfig.payStatus = 0;
                            finish();
                            return;
                        }
                        // The order's own jump target is preferred; without one, the live course
                        // area opens.
                        if ((orderQuery != null) && orderQuery.class_list_jump != null) {
                            JumpNavigator.getInstance().jump(NewFightCourseResults.this, orderQuery.class_list_jump);
                        } else {
                            LiveCourseAreaActivity.startActivity(NewFightCourseResults.this);
                        }
                        finish();
                        return;
                    }
                    // The city and gym are checked by their label text, so the placeholder text
                    // blocks submission.
                    if (TextUtils.isEmpty(mTvCity.getText())
                            || mTvCity.getText().toString().contains("请选择")) {
                        ToastUtil.showToast("请选择上课城市");
                        return;
                    }
                    if (TextUtils.isEmpty(mTvGym.getText())
                            || mTvGym.getText().toString().contains("请选择")) {
                        ToastUtil.showToast("请选择上课门店");
                        return;
                    }
                    // The order's city comes from GymConfig.cityName, not from currentCity.
                    presenter.updateOrderGym("" + selectedGym.id, GymConfig.cityName);
                }
                break;
                default:
                    break;
            }
        }
    };


    private void queryOrder() {
        presenter.getOrderQuery(GymConfig.cityName);

    }

    /**
     * Uses an exact string match against currentCity, so a city must already have its 市 suffix
     * stripped to match. Clearing first stops repeated calls from adding duplicates. A null list
     * returns early and leaves the previous subset untouched.
     */
    private synchronized void filterGymsByCity(List<GymsEntity> allGyms) {
        if (allGyms == null) return;
        cityGyms.clear();
        Log.e("wl", "filterGymsh钱: "+currentCity+"---"+allGyms.size() );
        for (int i = 0; i < allGyms.size(); i++) {
            GymsEntity gym = allGyms.get(i);
            Log.e("wl", "item城市: "+gym.city);
            if (TextUtils.equals(currentCity, gym.city)) {
                cityGyms.add(gym);
            }
        }
        Log.e("wl", "filterGymsh后: "+cityGyms.size() );
    }

    @Override
    public void showLoading(String msg) {
      // An empty message falls back to the params_error string.
      LoadingDialogUtils.showLoadingDialog(NewFightCourseResults.this,
              TextUtils.isEmpty(msg) ? getString(R.string.params_error) : msg);
    }



    private void showCourseInfo () {
        // Returns only when all three values are null, which is the case for entry points that do
        // not pass course info.
        if (courseName == null && courseNum == null && realPay == null) {
            return;
        }
        // For example, name "A", count "10" and pay "99.00" give "A 10" on the first line and the
        // payment line with ¥99.00 below it.
        mTvInfo.setText(String.format("%s %s\n实际支付：¥%s", courseName, courseNum, realPay));
    }

    private void updateResultView () {
        // There are three states: paid live course, paid offline course (details shown), and
        // unpaid.
        if (orderPaid) {
            if(isLiveCourse()){
                mTvAppointCourse.setText("开启我的直播课");
                ResponseOrderQueryEntity orderQueryEntity = orderQuery;
                if(orderQueryEntity!=null){
                    mTvTitle.setText(orderQueryEntity.success_msg);
                    // Without realPay only the product name is shown; with it, the payment line is
                    // added below.
                    mTvInfo.setText(realPay == null ? orderQueryEntity.product_name
                            : String.format(Locale.getDefault(),"%s\n实际支付：¥%s",orderQueryEntity.product_name, realPay));
                    ImageLoaderUtils.loadNormal(this, orderQueryEntity.live_pic, 0, iv_liveBanner);
                }
            }else {
                ll_details.setVisibility(View.VISIBLE);
                mTvAppointCourse.setText("立即预约上课");
            }
            mToolbar.setToolbarTitle("购买成功");
        } else {
            mTvAppointCourse.setText("刷新结果");
            mToolbar.setToolbarTitle(getString(R.string.buy_course_failure));
        }
    }

    private boolean isLiveCourse() {
        return isLiveOrder;
    }

    /**
     * Entry point carrying course name, count and amount paid, which initData shows through
     * showCourseInfo.
     */
    public static void startActivity (Activity activity, String course_name, String course_times, String realPay, String subjectShowIds, boolean isBuyCourse){
        Intent intent = new Intent(activity, NewFightCourseResults.class);
        intent.putExtra("is_buy_course", isBuyCourse);
        intent.putExtra("intent_course_name", course_name);
        intent.putExtra("intent_course_num", course_times);
        intent.putExtra("intent_real_pay", realPay);
        intent.putExtra("subject_show_id", subjectShowIds);
        activity.startActivity(intent);
    }
    @Override protected void initData() {
        super.initData();
        Intent intent = getIntent();
        // Without an intent there are no parameters to read, so the page shows an error toast and
        // closes.
        if (intent == null) {
            ToastUtil.showToast(getString(R.string.params_error));
            finish();
            return;
        }
        isBuyCourse = intent.getBooleanExtra("is_buy_course", false);
        // The order is queried only in the purchase flow; in any other flow orderPaid stays false
        // until the main button triggers a query.
        if (isBuyCourse) {
            queryOrder();
        }
        int courseId = intent.getIntExtra("classes_id", 0);
        userSubjectUuid = intent.getStringExtra("user_subject_uuid");
        queryType = intent.getIntExtra("query_type", 0);

        courseName = intent.getStringExtra("intent_course_name");
        courseNum = intent.getStringExtra("intent_course_num");
        realPay = intent.getStringExtra("intent_real_pay");
        String subject_show_id = intent.getStringExtra("subject_show_id");
        showCourseInfo();
        // Query types 1 and 2 each set their own title and dispatch their own event; any other
        // value changes nothing.
        switch (queryType) {
            case 1:
                mToolbar.setToolbarTitle("预约成功");
                EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(55));
                break;
            case 2:
                mToolbar.setToolbarTitle("调课成功");
                EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(37));
                break;
            default:
                break;
        }

        sendBroadcast(new Intent("com_kk_user_close_web"));
        // The city and gym request and location run in parallel, and each result calls
        // refreshCityAndGym, so the labels reflect whichever arrives last.
        presenter.getCityAndGyms();
        presenter.setOnCoursePresenterListener(this);

        mTvCheckGyms.setOnClickListener(this);
        startLocation();
    }

    /**
     * Read from the query_type extra, defaulting to 0 when it is absent.
     */
    private int queryType;

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_check_gyms) {
            startActivity(new Intent(this, CourseMapNewActivity.class));
        }
    }

    @Override public void onEventMain (EventBus.EventMessage eventMessage) {
        super.onEventMain(eventMessage);
        // A type 9 message carries the GymsEntity chosen on the recommend screen, which becomes
        // the gym to submit.
        if (eventMessage.type == 9) {
            selectedGym = (GymsEntity) eventMessage.data;
            mTvGym.setText(selectedGym.name);
        }
    }

    @Override
    public void onLocation(LocationInfo location) {
        LoadingDialogUtils.closeLoadingDialog();
        // split keeps the text before the first 市, so a name ending in 市 loses that suffix and can
        // then match the gyms' city values.
        currentCity = location.getCity();
        if (currentCity.contains("市")) {
            currentCity = currentCity.split("市")[0];
        }
        Log.e("wl", "onLocation: " + currentCity);
        refreshCityAndGym();
    }

    @Override
    public void onLocationError(int code) {
        // On error only the dialog closes, and currentCity keeps its previous value.
        LoadingDialogUtils.closeLoadingDialog();
    }

    /**
     * Only type 1000 sets up the wheel. Pressing OK commits pickedCity, and only when it differs
     * from currentCity: the gym label then resets to the placeholder and the gym subset is
     * rebuilt.
     */
    private void showCityPicker(final int type, List<String> items, String selected) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        NumberPicker picker = new NumberPicker(this);
        if (type == 1000) {
            builder.setTitle("选择城市");
            initPicker(picker, type, items, selected, items.size());
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setGravity(Gravity.CENTER);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(picker);
        builder.setView(layout);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (type == 1000) {
                    // A null pickedCity means no value was ever set, so pressing OK changes
                    // nothing.
                    if (pickedCity == null) {
                        return;
                    }
                    if (!TextUtils.equals(pickedCity, currentCity)) {
                        currentCity = pickedCity;
                        mTvCity.setText(currentCity);
                        mTvGym.setText("请选择");
                        filterGymsByCity(gyms);
                    }
                }
            }
        });
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.create().show();
    }

    private void initPicker(NumberPicker picker, final int type, List<String> items, String selected, int count) {
        // For an empty list the picker is left unconfigured and no picked value is set.
        final String[] values = items.toArray(new String[items.size()]);
        if (values.length != 0) {
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // the setter order depends on whether the range grows past the current max
            if (count - 1 > picker.getMaxValue()) {
                picker.setDisplayedValues(values);
                picker.setMaxValue(values.length - 1);
            } else {
                picker.setMaxValue(values.length - 1);
                picker.setDisplayedValues(values);
            }
            // If the selected city is not in the list, the wheel stays at index 0.
            int index = 0;
            picker.setMinValue(0);
            picker.setWrapSelectorWheel(false);
            if (!TextUtils.isEmpty(selected)) {
                for (; index < values.length; index++) {
                    if (selected.equals(values[index])) {
                        picker.setValue(index);
                        picker.invalidate();
                        break;
                    }
                }
            }
            // the initially shown city counts as picked until the wheel moves
            if (type == 1000) {
                pickedCity = values[picker.getValue()];
            }
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                    if (type == 1000) {
                        // pickedCity follows the wheel as it moves, so the OK handler reads the
                        // last value shown.
                        pickedCity = values[newVal];
                    }
                }
            });
        }
    }


	@Override
		public void onGymList(ResponseGymListNewEntity responseGymListEntity) {
		// An empty or missing gym list only produces a toast asking the user to choose another
		// city.
		if (responseGymListEntity.getGymList() != null && responseGymListEntity.getGymList().size() != 0) {
			List<GymsEntity> gymList = responseGymListEntity.getGymList();

		} else {
			ToastUtil.showToast("当前城市没有数据请重新选择!");
		}
	}

	@Override
		public void onCourse(ResponseFightCourseResult responseCourseEntity) {
			responseCourseEntity.getOk();

	}
}
