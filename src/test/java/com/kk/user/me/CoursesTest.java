/*
 * Drives the my-courses screens against the test server. The tests cover the current and finished
 * tabs, the booking history, the agreement dialog of an unsigned package, buying insurance,
 * signing in to a class by scanning a code, and moving a booked class to another time, either free
 * or paid through WeChat. Each test starts from meTab() or opens a screen by its intent, acts on
 * views, and checks what is shown as well as what the server logged or stored. classDetail() opens
 * class 9030 of course us-301, and moveScreenWithNoLocationFix() builds on it to reach the booking
 * screen.
 */
package com.kk.user.me;

import android.app.Activity;

import com.kk.user.R;
import com.kk.user.presentation.me.view.CourseBookHistoryActivity;
import com.kk.user.presentation.me.view.NewMyCourseActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My courses and their booking history. */
public class CoursesTest extends MeAppTest {

    @Test
    public void myCurrentCourseOpensItsBookingHistory() {
        Activity main = meTab();
        click(main, R.id.tv_my_reduce_fat_course);
        Activity courses = next();
        assertEquals(NewMyCourseActivity.class, courses.getClass());
        // available=1 with page length 15 asks for the current courses; the finished tab asks with
        // available=0 instead.
        assertTrue(server.log().contains("GET usersubjectlistv3?length=15&available=1"));
        assertTrue(seen(courses).toString(), seen(courses).contains("燃脂团课 12次"));
        assertFalse(seen(courses).contains("体验课"));
        clickText(courses, "燃脂团课 12次");
        Activity history = next();
        assertEquals(CourseBookHistoryActivity.class, history.getClass());
        assertTrue(seen(history).toString(), seen(history).contains("燃脂团课 第4节"));
        // The book button shows the remaining count; tapping tv_book must open the fight-class
        // booking screen, which is checked by the end of its class name.
        assertTrue(seen(history).contains("立即预约（剩余9次）"));
        click(history, R.id.tv_book);
        assertTrue(String.valueOf(nextStarted()), nextStarted().endsWith("MakeAnAppointmentWithFightClass"));
    }

    @Test
    public void anUnsignedPackageIsSignedThroughItsDialogBeforeBooking() {
        // me is reassigned to the signed-in user so the row below is keyed by that user's uuid.
        me = user(PHONE, PWD);
        java.util.Map<String, Object> row = new java.util.HashMap<>();
        row.put("user_subject_uuid", "US9");
        row.put("subject_show_id", "11");
        row.put("name", "燃脂搏击 10次");
        row.put("left", 10);
        api().data(me);
        // The row map is added to the server's subject list by reference, so the server's later
        // changes to it can be read from row.
        server.module(com.kk.server.CourseApi.class).subjects.get(me.uuid).add(row);
        Activity main = meTab();
        click(main, R.id.tv_my_reduce_fat_course);
        Activity courses = next();
        android.widget.CompoundButton agree = courses.findViewById(R.id.csb_agreement);
        // An unsigned package shows the agreement box unchecked, and the next check looks for the
        // signing prompt.
        assertTrue(seen(courses).toString(), seen(agree).isShown() && !agree.isChecked());
        assertTrue(seen(courses).contains("请先签署电子协议"));
        clickText(courses, "燃脂搏击 10次");
        android.app.Dialog sign = lastDialog();
        assertTrue(texts(sign.getWindow().getDecorView()).contains("上课前请先阅读并同意电子协议"));
        // Before the tap the server has not marked the row as agreed; a missing key also counts as
        // not agreed.
        assertFalse(Boolean.TRUE.equals(row.get("agreed")));
        tapText(sign.getWindow().getDecorView(), "同意");
        // Tapping 同意 makes the server set agreed to true on the same map that was added above, and
        // the booking screen opens after that.
        assertEquals(true, row.get("agreed"));
        assertTrue(String.valueOf(nextStarted()), nextStarted().endsWith("MakeAnAppointmentWithFightClass"));
    }

    @Test
    public void buyInsuranceForACourseKeepsTheInsuredPerson() {
        meTab();
        // nothing in the app starts this screen: opened by its intent
        android.content.Intent intent = new android.content.Intent(app, com.kk.user.presentation.me.view.BuyInsuranceActivity.class);
        intent.putExtra("user_subject_uuid", "us-301");
        Activity buy = start(com.kk.user.presentation.me.view.BuyInsuranceActivity.class, intent);
        type(buy, R.id.et_name, "王小明");
        type(buy, R.id.et_idCard, "44030519900101123X");
        ((android.widget.CheckBox) buy.findViewById(R.id.cbx_insurence)).setChecked(true);
        click(buy, R.id.tv_submit);
        assertToast(buy.getString(R.string.busy_insurance_buy_ok));
        assertTrue(buy.isFinishing());
        com.google.gson.JsonObject course = api().data(me).courses.get(0).getAsJsonObject();
        assertEquals("王小明", course.get("insurance_name").getAsString());
        // No phone was typed on this screen, yet insurance_tele must equal the signed-in user's
        // phone.
        assertEquals(PHONE, course.get("insurance_tele").getAsString());
    }

