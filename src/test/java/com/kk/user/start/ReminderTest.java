/*
 * Seeds a user's alarm_setting JSON on the test server, signs in, and checks the reminder alarms,
 * the notifications and the schedule screen's edits. userWithReminders builds a drink group that
 * is switched on and a matching meal group that is switched off, with one entry per offset in
 * each. The tests therefore expect one alarm per drink entry. The schedule tests find a row by its
 * entry id tag, pick the clock control in the dialog that opens to set 不提醒, then press back. They
 * then read the uploaded alarm_setting, where a time of -1 marks an entry with no reminder.
 */
package com.kk.user.start;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.kk.server.KKServer;
import com.kk.user.AppTest;
import com.kk.user.R;
import com.kk.user.event.LoginSession;
import com.kk.user.presentation.login.view.LoginActivity;
import com.kk.user.presentation.login.view.SplashActivity;
import com.kk.user.presentation.personal.view.AlarmScheduleActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.LocalTime;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Health reminders: set at login, changed on their screen, delivered as notifications. */
public class ReminderTest extends AppTest {
    /**
     * Entry ids that the schedule screen exposes as view tags; userWithReminders appends the index
     * to them for entries after the first.
     */
    private static final String DRINK = "db097a6d-e4ca-4caa-b7b8-becafe88e02e";
    private static final String EAT = "7d460f3c-96e4-45d8-a4a2-b3a6573e093c";

    /** A user whose drink reminders sit at the given minutes from now and whose (switched-off) meals at the same. */
    private KKServer.User userWithReminders(String phone, int... minutesFromNow) {
        KKServer.User u = user(phone, "secret1");
        StringBuilder drinks = new StringBuilder();
        StringBuilder eats = new StringBuilder();
        for (int i = 0; i < minutesFromNow.length; i++) {
            // Seconds of the day, rounded down to a whole minute. At 10:00:30, an offset of 2
            // gives 10:02:30, which is 36150 seconds, 602 minutes, and so 36120. LocalTime wraps
            // at midnight, so 23:59 plus 2 minutes gives 60.
            int t = LocalTime.now().plusMinutes(minutesFromNow[i]).toSecondOfDay() / 60 * 60;
            // The first entry gets the bare id and no leading comma; each later one gets a comma
            // separator and an index-suffixed id.
            drinks.append(i == 0 ? "" : ",").append(entry(i == 0 ? DRINK : DRINK + i, "喝水", "该喝水了", "DRINK", t));
            eats.append(i == 0 ? "" : ",").append(entry(i == 0 ? EAT : EAT + i, "午餐", "该吃午饭了", "EAT", t));
        }
        // Only the drink group is switched on; weights are off and empty, and the whole setting is
        // stored as a JSON string, not as an object.
        u.profile.addProperty("alarm_setting", "{\"drink_open\":\"1\",\"drinks\":[" + drinks + "],\"eat_open\":\"0\",\"eats\":["
                + eats + "],\"weight_open\":\"0\",\"weights\":[]}");
        return u;
    }

    private static String entry(String id, String name, String message, String action, int time) {
        // Built by plain concatenation without escaping, so the values must not contain quotes.
        return "{\"id\":\"" + id + "\",\"name\":\"" + name + "\",\"message\":\"" + message + "\",\"action\":\"" + action + "\",\"time\":" + time + "}";
    }

    private List<ShadowAlarmManager.ScheduledAlarm> alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    @Test
    public void scheduleRemindersAtLogin() {
        userWithReminders("13800138030", 2);
        login("13800138030", "secret1");
        List<ShadowAlarmManager.ScheduledAlarm> alarms = alarms();
        // One drink entry two minutes ahead must yield exactly one alarm; the closed meal entry
        // adds none.
        assertEquals(1, alarms.size());
        Intent fired = shadowOf(alarms.get(0).operation).getSavedIntent();
        assertEquals("com.broadcast.kkuser.ALARM", fired.getAction());
        // Exactly one registered receiver must match the alarm's intent.
        assertEquals(1, app.getPackageManager().queryBroadcastReceivers(fired, 0).size());
    }

