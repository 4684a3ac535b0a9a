/*
 * Checks the rules that the diet screens rest on, against the test server and DietCacheHelper's
 * static basket. Adopting a plan needs a complete profile and asks before replacing the plan in
 * use. The basket takes at most twenty foods, and the box closes once its last food is removed. My
 * diet cannot step past today, and clearing search history also clears it on the server. The
 * basket is static and outlives a test, so it is emptied before each one.
 */
package com.kk.user.store;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.kk.server.KKServer;
import com.kk.user.R;
import com.kk.user.event.DietCacheHelper;
import com.kk.user.presentation.diet.model.FoodBriefEntity;
import com.kk.user.presentation.diet.view.FoodBoxActivity;
import com.kk.user.presentation.diet.view.FoodCalculateActivity;
import com.kk.user.presentation.diet.view.FoodSearchActivity;
import com.kk.user.presentation.diet.view.MyDietActivity;
import com.kk.user.presentation.diet.view.PlanDetailActivity;
import com.kk.user.presentation.personal.view.DiaLogInformationActivity;

import org.junit.Before;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the diet jobs rest on: adopting a plan, the basket's limits, days and search history. */
public class DietRulesTest extends StoreAppTest {

    @Before
    public void emptyBasket() {
        DietCacheHelper.clearAllBeans();
    }

    /**
     * Portion calories are the per-100 g value scaled by weight. For example, oats at 367 kcal
     * weighed at 50 g give 367 × 50 / 100 = 183.5.
     */
    private static FoodBriefEntity food(String id, String name, float kcal, float weight) {
        FoodBriefEntity f = new FoodBriefEntity();
        f.setId(id);
        f.setName(name);
        f.setKcal(kcal);
        f.setUnit("100,g");
        f.setExtra_kcal(kcal * weight / 100);
        f.setExtra_weight(weight);
        return f;
    }

    private Activity plan(String id) {
        return start(PlanDetailActivity.class, new Intent(app, PlanDetailActivity.class).putExtra("plan_id", id));
    }

    @Test
    public void adoptingAPlanNeedsAFullProfileAndAsksBeforeReplacingOne() {
        KKServer.User u = user("13800138800", "secret1");
        login("13800138800", "secret1");
        // Without height, weight, target and birthday, the set button asks to complete the profile
        // and sends no plan request.
        click(plan("11"), R.id.tv_set_plan);
        tap(lastDialog(), "去完善");
        assertEquals(DiaLogInformationActivity.class.getName(), nextStarted());
        assertFalse(server.log().contains("POST usrmeal/setscheme"));

        u.profile.addProperty("height", 170);
        u.profile.addProperty("weight", 60);
        u.profile.addProperty("target_weight", 55);
        u.profile.addProperty("birthday", "1995-05-01");
        // Logs in again so that the app reads the profile just filled in on the server.
        login("13800138800", "secret1");
        // The first adoption goes through without asking; only replacing it with plan 12 brings up
        // the dialog.
        click(plan("11"), R.id.tv_set_plan);
        Activity other = plan("12");
        click(other, R.id.tv_set_plan);
        assertTrue(all(lastDialog()).contains("确定替换正在使用的饮食方案？"));
        tap(lastDialog(), "确定替换");
        assertEquals(MyDietActivity.class, next().getClass());
        // After the replacement, plan 12 is the one in use, on its first day.
        assertTrue(all(plan("12")).contains("正在使用 第1天"));
    }

    @Test
    public void theBasketHoldsTwentyFoodsAndRemovingTheLastClosesIt() {
        for (int i = 0; i < 20; i++) {
            // Twenty foods fill the basket, so adding a twenty-first is refused.
            DietCacheHelper.foodBriefMap.put("x" + i, food("x" + i, "食物" + i, 100, 100));
        }
        Activity weigh = start(FoodCalculateActivity.class, new Intent(app, FoodCalculateActivity.class)
                .putExtra("bean", food("f1", "燕麦", 367, 100)));
        click(weigh, R.id.tv_add);
        assertTrue(all(lastDialog()).contains("已达可添加食物上限"));

        DietCacheHelper.clearAllBeans();
        DietCacheHelper.foodBriefMap.put("f1", food("f1", "燕麦", 367, 50));
        DietCacheHelper.foodBriefMap.put("f2", food("f2", "鸡胸肉", 133, 100));
        Activity box = start(FoodBoxActivity.class, new Intent(app, FoodBoxActivity.class)
                .putExtra("meal_name", "早餐").putExtra("meal_type", 1).putExtra("meal_calories", 500f).putExtra("meal_no", 1));
        // 183.5 kcal of oats plus 133 kcal of chicken make 316.5 eaten; the meal's 500 kcal budget
        // leaves 183.5.
        assertTrue(all(box), all(box).contains("共摄入316.5千卡") && all(box).contains("今日还可摄入183.5千卡"));
        for (int id : new int[]{R.id.tv_all_calories, R.id.tv_suggest_cal}) {
            Spanned total = (Spanned) ((TextView) box.findViewById(id)).getText();
            ForegroundColorSpan colour = total.getSpans(0, total.length(), ForegroundColorSpan.class)[0];
            // In each total the coloured span must start exactly at its number.
            assertEquals(total.toString(), total.toString().indexOf(total.toString().contains("316.5") ? "316.5" : "183.5"), total.getSpanStart(colour));
        }
        // The first delete leaves one food and the box stays open; the second empties the basket
        // and closes it.
        tap(box.findViewById(R.id.iv_delete));
        assertFalse(box.isFinishing());
        tap(box.findViewById(R.id.iv_delete));
        assertTrue(box.isFinishing());
        assertTrue(DietCacheHelper.foodBriefMap.isEmpty());
    }

    @Test
    public void myDietGoesBackADayButNotPastToday() {
        KKServer.User u = user("13800138801", "secret1");
        login("13800138801", "secret1");
        Activity diet = start(MyDietActivity.class);
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().getTime());
        TextView date = diet.findViewById(R.id.tv_diet_date);
        assertEquals(today, date.getText().toString());
        click(diet, R.id.iv_next_day);
        // Today is the latest day, so the next-day button leaves the date unchanged.
        assertEquals(today, date.getText().toString());
        // Waits out the screen's gap between accepted taps.
        sleep(600);
        click(diet, R.id.iv_prev_day);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(yesterday.getTime()), date.getText().toString());
        // The new user has nothing recorded yesterday, so the empty note shows.
        assertEquals(View.VISIBLE, diet.findViewById(R.id.tv_diet_empty).getVisibility());
    }

    @Test
    public void clearingSearchHistoryEmptiesItOnTheServer() {
        user("13800138802", "secret1");
        login("13800138802", "secret1");
        Activity search = start(FoodSearchActivity.class);
        type(search, R.id.id_et_search_box, "米");
        click(search, R.id.id_iv_start_search);
        Activity again = start(FoodSearchActivity.class);
        // One search is enough for the history panel to appear on the next visit.
        assertTrue(again.findViewById(R.id.id_ll_search_history_panal).isShown());
        click(again, R.id.id_tv_clear_history);
        assertFalse(again.findViewById(R.id.id_ll_search_history_panal).isShown());
        // A fresh screen reloads the history; it no longer holds the cleared term.
        assertFalse(all(start(FoodSearchActivity.class)).contains("米"));
    }
}
