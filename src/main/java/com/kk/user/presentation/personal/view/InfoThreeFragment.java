/*
 * Asks the user for a fitness goal from a radio group and sends the checked button's tag to
 * ProfilePresenter.updateTarget; with nothing checked it shows a toast instead.
 * setPersonInfoPresenter must be called before the next button is tapped, and the hosting activity
 * must be a PersonInfoActivity for the title.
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
import com.kk.user.profile.ProfilePresenter;
import com.kk.user.widget.KKAppBar;

public class InfoThreeFragment extends BaseAppBarFragment {
    @BindView(R.id.RadioGroup)RadioGroup mRadioGroup;
    @BindView(R.id.btn_next)TextView mBtnNext;

    private ProfilePresenter profilePresenter;
    @Override
    protected int getLayoutId() {
        return R.layout.my_profile_info_three;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mBtnNext.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                String targetStr = "";
                // Every child of the group is cast to RadioButton, so the layout may hold only
                // RadioButtons. The first checked one ends the scan, and its tag must be set.
                for(int i=0;i<mRadioGroup.getChildCount();i++){
                    RadioButton radioButton = (RadioButton) mRadioGroup.getChildAt(i);
                    if(radioButton.isChecked()){
                        targetStr = radioButton.getTag().toString();
                        break;
                    }
                }
                //上传数据
                if(!TextUtils.isEmpty(targetStr)){
                    profilePresenter.updateTarget(targetStr);
                }else{
                    ToastUtil.showToast("请选择健身目标!");
                    return;
                }
            }
        });
    }
    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return new KKAppBar.TitleViewConfig(getString(R.string.profile_info_title,((PersonInfoActivity)getActivity()).getTitleContent()));
    }

    public InfoThreeFragment setPersonInfoPresenter(ProfilePresenter presenter){
        this.profilePresenter = presenter;
        return this;
    }
}
