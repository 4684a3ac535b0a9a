/*
 * Tests the live room, LiveActivity, from entering a class through playing, chatting, gifting and
 * recharging to ending it. Most tests call enter, which signs in, buys the course on the fake
 * server and jumps to the room. The trial, refusal and return tests build the room with
 * Robolectric so they can drive its lifecycle step by step. Chat room traffic comes from extra
 * RongIMClient members that join room-001 and send through fromOther. Danmaku are read back by
 * drawing the DanmakuView onto a bitmap canvas, and everything else from views, toasts, dialogs
 * and the server log.
 */
package com.kk.user.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kk.user.R;
import com.kk.user.presentation.live.activity.LiveActivity;
import com.kk.user.presentation.live.activity.LiveAcountActivity;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live room: entering and watching, ending the class, gifts. */
public class LiveRoomTest extends LiveAppTest {

    /**
     * Buying the course before the jump makes this a full room and not a trial, and the jump must
     * land on LiveActivity.
     */
    private Activity enter(String classUuid) {
        signIn();
        live().buyCourse(me.uuid);
        Activity room = jump(main, "to_live_player", "{\"class_uuid\":\"" + classUuid + "\"}");
        assertEquals(LiveActivity.class, room.getClass());
        return room;
    }

    @Test
    public void enterTheRoomAndWatchThenEndTheClass() {
        Activity room = enter("lc-001");
        // Entering checks the class with liveclasscheckv2 for the uuid given.
        assertTrue(server.log().contains("GET liveclasscheckv2?class_uuid=lc-001"));
        assertEquals("燃脂搏击", ((TextView) room.findViewById(R.id.tvName)).getText().toString());
        pass(Duration.ofMillis(500));
        // the gift menu and the pay panel wait off screen: nothing covers the picture
        assertTrue(!room.findViewById(R.id.menu_gift_list).getGlobalVisibleRect(new android.graphics.Rect()));
        assertTrue(!room.findViewById(R.id.rlMenuLayout).getGlobalVisibleRect(new android.graphics.Rect()));
        // Back does not leave at once: it shows a pause dialog whose 结束上课 reports liveclassfinish
        // to the server and closes the room.
        room.onBackPressed();
        settle();
        Dialog pause = lastDialog();
        tapText(pause.getWindow().getDecorView(), "结束上课");
        pass(Duration.ofMillis(500));
        assertTrue(server.log().toString(), server.log().contains("GET liveclassfinish?class_uuid=lc-001"));
        assertTrue(room.isFinishing());
    }

    @Test
    public void aClassNotLiveIsRefusedAndTheRoomClosesCleanly() {
        signIn();
        // lc-002 is not live. The room is built directly with the classUuid extra, refuses with a
        // toast and finishes itself.
        Intent intent = new Intent(app, LiveActivity.class).putExtra("classUuid", "lc-002");
        ActivityController<LiveActivity> c = Robolectric.buildActivity(LiveActivity.class, intent).setup();
        settle();
        assertEquals("直播还未开始", toast());
        assertTrue(c.get().isFinishing());
        // The remaining lifecycle steps run to destroy, so a room that refused is torn down as the
        // system would tear it down.
        c.pause().stop().destroy();
    }

