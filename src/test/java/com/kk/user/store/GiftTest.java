/*
 * Drives gift exchange end to end against the test server: a gift detail reached from the store
 * banner or by id, its order page, the address form with the region picker, and the exchange
 * history. Each test seeds a user's points in the server-side profile, then checks the toasts the
 * app shows and the balance the server keeps. Across the tests the 300-point gift price shows up
 * as 500 going to 200 and 300 going to 0.
 */
package com.kk.user.store;

import android.app.Activity;
import android.content.Intent;

import com.kk.server.KKServer;
import com.kk.user.R;
import com.kk.user.presentation.store.view.GiftExchangeRecordActivity;
import com.kk.user.presentation.store.view.GiftOrderDetailActivity;
import com.kk.user.presentation.store.view.GoodsDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Gifts: the detail a banner opens, ordering it to my address, and the exchange history. */
public class GiftTest extends StoreAppTest {

    /**
     * Builds a user whose profile already holds the mail name, phone, province, city and street,
     * so the order page has an address and confirm succeeds without opening the address form.
     */
    private KKServer.User giftUser(String phone, int points) {
        KKServer.User u = user(phone, "secret1");
        u.profile.addProperty("points", points);
        u.profile.addProperty("mail_name", "王小明");
        u.profile.addProperty("mail_tele", phone);
        u.profile.addProperty("mail_province", "北京");
        u.profile.addProperty("mail_city", "朝阳区");
        u.profile.addProperty("address", "建国路1号");
        return u;
    }

    @Test
    public void openGiftDetailFromTheBannerAndOrderItToMyAddress() {
        // Points are set but no mail fields are, so the first confirm below must fail for want of
        // an address.
        KKServer.User u = user("13800138200", "secret1");
        u.profile.addProperty("points", 500);
        Activity main = login("13800138200", "secret1");
        openStoreTab(main);
        tapBanner(main.findViewById(R.id.mBanner));
        Activity detail = next();
        assertEquals(GoodsDetailActivity.class, detail.getClass());
        String seen = all(detail);
        // Before buying, the detail must show the gift's name, its price of 300 points and the
        // ¥199 figure.
        assertTrue(seen, seen.contains("智能体脂秤") && seen.contains("300积分") && seen.contains("¥199"));

        click(detail, R.id.tv_buy);
        Activity order = next();
        assertEquals(GiftOrderDetailActivity.class, order.getClass());
        click(order, R.id.tv_gift_order_confirm);
        assertEquals("收货地址不能为空", toast());
        // no address kept yet: the address row of the order page opens its form
        sleep(510); // a second tap within half a second is ignored
        click(order, R.id.ll_gift_exchange_user_address);
        Activity address = next();
        type(address, R.id.et_name, "王小明");
        type(address, R.id.et_phone, "13800138200");
        click(address, R.id.ll_region);
        Activity region = next();
        tap(region, "广东省");
        tap(region, "深圳市");
        tap(region, "南山区");
        type(address, R.id.et_detail_address, "科技园1号");
        sleep(510);
        click(address, R.id.tv_save);
        assertTrue(toast(), address.isFinishing());
        // The shown address is province, city, district and street joined with no separators: the
        // three picked in the region page, then the street typed above.
        assertTrue(all(order), all(order).contains("王小明") && all(order).contains("广东省深圳市南山区科技园1号"));
        sleep(510);
        click(order, R.id.tv_gift_order_confirm);
        assertEquals("兑换成功", toast());
        assertTrue(order.isFinishing());
        // 500 points less the 300-point price leaves 200 in the server profile.
        assertEquals(200, u.profile.get("points").getAsInt());

        Activity history = start(GiftExchangeRecordActivity.class);
        assertTrue(all(history), all(history).contains("智能体脂秤"));
    }

    @Test
    public void spendingTheWholeBalanceLeavesNoPointsForASecondGift() {
        // 300 points is exactly the price of gift 1, so one exchange spends everything.
        KKServer.User u = giftUser("13800138202", 300);
        login("13800138202", "secret1");
        Activity detail = start(GoodsDetailActivity.class, new Intent(app, GoodsDetailActivity.class).putExtra("gift_id", "1"));
        click(detail, R.id.tv_buy);
        Activity order = next();
        assertEquals(GiftOrderDetailActivity.class, order.getClass());
        click(order, R.id.tv_gift_order_confirm);
        assertEquals("兑换成功", toast());
        assertEquals(0, u.profile.get("points").getAsInt());

        sleep(510); // a second tap within half a second is ignored
        click(detail, R.id.tv_buy);
        // With 0 points left, the buy button on the detail page refuses at once.
        assertEquals("积分不足", toast());
    }

    @Test
    public void giftWithTooFewPointsIsRefusedAndEmptyHistorySaysSo() {
        giftUser("13800138201", 100);
        login("13800138201", "secret1");
        Activity detail = start(GoodsDetailActivity.class, new Intent(app, GoodsDetailActivity.class).putExtra("gift_id", "1"));
        click(detail, R.id.tv_buy);
        // 100 points falls short of the 300-point price, so the buy tap is refused on the detail
        // page.
        assertEquals("积分不足", toast());

        Activity history = start(GiftExchangeRecordActivity.class);
        // This user never exchanged anything, so the history shows its no-data hint.
        assertTrue(all(history), all(history).contains("暂无数据"));
    }
}
