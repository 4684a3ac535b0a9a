package com.kk.user.callback;

import com.kk.user.widget.CustomerScrollView;

/**
 * 滑动相关
 */
public abstract class ScrollListener {

	/**
	 * 正在滑动
	 */
	public void onScrollChanged(CustomerScrollView scrollView, int x, int y,int oldx, int oldy) {
	}

	/**
	 * 滚到了底部
	 */
	public void onBottom(int height){
	}
	
	/**
	 * 向上拉
	 */
	public void onBottomDropUp(){
	}
	
	/**
	 * 滚到了顶部
	 */
	public void onTop(){
	}
	
	
	/**
	 * 下拉
	 */
	public void onTopDropDown(){
	}
}