    @Test
    public void sendAGiftAndSeeItInTheLiveAccount() {
        Activity room = enter("lc-001");
        // Opening the gift menu fetches the account and the gift list. Sending the default choice
        // succeeds and then requests the reward coins.
        click(room, R.id.iv_send_gift);
        assertTrue(server.log().contains("POST api/live/account/GetAccount"));
        assertTrue(server.log().contains("POST api/live/gift/GetGiftList"));
        click(room, R.id.send_text);
        assertEquals("赠送成功", toast());
        assertTrue(server.log().contains("POST api/live/record/GetRewardCoins"));
        // the class's server hands the room its ranking; its "me" tab shows the coins given in this class
        com.kk.chatroomlib.rongmessage.ChatroomRewardList ranking = new com.kk.chatroomlib.rongmessage.ChatroomRewardList();
        // The ranking lists another member at 30 and this member at 10. The me tab must show this
        // member's own 10, not the leader's 30.
        ranking.setContent("[{\"uuid\":\"u-member-2\",\"name\":\"跑步的阿花\",\"headIcon\":\"\",\"consume\":\"30\"},"
                + "{\"uuid\":\"" + me.uuid + "\",\"name\":\"小明\",\"headIcon\":\"\",\"consume\":\"10\"}]");
        // otherMember gives a second chat client, which must join room-001 before its messages
        // reach the room.
        io.rong.imlib.RongIMClient coach = io.rong.imlib.RongIMClient.otherMember("coach-1");
        coach.joinChatRoom("room-001", -1, null);
        settle();
        fromOther(coach, ranking);
        tap(room.findViewById(R.id.me_tab));
        settle();
        // The view switcher's second child is the page behind the me tab.
        android.view.View mine = ((android.view.ViewGroup) room.findViewById(R.id.view_switcher)).getChildAt(1);
        assertEquals("10", ((TextView) mine.findViewById(R.id.orange_count)).getText().toString());

        Activity account = jump(room, "to_live_account", null);
        assertEquals(LiveAcountActivity.class, account.getClass());
        // The live account opened from the room shows the balance left after the one gift, 90.
        assertTrue(texts(account.getWindow().getDecorView()).toString(), texts(account.getWindow().getDecorView()).contains("橙钻：90"));
    }

    @Test
    public void aTrialViewerSkipsTheTrialAndIsOfferedTheCourse() {
        signIn();
        Activity room = jump(main, "to_live_player", "{\"class_uuid\":\"lc-001\"}");
        // Without a bought course the room runs as a trial. Skipping asks for confirmation, and
        // 购买课程 opens the course's web page.
        click(room, R.id.tv_skip);
        Dialog trial = lastDialog();
        assertTrue(texts(trial.getWindow().getDecorView()).toString(), texts(trial.getWindow().getDecorView()).contains("确定跳过试看吗？"));
        tapText(trial.getWindow().getDecorView(), "购买课程");
        assertEquals("com.kk.user.presentation.common.web.view.KKWebViewActivity", nextStarted());
    }

