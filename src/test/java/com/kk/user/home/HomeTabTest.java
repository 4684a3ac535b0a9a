/*
 * Exercises the home tab against the test server: the feed load, the pop-ups that start on
 * entering it, QR class sign-in, reminder dots and coach rating. Tests seed the server's home
 * records (notices, physicals, reports, classes, messages) before logging in, because login loads
 * the feed and these records decide what starts next. Most tests clear the notices first, so the
 * notice pop-up does not get in the way. Results are read from the started intents, the server
 * log, and the records the server kept, such as comments and signIns. report and scanFromTheMenu
 * are shared steps: report stores a class report under its classes id, and scanFromTheMenu runs
 * the scanner on a generated QR image and hands its result back to the home activity.
 */
package com.kk.user.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TabHost;

import com.google.gson.JsonObject;
import com.google.ui.CaptureActivity;
import com.google.ui.QrCodeUtils;
import com.kk.server.KKServer;
import com.kk.user.R;
import com.kk.user.presentation.common.messagepop.view.MessagePopActivity;
import com.kk.user.presentation.common.messagepop.view.SportReportActivity;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home tab: the feed, the pop-ups on entering it, the QR class sign-in, the reminder dots and the coach rating. */
public class HomeTabTest extends HomeTest {

    /**
     * Stores a report under the given classes id; once it is present, the next login starts the
     * rating screen for it. Its score 86, ranking 3, calorie 320, loss 0.4 and body text are the
     * figures later checked on the card and the report page.
     */
    private JsonObject report(KKServer.User u, String classesId) {
        JsonObject r = new JsonObject();
        r.addProperty("uuid", "rep-" + classesId);
        r.addProperty("user", u.uuid);
        r.addProperty("coach_id", 42);
        r.addProperty("score", "86");
        r.addProperty("ranking", 3);
        r.addProperty("calorie", "320");
        r.addProperty("lost_weight", "0.4");
        r.addProperty("weight", "60.2");
        r.addProperty("body", "未达标部位：腹部");
        r.addProperty("coach_text", "查看教练点评");
        // Keyed by classesId, the same key the kept comment is read back with.
        home().reports.put(classesId, r);
        return r;
    }

