/*
 * Shows a one-shot pop-up over the home page for a parcelled NoticePopupBaseEntity, using one of
 * three layouts: a poster notice, a physical-test card or a class report panel. initData reads the
 * entity passed by startMessagePopActivity and tries the notice, physical and report parts in that
 * order. It shows the first part that has its key field, and finishes the activity when none does.
 * Clicks either close the pop-up, open a web page directly, or ask the MessageDetailPresenter for
 * details. The presenter answers through the MessagePopDetailView callbacks, which either open a
 * web page and finish, or close the loading dialog and toast the error.
 */
package com.kk.user.presentation.common.messagepop.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.tool.image.BitmapLoadListener;
import com.kk.tool.image.ImageLoader;
import com.kk.tool.util.DensityUtil;
import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.api.UrlBuilder;
import com.kk.user.base.BaseActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.event.EventBus;
import com.kk.user.event.UserProfileStore;
import com.kk.user.entity.mainpopup.NoticePopupBaseEntity;
import com.kk.user.entity.mainpopup.NoticePopupEntity;
import com.kk.user.entity.mainpopup.PhysicalPopupEntity;
import com.kk.user.entity.mainpopup.ReportPopupEntity;
import com.kk.user.messagepop.presenter.MessageDetailPresenter;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.course.online.view.CourseCommentActivity;
import com.kk.user.presentation.me.model.AnnounceDetailResponseEntity;
import com.kk.user.presentation.me.model.SportReportUrlResponseEntityV2;
import com.kk.user.utils.CommonUtils;
import com.kk.user.utils.UserSpUtil;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.CircularImage;
import com.umeng.analytics.MobclickAgent;

/**
 * 首页弹出框
 */
public class MessagePopActivity extends BaseActivity implements View.OnClickListener, MessagePopDetailView {

    /**
     * Typed copy of the base class's mPresenter, assigned in initData and used by the btn_detail
     * and tv_view_report clicks.
     */
    private MessageDetailPresenter presenter;

