/*
 * Shows the user's account page: balance, member level, a buy entry, benefit explanations and four
 * recharge tiers. OrangeRechargePresenter loads the data one second after initData and again on
 * each pull-to-refresh. getOrangeRechargeHomeInfo fills the balance and level, stores the private
 * price list used by the buy button, and hides course booking when the balance is zero. Benefit
 * items open explanation dialogs, and recharge tiers build a PricesEntity and start
 * PaymentActivity. The account-list callbacks switch between the scroll view and an empty view
 * that is inflated on first use.
 */
package com.kk.user.presentation.me.view;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.kk.replace.R;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.bumptech.glide.Glide;
import com.kk.user.event.AppResourceManager;
import com.kk.user.event.EventBus;
import com.kk.user.entity.AppResourceEntity;
import com.kk.user.entity.JumpEntity;
import com.kk.user.me.presenter.OrangeRechargePresenter;
import com.kk.user.presentation.course.offline.model.PricesEntity;
import com.kk.user.presentation.course.offline.model.ResponseOrangeRecharge;
import com.kk.user.presentation.course.offline.view.CourseDetailActivity;
import com.kk.user.presentation.course.offline.view.PaymentActivity;
import com.kk.user.presentation.me.model.MyAccountEntity;
import com.kk.user.presentation.me.model.MyAccountOrderEntity;
import com.kk.user.utils.CommonUtils;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.webjump.navigation.JumpNavigator;
import com.kk.user.widget.DialogWithForkAndOrangeTitleBg;
import com.kk.user.widget.KKAppBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的账户
 */
public class MyAccountActivity extends BaseTitleActivity implements MyAccountView, SwipeRefreshLayout.OnRefreshListener, OrangeRechargeView {

    @BindView(R.id.tvAmount)
    TextView mTvAmonut;
    @BindView(R.id.ivMemberType)
    ImageView mIvMemberType;
    @BindView(R.id.tvBuyRightNow)
    TextView mTvBuyRightNow;
    @BindView(R.id.appointCourse)
    TextView mAppointCourse;
    @BindView(R.id.tvPurchaseDiscount)
    TextView mTvPurchaseDiscount;
    @BindView(R.id.tvInnerCurriculum)
    TextView mTvInnerCurriculum;
    @BindView(R.id.tvNewCourseExperience)
    TextView mTvNewCourseExperience;
    @BindView(R.id.tvSportsEquipment)
    TextView mTvSportsEquipment;
    @BindView(R.id.tvGift)
    TextView mTvGift;
    @BindView(R.id.tvMoreStorePrivilegle)
    TextView mTvMoreStorePrivilegle;
    @BindView(R.id.layoutVipCharge)
    View mLayoutVipCharge;
    @BindView(R.id.layoutSilverCharge)
    View mLayoutSilverCharge;
    @BindView(R.id.layoutGoldenCharge)
    View mLayoutGoldenCharge;
    @BindView(R.id.layoutDiamonCharge)
    View mLayoutDiamonCharge;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSrRoot;
    @BindView(R.id.svHaveAccount)
    NestedScrollView mSvHaveAccount;
    @BindView(R.id.vsNoAccount)
    ViewStub mVsNoAccount;

    /**
     * Assigned in initData by casting mPresenter; the cast matches the type getPresenter creates.
     */
    private OrangeRechargePresenter presenter;
    /**
     * Stays null until showEmptyAccountView first inflates the ViewStub, and is reused after that.
     */
    private LinearLayout emptyAccountView;

    /**
     * Holds only the non-null entries from the latest onGetAccountDataOk.
     */
    private List<MyAccountEntity> accountList;

    /**
     * Rebuilt on each recharge click in payForRecharge.
     */
    private PricesEntity prices;


    /**
     * Filled only by getOrangeRechargeHomeInfo; until a response carries a list, the buy button
     * shows an error toast.
     */
    List<ResponseOrangeRecharge.ResEntity.PrivatePriceInfosEntity> privatePriceInfos;

