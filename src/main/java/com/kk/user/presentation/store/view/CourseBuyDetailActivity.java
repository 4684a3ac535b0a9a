/*
 * A titled screen whose content is a single ReduceFatFragment placed in R.id.fragment. The two
 * static startActivity overloads pack the title and subject_show_id, and optionally a GymsEntity,
 * into Intent extras. Once running, the screen listens on the event bus: some event codes close it
 * and another replaces the toolbar title.
 */
package com.kk.user.presentation.store.view;

import android.content.Context;
import android.content.Intent;

import com.kk.replace.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.event.EventBus;
import com.kk.user.presentation.course.offline.model.GymsEntity;
import com.kk.user.widget.KKAppBar;

public class CourseBuyDetailActivity extends BaseTitleActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.act_course_buy_detail;
    }

    /**
     * @param context 用于打开activity
     */
    public static void startActivity(Context context, String title, int subjectShowId, GymsEntity gymsEntity) {
        Intent intent = new Intent(context, CourseBuyDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("city_gym_entity", gymsEntity);
        intent.putExtra("subject_show_id", subjectShowId);
        context.startActivity(intent);
    }

    @Override
    protected void findViews() {
        super.findViews();
        // When the activity is recreated, the fragment manager restores the fragment it already
        // had, so this check stops a second ReduceFatFragment being stacked in the same container.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment) == null) {
            // commitAllowingStateLoss does not throw if state was already saved, but the add can
            // then be lost if the activity is later restored.
            getSupportFragmentManager().beginTransaction().add(R.id.fragment, new ReduceFatFragment()).commitAllowingStateLoss();
        }
    }

    @Override
    public void onEventMain(EventBus.EventMessage eventMessage) {
        super.onEventMain(eventMessage);
        // Codes 8, 51 and 55 close this screen. Code 59 uses eventMessage.data.toString() as the
        // new toolbar title, so a message with that code needs non-null data. All other codes are
        // ignored here beyond the super call.
        switch (eventMessage.code) {
            case 8:
            case 51:
            case 55:
                finish();
                break;
            case 59:
                mToolbar.setToolbarTitle(eventMessage.data.toString());
                break;
        }
    }

    /**
     * This overload leaves out the "city_gym_entity" extra, so a reader of that key gets no value.
     */
    public static void startActivity(Context context, String title, int subjectShowId) {
        Intent intent = new Intent(context, CourseBuyDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("subject_show_id", subjectShowId);
        context.startActivity(intent);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        // The toolbar starts with an empty title; event 59 can set it later.
        return buildDefaultConfig("");
    }
}
