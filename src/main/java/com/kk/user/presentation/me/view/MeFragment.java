/*
 * Shows the user's profile page: avatar, name, ID, coin and balance texts, burn and sport-time
 * counts, member badges, and a set of entry rows. Each row opens another screen through one shared
 * click listener. initData fills the rows, wires the clicks and makes the title bar transparent.
 * It then waits for the first layout to measure the header and install the scroll listener, which
 * fades the bar in as the page scrolls. Profile text is read from UserProfileStore in
 * refreshAllItem and on event type 5, while onResume reloads the avatar and asks the presenter for
 * the profile. On devices that pass the equipment check, a Bluetooth service manager is bound in
 * onResume and unbound in onPause and onDestroy.
 */
package com.kk.user.presentation.me.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.kk.replace.R;
import com.kk.sport.services.BleServiceManager;
import com.kk.tool.image.CircleTransform;
import com.kk.tool.util.KKClickListener;
import com.kk.user.base.BaseFragment;
import com.kk.user.base.PageLifecycle;
import com.kk.user.event.EventBus;
import com.kk.user.event.UserProfileStore;
import com.kk.user.me.presenter.MyCodePresenter;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.course.privately.view.MyPrivateCourseActivity;
import com.kk.user.presentation.discovery.view.PersonalTopicListActivity;
import com.kk.user.presentation.kkmain.view.MainActivity;
import com.kk.user.presentation.me.model.MyCodeResponseEntity;
import com.kk.user.presentation.store.view.KKStoreActivity;
import com.kk.user.utils.CommonUtils;
import com.kk.user.widget.MyDistanceScrollView;
import com.umeng.analytics.MobclickAgent;

/**
 * Acts as the view for MyCodePresenter, which createPresenter builds with this fragment.
 */
public class MeFragment extends BaseFragment implements MyCodeView {

    @BindView(R.id.scrollView)
    MyDistanceScrollView mScrollView;
    @BindView(R.id.m_tv_nick_name)
    TextView mTvNickName;
    @BindView(R.id.tv_invite)
    TextView mTvInvite;
    @BindView(R.id.iv_qr)
    ImageView mIvQR;
    @BindView(R.id.tv_coin_count)
    TextView mTvCoinCount;
    @BindView(R.id.m_iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.m_iv_anniversary)
    ImageView mIvAnniversary;
    @BindView(R.id.tv_burn_count)
    TextView mTvBurn;
    @BindView(R.id.tv_sport_time)
    TextView mTvSportTime;
    @BindView(R.id.tv_my_reduce_fat_course)
    TextView mTvMyReduceFatCourse;
    @BindView(R.id.tv_my_private_course)
    TextView mTvMyPrivateCourse;
    @BindView(R.id.tv_sport_report)
    TextView mTvSportReport;
    @BindView(R.id.tv_orange_v)
    TextView mTvOrangeV;
    @BindView(R.id.tv_order_record)
    TextView mTvOrderRecord;
    @BindView(R.id.tv_coupon)
    TextView mTvCoupon;
    @BindView(R.id.tv_my_balance)
    TextView mTvMyBalance;
    @BindView(R.id.item_my_reward)
    View item_my_reward;
    @BindView(R.id.item_data_center)
    View mItemDataCenter;
    @BindView(R.id.item_circle)
    View mItemCircle;
    @BindView(R.id.item_sport_record)
    View mItemSportRecord;
    @BindView(R.id.item_message)
    View mItemMessage;
    /**
     * Red dot inside the message row, looked up in initData and null until then, which is why
     * event type 3 checks it before use.
     */
    private View messageDot;
    @BindView(R.id.item_feedback)
    View mItemFeedback;
    @BindView(R.id.rl_bar)
    RelativeLayout mRlBar;      //titleBar
    @BindView(R.id.tv_title)
    TextView mTvBarTitle;
    @BindView(R.id.iv_setting)
    ImageView mIvSetting;
    @BindView(R.id.iv_member_type)
    ImageView mIvMemberType;   //会员标识
    @BindView(R.id.iv_m_member)
    ImageView mIvMMember;       //M会员标识
    /**
     * Set in initData; onResume calls it without a null check, so it must be set before the first
     * resume.
     */
    private MyCodePresenter myCodePresenter;
    @BindView(R.id.head_parent)
    View mRlHeaderParent;

    /**
     * Cleared by the first scroll event whose alpha is exactly 0 or 255.
     */
    private boolean firstScroll = true;

