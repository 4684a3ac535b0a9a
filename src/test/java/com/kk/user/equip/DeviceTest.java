/*
 * Exercises the 我的设备 screens against the fake KKServer and a simulated KneePad: each test creates
 * a user, seeds profile fields, EquipApi owner entries or stored records, opens the device home
 * through equipHome and follows one path. Profile fields such as kneecapleft_mac decide which
 * slots show as bound. EquipApi.owners maps a slot-and-MAC key to the phone that holds that
 * device, and EquipApi.records collects uploaded sessions. Waits on Bluetooth and network work go
 * through until, which advances the main looper in 100 ms steps until a condition holds or 40
 * seconds pass.
 */
package com.kk.user.equip;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.kk.device.KneePad;
import com.kk.server.EquipApi;
import com.kk.server.KKServer;
import com.kk.tool.util.SpUtil;
import com.kk.user.R;
import com.kk.user.device.connect.DeviceConnectController;
import com.kk.user.device.connect.DeviceConnectListener;
import com.kk.user.presentation.course.online.view.device.DeviceType;
import com.kk.user.dfu.DFUpdateActivity;
import com.kk.user.presentation.equip.view.AddEquipActivity;
import com.kk.user.presentation.equip.view.EquipHomeActivity;
import com.kk.user.presentation.equip.view.MyEquipNewActivity;
import com.kk.user.presentation.equip.view.PersonDataActivity;
import com.kk.user.presentation.equip.view.SearchEquipsNewActivity;
import com.kk.user.presentation.store.view.KKStoreActivity;

import org.junit.Test;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的设备: the device home, body data, binding a knee pad, its page, sync and unbind. */
public class DeviceTest extends EquipTest {

    /**
     * One MAC shared by the left-pad tests; owner keys are built as kneecapleft/ plus this value,
     * and the search list is tapped by its MAC: label.
     */
    private static final String MAC = "C4:7F:51:0A:11:22";

    @Test
    public void seeMyDevicesShowsABoundLeftKneeAndTwoEmptySlots() {
        KKServer.User u = user("13800138100", "secret1");
        // Only the left knee's MAC is set, so one slot reads as bound and the other two show the
        // add label; both counts below rely on that.
        u.profile.addProperty("kneecapleft_mac", MAC);
        Activity home = equipHome("13800138100");
        assertEquals(EquipHomeActivity.class, home.getClass());
        List<String> seen = texts(home.getWindow().getDecorView());
        assertEquals(1, Collections.frequency(seen, "已绑定"));
        assertEquals(2, Collections.frequency(seen, "添加设备"));
        click(home, R.id.cv_left_knee);
        assertEquals(MyEquipNewActivity.class.getName(), nextStarted());
    }

    @Test
    public void myDevicesWithBluetoothOffAsksToTurnItOnAndClosesWhenRefused() {
        user("13800138113", "secret1");
        // Overrides the Bluetooth-on state that EquipTest's setup leaves, so opening the home has
        // to ask the system to turn Bluetooth on.
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        Activity home = equipHome("13800138113");
        // The request is started for a result; answering it with RESULT_CANCELED is how a refusal
        // comes back, and the home must then toast the failure and close itself.
        Intent ask = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(android.bluetooth.BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.getAction());
        shadowOf(home).receiveResult(ask, Activity.RESULT_CANCELED, null);
        assertEquals("打开蓝牙失败", toast());
        assertTrue(home.isFinishing());
    }

    @Test
    public void enterBodyDataBeforeAFirstBindKeepsItAndOpensTheSearch() {
        KKServer.User u = user("13800138101", "secret1");
        // Every body field but the pulse is seeded, so the first save is refused with the
        // resting-heart-rate prompt while the seeded birthday survives the later save.
        u.profile.addProperty("height", 175);
        u.profile.addProperty("weight", 70);
        u.profile.addProperty("target_weight", 65);
        u.profile.addProperty("birthday", "1990-05-01");
        Activity home = equipHome("13800138101");
        click(home, R.id.cv_right_knee);
        Activity form = next();
        assertEquals(PersonDataActivity.class, form.getClass());
        click(form, R.id.save_button);
        assertEquals("请选择安静心跳！", toast());

        click(form, R.id.puls);
        AlertDialog picker = (AlertDialog) lastDialog();
        // Accepting the picker without scrolling keeps its preselected value, which the assert
        // below expects to be 65.
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        settle();
        click(form, R.id.save_button);
        assertEquals(65, u.profile.get("pulse").getAsInt());
        assertEquals("1990-05-01", u.profile.get("birthday").getAsString());
        // The form finishes with a result; returnResult hands it to the home screen, and only then
        // does the search screen start.
        returnResult(home, form);
        Activity search = next();
        assertEquals(SearchEquipsNewActivity.class, search.getClass());
        assertEquals(3, search.getIntent().getIntExtra("bind_type", 0));
    }

