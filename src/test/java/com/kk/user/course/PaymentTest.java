package com.kk.user.course;

import android.app.Activity;
import android.widget.TextView;

import com.kk.server.KKServer;
import com.kk.user.R;
import com.kk.user.event.EventBus;
import com.kk.user.presentation.course.offline.view.InviterIdActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Paying for gym courses: the inviter's ID. */
public class PaymentTest extends CourseTest {

    @Test
    public void enterAnInviterId() {
        KKServer.User friend = server.addUser("13800138111", "secret1");
        friend.profile.addProperty("name", "小红");
        Activity main = signIn();
        InviterIdActivity.startInviterIdActivity(main, null, true);
        Activity a = next();
        click(a, R.id.tv_verify);
        assertEquals("请输入邀请人ID", toast());

        type(a, R.id.et_inviter_id, "99999");
        sleep(600);
        click(a, R.id.tv_verify);
        assertEquals("邀请人ID有误，请重新输入", toast());

        type(a, R.id.et_inviter_id, String.valueOf(friend.id));
        sleep(600);
        click(a, R.id.tv_verify);
        assertEquals("小红", ((TextView) a.findViewById(R.id.tv_inviter)).getText().toString());
        assertEquals("￥100", ((TextView) a.findViewById(R.id.tv_discount_price)).getText().toString());

        List<EventBus.EventMessage> sent = new ArrayList<>();
        EventBus.EventSubscriber listener = sent::add;
        EventBus.getInstance().register(listener);
        sleep(600);
        click(a, R.id.tv_confirm_use);
        EventBus.getInstance().unRegister(listener);
        assertTrue(a.isFinishing());
        assertEquals(35, sent.get(0).code);
        assertEquals(String.valueOf(friend.id), sent.get(0).extra);
    }
}
