/*
 * Shows one gym's details: banner, name, address and arrival text, a coach list and a navigation
 * row. initData reads the gym id from the intent and, only when it is present, wires the click
 * handlers and asks for location permission. A granted permission starts a location fix, and each
 * fix starts an AMap reverse geocode. The geocode callback, a denied permission and a location
 * error all end in presenter.getGymDetail with whatever coordinates are held. The GymLocationView
 * callbacks then fill the views, and setLocation also stores the gym that the navigation click
 * needs.
 */
package com.kk.user.presentation.course.offline.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.LogUtils;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.event.EventBus;
import com.kk.user.location.LocationCallback;
import com.kk.user.location.LocationInfo;
import com.kk.user.location.LocationManager2;
import com.kk.user.presentation.course.offline.presenter.GymDetailPresenter;
import com.kk.user.presentation.course.offline.model.CityGymEntity;
import com.kk.user.presentation.course.offline.model.CoachEntity;
import com.kk.user.presentation.course.offline.model.GymsEntity;
import com.kk.user.presentation.intelligent.KKIntelligentCourse;
import com.kk.user.presentation.map.Navigation;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.carous.CarouselBanner;
import rxkotlin.grace.permission.PermissionHelper;
import rxkotlin.grace.permission.callback.PermissionCallback;

import java.util.List;

/**
 * 场馆详情
 */
