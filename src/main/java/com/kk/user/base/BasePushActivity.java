/*
 * Base activity on top of the Umeng notification-click activity; each instance registers with
 * ActivityStack and the EventBus on create and is removed on destroy. onCreate runs a fixed order:
 * transparent status bar, optional PageLifecycle, layout, ButterKnife binding, status-bar compat,
 * then the initViews and initData hooks. Pause, resume, start and stop forward to Bugtags, JPush,
 * Umeng analytics and the page, when one exists.
 */
package com.kk.user.base;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.bugtags.library.Bugtags;
import com.kk.tool.util.DensityUtil;
import com.kk.user.event.ActivityStack;
import com.kk.user.event.EventBus;
import com.kk.user.utils.StatusBarUtils;
import com.kk.user.utils.LoadingDialogUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.UmengNotifyClickActivity;

public abstract class BasePushActivity extends UmengNotifyClickActivity implements EventBus.EventSubscriber {
    /**
     * Taken from the runtime class, so it holds the concrete subclass's name; it becomes the page
     * tag.
     */
    protected final String simpleClassName = getClass().getSimpleName();
    /**
     * 如果设置了这个 PageLifecycle 会自动管理生命周期
     */
    protected PageLifecycle page;

    /**
     * StatusBarUtils.compat runs only when FLAG_FULLSCREEN is not set on the window; it is called
     * after setContentView so it sees the subclass layout.
     */
    protected void applyWindowCompat() {
        int fullscreenFlag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        if ((getWindow().getAttributes().flags & fullscreenFlag) != fullscreenFlag) {
            StatusBarUtils.compat(this);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Bugtags.onDispatchTouchEvent(this, ev);
        return super.dispatchTouchEvent(ev);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void setTransparentStatusBar() {
        // Lollipop and later draw the layout behind a transparent status bar; KitKat falls back to
        // a translucent status flag; older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes before the brought-to-front check, so a finish on that path still
        // ends in onDestroy, which unregisters both.
        ActivityStack.getInstance().addActivity(this);
        EventBus.getInstance().register(this);

        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // 从已存在的任务中被带到前台时直接关闭
            finish();
            return;
        }
        setTransparentStatusBar();
        page = createPage();
        if (null != page) {
            page.setTag(simpleClassName);
        }
        // A subclass returning 0 skips setContentView and sets its own content.
        if (0 != getLayoutId()) {
            setContentView(getLayoutId());
        }
        // Binding must follow setContentView so that views exist before initViews uses them.
        ButterKnife.bind(this);
        applyWindowCompat();
        initViews();
        initData(savedInstanceState);
    }

    /**
     * 用于设置子界面
     */
    protected abstract int getLayoutId();

    protected void initViews(){

    }

    /**
     * Returning null, the default, skips all page lifecycle forwarding.
     */
    protected PageLifecycle createPage() {
        return null;
    }

    protected void initData(Bundle data) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (page != null) {
            page.destroy();
            // Cleared so later lifecycle callbacks skip the destroyed page.
            page = null;
        }
        EventBus.getInstance().unRegister(this);
        ActivityStack.getInstance().removeActivity(this);
        LoadingDialogUtils.closeLoadingDialog();
    }

    @Override
    public void onEventMain(EventBus.EventMessage eventMessage) {
        if (eventMessage.type != 11) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Bugtags.onPause(this);
        JPushInterface.onPause(this);
        MobclickAgent.onPause(this);
        // Hides the soft keyboard whenever the activity leaves the foreground.
        DensityUtil.dismissSoftKeyBoard(this);
        if (page != null) {
            page.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Bugtags.onResume(this);
        MobclickAgent.onResume(this);
        JPushInterface.onResume(this);
        if (page != null) {
            page.resume();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (page != null) {
            page.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (page != null) {
            page.stop();
        }
    }
}
