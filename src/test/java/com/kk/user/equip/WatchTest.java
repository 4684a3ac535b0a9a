package com.kk.user.equip;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.kk.server.EquipApi;
import com.kk.server.KKServer;
import com.kk.sport.services.BleServiceManager;
import com.kk.user.R;
import com.kk.user.presentation.equip.view.EquipSettingActivity;
import com.kk.user.presentation.equip.view.EquipTipActivity;
import com.kk.user.presentation.equip.view.EquipUpdateActivity;
import com.kk.user.presentation.equip.view.MyEquipActivity;
import com.kk.user.presentation.equip.view.RecommendGameActivity;
import com.kk.user.presentation.equip.view.SearchEquipsActivity;
import com.kk.user.presentation.equip.view.StepRecordActivity;
import com.kk.tool.util.EquipPathUtil;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothAdapter;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The legacy watch: its link service and its screens, which nothing from the start opens (their
 * intents open them). No watch stands in: each screen runs as far as it goes without one.
 */
public class WatchTest extends EquipTest {

    private static final String MAC = "C4:7F:51:0A:77:01";

    /** A fresh process starts the watch link anew: no manager, no bound service. */
    @Before
    public void freshWatchLink() throws Exception {
        for (String name : new String[]{"instance", "service"}) {
            Field f = BleServiceManager.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void watchHomeShowsTheServersHeartRateAndOpensTheStepRecords() {
        KKServer.User u = user("13800138120", "secret1");
        u.profile.addProperty("armlet_mac", MAC);
        Map<String, String> heart = new HashMap<>();
        heart.put("uid", "13800138120");
        heart.put("heart_rate", "74");
        heart.put("date", "2023-11-14 08:00");
        server.module(EquipApi.class).hearts.add(heart);
        // the watch is away: a connect to it gets no answer (Robolectric's BluetoothGatt.connect()
        // would report any address connected at once)
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC)).setGattConnectionInterceptor(g -> shadowOf(g).setGattCallback(null));
        login("13800138120", "secret1");
        Activity home = start(MyEquipActivity.class);
        // the first visit shows the tips on top; their close button closes them
        Activity tip = next();
        assertEquals(EquipTipActivity.class, tip.getClass());
        click(tip, R.id.iv_close);
        assertTrue(tip.isFinishing());

        assertTrue(server.log().contains("GET watchindex"));
        assertEquals("74", text(home, R.id.tvHeartRate));
        assertEquals(home.getString(R.string.equip_ble_connecting), text(home, R.id.tvConnectState));
        click(home, R.id.rlheart);
        assertEquals("74", text(home, R.id.tvTopCenterContent));
        assertEquals("2023-11-14 08:00", text(home, R.id.tvTopCenterUnit));
        click(home, R.id.rlDistance); // today's distance comes from the watch, which hasn't answered
        assertEquals("--", text(home, R.id.tvTopCenterContent));
        assertEquals("KM", text(home, R.id.tvTopCenterUnit));

        click(home, R.id.ivTopArrow);
        assertEquals(View.VISIBLE, home.findViewById(R.id.rlLongBottom).getVisibility());
        click(home, R.id.tvBottomHeartRecord);
        assertEquals("请连接设备后再测试查看心率", toast());
        click(home, R.id.tvBottomStepRecord);
        assertEquals(StepRecordActivity.class.getName(), nextStarted());
    }

    @Test
    public void theMeTabStartsTheWatchLinkService() {
        user("13800138121", "secret1");
        Activity main = login("13800138121", "secret1");
        NotificationManager notes = app.getSystemService(NotificationManager.class);
        assertNull(notes.getNotificationChannel("KK_SERVICE_ID"));
        TabHost tabs = main.findViewById(R.id.tabhost);
        assertTrue(tabs.getTabWidget().getChildTabViewAt(3).performClick());
        settle();
        // KKBleService runs in the foreground and starts its helper GrayInnerService
        assertNotNull(notes.getNotificationChannel("KK_SERVICE_ID"));
        assertNotNull(notes.getNotificationChannel("KK_SERVICE_ID2"));
    }

    @Test
    public void bindAWatchSearchesAndListsNoneWithoutAWatchOnAir() {
        user("13800138122", "secret1");
        login("13800138122", "secret1");
        ActivityController<SearchEquipsActivity> page = Robolectric.buildActivity(SearchEquipsActivity.class).setup();
        settle();
        Activity search = page.get();
        assertEquals(search.getString(R.string.progress_scanning), text(search, R.id.tv_text_status));
        assertEquals(View.VISIBLE, search.findViewById(R.id.progress_Scan).getVisibility());
        ShadowBluetoothAdapter adapter = shadowOf(BluetoothAdapter.getDefaultAdapter());
        assertEquals(1, adapter.getLeScanCallbacks().size());
        pass(Duration.ofSeconds(10));
        RecyclerView list = viewOf(search.findViewById(R.id.pull_Devices), RecyclerView.class);
        assertEquals(0, list.getAdapter().getItemCount());
        // leaving the page stops the search and says how to search again
        page.pause().stop();
        assertEquals(search.getString(R.string.pull_refresh_scan), text(search, R.id.tv_text_status));
        assertEquals(View.INVISIBLE, search.findViewById(R.id.progress_Scan).getVisibility());
        assertTrue(adapter.getLeScanCallbacks().isEmpty());
    }

    @Test
    public void watchSettingsUnbindAsksThenOffersAForcedUnbindWithTheWatchAway() {
        KKServer.User u = user("13800138123", "secret1");
        u.profile.addProperty("armlet_mac", MAC);
        login("13800138123", "secret1");
        Activity settings = start(EquipSettingActivity.class,
                new Intent(app, EquipSettingActivity.class).putExtra("device_type", 1).putExtra("dfu_version", "1.02"));
        assertTrue(texts(settings.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("Nordic版本号:1.02", "Mac地址:" + MAC)));
        click(settings, R.id.tv_unbind_device);
        Dialog confirm = dialogs().get(dialogs().size() - 1);
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("您确定要解除与此设备的绑定吗？"));
        tapText(confirm.getWindow().getDecorView(), "解除绑定");
        Dialog force = dialogs().get(dialogs().size() - 1);
        assertTrue(texts(force.getWindow().getDecorView()).contains("设备未连接，是否强制解除绑定！"));
        tapText(force.getWindow().getDecorView(), "强制解绑");
        assertFalse(settings.isFinishing());
        assertFalse(server.log().contains("devicebinding"));
    }

    @Test
    public void watchUpdateWithAPackageEndsAsTheWatchIsNotConnected() throws Exception {
        user("13800138124", "secret1");
        login("13800138124", "secret1");
        File nordic = new File(EquipPathUtil.getKKEquipPath(), "nordic.bin");
        java.nio.file.Files.write(nordic.toPath(), new byte[]{1, 2, 3});
        Activity update = start(EquipUpdateActivity.class);
        pass(Duration.ofSeconds(1));
        assertEquals("腕表还未连接...", toast());
        assertTrue(update.isFinishing());
        assertTrue(nordic.exists());
    }

    @Test
    public void recommendGameSkipAndBackSaySo() {
        Activity game = start(RecommendGameActivity.class);
        View bar = game.getWindow().getDecorView();
        assertTrue(viewWithText(bar, "跳过").performClick());
        assertEquals("跳过", toast());
        assertTrue(viewWithText(bar, "返回").performClick());
        assertEquals("完成", toast());
    }
}
