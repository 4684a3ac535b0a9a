/*
 * Shows the order confirmation for one gift: its picture, name, prices and point cost, plus the
 * user's mailing address. startGiftOrderDetailActivity passes the gift as a parcelable extra that
 * initData reads back, and the screen closes if it is missing. loadAddress fills the address from
 * UserProfileStore and runs again when event code 34 arrives. The confirm button checks login, a
 * filled address and enough points before asking the presenter to exchange, and the success
 * callback closes the screen.
 */
package com.kk.user.presentation.store.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.replace.R;
import com.kk.tool.image.ImageLoader;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.ToastUtil;
import com.kk.user.KKApplication;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.event.EventBus;
import com.kk.user.event.LoginSession;
import com.kk.user.event.UserProfileStore;
import com.kk.user.presenter.GiftExchangePresenter;
import com.kk.user.presentation.login.view.LoginActivity;
import com.kk.user.presentation.me.view.EditAddressActivity;
import com.kk.user.presentation.store.model.GiftsEntity;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.KKAppBar;

//礼品兑换订单详情
public class GiftOrderDetailActivity extends BaseTitleActivity implements GiftExchangeView {

    @BindView(R.id.tv_gift_exchange_user_name) TextView tvName;
    @BindView(R.id.tv_gift_exchange_user_phone) TextView tvPhone;
    @BindView(R.id.tv_gift_exchange_user_address) TextView tvAddress;
    @BindView(R.id.ll_gift_exchange_user_address) LinearLayout llAddress;
    @BindView(R.id.iv_gift_order_goods) ImageView ivGoods;
    @BindView(R.id.tv_gift_order_goods_title) TextView tvTitle;
    @BindView(R.id.tv_gift_order_goods_money_discount) TextView tvMoneyDiscount;
    @BindView(R.id.tv_gift_order_goods_money) TextView tvMoney;
    @BindView(R.id.tv_gift_order_exchange_rightnow) TextView tvExchangeRightnow;
    @BindView(R.id.tv_gift_order_goods_price) TextView tvGoodsPrice;
    @BindView(R.id.tv_gift_order_confirm) TextView tvConfirmBuy;
    @BindView(R.id.rl_exchange_detail) RelativeLayout rlParent;

    /**
     * String form of gift.id, sent to the presenter as the gift identifier.
     */
    private String giftId;
    private GiftsEntity gift;
    /**
     * Address parts cached by loadAddress and passed unchanged to exchangeGift, so they match what
     * the labels show.
     */
    private String mailName, mailTele, mailProvince, mailCity, address;
    private GiftExchangePresenter presenter;

    public static void startGiftOrderDetailActivity(Context context, GiftsEntity gift) {
        Intent intent = new Intent(context, GiftOrderDetailActivity.class);
        // The key must match the one initData reads back; the gift travels as a Parcelable.
        intent.putExtra("gift_entity", gift);
        context.startActivity(intent);
    }

    @Override
    public void exchangeGiftSuccess() {
        finish();
    }

    @Override
    protected void findViews() {
        super.findViews();
        // This screen never shows the immediate-exchange button.
        tvExchangeRightnow.setVisibility(View.GONE);
    }

    @Override
    protected PageLifecycle getPresenter() {
        return new GiftExchangePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift_order_detail;
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.title_activity_gift_order_detail));
    }

    @Override
    protected void initData() {
        super.initData();
        // Uses the base class's mPresenter field, expected to hold the GiftExchangePresenter built
        // in getPresenter; any other type throws ClassCastException.
        presenter = (GiftExchangePresenter) mPresenter;

        gift = getIntent().getParcelableExtra("gift_entity");
        // Without the gift extra nothing can be shown or exchanged, so the screen closes before
        // any view is filled.
        if (gift == null) {
            finish();
            return;
        }
        giftId = String.valueOf(gift.id);

        loadAddress();
        // The cash price is struck through, while both the market-value label and the discount
        // label show gift.point, the points cost.
        tvMoney.setText(String.format(getString(R.string.money), String.valueOf(gift.price)));
        tvMoney.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvTitle.setText(gift.name);
        tvGoodsPrice.setText(String.format(getString(R.string.market_value), String.valueOf(gift.point)));
        tvMoneyDiscount.setText(String.format(getString(R.string.money_discount), String.valueOf(gift.point)));

        ImageLoader.loadRoundCornerImage(KKApplication.getApp().getApplicationContext(), gift.title_pic,
                R.drawable.good_loading, 4, ivGoods);

        llAddress.setOnClickListener(clickListener);
        tvConfirmBuy.setOnClickListener(clickListener);
        // Gifts of type 1 get a phone-card confirm label; other types keep the layout's text.
        if (gift.type == 1) {
            tvConfirmBuy.setText(getString(R.string.confirm_buy_phone_card));
        }
    }

    /**
     * One listener serves both the address row and the confirm button and chooses the action by
     * view id.
     */
    private KKClickListener clickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View v) {
            switch (v.getId()) {
                case R.id.ll_gift_exchange_user_address:
                    startActivity(new Intent(GiftOrderDetailActivity.this, EditAddressActivity.class));
                    break;
                case R.id.tv_gift_order_confirm:
                    // The checks run in order and stop at the first failure: login, then the
                    // address labels, then the balance.
                    if (!LoginSession.getInstance().isLogin()) {
                        ToastUtil.showToast(getString(R.string.user_not_login_please_login));
                        Intent intent = new Intent(GiftOrderDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // Checks the labels rather than the fields; tvAddress holds province, city
                        // and address joined together, so it is empty only when all three parts
                        // are empty.
                        if (TextUtils.isEmpty(tvName.getText().toString().trim()) || TextUtils.isEmpty
                                (tvPhone.getText().toString().trim()) || TextUtils.isEmpty(tvAddress.getText().toString().trim())){
                            ToastUtil.showToast(getString(R.string.address_cannot_be_empty));
                            return;
                        }
                        // Compares against the balance cached in UserProfileStore; for example, 80
                        // points against a gift costing 100 shows the not-enough toast and sends
                        // nothing.
                        if (UserProfileStore.getPointsValue() < gift.point) {
                            ToastUtil.showToast(getString(R.string.kb_not_enough));
                            return;
                        }
                        presenter.exchangeGift(mailName, mailTele, mailProvince, mailCity, address, giftId, gift.point);
                    }
                    break;
            }
        }
    };

    @Override
    public void onEventMain(EventBus.EventMessage msg) {
        super.onEventMain(msg);
        // reload the mailing address shown on this page
        if (msg.code == 34) {
            loadAddress();
        }
    }

    @Override
    public void showLoadingView(String msg) {
        LoadingDialogUtils.showLoadingDialog(this, msg);
    }

    /**
     * Refreshes both the cached fields and the labels from UserProfileStore; the address label
     * joins province, city and street address with no separator, so "A", "B" and "C" give "ABC".
     */
    private void loadAddress() {
        mailName = UserProfileStore.getMailName();
        mailTele = UserProfileStore.getMailTele();
        mailProvince = UserProfileStore.getMailProvince();
        mailCity = UserProfileStore.getMailCity();
        address = UserProfileStore.getAddress();
        tvName.setText(mailName);
        tvPhone.setText(mailTele);
        tvAddress.setText(mailProvince + mailCity + address);
    }
}