    @Test
    public void getAReminderNotificationOnlyForOpenGroups() {
        // Two drink entries, one due now and one in a minute.
        userWithReminders("13800138031", 0, 1);
        login("13800138031", "secret1");
        app.sendBroadcast(new Intent("com.broadcast.kkuser.ALARM").setPackage(app.getPackageName()));
        settle();
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Exactly one notification is expected, and it comes from the drink group.
        assertEquals(1, shown.size());
        assertEquals("喝水", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("该喝水了", shown.get(0).extras.getString(Notification.EXTRA_TEXT));

        // The user is logged out before the notification is opened; its content intent must be a
        // broadcast that leads to SplashActivity.
        LoginSession.getInstance().setLoginStatus(false);
        shadowOf(app).clearNextStartedActivities();
        assertTrue(shadowOf(shown.get(0).contentIntent).isBroadcast());
        app.sendBroadcast(shadowOf(shown.get(0).contentIntent).getSavedIntent());
        settle();
        assertEquals(SplashActivity.class.getName(), nextStarted());
    }

    @Test
    public void setReminderTimesAndUploadThem() {
        KKServer.User u = userWithReminders("13800138032", 2);
        login("13800138032", "secret1");
        assertEquals(1, alarms().size());
        AlarmScheduleActivity screen = start(AlarmScheduleActivity.class);
        tap(screen.getWindow().getDecorView().findViewWithTag(DRINK));
        settle();
        tap(lastDialog().findViewById(R.id.tv_clock));
        assertTrue(texts(screen.getWindow().getDecorView()).contains("不提醒"));
        // Choosing 不提醒 cancels the only alarm at once, before the screen is left.
        assertEquals(0, alarms().size());
        // Leaving the screen uploads the setting, which is then read back from the server's
        // profile.
        screen.onBackPressed();
        settle();
        assertTrue(screen.isFinishing());
        JsonObject kept = com.google.gson.JsonParser.parseString(u.profile.get("alarm_setting").getAsString()).getAsJsonObject();
        assertEquals(-1, kept.getAsJsonArray("drinks").get(0).getAsJsonObject().get("time").getAsInt());
    }

    @Test
    public void aMealReminderIsChangedWhenNoDrinkRemindersAreKept() {
        KKServer.User u = user("13800138035", "secret1");
        // Only a meal group, switched on, with lunch at 43200 seconds (12 × 3600, so 12:00) and no
        // drinks key at all.
        u.profile.addProperty("alarm_setting", "{\"eat_open\":\"1\",\"eats\":[" + entry(EAT, "午餐", "该吃午饭了", "EAT", 43200)
                + "],\"weight_open\":\"0\",\"weights\":[]}");
        login("13800138035", "secret1");
        AlarmScheduleActivity screen = start(AlarmScheduleActivity.class);
        tap(screen.getWindow().getDecorView().findViewWithTag(EAT));
        settle();
        tap(lastDialog().findViewById(R.id.tv_clock));
        assertTrue(texts(screen.getWindow().getDecorView()).contains("不提醒"));
        screen.onBackPressed();
        settle();
        JsonObject kept = com.google.gson.JsonParser.parseString(u.profile.get("alarm_setting").getAsString()).getAsJsonObject();
        assertEquals(-1, kept.getAsJsonArray("eats").get(0).getAsJsonObject().get("time").getAsInt());
    }

    @Test
    public void switchOffAGroupCancelsItsRemindersAndKeepsTheSwitch() {
        KKServer.User u = userWithReminders("13800138033", 2, 3);
        login("13800138033", "secret1");
        assertEquals(2, alarms().size());
        AlarmScheduleActivity screen = start(AlarmScheduleActivity.class);
        CompoundButton drinks = screen.findViewById(R.id.ev_drink_alarm).findViewById(R.id.switchButton_title);
        assertTrue(drinks.isChecked());
        // Switching the drink group off cancels both of its alarms immediately.
        tap(drinks);
        assertEquals(0, alarms().size());
        screen.onBackPressed();
        settle();
        // The saved setting keeps the switch state as drink_open 0.
        assertTrue(u.profile.get("alarm_setting").getAsString().contains("\"drink_open\":\"0\""));
    }

    @Test
    public void aNewUserEditsTheDefaultReminders() {
        // No alarm_setting is seeded, so the schedule screen shows the app's defaults.
        KKServer.User u = user("13800138034", "secret1");
        android.app.Activity main = login("13800138034", "secret1");
        tap(((android.widget.TabHost) main.findViewById(R.id.tabhost)).getTabWidget().getChildTabViewAt(3));
        settle();
        click(main, R.id.iv_setting);
        android.app.Activity settings = next();
        sleep(520);
        click(settings, R.id.tv_setting_alarm);
        AlarmScheduleActivity screen = next();
        List<String> seen = texts(screen.getWindow().getDecorView());
        assertTrue(seen.toString(), seen.containsAll(java.util.Arrays.asList("上午喝水", "10:00", "早餐", "07:30", "午餐", "12:00")));

        sleep(520);
        tap(screen.getWindow().getDecorView().findViewWithTag(EAT));
        settle();
        tap(lastDialog().findViewById(R.id.tv_clock));
        screen.onBackPressed();
        settle();
        JsonObject kept = com.google.gson.JsonParser.parseString(u.profile.get("alarm_setting").getAsString()).getAsJsonObject();
        // The tapped meal row is the second entry in eats, while the first drink keeps its default
        // of 36000 seconds, which is 10:00.
        assertEquals(-1, kept.getAsJsonArray("eats").get(1).getAsJsonObject().get("time").getAsInt());
        assertEquals(36000, kept.getAsJsonArray("drinks").get(0).getAsJsonObject().get("time").getAsInt());
    }

    @Test
    public void reminderScreenAsksForNotificationsAndLoginFirst() {
        // Notifications are turned off and no one is signed in.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        AlarmScheduleActivity screen = start(AlarmScheduleActivity.class);
        assertTrue(dialogs().stream().anyMatch(d -> texts(d.getWindow().getDecorView()).contains("开启系统通知后才能准时收到提醒哦")));
        // Expanding a group without a session must open LoginActivity.
        tap(screen.findViewById(R.id.ev_drink_alarm).findViewById(R.id.rl_expandableTitle));
        assertEquals(LoginActivity.class.getName(), nextStarted());
    }
}
