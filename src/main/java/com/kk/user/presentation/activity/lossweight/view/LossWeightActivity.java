/*
 * Shows the weight-loss relay screen, whose content depends on whether the user has joined a
 * group. initData shows a loading dialog and asks LossWeightPresenter for two things: the home
 * data and the picture and share resources. Each answer comes back through a HomeView callback
 * that caches it in a field. When the second answer arrives, onDataLoaded calls renderHomeData.
 * That method inflates one pair of ViewStubs, either the not-joined pair or the joined pair, binds
 * and fills their views, and then sets the header statistics. Click handlers, the share button in
 * the title bar and the event handler all read the two cached responses later on.
 */
package com.kk.user.presentation.activity.lossweight.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.kk.tool.image.ImageLoader;
import com.kk.tool.util.DensityUtil;
import com.kk.tool.util.StringUtils;
import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.api.UrlBuilder;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.callback.ShareListener;
import com.kk.user.event.EventBus;
import com.kk.user.loseweight.response.LoseWeightHomeResponse;
import com.kk.user.loseweight.response.SharePosterResponse;
import com.kk.user.lossweight.presenter.LossWeightPresenter;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.utils.CommonUtils;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.SharePopupHelper;

/**
 * @Description: 减肥接龙
 */
public class LossWeightActivity extends BaseTitleActivity implements HomeView, View.OnClickListener {
    /**
     * View fields are bound at two different times. findViews binds the header, footer and bottom
     * views. The views inside the stubs can only be found after renderHomeData inflates them, so
     * those fields stay null until then.
     */
    private ImageView topPicView;
    private ImageView rulePicView;
    private ImageView backPicView;
    private ImageView sharePicView;
    private ImageView bottomPicView;
    private ImageView ruleButton;
    private ImageView recommendButton;
    private ImageView alertButton;
    private TextView collectedWeightText;
    private TextView enrollNumText;
    private TextView overDaysText;
    private TextView recommendText;
    private TextView joinHintText;
    private TextView tipText;
    private TextView member1NameText;
    private TextView member1ValidText;
    private TextView member1ClassText;
    private TextView member1InvalidText;//标记无效
    private TextView validHintText;

    private TextView groupLoseWeightText;
    private TextView groupRankingText;
    private TextView member2NameText;
    private TextView member2ValidText;
    private TextView member2ClassText;
    private TextView member2InvalidText;

    private TextView member3NameText;
    private TextView member3ValidText;
    private TextView member3ClassText;
    private TextView member3InvalidText;

    private TextView amountRewardText;
    private TextView checkBonusButton;
    private TextView notJoinedMsg1Text;
    private TextView notJoinedMsg2Text;
    private TextView notJoinedMsg3Text;
    private TextView joinedMsg1Text;
    private TextView joinedMsg2Text;
    private TextView groupNameText;

    /**
     * Only one of these two stub pairs is ever inflated per render: the notJoin pair or the join
     * pair, as renderHomeData decides.
     */
    private ViewStub notJoinStub1;
    private ViewStub joinStub1;
    private ViewStub notJoinStub2;
    private ViewStub joinStub2;
    private View contentView;

    private LossWeightPresenter presenter;
    /**
     * Cached responses from the presenter. Click handlers, the title-bar share button and
     * onEventMain read them after rendering, so they stay null until the matching callback
     * arrives.
     */
    private LoseWeightHomeResponse homeResponse;
    private SharePosterResponse resourceResponse;

