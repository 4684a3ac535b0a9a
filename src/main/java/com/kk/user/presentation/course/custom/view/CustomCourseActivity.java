/*
 * Hosts the custom course questionnaire in one container, creating each page fragment by page
 * number the first time it is shown and switching pages by hiding and showing rather than
 * replacing. Pages call showFragment to move on. getFragment records each visit in shownPositions,
 * so back retraces the visits and finishes the activity when no earlier page remains. Pages store
 * their answers in the presenter kept from mPresenter. A successful upload opens the training
 * program screen, dispatches event 4 and finishes, and event code 36 also finishes the activity.
 */
package com.kk.user.presentation.course.custom.view;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.kk.user.R;
import com.kk.user.base.BaseActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.event.EventBus;
import com.kk.user.course.custom.submit.CustomQuestionPresenter;
import com.kk.user.presentation.course.online.view.TrainingProgramActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomCourseActivity extends BaseActivity implements UploadCallback {

    /**
     * Fragments in creation order; fragmentIndexMap maps a page number to its position in this
     * list.
     */
    private List<Fragment> fragments;
    private Fragment currentFragment;
    private int currentIndex;
    private Map<Integer, Integer> fragmentIndexMap;
    /**
     * Positions in fragments in the order they were shown, used by back navigation.
     */
    private List<Integer> shownPositions;
    private CustomQuestionPresenter presenter;

    /**
     * Example: showing pages 0, 1 and then 4 creates positions 0, 1 and 2, fills the map as {0:0,
     * 1:1, 4:2}, and leaves shownPositions as [0, 1, 2].
     */
    private Fragment getFragment(int page) {
        Fragment fragment = null;
        if (fragmentIndexMap.containsKey(page)) {
            fragment = fragments.get(fragmentIndexMap.get(page));
        } else {
            switch (page) {
                case 0:
                    fragment = new BaseInfoFragment();
                    break;
                case 1:
                    fragment = new LoseWeightTargetFragment();
                    break;
                case 2:
                    fragment = new LoseWeightTypeFragment();
                    break;
                case 3:
                    fragment = new CourseDifficultyFragment();
                    break;
                case 4:
                    fragment = new InjuryPartFragment();
                    break;
                case 5:
                    fragment = new ImprovePartRadioFragment();
                    break;
                case 6:
                    fragment = new ImprovePartCheckFragment();
                    break;
            }
            // The map entry is written before the add, so it records the index the new fragment is
            // about to take.
            fragmentIndexMap.put(page, fragments.size());
            fragments.add(fragment);
        }
        // Every call except for page 0 raises the step count, even for a reused page.
        // onBackPressed returns along shownPositions, the positions in fragments in the order shown.
        if (page != 0) {
            currentIndex++;
        }
        int position = fragmentIndexMap.get(page);
        // A position equal to the last one recorded is not pushed again, so showing the same page
        // twice in a row records it once.
        if (shownPositions.isEmpty() || shownPositions.get(shownPositions.size() - 1) != position) {
            shownPositions.add(position);
        }
        return fragment;
    }

    @Override
    public void onUpLoadSuccess() {
        TrainingProgramActivity.startTrainingProgramActivity(this, "2");
        EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(4));
        finish();
    }

    @Override
    protected PageLifecycle getPresenter() {
        return new CustomQuestionPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_course;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without saved state the questionnaire starts at page 0.
        int page = 0;
        if (savedInstanceState != null) {
            // Reads the key that onSaveInstanceState writes.
            page = savedInstanceState.getInt("current_index", 0);
            // Drop the restored pages; a fresh instance is added below.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Only fragments in the fl_frag container are removed, so restored copies do not
            // remain beneath the new page.
            for (Fragment restored : getSupportFragmentManager().getFragments()) {
                if (restored.getId() == R.id.fl_frag) {
                    transaction.remove(restored);
                }
            }
            transaction.commitAllowingStateLoss();
        }
        showFragment(page);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("current_index", currentIndex);
    }

    @Override
    protected void initData() {
        super.initData();
        // These collections must exist before showFragment runs in onCreate.
        fragmentIndexMap = new HashMap<>();
        shownPositions = new ArrayList<>();
        presenter = (CustomQuestionPresenter) mPresenter;
        fragments = new ArrayList<>();
    }

    /**
     * 动态添加 fragment
     */
    public void showFragment(int page) {
        switchContent(currentFragment, getFragment(page));
    }

    private void switchContent(Fragment from, Fragment to) {
        // The first switch has nothing to hide, so it only adds the target.
        if (from == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_frag, to).commitAllowingStateLoss();
            currentFragment = to;
        } else {
            // Switching to the fragment already current commits no transaction.
            if (currentFragment != to) {
                currentFragment = to;
                if (!to.isAdded()) {    // 先判断是否被add过
                    // The outgoing fragment is hidden only when it is added; otherwise the target
                    // is just added.
                    if (from.isAdded()) {
                        getSupportFragmentManager().beginTransaction().hide(from).add(R.id.fl_frag, to).commitAllowingStateLoss(); // 隐藏当前的fragment，add下一个到Activity中
                    } else {
                        getSupportFragmentManager().beginTransaction().add(R.id.fl_frag, to).commitAllowingStateLoss();
                    }
                } else {
                    // An already-added target is shown again with its state, not re-created.
                    getSupportFragmentManager().beginTransaction().hide(from).show(to).commitAllowingStateLoss(); // 隐藏当前的fragment，显示下一个
                }
            }
        }
    }

    public CustomQuestionPresenter getCustomCoursePresenter() {
        return presenter;
    }

    @Override
    public void onEventMain(EventBus.EventMessage eventMessage) {
        super.onEventMain(eventMessage);
        if (eventMessage.code == 36) {
            finish();
        }

    }

    @Override
    public void onBackPressed() {
        // With no earlier page shown, back closes the activity. Otherwise it steps back one and
        // shows the page that was shown before the current one.
        if (shownPositions.size() < 2) {
            finish();
            return;
        }
        // Example: with shownPositions [0, 1, 2], the last entry is removed and the fragment at
        // position 1 is shown.
        currentIndex--;
        shownPositions.remove(shownPositions.size() - 1);
        switchContent(currentFragment, fragments.get(shownPositions.get(shownPositions.size() - 1)));
    }
}
