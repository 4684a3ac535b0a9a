/*
 * Shows the post-workout summary screen and fills it from presenter callbacks. On start, initData
 * reads the launching intent's extras and takes one of two paths. With a "uuid" extra, it asks the
 * presenter for the stored summary. Otherwise, it uploads the session figures and also builds a
 * local summary from the player's current course. The presenter answers through the
 * CourseSummaryView methods, which fill the header texts, the action list, the share data and the
 * report button. The share button does nothing until showShareUrl has stored a ShareUrl, and the
 * report button gets a handler only when uploadSuccess runs.
 */
package com.kk.user.presentation.course.online.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.kk.player.services.structure.compute.KKGeneral;
import com.kk.player.services.structure.control.PlayerSectionController;
import com.kk.player.services.structure.entity.CourseEncodeResponse;
import com.kk.player.services.structure.entity.CourseItem;
import com.kk.user.R;
import com.kk.user.base.BaseActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.api.UrlBuilder;
import com.kk.user.callback.ShareListener;
import com.kk.user.course.actiontime.ActionTimeAdapter;
import com.kk.user.course.presenter.CourseSummaryPresenter;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.course.online.model.CourseEncodeResponse1;
import com.kk.user.presentation.course.online.model.CourseHardWareInfo;
import com.kk.user.presentation.course.online.model.CourseSummaryResponse;
import com.kk.user.presentation.course.online.model.ShareUrl;
import com.kk.user.presentation.store.view.KKStoreActivity;
import com.kk.user.utils.CommonUtils;
import com.kk.user.widget.SharePopupHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 运动结算页面
 */
public class CourseShareActivity extends BaseActivity implements CourseSummaryView, View.OnClickListener {

