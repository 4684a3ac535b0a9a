/*
 * Runs a course-booking page that first settles on a gym, then loads and shows that gym's courses
 * by type and date. If a gym id comes in the intent, the gym list is fetched for it directly.
 * Otherwise location permission is requested, and a fix, a failure or a denial each lead to a
 * gym-list request. showGymShowLis then fills the type and location views and sets gymId and
 * defaultGym. Choosing a course type or a gym in the city popup reloads the course list with the
 * current gymId and courseType. Unit and class clicks open the detail, buy or relation screens,
 * and bus events can close the page or collect subject ids.
 */
package com.kk.user.presentation.intelligent;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.event.EventBus;
import com.kk.user.location.LocationCallback;
import com.kk.user.location.LocationInfo;
import com.kk.user.location.LocationManager2;
import com.kk.user.entity.AgreementInfoEntity;
import com.kk.user.presentation.course.offline.model.GymShowlistResult;
import com.kk.user.presentation.course.offline.model.GymsEntity;
import com.kk.user.presentation.course.offline.model.IntelligentCourseListResult;
import com.kk.user.presentation.course.offline.model.SubjectShowListNewResult;
import com.kk.user.presentation.course.offline.view.ChooseCourseRelationActivity;
import com.kk.user.presentation.course.offline.view.ExperienceDetailActivity;
import com.kk.user.presentation.course.offline.widget.CityGymPopup;
import com.kk.user.presentation.course.offline.widget.ChooseCityGymView;
import com.kk.user.presentation.fight.view.CourseDatePickers;
import com.kk.user.presentation.intelligent.adapter.ClassListAdapter;
import com.kk.user.presentation.intelligent.adapter.UnitListAdapter;
import com.kk.user.presentation.intelligent.presenter.IntelligentCoursePresenter;
import com.kk.user.presentation.intelligent.view.IntelligentContentDisplay;
import com.kk.user.presentation.intelligent.view.IntelligentLocationView;
import com.kk.user.presentation.intelligent.view.IntelligentSelecteDateView;
import com.kk.user.presentation.intelligent.view.IntelligentTypeView;
import com.kk.user.presentation.store.view.CourseBuyDetailActivity;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.KKAppBar;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import rxkotlin.grace.permission.PermissionHelper;
import rxkotlin.grace.permission.callback.PermissionCallback;

/**
 * Serves as the listener for its presenter, the bound views, the city/gym popup and the location
 * service, so every result and click comes back through one of the overridden methods below.
 */
public class KKIntelligentCourse extends BaseTitleActivity implements IntelligentCoursePresenter.CoursePresenterListener, UnitListAdapter.UnitClickListener, IntelligentSelecteDateView.OnDateSelectListener, IntelligentLocationView.LocationListener, ClassListAdapter.ClassActionListener, ChooseCityGymView.ChooseGymListener, LocationCallback {

    @BindView(R.id.intelligent_type_view)
    IntelligentTypeView intelligentTypeView;

    @BindView(R.id.intelligent_location)
    IntelligentLocationView intelligentLocationView;

    @BindView(R.id.intelligent_date)
    IntelligentSelecteDateView intelligentSelecteDateView;

    @BindView(R.id.intelligent_content)
    IntelligentContentDisplay intelligentContentDisplay;

    @BindView(R.id.date_pickers)
    CourseDatePickers courseDatePickers;
    /**
     * Holds the keys of the city-to-gyms table and is refilled each time the city popup opens.
     */
    private ArrayList<String> cityNames;
    /**
     * Created on the first city click and reused after that; its dismiss listener shows the date
     * pickers again.
     */
    private CityGymPopup cityGymPopup;
    /**
     * The gym passed to the buy-detail screen. It is set from the gym-list response and replaced
     * when the user picks a gym, and it stays null before either happens.
     */
    private GymShowlistResult.ResBean.CityGymMap defaultGym;


    /**
     * Read from the "gymId" extra and later replaced by the default or chosen gym's id.
     */
    private long gymId;
    /**
     * The type filter sent with every course-list request; it is reset to 0 after a gym change.
     */
    private long courseType;