    @Test
    public void loadHomeFeed() {
        user("13800138100", "secret1");
        Activity main = login("13800138100", "secret1");
        // The feed request carries the user's uuid as a query parameter.
        assertTrue(server.log().toString(), server.log().stream().anyMatch(l -> l.startsWith("GET AppIndexV14?user_uuid=")));
        // Row 0 of the experience list opens the course buy page, which is checked by class name.
        tapRow(viewOf(main.findViewById(R.id.kkExperienceFrame), androidx.recyclerview.widget.RecyclerView.class), 0);
        assertEquals(com.kk.user.presentation.store.view.CourseBuyDetailActivity.class.getName(), nextStarted());
        // All four feed frames are visible once the feed has loaded.
        for (int id : new int[]{R.id.kkAdvertisingFrame, R.id.kkExperienceFrame, R.id.kkIntroductionFrame, R.id.kkLessonPlanFrame}) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }
        assertTrue(texts(main.findViewById(R.id.kkLessonPlanFrame)).toString(), texts(main.findViewById(R.id.kkLessonPlanFrame)).contains("标准课程"));
        assertTrue(texts(main.findViewById(R.id.kkIntroductionFrame)).contains("私教课程"));
    }

    @Test
    public void noticePosterPopupOpensTheNoticePage() {
        // Marks the first seeded notice as a pop-up before login, so entering home starts the
        // notice pop-up.
        home().notices.get(0).addProperty("popup", 1);
        user("13800138101", "secret1");
        login("13800138101", "secret1");
        Activity pop = next();
        assertEquals(MessagePopActivity.class, pop.getClass());
        assertEquals(View.VISIBLE, pop.findViewById(R.id.rl_notice_panel).getVisibility());
        click(pop, R.id.btn_detail);
        // The detail button fetches the notice by its id; the seeded notice has id 3, as the
        // request shows.
        assertTrue(server.log().contains("GET notices/one?id=3"));
        assertTrue(pop.isFinishing());
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(KKWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("pop_up_detail", web.getStringExtra("tag"));
        // The web page gets the notice's address on the server along with the pop_up_detail tag.
        assertEquals(server.url() + "kas/notice.html?id=3", web.getStringExtra("url"));

        // The shown notice is not offered again.
        home().notices.clear();
        login("13800138101", "secret1");
        // The next pop-up query sends lastId=3, the id of the notice already shown.
        assertTrue(server.log().toString(), server.log().contains("GET notices/lastestpopup?lastId=3"));
    }

    @Test
    public void bodyTestReportPopupOpensTheReport() throws Exception {
        KKServer.User u = user("13800138102", "secret1");
        home().notices.clear();
        JsonObject physical = new JsonObject();
        physical.addProperty("title", "体测报告已生成");
        physical.addProperty("date", "2026-03-02");
        physical.addProperty("physical_report_h5", "physical/report.html?id=9");
        physical.addProperty("weight", "60.5");
        physical.addProperty("fat_rate", "21.0");
        physical.addProperty("bmi", "21.4");
        physical.addProperty("muscle", "45.2");
        // A physical report stored for the user makes login start the body-test pop-up.
        home().physicals.put(u.uuid, physical);
        login("13800138102", "secret1");
        Activity pop = next();
        assertTrue(texts(pop.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("体测报告已生成", "2026-03-02")));
        click(pop, R.id.click_check);
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals("physical_report", web.getStringExtra("tag"));
        // The report link is built under the server's kas path from the physical_report_h5 value.
        assertTrue(web.getStringExtra("url").startsWith(server.url() + "kas/physical/report.html"));
        // The served page renders the date, weight and fat rate from the stored record, in that
        // order.
        assertTrue(page(web.getStringExtra("url")).contains("体测日期 2026-03-02</p><p>体重 60.5kg</p><p>体脂率 21.0%"));
        assertTrue(pop.isFinishing());
    }

    @Test
    public void classReportCardOpensTheFullReport() throws Exception {
        KKServer.User u = user("13800138103", "secret1");
        home().notices.clear();
        report(u, "88");
        login("13800138103", "secret1");
        // The home tab opens the rating screen for a report alone; the pop-up shows the card.
        assertEquals(SportReportActivity.class.getName(), nextStarted());
        Intent intent = new Intent(app, MessagePopActivity.class);
        android.os.Bundle b = new android.os.Bundle();
        // Gson builds the entity from the same figures report() stored, and it is passed as a
        // Parcelable in the popup_bean extra.
        com.kk.user.entity.mainpopup.NoticePopupBaseEntity e = new com.google.gson.Gson().fromJson(
                "{\"report\":{\"classes_id\":\"88\",\"uuid\":\"rep-88\",\"score\":\"86\",\"ranking\":3,\"calorie\":\"320\",\"lost_weight\":\"0.4\",\"body\":\"未达标部位：腹部\"}}",
                com.kk.user.entity.mainpopup.NoticePopupBaseEntity.class);
        b.putParcelable("popup_bean", e);
        intent.putExtras(b);
        Activity pop = start(intent);
        assertTrue(texts(pop.findViewById(R.id.rl_report_panel)).containsAll(java.util.Arrays.asList("86", "3", "320", "未达标部位：腹部")));
        click(pop, R.id.tv_view_report);
        // Viewing the report fetches its detail by the report uuid rep-88.
        assertTrue(server.log().contains("GET usertrainreportdetailh5v2?uuid=rep-88"));
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals("sport_report", web.getStringExtra("tag"));
        String figures = "<p>综合得分 86</p><p>排名 3</p><p>消耗(千卡) 320</p><p>减重(kg) 0.4</p><p>未达标部位：腹部</p>";
        assertTrue(page(web.getStringExtra("url")).contains("运动报告</h3>" + figures));
        // The url and share_url pages carry the same figures; only the heading before them
        // differs.
        assertTrue(page(web.getStringExtra("share_url")).contains("我的运动报告</h3>" + figures));
        assertTrue(pop.isFinishing());
    }

    @Test
    public void rateTheCoachAfterClass() {
        KKServer.User u = user("13800138104", "secret1");
        home().notices.clear();
        report(u, "77");
        login("13800138104", "secret1");
        Activity rate = next();
        assertEquals(SportReportActivity.class, rate.getClass());
        assertTrue(texts(rate.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("教练的专业程度", "课程的强度安排", "86")));
        click(rate, R.id.recommend_course_submit_btn);
        // Submitting with no stars is refused with a toast.
        assertEquals("请对教练作出评价", toast());

        ViewGroup panel = rate.findViewById(R.id.ll_questions_panel);
        for (int i = 0; i < panel.getChildCount(); i++) {
            // Taps at 0.9 of each bar's width, which gives the top mark, stored as 5 below.
            tap(panel.getChildAt(i).findViewById(R.id.rating_bar), 0.9f);
        }
        type(rate, R.id.recommend_course_edit, "讲得很好");
        click(rate, R.id.recommend_course_submit_btn);
        assertEquals("提交成功", toast());
        // After a successful submit, the button text switches to the rated label.
        assertEquals("已评价", texts(rate.findViewById(R.id.recommend_course_submit_btn)).get(0));
        JsonObject kept = home().comments.get("77");
        assertEquals("讲得很好", kept.get("comment").getAsString());
        // Marks are kept as objects in the mark array, and the first one holds the star count.
        assertEquals(5, kept.getAsJsonArray("mark").get(0).getAsJsonObject().get("mark").getAsInt());
    }

    @Test
    public void scanTheClassCodeToSignIn() throws Exception {
        KKServer.User u = user("13800138105", "secret1");
        // The profile weight of 60 kg is what the burn figure below is computed from.
        u.profile.addProperty("weight", 60.0);
        home().notices.clear();
        // Class 55 is worth 20 points on check-in.
        home().classes.put("55", 20);
        Activity main = login("13800138105", "secret1");
        // The code text is the check-in request path itself, and the home tab sends it to the
        // server as a GET.
        scanFromTheMenu(main, "classes_checkin?classes_id=55");
        assertTrue(server.log().contains("GET classes_checkin?classes_id=55"));
        // The result reads whole on one line, and its close control shuts it.
        android.app.Dialog result = lastDialog();
        android.widget.TextView score = result.findViewById(R.id.score_text);
        assertEquals("获得20积分", score.getText().toString());
        // A line count of 1 means the points text fits without wrapping.
        assertEquals(1, ((android.widget.TextView) seen(score)).getLayout().getLineCount());
        tapText(result.getWindow().getDecorView(), "关闭");
        assertFalse(result.isShowing());
        // Exactly one sign-in is recorded for the user.
        assertEquals(1, home().signIns.get(server.users.get("13800138105").uuid).size());
        // The points are credited, and the reloaded feed counts the hour of class (8 MET at 60 kg).
        assertEquals(20, u.profile.get("points").getAsInt());
        assertEquals("60", texts(main.findViewById(R.id.tv_sporttime)).get(0));
        // 8 MET × 60 kg × 1 h = 480 kcal, and the 60 in the time field is that hour in minutes.
        assertEquals("480", texts(main.findViewById(R.id.tv_burn)).get(0));
    }

    /** Opens the scanner from the home menu and hands the home tab the code it reads. */
    private void scanFromTheMenu(Activity main, String code) throws Exception {
        // These steps run in order: the scanner starts from the menu, decodes the image, and only
        // then does its result intent exist for receiveResult.
        click(main, R.id.ivMenu_home);
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        tap(menu.getContentView().findViewById(R.id.main_menu_scan));
        settle();
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        CaptureActivity camera = start(scan.intent);
        // decodeFrame returns true when the generated QR image reads back as the code.
        assertTrue(camera.decodeFrame(QrCodeUtils.createQRImage(code)));
        // The scanner's own result intent is delivered to the home activity as the answer to its
        // scan request.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, shadowOf(camera).getResultIntent());
        settle();
    }

    @Test
    public void aClassSignInTheServerCannotTakeSaysSo() throws Exception {
        user("13800138109", "secret1");
        home().notices.clear();
        home().classes.put("55", 20);
        // Only the check-in route answers 503, so login and the feed load as usual.
        server.on("classes_checkin", r -> KKServer.Reply.status(503, "busy"));
        scanFromTheMenu(login("13800138109", "secret1"), "classes_checkin?classes_id=55");
        // The error toast includes the status code.
        assertEquals("服务器繁忙(503)，请稍后重试", toast());
    }

    @Test
    public void reminderDotsOnTheTabs() {
        user("13800138106", "secret1");
        home().notices.clear();
        // One unread message id makes the reminder dot of tab 3 show, while tab 1 shows none.
        home().messages.add(5L);
        Activity main = login("13800138106", "secret1");
        assertTrue(server.log().toString(), server.log().stream().anyMatch(l -> l.startsWith("GET userindexremindsv2")));
        TabHost tabs = main.findViewById(R.id.tabhost);
        assertEquals(View.VISIBLE, dot(tabs, 3).getVisibility());
        assertEquals(View.GONE, dot(tabs, 1).getVisibility());
    }

    private static View dot(TabHost tabs, int tab) {
        // The dot is the second child of the first child of the tab view, so a change to the tab
        // item layout breaks this lookup.
        return ((ViewGroup) ((ViewGroup) tabs.getTabWidget().getChildAt(tab)).getChildAt(0)).getChildAt(1);
    }

    @Test
    public void noticeWhosePosterCannotLoadClosesThePopup() {
        user("13800138108", "secret1");
        home().notices.clear();
        JsonObject n = new JsonObject();
        n.addProperty("id", 9);
        n.addProperty("title", "海报丢失");
        n.addProperty("createTime", "2026-04-01");
        // The poster address points to no file on the server.
        n.addProperty("posterUrl", "notice/gone.png");
        n.addProperty("popup", 1);
        home().notices.add(n);
        login("13800138108", "secret1");
        Activity pop = next();
        assertEquals(MessagePopActivity.class, pop.getClass());
        // The pop-up closes itself once the poster fails to load, so the test polls until it is
        // finishing.
        waitFor(pop::isFinishing);
    }
}
