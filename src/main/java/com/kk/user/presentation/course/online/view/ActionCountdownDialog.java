/*
 * Drives a non-cancelable, screen-on dialog through a player's steps. It can show a number
 * counting up to an action's length with a unit label, a ready number, an action title, or an
 * image, name and rest number, with restLayout and actionLayout shown one at a time. Views are
 * looked up in onCreate, so the dialog must be shown before any setter runs. Counting is done by
 * countHandler messages, which share maxCount and currentCount with startCountdown. Previous, next
 * and skip clicks go to the PlayerControl2 set through setIPNotify, which must be set before any
 * button is pressed.
 */
package com.kk.user.presentation.course.online.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.kk.tool.image.ImageLoader;
import com.kk.user.R;

public class ActionCountdownDialog extends Dialog implements ViewSwitcher.ViewFactory, View.OnClickListener {

	private TextSwitcher numberSwitcher;
	private TextSwitcher restCountSwitcher;
	private Context context;
	private RelativeLayout restLayout;
	private LinearLayout actionLayout;
	private ImageView actionImage;
	private TextView actionNameText;
    private TextView actionTitleText;
	private PlayerControl2 playerControl;

	private ImageView preButton;

	private ImageView nextButton;

	private ImageView skipButton;
	/**
	 * Mirrors the visibility of the previous and next buttons and starts true, so the first
	 * setControlsVisible(true) changes nothing; change those buttons only through
	 * setControlsVisible or the flag goes stale.
	 */
	private boolean controlsVisible = true;

	private LinearLayout countdownLayout;
	private TextView unitText;
	/**
	 * Set true by each reset; the next setActionRedy call swaps in the custom number animations,
	 * hides the unit and clears it.
	 */
	private boolean firstFrame = true;
	private Animation fadeInAnim;

	private Animation fadeOutAnim;
	private Animation customInAnim;
	private Animation customOutAnim;

