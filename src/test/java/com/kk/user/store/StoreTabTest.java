/*
 * Walks the store tab while signed in: its titles and course tile, the food wares with their
 * first-time tip, and the points mall with exchange, balance and records. It also opens the store
 * directly on the exchange page. The mall-records paging test replaces the server's handler so one
 * later page fails, then checks that the list offers a retry and loads the rest on tap. Balances
 * are set in the server profile and read back from it after an exchange.
 */
package com.kk.user.store;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.kk.server.KKServer;
import com.kk.user.R;
import com.kk.user.presentation.store.view.CourseBuyDetailActivity;
import com.kk.user.presentation.store.view.ExchangeGoodsDetailActivity;
import com.kk.user.presentation.store.view.ExchangeGoodsRecordActivity;
import com.kk.user.presentation.store.view.KKStoreActivity;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.common.web.view.TaoBaoTipActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The store tab: its four pages, course packages, wares and the points mall with its records. */
public class StoreTabTest extends StoreAppTest {

    @Test
    public void browseThePointsStoreAndSeeCoursePackages() {
        Activity main = signedIn("13800138100", 0);
        openStoreTab(main);
        String seen = all(main);
        // Every one of these texts must appear in the tab as it first shows.
        for (String title : new String[]{"积分商城", "课程", "饮食", "运动", "积分兑换", "21天燃脂营", "K币充值"}) {
            assertTrue(title + " in " + seen, seen.contains(title));
        }
        tap(main, "21天燃脂营");
        assertEquals(CourseBuyDetailActivity.class.getName(), nextStarted());
    }

    @Test
    public void browseFoodWaresFirstTapGoesThroughTheTip() {
        Activity main = signedIn("13800138101", 0);
        openStoreTab(main);
        storePage(main, "饮食");
        assertTrue(all(main).contains("低脂鸡胸肉"));
        tap(main, "低脂鸡胸肉");
        // The first tap on a ware goes to the tip page; after next() takes it, a second tap on the
        // same ware must open the web page.
        assertEquals(TaoBaoTipActivity.class.getName(), nextStarted());
        next();
        tap(main, "低脂鸡胸肉");
        assertEquals(KKWebViewActivity.class.getName(), nextStarted());
    }

    @Test
    public void exchangeMallItemForPointsAndSeeTheRecord() {
        Activity main = signedIn("13800138102", 120);
        openStoreTab(main);
        storePage(main, "积分兑换");
        // The exchange page shows the user's 120-point balance.
        assertTrue(all(main), all(main).contains("120"));
        tap(main, "运动水壶");
        Activity detail = next();
        assertEquals(ExchangeGoodsDetailActivity.class, detail.getClass());
        assertTrue(all(detail).contains("500ml 大容量运动水壶"));
        click(detail, R.id.tv_go_watch);
        tap(lastDialog(), "确认");
        assertTrue(all(lastDialog()).contains("恭喜您兑换成功"));
        KKServer.User u = server.users.get("13800138102");
        // The bottle costs 100, so 120 leaves 20 on the server.
        assertEquals(20, u.profile.get("points").getAsInt());

        click(detail, R.id.tv_go_watch);
        tap(lastDialog(), "确认");
        // 20 is less than 100, so the second confirm ends in the dialog saying K coins are short.
        assertTrue(all(lastDialog()).contains("抱歉您的K币不足"));

        tap(main, "兑换记录");
        Activity records = next();
        assertEquals(ExchangeGoodsRecordActivity.class, records.getClass());
        assertTrue(all(records).contains("运动水壶"));
    }

    @Test
    public void theStoreOpenedFromMyCoinsStartsOnTheExchangeTab() {
        signedIn("13800138104", 70);
        // intent_tag 3 opens the pager on index 3, its fourth page, where the 70-point balance
        // shows.
        Activity store = start(KKStoreActivity.class, new Intent(app, KKStoreActivity.class).putExtra("intent_tag", 3));
        assertEquals(3, ((ViewPager) store.findViewById(R.id.vp)).getCurrentItem());
        assertTrue(all(store), all(store).contains("积分商城") && all(store).contains("70"));
        click(store, R.id.iv_back);
        assertTrue(store.isFinishing());
    }

    @Test
    public void aFailedLaterPageOfMallRecordsCanBeAskedAgain() {
        signedIn("13800138105", 0);
        // A one-element array so the handler lambda can change it: only the first later-page
        // request fails.
        boolean[] down = {true};
        server.on("GetPointMallRecordList", r -> {
            // Any pageOffset above 0 marks a page after the first.
            boolean later = r.intParam("pageOffset", 0) > 0;
            if (later && down[0]) {
                down[0] = false;
                return KKServer.Reply.status(500, "down");
            }
            java.util.List<java.util.Map<String, Object>> rows = new java.util.ArrayList<>();
            // The first page returns 10 rows named 运动水壶0 to 运动水壶9, and each later page returns 3
            // rows named 跳绳0 to 跳绳2.
            for (int i = 0; i < (later ? 3 : 10); i++) {
                java.util.Map<String, Object> row = new java.util.HashMap<>();
                row.put("name", (later ? "跳绳" : "运动水壶") + i);
                row.put("rule", "");
                row.put("points", 10);
                row.put("remainPoints", 0);
                row.put("createTime", 1765000000000L);
                rows.add(row);
            }
            java.util.Map<String, Object> answer = new java.util.HashMap<>();
            answer.put("code", 200);
            answer.put("message", "");
            // Rows sit under data, then dataContent, then mallRecordList.
            answer.put("data", java.util.Collections.singletonMap("dataContent", java.util.Collections.singletonMap("mallRecordList", rows)));
            return answer;
        });
        Activity records = start(ExchangeGoodsRecordActivity.class);
        androidx.recyclerview.widget.RecyclerView list = records.findViewById(R.id.rv_kb_exchange_record);
        // Scrolling to position 10, just past the first 10 rows, brings on the request for the
        // second page, which fails once.
        list.scrollToPosition(10);
        layout(records.getWindow().getDecorView());
        settle();
        // Layout, settle, then layout again, so the failed reply reaches the list and its retry
        // row is drawn before the tap.
        layout(records.getWindow().getDecorView());
        tapText(list, "加载失败，点击重试");
        list.scrollToPosition(12);
        layout(records.getWindow().getDecorView());
        // The retry loads 3 more rows, 13 in all, and position 12 is the last of them, 跳绳2.
        assertTrue(all(records), all(records).contains("跳绳2"));
    }

    @Test
    public void mallRecordsEmptyShowsTheHint() {
        signedIn("13800138103", 0);
        Activity records = start(ExchangeGoodsRecordActivity.class);
        // This user has no records, so the list shows its empty hint.
        assertTrue(all(records).contains("暂无兑换记录哦！"));
    }
}
