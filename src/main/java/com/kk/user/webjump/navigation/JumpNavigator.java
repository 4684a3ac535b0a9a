/*
 * Turns a JumpEntity from the server into a screen change: a web page, a course video or a native
 * activity. jump first lets JumpEntity.Deal try its own rules, then switches on the entity's type
 * and, for native entries, on its action name. One shared instance keeps newTaskFlag. jump sets
 * the flag on every call, and the web, video and native helpers read it when they build their
 * intents, so a direct call to goH5 reuses the flag left by the last jump.
 */
package com.kk.user.webjump.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.kk.tool.util.NetUtil;
import com.kk.tool.util.SpUtil;
import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.api.UrlBuilder;
import com.kk.user.callback.DialogClickListener;
import com.kk.user.entity.JumpEntity;
import com.kk.user.entity.ShareEntity;
import com.kk.user.presentation.activity.lossweight.view.LossWeightActivity;
import com.kk.user.presentation.common.active.view.WeightLoseGameActivity;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.common.web.view.KKWebViewInnerActivity;
import com.kk.user.presentation.common.web.view.TaoBaoTipActivity;
import com.kk.user.presentation.course.offline.view.BuyCourseCodeActivity;
import com.kk.user.presentation.course.offline.view.CourseDetailActivity;
import com.kk.user.presentation.course.offline.view.ShowAllGymActivity;
import com.kk.user.presentation.course.online.view.PromoPlayerActivity;
import com.kk.user.presentation.course.privately.view.BookPrivateCourseActivity;
import com.kk.user.presentation.diet.view.DietPlansActivity;
import com.kk.user.presentation.discovery.view.HotTopicActivity;
import com.kk.user.presentation.kkmain.view.MainActivity;
import com.kk.user.presentation.live.activity.WithDrawActivity;
import com.kk.user.presentation.me.view.AnnounceActivity;
import com.kk.user.presentation.me.view.MyAccountActivity;
import com.kk.user.presentation.me.view.MyCourseActivity;
import com.kk.user.presentation.me.view.MyReportActivity;
import com.kk.user.presentation.store.view.GoodsDetailActivity;
import com.kk.user.utils.CommonUtils;
import com.kk.user.widget.ConfirmDialog;

public class JumpNavigator {
	private static JumpNavigator instance;
	/**
	 * Read when an activity is actually started, including inside the 2G dialog's click handler,
	 * so a jump made while that dialog is open changes the flag the pending start will use.
	 */
	private boolean newTaskFlag = false;

	private JumpNavigator() {

	}

	public static JumpNavigator getInstance(){
		if(instance == null){
			instance = new JumpNavigator();
		}
		return instance;
	}

	/**
	 * 跳转
	 *
	 * @param newTask 是否需要启动一个新的Activity栈
	 */
	public void jump(final Context context, JumpEntity data, boolean newTask) {
		// The flag is stored before the null check, so even a null entity resets it for later
		// direct goH5 calls.
		newTaskFlag = newTask;
		if (data == null) {
			return;
		}
		JumpEntity.Deal deal = new JumpEntity.Deal(context, data);
		//运行新的跳转规则
		if (deal.runNew()) {
			return;
		}
		if (!TextUtils.isEmpty(data.type)) {
			// Type matching is case sensitive: "h5" and "H5" are both listed, while any other
			// spelling or unknown type does nothing. The ad and gym types keep their type, so the
			// web view gets a distinct action tag.
			switch (data.type) {
				case "h5gym":
					goH5(context, data.url, data.share, data.type);
					break;
				case "h5ad":
					goH5(context, data.url, data.share, data.type);
					break;
				case "h5":
					goH5(context, data.url, data.share);
					break;
				case "H5":
					goH5(context, data.url, data.share);
					break;
				case "video":
					openVideo(context, data.url, data.share);
					break;
				case "native":
					// Native entries get a second chance through run on a fresh Deal; only when it
					// returns false does the action name pick the screen.
					if(!new JumpEntity.Deal(context, data).run()){
						openNative(context, data.action, data.id, data.url);
					}
					break;
			}
		}
	}