	public ActionCountdownDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		Window window = getWindow();
		window.setWindowAnimations(R.style.pop_anim_style);

	}

	/**
	 * Changes only the rest number; which panel is visible stays as it is.
	 */
	public void actionRepose(int amount) {
		restCountSwitcher.setText(String.valueOf(amount));
	}

	/**
	 * Builds the text views for both switchers; each TextSwitcher asks for two, so all four share
	 * this color and 52sp centered text. Context.getColor exists only from API 23, hence the
	 * Resources call for older devices.
	 */
	@Override
	public View makeView() {
		TextView t = new TextView(context);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			t.setTextColor(context.getColor(R.color.courseproblem));
		} else {
			t.setTextColor(context.getResources().getColor(R.color.courseproblem));
		}
		t.setGravity(Gravity.CENTER);
		t.setTextSize(52);
		return t;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_pre:
			this.playerControl.preAction();
			break;
		case R.id.iv_next_action:
			this.playerControl.nextAction();
			break;
		case R.id.iv_skip:
			// Skip acts only while actionLayout is visible, and then behaves like next.
			if (actionLayout.getVisibility() == View.VISIBLE) {
				playerControl.nextAction();
			}
			break;

		default:
			break;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				              WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.dialog_action);
		initViews();
	}

	private int maxCount;
	private int currentCount;

	private Handler countHandler = new Handler() {
		public void handleMessage(final android.os.Message msg) {
			switch (msg.what) {
			case 0:
				// Drops any other pending tick, so restarting the count while one runs leaves a
				// single chain. Example: maxCount 3 shows 1, 2, 3 about 20 ms apart and stops; 0
				// or less shows nothing new.
				removeMessages(0);
				if (currentCount < maxCount) {
					currentCount++;
					numberSwitcher.setText(String.valueOf(currentCount));
					countHandler.sendEmptyMessageDelayed(0, 20);
				}

				break;

			default:
				break;
			}
		};
	};

	public void setActionAduioTime(int time) {
		resetCountdownUi();
		unitText.setText("秒");
		startCountdown(time);

	}

	public void setActionName(String name) {
		setRestLayoutVisible(true);
		countdownLayout.setVisibility(View.GONE);
		this.actionTitleText.setVisibility(View.VISIBLE);
		actionTitleText.setText(name);
		setControlsVisible(true);
	}

    /**
     * Called once per ready tick; only the first call after a reset clears the number, switches
     * animations and hides the unit, and later calls just show time.
     */
    public void setActionRedy(int time) {
        if (firstFrame) {
            numberSwitcher.setText("");
            // 设置动画为自定义
            setSwitcherAnimations(customInAnim, customOutAnim);

            unitText.setVisibility(View.GONE);
            firstFrame = false;
        }

        // 即将开始
		numberSwitcher.setText(String.valueOf(time));
    }

	/**
	 * Shows actionLayout and fills in its rest number, name and the image loaded from url.
	 */
	public void setActionRest(int countdown, String name, String url) {
		setRestLayoutVisible(false);
		restCountSwitcher.setText(String.valueOf(countdown));
		this.actionNameText.setText(name);
		ImageLoader.loadNormalImage(context, url, -1, actionImage);
	}

	/**
	 * Same as setActionAduioTime except for the unit label.
	 */
	public void setActionVideoTime(int time) {
		resetCountdownUi();
		unitText.setText("次");
		startCountdown(time);

	}

	public void setIPNotify(PlayerControl2 impl) {
		this.playerControl = impl;
	}

	private void setControlsVisible(boolean visible) {
		if (controlsVisible == visible) {
			return;
		}
		if (visible) {
			preButton.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.VISIBLE);
		} else {
			preButton.setVisibility(View.GONE);
			nextButton.setVisibility(View.GONE);
		}
		controlsVisible = visible;
	}

	private void initViews() {
		// Neither the back key nor an outside touch cancels this dialog.
		this.setCancelable(false);
		// 淡入淡出
		fadeInAnim = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
		fadeOutAnim = AnimationUtils.loadAnimation(context, android.R.anim.fade_out);
		// 自定义
		customInAnim = AnimationUtils.loadAnimation(context, R.anim.in_number_cn);
		customOutAnim = AnimationUtils.loadAnimation(context, R.anim.out_number_cn);

		numberSwitcher = (TextSwitcher) findViewById(R.id.action_countdown_sw);
		restCountSwitcher = (TextSwitcher) findViewById(R.id.action_rest_countdown_sw);
		restLayout = (RelativeLayout) findViewById(R.id.rl_rest);
		actionLayout = (LinearLayout) findViewById(R.id.action_layout);
		actionImage = (ImageView) findViewById(R.id.action_image);
		actionNameText = (TextView) findViewById(R.id.tv_action_name);
        actionTitleText = (TextView) findViewById(R.id.tv_action_title);
		// setFactory must come before any setText, which needs the two child views the factory
		// creates.
		numberSwitcher.setFactory(this);
		restCountSwitcher.setFactory(this);

		restCountSwitcher.setInAnimation(fadeInAnim);
		restCountSwitcher.setOutAnimation(fadeOutAnim);

		// Both switchers start with fades; setActionRedy later replaces the number switcher's
		// pair.
		numberSwitcher.setInAnimation(fadeInAnim);
		numberSwitcher.setOutAnimation(fadeOutAnim);
		preButton = (ImageView) findViewById(R.id.iv_pre);

		nextButton = (ImageView) findViewById(R.id.iv_next_action);

		skipButton = (ImageView) findViewById(R.id.iv_skip);

		countdownLayout = (LinearLayout) findViewById(R.id.ll_countdown);

		unitText = (TextView) findViewById(R.id.tv_unit);

		preButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		skipButton.setOnClickListener(this);

	}

	/**
	 * Prepares a new count-up: firstFrame lets the next ready phase switch animations again, and
	 * the title gives way to the count and unit.
	 */
	private void resetCountdownUi() {
		firstFrame = true;

		countdownLayout.setVisibility(View.VISIBLE);

		actionTitleText.setVisibility(View.GONE);

		unitText.setVisibility(View.VISIBLE);

	}

	/**
	 * 从0开始每20毫秒递增计数，直到countdown，并隐藏上一个/下一个按钮
	 */
	private void startCountdown(final int countdown) {
		maxCount = countdown;
		currentCount = 0;
		// The first tick is queued, not run inline, so both fields are already set when it reads
		// them.
		countHandler.sendEmptyMessage(0);
		setControlsVisible(false);
	}

	private void setSwitcherAnimations(Animation in, Animation out) {
		numberSwitcher.clearAnimation();
		numberSwitcher.setInAnimation(in);
		numberSwitcher.setOutAnimation(out);
	}


	private void setRestLayoutVisible(boolean visible) {
		if (visible) {
			// restLayout is shown only when it is GONE, so an INVISIBLE one stays as it is; hiding
			// always sets both views.
			if (restLayout.getVisibility() == View.GONE) {
				restLayout.setVisibility(View.VISIBLE);
				actionLayout.setVisibility(View.GONE);
			}
		} else {
			restLayout.setVisibility(View.GONE);
			actionLayout.setVisibility(View.VISIBLE);
		}
	}


}