    /**
     * The view fields below are written by MessagePopActivity_ViewBinding from the layout ids and
     * set back to null by its unbind, so they must stay non-private.
     */
    @BindView(R.id.btn_cancle)
    ImageView mBtnCancle;
    @BindView(R.id.btn_detail)
    ImageView mBtnDetail;
    @BindView(R.id.pop_title)
    TextView mPopTitle;
    @BindView(R.id.pop_time)
    TextView mPopTime;
    @BindView(R.id.click_check)
    TextView mClickCheck;
    @BindView(R.id.physical_body)
    LinearLayout mPhysicalBody;
    @BindView(R.id.rl_notice_panel)
    RelativeLayout mRlNoticePanel;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.iv_avatar)
    CircularImage mIvAvatar;
    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.tv_rank)
    TextView mTvRank;
    @BindView(R.id.tv_calories)
    TextView mTvCalories;
    @BindView(R.id.tv_weight)
    TextView mTvWeight;
    @BindView(R.id.iv_body)
    ImageView mIvBody;
    @BindView(R.id.tv_bad)
    TextView mTvBad;
    @BindView(R.id.tv_view_report)
    TextView mTvViewReport;
    @BindView(R.id.rl_report_panel)
    RelativeLayout mRlReportPanel;
    @BindView(R.id.tv_view_coach_comment)
    TextView mTvViewCoachComment;

    /**
     * Parcelled entity from the intent; the activity finishes if it is missing. The three fields
     * below hold its notice, physical and report parts, and any of them may be null.
     */
    private NoticePopupBaseEntity baseEntity = null;
    private NoticePopupEntity noticeEntity = null;
    private PhysicalPopupEntity physicalEntity = null;
    private ReportPopupEntity reportEntity = null;

    /**
     * Stores the entity under the "popup_bean" key, which initData reads back with
     * getParcelableExtra.
     */
    public static void startMessagePopActivity(Activity context, NoticePopupBaseEntity noticePopupEntity) {
        Intent intent = new Intent(context, MessagePopActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("popup_bean", noticePopupEntity);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_pop;
    }

    /**
     * Registers this activity for the four clicks shared by every layout; iv_close and
     * tv_view_report are registered only in the report branch of initData.
     */
    @Override
    public void findViews() {
        super.findViews();
        mBtnCancle.setOnClickListener(this);
        mBtnDetail.setOnClickListener(this);
        mClickCheck.setOnClickListener(this);
        mTvViewCoachComment.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        // The cast holds because getPresenter returns a MessageDetailPresenter.
        presenter = (MessageDetailPresenter) mPresenter;
        if (getIntent() != null) {
            // A missing extra closes the pop-up at once, before any panel is set up.
            baseEntity = getIntent().getParcelableExtra("popup_bean");
            if (baseEntity == null) {
                finish();
                return;
            }
            noticeEntity = baseEntity.getNotice();
            physicalEntity = baseEntity.getPhysical();
            reportEntity = baseEntity.getReport();
            // The notice wins over the other parts: a non-empty poster URL shows the poster panel
            // even when physical or report data are also present.
            if (noticeEntity != null && !TextUtils.isEmpty(noticeEntity.getPosterUrl())) {
                MobclickAgent.onEvent(this, "HomePageAD");
                mRlNoticePanel.setVisibility(View.VISIBLE);
                mRlReportPanel.setVisibility(View.GONE);
                // The panel is 70% of the screen wide and 1.45 times that width high. For example,
                // a 1080 px screen gives 756 px, and a height of 1096 px after 1096.2 is
                // truncated.
                int screenWidthpx = (int) (DensityUtil.getScreenWidthpx(this) * 0.7);
                // When the poster arrives, the listener swaps in a copy with 20 px rounded
                // corners; any exception while doing so closes the pop-up.
                ImageLoader.loadNormalImage(this, noticeEntity.getPosterUrl(), R.drawable.ic_default_card_bg, mBtnDetail, true, new BitmapLoadListener() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {
                        try {
                            mBtnDetail.setImageBitmap(getRoundedCornerBitmap(bitmap, 20.0f));
                            bitmap.recycle();
                        } catch (Exception e) {
                            finish();
                        }
                    }
                });
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidthpx, (int) (screenWidthpx * 1.45));
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                mRlNoticePanel.setLayoutParams(layoutParams);
                if (!TextUtils.isEmpty(String.valueOf(noticeEntity.getId()))) {
                    // Records the shown notice id in user preferences under "notice.last.id".
                    UserSpUtil.put("notice.last.id", noticeEntity.getId());
                }
            } else if (physicalEntity != null && !TextUtils.isEmpty(physicalEntity.getPhysical_report_h5())) {
                // This branch needs a non-empty report path, because the click_check handler
                // appends it to the server base URL.
                mBtnDetail.setBackgroundResource(R.drawable.ic_pop_physical);
                mRlNoticePanel.setVisibility(View.VISIBLE);
                mRlReportPanel.setVisibility(View.GONE);
                // Shows the title and date block; the title and the date are each hidden on their
                // own when empty.
                findViewById(R.id.physical_body).setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(physicalEntity.getTitle())) {
                    mPopTitle.setText(physicalEntity.getTitle());
                } else {
                    mPopTitle.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(physicalEntity.getDate())) {
                    mPopTime.setText(physicalEntity.getDate());
                } else {
                    mPopTime.setVisibility(View.GONE);
                }
            } else if (reportEntity != null && !TextUtils.isEmpty(reportEntity.getClasses_id())) {
                mRlNoticePanel.setVisibility(View.GONE);
                mRlReportPanel.setVisibility(View.VISIBLE);
                mIvClose.setOnClickListener(this);
                mTvViewReport.setOnClickListener(this);
                // The avatar comes from the stored user profile, not from the report entity.
                ImageLoader.loadSquareAvatar(this, UserProfileStore.getAvatarUrl(), -1, mIvAvatar);
                mTvScore.setText(reportEntity.getScore());
                mTvRank.setText(String.valueOf(reportEntity.getRanking()));

                // Calories and weight keep the layout's default text when their values are empty.
                if (!TextUtils.isEmpty(reportEntity.getCalorie())) {
                    mTvCalories.setText(reportEntity.getCalorie());
                }

                if (!TextUtils.isEmpty(reportEntity.getLost_weight())) {
                    mTvWeight.setText(reportEntity.getLost_weight());
                }

                if (!TextUtils.isEmpty(reportEntity.getBody())) {
                    // An exact match with the fixed literal picks body_boy, and any other
                    // non-empty text picks body_boy_green. Empty body text also shows body_boy and
                    // leaves mTvBad unchanged.
                    if (reportEntity.getBody().equals("未达标部位：无")) {
                        mIvBody.setImageResource(R.drawable.body_boy);
                    } else {
                        mIvBody.setImageResource(R.drawable.body_boy_green);
                    }
                    mTvBad.setText(reportEntity.getBody());
                } else {
                    mIvBody.setImageResource(R.drawable.body_boy);
                }

                if (!TextUtils.isEmpty(reportEntity.getCoach_text())) {
                    mTvViewCoachComment.setText(reportEntity.getCoach_text());
                    // setFlags replaces every paint flag with underline only, so anti-aliasing is
                    // switched back on in the next line.
                    mTvViewCoachComment.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    mTvViewCoachComment.getPaint().setAntiAlias(true);
                }
            } else {
                // No usable part, so the activity closes without showing anything.
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // btn_cancle and iv_close both just close the pop-up.
            case R.id.btn_cancle:
            case R.id.iv_close:
                finish();
                break;
            case R.id.btn_detail:
                // Only a poster notice has a detail to fetch; in the physical layout, taps on
                // btn_detail do nothing.
                if (noticeEntity == null || TextUtils.isEmpty(noticeEntity.getPosterUrl())) {
                    return;
                }
                // The loading dialog stays up until a presenter callback closes it or the activity
                // finishes.
                LoadingDialogUtils.showLoadingDialog(this, getString(R.string.loading_tip1));
                presenter.getMessageDetail(noticeEntity.getId());
                break;
            case R.id.click_check:
                // Opens the physical report page and closes the pop-up; without a physical part,
                // the tap only closes it.
                if (baseEntity != null && baseEntity.getPhysical() != null) {
                    KKWebViewActivity.startWebViewActivity(this, UrlBuilder.getReqeust(baseEntity.getPhysical().getPhysical_report_h5()), "physical_report");
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.tv_view_coach_comment:
                // Opens the class's coach comments while the pop-up stays open underneath.
                CourseCommentActivity.startRecommendCourseActivity(this, reportEntity.getClasses_id());
                break;
            case R.id.tv_view_report:
                if (reportEntity == null) {
                    return;
                }
                // An empty uuid makes the tap do nothing, and no dialog is shown.
                if (!TextUtils.isEmpty(reportEntity.getUuid())) {
                    LoadingDialogUtils.showLoadingDialog(this, getString(R.string.loading_tip1));
                    presenter.getReportDetail(reportEntity.getUuid());
                }
                break;
        }
    }

    @Override
    public void getDetailSuccess(AnnounceDetailResponseEntity announceDetailResponseEntity) {
        // Opens the notice's h5_url in the web view and closes the pop-up.
        KKWebViewActivity.startWebViewActivity(this, announceDetailResponseEntity.notice.h5_url, "pop_up_detail");
        finish();
    }

    @Override
    public void getDetailFailed(String msg) {
        // Failure closes the dialog and shows the message, but leaves the pop-up open for another
        // tap.
        LoadingDialogUtils.closeLoadingDialog();
        ToastUtil.showToast(msg);
    }

    @Override
    public void getH5DetailSuccess(SportReportUrlResponseEntityV2 item) {
        // A null item or an empty app_h5 counts as failure and shows the generic report-failed
        // toast. Otherwise the app and share URLs both pass through CommonUtils.getRequest before
        // the sport report page opens.
        if (item != null && !TextUtils.isEmpty(item.app_h5)) {
            KKWebViewActivity.startSportReport(this, CommonUtils.getRequest(item.app_h5), "sport_report",
                    CommonUtils.getRequest(item.share_h5), item.share_title, item.share_text, true);
            finish();
        } else {
            LoadingDialogUtils.closeLoadingDialog();
            ToastUtil.showToast(getString(R.string.toast_get_report_failed));
        }
    }

    @Override
    public void getH5DetailFailed(String msg) {
        LoadingDialogUtils.closeLoadingDialog();
        ToastUtil.showToast(msg);
    }

    @Override
    protected PageLifecycle getPresenter() {
        // initData expects mPresenter to be this object and casts it back to
        // MessageDetailPresenter.
        return new MessageDetailPresenter(this);
    }

    /**
     * 给bitmap设定指定的圆角弧度
     *
     * @param bitmap: 要设定圆角的bitmap
     * @param pixels: 圆角的弧度
     * @return 传入的bitmap设置圆角后的bitmap
     */
    public Bitmap getRoundedCornerBitmap(Bitmap bitmap, float pixels) {
        // The output has the input's size and uses ARGB_8888, so the cut corners can be
        // transparent.
        Bitmap roundCornerBitmap = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundCornerBitmap);
        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        // Clears the new canvas to fully transparent, so everything outside the round rectangle
        // stays see-through.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        // Draws the mask as a round rectangle with both radii equal to pixels; for example, 20
        // gives 20 px corners on a 300 x 200 image. Only the area it covers matters, not its
        // colour.
        canvas.drawRoundRect(rectF, pixels, pixels, paint);
        // SRC_IN keeps the source bitmap only where the mask was drawn, which leaves the corners
        // transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        if (bitmap != null) {
            // Recycles the input, so callers must not draw or read it after this returns.
            bitmap.recycle();
        }
        return roundCornerBitmap;
    }

    @Override
    public void onEventMain(EventBus.EventMessage msg) {
        super.onEventMain(msg);
        // Event code 50 closes the pop-up; other codes go only to the base handler.
        if (msg.code == 50) {
            finish();
        }
    }
}