    /**
     * False until the first of the two presenter callbacks arrives; after that, each further
     * callback goes on to render.
     */
    private boolean hasInitData=false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loss_weight;
    }

    /**
     * Binds the picture and the three statistics fields that are in the base layout, so they can
     * be looked up before any stub is inflated.
     */
    private void bindHeaderViews() {

        backPicView = (ImageView) findViewById(R.id.mine_back_picture);
        collectedWeightText = (TextView) findViewById(R.id.mine_collect_weight);
        enrollNumText = (TextView) findViewById(R.id.mine_enroll_num);
        overDaysText = (TextView) findViewById(R.id.mine_over_day);
    }

    private void bindBottomViews() {

        bottomPicView = (ImageView) findViewById(R.id.kk_interface_bottom);
    }

    /**
     * Runs right after the joined stubs are inflated, so findViewById can reach the views they
     * add.
     */
    private void bindJoinedViews() {

        topPicView = (ImageView) findViewById(R.id.mine_top_picture);
        rulePicView = (ImageView) findViewById(R.id.small_rule_picture);
        ruleButton = (ImageView) findViewById(R.id.assistant_imag_btn);
        // joinHintText and recommendText were bound by bindFooterViews during findViews. This
        // method therefore depends on findViews having run first.
        joinHintText.setVisibility(View.VISIBLE);
        recommendText.setVisibility(View.VISIBLE);
        tipText = (TextView) findViewById(R.id.combination_performance_tips);
        validHintText = (TextView) findViewById(R.id.combination_bg);

        groupLoseWeightText = (TextView) findViewById(R.id.group_jointly_lose_weight_num);
        groupRankingText = (TextView) findViewById(R.id.group_sorted);

        member1NameText = (TextView) findViewById(R.id.mine_lose_weight_name1);
        member1ValidText = (TextView) findViewById(R.id.mine_lose_weight_weight1);
        member1ClassText = (TextView) findViewById(R.id.mine_lose_weight_inclass1);
        member1InvalidText = (TextView) findViewById(R.id.mine_lose_weight_inclass_worthless1);

        member2NameText = (TextView) findViewById(R.id.mine_lose_weight_name2);
        member2ValidText = (TextView) findViewById(R.id.mine_lose_weight_weight2);
        member2ClassText = (TextView) findViewById(R.id.mine_lose_weight_inclass2);
        member2InvalidText = (TextView) findViewById(R.id.mine_lose_weight_inclass_worthless2);

        member3NameText = (TextView) findViewById(R.id.mine_lose_weight_name3);
        member3ValidText = (TextView) findViewById(R.id.mine_lose_weight_weight3);
        member3ClassText = (TextView) findViewById(R.id.mine_lose_weight_inclass3);
        member3InvalidText = (TextView) findViewById(R.id.mine_lose_weight_inclass_worthless3);

        amountRewardText = (TextView) findViewById(R.id.mine_interest);

        checkBonusButton = (TextView) findViewById(R.id.check_bonus_btn);//查看分红按钮
        groupNameText = (TextView) findViewById(R.id.mine_group_name);
    }

    /**
     * Binds the share area and the recommendation button. Its click opens the recommendation page
     * in onClick.
     */
    private void bindFooterViews() {

        sharePicView = (ImageView) findViewById(R.id.kk_interface_share);
        recommendText = (TextView) findViewById(R.id.group_create_joinin_share_info1);
        joinHintText = (TextView) findViewById(R.id.more_share_2info2);
        recommendButton = (ImageView) findViewById(R.id.kk_interface_share_btn);
        recommendButton.setOnClickListener(this);
    }

    /**
     * Footer binding must happen here, before any render, because both branches of renderHomeData
     * change joinHintText and recommendText.
     */
    @Override
    protected void findViews() {
        super.findViews();

        contentView = findViewById(R.id.content_view);

        notJoinStub1 = (ViewStub) findViewById(R.id.not_join_mine1);
        notJoinStub2 = (ViewStub) findViewById(R.id.not_join_mine2);

        joinStub1 = (ViewStub) findViewById(R.id.join_mine1);
        joinStub2 = (ViewStub) findViewById(R.id.join_mine);

        bindHeaderViews();
        bindFooterViews();
        bindBottomViews();
    }

    /**
     * Builds the title bar. On the left is a text-and-icon back control that finishes the
     * activity, and on the right is a share icon.
     */
    private KKAppBar.TitleViewConfig buildTitleConfig() {
        TextView leftTextView = new TextView(this);
        leftTextView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.back_icon), null, null, null);
        leftTextView.setText(" 返回");
        leftTextView.setTextColor(getResources().getColor(R.color.back_text_color));
        leftTextView.setTextSize(20);
        leftTextView.setPadding(0, 0, 1, 0);
        leftTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ImageView rightImageView = new ImageView(this);
        rightImageView.setImageResource(R.drawable.ic_share);

        rightImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share icon does nothing until the resource response, with its share info,
                // has arrived. Action 0 is passed through to every share channel.
                if (resourceResponse != null && resourceResponse.getRes() != null && resourceResponse.getRes().getShareInfo() != null) {
                    showShareOptions(LossWeightActivity.this, v,
                            resourceResponse.getRes().getShareInfo().getTitle(),
                            resourceResponse.getRes().getShareInfo().getSubTitle(),
                            resourceResponse.getRes().getShareInfo().getUrl(), 0);
                }
            }
        });

        return new KKAppBar.TitleViewConfig(getString(R.string.lose_weight_link))
                .setLeftViews(leftTextView)
                .setRightObject(rightImageView);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildTitleConfig();
    }

    /**
     * 加载资源信息
     */
    private void loadResourceInfo() {
        presenter.getResourceInfo();
    }

    /**
     * 加载减肥接龙首页信息
     */
    private void loadHomeInfo() {
        presenter.getLossWeightAcInfo();
    }

    @Override
    protected PageLifecycle getPresenter() {
        return new LossWeightPresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        presenter = (LossWeightPresenter) mPresenter;
        // The dialog is closed either by an error callback or by the delayed task at the end of
        // renderHomeData.
        LoadingDialogUtils.showLoadingDialog(this, "正在加载...");
        loadHomeInfo();
        loadResourceInfo();
    }

    @Override
    public void homeInfo(LoseWeightHomeResponse response) {
        homeResponse = response;
        onDataLoaded();
    }

    @Override
    public void homeResouce(SharePosterResponse response) {
        resourceResponse = response;
        onDataLoaded();
    }

    /**
     * 首页信息和资源信息都返回后才渲染
     */
    private void onDataLoaded() {
        if (hasInitData) {
            renderHomeData();
        }
        hasInitData = true;
    }

    @Override
    public void errorHomeInfo(String message) {
        LoadingDialogUtils.closeLoadingDialog();
        ToastUtil.showToast(message);
    }

    @Override
    public void errorHomeResouce(String message) {
        LoadingDialogUtils.closeLoadingDialog();
        ToastUtil.showToast(message);
    }

    /**
     * 渲染减肥接龙首页数据
     */
    private void renderHomeData() {
        if(homeResponse==null||homeResponse.getRes()==null||resourceResponse==null||resourceResponse.getRes()==null){
            return;
        }
        // Status 0, or no group info (the contest's state of a user in no group), selects the
        // not-joined layout; any other value selects the joined one.
        // ViewStub.inflate works only once per stub and throws on a second call, so this method
        // must run at most once per activity instance.
        if (0 == homeResponse.getRes().getStatus() || homeResponse.getRes().getMyInfo() == null) {//未参加减肥接龙
            notJoinStub1.inflate();
            notJoinStub2.inflate();

            joinHintText.setVisibility(View.GONE);
            recommendText.setVisibility(View.GONE);

            // These IDs come from the not-joined stubs just inflated. The joined branch binds the
            // same top, rule and rule-button IDs from its own stubs.
            topPicView = (ImageView) findViewById(R.id.mine_top_picture);
            rulePicView = (ImageView) findViewById(R.id.small_rule_picture);
            ruleButton = (ImageView) findViewById(R.id.assistant_imag_btn);
            notJoinedMsg1Text = (TextView) findViewById(R.id.join_friends);
            notJoinedMsg2Text = (TextView) findViewById(R.id.invite_friends_and_share);
            notJoinedMsg3Text = (TextView) findViewById(R.id.share_BRB);
            alertButton = (ImageView) findViewById(R.id.kk_interface_small_btn);
            // Tapping this button shows the server's alert message as a toast; see onClick.
            alertButton.setOnClickListener(this);

            if (resourceResponse != null && resourceResponse.getRes() != null) {
                // Each picture slot gets the not-joined picture set. The joined branch uses the
                // same slots with the joined set.
                ImageLoader.loadFullWidthImage(this, resourceResponse.getRes().getNoJoinPicRes().getTopPic(), -1, topPicView);
                ImageLoader.loadFullWidthImage(this, resourceResponse.getRes().getNoJoinPicRes().getRulePic(), -1, rulePicView);
                ImageLoader.loadFullWidthImage(this, resourceResponse.getRes().getNoJoinPicRes().getBackPic(), -1, backPicView);
                ImageLoader.loadFullWidthImage(this, resourceResponse.getRes().getNoJoinPicRes().getSharePic(), -1, sharePicView);
                ImageLoader.loadFullWidthImage(this, resourceResponse.getRes().getNoJoinPicRes().getBottomPic(), -1, bottomPicView);
            }

            // Each message replaces the layout's text only when it is non-empty. An empty or null
            // message leaves the text already in the layout.
            if (!TextUtils.isEmpty(homeResponse.getRes().getMsg1())) {
                notJoinedMsg1Text.setText(homeResponse.getRes().getMsg1());
            }
            if (!TextUtils.isEmpty(homeResponse.getRes().getMsg2())) {
                notJoinedMsg2Text.setText(homeResponse.getRes().getMsg2());
            }
            if (!TextUtils.isEmpty(homeResponse.getRes().getMsg3())) {
                notJoinedMsg3Text.setText(homeResponse.getRes().getMsg3());
            }

        } else {//已参加减肥接龙
            joinStub1.inflate();
            joinStub2.inflate();
            bindJoinedViews();

            joinedMsg1Text = (TextView) findViewById(R.id.invite_friends_and_lose_BRB);
            joinedMsg2Text = (TextView) findViewById(R.id.invite_friends_and_more_share);

            // The hint is shown only when the server marks the group's data as not valid.
            if (homeResponse.getRes().getMyInfo().isGroupDataValid()) {
                validHintText.setVisibility(View.GONE);
            } else {
                validHintText.setVisibility(View.VISIBLE);
            }

            // Concatenating with an empty string turns the tip into a String before it is set.
            tipText.setText("" + homeResponse.getRes().getTipStr());

            if (resourceResponse != null && resourceResponse.getRes() != null) {
                ImageLoader.loadFullWidthImage(this, resourceResponse.getRes().getJoinedPicRes().getTopPic(), -1, topPicView);
                ImageLoader.loadFullWidthImage(this, resourceResponse.getRes().getJoinedPicRes().getRulePic(), -1, rulePicView);
                ImageLoader.loadFullWidthImage(this, resourceResponse.getRes().getJoinedPicRes().getBackPic(), -1, backPicView);
                ImageLoader.loadFullWidthImage(this, resourceResponse.getRes().getJoinedPicRes().getSharePic(), -1, sharePicView);
                ImageLoader.loadFullWidthImage(this, resourceResponse.getRes().getJoinedPicRes().getBottomPic(), -1, bottomPicView);
            }

            // Only the "KG" suffix is sized to 12. For example, a group loss of 12.5 gives
            // "12.5KG", length 6, so the span covers characters 4 to 6.
            String groupLoseWeightStr = homeResponse.getRes().getMyInfo().getGroupLoseWeigth() + "KG";
            SpannableString groupLoseWeigthSpannable = getRechangeStr(groupLoseWeightStr, groupLoseWeightStr.length() - 2, groupLoseWeightStr.length(), 12);
            groupLoseWeightText.setText(groupLoseWeigthSpannable);

            // For a ranking of 3 the text is "3名". The span covers only the last character, from 1
            // to 2, at size 12.
            String groupRankingStr = homeResponse.getRes().getMyInfo().getGroupRanking() + "名";
            SpannableString groupRankingSpannable = getRechangeStr(groupRankingStr, groupRankingStr.length() - 1, groupRankingStr.length(), 12);
            groupRankingText.setText(groupRankingSpannable);

            // Each group member goes to a row by its list position. renderGroupMember only has
            // rows for positions 0 to 2.
            for (int i = 0; i < homeResponse.getRes().getMyInfo().getGroupInfos().size(); i++) {
                renderGroupMember(homeResponse.getRes().getMyInfo().getGroupInfos().get(i), i);
            }

            // The amount is set first and the unit appended after it, because appendCurrencyUnit
            // adds to whatever text is already there.
            amountRewardText.setText(homeResponse.getRes().getMyInfo().getAmountReward());//渲染红包金额
            appendCurrencyUnit();
            if (!TextUtils.isEmpty(homeResponse.getRes().getMsg1())) {
                joinedMsg1Text.setText(homeResponse.getRes().getMsg1().trim());
            }
            if (!TextUtils.isEmpty(homeResponse.getRes().getMsg2())) {
                joinedMsg2Text.setText(homeResponse.getRes().getMsg2().trim());
            }
            groupNameText.setText(homeResponse.getRes().getMyInfo().getGroupName());
            checkBonusButton.setOnClickListener(this);
            // recommendText was bound in bindFooterViews and was made visible again by
            // bindJoinedViews.
            renderRecommend(recommendText);
            // Step 3 shows the bonus button in gray. Any other step uses the colour selector. The
            // click listener is set either way, so the button still responds in gray.
            if ((homeResponse.getRes().getStep()) == 3) {//查看分红按钮样式
                checkBonusButton.setTextColor(getResources().getColor(com.kk.replace.R.color.gray));
            } else {
                checkBonusButton.setTextColor(getResources().getColor(R.color.custom_text_selector));
            }
            // setFlags replaces every paint flag with underline alone. That is why anti-aliasing
            // is switched back on in the next line.
            checkBonusButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            checkBonusButton.getPaint().setAntiAlias(true);
        }
        // The content view is shown and the loading dialog closed one second after rendering, on
        // the main thread through the view's message queue.
        this.contentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                LossWeightActivity.this.contentView.setVisibility(View.VISIBLE);
                LoadingDialogUtils.closeLoadingDialog();
            }
        }, 1000);

        // ruleButton was bound in whichever branch ran. It opens the rule web page in onClick.
        ruleButton.setOnClickListener(this);

        if (homeResponse != null && homeResponse.getRes() != null) {
            // The suffixes are sized differently: the "KG" of the collected weight at 18, "人" at
            // 14 and "天" at 15. For example, 1200 enrollments gives "1200人", and only index 4 to 5
            // is resized.
            String collectStr = homeResponse.getRes().getCollectedWeightStr() + "KG";
            SpannableString collectSpannable = getRechangeStr(collectStr, collectStr.length() - 2, collectStr.length(), 18);
            collectedWeightText.setText(collectSpannable);

            String enrollStr = homeResponse.getRes().getEnrollNum() + "人";
            SpannableString enrollSpannable = getRechangeStr(enrollStr, enrollStr.length() - 1, enrollStr.length(), 14);
            enrollNumText.setText(enrollSpannable);

            String overStr = homeResponse.getRes().getOverDays() + "天";
            SpannableString overSpannable = getRechangeStr(overStr, overStr.length() - 1, overStr.length(), 15);
            overDaysText.setText(overSpannable);
        }
    }

    /**
     * Returns str with the characters from start to end set to an absolute text size. That size is
     * sp passed through DensityUtil.dpTopx. An empty or null str gives an empty SpannableString
     * and no span. Callers pass indexes that mark a unit suffix at the end of the string.
     */
    public SpannableString getRechangeStr(String str, int start, int end, int sp) {
        if (TextUtils.isEmpty(str))
            return new SpannableString("");
        SpannableString spannableString = new SpannableString(str);
        // SPAN_INCLUSIVE_INCLUSIVE makes the span grow to cover text inserted at either of its
        // edges.
        spannableString.setSpan(new AbsoluteSizeSpan(DensityUtil.dpTopx(this, sp)), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    @Override
    public void onClick(View view) {
        // Handles the rule button, the bonus button, the not-joined alert button and the
        // recommendation button. The first three check the cached responses before reading them.
        switch (view.getId()) {
            case R.id.assistant_imag_btn:
                if (resourceResponse != null && resourceResponse.getRes() != null) {
                    // The rule page address is the server base URL with the server-supplied rule
                    // path appended.
                    KKWebViewActivity.startWebViewActivity(this, UrlBuilder.getReqeust(resourceResponse.getRes().getRuleUrl()), "weight_lose_game");
                }
                break;
            case R.id.check_bonus_btn:
                if (homeResponse != null && homeResponse.getRes() != null && homeResponse.getRes().getMyInfo() != null) {
                    // Opens the bonus page with the cached reward amount and the user code. After
                    // event 61 the amount passed is "0.0".
                    MyBonusActivity.startMyBonus(this, homeResponse.getRes().getMyInfo().getAmountReward(), homeResponse.getRes().getMyInfo().getUserCode());
                }
                break;
            // Shows the server's alert message only when one is present. Otherwise the tap does
            // nothing.
            case R.id.kk_interface_small_btn:
                if (homeResponse != null && homeResponse.getRes() != null && !TextUtils.isEmpty(homeResponse.getRes().getAlertMsg()))
                    ToastUtil.showToast(homeResponse.getRes().getAlertMsg());
                break;
            case R.id.kk_interface_share_btn:
                // Opens the recommendation page from the home data, passing its share info along
                // as an extra argument.
                KKWebViewActivity.startWebViewActivity(this, homeResponse.getRes().getRecommend().getUrl(), "action_redirect", homeResponse.getRes().getRecommend().getShare());
                break;
        }
    }

    @Override
    public void onEventMain(EventBus.EventMessage eventMessage) {
        super.onEventMain(eventMessage);
        if (61 == eventMessage.type) {
            amountRewardText.setText("0.0");// 重置金额为0
            homeResponse.getRes().getMyInfo().setAmountReward("0.0");
            appendCurrencyUnit();
        }
    }

    private void renderRecommend(TextView textView) {
        // StringUtils.ChangeColor receives the server's recommendation text with the colour
        // "#EA5500" and the argument 1. Its result is what the view shows.
        String recommendStr = homeResponse.getRes().getMyInfo().getRecommendStr();
        textView.setText(StringUtils.ChangeColor(recommendStr, "#EA5500", 1));
    }

    /**
     * Appends a white "元" to the reward amount. It adds to the current text, so each call must
     * follow a setText on amountRewardText, or the unit will appear twice.
     */
    private void appendCurrencyUnit() {
        SpannableString string = new SpannableString("元");
        string.setSpan(new ForegroundColorSpan(Color.WHITE), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        amountRewardText.append(string);
    }

    /**
     * Fills one of three fixed rows, for index 0, 1 or 2. Any other index matches no case and
     * changes nothing. A valid member is drawn in white with the invalid mark hidden. An invalid
     * member is drawn in gray_c with the mark shown.
     */
    private void renderGroupMember(LoseWeightHomeResponse.HomeData.MyInfo.GroupMember member, int index) {
        switch (index) {
            case 0:
                if (member.isDatavalid()) {
                    member1NameText.setTextColor(getResources().getColor(R.color.white));
                    member1ValidText.setTextColor(getResources().getColor(R.color.white));
                    member1ClassText.setTextColor(getResources().getColor(R.color.white));
                    member1InvalidText.setVisibility(View.GONE);
                } else {
                    member1NameText.setTextColor(getResources().getColor(R.color.gray_c));
                    member1ValidText.setTextColor(getResources().getColor(R.color.gray_c));
                    member1ClassText.setTextColor(getResources().getColor(R.color.gray_c));
                    member1InvalidText.setVisibility(View.VISIBLE);
                }
                // A circled number that matches the row is put in front of the member's name, so
                // index 0 shows "①".
                member1NameText.setText("①" + member.getUserName());
                member1ValidText.setText(member.getValideLoseWeightStr());
                member1ClassText.setText(member.getAttendClassesStr());
                break;
            case 1:
                if (member.isDatavalid()) {
                    member2NameText.setTextColor(getResources().getColor(R.color.white));
                    member2ValidText.setTextColor(getResources().getColor(R.color.white));
                    member2ClassText.setTextColor(getResources().getColor(R.color.white));
                    member2InvalidText.setVisibility(View.GONE);
                } else {
                    member2NameText.setTextColor(getResources().getColor(R.color.gray_c));
                    member2ValidText.setTextColor(getResources().getColor(R.color.gray_c));
                    member2ClassText.setTextColor(getResources().getColor(R.color.gray_c));
                    member2InvalidText.setVisibility(View.VISIBLE);
                }
                member2NameText.setText("②" + member.getUserName());
                member2ValidText.setText(member.getValideLoseWeightStr());
                member2ClassText.setText(member.getAttendClassesStr());
                break;
            case 2:
                if (member.isDatavalid()) {
                    member3NameText.setTextColor(getResources().getColor(R.color.white));
                    member3ValidText.setTextColor(getResources().getColor(R.color.white));
                    member3ClassText.setTextColor(getResources().getColor(R.color.white));
                    member3InvalidText.setVisibility(View.GONE);
                } else {
                    member3NameText.setTextColor(getResources().getColor(R.color.gray_c));
                    member3ValidText.setTextColor(getResources().getColor(R.color.gray_c));
                    member3ClassText.setTextColor(getResources().getColor(R.color.gray_c));
                    member3InvalidText.setVisibility(View.VISIBLE);
                }
                member3NameText.setText("③" + member.getUserName());
                member3ValidText.setText(member.getValideLoseWeightStr());
                member3ClassText.setText(member.getAttendClassesStr());
                break;
        }
    }

    /**
     * Shows the share popup next to anchorView. Each channel the user picks calls
     * CommonUtils.share2weixin with the same title, subtitle, URL and action. Only the first
     * argument changes: 0 for friends, 1 for the circle and 2 for collect.
     */
    private void showShareOptions(Context context, View anchorView, final String title, final String content, final String url, final int action) {
        SharePopupHelper.showShare(anchorView, new ShareListener() {
            @Override
            public void shareCircle() {
                CommonUtils.share2weixin(1, title, content, url, action);
            }

            @Override
            public void shareCollect() {
                CommonUtils.share2weixin(2, title, content, url, action);
            }

            @Override
            public void shareFriends() {
                CommonUtils.share2weixin(0, title, content, url, action);
            }
        });
    }
}
