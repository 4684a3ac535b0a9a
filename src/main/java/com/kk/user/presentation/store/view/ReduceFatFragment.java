/*
 * Shows a pull-to-refresh course page with a banner, three picture tabs switched by a radio group,
 * and buy, appointment and map buttons. initData reads the subject id from the activity intent
 * and, after a delay, asks CourseDetailPresenter for the page content and the course prices, which
 * come back through the callbacks below. Tapping buy opens PurchaseLessonsDialog over courseList.
 * Choosing another option opens a NumberPicker over otherCourses. selectedIndex, selectedTime and
 * selectedPrice carry the choice across these dialogs until buyCourse starts PaymentActivity. A
 * subject id of 3 sends the buy and appointment buttons to other screens.
 */
package com.kk.user.presentation.store.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.kk.user.base.BaseFragment;
import com.kk.user.base.PageLifecycle;
import com.kk.user.event.EventBus;
import com.kk.user.event.LoginSession;
import com.kk.user.location.LocationCallback;
import com.kk.user.location.LocationInfo;
import com.kk.user.presenter.CourseDetailPresenter;
import com.kk.user.entity.JumpEntity;
import com.kk.user.presentation.course.offline.model.GymsEntity;
import com.kk.user.presentation.course.offline.model.PricesEntity;
import com.kk.user.presentation.course.offline.view.CourseMapNewActivity;
import com.kk.user.presentation.course.offline.view.PaymentActivity;
import com.kk.user.presentation.course.offline.view.SubjectView;
import com.kk.user.presentation.course.privately.view.MyPrivateCourseActivity;
import com.kk.user.presentation.intelligent.KKIntelligentCourse;
import com.kk.user.presentation.login.view.LoginActivity;
import com.kk.user.presentation.me.view.MyAccountActivity;
import com.kk.user.presentation.me.view.MyCourseActivity;
import com.kk.user.presentation.store.model.ResponseReduceFatEntity;
import com.kk.user.webjump.navigation.JumpNavigator;
import com.kk.user.widget.PurchaseLessonsDialog;
import com.kk.user.widget.carous.CarouselBanner;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ReduceFatFragment extends BaseFragment implements ReduceFatView, SwipeRefreshLayout.OnRefreshListener, RadioGroup.OnCheckedChangeListener, SubjectView, LocationCallback, GeocodeSearch.OnGeocodeSearchListener {
    /**
     * ReduceFatFragment_ViewBinding fills these view fields; each id here matches the one it looks
     * up.
     */
    @BindView(2131296348)
    TextView appointmentCourse;
    @BindView(2131296360)
    CarouselBanner cbBanner;
    private CourseDetailPresenter coursePresenter;
    @BindView(2131296463)
    ImageView classTabIv;
    @BindView(2131297196)
    LinearLayout llCourseTab;
    @BindView(2131297256)
    LinearLayout llQuestionsExplain;
    @BindView(2131297283)
    LinearLayout llUserEffect;
    @BindView(2131298186)
    TextView mTvGoMap;
    @BindView(2131297535)
    RadioGroup radioGroup;
    @BindView(2131297538)
    RadioButton rbCourseDetail;
    @BindView(2131297543)
    RadioButton rbQuestionsExplain;
    @BindView(2131297548)
    RadioButton rbUserEffect;
    @BindView(2131297800)
    SwipeRefreshLayout swipeRefresh;
    @BindView(2131298182)
    TextView tvGoBuy;
    /**
     * Read once from the intent extra subject_show_id, 0 when absent; the value 3 reroutes both
     * action buttons and makes setCourseList ignore prices.
     */
    private int subjectId;
    /**
     * Price options from the presenter, stored only when subjectId is not 3; the buy button opens
     * the dialog only when this is non-empty.
     */
    private List<PricesEntity> courseList;
    /**
     * Shared by the purchase dialog, the picker and buyCourse: showOtherCourses seeds all three
     * with the first other course, the picker updates time and price, and its OK button passes
     * them to PurchaseLessonsDialog.
     */
    private int selectedIndex;
    private String selectedTime;
    private PricesEntity selectedPrice;
    /**
     * Set from the last location fix and passed to PaymentActivity; it stays empty if no fix
     * arrived.
     */
    private String city = "";
    /**
     * Options for the picker; picker index i is entry i here, because the picker labels are built
     * from this list in order.
     */
    private List<PricesEntity> otherCourses;
    /**
     * Attached in initData to tvGoBuy, appointmentCourse and mTvGoMap; it dispatches on the
     * clicked view's id.
     */
    private KKClickListener clickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View v) {
            switch (v.getId()) {
                case R.id.tv_add_course_status_user_action /*2131298182*/:
                    // For subject 3 the buy button leads to the account screen; otherwise a tap
                    // before setCourseList has delivered prices does nothing.
                    if (ReduceFatFragment.this.subjectId == 3) {
                        Intent intent = new Intent(ReduceFatFragment.this.getActivity(), MyAccountActivity.class);
                        ReduceFatFragment.this.getActivity().startActivity(intent);
                        return;
                    } else if (ReduceFatFragment.this.courseList != null && ReduceFatFragment.this.courseList.size() > 0) {
                        ReduceFatFragment.this.showPurchaseDialog(ReduceFatFragment.this.courseList);
                        return;
                    } else {
                        return;
                    }
                case 2131296348:
                    // appointmentCourse opens the private-course screen for subject 3, and the
                    // general course list for any other subject.
                    if (ReduceFatFragment.this.subjectId == 3) {
                        ReduceFatFragment.this.openPrivateCourse();
                        return;
                    }
                    Intent courseIntent = new Intent(ReduceFatFragment.this.getActivity(), MyCourseActivity.class);
                    ReduceFatFragment.this.startActivity(courseIntent);
                    return;
                case 2131298186:
                    Intent mapIntent = new Intent(ReduceFatFragment.this.getActivity(), CourseMapNewActivity.class);
                    ReduceFatFragment.this.getActivity().startActivity(mapIntent);
                    return;
                default:
                    return;
            }
        }
    };
    /**
     * Set by the presenter through setRemaindMsg and used as the purchase dialog title; it is
     * empty until then.
     */
    private String remindMsg = "";

    @Override
    protected int getLayoutId() {
        return 2131493179;
    }

    public String getRemindMsg() {
        return this.remindMsg;
    }

    @Override
    protected void initData() {
        super.initData();
        // The banner is still started and stopped in onResume and onPause.
        this.cbBanner.setVisibility(View.GONE);
        this.swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.public_primary_color));
        this.swipeRefresh.setColorSchemeResources(R.color.public_primary_color);
        this.swipeRefresh.setOnRefreshListener(this);
        this.radioGroup.setOnCheckedChangeListener(this);
        this.cbBanner.setBannerSize();
        this.tvGoBuy.setOnClickListener(this.clickListener);
        this.appointmentCourse.setOnClickListener(this.clickListener);
        this.mTvGoMap.setOnClickListener(this.clickListener);
        // presenter holds the object returned by createPresenter, so this cast holds.
        this.coursePresenter = (CourseDetailPresenter) this.presenter;
        this.subjectId = getActivity().getIntent().getIntExtra("subject_show_id", 0);
        GymsEntity gymsEntity = (GymsEntity) getActivity().getIntent().getParcelableExtra("city_gym_entity");
        // For subject 3 the buy button is relabelled to a top-up action and the appointment button
        // is shown.
        if (this.subjectId == 3) {
            this.tvGoBuy.setText("立即充值");
            this.appointmentCourse.setVisibility(View.VISIBLE);
        }
        // After 300 ms the refresh indicator is shown and two requests go out: the page content
        // and the prices. The price request has an empty city and coordinates; onLocation or
        // onLocationError issue it again later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ReduceFatFragment.this.swipeRefresh.setRefreshing(true);
                ReduceFatFragment.this.coursePresenter.getCourseFat(String.valueOf(ReduceFatFragment.this.subjectId));
                ReduceFatFragment.this.coursePresenter.getCourseDetail("", "0", ReduceFatFragment.this.subjectId + "", "", "", "");
            }
        }, 300);
    }

    /**
     * Starts LoginActivity only when the session is logged out; otherwise this does nothing.
     */
    public void judgeLogin() {
        if (!LoginSession.getInstance().isLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each tab shows its own picture container, hides the other two, and logs its own
        // analytics event.
        switch (checkedId) {
            case R.id.rb_course_detail /*2131297538*/:
                MobclickAgent.onEvent(getActivity(), "3D1_PurchaseCourse_OfflineCourseIntroduction_Details");
                this.llCourseTab.setVisibility(View.VISIBLE);
                this.llUserEffect.setVisibility(View.GONE);
                this.llQuestionsExplain.setVisibility(View.GONE);
                return;
            case R.id.rb_questions_explain /*2131297543*/:
                MobclickAgent.onEvent(getActivity(), "3D1_PurchaseCourse_OfflineCourseIntroduction_Faq");
                this.llCourseTab.setVisibility(View.GONE);
                this.llUserEffect.setVisibility(View.GONE);
                this.llQuestionsExplain.setVisibility(View.VISIBLE);
                return;
            case R.id.rb_user_effect /*2131297548*/:
                MobclickAgent.onEvent(getActivity(), "3D1_PurchaseCourse_OfflineCourseIntroduction_Effect");
                this.llCourseTab.setVisibility(View.GONE);
                this.llUserEffect.setVisibility(View.VISIBLE);
                this.llQuestionsExplain.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onGetReduceFatFaild() {
        this.swipeRefresh.setRefreshing(true);
    }

    @Override
    public void onLocation(LocationInfo locationInfo) {
        // Keeps the city for the payment screen, logs the fix, then asks again for prices with the
        // city and coordinates.
        double lat = locationInfo.getGeoLat();
        double lng = locationInfo.getGeoLng();
        this.city = locationInfo.getCity();
        StringBuilder sb = new StringBuilder();
        sb.append(lat);
        sb.append("----");
        sb.append(lng);
        sb.append(locationInfo.getCity());
        sb.append(locationInfo.getAddress());
        LogUtils.e(sb.toString());
        GeocodeSearch geocoderSearch = new GeocodeSearch(getActivity());
        geocoderSearch.setOnGeocodeSearchListener(this);
        // Starts an asynchronous reverse geocode within a 200-metre radius using AMap coordinates;
        // results go to the listener methods of this fragment.
        geocoderSearch.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(lat, lng), 200.0f, "autonavi"));
        this.coursePresenter.getCourseDetail(locationInfo.getCity(), "0", this.subjectId + "", locationInfo.getGeoLat() + "", locationInfo.getGeoLng() + "", "");
    }

    @Override
    public void onLocationError(int reason) {
        // Without a fix, prices are requested with an empty city and coordinates, the same as the
        // first request.
        this.coursePresenter.getCourseDetail("", "0", this.subjectId + "", "", "", "");
        StringBuilder sb = new StringBuilder();
        sb.append("onLocationError");
        sb.append(reason);
        LogUtils.e(sb.toString());
    }

    @Override
    public void onPause() {
        super.onPause();
        this.cbBanner.stopTurning();
    }

    /**
     * Pull-to-refresh reloads only the page content through getCourseFat, not the prices.
     */
    @Override
    public void onRefresh() {
        this.swipeRefresh.setRefreshing(false);
        this.coursePresenter.getCourseFat(String.valueOf(this.subjectId));
    }

    /**
     * Banner rotation runs only while the fragment is resumed; onPause stops it.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.cbBanner.startBanner();
    }

    /**
     * Also wired to classTabIv by ReduceFatFragment_ViewBinding through a debouncing listener; it
     * opens the intelligent course screen.
     */
    @OnClick({2131296463})
    public void onViewClicked() {
        startActivity(new Intent(getActivity(), KKIntelligentCourse.class));
    }

    @Override
    public void querySubjectFaild() {
    }

    @Override
    public void querySubjectSuccess() {
    }

    /**
     * Collects the picture URL of each top entry in order, ends the refresh indicator, and hands
     * the list to the banner.
     */
    @Override
    public void setBanner(List<ResponseReduceFatEntity.TopPicsBean> topPics) {
        List<String> covers = new ArrayList<>();
        for (int i = 0; i < topPics.size(); i++) {
            covers.add(topPics.get(i).getPic());
        }
        this.swipeRefresh.setRefreshing(false);
        this.cbBanner.setBannerPage(covers);
    }

    /**
     * For subjects other than 3, a non-null list replaces courseList and sets the buy button. An
     * empty list hides it. A single entry whose price is null also hides it. Anything else shows
     * it, so two entries with null prices still show the button.
     */
    @Override
    public void setCourseList(List<PricesEntity> courseList) {
        if (this.subjectId != 3 && courseList != null) {
            this.courseList = courseList;
            if (this.courseList != null && !this.courseList.isEmpty()) {
                if (this.courseList.size() == 1) {
                    PricesEntity pricesEntity = this.courseList.get(0);
                    if (pricesEntity.price == null) {
                        this.tvGoBuy.setVisibility(View.GONE);
                        return;
                    }
                }
                this.tvGoBuy.setVisibility(View.VISIBLE);
                return;
            }
            this.tvGoBuy.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the options that showOtherCourses and the picker's value listener read.
     */
    @Override
    public void setOtherCourse(List<PricesEntity> otherCourses) {
        this.otherCourses = otherCourses;
        Log.e("wl", "setOtherCourse: " + otherCourses.size());
    }

    @Override
    public void setRemaindMsg(String remindMsg) {
        this.remindMsg = remindMsg;
    }

    /**
     * Rebuilds the three tabs from a fresh response, checking the course-detail tab first so that
     * it is the one shown.
     */
    @Override
    public void setResetLayout(ResponseReduceFatEntity responseReduceFatEntity) {
        this.radioGroup.setVisibility(View.VISIBLE);
        this.swipeRefresh.setRefreshing(false);
        this.rbCourseDetail.setChecked(true);
        // The containers are cleared first so that a refresh replaces the images instead of adding
        // to them.
        this.llCourseTab.removeAllViews();
        this.llUserEffect.removeAllViews();
        this.llQuestionsExplain.removeAllViews();
        // Broadcasts the response title through EventBus for listeners outside this fragment.
        EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(59, responseReduceFatEntity.getTitle()));
        ResponseReduceFatEntity.CourseDetailBean courseDetail = responseReduceFatEntity.getCourse_detail();
        ResponseReduceFatEntity.UserEffectBean userEffect = responseReduceFatEntity.getUser_effect();
        ResponseReduceFatEntity.QaBean qa = responseReduceFatEntity.getQa();
        // Images are added only when all three sections have at least one picture; otherwise the
        // three containers stay empty after clearing.
        if (courseDetail.getPics() != null && courseDetail.getPics().size() != 0) {
            if (userEffect.getPics() != null && userEffect.getPics().size() != 0) {
                if (qa.getPics() != null && qa.getPics().size() != 0) {
                    for (final String pic : courseDetail.getPics()) {
                        ImageView imageView = new ImageView(getActivity());
                        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        ImageLoader.loadFullWidthImage(getActivity(), pic, 2131230984, imageView);
                        this.llCourseTab.addView(imageView);
                    }
                    // Only the user-effect images are clickable; each one opens its own JumpEntity
                    // target through JumpNavigator.
                    for (final JumpEntity jumpEntity : userEffect.getPics()) {
                        ImageView imageView = new ImageView(getActivity());
                        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        ImageLoader.loadFullWidthImage(getActivity(), jumpEntity.getPic(), 2131230984, imageView);
                        this.llUserEffect.addView(imageView);
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                JumpNavigator.getInstance().jump(ReduceFatFragment.this.getActivity(), jumpEntity);
                            }
                        });
                    }
                    for (final String pic : qa.getPics()) {
                        ImageView imageView = new ImageView(getActivity());
                        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        ImageLoader.loadFullWidthImage(getActivity(), pic, 2131230984, imageView);
                        this.llQuestionsExplain.addView(imageView);
                    }
                }
            }
        }
    }

    /**
     * Called from the purchase dialog's other-option click; index is kept in selectedIndex for the
     * picker's OK handler.
     */
    private void showOtherCourses(final int index) {
        if (this.otherCourses == null || this.otherCourses.isEmpty()) {
            ToastUtil.showToast("沒有更多");
            return;
        }
        final List<String> timeList = new ArrayList<>();
        for (PricesEntity entity : this.otherCourses) {
            timeList.add(entity.classes_times);
        }
        if (timeList.isEmpty()) {
            ToastUtil.showToast("沒有更多");
            return;
        }
        // Before the picker opens, the first other course is preselected and also pushed to
        // PurchaseLessonsDialog, so cancelling the picker leaves that first course as
        // selectedPrice.
        this.selectedIndex = index;
        this.selectedTime = this.otherCourses.get(0).classes_times;
        this.selectedPrice = this.otherCourses.get(0);
        PurchaseLessonsDialog.build(getActivity()).create();
        PurchaseLessonsDialog.setSelectedPrice(this.selectedPrice);
        // Opens the picker in mode 1001 with the first time as the initial value.
        showCoursePicker(1001, timeList, timeList.get(0));
    }

    /**
     * Needs selectedPrice to be set, either by the dialog's buy callback or by the picker; without
     * it the user is told to choose again.
     */
    private void buyCourse() {
        if (this.selectedPrice == null) {
            ToastUtil.showToast("数据错误，请重新选择");
            return;
        }
        MobclickAgent.onEvent(getActivity(), "3D1_PurchaseCourse_DetailedInformation_Buy");
        judgeLogin();
        PurchaseLessonsDialog.build(getActivity()).create().dismiss();
        // The payment screen gets the stored city, which is empty without a location fix, plus the
        // chosen price and the subject id.
        PaymentActivity.startPaymentActivity(getActivity(), "0", this.city, this.selectedPrice, 0, this.subjectId);
    }

    private void openPrivateCourse() {
        getContext().startActivity(new Intent(getContext(), MyPrivateCourseActivity.class));
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rcode) {
    }

    /**
     * Passes this fragment for both constructor arguments; initData later casts the stored
     * presenter back to CourseDetailPresenter.
     */
    @Override
    protected PageLifecycle createPresenter() {
        return new CourseDetailPresenter(this, this);
    }

    /**
     * The dialog lists the given prices under the remind message. Buy stores the chosen price
     * before buyCourse reads it; the other option goes to showOtherCourses.
     */
    private void showPurchaseDialog(List<PricesEntity> courseList) {
        PurchaseLessonsDialog.build(this.tvGoBuy.getContext()).setDatas(courseList).setTitle(getRemindMsg()).setClickListener(new PurchaseLessonsDialog.PurchaseClickListener() {
            @Override
            public void buy(PricesEntity data) {
                ReduceFatFragment.this.selectedPrice = data;
                ReduceFatFragment.this.buyCourse();
            }

            @Override
            public void otherClick(int index) {
                ReduceFatFragment.this.showOtherCourses(index);
            }
        }).create().show();
    }

    /**
     * Builds a dialog holding one NumberPicker centred in a horizontal layout. Cancel only closes
     * it.
     */
    private void showCoursePicker(final int requestCode, final List<String> displayed, String init) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        NumberPicker numberPicker = new NumberPicker(getActivity());
        builder.setTitle("选择课程");
        setupPicker(numberPicker, requestCode, displayed, init, displayed.size());
        LinearLayout linearLayout = new LinearLayout(getActivity());
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.addView(numberPicker);
        builder.setView(linearLayout);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // OK hands selectedIndex, selectedTime and selectedPrice, as last set by
                // showOtherCourses or the value listener, back to PurchaseLessonsDialog.
                PurchaseLessonsDialog.build(ReduceFatFragment.this.getActivity()).create();
                PurchaseLessonsDialog.setOtherPirce(ReduceFatFragment.this.selectedIndex, ReduceFatFragment.this.selectedTime, ReduceFatFragment.this.selectedPrice);
            }
        });
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.create().show();
    }

    /**
     * An empty list leaves the picker unconfigured. length is the list size, so it equals
     * disStr.length.
     */
    private void setupPicker(NumberPicker picker, final int requestCode, final List<String> displayed, String init, int length) {
        String[] disStr = displayed.toArray(new String[displayed.size()]);
        if (disStr.length != 0) {
            // Keeps the picker's text field from taking focus and raising the keyboard.
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // The order keeps the displayed array no shorter than the picker range between the two
            // calls. With a fresh picker (max 0) and three labels, 2 > 0, so the labels are set
            // before max becomes 2. With one label, max 0 is set first.
            if (length - 1 > picker.getMaxValue()) {
                picker.setDisplayedValues(disStr);
                picker.setMaxValue(disStr.length - 1);
            } else {
                picker.setMaxValue(disStr.length - 1);
                picker.setDisplayedValues(disStr);
            }
            picker.setMinValue(0);
            picker.setWrapSelectorWheel(false);
            // Selects the first label equal to init; if none matches, or init is empty, the picker
            // stays at 0.
            if (!TextUtils.isEmpty(init)) {
                int i = 0;
                while (true) {
                    if (i >= disStr.length) {
                        break;
                    } else if (init.equals(disStr[i])) {
                        picker.setValue(i);
                        picker.invalidate();
                        break;
                    } else {
                        i++;
                    }
                }
            }
            // Picker index newVal selects both the label and the otherCourses entry at that index.
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // 1001: choosing among the other courses
                    if (requestCode == 1001) {
                        ReduceFatFragment.this.selectedTime = disStr[newVal];
                        ReduceFatFragment.this.selectedPrice = ReduceFatFragment.this.otherCourses.get(newVal);
                    }
                }
            });
        }
    }
}