    private IntelligentCoursePresenter presenter;


    /**
     * Converts dp to whole pixels, rounding to nearest: 45 dp at density 2.0 gives 90.5, which
     * truncates to 90.
     */
    private int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Created lazily on the first location request and reused on later ones.
     */
    private PermissionHelper locationPermission;

    private void startLocation() {
        if (locationPermission == null) {
            locationPermission = new PermissionHelper(this);
        }
        // When permission is granted, shows a loading dialog and starts location with this
        // activity as callback; when denied, it takes the same path as a failed fix.
        locationPermission.requestLocation().launcher(new PermissionCallback() {
            @Override public void launch(boolean hasPermission) {
                if (hasPermission) {
                    LoadingDialogUtils.showLoadingDialog(KKIntelligentCourse.this, getString(R.string.location_loading_tip));
                    LocationManager2.getLocation().onStartLocation(KKIntelligentCourse.this);
                } else {
                    // onLocationError ignores its argument and loads the gym list with zero
                    // coordinates and gym id -1.
                    onLocationError(0);
                }
            }
        });
    }

    /**
     * Subject ids collected from type-60 bus events. It is null until the first one arrives, and
     * duplicates are kept.
     */
    private List<String> selectedSubjectIds;

    /**
     * Both this and courseDetail open the buy-detail screen with an empty first argument and the
     * current defaultGym.
     */
    @Override
    public void courseBuy(int courseId) {
        CourseBuyDetailActivity.startActivity(this, "", courseId,defaultGym);

    }

    @Override
    public void courseDetail(final int subjectId) {
        CourseBuyDetailActivity.startActivity(this, "", subjectId,defaultGym);

    }
    /**
     * The last subject list handed to courseRelation, cast to ArrayList because that is the form
     * passed on to ChooseCourseRelationActivity.
     */
    private ArrayList<IntelligentCourseListResult.UserSubjectListBean> userSubjects;
    /**
     * Saved from each course-list response and handed to ChooseCourseRelationActivity together
     * with the subject list.
     */
    private AgreementInfoEntity agreementInfo;

    @Override public void courseRelation(List<IntelligentCourseListResult.UserSubjectListBean> userSubjectList, long id, String name) {
        userSubjects = (ArrayList<IntelligentCourseListResult.UserSubjectListBean>) userSubjectList;
        // Sets the agreement flag to 1 on each subject whose id matches a collected id. For
        // example, collected ids ["12"] mark only the subject with id "12". Nothing in this class
        // clears the flag again.
        if (selectedSubjectIds != null && !selectedSubjectIds.isEmpty()) {
            for (IntelligentCourseListResult.UserSubjectListBean bean : userSubjects) {
                for (String subjectId : selectedSubjectIds) {
                    if (subjectId.equals(bean.getId())) {
                        bean.setEle_agreement_flag(1);
                    }
                }
            }
        }
        Log.e("wl","courseRelation: "+userSubjects.get(0).getPopup());
        ChooseCourseRelationActivity.startActivity(this, agreementInfo, userSubjects, String.valueOf(id), name);
    }

    @Override
    public void dateViewShow(String url) {
        // Shows only the given background picture in the content area.
        intelligentContentDisplay.setDefaultBgPic(url);

    }

    @Override
    protected void findViews() {
        super.findViews();
        // Registers this activity as the listener of each bound view, so date, unit, location and
        // content clicks arrive in this class's overrides.
        intelligentSelecteDateView.setOnFightCityListener(this);
        intelligentTypeView.setOnUnitClickListener(this);
        intelligentLocationView.setOnLocationClickListener(this);
        intelligentContentDisplay.setOnContentListener(this);
        dp2px(this, 45);

    }

    @Override protected PageLifecycle getPresenter() {
        // Returns a new presenter object on every call.
        return new IntelligentCoursePresenter();
    }



    public void getShowCourselist() {
        // Shows a loading dialog and then asks for the course list of the current gymId and
        // courseType; the answer comes back in intelligentCourseList.
        LoadingDialogUtils.showLoadingDialog(this, "正在刷新课程...");
        presenter.getIntelligentCourseList(this.gymId,courseType);

    }

