/*
 * Asks how the user's body felt after a workout and sends a JSON summary of the session to the
 * CourseExecuteView. showLocal picks the path. For sport type 2 it shows a non-cancelable dialog
 * whose five options submit feelings 1 to 5; for any other type it submits feeling 0 at once, with
 * no dialog. submitFeeling serializes each action's duration record and the course totals into one
 * JSON object and passes it, with the course identifiers, to summaryExecute.
 */
package com.kk.user.course.presenter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.kk.user.R;
import com.kk.user.presentation.course.online.model.CourseEncodeResponse1;
import com.kk.user.presentation.course.online.view.CourseExecuteView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SportFeelingDialog implements View.OnClickListener {
    private Context context;
    /**
     * Built by showContent on its first call and reused after that. It stays null when showLocal
     * skips the dialog.
     */
    private Dialog dialog;
    private CourseEncodeResponse1 course;
    private LinearLayout optionLayout1;
    private LinearLayout optionLayout2;
    private LinearLayout optionLayout3;
    private LinearLayout optionLayout4;
    private LinearLayout optionLayout5;
    private CourseExecuteView summaryView;

    /**
     * Only stores its arguments; the dialog is not built until showContent.
     */
    public SportFeelingDialog(CourseEncodeResponse1 course,CourseExecuteView summaryView,Context context) {
        this.course = course;
        Map<String,String> params = new HashMap<>();
        this.summaryView = summaryView;
        this.context = context;
    }

    /**
     * feeling is 0 when showLocal skipped the dialog, otherwise 1 to 5 from the clicked option.
     */
    private void submitFeeling(int feeling){
        // Through showLocal, only sport type 2 builds the dialog; for other types dialog is still
        // null here, which is why the dismiss depends on the type.
        if (course.getSport_type() == 2){
            dialog.dismiss();
        }
        JSONArray actionDurationTimes = new JSONArray();
        JSONObject obj = new JSONObject();
        for (int i=0 ;i<course.getAction_duration_times().size();i++){
            // Each action becomes one object. If a put throws, that action is left out of the
            // array, because appending it is the last step of the try.
            JSONObject action = new JSONObject();
            try {
                action.put("action_video_url",course.getAction_duration_times().get(i).getAction_video_url());
                action.put("action_type",course.getAction_duration_times().get(i).getAction_type());
                action.put("duration_time",course.getAction_duration_times().get(i).getDuration_time());
                action.put("action_thumbnail_pic",course.getAction_duration_times().get(i).getAction_thumbnail_pic());
                action.put("action_id",course.getAction_duration_times().get(i).getAction_id());
                action.put("action_name",course.getAction_duration_times().get(i).getAction_name());
                actionDurationTimes.put(action);
            }catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A JSONException here skips the fields that remain, but the object built so far is still
        // sent below.
        try {
            obj.put("action_duration_times",actionDurationTimes);
            obj.put("amountKcal",course.getAmountKcal());
            obj.put("title1",course.getTitle1());
            obj.put("title2",course.getTitle2());
            obj.put("title3",course.getTitle3());
            obj.put("title4",course.getTitle4());
            obj.put("title5",course.getTitle5());
            obj.put("amountTime",course.getAmountTime());
            obj.put("over_time",course.getOver_time());
        }catch (JSONException e) {
            e.printStackTrace();
        }
        // sport_type, course_id and the feeling are sent as text through String.valueOf; for
        // example, feeling 3 becomes "3".
        summaryView.summaryExecute(course.getCourse_name(), obj.toString(), String.valueOf(course.getSport_type()),
                course.getCourse_code(), String.valueOf(course.getCourse_id()), course.getTimes(),String.valueOf(feeling));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.optionLayout1:
                submitFeeling(1);
                break;
            case R.id.optionLayout2:
                submitFeeling(2);
                break;
            case R.id.optionLayout3:
                submitFeeling(3);
                break;
            case R.id.optionLayout4:
                submitFeeling(4);
                break;
            case R.id.optionLayout5:
                submitFeeling(5);
                break;
        }
    }

    public void showContent() {
        if (dialog == null) {
            dialog = new Dialog(context);
            // Not cancelable, so the user must pick one of the options, each of which reaches
            // submitFeeling.
            dialog.setCancelable(false);
            dialog.setTitle("身体感受如何?");
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_sport_feeling, null);
            optionLayout1 = view.findViewById(R.id.optionLayout1);
            optionLayout2 = view.findViewById(R.id.optionLayout2);
            optionLayout3 = view.findViewById(R.id.optionLayout3);
            optionLayout4 = view.findViewById(R.id.optionLayout4);
            optionLayout5 = view.findViewById(R.id.optionLayout5);
            optionLayout1.setOnClickListener(this);
            optionLayout2.setOnClickListener(this);
            optionLayout3.setOnClickListener(this);
            optionLayout4.setOnClickListener(this);
            optionLayout5.setOnClickListener(this);

            dialog.setContentView(view);
        }
        dialog.show();
    }

    public void showLocal(){
        if (course.getSport_type() == 2) {
            showContent();
        }else {
            submitFeeling(0);
        }
    }
}
