/*
 * Activity that books a class at a gym, or moves an already booked class to another one. It first
 * settles on a city, either from the intent or from a location fix, and asks the presenter for the
 * city list and for that city's gyms with a strip of dates. For the chosen date it shows the
 * classes held in classVoMap. Picking a class loads its details into a confirm dialog, and the
 * dialog's action books, adjusts, or opens a WeChat prepay order whose result is checked after a
 * payment event arrives. The shared fields selectedDateIndex, dateList and classVoMap tie the date
 * strip to the class list, and operationType tells finishActivity which result screen to open.
 */
package com.kk.user.presentation.fight.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kk.tool.util.CryptoUtil;
import com.kk.tool.util.LogUtils;
import com.kk.tool.util.ToastUtil;
import com.kk.user.KKApplication;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.callback.DialogClickListener;
import com.kk.user.event.EventBus;
import com.kk.user.location.LocationCallback;
import com.kk.user.location.LocationInfo;
import com.kk.user.location.LocationManager2;
import com.kk.user.entity.fight.FightMakeAnPEntity;
import com.kk.user.entity.fight.ResponseCourseSeniority;
import com.kk.user.entity.fight.ResponseGymListNewEntity;
import com.kk.user.course.gymconfig.GymConfig;
import com.kk.user.fight.adapter.DateAdapter;
import com.kk.user.fight.adapter.FightClassAdapter;
import com.kk.user.fight.presenter.FightAppointmentPresenter;
import com.kk.user.presentation.course.offline.model.GymsEntity;
import com.kk.user.presentation.course.offline.model.ResponseCheckSevenOrderEntity;
import com.kk.user.presentation.course.offline.model.ResponseMakeAnAppointmentFightCity;
import com.kk.user.presentation.course.offline.model.ResponsePrePayEntity;
import com.kk.user.presentation.course.offline.view.RecommendGymsActivity;
import com.kk.user.presentation.course.privately.model.NumberPickerEntity;
import com.kk.user.presentation.me.model.BookCourseResponseEntity;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.ConfirmDialog;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.NumBerPickerDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import rxkotlin.grace.permission.PermissionHelper;
import rxkotlin.grace.permission.callback.PermissionCallback;

/**
 * 预约拳馆课程
 */