    /**
     * Stays null when the equipment check in initData fails, and every lifecycle use checks for
     * null.
     */
    private BleServiceManager bleService = null;

    /**
     * Reads the header height only once, so it must run after layout; a height of 0 would make
     * every scroll give full alpha.
     */
    private void setupScrollListener() {
        headerHeight = mRlHeaderParent.getHeight();
        mScrollView.setOnScrollListener(scrollY -> {
            // Negative scroll values, for example from overscroll, are treated as the top of the
            // page.
            int s = scrollY;
            if (s < 0) {
                s = 0;
            }
            float h = s;

            // Alpha is the scrolled fraction of the header height scaled to 0–255 and truncated:
            // with a 400 px header, scrollY 200 gives 127 and scrollY 600 gives 382, which is
            // clamped below to 255. A zero header height gives 255 for any scroll.
            int alpha = (int) (255f * (headerHeight != 0 ? (h * 1.0f / (headerHeight * 1.0f)) : 1.0f));
            if (alpha > 255) {
                alpha = 255;
            }
            // Icon and title swap once firstScroll is cleared, starting with the clearing event.
            // Above 127 (more than half the header) the bar shows the dark icon and the title; at
            // 127 or below it shows the white icon and no title.
            if (!firstScroll || alpha == 0 || alpha == 255) {
                if (alpha > 127) {//透明度
                    mIvSetting.setImageResource(R.drawable.icon_setting);
                    mTvBarTitle.setText("我");
                } else {
                    mTvBarTitle.setText("");
                    mIvSetting.setImageResource(R.drawable.icon_setting_white);
                }
            }
            // Until an event arrives with alpha exactly 0 or 255, firstScroll stays set, so the
            // bar alpha follows the scroll but icon and title keep the state set in initData. That
            // event itself sets the bar alpha like any other.
            if (firstScroll && (alpha == 0 || alpha == 255)) {
                // mutate gives the bar its own drawable state, so changing its alpha does not
                // change other views that share the same background drawable.
                mRlBar.getBackground().mutate().setAlpha(alpha);
                firstScroll = false;
            } else {
                mRlBar.getBackground().mutate().setAlpha(alpha);
            }
        });
    }

    /**
     * Header height in pixels, set once in setupScrollListener and 0 before that.
     */
    private int headerHeight;

    /**
     * The global layout listener fires on every layout pass, and this flag lets only the first
     * pass install the scroll listener.
     */
    private boolean needsHeaderMeasure = true;

