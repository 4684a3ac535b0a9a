/*
 * Drives a sign-in screen built around a twelve-step check-in track. initData opens the gift_cache
 * preferences and asks the presenter for sign-in data while a loading dialog shows, and the
 * presenter answers through signInBack or failBack. signInBack stores the check-in points and the
 * rules code, fills the texts, paints each icon by the returned step and may show a tip dialog
 * once per prize key. Tapping an icon pops up that step's prize list above it and dims the window
 * until the popup is dismissed. Until a successful reply arrives, checkinPoints is null, so icon
 * taps show nothing.
 */
package com.kk.user.presentation.sign.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.replace.R;
import com.kk.tool.util.StringUtils;
import com.kk.user.api.UrlBuilder;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.event.UserProfileStore;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.me.view.NewMyCourseActivity;
import com.kk.user.presentation.personal.model.ResponseSignIn;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.TipDialog;

import java.util.List;

/**
 * Serves as the click listener for every tappable view and as the SignInView callback target, so
 * the presenter's replies and the user's taps meet in the shared fields below.
 */
public class SignInActivity extends BaseTitleActivity implements View.OnClickListener, SignInView {


    /**
     * Twelve step icons bound in track order, where icon N shows check-in point N-1. Icons 3, 6, 9
     * and 12 are ImageViews whose backgrounds change only at those milestones. The other eight are
     * TextViews that also get the point's icon text and a text colour.
     */
    @BindView(R.id.iv_icon_1)
    TextView mIvIcon1;
    @BindView(R.id.iv_icon_2)
    TextView mIvIcon2;
    @BindView(R.id.iv_icon_3)
    ImageView mIvIcon3;
    @BindView(R.id.iv_icon_4)
    TextView mIvIcon4;
    @BindView(R.id.iv_icon_5)
    TextView mIvIcon5;
    @BindView(R.id.iv_icon_6)
    ImageView mIvIcon6;
    @BindView(R.id.iv_icon_7)
    TextView mIvIcon7;
    @BindView(R.id.iv_icon_8)
    TextView mIvIcon8;
    @BindView(R.id.iv_icon_9)
    ImageView mIvIcon9;
    @BindView(R.id.iv_icon_10)
    TextView mIvIcon10;
    @BindView(R.id.iv_icon_11)
    TextView mIvIcon11;
    @BindView(R.id.iv_icon_12)
    ImageView mIvIcon12;
    /**
     * mTvBottomMsg, mTvCountDown and mTvEndDate only display response text. mTvRecord, mTvRules
     * and mBtAppointClass are also click targets that open other screens from onClick.
     */
    @BindView(R.id.tvBottomMsg)
    TextView mTvBottomMsg;
    @BindView(R.id.tv_record)
    TextView mTvRecord;
    @BindView(R.id.bt_appoint_class)
    Button mBtAppointClass;
    @BindView(R.id.tv_rules)
    TextView mTvRules;
    @BindView(R.id.tv_count_down)
    TextView mTvCountDown;
    @BindView(R.id.tv_end_date)
    TextView mTvEndDate;

    /**
     * Root content view. signInBack sets it visible on every reply, including a null one, while
     * failBack leaves its visibility unchanged.
     */
    @BindView(R.id.parent)
    View mParent;

    /**
     * Set in initData by casting mPresenter, so the screen can call getSignInInof directly.
     */
    private SignInPresenter presenter;
    /**
     * Check-in points from the last reply, where position i backs icon i+1 in both the popup and
     * updateStepIcons. It is null until signInBack runs, which makes showPrizePopup return early.
     */
    private List<ResponseSignIn.Checkin_pointEntity> checkinPoints;
    /**
     * Popup from the most recent icon tap; each tap builds a new one and overwrites this
     * reference.
     */
    private PopupWindow popupWindow;

    /**
     * Content view of the latest popup, inflated anew from popup_item on each tap so prize rows
     * never pile up across taps.
     */
    View popupView;

    /**
     * Dialog shown by handleGiftDialog; a new instance is created each time one is shown.
     */
    TipDialog tipDialog;
    /**
     * Holds text2 from the reply and is handed to UrlBuilder.getReqeust when the rules text is
     * tapped; it is null before signInBack.
     */
    private String kasCode;
    /**
     * Row container inside the current popupView. showPrizePopup must point it at the new popup
     * before fillPrizeIcons appends rows to it.
     */
    private LinearLayout prizeContainer;

    /**
     * Private gift_cache preference file, with one editor reused for every write. The file holds
     * group_prize_id and child_prize_id, which decide whether handleGiftDialog shows a dialog
     * again.
     */
    private SharedPreferences giftCachePrefs;
    private SharedPreferences.Editor giftCacheEditor;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    /**
     * Builds a new presenter with this activity passed as its view; initData later reaches it
     * through mPresenter.
     */
    @Override
    protected PageLifecycle getPresenter() {
        return new SignInPresenter(this);
    }

    @Override
    protected void findViews() {
        // super.findViews() runs first, and every listener call below dereferences a bound field,
        // so those fields must be set by this point.
        super.findViews();
        // All fifteen clickable views share this activity as their listener, and onClick tells
        // them apart by view id.
        mIvIcon1.setOnClickListener(this);
        mIvIcon2.setOnClickListener(this);
        mIvIcon3.setOnClickListener(this);
        mIvIcon4.setOnClickListener(this);
        mIvIcon5.setOnClickListener(this);
        mIvIcon6.setOnClickListener(this);
        mIvIcon7.setOnClickListener(this);
        mIvIcon8.setOnClickListener(this);
        mIvIcon9.setOnClickListener(this);
        mIvIcon10.setOnClickListener(this);
        mIvIcon11.setOnClickListener(this);
        mIvIcon12.setOnClickListener(this);
        mTvRules.setOnClickListener(this);
        mTvRecord.setOnClickListener(this);
        mBtAppointClass.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The preferences are opened before the request starts, so handleGiftDialog can read them
        // as soon as the reply comes in.
        giftCachePrefs = getSharedPreferences("gift_cache", MODE_PRIVATE);
        giftCacheEditor = giftCachePrefs.edit();

        // Casts mPresenter to the type getPresenter returns, then starts the sign-in request.
        presenter = (SignInPresenter) mPresenter;
        presenter.getSignInInof();
        // This loading dialog is closed by signInBack on success or by failBack on failure, since
        // both paths call closeLoadingDialog.
        LoadingDialogUtils.showLoadingDialog(SignInActivity.this, "正在获取数据...");
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return super.buildDefaultConfig(getString(R.string.title_sign_in));
    }

