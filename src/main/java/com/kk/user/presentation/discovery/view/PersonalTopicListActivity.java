/*
 * Hosts one CircleTopicFragment whose list kind comes from the 'type' extra. Type 300, the
 * default, lists a user's topics by 'userUuid', 200 lists follows, and 400 lists a topic by
 * 'topicUuid'. The title is chosen from the same type. initData builds the fragment and adds it to
 * the container unless one is already there. A missing required id shows an error and closes the
 * screen, and EventBus message 47 also closes it.
 */
package com.kk.user.presentation.discovery.view;

import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.event.EventBus;
import com.kk.user.widget.KKAppBar;

public class PersonalTopicListActivity extends BaseTitleActivity {

    private FragmentManager fragmentManager;
    private CircleTopicFragment listFragment;
    private int listType;
    private String topicUuid;

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        // listType is assigned only here and read again in initData.
        listType = getIntent().getIntExtra("type", 300);
        int titleRes;
        switch (listType) {
            case 200:
                titleRes = R.string.discovery_title_follow;
                break;
            case 400:
                titleRes = R.string.discovery_title_topic;
                break;
            // Any type other than 200 or 400, including 300, gets the personal title.
            default:
                titleRes = R.string.discovery_title_Personal;
                break;
        }
        return buildDefaultConfig(getString(titleRes));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_topic;
    }

    @Override
    protected void findViews() {
        super.findViews();
        fragmentManager = getSupportFragmentManager();
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent == null) {
            showErrorAndFinish();
        } else {
            // Types 300 and 400 each need their id extra; an empty one stops setup before any
            // fragment is created.
            if (listType == 300) {
                if (TextUtils.isEmpty(intent.getStringExtra("userUuid"))) {
                    showErrorAndFinish();
                    return;
                }
                listFragment = CircleTopicFragment.newInstance(1, this, listType, intent.getStringExtra("userUuid"), null);
            }
            if (listType == 200) {
                // The follow list needs neither a user id nor a topic id.
                listFragment = CircleTopicFragment.newInstance(1, this, listType, null, null);
            }
            if (listType == 400) {
                topicUuid = intent.getStringExtra("topicUuid");
                if (TextUtils.isEmpty(topicUuid)) {
                    showErrorAndFinish();
                    return;
                }
                listFragment = CircleTopicFragment.newInstance(1, this, listType, null, topicUuid);
            }
            // commitAllowingStateLoss allows the add even after the state has been saved. A list
            // restored with the activity is kept instead.
            if (fragmentManager.findFragmentById(R.id.container) == null) {
                fragmentManager.beginTransaction().add(R.id.container, listFragment).commitAllowingStateLoss();
            }
        }
    }

    private void showErrorAndFinish() {
        ToastUtil.showToast(getString(R.string.action_server_error));
        finish();
    }

    @Override
    public void onEventMain(EventBus.EventMessage message) {
        super.onEventMain(message);
        // Message 47 closes this screen.
        if (message.what == 47) {
            finish();
        }
    }

}