    /**
     * Picks a target by view id and starts an activity at the end. Coupon, my code and M member
     * navigate by themselves and leave intent null, so nothing more happens for them; ids with no
     * case also end with a null intent.
     */
    private KKClickListener clickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View v) {
            // Without an attached activity, getActivity would give null to the intents built
            // below.
            if (!isAdded()) {
                return;
            }

            Intent intent = null;
            switch (v.getId()) {
                case R.id.tv_coin_count:
                    intent = new Intent(getActivity(), KKStoreActivity.class);
                    intent.putExtra("intent_tag", 3);
                    break;
                case R.id.tv_invite:
                    intent = new Intent(getActivity(), InviteCodeActivity.class);
                    break;
                case R.id.iv_qr:
                    //邀请码二维码
                    intent = new Intent(getActivity(), InviteCodeActivity.class);
                    break;
                case R.id.m_iv_avatar:
                    intent = new Intent(getActivity(), MyInformationActivity.class);
                    break;
                case R.id.iv_setting:
                    //设置
                    intent = new Intent(getActivity(), SettingActivity.class);
                    break;
                case R.id.tv_coupon:
                    //我的优惠券
                    MyCouponActivity.startMyCouponActivity(getActivity(), true);
                    break;
                case R.id.tv_my_code:
                    //我的兑换码: the codes, or the exchange page when there are none
                    myCodePresenter.getCodeData();
                    break;
                case R.id.item_my_reward:
                    //我的奖励
                    intent = new Intent(getActivity(), MyRewardActivity.class);
                    break;
                // Both texts open the same account screen.
                case R.id.tv_orange_v:
                case R.id.tv_my_balance:
                    //我的橙V余额
                    intent = new Intent(getActivity(), MyAccountActivity.class);
                    break;
                case R.id.tv_order_record:
                    //我的订单
                    intent = new Intent(getActivity(), MyOrderActivity.class);
                    break;
                case R.id.tv_sport_report:
                    //运动体测报告
                    intent = new Intent(getActivity(), MyReportActivity.class);
                    break;
                case R.id.tv_my_private_course:
                    //我的私课
                    intent = new Intent(getActivity(), MyPrivateCourseActivity.class);
                    break;
                case R.id.tv_my_reduce_fat_course:
                    //我的课程
                    intent = new Intent(getActivity(), NewMyCourseActivity.class);
                    break;
                case R.id.item_circle:
                    //我的话题
                    intent = new Intent(getActivity(), PersonalTopicListActivity.class);
                    // Opens the topic list for the current user's own uuid.
                    intent.putExtra("userUuid", UserProfileStore.getUserUUID());
                    intent.putExtra("type", 300);
                    break;
                case R.id.item_data_center:
                    intent = new Intent(getActivity(), DataCenterActivity.class);
                    break;
                case R.id.item_sport_record:
                    intent = new Intent(getActivity(), SportsHealthActivity.class);
                    break;
                case R.id.item_message:
                    //公告
                    intent = new Intent(getActivity(), AnnounceActivity.class);
                    break;
                case R.id.item_feedback:
                    //意见反馈
                    intent = new Intent(getActivity(), FeedbackActivity.class);
                    break;
                case R.id.iv_m_member:
                    //M会员
                    KKWebViewActivity.startWebViewActivity(getActivity(), "https://h5.fitclub.example/member/vip.html", "");
                    break;
            }
            if (intent != null) {
                startActivity(intent);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    /**
     * Each call builds a new presenter bound to this view; initData calls it again and keeps that
     * instance in myCodePresenter.
     */
    @Override
    protected PageLifecycle createPresenter() {
        return new MyCodePresenter(this);
    }

    /**
     * Shows the fetched codes. The call is ignored when the fragment is detached, because starting
     * the screen needs the activity.
     */
    @Override
    public void goToMyCode(MyCodeResponseEntity entity) {
        if (!isAdded()) {
            return;
        }

        MyCodeActivity.startMyCodeActivity(getActivity(), entity);
    }

    /**
     * Counterpart of goToMyCode: opens the exchange page behind the same attachment guard.
     */
    @Override
    public void goToVerifyCode() {
        if (!isAdded()) {
            return;
        }

        startActivity(new Intent(getActivity(), VerifyExchangeCodeActivity.class));
    }

    /**
     * Uses the bound view fields, so it must run after binding. It fills the shared row layouts,
     * wires clicks, creates the presenter and sets the bar's start state before any scroll
     * listener exists.
     */
    @Override
    protected void initData() {
        super.initData();

        // The manager is obtained only on devices that pass the equipment check; on other devices
        // bleService stays null and the lifecycle methods skip it.
        if (isAdded() && CommonUtils.isSupportEquipBooth(getActivity().getApplicationContext())) {
            bleService = BleServiceManager.getInstance(getActivity());
        }

        ((ImageView) item_my_reward.findViewById(R.id.iv_item_icon)).setImageResource(R.drawable.ic_item_my_reward);
        ((TextView) item_my_reward.findViewById(R.id.tv_item_title)).setText(R.string.g_my_reward);
        ((ImageView) mItemDataCenter.findViewById(R.id.iv_item_icon)).setImageResource(R.drawable.ic_item_data_center);
        ((TextView) mItemDataCenter.findViewById(R.id.tv_item_title)).setText(R.string.data_center_title);
        ((ImageView) mItemCircle.findViewById(R.id.iv_item_icon)).setImageResource(R.drawable.ic_item_circle);
        ((TextView) mItemCircle.findViewById(R.id.tv_item_title)).setText(R.string.g_discover_circle);
        ((ImageView) mItemSportRecord.findViewById(R.id.iv_item_icon)).setImageResource(R.drawable.ic_item_sport_record);
        ((TextView) mItemSportRecord.findViewById(R.id.tv_item_title)).setText(R.string.sports_health_title);
        ((ImageView) mItemMessage.findViewById(R.id.iv_item_icon)).setImageResource(R.drawable.ic_item_message);
        ((TextView) mItemMessage.findViewById(R.id.tv_item_title)).setText(R.string.g_my_meaasge);
        // Kept so later unread counts can show or hide the dot without another lookup.
        messageDot = mItemMessage.findViewById(R.id.message_dot);
        ((ImageView) mItemFeedback.findViewById(R.id.iv_item_icon)).setImageResource(R.drawable.ic_item_feedback);
        ((TextView) mItemFeedback.findViewById(R.id.tv_item_title)).setText(R.string.sports_feedback);
        // The feedback row uses the same row layout but never shows its unread dot.
        mItemFeedback.findViewById(R.id.unread_dot).setVisibility(View.GONE);
        mTvCoinCount.setOnClickListener(clickListener);
        mTvInvite.setOnClickListener(clickListener);
        mIvQR.setOnClickListener(clickListener);
        mItemCircle.setOnClickListener(clickListener);
        item_my_reward.setOnClickListener(clickListener);
        mItemDataCenter.setOnClickListener(clickListener);
        mItemFeedback.setOnClickListener(clickListener);
        mItemMessage.setOnClickListener(clickListener);
        mItemSportRecord.setOnClickListener(clickListener);
        mIvAvatar.setOnClickListener(clickListener);
        mIvSetting.setOnClickListener(clickListener);
        mTvMyPrivateCourse.setOnClickListener(clickListener);
        mTvMyReduceFatCourse.setOnClickListener(clickListener);
        mTvSportReport.setOnClickListener(clickListener);
        mTvOrangeV.setOnClickListener(clickListener);
        mTvOrderRecord.setOnClickListener(clickListener);
        mTvCoupon.setOnClickListener(clickListener);
        mTvMyBalance.setOnClickListener(clickListener);
        mIvMMember.setOnClickListener(clickListener);
        // tv_my_code has no bound field, so it is looked up in rootView directly.
        rootView.findViewById(R.id.tv_my_code).setOnClickListener(clickListener);
        //我的二维码
        myCodePresenter = (MyCodePresenter) createPresenter();
        // This start state matches scroll alpha 0 (empty title, white icon, fully transparent
        // bar), so the page looks right before the scroll listener is installed.
        mTvBarTitle.setText("");
        mIvSetting.setImageResource(R.drawable.icon_setting_white);
        mRlBar.getBackground().mutate().setAlpha(0);
        // The header height is known only after layout. The listener stays registered, and
        // needsHeaderMeasure makes setupScrollListener run on the first pass only.
        mRlHeaderParent.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (needsHeaderMeasure) {
                needsHeaderMeasure = false;
                setupScrollListener();
            }
        });
    }

    /**
     * Releases the Bluetooth binding when the fragment goes away, as onPause does.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bleService != null) {
            bleService.unBindService();
        }
    }

    /**
     * Dispatches on the message type: 24 reloads the avatar when obj is true, 3 carries an int
     * unread count, and 5 reloads the avatar and every profile text. obj is cast directly to
     * Boolean or Integer, so senders of these types must post those classes.
     */
    @Override
    public void onEventMain(EventBus.EventMessage eventMessage) {
        super.onEventMain(eventMessage);
        if (eventMessage.type == 24) {
            if (eventMessage.obj != null && (boolean) eventMessage.obj) {
                Glide.with(getContext())
                        .load(UserProfileStore.getAvatarUrl())
                        .centerCrop()
                        .placeholder(R.drawable.ic_default_user_avatar_circle)
                        .error(R.drawable.ic_default_user_avatar_circle)
                        .transform(new CircleTransform(getContext()))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mIvAvatar);
            }
        }
        if (eventMessage.type == 25) {
            if (eventMessage.obj != null) {
                boolean isNotSigned = (boolean) eventMessage.obj;
            }
        }
        // unread message count
        if (eventMessage.type == 3) {
            if (eventMessage.obj != null) {
                if (messageDot != null) {
                    // Any count above zero shows the dot: 2 shows it and 0 hides it.
                    messageDot.setVisibility((int) eventMessage.obj > 0 ? View.VISIBLE : View.GONE);
                }
                // Stored in a static field of MainActivity, so refreshAllItem can redraw the dot
                // from it later.
                MainActivity.messageRemindCount = (int) eventMessage.obj;
            }
        }
        if (eventMessage.type == 5) {
            Glide.with(getContext())
                    .load(UserProfileStore.getAvatarUrl())
                    .centerCrop()
                    .placeholder(R.drawable.ic_default_user_avatar_circle)
                    .error(R.drawable.ic_default_user_avatar_circle)
                    .transform(new CircleTransform(getContext()))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mIvAvatar);
            mTvNickName.setText(UserProfileStore.getName());
            mTvCoinCount.setText("我的K币：" + UserProfileStore.getPointsText());
            // Unlike refreshAllItem, this path sets the invite text without changing its
            // visibility.
            mTvInvite.setText("ID：" + UserProfileStore.getUserCode());
            mTvMyBalance.setText("橙V余额：" + UserProfileStore.getBalance());
            mTvBurn.setText(UserProfileStore.getBurn() + "");
            mTvSportTime.setText(UserProfileStore.getSportTime() + "");
            //设置用户等级
            CommonUtils.setPersonLevel(UserProfileStore.getLevel(), mIvMemberType);
            CommonUtils.setMMemberLevel(getContext(), UserProfileStore.getMMember(), mIvMMember);
        }
    }

    /**
     * Released on every pause and taken again in onResume, so the binding is held only while the
     * page is resumed.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (bleService != null) {
            bleService.unBindService();
        }
    }

    /**
     * Runs on every return to the page: it rebinds Bluetooth, reloads the avatar from the stored
     * URL and asks the presenter for a fresh profile.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (bleService != null) {
            bleService.bindBleService();
        }
        loadAvatar();
        myCodePresenter.getProfile();
    }

    /**
     * Draws the stored avatar URL as a centre-cropped circle. The default avatar shows while
     * loading and on error, and the source image is cached on disk.
     */
    private void loadAvatar() {
        Glide.with(getContext())
                .load(UserProfileStore.getAvatarUrl())
                .centerCrop()
                .placeholder(R.drawable.ic_default_user_avatar_circle)
                .error(R.drawable.ic_default_user_avatar_circle)
                .transform(new CircleTransform(getContext()))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mIvAvatar);
    }

    /**
     * Records one analytics event each time the view is created, and skips it when the fragment is
     * not attached.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (!isAdded()) {
            return;
        }

        MobclickAgent.onEvent(getActivity(), "ME3");
    }

    /**
     * Redraws the header from UserProfileStore and the unread dot from the count kept in
     * MainActivity. Only the nick name and coin count are null-checked, so it must be called while
     * the views are bound.
     */
    @Override
    public void refreshAllItem() {
        if (mTvNickName != null) {
            mTvNickName.setText(UserProfileStore.getName());
        }
        // A null or empty user code hides the ID text instead of showing a bare label.
        if (!TextUtils.isEmpty(UserProfileStore.getUserCode())) {
            mTvInvite.setVisibility(View.VISIBLE);
            mTvInvite.setText("ID：" + UserProfileStore.getUserCode());
        } else {
            mTvInvite.setVisibility(View.GONE);
        }
        if (mTvCoinCount != null) {
            mTvCoinCount.setText("我的K币：" + UserProfileStore.getPointsText());
        }
        messageDot.setVisibility(MainActivity.messageRemindCount > 0 ? View.VISIBLE : View.GONE);
        mTvBurn.setText(UserProfileStore.getBurn() + "");
        mTvSportTime.setText(UserProfileStore.getSportTime() + "");
        //设置用户等级
        CommonUtils.setPersonLevel(UserProfileStore.getLevel(), mIvMemberType);
        CommonUtils.setMMemberLevel(getContext(), UserProfileStore.getMMember(), mIvMMember);
        mTvMyBalance.setText("橙V余额：" + UserProfileStore.getBalance());

        // Only years "1" through "5" get a badge: "3" shows ic_three_year, while "0", "6" or any
        // other value hides it.
        String years = UserProfileStore.getYears();
        switch (years) {
            case "1":
                mIvAnniversary.setVisibility(View.VISIBLE);
                mIvAnniversary.setBackgroundResource(R.drawable.ic_a_year);
                break;
            case "2":
                mIvAnniversary.setVisibility(View.VISIBLE);
                mIvAnniversary.setBackgroundResource(R.drawable.ic_two_year);
                break;
            case "3":
                mIvAnniversary.setVisibility(View.VISIBLE);
                mIvAnniversary.setBackgroundResource(R.drawable.ic_three_year);
                break;
            case "4":
                mIvAnniversary.setVisibility(View.VISIBLE);
                mIvAnniversary.setBackgroundResource(R.drawable.ic_four_year);
                break;
            case "5":
                mIvAnniversary.setVisibility(View.VISIBLE);
                mIvAnniversary.setBackgroundResource(R.drawable.ic_five_year);
                break;
            default:
                mIvAnniversary.setVisibility(View.GONE);
                break;
        }
    }

}