    /**
     * Each step icon passes its zero-based point index, itself as the anchor, and the top-centre
     * screen point from getViewCenter, so icon N asks for point N-1. The x offsets nudge the edge
     * icons: icons 3 and 9 move left by iconSpacing, icon 6 moves right by iconSpacing, and icon
     * 12 moves right by iconSpacing * 10. With iconSpacing 10 and a centre x of 240, icon 3 aims
     * at 230, icon 6 at 250 and icon 12 at 340.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_icon_1:
                clickLocation = getViewCenter(mIvIcon1);

                showPrizePopup(0, mIvIcon1, clickLocation[0], clickLocation[1]);
                break;
            case R.id.iv_icon_2:
                clickLocation = getViewCenter(mIvIcon2);

                showPrizePopup(1, mIvIcon2, clickLocation[0], clickLocation[1]);

                break;
            case R.id.iv_icon_3:
                clickLocation = getViewCenter(mIvIcon3);

                showPrizePopup(2, mIvIcon3, clickLocation[0] - iconSpacing, clickLocation[1]);

                break;
            case R.id.iv_icon_4:
                clickLocation = getViewCenter(mIvIcon4);

                showPrizePopup(3, mIvIcon4, clickLocation[0], clickLocation[1]);

                break;
            case R.id.iv_icon_5:
                clickLocation = getViewCenter(mIvIcon5);

                showPrizePopup(4, mIvIcon5, clickLocation[0], clickLocation[1]);

                break;
            case R.id.iv_icon_6:
                clickLocation = getViewCenter(mIvIcon6);
                showPrizePopup(5, mIvIcon6, clickLocation[0] + iconSpacing, clickLocation[1]);

                break;
            case R.id.iv_icon_7:
                clickLocation = getViewCenter(mIvIcon7);
                showPrizePopup(6, mIvIcon7, clickLocation[0], clickLocation[1]);

                break;
            case R.id.iv_icon_8:
                clickLocation = getViewCenter(mIvIcon8);

                showPrizePopup(7, mIvIcon8, clickLocation[0], clickLocation[1]);

                break;
            case R.id.iv_icon_9:

                clickLocation = getViewCenter(mIvIcon9);

                showPrizePopup(8, mIvIcon9, clickLocation[0] - iconSpacing, clickLocation[1]);
                break;
            case R.id.iv_icon_10:
                clickLocation = getViewCenter(mIvIcon10);

                showPrizePopup(9, mIvIcon10, clickLocation[0], clickLocation[1]);

                break;
            case R.id.iv_icon_11:
                clickLocation = getViewCenter(mIvIcon11);

                showPrizePopup(10, mIvIcon11, clickLocation[0], clickLocation[1]);

                break;
            case R.id.iv_icon_12:
                clickLocation = getViewCenter(mIvIcon12);

                // With the default spacing, iconSpacing * 10 is 100 pixels, a much larger shift
                // than the 10 pixels used for icons 3, 6 and 9.
                showPrizePopup(11, mIvIcon12, clickLocation[0] + iconSpacing * 10, clickLocation[1]);
                break;
            case R.id.tv_record:
                // Opens the sign-in record list with a plain intent and no extras.
                startActivity(new Intent(SignInActivity.this, SignRecordActivity.class));
                break;
            case R.id.tv_rules:
                // Opens the rules page in the in-app web view, using a URL built from kasCode and
                // weight_lose_game as the third argument. kasCode is still null if signInBack has
                // not run.
                KKWebViewActivity.startWebViewActivity(SignInActivity.this, UrlBuilder.getReqeust(kasCode), "weight_lose_game");
                break;
            case R.id.bt_appoint_class:

                // Opens the course screen with a plain intent.
                startActivity(new Intent(SignInActivity.this, NewMyCourseActivity.class));

                break;

        }
    }

    /**
     * Scratch point for the tap being handled, holding x at index 0 and y at index 1. Each tap
     * replaces it with getViewCenter's fresh array.
     */
    int[] clickLocation;

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // An alpha of exactly 1 clears FLAG_DIM_BEHIND, and any other value adds it. The exact
        // float check holds because the callers pass the literal 1f from the dismiss listener and
        // 0.5f when a popup opens. The changed attributes take effect only once they are written
        // back with setAttributes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }

    @Override
    public void failBack() {
        // Only closes the loading dialog; checkinPoints and kasCode keep their earlier values.
        // After a first-load failure, icon taps show nothing and the rules page gets a null code.
        LoadingDialogUtils.closeLoadingDialog();

    }

    /**
     * 获取签到信息 回调
     */
    @Override
    public void signInBack(ResponseSignIn obj) {
        // Closes the loading dialog and reveals the content before checking obj, so a null reply
        // leaves the content visible with no server text bound.
        LoadingDialogUtils.closeLoadingDialog();

        mParent.setVisibility(View.VISIBLE);
        if (obj != null) {
            // checkinPoints and kasCode are stored first because the popups and the rules link
            // read them later. Then the texts, the icons and the gift dialog are refreshed in that
            // order, so the dialog check runs after the track is painted.
            checkinPoints = obj.getCheckin_point();
            kasCode = obj.getText().getText2();
            bindSignInTexts(obj);
            updateStepIcons(obj.getStep(), obj);
            handleGiftDialog(obj);
        }
    }

    /**
     * 图标从左到右间距
     */
    int iconSpacing = 10;


    /**
     * Replaced on each getViewCenter call, so each returned array is new and an earlier result
     * kept in clickLocation is never altered afterwards.
     */
    int[] screenLocation = new int[2];

    /**
     * Returns the horizontal centre and top edge of the view in screen pixels. x is the left edge
     * plus half the measured width, and y is the top edge unchanged. A view at (100, 500) measured
     * 60 wide gives (130, 500), and showPrizePopup uses this top edge to sit the popup above the
     * icon.
     */
    private int[] getViewCenter(View view) {
        screenLocation = new int[2];
        view.getLocationOnScreen(screenLocation);
        int x = screenLocation[0] + view.getMeasuredWidth() / 2;
        int y = screenLocation[1];
        screenLocation[0] = x;
        screenLocation[1] = y;

        return screenLocation;
    }

    /**
     * Maps the reply's text fields onto the labels: text1 to the rules link, text3 to the record
     * link, text5 to the countdown, text6 to the end date and text4 to the bottom message. text2
     * is not shown and is kept as kasCode instead.
     */
    private void bindSignInTexts(ResponseSignIn obj) {
        mTvRules.setText(obj.getText().getText1());
        mTvRecord.setText(obj.getText().getText3());
        // The countdown text is passed through StringUtils.ChangeColor with colour #ee5428 and the
        // argument 1, and that call's result, not the raw text, is what gets set.
        mTvCountDown.setText(StringUtils.ChangeColor(obj.getText().getText5(), "#ee5428", 1));
        mTvEndDate.setText(obj.getText().getText6());
        mTvBottomMsg.setText(obj.getText().getText4());
    }

