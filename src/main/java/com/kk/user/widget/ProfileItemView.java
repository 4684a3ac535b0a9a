/*
 * Reusable profile row made of an icon, a title, content text, a new-badge icon, an arrow and
 * three divider lines, all inflated from one layout. The constructor caches every child view, so
 * each setter only changes that cached view's text, image, visibility, margins or padding. Callers
 * set text either directly or by string resource id.
 */
package com.kk.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kk.user.R;

public class ProfileItemView extends RelativeLayout {

	private Context context;

	private ImageView iconView;
	private TextView titleView;
	private TextView contentView;

	private ImageView iconNewView;
	private ImageView arrowView;

	private View topDivider;
	private View bottomDivider;
	private View separator;

	public ProfileItemView(Context context) {
		this(context, null);
	}

	public ProfileItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Inflated with no parent, then attached with addView as the only child.
		View view = View.inflate(this.context, 2131493481,
				null);

		iconView = view.findViewById(R.id.icon);
		titleView = view.findViewById(com.kk.replace.R.id.tv_title);
		contentView = view.findViewById(com.kk.replace.R.id.content);

		iconNewView = view.findViewById(2131296940);
		arrowView = view.findViewById(com.kk.replace.R.id.arrow);

		topDivider = view.findViewById(com.kk.replace.R.id.top_divider);
		bottomDivider = view.findViewById(com.kk.replace.R.id.bottom_divider);
		separator = view.findViewById(com.kk.replace.R.id.separator);

		addView(view);

	}

	public void setArrowIcon(int resId) {
		arrowView.setImageResource(resId);
	}

	public void setArrowVisible(boolean visible) {
		// The arrow, dividers and separator use INVISIBLE when hidden, which keeps their space.
		// The new-badge icon uses GONE, which frees its space.
		arrowView.setVisibility(visible ? VISIBLE : INVISIBLE);
	}

	public void setBottomDividerVisible(boolean visible) {
		bottomDivider.setVisibility(visible ? VISIBLE : INVISIBLE);
	}

	/**
	 * Resolves the string resource and delegates to the String overload; setTitle(int) does the
	 * same.
	 */
	public void setContent(int stringId) {
		setContent(context.getString(stringId));
	}

	public void setContent(String content) {
		contentView.setText(content);
	}

	/**
	 * Makes the icon visible before setting the image, so one call is enough to show it.
	 */
	public void setIcon(int resId) {
		iconView.setVisibility(VISIBLE);
		iconView.setImageResource(resId);
	}

	/**
	 * Replaces the icon's layout parameters with fresh wrap-content ones, so any positioning rules
	 * it had from the layout are dropped.
	 */
	public void setIconMargin(int left, int top, int right, int bottom) {
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(left, top, right, bottom);
		iconView.setLayoutParams(lp);
	}

	public void setIconNewVisible(boolean visible) {
		iconNewView.setVisibility(visible ? VISIBLE : GONE);
	}

	public void setIconPadding(int left, int top, int right, int bottom) {
		iconView.setPadding(left, top, right, bottom);
	}

	public void setSeparatorVisible(boolean visible) {
		separator.setVisibility(visible ? VISIBLE : INVISIBLE);
	}

	public void setTitle(int stringId) {
		setTitle(context.getString(stringId));
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}
	
	/**
	 * Works like setIconMargin, but for the title: positioning rules from the layout are lost.
	 */
	public void setTitleMargin(int left,int top,int right,int bottom){
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(left, top, right, bottom);
		titleView.setLayoutParams(lp);
	}
	public void setTitlePadding(int left,int top,int right,int bottom){
		titleView.setPadding(left, top, right, bottom);
	}

	public void setTopDividerVisible(boolean visible) {
		topDivider.setVisibility(visible ? VISIBLE : INVISIBLE);
	}
	
}