    @Override
    protected void findViews() {
        super.findViews();
        // This view gets a plain listener here instead of being listed in the @OnClick method.
        mAppointCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPersonalResource();
            }
        });
    }

    @Override
    public void getOrangeRechargeHomeInfo(ResponseOrangeRecharge response) {
        // The dialog and refresh spinner are cleared first, so they stop even when the response is
        // null or incomplete.
        LoadingDialogUtils.closeLoadingDialog();
        mSrRoot.setRefreshing(false);
        if (null != response && response.getRes() != null && response.getRes().getUserInfo() != null) {
            // The balance string from the server is inserted into a format resource; the level
            // icon is set from the same user info.
            mTvAmonut.setText(String.format(getResources().getString(2131820578), response.getRes().getUserInfo().getValidCoin()));
            CommonUtils.setPersonLevel(response.getRes().getUserInfo().getLevel(), mIvMemberType);
        }

        if (null != response && response.getRes() != null && response.getRes().getPrivatePriceInfos() != null) {
            // Replaced only when the response carries a list, so an earlier list survives a
            // response without one.
            privatePriceInfos = response.getRes().getPrivatePriceInfos();
        }

        if (null != response && response.getRes() != null && response.getRes().getUserInfo() != null) {
            // The booking entry is hidden for a balance such as "0.00" and shown for "12.5";
            // without user info its visibility is left as it was.
            if (isBalanceZero(response.getRes().getUserInfo().getValidCoin())) {
                mAppointCourse.setVisibility(View.GONE);//余额为零时不显示预约课程
            } else {
                mAppointCourse.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void getOrangeRechargeInfoError() {
        LoadingDialogUtils.closeLoadingDialog();
        ToastUtil.showToast("加载数据失败！");
        // Unlike the success path, nothing already shown is cleared, so old values stay on screen.
        mSrRoot.setRefreshing(false);
    }

    @Override
    protected PageLifecycle getPresenter() {
        return new OrangeRechargePresenter(this);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(2131821374));
    }

    @Override
    protected int getLayoutId() {
        return 2131492982;
    }

    @Override
    protected void initData() {
        super.initData();
        presenter = (OrangeRechargePresenter) mPresenter;
        accountList = new ArrayList<>();
        mSrRoot.setOnRefreshListener(this);//SwipeRefreshLayout下拉刷新事件监听
        mSrRoot.setColorSchemeResources(R.color.public_primary_color);
        //第一次进入此页面加载数据
        mSrRoot.postDelayed(new Runnable() {
            @Override
            public void run() {
                LoadingDialogUtils.showLoadingDialog(MyAccountActivity.this, getString(2131820985));
                mSrRoot.setRefreshing(true);
                presenter.getOrangeRechargeHomeInof();
            }
        }, 1000);
    }

    /**
     * 显示无账户提示界面
     */
    private void showEmptyAccountView() {
        // A ViewStub can be inflated only once, because it leaves its parent after the first
        // inflate, so the result is kept and reused; the cast needs the stub's layout root to be a
        // LinearLayout.
        if (emptyAccountView == null) {
            emptyAccountView = (LinearLayout) mVsNoAccount.inflate();
        }
        // Only one of the two views is visible: the account scroll view hides while the empty view
        // shows.
        mSvHaveAccount.setVisibility(View.GONE);
        emptyAccountView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices check isFinishing
        // alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (!MyAccountActivity.this.isFinishing() && !this.isDestroyed()) {
                Glide.with(this).pauseRequests();
            }
        } else {
            if (!MyAccountActivity.this.isFinishing()) {
                Glide.with(this).pauseRequests();
            }
        }
    }

    @Override
    public void onGetAccountDataFailed(String msg) {
        mSrRoot.setRefreshing(false);
        showEmptyAccountView();
        ToastUtil.showToast(msg);
    }

    @Override
    public void onGetAccountDataOk(List<MyAccountEntity> myAccountEntities) {
        LoadingDialogUtils.closeLoadingDialog();
        mSrRoot.setRefreshing(false);
        // The empty view may never have been inflated, hence the null check before hiding it.
        if (emptyAccountView != null) {
            emptyAccountView.setVisibility(View.GONE);
        }
        mSvHaveAccount.setVisibility(View.VISIBLE);
        // The list is cleared before refilling, so a refresh replaces entries instead of adding
        // duplicates.
        accountList.clear();
        if (myAccountEntities != null) {
            for (MyAccountEntity item : myAccountEntities) {
                if (item != null) {
                    accountList.add(item);
                }
            }
        }
        // A null list, an empty one or one of only nulls all end with the empty view.
        if (accountList.size() == 0) {
            showEmptyAccountView();
        }
    }

    @Override
    public void onGetOrderDataOk(List<MyAccountOrderEntity> orderList) {
        TextUtils.isEmpty(orderList.get(0).picture);
    }

    @Override
    public void onGetOrderDataFailed() {
    }

    @Override
    public void onRefresh() {
        //下拉刷新调用的方法
        presenter.getOrangeRechargeHomeInof();
    }


    @Override
    public void onEventMain(EventBus.EventMessage message) {
        super.onEventMain(message);
        // An event bus message of type 8 closes this page; other types only reach the base class
        // handler.
        if (message.type == 8) {
            finish();
        }
    }

    /**
     * Walks AppResourceManager to its personal resource, copies its action, type and url into a
     * JumpEntity and passes it to JumpNavigator. If any link in that chain is null, nothing
     * happens.
     */
    private void openPersonalResource() {
        if (AppResourceManager.getInstance() != null) {
            if (AppResourceManager.getInstance().getKKAppResourceBean() != null) {
                AppResourceEntity coursemarket = AppResourceManager.getInstance().getKKAppResourceBean().getPersonal();
                if (coursemarket != null) {
                    JumpEntity entity = new JumpEntity();
                    entity.action = coursemarket.getAction();
                    entity.type = coursemarket.getType();
                    entity.url = coursemarket.getUrl();
                    JumpNavigator.getInstance().jump(MyAccountActivity.this, entity);
                }
            }
        }
    }


    @OnClick({R.id.tvBuyRightNow, R.id.tvPurchaseDiscount, R.id.tvInnerCurriculum, R.id.tvNewCourseExperience, R.id.tvSportsEquipment, R.id.tvGift, R.id.tvMoreStorePrivilegle, R.id.layoutVipCharge, R.id.layoutSilverCharge, R.id.layoutGoldenCharge, R.id.layoutDiamonCharge})
    public void onViewClicked(View view) {
        // Benefit items open a two-section dialog; sections given "" for title and text are left
        // blank. Recharge layouts go to payForRecharge with a fixed amount.
        switch (view.getId()) {
            case R.id.tvBuyRightNow:
                // Needs a non-empty privatePriceInfos from an earlier response; otherwise the user
                // only sees a toast.
                if (null != privatePriceInfos && privatePriceInfos.size() > 0) {
                    CourseDetailActivity.startCourseDetailActivity(this, privatePriceInfos,3);
                } else {
                    ToastUtil.showToast("获取数据异常,请稍后重试！");
                }
                break;
            case R.id.tvPurchaseDiscount:
                DialogWithForkAndOrangeTitleBg
                        .build(MyAccountActivity.this)
                        .setTitle("购课优惠")
                        .setSubTitleOne("权益说明")
                        .setSubDescriptionOne("通过橙V卡购买支付线上课程可享受对应会员等级的折扣")
                        .setSubTitleTwo("折扣说明")
                        .setSubDescriptionTwo(getResources().getString(2131820848))
                        .create().show();
                break;

            case R.id.tvInnerCurriculum:
                DialogWithForkAndOrangeTitleBg
                        .build(MyAccountActivity.this)
                        .setTitle("跨课程约课")
                        .setSubTitleOne("权益说明")
                        .setSubDescriptionOne("同阶处方课之间可以跨课程约课。例如购买了36节三秀课之SHOW腿后，不仅可以直接预约三秀课之SHOW腿，还可以预约同阶、同价位的三秀课之SHOW腰、三秀课之SHOW腹。")
                        .setSubTitleTwo("")
                        .setSubDescriptionTwo("")
                        .create().show();
                break;

            case R.id.tvNewCourseExperience:
                DialogWithForkAndOrangeTitleBg
                        .build(MyAccountActivity.this)
                        .setTitle("新课免费体验")
                        .setSubTitleOne("权益说明")
                        .setSubDescriptionOne("星动将会不断的推出新的运动处方课程，凡新课程上线时，根据橙V卡等级，最高免费赠送12节新课程体验课")
                        .setSubTitleTwo("赠送说明")
                        .setSubDescriptionTwo(getResources().getString(2131820910))
                        .create().show();
                break;

            case R.id.tvSportsEquipment:
                DialogWithForkAndOrangeTitleBg
                        .build(MyAccountActivity.this)
                        .setTitle("运动装备")
                        .setSubTitleOne("权益说明")
                        .setSubDescriptionOne("为橙V卡会员特别定制水杯、毛巾、运动背包等运动装备，不仅可以署名，也可以根据喜好定制颜色、款式以及运动宣言，独享你的运动特权！")
                        .setSubTitleTwo("")
                        .setSubDescriptionTwo("")
                        .create().show();
                break;

            case R.id.tvGift:
                DialogWithForkAndOrangeTitleBg
                        .build(MyAccountActivity.this)
                        .setTitle("纪念日礼物")
                        .setSubTitleOne("权益说明")
                        .setSubDescriptionOne("星动将贴心的记住所有你在意的日子，在每一个特别的日子里为你准备一份惊喜的礼物")
                        .setSubTitleTwo("")
                        .setSubDescriptionTwo("")
                        .create().show();
                break;

            case R.id.tvMoreStorePrivilegle:
                DialogWithForkAndOrangeTitleBg
                        .build(MyAccountActivity.this)
                        .setTitle("更多门店特权")
                        .setSubTitleOne("权益说明")
                        .setSubDescriptionOne("我们将定期推出各种专属活动，独享橙V卡特权！更多会员礼遇，敬请期待！")
                        .setSubTitleTwo("")
                        .setSubDescriptionTwo("")
                        .create().show();
                break;

            case R.id.layoutVipCharge:
                // The four recharge layouts differ only in the amount: 25000, 30000, 40000 or
                // 50000, which is used for the amount, the title text and the
                // CommonUtils.getSubTitle value.
                payForRecharge(25000, "橙V卡充值25000", CommonUtils.getSubTitle(25000));
                break;

            case R.id.layoutSilverCharge:
                payForRecharge(30000, "橙V卡充值30000", CommonUtils.getSubTitle(30000));
                break;

            case R.id.layoutGoldenCharge:
                payForRecharge(40000, "橙V卡充值40000", CommonUtils.getSubTitle(40000));
                break;

            case R.id.layoutDiamonCharge:
                payForRecharge(50000, "橙V卡充值50000", CommonUtils.getSubTitle(50000));
                break;
        }
    }

    /**
     * The amount is stored in hundredths: 25000 becomes price_cent 2500000. The third argument
     * fills expire_date. The entity is saved in prices, then passed to PaymentActivity.
     */
    private void payForRecharge(int leoCoin, String subShowName, String expireDate) {
        prices = new PricesEntity();
        prices.price_cent = leoCoin * 100;
        prices.price_code = "private";
        prices.subject_show_name = subShowName;
        prices.expire_date = expireDate;

        PaymentActivity.startPaymentActivity(MyAccountActivity.this, "", "", prices, 0, 3);
    }

    /**
     * Fixed zero strings and an empty or null value return true straight away. Anything else goes
     * to Float.valueOf: "0.0000" parses to 0.0f and returns true, "12.5" returns false, and text
     * that Float cannot parse throws NumberFormatException.
     */
    private boolean isBalanceZero(String balance) {
        if (TextUtils.isEmpty(balance) || "0".equals(balance) || "0.0".equals(balance) || "0.00".equals(balance)
                || "0.000".equals(balance) || Float.valueOf(balance) == 0.0f) {
            return true;
        } else {
            return false;
        }
    }
}
