/*
 * Shows two fragments, orders and consumption/assets, in one frame under a two-tab row. findViews
 * creates both fragments once and puts the orders one in the frame. Each tab click toggles the two
 * indicator views and calls switchContent, which hides the other fragment. It then adds the chosen
 * fragment on its first use and only shows it on later uses, so each keeps its state between
 * switches.
 */
package com.kk.user.presentation.me.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.kk.replace.R;
import com.kk.tool.util.LogUtils;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.widget.KKAppBar;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseTitleActivity {

    @BindView(R.id.my_order_framelayout)
    FrameLayout mMyOrderFramelayout;
    @BindView(R.id.my_order_view)
    View mMyOrderView;//订单指示器
    @BindView(R.id.my_order_tv)
    TextView mMyOrderTv;
    @BindView(R.id.my_order_ly)
    LinearLayout mMyOrderLy;//订单选项卡
    @BindView(R.id.my_card_view)
    View mMyCardView;
    @BindView(R.id.my_card_tv)
    TextView mMyCardTv;
    @BindView(R.id.my_card_ly)
    LinearLayout mMyCardLy;
    /**
     * Both fragments are created once in findViews and reused on every tab switch.
     */
    private MyOrderFragment orderFragment;
    private MyConsumeFragment consumeFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order_main;
    }


    @Override
    protected void findViews() {
        super.findViews();
        orderFragment = new MyOrderFragment();
        consumeFragment = new MyConsumeFragment();
        // Uses commitAllowingStateLoss, so the commit goes ahead even after state saving instead
        // of throwing, and the change may be lost.
        getSupportFragmentManager().beginTransaction().replace(R.id.my_order_framelayout, orderFragment).commitAllowingStateLoss();
    }

    @OnClick({R.id.my_order_ly, R.id.my_card_ly})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_order_ly://订单
                mMyOrderView.setVisibility(View.VISIBLE);
                mMyCardView.setVisibility(View.GONE);
                // Clicking the tab that is already active just hides the hidden fragment again and
                // shows the visible one, with no visible change.
                switchContent(consumeFragment, orderFragment);
                break;
            case R.id.my_card_ly://资产
                mMyOrderView.setVisibility(View.GONE);
                mMyCardView.setVisibility(View.VISIBLE);
                switchContent(orderFragment, consumeFragment);
                break;
        }
    }


    public void switchContent(Fragment from, Fragment to) {
        // A missing fragment ends the activity instead of switching.
        if (from == null || to == null) {
            finish();
            return;
        }
        try {
            // Both the hide and the add or show run with a fade-in and fade-out animation in one
            // transaction.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().
                    setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
            if (to != null && from != null) {
                // The first switch to a fragment adds it to the frame. Later switches only show it
                // again, so its views and state are kept.
                if (!to.isAdded()) {
                    transaction.hide(from).add(R.id.my_order_framelayout, to).commitAllowingStateLoss();
                } else {
                    transaction.hide(from).show(to).commitAllowingStateLoss();
                }
            }
        } catch (Exception e) {
            // Any failure while switching is only logged, and the current fragment stays on
            // screen.
            LogUtils.e("TrainingProgramActivity  Exception :  isAdded");
        }
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.title_my_order));
    }
}
