/*
 * Walks the diet feature against the test server. It covers the plan list and detail reached from
 * the store tab, adopting plan 11 into my diet and recording a day. It also covers the food
 * library, weighing on the keypad, submitting the basket, meal cards opening their meal's library,
 * and food search with its history. dietUser fills the profile fields that adoption needs, and
 * adoptPlan leaves each test on the my-diet screen. The static basket is emptied before each test
 * because it outlives one.
 */
package com.kk.user.store;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.kk.server.KKServer;
import com.kk.user.R;
import com.kk.user.event.DietCacheHelper;
import com.kk.user.presentation.diet.view.DietPlansActivity;
import com.kk.user.presentation.diet.view.FoodBoxActivity;
import com.kk.user.presentation.diet.view.FoodCalculateActivity;
import com.kk.user.presentation.diet.view.FoodInstructionsActivity;
import com.kk.user.presentation.diet.view.FoodLibraryActivity;
import com.kk.user.presentation.diet.view.FoodSearchActivity;
import com.kk.user.presentation.diet.view.MyDietActivity;
import com.kk.user.presentation.diet.view.PlanDetailActivity;
import com.kk.user.presentation.discovery.view.PublishTopicActivity;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Diet plans, my day's meals, the food library, search, weighing and the meal basket. */
public class DietTest extends StoreAppTest {

    @Before
    public void emptyBasket() {
        DietCacheHelper.clearAllBeans();
    }

    private Activity dietUser(String phone) {
        KKServer.User u = user(phone, "secret1");
        u.profile.addProperty("height", 170);
        u.profile.addProperty("weight", 60);
        u.profile.addProperty("target_weight", 55);
        u.profile.addProperty("birthday", "1995-05-01");
        // With this profile the plan list shows a suggested 1320 kcal a day.
        return login(phone, "secret1");
    }

    /** Adopts plan 11 from its detail page, which opens my diet. */
    private Activity adoptPlan() {
        Activity plan = start(PlanDetailActivity.class, new Intent(app, PlanDetailActivity.class).putExtra("plan_id", "11"));
        click(plan, R.id.tv_set_plan);
        // Adopting closes the detail page and opens my diet, which is returned.
        return next();
    }

    private void key(Activity a, String label) {
        GridView pad = a.findViewById(R.id.gridView);
        if (label.isEmpty()) {
            // An empty label stands for cell 11, used by the tests to clear the amount typed so
            // far.
            tapRow(pad, 11);
            return;
        }
        // Any other key is found by its text among the pad's visible cells.
        for (int i = 0; i < pad.getChildCount(); i++) {
            View k = pad.getChildAt(i);
            if (k instanceof TextView && label.equals(((TextView) k).getText().toString())) {
                tapRow(pad, i);
                return;
            }
        }
        throw new AssertionError("no key " + label);
    }

    @Test
    public void browseDietPlansReadOneAndAdoptIt() {
        Activity main = dietUser("13800138400");
        openStoreTab(main);
        ViewPager pager = main.findViewById(R.id.vp);
        storePage(main, "饮食");
        // instantiateItem hands back the food page's fragment so its banner can be tapped.
        Fragment food = (Fragment) pager.getAdapter().instantiateItem(pager, 1);
        tapBanner(food.getView().findViewById(R.id.banner_normal));
        Activity plans = next();
        assertEquals(DietPlansActivity.class, plans.getClass());
        String seen = all(plans);
        assertTrue(seen, seen.contains("轻断食减脂方案") && seen.contains("增肌饮食方案") && seen.contains("你每天建议摄入1320千卡"));

        tap(plans, "轻断食减脂方案");
        Activity plan = next();
        assertEquals(PlanDetailActivity.class, plan.getClass());
        seen = all(plan);
        assertTrue(seen, seen.contains("低碳水高蛋白，三餐清淡") && seen.contains("上班族") && seen.contains("第一天") && seen.contains("燕麦粥")
                && seen.contains("晚餐") && !seen.contains("加餐"));

        click(plan, R.id.tv_set_plan);
        assertTrue(plan.isFinishing());
        Activity diet = next();
        assertEquals(MyDietActivity.class, diet.getClass());
        seen = all(diet);
        // The adopted plan's meals add up to 620 kcal, and no day is recorded yet this month.
        assertTrue(seen, seen.contains("早餐｜140.0kCal") && seen.contains("共摄入620千卡") && seen.contains("本月已记录0天"));
    }

    @Test
    public void recordMyDaysMealAndTheMonthCounts() {
        dietUser("13800138401");
        Activity diet = adoptPlan();
        click(diet, R.id.recordButton);
        assertEquals("记录成功", toast());
        assertTrue(all(diet), all(diet).contains("本月已记录1天") && all(diet).contains("今天已经记录了早餐") && !all(diet).contains("还没有记录"));
        assertTrue(server.log().contains("POST usrmeal/addjour"));
    }