public class GymDetailActivity extends BaseTitleActivity implements GymLocationView, LocationCallback, GeocodeSearch.OnGeocodeSearchListener {
    @BindView(R.id.cb_banner)
    CarouselBanner cbBanner;
    @BindView(R.id.tv_gym_name)
    TextView tvGymName;
    @BindView(R.id.tv_address_title)
    TextView tvAddressTitle;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_method_title)
    TextView tvMethodTitle;
    @BindView(R.id.tv_method)
    TextView tvMethod;
    @BindView(R.id.ll_arrival_title)
    LinearLayout llArrivalTitle;
    @BindView(R.id.ll_coach_list)
    LinearLayout llCoachList;
    @BindView(R.id.tv_look_course)
    TextView tvLookCourse;
    @BindView(R.id.rl_navigation)
    RelativeLayout rlNavigation;
    @BindView(R.id.tv_navigation_name)
    TextView tvNavigationName;
    @BindView(R.id.navigation_line)
    View navigationLine;
    @BindView(R.id.tv_distance)
    TextView tvDistance;

    /**
     * Set only in initData, by casting mPresenter, and only when a gym id was passed; it stays
     * null otherwise.
     */
    private GymDetailPresenter presenter;

    /**
     * Comes from the "gym_id" extra; an empty or missing value stops initData before any loading
     * starts.
     */
    private String gymId;
    /**
     * Read from "is_show" (false when absent) and passed unchanged to every getGymDetail call.
     */
    private boolean showFlag;
    /**
     * Null until setLocation receives a non-null gym; the navigation click checks this field.
     */
    private GymsEntity gym;
    /**
     * Boxed so it stays null when no fix has arrived, and getGymDetail then receives null
     * coordinates.
     */
    private Double latitude ;   // 纬度
    private Double longitude ;     // 经度
    /**
     * A new instance is made for each fix in onLocation.
     */
    private GeocodeSearch geocodeSearch ;
    /**
     * Created on the first startLocation call and reused after that.
     */
    private PermissionHelper locationPermission;


    /**
     * Sets no "is_show" extra, so showFlag reads as false.
     */
    public static void startGymDetailActivity(Context context, String gymId) {
        Intent intent = new Intent(context, GymDetailActivity.class);
        intent.putExtra("gym_id", gymId);
        context.startActivity(intent);
    }

    /**
     * Same as the one-argument form, plus the "is_show" flag that initData forwards to the
     * presenter.
     */
    public static void startGymDetailActivity(Context context, String gymId, boolean isShow) {
        Intent intent = new Intent(context, GymDetailActivity.class);
        intent.putExtra("gym_id", gymId);
        intent.putExtra("is_show",isShow);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gym_detail;
    }

    @Override
    protected void findViews() {
        super.findViews();
        cbBanner.setBannerSize();
        // The banner starts hidden; setBanner only fills its pages.
        cbBanner.setVisibility(View.GONE);
    }

    @Override
    protected PageLifecycle getPresenter() {
        // initData casts mPresenter to GymDetailPresenter, so this must return that type.
        return new GymDetailPresenter(this);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.title_activity_gym_detail));
    }

    @Override
    protected void initData() {
        super.initData();
        gymId = getIntent().getStringExtra("gym_id");
        showFlag = getIntent().getBooleanExtra("is_show",false);
        CityGymEntity gymEntity = getIntent().getParcelableExtra("city_gym_entity");
        // With no id the method returns early: no click listeners, no location request, and
        // presenter stays null.
        if (TextUtils.isEmpty(gymId)) {
            return;
        }
        tvLookCourse.setVisibility(View.VISIBLE);
        presenter = (GymDetailPresenter) mPresenter;
        tvLookCourse.setOnClickListener(clickListener);
        rlNavigation.setOnClickListener(clickListener);
        // Runs last, so the presenter and listeners exist before any location or geocode callback
        // can fire.
        startLocation();



    }

    @Override
    public void onEventMain(EventBus.EventMessage message) {
        super.onEventMain(message);
        // Codes 8, 37 and 55 close this screen; all other codes are ignored.
        switch (message.code) {
            case 8:
            case 37:
            case 55:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The banner stops turning while paused and restarts in onResume, so it only runs while
        // the page is in front.
        cbBanner.stopTurning();
    }

    @Override
    protected void onResume() {
        super.onResume();
        cbBanner.startBanner();
    }

    @Override
    public void setBanner(List<String> list) {
        cbBanner.setBannerPage(list);
    }

    @Override
    public void setCoachInfo(final List<CoachEntity> coachList) {
        // Clearing first makes a repeated call replace the rows rather than add to them.
        llCoachList.removeAllViews();
        for (int i = 0; i < coachList.size(); i++) {
            View view = View.inflate(this, R.layout.item_gym_coach_layout, null);
            TextView tvCoachName = (TextView) view.findViewById(R.id.tv_coach_name);
            TextView tvCoachDec = (TextView) view.findViewById(R.id.tv_coach_dec);
            TextView tvCoachLevel = (TextView) view.findViewById(R.id.tv_coach_level);
            TextView tvCoachStart = (TextView) view.findViewById(R.id.tv_coach_start);
            ImageView ivCoachIcon = (ImageView) view.findViewById(R.id.iv_coach_icon);
            // Final copy of the index so the click handler opens the coach at this row.
            final int position = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CoachDetailActivity.startActivity(GymDetailActivity.this,coachList.get(position));
                }
            });
            CoachEntity coachEntity = coachList.get(i);
            // A null entry still adds a blank inflated row, because addView runs outside this
            // check.
            if (coachEntity != null) {
                if (coachEntity.coach_name != null) {
                    tvCoachName.setText(coachEntity.coach_name);
                }
                // The star count is rounded: 0.4 rounds to 0 and hides the view, 3.6 shows "4",
                // and 7.2 shows "5" because anything above 5 is capped.
                if (Math.round(coachEntity.coach_star) == 0) {
                    tvCoachStart.setVisibility(View.GONE);
                } else {
                    tvCoachStart.setVisibility(View.VISIBLE);
                    if (coachEntity.coach_star > 5) {
                        tvCoachStart.setText("5");
                    } else {
                        tvCoachStart.setText(Math.round(coachEntity.coach_star) + "");
                    }
                }
                if (coachEntity.coach_intro != null) {
                    tvCoachDec.setText(coachEntity.coach_intro);
                }
                // Falls back to the default avatar drawable when the image is absent or fails.
                ImageLoader.loadNormalImage(this, coachEntity.coach_avatar, R.drawable.ic_default_user_avatar, ivCoachIcon);
            }
            llCoachList.addView(view);
        }
    }

    @Override
    public void setGymLoaction(String location) {
        tvAddress.setText(location);
    }

    @Override
    public void setGymLoactionDec(String locationDec) {
        tvMethod.setText(locationDec);
    }

    @Override
    public void setGymLoactionDecTitle(String locationDecTitle) {
        tvMethodTitle.setText(locationDecTitle);
        // The arrival title row appears only after a title has been set.
        llArrivalTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void setGymLoactionTitle(String locationTitle) {
        tvAddressTitle.setText(locationTitle);
    }
    /**
     * Passes the entity's numeric id as the "gym_id" string and the entity itself under
     * "city_gym_entity"; no "is_show" extra is set.
     */
    public static void startGymDetailActivity(Context context, CityGymEntity gymEntity) {
        Intent intent = new Intent(context, GymDetailActivity.class);
        intent.putExtra("gym_id", String.valueOf(gymEntity.id));
        intent.putExtra("city_gym_entity", gymEntity);
        context.startActivity(intent);
    }

    @Override
    public void setGymName(String gymName) {
        tvGymName.setText(gymName);
    }

    @Override
    public void setLocation(GymsEntity gym) {
        // A null gym leaves the navigation row hidden and the gym field unchanged, so the
        // navigation click shows the failure toast.
        if (gym == null){
            return;
        }
        this.gym = gym;
        tvNavigationName.setText(gym.location);
        tvDistance.setText(gym.distance_show);
        rlNavigation.setVisibility(View.VISIBLE);
        navigationLine.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTitle(String title) {
        mToolbar.setToolbarTitle(title);
    }

    @Override
    public void showLoadingView(String hintText) {
        LoadingDialogUtils.showLoadingDialog(this, hintText);
    }



    private void startLocation() {
        if (locationPermission == null) {
            locationPermission = new PermissionHelper(this);
        }
        // The callback result says whether location permission was granted.
        locationPermission.requestLocation().launcher(new PermissionCallback() {
            @Override
            public void launch(boolean result) {
                if (result) {
                    LoadingDialogUtils.showLoadingDialog(GymDetailActivity.this, getString(R.string.location_loading_text));
                    LocationManager2.getLocation().onStartLocation(GymDetailActivity.this);
                } else {
                    // A denied permission goes down the same path as a failed fix, loading the
                    // detail without coordinates.
                    onLocationError(0);
                }
            }
        });
    }
    @Override
    public void onLocation(LocationInfo location) {
        // Keeps the coordinates for the getGymDetail call made once the reverse geocode answers.
        latitude = location.getGeoLat();
        longitude = location.getGeoLng();

        LogUtils.e(latitude+"----"+longitude+location.getCity()+location.getAddress());

        // The listener is this activity, so the async result arrives in onRegeocodeSearched.
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        LatLonPoint latLonPoint = new LatLonPoint(latitude,longitude);
        // Asks for the address within a radius of 200 around the fix, using AMap coordinates.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onLocationError(int code) {
        LogUtils.e("onLocationError" + code);
        // Sends the held coordinates, which stay null unless an earlier fix set them.
        presenter.getGymDetail(gymId,showFlag,latitude,longitude);
    }
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        // Only reverse queries are issued here, so this forward-geocode callback just logs.
        LogUtils.e("onGeocodeSearched");
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // Any result code triggers the detail request, with the coordinates held from the fix.
        if(rCode != 1000){
            LogUtils.e("onRegeocodeSearched" + rCode);
        }
        // The geocode result itself is not read; only the coordinates from the fix are sent.
        presenter.getGymDetail(gymId,showFlag,latitude,longitude);

    }

    /**
     * One listener serves both clickable views and picks the action by view id.
     */
    private KKClickListener clickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View v) {
            switch (v.getId()) {
                case R.id.tv_look_course://查看课程
                    Intent intent = new Intent(GymDetailActivity.this,KKIntelligentCourse.class);
                    // gymId is parsed as a long, so it must be a decimal number or Long.valueOf
                    // throws NumberFormatException.
                    intent.putExtra("gymId",Long.valueOf(gymId));
                    startActivity(intent);
                    break;
                case R.id.rl_navigation:
                    // gym stays null until setLocation gets a non-null value, so an early tap
                    // shows a toast instead.
                    if (gym != null){
                        // Longitude goes before latitude in this call.
                        Navigation.startActivity(GymDetailActivity.this,gym.name,gym.lon,gym.lat,gym.location);
                    }else {
                        ToastUtil.showToast(getString(R.string.get_location_fail_text));
                    }
                    break;
            }
        }
    };
}
