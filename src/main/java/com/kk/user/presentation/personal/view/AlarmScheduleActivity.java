/*
 * Shows the user's weight, diet and drink reminder alarms, lets the user switch each group on or
 * off and set a time for each item, and uploads the edited settings when leaving the screen.
 * onResume first sets which views show based on login state. It then parses the stored JSON
 * setting into `alarm` and builds one row per entry. The switch listeners, the time picker,
 * saveAlarmTime and updateSwitchState all change that same `alarm` object. onBackPressed
 * serializes it and compares it with the stored setting; if they differ, it hands the JSON to the
 * presenter, and uploadSuccess then closes the activity. System alarms are set and cancelled
 * through the AlarmScheduler singleton, which findViews initialises.
 */
package com.kk.user.presentation.personal.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.LogUtils;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.callback.DialogClickListener;
import com.kk.user.event.AlarmScheduler;
import com.kk.user.event.LoginSession;
import com.kk.user.event.UserProfileStore;
import com.kk.user.profile.ProfilePresenter;
import com.kk.user.entity.alarm.AlarmEntity;
import com.kk.user.entity.alarm.AlarmMessageEntity;
import com.kk.user.presentation.login.view.LoginActivity;
import com.kk.user.utils.AppSettingsUtils;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.ConfirmDialog;
import com.kk.user.widget.CustomerWheelView;
import com.kk.user.widget.ExpandableView;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.ProfileItemView;

import java.util.ArrayList;
import java.util.List;

public class AlarmScheduleActivity extends BaseTitleActivity implements AvatarUploadView {

    //健康提醒总设置
    private String savedSetting;
    /**
     * JSON of the current `alarm`, built in onBackPressed and compared against savedSetting to
     * decide whether an upload is needed.
     */
    private String newResult;
    /**
     * Re-parsed on every onResume and shared by all listeners and dialogs. It is null when nothing
     * has been parsed yet; a failed parse leaves the previous value in place.
     */
    private AlarmEntity alarm;

    private AlarmScheduler alarmHelper;
    @BindView(R.id.ev_weight_alarm)
    ExpandableView mEvWeightAlarm;
    @BindView(R.id.tv_weight_label)
    TextView mTvWeightLabel;
    @BindView(R.id.ev_diet_alarm)
    ExpandableView mEvDietAlarm;
    @BindView(R.id.tv_diet_label)
    TextView mTvDietLabel;
    @BindView(R.id.ev_drink_alarm)
    ExpandableView mEvDrinkAlarm;
    @BindView(R.id.tv_drink_label)
    TextView mTvDrinkLabel;

    /**
     * The button handlers in showTimePickerDialog dismiss whatever dialog this field holds at
     * click time, so it is reassigned each time a picker opens.
     */
    private AlertDialog dialog;
    /**
     * Last encoded time chosen in the picker. -1 means no reminder, the same value addAlarmItems
     * checks for to show the no-reminder label.
     */
    private int selectedTime = -1;

    private ProfilePresenter alarmPresenter;

