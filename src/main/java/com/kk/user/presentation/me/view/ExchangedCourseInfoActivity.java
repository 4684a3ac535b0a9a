/*
 * Shows the details of one exchanged course, passed as an ExchangedItemEntity parcelable under
 * "subject", as ExchangedCourseListActivity.onItemClick sends it. initData writes the entity's
 * text fields, the exchange code and the exchange date, then sets up the service phone label.
 * Tapping that label starts a chain of steps. First, call shows a confirm dialog. Its positive
 * button runs requestCallPermission. The permission callback then runs dialPhone, which cleans the
 * configured number and dials it.
 */
package com.kk.user.presentation.me.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.tool.util.DensityUtil;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.StringUtils;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.callback.DialogClickListener;
import com.kk.user.presentation.me.model.ExchangedItemEntity;
import com.kk.user.widget.ConfirmDialog;
import com.kk.user.widget.KKAppBar;
import com.kk.tool.util.ToastUtil;

import rxkotlin.grace.permission.PermissionHelper;
import rxkotlin.grace.permission.callback.PermissionCallback;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 已兑换课程详情
 */

public class ExchangedCourseInfoActivity extends BaseTitleActivity {
    @BindView(R.id.iv_course_pic)
    ImageView ivCoursePic;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_course_section)
    TextView tvCourseSection;
    @BindView(R.id.tv_course_during)
    TextView tvCourseDuring;
    @BindView(R.id.tv_course_time)
    TextView tvCourseTime;
    @BindView(R.id.tv_exchange_code)
    TextView tvExchangeCode;
    @BindView(R.id.tv_exchange_date)
    TextView tvExchangeDate;
    @BindView(R.id.tv_service_phone)
    TextView tvServicePhone;
    /**
     * Created on the first call request and reused for later ones.
     */
    private PermissionHelper permissionHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchanged_course_info;
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.exchanged_course_info_title));
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        // Without the extra, only a toast is shown. The activity stays open and keeps the layout's
        // default texts.
        if (intent != null && intent.getParcelableExtra("subject") != null) {
            ExchangedItemEntity vo = intent.getParcelableExtra("subject");
            tvCourseName.setText(vo.name);
            tvCourseSection.setText(vo.classes_times);
            tvCourseDuring.setText(vo.consume_time);
            tvCourseTime.setText(vo.expire_date);
            tvExchangeCode.setText(getString(R.string.exchanged_code, vo.subject_code.subject_code));
            // consume_timestamp is turned into a Date as epoch milliseconds and formatted as
            // "yyyy-MM-dd hh:mm:ss". Splitting on the single space keeps only index 0, the
            // yyyy-MM-dd part, so the time part never reaches the screen.
            String time = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").format(new Date(vo.subject_code.consume_timestamp));
            String date = time.split(" ")[0];
            tvExchangeDate.setText(getString(R.string.exchanged_success_date, date));
            // The same call_phone_num string is shown here and dialed later in dialPhone.
            tvServicePhone.setText(getString(R.string.my_courses_service_phone_num, getString(R.string.call_phone_num)));
            tvServicePhone.setOnClickListener(new KKClickListener() {
                @Override
                protected void onKKClick(View v) {
                    call();
                }
            });
        } else {
            ToastUtil.showToast(getString(R.string.order_data_error));
        }
    }

    private void call() {
        // Only the positive button has a handler, so cancelling the dialog does nothing more.
        new ConfirmDialog(getString(R.string.call_service_phone), getString(R.string.call_phone_num), getString(android.R.string.ok), getString(android.R.string.cancel), true, new DialogClickListener() {
            @Override
            public void onPostiveClick(DialogInterface dialog, int which) {
                requestCallPermission();
            }
        }).show(getSupportFragmentManager(), "Dialog");
    }

    private void requestCallPermission() {
        if (permissionHelper == null) {
            permissionHelper = new PermissionHelper(this);
        }
        // dialPhone runs from the permission callback once the phone permission request finishes.
        permissionHelper.requestPhone().launcher(new PermissionCallback() {
            @Override
            public void launch(boolean isGranted) {
                dialPhone();
            }
        });
    }

    private void dialPhone() {
        // The configured number is passed through StringUtils.filterUnNumber, and dialing is
        // skipped when the result is empty.
        String phoneNum = StringUtils.filterUnNumber(getString(R.string.call_phone_num));
        if (!TextUtils.isEmpty(phoneNum)) {
            DensityUtil.callPhone(this, phoneNum);
        }
    }
}
