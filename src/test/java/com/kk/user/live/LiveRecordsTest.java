/*
 * Covers the money and history pages reached by jumps from the main screen: attended class
 * records, bought course orders, withdrawing the balance to a bound WeChat account, and recharging
 * coins. Payments and WeChat answers are driven from the test. The fake live server is told an
 * order is paid through live().paid, and the app is told through the EventBus messages its WeChat
 * entry activities would dispatch. server.on replaces a single endpoint's answer to test an empty
 * product list and a friend listed without a class code.
 */
package com.kk.user.live;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kk.user.R;
import com.kk.user.event.EventBus;
import com.kk.user.presentation.live.activity.LiveRechargeActivity;
import com.kk.user.presentation.live.activity.WithDrawRecordActivity;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Class and order records, and withdrawing cash to WeChat. */
public class LiveRecordsTest extends LiveAppTest {

    @Test
    public void attendedClassRecordsListTheRoomsEntered() {
        signIn();
        // Before any course is bought or any room is entered, the record page shows only its empty
        // text.
        Activity empty = jump(main, "to_live_class_record", null);
        assertTrue(texts(empty.getWindow().getDecorView()).contains("没有任何上课记录"));
        live().buyCourse(me.uuid);
        // Entering the room after buying the course is what adds lc-001, 燃脂搏击, to the attended
        // records.
        jump(main, "to_live_player", "{\"class_uuid\":\"lc-001\"}");
        Activity records = jump(main, "to_live_class_record", null);
        // The list sits inside a KKPullToRefreshView, so its RecyclerView is reached through
        // getRecyclerView.
        RecyclerView list = ((KKPullToRefreshView) records.findViewById(R.id.rv_recycler_view)).getRecyclerView();
        assertTrue(rows(list).toString(), rows(list).contains("燃脂搏击"));
    }

    @Test
    public void boughtLiveCoursesAreListed() {
        signIn();
        live().buyCourse(me.uuid);
        Activity orders = jump(main, "to_live_class_order", null);
        // Buying a course on the fake server is enough for the order page to list an entry with
        // its expiry date.
        assertTrue(texts(orders.getWindow().getDecorView()).toString(), texts(orders.getWindow().getDecorView()).contains("到期时间"));
    }

