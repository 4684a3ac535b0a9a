/*
 * Shows the gym list for a city, starting from the device location. initData asks for location
 * permission, gets a fix through LocationManager2 and reverse-geocodes it with AMap. It then maps
 * the resulting city through CityNameUtils and requests gyms for it via AllGymPresenter, whose
 * answer comes back in getAllGymSuccess or getAllGymFail. A denied permission, a failed fix or a
 * failed geocode requests an empty city instead. pickerEntity is shared between the response,
 * which fills its choice list, and the city picker, whose confirmed item drives the next request
 * and the picker label.
 */
package com.kk.user.presentation.course.offline.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.kk.user.location.LocationCallback;
import com.kk.user.location.LocationInfo;
import com.kk.user.location.LocationManager2;
import com.kk.user.presentation.course.offline.presenter.AllGymPresenter;
import com.kk.user.presentation.course.adapter.ShowAllGymAdapter;
import com.kk.user.presentation.course.offline.model.CityGymEntity;
import com.kk.user.presentation.course.offline.model.ResponseALlGymEntity;
import com.kk.user.presentation.course.privately.model.NumberPickerEntity;
import com.kk.user.utils.CityNameUtils;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.NumBerPickerDialog;
import rxkotlin.grace.permission.PermissionHelper;
import rxkotlin.grace.permission.callback.PermissionCallback;