    @Test
    public void scanTheGymsCodeToSignInToABookedClass() throws Exception {
        Activity main = meTab();
        Activity info = classDetail();
        assertTrue(seen(info).toString(), seen(info).contains("燃脂团课 第4节"));
        // the bookings of the class: this user's only
        assertTrue(seen(info).toString(), seen(info).contains("1人已预约"));
        click(info, R.id.ll_sign);
        // The sign-in tap starts the scanner; its intent is taken from the shared queue of started
        // activities and launched by hand.
        android.content.Intent scan = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        com.google.ui.CaptureActivity capture = start(scan);
        // the camera is a device: the test hands the scanner the gym's code
        assertTrue(capture.decodeFrame(com.google.ui.QrCodeUtils.createQRImage(server.url() + "kas/classsignin?classes_id=9030")));
        org.robolectric.Shadows.shadowOf(info).receiveResult(scan, org.robolectric.Shadows.shadowOf(capture).getResultCode(),
                org.robolectric.Shadows.shadowOf(capture).getResultIntent());
        settle();
        // On failure the message carries the dialogs, the last toast and the server log, which
        // show where the sign-in stopped.
        assertTrue(dialogs() + " " + toast() + " " + server.log(), texts(lastDialog().getWindow().getDecorView()).contains("签到成功！"));
        // After the sign-in, the user's points on the server profile must read 10.
        assertEquals(10, me.profile.get("points").getAsInt());
        // the class signed in to is one of the user's sport records now
        lastDialog().dismiss();
        click(main, R.id.item_data_center);
        Activity center = next();
        // Lets 600 ms pass so the data center can load before the test switches to all records.
        pass(java.time.Duration.ofMillis(600));
        tap(center.findViewById(R.id.rb_all));
        settle();
        assertTrue(seen(center).toString(), seen(center).contains("燃脂团课 第4节"));
    }

    @Test
    public void moveABookedClassToAnotherTimeWithNoLocationFix() {
        Activity book = moveScreenWithNoLocationFix();
        // Moving a class first asks the server for the classes the booked one can be moved to.
        assertTrue(server.log().toString(), server.log().stream().anyMatch(l -> l.startsWith("GET queryadjustreservedclassesv2")));
        assertTrue(seen(book).toString(), seen(book).contains("南山店") && seen(book).contains("剩余名额 8 人"));
        clickText(book, "门店详情");
        assertEquals(com.kk.user.presentation.course.offline.view.GymDetailActivity.class.getName(), nextStarted());
        // Clears the queue so the gym detail intent is not taken for the confirm screen's intent
        // at the next read.
        org.robolectric.Shadows.shadowOf(app).clearNextStartedActivities();
        click(book, R.id.tv_book);
        // The book tap starts a confirm screen; the test launches it, confirms, and returns its
        // result to the booking screen by hand.
        android.content.Intent ask = org.robolectric.Shadows.shadowOf(book).getNextStartedActivity();
        Activity remind = start(ask);
        click(remind, R.id.change_confirm_tv);
        org.robolectric.Shadows.shadowOf(book).receiveResult(ask, org.robolectric.Shadows.shadowOf(remind).getResultCode(),
                org.robolectric.Shadows.shadowOf(remind).getResultIntent());
        settle();
        assertToast("调整成功");
        assertTrue(book.isFinishing());
        String kept = api().data(me).courses.get(0).getAsJsonObject().getAsJsonArray("classes").toString();
        // The user's class id 70030 stays the same while its classes_id changes from 9030 to 9031.
        assertTrue(kept, kept.contains("{\"classes_id\":9031,\"user_classes_id\":70030"));
    }