    @Test
    public void bindAKneePadKeepsItOnTheServerAndOpensItsPage() {
        user("13800138102", "secret1");
        // The pad is put on air before equipHome, so it is already there when pickLeftPad lets the
        // search run for six seconds.
        KneePad pad = new KneePad(MAC).onAir();
        // With this flag set, tapping a slot goes straight to the search, as pickLeftPad expects;
        // the body-data test above leaves it unset and gets the form first.
        SpUtil.put("add_person_info", true);
        Activity home = equipHome("13800138102");
        pickLeftPad(home, MAC);
        // Waits until the pad has received a 0x11 message; the success dialog is read only after
        // that.
        until(() -> pad.got(0x11));
        Dialog done = lastDialog();
        assertTrue(texts(done.getWindow().getDecorView()).toString(), texts(done.getWindow().getDecorView()).contains("设备绑定成功"));
        // A successful bind writes the MAC into the profile field of the left slot and, as the
        // last assert shows, records this phone as the owner in EquipApi.
        assertEquals(MAC, server.users.get("13800138102").profile.get("kneecapleft_mac").getAsString());
        // The dialog's go_home_button leads on to the new pad's own page.
        tap(done.findViewById(R.id.go_home_button));
        settle();
        Activity page = next();
        assertEquals(MyEquipNewActivity.class, page.getClass());
        assertEquals("13800138102", server.module(EquipApi.class).owners.get("kneecapleft/" + MAC));
    }

    @Test
    public void aPadThatAnotherAccountHoldsIsNotBound() {
        user("13800138111", "secret1");
        // Another phone is seeded as the pad's owner, so the bind must be refused before any
        // connection: the pad ends unconnected with nothing received, the profile gets no MAC and
        // the owner entry stays as it was.
        server.module(EquipApi.class).owners.put("kneecapleft/" + MAC, "13800138999");
        KneePad pad = new KneePad(MAC).onAir();
        SpUtil.put("add_person_info", true);
        Activity home = equipHome("13800138111");
        pickLeftPad(home, MAC);
        assertEquals("当前设备已经被其他账户绑定!", toast());
        assertTrue(!pad.connected() && pad.received.isEmpty());
        assertTrue(!server.users.get("13800138111").profile.has("kneecapleft_mac"));
        assertEquals("13800138999", server.module(EquipApi.class).owners.get("kneecapleft/" + MAC));
    }

    /** A user whose left knee pad is bound, with the pad on air; opens its page from 我的设备. */
    private Activity boundKneePage(String phone, KneePad pad) {
        // Seeds both records of a bound pad, the profile MAC and the EquipApi owner entry, before
        // the page is opened from the left slot.
        KKServer.User u = user(phone, "secret1");
        u.profile.addProperty("kneecapleft_mac", MAC);
        server.module(EquipApi.class).owners.put("kneecapleft/" + MAC, phone);
        pad.onAir();
        Activity home = equipHome(phone);
        click(home, R.id.cv_left_knee);
        Activity page = next();
        // Returns only once the battery field reads 80%, so every caller starts from a page that
        // already shows the pad's battery.
        until(() -> "80%".equals(((TextView) page.findViewById(R.id.tvElectricValue)).getText().toString()));
        return page;
    }

