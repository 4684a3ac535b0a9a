/*
 * Builds a home-screen section from several parts: sport totals, a four-column grid of class
 * entries, a row of secondary entries, a tip text, two recommended-gym pictures, a food panel and
 * a live-class frame. Each setter fills its part from its own entity and keeps what later clicks
 * need: setKKExperienceEntity stores the meal, homework hint and course list, and setRecommendGym
 * stores the gym jump targets. Clicks are routed by view id, grid item type or row position. They
 * go to activity starters, JumpNavigator, an EventBus message, or the KKMainView set through
 * setIKKNewMain. The sign-in, diet and homework actions catch and log any exception instead of
 * passing it on.
 */
package com.kk.user.widget.kkmain.core;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.event.EventBus;
import com.kk.user.index.classes.IndexClassAdapter;
import com.kk.user.entity.JumpEntity;
import com.kk.user.entity.appindexv7.AppMealEntity;
import com.kk.user.entity.appindexv7.AppOfflineClassEntity;
import com.kk.user.entity.appindexv8.LiveClassEntity;
import com.kk.user.entity.appindexv8.ResultIndexv8Entity;
import com.kk.user.entity.main.KKExperienceEntity;
import com.kk.user.entity.main.KKIntroductionEntity;
import com.kk.user.presentation.course.offline.view.TimeTableActivity;
import com.kk.user.presentation.course.online.view.HomeworkActivity;
import com.kk.user.presentation.course.online.view.VideoDetailActivity;
import com.kk.user.presentation.course.privately.view.MyPrivateCourseActivity;
import com.kk.user.presentation.diet.view.MyDietActivity;
import com.kk.user.presentation.diet.view.PlanDetailActivity;
import com.kk.user.presentation.experience.ExperienceCourseListActivity;
import com.kk.user.presentation.kkmain.view.KKMainView;
import com.kk.user.widget.kkmain.handler.FoodSearchView;
import com.kk.user.presentation.me.view.DataCenterActivity;
import com.kk.user.presentation.me.view.MyCourseActivity;
import com.kk.user.presentation.me.view.MyReportActivity;
import com.kk.user.presentation.store.view.CourseBuyDetailActivity;
import com.kk.user.utils.ImageLoaderUtils;
import com.kk.user.webjump.navigation.JumpNavigator;
import com.kk.user.widget.kkmain.handler.PlanClickHandler;
import com.kk.user.widget.kkmain.handler.Placeholder;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class KKExperienceFrame extends FrameLayout implements IndexClassAdapter.OnClassItemClickListener {
    @BindView(R.id.tv_sporttime)
    TextView mTvSportTime;
    @BindView(R.id.tv_burn)
    TextView mTvBurn;
    @BindView(R.id.tv_mydata)
    TextView mTvMyData;
    @BindView(R.id.recycler_class_list)
    RecyclerView mRecyclerCLass;
    @BindView(R.id.ll_index_class_2)
    LinearLayout mLlIndexClass2;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.tv_sign)
    TextView mTvSign;
    @BindView(R.id.experience_pic)
    ImageView experiencePic;
    @BindView(R.id.experience_pic1)
    ImageView experiencePic1;
    @BindView(R.id.experience_title)
    TextView experienceTitle;
    @BindView(R.id.experience_Subjcet)
    TextView experienceSubjcet;
    @BindView(R.id.experience_title2)
    TextView experienceTitle2;
    @BindView(R.id.experience_Subjcet2)
    TextView experienceSubjcet2;
    @BindView(R.id.experience_linear)
    LinearLayout experienceLinear;
    @BindView(R.id.fl_food)
    FrameLayout fl_food;
    @BindView(R.id.frame_live)
    KKLiveFrame frame_live;
    private IndexClassAdapter classAdapter;
    /**
     * Title of the no-homework dialog; null until setKKExperienceEntity runs.
     */
    private String homeWorkHint;
    private KKExperienceEntity experienceEntity;
    private AppMealEntity mealEntity;
    /**
     * Only ever assigned a list of at least two entries, so the picture clicks can read indices 0
     * and 1 without going out of range; null until setRecommendGym receives such a list.
     */
    private List<JumpEntity> recommendGyms;
    private PlanClickHandler planClickHandler;
    /**
     * Receives the sign-in request; while unset, tapping tv_sign does nothing.
     */
    private KKMainView mainView;
    /**
     * One listener is shared by the my-data text, both gym pictures and the sign-in text, which it
     * tells apart by view id; any other id is ignored.
     */
    private KKClickListener clickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View v) {
            switch (v.getId()) {
                case R.id.tv_mydata:
                    DataCenterActivity.startActivity(getContext());
                    break;
                case R.id.experience_pic:
                    // Before setRecommendGym has stored a list, or when the chosen entry is null,
                    // the tap is dropped.
                    if (recommendGyms == null || recommendGyms.get(0) == null) {
                        return;
                    }
                    JumpNavigator.getInstance().jump(getContext(), recommendGyms.get(0));
                    break;
                case R.id.experience_pic1:
                    if (recommendGyms == null || recommendGyms.get(1) == null) {
                        return;
                    }
                    JumpNavigator.getInstance().jump(getContext(), recommendGyms.get(1));
                    break;
                case R.id.tv_sign:
                    onCourseSignIn();
                    break;
            }

        }
    };

    public KKExperienceFrame(@NonNull Context context) {
        // Delegating to the two-argument constructor means initialization runs exactly once per
        // construction.
        this(context, null);
    }

    public KKExperienceFrame(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initKKExperienceFrame();
    }

    public void initKKExperienceFrame() {
        // Inflation has to come before binding, because binding looks up every annotated id among
        // the children added here.
        LinearLayout.inflate(getContext(), R.layout.frame_kk_experience, this);
        ButterKnife.bind(this);

        new Placeholder();
        mTvMyData.setOnClickListener(clickListener);
        experiencePic.setOnClickListener(clickListener);
        experiencePic1.setOnClickListener(clickListener);
        mTvSign.setOnClickListener(clickListener);
        classAdapter = new IndexClassAdapter();
        classAdapter.setCallBack(this);
        mRecyclerCLass.setAdapter(classAdapter);
        // Four class entries per row. Nested scrolling is turned off so the grid moves with its
        // scrolling parent instead of scrolling on its own.
        mRecyclerCLass.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mRecyclerCLass.setHasFixedSize(true);
        mRecyclerCLass.setNestedScrollingEnabled(false);

        // Created once here; setFood later hands it the food entity and makes it the food panel's
        // click listener.
        planClickHandler = new PlanClickHandler(getContext());
    }

    /**
     * Routes a grid tap by entity type. Type 0 and any unlisted type show the entity's alert
     * message, or the fixed fallback text when that is empty. Type -1 opens the experience-course
     * list, -2 dispatches EventBus message 57, and 1 and 2 open the purchase detail with the sub
     * title and subject show id. For example, type 5 with an empty alert message shows the
     * fallback toast.
     */
    @Override
    public void onClassItemClick(ResultIndexv8Entity.IndexClasses1Entity entity) {
        switch (entity.getType()) {
            case 0:
                ToastUtil.showToast(!TextUtils.isEmpty(entity.getAlert_msg()) ? entity.getAlert_msg() : "敬请期待~");
                break;
            case -1://体验课程列表
                ExperienceCourseListActivity.startExperienceCourseListActivity(getContext());
                break;
            case -2:
                EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(57));
                break;
            case 1://普通课程
                onNormalCourse(entity.getSub_title(), entity.getSubject_show_id());
                break;
            case 2://私教课程
                onPrivatelyCourse(entity.getSub_title(), entity.getSubject_show_id());
                break;
            default:
                ToastUtil.showToast(!TextUtils.isEmpty(entity.getAlert_msg()) ? entity.getAlert_msg() : "敬请期待~");
                break;
        }
    }

    public void onCourseReport() {
        MyReportActivity.startMyReportActivity(getContext());
    }


    /**
     * Calls startActivityResult(0) on the main view. Without a main view nothing happens, and any
     * exception is logged and swallowed.
     */
    public void onCourseSignIn() {
        try {
            if(mainView != null) {
                mainView.startActivityResult(0);
            }
        } catch (Exception e) {
            Log.e(FoodSearchView.class.getSimpleName(), "onCourseSignIn");
        }
    }

    /**
     * With no meal entity nothing happens and no analytics event is sent. Otherwise the event is
     * logged, then is_set_scheme 0 opens the plan detail for the scheme id and 1 opens the diet
     * overview; any other value opens nothing.
     */
    public void onDietPlan() {
        try {
            if (mealEntity == null) {
                return;
            }
            MobclickAgent.onEvent(getContext(), "Homefood");
            if (mealEntity.getIs_set_scheme() == 0) { //未制订
                PlanDetailActivity.startPlanDetailActivity(getContext(), String.valueOf(mealEntity.getScheme_id()));
            } else if (mealEntity.getIs_set_scheme() == 1) { //已制订
                MyDietActivity.startMyDietActivity(getContext());
            }
        } catch (Exception e) {
            Log.e(FoodSearchView.class.getSimpleName(), "onDietPlan");
        }
    }

    /**
     * Chooses by course count. No entity, no list or an empty list shows the homework dialog, and
     * more than one course opens the homework list. Exactly one course opens its video detail
     * directly, passing 3 with that course's code and circle id.
     */
    public void onHomeWork() {
        try {
            if (experienceEntity == null || experienceEntity.courses == null || experienceEntity.courses.size() <= 0) {
                showHomeworkDialog();
            } else {
                if (experienceEntity.courses.size() > 1) {
                    HomeworkActivity.startHomeworkActivity(getContext(), experienceEntity.courses);
                } else {
                    VideoDetailActivity.startVideoDetailActivity(getContext(), 3, experienceEntity.courses.get(0).getCourseCode(), experienceEntity.courses.get(0).getCourse_circle_id());
                }
            }
        } catch (Exception e) {
            Log.e(FoodSearchView.class.getSimpleName(), "onHomeWork");
        }
    }

    public void onMakeReservation() {
        TimeTableActivity.startActivity(getContext());
    }

    /**
     * Normal and private courses both open the same purchase-detail screen with the given title
     * and id.
     */
    public void onNormalCourse(String title, int courseId) {
        CourseBuyDetailActivity.startActivity(getContext(), title, courseId);
    }

    public void onPrivatelyCourse(String title, int courseId) {
        CourseBuyDetailActivity.startActivity(getContext(), title, courseId);
    }

    /**
     * Relies on planClickHandler from construction; the food panel only becomes visible once this
     * runs.
     */
    public void setFood(KKIntroductionEntity entity) {
        planClickHandler.setKKIntroductionListener(entity);
        fl_food.setOnClickListener(planClickHandler);
        fl_food.setVisibility(VISIBLE);
    }

    public void setIKKNewMain(KKMainView mainView) {
        this.mainView = mainView;
    }

    public void setKKExperienceEntity(KKExperienceEntity experienceEntity) {
        // Null entities are ignored, so every part keeps its earlier content and stored state.
        if (experienceEntity == null) {
            return;
        }
        this.experienceEntity = experienceEntity;
        this.mealEntity = experienceEntity.appMealEntity;
        AppOfflineClassEntity homeworkEntity = experienceEntity.homeWorkEntity;
        this.homeWorkHint = experienceEntity.homeWorkDefult;
        ResultIndexv8Entity.UserSportDataEntity userSportDataEntity = experienceEntity.userSportDataEntity;
        // Sport totals are only updated when sport data is present; concatenating with an empty
        // string turns the values into text.
        if(userSportDataEntity != null){
            mTvBurn.setText("" + userSportDataEntity.getCalorie());
            mTvSportTime.setText("" + userSportDataEntity.getMinute());

        }
        classAdapter.setDataList(experienceEntity.indexClasses1);

        List<ResultIndexv8Entity.IndexClasses2Entity> entities = experienceEntity.indexClasses2;
        if(entities != null){
            // Clearing first keeps repeated calls from stacking duplicate rows.
            mLlIndexClass2.removeAllViews();
            for (int i = 0; i < entities.size(); i++) {
                final ResultIndexv8Entity.IndexClasses2Entity entity = entities.get(i);
                // The position is copied into a final local so each row's listener keeps its own
                // index.
                final int index = i;
                View child = LayoutInflater.from(getContext()).inflate(R.layout.item_index_class2, mLlIndexClass2, false);
                TextView tv = child.findViewById(R.id.tv_index_classs2_name);
                ImageView iv = child.findViewById(R.id.iv_index_classs2_icon);
                tv.setText(entity.getTitle());
                ImageLoaderUtils.loadNormal(getContext(), entity.getBackground(), -1, iv);
                child.setOnClickListener(new KKClickListener() {
                    @Override
                    protected void onKKClick(View v) {
                        // The action depends only on the row position, not on the entity. Rows 0
                        // to 3 map to booking, private courses, reports and homework, and a fifth
                        // or later row does nothing.
                        switch (index){
                            case 0://预约课程
                                onMakeReservation();
                                break;
                            case 1://私教课程列表
                                startPrivateCourse();
                                break;
                            case 2://报告
                                onCourseReport();
                                break;
                            case 3://完成作业
                                onHomeWork();
                                break;
                            default:
                                break;
                        }
                    }
                });
                mLlIndexClass2.addView(child);
            }
        }

        AppOfflineClassEntity privateEntity = experienceEntity.indexOffline;
        // The tip is replaced only by non-empty text; otherwise it keeps whatever it showed
        // before.
        if (privateEntity != null && privateEntity.getClasses_text() != null && !privateEntity.getClasses_text().isEmpty()) {
            mTvTip.setText(privateEntity.getClasses_text());
        }
    }


    public void setLiveEntity(LiveClassEntity liveClassEntity) {
        frame_live.setData(liveClassEntity);
    }

    /**
     * Needs at least two entries. A null or shorter list hides the section and leaves any
     * previously stored list in place.
     */
    public void setRecommendGym(List<JumpEntity> recommendGyms) {
        if (recommendGyms != null && recommendGyms.size() >= 2) {
            this.recommendGyms = recommendGyms;
            experienceLinear.setVisibility(VISIBLE);
            // If either entry lacks a picture or title, the section is shown but its pictures and
            // texts are not updated.
            if (recommendGyms.get(0).getPic() == null) {
                return;
            }
            if (recommendGyms.get(1).getPic() == null) {
                return;
            }
            if (recommendGyms.get(0).getTitle() == null) {
                return;
            }
            if (recommendGyms.get(1).getTitle() == null) {
                return;
            }
            ImageLoaderUtils.loadNormal(getContext(), recommendGyms.get(0).getPic(), -1, experiencePic);
            ImageLoaderUtils.loadNormal(getContext(), recommendGyms.get(1).getPic(), -1, experiencePic1);
            experienceTitle.setText(recommendGyms.get(0).getTitle());
            experienceSubjcet.setText(recommendGyms.get(0).getSub_title());
            experienceTitle2.setText(recommendGyms.get(1).getTitle());
            experienceSubjcet2.setText(recommendGyms.get(1).getSub_title());
            return;
        }
        experienceLinear.setVisibility(GONE);
    }

    /**
     * The title comes from homeWorkHint. The positive button opens MyCourseActivity, and the
     * negative one only dismisses the dialog.
     */
    private void showHomeworkDialog() {
        new AlertDialog.Builder(getContext())
                .setTitle(homeWorkHint)
                .setNegativeButton("取消", null)
                .setPositiveButton("立即约课", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MyCourseActivity.startActivity(getContext());
                    }
                })
                .show();
    }

    /**
     * Started with a plain explicit Intent from this view's context.
     */
    private void startPrivateCourse() {
        getContext().startActivity(new Intent(getContext(), MyPrivateCourseActivity.class));
    }
}
