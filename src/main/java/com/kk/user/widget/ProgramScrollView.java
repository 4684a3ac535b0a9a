/*
 * ScrollView that forwards every scroll-position change to one optional listener, after the
 * superclass has handled it. It holds only one listener: setting another replaces it, and null
 * turns forwarding off.
 */
package com.kk.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * @Description 继承自ScrollView，可以监听滑动
 */
public class ProgramScrollView extends ScrollView {
	public interface ScrollViewListener{
		void onScrollChanged(int l, int t, int oldl, int oldt);
	}
	private ScrollViewListener listener = null;
	public ProgramScrollView(Context context) {
		super(context);
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// The superclass runs first, so the listener sees state that is already updated.
		super.onScrollChanged(l, t, oldl, oldt);
		if(null !=listener){
			listener.onScrollChanged(l, t, oldl, oldt);
		}
	}

	public void setScrollViewListener(ScrollViewListener scrollViewListener) {
		this.listener = scrollViewListener;
	}

	public ProgramScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ProgramScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}
