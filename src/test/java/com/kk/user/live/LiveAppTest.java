package com.kk.user.live;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.kk.server.LiveServerApi;
import com.kk.user.AppTest;
import com.kk.user.entity.JumpEntity;
import com.kk.user.webjump.navigation.JumpNavigator;

import org.robolectric.annotation.Config;

import static org.junit.Assert.assertTrue;

/** Part live's test base: signs in and follows a server-driven jump from the main screen. */
@Config(shadows = ShadowGifInfoHandle.class)
public abstract class LiveAppTest extends AppTest {

    protected Activity main;
    protected com.kk.server.KKServer.User me;

    protected LiveServerApi live() {
        return server.module(LiveServerApi.class);
    }

    /** Signs in a user and opens the main screen. */
    protected Activity signIn() {
        me = user("13800138000", "secret1");
        main = login("13800138000", "secret1");
        return main;
    }

    /** Runs a JumpEntity action from the given screen (as a home item or banner does) and opens what it starts. */
    protected <T extends Activity> T jump(Activity from, String action, String parameters) {
        JumpEntity j = new JumpEntity();
        j.action = action;
        j.type = "native";
        j.parameters = parameters;
        j.action_params = parameters;
        JumpNavigator.getInstance().jump(from, j);
        settle();
        return next();
    }


    /** Lays a list out on a phone-sized screen, as the window would, and returns what its rows show. */
    protected static java.util.List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return texts(list);
    }

}
