/*
 * Drives the invite flow from the me tab to a bank withdrawal. A user with user_code KK1000 opens
 * the invite page and sees the code, a bitmap QR image and the commission rule. The user then goes
 * through the rewards records to the withdrawal form and submits it to a bank card. invitePage
 * sets up that user before any screen opens, and both tests start from it. The second test
 * advances the main looper until the QR refresh panel shows, then counts qrencode requests in the
 * server log.
 */
package com.kk.user.me;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.kk.user.R;
import com.kk.user.event.EventBus;
import com.kk.user.presentation.me.view.BalanceExtractActivity;
import com.kk.user.presentation.me.view.BankListActivity;
import com.kk.user.presentation.me.view.InviteCodeActivity;
import com.kk.user.presentation.me.view.RewardsRecordActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Invite code and QR, commission records and withdrawal to a bank card. */
public class InviteWithdrawTest extends MeAppTest {

    /** Signs in a user with an invite code and opens 邀请 on the me tab. */
    private Activity invitePage() {
        // Setting me here, before meTab runs, makes meTab skip creating its own user, so the added
        // user_code reaches the profile the tab shows.
        me = user(PHONE, PWD);
        me.profile.addProperty("user_code", "KK1000");
        click(meTab(), R.id.tv_invite);
        return next();
    }

    @Test
    public void inviteCodeShowsQrAndCommissionWithdrawsToABankCard() {
        Activity invite = invitePage();
        assertEquals(InviteCodeActivity.class, invite.getClass());
        assertTrue(seen(invite).toString(), seen(invite).contains("KK1000"));
        // The QR image arrives in iv_gift as a BitmapDrawable.
        assertTrue(((ImageView) invite.findViewById(R.id.iv_gift)).getDrawable() instanceof BitmapDrawable);
        assertTrue(seen(invite).contains("好友通过你的邀请码首次购课，你可获得实付金额10%的佣金。"));

        clickText(invite, invite.getString(R.string.available_rewards));
        Activity records = next();
        assertEquals(RewardsRecordActivity.class, records.getClass());
        // The records page shows 129.0 as available commission, the same amount the server records
        // for the withdrawal at the end.
        assertTrue(seen(records).toString(), seen(records).contains("129.0") && seen(records).contains("可提现佣金（元）"));
        clickText(records, "提现");
        Activity extract = next();
        assertEquals(BalanceExtractActivity.class, extract.getClass());

        click(extract, R.id.ll_select_bank);
        Activity banks = next();
        assertEquals(BankListActivity.class, banks.getClass());
        clickText(banks, "招商银行");
        // Choosing a bank finishes the list screen and returns to the extract form.
        assertTrue(banks.isFinishing());
        type(extract, R.id.et_bank_branch, "深圳科技园支行");
        type(extract, R.id.et_card_id, "6225880012345678");
        type(extract, R.id.et_card_name, "王小明");
        // A seven-digit phone is refused with enter_bank_phone_tip_2, and the full eleven-digit
        // PHONE then passes.
        type(extract, R.id.et_phone, "1380013");
        click(extract, R.id.tv_submit);
        assertToast(extract.getString(R.string.enter_bank_phone_tip_2));
        type(extract, R.id.et_phone, PHONE);
        click(extract, R.id.tv_submit);
        assertToast("申请已提交，预计3个工作日内到账");
        assertTrue(extract.findViewById(R.id.rl_apply_success_panal).isShown());
        assertEquals("招商银行", api().data(me).withdrawals.get(0).get("bank"));
        assertEquals("129.0", api().data(me).withdrawals.get(0).get("money"));
    }

    @Test
    public void theQrCodeOffersARefreshAfterThreeMinutesAndATapFetchesItAgain() {
        Activity invite = invitePage();
        settle();
        android.view.View refresh = invite.findViewById(R.id.refresh_view_rl);
        assertFalse(refresh.isShown());
        // the code is fetched again after three retries of a minute each
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(181));
        assertTrue(refresh.isShown());
        // Counting before the tap lets the assertion below prove the refresh made exactly one new
        // qrencode request.
        long before = server.log().stream().filter(l -> l.startsWith("GET qrencode")).count();
        tapText(invite.getWindow().getDecorView(), invite.getString(R.string.me_lbl_refresh));
        assertEquals(before + 1, server.log().stream().filter(l -> l.startsWith("GET qrencode")).count());
        assertFalse(refresh.isShown());
    }
}
