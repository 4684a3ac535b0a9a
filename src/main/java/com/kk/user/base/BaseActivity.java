/*
 * Base page that adds a window hook before creation and a presenter hook. Its no-argument
 * findViews and initData steps run right after the matching BasePushActivity steps. The presenter
 * from getPresenter is handed to BasePushActivity through createPage and kept in mPresenter until
 * onDestroy.
 */
package com.kk.user.base;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.kk.user.utils.LifecycleUtil;
import com.uber.autodispose.AutoDisposeConverter;

/**
 * 普通页面的基类：先 initWindows，再由 BasePushActivity 设置布局、绑定控件，
 * 然后依次 findViews、initData。getPresenter 返回的 Presenter 随页面生命周期调用，
 * 也可通过 mPresenter 取得。
 */
public abstract class BaseActivity extends BasePushActivity {

    /**
     * Null when a subclass does not override getPresenter, and null again after onDestroy.
     */
    protected PageLifecycle mPresenter;
    /** 日志标签：页面的类名 */
    protected final String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so window flags are set before the superclass sets the
        // content.
        initWindows();
        super.onCreate(savedInstanceState);
    }

    /**
     * 在设置布局之前调整窗口，默认不做处理。
     */
    protected void initWindows() {
    }

    /**
     * 把 Rx 订阅绑定到页面生命周期，页面销毁时自动解除。
     */
    public <T> AutoDisposeConverter<T> bindLifecycle() {
        return LifecycleUtil.bindLifecycle(this);
    }

    /**
     * 透明的导航栏（内容延伸到导航栏下面）。
     */
    protected void setTransparentNavigation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // The new flags are OR-ed with the current visibility flags, so flags set earlier are
            // kept. Together with the translucent flag they let content extend under the
            // navigation bar.
            getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    @Override
    protected PageLifecycle createPage() {
        // Called by BasePushActivity, which gets back the same object that is stored here.
        mPresenter = getPresenter();
        return mPresenter;
    }

    protected PageLifecycle getPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        // super runs first, so the base binding is done before findViews runs.
        super.initViews();
        findViews();
    }

    protected void findViews() {
    }

    @Override
    protected void initData(Bundle data) {
        super.initData(data);
        initData();
    }

    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy, so the presenter is still reachable during the superclass
        // teardown.
        mPresenter = null;
    }
}