public class ShowAllGymActivity extends BaseTitleActivity implements AllGymView,
        ShowAllGymAdapter.RecyclerItemClickListener, GeocodeSearch.OnGeocodeSearchListener, LocationCallback {


    @BindView(R.id.iv_top_back_ground)
    ImageView mIvTopBackGround;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_choose)
    TextView mTvChoose;
    @BindView(R.id.tv_city_info)
    TextView mTvCityInfo;
    @BindView(R.id.tv_gym_info)
    TextView mTvGymInfo;

    /**
     * Filled in initData from getPresenter, which builds a new AllGymPresenter on each call;
     * getGyms uses this stored instance.
     */
    private AllGymPresenter presenter;
    /**
     * Shared city-picker state: mChooseList comes from the last successful response, and
     * mConfirmItem holds the city for the next request, set either by reverse geocoding or by the
     * picker dialog.
     */
    private NumberPickerEntity pickerEntity;
    private ShowAllGymAdapter adapter;
    @BindView(R.id.test)
    TextView test;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ShowAllGymActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_all_gym;
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig("示例智能店");
    }

    @Override
    protected PageLifecycle getPresenter() {
        return new AllGymPresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        pickerEntity = new NumberPickerEntity();
        // The cast holds because getPresenter returns an AllGymPresenter.
        presenter = (AllGymPresenter) getPresenter();
        adapter = new ShowAllGymAdapter(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mTvChoose.setOnClickListener(clickListener);
        test.setOnClickListener(clickListener);
        // Location starts only after the adapter and click listeners are set, so the first
        // response always finds an adapter to fill.
        startLocation();
    }

    private PermissionHelper locationPermission;

    private void startLocation() {
        // The helper is created lazily and reused if startLocation runs again.
        if (locationPermission == null) {
            locationPermission = new PermissionHelper(this);
        }
        locationPermission.requestLocation().launcher(new PermissionCallback() {
            @Override
            public void launch(boolean hasPermission) {
                if (hasPermission) {
                    LoadingDialogUtils.showLoadingDialog(ShowAllGymActivity.this,
                            getString(R.string.lbl_locating));
                    LocationManager2.getLocation().onStartLocation(ShowAllGymActivity.this);
                } else {
                    // A denied permission goes through the same path as a failed fix, so the list
                    // still loads, with an empty city.
                    onLocationError(0);
                }
            }
        });
    }

    private KKClickListener clickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View v) {
            switch (v.getId()) {
                case R.id.tv_choose:
                    // The dialog is given pickerEntity itself; on confirm, whatever mConfirmItem
                    // then holds is requested.
                    NumBerPickerDialog.createDialog(pickerEntity)
                            .showDialog(getSupportFragmentManager(), "choose_city")
                            .setOnConfirmListener(new NumBerPickerDialog.OnConfirmListener() {
                                @Override
                                public void OnConfirmClick() {
                                    getGyms(pickerEntity.mConfirmItem);
                                }
                            });
                    break;
                case R.id.test:
                    // The test view opens CourseMapNewActivity with no extras.
                    Intent intent = new Intent(ShowAllGymActivity.this, CourseMapNewActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    };


    @Override
    public void getAllGymFail(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void getAllGymSuccess(ResponseALlGymEntity entity) {

        // A null response leaves the screen unchanged, so the previous list and picker choices
        // stay.
        if (entity == null) {
            return;
        }

        // The header image and the count texts are updated only when back_pic_info is present;
        // otherwise they keep their earlier values.
        if (entity.back_pic_info != null) {
            ImageLoader.loadFullWidthImage(this, entity.back_pic_info.back_pic, -1, mIvTopBackGround);
            mTvCityInfo.setText(entity.back_pic_info.city_count_str);
            mTvGymInfo.setText(entity.back_pic_info.gym_count_str);
        }
        adapter.setData(entity);
        // Scrolls back to the top so that a newly chosen city's list is not shown from the old
        // scroll position.
        mRecyclerView.smoothScrollToPosition(0);

        pickerEntity.mChooseList = entity.city_list;
        // An empty or null confirmed item, as after a location failure, shows the label 全部门店
        // instead of a city name.
        mTvChoose.setText(TextUtils.isEmpty(pickerEntity.mConfirmItem) ? "全部门店" : pickerEntity.mConfirmItem);

    }

    public void getGyms(String city) {
        // Each request shows the loading dialog first; an empty city string is passed on to the
        // presenter as is.
        LoadingDialogUtils.showLoadingDialog(this, getString(R.string.course_loading));
        presenter.getAllGym(city);
    }

    @Override
    public void onRecyclerItemClick(CityGymEntity entity) {
        GymDetailActivity.startGymDetailActivity(this, entity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with onStartLocation(this) in startLocation, asking LocationManager2 to drop its
        // callback once the screen is destroyed.
        LocationManager2.getLocation().removeILocationCallback();
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Only rCode 1000 with a formatted address leads to a located gym request. Any other result
        // loads with an empty city.
        if (rCode == 1000) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                // For example, a result with an empty city but a set province falls back to the
                // province name before CityNameUtils maps it.
                final String city = !TextUtils.isEmpty(result.getRegeocodeAddress().getCity()) ? result
                        .getRegeocodeAddress().getCity() : result.getRegeocodeAddress()
                        .getProvince();
                String jsonLocation = CityNameUtils.getRealCity(city);
                // Storing the mapped city lets the picker label, and later picker confirmations,
                // start from the located city.
                pickerEntity.mConfirmItem = jsonLocation;
                getGyms(jsonLocation);
                return;
            }
        }
        getGyms("");
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int i) {
        // Forward geocoding is never requested here, so this callback only logs.
        LogUtils.e("onGeocodeSearched");
    }

    @Override
    public void onLocation(LocationInfo info) {
        double lat = info.getGeoLat();
        double lng = info.getGeoLng();
        LogUtils.e(lat + "----" + lng + info.getCity() + info.getAddress());
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        LatLonPoint point = new LatLonPoint(lat, lng);
        // Reverse geocoding uses a 200 metre radius around the fix and reports to
        // onRegeocodeSearched on this activity.
        RegeocodeQuery query = new RegeocodeQuery(point, 200, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onLocationError(int errorCode) {
        getGyms("");
        LogUtils.e("onLocationError" + errorCode);
    }


    @Override
    public void onEventMain(EventBus.EventMessage event) {
        super.onEventMain(event);
        // Unlike RecommendGymsActivity, type 9 is not among the types that close this screen.
        switch (event.type) {
            case 8:
            case 37:
            case 55:
                finish();
                break;
        }
    }
}
