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
        assertTrue(server.log().contains("GET usersubjectlistv3?length=15&available=1"));
        assertTrue(seen(courses).toString(), seen(courses).contains("燃脂团课 12次"));
        assertFalse(seen(courses).contains("体验课"));
        clickText(courses, "燃脂团课 12次");
        Activity history = next();
        assertEquals(CourseBookHistoryActivity.class, history.getClass());
        assertTrue(seen(history).toString(), seen(history).contains("燃脂团课 第4节"));
        assertTrue(seen(history).contains("立即预约（剩余9次）"));
        click(history, R.id.tv_book);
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
        assertEquals(PHONE, course.get("insurance_tele").getAsString());
    }

    @Test
    public void scanTheGymsCodeToSignInToABookedClass() throws Exception {
        meTab();
        // nothing in the app starts this screen: opened by its intent
        android.content.Intent intent = new android.content.Intent(app, com.kk.user.presentation.me.view.CourseInformationActivity.class);
        intent.putExtra("classes_id", 9030L);
        intent.putExtra("user_classes_id", 70030L);
        intent.putExtra("user_subject_uuid", "us-301");
        Activity info = start(com.kk.user.presentation.me.view.CourseInformationActivity.class, intent);
        assertTrue(seen(info).toString(), seen(info).contains("燃脂团课 第4节"));
        click(info, R.id.ll_sign);
        android.content.Intent scan = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        com.google.ui.CaptureActivity capture = start(scan);
        // the camera is a device: the test hands the scanner the gym's code
        assertTrue(capture.decodeFrame(com.google.ui.QrCodeUtils.createQRImage(server.url() + "kas/classsignin?classes_id=9030")));
        org.robolectric.Shadows.shadowOf(info).receiveResult(scan, org.robolectric.Shadows.shadowOf(capture).getResultCode(),
                org.robolectric.Shadows.shadowOf(capture).getResultIntent());
        settle();
        assertTrue(dialogs() + " " + toast() + " " + server.log(), texts(lastDialog().getWindow().getDecorView()).contains("签到成功！"));
        assertEquals(10, me.profile.get("points").getAsInt());
    }
}
