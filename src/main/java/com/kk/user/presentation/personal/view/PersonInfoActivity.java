/*
 * Walks the user through up to three profile steps, each a fragment sharing one ProfilePresenter,
 * shown one at a time in fml_content. The "type_id" extra set by startPersonInfoActivity picks the
 * first step: 1 shows all three, 3 only the last. The presenter's uploadSuccess advances
 * currentIndex and showFragment swaps fragments through switchContent; after the last step it
 * opens MainActivity and finishes. Back goes one step back, and currentIndex survives recreation
 * through saved state.
 */
package com.kk.user.presentation.personal.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.kk.user.R;
import com.kk.user.base.BaseActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.presentation.kkmain.view.MainActivity;
import com.kk.user.profile.ProfilePresenter;
import com.kk.user.utils.LoadingDialogUtils;

import java.util.ArrayList;
import java.util.List;

public class PersonInfoActivity extends BaseActivity implements AvatarUploadView {

    private int currentIndex; //当前显示的fragment的下标
    private List<Fragment> fragments;
    private ProfilePresenter personInfoPresenter;
    private Fragment currentFragment;

    public static void startPersonInfoActivity(Context context, int type) {
        Intent intent = new Intent(context, PersonInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type_id", type);
        intent.putExtras(bundle);
        // REORDER_TO_FRONT brings a running instance of this page forward instead of stacking a
        // new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    /**
     * With no current fragment it only adds; asking for the fragment already shown does nothing;
     * otherwise it hides the old one and adds or shows the new one. commitAllowingStateLoss lets a
     * switch happen after state is saved, at the cost of that switch being lost on restore.
     */
    private void switchContent(Fragment from, Fragment to) {
        if (from == null){
            getSupportFragmentManager().beginTransaction().add(R.id.fml_content, to).commitAllowingStateLoss();
            currentFragment = to;
        } else if (currentFragment != to){
            currentFragment = to;
            if (!to.isAdded()) {
                if (from.isAdded()){
                    getSupportFragmentManager().beginTransaction().hide(from).add(R.id.fml_content, to).commitAllowingStateLoss(); // 隐藏当前的fragment，add下一个到Activity中
                } else {
                    getSupportFragmentManager().beginTransaction().add(R.id.fml_content, to).commitAllowingStateLoss();
                }
            }else{
                getSupportFragmentManager().beginTransaction().hide(from).show(to).commitAllowingStateLoss();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_info;
    }

    @Override
    protected PageLifecycle getPresenter() {
        return new ProfilePresenter(this);
    }

    public String getTitleContent(){
        // For index 1 in a list of 3 this gives "2/3"; after type_id 2 trims the list to two
        // steps, the first step reads "1/2".
        return String.valueOf((currentIndex+1)+ "/" + fragments.size());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the visible step gets forwarded results; hidden steps do not.
        if (currentFragment != null){
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // On the first step back press is consumed without effect, so back never leaves this page.
        if (currentIndex - 1 >= 0){
            currentIndex--;
            showFragment();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        personInfoPresenter = (ProfilePresenter) mPresenter;
        fragments = new ArrayList<>();
        // Every step is given the same presenter, whose upload callbacks arrive at this activity.
        fragments.add(new InfoOneFragment().setPersonInfoPresenter(personInfoPresenter));

        fragments.add(new InfoTwoFragment().setPersonInfoPresenter(personInfoPresenter));

        fragments.add(new InfoThreeFragment().setPersonInfoPresenter(personInfoPresenter));

        int type_id = bundle.getInt("type_id");
        // type_id must be between 1 and 3; for 2, subList(1, 3) keeps steps two and three.
        fragments = fragments.subList(type_id - 1, fragments.size());

        if (savedInstanceState != null){
            // The saved index counts positions in the trimmed list, so restoring relies on the
            // same type_id arriving again.
            currentIndex = savedInstanceState.getInt("current_index",0);
            // Drop the restored step fragments; fresh instances are added below.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (Fragment restored : getSupportFragmentManager().getFragments()) {
                if (restored.getId() == R.id.fml_content) {
                    transaction.remove(restored);
                }
            }
            transaction.commitAllowingStateLoss();
        }

        // currentFragment is still null here, so switchContent takes its add-only branch.
        showFragment();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("current_index",currentIndex);
    }

    @Override
    public void refreshAvatar() {

    }

    @Override
    public void uploadSuccess() {
        // With three steps, success at index 2 fails this check and moves on to MainActivity.
        if (currentIndex + 1 < fragments.size()) {
            currentIndex += 1;
            showFragment();
        } else {
            MainActivity.startMainActivity(PersonInfoActivity.this);
            finish();
        }
    }

    @Override
    public void uploadFailed() {

    }

    public void showFragment() {
        switchContent(currentFragment, fragments.get(currentIndex));
    }

    @Override
    public void chechDeviceBindResult(boolean isOwn) {

    }

    @Override
    public void checkDeviceBindFail(String msg) {

    }

    @Override
    public void showLoadingDialog(int loadingMsgId) {
        LoadingDialogUtils.showLoadingDialog(PersonInfoActivity.this, getString(loadingMsgId));
    }
}
