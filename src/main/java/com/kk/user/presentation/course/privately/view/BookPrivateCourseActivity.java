/*
 * Drives the screen for booking a private course, or for moving an existing booking when started
 * with TAG_ADJUST. On creation it asks for location permission, gets a fix through
 * LocationManager2, reverse-geocodes it with AMap into a city name, and asks
 * BookPrivateCoursePresenter for courses using the city, chosen gym id and coordinates. If
 * permission is denied or location fails, it queries the default city instead. The presenter
 * answers through the IBookPrivateCourseView setters, which fill fields that the click handler
 * later reads for the city, gym and date pickers. Picking a city clears the gym and date, picking
 * a gym (delivered as an event) clears the date, and each pick queries again.
 */
package com.kk.user.presentation.course.privately.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.kk.replace.R;
import com.kk.tool.image.ImageLoader;
import com.kk.tool.util.DensityUtil;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.LogUtils;
import com.kk.tool.util.StringUtils;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.event.EventBus;
import com.kk.user.location.LocationCallback;
import com.kk.user.location.LocationManager2;
import com.kk.user.location.LocationInfo;
import com.kk.user.presentation.course.offline.model.GymsEntity;
import com.kk.user.presentation.course.offline.view.GymDetailActivity;
import com.kk.user.presentation.course.offline.view.RecommendGymsActivity;
import com.kk.user.presentation.course.privately.model.NewPrivateCourseEntity;
import com.kk.user.presentation.course.privately.model.NumberPickerEntity;
import com.kk.user.presentation.course.privately.model.PrivateCourseDateEntity;
import com.kk.user.presentation.course.privately.model.ResponsePrivateCourseEntity;
import com.kk.user.presentation.course.privately.model.ResponsePrivateCourseSubscribeEntity;
import com.kk.user.presentation.course.privately.presenter.BookPrivateCoursePresenter;
import com.kk.user.utils.CityNameUtils;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.ChoosePrivateMessageItem;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.NumBerPickerDialog;
import com.kk.user.widget.PrivateCourseHintDialog;
import rxkotlin.grace.permission.PermissionHelper;
import rxkotlin.grace.permission.callback.PermissionCallback;

import java.util.List;

/**
 * Acts as its own location callback, reverse-geocode listener and presenter view, so all three
 * asynchronous sources write into the same fields below.
 */