    /**
     * The title-bar back button goes through onBackPressed so that the change check and upload
     * also run for it.
     */
    private KKClickListener backClickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View v) {
            onBackPressed();
        }
    };
    @Override
    public void refreshAvatar() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alarm_schedule;
    }

    @Override
    protected void findViews() {
        super.findViews();
        // Cast so that onBackPressed can call updateAlarm.
        alarmPresenter = (ProfilePresenter) mPresenter;
        alarmHelper = AlarmScheduler.getInstance();
        // Initialised here, before any listener or onResume uses the scheduler.
        alarmHelper.init();
        //默认显示switch
        mEvWeightAlarm.setSwitchButtonShow();
        mEvDietAlarm.setSwitchButtonShow();
        mEvDrinkAlarm.setSwitchButtonShow();
        // Initial title clickability; onResume overrides all three according to login state.
        mEvWeightAlarm.setTitleClickable(true);
        mEvDietAlarm.setTitleClickable(false);
        mEvDrinkAlarm.setTitleClickable(false);
        mEvWeightAlarm.setLoadingBarVisibility(View.GONE);
        mEvDietAlarm.setLoadingBarVisibility(View.GONE);
        mEvDrinkAlarm.setLoadingBarVisibility(View.GONE);
        mEvWeightAlarm.setTitleStyle(false);
        mEvDietAlarm.setTitleStyle(false);
        mEvDrinkAlarm.setTitleStyle(false);
        mEvWeightAlarm.setTitle(getString(R.string.label_weight));
        mEvDietAlarm.setTitle(getString(R.string.label_diet));
        mEvDrinkAlarm.setTitle(getString(R.string.label_drink));

        // The listener's return value goes back to ExpandableView; false is returned only on the
        // not-logged-in path, after the login screen has been opened.
        mEvWeightAlarm.setSwitchChangeListener(new ExpandableView.SwitchChangeListener() {
            @Override
            public boolean onSwitchChangeListener(boolean isChecked) {
                //没有登录情况下打开登录界面
                if (!mEvWeightAlarm.isSwitchButtonClickable() && alarm == null) {
                    LoginActivity.startLoginActivity(AlarmScheduleActivity.this);
                    return false;
                }
                // Alarms and flags change only when the group is visible and has entries;
                // otherwise the toggle is accepted and nothing else happens.
                if (mEvWeightAlarm.getVisibility() == View.VISIBLE && alarm.getWeights() != null && alarm.getWeights().size() > 0) {
                    //取消全部闹钟
                    if (!isChecked) {
                        alarmHelper.cancelAllAlarm(alarm.getWeights());
                    } else {//开启全部闹钟
                        alarmHelper.openAllAlarm(alarm.getWeights());
                    }
                    // Writes the open flag into `alarm`, so onBackPressed sees the change and
                    // uploads it.
                    updateSwitchState(mEvWeightAlarm, isChecked);
                }
                return true;
            }
        });

        mEvDietAlarm.setSwitchChangeListener(new ExpandableView.SwitchChangeListener() {
            @Override
            public boolean onSwitchChangeListener(boolean isChecked) {
                //没有登录情况下打开登录界面
                if (!mEvDietAlarm.isSwitchButtonClickable() && alarm == null) {
                    LoginActivity.startLoginActivity(AlarmScheduleActivity.this);
                    return false;
                }
                if (mEvDietAlarm.getVisibility() == View.VISIBLE && alarm.getEats() != null && alarm.getEats().size() > 0) {
                    //取消全部闹钟
                    if (!isChecked) {
                        alarmHelper.cancelAllAlarm(alarm.getEats());
                    } else {//开启全部闹钟
                        alarmHelper.openAllAlarm(alarm.getEats());

                    }
                    // The "diet" tag that addAlarmItems put on this view makes updateSwitchState
                    // write eat_open.
                    updateSwitchState(mEvDietAlarm, isChecked);
                }
                return true;
            }
        });

        mEvDrinkAlarm.setSwitchChangeListener(new ExpandableView.SwitchChangeListener() {
            @Override
            public boolean onSwitchChangeListener(boolean isChecked) {
                //没有登录情况下打开登录界面
                if (!mEvDrinkAlarm.isSwitchButtonClickable() && alarm == null) {
                    LoginActivity.startLoginActivity(AlarmScheduleActivity.this);
                    return false;
                }
                if (mEvDrinkAlarm.getVisibility() == View.VISIBLE && alarm.getDrinks() != null && alarm.getDrinks().size() > 0) {
                    //取消全部闹钟
                    if (!isChecked) {
                        alarmHelper.cancelAllAlarm(alarm.getDrinks());
                    } else {//开启全部闹钟
                        alarmHelper.openAllAlarm(alarm.getDrinks());
                    }
                    updateSwitchState(mEvDrinkAlarm, isChecked);
                }
                return true;
            }
        });
        // Prompts on each creation while system notifications are disabled, because the alarms
        // need them to appear.
        if (!AppSettingsUtils.isNotificationEnabled()){
            showNotificationDialog();
        }
    }

    @Override
    protected PageLifecycle getPresenter() {
        return new ProfilePresenter(this);
    }

    @Override
    public void uploadSuccess() {
        finish();
    }

    @Override
    public void uploadFailed() {
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.title_activity_alarm_schedule))
                .setLeftOnClickListener(backClickListener);
    }

    /**
     * savedSetting is parsed and re-serialized so that both strings come from the same serializer
     * before they are compared as text.
     */
    @Override
    public void onBackPressed() {
        try {
            newResult = JSON.toJSONString(alarm);
            savedSetting = JSON.toJSONString(JSON.parseObject(savedSetting, AlarmEntity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.e("---------mNewResult:" + newResult);
        // JSON.toJSONString(null) yields "null", so this branch covers a screen where no alarm was
        // loaded and nothing was stored.
        if (newResult.equals("null") && savedSetting.equals("")) {
            super.onBackPressed();
        } else {
            // When the edited settings match the stored ones, the screen closes without uploading.
            if (newResult == null || newResult.equals(savedSetting)) {
                super.onBackPressed();
            } else {
                // The activity stays open after this call; uploadSuccess closes it, and
                // uploadFailed leaves the user on this screen.
                LoadingDialogUtils.showLoadingDialog(this, "正在上传数据...").setCancelable(true);
                alarmPresenter.updateAlarm(newResult);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged out with no loaded settings: switches are disabled, titles are clickable, and the
        // weight group and its label are hidden.
        if (!LoginSession.getInstance().isLogin() && alarm == null) {
            mEvWeightAlarm.setSwitchButtonClickable(false);
            mEvDietAlarm.setSwitchButtonClickable(false);
            mEvDrinkAlarm.setSwitchButtonClickable(false);
            mEvDrinkAlarm.setTitleClickable(true);
            mEvDietAlarm.setTitleClickable(true);
            mEvWeightAlarm.setTitleClickable(true);
            //未登录情况下不显示体重闹钟
            mEvDrinkAlarm.setVisibility(View.VISIBLE);
            mEvDietAlarm.setVisibility(View.VISIBLE);
            mEvWeightAlarm.setVisibility(View.GONE);
            mTvWeightLabel.setVisibility(View.GONE);
            mTvDietLabel.setVisibility(View.VISIBLE);
            mTvDrinkLabel.setVisibility(View.VISIBLE);
        } else {
            mEvWeightAlarm.setSwitchButtonClickable(true);
            mEvDietAlarm.setSwitchButtonClickable(true);
            mEvDrinkAlarm.setSwitchButtonClickable(true);
            mEvDrinkAlarm.setTitleClickable(false);
            mEvDietAlarm.setTitleClickable(false);
            mEvWeightAlarm.setTitleClickable(false);
            mEvDrinkAlarm.setVisibility(View.GONE);
            mEvDietAlarm.setVisibility(View.GONE);
            mEvWeightAlarm.setVisibility(View.GONE);
            mTvWeightLabel.setVisibility(View.GONE);
            mTvDietLabel.setVisibility(View.GONE);
            mTvDrinkLabel.setVisibility(View.GONE);
        }
        // Any exception leaves `alarm` at its previous value, and the finally block still renders
        // from it.
        try {
            savedSetting = UserProfileStore.getAlarmSetting();
            LogUtils.i("---------s:" + savedSetting);
            alarm = JSON.parseObject(savedSetting, AlarmEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Nothing was parsed, so the views keep the visibility set above.
            if (alarm == null) {
                return;
            }
            if (alarm.getEats() != null && alarm.getEats().size() > 0) {
                mEvDietAlarm.setVisibility(View.VISIBLE);
                mTvDietLabel.setVisibility(View.VISIBLE);
                // This also sets the "diet" tag that updateSwitchState reads.
                addAlarmItems(mEvDietAlarm, "diet", alarm.getEats());
                // Any value other than "0" shows the group as open.
                mEvDietAlarm.initContentPanal(!alarm.getEat_open().equals("0"));
            } else {
                mEvDietAlarm.setVisibility(View.GONE);
                mTvDietLabel.setVisibility(View.GONE);
            }

            if (alarm.getDrinks() != null && alarm.getDrinks().size() > 0) {
                mEvDrinkAlarm.setVisibility(View.VISIBLE);
                mTvDrinkLabel.setVisibility(View.VISIBLE);
                addAlarmItems(mEvDrinkAlarm, "drink", alarm.getDrinks());
                mEvDrinkAlarm.initContentPanal(!alarm.getDrink_open().equals("0"));
            } else {
                mEvDrinkAlarm.setVisibility(View.GONE);
                mTvDrinkLabel.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showLoadingDialog(int message) {
        LoadingDialogUtils.showLoadingDialog(this, getString(message));
    }


    /**
     * 添加闹钟选项
     */
    private void addAlarmItems(ExpandableView v, String tag, final List<AlarmMessageEntity> actionList) {
        // The view's tag names the group; the item container's tag is derived from it, so a later
        // call can find and replace the container.
        v.setTag(tag);
        View oldLayout = v.findViewWithTag(tag + "_items");
        // Removes the rows from the previous onResume so that repeated resumes do not duplicate
        // them.
        if (oldLayout != null && oldLayout.getParent() instanceof ViewGroup) {
            ((ViewGroup) oldLayout.getParent()).removeView(oldLayout);
        }
        LinearLayout layout = new LinearLayout(AlarmScheduleActivity.this);
        layout.setTag(tag + "_items");
        layout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < actionList.size(); i++) {
            final ProfileItemView itemView = new ProfileItemView(AlarmScheduleActivity.this);
            // The entry id stored as the row's tag is the key that showTimePickerDialog and
            // saveAlarmTime use to find the entry.
            itemView.setTag(actionList.get(i).getId());
            itemView.setTopDividerVisible(true);
            if (actionList.get(i).getName() != null) {
                itemView.setTitle(actionList.get(i).getName());
            }
            if (actionList.get(i).getTime() != -1) {
                int hour = alarmHelper.decodeTime(actionList.get(i).getTime())[0];
                int minute = alarmHelper.decodeTime(actionList.get(i).getTime())[1];
                // Zero-pads both parts; for example, hour 7 and minute 5 are shown as "07:05".
                itemView.setContent((hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute));
            } else {
                // A time of -1 shows the no-reminder label, the same text the picker's clear
                // button sets.
                itemView.setContent("不提醒");
            }
            itemView.setOnClickListener(new KKClickListener() {
                @Override
                protected void onKKClick(View v) {
                    showTimePickerDialog(itemView);
                }
            });
            layout.addView(itemView);
        }
        v.addViewToContainer(layout);
    }

    /**
     * 闹钟时间选择弹窗
     */
    private void showTimePickerDialog(final ProfileItemView item) {
        dialog = new AlertDialog.Builder(this).create();
        dialog.setCancelable(true);
        View layout = View.inflate(this, R.layout.dialog_ok_cancel, null);
        final CustomerWheelView hours = (CustomerWheelView) layout.findViewById(R.id.timepicker_hour);
        final CustomerWheelView minutes = (CustomerWheelView) layout.findViewById(R.id.timepicker_minute);

        layout.findViewById(R.id.tv_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The old alarm is cancelled using the time still stored in `alarm`, so this must
                // run before saveAlarmTime overwrites it. The steps then encode the new time,
                // update the label, store the time and schedule the new alarm.
                alarmHelper.cancelAlarm(alarmHelper.getAlarmTimeMessage(alarmHelper.getActionList(alarm, (String) item.getTag()), (String) item.getTag()).getTime());
                selectedTime = alarmHelper.encryptTime(hours.getSeletedIndex(), minutes.getSeletedIndex());
                // The wheel items are already zero-padded strings from setupWheelItems, so the
                // label matches the "HH:mm" format used in addAlarmItems.
                item.setContent(hours.getSeletedItem() + ":" + minutes.getSeletedItem());
                saveAlarmTime(alarm, (String) item.getTag(), selectedTime);
                alarmHelper.setAlarm(alarmHelper.getActionList(alarm, (String) item.getTag()), (String) item.getTag(), hours.getSeletedIndex(), minutes.getSeletedIndex());
                dialog.dismiss();
            }
        });

        layout.findViewById(R.id.tv_clock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing cancels the current alarm and stores -1 without scheduling a new one.
                alarmHelper.cancelAlarm(alarmHelper.getAlarmTimeMessage(alarmHelper.getActionList(alarm, (String) item.getTag()), (String) item.getTag()).getTime());
                selectedTime = -1;
                item.setContent("不提醒");
                saveAlarmTime(alarm, (String) item.getTag(), selectedTime);
                dialog.dismiss();
            }
        });

        layout.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Type 1 fills the hour wheel and type 2 the minute wheel; each is preselected with the
        // matching part of the entry's current decoded time.
        setupWheelItems(hours, 1, alarmHelper.decodeTime(alarmHelper.getAlarmTimeMessage(alarmHelper.getActionList(alarm, (String) item.getTag()), (String) item.getTag()).getTime())[0]);
        setupWheelItems(minutes, 2, alarmHelper.decodeTime(alarmHelper.getAlarmTimeMessage(alarmHelper.getActionList(alarm, (String) item.getTag()), (String) item.getTag()).getTime())[1]);
        dialog.setView(layout);
        dialog.show();
    }

    /**
     * 开启通知对话框
     */
    private void showNotificationDialog() {
        String title=null;
        String content="开启系统通知后才能准时收到提醒哦";
        String positiveButtonText="开启";
        String negativeButtonText="取消";
        boolean canceledOnTouchOutside=false;
        DialogClickListener listener=new DialogClickListener() {
            @Override
            public void onPostiveClick(DialogInterface dialog, int which) {
                // Opens the app's system settings page only when a settings intent is available.
                Intent intent = AppSettingsUtils.getAppDetailSettingIntent();
                if (intent != null) {
                    startActivity(intent);
                }
            }
        };
        ConfirmDialog confirmDialog=new ConfirmDialog(title,content,positiveButtonText,negativeButtonText,canceledOnTouchOutside,listener);
        confirmDialog.show(getSupportFragmentManager(),  "Dialog");
    }

    /**
     * 初始化滑动选择器的显示
     */
    private void setupWheelItems(CustomerWheelView cWheelView, int type, int selectedItem) {
        List<String> items = new ArrayList<>();
        int range = 0;
        if (type == 1) {
            range = 24;
        }
        if (type == 2) {
            range = 60;
        }
        for (int i = 0; i < range; i++) {
            // Pads single digits, so 7 becomes "07".
            if (i < 10) {
                items.add("0" + String.valueOf(i));
            } else {
                items.add(String.valueOf(i));
            }

        }
        cWheelView.setItems(items);
        cWheelView.setOffset(1);
        cWheelView.setSeletion(selectedItem);
    }

    /**
     * Searches drinks, then eats, then weights, and updates only the first entry whose id matches.
     * An unknown id changes nothing. A null list is skipped.
     */
    private void saveAlarmTime(AlarmEntity alarm, String id, int time) {
        // The entry is changed in place inside `alarm`, so the new time reaches the JSON built in
        // onBackPressed.
        for (int i = 0; alarm.getDrinks() != null && i < alarm.getDrinks().size(); i++) {
            if (id.equals(alarm.getDrinks().get(i).getId())) {
                alarm.getDrinks().get(i).setTime(time);
                return;
            }
        }
        for (int i = 0; alarm.getEats() != null && i < alarm.getEats().size(); i++) {
            if (id.equals(alarm.getEats().get(i).getId())) {
                alarm.getEats().get(i).setTime(time);
                return;
            }
        }
        for (int i = 0; alarm.getWeights() != null && i < alarm.getWeights().size(); i++) {
            if (id.equals(alarm.getWeights().get(i).getId())) {
                alarm.getWeights().get(i).setTime(time);
                return;
            }
        }
    }

    /**
     * Maps the view's tag to its open flag, "1" for open and "0" for closed; a tag matching none
     * of the three changes nothing.
     */
    private void updateSwitchState(ExpandableView v, boolean isOpen) {
        if (v.getTag().equals("weight")) {
            alarm.setWeight_open(isOpen ? "1" : "0");
        } else if (v.getTag().equals("diet")) {
            alarm.setEat_open(isOpen ? "1" : "0");
        } else if (v.getTag().equals("drink")) {
            alarm.setDrink_open(isOpen ? "1" : "0");
        }
    }

    /**
     * No-op.
     */
    @Override
    public void chechDeviceBindResult(boolean hasBind) {

    }

    @Override
    public void checkDeviceBindFail(String error) {

    }
}