    @Test
    public void pickFoodsWeighThemAndSubmitTheBasket() {
        dietUser("13800138402");
        Activity diet = adoptPlan();
        click(diet, R.id.clickHereText);
        Activity library = next();
        assertEquals(FoodLibraryActivity.class, library.getClass());
        assertTrue(all(library), all(library).contains("燕麦") && all(library).contains("鸡蛋饼") && !all(library).contains("米饭"));

        tap(library, "燕麦");
        Activity weigh = next();
        assertEquals(FoodCalculateActivity.class, weigh.getClass());
        for (int i = 0; i < 3; i++) {
            // Three presses of the cell-11 key leave no amount, so adding is refused.
            key(weigh, "");
        }
        click(weigh, R.id.tv_add);
        assertEquals("亲！请计算食物量", toast());
        key(weigh, "1");
        key(weigh, "5");
        key(weigh, "0");
        // 150 g of oats at 367 kcal per 100 g gives 367 × 150 / 100 = 550.5.
        assertEquals("550.5", ((TextView) weigh.findViewById(R.id.tv_calories)).getText().toString());
        click(weigh, R.id.tv_add);
        // Adding puts the food in the basket and closes the weighing screen.
        assertTrue(weigh.isFinishing());

        click(library, R.id.tv_food_box);
        Activity box = next();
        assertEquals(FoodBoxActivity.class, box.getClass());
        assertTrue(all(box), all(box).contains("燕麦") && all(box).contains("共摄入550.5千卡"));
        click(box, R.id.tv_add);
        // Submitting the basket empties it and opens the topic publish screen.
        tap(lastDialog(), "就吃这些");
        assertEquals(PublishTopicActivity.class.getName(), nextStarted());
        assertTrue(DietCacheHelper.foodBriefMap.isEmpty());
        shadowOf(app).clearNextStartedActivities();

        Activity again = start(MyDietActivity.class);
        // The submitted basket counts as this month's first recorded day.
        assertTrue(all(again), all(again).contains("本月已记录1天") && all(again).contains("燕麦"));
    }

    /** Meal codes are named as Constants.getMealName means them: 2 lunch, 3 dinner, on the cards and the library they open. */
    @Test
    public void mealCardsOpenTheLibraryOfTheirMeal() {
        dietUser("13800138404");
        Activity diet = adoptPlan();
        assertTrue(all(diet), all(diet).contains("午餐｜300.0kCal") && all(diet).contains("晚餐｜180.0kCal"));
        tap(addButtonOf(diet, "晚餐｜180.0kCal"));
        Activity dinner = next();
        assertTrue(all(dinner), all(dinner).contains("晚餐") && all(dinner).contains("鸡胸肉") && !all(dinner).contains("燕麦"));
        // The dinner library asks for common foods with meal type 3.
        assertTrue(server.log().stream().anyMatch(l -> l.startsWith("GET foodml/common") && l.contains("mealtype=3")));
        tap(addButtonOf(diet, "午餐｜300.0kCal"));
        assertTrue(all(next()).contains("午餐"));
    }

    /** The 添加 of the meal card with the title. */
    private static View addButtonOf(Activity diet, String title) {
        View v = viewWithText(diet.getWindow().getDecorView(), title);
        // Climbs from the title to its DietDetailView card so that the card's own add button is
        // found, not the first one on screen.
        while (!(v instanceof com.kk.user.widget.DietDetailView)) {
            v = (View) v.getParent();
        }
        return v.findViewById(R.id.clickHereText);
    }

    @Test
    public void searchFoodsKeepHistoryAndReadAFoodsDetails() {
        dietUser("13800138403");
        Activity search = start(FoodSearchActivity.class);
        // An empty search box is refused with a prompt.
        click(search, R.id.id_iv_start_search);
        assertEquals("请输入要搜索的食物名称", toast());
        type(search, R.id.id_et_search_box, "鸡");
        click(search, R.id.id_iv_start_search);
        assertTrue(all(search), all(search).contains("鸡胸肉") && all(search).contains("鸡蛋饼"));

        Activity again = start(FoodSearchActivity.class);
        // The first search's term is kept in the history.
        assertTrue(all(again), all(again).contains("鸡"));
        click(again, R.id.id_iv_remove_history);
        assertFalse(again.findViewById(R.id.id_ll_search_history_panal).isShown());

        // The first search screen still shows its results, so a result can be opened from it.
        tap(search, "鸡胸肉");
        Activity weigh = next();
        click(weigh, R.id.tv_detail);
        Activity info = next();
        assertEquals(FoodInstructionsActivity.class, info.getClass());
        assertTrue(all(info), all(info).contains("低脂高蛋白的肉类") && all(info).contains("高蛋白"));
    }
}