    @Test
    public void pausingTheClassShowsThePlayIcon() {
        Activity room = enter("lc-001");
        pass(Duration.ofMillis(500));
        android.widget.ImageView button = room.findViewById(R.id.play_btn);
        // Robolectric's shadow drawable records the resource it was created from, which tells
        // which icon the button shows.
        assertEquals(R.drawable.kk_living_pause_icon, shadowOf(button.getDrawable()).getCreatedFromResId());
        room.onBackPressed();
        settle();
        // Back pauses the class and swaps in the play icon; 继续上课 in the pause dialog brings the
        // pause icon back.
        assertEquals(R.drawable.player_play_icon, shadowOf(button.getDrawable()).getCreatedFromResId());
        tapText(lastDialog().getWindow().getDecorView(), "继续上课");
        assertEquals(R.drawable.kk_living_pause_icon, shadowOf(button.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void switchTheStreamQuality() {
        Activity room = enter("lc-001");
        // Stream quality starts at 高清, and choosing 标清 from the menu in the live content updates
        // the label.
        assertEquals("高清", ((TextView) room.findViewById(R.id.last)).getText().toString());
        click(room, R.id.last);
        tapText(room.findViewById(R.id.fl_live_content), "标清");
        assertEquals("标清", ((TextView) room.findViewById(R.id.last)).getText().toString());
    }

    @Test
    public void hideAndShowTheDanmaku() {
        Activity room = enter("lc-001");
        android.widget.CompoundButton dm = room.findViewById(R.id.switch_dm);
        // The danmaku switch starts on, and each toggle is stored as isOpen in the danmu
        // preferences.
        assertTrue(dm.isChecked());
        tap(dm);
        settle();
        // Each read defaults to the opposite of the value expected, so a toggle that stored
        // nothing fails the check.
        assertTrue(!com.kk.tool.util.SPUtils.getInstance("danmu").getBoolean("isOpen", true));
        tap(dm);
        settle();
        assertTrue(com.kk.tool.util.SPUtils.getInstance("danmu").getBoolean("isOpen", false));
    }

    @Test
    public void castToATvFindsNoDeviceHere() {
        Activity room = enter("lc-001");
        // A bought course shows the cast button. Its popup searches for devices and, with none in
        // the test, shows the no-device tip once that tip turns visible.
        assertEquals(android.view.View.VISIBLE, room.findViewById(R.id.alivc_title_more).getVisibility());
        click(room, R.id.alivc_title_more);
        android.widget.PopupWindow cast = shadowOf(app).getLatestPopupWindow();
        assertTrue(cast instanceof com.kk.user.presentation.live.widget.CastPopupWindow);
        android.view.View tip = cast.getContentView().findViewById(R.id.net_tip_text);
        waitFor(() -> tip.getVisibility() == android.view.View.VISIBLE);
        assertTrue(texts(cast.getContentView()).toString(), texts(cast.getContentView()).contains("没有找到可投屏的设备"));
    }

    /** The danmaku texts on screen now: each danmaku layer drawn once, as the next frame would be. */
    private static java.util.List<String> danmaku(android.view.View v) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (v instanceof master.flame.danmaku.ui.widget.DanmakuView) {
            // The 800 × 200 bitmap only gives draw a target. The shadow canvas records each text
            // drawn, so the texts can be read back in drawing order.
            android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(800, 200, android.graphics.Bitmap.Config.ARGB_8888));
            v.draw(canvas);
            org.robolectric.shadows.ShadowLegacyCanvas drawn = org.robolectric.shadow.api.Shadow.extract(canvas);
            for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
                out.add(drawn.getDrawnTextEvent(i).text);
            }
        } else if (v instanceof android.view.ViewGroup) {
            // Other view groups are searched depth first, so texts come out in child order and
            // nested DanmakuViews are found too.
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                out.addAll(danmaku(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    @Test
    public void joinTheChatRoomAndSendADanmaku() {
        Activity room = enter("lc-001");
        assertTrue(!room.findViewById(R.id.tv_send).isEnabled()); // nothing typed yet
        sleep(100);
        pass(Duration.ofMillis(600));
        // After joining, the room's own arrival message 小明来了 appears as a danmaku.
        assertTrue(danmaku(room.getWindow().getDecorView()).toString(), danmaku(room.getWindow().getDecorView()).contains("小明来了"));
        click(room, R.id.view_danmu);
        // Tapping the bar opens an input popup. The text goes into the first EditText found in it,
        // and the popup is dismissed as a person closing the keyboard would.
        android.widget.PopupWindow input = shadowOf(app).getLatestPopupWindow();
        android.widget.EditText text = findEdit(input.getContentView());
        text.setText("教练好！");
        input.dismiss();
        settle();
        tapThePicture(room); // the controls slid away for the input: a tap on the picture brings them back
        assertTrue(room.findViewById(R.id.tv_send).isEnabled());
        click(room, R.id.tv_send);
        sleep(100);
        pass(Duration.ofMillis(600));
        String sent = danmaku(room.getWindow().getDecorView()).toString();
        // The sent text is drawn and the hint 说点什么吧 is not, while the bar itself goes back to
        // showing the hint after sending.
        assertTrue(sent, sent.contains("教练好！") && !sent.contains("说点什么吧"));
        assertEquals("说点什么吧", ((TextView) room.findViewById(R.id.tv_danmuSend)).getText().toString());
    }

    /** Taps the picture once, as a person does to show or hide the room's controls. */
    private void tapThePicture(Activity room) {
        // Finds the GestureView over the picture and sends a down and an up 50 ms apart at the
        // same point, which is a tap and not a drag. 800 ms then pass, so the caller sees what the
        // tap did.
        android.view.View picture = viewOf(room.getWindow().getDecorView(), com.kk.user.presentation.live.widget.gesture.GestureView.class);
        long t = android.os.SystemClock.uptimeMillis();
        seen(picture).dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 160, 200, 0));
        picture.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 160, 200, 0));
        pass(Duration.ofMillis(800));
    }

