/*
 * Shows the result of a successful code exchange, using a ConsumeCodeResponseEntity passed as a
 * parcelable extra under "intent_entity". initData fills the name, the image, the end time and the
 * class-times labels, and hides any label whose text is empty. subjectType then picks one of two
 * layouts. Type 0 hides the tip and the record link, and its bottom button opens MyCourseActivity.
 * Any other type shows both, and its bottom button opens LiveCourseAreaActivity. The record link
 * opens LiveCourseBuyRecordActivity.
 */
package com.kk.user.presentation.me.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.presentation.live.activity.LiveCourseAreaActivity;
import com.kk.user.presentation.live.activity.LiveCourseBuyRecordActivity;
import com.kk.user.presentation.me.model.ConsumeCodeResponseEntity;
import com.kk.user.utils.ImageLoaderUtils;
import com.kk.user.widget.KKAppBar;

public class ExchangeSuccessActivity extends BaseTitleActivity {
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_go_look)
    TextView tvGoLook;
    private ConsumeCodeResponseEntity entity;

    /**
     * Starts the screen without an extra, so initData finds no entity, shows an error toast and
     * closes the screen.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ExchangeSuccessActivity.class));
    }

    /**
     * Stores the entity under the same key that initData reads it back from.
     */
    public static void startActivity(Activity activity, ConsumeCodeResponseEntity entity) {
        Intent intent = new Intent(activity, ExchangeSuccessActivity.class);
        intent.putExtra("intent_entity", entity);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_success;
    }

    @Override
    protected PageLifecycle getPresenter() {
        // Returns null because this screen sends no requests: all of its data comes from the
        // intent.
        return null;
    }

    @Override
    protected void initData() {
        super.initData();
        entity = getIntent().getParcelableExtra("intent_entity");
        // A missing extra ends the activity before any field is read, because every later line
        // dereferences entity.data.
        if (entity == null) {
            ToastUtil.showToast(getString(R.string.exchange_data_error));
            finish();
            return;
        }
        tvName.setText(entity.data.subjectName);
        ImageLoaderUtils.loadNormal(this, entity.data.subjectTypeImgUrl, -1, ivPic);

        if (TextUtils.isEmpty(entity.data.subjectUseEndTimeStr)) {
            tvTime.setVisibility(View.GONE);
        } else {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(entity.data.subjectUseEndTimeStr);
        }
        if (TextUtils.isEmpty(entity.data.subjectClassTimesStr)) {
            tvRight.setVisibility(View.GONE);
        } else {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(entity.data.subjectClassTimesStr);
        }
        // The same subjectType == 0 test is repeated in the bottom button's click listener, so the
        // layout choice and the navigation choice must be changed together.
        if (entity.data.subjectType == 0) {
            tvTip.setVisibility(View.GONE);
            tvGoLook.setVisibility(View.GONE);
            tvBottom.setText("立即预约");
        } else {
            tvTip.setVisibility(View.VISIBLE);
            tvGoLook.setVisibility(View.VISIBLE);
            tvBottom.setText("去上课");
        }
        tvBottom.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                // Reads entity when the button is clicked. The field is assigned only once, in
                // initData.
                if (entity.data.subjectType == 0) {
                    // 预约课
                    MyCourseActivity.startActivity(ExchangeSuccessActivity.this);
                } else {
                    // 进行直播
                    LiveCourseAreaActivity.startActivity(ExchangeSuccessActivity.this);
                }
            }
        });
        tvGoLook.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                LiveCourseBuyRecordActivity.startActivity(ExchangeSuccessActivity.this);
            }
        });
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.exchange_success_title));
    }
}
