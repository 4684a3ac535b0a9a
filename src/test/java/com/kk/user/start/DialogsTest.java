/*
 * Drives three shared dialogs, each reached a different way. The booking reminder is started
 * directly as an activity with extras. The target-weight prompt appears when the weight screen
 * opens for a user without a target. The membership-right dialog opens from a tap on the account
 * screen. Each test reads the visible texts from the dialog's decor view, taps one control, and
 * checks the result code, the screen's finishing state, the server log or the dialog's visibility.
 */
package com.kk.user.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.kk.server.KKServer;
import com.kk.user.AppTest;
import com.kk.user.R;
import com.kk.user.presentation.me.view.MyAccountActivity;
import com.kk.user.presentation.personal.view.WeightInfoActivity;
import com.kk.user.widget.RemindDialog;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shared dialogs that other parts open. */
public class DialogsTest extends AppTest {

    @Test
    public void bookingReminderDialogConfirmsPayment() {
        // The gym and date extras are expected back verbatim among the dialog's texts, and
        // need_pay true is paired with the 马上支付 label in the assertion below.
        Intent intent = new Intent(app, RemindDialog.class).putExtra("type", "book_remind")
                .putExtra("book_gym", "国贸店").putExtra("book_date", "12月20日 19:00").putExtra("need_pay", true);
        RemindDialog dialog = start(RemindDialog.class, intent);
        List<String> seen = texts(dialog.getWindow().getDecorView());
        assertTrue(seen.toString(), seen.contains("国贸店") && seen.contains("12月20日 19:00") && seen.contains("马上支付"));
        click(dialog, R.id.dialog_confirm_tv);
        // Confirming must set RESULT_OK with an int extra result of 1; the default 0 given to
        // getIntExtra makes a missing extra fail.
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        assertEquals(1, shadowOf(dialog).getResultIntent().getIntExtra("result", 0));
    }

    @Test
    public void confirmDialogAsksForATargetWeightAndCancelLeaves() {
        KKServer.User u = user("13800138070", "secret1");
        // A starting weight with no target weight, so opening the weight screen is expected to
        // raise the prompt at once.
        u.profile.addProperty("phase_init_weight", 70.0);
        login("13800138070", "secret1");
        WeightInfoActivity info = start(WeightInfoActivity.class);
        Dialog ask = lastDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("尚未设置目标体重,给自己定个目标吧"));
        tap(ask.findViewById(R.id.two_button_dialog_cancel));
        assertTrue(info.isFinishing());
        // Cancelling must close the screen without the weight-info request ever reaching the
        // server.
        assertFalse(server.log().contains("GET userweightinfo"));
    }

    @Test
    public void orangeTitleDialogTellsAMembershipRightAndItsForkCloses() {
        user("13800138071", "secret1");
        login("13800138071", "secret1");
        Activity account = start(MyAccountActivity.class);
        click(account, R.id.tvInnerCurriculum);
        Dialog right = lastDialog();
        List<String> seen = texts(right.getWindow().getDecorView());
        assertTrue(seen.toString(), seen.contains("跨课程约课") && seen.contains("权益说明"));
        // The second subtitle line is expected to stay hidden for this right.
        assertEquals(View.GONE, right.findViewById(R.id.tv_subtitle_two).getVisibility());
        tap(right.findViewById(R.id.iv_cancle));
        assertFalse(right.isShowing());
    }
}
