/*
 * Shows one store item's detail page. The static start methods pack a gift id and a sale type into
 * an Intent, and initData reads them back and asks the presenter for the item. The GiftDetailView
 * callbacks getGoodsDetailSuccess, setBanner and setDescription then fill the page. The sale type
 * decides how the time line and buy button read; type 1 compares serverTimestamp with the item's
 * start date, start time and end date through getSaleStatus. The buy click repeats the type and
 * status checks, then requires login and enough points before opening the order page.
 */
package com.kk.user.presentation.store.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.event.LoginSession;
import com.kk.user.event.UserProfileStore;
import com.kk.user.presenter.GoodsDetailPresenter;
import com.kk.user.presentation.login.view.LoginActivity;
import com.kk.user.presentation.store.model.GiftsEntity;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.RushBuyCountDownTimerView;
import com.kk.user.widget.carous.CarouselBanner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/*
*@描述 商品详情
*/


public class GoodsDetailActivity extends BaseTitleActivity implements GiftDetailView, RushBuyCountDownTimerView.CountDownListener {

@BindView(R.id.cb_banner)
CarouselBanner cbBanner;

@BindView(R.id.tv_buy)
TextView tvBuy;
@BindView(R.id.rl_parent)
RelativeLayout rlParent;
@BindView(R.id.tv_name)
TextView tvName;
@BindView(R.id.tv_price)
TextView tvPrice;
@BindView(R.id.tv_time)
TextView tvTime;
/**
 * Visible only when type is 1 and the sale has not started yet today; when it runs out it calls
 * timeIsUp on this activity.
 */
@BindView(R.id.rv_time_count)
   RushBuyCountDownTimerView rvTimeCount;

@BindView(R.id.tv_discount_price)
TextView tvDiscountPrice;

@BindView(R.id.ll_title)
RelativeLayout llTitle;
@BindView(R.id.ll_description)
LinearLayout llDescription;

/**
 * Milliseconds copied from gift.timestamp when the detail loads, and used as "now" for every
 * sale-status check. Nothing here advances it, so later checks reuse the load-time value.
 */
private long serverTimestamp;
private GoodsDetailPresenter goodsPresenter;
private String giftId;
private GiftsEntity gift;
/**
 * Read from the Intent extra "type", defaulting to 0. Value 0 shows gift.title1 with a buy-now
 * button, 1 runs the dated time-window logic, and 2 shows a date range with an exchange button.
 * Any other value leaves the time line and button as the layout has them.
 */
private int type;

/**
 * These strings are cached once in initData so refreshTimeDisplay and timeIsUp can build labels
 * without resource lookups.
 */
private String timeSuffix;
private String ongoingText;
private String endedText;
private String monthLabel;
private String dayLabel;




/**
 * Same as the four-argument form with isNeedNewTask false, which suits callers that pass an
 * Activity context.
 */
public static void startGoodsDetailActivity(Context context, String giftId, int type) {
   startGoodsDetailActivity(context, giftId, type, false);
}

/**
 * Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, which is why
 * callers can ask for it.
 */
public static void startGoodsDetailActivity(Context context, String giftId, int type, boolean isNeedNewTask) {
   Intent intent = new Intent(context, GoodsDetailActivity.class);
   intent.putExtra("gift_id", giftId);
   intent.putExtra("type", type);
   if (isNeedNewTask) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
   }
   context.startActivity(intent);
}

@Override
protected int getLayoutId() {
   return R.layout.activity_goods_detail;
}

@Override
protected void findViews() {
   super.findViews();
   cbBanner.setBannerSize();
   // This replaces the text view's paint flags with strike-through alone, so the price in this
   // view is drawn crossed out.
   tvDiscountPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 删除线
   tvBuy.setOnClickListener(clickListener);
}

@Override
protected void initData() {
   super.initData();
   timeSuffix = getString(R.string.kk_mm_yset);
   ongoingText = getString(R.string.right_now_buy);
   endedText = getString(R.string.buy_off);
   monthLabel = getString(R.string.mouth);
   dayLabel = getString(R.string.day);

   Intent intent = getIntent();
   giftId = intent.getStringExtra("gift_id");
   type = intent.getIntExtra("type", 0);
   // A gift id of "0" closes the page before any request is made. A missing extra gives null,
   // which is not caught here and is passed on to the presenter.
   if ("0".equals(giftId)) {
      finish();
      return;
   }
   goodsPresenter = (GoodsDetailPresenter) mPresenter;
   goodsPresenter.getGoodsDetail(giftId);
}

@Override
protected PageLifecycle getPresenter() {
   return new GoodsDetailPresenter(this);
}

@Override
public KKAppBar.TitleViewConfig getTitleViewConfig() {
   return buildDefaultConfig(getString(R.string.goods_detail));
}


@Override
public void showLoadingDialog(String message) {
   LoadingDialogUtils.showLoadingDialog(this, message);
}