    @Override public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig("快快智能课");
    }

    @Override
    protected int getLayoutId() {
       return  R.layout.intellicent_activity;
    }

    @Override
    protected void initData() {
        super.initData();
        // Keeps the presenter from getPresenter and registers this activity as its listener before
        // any request is made.
        presenter =(IntelligentCoursePresenter ) getPresenter();
        presenter.setOnCoursePresenterListener(this);
        // -1 means no gym was passed, so location is requested first. Otherwise the gym list is
        // fetched for that id with zero coordinates.
        this.gymId = getIntent().getLongExtra("gymId", -1);
        if(gymId == -1) {
            startLocation();
        }else{
            presenter.getGymShowList(0,0,gymId);
        }


    }

    @Override public void intelligentCourseList(IntelligentCourseListResult list) {
        // Keeps the agreement info for a later courseRelation call, then lets the date view lay
        // out the courses.
        agreementInfo = list.getRes().getEleAgreementInfo();
        intelligentSelecteDateView.setIntelligentCourseList(list);

    }

    @Override public void onCourseTypeChoose(int position) {
        // The index of the chosen type becomes the filter, and the list reloads at once.
        courseType = position;
        getShowCourselist();
    }


    @Override public void onCourseTypeClicked() {
        // Loads the subject list for the current gym; the result goes to subjectShowListNew, which
        // fills the location view's spinner.
        presenter.getSubjectShowListNew(gymId);
    }



    @Override
    public void onEventMain(EventBus.EventMessage message) {
        super.onEventMain(message);
        // After the base class has seen the message, types 8, 37 and 55 close the page, type 60
        // carries a subject-id string that is collected for courseRelation, and other types are
        // ignored here.
        switch(message.type){
            case 8:
            case 37:
            case 55:
                finish();
                break;
            case 60:
                if (message.data != null) {
                    String subjectId = (String) message.data;
                    if (selectedSubjectIds == null) {
                        selectedSubjectIds = new ArrayList<>();
                    }
                    selectedSubjectIds.add(subjectId);
                }
                break;

        }
    }

    @Override public void onLocation(LocationInfo locationInfo) { // 拿到定位获取显示的内容
        // Closes the dialog opened when location started, then loads gyms near the fix, passing -1
        // as the gym id.
        LoadingDialogUtils.closeLoadingDialog();
        presenter.getGymShowList(locationInfo.getGeoLat(), locationInfo.getGeoLng(),-1);
    }

    @Override
    public void onLocationCityClicked() {
        // With no city-to-gyms table from a gym-list response there is nothing to choose from, so
        // only a hint toast is shown.
        if(this.intelligentLocationView.getCityGymMapBean() == null){
            ToastUtil.showToast(getString(R.string.course_empty_tab_hint));
            return;
        }
        // The pickers stay hidden while the popup is open; the dismiss listener shows them again
        // and null-checks them in case the bindings have already been cleared.
        courseDatePickers.setVisibility(View.GONE);

        if(this.cityGymPopup == null){
            this.cityGymPopup = new CityGymPopup(this);
            this.cityGymPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override public void onDismiss() {
                    if(courseDatePickers != null){
                        courseDatePickers.setVisibility(View.VISIBLE);
                    }
                }
            });

        }
        this.cityGymPopup.showPopupWindow(this.intelligentLocationView);
        // The list is cleared before it is refilled so that reopening the popup does not repeat
        // cities. Hashtable key order is unspecified, so city order can differ between opens.
        if(this.cityNames == null){
            this.cityNames = new ArrayList<String>();
        }
        if(!this.cityNames.isEmpty()){
            this.cityNames.clear();
        }

        Hashtable<String,List<GymShowlistResult.ResBean.CityGymMap>> tableData = this.intelligentLocationView.getCityGymMapBean();
        for(String key:tableData.keySet()){
            System.out.println("key-----"+key);
            this.cityNames.add(key);
        }
        // Gives the popup the city list and table together with the default gym's city and name.
        cityGymPopup.setCityDataList(this.cityNames,((GymsEntity) this.intelligentLocationView.getDefaultGymBean()).city);
        cityGymPopup.setCityGymTable(tableData,intelligentLocationView.getDefaultGymBean().getName());
        // The popup's choice comes back through onChooseGymListener.
        cityGymPopup.setCallBack(this);

    }

    @Override public void onLocationError(int i) {
        // Closes the location dialog and falls back to the gym list with zero coordinates and gym
        // id -1.
        LoadingDialogUtils.closeLoadingDialog();
        presenter.getGymShowList(0,0,-1);
    }

    public void onNormalCourse(String id, int position) {
        // Opens the buy-detail screen with the given string and int, without the default gym.
        CourseBuyDetailActivity.startActivity(this, id,position);



    }

    @Override public void onUnit(boolean preBuyFlag, int id, String name) {
         // Pre-buy units open the experience detail screen. Other units go to onNormalCourse with
         // the name as its string argument and the id as its int.
         if(preBuyFlag){
             ExperienceDetailActivity.startActiveDetailActivity(this,false,name,id);
         }else{
             onNormalCourse(name, id);
         }

    }

    @Override
    public void positions(int width, int height, int index, String date1, String date2, String dateStr, List<IntelligentCourseListResult.ClassVoMap> classVoMaps, String picCdn) {
        // Places the pickers below the type and location views, shifted up by half of (width -
        // height) with integer division. For example, heights 200 and 120 with width 40 and height
        // 10 give 320 - 15 = 305.
        int  topHight = this.intelligentTypeView.getHeight() + this.intelligentLocationView.getHeight() - (width -height)/2;
        int  left = (width - width )/2 + (index * width);
        courseDatePickers.setLayoutParams(topHight, left);
        courseDatePickers.setDateTitle1(date1);
        courseDatePickers.setDateTitle2(date2);
        // When class data is present the content area lists those classes; otherwise it shows only
        // the background picture.
        if(classVoMaps != null){
            intelligentContentDisplay.setClassVoMaps(classVoMaps);
        }else{
            intelligentContentDisplay.setDefaultBgPic(picCdn);
        }




    }

    @Override
    public void showGymShowLis(GymShowlistResult gymShowlistResult) {
        // When the response has a body, replaces gymId with the default gym's id, so later
        // requests use that gym even if a different id came in the intent.
        if(gymShowlistResult != null){
            if(gymShowlistResult.getRes() != null){
                intelligentTypeView.setDate(gymShowlistResult.getRes().getTopSubjectShowList());
                intelligentLocationView.setDefaultGymBean(gymShowlistResult.getRes().getDefaultGym());
                intelligentLocationView.setCityGymMapBean(gymShowlistResult.getRes().getCityGymMap());
                gymId= gymShowlistResult.getRes().getDefaultGym().getId();
                defaultGym = gymShowlistResult.getRes().getDefaultGym();
            }
        }

    }

    @Override
    public void onChooseGymListener(GymShowlistResult.ResBean.CityGymMap gym) {
        // The popup is dismissed before the null check, so it closes even when no gym was chosen.
        if(this.cityGymPopup != null){
            if(this.cityGymPopup.isShowing()){
                this.cityGymPopup.dismiss();

            }
        }
        if(gym == null){
            ToastUtil.showToast(getString(R.string.course_empty_tab_hint));
            return;
        }
        // The chosen gym becomes the default for buy-detail screens and its id is used by every
        // later request.
        this.defaultGym = gym;
        this.gymId = gym.getId();
        this.intelligentLocationView.setLocationCityTitle(gym.getName());
        // Requests the new gym's subjects, then resets the type to 0 and reloads that gym's course
        // list; both calls use the gymId set just above.
        onCourseTypeClicked();
        courseType = 0;// 默认全部

        getShowCourselist();

    }

    @Override
    public void subjectShowListNew(SubjectShowListNewResult subjectShowListNewResult) {
        // Hands the subject-list result to the location view's spinner.
        this.intelligentLocationView.setSpinnerData(subjectShowListNewResult);
    }
}
