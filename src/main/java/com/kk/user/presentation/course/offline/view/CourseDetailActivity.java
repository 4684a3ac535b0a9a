/*
 * Runs a purchase screen with two modes, chosen by subject_show_id: when it is 3 the screen shows
 * a list of recharge amounts plus a footer row with a free amount field; otherwise it shows a
 * city, a gym and a grid of course prices. Data comes in from the start intent, from the location
 * permission and reverse-geocode chain, or from event-bus messages. Each of these paths ends in
 * loadCourseData, which asks CourseDetailPresenter for data, and the presenter answers through the
 * CourseSubjectView callbacks such as setCourseList and querySubjectSuccess. Picks are kept in
 * shared fields (selectedPrice, selectedRecharge, priceTitle) and are copied into orderPrice only
 * by setPrice or buildRechargePrice. The buy button reads orderPrice to open the payment screen.
 */
package com.kk.user.presentation.course.offline.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.kk.tool.image.ImageLoader;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.LogUtils;
import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.event.EventBus;
import com.kk.user.event.LoginSession;
import com.kk.user.entity.JumpEntity;
import com.kk.user.location.LocationCallback;
import com.kk.user.location.LocationInfo;
import com.kk.user.location.LocationManager2;
import com.kk.user.presentation.course.adapter.PriceTimeAdapter;
import com.kk.user.presentation.course.offline.model.GymsEntity;
import com.kk.user.presentation.course.offline.model.PricesEntity;
import com.kk.user.presentation.course.offline.model.ResponseOrangeRecharge;
import com.kk.user.presentation.course.offline.model.SubjectCodeEntity;
import com.kk.user.presentation.course.offline.presenter.CourseDetailPresenter;
import com.kk.user.presentation.login.view.LoginActivity;
import com.kk.user.utils.CityNameUtils;
import com.kk.user.utils.CommonUtils;
import com.kk.user.utils.DecimalInputFilter;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.webjump.navigation.JumpNavigator;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.NoScrollGridView;
import com.kk.user.widget.carous.CarouselBanner;
import com.umeng.analytics.MobclickAgent;
import rxkotlin.grace.permission.PermissionHelper;
import rxkotlin.grace.permission.callback.PermissionCallback;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own location, reverse-geocode and grid-click listener, so those callbacks arrive as
 * methods of this class.
 */
public class CourseDetailActivity extends BaseTitleActivity implements LocationCallback, CourseSubjectView, GeocodeSearch.OnGeocodeSearchListener, AdapterView.OnItemClickListener {