@Override
public void onPause() {
   super.onPause();
   cbBanner.stopTurning();
}

@Override
public void onResume() {
   super.onResume();
   cbBanner.startBanner();
}

@Override
public void getGoodsDetailSuccess(GiftsEntity gift) {
   this.gift = gift;
   // The content container becomes visible only once data has arrived.
   rlParent.setVisibility(View.VISIBLE);
   serverTimestamp = gift.timestamp;
   if (null != gift.name) {
      tvName.setText(gift.name);
   }
   // Adding 0.5 and then truncating rounds half up for non-negative values. For example, 12.5
   // becomes 13 and 12.49 becomes 12. The points check in the click handler still uses the
   // unrounded gift.point.
   long discountPrice = (long)(0.5F + gift.price);//回传的折扣价
   int point = (int)(0.5F + gift.point);//回传的积分数
   // Html.fromHtml lets the points string resource carry markup around the number.
   tvPrice.setText(Html.fromHtml(getString(R.string.goods_points_num, String.valueOf(point))));
   tvDiscountPrice.setText(String.format(getString(R.string.price), String.valueOf(discountPrice)));
   switch (type) {
   case 0:
      tvTime.setText(gift.title1);
      rvTimeCount.setVisibility(View.GONE);
      tvBuy.setText(getString(R.string.buy_now));
      break;
   case 1:
      refreshTimeDisplay();
      break;
   
   case 2:
      // Dashes inside each date become dots, and the two dates are then joined by a single dash.
      String time = gift.start_date.replace("-",".")+ "-" + gift.end_date.replace("-",".");
      tvTime.setText(String.format(getString(R.string.exchange_time_format),time));
      rvTimeCount.setVisibility(View.GONE);
      tvBuy.setText(getString(R.string.exchange_immediately));
      break;
   }
}

@Override
public void setBanner(List<String> bannerDatas) {
   cbBanner.setBannerString(bannerDatas, new CarouselBanner.BannerItemClickListener() {
      @Override
      public void onItemClick(int position) {
      
      }
   });
}


@Override
public void setDescription(String description) {
   try {
      // The input must be a JSON object with a "sections" array of objects, each holding title,
      // content and an optional url. Any parse failure, or a missing array, lands in the catch
      // below. Sections added before the failure stay on screen. Each call appends to
      // llDescription and never removes earlier views.
      JSONArray contentArray = JSON.parseObject(description).getJSONArray("sections");
      if (!contentArray.isEmpty()) {
         for (int i = 0; i < contentArray.size(); i++) {
            JSONObject object = contentArray.getJSONObject(i);
            final String title = object.getString("title");
            final String content = object.getString("content");
            final String url = object.getString("url");
            TextView title_tv = new TextView(this);
            TextView content_tv = new TextView(this);
            // One params object is shared by the title and the content, so from the second section
            // on both views get the 40 px top margin.
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout
                  .LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (i > 0) {
               params.setMargins(0, 40, 0, 0);
            }
            title_tv.setLayoutParams(params);
            content_tv.setLayoutParams(params);
            title_tv.setTextColor(getResources().getColor(R.color.color_646464));
            content_tv.setTextColor(getResources().getColor(R.color.color_646464));
            // setTextSize(float) takes sp, so these sizes follow the user's font scale.
            title_tv.setTextSize(18);
            content_tv.setTextSize(14);
            title_tv.setTypeface(Typeface.DEFAULT_BOLD);
            // Each line gets 5 px of extra spacing on top of a 1.2 height multiplier.
            title_tv.setLineSpacing(5, (float) 1.2);
            content_tv.setLineSpacing(5, (float) 1.2);
            title_tv.setText(title);
            content_tv.setText(content);
            // Only sections with a non-empty url get a click handler. It opens the url through an
            // ACTION_VIEW chooser, so the user picks the browser.
            if (!TextUtils.isEmpty(url)) {
               content_tv.setOnClickListener(new KKClickListener() {
                  @Override
                  protected void onKKClick(View v) {
                     Intent web_intent = new Intent();
                     web_intent.setAction(Intent.ACTION_VIEW);
                     Uri contentUrl = Uri.parse(url);
                     web_intent.setData(contentUrl);
                     startActivity(Intent.createChooser(web_intent, getString(R.string.choose_default_browser)));
                  }
               });
            }
            llDescription.addView(title_tv);
            llDescription.addView(content_tv);
         }
      }
   } catch (Exception e) {
      e.printStackTrace();
   }
}

@Override
public void timeIsUp(RushBuyCountDownTimerView rushBuyCountDownTimerView) {
   // When the countdown ends, the countdown is hidden and the ended label is shown. The sale
   // status is not recomputed here.
   rvTimeCount.setVisibility(View.GONE);
   tvTime.setText(endedText);
}

