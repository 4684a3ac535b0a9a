package com.kk.user.home;

import android.app.Activity;
import android.view.View;

import com.kk.user.R;
import com.kk.user.presentation.common.active.view.WeightLoseGameActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The weight-loss contest from the home banner: its page, the sign-up and its refusals. */
public class ContestTest extends HomeTest {

    private Activity openContest(String phone) {
        user(phone, "secret1");
        home().notices.clear();
        Activity game = banner(phone, 1);
        assertEquals(WeightLoseGameActivity.class, game.getClass());
        assertTrue(server.log().contains("GET loseweightres"));
        return game;
    }

    @Test
    public void openTheContestAndSignUp() {
        Activity game = openContest("13800138300");
        List<String> seen = texts(decor(game));
        assertTrue(seen.toString(), seen.containsAll(java.util.Arrays.asList("21天减脂大赛", "报名进行中", "小明", "立即报名")));
        assertEquals(View.GONE, game.findViewById(R.id.ll_join_success).getVisibility());

        click(game, R.id.tv_confirm);
        assertEquals("恭喜，报名成功", toast());
        assertEquals(View.VISIBLE, game.findViewById(R.id.ll_join_success).getVisibility());
        assertEquals(Integer.valueOf(1), home().contest.get(server.users.get("13800138300").uuid));

        // Coming back, the page shows the joined panel with the user's name in the title.
        Activity again = start(WeightLoseGameActivity.class);
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_join_success).getVisibility());
        assertTrue(texts(decor(again)).toString(), texts(decor(again)).contains("小明，你已报名"));
    }

    @Test
    public void signUpRefusedWhenTooFewCoursesLeadsToBuyingThem() {
        Activity game = openContest("13800138301");
        home().coursesLeft.put(server.users.get("13800138301").uuid, 2);
        click(game, R.id.tv_confirm);
        android.app.Dialog less = dialogs().get(dialogs().size() - 1);
        View root = less.getWindow().getDecorView();
        assertTrue(texts(root).toString(), texts(root).contains("剩余课程不足，请先购课"));
        assertTrue(byText(root, "立即购课").performClick());
        assertEquals("com.kk.user.presentation.course.offline.view.CourseDetailActivity", nextStarted());
        assertEquals(View.GONE, game.findViewById(R.id.ll_join_success).getVisibility());
        assertEquals(Integer.valueOf(2), home().contest.getOrDefault(server.users.get("13800138301").uuid, 2));
    }
}