public class BookPrivateCourseActivity extends BaseTitleActivity implements LocationCallback,
        GeocodeSearch.OnGeocodeSearchListener, IBookPrivateCourseView {

    /**
     * Intent extra keys shared by the two startActivity overloads and initData; a renamed key must
     * change in both places.
     */
    private static final String INTENT_TAG = "tag";
    private static final String INTENT_OLD_CLASS_ID = "old_class_id";
    private static final String INTENT_OLD_USER_CLASS_ID = "old_user_class_id";
    private static final String INTENT_USER_SUBJECT_UUID = "user_subject_uuid";
    /**
     * Values of the INTENT_TAG extra; only TAG_ADJUST changes behaviour, and any other value books
     * normally.
     */
    public static final int TAG_ADJUST = 1;
    public static final int TAG_NORMAL = 0;
    @BindView(R.id.layout_choose_city)//城市选择
            ChoosePrivateMessageItem mLayoutChooseCity;
    @BindView(R.id.layout_choose_date)//日期选择
            ChoosePrivateMessageItem mLayoutChooseDate;
    @BindView(R.id.ll_class) LinearLayout mLLHaveCourse;
    @BindView(R.id.tv_no_course) TextView mTvNoCourse;
    @BindView(R.id.layout_choose_gym) ChoosePrivateMessageItem mLayoutChooseGym;//门店选择
    @BindView(R.id.tv_new_private_course) TextView mTvNewPrivateCourse;//新建私教课
    @BindView(R.id.iv_introduce) ImageView mIvIntroduce;
    @BindView(R.id.rl_look_gym_detail) RelativeLayout mRlLookGymDetail;
    /**
     * Holds the city picker's list and its current and confirmed choice; mConfirmItem is the city
     * the later queries and guards rely on.
     */
    private NumberPickerEntity mCityNumberPickerEntity;//城市选择器
    /**
     * Same role for the date picker; an empty mConfirmItem means no date is chosen, which blocks
     * the new-course button.
     */
    private NumberPickerEntity mDateNumberPickerEntity;//日期选择器
    private BookPrivateCoursePresenter mBookPrivateCoursePresenter;
    private List<String> mCityList;//城市列表
    private String mCity;//城市
    private List<String> mDateNameList;
    private List<PrivateCourseDateEntity> mDateList;
    private List<GymsEntity> mGymsList;
    private List<ResponsePrivateCourseEntity.SubjectsEntity> mAvailableStartTimeEntities;//可约私教课时间
    private ResponsePrivateCourseSubscribeEntity mButtonHintEntity;
    /**
     * Null until a gym is chosen, so the first queries are city-wide; choosing a city resets it to
     * null.
     */
    private String mConfirmGymId;
    private String mConfirmGym;//已确认门店
    private String mConfirmGymAddress;//已确认门店地址
    private int mIntentTag;//0为正常约课，1为调整课程
    private String mOldClassId;
    private String mOldUserClassId;
    private String mUserSubjectUuid;
    private Double mLat;//定位经纬度
    private Double mLon;
    /**
     * Introduction image URL kept from setIntroduce and passed on to the new-course page.
     */
    private String mURL;
    private PermissionHelper ktPermission;

    /**
     * Sends no extras, so initData falls back to TAG_NORMAL and the old class ids stay null.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, BookPrivateCourseActivity.class));
    }

    /**
     * Entry point for adjusting a booking: the old class id, old user class id and subject uuid
     * travel as extras and are later sent to adjustPrivateCourse.
     */
    public static void startActivity(Activity activity, int tag, String oldClassId,
            String oldUserClassId, String userSubjectUuid) {
        Intent intent = new Intent(activity, BookPrivateCourseActivity.class);
        intent.putExtra(INTENT_TAG, tag);
        intent.putExtra(INTENT_OLD_CLASS_ID, oldClassId);
        intent.putExtra(INTENT_OLD_USER_CLASS_ID, oldUserClassId);
        intent.putExtra(INTENT_USER_SUBJECT_UUID, userSubjectUuid);
        activity.startActivity(intent);
    }

    /**
     * Every clickable item shares one listener, which dispatches on the view id.
     */
    @Override protected void findViews() {
        super.findViews();
        mLayoutChooseCity.setOnClickListener(mKKClickListener);
        mLayoutChooseDate.setOnClickListener(mKKClickListener);
        mLayoutChooseGym.setOnClickListener(mKKClickListener);
        mTvNewPrivateCourse.setOnClickListener(mKKClickListener);
        mRlLookGymDetail.setOnClickListener(mKKClickListener);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_book_private_course;
    }

    @Override protected PageLifecycle getPresenter() {
        return new BookPrivateCoursePresenter(this);
    }

    @Override public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.book_private_course_title));
    }

    /**
     * Sets defaults before any callback arrives: mCity starts as the default city, so a failed or
     * denied location still has a city to query.
     */
    @Override protected void initData() {
        super.initData();
        mCity = getString(R.string.default_city);//默认城市
        mCityNumberPickerEntity = new NumberPickerEntity();
        mDateNumberPickerEntity = new NumberPickerEntity();
        Intent intent = getIntent();
        // A missing tag extra reads as TAG_NORMAL, so the ids below are read only in adjust mode.
        mIntentTag = intent.getIntExtra(INTENT_TAG, TAG_NORMAL);
        if (mIntentTag == TAG_ADJUST) {//调整课程
            mOldClassId = intent.getStringExtra(INTENT_OLD_CLASS_ID);
            mOldUserClassId = intent.getStringExtra(INTENT_OLD_USER_CLASS_ID);
            mUserSubjectUuid = intent.getStringExtra(INTENT_USER_SUBJECT_UUID);
            mToolbar.setToolbarTitle("调整私教课");
        }
        // Cast once so the callbacks and click handlers can call presenter-specific methods; it
        // throws ClassCastException if mPresenter is of another type.
        mBookPrivateCoursePresenter = (BookPrivateCoursePresenter) mPresenter;
        // Adjust mode shows a "please choose" hint where normal booking shows the automatic-choice
        // text.
        mLayoutChooseCity.initLayoutTypeOne("我的城市",
                mIntentTag == TAG_ADJUST ? getString(R.string.please_choose_city) : getString(
                        R.string.intelligence_choose), getResources().getColor(R.color.gray));
        mLayoutChooseGym.initLayoutTypeOne("推荐店面",
                mIntentTag == TAG_ADJUST ? getString(R.string.please_input)
                        : getString(R.string.gym_no), getResources().getColor(R.color.gray));
        mLayoutChooseDate.initLayoutTypeOne("选择日期", getString(R.string.please_choose),
                getResources().getColor(R.color.public_primary_color));
        //开始定位
        startLocation();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Unregisters the location callback that startLocation registered through LocationManager2,
        // so no fix reaches a destroyed page.
        LocationManager2.getLocation().removeILocationCallback();
    }

    /**
     * Events come from other screens: the booking result closes this page, and a gym picked in
     * RecommendGymsActivity comes back as the event data.
     */
    @Override public void onEventMain(EventBus.EventMessage eventMessage) {
        super.onEventMain(eventMessage);
        int type = eventMessage.type;
        switch (type) {
            case 51://私教课预约/调整成功
                Log.e("onEventMain", "TYPE_PRIVATE_COURSE_SUCCESS");
                this.finish();
                break;
            case 9://选择门店
                setGymDetail((GymsEntity) eventMessage.data);
                break;
        }
    }

    /**
     * Coordinates are stored before geocoding, so queryPrivateCourse sends them even if the city
     * lookup later fails.
     */
    @Override public void onLocation(LocationInfo locationInfo) {
        mLat = locationInfo.getGeoLat();
        mLon = locationInfo.getGeoLng();
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        //地理编码查询
        LatLonPoint latLonPoint = new LatLonPoint(mLat, mLon);
        // Reverse geocode within a 200 metre radius, with the point given in AMap's own coordinate
        // type; the answer arrives in onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
    }

    /**
     * Also reached through onLocationError(0) when permission is denied; it closes the positioning
     * dialog and queries whatever mCity holds, usually the default city.
     */
    @Override public void onLocationError(int errorCode) {
        LoadingDialogUtils.closeLoadingDialog();
        queryPrivateCourse(mCity);
    }

    /**
     * Only the reverse direction is used; this empty body just satisfies the listener interface.
     */
    @Override public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }

    /**
     * Ends the loading dialog started in startLocation and always queries, whether or not a new
     * city was found.
     */
    @Override public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        LoadingDialogUtils.closeLoadingDialog();
        // Only when the code is 1000 and a formatted address exists is mCity replaced; in every
        // other case the earlier value is queried.
        if (rCode == 1000) {
            if (regeocodeResult != null
                    && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                LogUtils.e("onRegeocodeSearched() result-->> Enter");
                // An empty city falls back to the province name, and both pass through
                // CityNameUtils.getRealCity before use.
                if (!TextUtils.isEmpty(regeocodeResult.getRegeocodeAddress().getCity())) {
                    mCity = regeocodeResult.getRegeocodeAddress().getCity();
                } else {
                    mCity = regeocodeResult.getRegeocodeAddress().getProvince();
                }
                mCity = CityNameUtils.getRealCity(mCity);
            }
        }
        queryPrivateCourse(mCity);
    }

    /**
     * Sets both the selected and the confirmed item, so the picker opens on this city and the date
     * and new-course guards treat a city as chosen.
     */
    @Override public void setCity(String city) {
        mCityNumberPickerEntity.mSelectItem = city;
        mCityNumberPickerEntity.mConfirmItem = city;
        mLayoutChooseCity.setContent(city);
    }

    /**
     * Kept only for the city picker; while it is null or empty, tapping the city item queries
     * again instead of opening the picker.
     */
    @Override public void setCityList(List<String> cityList) {
        mCityList = cityList;
    }

    /**
     * 设置约课后的课程
     */
    @Override public void setClasses(List<ResponsePrivateCourseEntity.SubjectsEntity> classEntities) {
        // Rebuilds the list on every call: old rows are removed, a header row is added, then one
        // inflated row per entity.
        mTvNoCourse.setVisibility(View.GONE);
        mLLHaveCourse.setVisibility(View.VISIBLE);
        //LL 添加View前先删除所有View
        mLLHaveCourse.removeAllViews();
        TextView textView = new TextView(this);
        textView.setText("本店已开课");
        textView.setGravity(Gravity.CENTER);
        // 15 dp converted to pixels for the header's top and bottom padding.
        int padding = DensityUtil.dpTopx(this, 15);
        textView.setPadding(0, padding, 0, padding);
        mLLHaveCourse.addView(textView);
        for (int i = 0; i < classEntities.size(); i++) {
            View view = View.inflate(this, R.layout.item_private_course, null);
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
            TextView tvDate = (TextView) view.findViewById(R.id.tv_date);
            TextView tvStartTime = (TextView) view.findViewById(R.id.tv_start_time);
            TextView tvTargetPeopleNumber = (TextView) view.findViewById(R.id.tv_target_number);
            TextView tvSearchDetail = (TextView) view.findViewById(R.id.tv_search_detail);
            ImageView mIvBlock = (ImageView) view.findViewById(R.id.iv_block);
            final ResponsePrivateCourseEntity.SubjectsEntity classEntity = classEntities.get(i);
            // A block-booked class shows the block icon and hides the detail button, so it cannot
            // be booked from this row.
            if (classEntity.isBlock_booking()) {//是否显示禁约
                mIvBlock.setVisibility(View.VISIBLE);
                tvSearchDetail.setVisibility(View.GONE);
            } else {
                mIvBlock.setVisibility(View.GONE);
                tvSearchDetail.setVisibility(View.VISIBLE);
            }
            // A full class keeps the button visible but disabled, with the full-course text in
            // place of its label.
            if (classEntity.isFull()) {//是否已满员
                tvSearchDetail.setText(R.string.course_full);
                tvSearchDetail.setEnabled(false);
            } else {
                tvSearchDetail.setEnabled(true);
            }
            //给View添加点击事件
            tvSearchDetail.setOnClickListener(new View.OnClickListener() {
                // The confirmed gym name and address are copied into the entity before the dialog
                // is built, so the dialog shows the gym chosen at tap time.
                @Override public void onClick(View view) {
                    classEntity.setGym_name(mConfirmGym);
                    classEntity.setGym_location(mConfirmGymAddress);
                    PrivateCourseHintDialog hintDialog =
                            PrivateCourseHintDialog.createDialogFragment(classEntity);
                    hintDialog.setOnConfirmClickListener(
                            new PrivateCourseHintDialog.OnConfirmClickListener() {
                                @Override public void onClick(String message) {
                                    // In adjust mode the old booking ids are sent together with
                                    // the new class id; otherwise only the new class id is
                                    // subscribed.
                                    if (mIntentTag == TAG_ADJUST) {//调整私教课
                                        mBookPrivateCoursePresenter.adjustPrivateCourse(
                                                mOldUserClassId, mOldClassId, mUserSubjectUuid,
                                                String.valueOf(classEntity.getClasses_id()));
                                    } else {//订阅私教课
                                        mBookPrivateCoursePresenter.subscribePrivateCourse(
                                                String.valueOf(classEntity.getClasses_id()));
                                    }
                                }
                            });
                    hintDialog.show(getSupportFragmentManager(), "hint");
                }
            });
            if (classEntity != null) {
                if (!TextUtils.isEmpty(classEntity.getTitle())) {
                    tvTitle.setText(classEntity.getTitle());
                }
                if (!TextUtils.isEmpty(classEntity.getClasses_date())) {
                    tvDate.setText(classEntity.getClasses_date());
                }
                if (!TextUtils.isEmpty(classEntity.getClasses_start_time())) {
                    tvStartTime.setText(classEntity.getClasses_start_time());
                }
                // The enroll number is coloured through StringUtils.ChangeColor before display.
                if (!TextUtils.isEmpty(classEntity.getEnroll_number())) {
                    tvTargetPeopleNumber.setText(
                            StringUtils.ChangeColor(classEntity.getEnroll_number(), "#EA5500", 1));
                }
            }
            mLLHaveCourse.addView(view);
        }
    }

    /**
     * The message replaces the course list; the two views are never shown together.
     */
    @Override public void setNoClass(String message) {
        mTvNoCourse.setText(message);
        mTvNoCourse.setVisibility(View.VISIBLE);
        mLLHaveCourse.setVisibility(View.GONE);
    }

    /**
     * Kept for RecommendGymsActivity; a null or empty list makes the gym item show the choose-city
     * toast.
     */
    @Override public void setGyms(List<GymsEntity> gymsList) {
        mGymsList = gymsList;
    }

    /**
     * The URL is stored for the new-course page and the image is loaded at full width into the
     * introduce view.
     */
    @Override public void setIntroduce(String url) {
        mURL = url;
        ImageLoader.loadFullWidthImage(this, url, -1, mIvIntroduce);
    }

    /**
     * 设置日期列表
     */
    @Override public void setDates(List<PrivateCourseDateEntity> dateList) {
        mDateList = dateList;
    }

    /**
     * Display labels for the date picker; the date handlers match the chosen label against
     * PrivateCourseDateEntity.reserve_date to find reserve_date_str.
     */
    @Override public void setDateNames(List<String> dateNames) {
        mDateNameList = dateNames;
    }

    /**
     * A non-empty list lets the new-course button open NewPrivateCourseActivity.
     */
    @Override public void setAvailableStartTime(
            List<ResponsePrivateCourseEntity.SubjectsEntity> availableStartTime) {
        mAvailableStartTimeEntities = availableStartTime;
    }

    /**
     * Shown as a dialog by the new-course button when no start times exist and the entity's
     * isSubmit is false.
     */
    @Override public void setButtonHint(ResponsePrivateCourseSubscribeEntity entity) {
        mButtonHintEntity = entity;
    }

    /**
     * Clearing the list sends the next new-course tap to the hint dialog or the no-time toast.
     */
    @Override public void setNoStartTime() {
        mAvailableStartTimeEntities = null;
    }

    /**
     * 订阅私教课
     */
    @Override public void subscribeResult(ResponsePrivateCourseSubscribeEntity contentEntity) {
        LoadingDialogUtils.showSubscribeCourseDialog(this, contentEntity);
    }

    /**
     * An empty message shows no dialog at all.
     */
    @Override public void showLoadingDialog(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        LoadingDialogUtils.showLoadingDialog(this, message);
    }

    /**
     * Missing coordinates are sent as empty strings; for example, after denied permission mLat is
     * null, so the query carries the city, a possibly null gym id and "" for both coordinates.
     */
    private void queryPrivateCourse(String city) {
        mBookPrivateCoursePresenter.QueryPrivateCourse(mConfirmGymId, city,
                mLat == null ? "" : String.valueOf(mLat), mLon == null ? "" : String.valueOf(mLon));
    }

    private KKClickListener mKKClickListener = new KKClickListener() {
        @Override protected void onKKClick(View view) {
            switch (view.getId()) {

                case R.id.layout_choose_city://城市选择框
                    // Without a loaded city list the tap queries the current mCity again instead
                    // of opening an empty picker.
                    if (mCityList != null && !mCityList.isEmpty()) {
                        mCityNumberPickerEntity.mChooseList = mCityList;
                        NumBerPickerDialog.createDialog(mCityNumberPickerEntity)
                                .showDialog(getSupportFragmentManager(), "choose")
                                .setOnConfirmListener(
                                        new NumBerPickerDialog.OnConfirmListener() {
                                            // Confirming a city throws away everything tied to the
                                            // old one: gym name, id and address, the date label
                                            // and list, and the shown courses; then it queries
                                            // with the newly confirmed city.
                                            @Override public void OnConfirmClick() {
                                                //清空数据
                                                mLLHaveCourse.setVisibility(View.GONE);
                                                mTvNoCourse.setVisibility(View.GONE);
                                                mLayoutChooseGym.setContent(
                                                        getString(R.string.gym_no));
                                                mLayoutChooseGym.setRightContent("");
                                                if (mGymsList != null) {
                                                    mGymsList.clear();
                                                }
                                                mConfirmGym = "";
                                                // Null rather than empty, so the next query is sent
                                                // without a gym.
                                                mConfirmGymId = null;
                                                mConfirmGymAddress = "";
                                                mLayoutChooseDate.setContent(
                                                        getString(R.string.please_choose));
                                                if (mDateNameList != null) {
                                                    mDateNameList.clear();
                                                }
                                                // Both picker items are cleared, so the date and
                                                // new-course guards ask for a date again.
                                                mDateNumberPickerEntity.mSelectItem =
                                                        mDateNumberPickerEntity.mConfirmItem = "";
                                                queryPrivateCourse(
                                                        mCityNumberPickerEntity.mConfirmItem);
                                            }
                                        });
                    } else {
                        queryPrivateCourse(mCity);
                    }
                    break;

                case R.id.layout_choose_gym://门店选择
                    // Gyms can only be picked from a list the presenter has supplied; the choice
                    // comes back through onEventMain.
                    if (mGymsList != null && mGymsList.size() > 0) {
                        RecommendGymsActivity.startRecommendGymsActivity(
                                BookPrivateCourseActivity.this, mGymsList, true);
                    } else {
                        ToastUtil.showToast("请选择城市！");
                    }
                    break;

                case R.id.layout_choose_date://日期选择框
                    // Checks run in order city, gym, then date list, and the first missing one
                    // decides the toast.
                    if (TextUtils.isEmpty(mCityNumberPickerEntity.mConfirmItem)) {
                        ToastUtil.showToast("请选择城市！");
                    } else if (TextUtils.isEmpty(mConfirmGym)) {
                        ToastUtil.showToast("请选择店面！");
                    } else {
                        if (mDateNameList != null && !mDateNameList.isEmpty()) {
                            mDateNumberPickerEntity.mChooseList = mDateNameList;
                            NumBerPickerDialog.createDialog(mDateNumberPickerEntity)
                                    .showDialog(getSupportFragmentManager(), "choose")
                                    .setOnConfirmListener(
                                            new NumBerPickerDialog.OnConfirmListener() {
                                                // The chosen label is shown, the old course list is
                                                // hidden, and a detail request is made for a date
                                                // entry whose reserve_date equals the label, using
                                                // that entry's reserve_date_str.
                                                @Override public void OnConfirmClick() {
                                                    mLLHaveCourse.setVisibility(View.GONE);
                                                    mTvNoCourse.setVisibility(View.GONE);
                                                    mLayoutChooseDate.setContent(
                                                            mDateNumberPickerEntity.mConfirmItem);
                                                    if (!TextUtils.isEmpty(mConfirmGymId)
                                                            && !TextUtils.isEmpty(
                                                            mDateNumberPickerEntity.mConfirmItem)
                                                            && mDateList != null
                                                            && !mDateList.isEmpty()) {
                                                        for (PrivateCourseDateEntity dateEntity : mDateList) {
                                                            if (dateEntity.reserve_date_str != null
                                                                    && dateEntity.reserve_date.equals(
                                                                    mDateNumberPickerEntity.mConfirmItem)) {
                                                                mBookPrivateCoursePresenter.getPrivatePrivateCourseDetail(
                                                                        mConfirmGymId,
                                                                        dateEntity.reserve_date_str);
                                                            }
                                                        }
                                                    }
                                                }
                                            });
                        } else {
                            ToastUtil.showToast("本店暂无课程！");
                        }
                    }
                    break;

                case R.id.tv_new_private_course://新建私教课按钮
                    // The new-course button needs a city, a gym and a date, checked in that order.
                    if (TextUtils.isEmpty(mCityNumberPickerEntity.mConfirmItem)) {
                        ToastUtil.showToast("请选择城市！");
                    } else if (TextUtils.isEmpty(mConfirmGym)) {
                        ToastUtil.showToast("请选择店面！");
                    } else if (TextUtils.isEmpty(mDateNumberPickerEntity.mConfirmItem)) {
                        ToastUtil.showToast("请选择日期！");
                    } else {
                        if (mAvailableStartTimeEntities != null
                                && !mAvailableStartTimeEntities.isEmpty()) {
                            // Everything the next page needs is packed into one entity; the old
                            // booking ids are added only in adjust mode.
                            NewPrivateCourseEntity newPrivateCourseEntity =
                                    new NewPrivateCourseEntity();
                            newPrivateCourseEntity.mIntentTag = mIntentTag;
                            if (mIntentTag == TAG_ADJUST) {//调整私教课
                                newPrivateCourseEntity.mOldClassId = mOldClassId;
                                newPrivateCourseEntity.mOldUserClassId = mOldUserClassId;
                                newPrivateCourseEntity.mUserSubjectUuid = mUserSubjectUuid;
                            }
                            newPrivateCourseEntity.mGymAddress = mConfirmGymAddress;
                            newPrivateCourseEntity.mGym = mConfirmGym;
                            newPrivateCourseEntity.mGymId = mConfirmGymId;
                            newPrivateCourseEntity.mDate = mDateNumberPickerEntity.mConfirmItem;
                            newPrivateCourseEntity.mAvailableStartTimeEntities =
                                    mAvailableStartTimeEntities;
                            newPrivateCourseEntity.url = mURL;
                            // Takes the first entry whose reserve_date equals the confirmed label
                            // and stops; with no match mDateValue is left unset.
                            for (PrivateCourseDateEntity dateEntity : mDateList) {
                                if (dateEntity.reserve_date.equals(
                                        mDateNumberPickerEntity.mConfirmItem)) {
                                    newPrivateCourseEntity.mDateValue = dateEntity.reserve_date_str;
                                    break;
                                }
                            }
                            NewPrivateCourseActivity.startActivity(BookPrivateCourseActivity.this,
                                    newPrivateCourseEntity);
                        } else {
                            // With no start times, a hint entity whose isSubmit is false is shown
                            // as a dialog; a null entity or isSubmit true gives the no-time toast.
                            if (mButtonHintEntity != null && !mButtonHintEntity.isSubmit()) {
                                PrivateCourseHintDialog hintDialog =
                                        PrivateCourseHintDialog.createDialogFragment(
                                                mButtonHintEntity);
                                hintDialog.show(getSupportFragmentManager(), "hint");
                            } else {
                                ToastUtil.showToast("当天已经没有可预约的私教课时间！");
                            }
                        }
                    }
                    break;

                case R.id.rl_look_gym_detail://查看门店详情
                    // Detail needs both the gym id and its name, so a gym with an empty name still
                    // gets the please-choose-gym toast.
                    if (TextUtils.isEmpty(mConfirmGymId) || TextUtils.isEmpty(mConfirmGym)) {
                        ToastUtil.showToast(getString(R.string.please_choose_gym));
                    } else {
                        GymDetailActivity.startGymDetailActivity(BookPrivateCourseActivity.this,
                                mConfirmGymId);
                    }
                    break;
            }
        }
    };

    /**
     * 设置选中的门店详情
     */
    private void setGymDetail(GymsEntity gymDetail) {
        // The date choice is reset before the null check, so even a null gym clears the date and
        // hides the course views.
        mLayoutChooseDate.setContent(getString(R.string.please_choose));
        if (mDateNameList != null) {
            mDateNameList.clear();
        }
        mLLHaveCourse.setVisibility(View.GONE);
        mTvNoCourse.setVisibility(View.GONE);
        mDateNumberPickerEntity.mSelectItem = mDateNumberPickerEntity.mConfirmItem = "";
        if (gymDetail == null) {
            return;
        }
        // Empty name, distance and address become "", so later TextUtils checks treat a nameless
        // gym as not chosen.
        if (!TextUtils.isEmpty(gymDetail.name)) {
            mConfirmGym = gymDetail.name;
        } else {
            mConfirmGym = "";
        }
        if (!TextUtils.isEmpty(gymDetail.distance_show)) {
            mLayoutChooseGym.setRightContent(gymDetail.distance_show);
        } else {
            mLayoutChooseGym.setRightContent("");
        }
        if (!TextUtils.isEmpty(gymDetail.location)) {
            mConfirmGymAddress = gymDetail.location;
        } else {
            mConfirmGymAddress = "";
        }
        // The numeric id is turned into a string with String.valueOf, then the query runs with the
        // confirmed city and this gym id.
        mConfirmGymId = String.valueOf(gymDetail.id);
        queryPrivateCourse(mCityNumberPickerEntity.mConfirmItem);
        mLayoutChooseGym.setContent(mConfirmGym);
    }

    /**
     * 坐标获取地址
     */
    private GeocodeSearch geocoderSearch;

    /**
     * 开始定位
     */
    private void startLocation() {
        // The permission helper is made on first use and reused by later calls.
        if (ktPermission == null) {
            ktPermission = new PermissionHelper(this);
        }

        // On grant, location starts with this activity as callback and the positioning dialog
        // opens; on denial the dialog is closed and onLocationError(0) queries the default city.
        ktPermission.requestLocation().launcher(new PermissionCallback() {
            @Override public void launch(boolean permission) {
                if (permission) {
                    LocationManager2.getLocation().onStartLocation(BookPrivateCourseActivity.this);
                    LoadingDialogUtils.showLoadingDialog(BookPrivateCourseActivity.this,
                            getString(R.string.positioning));
                } else {
                    LoadingDialogUtils.closeLoadingDialog();
                    onLocationError(0);
                }
            }
        });
    }
}
