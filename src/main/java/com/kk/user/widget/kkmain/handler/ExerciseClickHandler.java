/*
 * Routes exercise taps on the home screen to activities. A system course tap opens video detail
 * with the fixed value 4 and the course's two ids. The more button logs an analytics event before
 * opening the video library. The held context is the only shared state, so it must be able to
 * start activities.
 */
package com.kk.user.widget.kkmain.handler;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.kk.user.R;
import com.kk.user.presentation.course.online.view.VideoDetailActivity;
import com.kk.user.presentation.course.online.view.VideoLibraryActivity;
import com.kk.user.widget.kkmain.callback.StandardViewListener;
import com.umeng.analytics.MobclickAgent;

public class ExerciseClickHandler implements StandardViewListener, View.OnClickListener {

    private Context context;

    public ExerciseClickHandler(Context context) {
        this.context = context;
    }

    @Override
    public void onStandarViewClick(String courseUuid, String course_circle_id) {
        VideoDetailActivity.startVideoDetailActivity(context, 4, courseUuid, course_circle_id);
    }

    @Override
    public void onClick(View v) {
        // Ids other than rl_more fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.rl_more:
                MobclickAgent.onEvent(context, "Homemoreexercises");
                context.startActivity(new Intent(context, VideoLibraryActivity.class));
                break;
        }
    }
}
