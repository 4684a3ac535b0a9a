package com.kk.user.me;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.kk.user.R;
import com.kk.user.presentation.me.view.MyInformationActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My information: nickname and the latest physical report. */
public class ProfileTest extends MeAppTest {

    @Test
    public void nicknameIsCheckedSavedAndShownOnTheMeTab() {
        Activity main = meTab();
        click(main, R.id.m_iv_avatar);
        Activity info = next();
        assertEquals(MyInformationActivity.class, info.getClass());
        click(info, R.id.item_name);
        Dialog picker = lastDialog();
        ((TextView) picker.findViewById(R.id.et_chat_input)).setText("小 明");
        assertTrue(picker.findViewById(R.id.tv_dialog_nickname_ok).performClick());
        assertToast("昵称不能有空格");
        sleep(520);
        ((TextView) picker.findViewById(R.id.et_chat_input)).setText("燃脂达人");
        assertTrue(picker.findViewById(R.id.tv_dialog_nickname_ok).performClick());
        settle();
        assertEquals("燃脂达人", me.profile.get("name").getAsString());
        assertTrue(seen(info).toString(), seen(info).contains("燃脂达人"));
    }

    @Test
    public void latestPhysicalReportOpensItsPage() {
        Activity main = meTab();
        click(main, R.id.m_iv_avatar);
        Activity info = next();
        click(info, R.id.item_report);
        assertTrue(server.log().contains("GET lastphysicalreport?type=0"));
        assertTrue(String.valueOf(nextStarted()), nextStarted().endsWith("KKWebViewActivity"));
    }
}