    @BindView(R.id.cbBanner)
    CarouselBanner cbBanner;
    @BindView(R.id.llImages)
    LinearLayout llImages;
    @BindView(R.id.gridview)
    NoScrollGridView gridView;
    @BindView(R.id.llParent)
    RelativeLayout llParent;
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.ll_gym)
    LinearLayout llGym;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_gym)
    TextView tvGym;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.gridView_bottom_line)
    View mGridViewBottomLine;
    @BindView(R.id.gridView_top_line)
    View mGridViewTopLine;
    @BindView(R.id.tv_buyCode)
    TextView tvBuyCode;
    @BindView(R.id.tv_buy_right_now)
    TextView tvBuyRightNow;

    @BindView(R.id.tvViewMap)
    TextView tvViewMap;
    @BindView(R.id.tv_view_all_map)
    TextView mTvViewAllMap;
    @BindView(R.id.tv_view_gym_detail)
    TextView tvViewGymDetail;

    @BindView(R.id.tv_go_course_code)
    TextView tvGoCourseCode;
    @BindView(R.id.sll_layout)
    ScrollView mSllLayout;
    @BindView(R.id.lv_recharge)
    ListView mLvRecharge;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Created on the first startLocation call and reused after that.
     */
    private PermissionHelper locationRequester;

    /**
     * Gym list from the presenter; it is handed to the gym list screen and cleared in place by
     * resetPriceState.
     */
    private List<GymsEntity> gyms;
    /**
     * Set from a string resource in initData, then replaced by the start entity's city, the
     * geocoded city, the presenter or the city picker; every data request sends it.
     */
    private String city;
    /**
     * Pending city for the picker, set by setCityList or by scrolling the city picker; it is
     * copied into city only when the dialog's OK is pressed.
     */
    private String selectedCity;
    /**
     * Stays null until a location arrives; requests send an empty string in its place.
     */
    private Double latitude;
    private Double longitude;
    /**
     * Becomes an empty string after a city change, so later requests carry no gym.
     */
    private String gymId;
    private PriceTimeAdapter courseAdapter;
    /**
     * Alternative prices for the "other" cell; index i matches row i of the course picker, because
     * the picker labels are built from this list in order.
     */
    private List<PricesEntity> otherCourses;
    private List<String> cityList;
    private GeocodeSearch geocodeSearch;
    private String cityCode;
    private CourseDetailPresenter coursePresenter;
    /**
     * Text shown above the grid by setPrice.
     */
    private String priceTitle;
    /**
     * Label written into the "other" cell when the course picker is confirmed.
     */
    private String classesTimes;
    /**
     * Row of the "other" cell that opened the picker; OK uses it to write the chosen label back.
     */
    private int otherPosition;
    /**
     * selectedPrice tracks the current pick, while orderPrice is what the buy button pays for;
     * setPrice copies the first into the second, and resetPriceState sets orderPrice to null.
     */
    private PricesEntity selectedPrice;
    private PricesEntity orderPrice;
    private GymsEntity gymEntity;

    /**
     * Views of the footer row inflated in findViews: its radio icon, its label and the free amount
     * field.
     */
    private ImageView checkIcon;
    private TextView otherLabel;
    private EditText priceEdit;

    private PrivatePriceAdapter rechargeAdapter;
    /**
     * Recharge entry to pay for; it is null while the amount field has focus, so the typed amount
     * is used at checkout.
     */
    private ResponseOrangeRecharge.ResEntity.PrivatePriceInfosEntity selectedRecharge;
    /**
     * Entry flagged isOther by splitRechargePrices; before payment its price is overwritten with
     * the typed amount in cents.
     */
    private ResponseOrangeRecharge.ResEntity.PrivatePriceInfosEntity otherRechargeInfo;
    /**
     * Non-other entries shown in the recharge list, in their original order.
     */
    private List<ResponseOrangeRecharge.ResEntity.PrivatePriceInfosEntity> rechargePrices;
    /**
     * Raw price list taken from the start bundle; it is null when the screen was started without
     * one.
     */
    private List<ResponseOrangeRecharge.ResEntity.PrivatePriceInfosEntity> chargePrices;
    /**
     * 3 selects the recharge mode and any other value the course mode; initData reads it from the
     * intent and uses 0 if it is absent.
     */
    private int subjectShowId;
    /**
     * Empty means no gym is chosen; in course mode the buy button then refuses to go on.
     */
    private String gymName = "";
    private View headerView;
    /**
     * Lets the "other" cell's title be set only once per loaded list; setCourseList turns it back
     * on.
     */
    private boolean otherTitleNeeded = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_detail;
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig("购买课程");
    }

    /**
     * Wires click handling and builds the recharge footer row; the listeners on its amount field
     * keep the typed text a valid money amount.
     */
    @Override
    protected void findViews() {
        super.findViews();
        cbBanner.setVisibility(View.GONE);
        llCity.setOnClickListener(clickListener);
        llGym.setOnClickListener(clickListener);
        tvBuyCode.setOnClickListener(clickListener);
        tvBuyRightNow.setOnClickListener(clickListener);
        tvViewMap.setOnClickListener(clickListener);
        mTvViewAllMap.setOnClickListener(clickListener);
        tvViewGymDetail.setOnClickListener(clickListener);
        tvGoCourseCode.setOnClickListener(clickListener);
        // The footer row is inflated here but is added to the list only in initData's recharge
        // branch.
        headerView = View.inflate(this, R.layout.other_recharge_item, null);
        checkIcon = headerView.findViewById(R.id.check);
        otherLabel = headerView.findViewById(R.id.other_subtitle);
        priceEdit = headerView.findViewById(R.id.edit);
        priceEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing the amount field moves the adapter's choice to index getCount(), one
                // past its own rows, marks the footer's radio icon and clears the list pick, so
                // the typed amount is used at checkout.
                if (hasFocus) {
                    rechargeAdapter.setChoosePosition(rechargeAdapter.getCount());
                    checkIcon.setBackgroundResource(R.drawable.radio_button_pressed);
                    selectedRecharge = null;
                }
            }
        });
        priceEdit.setFilters(new InputFilter[] {new DecimalInputFilter()});
        priceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps at most two digits after the point. For "12.345" the point is at index 2
                // and 6 - 1 - 2 = 3 is more than 2, so the text is cut to its first 2 + 3 = 5
                // characters, "12.34", and the cursor moves to the end.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        // setText fires this watcher again with the shorter text, which now passes
                        // the check, so the loop ends.
                        priceEdit.setText(s);
                        priceEdit.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor after it.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    priceEdit.setText(s);
                    priceEdit.setSelection(2);
                }

                // Removes a leading zero before a digit: "05" has a second character that is not
                // ".", so the text is cut back to "0", while "0.5" is kept.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        priceEdit.setText(s.subSequence(0, 1));
                        priceEdit.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Handles clicks on the views wired in findViews; KKClickListener passes them to onKKClick.
     */
    private KKClickListener clickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View v) {
            switch (v.getId()) {
                case R.id.cl_city:
                    // The city picker opens only once the presenter has sent a city list, with the
                    // current city as the preselected row.
                    if (cityList != null && !cityList.isEmpty()) {
                        showPickerDialog(1000, cityList, city);

                    }
                    break;
                case R.id.course_detail_tv_go_course_code:
                case R.id.course_detail_tv_buy_code:
                    // judgeLogin opens the login screen only when no session exists; the code
                    // screen is started right after in either case.
                    judgeLogin();
                    Intent intent = new Intent(CourseDetailActivity.this, BuyCourseCodeActivity.class);
                    startActivity(intent);
                    break;
                case R.id.course_detail_tv_buy_right_now:
                    // Course mode needs a chosen gym; recharge mode has no gym.
                    if (subjectShowId != 3) {
                        if (TextUtils.isEmpty(gymName)) {
                            ToastUtil.showToast("请选择上课地点！");
                            return;
                        }
                    }

                    if (subjectShowId == 3) {
                        // Recharge mode needs either a list pick or a typed amount.
                        if (selectedRecharge == null && TextUtils.isEmpty(priceEdit.getText().toString())) {
                            ToastUtil.showToast("数据错误，请重新选择");
                            return;
                        }

                        // Rejects zero amounts written in any of these forms, such as "0." or
                        // "0.00".
                        if ("0.".equals(priceEdit.getText().toString()) || "0".equals(priceEdit.getText().toString()) || ".0".equals(priceEdit.getText().toString()) || "0.0".equals(priceEdit.getText().toString()) || "0.00".equals(priceEdit.getText().toString())) {
                            ToastUtil.showToast("请输入正确的金额!");
                            return;
                        }

                        // A typed amount takes priority: "12.5" becomes 12.5 * 100 = 1250.0,
                        // NumberFormat without grouping gives "1250", and that string becomes the
                        // price of the "other" entry, which is then the one paid for.
                        if (!TextUtils.isEmpty(priceEdit.getText().toString())) {
                            NumberFormat numberFormat = NumberFormat.getInstance();
                            numberFormat.setGroupingUsed(false);//不使用分组分隔符
                            BigDecimal price = new BigDecimal(Double.parseDouble(priceEdit.getText().toString()) * 100);
                            otherRechargeInfo.setPrice(numberFormat.format(price));
                            selectedRecharge = otherRechargeInfo;
                        }

                        MobclickAgent.onEvent(CourseDetailActivity.this, "3D1_PurchaseCourse_DetailedInformation_Buy");

                        judgeLogin();

                        // Turns the recharge entry into a PricesEntity, so both modes pass the
                        // same type to PaymentActivity.
                        orderPrice = buildRechargePrice(selectedRecharge);

                        PaymentActivity.startPaymentActivity(CourseDetailActivity.this, gymId, city, orderPrice, 0, subjectShowId);
                    } else {
                        // orderPrice is null until setPrice runs with a price, and again after
                        // resetPriceState, so buying is blocked while prices reload.
                        if (orderPrice == null) {
                            ToastUtil.showToast("数据错误，请重新选择");
                            return;
                        }

                        MobclickAgent.onEvent(CourseDetailActivity.this, "3D1_PurchaseCourse_DetailedInformation_Buy");

                        judgeLogin();

                        PaymentActivity.startPaymentActivity(CourseDetailActivity.this, gymId, city, orderPrice, 0, subjectShowId);
                    }
                    break;
                case R.id.cl_course_details_gym:
                    // The gym list screen opens only after setGymList has supplied a list.
                    if (gyms != null) {
                        RecommendGymsActivity.startRecommendGymsActivity(CourseDetailActivity.this, gyms, false);
                    }
                    break;
                case R.id.tv_view_all_map:
                case R.id.course_details_tv_view_map:
                    LoadingDialogUtils.showLoadingDialog(CourseDetailActivity.this, getString(R.string.data_loading));
                    CourseMapActivity.startCourseMapActivity(CourseDetailActivity.this, gymName, false, true);
                    break;
                case R.id.course_details_tv_view_gym_detail:
                    if (gymId != null) {
                        GymDetailActivity.startGymDetailActivity(CourseDetailActivity.this, gymId);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void setGymDetail(GymsEntity gym) {
        // Runs the block on the UI thread. When called from initData, which is already on that
        // thread, runOnUiThread runs it at once, so gymId is set before initData's own
        // loadCourseData call.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (gym == null) {
                    return;
                }


                if (!TextUtils.isEmpty(gym.name)) {
                    gymName = gym.name;
                } else {
                    gymName = "";
                }

                if (!TextUtils.isEmpty(gym.distance_show)) {
                    tvDistance.setText(gym.distance_show);
                } else {
                    tvDistance.setText("");
                }

                // Stores the gym's numeric id as the string that requests send.
                gymId = String.valueOf(gym.id);

                tvGym.setText(gymName);

                // In course mode a new gym clears the old prices and reloads them; in recharge
                // mode only the price tag is fetched again.
                if (subjectShowId != 3) {
                    resetPriceState();
                    loadCourseData();
                } else {
                    coursePresenter.getPriceTag();
                }

            }
        });
    }

    /**
     * Course-mode entry that puts the preselected gym as top-level extras, not inside a "bundle"
     * extra, so initData reads it with getIntExtra and getParcelableExtra.
     */
    public static void startCourseDetailActivity(Context context, int subject_show_id, GymsEntity gymEntity) {
        Intent intent = new Intent(context, CourseDetailActivity.class);
        intent.putExtra("subject_show_id", subject_show_id);
        intent.putExtra("city_gym_entity", gymEntity);
        context.startActivity(intent);
    }

    private void startLocation() {
        if (locationRequester == null) {
            locationRequester = new PermissionHelper(this);
        }
        // A denied permission takes the same route as a failed fix, onLocationError(0), which
        // loads data without coordinates.
        locationRequester.requestLocation().launcher(new PermissionCallback() {
            @Override
            public void launch(boolean allow) {
                if (allow) {
                    LoadingDialogUtils.showLoadingDialog(CourseDetailActivity.this, getString(R.string.location_loading));
                    // The result comes back to onLocation or onLocationError on this activity.
                    LocationManager2.getLocation().onStartLocation(CourseDetailActivity.this);
                } else {
                    onLocationError(0);
                }
            }
        });
    }


    @Override
    protected PageLifecycle getPresenter() {
        return new CourseDetailPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner starts here and stops in onPause, so it turns only while the screen is in
        // front.
        cbBanner.startBanner();
    }

    @Override
    protected void initData() {
        super.initData();
        // mPresenter is the object getPresenter returned, so this cast holds.
        coursePresenter = (CourseDetailPresenter) mPresenter;
        // Default city, used until a location or a start entity supplies one.
        city = getString(R.string.chengdu);
        courseAdapter = new PriceTimeAdapter();
        gridView.setAdapter(courseAdapter);
        gridView.setOnItemClickListener(this);
        // Two of the start methods wrap their extras in a "bundle"; the gym-entity one puts them
        // directly on the intent.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if(bundle == null){
            subjectShowId = getIntent().getIntExtra("subject_show_id", 0);
        } else {
            subjectShowId = bundle.getInt("subject_show_id", 0);
            chargePrices = (List<ResponseOrangeRecharge.ResEntity.PrivatePriceInfosEntity>) bundle.getSerializable("charge_prices");
        }
        // Only bundle starts carry charge_prices; for other starts the list stays null and
        // splitRechargePrices does nothing.
        splitRechargePrices(chargePrices);

        LogUtils.e(subjectShowId + "----");
        if (subjectShowId == 3) {
            mToolbar.setToolbarTitle("橙V充值");
            tvBuyRightNow.setText("立即充值");
            llGym.setVisibility(View.GONE);
            llCity.setVisibility(View.GONE);
            mSllLayout.setVisibility(View.GONE);
            mLvRecharge.setVisibility(View.VISIBLE);
            llParent.setVisibility(View.VISIBLE);
            rechargeAdapter = new PrivatePriceAdapter(this);
            // Tapping a listed amount clears the footer's icon and text, moves focus to the list
            // and hides the keyboard, which ends amount entry before the row is selected.
            rechargeAdapter.setOnItemClickListener(new ItemClickCallback() {
                @Override
                public void myItemClick(int i) {
                    checkIcon.setBackgroundResource(R.drawable.radio_button_normal);
                    priceEdit.setText("");
                    otherLabel.setText("其他");
                    mLvRecharge.requestFocus();
                    selectRechargeItem(i);
                    hideKeyboard();

                }
            });
            mLvRecharge.addFooterView(headerView);
            mLvRecharge.setAdapter(rechargeAdapter);
            rechargeAdapter.setData(rechargePrices);
            // The first listed amount is preselected, so the buy button works without a tap.
            if(rechargeAdapter.getData() != null && rechargeAdapter.getData().size() > 0){
                selectedRecharge = rechargeAdapter.getData().get(0);
            }

        } else {
            // In course mode a passed gym sets the city and gym directly; without one, the
            // location chain finds the city first.
            gymEntity = getIntent().getParcelableExtra("city_gym_entity");
            if (gymEntity != null) {
                city = gymEntity.city;
                setGymDetail(gymEntity);
                loadCourseData();
            } else {
                startLocation();
            }
        }
    }

    public void judgeLogin() {
        // Only opens the login screen; the caller carries on either way.
        if (!LoginSession.getInstance().isLogin()) {
            Intent intent = new Intent(CourseDetailActivity.this, LoginActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from LocationManager2, so no location result arrives after the screen is
        // gone.
        LocationManager2.getLocation().removeILocationCallback();
    }

    @Override
    protected void onPause() {
        super.onPause();
        cbBanner.stopTurning();

    }


    @Override
    public void onEventMain(EventBus.EventMessage message) {
        super.onEventMain(message);
        // Codes 8, 37 and 55 close the screen; code 9 carries a GymsEntity that replaces the
        // current gym.
        switch (message.code) {
            case 8:
            case 37:
            case 55:
                finish();
                break;
            case 9:
                GymsEntity gym = (GymsEntity) message.data;
                setGymDetail(gym);
                break;
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        LogUtils.e("onGeocodeSearched");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Grid taps matter only in course mode; recharge rows report through the adapter's own
        // callback.
        if (subjectShowId != 3) {
            selectCoursePrice(position);
        }
    }

    @Override
    public void onLocation(LocationInfo info) {
        latitude = info.getGeoLat();
        longitude = info.getGeoLng();
        LogUtils.e(latitude + "----" + longitude + info.getCity() + info.getAddress());
        // Starts a reverse-geocode of the fix; the answer arrives asynchronously in
        // onRegeocodeSearched.
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
        // 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onLocationError(int code) {
        loadCourseData();
        LogUtils.e("onLocationError" + code);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (llParent != null) {
            llParent.setVisibility(View.GONE);
        }
        initData();
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // The address is read only when the code is 1000. The city falls back to the province when
        // the city field is empty, and CityNameUtils adjusts the name. Any other code, or a
        // missing address, keeps the old city, but data is loaded in every case.
        if (rCode == 1000) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                if (!TextUtils.isEmpty(regeocodeResult.getRegeocodeAddress().getCity())) {
                    city = regeocodeResult.getRegeocodeAddress().getCity();
                } else {
                    city = regeocodeResult.getRegeocodeAddress().getProvince();
                }
                city = CityNameUtils.getRealCity(city);
                cityCode = regeocodeResult.getRegeocodeAddress().getCityCode();
            }
            LogUtils.e(city + "city" + cityCode + regeocodeResult.getRegeocodeAddress().getFormatAddress() + "--" + regeocodeResult.getRegeocodeAddress().getProvince());
        }
        loadCourseData();
    }

    private void loadCourseData() {
        // querySubjectFaild closes this dialog when the request fails.
        LoadingDialogUtils.showLoadingDialog(CourseDetailActivity.this, getString(R.string.data_loading));
        if (subjectShowId != 3) {
            Log.e("getQuerySubject", "买课");
            requestCourseDetail();
        } else {
            Log.e("getQuerySubject", "充卡");
            requestPrepaidCard();
        }
    }

    private void requestCourseDetail() {
        // Null coordinates are sent as empty strings; the last argument is always "".
        coursePresenter.getCourseDetail(city, gymId, String.valueOf(subjectShowId), latitude == null ? "" : String.valueOf(latitude), longitude == null ? "" : String.valueOf(longitude), "");
    }

    private void requestPrepaidCard() {
        coursePresenter.getPrepaidCard(city, latitude == null ? "" : String.valueOf(latitude), longitude == null ? "" : String.valueOf(longitude));
    }

    @Override
    public void querySubjectSuccess() {
        // In recharge mode success leads to a second request for the price tag, and the layout
        // appears later in getPrivatePriceSuccess; in course mode the layout shows at once.
        if (subjectShowId == 3) {
            coursePresenter.getPriceTag();
        } else {
            llParent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void querySubjectFaild() {
        LoadingDialogUtils.closeLoadingDialog();
    }

    @Override
    public void setBanner(final List<JumpEntity> banners) {
        cbBanner.setBannerTitlePic(banners, new CarouselBanner.BannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                JumpEntity entity = banners.get(position);
                JumpNavigator.getInstance().jump(CourseDetailActivity.this, entity);
            }
        });
    }

    @Override
    public void setGymList(List<GymsEntity> gymList) {
        gyms = gymList;
    }

    @Override
    public void setCity(String newcity) {
        city = newcity;
        tvCity.setText(city);
    }

    @Override
    public void setCityList(List<String> cityList) {
        this.cityList = cityList;
        // If the current city is not in the list, the first listed city becomes the pending pick;
        // the list must then not be empty, because index 0 is read.
        if (!this.cityList.contains(city)) {
            selectedCity = this.cityList.get(0);
        }
    }

    @Override
    public void setBottomImages(List<String> image_urls) {
        Log.e("setBottomImages", image_urls.toString());
        // Images are added only on the first call; once llImages has children, later lists are
        // ignored.
        if (llImages.getChildCount() > 0) {
            return;
        }
        for (String url : image_urls) {
            // Empty URLs are skipped; each image view is full width and shows a placeholder until
            // its image loads.
            if (!TextUtils.isEmpty(url)) {
                ImageView view = new ImageView(this);
                view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                llImages.addView(view);
                ImageLoader.loadFullWidthImage(CourseDetailActivity.this, url, R.drawable.default_jizhong, view);
            }
        }

    }

    @Override
    public void setBuyCode(SubjectCodeEntity entity) {
        if (!TextUtils.isEmpty(entity.text)) {
            tvGoCourseCode.setText(CommonUtils.ChangeColor(entity.text, getString(R.string.try_color), 2));
            tvGoCourseCode.setVisibility(View.VISIBLE);
        } else {
            tvGoCourseCode.setVisibility(View.GONE);
        }

    }

    @Override
    public void setCourseList(List<PricesEntity> courses) {
        // The first price becomes the default pick and setPrice copies it to orderPrice; an empty
        // list leaves orderPrice null, which blocks the buy button.
        if (subjectShowId != 3) {
            otherTitleNeeded = true;
            courseAdapter.setData(courses);
            if (!courses.isEmpty()) {
                priceTitle = courses.get(0).price_title;
                selectedPrice = courses.get(0);
            } else {
                priceTitle = "";
                selectedPrice = null;
            }
            setPrice();
            tvPrice.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.VISIBLE);
            mGridViewBottomLine.setVisibility(View.VISIBLE);
            mGridViewTopLine.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void setOtherCourse(List<PricesEntity> courses) {
        otherCourses = courses;
    }

    @Override
    public void getPrivatePriceSuccess(){
        llParent.setVisibility(View.VISIBLE);
    }

    public void setPrice() {
        tvPrice.setText(priceTitle);
        // Commits the current pick as the one the buy button will pay for.
        orderPrice = selectedPrice;
    }

    @Override
    public void setTitle(String title) {
        mToolbar.setToolbarTitle(title);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Uses llParent's window token; any view in this window gives the same token.
        imm.hideSoftInputFromWindow(llParent.getWindowToken(), 0);
    }

    /**
     * Callback the recharge adapter uses to report the index of a tapped row.
     */
    public interface ItemClickCallback {
        void myItemClick(int i);
    }

    private void selectRechargeItem(int position) {
        // The "other" path builds picker labels from otherCourses and preselects the first one;
        // the plain path marks the row and selects it directly.
        if (rechargeAdapter.getData().get(position).isOther()) {
            if (otherCourses == null || otherCourses.isEmpty()) {
                ToastUtil.showToast("沒有更多");
                return;
            }
            List<String> classesTimes1 = new ArrayList<>();
            for (PricesEntity entity : otherCourses) {
                classesTimes1.add(entity.classes_times);
            }
            if (classesTimes1.isEmpty()) {
                ToastUtil.showToast("沒有更多");
                return;
            }
            if(otherTitleNeeded){
                rechargeAdapter.setOtherTitle(position, rechargeAdapter.getData().get(position).getSubtitle());
                otherTitleNeeded = false;
            }
            // The first of otherCourses is preselected because the value listener fires only on a
            // change, so pressing OK without scrolling keeps row 0.
            otherPosition = position;
            classesTimes = otherCourses.get(0).classes_times;
            priceTitle = otherCourses.get(0).price_title;
            selectedPrice = otherCourses.get(0);
            showPickerDialog(1001, classesTimes1, classesTimes1.get(0));
        } else {
            rechargeAdapter.setChoosePosition(position);
            classesTimes = "其他";
            priceTitle = rechargeAdapter.getData().get(position).getSubtitle();
            selectedRecharge = rechargeAdapter.getData().get(position);
        }
    }

    /**
     * Entry without a gym; it calls the three-argument form without the new-task flag.
     */
    public static void startCourseDetailActivity(Context context, int subject_show_id){
        startCourseDetailActivity(context, subject_show_id, false);
    }

    /**
     * Recharge entry that carries the full price list, cast to Serializable, inside the "bundle"
     * extra.
     */
    public static void startCourseDetailActivity(Context context, List<ResponseOrangeRecharge.ResEntity.PrivatePriceInfosEntity> privatePrices, int subject_show_id){
        Intent intent = new Intent(context, CourseDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("subject_show_id", subject_show_id);
        bundle.putSerializable("charge_prices", (Serializable) privatePrices);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    /**
     * Splits the list: entries flagged isOther go to otherRechargeInfo (the last one wins if there
     * are several) and the rest go to rechargePrices in order. A null or empty list leaves both
     * untouched.
     */
    private void splitRechargePrices(List<ResponseOrangeRecharge.ResEntity.PrivatePriceInfosEntity> privatePrices){
        if(privatePrices != null && privatePrices.size() > 0){
            rechargePrices = new ArrayList<>();
            for(ResponseOrangeRecharge.ResEntity.PrivatePriceInfosEntity entity: privatePrices){
                if(entity.isOther()){
                    otherRechargeInfo = entity;
                } else {
                    rechargePrices.add(entity);
                }
            }
        }
    }

    public static void startCourseDetailActivity(Context context, int subject_show_id, boolean isNewTask) {
        Intent intent = new Intent(context, CourseDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("subject_show_id", subject_show_id);
        intent.putExtra("bundle", bundle);
        // FLAG_ACTIVITY_NEW_TASK lets a caller whose context is not an activity start this screen.
        if(isNewTask)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Works like selectRechargeItem for the course grid, but the plain path calls setPrice at
     * once, while the "other" path waits for the picker's OK.
     */
    private void selectCoursePrice(int position){
        if (courseAdapter.getData().get(position).is_other) {
            if (otherCourses == null || otherCourses.isEmpty()) {
                ToastUtil.showToast("沒有更多");
                return;
            }
            List<String> classesTimes1 = new ArrayList<>();
            for (PricesEntity entity : otherCourses) {
                classesTimes1.add(entity.classes_times);
            }
            if (classesTimes1.isEmpty()) {
                ToastUtil.showToast("沒有更多");
                return;
            }
            if(otherTitleNeeded){
                // The first time the "other" cell is tapped, its title is taken from its own
                // classes_times.
                courseAdapter.setOtherTitle(position, courseAdapter.getData().get(position).classes_times);
                otherTitleNeeded = false;
            }
            otherPosition = position;
            classesTimes = otherCourses.get(0).classes_times;
            priceTitle = otherCourses.get(0).price_title;
            selectedPrice = otherCourses.get(0);
            showPickerDialog(1001, classesTimes1, classesTimes1.get(0));
        } else {
            courseAdapter.setChoosePosition(position);
            classesTimes = "其他";
            priceTitle = courseAdapter.getData().get(position).price_title;
            selectedPrice = courseAdapter.getData().get(position);
            setPrice();
        }
    }

    /**
     * pickerType 1000 is the city picker and 1001 the course picker; any other type shows an
     * unconfigured picker.
     */
    private void showPickerDialog(final int pickerType, final List<String> list, final String defaultValue) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final NumberPicker numberPicker = new NumberPicker(this);

        if (pickerType == 1000) {
            builder.setTitle("选择城市");
            setupPicker(numberPicker, pickerType, list, defaultValue, list.size());
        } else if (pickerType == 1001) {
            builder.setTitle("选择课程");
            setupPicker(numberPicker, pickerType, list, defaultValue, list.size());
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setGravity(Gravity.CENTER);

        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(numberPicker);
        builder.setView(layout)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (pickerType == 1000) {
                            // selectedCity stays null until setCityList or a scroll sets it; until
                            // then OK does nothing.
                            if (selectedCity == null) {
                                return;
                            }
                            // A different city makes the gym and prices invalid, so both are
                            // cleared before the new city's data loads.
                            if (!TextUtils.equals(selectedCity, city)) {
                                gymName = "";
                                gymId = "";
                                tvDistance.setText("");
                                tvGym.setText("请选择上课地点");
                                resetPriceState();
                                city = selectedCity;
                                tvCity.setText(city);
                                loadCourseData();
                            }
                        } else if (pickerType == 1001) { //价格选择
                            // Writes the chosen label into the "other" cell of the adapter for the
                            // current mode, then commits selectedPrice through setPrice.
                            if (subjectShowId == 3) {
                                rechargeAdapter.setOtherChoosePosition(otherPosition, classesTimes);
                            } else {
                                courseAdapter.setOtherChoosePosition(otherPosition, classesTimes);
                            }
                            setPrice();
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null);

        builder.create().show();
    }

    /**
     * Clears the old selection, so the buy button refuses until setCourseList supplies new prices.
     */
    private void resetPriceState(){
        orderPrice = null;
        tvPrice.setText("");
        if (gyms != null) {
            // Empties the gym list in place instead of dropping the reference.
            gyms.clear();
        }
        courseAdapter.ClearAll();
        gridView.setVisibility(View.GONE);
        tvPrice.setVisibility(View.GONE);
        mGridViewBottomLine.setVisibility(View.GONE);
        mGridViewTopLine.setVisibility(View.GONE);
    }

    private void setupPicker(NumberPicker numberPicker, final int pickerType, final List<String> list, final String defaultValue, final int size) {
        // Copies the labels into an array; an empty list returns early and leaves the picker with
        // its default settings.
        final String[] values = list.toArray(new String[list.size()]);
        if (values.length == 0) {
            return;
        }
        numberPicker
                .setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        // Calls setDisplayedValues and setMaxValue in the order that keeps the label array at
        // least as long as the picker's range at each step. A new picker has a max value of 0, so
        // any list of two or more labels takes the first branch.
        if (size - 1 > numberPicker.getMaxValue()) {
            numberPicker.setDisplayedValues(values);
            numberPicker.setMaxValue(values.length - 1);
        } else {
            numberPicker.setMaxValue(values.length - 1);
            numberPicker.setDisplayedValues(values);
        }
        numberPicker.setMinValue(0);
        numberPicker.setWrapSelectorWheel(false);
        // Preselects the row whose label equals defaultValue; if none matches, the picker stays at
        // row 0.
        if (!TextUtils.isEmpty(defaultValue)) {
            for (int i = 0; i < values.length; i++) {
                if (defaultValue.equals(values[i])) {
                    numberPicker.setValue(i);
                    numberPicker.invalidate();
                    break;
                }
            }
        }
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Scrolling only updates the pending fields, and nothing is committed until OK.
                // For the course picker, newVal indexes otherCourses directly, because the labels
                // were built from that list in order.
                if (pickerType == 1000) {
                    selectedCity = values[newVal];
                } else if (pickerType == 1001) {
                    classesTimes = values[newVal];
                    priceTitle = otherCourses.get(newVal).price_title;
                    selectedPrice = otherCourses.get(newVal);
                }
            }
        });
    }

    /**
     * Builds the order from a price string in cents: for "1250" the name shows 1250 / 100 = 12
     * (integer division, so cents are dropped from the label) and price_cent is 1250. The result
     * is also stored in the orderPrice field.
     */
    private PricesEntity buildRechargePrice(ResponseOrangeRecharge.ResEntity.PrivatePriceInfosEntity priceInfo){
        orderPrice = new PricesEntity();
        orderPrice.price_code = priceInfo.getPrice_code();
        orderPrice.subject_show_name = "橙V卡充值 ¥"+Integer.parseInt(stripDecimal(priceInfo.getPrice())) / 100;
        orderPrice.expire_date = CommonUtils.getSubTitle(Integer.parseInt(stripDecimal(priceInfo.getPrice())) / 100);
        orderPrice.price_cent = Integer.parseInt(stripDecimal(priceInfo.getPrice()));
        return orderPrice;
    }

    /**
     * Cuts at the first ".", so "1250.0" gives "1250"; a string with no point is returned
     * unchanged.
     */
    private String stripDecimal(String price){
        if(price.contains(".")){
            return price.substring(0, price.indexOf("."));
        } else {
            return price;
        }
    }
}
