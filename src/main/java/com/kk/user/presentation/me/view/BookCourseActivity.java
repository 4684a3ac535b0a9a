/*
 * Runs the screen for booking a class, or for changing an existing booking when the is_book extra
 * is false. initData reads the launch extras and, if any stored profile value is not positive,
 * first sends the user to PersonDataActivity. prepareBooking then asks for location permission,
 * locates the device and reverse-geocodes a city, and then asks the presenter for courses. Course,
 * quota, booking and payment results come back through the CourseBookingView callbacks and fill
 * the gym, date and time wheels and the quota panel. The book button confirms through
 * RemindDialog, then either books or changes directly or first pays through the WeChat Open SDK
 * and polls the order status. The isBook flag picks the book or the change variant of every server
 * call.
 */
package com.kk.user.presentation.me.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.LogUtils;
import com.kk.tool.util.CryptoUtil;
import com.kk.tool.util.ToastUtil;
import com.kk.user.KKApplication;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.callback.DialogClickListener;
import com.kk.user.course.gymconfig.GymConfig;
import com.kk.user.event.EventBus;
import com.kk.user.event.UserProfileStore;
import com.kk.user.location.LocationCallback;
import com.kk.user.location.LocationInfo;
import com.kk.user.location.LocationManager2;
import com.kk.user.me.presenter.CoursePresenter;
import com.kk.user.presentation.course.offline.model.GymsEntity;
import com.kk.user.presentation.course.offline.model.ResponseCheckSevenOrderEntity;
import com.kk.user.presentation.course.offline.model.ResponsePrePayEntity;
import com.kk.user.presentation.course.offline.view.GymDetailActivity;
import com.kk.user.presentation.course.offline.view.RecommendGymsActivity;
import com.kk.user.presentation.equip.view.PersonDataActivity;
import com.kk.user.presentation.me.model.BookClassesEntity;
import com.kk.user.presentation.me.model.BookCourseEntity;
import com.kk.user.presentation.me.model.BookCourseResponseEntity;
import com.kk.user.presentation.me.model.ResponseBookCourseQuotaEntity;
import com.kk.user.utils.CityNameUtils;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.ConfirmDialog;
import com.kk.user.widget.CustomerWheelView;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.RemindDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import rxkotlin.grace.permission.PermissionHelper;
import rxkotlin.grace.permission.callback.PermissionCallback;

/**
 * Receives the presenter's results as a CourseBookingView, device fixes as a LocationCallback and
 * AMap reverse-geocoding results as an OnGeocodeSearchListener, so most methods here are
 * callbacks, not direct calls.
 */
public class BookCourseActivity extends BaseTitleActivity implements CourseBookingView, LocationCallback, GeocodeSearch.OnGeocodeSearchListener {