	private ListView courseListView;
	private TextView titleView;
	private TextView subtitleView;
	private TextView locationView;
	private TextView difficultyView;
	private TextView carryOutView;
	private TextView durationView;
	private TextView actionView;
	private TextView kcalView;
	private TextView summaryView;
	private LinearLayout summaryLayout;
	private TextView closeButton;
	private ImageView shareButton;
	private TextView overTimeView;
	private ImageView reportButton;
	private ShareUrl shareUrl;
	private CourseSummaryPresenter sharePresenter;
	/**
	 * Read once from the static KKGeneral.mType when the activity object is created. Later changes
	 * to that static value are not seen, and submitLocalCourse branches on this captured value.
	 */
	private int sportType = KKGeneral.mType;
	/**
	 * Comes from the "isHasWare" extra and only matters in uploadSuccess when the report URL is
	 * empty.
	 */
	private boolean hasWare;
	private String resultJson;
	/**
	 * Parsed from the raw "result" extra in resultJson. It is serialized again for the upload, or
	 * sent as "" when parsing gives null.
	 */
	private CourseHardWareInfo hardWareInfo;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_share;
	}

	/**
	 * Formats the current time with the default locale and time zone, with four spaces between
	 * date and time. The result becomes the over time of the local summary.
	 */
	private String formatNow() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd    HH:mm");
		long yourmilliseconds = System.currentTimeMillis();

		return sdf.format(yourmilliseconds);
	}

	@Override
    protected void findViews() {
		super.findViews();

		courseListView = (ListView)findViewById(R.id.lv_share);
		View headView = View.inflate(this,R.layout.header_share, null);
		courseListView.setAdapter(null);
		courseListView.addHeaderView(headView);

		titleView = (TextView)findViewById(R.id.tv_share_title);
		subtitleView = (TextView)findViewById(R.id.tv_share_subtitle);
		locationView = (TextView)findViewById(R.id.tv_share_training_location);
		difficultyView = (TextView)findViewById(R.id.tv_share_difficulty);
		carryOutView = (TextView)findViewById(R.id.tv_share_carry_out);
		durationView = (TextView)findViewById(R.id.tv_share_duration);
		actionView = (TextView)findViewById(R.id.tv_share_action);
		kcalView = (TextView)findViewById(R.id.tv_share_kcal);
		summaryView = (TextView)findViewById(R.id.tv_share_summary);

		summaryLayout = (LinearLayout)findViewById(R.id.layout_summary);

		// The share and close buttons live in the inflated header, so they are looked up on
		// headView rather than on the activity.
		shareButton = (ImageView) headView.findViewById(R.id.iv_share);
		closeButton = (TextView) headView.findViewById(R.id.tv_close_share);
		overTimeView = (TextView)findViewById(R.id.tv_share_time);

		reportButton = (ImageView) findViewById(R.id.iv_share_report);

		shareButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
	}

	@Override
    protected PageLifecycle getPresenter() {
		return new CourseSummaryPresenter();
	}

	@Override
    protected void initData() {
		// getPresenter returns a new instance on each call. This view is registered only on the
		// instance stored here, and every later presenter call goes through sharePresenter.
		sharePresenter =(CourseSummaryPresenter) getPresenter();
		sharePresenter.setICourseView(this);
		Bundle extras = getIntent().getExtras();
		resultJson = extras.getString("result");
		hardWareInfo = JSON.parseObject(resultJson, CourseHardWareInfo.class);

		hasWare = extras.getBoolean("isHasWare");
		Log.e("CourseShareActivity", "initData: " + resultJson);

		// A "uuid" extra selects the remote path: the summary is fetched by that id and nothing is
		// uploaded or built locally.
		if (extras!= null && extras.getString("uuid") != null) {
            sharePresenter.executeRemote(getIntent().getExtras().getString("uuid"));
		} else {
			// The int duration is turned into a string by concatenation, for example 1800 becomes
			// "1800". The other values pass through as string extras.
			sharePresenter.executeUpload(""+getIntent().getExtras().getInt("amountTime"),
					extras.getString("sport_type"),
					extras.getString("calorie"),
					extras.getString("course_code"),
					extras.getString("classes_id"),
					extras.getString("all_aciton"),
					extras.getString("current_action"),
					hardWareInfo == null ? "" : JSON.toJSONString(hardWareInfo));

			// Runs after the upload is requested, so both the upload and the locally built summary
			// go to the same presenter.
			submitLocalCourse();
		}


		// The base initData runs last, after the presenter and this view are wired together.
		super.initData();
	}

	@Override
    protected void initWindows() {
		// 隐藏状态栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.initWindows();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
			case R.id.tv_close_share :finish(); break;
			case R.id.iv_share:
				// Taps are ignored until the presenter has delivered share data through
				// showShareUrl.
				if (shareUrl == null) {
					return;
				}
				// The stored share URL is passed through UrlBuilder.getReqeust before it reaches
				// the share dialog.
				String url = UrlBuilder.getReqeust(shareUrl.getShareUrl());
				showShareDialog( shareUrl.getShareTitle(),  shareUrl.getShareText(),  url);
			default: break;
		}

	}

	@Override
	public void redirectURL(CourseSummaryResponse url) {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			extras.getString("uuid");
		}
	}

	@Override
	public void showAction(String content) {
		actionView.setText(content);
	}

	@Override
	public void showCarryOut(String carryOut) {
		carryOutView.setText(carryOut);
	}

	@Override
	public void showDifficulty(String difficulty) {
		difficultyView.setText(difficulty);
	}

	@Override
	public void showKcal(String kcal) {
		kcalView.setText(kcal);
	}

	@Override
	public void showListView(List<CourseEncodeResponse1.ActionDurationTimesBean> list) {
		ActionTimeAdapter actionAdapter = new ActionTimeAdapter(this,list);
		courseListView.setAdapter(actionAdapter);
	}

	@Override
	public void showOverTime(String overTime) {
		// A null or empty time hides the time view. The text is still assigned afterwards.
		if(overTime==null||overTime.isEmpty()) {
			overTimeView.setVisibility(View.GONE);
		}
		overTimeView.setText(overTime);
	}

	@Override
	public void showSecondary(String secondary) {
		subtitleView.setText(secondary);
	}

	@Override
	public void showShareUrl(ShareUrl shareUrl) {
		// Only stored here; it is read when the share button is tapped.
		this.shareUrl = shareUrl;
	}

	@Override
	public void showSummary(String summary) {
		// The summary block becomes visible only once the presenter supplies a summary.
		summaryLayout.setVisibility(View.VISIBLE);
		summaryView.setText(summary);

	}

	@Override
	public void showTitle(String title) {
		titleView.setText(title);
	}

	@Override
	public void showTrainingLocation(String trainingLocation) {
		locationView.setText(trainingLocation);
	}

	@Override
	public void shwDuration(String duration) {
		durationView.setText(duration);
	}

	@Override
	public void uploadSuccess(String url) {
		// A non-empty URL turns the button into a report link that opens the web sport report. The
		// share line in that report uses the subtitle text as it is at tap time. An empty URL
		// without hardware turns the button into a store link with "intent_tag" 1. An empty URL
		// with hardware leaves the button as it was.
		if (!TextUtils.isEmpty(url)) {
			reportButton.setBackgroundResource(R.drawable.icon_small_for_report);
			reportButton.setOnClickListener(view ->
					KKWebViewActivity.startSportReport(this, CommonUtils.getRequest(url), "complete_online_course", CommonUtils.getRequest(url), "每天我与汗水有个约会", "我在星火完成了" + subtitleView.getText().toString(), true));
		} else if (!hasWare) {
			reportButton.setBackgroundResource(R.drawable.share_get_gift);
			reportButton.setOnClickListener(view -> {
				Intent intent = new Intent(this, KKStoreActivity.class);
				intent.putExtra("intent_tag", 1);
				startActivity(intent);
			});
		}
	}

	private void showShareDialog(final String title, final String text, final String siteUrl) {
		// The popup is anchored on rl_activity_top_view. Each of the three channel callbacks calls
		// its super method, then forwards the same title, text and URL with a different first
		// argument.
		SharePopupHelper.showShare(findViewById(R.id.rl_activity_top_view),
				new ShareListener() {
					@Override
					public void shareCircle() {
						super.shareCircle();
						CommonUtils.share2weixin(1, title, text, siteUrl, 7);
					}

					@Override
					public void shareCollect() {
						super.shareCollect();
						CommonUtils.share2weixin(2, title, text, siteUrl, 7);
					}

					@Override
					public void shareFriends() {
						super.shareFriends();
						CommonUtils.share2weixin(0, title, text, siteUrl, 7);
					}
				});
	}

	/**
	 * 原有的存本地的课程进行提交
	 */
	private void submitLocalCourse() {
		CourseItem courseItem = PlayerSectionController.getInstance().courseItem();
		// When the player controller holds no current course, nothing is built and executeLocal is
		// not called.
		if (courseItem == null) return;
		CourseEncodeResponse1 courseEncodeResponse1 = new CourseEncodeResponse1();

		courseEncodeResponse1.setTitle1("恭喜你完成本次训练");
		// Sport types 2 and 3 get no count, and times is "0". Other types append KKGeneral.time: a
		// course "Core" with time "5" gives "Core 第5次" as its second title.
		if (sportType == 2 || sportType == 3) {
			courseEncodeResponse1.setTitle2(courseItem.name);
			courseEncodeResponse1.setTimes("0");
			courseEncodeResponse1.setTitle5("已完成 "+courseItem.name);
		} else {
			courseEncodeResponse1.setTitle2(courseItem.name+" 第"+KKGeneral.time+"次");
			courseEncodeResponse1.setTimes(KKGeneral.time);
			courseEncodeResponse1.setTitle5("已完成 " + courseItem.name +" " + KKGeneral.time +"次");
		}
		courseEncodeResponse1.setTitle3("锻炼部位:"+courseItem.target_bodys);
		courseEncodeResponse1.setTitle4("难度: "+courseItem.difficulty_level);
		courseEncodeResponse1.setCourse_code(courseItem.courseCode);
		courseEncodeResponse1.setCourse_id(courseItem.id);
		courseEncodeResponse1.setCourse_name(courseItem.name);
		courseEncodeResponse1.setSport_type(sportType);
		// Only the entries kept by filterActions end up in the summary list.
		courseEncodeResponse1.setAction_duration_times(filterActions(PlayerSectionController.getInstance().getmCourseShare()));
		// Bundle.getDouble and getInt return 0 when the extra is absent, so missing totals show as
		// zero.
		courseEncodeResponse1.setAmountKcal(this.getIntent().getExtras().getDouble("amountKcal"));
		courseEncodeResponse1.setAmountTime(this.getIntent().getExtras().getInt("amountTime"));
		courseEncodeResponse1.setOver_time(formatNow());
		sharePresenter.executeLocal(courseEncodeResponse1, this);
	}

	/**
	 * Copies entries into the response1 bean type and keeps their order. It keeps only entries
	 * with action type 1 and a duration of at least 2: type 1 with duration 2 is kept, type 1 with
	 * duration 1 is dropped, and any other type is dropped.
	 */
	private List<CourseEncodeResponse1.ActionDurationTimesBean> filterActions(List<CourseEncodeResponse.ActionDurationTimesBean> beans) {
		List<CourseEncodeResponse1.ActionDurationTimesBean> list = new ArrayList<>();
		for (int i = 0; i < beans.size(); i++) {
			if (beans.get(i).getAction_type() != 1 || beans.get(i).getDuration_time() < 2) continue;
			CourseEncodeResponse1.ActionDurationTimesBean bean = new CourseEncodeResponse1.ActionDurationTimesBean();
			bean.setAction_code(beans.get(i).getAction_code());
			bean.setAction_id(beans.get(i).getAction_id());
			bean.setAction_name(beans.get(i).getAction_name());
			bean.setAction_thumbnail_pic(beans.get(i).getAction_thumbnail_pic());
			bean.setAction_type(beans.get(i).getAction_type());
			bean.setAction_video_url(beans.get(i).getAction_video_url());
			bean.setDuration_time(beans.get(i).getDuration_time());
			list.add(bean);
		}
		return list;
	}
}
