/*
 * Gives presenters no-op lifecycle callbacks, so a subclass overrides only the ones it needs.
 */
package com.kk.user.base;

/**
 * 所有 Presenter 的基类：mTag 是页面设置的标签，发请求时作为 tag，页面销毁时据此取消请求。
 */
public abstract class BasePresenter implements PageLifecycle {

    /**
     * Holds the runtime class name until the page calls setTag.
     */
    protected String mTag = getClass().getSimpleName();

    @Override
    public void setTag(String tag) {
        this.mTag = tag;
    }

    @Override
    public void start() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void destroy() {
    }
}