    @Test
    public void moveABookedClassToAPaidClassAndPayWithWeChat() {
        Activity book = moveScreenWithNoLocationFix();
        // the person scrolls the date wheel to the next day, whose class costs money
        android.view.ViewGroup dates = book.findViewById(R.id.wv_date);
        // Scrolls by the height of one row in the wheel's first column, which moves the date on by
        // one day.
        dates.scrollTo(0, ((android.view.ViewGroup) dates.getChildAt(0)).getChildAt(0).getLayoutParams().height);
        // Lets the wheel settle on the new date and load that day's classes.
        pass(java.time.Duration.ofMillis(300));
        settle();
        assertTrue(seen(book).toString(), seen(book).contains("王教练"));
        click(book, R.id.tv_book);
        android.content.Intent ask = org.robolectric.Shadows.shadowOf(book).getNextStartedActivity();
        Activity remind = start(ask);
        // The confirm screen states the 49 yuan price of the paid class.
        assertTrue(seen(remind).toString(), seen(remind).contains("本节课需支付49元"));
        click(remind, R.id.change_confirm_tv);
        org.robolectric.Shadows.shadowOf(book).receiveResult(ask, org.robolectric.Shadows.shadowOf(remind).getResultCode(),
                org.robolectric.Shadows.shadowOf(remind).getResultIntent());
        settle();
        // The paid move is posted to sevenstaradjustclasses, and that post is what creates the
        // order read below.
        assertTrue(server.log().toString(), server.log().stream().anyMatch(l -> l.startsWith("POST sevenstaradjustclasses")));
        // WeChat is an outside host: its server tells ours of the payment, its client answers the app
        String order = api().sevenStarOrders.keySet().iterator().next();
        // Marks the order paid on the server, which is the notice WeChat's server would send.
        api().paid(order);
        com.tencent.mm.opensdk.modelpay.PayResp paid = new com.tencent.mm.opensdk.modelpay.PayResp();
        paid.errCode = com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_OK;
        // fromWeChat builds the intent that the WeChat client would deliver to WXPayEntryActivity,
        // carrying an ERR_OK response.
        start(com.kk.user.store.WeChatTest.fromWeChat(app, com.kk.user.wxapi.WXPayEntryActivity.class, paid));
        // Sleeps 5500 ms of real time, then polls until the booking screen finishes; the order
        // query is checked only after that.
        sleep(5500);
        waitFor(book::isFinishing);
        assertTrue(server.log().contains("GET sevenstarorderquery?order_uuid=" + order));
        assertToast("调整成功");
        String kept = api().data(me).courses.get(0).getAsJsonObject().getAsJsonArray("classes").toString();
        // The same user class 70030 now sits on class 9032, the next day's paid class.
        assertTrue(kept, kept.contains("{\"classes_id\":9032,\"user_classes_id\":70030"));
    }

    @Test
    public void finishedCoursesTabListsTheCoursesThatAreOver() {
        Activity main = meTab();
        click(main, R.id.tv_my_reduce_fat_course);
        Activity courses = next();
        com.google.android.material.tabs.TabLayout tabs = courses.findViewById(R.id.tabLayout);
        // Tab index 1 is the finished tab; selecting it reloads the list with available=0.
        tabs.getTabAt(1).select();
        settle();
        assertTrue(server.log().toString(), server.log().contains("GET usersubjectlistv3?length=15&available=0"));
        // Fragment 1 holds the finished list, so only its view is searched and the current tab's
        // text cannot match.
        android.view.View finished = ((androidx.fragment.app.FragmentActivity) courses).getSupportFragmentManager()
                .getFragments().get(1).getView();
        assertTrue(texts(finished).toString(), texts(finished).contains("体验课"));
        assertFalse(texts(finished).contains("燃脂团课 12次"));
    }

    /** The booked class's detail; nothing in the app starts this screen: opened by its intent. */
    private Activity classDetail() {
        // These three extras name class 9030 within user class 70030 of course us-301, the same
        // ids that the sign-in code and the move checks use.
        android.content.Intent intent = new android.content.Intent(app, com.kk.user.presentation.me.view.CourseInformationActivity.class);
        intent.putExtra("classes_id", 9030L);
        intent.putExtra("user_classes_id", 70030L);
        intent.putExtra("user_subject_uuid", "us-301");
        return start(com.kk.user.presentation.me.view.CourseInformationActivity.class, intent);
    }

    /** A signed-in person with full base info taps to move the class on its detail; AMap's location service answers with no fix. */
    private Activity moveScreenWithNoLocationFix() {
        // user() signs in, and me is then taken from server.users so its profile can be edited
        // directly.
        user(PHONE, PWD);
        me = server.users.get(PHONE);
        // These profile fields are set before meTab() loads the profile.
        me.profile.addProperty("birthday", "1990-05-01");
        me.profile.addProperty("height", 175);
        me.profile.addProperty("weight", 70);
        me.profile.addProperty("pulse", 65);
        meTab();
        click(classDetail(), R.id.ll_vacate);
        Activity book = next();
        assertEquals(com.kk.user.presentation.me.view.BookCourseActivity.class, book.getClass());
        // AMap's location service is a device: it answers with no fix, so the city is 全部
        com.amap.api.location.AMapLocation noFix = new com.amap.api.location.AMapLocation("gps");
        noFix.setErrorCode(com.amap.api.location.AMapLocation.ERROR_CODE_FAILURE_LOCATION);
        // Feeds the failed fix straight into the app's location listener, and settle() then runs
        // the work it posts.
        com.kk.user.location.LocationManager2.getLocation().onLocationChanged(noFix);
        settle();
        return book;
    }
}
