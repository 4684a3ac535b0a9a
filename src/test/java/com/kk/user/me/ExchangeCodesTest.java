/*
 * Exercises the user's exchange codes. The tests use a code for a course with the insured person's
 * details, exchange a code typed by hand and find it in the exchanged list, send a code by text
 * message with the default hint and a custom one, and check a code without details in the list.
 * Screens that nothing in the app opens are started by class, and results are checked on screen
 * and in the user's server data. myCode() rebuilds the code the server gives this user from its
 * id.
 */
package com.kk.user.me;

import android.app.Activity;

import com.kk.user.R;
import com.kk.user.presentation.me.view.CourseExchangeActivity;
import com.kk.user.presentation.me.view.MyCodeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My exchange codes: use one for a course with the insured person's details. */
public class ExchangeCodesTest extends MeAppTest {

    @Test
    public void useMyCodeForACourseWithInsuranceDetails() {
        meTab();
        // nothing in the app starts this screen: opened by its intent
        Activity codes = start(MyCodeActivity.class);
        // each user has own codes: the one given to this user is numbered for them
        assertTrue(seen(codes).toString(), seen(codes).contains(myCode()));
        click(codes, R.id.tv_use);
        Activity exchange = next();
        assertEquals(CourseExchangeActivity.class, exchange.getClass());
        type(exchange, R.id.et_true_name, "王小明");
        type(exchange, R.id.et_phone, PHONE);
        type(exchange, R.id.et_cardid, "440305199001011230");
        click(exchange, R.id.tv_submit);
        // The ID number ending in 0 is refused with this toast, while the same number ending in X
        // is accepted below.
        assertToast(exchange.getString(R.string.please_input_correct_id_card));
        type(exchange, R.id.et_cardid, "44030519900101123X");
        click(exchange, R.id.tv_submit);
        assertToast("兑换成功");
        // A successful exchange opens the course list.
        assertTrue(String.valueOf(nextStarted()), nextStarted().endsWith("MyCourseActivity"));
        com.google.gson.JsonObject course = api().data(me).courses.get(0).getAsJsonObject();
        assertEquals("燃脂团课 8次", course.get("name").getAsString());
        assertEquals("王小明", course.get("insurance_name").getAsString());
        assertEquals(PHONE, course.get("insurance_tele").getAsString());
        // All three insured fields typed on the screen end up on the first course in the user's
        // server data.
        assertEquals("44030519900101123X", course.get("insurance_id").getAsString());
    }

    @Test
    public void exchangedCoursesListTheCourseAndItsCode() {
        meTab();
        Activity verify = start(com.kk.user.presentation.me.view.VerifyExchangeCodeActivity.class);
        type(verify, R.id.et_exchange_code, "LIVE66");
        click(verify, R.id.tv_exchange_right_now);
        // Confirms the exchange in its dialog; settle() then lets the request finish before the
        // success screen is read.
        tap(lastDialog().findViewById(R.id.btn_dialog_down));
        settle();
        assertEquals(com.kk.user.presentation.me.view.ExchangeSuccessActivity.class, next().getClass());
        // nothing in the app starts this screen: opened by its intent
        Activity list = start(com.kk.user.presentation.me.view.ExchangedCourseListActivity.class);
        assertTrue(seen(list).toString(), seen(list).contains("直播课月卡"));
        clickText(list, "直播课月卡");
        Activity info = next();
        // The detail shows the code through the exchanged_code string filled with LIVE66.
        assertTrue(seen(info).toString(), seen(info).contains(info.getString(R.string.exchanged_code, "LIVE66")));
    }

    @Test
    public void giveMyCodeToAFriendByTextMessage() {
        meTab();
        // nothing in the app starts this screen: opened by its intent
        Activity codes = start(MyCodeActivity.class);
        click(codes, R.id.tv_giving);
        android.widget.PopupWindow share = org.robolectric.Shadows.shadowOf(app).getLatestPopupWindow();
        assertTrue(share.isShowing());
        tap(share.getContentView().findViewById(R.id.tv_exchange_message));
        android.content.Intent sms = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        // The text goes to the phone's SMS app as an ACTION_SENDTO intent, with the message in
        // sms_body.
        assertEquals(android.content.Intent.ACTION_SENDTO, sms.getAction());
        String body = sms.getStringExtra("sms_body");
        assertTrue(body, body.contains("兑换码 " + myCode() + " ，") && body.endsWith("http://app.example/download"));
    }

    @Test
    public void giveMyCodeWhoseHintHasASecureLinkByTextMessage() {
        me = user(PHONE, PWD);
        // message_hint is a format whose %s takes the code; the checks below expect it filled in
        // and ending with the hint's https link.
        api().data(me).mycodes.addProperty("message_hint", "送你一张燃脂课兑换码 %s ，下载App后使用：https://app.example/download");
        meTab();
        // nothing in the app starts this screen: opened by its intent
        Activity codes = start(MyCodeActivity.class);
        click(codes, R.id.tv_giving);
        tap(org.robolectric.Shadows.shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_exchange_message));
        String body = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity().getStringExtra("sms_body");
        assertTrue(body, body.contains("兑换码 " + myCode() + " ，") && body.endsWith("https://app.example/download"));
    }

    @Test
    public void aCodeWithoutDetailsShowsNoOtherCodesDetails() throws Exception {
        meTab();
        // nothing in the app starts this screen: opened by its intent
        Activity codes = start(MyCodeActivity.class);
        // a code without details comes first when the list is pulled again
        com.google.gson.JsonArray mine = api().data(me).mycodes.getAsJsonArray("subject_codes");
        // A deep copy, so removing details changes only the new KK8888 entry and not the entry it
        // was copied from.
        com.google.gson.JsonObject bare = mine.get(0).getAsJsonObject().deepCopy();
        bare.addProperty("subject_code", "KK8888");
        bare.remove("details");
        com.google.gson.JsonArray now = new com.google.gson.JsonArray();
        now.add(bare);
        now.addAll(mine);
        // Replaces subject_codes with an array that holds the new entry first, followed by all the
        // existing ones.
        api().data(me).mycodes.add("subject_codes", now);
        // Pulling down reloads the list from the server, so the new entry appears.
        pullDown(codes.findViewById(R.id.root_view));
        androidx.recyclerview.widget.RecyclerView rows = viewOf(codes.getWindow().getDecorView(), androidx.recyclerview.widget.RecyclerView.class);
        assertTrue(seen(codes).toString(), seen(codes).contains("KK8888"));
        // Opens the details at adapter position 1, and no other code's course text may show
        // afterwards.
        tap(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_view_detail));
        assertFalse(seen(codes).toString(), seen(codes).contains("课程燃脂团课 8次"));
    }

    private String myCode() {
        // Zero-pads the id to four digits, so id 7 gives GIFT20270007.
        return "GIFT2027" + String.format("%04d", me.id);
    }
}
