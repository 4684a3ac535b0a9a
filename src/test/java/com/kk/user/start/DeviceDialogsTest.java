/*
 * Robolectric tests of the dialogs around the run page and the device search: device status, the
 * no-device prompt, and the pairing choices. They pair a KneePad built for MAC, which onAir()
 * brings within reach, with a server profile that holds the bound address. They poll with until()
 * while the app scans and connects.
 */
package com.kk.user.start;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.kk.device.KneePad;
import com.kk.server.KKServer;
import com.kk.tool.util.SpUtil;
import com.kk.user.R;
import com.kk.user.equip.EquipTest;
import com.kk.user.presentation.equip.view.CountDownActivity;
import com.kk.user.presentation.equip.view.EquipHomeActivity;
import com.kk.user.widget.ConnectFailDialog;
import com.kk.user.widget.DeviceStatusDialog;
import com.kk.user.widget.ReSelectDialog;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The device dialogs that the run page and the device search open (the firmware dialog is part equip's test). */
public class DeviceDialogsTest extends EquipTest {

    /**
     * The one pad address used by all three tests.
     */
    private static final String MAC = "C4:7F:51:0A:11:44";

    /**
     * Signs in, taps the run icon on the main screen, and returns the run page.
     */
    private Activity runPage(String phone) {
        Activity main = login(phone, "secret1");
        click(main, R.id.iv_run);
        return next();
    }

    @Test
    public void deviceStatusDialogMarksTheSwitchedOffPadAndRetryStartsTheRun() {
        KKServer.User u = user("13800138300", "secret1");
        // With only a left pad bound in the profile, the dialog shows the ankle row alone.
        u.profile.addProperty("kneecapleft_mac", MAC);
        KneePad pad = new KneePad(MAC); // switched off
        Activity page = runPage("13800138300");
        click(page, R.id.btn_start);
        Dialog status = lastDialog();
        assertTrue(status instanceof DeviceStatusDialog);
        assertEquals(View.GONE, status.findViewById(R.id.wrist_layout).getVisibility());
        assertEquals(View.VISIBLE, status.findViewById(R.id.ankle_layout).getVisibility());
        assertEquals(View.GONE, status.findViewById(R.id.waist_layout).getVisibility());
        TextView left = status.findViewById(R.id.ankle_status_text);
        // Waits until the connection attempt ends and the row reads as not connected.
        until(() -> "未连接".equals(left.getText().toString()));
        assertEquals(java.util.Arrays.asList("智能膝带（左）", "未连接"), texts(status.findViewById(R.id.ankle_layout)));
        assertEquals(View.VISIBLE, status.findViewById(R.id.status_layout).getVisibility());
        // The run does not start while the pad cannot be reached.
        assertNull(nextStarted());

        // Once the pad is reachable, retry connects it, starts the countdown and closes the
        // dialog.
        pad.onAir();
        tapText(status.getWindow().getDecorView(), "重试");
        until(() -> CountDownActivity.class.getName().equals(nextStarted()));
        assertEquals("已连接", left.getText().toString());
        assertFalse(status.isShowing());
    }

    @Test
    public void anIndoorRunWithoutADeviceOffersToBindOne() {
        user("13800138301", "secret1");
        Activity page = runPage("13800138301");
        tapText(page.getWindow().getDecorView(), "室内跑");
        click(page, R.id.btn_start);
        // The no-device prompt is a DialogFragment found by its tag, check_has_device.
        DialogFragment ask = (DialogFragment) ((FragmentActivity) page).getSupportFragmentManager().findFragmentByTag("check_has_device");
        assertTrue(texts(ask.getView()).contains("未绑定智能设备，请先绑定智能设备"));
        assertNull(nextStarted());
        // Confirming sends the user to the device home to bind a device.
        tap(ask.getView().findViewById(R.id.fragment_dialog_confirm));
        settle();
        assertEquals(EquipHomeActivity.class.getName(), nextStarted());
    }

    @Test
    public void reSelectStopsTheBindRequestAndAfterBindingContinueAddsAnother() {
        user("13800138302", "secret1");
        KneePad pad = new KneePad(MAC).onAir();
        SpUtil.put("add_person_info", true);
        Activity home = equipHome("13800138302");
        Activity search = pickLeftPad(home, MAC);
        // Picking the pad opens the pairing dialog, which offers to choose again.
        until(() -> lastDialog() instanceof ReSelectDialog && lastDialog().isShowing());
        Dialog pairing = lastDialog();
        assertTrue(texts(pairing.getWindow().getDecorView()).contains("重新选择"));
        tap(pairing.findViewById(R.id.re_select));
        assertFalse(pairing.isShowing());
        // Five seconds after cancelling, the pad has still not received 0x11.
        pass(Duration.ofSeconds(5));
        assertFalse(pad.got(0x11));

        // Picking the same pad again binds it, and the server profile then holds its address.
        tapText(search.getWindow().getDecorView(), "MAC: " + MAC);
        until(() -> lastDialog() instanceof ConnectFailDialog);
        assertEquals(MAC, server.users.get("13800138302").profile.get("kneecapleft_mac").getAsString());
        Dialog bound = lastDialog();
        assertTrue(texts(bound.getWindow().getDecorView()).contains("继续"));
        // Continue reopens the device home and finishes the search screen.
        tap(bound.findViewById(R.id.continue_button));
        assertEquals(EquipHomeActivity.class.getName(), nextStarted());
        assertTrue(search.isFinishing());
    }
}