private KKClickListener clickListener = new KKClickListener() {
   @Override
   protected void onKKClick(View v) {
      switch (v.getId()) {
      case R.id.tv_buy:
         if (type == 2) {
            // 兑换类型只提示积分不足
            if (UserProfileStore.getPointsValue() < gift.point) {
               ToastUtil.showToast(R.string.no_enough_score);
            }
            return;
         } else if (type == 1) {
            // Only status 2, meaning the current time is inside today's window, lets a type-1 item
            // go on. Any other status shows a toast and redraws the time line from the same
            // serverTimestamp.
            if (getSaleStatus() != 2) {
               /** 非活动时间不允许购买 **/
               ToastUtil.showToast(R.string.time_not_valid);
               refreshTimeDisplay();
               return;
            }
         }
         // The login check comes after the type checks, so an item outside its sale window reports
         // the time problem before asking for login.
         if (!LoginSession.getInstance().isLogin()) {
            ToastUtil.showToast(getString(R.string.please_login_first));
            LoginActivity.startLoginActivity(GoodsDetailActivity.this);
            return;
         }
         // If the detail has not loaded yet, gift is null and the click does nothing further.
         if (gift != null) {
            if (UserProfileStore.getPointsValue() < gift.point) {
               ToastUtil.showToast(R.string.no_enough_score);
            } else {
               GiftOrderDetailActivity.startGiftOrderDetailActivity(GoodsDetailActivity.this, gift);
            }
         }
         break;
      }
   }
};

/**
 * This returns 0 before the start date, 3 after the end date, 1 on an in-range day before
 * start_time, and 2 otherwise. A parse failure also returns 0. The dates parse to midnight in the
 * default time zone, so the end date's own day already counts as after it. With start_time "10:00"
 * on an in-range day, a now of 09:30 gives 1 and a now of 10:15 gives 2.
 */
private int getSaleStatus() {
   String start_date = gift.start_date;
   String start_time = gift.start_time;
   String end_date = gift.end_date;

   SimpleDateFormat shortSDF = new SimpleDateFormat("yyyy-MM-dd");
   SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

   try {
      Date startDate = shortSDF.parse(start_date);
      Date startTime = sdf.parse(start_time);
      Date endDate = shortSDF.parse(end_date);

      Date now = new Date(serverTimestamp);
      // Now is formatted to HH:mm and parsed back so that nowTime and startTime share the same
      // base day. They then compare by clock time only, and seconds are dropped.
      String dateFormat = sdf.format(now);
      Date nowTime = sdf.parse(dateFormat);

      if (now.before(startDate)) { //未到开抢时间
         return 0;
      } else if (now.after(endDate)) {// 结束时间之后
         return 3;
      } else if (nowTime.before(startTime)) {//今天未开始
         return 1;
      } else {
         return 2;
      }
   } catch (Exception e) {
      e.printStackTrace();
   }
   return 0;
}

/**
 * This redraws the time line and the countdown from getSaleStatus, and does nothing until the
 * detail has loaded. Any parse error is logged and leaves the views as they were.
 */
private void refreshTimeDisplay() {
   try {
      if (gift == null) {
         return;
      }
      SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
      String start_date = gift.start_date;
      String start_time = gift.start_time;
      // The start date and time are joined into one string so the month and day in the status-0
      // label come from a single parse.
      Date startDate = dateTimeFormat.parse(start_date + " " + start_time);

      Date now = new Date(serverTimestamp);

      switch (getSaleStatus()) {
      case 0:
         // Date.getMonth is zero-based, so month index 4 prints as 5. The label reads month, day,
         // then the raw start_time string followed by the cached suffix.
         tvTime.setText(startDate.getMonth() + 1 + monthLabel + startDate.getDate() + dayLabel + start_time + timeSuffix);
         rvTimeCount.setVisibility(View.GONE);
         break;
      case 1:
         tvTime.setText(start_time + timeSuffix);
         rvTimeCount.setVisibility(View.VISIBLE);
         // The countdown target is today's date from the device clock joined with start_time. The
         // countdown runs from serverTimestamp up to that target.
         Date today0 = new Date(System.currentTimeMillis());
         String date0 = new SimpleDateFormat("yyyy-MM-dd").format(today0);
         Date startTimeToday = dateTimeFormat.parse(date0 + " " + start_time);
         rvTimeCount.setCurrentTime(now.getTime(), startTimeToday.getTime());
         // Passing this activity as the listener is what makes timeIsUp fire when the countdown
         // reaches zero.
         rvTimeCount.start(GoodsDetailActivity.this);
         break;
      case 2:
         rvTimeCount.setVisibility(View.GONE);
         tvTime.setText(ongoingText);
         break;
      case 3:
         rvTimeCount.setVisibility(View.GONE);
         tvTime.setText(endedText);
         break;
      }
   } catch (Exception e) {
      e.printStackTrace();
   }
}
}
