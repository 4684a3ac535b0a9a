/*
 * Covers hot articles, their likes and comments, and topic reminds, checking the server log,
 * toasts and rows against the shared server. Each test signs in or creates its user, sometimes has
 * other members act through the live server module, then drives the screens and asserts what the
 * server received.
 */
package com.kk.user.live;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.kk.user.R;
import com.kk.user.presentation.discovery.view.HotTopicActivity;
import com.kk.user.presentation.discovery.view.HotTopicDetailActivity;
import com.kk.user.presentation.discovery.view.TopicRemindActivity;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Hot articles and topic reminds. */
public class HotTopicTest extends LiveAppTest {

    @Test
    public void readAndLikeAHotArticle() throws Exception {
        me = user("13800138000", "secret1");
        // Creates the user first, then opens the screen of the home banner at index 6.
        Activity hot = banner("13800138000", 6); // the home banner 热点

        assertEquals(HotTopicActivity.class, hot.getClass());
        KKPullToRefreshView list = hot.findViewById(R.id.refresh_hot_list);
        assertTrue(rows(list.getRecyclerView()).toString(), rows(list.getRecyclerView()).contains("夏季减脂指南"));
        tapText(list.getRecyclerView(), "夏季减脂指南");
        Activity detail = next();
        assertEquals(HotTopicDetailActivity.class, detail.getClass());
        assertTrue(server.log().toString().contains("articledetailcommentlist"));
        android.webkit.WebView page = viewOf(detail.getWindow().getDecorView(), android.webkit.WebView.class);
        // The article's text must appear in the page the web view last loaded.
        assertTrue(page(shadowOf(page).getLastLoadedUrl()).contains("夏季减脂指南</h3><p>夏天减脂，先管住晚餐的主食"));
        click(detail, R.id.ll_like);
        assertTrue(server.log().contains("POST articledetaillike"));
        // One like from this user brings the count to 1.
        assertEquals("1", ((TextView) detail.findViewById(R.id.tv_like)).getText().toString());

        click(detail, R.id.et_comment);
        Activity edit = next();
        type(edit, R.id.et_comment, "写得好");
        click(edit, R.id.tv_comment_send);
        assertEquals("评论成功", toast());
        assertTrue(server.log().contains("POST articledetailcomment"));
        KKPullToRefreshView comments = detail.findViewById(R.id.recycler_view);
        assertTrue(rows(comments.getRecyclerView()).toString(), rows(comments.getRecyclerView()).contains("写得好"));

        // tapping one's own comment offers to delete it
        androidx.recyclerview.widget.RecyclerView rowsView = comments.getRecyclerView();
        // Finds the row that holds the new comment; if none does, mine stays null and the tap
        // fails.
        android.view.View mine = null;
        for (int i = 0; i < rowsView.getChildCount(); i++) {
            if (texts(rowsView.getChildAt(i)).contains("写得好")) {
                mine = rowsView.getChildAt(i);
            }
        }
        // Tapping one's own comment opens a delete confirmation, not a menu.
        tap(mine);
        settle();
        android.app.Dialog confirm = lastDialog();
        tapText(confirm.getWindow().getDecorView(), app.getString(android.R.string.ok));
        assertEquals(app.getString(R.string.action_delete_success), toast());
        assertTrue(server.log().contains("POST articledetailcommentdelete"));
        assertTrue(rows(comments.getRecyclerView()).toString(), !rows(comments.getRecyclerView()).contains("写得好"));
    }

    @Test
    public void topicRemindsWithNoneSayNoMoreAndClose() {
        signIn();
        Activity none = start(TopicRemindActivity.class);
        // With no reminds the screen toasts that there are no more and closes itself.
        assertEquals(app.getString(R.string.kk_no_more), toast());
        assertTrue(none.isFinishing());
    }

    @Test
    public void reportAnotherReadersCommentOnAnArticle() {
        signIn();
        // Another member comments on article 9001, so this user sees a comment that is not their
        // own.
        live().othersCommentOnArticle("9001", "u-member-2", "广告广告");
        Activity detail = start(new Intent(app, HotTopicDetailActivity.class).putExtra("id", "9001").putExtra("articleType", 2));
        androidx.recyclerview.widget.RecyclerView list = ((KKPullToRefreshView) detail.findViewById(R.id.recycler_view)).getRecyclerView();
        rows(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("广告广告")) {
                // Tapping another reader's comment opens a popup menu, where the report item is
                // picked.
                tap(list.getChildAt(i));
            }
        }
        android.widget.PopupWindow menu = org.robolectric.Shadows.shadowOf(app).getLatestPopupWindow();
        tapText(menu.getContentView(), "举报");
        assertEquals(app.getString(R.string.discovery_success), toast());
        assertTrue(server.log().contains("POST articledetailcommentcomplaint"));
    }
}
