/*
 * Shows the outcome screen for either a course purchase or a class booking or reschedule, chosen
 * by which static starter put extras on the intent. initData reads those extras. In purchase mode
 * it hides the page and asks the presenter for the order result, and on every launch it also
 * requests the booking details and registers this activity as the presenter's listener. The
 * presenter answers through getOrderQuerySuccess, getOrderQueryFail and onCourse, which fill the
 * text views and append images under fightCourseToBottom. paySuccess is set by the two order
 * callbacks and decides which of the success and failure layouts is visible and what the bottom
 * button does.
 */
package com.kk.user.presentation.fight.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.tool.image.ImageLoader;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.StringUtils;
import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.callback.DialogClickListener;
import com.kk.user.event.EventBus;
import com.kk.user.event.UserProfileStore;
import com.kk.user.entity.fight.ResponseGymListNewEntity;
import com.kk.user.course.gymconfig.GymConfig;
import com.kk.user.fight.presenter.CourseOrderPresenter;
import com.kk.user.presentation.common.pay.model.ResponseCityAndGymsEntity;
import com.kk.user.presentation.common.pay.model.ResponseOrderQueryEntity;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.course.offline.model.ResponseFightCourseResult;
import com.kk.user.presentation.me.model.SignResultEntity;
import com.kk.user.presentation.me.view.MyCourseActivity;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.utils.SignDialogs;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.ConfirmDialog;
import com.umeng.analytics.MobclickAgent;

import com.bumptech.glide.Glide;

import java.text.DecimalFormat;
import java.util.List;

import rxkotlin.grace.permission.PermissionHelper;
import rxkotlin.grace.permission.callback.PermissionCallback;

