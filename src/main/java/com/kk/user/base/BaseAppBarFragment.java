/*
 * Base for fragments whose layout holds a KKAppBar: after the parent class binds views, it finds
 * the bar and applies the title config that each subclass supplies. It also reports page start and
 * end to the Umeng analytics agent, using the toolbar title as the page name.
 */
package com.kk.user.base;

import android.view.View;

import com.kk.user.R;
import com.kk.user.widget.KKAppBar;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseAppBarFragment extends BaseFragment {

	protected KKAppBar appBar;

	public View.OnClickListener backClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			getActivity().finish();
		};
	};

	public BaseAppBarFragment() {
		super();
	}

	@Override
	protected void initViews() {
		super.initViews();
		// The layout from getLayoutId must contain a KKAppBar with id appbar, or this cast or the
		// next call fails.
		appBar = (KKAppBar) findView(R.id.appbar);
		appBar.setTitleConfig(getTitleViewConfig());
	}

	public abstract KKAppBar.TitleViewConfig getTitleViewConfig();


	public KKAppBar.TitleViewConfig buildDefaultConfig(String title) {
		KKAppBar.TitleViewConfig viewConfig = new KKAppBar.TitleViewConfig(title);
		// The default back action finishes the host activity.
		viewConfig.clickListener = backClickListener;
		return viewConfig;
	}

	/**
     * 主要是统计页面进入 进入次数以及离开时间
     * **/
    @Override
    public void onPause() {
        super.onPause();
		MobclickAgent.onPageEnd(appBar.getToolbarTitle());
    }

    @Override
    public void onResume() {
        super.onResume();
		MobclickAgent.onPageStart(appBar.getToolbarTitle());
    }

}