    /**
     * 奖励图层
     */
    private void showPrizePopup(int index, View view, int x, int y) {

        if (checkinPoints == null || checkinPoints.size() <= 0) {
            return;
        }

        if (checkinPoints.size() <= index || checkinPoints.get(index).getPrize() == null || checkinPoints.get(index).getPrize().size() == 0) {
            return;
        }
        // A fresh popup_item view is inflated per tap, and prizeContainer is pointed at its
        // container before any rows are added.
        popupView = View.inflate(SignInActivity.this, R.layout.popup_item, null);

        prizeContainer = (LinearLayout) popupView.findViewById(R.id.container);

        fillPrizeIcons(index);

        // 测量View的宽高
        popupView.measure(0, 0);
        // The measure(0, 0) call above passes UNSPECIFIED for both axes, so the measured size is
        // the content's natural size. Placement needs this size because the view has not been laid
        // out yet, and getWidth is still 0, as the second log line shows.
        popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // A transparent background drawable together with setOutsideTouchable lets a touch outside
        // the popup dismiss it, which runs the dismiss listener below.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        // 设置动画
        popupWindow.setAnimationStyle(R.style.popup_window_anim);
        popupWindow.setOutsideTouchable(true);
        // Debug output under tag wl of the measured width, the not-yet-laid-out width and the
        // measured height.
        Log.e("wl", "w: " + popupView.getMeasuredWidth());
        Log.e("wl", "w1: " + popupView.getWidth());
        Log.e("wl", "h: " + popupView.getMeasuredHeight());
        // The top-left corner is (x - width / 2, y - height). With x 240, y 600 and a popup
        // measured 200 by 120, it opens at (140, 480), centred over the icon with its bottom on
        // the icon's top edge.
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, x - popupView.getMeasuredWidth() / 2, y - popupView.getMeasuredHeight());