    @Test
    public void viewABoundDeviceConnectsAndShowsVersionBatteryAndTheServersTitle() {
        KneePad pad = new KneePad(MAC);
        // Minor 3 shows as version 1.03, the same version the update test's dialog offers, so the
        // firmware check ends with the up-to-date toast instead of an update dialog.
        pad.minor = 3;
        Activity page = boundKneePage("13800138103", pad);
        List<String> seen = texts(page.getWindow().getDecorView());
        // The list mixes the product titles, the MAC, the version built from minor 3, the 80%
        // battery and the service number that the dial test turns into tel:4000000000.
        assertTrue(seen.toString(), seen.containsAll(java.util.Arrays.asList("星跃智能运动膝带", "KK膝带", MAC, "1.03", "80%", "同步数据", "400-000-0000")));
        assertTrue(pad.got(0x05) && pad.got(0x07));
        assertEquals("已是最新版本", toast());
    }

    @Test
    public void syncDeviceHistoryUploadsTheKneeSessionsWithTheirDetails() {
        KneePad pad = new KneePad(MAC);
        pad.minor = 3;
        // One session is stored on the pad; a sync must turn it into exactly one upload, so the
        // 620 steps and 45 detail entries checked below come from this session alone.
        pad.sessions.add(new KneePad.Session(9, 1700000000, 450, 620, 41, 830));
        Activity page = boundKneePage("13800138104", pad);
        click(page, R.id.tvSyncData);
        until(() -> "同步数据成功".equals(toast()));
        EquipApi api = server.module(EquipApi.class);
        assertEquals(1, api.records.size());
        com.google.gson.JsonObject body = api.records.get(0);
        assertEquals(1, body.get("type").getAsInt());
        assertEquals(620, body.getAsJsonObject("record").get("steps").getAsInt());
        assertEquals(45, body.getAsJsonObject("record").getAsJsonArray("details").size());

        sleep(4100); // the button takes one tap in 4 s
        click(page, R.id.tvSyncData);
        // A second sync right after must report that nothing is left to sync.
        until(() -> "暂无可同步数据".equals(toast()));
    }

    @Test
    public void aSyncThatFailsFourTimesIsKeptAndSentOnTheNextOpen() throws Exception {
        KneePad pad = new KneePad(MAC);
        pad.minor = 3;
        pad.sessions.add(new KneePad.Session(9, 1700000000, 100, 150, 12, 200));
        Activity page = boundKneePage("13800138112", pad);
        android.net.ConnectivityManager cm = app.getSystemService(android.net.ConnectivityManager.class);
        // The online NetworkInfo is saved before going offline so the same object can be restored
        // later.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null); // the phone goes offline
        click(page, R.id.tvSyncData);
        until(() -> "同步数据失败".equals(toast()));
        // After the failed sync the session's JSON is kept in this file under the app's files dir;
        // the test reads it as UTF-8 and looks for its steps value of 150.
        java.io.File kept = new java.io.File(app.getFilesDir(), "sync_lknee_data.txt");
        assertTrue(new String(java.nio.file.Files.readAllBytes(kept.toPath()), "UTF-8").contains("\"steps\":150"));
        assertTrue(server.module(EquipApi.class).records.isEmpty());

        // Connectivity comes back before the page is reopened, so the sync of the kept file on
        // open can reach the server; afterwards the file's length must be 0.
        shadowOf(cm).setActiveNetworkInfo(online);
        page.finish();
        start(page.getIntent()); // 我的设备 opens the pad's page again
        until(() -> org.robolectric.shadows.ShadowToast.showedToast("同步数据成功")); // beside the firmware check's toast
        assertEquals(150, server.module(EquipApi.class).records.get(0).getAsJsonObject("record").get("steps").getAsInt());
        assertEquals(0, kept.length());
    }

    @Test
    public void unbindADeviceFreesItOnTheServerAndEmptiesTheSlot() {
        KneePad pad = new KneePad(MAC);
        pad.minor = 3;
        Activity page = boundKneePage("13800138105", pad);
        click(page, R.id.tvUnbindDevice);
        Dialog confirm = lastDialog();
        // Confirming frees the pad on both sides: the profile MAC becomes an empty string rather
        // than being removed, and the owner entry that boundKneePage seeded is deleted, leaving
        // owners empty.
        tapText(confirm.getWindow().getDecorView(), "解除绑定");
        assertEquals("解绑成功", toast());
        assertTrue(page.isFinishing());
        assertEquals("", server.users.get("13800138105").profile.get("kneecapleft_mac").getAsString());
        assertTrue(server.module(EquipApi.class).owners.isEmpty());
    }