	/**
	 * 打开课程视频
	 */
	private void openVideo(Context context, String url, ShareEntity share) {
		if (TextUtils.isEmpty(url)) {
			return;
		}
		final String path = UrlBuilder.getReqeust(url);
		int netState = NetUtil.getNetworkType(context);
		// Network type 0 only shows a toast, 2 asks for confirmation before playing, 1 plays at
		// once, and any other value does nothing.
		switch (netState) {
			case 0:
				ToastUtil.showToast(context.getString(R.string.net_unavaivlable));
				break;
			case 2:
				ConfirmDialog netDialog = new ConfirmDialog(context.getString(R.string.net_2g_alert_title),
						context.getString(R.string.net_2g_alert),
						context.getString(R.string.continue_play),
						context.getString(R.string.cancel),
						false,
						new DialogClickListener() {
							@Override
							public void onPostiveClick(DialogInterface dialog, int which) {
								Intent intent = new Intent(context, PromoPlayerActivity.class);
								intent.putExtra("path", path);
								intent.putExtra("mvFlag", true);
								intent.putExtra("share", share);
								if(newTaskFlag){
									intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								}
								context.startActivity(intent);
							}
						});
				// The dialog needs a FragmentManager, so in this branch context must be a
				// FragmentActivity or the cast throws ClassCastException.
				netDialog.show(((FragmentActivity)context).getSupportFragmentManager(), "dialog");
				break;
			case 1:
				Intent intent = new Intent(context, PromoPlayerActivity.class);
				intent.putExtra("path", path);
				intent.putExtra("mvFlag", true);
				intent.putExtra("share", share);
				if(newTaskFlag){
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				context.startActivity(intent);
				break;
		}

	}

	public void goH5(Context context, String url, ShareEntity share) {
		if (!TextUtils.isEmpty(url)) {
			// 如果是跳转到淘宝app。根据首次打开进行不同的操作
			if (url.contains("taobao")) {
				// The preference defaults to true, so the first taobao link ever opened shows the
				// tip screen and flips the flag to false. Later taobao links open in the web view
				// under "baby_detail", without the http check and without share data.
				if((boolean)SpUtil.get("first_into_taobao",true)){
					TaoBaoTipActivity.startTaoBaoTipActivity(context,"baby_detail",url);
					SpUtil.put("first_into_taobao",false);
				}else{
					KKWebViewActivity.startWebViewActivity(context, url, "baby_detail", true, newTaskFlag);
				}
			}else{
				KKWebViewActivity.startWebViewActivity(context, !url.startsWith("http") ? CommonUtils.getReqeust(url) : url, "action_redirect", share, newTaskFlag);
			}

		}
	}

	/**
	 * An empty type falls back to the three-argument goH5; a non-empty type other than "h5ad" or
	 * "h5gym" opens nothing.
	 */
	public void goH5(Context context, String url, ShareEntity share, String type) {
		if (TextUtils.isEmpty(type)) {
			goH5(context, url, share);
		} else {
			if (!TextUtils.isEmpty(url)) {
				url = !url.startsWith("http") ? CommonUtils.getReqeust(url) : url;
				if (type.equals("h5ad")) {
					KKWebViewActivity.startWebViewActivity(context, url, "action_h5ad", share, newTaskFlag);
				} else if (type.equals("h5gym")) {
					KKWebViewActivity.startWebViewActivity(context, url, "action_h5gym", share, newTaskFlag);
				}
			}
		}

	}

	/**
	 * Never asks for a new task, so it also resets newTaskFlag to false for later direct calls.
	 */
	public void jump(Context context, JumpEntity data) {
		jump(context, data, false);
	}

	/**
	 * name is the entity's action; an empty name opens nothing, and an unknown name matches no
	 * case.
	 */
	private void openNative(Context context, String name, String id, String url) {
		if (TextUtils.isEmpty(name)) {
			return;
		}
		switch (name) {
			// 体验课或者5日减脂视频到已购标签
			case "to_reserve":
				MyCourseActivity.startActivity(context, newTaskFlag);
				break;
			case "to_order_subject":
				CourseDetailActivity.startCourseDetailActivity(context, 1, newTaskFlag);
				break;
			case "query_offline_subject":
				MainActivity.startMainActivity(context, true);
				break;
			case "to_notice_item":
				if (!TextUtils.isEmpty(id)) {
					if ("0".equals(id)) {
					}
				}
				break;
			// 运动报告
			case "to_sport_report":
				MyReportActivity.startMyReportActivity(context, newTaskFlag);
				break;
			case "to_order_subject_code":
				BuyCourseCodeActivity.startBuyCourseCodeActivity(context, newTaskFlag);//线下购课卡页面
				break;
			// 饮食计划
			case "to_food":
				DietPlansActivity.startDietPlansActivity(context, newTaskFlag);
				break;
			// 不重要的消息
			case "remind_msg":
				AnnounceActivity.startAnnounceActivity(context, 1, newTaskFlag);
				break;
			// 购物页面到商品详情
			case "to_gift_item":
				// The id must be non-empty and not "0" to open the goods detail; otherwise nothing
				// happens.
				if (!TextUtils.isEmpty(id) && !"0".equals(id)) {
					GoodsDetailActivity.startGoodsDetailActivity(context, String.valueOf(id), 0, newTaskFlag);
				}
				break;
			// 商城-去商城订单列表
			case "to_order_goods":
				KKWebViewActivity.startWebViewActivity(context, url, "kk_eat_lost", newTaskFlag);
				break;
			// 体验课到上传体重的游戏
			case "to_weight_loss":
				// From here on the cases ignore newTaskFlag, and those that cast context to
				// Activity need an Activity, since any other Context throws ClassCastException.
				WeightLoseGameActivity.startActivity(context);
				break;
			//我的私教详情页面
			case "to_reserve_personal":
				BookPrivateCourseActivity.startActivity((Activity) context);
				break;
			//所有场馆
			case "all_shop":
				ShowAllGymActivity.startActivity((Activity) context);
				break;
			//跳转到节目动态
			case "to_example":
				Intent intent = new Intent((Activity) context, HotTopicActivity.class);
				intent.putExtra("article_type", 2);
				context.startActivity(intent);
				break;
			case "to_collect_fat":
				Intent lossweight = new Intent((Activity) context, LossWeightActivity.class);
				context.startActivity(lossweight);
				break;
			case "query_private_card_trade":
				Intent my_account = new Intent((Activity) context, MyAccountActivity.class);
				context.startActivity(my_account);
				break;
			case "to_invite":
				Intent to_invite = new Intent((Activity) context, KKWebViewInnerActivity.class);
				context.startActivity(to_invite);
				break;
			case "to_extract":
				WithDrawActivity.startActivity((Activity) context);
				break;


		}
	}
}