        // Restores full alpha on dismissal, which also clears FLAG_DIM_BEHIND through
        // setBackgroundAlpha.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);

            }
        });
        // Dimming is applied only after showAtLocation, so when one of the early returns above
        // fires, the window is never dimmed.
        setBackgroundAlpha(0.5f);

    }

    /**
     * Appends one text row per prize of point index to prizeContainer, in list order. It relies on
     * showPrizePopup having checked that the prize list is non-empty and having set
     * prizeContainer.
     */
    private void fillPrizeIcons(int index) {

        for (int i = 0; i < checkinPoints.get(index).getPrize().size(); i++) {
            ResponseSignIn.Checkin_pointEntity.PrizeEntity prizeEntity = checkinPoints.get(index).getPrize().get(i);
            Drawable drawable = null;
            // Icon codes 1 to 4 each pick a specific drawable. Any other code, including 0 or a
            // negative number, falls back to icon_prize_other, so drawable is never null below.
            if (prizeEntity.getIcon() == 1) {
                drawable = getResources().getDrawable(R.drawable.icon_interactive_coupons);
            } else if (prizeEntity.getIcon() == 2) {
                drawable = getResources().getDrawable(R.drawable.icon_coupons);
            } else if (prizeEntity.getIcon() == 3) {
                drawable = getResources().getDrawable(R.drawable.icon_point);
            } else if (prizeEntity.getIcon() == 4) {
                drawable = getResources().getDrawable(R.drawable.icon_comment_coupons);
            } else {
                drawable = getResources().getDrawable(R.drawable.icon_prize_other);
            }

            TextView textView = new TextView(this);

            // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are
            // first set to its minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
            // dp_3 is resolved to pixels and used as the gap between the icon and the text.
            textView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.dp_3));


            textView.setText(prizeEntity.getText());
            // The first row gets dp_10 of top padding and every later row gets dp_4, so the gap
            // above the list is larger than the gaps between rows.
            if (i == 0) {
                textView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.dp_10), 0, 0);

            } else {
                textView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.dp_4), 0, 0);

            }
            // 12 is in sp, the default unit of setTextSize(float).
            textView.setTextSize(12);
            textView.setTextColor(Color.parseColor("#df6912"));

            prizeContainer.addView(textView);
        }


    }

    /**
     * 处理显示大礼包弹窗
     */
    private void handleGiftDialog(ResponseSignIn obj) {
        // Nothing happens without a prize object, because both keys below are built from it.
        if (obj == null || obj.getPrize() == null) {
            return;
        }
        //判断是否显示大礼包弹窗
        String saveGroupId = giftCachePrefs.getString("group_prize_id", "");
        // Both keys are strings formed by joining the user id with a prize value: the prize id for
        // the group key and the prize step for the child key. For example, a uid of 42 and a prize
        // id of 7 give 427.
        String serviceGroupId = UserProfileStore.getUid() + obj.getPrize().getId();

        String saveChildId = giftCachePrefs.getString("child_prize_id", "");
        String serviceChildId = UserProfileStore.getUid() + obj.getPrize().getStep();
        // Debug output under tag wl of the stored and server keys.
        Log.e("wl", "saveGroupId: " + saveGroupId);
        Log.e("wl", "serviceGroupId: " + serviceGroupId);

        Log.e("wl", "saveChildId: " + saveChildId);
        Log.e("wl", "serviceChildId: " + serviceChildId);

        // The three alternatives reduce to one rule: the block runs unless the stored group key is
        // non-empty and both stored keys equal the server keys. So a first visit, a new prize id
        // or a new prize step each lead in, while reopening with unchanged keys shows nothing.
        if (TextUtils.isEmpty(saveGroupId) || (saveGroupId.equals(serviceGroupId) && !saveChildId.equals(serviceChildId)) || !saveGroupId.equals(serviceGroupId)) {

            // 全新的礼包组id
            if (obj.getStep() == 0) {
                // At step 0 it returns before the commit, so the keys stay unsaved and the same
                // check repeats on the next reply.
                return;
            }
            // Steps 3, 6, 9 and 12, the milestone positions, show TipDialog type 1 with the fixed
            // congratulation text. Any other step shows type 2 with the icon text of point step -
            // 1.
            if (obj.getStep() % 3 == 0) {

                tipDialog = new TipDialog(SignInActivity.this, 1);
                tipDialog.setContent("恭喜获得大礼包");
                tipDialog.show();
            } else {
                // The size check guards get(step - 1). With 12 points and step 4, it shows point
                // 3's text. A step above the point count shows no dialog, but the keys below are
                // still saved.
                if (obj != null && obj.getCheckin_point() != null && obj.getCheckin_point().size() >= obj.getStep()) {
                    tipDialog = new TipDialog(SignInActivity.this, 2);
                    tipDialog.setContent(obj.getCheckin_point().get(obj.getStep() - 1).getIcon_text());
                    tipDialog.show();
                }
            }

            // Both keys are saved with the same formulas as serviceChildId and serviceGroupId, so
            // the next reply with the same prize id and step fails the check above. commit writes
            // them synchronously before returning.
            giftCacheEditor.putString("child_prize_id", UserProfileStore.getUid() + obj.getPrize().getStep());
            giftCacheEditor.putString("group_prize_id", UserProfileStore.getUid() + obj.getPrize().getId());

            giftCacheEditor.commit();
        }
    }

    /**
     * 更新按钮状态
     */
    private void updateStepIcons(int step, ResponseSignIn obj) {
        // Returns without changing any icon unless there are at least 12 check-in points, since
        // every case reads points 0 to 10. For steps 0 to 12, each TextView icon N turns yellow
        // with #fdef7a text when N <= step and grey with #d8d8d8 text otherwise, and it always
        // shows point N-1's icon text. Milestone images 3, 6, 9 and 12 switch to their done
        // drawables once the step reaches them. Any other step value leaves the icons as they
        // were.
        if (obj == null || obj.getCheckin_point() == null || obj.getCheckin_point().size() < 12) {
            return;
        }
        // For steps 0 to 12, each case writes all twelve icons in full, so the result does not
        // depend on what an earlier reply painted. Points 2, 5, 8 and 11 back the milestone
        // images, and their icon text is not read here.
        switch (step) {
            // Step 0: every text icon is grey and every milestone image shows its not-done
            // drawable.
            case 0:
                mIvIcon1.setBackgroundResource(R.drawable.shape_ellipse_grey);
                mIvIcon1.setTextColor(Color.parseColor("#d8d8d8"));
                mIvIcon1.setText(obj.getCheckin_point().get(0).getIcon_text());

                mIvIcon2.setBackgroundResource(R.drawable.shape_ellipse_grey);
                mIvIcon2.setTextColor(Color.parseColor("#d8d8d8"));
                mIvIcon2.setText(obj.getCheckin_point().get(1).getIcon_text());

                mIvIcon3.setBackgroundResource(R.drawable.tab_red_big);

                mIvIcon4.setBackgroundResource(R.drawable.shape_ellipse_grey);
                mIvIcon4.setTextColor(Color.parseColor("#d8d8d8"));
                mIvIcon4.setText(obj.getCheckin_point().get(3).getIcon_text());

                mIvIcon5.setBackgroundResource(R.drawable.shape_ellipse_grey);
                mIvIcon5.setTextColor(Color.parseColor("#d8d8d8"));
                mIvIcon5.setText(obj.getCheckin_point().get(4).getIcon_text());

                mIvIcon6.setBackgroundResource(R.drawable.tab_red_big_right);

                mIvIcon7.setBackgroundResource(R.drawable.shape_ellipse_grey);
                mIvIcon7.setTextColor(Color.parseColor("#d8d8d8"));
                mIvIcon7.setText(obj.getCheckin_point().get(6).getIcon_text());

                mIvIcon8.setBackgroundResource(R.drawable.shape_ellipse_grey);
                mIvIcon8.setTextColor(Color.parseColor("#d8d8d8"));
                mIvIcon8.setText(obj.getCheckin_point().get(7).getIcon_text());

                mIvIcon9.setBackgroundResource(R.drawable.tab_red_little_left);

                mIvIcon10.setBackgroundResource(R.drawable.shape_ellipse_grey);
                mIvIcon10.setTextColor(Color.parseColor("#d8d8d8"));
                mIvIcon10.setText(obj.getCheckin_point().get(9).getIcon_text());

                mIvIcon11.setBackgroundResource(R.drawable.shape_ellipse_grey);
                mIvIcon11.setTextColor(Color.parseColor("#d8d8d8"));
                mIvIcon11.setText(obj.getCheckin_point().get(10).getIcon_text());

                mIvIcon12.setBackgroundResource(R.drawable.tab_little);

                break;
            // Step 1: only icon 1 turns yellow, and all milestones are still not done.
            case 1:
                mIvIcon1.setBackgroundResource(R.drawable.shape_ellipse_yellow);
                mIvIcon1.setTextColor(Color.parseColor("#fdef7a"));
                mIvIcon1.setText(obj.getCheckin_point().get(0).getIcon_text());

                mIvIcon2.setBackgroundResource(R.drawable.shape_ellipse_grey);
                mIvIcon2.setTextColor(Color.parseColor("#d8d8d8"));
                mIvIcon2.setText(obj.getCheckin_point().get(1).getIcon_text());

                mIvIcon3.setBackgroundResource(R.drawable.tab_red_big);

                mIvIcon4.setBackgroundResource(R.drawable.shape_ellipse_grey);
                mIvIcon4.setTextColor(Color.parseColor("#d8d8d8"));
                mIvIcon4.setText(obj.getCheckin_point().get(3).getIcon_text());

                mIvIcon5.setBackgroundResource(R.drawable.shape_ellipse_grey);
                mIvIcon5.setTextColor(Color.parseColor("#d8d8d8"));
                mIvIcon5.setText(obj.getCheckin_point().get(4).getIcon_text());

                mIvIcon6.setBackgroundResource(R.drawable.tab_red_big_right);

                mIvIcon7.setBackgroundResource(R.drawable.shape_ellipse_grey);
                mIvIcon7.setTextColor(Color.parseColor("#d8d8d8"));
                mIvIcon7.setText(obj.getCheckin_point().get(6).getIcon_text());

                mIvIcon8.setBackgroundResource(R.drawable.shape_ellipse_grey);
                mIvIcon8.setTextColor(Color.parseColor("#d8d8d8"));
                mIvIcon8.setText(obj.getCheckin_point().get(7).getIcon_text());

                mIvIcon9.setBackgroundResource(R.drawable.tab_red_little_left);

                mIvIcon10.setBackgroundResource(R.drawable.shape_ellipse_grey);
                mIvIcon10.setTextColor(Color.parseColor("#d8d8d8"));
                mIvIcon10.setText(obj.getCheckin_point().get(9).getIcon_text());

                mIvIcon11.setBackgroundResource(R.drawable.shape_ellipse_grey);
                mIvIcon11.setTextColor(Color.parseColor("#d8d8d8"));
                mIvIcon11.setText(obj.getCheckin_point().get(10).getIcon_text());

                mIvIcon12.setBackgroundResource(R.drawable.tab_little);

                break;
            // Step 2: icons 1 and 2 are yellow, and icon 3 still uses tab_red_big.
            case 2:
                mIvIcon1.setBackgroundResource(R.drawable.shape_ellipse_yellow);
                mIvIcon1.setTextColor(Color.parseColor("#fdef7a"));
                mIvIcon1.setText(obj.getCheckin_point().get(0).getIcon_text());

                mIvIcon2.setBackgroundResource(R.drawable.shape_ellipse_yellow);
                mIvIcon2.setTextColor(Color.parseColor("#fdef7a"));
                mIvIcon2.setText(obj.getCheckin_point().get(1).getIcon_text());

                mIvIcon3.setBackgroundResource(R.drawable.tab_red_big);

                mIvIcon4.setBackgroundResource(R.drawable.shape_ellipse_grey);
                mIvIcon4.setTextColor(Color.parseColor("#d8d8d8"));
                mIvIcon4.setText(obj.getCheckin_point().get(3).getIcon_text());

                mIvIcon5.setBackgroundResource(R.drawable.shape_ellipse_grey);
                mIvIcon5.setTextColor(Color.parseColor("#d8d8d8"));
                mIvIcon5.setText(obj.getCheckin_point().get(4).getIcon_text());

                mIvIcon6.setBackgroundResource(R.drawable.tab_red_big_right);

                mIvIcon7.setBackgroundResource(R.drawable.shape_ellipse_grey);
                mIvIcon7.setTextColor(Color.parseColor("#d8d8d8"));
                mIvIcon7.setText(obj.getCheckin_point().get(6).getIcon_text());

                mIvIcon8.setBackgroundResource(R.drawable.shape_ellipse_grey);
                mIvIcon8.setTextColor(Color.parseColor("#d8d8d8"));
                mIvIcon8.setText(obj.getCheckin_point().get(7).getIcon_text());

                mIvIcon9.setBackgroundResource(R.drawable.tab_red_little_left);

                mIvIcon10.setBackgroundResource(R.drawable.shape_ellipse_grey);
                mIvIcon10.setTextColor(Color.parseColor("#d8d8d8"));
                mIvIcon10.setText(obj.getCheckin_point().get(9).getIcon_text());

                mIvIcon11.setBackgroundResource(R.drawable.shape_ellipse_grey);
                mIvIcon11.setTextColor(Color.parseColor("#d8d8d8"));
                mIvIcon11.setText(obj.getCheckin_point().get(10).getIcon_text());

                mIvIcon12.setBackgroundResource(R.drawable.tab_little);

                break;
            // Step 3: icon 3 switches to tab_red_big_done, the first milestone, while icons 4
            // onward stay grey.
            case 3:
                mIvIcon1.setBackgroundResource(R.drawable.shape_ellipse_yellow);
                mIvIcon1.setTextColor(Color.parseColor("#fdef7a"));
                mIvIcon1.setText(obj.getCheckin_point().get(0).getIcon_text());

                mIvIcon2.setBackgroundResource(R.drawable.shape_ellipse_yellow);
                mIvIcon2.setTextColor(Color.parseColor("#fdef7a"));
                mIvIcon2.setText(obj.getCheckin_point().get(1).getIcon_text());

                mIvIcon3.setBackgroundResource(R.drawable.tab_red_big_done);

                mIvIcon4.setBackgroundResource(R.drawable.shape_ellipse_grey);
                mIvIcon4.setTextColor(Color.parseColor("#d8d8d8"));
                mIvIcon4.setText(obj.getCheckin_point().get(3).getIcon_text());

                mIvIcon5.setBackgroundResource(R.drawable.shape_ellipse_grey);
                mIvIcon5.setTextColor(Color.parseColor("#d8d8d8"));
                mIvIcon5.setText(obj.getCheckin_point().get(4).getIcon_text());

                mIvIcon6.setBackgroundResource(R.drawable.tab_red_big_right);

                mIvIcon7.setBackgroundResource(R.drawable.shape_ellipse_grey);
                mIvIcon7.setTextColor(Color.parseColor("#d8d8d8"));
                mIvIcon7.setText(obj.getCheckin_point().get(6).getIcon_text());

                mIvIcon8.setBackgroundResource(R.drawable.shape_ellipse_grey);
                mIvIcon8.setTextColor(Color.parseColor("#d8d8d8"));
                mIvIcon8.setText(obj.getCheckin_point().get(7).getIcon_text());

                mIvIcon9.setBackgroundResource(R.drawable.tab_red_little_left);

                mIvIcon10.setBackgroundResource(R.drawable.shape_ellipse_grey);
                mIvIcon10.setTextColor(Color.parseColor("#d8d8d8"));
                mIvIcon10.setText(obj.getCheckin_point().get(9).getIcon_text());

                mIvIcon11.setBackgroundResource(R.drawable.shape_ellipse_grey);
                mIvIcon11.setTextColor(Color.parseColor("#d8d8d8"));
                mIvIcon11.setText(obj.getCheckin_point().get(10).getIcon_text());

                mIvIcon12.setBackgroundResource(R.drawable.tab_little);

                break;
            // Step 4: icon 4 joins the yellow icons after the first milestone.
            case 4:
                mIvIcon1.setBackgroundResource(R.drawable.shape_ellipse_yellow);
                mIvIcon1.setTextColor(Color.parseColor("#fdef7a"));
                mIvIcon1.setText(obj.getCheckin_point().get(0).getIcon_text());

                mIvIcon2.setBackgroundResource(R.drawable.shape_ellipse_yellow);
                mIvIcon2.setTextColor(Color.parseColor("#fdef7a"));
                mIvIcon2.setText(obj.getCheckin_point().get(1).getIcon_text());

                mIvIcon3.setBackgroundResource(R.drawable.tab_red_big_done);

                mIvIcon4.setBackgroundResource(R.drawable.shape_ellipse_yellow);
                mIvIcon4.setTextColor(Color.parseColor("#fdef7a"));
                mIvIcon4.setText(obj.getCheckin_point().get(3).getIcon_text());

                mIvIcon5.setBackgroundResource(R.drawable.shape_ellipse_grey);
                mIvIcon5.setTextColor(Color.parseColor("#d8d8d8"));
                mIvIcon5.setText(obj.getCheckin_point().get(4).getIcon_text());

                mIvIcon6.setBackgroundResource(R.drawable.tab_red_big_right);

                mIvIcon7.setBackgroundResource(R.drawable.shape_ellipse_grey);
                mIvIcon7.setTextColor(Color.parseColor("#d8d8d8"));
                mIvIcon7.setText(obj.getCheckin_point().get(6).getIcon_text());

                mIvIcon8.setBackgroundResource(R.drawable.shape_ellipse_grey);
                mIvIcon8.setTextColor(Color.parseColor("#d8d8d8"));
                mIvIcon8.setText(obj.getCheckin_point().get(7).getIcon_text());

                mIvIcon9.setBackgroundResource(R.drawable.tab_red_little_left);

                mIvIcon10.setBackgroundResource(R.drawable.shape_ellipse_grey);
                mIvIcon10.setTextColor(Color.parseColor("#d8d8d8"));
                mIvIcon10.setText(obj.getCheckin_point().get(9).getIcon_text());

                mIvIcon11.setBackgroundResource(R.drawable.shape_ellipse_grey);
                mIvIcon11.setTextColor(Color.parseColor("#d8d8d8"));
                mIvIcon11.setText(obj.getCheckin_point().get(10).getIcon_text());

                mIvIcon12.setBackgroundResource(R.drawable.tab_little);

                break;
            // Step 5: icons 4 and 5 are yellow, and icon 6 is still tab_red_big_right.
            case 5:
                mIvIcon1.setBackgroundResource(R.drawable.shape_ellipse_yellow);
                mIvIcon1.setTextColor(Color.parseColor("#fdef7a"));
                mIvIcon1.setText(obj.getCheckin_point().get(0).getIcon_text());

                mIvIcon2.setBackgroundResource(R.drawable.shape_ellipse_yellow);
                mIvIcon2.setTextColor(Color.parseColor("#fdef7a"));
                mIvIcon2.setText(obj.getCheckin_point().get(1).getIcon_text());

                mIvIcon3.setBackgroundResource(R.drawable.tab_red_big_done);

                mIvIcon4.setBackgroundResource(R.drawable.shape_ellipse_yellow);
                mIvIcon4.setTextColor(Color.parseColor("#fdef7a"));
                mIvIcon4.setText(obj.getCheckin_point().get(3).getIcon_text());

                mIvIcon5.setBackgroundResource(R.drawable.shape_ellipse_yellow);
                mIvIcon5.setTextColor(Color.parseColor("#fdef7a"));
                mIvIcon5.setText(obj.getCheckin_point().get(4).getIcon_text());

                mIvIcon6.setBackgroundResource(R.drawable.tab_red_big_right);

                mIvIcon7.setBackgroundResource(R.drawable.shape_ellipse_grey);
                mIvIcon7.setTextColor(Color.parseColor("#d8d8d8"));
                mIvIcon7.setText(obj.getCheckin_point().get(6).getIcon_text());

                mIvIcon8.setBackgroundResource(R.drawable.shape_ellipse_grey);
                mIvIcon8.setTextColor(Color.parseColor("#d8d8d8"));
                mIvIcon8.setText(obj.getCheckin_point().get(7).getIcon_text());

                mIvIcon9.setBackgroundResource(R.drawable.tab_red_little_left);

                mIvIcon10.setBackgroundResource(R.drawable.shape_ellipse_grey);
                mIvIcon10.setTextColor(Color.parseColor("#d8d8d8"));
                mIvIcon10.setText(obj.getCheckin_point().get(9).getIcon_text());

                mIvIcon11.setBackgroundResource(R.drawable.shape_ellipse_grey);
                mIvIcon11.setTextColor(Color.parseColor("#d8d8d8"));
                mIvIcon11.setText(obj.getCheckin_point().get(10).getIcon_text());

                mIvIcon12.setBackgroundResource(R.drawable.tab_little);

                break;
            // Step 6: icon 6 switches to tab_red_big_right_done, so two milestones are done.
            case 6:
                mIvIcon1.setBackgroundResource(R.drawable.shape_ellipse_yellow);
                mIvIcon1.setTextColor(Color.parseColor("#fdef7a"));
                mIvIcon1.setText(obj.getCheckin_point().get(0).getIcon_text());

                mIvIcon2.setBackgroundResource(R.drawable.shape_ellipse_yellow);
                mIvIcon2.setTextColor(Color.parseColor("#fdef7a"));
                mIvIcon2.setText(obj.getCheckin_point().get(1).getIcon_text());

                mIvIcon3.setBackgroundResource(R.drawable.tab_red_big_done);

                mIvIcon4.setBackgroundResource(R.drawable.shape_ellipse_yellow);
                mIvIcon4.setTextColor(Color.parseColor("#fdef7a"));
                mIvIcon4.setText(obj.getCheckin_point().get(3).getIcon_text());

                mIvIcon5.setBackgroundResource(R.drawable.shape_ellipse_yellow);
                mIvIcon5.setTextColor(Color.parseColor("#fdef7a"));
                mIvIcon5.setText(obj.getCheckin_point().get(4).getIcon_text());

                mIvIcon6.setBackgroundResource(R.drawable.tab_red_big_right_done);

                mIvIcon7.setBackgroundResource(R.drawable.shape_ellipse_grey);
                mIvIcon7.setTextColor(Color.parseColor("#d8d8d8"));
                mIvIcon7.setText(obj.getCheckin_point().get(6).getIcon_text());

                mIvIcon8.setBackgroundResource(R.drawable.shape_ellipse_grey);
                mIvIcon8.setTextColor(Color.parseColor("#d8d8d8"));
                mIvIcon8.setText(obj.getCheckin_point().get(7).getIcon_text());

                mIvIcon9.setBackgroundResource(R.drawable.tab_red_little_left);

                mIvIcon10.setBackgroundResource(R.drawable.shape_ellipse_grey);
                mIvIcon10.setTextColor(Color.parseColor("#d8d8d8"));
                mIvIcon10.setText(obj.getCheckin_point().get(9).getIcon_text());

                mIvIcon11.setBackgroundResource(R.drawable.shape_ellipse_grey);
                mIvIcon11.setTextColor(Color.parseColor("#d8d8d8"));
                mIvIcon11.setText(obj.getCheckin_point().get(10).getIcon_text());

                mIvIcon12.setBackgroundResource(R.drawable.tab_little);

                break;
            // Step 7: icon 7 turns yellow, and icons 8 onward stay grey.
            case 7:
                mIvIcon1.setBackgroundResource(R.drawable.shape_ellipse_yellow);
                mIvIcon1.setTextColor(Color.parseColor("#fdef7a"));
                mIvIcon1.setText(obj.getCheckin_point().get(0).getIcon_text());

                mIvIcon2.setBackgroundResource(R.drawable.shape_ellipse_yellow);
                mIvIcon2.setTextColor(Color.parseColor("#fdef7a"));
                mIvIcon2.setText(obj.getCheckin_point().get(1).getIcon_text());

                mIvIcon3.setBackgroundResource(R.drawable.tab_red_big_done);

                mIvIcon4.setBackgroundResource(R.drawable.shape_ellipse_yellow);
                mIvIcon4.setTextColor(Color.parseColor("#fdef7a"));
                mIvIcon4.setText(obj.getCheckin_point().get(3).getIcon_text());

                mIvIcon5.setBackgroundResource(R.drawable.shape_ellipse_yellow);
                mIvIcon5.setTextColor(Color.parseColor("#fdef7a"));
                mIvIcon5.setText(obj.getCheckin_point().get(4).getIcon_text());

                mIvIcon6.setBackgroundResource(R.drawable.tab_red_big_right_done);

                mIvIcon7.setBackgroundResource(R.drawable.shape_ellipse_yellow);
                mIvIcon7.setTextColor(Color.parseColor("#fdef7a"));
                mIvIcon7.setText(obj.getCheckin_point().get(6).getIcon_text());

                mIvIcon8.setBackgroundResource(R.drawable.shape_ellipse_grey);
                mIvIcon8.setTextColor(Color.parseColor("#d8d8d8"));
                mIvIcon8.setText(obj.getCheckin_point().get(7).getIcon_text());

                mIvIcon9.setBackgroundResource(R.drawable.tab_red_little_left);

                mIvIcon10.setBackgroundResource(R.drawable.shape_ellipse_grey);
                mIvIcon10.setTextColor(Color.parseColor("#d8d8d8"));
                mIvIcon10.setText(obj.getCheckin_point().get(9).getIcon_text());

                mIvIcon11.setBackgroundResource(R.drawable.shape_ellipse_grey);
                mIvIcon11.setTextColor(Color.parseColor("#d8d8d8"));
                mIvIcon11.setText(obj.getCheckin_point().get(10).getIcon_text());

                mIvIcon12.setBackgroundResource(R.drawable.tab_little);

                break;
            // Step 8: icons 7 and 8 are yellow, and icon 9 is still tab_red_little_left.
            case 8:
                mIvIcon1.setBackgroundResource(R.drawable.shape_ellipse_yellow);
                mIvIcon1.setTextColor(Color.parseColor("#fdef7a"));
                mIvIcon1.setText(obj.getCheckin_point().get(0).getIcon_text());

                mIvIcon2.setBackgroundResource(R.drawable.shape_ellipse_yellow);
                mIvIcon2.setTextColor(Color.parseColor("#fdef7a"));
                mIvIcon2.setText(obj.getCheckin_point().get(1).getIcon_text());

                mIvIcon3.setBackgroundResource(R.drawable.tab_red_big_done);

                mIvIcon4.setBackgroundResource(R.drawable.shape_ellipse_yellow);
                mIvIcon4.setTextColor(Color.parseColor("#fdef7a"));
                mIvIcon4.setText(obj.getCheckin_point().get(3).getIcon_text());

                mIvIcon5.setBackgroundResource(R.drawable.shape_ellipse_yellow);
                mIvIcon5.setTextColor(Color.parseColor("#fdef7a"));
                mIvIcon5.setText(obj.getCheckin_point().get(4).getIcon_text());

                mIvIcon6.setBackgroundResource(R.drawable.tab_red_big_right_done);

                mIvIcon7.setBackgroundResource(R.drawable.shape_ellipse_yellow);
                mIvIcon7.setTextColor(Color.parseColor("#fdef7a"));
                mIvIcon7.setText(obj.getCheckin_point().get(6).getIcon_text());

                mIvIcon8.setBackgroundResource(R.drawable.shape_ellipse_yellow);
                mIvIcon8.setTextColor(Color.parseColor("#fdef7a"));
                mIvIcon8.setText(obj.getCheckin_point().get(7).getIcon_text());

                mIvIcon9.setBackgroundResource(R.drawable.tab_red_little_left);

                mIvIcon10.setBackgroundResource(R.drawable.shape_ellipse_grey);
                mIvIcon10.setTextColor(Color.parseColor("#d8d8d8"));
                mIvIcon10.setText(obj.getCheckin_point().get(9).getIcon_text());

                mIvIcon11.setBackgroundResource(R.drawable.shape_ellipse_grey);
                mIvIcon11.setTextColor(Color.parseColor("#d8d8d8"));
                mIvIcon11.setText(obj.getCheckin_point().get(10).getIcon_text());

                mIvIcon12.setBackgroundResource(R.drawable.tab_little);

                break;
            // Step 9: icon 9 switches to tab_red_little_left_done, the third milestone.
            case 9:
                mIvIcon1.setBackgroundResource(R.drawable.shape_ellipse_yellow);
                mIvIcon1.setTextColor(Color.parseColor("#fdef7a"));
                mIvIcon1.setText(obj.getCheckin_point().get(0).getIcon_text());

                mIvIcon2.setBackgroundResource(R.drawable.shape_ellipse_yellow);
                mIvIcon2.setTextColor(Color.parseColor("#fdef7a"));
                mIvIcon2.setText(obj.getCheckin_point().get(1).getIcon_text());

                mIvIcon3.setBackgroundResource(R.drawable.tab_red_big_done);

                mIvIcon4.setBackgroundResource(R.drawable.shape_ellipse_yellow);
                mIvIcon4.setTextColor(Color.parseColor("#fdef7a"));
                mIvIcon4.setText(obj.getCheckin_point().get(3).getIcon_text());

                mIvIcon5.setBackgroundResource(R.drawable.shape_ellipse_yellow);
                mIvIcon5.setTextColor(Color.parseColor("#fdef7a"));
                mIvIcon5.setText(obj.getCheckin_point().get(4).getIcon_text());

                mIvIcon6.setBackgroundResource(R.drawable.tab_red_big_right_done);

                mIvIcon7.setBackgroundResource(R.drawable.shape_ellipse_yellow);
                mIvIcon7.setTextColor(Color.parseColor("#fdef7a"));
                mIvIcon7.setText(obj.getCheckin_point().get(6).getIcon_text());

                mIvIcon8.setBackgroundResource(R.drawable.shape_ellipse_yellow);
                mIvIcon8.setTextColor(Color.parseColor("#fdef7a"));
                mIvIcon8.setText(obj.getCheckin_point().get(7).getIcon_text());

                mIvIcon9.setBackgroundResource(R.drawable.tab_red_little_left_done);

                mIvIcon10.setBackgroundResource(R.drawable.shape_ellipse_grey);
                mIvIcon10.setTextColor(Color.parseColor("#d8d8d8"));
                mIvIcon10.setText(obj.getCheckin_point().get(9).getIcon_text());

                mIvIcon11.setBackgroundResource(R.drawable.shape_ellipse_grey);
                mIvIcon11.setTextColor(Color.parseColor("#d8d8d8"));
                mIvIcon11.setText(obj.getCheckin_point().get(10).getIcon_text());

                mIvIcon12.setBackgroundResource(R.drawable.tab_little);

                break;
            // Step 10: icon 10 turns yellow, and icon 11 stays grey.
            case 10:
                mIvIcon1.setBackgroundResource(R.drawable.shape_ellipse_yellow);
                mIvIcon1.setTextColor(Color.parseColor("#fdef7a"));
                mIvIcon1.setText(obj.getCheckin_point().get(0).getIcon_text());

                mIvIcon2.setBackgroundResource(R.drawable.shape_ellipse_yellow);
                mIvIcon2.setTextColor(Color.parseColor("#fdef7a"));
                mIvIcon2.setText(obj.getCheckin_point().get(1).getIcon_text());

                mIvIcon3.setBackgroundResource(R.drawable.tab_red_big_done);

                mIvIcon4.setBackgroundResource(R.drawable.shape_ellipse_yellow);
                mIvIcon4.setTextColor(Color.parseColor("#fdef7a"));
                mIvIcon4.setText(obj.getCheckin_point().get(3).getIcon_text());

                mIvIcon5.setBackgroundResource(R.drawable.shape_ellipse_yellow);
                mIvIcon5.setTextColor(Color.parseColor("#fdef7a"));
                mIvIcon5.setText(obj.getCheckin_point().get(4).getIcon_text());

                mIvIcon6.setBackgroundResource(R.drawable.tab_red_big_right_done);

                mIvIcon7.setBackgroundResource(R.drawable.shape_ellipse_yellow);
                mIvIcon7.setTextColor(Color.parseColor("#fdef7a"));
                mIvIcon7.setText(obj.getCheckin_point().get(6).getIcon_text());

                mIvIcon8.setBackgroundResource(R.drawable.shape_ellipse_yellow);
                mIvIcon8.setTextColor(Color.parseColor("#fdef7a"));
                mIvIcon8.setText(obj.getCheckin_point().get(7).getIcon_text());

                mIvIcon9.setBackgroundResource(R.drawable.tab_red_little_left_done);

                mIvIcon10.setBackgroundResource(R.drawable.shape_ellipse_yellow);
                mIvIcon10.setTextColor(Color.parseColor("#fdef7a"));
                mIvIcon10.setText(obj.getCheckin_point().get(9).getIcon_text());

                mIvIcon11.setBackgroundResource(R.drawable.shape_ellipse_grey);
                mIvIcon11.setTextColor(Color.parseColor("#d8d8d8"));
                mIvIcon11.setText(obj.getCheckin_point().get(10).getIcon_text());

                mIvIcon12.setBackgroundResource(R.drawable.tab_little);

                break;
            // Step 11: icons 10 and 11 are yellow, and icon 12 is still tab_little.
            case 11:
                mIvIcon1.setBackgroundResource(R.drawable.shape_ellipse_yellow);
                mIvIcon1.setTextColor(Color.parseColor("#fdef7a"));
                mIvIcon1.setText(obj.getCheckin_point().get(0).getIcon_text());

                mIvIcon2.setBackgroundResource(R.drawable.shape_ellipse_yellow);
                mIvIcon2.setTextColor(Color.parseColor("#fdef7a"));
                mIvIcon2.setText(obj.getCheckin_point().get(1).getIcon_text());

                mIvIcon3.setBackgroundResource(R.drawable.tab_red_big_done);

                mIvIcon4.setBackgroundResource(R.drawable.shape_ellipse_yellow);
                mIvIcon4.setTextColor(Color.parseColor("#fdef7a"));
                mIvIcon4.setText(obj.getCheckin_point().get(3).getIcon_text());

                mIvIcon5.setBackgroundResource(R.drawable.shape_ellipse_yellow);
                mIvIcon5.setTextColor(Color.parseColor("#fdef7a"));
                mIvIcon5.setText(obj.getCheckin_point().get(4).getIcon_text());

                mIvIcon6.setBackgroundResource(R.drawable.tab_red_big_right_done);

                mIvIcon7.setBackgroundResource(R.drawable.shape_ellipse_yellow);
                mIvIcon7.setTextColor(Color.parseColor("#fdef7a"));
                mIvIcon7.setText(obj.getCheckin_point().get(6).getIcon_text());

                mIvIcon8.setBackgroundResource(R.drawable.shape_ellipse_yellow);
                mIvIcon8.setTextColor(Color.parseColor("#fdef7a"));
                mIvIcon8.setText(obj.getCheckin_point().get(7).getIcon_text());

                mIvIcon9.setBackgroundResource(R.drawable.tab_red_little_left_done);

                mIvIcon10.setBackgroundResource(R.drawable.shape_ellipse_yellow);
                mIvIcon10.setTextColor(Color.parseColor("#fdef7a"));
                mIvIcon10.setText(obj.getCheckin_point().get(9).getIcon_text());

                mIvIcon11.setBackgroundResource(R.drawable.shape_ellipse_yellow);
                mIvIcon11.setTextColor(Color.parseColor("#fdef7a"));
                mIvIcon11.setText(obj.getCheckin_point().get(10).getIcon_text());

                mIvIcon12.setBackgroundResource(R.drawable.tab_little);

                break;
            // Step 12: every text icon is yellow, and icon 12 switches to tab_little_done, so all
            // four milestones show as done.
            case 12:
                mIvIcon1.setBackgroundResource(R.drawable.shape_ellipse_yellow);
                mIvIcon1.setTextColor(Color.parseColor("#fdef7a"));
                mIvIcon1.setText(obj.getCheckin_point().get(0).getIcon_text());

                mIvIcon2.setBackgroundResource(R.drawable.shape_ellipse_yellow);
                mIvIcon2.setTextColor(Color.parseColor("#fdef7a"));
                mIvIcon2.setText(obj.getCheckin_point().get(1).getIcon_text());

                mIvIcon3.setBackgroundResource(R.drawable.tab_red_big_done);

                mIvIcon4.setBackgroundResource(R.drawable.shape_ellipse_yellow);
                mIvIcon4.setTextColor(Color.parseColor("#fdef7a"));
                mIvIcon4.setText(obj.getCheckin_point().get(3).getIcon_text());

                mIvIcon5.setBackgroundResource(R.drawable.shape_ellipse_yellow);
                mIvIcon5.setTextColor(Color.parseColor("#fdef7a"));
                mIvIcon5.setText(obj.getCheckin_point().get(4).getIcon_text());

                mIvIcon6.setBackgroundResource(R.drawable.tab_red_big_right_done);

                mIvIcon7.setBackgroundResource(R.drawable.shape_ellipse_yellow);
                mIvIcon7.setTextColor(Color.parseColor("#fdef7a"));
                mIvIcon7.setText(obj.getCheckin_point().get(6).getIcon_text());

                mIvIcon8.setBackgroundResource(R.drawable.shape_ellipse_yellow);
                mIvIcon8.setTextColor(Color.parseColor("#fdef7a"));
                mIvIcon8.setText(obj.getCheckin_point().get(7).getIcon_text());

                mIvIcon9.setBackgroundResource(R.drawable.tab_red_little_left_done);

                mIvIcon10.setBackgroundResource(R.drawable.shape_ellipse_yellow);
                mIvIcon10.setTextColor(Color.parseColor("#fdef7a"));
                mIvIcon10.setText(obj.getCheckin_point().get(9).getIcon_text());

                mIvIcon11.setBackgroundResource(R.drawable.shape_ellipse_yellow);
                mIvIcon11.setTextColor(Color.parseColor("#fdef7a"));
                mIvIcon11.setText(obj.getCheckin_point().get(10).getIcon_text());

                mIvIcon12.setBackgroundResource(R.drawable.tab_little_done);

                break;
        }
    }
}
