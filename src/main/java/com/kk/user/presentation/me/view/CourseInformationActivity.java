/*
 * Shows the details of one booked class session and lets the user check in by scanning a QR code
 * or, once the session is over, open a sport report and a recommendation screen. initData needs
 * both the class id and the user class id from the Intent and asks CourseSignPresenter for
 * details. onGetCourseInformationOk then fills the views and sets two buttons whose actions depend
 * on is_over. A scanned link reaches the presenter either from the scanner result in
 * onActivityResult or through bus event 22; the sign result appears in a dialog, and a successful
 * cancellation tells other screens to refresh.
 */
package com.kk.user.presentation.me.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.ui.CaptureActivity;
import com.kk.tool.image.ImageLoader;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.event.EventBus;
import com.kk.user.event.UserProfileStore;
import com.kk.user.me.presenter.CourseSignPresenter;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.course.offline.model.GymsEntity;
import com.kk.user.presentation.course.online.view.CourseCommentActivity;
import com.kk.user.presentation.me.model.CourseInformationResponseEntity;
import com.kk.user.presentation.me.model.SignResultEntity;
import com.kk.user.presentation.me.model.SportReportUrlResponseEntity;
import com.kk.user.utils.CommonUtils;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.ConfirmDialog;
import com.kk.user.widget.KKAppBar;

/**
 * 课程信息界面
 */
