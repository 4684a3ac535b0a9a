/*
 * Single callback through which home modules pass an entry index up to the host page.
 */
package com.kk.user.presentation.kkmain.view;

/**
 * 首页各个模块回调主页面的接口：需要由主页面发起的跳转（如签到扫码，index 为入口序号）。
 */
public interface KKMainView {
    void startActivityResult(int index);
}
