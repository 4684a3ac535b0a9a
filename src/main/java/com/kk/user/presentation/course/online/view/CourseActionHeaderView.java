/*
 * Header for a course action screen: banner, title, duration and calorie figures, difficulty
 * stars, target body, apparatus, attendee avatars and one row per course action. Callers fill it
 * through a setData overload, setAttendNumer and setAttendUserPic, and through
 * setActionDescContainer and setActionIndex, both of which rebuild the action rows via
 * refreshActions. Shop and plan taps go to the OnActionClickListener, action taps open
 * PreviewActionPlayActivity, and the tip icon shows a loading dialog that a Handler closes after
 * three seconds.
 */
package com.kk.user.presentation.course.online.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kk.player.services.structure.entity.CourseAction;
import com.kk.replace.R;
import com.kk.tool.image.ImageLoader;
import com.kk.tool.util.DensityUtil;
import com.kk.tool.util.LogUtils;
import com.kk.user.presentation.course.online.model.CourseUsersEntity;
import com.kk.user.presentation.course.online.model.OnlineCourseEntity;
import com.kk.user.presentation.course.online.model.PrivateSubjectEntity;
import com.kk.user.widget.LoadingDialog;
import com.kk.user.widget.RatingBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class CourseActionHeaderView extends FrameLayout implements View.OnClickListener {
	/**
	 * The three-argument constructor sets this before initView runs, so the later assignments in
	 * the other constructors store the same value.
	 */
	private Context context = null;
	private View rootView = null; // 当前view
	private ImageView topPic;
	private TextView durationValueText;
	private TextView calorieValueText;
	private TextView titleText;
	private LinearLayout actionContainer;
	private TextView attendNumText;
	private LinearLayout attendUserContainer;
	private RatingBar ratingBar;
	private ImageView shopIcon;
	private RelativeLayout planLayout;
	private TextView targetBodyText;
	private TextView apparatusText;
	private TextView durationText;
	private TextView calorieText;
	private ImageView tipIcon;
	private LoadingDialog loadingDialog;
	private OnActionClickListener listener = null;
	private ArrayList<CourseAction> actionList;
	/**
	 * Count of leading actions shown as complete: rows with an index below it get the completion
	 * icon.
	 */
	private int actionIndex;

	public CourseActionHeaderView(Context context) {
		this(context, null);
		this.context = context;

	}

	public CourseActionHeaderView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		this.context = context;
	}


	public CourseActionHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initView(context);
	}

	/**
	 * Reads the laid-out banner height, so it is 0 until the view has been measured and laid out.
	 */
	public int getTopPicHeight() {
		return topPic.getHeight();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_shop:
				if (listener != null) {
					listener.goToShoping();
				}
				break;
			case R.id.rl_course_plan:
				if (listener != null) {
					listener.goMyCoursePlan();
				}
				break;
			// removeMessages drops any pending close, so repeated taps restart the three-second
			// timer rather than closing early.
			case R.id.iv_course_action_tip:
				loadingDialog = new LoadingDialog(context);
				loadingDialog.show();
				handler.removeMessages(722);
				handler.sendEmptyMessageDelayed(722, 3000);
				break;
		}
	}

	/**
	 * 设置动作列表
	 *
	 */
	public void setActionDescContainer(ArrayList<CourseAction> action) {
		this.actionList = action;
		refreshActions();
	}

	public void setActionIndex(int index) {
		this.actionIndex = index;
		refreshActions();
	}

	/**
	 * Appends 人 to the count; empty or null input leaves the previous text in place.
	 */
	public void setAttendNumer(String num) {
		if (!TextUtils.isEmpty(num)) {
			attendNumText.setText(num + "人");
		}
	}

	/**
	 * Adds one square avatar per user, sized to the container's current measured height. Existing
	 * avatars are not removed, so repeated calls append more.
	 */
	public void setAttendUserPic(List<CourseUsersEntity> list) {
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				ImageView headerView = new ImageView(context);
				headerView.setScaleType(ImageView.ScaleType.CENTER_CROP);

				LinearLayout.LayoutParams imgparams = new LinearLayout.LayoutParams(attendUserContainer.getMeasuredHeight(), attendUserContainer.getMeasuredHeight());
				imgparams.setMargins(6, 6, 6, 6);
				headerView.setLayoutParams(imgparams);
				attendUserContainer.addView(headerView);

				if (!TextUtils.isEmpty(list.get(i).headimg_url)) {
					ImageLoader.loadNormalImage(getContext(), list.get(i).headimg_url, R.drawable.ic_kk_default_square_small, headerView);
				} else {
					// 为空时显示默认头像
					headerView.setImageResource(R.drawable.ic_kk_default_square_small);
				}
			}
		}
	}

	/**
	 * Private-subject variant: shows the plan row, and for a non-null entity copies stars, figures
	 * and texts; empty strings leave earlier text in place. Unlike the online variant, it passes
	 * app_pic_url to the loader without an empty check.
	 */
	public void setData(PrivateSubjectEntity entity) {
		planLayout.setVisibility(View.VISIBLE);
		if (entity != null) {
			ratingBar.setStar(entity.difficulty_number);
			durationValueText.setText(entity.duration + "");
			calorieValueText.setText(entity.calorie + "");
			if (!TextUtils.isEmpty(entity.apparatus)) {
				apparatusText.setText(entity.apparatus);
			}
			if (!TextUtils.isEmpty(entity.target_bodys)) {
				targetBodyText.setText(entity.target_bodys);
			}

			ImageLoader.loadFullWidthImage(getContext(), entity.app_pic_url, R.drawable.ic_kk_course_detail_banner, topPic);
			if (!TextUtils.isEmpty(entity.name)) {
				titleText.setText(entity.name);
			}
			if (!TextUtils.isEmpty(entity.duration_text)) {
				durationText.setText(entity.duration_text);
			}
			if (!TextUtils.isEmpty(entity.calorie_text)) {
				calorieText.setText(entity.calorie_text);
			}


		}
	}

	// 延时关闭提示对话框
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only message 722 is handled; it closes the tip dialog if it is still showing and
			// leaves an already dismissed one alone.
			if (msg.what == 722) {
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
			}
		}
	};

	/**
	 * Tag 2 shows the plan row and every other tag hides it, overriding whatever setData last
	 * chose.
	 */
	public void setLayoutTag(int tag) {
		if (tag == 2) {
			planLayout.setVisibility(View.VISIBLE);
		} else {
			planLayout.setVisibility(View.GONE);
		}
	}

	public void setListener(OnActionClickListener listener) {
		this.listener = listener;
	}


	/**
	 * Online-course variant: always hides the plan row, uses video_duration for the duration
	 * figure with fixed minute and kCal labels, and skips the banner when its url is empty.
	 */
	public void setData(OnlineCourseEntity entity) {
		planLayout.setVisibility(View.GONE);

		if (entity != null) {
			ratingBar.setStar(entity.difficulty_number);
			durationValueText.setText(entity.video_duration + "");
			calorieValueText.setText(entity.calorie + "");
			if (!TextUtils.isEmpty(entity.apparatus)) {
				apparatusText.setText(entity.apparatus);
			}
			if (!TextUtils.isEmpty(entity.target_bodys)) {
				targetBodyText.setText(entity.target_bodys);
			}

			if (!TextUtils.isEmpty(entity.app_pic_url)) {
				ImageLoader.loadFullWidthImage(getContext(), entity.app_pic_url, R.drawable.ic_kk_course_detail_banner, topPic);
			}
			if (!TextUtils.isEmpty(entity.name)) {
				titleText.setText(entity.name);
			}
			durationText.setText("时长（min）");
			calorieText.setText("燃脂（kCal）");


		}
	}

	/**
	 * Needs a non-empty actionList; otherwise it returns before clearing, so old rows stay on
	 * screen. Each call removes all rows and rebuilds them from scratch.
	 */
	private void refreshActions() {
		if (actionList == null) {
			return;
		}

		if (actionList.isEmpty()) {
			return;
		}
		LogUtils.e("----------------------------------------------------");
		actionContainer.removeAllViews();
		int actionsSize = actionList.size();

		for (int i = 0; i < actionsSize; i++) {

			CourseActionDescView actionDescView = new CourseActionDescView(context);
			// The tag stores the row index, which the click handler sends as clickPosition.
			actionDescView.setTag(i);
			// Any action type other than 1 maps to row type 2, which shows only the picture and
			// hides the row when a thumbnail is present; for example, types 1, 3 and 5 give 1, 2
			// and 2.
			int type = 1; // 默认为1
			if (actionList.get(i).type != 1) {
				type = 2;
			}
			actionDescView.setActionContent(actionList.get(i).thumbnail_pic, actionList.get(i).name, actionList.get(i).cycle_description,type);

			// Only the first row gets setmIvActionPic, which reloads the same thumbnail; with type
			// 1 or 2 it never reaches that method's type 3 skip.
			if (i == 0) {
				actionDescView.setmIvActionPic(actionList.get(i).thumbnail_pic,type);
			}

			// With actionIndex 2, rows 0 and 1 show the completion icon and later rows hide it.
			if (i < actionIndex) {
				actionDescView.setComplete(View.VISIBLE);
			} else {
				actionDescView.setComplete(View.GONE);
			}

			actionDescView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					LogUtils.e("111111111111111");
					MobclickAgent.onEvent(getContext(),"click");
					// Opens the preview player at the tapped row's index, with a loading message
					// in the title extra.
					Intent intent = new Intent(context, PreviewActionPlayActivity.class);
					intent.putExtra("title", "示范视频加载中...");
					intent.putExtra("clickPosition",(Integer)v.getTag());
					context.startActivity(intent);
				}
			});

			actionContainer.addView(actionDescView);
		}
	}

	/*
	 * 初始化
	 */
	private View initView(Context context) {
		rootView = View.inflate(context, R.layout.layout_course_action_header, null);

		topPic = (ImageView) rootView.findViewById(R.id.iv_course_top_pic);
		titleText = (TextView) rootView.findViewById(R.id.tv_course_title);
		durationValueText = (TextView) rootView.findViewById(R.id.tv_duration_value);
		calorieValueText = (TextView) rootView.findViewById(R.id.tv_calorie_value);

		TextView detailText = (TextView) rootView.findViewById(R.id.tv_detail);

		actionContainer = (LinearLayout) rootView.findViewById(R.id.ll_action_container);

		attendNumText = (TextView) rootView.findViewById(R.id.tv_attend_number);
		attendUserContainer = (LinearLayout) rootView.findViewById(R.id.ll_attend_user_container);
		ratingBar = (RatingBar) rootView.findViewById(R.id.ratingBar);
		planLayout = rootView.findViewById(R.id.rl_course_plan);
		targetBodyText = rootView.findViewById(R.id.tv_course_target);
		apparatusText = rootView.findViewById(R.id.tv_course_apparatus);
		durationText = rootView.findViewById(R.id.tv_duration);
		calorieText = rootView.findViewById(R.id.tv_calorie);
		shopIcon = rootView.findViewById(R.id.iv_shop);
		shopIcon.setVisibility(VISIBLE);


		RelativeLayout helpLayout = rootView.findViewById(R.id.rl_help);
		tipIcon = rootView.findViewById(R.id.iv_course_action_tip);
		tipIcon.setVisibility(VISIBLE);
		tipIcon.setOnClickListener(this);

		// The banner's minimum height keeps a 750:550 ratio to screen width; a 1080 px screen
		// gives 1080*550/750 = 792 px.
		int screenWidth = DensityUtil.getScreenWidthpx(context);
		int normalHeight;
		normalHeight = screenWidth * 550 / 750;
		topPic.setMinimumHeight(normalHeight);
		shopIcon.setOnClickListener(this);
		planLayout.setOnClickListener(this);

		addView(rootView);
		return rootView;
	}

	/**
	 * Receives taps on the shop icon and the plan row; with no listener set, those taps do
	 * nothing.
	 */
	public interface OnActionClickListener {
		void goToShoping();

		void goMyCoursePlan();

	}

}