public class CourseInformationActivity extends BaseTitleActivity implements CourseInfoSignView {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_scan)
    TextView tvScan;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.iv_scan_image)
    ImageView ivScanImage;
    @BindView(R.id.iv_course_pic)
    ImageView ivCoursePic;
    @BindView(R.id.ll_sign)
    LinearLayout llSign;
    @BindView(R.id.ll_vacate)
    LinearLayout llVacate;
    @BindView(R.id.tv_course_vacate)
    TextView tvCourseVacate;
    @BindView(R.id.iv_vacate_image)
    ImageView ivVacateImage;

    /**
     * Both ids come from the Intent; a missing extra leaves them at 0, which closes the screen in
     * initData.
     */
    private long classesId, userClassesId;
    private String userSubjectUuid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_information;
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.title_course_info));
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            classesId = bundle.getLong("classes_id", 0);
            userClassesId = bundle.getLong("user_classes_id", 0);
            userSubjectUuid = bundle.getString("user_subject_uuid");
        }

        // A missing extras Bundle also ends here, since both ids then stay 0.
        if (classesId == 0 || userClassesId == 0) {
            ToastUtil.showToast(getString(R.string.http_base_error_tip));
            finish();
            return;
        }

        LoadingDialogUtils.showLoadingDialog(this, getString(R.string.toast_loading));
        ((CourseSignPresenter) mPresenter).getCourseInformation(classesId, userClassesId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 is the scanner started from the sign button. 17 and 18 are codes from the
        // scanner.
        if (requestCode == 100) {
            switch (resultCode) {
                case 17:
                    ToastUtil.showToast(getString(R.string.http_error_no_permission));
                    break;
                case RESULT_OK:
                    // Only a non-empty text that starts with "http" is sent for sign-in; anything
                    // else, such as a plain number, shows the no-course-bind toast.
                    String resultStr = data.getStringExtra("QRCode");
                    if (TextUtils.isEmpty(resultStr) || !resultStr.startsWith("http")) {
                        ToastUtil.showToast(getString(R.string.http_error_no_course_bind));
                    } else {
                        ((CourseSignPresenter) mPresenter).doCourseSign(resultStr);
                    }
                    break;
                case RESULT_CANCELED:
                    ToastUtil.showToast(getString(R.string.http_error_cancel_success_qr));
                    break;
                case 18:
                    ToastUtil.showToast(getString(R.string.http_error_has_cancel_class));
                    break;
            }
        }
    }

    @Override
    public void onGetCourseInformationOk(final CourseInformationResponseEntity courseInformationResponseEntity) {
        ImageLoader.loadNormalImage(this, courseInformationResponseEntity.subject_show_avatar, -1, ivCoursePic);
        tvName.setText(courseInformationResponseEntity.name);
        tvAmount.setText(courseInformationResponseEntity.people);
        tvTime.setText(courseInformationResponseEntity.subject_time);
        tvDate.setText(courseInformationResponseEntity.subject_date);
        GymsEntity gym = courseInformationResponseEntity.gym;
        if (gym != null)
            tvLocation.setText(gym.location);

        // is_over switches both buttons: finished sessions offer the course comment and
        // recommendation entries, unfinished ones offer the scanner and the time change.
        if (courseInformationResponseEntity.is_over) {
            tvScan.setText(R.string.title_course_comment);
            tvCourseVacate.setText(R.string.tv_recommend_class);
            ivScanImage.setImageResource(R.drawable.bg_course_sport_report);
            ivVacateImage.setImageResource(R.drawable.ic_course_recommend);
        } else {
            tvScan.setText(R.string.title_scan);
            tvCourseVacate.setText("修改时间");
            ivScanImage.setImageResource(R.drawable.ic_scan);
            ivVacateImage.setImageResource(R.drawable.ic_course_vacate);
        }

        // The listener captures the response entity, so its branch follows the is_over value from
        // this response, not a later one.
        llSign.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                if (courseInformationResponseEntity.is_over) {
                    LoadingDialogUtils.showLoadingDialog(CourseInformationActivity.this, getString(R.string.toast_loading));
                    ((CourseSignPresenter) mPresenter).getSportReportUrl(String.valueOf(classesId));
                } else {
                    startActivityForResult(new Intent(CourseInformationActivity.this, CaptureActivity.class), 100);
                }
            }
        });

        llVacate.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                if (courseInformationResponseEntity.is_over) {
                    CourseCommentActivity.startRecommendCourseActivity(CourseInformationActivity.this, String.valueOf(classesId));
                } else {
                    // String.valueOf turns a null userSubjectUuid into the text "null" instead of
                    // throwing; the two booleans passed are true and false.
                    BookCourseActivity.startBookCourseActivity(CourseInformationActivity.this, String.valueOf(userSubjectUuid), String.valueOf(userClassesId), String.valueOf(classesId), true, false);
                }
            }
        });
        ImageLoader.loadFullWidthImage(this, courseInformationResponseEntity.train_pic, -1, ivPic);
    }

    @Override
    public void onScanSignResult(final SignResultEntity signResultEntity) {//课程签到结果
        // Only positive points are added to the stored total, for example a stored 120 plus 5
        // becomes 125.
        if (signResultEntity.points > 0) {
            UserProfileStore.setPoints(UserProfileStore.getPointsValue() + signResultEntity.points);
        }
        ConfirmDialog.ActionSheetBuilder builder = new ConfirmDialog.ActionSheetBuilder(this);
        final View dialogView = getLayoutInflater().inflate(R.layout.course_sign_dialog, null);
        builder.setView(dialogView).setStyle(R.style.pay_success_dialog).setCancelable(true);

        final ConfirmDialog dialog = new ConfirmDialog(builder);
        dialogView.findViewById(R.id.iv_signin_close).setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                dialog.dismiss();
            }
        });
        ((ImageView)dialogView.findViewById(R.id.iv_img)).setImageResource(signResultEntity.submit?R.drawable.ic_signin_success:R.drawable.ic_signin_failed);

        // A reason sent by the server replaces the default success or failure title.
        if (signResultEntity.reason!=null){
            ((TextView) dialogView.findViewById(R.id.tv_title)).setText(signResultEntity.reason);
        }else {
            ((TextView) dialogView.findViewById(R.id.tv_title)).setText(signResultEntity.submit?"签到成功！":"签到失败！");
        }

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(dialog, CourseInformationActivity.class.getSimpleName());
        // commitAllowingStateLoss lets the dialog be added even when the result arrives after the
        // activity has saved its state, where a plain commit would throw.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onGetSportReportUrl(SportReportUrlResponseEntity entity) {
        KKWebViewActivity.startSportReport(this, CommonUtils.getRequest(entity.app_h5),
                "sport_report", CommonUtils.getRequest(entity.share_h5), entity.share_title, entity.share_text, true);
    }

    @Override
    public void onEventMain(EventBus.EventMessage eventMessage) {
        super.onEventMain(eventMessage);
        // Type 22 carries a scanned text and applies the same "http" check as the scanner result;
        // type 37 closes the screen.
        switch (eventMessage.type) {
            case 22:
                String resultStr = (String) eventMessage.data;
                if (TextUtils.isEmpty(resultStr) || !resultStr.startsWith("http")) {
                    ToastUtil.showToast(getString(R.string.http_error_no_course_bind));
                    return;
                }

                ((CourseSignPresenter) mPresenter).doCourseSign(resultStr);
                break;
            case 37:
                finish();
                break;
        }

    }

    @Override
    protected PageLifecycle getPresenter() {
        // Every cast to CourseSignPresenter in this class depends on this method returning that
        // type.
        return new CourseSignPresenter(this);
    }

    @Override
    public void onCancelBookOk(SubmitEntity result) {
        // On success, a type-21 message with true is sent before closing, and CourseFragment
        // reloads its list when it receives it; on failure the server's reason is shown and the
        // screen stays open.
        if (result.submit) {
            ToastUtil.showToast(getString(R.string.http_success_cancel));
            EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(21, true));
            finish();
        } else {
            ToastUtil.showToast(result.reason);
        }
    }

}
