package com.kk.user.live;

import android.app.Activity;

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

    /** A device starts each run in a new process; here the rooms of earlier tests stay in RongChatroomKit's static lists and would take this test's messages too. */
    @org.junit.Before
    public void forgetEarlierRooms() throws Exception {
        for (String name : new String[] {"callbackList", "masterCallbacks"}) {
            java.lang.reflect.Field list = com.kk.chatroomlib.strategy.RongChatroomKit.class.getDeclaredField(name);
            list.setAccessible(true);
            ((java.util.List<?>) list.get(null)).clear();
        }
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


    /** Waits until the picture view shows what it loaded from the server (not its placeholder). */
    protected void loaded(android.widget.ImageView v, int placeholder) {
        waitFor(() -> v.getDrawable() != null && org.robolectric.Shadows.shadowOf(v.getDrawable()).getCreatedFromResId() != placeholder);
    }

    /** The type of what the server gives for an address it handed out; fails unless it is served. */
    protected static String served(String url) throws java.io.IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        org.junit.Assert.assertEquals(url, 200, c.getResponseCode());
        return c.getContentType();
    }

    /** Lays the list's window out at its own size, as its next frame would, and returns what its rows show. */
    protected static java.util.List<String> rows(RecyclerView list) {
        layout(list.getRootView());
        return texts(list);
    }

}
