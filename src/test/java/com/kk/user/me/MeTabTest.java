/*
 * Checks the me tab's summary and the screens its rows open. Profile values set on the server user
 * show up in the summary. Feedback is validated and then stored by the server. The orange-V row
 * leads to the account page and its buy and recharge actions, and the m-member badge opens a web
 * page. Each test signs in through meTab, sometimes after creating the user itself so it can seed
 * profile properties first.
 */
package com.kk.user.me;

import android.app.Activity;
import android.widget.TextView;

import com.kk.user.R;
import com.kk.user.presentation.me.view.FeedbackActivity;

import org.junit.Test;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The me tab's summary and the rows it opens. */
public class MeTabTest extends MeAppTest {

    @Test
    public void summaryShowsTheProfileFromTheServer() {
        // Creating the user before meTab is what puts the added points and user_code into the
        // profile the tab fetches.
        me = user(PHONE, PWD);
        me.profile.addProperty("points", 320);
        me.profile.addProperty("user_code", "KK1000");
        Activity main = meTab();
        List<String> seen = seen(main);
        assertTrue(seen.toString(), seen.contains("小明"));
        assertTrue(seen.toString(), seen.contains("ID：KK1000"));
        assertTrue(seen.toString(), seen.contains("我的K币：320"));
        assertTrue(server.log().contains("GET uprofile"));
    }

    @Test
    public void feedbackIsCheckedAndKeptByTheServer() {
        Activity main = meTab();
        click(main, R.id.item_feedback);
        Activity fb = next();
        assertEquals(FeedbackActivity.class, fb.getClass());
        // Three characters are refused with suggest_ten_limit before the phone is looked at.
        type(fb, R.id.et_content, "太短了");
        click(fb, R.id.tv_submit);
        assertToast(fb.getString(R.string.suggest_ten_limit));
        type(fb, R.id.et_content, "希望增加晚上九点以后的团课时段");
        // A seven-digit phone is refused next, so each field's check is reached in turn.
        type(fb, R.id.et_phone, "1380013");
        click(fb, R.id.tv_submit);
        assertToast(fb.getString(R.string.login_num_error));
        type(fb, R.id.et_phone, PHONE);
        click(fb, R.id.tv_submit);
        assertToast(fb.getString(R.string.feedback_thanks));
        assertTrue(fb.isFinishing());
        // The server keeps each feedback as an array holding the content and then the phone.
        assertEquals("希望增加晚上九点以后的团课时段", api().feedback.get(0)[0]);
        assertEquals(PHONE, api().feedback.get(0)[1]);
    }

    @Test
    public void orangeVAccountShowsTheBalanceAndOffersRecharge() {
        me = user(PHONE, PWD);
        me.profile.addProperty("validCoin", "1200");
        Activity main = meTab();
        assertTrue(seen(main).contains("橙V余额：1200"));
        click(main, R.id.tv_orange_v);
        Activity account = next();
        // Lets 1.2 seconds pass so the account page's privateinfo request has gone out before the
        // log is checked.
        pass(Duration.ofMillis(1200));
        assertTrue(server.log().contains("GET privateinfo"));
        assertEquals("橙V余额：1200", ((TextView) account.findViewById(R.id.tvAmount)).getText().toString());
        assertTrue(account.findViewById(R.id.appointCourse).isShown());
        click(account, R.id.tvBuyRightNow);
        assertTrue(String.valueOf(nextStarted()), nextStarted().endsWith("CourseDetailActivity"));
        // getNextStartedActivity removes each started intent, so this loop empties the queue and
        // the check below sees only what the recharge row starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the course detail screen is the store part's
        }
        assertTrue(seen(account).contains("橙V卡充值25000"));
        click(account, R.id.layoutVipCharge);
        assertTrue(String.valueOf(nextStarted()), nextStarted().endsWith("PaymentActivity"));
    }

    @Test
    public void mMemberBadgeOpensTheMemberPage() {
        me = user(PHONE, PWD);
        me.profile.addProperty("m_member", "3");
        Activity main = meTab();
        android.widget.ImageView badge = main.findViewById(R.id.iv_m_member);
        assertTrue(badge.getDrawable() != null);
        click(main, R.id.iv_m_member);
        android.content.Intent page = shadowOf(app).getNextStartedActivity();
        assertTrue(page.getComponent().getClassName().endsWith("KKWebViewActivity"));
        // the member page lies on a fixed outside host that no stand-in serves
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").endsWith("/member/vip.html"));
    }
}