    @Test
    public void withdrawCashToWeChatAndSeeTheRecord() {
        signIn();
        Activity w = jump(main, "to_extract", null);
        // The fake account has 12.50 to withdraw. With no WeChat bound, withdrawing is refused
        // with a toast asking to bind first.
        assertEquals("12.50", ((TextView) w.findViewById(R.id.tvCanWithDrawMoney)).getText().toString());
        click(w, R.id.tvWithDraw);
        assertEquals("请先绑定可提现微信", toast());
        // A little over a second of real time passes before the next click, so each of the toasts
        // the test reads comes from its own click.
        sleep(1100);
        click(w, R.id.tvBind);
        // Binding starts the WeChat authorization. The toast it shows is read from a string
        // resource given by its raw id.
        assertEquals(app.getString(2131821080), toast());
        // WeChat answers the auth request through WXEntryActivity, which hands on the code as event 1.
        EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(1, "wxcode123"));
        settle();
        sleep(1100);
        // The bound nickname 微信用户wxco carries the first four characters of the code wxcode123.
        assertEquals("微信用户wxco", ((TextView) w.findViewById(R.id.tvNickName)).getText().toString());
        click(w, R.id.tvWithDraw);
        // Withdrawing empties the balance from 12.50 to 0.00元, and the record page later lists
        // 提现12.50元.
        assertEquals("0.00元", ((TextView) w.findViewById(R.id.tvCanWithDrawMoney)).getText().toString());
        assertTrue(toast().startsWith("提现成功"));
        click(w, R.id.tvWithDrawRecord);
        Activity rec = next();
        assertEquals(WithDrawRecordActivity.class, rec.getClass());
        KKPullToRefreshView list = rec.findViewById(R.id.recyclerView);
        assertTrue(rows(list.getRecyclerView()).toString(), rows(list.getRecyclerView()).contains("提现12.50元"));
    }

    @Test
    public void rechargeCoinsOnThePageAndPayWithAlipay() {
        signIn();
        Activity account = jump(main, "to_live_account", null);
        click(account, R.id.tv_recharge);
        Activity pay = next();
        assertEquals(LiveRechargeActivity.class, pay.getClass());
        // Opening the recharge page fetches the product list from the live server.
        assertTrue(server.log().contains("POST api/live/product/GetProductList"));
        // Row index 2 picks the third product. Paying before choosing a method goes to WeChat,
        // which fails because no WeChat client is installed, so Alipay is chosen next.
        tapRow((RecyclerView) pay.findViewById(R.id.recycleView), 2);
        click(pay, R.id.tv_conform_pay);
        assertTrue(toast().startsWith("您暂未安装微信客户端"));
        click(pay, R.id.layout_alipay);
        sleep(600);
        click(pay, R.id.tv_conform_pay);
        // Alipay fails in the test too, but only after the order exists, so exactly one order id
        // is on the fake server.
        waitFor(() -> "支付失败".equals(toast()));
        assertEquals(1, live().orderIds().size());

        // paid later through WeChat: the payment service tells the server, WXPayEntryActivity the app
        live().paid(live().orderIds().get(0));
        // Event 56 makes the recharge page open LiveRechargeResultActivity, which fetches the
        // order with GetOrder and shows the new balance.
        EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(56));
        settle();
        Activity result = next();
        assertEquals(com.kk.user.presentation.live.activity.LiveRechargeResultActivity.class, result.getClass());
        List<String> seen = texts(result.getWindow().getDecorView());
        assertTrue(seen.toString(), seen.contains("充值成功") && seen.contains("当前余额：1080")); // the third product's 980
        assertTrue(server.log().contains("POST api/live/order/GetOrder"));
        // Confirming finishes the result page and goes on to the course area.
        click(result, R.id.tv_ok);
        assertTrue(result.isFinishing());
        assertEquals(com.kk.user.presentation.live.activity.LiveCourseAreaActivity.class, next().getClass());
    }

    @Test
    public void aRechargeIsListedOnceInTheAccountItReturnsTo() {
        signIn();
        Activity account = jump(main, "to_live_account", null);
        click(account, R.id.tv_recharge);
        Activity pay = next();
        click(pay, R.id.layout_alipay);
        sleep(600);
        click(pay, R.id.tv_conform_pay);
        waitFor(() -> "支付失败".equals(toast()));
        live().paid(live().orderIds().get(0));
        EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(56));
        settle();
        next(); // "充值成功": the result page has the account reload its records
        settle();
        RecyclerView list = account.findViewById(R.id.rl_account_list);
        // The account page the recharge started from, reloaded on the result page's signal, must
        // list the single recharge exactly once and not twice.
        assertEquals(1, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }

    @Test
    public void theRechargePageOpensWhenNothingIsForSale() {
        signIn();
        // Replaces the product list answer with a well-formed reply whose list is empty.
        server.on("api/live/product/GetProductList", r -> {
            java.util.Map<String, Object> data = new java.util.HashMap<>();
            data.put("list", new java.util.ArrayList<>());
            java.util.Map<String, Object> m = new java.util.HashMap<>();
            m.put("code", 200);
            m.put("message", "ok");
            m.put("data", data);
            return m;
        });
        Activity account = jump(main, "to_live_account", null);
        click(account, R.id.tv_recharge);
        Activity pay = next();
        assertEquals(0, ((RecyclerView) pay.findViewById(R.id.recycleView)).getAdapter().getItemCount());
        // The page still opens with no product rows, and its ns_parent content is on screen.
        assertTrue(pay.findViewById(R.id.ns_parent).isShown());
    }

    @Test
    public void aFriendWithNoClassCodeIsListedOnTheWithdrawPage() {
        signIn();
        // The cashout home answer has WeChat unbound, 5.00 to withdraw and one friend whose map
        // holds no class code field; that friend's row must still be listed.
        server.on("cashouthome", r -> {
            java.util.Map<String, Object> friend = new java.util.HashMap<>();
            friend.put("name", "跑步的阿花");
            friend.put("price", "5.00");
            friend.put("classType", "直播课");
            friend.put("create_time", "2026-12-01");
            java.util.Map<String, Object> m = new java.util.HashMap<>();
            m.put("exist_wx", false);
            m.put("could_cashout_price", "5.00");
            m.put("btn_title", "邀请好友赚更多");
            m.put("list", java.util.Collections.singletonList(friend));
            return m;
        });
        Activity w = jump(main, "to_extract", null);
        RecyclerView list = w.findViewById(R.id.recyclerView);
        assertTrue(rows(list).toString(), rows(list).contains("跑步的阿花"));
    }
}
