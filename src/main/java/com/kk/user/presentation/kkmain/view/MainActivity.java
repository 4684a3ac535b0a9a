/*
 * Hosts four fragments in a FragmentTabHost and reacts to remind counts and bus events. findViews
 * builds the tabs from the parallel tabFragments, tabTitles and tabIcons arrays, so index i in
 * each means the same tab. While logged in, the IndexRemindPresenter fetches reminds on resume and
 * on returning to the first tab. Its callback, onGetedAllRemind, stores counts and posts bus
 * events that onEventMain turns into dots on tabs 1 and 3. Back presses use a two-second
 * double-press window before clearing the login status, dropping device connections and finishing.
 */
package com.kk.user.presentation.kkmain.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import androidx.fragment.app.FragmentTabHost;

import butterknife.BindView;

import com.kk.ble_service.BleServiceManager;
import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.config.Constants;
import com.kk.user.event.EventBus;
import com.kk.user.event.EventBus.EventMessage;
import com.kk.user.event.LoginSession;
import com.kk.user.webjump.navigation.JumpNavigator;
import com.kk.user.index.presenter.IndexRemindPresenter;
import com.kk.user.entity.JumpEntity;
import com.kk.user.entity.appindexv7.IndexRemindEntity;
import com.kk.user.presentation.discovery.view.DiscoveryFragment;
import com.kk.user.presentation.kkmain.view.core.KKMainCoreFragment;
import com.kk.user.presentation.login.view.LoginActivity;
import com.kk.user.presentation.me.view.MeFragment;
import com.kk.user.presentation.store.view.KKStoreFragment;
import com.kk.user.widget.MainTabView;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity implements IndexRemindListener {
    /**
     * Static, so the last counts outlive this instance; set only when a positive count arrives and
     * zeroed by event 33.
     */
    public static int topicsRemindCount;
    public static int messageRemindCount;
    @BindView(R.id.tabhost)
    public FragmentTabHost mFragmentTabHost;
    @BindView(R.id.rl_root)
    public RelativeLayout mRlRoot;
    /**
     * True for two seconds after a first back press; a second press while true exits.
     */
    private boolean exitPending = false;
    private IndexRemindPresenter presenter;
    /**
     * Tab order is fixed here: index 0 is the tab checked in onTabChanged, 2 is the shop target, 3
     * is the login-guarded tab.
     */
    public Class[] tabFragments = new Class[]{KKMainCoreFragment.class,
            DiscoveryFragment.class, KKStoreFragment.class,
            MeFragment.class};
    private int[] tabIcons = {2131231014, 2131231013,
            2131231016, 2131231015};
    private String[] tabTitles;
    private Handler handler = new Handler();

    @Override
    protected PageLifecycle getPresenter() {
        // findViews casts mPresenter back to this type, so the cast holds only while this returns
        // an IndexRemindPresenter.
        return new IndexRemindPresenter(this);
    }


    public static void startMainActivity(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        super.initData();
        // These extras are set only by the three-argument startMainActivity; from the other entry
        // points both are null, and the JumpEntity carries a null type and url.
        String type = getIntent().getStringExtra("type");
        String args = getIntent().getStringExtra("args");
        JumpEntity jumpEntity = new JumpEntity();
        jumpEntity.setType(type);
        jumpEntity.setUrl(args);
        JumpNavigator.getInstance().jump(this, jumpEntity, true);
    }

    @Override
    protected void findViews() {
        super.findViews();
        presenter = (IndexRemindPresenter) mPresenter;
        tabTitles = getResources().getStringArray(R.array.bottom_tabs);
        mFragmentTabHost.setup(this, getSupportFragmentManager(),
                R.id.realtabcontent);
        // tabTitles is indexed by the same i, so the resource array needs at least four entries;
        // each title also serves as the tab tag.
        for (int i = 0; i < tabFragments.length; i++) {
            TabHost.TabSpec spec = mFragmentTabHost.newTabSpec(
                    tabTitles[i]).setIndicator(createTabView(i));
            mFragmentTabHost.addTab(spec, tabFragments[i], null);
        }
        mFragmentTabHost.getTabWidget().setShowDividers(
                LinearLayout.SHOW_DIVIDER_NONE);

        mFragmentTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

            @Override
            public void onTabChanged(String tabId) {
                updateTabFocus();
                // Tags are the titles, so this matches the first tab; reminds refresh each time
                // the user returns to it while logged in.
                if (tabId != null && tabId.equals(tabTitles[0]) && LoginSession.getInstance().isLogin()) {
                    presenter.getUserIndexReminds();
                }
            }
        });

        // Replaces the default click on tab 3: a logged-out user gets a toast and the login screen
        // and is put back on tab 0.
        mFragmentTabHost.getTabWidget().getChildTabViewAt(3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!LoginSession.getInstance().isLogin()) {
                    ToastUtil.showToast(getString(R.string.kk_please_login));
                    LoginActivity.startLoginActivity(MainActivity.this);
                    mFragmentTabHost.setCurrentTab(0);
                } else {
                    mFragmentTabHost.setCurrentTab(3);
                }
            }
        });

        //默认聚焦第一个Tab
        MainTabView mainTabView = (MainTabView) mFragmentTabHost.getTabWidget().getChildTabViewAt(0);
        mainTabView.setTextFocus(true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing extra defaults to false, so any new intent without "shop" set to true switches
        // to tab 0.
        boolean isFromShop = intent.getBooleanExtra("shop", false);
        if (isFromShop) {
            mFragmentTabHost.setCurrentTab(2);
        } else {
            mFragmentTabHost.setCurrentTab(0);
        }
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (LoginSession.getInstance().isLogin()) {
            //检测消息
            presenter.getUserIndexReminds();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Passing null drops every pending runnable, so the delayed tab switches of events 57
            // and 58 never run on a destroyed activity.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    private void handleBackPress() {
        // Example: a press at 0 s warns and arms the timer; a press at 1.5 s exits; a press at 2.5
        // s finds the flag reset and warns again.
        if (!exitPending) {
            exitPending = true;
            ToastUtil.showToast(getString(R.string.exit_warn));
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {

                @Override
                public void run() {
                    // Runs on the Timer's background thread; cancel ends that thread after this
                    // single task.
                    exitPending = false;
                    timer.cancel();

                }
            }, 2000);
        } else {
            // Exit path: device connections are dropped, agreementShown is reset and the login
            // status is cleared before finish.
            disconnectDevices();
            MobclickAgent.onKillProcess(this);
            Constants.agreementShown = false;
            LoginSession.getInstance().setLoginStatus(false);
            finish();
        }
    }

    private void updateTabFocus() {

        TabWidget tabWidget = mFragmentTabHost.getTabWidget();
        for (int i = 0; i < tabWidget.getChildCount(); i++) {
            MainTabView childTabViewAt = (MainTabView) tabWidget.getChildTabViewAt(i);
            if (i == mFragmentTabHost.getCurrentTab()) {
                childTabViewAt.setTextFocus(true);
            } else {

                childTabViewAt.setTextFocus(false);
            }
        }
    }

    private MainTabView createTabView(int index) {
        MainTabView mainTabView = new MainTabView(this);
        mainTabView.setImageResource(tabIcons[index])
                .setTextContent(tabTitles[index]);
        return mainTabView;
    }

    public static void startMainActivity(Context context, boolean isShop) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("shop", isShop);
        context.startActivity(intent);
    }

    @Override
    public void onGetedAllRemind(IndexRemindEntity entity) {
        // The topics count is posted only when logged in, the message count regardless; a zero
        // count posts nothing and leaves the static field unchanged.
        if (entity.topics_reminds_size > 0 && LoginSession.getInstance().isLogin()) {
            EventBus eventBus = EventBus.getInstance();
            // Type 2 carries the count that onEventMain uses for the dot on tab 1; type 3 below
            // does the same for tab 3.
            eventBus.dispatchEvent(new EventMessage(2, entity.topics_reminds_size));
            topicsRemindCount = entity.topics_reminds_size;
        }
        if (entity.message_size > 0) {
            EventBus eventBus = EventBus.getInstance();
            eventBus.dispatchEvent(new EventMessage(3, entity.message_size));
            messageRemindCount = entity.message_size;
        }
    }

    @Override
    public void onEventMain(EventMessage eventMessage) {
        super.onEventMain(eventMessage);
        switch (eventMessage.type) {
            case 2:
                // topics remind dot on the discovery tab
                ((MainTabView) mFragmentTabHost.getTabWidget().getChildAt(1)).setDotVisibility(((int) eventMessage.data > 0) ? View.VISIBLE : View.GONE);
                break;
            case 3:
                // message remind dot on the "me" tab
                ((MainTabView) mFragmentTabHost.getTabWidget().getChildAt(3)).setDotVisibility((int) eventMessage.data > 0 ? View.VISIBLE : View.GONE);
                break;
            case 28:
                MobclickAgent.onKillProcess(this);
                finish();
                // finish alone leaves the process alive; System.exit(0) ends it after the kill is
                // reported to MobclickAgent.
                System.exit(0);
                break;
            case 33:
                topicsRemindCount = 0;
                messageRemindCount = 0;
                finish();
                break;
            case 57:
                // Posts event 11 first, then switches to tab 2 after 200 ms through the handler;
                // case 58 does the same but returns to tab 0.
                EventBus.getInstance().dispatchEvent(new EventMessage(11));
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mFragmentTabHost.setCurrentTab(2);
                    }
                }, 200);
                break;
            case 58:
                EventBus.getInstance().dispatchEvent(new EventMessage(11));
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mFragmentTabHost.setCurrentTab(0);
                    }
                }, 200);
                break;
        }
    }

    private void disconnectDevices() {
        BleServiceManager.get().disConnectBond();
        BleServiceManager.get().disConnectLKnee();
        BleServiceManager.get().disConnectRKnee();
    }

    public static void startMainActivity(Context context, String type, String args) {
        Intent intent = new Intent(context, MainActivity.class);
        // Pairs with initData, which reads these extras into a JumpEntity for JumpNavigator.
        intent.putExtra("type", type);
        intent.putExtra("args", args);
        context.startActivity(intent);
    }
}
