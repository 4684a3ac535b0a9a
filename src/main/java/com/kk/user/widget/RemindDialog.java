/*
 * An activity shown as a dialog, whose content is picked by the "type" extra: a settings prompt, a
 * booking reminder, a booking timeout notice or a booking change confirmation. onCreate inflates
 * the matching layout into the container and fills it from further extras. One shared click
 * listener closes the screen. Only the two confirm buttons send RESULT_OK with "result" = 1 back
 * to the caller; every other button just finishes.
 */
package com.kk.user.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.StringUtils;
import com.kk.user.R;
import com.kk.user.utils.AppSettingsUtils;

public class RemindDialog extends AppCompatActivity {

    private RelativeLayout container;
    private LayoutInflater inflater;
    private View contentView;
    /**
     * Stays "default" when the extra is missing or empty. That value matches no branch, so only
     * the base layout is shown.
     */
    private String type = "default";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The translucent status bar flag exists from API 19, hence the version check.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_remind_dialog);
        container = (RelativeLayout) findViewById(R.id.container_rl);
        inflater = LayoutInflater.from(this);
        Intent intent = getIntent();
        if (intent != null) {
            if(!TextUtils.isEmpty(intent.getStringExtra("type"))){
                type = intent.getStringExtra("type");
            }
            if (type.equals("toast")) {
                // With a non-null root, inflate attaches the layout to container and returns
                // container itself. The lookups on contentView therefore search the whole
                // container.
                contentView = inflater.inflate(R.layout.activity_dialog_toast, container);
                contentView.findViewById(R.id.dialog_close_img).setOnClickListener(clickListener);
                contentView.findViewById(R.id.toast_open_tv).setOnClickListener(clickListener);
            } else if (type.equals("book_remind")) {
                String gymName = intent.getStringExtra("book_gym");
                String date = intent.getStringExtra("book_date");
                String time = intent.getStringExtra("book_time");
                // need_pay is false when the extra is absent.
                boolean needPay = intent.getBooleanExtra("need_pay",false);
                String showMsg = intent.getStringExtra("show_msg");
                contentView = inflater.inflate(R.layout.activity_dialog_remind, container);
                TextView cancel = (TextView) contentView.findViewById(R.id.dialog_cancel_tv);
                TextView confirm = (TextView) contentView.findViewById(R.id.dialog_confirm_tv);
                // The extra message line is filled and shown only for a non-empty show_msg;
                // otherwise it keeps the visibility set in the layout.
                if(!TextUtils.isEmpty(showMsg)){
                    TextView tmp = (TextView) contentView.findViewById(R.id.dialog_show_msg);
                    tmp.setVisibility(View.VISIBLE);
                    tmp.setText(showMsg);
                }
                cancel.setOnClickListener(clickListener);
                confirm.setOnClickListener(clickListener);
                // For bookings that still need payment, both buttons get payment labels; otherwise
                // the layout's own labels stay.
                if(needPay){
                    cancel.setText("我再想想");
                    confirm.setText("马上支付");
                }
                TextView remindTV = (TextView) contentView.findViewById(R.id.dialog_tip_tv);
                // Styles the fixed tip text through StringUtils, passing the red colour #FF0000
                // and the other arguments as given.
                StringUtils.formatString(remindTV, "开课%5分钟%以后不能调课！", "#FF0000", 1.0f, 0);
                // The location row and the start date row are each shown only for a non-empty
                // extra, so a reminder can carry either one, both or neither.
                if (!TextUtils.isEmpty(gymName)) {
                    View gymLayout = contentView.findViewById(R.id.gym_location);
                    gymLayout.setVisibility(View.VISIBLE);
                    TextView gymTV = (TextView) contentView.findViewById(R.id.location_address_tv);
                    gymTV.setText(gymName);
                }
                if (!TextUtils.isEmpty(date)) {
                    View dateLayout = contentView.findViewById(R.id.course_start_date);
                    dateLayout.setVisibility(View.VISIBLE);
                    TextView dateTV = (TextView) contentView.findViewById(R.id.start_date_tv);
                    dateTV.setText(date);
                }
            }else if(type.equals("book_timeout")){
                // The timeout notice has a single done button that only closes the screen.
                contentView = inflater.inflate(R.layout.activity_dialog_timeout,container);
                contentView.findViewById(R.id.dialog_done_tv).setOnClickListener(clickListener);
                TextView tv = (TextView) contentView.findViewById(R.id.timeout_reason_tv);
                tv.setText(intent.getStringExtra("reason"));
            }else if(type.equals("book_change")){
                contentView = inflater.inflate(R.layout.activity_dialog_timechnage,container);
                TextView oldGym,oldTime,newGym,newTime;
                oldGym = contentView.findViewById(R.id.old_gym_address);
                oldTime = contentView.findViewById(R.id.old_course_time);
                newGym = contentView.findViewById(R.id.new_gym_address);
                newTime = contentView.findViewById(R.id.new_course_time);

                oldGym.setText(intent.getStringExtra("old_gym"));
                oldTime.setText(intent.getStringExtra("old_time"));
                // The new location and time reuse the book_gym and book_date keys of the reminder
                // type, so callers must send them under those names.
                newGym.setText(intent.getStringExtra("book_gym"));
                newTime.setText(intent.getStringExtra("book_date"));

                TextView cancel = (TextView) contentView.findViewById(R.id.change_cancel_tv);
                TextView confirm = (TextView) contentView.findViewById(R.id.change_confirm_tv);
                cancel.setOnClickListener(clickListener);
                confirm.setOnClickListener(clickListener);
                boolean needPay = intent.getBooleanExtra("need_pay",false);
                String showMsg = intent.getStringExtra("show_msg");
                if(!TextUtils.isEmpty(showMsg)){
                    TextView tmp = (TextView) contentView.findViewById(R.id.dialog_show_msg);
                    tmp.setVisibility(View.VISIBLE);
                    tmp.setText(showMsg);
                }
                // need_pay takes priority and sets payment labels. Without it, a non-empty
                // show_msg switches to a hesitate/confirm pair. With neither, the layout's labels
                // stay.
                if(needPay){
                    cancel.setText("我再想想");
                    confirm.setText("马上支付");
                }else{
                    if(!TextUtils.isEmpty(showMsg)){
                        cancel.setText("我再想想");
                        confirm.setText("我确定");
                    }
                }

            }
        }

    }


    /**
     * One listener serves every type; each case handles only the ids that exist in the layout
     * inflated for its type.
     */
    private KKClickListener clickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View v) {
            switch (v.getId()) {
                case R.id.dialog_close_img:
                    finish();
                    break;
                case R.id.change_confirm_tv:
                case R.id.dialog_confirm_tv:
                    // "result" = 1 is the only data sent back. Every other path finishes without
                    // setResult, so the caller gets the activity's default cancelled result.
                    Intent intent = new Intent();
                    intent.putExtra("result", 1);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    break;
                case R.id.change_cancel_tv:
                case R.id.dialog_cancel_tv:
                    finish();
                    break;
                case R.id.toast_open_tv:
                    // The settings intent may be null; the dialog finishes either way.
                    Intent mIntent = AppSettingsUtils.getAppDetailSettingIntent();
                    if (mIntent != null) {
                        startActivity(mIntent);
                    }
                    finish();
                    break;
                case R.id.dialog_done_tv:
                    finish();
                    break;
            }
        }
    };
}
