package com.kk.user.start;

import android.app.Activity;
import android.content.Intent;

import com.kk.user.AppTest;
import com.kk.user.R;
import com.kk.user.widget.RemindDialog;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shared dialogs that other parts open. */
public class DialogsTest extends AppTest {

    @Test
    public void bookingReminderDialogConfirmsPayment() {
        Intent intent = new Intent(app, RemindDialog.class).putExtra("type", "book_remind")
                .putExtra("book_gym", "国贸店").putExtra("book_date", "12月20日 19:00").putExtra("need_pay", true);
        RemindDialog dialog = start(RemindDialog.class, intent);
        List<String> seen = texts(dialog.getWindow().getDecorView());
        assertTrue(seen.toString(), seen.contains("国贸店") && seen.contains("12月20日 19:00") && seen.contains("马上支付"));
        click(dialog, R.id.dialog_confirm_tv);
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        assertEquals(1, shadowOf(dialog).getResultIntent().getIntExtra("result", 0));
    }
}
