/*
 * Asks the user to pick a sex from a radio group, preselecting the stored value, and sends the
 * checked button's tag to ProfilePresenter.updateSex; with nothing checked it shows a toast. The
 * presenter comes from setPersonInfoPresenter, and the title needs a PersonInfoActivity host.
 */
package com.kk.user.presentation.personal.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.replace.R;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BaseAppBarFragment;
import com.kk.user.event.UserProfileStore;
import com.kk.user.profile.ProfilePresenter;
import com.kk.user.widget.KKAppBar;

public class InfoTwoFragment extends BaseAppBarFragment {
    @BindView(R.id.RadioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.btn_next)
    TextView mBtnNext;
    private ProfilePresenter profilePresenter;
    @Override
    protected int getLayoutId() {
        return R.layout.my_profile_info_four;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // A stored "1" checks child 0 and a stored "2" checks child 2, so these fixed positions
        // must match the layout; any other value leaves the group unchecked.
        if(!TextUtils.isEmpty(UserProfileStore.getSexValue())){
            if(UserProfileStore.getSexValue().equals("1")){
                mRadioGroup.check(mRadioGroup.getChildAt(0).getId());
            }else if(UserProfileStore.getSexValue().equals("2")){
                mRadioGroup.check(mRadioGroup.getChildAt(2).getId());
            }
        }
        mBtnNext.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                String sex = "";
                // The instanceof test skips children that are not RadioButtons. The scan does not
                // stop early, so the tag of the last checked button wins, and that tag must be
                // set.
                for(int i=0;i<mRadioGroup.getChildCount();i++){
                    View childView = mRadioGroup.getChildAt(i);
                    if(childView instanceof RadioButton){
                        RadioButton radioButton = (RadioButton) childView;
                        if(radioButton.isChecked()){
                            sex = radioButton.getTag().toString();
                        }
                    }
                }
                //上传数据
                if(!TextUtils.isEmpty(sex)){
                    profilePresenter.updateSex(sex);
                }else{
                    ToastUtil.showToast("请选择性别!");
                    return;
                }
            }
        });
    }
    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return new KKAppBar.TitleViewConfig(getString(R.string.profile_info_title,((PersonInfoActivity)getActivity()).getTitleContent()));
    }

    public InfoTwoFragment setPersonInfoPresenter(ProfilePresenter presenter){
        this.profilePresenter = presenter;
        return this;
    }
}