    @Test
    public void callDeviceServiceDialsThePagesNumberAndBuyOpensTheStore() {
        KneePad pad = new KneePad(MAC);
        pad.minor = 3;
        Activity page = boundKneePage("13800138106", pad);
        click(page, R.id.rlPhone);
        Dialog confirm = lastDialog();
        // The confirmation's button is found by the platform's own ok string; the resulting
        // ACTION_DIAL intent only fills in the dialer, with the page's 400-000-0000 stripped of
        // its dashes.
        tapText(confirm.getWindow().getDecorView(), page.getString(android.R.string.ok));
        android.content.Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
        click(page, R.id.rlShop);
        assertEquals(KKStoreActivity.class.getName(), nextStarted());
    }

    @Test
    public void bandPageHeartRateAndActivityRecordsWithTheBandOutOfRange() {
        KKServer.User u = user("13800138107", "secret1");
        // Only the armlet MAC is set and no device is put on air for it, so the connection attempt
        // has failed by the time the six seconds below have passed.
        u.profile.addProperty("armlet_mac", "C4:7F:51:0A:99:01");
        EquipApi api = server.module(EquipApi.class);
        // Two pre-synced armlet records an hour apart, each 1800 s long with 120 and 121 kcal;
        // recordUsers ties them to this phone so the records screen gets them back.
        for (int i = 0; i < 2; i++) {
            com.google.gson.JsonObject body = com.google.gson.JsonParser.parseString(
                    "{type:0,record:{startTime:" + (1700000000 + i * 3600) + ",duration:1800,cal:" + (120 + i) + ",steps:2000,distance:1500}}").getAsJsonObject();
            api.records.add(body);
            api.recordUsers.put(body, "13800138107");
        }
        Activity home = equipHome("13800138107");
        click(home, R.id.cv_arm);
        Activity page = next();
        pass(Duration.ofSeconds(6));
        assertEquals("设备连接失败", toast());
        assertEquals(android.view.View.VISIBLE, page.findViewById(R.id.layout_heart).getVisibility());
        assertTrue(texts(page.getWindow().getDecorView()).contains("星跃智能运动臂带"));

        // The heart-rate screen opens but finishes at once with the offline toast, since the band
        // never connected.
        click(page, R.id.layout_heart);
        Activity heart = next();
        assertEquals("当前设备离线状态", toast());
        assertTrue(heart.isFinishing());

        sleep(4100);
        click(page, R.id.tvEmotionRecord);
        Activity records = next();
        List<String> seen = texts(records.getWindow().getDecorView());
        // 1800 s shows as 30 minutes; the ordered run is matched against the second record's 121
        // kcal, while the first record only needs its 120 somewhere on screen.
        assertTrue(seen.toString(), seen.contains("120") && Collections.indexOfSubList(seen,
                java.util.Arrays.asList("时长", "30", "分钟", "消耗", "121", "千卡")) >= 0);
        assertTrue(server.log().contains("POST armletsportlist"));
    }

    @Test
    public void updateDeviceFirmwareDownloadsItAndHandsItToTheBootloader() throws Exception {
        KneePad pad = new KneePad(MAC);
        // Minor 2 makes the page show 1.02, older than the 1.03 on offer, so the page raises the
        // update dialog by itself.
        pad.minor = 2;
        Activity page = boundKneePage("13800138108", pad);
        assertEquals("1.02", ((TextView) page.findViewById(R.id.tvVersion)).getText().toString());
        Dialog update = lastDialog();
        assertTrue(texts(update.getWindow().getDecorView()).contains("膝带固件 1.03"));
        tap(update.findViewById(R.id.update_button));
        until(() -> pad.got(0x0F));
        until(() -> DFUpdateActivity.class.getName().equals(nextStarted()));
        // peekNextStartedActivity reads the bootloader screen's intent without taking it off the
        // queue, so next can still launch it below.
        Intent dfu = shadowOf(app).peekNextStartedActivity();
        assertEquals(pad.bootloader.mac, dfu.getStringExtra("mac"));
        // The path extra points at the downloaded zip; manifest.json is checked here, and app.bin
        // and app.dat are compared below with what the bootloader received.
        java.util.zip.ZipFile zip = new java.util.zip.ZipFile(dfu.getStringExtra("path"));
        assertTrue(zip.getEntry("manifest.json") != null);
        Activity transfer = next(); // starts DfuService, which sends the zip's image to the bootloader
        until(transfer::isFinishing);
        // The transfer must have activated the bootloader, and its firmware and init buffers must
        // match the zip's app.bin and app.dat byte for byte.
        assertTrue(pad.bootloader.activated);
        assertArrayEquals(okio.Okio.buffer(okio.Okio.source(zip.getInputStream(zip.getEntry("app.bin")))).readByteArray(), pad.bootloader.firmware.toByteArray());
        assertArrayEquals(okio.Okio.buffer(okio.Okio.source(zip.getInputStream(zip.getEntry("app.dat")))).readByteArray(), pad.bootloader.init.toByteArray());
        // Handing the transfer screen's result back to the page makes it show the success toast
        // and report the update with POST deviceupdate.
        returnResult(page, transfer);
        assertEquals("固件更新成功,正在重新连接!", toast());
        assertTrue(server.log().contains("POST deviceupdate"));
    }

