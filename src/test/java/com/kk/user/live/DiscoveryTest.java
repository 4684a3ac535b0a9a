package com.kk.user.live;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TabHost;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.kk.user.R;
import com.kk.user.presentation.discovery.view.EditCircleCommentActivity;
import com.kk.user.presentation.discovery.view.PublishTopicActivity;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The discovery tab: essence and circle lists, likes, comments and publishing. */
public class DiscoveryTest extends LiveAppTest {

    /** Signs in and taps the discovery tab (发现). */
    private Activity discovery() {
        signIn();
        TabHost tabs = main.findViewById(R.id.tabhost);
        assertTrue(tabs.getTabWidget().getChildTabViewAt(1).performClick());
        settle();
        return main;
    }

    private RecyclerView circle() {
        ViewPager pager = main.findViewById(R.id.discovery_pager);
        pager.setCurrentItem(1);
        settle();
        View page = pager.getChildAt(pager.getChildCount() - 1);
        KKPullToRefreshView list = page.findViewById(R.id.fragment_topic_recyclerview);
        rows(list.getRecyclerView());
        return list.getRecyclerView();
    }

    private void popupOption(RecyclerView list, int row, int option) {
        rows(list);
        assertTrue(list.getLayoutManager().findViewByPosition(row).findViewById(R.id.bt_comment).performClick());
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.getContentView().findViewById(option).performClick());
        settle();
    }

    @Test
    public void openTheDiscoveryTabAndSeeEssenceTopics() {
        discovery();
        assertTrue(server.log().contains("GET discoveryindexv4"));
        assertTrue(server.log().toString(), server.log().contains("GET essencetopiclist?length=15&circleID=0"));
        KKPullToRefreshView essence = main.findViewById(R.id.refreshView);
        assertEquals(2, essence.getRecyclerView().getAdapter().getItemCount());
    }

    @Test
    public void likeATopicInTheCircle() {
        discovery();
        RecyclerView list = circle();
        assertTrue(rows(list).contains("减脂餐打卡"));
        popupOption(list, 0, R.id.ll_like_button);
        assertTrue(server.log().contains("POST topiclikev2"));
        assertTrue(rows(list).toString(), rows(list).contains("小明"));
    }

    @Test
    public void commentOnATopicAndAnEmptyCommentIsRefused() {
        discovery();
        RecyclerView list = circle();
        popupOption(list, 0, R.id.ll_comment_button);
        Activity edit = next();
        assertEquals(EditCircleCommentActivity.class, edit.getClass());
        click(edit, R.id.tv_comment_send);
        assertEquals(app.getString(R.string.comment_can_not_be_empty), toast());
        sleep(1100);
        type(edit, R.id.et_comment, "加油！");
        click(edit, R.id.tv_comment_send);
        assertEquals("评论成功", toast());
        assertTrue(rows(list).toString(), rows(list).toString().contains("加油！"));
    }

    @Test
    public void publishATextTopic() {
        discovery();
        RecyclerView list = circle();
        View publish = ((View) list.getParent().getParent()).getRootView().findViewById(R.id.publish_button);
        assertTrue(publish.performLongClick());
        settle();
        Activity p = next();
        assertEquals(PublishTopicActivity.class, p.getClass());
        type(p, R.id.et_publish_topic_content, "第一次发帖");
        tapText(p.getWindow().getDecorView(), "确定");
        assertTrue(toast(), toast().startsWith("发布成功"));
        assertTrue(server.log().contains("POST topicpublishv3"));
        assertTrue(rows(list).toString(), rows(list).contains("第一次发帖"));
    }
}