public class MakeAnAppointmentWithFightClass extends BaseTitleActivity implements DateAdapter.DateSelectListener,
        FightAppointmentPresenter.FightAppointmentView, FightClassAdapter.ClassSelectListener,
        FightChangingCourseDialog.ChangingCourseListener, LocationCallback {

    @BindView(R.id.fight_city_select)
    LinearLayout fightCitySelect;
    @BindView(R.id.fight_city_title)
    TextView fightCityTitle;
    /**
     * Container for the date strip; its height is used to place the courseDatePickers overlay
     * vertically.
     */
    @BindView(R.id.m_city_select)
    LinearLayout mCitySelect;
    /**
     * Despite its name, this list shows date items through a DateAdapter, laid out seven per row.
     */
    @BindView(R.id.m_city_recycler_view)
    RecyclerView mCityRecyclerView;
    /**
     * Overlay moved on top of the selected date cell by positions(), showing that date's two title
     * lines.
     */
    @BindView(R.id.courseDatePickers)
    CourseDatePickers courseDatePickers;
    @BindView(R.id.m_course_recycler_view)
    RecyclerView mCourseRecyclerView;
    /**
     * Prompt panel, shown when no gym is chosen (gym title "请选择") and the date has no classes.
     */
    @BindView(R.id.defult_relative_layout)
    LinearLayout defultRelativeLayout;
    /**
     * Shown when a gym is chosen but the selected date has no entry in classVoMap.
     */
    @BindView(R.id.no_course_relative_layout)
    LinearLayout noCourseRelativeLayout;
    @BindView(R.id.fight_course_btn)
    Button fightCourseBtn;
    @BindView(R.id.fight_course_select)
    LinearLayout fightCourseSelect;
    @BindView(R.id.fight_course_title)
    TextView fightCourseTitle;
    // 申请定位权限
    private PermissionHelper permissionRequester;
    /**
     * DateAdapter over the date items; a date selection calls back into positions() through
     * DateSelectListener.
     */
    private DateAdapter cityAdapter;
    private FightAppointmentPresenter presenter;
    private LocationInfo locationInfo;
    private String subjectShowId;
    private String userSubjectUuid;
    /**
     * Overlay width in pixels (46dp), used to centre the overlay on a date cell; at density 3.0 it
     * is (int)(138 + 0.5) = 138.
     */
    private int cityItemWidth;
    //选择的课程id
    private String courseId;
    /**
     * Class list adapter; a class selection arrives in coursePosiztion().
     */
    private FightClassAdapter courseAdapter;
    private String oldClassId;
    private String userClassesId;
    private boolean isAdjust; //是否是调整课程
    /**
     * Created once in initData and reused for every class selection.
     */
    private FightChangingCourseDialog changingCourseDialog;
    private String gymId;
    private String city;
    private String gymName;
    private List<GymsEntity> gyms;
    private List<ResponseGymListNewEntity.DateVoListBean> dateList;
    /**
     * Classes keyed by the date string of a date item; positions() looks up the selected date's
     * list here.
     */
    public Hashtable<String, List<FightMakeAnPEntity.ClassVoMap>> classVoMap;
    private ResponseMakeAnAppointmentFightCity cityResponse;
    private String courseName; // 课程名称
    /**
     * The WeChat API object is created when the activity is constructed, before onCreate runs.
     */
    private final IWXAPI wxApi = WXAPIFactory.createWXAPI(KKApplication.getApp(), null);
    /**
     * Created once in initData and overwritten field by field by buildPayRequest for each payment.
     */
    private PayReq payReq;
    /**
     * Counts order-status queries; reset to 0 when the delayed post-payment query runs and
     * incremented by retryCheckSevenOrder.
     */
    private int sevenOrderRetryCount;
    /**
     * Runs the delayed order query after a payment event; its pending work is removed in
     * onDestroy.
     */
    private final Handler orderCheckHandler = new Handler();
    //0预约、1调整
    public int operationType = 0;

    /**
     * 跳转到预约拳馆课程页面
     *
     * @param context         上下文对从
     * @param subjectShowId   课程id
     * @param userSubjectUuid 概念id
     * @param oldClassId      原课程id
     * @param gymId           拳馆id
     * @param gymName         拳馆名称
     * @param city            拳馆城市
     */
    public static void startActivity(Activity context, String subjectShowId, String userSubjectUuid, String oldClassId, String userClassesId,
                                     String gymId, String gymName, String city, boolean isAdjust) {
        // Passes the city extra, so initData skips location and loads that city's gyms and classes
        // directly.
        Intent intent = new Intent(context, MakeAnAppointmentWithFightClass.class);
        intent.putExtra("subject_show_id", subjectShowId);
        intent.putExtra("user_subject_uuid", userSubjectUuid);
        intent.putExtra("old_class_id", oldClassId);
        intent.putExtra("user_classes_id", userClassesId);
        intent.putExtra("gym_id", gymId);
        intent.putExtra("gym_name", gymName);
        intent.putExtra("city", city);
        intent.putExtra("is_adjust", isAdjust);
        context.startActivity(intent);
    }

    /**
     * 跳转到预约拳馆课程页面
     *
     * @param context         上下文对从
     * @param subjectShowId   课程id
     * @param userSubjectUuid 概念id
     * @param oldClassId      原课程id
     * @param gymId           拳馆id
     * @param gymName         拳馆名称
     */
    public static void startActivity(Activity context, String subjectShowId, String userSubjectUuid, String oldClassId, String userClassesId,
                                     String gymId, String gymName, boolean isAdjust) {
        // Leaves the city extra unset, so initData starts location to choose the city.
        Intent intent = new Intent(context, MakeAnAppointmentWithFightClass.class);
        intent.putExtra("subject_show_id", subjectShowId);
        intent.putExtra("user_subject_uuid", userSubjectUuid);
        intent.putExtra("old_class_id", oldClassId);
        intent.putExtra("user_classes_id", userClassesId);
        intent.putExtra("gym_id", gymId);
        intent.putExtra("gym_name", gymName);
        intent.putExtra("is_adjust", isAdjust);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_make_an_appointment_with_fight_class;
    }

    @Override
    protected PageLifecycle getPresenter() {
        return new FightAppointmentPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        // Without extras the screen cannot load anything, so it shows an error toast and closes.
        if (intent == null) {
            ToastUtil.showToast(getString(R.string.params_no_found_error));
            finish();
            return;
        }
        payReq = new PayReq();
        // The cast relies on getPresenter returning a FightAppointmentPresenter, which becomes
        // mPresenter.
        presenter = (FightAppointmentPresenter) mPresenter;
        presenter.setOnFightPresenterListener(this);
        //课程id
        subjectShowId = intent.getStringExtra("subject_show_id");
        userSubjectUuid = intent.getStringExtra("user_subject_uuid");
        oldClassId = intent.getStringExtra("old_class_id");
        //用户预约课程顶顶id
        userClassesId = intent.getStringExtra("user_classes_id");
        //拳馆id
        gymId = intent.getStringExtra("gym_id");
        city = intent.getStringExtra("city");
        //拳馆名称
        gymName = intent.getStringExtra("gym_name");
        userClassesId = intent.getStringExtra("user_classes_id");
        // When the extra is missing it defaults to false, which means a new booking rather than an
        // adjustment.
        isAdjust = intent.getBooleanExtra("is_adjust", false);
        if (isAdjust) {
            mToolbar.setToolbarTitle("调整课程");
        }
        changingCourseDialog = new FightChangingCourseDialog(this);
        changingCourseDialog.setOnClickListener(this);
        //如果没有给当前城市进行定位
        if (TextUtils.isEmpty(city)) {
            //开始定位
            startLocation();
        } else {
            fightCityTitle.setText(city);
            // Marks that the class list below is loaded alongside the gym list, so the first
            // onGymList keeps that class data instead of clearing it.
            cityPreset = true;
            // 获取城市
            presenter.getMakeAnAppointmentFightCity(subjectShowId);
            // 获取课程列表
            presenter.getMakeAnAppointmentFightClassesList("null", gymId, subjectShowId, userSubjectUuid);
            fightCourseTitle.setText(gymName);
        }
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        // The helper is created lazily and reused if location is requested again.
        if (permissionRequester == null) {
            permissionRequester = new PermissionHelper(this);
        }
        permissionRequester.requestLocation().launcher(new PermissionCallback() {
            @Override
            public void launch(boolean isGranted) {
                if (isGranted) {
                    // The loading dialog stays up while the location request runs; onLocation or
                    // onLocationError follows.
                    LoadingDialogUtils.showLoadingDialog(MakeAnAppointmentWithFightClass.this, getString(R.string.text_positioning));
                    LocationManager2.getLocation().onStartLocation(MakeAnAppointmentWithFightClass.this); // 启动定位
                } else {
                    // A denied permission goes the same way as a failed fix: the city list still
                    // loads and onFightCitys falls back to a default city.
                    onLocationError(0);
                }
            }
        });
    }

    @Override
    protected void findViews() {
        cityItemWidth = dp2px(this, 46);
        // Seven columns, so the dates fill rows of seven cells; positions() assumes cells of equal
        // width.
        LinearLayoutManager linearLayout = new GridLayoutManager(this, 7);
        mCityRecyclerView.setLayoutManager(linearLayout);
        cityAdapter = new DateAdapter(new ArrayList<ResponseGymListNewEntity.DateVoListBean>());
        cityAdapter.setOnFightCityListener(this);
        mCityRecyclerView.setAdapter(cityAdapter);
        courseAdapter = new FightClassAdapter(new ArrayList<>());
        mCourseRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        courseAdapter.setOnItemClickListener(this);
        mCourseRecyclerView.setAdapter(courseAdapter);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig("预约课程");
    }

    private int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 46dp at density 2.625 gives 120.75 + 0.5, which
        // casts to 121.
        return (int) (dp * scale + 0.5F);
    }

    @Override
    public void onLocation(LocationInfo info) {
        // The fix is kept for onFightCitys, which matches its city name against the server list
        // and takes its coordinates.
        locationInfo = info;
        presenter.getMakeAnAppointmentFightCity(subjectShowId);
    }

    @Override
    public void onLocationError(int errorCode) {
        // The fix is not needed to carry on; without locationInfo, onFightCitys uses a fallback
        // city and zero coordinates.
        presenter.getMakeAnAppointmentFightCity(subjectShowId);
    }

    @Override
    public void onFightCitys(ResponseMakeAnAppointmentFightCity cities) {
        // The response is kept so showCityDialog can offer its city_list.
        cityResponse = cities;
        String location = "北京";
        String city;
        //如果当前城市为空
        if (TextUtils.isEmpty(this.city)) {
            city = location;
            if (locationInfo != null) {
                boolean isContent = false;
                for (String s : cities.city_list) {
                    // Prefix match, e.g. located "上海市" with listed "上海" gives "上海" and copies the
                    // fix's coordinates. If several match, the last one wins.
                    if (locationInfo.getCity().startsWith(s)) {
                        isContent = true;
                        geoLat = locationInfo.getGeoLat();
                        geoLng = locationInfo.getGeoLng();
                        city = s;
                    }
                }
                if (!isContent && cities.city_list.size() > 0) {
                    city = cities.city_list.get(0);
                }
            }
        } else {
            city = this.city;
        }
        // Drops the "市" suffix and anything after it, e.g. "杭州市" becomes "杭州"; names without "市"
        // pass unchanged.
        String cityName = city.contains("市") ? city.split("市")[0] : city;
        this.fightCityTitle.setText(cityName);
        // Preselects this city in the picker, so the dialog opens on the current city.
        pickerEntity.mSelectItem = cityName;
        pickerEntity.mConfirmItem = cityName;
        // geoLat and geoLng stay 0 unless a listed city matched the location fix.
        presenter.getMakeAnAppointmentGymListNew(cityName, subjectShowId, geoLat, geoLng);
    }

    @OnClick({R.id.fight_city_select, R.id.fight_course_select, R.id.fight_course_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fight_city_select:
                showCityDialog();
                break;
            case R.id.fight_course_select:
            case R.id.fight_course_btn:
                // Taps do nothing until onGymList has stored a non-empty gym list.
                if (gyms == null || gyms.size() == 0) {
                    return;
                }
                // A GymsEntity sent back as event type 9 is handled in onEventMain, which updates
                // the title and reloads classes.
                RecommendGymsActivity.startRecommendGymsActivity(this, gyms, true);
                break;
            default:
                break;
        }
    }

    /**
     * Ensures the deferred positions() call runs at most once for each listener that
     * onGlobalLayout registers.
     */
    private boolean positionsApplied = false; // Set once positions() has run after the first layout
    /**
     * The listener still waiting for the next layout pass; it is replaced whenever onGlobalLayout
     * registers a new one.
     */
    private ViewTreeObserver.OnGlobalLayoutListener pendingLayoutListener;

    /**
     * Runs when a date is chosen in DateAdapter and after a gym-list or class-list load. It moves
     * the overlay and picks which of the three panels is visible.
     */
    @Override
    public void positions(int positions, String dateTitle1, String dateTitle2, String dateStr) {
        try {
            // Remembered so that later gym and class loads redraw the same date.
            this.selectedDateIndex = positions;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Places the overlay under the strip container, shifted by half the difference between
            // overlay width and strip height. E.g. container 300, overlay 138, strip 120 gives 300
            // - 9 = 291.
            layoutParams.topMargin = mCitySelect.getHeight() - (cityItemWidth - mCityRecyclerView.getHeight()) / 2;
            // getChildAt takes the index among child views currently attached, which matches the
            // date position when all cells are laid out.
            View child = mCityRecyclerView.getChildAt(positions);
            if (child != null) {
                // Cell start plus centring offset, e.g. cell width 150 at position 2 with overlay
                // 138 gives 300 + 6 = 306. With no child view the old layout params are kept.
                layoutParams.leftMargin = child.getWidth() * positions + (child.getWidth() - cityItemWidth) / 2;
                courseDatePickers.setLayoutParams(layoutParams);
            }
            courseDatePickers.setDateTitle1(dateTitle1);
            courseDatePickers.setDateTitle2(dateTitle2);
            courseDatePickers.setVisibility(View.VISIBLE);
            Log.e("wl", "positions: " + (classVoMap == null ? "null" : classVoMap.get(dateStr)));
            // A missing or null entry for the date falls into the branch below, as does a
            // classVoMap that is not loaded yet.
            if (classVoMap != null && classVoMap.get(dateStr) != null) {
                courseAdapter.setData(classVoMap.get(dateStr), isAdjust);
                noCourseRelativeLayout.setVisibility(View.GONE);
                defultRelativeLayout.setVisibility(View.GONE);
                mCourseRecyclerView.setVisibility(View.VISIBLE);
            } else {
                // The gym title is "请选择" only after a city change, when no gym is chosen yet, so
                // the prompt shows instead of "no classes".
                if (fightCourseTitle.getText().toString().equals("请选择")) {
                    defultRelativeLayout.setVisibility(View.VISIBLE);
                    noCourseRelativeLayout.setVisibility(View.GONE);
                } else {
                    noCourseRelativeLayout.setVisibility(View.VISIBLE);
                    defultRelativeLayout.setVisibility(View.GONE);
                }
                mCourseRecyclerView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            LogUtils.e("  MakeAnAppointmentWithFightClass : exception  positions ");
            finish();
        }


    }

    private double geoLat = 0; //纬度
    private double geoLng = 0; //经度
    /**
     * True only from initData's preset-city path until the first onGymList.
     */
    private boolean cityPreset = false;
    /**
     * Shared with the city picker: the dialog reads mChooseList and fills mConfirmItem with the
     * chosen city.
     */
    NumberPickerEntity pickerEntity = new NumberPickerEntity();
    /**
     * Index of the selected date item; it stays the same across gym reloads.
     */
    private int selectedDateIndex = 0; //日期选择器的状态

    public void showCityDialog() {
        // No picker until the city list has loaded and is non-empty.
        if (cityResponse == null || cityResponse.city_list.size() == 0) {
            return;
        }
        pickerEntity.mChooseList = cityResponse.city_list;
        NumBerPickerDialog.createDialog(pickerEntity).showDialog(getSupportFragmentManager(), "choose").setOnConfirmListener(new NumBerPickerDialog.OnConfirmListener() {

            @Override
            public void OnConfirmClick() {
                // A city change clears the gym choice, shows the prompt panel, and reloads gyms
                // and dates for the new city with the stored coordinates.
                fightCityTitle.setText(pickerEntity.mConfirmItem);
                fightCourseTitle.setText("请选择");
                defultRelativeLayout.setVisibility(View.VISIBLE);
                mCourseRecyclerView.setVisibility(View.GONE);
                noCourseRelativeLayout.setVisibility(View.GONE);
                presenter.getMakeAnAppointmentGymListNew(pickerEntity.mConfirmItem, subjectShowId, geoLat, geoLng);
            }
        });
    }

    @Override
    public void onGymList(ResponseGymListNewEntity geGymList) {
        // On any load except the first preset-city one, classes from the previous city or gym are
        // dropped, so old classes are not shown against new dates.
        if (!cityPreset) {
            if (classVoMap != null && classVoMap.size() > 0) {
                classVoMap.clear();
            }
        }
        cityPreset = false;
        // With no gyms the previous dates and gyms are kept and the user is asked to pick another
        // city.
        if (geGymList.getGymList() == null || geGymList.getGymList().size() == 0) {
            ToastUtil.showToast("当前城市没有数据请重新选择!");
            return;
        }
        // Only the first date item is checked; if it is null the screen closes.
        if (geGymList.getDateVoList().get(0) == null) {
            finish();
            return;
        }
        gyms = geGymList.getGymList();
        cityAdapter.setData(geGymList.getDateVoList());
        dateList = geGymList.getDateVoList();
        // Positioning waits for the next layout pass, so the date cells exist after setData before
        // the overlay is measured.
        onGlobalLayout(selectedDateIndex, geGymList.getDateVoList().get(selectedDateIndex).getDate_title1(), geGymList.getDateVoList().get(selectedDateIndex).getDate_title2(), geGymList.getDateVoList().get(selectedDateIndex).getDate_str());

    }

    /**
     * Registers a one-shot layout listener that calls positions() with these arguments. An earlier
     * pending listener is removed first, so only the latest request runs.
     */
    public void onGlobalLayout(final int positions, final String dateTitle1, final String dateTitle2, final String dateStr) {
        if (pendingLayoutListener != null) {
            courseDatePickers.getViewTreeObserver().removeOnGlobalLayoutListener(pendingLayoutListener);
        }
        positionsApplied = false;
        pendingLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removing itself at once keeps later layout passes from moving the
                        // overlay again.
                        courseDatePickers.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        pendingLayoutListener = null;
                        if (!positionsApplied) {
                            positions(positions, dateTitle1, dateTitle2, dateStr);
                            positionsApplied = true;
                        }
                    }
                };
        courseDatePickers.getViewTreeObserver().addOnGlobalLayoutListener(pendingLayoutListener);
    }

    @Override
    public void onFightMakeAnPEntity(FightMakeAnPEntity entity) {
        // The map is stored even when dates are not loaded yet; the deferred positions() call from
        // onGymList then reads it.
        classVoMap = entity.classVoMap;
        // Redraws at once only when both dates and classes are present and the selected date item
        // is non-null.
        if (dateList == null || classVoMap == null || dateList.get(selectedDateIndex) == null) return;
        positions(selectedDateIndex, dateList.get(selectedDateIndex).getDate_title1(), dateList.get(selectedDateIndex).getDate_title2(), dateList.get(selectedDateIndex).getDate_str());
    }

    @Override
    public void showLoading(String message) {
        // An empty message falls back to the default loading text.
        LoadingDialogUtils.showLoadingDialog(MakeAnAppointmentWithFightClass.this, TextUtils.isEmpty(message) ? getString(R.string.hr_loading) : message);
    }

    @Override
    public void coursePosiztion(String id, String name) {
        // The name is kept for the confirm dialog; the id is used later to book, adjust, pay and
        // open the result screen.
        this.courseName = name;
        this.courseId = id;
        presenter.getCourseSeniority(id, oldClassId, isAdjust, userSubjectUuid);
    }

    @Override
    public void onCourseSeniority(ResponseCourseSeniority responseCourseSeniority) {
        // Shows the dialog first and then fills it; any failure is only logged, leaving the dialog
        // as it is.
        try {
            changingCourseDialog.show();
            changingCourseDialog.setChanginName(responseCourseSeniority.getGym_name());
            changingCourseDialog.setChanginCourseName(courseName);
            changingCourseDialog.setChanginTitle(isAdjust ? "调整课程" : "预约课程");
            changingCourseDialog.setChanginDate(responseCourseSeniority.getClasses_time());
            changingCourseDialog.setChanginMind(responseCourseSeniority.getReserv_tip());
            // A payable class gets type 2 and a pay button with the server's message. Otherwise
            // type 1 when adjusting and type 0 when booking, both with a confirm button.
            if (responseCourseSeniority.getNeed_pay_new()) {
                changingCourseDialog.setChanginNo("马上支付");
                changingCourseDialog.setChanginType(2);
                changingCourseDialog.setChanginDetails(responseCourseSeniority.getShow_msg_new());
            } else {
                changingCourseDialog.setChanginNo("我确定");
                if (isAdjust) {
                    changingCourseDialog.setChanginType(1);
                } else {
                    changingCourseDialog.setChanginType(0);
                }
            }
        } catch (Exception e) {
            LogUtils.e(" MakeAnAppointmentWithFightClass : Exception  onCourseSeniority");
        }
    }

    @Override
    public void onCourseOk(BookCourseResponseEntity responseEntity) {
        // A successful submit with alert shows the server's reason and finishes 300 ms after
        // confirm; without alert it finishes at once. A failed submit shows the reason and stays
        // on the screen.
        if (responseEntity == null) {
            return;
        }
        if (responseEntity.submit) {
            if (responseEntity.alert) {
                //成功
                ConfirmDialog confirmDialog = new ConfirmDialog(null,
                        responseEntity.reason,
                        getString(R.string.confirm), null, false, new DialogClickListener() {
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
                finishActivity();
            }
        } else {
            ToastUtil.showToast(responseEntity.reason);
        }


    }

    @Override
    public void onSubscribe() {
        // Set before the request, so finishActivity opens the booking result (mode 1).
        operationType = 0;
        presenter.reserveClass(String.valueOf(courseId), userSubjectUuid);

    }

    /**
     * Fills payReq for WeChat. The nonce is the digest of a random number from 0 to 9999, and the
     * timestamp is in seconds. The sign is the upper-cased digest of
     * "appid=..&noncestr=..&package=..&partnerid=..&prepayid=..&timestamp=..&key=<api_key>".
     */
    private void buildPayRequest(ResponsePrePayEntity prePayEntity) {

        payReq.appId = "YOUR_WECHAT_APP_ID";
        payReq.partnerId = "YOUR_WECHAT_PARTNER_ID";
        payReq.prepayId = prePayEntity.prepay_id;
        payReq.packageValue = "Sign=WXPay";
        Random random = new Random();
        payReq.nonceStr = CryptoUtil.getMessageDigest(String.valueOf(random.nextInt(10000)).getBytes());
        payReq.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        // LinkedHashMap keeps insertion order, which is ascending key order here, and the signed
        // string is built in that order.
        Map<String, String> signParams = new LinkedHashMap<String, String>();
        signParams.put("appid", payReq.appId);
        signParams.put("noncestr", payReq.nonceStr);
        signParams.put("package", payReq.packageValue);
        signParams.put("partnerid", payReq.partnerId);
        signParams.put("prepayid", payReq.prepayId);
        signParams.put("timestamp", payReq.timeStamp);

        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : signParams.entrySet()) {
            System.out.println("key= " + entry.getKey() + " and value= "
                    + entry.getValue());
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        sb.append("key=").append(prePayEntity.api_key);
        payReq.sign = CryptoUtil.getMessageDigest(sb.toString().getBytes()).toUpperCase();
    }

    /**
     * 根据是否是调整课程判断结束哪个页面
     */
    private void finishActivity() {
        // operationType 0 opens the result screen in mode 1 and 1 opens mode 2; either way this
        // screen closes. courseId must hold an integer or parseInt throws.
        switch (operationType) {
            case 0:
                FightCourseResults.startActivity(this, Integer.parseInt(courseId), userSubjectUuid, 1);
                break;
            case 1:
                FightCourseResults.startActivity(this, Integer.parseInt(courseId), userSubjectUuid, 2);
                break;
            default:
                break;
        }
        finish();
    }

    @Override
    public void onAdjustment() {
        // Set before the request, so finishActivity opens the adjustment result (mode 2).
        operationType = 1;
        presenter.adjustCourse(userClassesId, oldClassId, String.valueOf(courseId), userSubjectUuid);
    }

    @Override
    public void onPayment() {
        // Both order requests return through startWeChatPay, the booking one through
        // onSevenReserveOrderOk and the adjustment one through onSevenAdjustOrderOk.
        if (!isAdjust) {
            presenter.getSevenReserveOrder(courseId, userSubjectUuid);
        } else {
            presenter.getSevenAdjustOrder(courseId, oldClassId, userClassesId, userSubjectUuid);
        }
    }

    @Override
    public void onSevenReserveOrderOk(ResponsePrePayEntity prePayEntity) {
        startWeChatPay(prePayEntity);
    }

    private void startWeChatPay(ResponsePrePayEntity prePayEntity) {

        // A refused order shows the server's reason, or a generic message when the reason is
        // empty, and no payment starts.
        if (!prePayEntity.submit) {
            if (!TextUtils.isEmpty(prePayEntity.reason))
                ToastUtil.showToast(prePayEntity.reason);
            else {
                ToastUtil.showToast("获取订单失败");
            }
            return;
        }
        // The order uuid is kept in GymConfig.cityName, where retryCheckSevenOrder reads it to
        // query the order; 41 is stored in cityIndex next to it.
        GymConfig.cityName = prePayEntity.order_uuid;
        GymConfig.cityIndex = 41;
        buildPayRequest(prePayEntity);
        wxApi.sendReq(payReq);
    }


    @Override
    public void onSevenAdjustOrderOk(ResponsePrePayEntity prePayEntity) {
        startWeChatPay(prePayEntity);
    }

    /**
     * 订单查询失败
     */
    @Override
    public void checkSevenOrderFailed(String failMessage) {
        // failMessage is not used; the dialog always shows the same text and a "query again"
        // button.
        ConfirmDialog dialog = new ConfirmDialog(null, "订单查询失败！", "重新查询", null, false, new DialogClickListener() {
            @Override
            public void onPostiveClick(DialogInterface dialog, int which) {
                if (sevenOrderRetryCount > 2) {
                    ResponseCheckSevenOrderEntity entity = new ResponseCheckSevenOrderEntity();
                    entity.payed = true;
                    checkSevenOrderOk(entity);
                } else {
                    // Shows the loading dialog again and repeats the query, which also increments
                    // sevenOrderRetryCount.
                    showLoading("支付成功，正在查询订单信息~");
                    retryCheckSevenOrder();
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "Dialog");
    }


    /**
     * 订单查询结果
     */
    @Override
    public void checkSevenOrderOk(ResponseCheckSevenOrderEntity responseEntity) {
        // Paid with alert shows the reason and finishes 300 ms after confirm; paid without alert
        // shows a toast and finishes; unpaid opens the failure dialog.
        if (responseEntity.payed) {
            if (responseEntity.alert) {
                ConfirmDialog dialog = new ConfirmDialog(null, responseEntity.reason, getString(R.string.confirm), null, false, new DialogClickListener() {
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
                dialog.show(getSupportFragmentManager(), "Dialog");
            } else {
                ToastUtil.showToast(responseEntity.reason);
                finishActivity();
            }
        } else {
            checkSevenOrderFailed("");
        }
    }

    private void retryCheckSevenOrder() {
        // Increments first, then queries the order whose uuid startWeChatPay stored.
        sevenOrderRetryCount = sevenOrderRetryCount + 1;
        presenter.checkSevenOrder(GymConfig.cityName);
    }

    @Override
    protected void onDestroy() {
        // Drops a delayed order query that has not run yet, so it cannot call the presenter after
        // the activity is destroyed.
        orderCheckHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onEventMain(EventBus.EventMessage msg) {
        super.onEventMain(msg);
        try {
            // Types 8, 37 and 55 close the screen. Type 56 waits 5000 ms and then queries the
            // order, starting from a retry count of 0. Type 9 carries a GymsEntity whose classes
            // replace the current list.
            switch (msg.type) {
                case 8:
                case 37:
                case 55:
                    finish();
                    break;
                case 56:
                    // 支付完成后延迟查询订单
                    LogUtils.e("-------------------------微信支付成功，验证");
                    showLoading("支付成功，正在查询订单信息~");
                    orderCheckHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.e("-----------------------去查询");
                            sevenOrderRetryCount = 0;
                            retryCheckSevenOrder();
                        }
                    }, 5000);
                    break;
                case 9:
                    // 切换拳馆
                    GymsEntity gymsEntity = (GymsEntity) msg.data;
                    fightCourseTitle.setText(gymsEntity.name);
                    // The literal string "null" is passed as the first argument, as in initData.
                    presenter.getMakeAnAppointmentFightClassesList("null", String.valueOf(gymsEntity.id), subjectShowId, userSubjectUuid);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Any failure while handling an event, such as data that is not a GymsEntity, is only
            // logged.
            LogUtils.e("  MakeAnAppointmentWithFightClass : onEventMain  positions ");
        }
    }
}