    @BindView(R.id.rl_parent)
    RelativeLayout rlParent;
    @BindView(R.id.ll_gym_detail)
    LinearLayout llGymDetail;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    @BindView(R.id.tv_class_time)
    TextView tvClassTime;
    @BindView(R.id.tv_class_coach)
    TextView tvClassCoach;
    @BindView(R.id.tv_class_desc)
    TextView tvClassDesc;
    @BindView(R.id.tv_book)
    TextView tvBook;
    @BindView(R.id.wv_date)
    CustomerWheelView wvDate;
    @BindView(R.id.wv_time)
    CustomerWheelView wvTime;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.ll_quota)
    LinearLayout llQuota;

    /**
     * A new GeocodeSearch is built on each location fix, and this activity is set as its listener.
     */
    private GeocodeSearch geocodeSearch;
    /**
     * Holds the string resource location_elapsed_all until reverse geocoding replaces it with the
     * device's city; the first course query is sent with it.
     */
    private String city;
    /**
     * Boxed so it stays null until onLocation runs; the course queries pass it as is, together
     * with latitude.
     */
    private Double longitude;
    private Double latitude;

    private String gymName;
    private long gymId;
    private String distanceShow;

    /**
     * Rebuilt from courseEntity on every course response: the unique, sorted dates and the times
     * for the chosen date.
     */
    private List<String> reserveDates;
    private List<String> reserveTimes;
    /**
     * Track the current date and time wheel choices; reserveTime is also overwritten from the
     * quota's class time in onQueryQuota.
     */
    private String reserveDate;
    private String reserveTime;

    /**
     * Chooses how finishActivity leaves: return a result to the caller, or open the booking
     * history.
     */
    private boolean needBack = false;

    private CoursePresenter presenter;

    private String userSubjectUuid;

    private String orderUuid;

    private String selectedCity;
    /**
     * Zero means no class matches the wheel choices; the book button refuses to go on while it is
     * zero.
     */
    private long classesId; // selected class's id
    /**
     * Set while the city dialog's wheel scrolls, and applied to selectedCity only when the
     * dialog's OK button is pressed.
     */
    private String pendingCity;

    /**
     * One request object, filled again by buildPayRequest before each send.
     */
    private PayReq payReq;
    /**
     * Counts order-status checks since the last payment event; the event handler resets it to 0
     * and retryCheckOrder adds one per check.
     */
    private int checkCount;

    private BookCourseEntity courseEntity;
    /**
     * Cleared before each quota query and set only by a complete quota response, so a null here
     * blocks booking.
     */
    private ResponseBookCourseQuotaEntity quota;

    /**
     * True books a new class; false changes the class given by the user_classes_id and
     * old_classes_id extras.
     */
    private boolean isBook = true;
    /**
     * Filled from old_classes in change mode and sent to RemindDialog so it can show the booking
     * being replaced.
     */
    private String oldGymName;
    private String oldClassesTime;
    private String oldClassesId;
    private List<String> cityList;
    private String userClassesId;
    /**
     * Starts as a copy of user_classes_id and is sent as the current class in every change-mode
     * call.
     */
    private String currentClassesId;

    private final IWXAPI wxApi;

    /**
     * Builds the WeChat API handle from the application context with a null app id, before any
     * view exists.
     */
    public BookCourseActivity() {
        wxApi = WXAPIFactory.createWXAPI(KKApplication.getApp(), null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_course;
    }

    /**
     * With needBack set it returns RESULT_OK with result 1 and dispatches event code 37; otherwise
     * it opens CourseBookingHistory with the subject and order uuids. Both paths then finish this
     * screen.
     */
    private void finishActivity() {
        if (needBack) {
            Intent intent = new Intent();
            intent.putExtra("result", 1);
            setResult(RESULT_OK, intent);
            EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(37));
        } else {
            Intent intent = new Intent(BookCourseActivity.this, CourseBookHistoryActivity.class);
            intent.putExtra("user_subject_uuid", userSubjectUuid);
            intent.putExtra("order_uuid", orderUuid);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Applies a gym chosen elsewhere (event code 9): it stores the name and id, shows the
     * distance, and asks for that gym's courses in the current mode. A gym id of 0 updates the
     * labels but sends no query.
     */
    private void setGymDetail(GymsEntity entity) {
        if (entity == null) return;
        if (!TextUtils.isEmpty(entity.name)) {
            gymName = entity.name;
        } else {
            gymName = "";
        }

        if (!TextUtils.isEmpty(entity.distance_show)) {
            tvDistance.setText(entity.distance_show);
        } else {
            tvDistance.setText("");
        }

        gymId = entity.id;

        if (gymId != 0) {
            if (isBook) {
                presenter.queryCourse(userSubjectUuid, selectedCity, gymId, latitude, longitude);
            } else {
                presenter.queryAdjustCourse(currentClassesId, userSubjectUuid, selectedCity, gymId, latitude, longitude);
            }
        }
        tvAddress.setText(gymName);
        LogUtils.e(":::::====:::::" + gymId);
    }

    /**
     * Handles the four tappable views wired up in findViews.
     */
    private KKClickListener clickListener = new KKClickListener() {
        @Override protected void onKKClick(View v) {
            switch (v.getId()) {
                case R.id.ll_city:
                    // The city picker opens only when the last course response listed at least one
                    // city, and it preselects selectedCity.
                    if (courseEntity != null && courseEntity.city_list != null && courseEntity.city_list.size() > 0) {
                        cityList = courseEntity.city_list;
                        showWheelDialog(102, cityList, selectedCity);
                    }
                    break;
                case R.id.ll_gym_detail:
                    if (gymId != 0) {
                        GymDetailActivity.startGymDetailActivity(BookCourseActivity.this, String.valueOf(gymId));
                    } else {
                        ToastUtil.showToast(getString(R.string.select_gym));
                    }
                    break;
                case R.id.tv_book:
                    // Resolves classesId from the wheels again first, so the check below sees the
                    // current choice, not the one from the last callback.
                    updateSelectedClassesId();
                    // All three are needed: a subject, a matched class and a complete quota
                    // response, because quota.need_pay decides the next step after confirming.
                    if (!TextUtils.isEmpty(userSubjectUuid) && classesId != 0 && quota != null) {
                        // start remind dialog
                        Intent intent = new Intent(BookCourseActivity.this, RemindDialog.class);
                        if (!isBook) {
                            intent.putExtra("old_gym", oldGymName);

                            // Inside this branch isBook is false, so the old class time is what
                            // gets sent.
                            intent.putExtra("old_time", isBook ? reserveTime : oldClassesTime);
                        }

                        intent.putExtra("need_pay", quota.need_pay);
                        intent.putExtra("show_msg", quota.show_msg);
                        intent.putExtra("type", isBook ? "book_remind" : "book_change");
                        intent.putExtra("book_gym", gymName);
                        // Date and time go in as one extra, joined by a newline.
                        intent.putExtra("book_date", reserveDate + "\n" + reserveTime);
                        // The answer comes back in onActivityResult under request code 256.
                        startActivityForResult(intent, 256);
                    } else {
                        ToastUtil.showToast(getString(R.string.no_selected_classes));
                    }
                    break;
                case R.id.ll_address:
                    if (courseEntity != null && courseEntity.gyms != null && courseEntity.gyms.size() > 0) {
                        // Opens the gym list from the last course response; the chosen gym comes
                        // back through event code 9.
                        RecommendGymsActivity.startRecommendGymsActivity(BookCourseActivity.this, courseEntity.gyms, true);
                    }
                    break;
            }
        }
    };

    @Override
    protected void findViews() {
        super.findViews();
        rlParent = (RelativeLayout) findViewById(R.id.rl_parent);
        llGymDetail.setOnClickListener(clickListener);
        llCity.setOnClickListener(clickListener);
        llAddress.setOnClickListener(clickListener);
        tvBook.setOnClickListener(clickListener);
    }

    /**
     * Starts a new booking; without order_uuid the history screen later opened by finishActivity
     * gets a null order uuid.
     */
    public static void startBookCourseActivity(Activity activity, String userSubjectUuid, boolean isNeedBack) {
        Intent intent = new Intent(activity, BookCourseActivity.class);
        intent.putExtra("user_subject_uuid", userSubjectUuid);
        intent.putExtra("is_need_back", isNeedBack);
        activity.startActivity(intent);
    }

    /**
     * Same as above but also carries order_uuid, which finishActivity passes on to the history
     * screen.
     */
    public static void startBookCourseActivity(Activity activity, String userSubjectUuid, String orderUuid, boolean isNeedBack) {
        Intent intent = new Intent(activity, BookCourseActivity.class);
        intent.putExtra("user_subject_uuid", userSubjectUuid);
        intent.putExtra("order_uuid", orderUuid);
        intent.putExtra("is_need_back", isNeedBack);
        activity.startActivity(intent);
    }

    /**
     * Passing isBook as false opens change mode; userClassesId becomes currentClassesId and
     * oldClassesId goes into the quota and change calls.
     */
    public static void startBookCourseActivity(Activity activity, String userSubjectUuid,
                                               String userClassesId, String oldClassesId,
                                               boolean isNeedBack, boolean isBook) {

        Intent intent = new Intent(activity, BookCourseActivity.class);
        intent.putExtra("user_subject_uuid", userSubjectUuid);
        intent.putExtra("user_classes_id", userClassesId);
        intent.putExtra("old_classes_id", oldClassesId);
        intent.putExtra("is_need_back", isNeedBack);
        intent.putExtra("is_book", isBook);
        activity.startActivity(intent);
    }

    private PermissionHelper locationPermission;
    /**
     * 定位
     */
    private void startLocation() {
        // The permission helper is created lazily and kept for later requests.
        if (locationPermission == null) {
            locationPermission = new PermissionHelper(this);
        }
        // If permission is granted, location starts and a loading dialog shows until
        // onLocationError or onRegeocodeSearched closes it. If it is refused, onLocationError(0)
        // runs, so courses are still queried with the default city.
        locationPermission.requestLocation().launcher(new PermissionCallback() {
            @Override
            public void launch(boolean isAllGranted) {
                if (isAllGranted) {
                    LocationManager2.getLocation().onStartLocation(BookCourseActivity.this);
                    LoadingDialogUtils.showLoadingDialog(BookCourseActivity.this, getString(R.string.location_ing));
                } else {
                    onLocationError(0);
                }
            }
        });
    }

    @Override
    public void onLocation(LocationInfo locationInfo) {
        // The coordinates are kept for every later course query, including city and gym changes.
        latitude = locationInfo.getGeoLat();
        longitude = locationInfo.getGeoLng();

        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
        // Asks AMap for the address within 200 meters of the fix, in AMap coordinates.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        // Asynchronous; the result arrives in onRegeocodeSearched.
        geocodeSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onLocationError(int errorCode) {
        // Falls back to a query with gym 0 and the default city; latitude and longitude are still
        // whatever they held before, null if no fix ever arrived.
        LoadingDialogUtils.closeLoadingDialog();
        if (isBook) {
            presenter.queryCourse(userSubjectUuid, city, 0, latitude, longitude);
        } else {
            presenter.queryAdjustCourse(currentClassesId, userSubjectUuid, city, 0, latitude, longitude);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // With no launch intent there is no subject to book, so the screen closes at once.
        if (getIntent() == null) {
            ToastUtil.showToast(getResources().getString(R.string.no_subject));
            finish();
        } else {
            payReq = new PayReq();
            city = getString(R.string.location_elapsed_all);
            // mPresenter is the CoursePresenter built in getPresenter, so this cast holds for this
            // class.
            presenter = (CoursePresenter) mPresenter;
            Intent intent = getIntent();
            reserveDates = new ArrayList<>();
            reserveTimes = new ArrayList<>();
            cityList = new ArrayList<>();

            orderUuid = intent.getStringExtra("order_uuid");
            needBack = intent.getBooleanExtra("is_need_back", false);
            userSubjectUuid = intent.getStringExtra("user_subject_uuid");

            userClassesId = intent.getStringExtra("user_classes_id");
            currentClassesId = userClassesId;
            oldClassesId = intent.getStringExtra("old_classes_id");
            // Missing extra defaults to booking mode, the same default getTitleViewConfig uses.
            isBook = getIntent().getBooleanExtra("is_book", true);

            // If any profile value is zero or negative, PersonDataActivity must be completed
            // first; request code 512 then either continues with prepareBooking or closes this
            // screen.
            if (UserProfileStore.getAge() <= 0 || UserProfileStore.getPulseValue() <= 0 || UserProfileStore.getHeightValue() <= 0 || UserProfileStore.getWeightValue() <= 0) {
                startActivityForResult(new Intent(this, PersonDataActivity.class), 512);
            } else {
                prepareBooking();
            }

        }
    }

    /**
     * Runs after the profile is known to be complete. Without a subject uuid it closes; otherwise
     * it starts location. In change mode the main layout stays hidden until onQueryCourseOk
     * confirms the change is available.
     */
    private void prepareBooking() {
        if (TextUtils.isEmpty(userSubjectUuid)) {
            ToastUtil.showToast(getResources().getString(R.string.no_subject));
            finish();
            return;
        }
        startLocation();
        if (isBook) {
            rlParent.setVisibility(View.VISIBLE);
        } else {
            rlParent.setVisibility(View.GONE);
        }
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        // The title follows the same is_book extra as initData: change_class for a change,
        // order_course otherwise.
        return getIntent() != null && !getIntent().getBooleanExtra("is_book", true) ?
                buildDefaultConfig(getString(R.string.change_class)) :
                buildDefaultConfig(getString(R.string.order_course));
    }

    @Override
    protected PageLifecycle getPresenter() {
        // The base class keeps this as mPresenter, which initData casts back.
        return new CoursePresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result matters only for the profile screen; without a completed profile the
        // booking cannot go on.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 256:
                    // Result 1 is a confirmation. Paid quotas create a prepaid order first; free
                    // ones book or change at once, with the button disabled until onBookCourseOk
                    // or onQueryCourseFailed enables it again.
                    if (data != null && data.getIntExtra("result", 0) == 1) {
                        if (quota != null && quota.need_pay) {
                            if (isBook) presenter.getSevenReserveOrder(String.valueOf(classesId), userSubjectUuid);
                            else presenter.getSevenAdjustOrder(String.valueOf(classesId), oldClassesId, currentClassesId, userSubjectUuid);
                        } else {
                            tvBook.setClickable(false);
                            if (isBook) presenter.reserveClass(String.valueOf(classesId), userSubjectUuid);
                            else presenter.adjustCourse(currentClassesId, oldClassesId, String.valueOf(classesId), userSubjectUuid);
                        }
                    }

                    // Result 2 from the dialog closes this screen without booking.
                    if (data != null && data.getIntExtra("result", 0) == 2) {
                        finish();
                    }
                    break;
                case 512:
                    // The profile screen returned OK, so booking setup resumes.
                    prepareBooking();
                    break;
            }
        } else {
            if (requestCode == 512) {
                finish();
            }
        }
    }

    @Override
    public void onBookCourseOk(BookCourseResponseEntity bookResponse) {
        // Enables the button that the direct booking path disabled.
        tvBook.setClickable(true);
        LoadingDialogUtils.closeLoadingDialog();
        if (bookResponse != null) {
            // On success it dispatches event code 55. With alert set it shows the reason in a
            // dialog and finishes 300 ms after it is confirmed; otherwise it shows a toast and
            // finishes at once. On failure it shows the reason and the screen stays open.
            if (bookResponse.submit) {
                EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(55));
                if (bookResponse.alert) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(null, bookResponse.reason, getString(R.string.confirm), null, false, new DialogClickListener() {
                        @Override
                        public void onPostiveClick(DialogInterface dialog, int which) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finishActivity();
                                }
                            }, 300);
                        }
                    });
                    confirmDialog.show(getSupportFragmentManager(), "Dialog");
                } else {
                    ToastUtil.showToast(bookResponse.reason);
                    finishActivity();
                }
            } else {
                ToastUtil.showToast(bookResponse.reason);
            }
        }
    }

    @Override
    public void onQueryCourseOk(BookCourseEntity bookCourseEntity) {
        // In change mode the response also says whether the change is allowed. If not, a
        // book_timeout dialog with the reason, or a toast, appears and the screen closes before
        // any wheel is filled.
        if (!isBook) {
            if (bookCourseEntity.old_classes != null) {
                oldGymName = bookCourseEntity.old_classes.gym_name;
                oldClassesTime = bookCourseEntity.old_classes.classes_time;
            }
            if (!bookCourseEntity.available) {
                if (!TextUtils.isEmpty(bookCourseEntity.reason)) {
                    Intent intent = new Intent(this, RemindDialog.class);
                    intent.putExtra("type", "book_timeout");
                    intent.putExtra("reason", bookCourseEntity.reason);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtil.showToast(getString(R.string.gym_no_course_tips));
                    finish();
                }
                return;
            } else {
                rlParent.setVisibility(View.VISIBLE);
            }
        }

        // Old selections are cleared first so a new city or gym never keeps a class id or dates
        // from the previous response.
        courseEntity = null;

        classesId = 0;
        reserveDates.clear();
        reserveTimes.clear();

        if (bookCourseEntity != null) {
            llAddress.setClickable(true);
            // Shows selectedCity at first, then replaces it with the server's city when one is
            // given, so both the label and later queries follow the server.
            tvCity.setText(selectedCity);
            courseEntity = bookCourseEntity;
            if (!TextUtils.isEmpty(courseEntity.city)) {
                tvCity.setText(courseEntity.city);
                selectedCity = courseEntity.city;
            }
            // Order matters: the gym comes first, then the dates (which also fill the times and
            // reset both wheels), then the class id matching those wheels, and last the quota for
            // that class.
            applyRecommendGym(courseEntity);
            populateDates();
            updateSelectedClassesId();
            queryClassesQuota();
        } else {
            // A null response clears the gym labels and both wheels and disables the gym list.
            ToastUtil.showToast(getString(R.string.gym_no_course_tips));
            llAddress.setClickable(false);
            tvAddress.setText("");
            tvDistance.setText("");
            wvDate.setItems(null);
            wvTime.setItems(null);
        }
    }

    @Override
    public void onQueryCourseFailed(String errorStr) {
        tvBook.setClickable(true);
        LoadingDialogUtils.closeLoadingDialog();
        ToastUtil.showToast(errorStr);

        llAddress.setClickable(false);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        LoadingDialogUtils.closeLoadingDialog();

        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {

                if (!TextUtils.isEmpty(result.getRegeocodeAddress().getCity())) {
                    city = result.getRegeocodeAddress().getCity();
                } else {
                    city = result.getRegeocodeAddress().getProvince();
                }
                city = CityNameUtils.getRealCity(city);

                LogUtils.e("onRegeocodeSearched() result-->> " + "Enter" + city + "====");
            }
        }

        if (isBook) {
            presenter.queryCourse(userSubjectUuid, city, 0, latitude, longitude);
        } else {
            presenter.queryAdjustCourse(currentClassesId, userSubjectUuid, city, 0, latitude, longitude);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onSevenReserveOrderOk(ResponsePrePayEntity prePayEntity) {
        LogUtils.e("onSevenReserveOrderOk-----" + prePayEntity.prepay_id);
        handlePrePay(prePayEntity);
    }

    @Override
    public void onSevenAdjustOrderOk(ResponsePrePayEntity prePayEntity) {
        LogUtils.e("onSevenAdjustOrderOk-----" + prePayEntity.prepay_id);
        handlePrePay(prePayEntity);
    }

    /**
     * If the order was refused it shows the server's reason or a fixed fallback text. Otherwise it
     * stores the order uuid in GymConfig.cityName, where retryCheckOrder reads it, sets
     * GymConfig.cityIndex to 41, signs the request and hands it to WeChat.
     */
    private void handlePrePay(ResponsePrePayEntity prePayEntity) {
        if (!prePayEntity.submit) {
            if (!TextUtils.isEmpty(prePayEntity.reason)) {
                ToastUtil.showToast(prePayEntity.reason);
            } else {
                ToastUtil.showToast("获取订单失败");
            }
        } else {
            GymConfig.cityName = prePayEntity.order_uuid;
            GymConfig.cityIndex = 41;
            buildPayRequest(prePayEntity);
            wxApi.sendReq(payReq);
        }
    }

    @Override
    public void onQueryQuota(ResponseBookCourseQuotaEntity quota) {
        if (quota != null && !TextUtils.isEmpty(quota.gym_name)
                && !TextUtils.isEmpty(quota.classes_time)
                && !TextUtils.isEmpty(quota.text)) {
            this.quota = quota;
            llQuota.setVisibility(View.VISIBLE);
            tvClassName.setText(quota.gym_name);

            // Takes from two characters before the first colon up to, but not including, the last
            // character. Example: "Tue 19:30~20:30)" has its first colon at 6, so substring(4, 15)
            // gives "19:30~20:30". A colon at index 0, or no colon, leaves reserveTime as it was.
            if (quota.classes_time.indexOf(":") != 0 && quota.classes_time.indexOf(":") != -1) {
                reserveTime = quota.classes_time.substring(Math.max(0, quota.classes_time.indexOf(":") - 2),
                        quota.classes_time.length() - 1);
            }
            tvClassTime.setText(quota.classes_time);
            // The coach line shows only when the response has coach text.
            if (quota.coach_text != null) {
                tvClassCoach.setText(quota.coach_text);
                tvClassCoach.setVisibility(View.VISIBLE);
            } else {
                tvClassCoach.setVisibility(View.GONE);
            }
            tvClassDesc.setText(quota.text);
        } else {
            llQuota.setVisibility(View.GONE);
        }
    }

    /**
     * With no match the id is sent as "0"; the last argument is true in change mode.
     */
    private void queryClassesQuota() {
        quota = null;
        presenter.queryClassesQuota(String.valueOf(classesId), userSubjectUuid, oldClassesId, !isBook);
    }

    /**
     * Takes the first class whose date and time equal the two wheel choices. If none matches,
     * classesId keeps its previous value, which onQueryCourseOk has reset to 0.
     */
    private void updateSelectedClassesId() {
        if (courseEntity != null && courseEntity.classes != null && courseEntity.classes.size() > 0) {
            for (BookClassesEntity entity : courseEntity.classes) {
                if (entity.reserve_date.equals(wvDate.getSeletedItem()) && entity.reserve_time.equals(wvTime.getSeletedItem())) {
                    classesId = entity.classes_id;
                    break;
                }
            }
        }
    }

    /**
     * Collects each non-empty date once, sorts them as strings and selects the first. It calls
     * populateTimes even when there is no course entity; that method returns at once in that case.
     */
    private void populateDates() {
        if (courseEntity != null) {
            if (courseEntity.classes != null && courseEntity.classes.size() > 0) {
                for (BookClassesEntity entity : courseEntity.classes) {
                    if (!TextUtils.isEmpty(entity.reserve_date) && !reserveDates.contains(entity.reserve_date)) {
                        reserveDates.add(entity.reserve_date);
                    }
                }
            }

            Collections.sort(reserveDates);

            if (reserveDates.size() > 0) {
                reserveDate = reserveDates.get(0);
            }
            // Type 101 marks the date wheel for the selection listener in setupWheelView.
            setupWheelView(wvDate, 101, reserveDates, reserveDate);
        }
        // update times
        populateTimes();
    }

    /**
     * Lists each non-empty time of reserveDate once, sorted as strings, and selects the first.
     * With no times, reserveTime keeps its earlier value while the wheel is emptied.
     */
    private void populateTimes() {
        if(courseEntity == null) {
            return;
        }
        reserveTimes.clear();
        if (courseEntity.classes != null && courseEntity.classes.size() > 0) {
            for (BookClassesEntity entity : courseEntity.classes) {
                if (reserveDate.equals(entity.reserve_date) &&
                        !TextUtils.isEmpty(entity.reserve_time) && !reserveTimes.contains(entity.reserve_time)) {
                    reserveTimes.add(entity.reserve_time);
                }
            }
        }

        Collections.sort(reserveTimes);

        if (reserveTimes.size() > 0) {
            reserveTime = reserveTimes.get(0);
        }
        // Type 100 marks the time wheel.
        setupWheelView(wvTime, 100, reserveTimes, reserveTime);
    }

    /**
     * Runs only when a recommended gym id is set and gyms are listed. gymId is set even if no
     * listed gym has that id; the labels change only on a match.
     */
    private void applyRecommendGym(BookCourseEntity entity) {
        if (entity.recommend_gym_id == 0 || entity.gyms == null || entity.gyms.size() <= 0) return;
        gymId = entity.recommend_gym_id;
        for (GymsEntity gym : entity.gyms) {
            if (entity.recommend_gym_id == gym.id) {
                gymName = gym.name;
                distanceShow = gym.distance_show;
                tvAddress.setText(gymName);
                tvDistance.setText(distanceShow);
                break;
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the location callback so no fix reaches this activity after it is destroyed.
        LocationManager2.getLocation().removeILocationCallback();
    }

    /**
     * Builds a one-wheel picker; only the city picker (type 102) uses it, so the title is always
     * select_city.
     */
    private void showWheelDialog(final int type, List<String> items, String defaultData) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        CustomerWheelView wheelView = new CustomerWheelView(this);
        wheelView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setTitle(getString(R.string.select_city));
        setupWheelView(wheelView, type, items, defaultData);
        LinearLayout layout = new LinearLayout(this);
        layout.setGravity(Gravity.CENTER);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(wheelView);
        dialog.setView(layout);
        dialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Acts only on a changed city. It resets the gym label to the select_gym prompt,
                // hides the quota, zeroes gymId and queries the new city with no gym.
                if (pendingCity != null && !pendingCity.equals(selectedCity)) {
                    selectedCity = pendingCity;
                    tvAddress.setText(getString(R.string.select_gym));
                    llQuota.setVisibility(View.GONE);
                    tvDistance.setText("");
                    gymId = 0;
                    if (isBook) {
                        presenter.queryCourse(userSubjectUuid, selectedCity, 0, latitude, longitude);
                    } else {
                        presenter.queryAdjustCourse(currentClassesId, userSubjectUuid, selectedCity, 0, latitude, longitude);
                    }
                }
                // Cleared on OK so the next dialog does not reuse a stale choice.
                pendingCity = null;
            }
        });
        dialog.setNegativeButton(android.R.string.cancel, null);

        dialog.create().show();
    }

    /**
     * Type codes: 100 time wheel, 101 date wheel, 102 city picker. They decide what a selection
     * updates.
     */
    private void setupWheelView(CustomerWheelView wheelView, final int type,
                                List<String> the_cities, String defaultData) {
        wheelView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Keeps the parent from taking over the drag so the wheel can scroll inside
                // scrolling layouts or dialogs.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        // Index of defaultData in the list, or 0 if it is absent; only the city picker uses it,
        // while date and time wheels select index 0, the first item after sorting.
        int offset = 0;
        if (the_cities != null && the_cities.size() > 0) {
            for (int i = 0, size = the_cities.size(); i < size; i++) {
                if (the_cities.get(i).equals(defaultData)) {
                    offset = i;
                    break;
                }
            }
        }
        wheelView.setItems(the_cities);
        // A new date rebuilds the times, a new time updates reserveTime, and a city choice is held
        // in pendingCity. Each selection, the city picker's too, resolves the class id again and
        // asks for a new quota.
        wheelView.setOnWheelViewListener(new CustomerWheelView.OnWheelSelectListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                if (type == 101 && item != reserveDate) {
                    reserveDate = item;
                    populateTimes();
                }
                if (type == 100 && item != reserveTime) {
                    reserveTime = item;
                }
                if (type == 102) {
                    pendingCity = item;
                }
                updateSelectedClassesId();
                queryClassesQuota();
            }
        });
        wheelView.setOffset(1);
        if (type == 102) {
            wheelView.setSeletion(offset);
        } else {
            wheelView.setSeletion(0);
        }

    }

    @Override
    public void onShowDialogLoading(String message) {
        // Falls back to the generic loading text when no message is given.
        LoadingDialogUtils.showLoadingDialog(BookCourseActivity.this, TextUtils.isEmpty(message) ? getString(R.string.loading) : message);
    }

    @Override
    public void onEventMain(EventBus.EventMessage eventMessage) {
        super.onEventMain(eventMessage);
        switch (eventMessage.code) {
            case 56:
                LogUtils.e("-------------------------微信支付成功，验证");
                onShowDialogLoading("支付成功，正在查询订单信息~");
                // Each event makes a new Timer; its task, including the presenter call, runs on
                // that Timer's thread.
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        LogUtils.e("-----------------------去查询");
                        checkCount = 0;
                        retryCheckOrder();
                    }
                }, 5000);
                break;
            case 9:
                llQuota.setVisibility(View.GONE);
                GymsEntity gymsEntity = (GymsEntity) eventMessage.data;
                setGymDetail(gymsEntity);
                break;
            case 8:
                finish();
                break;
        }
    }

    /**
     * Fills the request from the prepay response, with a nonce made from the digest of a random
     * number from 0 to 9999 and a timestamp in seconds. Then it signs the six fields.
     */
    private void buildPayRequest(ResponsePrePayEntity prePayEntity) {
        payReq.appId = "YOUR_WX_APP_ID";
        payReq.partnerId = "YOUR_WX_PARTNER_ID";
        payReq.prepayId = prePayEntity.prepay_id;
        payReq.packageValue = "Sign=WXPay";
        Random random = new Random();
        payReq.nonceStr = CryptoUtil.getMessageDigest(String.valueOf(random.nextInt(10000)).getBytes());
        // Milliseconds divided by 1000: 1700000000123 becomes "1700000000".
        payReq.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);

        // Insertion order is kept, and the keys are already in alphabetical order, which the
        // joined string relies on.
        Map<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("appid", payReq.appId);
        paramsMap.put("noncestr", payReq.nonceStr);
        paramsMap.put("package", payReq.packageValue);
        paramsMap.put("partnerid", payReq.partnerId);
        paramsMap.put("prepayid", payReq.prepayId);
        paramsMap.put("timestamp", payReq.timeStamp);

        // Produces "appid=A&noncestr=N&package=P&partnerid=Q&prepayid=R&timestamp=T&", then "key="
        // and the response's api_key are added. The upper-cased digest of that string becomes the
        // signature.
        StringBuilder params = new StringBuilder();
        for (Map.Entry<String, String> entry: paramsMap.entrySet()) {
            System.out.println("key= "+ entry.getKey() + " and value= " + entry.getValue());
            params.append(entry.getKey());
            params.append('=');
            params.append(entry.getValue());
            params.append('&');
        }
        params.append("key=");
        params.append(prePayEntity.api_key);
        payReq.sign = CryptoUtil.getMessageDigest(params.toString().getBytes()).toUpperCase();
    }

    /**
     * Each check counts toward the limit in checkSevenOrderFailed and uses the order uuid stored
     * in GymConfig.cityName by handlePrePay.
     */
    private void retryCheckOrder() {
        checkCount++;
        presenter.checkSevenOrder(GymConfig.cityName);
    }

    @Override
    public void checkSevenOrderOk(ResponseCheckSevenOrderEntity cheEntity) {
        if (cheEntity.payed) {
            EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(55));
            if (cheEntity.alert) {
                ConfirmDialog confirmDialog = new ConfirmDialog(null, cheEntity.reason, getString(R.string.confirm), null, false, new DialogClickListener() {
                    @Override
                    public void onPostiveClick(DialogInterface dialog, int which) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finishActivity();
                            }
                        }, 300);
                    }
                });
                confirmDialog.show(getSupportFragmentManager(), "Dialog");
            } else {
                ToastUtil.showToast(cheEntity.reason);
                finishActivity();
            }
        } else {
            checkSevenOrderFailed("");
        }
    }

    @Override
    public void checkSevenOrderFailed(String errorReason) {
        ConfirmDialog confirmDialog = new ConfirmDialog(null, "订单查询失败！", "重新查询", null, false, new DialogClickListener() {
            @Override
            public void onPostiveClick(DialogInterface dialog, int which) {
                if (checkCount > 2) {
                    ResponseCheckSevenOrderEntity cheE = new ResponseCheckSevenOrderEntity();
                    cheE.payed = true;
                    checkSevenOrderOk(cheE);
                } else {
                    onShowDialogLoading("支付成功，正在查询订单信息~");
                    retryCheckOrder();
                }
            }
        });
        confirmDialog.show(getSupportFragmentManager(), "Dialog");
    }
}