    @Test
    public void closingTheFirmwareDialogWhileItDownloadsStopsTheDownload() throws Exception {
        KneePad pad = new KneePad(MAC);
        pad.minor = 2;
        Activity page = boundKneePage("13800138116", pad);
        // The server holds the firmware back until the dialog is closed; a tap here can't wait for it to answer.
        java.util.concurrent.CountDownLatch held = new java.util.concurrent.CountDownLatch(1);
        // Replaces the reply for this zip: the handler blocks on the latch for up to 20 s and then
        // answers with three bytes, so the download is still in flight when the close button is
        // pressed.
        server.open("kk_update/knee_1_03.zip", r -> {
            held.await(20, java.util.concurrent.TimeUnit.SECONDS);
            return KKServer.Reply.bytes(new byte[]{1, 2, 3}, "application/zip");
        });
        Dialog update = lastDialog();
        // The clicks go through performClick, so nothing here waits on the held reply; waitFor
        // first requires the close button to be showing and the server to be busy with the
        // request.
        seen(update.findViewById(R.id.update_button)).performClick();
        waitFor(() -> update.findViewById(R.id.close_button).isShown() && server.busy());
        seen(update.findViewById(R.id.close_button)).performClick();
        // The latch is released only after closing, so the reply comes after the dialog is gone;
        // the test then waits until no thread named kk-download remains and requires that
        // ota_file.zip was never written.
        held.countDown();
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> "kk-download".equals(t.getName())));
        assertFalse(new java.io.File(page.getFilesDir(), "kk_update/ota_file.zip").exists());
    }

    @Test
    public void addEquipmentOldEntryGoesThroughBodyDataToTheSearch() {
        KKServer.User u = user("13800138109", "secret1");
        u.profile.addProperty("height", 168);
        u.profile.addProperty("weight", 58);
        u.profile.addProperty("target_weight", 55);
        u.profile.addProperty("birthday", "1995-03-08");
        // All body fields including the pulse are seeded, so the form opens filled in and saves at
        // the first try; the weight shows as 58.0 and the pulse as 62次/分.
        u.profile.addProperty("pulse", 62);
        login("13800138109", "secret1");
        // nothing in the menus opens it (MainMenuHandler.onGoMyEquip is attached to none): by its intent
        Activity add = start(AddEquipActivity.class);
        assertTrue(texts(add.getWindow().getDecorView()).contains("添加设备"));
        click(add, R.id.addButton);
        Activity form = next();
        List<String> seen = texts(form.getWindow().getDecorView());
        assertTrue(seen.toString(), seen.containsAll(java.util.Arrays.asList("168", "58.0", "1995年03月08日", "62次/分")));
        click(form, R.id.save_button);
        returnResult(add, form);
        Activity search = next();
        assertEquals(SearchEquipsNewActivity.class, search.getClass());
        // This path opens the search with needShutPreConn set, while the home-slot path above is
        // checked for its bind_type extra instead.
        assertTrue(search.getIntent().getBooleanExtra("needShutPreConn", false));
    }

    @Test
    public void watchStepRecordsListTheDaysNewestFirstWithTheirSummary() {
        user("13800138114", "secret1");
        // the user's synced records (two on the 13th) and another user's
        String[][] synced = {{"13800138114", "12", "8200", "5900", "310"}, {"13800138114", "13", "6000", "4300", "200"},
                {"13800138114", "13", "4400", "3200", "195"}, {"13800138114", "14", "6600", "4700", "248"},
                {"13800138999", "15", "9999", "7000", "400"}};
        EquipApi equip = server.module(EquipApi.class);
        for (String[] s : synced) {
            // Each start is 08:00 local time on the given November 2023 day, taken in the system
            // zone so each record falls on its own day.
            long start = java.time.LocalDateTime.of(2023, 11, Integer.parseInt(s[1]), 8, 0).atZone(java.time.ZoneId.systemDefault()).toEpochSecond();
            com.google.gson.JsonObject body = com.google.gson.JsonParser.parseString("{type: 0, record: {startTime: " + start
                    + ", duration: 1800, sportType: 1, steps: " + s[2] + ", cal: " + s[4] + ", distance: " + s[3] + "}}").getAsJsonObject();
            equip.records.add(body);
            equip.recordUsers.put(body, s[0]);
        }
        login("13800138114", "secret1");
        // nothing in the app opens this screen: by its intent
        Activity steps = start(com.kk.user.presentation.equip.view.StepRecordActivity.class);
        seen(steps.findViewById(R.id.setting_grale_exception_all_kcal_tv)); // the summary is on screen
        List<String> seen = texts(steps.getWindow().getDecorView());
        // The two records of the 13th merge into one row: 6000+4400 = 10400 steps, 4300+3200 m =
        // 7.50 km and 200+195 = 395 kcal. Over the user's three days the total is 310+395+248 =
        // 953 kcal and the daily average is (8200+10400+6600)/3 = 8400 steps; the other phone's
        // 9999 steps count nowhere.
        assertTrue(seen.toString(), seen.containsAll(java.util.Arrays.asList("日均步数", "8400", "总消耗(千卡)", "953",
                "2023-11-14", "6600", "4.70", "248", "2023-11-13", "10400", "7.50", "395", "2023-11-12")));
        // The 14th's row must read in this order, with its 4700 m shown as 4.70 km.
        assertTrue(seen.toString(), Collections.indexOfSubList(seen,
                java.util.Arrays.asList("2023-11-14", "步数", "6600", "里程(公里)", "4.70", "消耗(千卡)", "248")) >= 0);
        // Newest first: the 14th comes before the 12th, and the 15th is absent because its record
        // belongs to the other phone.
        assertTrue(seen.indexOf("2023-11-14") < seen.indexOf("2023-11-12") && !seen.contains("2023-11-15"));
        assertTrue(server.log().contains("GET watchdatahistory?data_id=0&length=10"));
    }

    @Test
    public void reconnectDevicesForAVideoCourseConnectsThePadAndReportsTheMissingOne() {
        KKServer.User u = user("13800138110", "secret1");
        u.profile.addProperty("kneecapleft_mac", MAC);
        u.profile.addProperty("kneecapright_mac", "C4:7F:51:0A:11:99"); // out of range
        KneePad pad = new KneePad(MAC).onAir();
        login("13800138110", "secret1");
        List<String> events = new java.util.ArrayList<>();
        // as the course player (VideoDetailActivity) asks for its devices
        DeviceConnectController devices = DeviceConnectController.getInstance();
        devices.setDevicesConnectStatusCallBack(new DeviceConnectListener() {
            @Override
            public void connecting(DeviceType type) {
                events.add("connecting " + type);
            }

            @Override
            public void connectSuccess(DeviceType type, boolean ok, int count) {
                events.add(type + " " + ok + " " + count);
            }

            @Override
            public void disconnect() {
                events.add("disconnect");
            }
        });
        // The bound pads are tried one after another: the left pad, which is on air, connects, and
        // the right one is reported as failed, each result carrying a count of 1.
        devices.connectDevices(true);
        until(() -> events.size() >= 4);
        assertEquals(java.util.Arrays.asList("connecting LKNEE", "LKNEE true 1", "connecting RKNEE", "RKNEE false 1"), events);
        assertTrue(pad.connected());
        // needConnectCount is 2 with two knee MACs in the profile, although only one pad
        // connected.
        assertEquals(2, devices.needConnectCount());
    }
}