public class FightCourseResults extends BaseTitleActivity implements CourseOrderPresenter.CourseOrderView {
    @BindView(R.id.fight_course_result_status)
    LinearLayout fightCourseResultStatus;
    @BindView(R.id.fight_course_result_description)
    LinearLayout fightCourseResultDescription;
    @BindView(R.id.fight_course_to_bottom)
    LinearLayout fightCourseToBottom;
    @BindView(R.id.fight_course_status)
    TextView fightCourseStatus;
    @BindView(R.id.fight_course_details)
    TextView fightCourseDetails;
    @BindView(R.id.fight_course_name)
    TextView fightCourseName;
    @BindView(R.id.fight_course_times)
    TextView fightCourseTimes;
    @BindView(R.id.fight_course_time)
    TextView fightCourseTime;
    @BindView(R.id.fight_course_phone)
    TextView fightCoursePhone;
    @BindView(R.id.fight_course_pice)
    TextView fightCoursePice;
    @BindView(R.id.tv_buy_right_now)
    TextView tvBuyRightNow;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_course_time)
    LinearLayout llCourseTime;
    /**
     * 是否支付成功
     */
    private boolean paySuccess;
    @BindView(R.id.rl_pay_fail)
    RelativeLayout rlPayFail;
    @BindView(R.id.sv_pay_success)
    ScrollView svPaySuccess;
    /**
     * 页面主布局
     */
    @BindView(R.id.rl_parent)
    RelativeLayout rlParent;
    /**
     * 咨询电话
     */
    @BindView(R.id.ll_service_phone)
    LinearLayout llServicePhone;
    @BindView(R.id.ll_course_address)
    LinearLayout llCourseAddress;
    @BindView(R.id.fight_course_address)
    TextView fightCourseAddress;
    private CourseOrderPresenter coursePresenter;
    /**
     * Always two decimals with no grouping, so 129.9 formats as "129.90" and 5 as "5.00".
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");


    @BindView(R.id.tv_check_out_sign_progress)
    TextView mTvCheckOutSignProgress;
    /**
     * Created on the first call to callServicePhone and reused after that.
     */
    private PermissionHelper permissionHelper;

    /**
     * Shared by the bottom button, the service phone row and the sign-progress text, and each
     * branch is chosen by the tapped view's id.
     */
    private KKClickListener clickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View v) {
            switch (v.getId()) {
                case R.id.tv_buy_right_now:
                    // In purchase mode the button opens the course list and closes this screen
                    // once payment is confirmed, or runs the order query again while it is not.
                    // updatePayResultView sets the button's label to match.
                    if (isBuyCourse) {
                        if (paySuccess) {
                            MyCourseActivity.startActivity(FightCourseResults.this);
                            finish();
                        } else {
                            queryOrder();
                        }
                    } else {
                        // Outside purchase mode the tap only sends the close broadcast and
                        // dispatches event 58, and this activity stays open.
                        sendBroadcast(new Intent("com_kk_user_close_web_must"));
                        EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(58));
                    }
                    break;
                case R.id.ll_service_phone:
                    // The call starts only after the dialog's positive button, and
                    // callServicePhone then still needs the phone permission.
                    new ConfirmDialog("是否拨打服务电话", getString(R.string.call_phone), "确定", "取消", false, new DialogClickListener() {
                        @Override
                        public void onPostiveClick(DialogInterface dialog, int postiveWhich) {
                            callServicePhone();
                        }
                    }).show(getSupportFragmentManager(), "Dialog");
                    break;
                case R.id.tv_check_out_sign_progress:
                    // Opens a page in KKWebViewActivity with the current user's UUID appended to
                    // its query string, passing an empty second argument.
                    KKWebViewActivity.startWebViewActivity(FightCourseResults.this, "https://ss.fitclub.example/kas/marketing/checkin12/signingift.html?uuid=" + UserProfileStore.getUserUUID(), "");
                    break;
            }
        }
    };

    /**
     * 是否购买课程
     */
    private boolean isBuyCourse;
    /**
     * Booking query keys read in initData. They stay 0 and null when the purchase starter opened
     * the activity, and they are still passed to getClassesSubjectQuery.
     */
    private int classesId;
    private String userSubjectUuid;
    /**
     * 查询类型（1:预约，2:调课）
     */
    private int queryType;

    /**
     * @param isBuyCourse 是否购买课程
     */
    public static void startActivity(Activity mContext, boolean isBuyCourse) {
        Intent intent = new Intent(mContext, FightCourseResults.class);
        // Only this extra is set, so initData reads classes_id and query_type as 0 and
        // user_subject_uuid as null.
        intent.putExtra("is_buy_course", isBuyCourse);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fight_course_results;
    }

    @Override
    protected void findViews() {
        super.findViews();
        // The cast needs mPresenter to hold a CourseOrderPresenter, the type that getPresenter
        // creates.
        coursePresenter = (CourseOrderPresenter) mPresenter;
        llBottom.setOnClickListener(clickListener);
        tvBuyRightNow.setOnClickListener(clickListener);
        mTvCheckOutSignProgress.setOnClickListener(clickListener);
        llServicePhone.setOnClickListener(clickListener);
        fightCoursePhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * Entry for a booking or reschedule. is_buy_course is not set, so initData reads it as false
     * and skips the order query.
     */
    public static void startActivity(Activity activity, int classesId, String userSubjectUuid, int queryType) {
        Intent intent = new Intent(activity, FightCourseResults.class);
        intent.putExtra("classes_id", classesId);
        intent.putExtra("user_subject_uuid", userSubjectUuid);
        intent.putExtra("query_type", queryType);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        // Without an intent no mode can be read, so the screen shows an error toast and closes
        // before it touches the presenter.
        if (intent == null) {
            ToastUtil.showToast(getString(R.string.data_wrong));
            finish();
            return;
        }
        isBuyCourse = intent.getBooleanExtra("is_buy_course", false);
        // The whole page stays hidden until one of the two order callbacks makes it visible again.
        if (isBuyCourse) {
            rlParent.setVisibility(View.GONE);
            queryOrder();
        }
        classesId = intent.getIntExtra("classes_id", 0);
        userSubjectUuid = intent.getStringExtra("user_subject_uuid");
        queryType = intent.getIntExtra("query_type", 0);


        // queryType 1 and 2 each set a title and dispatch events 55 and 37 respectively. Any other
        // value, including 0 in purchase mode, leaves the placeholder title from
        // getTitleViewConfig.
        if (queryType == 1) {
            mToolbar.setToolbarTitle("预约成功");
            EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(55));
        } else if (queryType == 2) {
            mToolbar.setToolbarTitle("调课成功");
            EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(37));
        }

        // Sent on every launch, in both modes.
        sendBroadcast(new Intent("com_kk_user_close_web"));
        coursePresenter.getClassesSubjectQuery(classesId, userSubjectUuid, queryType);
        coursePresenter.setOnCoursePresenterListener(this);

        // Registers the one-shot layout pass that makes the description card overlap the status
        // block.
        setConfiguration();

    }

    @Override
    public void getOrderQuerySuccess(ResponseOrderQueryEntity entity) {
        if (rlParent.getVisibility() == View.GONE) {
            rlParent.setVisibility(View.VISIBLE);
        }
        paySuccess = true;
        updatePayResultView();
        MobclickAgent.onEvent(this, "3D1_PurchaseCourse_CompletionOfPayment");
        EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(8));
        // When present, points must be numeric text, since Long.valueOf throws on anything else.
        // Empty or null points leave the stored value as it was.
        if (!TextUtils.isEmpty(entity.points)) {
            UserProfileStore.setPoints(Long.valueOf(entity.points));
        }
        // With a product name the line reads the name, a dot and class_times followed by 节.
        // Without a name only the label is shown.
        if (entity.product_name != null) {
            fightCourseName.setText("购买课程：" + entity.product_name + "·" + entity.class_times + "节");
        } else {
            fightCourseName.setText("购买课程：");
        }
        fightCoursePice.setVisibility(View.VISIBLE);
        // pay_fee is divided by 100 before formatting, so 12990 shows as 129.90 inside the
        // R.string.price template.
        fightCoursePice.setText("实际支付:" + getString(R.string.price, priceFormat.format(entity.pay_fee / 100.00)));
        // Falls back to the R.string.call_phone number when the response has no service phone.
        // callServicePhone later dials whatever text this view shows.
        fightCoursePhone.setText(TextUtils.isEmpty(entity.service_phone) ? getString(R.string.call_phone) : entity.service_phone);
        fightCourseStatus.setText(entity.success_msg);
        fightCourseDetails.setText(entity.success_sub_msg);
        // Images are appended to fightCourseToBottom after any that are already there.
        showPicturesList(entity.pics);
    }

    @Override
    public void onCourse(ResponseFightCourseResult result) {
        // Nothing is updated when the result is not ok, so the views keep their layout defaults.
        if (result.getOk()) {
            if (queryType == 2) {
                fightCourseTimes.setVisibility(View.VISIBLE);
                // The count is wrapped in % markers and passed to
                // StringUtils.ChangeColorAndBigSize with white and 1. For example, 3 remaining
                // gives "剩余调课次数：%3%次".
                fightCourseTimes.setText(StringUtils.ChangeColorAndBigSize("剩余调课次数：%"+ result.getAdjustTimes() +"%次", "#ffffff", 1));
            }
            // The time and address rows are made visible only here. The purchase callbacks leave
            // them as the layout defines them.
            llCourseTime.setVisibility(View.VISIBLE);
            llCourseAddress.setVisibility(View.VISIBLE);
            fightCourseName.setText("预约课程：" + result.getClassesName());
            fightCourseAddress.setText(result.getGymName());
            fightCoursePhone.setText(result.getServicePhone());
            fightCourseStatus.setText(result.getSuccess_msg());
            fightCourseTime.setText(result.getTimeStr());
            showPicturesArray(result.getPics());

        }
    }

    @Override
    public void getOrderQueryFail() {
        if (rlParent.getVisibility() == View.GONE) {
            rlParent.setVisibility(View.VISIBLE);
        }
        // The failure view is shown here; tapping the button then queries the order again.
        paySuccess = false;
        updatePayResultView();
    }

    @Override
    public void upLoadSucess() {

    }

    @Override
    public void uploadFail() {

    }

    @Override
    public void onGymList(ResponseGymListNewEntity body) {

    }

    @Override
    public void getCityAndGyms(ResponseCityAndGymsEntity entity) {

    }

    @Override
    public void getCityAndGymsFail() {

    }

    @Override
    protected CourseOrderPresenter getPresenter() {
        return new CourseOrderPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isDestroyed exists only from API 17, so older devices check isFinishing alone. Glide
        // requests are paused only while the activity is neither finishing nor, where that can be
        // checked, destroyed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (!this.isFinishing() && !this.isDestroyed()) {
                Glide.with(this).pauseRequests();
            }
        } else {
            if (!this.isFinishing()) {
                Glide.with(this).pauseRequests();
            }
        }
    }

    /**
     * 查询订单信息
     */
    private void queryOrder() {
        // Runs at launch in purchase mode and on each button tap while paySuccess is false. The
        // result arrives in getOrderQuerySuccess or getOrderQueryFail.
        coursePresenter.getOrderQuery(GymConfig.cityName);
    }

    /**
     * 更新支付结果显示
     */
    private void updatePayResultView() {
        // Exactly one of the success and failure layouts is shown, and the button text and toolbar
        // title switch along with them.
        if (paySuccess) {
            svPaySuccess.setVisibility(View.VISIBLE);
            rlPayFail.setVisibility(View.GONE);
            tvBuyRightNow.setText("立即预约上课");
            mToolbar.setToolbarTitle("购买成功");
        } else {
            svPaySuccess.setVisibility(View.GONE);
            rlPayFail.setVisibility(View.VISIBLE);
            tvBuyRightNow.setText("刷新结果");
            mToolbar.setToolbarTitle(getString(R.string.title_pay_fail));
        }
    }

    public void setConfiguration() {
        // The listener removes itself on the first layout pass: new layout params ask for another
        // pass, which would otherwise run it again without end.
        fightCourseResultDescription.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                fightCourseResultDescription.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // For example, a status height of 300 and a description height of 120 give
                // topMargin 300 - 60 = 240, which puts the description's vertical centre on the
                // status block's bottom edge.
                int topMargin = fightCourseResultStatus.getHeight() - fightCourseResultDescription.getHeight() / 2;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = topMargin;
                // These margins are raw pixels, and the new params carry no RelativeLayout rules
                // from the XML.
                layoutParams.leftMargin = 40;
                layoutParams.rightMargin = 40;
                fightCourseResultDescription.setLayoutParams(layoutParams);
                LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Gives fightCourseToBottom a top margin of half the description height, 60 in the
                // example above. Its width and height are reset to full width and wrap content.
                linearLayout.topMargin = fightCourseResultDescription.getHeight() / 2;
                fightCourseToBottom.setLayoutParams(linearLayout);
            }
        });

    }

    private void callServicePhone() {
        if (permissionHelper == null) {
            permissionHelper = new PermissionHelper(this);
        }

        permissionHelper.requestPhone().launcher(new PermissionCallback() {
            @Override
            public void launch(boolean isManyAllowed) {
                if (isManyAllowed) {
                    // Reads the number from the view when permission is granted and falls back to
                    // R.string.call_phone when the text is blank. ACTION_CALL places the call
                    // directly.
                    String phoneNum = fightCoursePhone.getText().toString().trim();
                    String phone = TextUtils.isEmpty(phoneNum) ? getString(R.string.call_phone) : phoneNum;
                    Intent mIntent = new Intent();
                    mIntent.setAction(Intent.ACTION_CALL);
                    mIntent.setData(Uri.parse("tel:" + phone));
                    startActivity(mIntent);
                } else {
                    ToastUtil.showToast("拨打失败");
                }
            }
        });

    }

    @Override
    public void showLoading(String msg) {
        // A blank message is replaced with the R.string.data_wrong text.
        LoadingDialogUtils.showLoadingDialog(this, TextUtils.isEmpty(msg) ? getString(R.string.data_wrong) : msg);
    }

    /**
     * 动态显示图片列表
     */
    private void showPicturesList(List<String> strings) {
        // Every image shares this one params object: full width, with height wrapping the loaded
        // image.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        for (String string : strings) {
            ImageView imageView = new ImageView(this);
            ImageLoader.loadNormalImage(this, string, -1, imageView);
            imageView.setLayoutParams(params);
            fightCourseToBottom.addView(imageView);
        }
    }

    /**
     * Works like showPicturesList but takes the array from onCourse. Both methods append, so
     * repeated calls add more images.
     */
    private void showPicturesArray(String[] strings) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        for (String string : strings) {
            ImageView imageView = new ImageView(this);
            ImageLoader.loadNormalImage(this, string, -1, imageView);
            imageView.setLayoutParams(params);
            fightCourseToBottom.addView(imageView);
        }
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        TextView nextView = new TextView(this);
        nextView.setText("完成");
        nextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // "正在加载" is the title shown until initData or updatePayResultView replaces it. The
        // right-side "完成" text only closes the screen.
        KKAppBar.TitleViewConfig titleViewConfig = new KKAppBar.TitleViewConfig("正在加载");
        titleViewConfig.rightViews = new View[]{nextView};
        return titleViewConfig;
    }

    @Override
    public void onKKTheStudentSignin(SignResultEntity mResponse) {
        // Sign-in results from the presenter are passed on to SignDialogs.
        SignDialogs.onKKTheStudentSignin(this, mResponse);
    }
}