    private static android.widget.EditText findEdit(android.view.View v) {
        // Searches depth first for the first EditText under v, and returns null when there is
        // none.
        if (v instanceof android.widget.EditText) {
            return (android.widget.EditText) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.widget.EditText e = findEdit(((android.view.ViewGroup) v).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    @Test
    public void aMemberWithNoNicknameSendsADanmakuToo() {
        // Signs in by hand rather than through signIn, so the name can be removed from the profile
        // before the login.
        me = user("13800138000", "secret1");
        me.profile.remove("name"); // never gave a nickname
        main = login("13800138000", "secret1");
        live().buyCourse(me.uuid);
        Activity room = jump(main, "to_live_player", "{\"class_uuid\":\"lc-001\"}");
        sleep(100);
        pass(Duration.ofMillis(600)); // joined: the room was told "I came in"
        click(room, R.id.view_danmu);
        android.widget.PopupWindow input = shadowOf(app).getLatestPopupWindow();
        findEdit(input.getContentView()).setText("教练好！");
        input.dismiss();
        settle();
        tapThePicture(room);
        click(room, R.id.tv_send);
        sleep(100);
        pass(Duration.ofMillis(600));
        String sent = danmaku(room.getWindow().getDecorView()).toString();
        // A member without a nickname must still have their message sent and drawn.
        assertTrue(sent, sent.contains("教练好！"));
    }

    @Test
    public void aTrophyIsSentAndReceivedWithItsAnimation() {
        Activity room = enter("lc-001");
        click(room, R.id.iv_send_gift);
        RecyclerView gifts = room.findViewById(R.id.gift_list_view);
        rows(gifts);
        // Picks the trophy, then the count 一心一意 from the count list.
        tapText(gifts, "奖杯");
        click(room, R.id.num_select_toggle);
        tapText(room.findViewById(R.id.gift_num_list), "一心一意");
        // frames come as time passes, as on a device (Robolectric runs them at once by default)
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        click(room, R.id.send_text);
        assertEquals("赠送成功", toast());
        android.view.View reward = room.findViewById(R.id.live_reward_view);
        com.airbnb.lottie.LottieAnimationView animation = viewOf(reward, com.airbnb.lottie.LottieAnimationView.class);
        pass(Duration.ofMillis(300)); // the gift menu slides away
        waitFor(() -> animation.getComposition() != null);
        assertTrue(texts(reward).toString(), texts(reward).contains("小明") && texts(reward).contains("送出 奖杯"));
        int[] name = new int[2];
        // The sender's name must sit at or below the bottom of the title bar within the window.
        seen(reward.findViewById(R.id.text_nickname)).getLocationInWindow(name);
        android.view.View bar = room.findViewById(R.id.titlebar);
        assertTrue(where(reward.findViewById(R.id.text_nickname)), name[1] >= bar.getBottom()); // below the title bar, not over the back arrow
        pass(Duration.ofSeconds(5));
        // Five seconds later the reward view has hidden its top layout.
        assertEquals(android.view.View.GONE, reward.findViewById(R.id.top_layout).getVisibility()); // gone once played

        // A second member then sends the same trophy, and the same reward view plays it under that
        // member's name.
        io.rong.imlib.RongIMClient other = io.rong.imlib.RongIMClient.otherMember("u-member-2");
        other.joinChatRoom("room-001", -1, null);
        settle();
        com.kk.chatroomlib.rongmessage.ChatroomGift gift = new com.kk.chatroomlib.rongmessage.ChatroomGift();
        // as the gift list of every member's app gives the trophy
        gift.setName("奖杯");
        gift.setNumber(1);
        gift.setLevel(2);
        // The animation and thumbnail point at the fake server's files for the level 2 gift.
        gift.setAnimationUrl(server.url() + "img/gift/2.json");
        gift.setThumbnailUrl(server.url() + "img/gift/2.png");
        gift.setUserInfo(new io.rong.imlib.model.UserInfo("u-member-2", "跑步的阿花", android.net.Uri.parse("")));
        fromOther(other, gift);
        waitFor(() -> animation.getComposition() != null);
        assertTrue(texts(reward).toString(), texts(reward).contains("跑步的阿花") && texts(reward).contains("送出 奖杯"));
        other.quitChatRoom("room-001", null);
    }

    @Test
    public void rechargeCoinsInsideTheRoom() {
        Activity room = enter("lc-001");
        click(room, R.id.iv_send_gift);
        click(room, R.id.recharge_text);
        assertTrue(server.log().contains("POST api/live/product/GetProductList"));
        assertTrue(server.log().contains("POST api/protocol/GetProtocol"));
        // Row index 1 picks the second product, and the pay button then reads 确认支付 ¥30.
        tapRow((RecyclerView) room.findViewById(R.id.rlMenuLayout).findViewById(R.id.recyclerview), 1);
        assertEquals("确认支付 ¥30", ((TextView) room.findViewById(R.id.button_submitpay)).getText().toString());
        click(room, R.id.alipay_option);
        click(room, R.id.button_submitpay);
        // Alipay fails, but AddOrder has already created the order. Marking that order paid
        // credits its coins, and the account then shows 400.
        waitFor(() -> "支付失败".equals(toast()));
        assertTrue(server.log().contains("POST api/live/order/AddOrder"));
        live().paid(live().orderIds().get(0)); // paid later: the second product's coins
        Activity account = jump(room, "to_live_account", null);
        assertTrue(texts(account.getWindow().getDecorView()).toString(), texts(account.getWindow().getDecorView()).contains("橙钻：400"));
    }

    /** The live server's answer {code 200, message, data}. */
    private static java.util.Map<String, Object> ok(java.util.Map<String, Object> data) {
        java.util.Map<String, Object> m = new java.util.HashMap<>();
        m.put("code", 200);
        m.put("message", "ok");
        m.put("data", data);
        return m;
    }

    @Test
    public void theRechargePanelOpensWhenNoProductIsOnSale() {
        Activity room = enter("lc-001");
        java.util.Map<String, Object> none = new java.util.HashMap<>();
        none.put("list", new java.util.ArrayList<>());
        // Registered after entering, so only the list the recharge panel fetches comes back empty.
        server.on("api/live/product/GetProductList", r -> ok(none));
        click(room, R.id.iv_send_gift);
        click(room, R.id.recharge_text);
        assertTrue(server.log().contains("POST api/live/product/GetProductList"));
        assertTrue(!room.isFinishing());
        // With no product the room stays open, and the pay button does not take taps.
        assertTrue(!room.findViewById(R.id.button_submitpay).isEnabled()); // nothing to pay for
    }

    @Test
    public void anAlipayOrderWithoutPayParametersLeavesTheRoomRunning() {
        Activity room = enter("lc-001");
        java.util.Map<String, Object> order = new java.util.HashMap<>();
        order.put("orderUuid", "o-1");
        // AddOrder answers with only an order uuid and no pay parameters; the room must not finish
        // because of it.
        server.on("api/live/order/AddOrder", r -> ok(order));
        click(room, R.id.iv_send_gift);
        click(room, R.id.recharge_text);
        click(room, R.id.alipay_option);
        click(room, R.id.button_submitpay);
        settle();
        assertTrue(server.log().contains("POST api/live/order/AddOrder"));
        assertTrue(!room.isFinishing());
    }

    /** Another member of the room sends a message, as the coach's device or the class's server does. */
    private void fromOther(io.rong.imlib.RongIMClient other, io.rong.imlib.model.MessageContent content) {
        // Message.obtain addresses room-001 as a chat room. sleep and pass then give delivery and
        // the room's handling time to complete before the caller checks.
        other.sendMessage(io.rong.imlib.model.Message.obtain("room-001", io.rong.imlib.model.Conversation.ConversationType.CHATROOM, content), null, null, null);
        sleep(100);
        pass(Duration.ofMillis(600));
    }

    @Test
    public void receiveRoomMessagesFromOthersUntilTheClassEnds() {
        Activity room = enter("lc-001");
        sleep(100);
        pass(Duration.ofMillis(600));
        io.rong.imlib.RongIMClient coach = io.rong.imlib.RongIMClient.otherMember("coach-1");
        coach.joinChatRoom("room-001", -1, null);
        settle();
        android.view.View decor = room.getWindow().getDecorView();

        com.kk.chatroomlib.rongmessage.ChatroomPeopleNum count = new com.kk.chatroomlib.rongmessage.ChatroomPeopleNum();
        // A people count of 23 must show as 在线人数：23人.
        count.setNumber(23);
        fromOther(coach, count);
        assertEquals("在线人数：23人", ((TextView) room.findViewById(R.id.tv_online)).getText().toString());

        com.kk.chatroomlib.rongmessage.ChatroomExpertMessage expert = new com.kk.chatroomlib.rongmessage.ChatroomExpertMessage();
        expert.setContent("注意呼吸节奏");
        expert.setUserInfo(new io.rong.imlib.model.UserInfo("coach-1", "李教练", android.net.Uri.parse("")));
        fromOther(coach, expert);
        // An expert message shows as the sender's name, a full-width colon and the text in
        // tv_expert_msg.
        assertEquals("李教练：注意呼吸节奏", ((TextView) room.findViewById(R.id.tv_expert_msg)).getText().toString());

        com.kk.chatroomlib.rongmessage.ChatroomSystemMessage system = new com.kk.chatroomlib.rongmessage.ChatroomSystemMessage();
        system.setContent("课程将在5分钟后结束");
        fromOther(coach, system);
        io.rong.message.TextMessage text = io.rong.message.TextMessage.obtain("大家加油");
        text.setUserInfo(new io.rong.imlib.model.UserInfo("u-member-2", "跑步的阿花", android.net.Uri.parse("")));
        fromOther(coach, text);
        // System messages and plain text messages are both drawn as danmaku.
        assertTrue(danmaku(decor).toString(), danmaku(decor).toString().contains("课程将在5分钟后结束") && danmaku(decor).contains("大家加油"));

        com.kk.chatroomlib.rongmessage.ChatroomGift gift = new com.kk.chatroomlib.rongmessage.ChatroomGift();
        gift.setName("鲜花");
        gift.setNumber(3);
        gift.setLevel(1);
        gift.setUserInfo(new io.rong.imlib.model.UserInfo("u-member-2", "跑步的阿花", android.net.Uri.parse("")));
        fromOther(coach, gift);
        // A gift with no animation url still shows its sender and 送出 鲜花.
        assertTrue(texts(decor).toString(), texts(decor).contains("跑步的阿花") && texts(decor).contains("送出 鲜花"));

        com.kk.chatroomlib.rongmessage.ChatroomRewardList ranking = new com.kk.chatroomlib.rongmessage.ChatroomRewardList();
        ranking.setContent("[{\"uuid\":\"u-member-2\",\"name\":\"跑步的阿花\",\"headIcon\":\"\",\"consume\":\"30\"}]");
        fromOther(coach, ranking);
        androidx.recyclerview.widget.RecyclerView rank = room.findViewById(R.id.view_rank).findViewById(R.id.recycler_view);
        // The ranking's single member and 30 coins fill the rank list.
        assertTrue(rows(rank).toString(), rows(rank).contains("跑步的阿花") && rows(rank).contains("30"));

        fromOther(coach, new com.kk.chatroomlib.rongmessage.ChatroomEnd());
        Dialog end = null;
        // Every open dialog is checked. The one whose context unwraps through ContextWrapper base
        // contexts to this room is the end dialog, and the last such dialog is kept.
        for (Dialog d : dialogs()) {
            android.content.Context c = d.getContext();
            while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
                c = ((android.content.ContextWrapper) c).getBaseContext();
            }
            if (c == room) {
                end = d;
            }
        }
        assertTrue(texts(end.getWindow().getDecorView()).toString(), texts(end.getWindow().getDecorView()).contains("直播结束，赞赏你的坚持～"));
        tapText(end.getWindow().getDecorView(), "确定");
        pass(Duration.ofMillis(500));
        // Confirming the end dialog closes the room.
        assertTrue(room.isFinishing());
        coach.quitChatRoom("room-001", null);
    }

    @Test
    public void theCoinRecordsOfTheLiveAccountLoadTenAtATime() {
        Activity room = enter("lc-001");
        click(room, R.id.iv_send_gift);
        click(room, R.id.num_select_toggle);
        RecyclerView counts = room.findViewById(R.id.gift_num_list);
        rows(counts);
        tapText(counts, "一心一意");
        // 一心一意 sets the selected count to 1.
        assertEquals("1", ((TextView) room.findViewById(R.id.selected_gift_num)).getText().toString());
        // Eleven sends make eleven coin records, one more than a page of ten, so the list needs a
        // second page. The gift menu is reopened before each send after the first.
        for (int i = 0; i < 11; i++) {
            if (i > 0) {
                click(room, R.id.iv_send_gift);
                sleep(510); // a tap on "send" within half a second of the last is ignored
            }
            click(room, R.id.send_text);
        }
        Activity account = jump(room, "to_live_account", null);
        assertTrue(texts(account.getWindow().getDecorView()).toString(), texts(account.getWindow().getDecorView()).contains("橙钻：89"));
        RecyclerView list = account.findViewById(R.id.rl_account_list);
        assertEquals(11, list.getAdapter().getItemCount()); // ten rows and the "loading" row
        list.scrollToPosition(10); // a person scrolls to the end of the list
        rows(list);
        settle();
        // Reaching the end requests the next page at offset 10 with limit 10, and the adapter data
        // grows from 10 to 11 records.
        assertTrue(server.log().toString(), server.log().contains("POST api/live/record/GetRecordPageList?pageOffset=10&pageLimit=10"));
        assertEquals(11, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }

    @Test
    public void theTrialRunsOutAndBuyingTheCourseLetsTheClassGoOn() {
        signIn();
        // the home tab's live card: its "watch" picture opens the class that is live now
        android.view.View card = main.findViewById(R.id.frame_live);
        // The home tab's live card shows the class that is live. Its picture starts the room
        // without a bought course, so the room is a trial.
        assertTrue(texts(card).toString(), texts(card).contains("燃脂搏击【直播】") && texts(card).contains("直播中"));
        tap(card.findViewById(R.id.iv_right_bottom_background));
        // The started intent is turned into a controller so the test can drive pause, stop and
        // restart itself.
        ActivityController<LiveActivity> c = Robolectric.buildActivity(LiveActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        settle();
        Activity room = c.get();
        // A trial room hides the cast button and offers five free minutes.
        assertEquals(android.view.View.GONE, room.findViewById(R.id.alivc_title_more).getVisibility());
        assertEquals("免费试看5分钟", ((TextView) room.findViewById(R.id.tv_try_time)).getText().toString());
        // 301 s is one second past the 300 s of five minutes, so the trial has run out.
        pass(Duration.ofSeconds(301));
        Dialog over = lastDialog();
        java.util.List<String> said = texts(over.getWindow().getDecorView());
        // The end dialog must say the trial is over and no longer show 试看中.
        assertTrue(said.toString(), said.contains("试看已结束，购买后可继续观看") && !said.toString().contains("试看中"));
        tapText(over.getWindow().getDecorView(), "购买课程");
        assertEquals("com.kk.user.presentation.common.web.view.KKWebViewActivity", nextStarted());
        // The room is paused and stopped as it would be while the web page covers it.
        c.pause().stop();
        // bought on the course's page; the payment's end tells the room to look again
        live().buyCourse(me.uuid);
        // Event 8 arrives while the room is stopped and marks it to check again when it returns.
        com.kk.user.event.EventBus.getInstance().dispatchEvent(new com.kk.user.event.EventBus.EventMessage(8));
        settle();
        c.restart().start().resume();
        pass(Duration.ofSeconds(3)); // the room looks again two seconds after coming back
        settle();
        // Two checks in all, one on entering and one after coming back, and the cast button then
        // shows as for a full room.
        assertEquals(2, java.util.Collections.frequency(server.log(), "GET liveclasscheckv2?class_uuid=lc-001"));
        assertEquals(android.view.View.VISIBLE, room.findViewById(R.id.alivc_title_more).getVisibility());
    }

    @Test
    public void afterABuyTheRoomLooksAgainOnceNotOnEveryReturn() {
        signIn();
        live().buyCourse(me.uuid);
        ActivityController<LiveActivity> c = Robolectric.buildActivity(LiveActivity.class,
                new Intent(app, LiveActivity.class).putExtra("classUuid", "lc-001")).setup();
        settle();
        // a purchase ends elsewhere and tells the room to look again when it comes back
        com.kk.user.event.EventBus.getInstance().dispatchEvent(new com.kk.user.event.EventBus.EventMessage(8));
        settle();
        // The first return after event 8 makes the second check.
        c.pause().stop().restart().start().resume();
        pass(Duration.ofSeconds(3));
        assertEquals(2, java.util.Collections.frequency(server.log(), "GET liveclasscheckv2?class_uuid=lc-001"));
        // A second return with no new event must not check again, so the count stays at 2.
        c.pause().stop().restart().start().resume();
        pass(Duration.ofSeconds(3));
        assertEquals(2, java.util.Collections.frequency(server.log(), "GET liveclasscheckv2?class_uuid=lc-001"));
    }

}
