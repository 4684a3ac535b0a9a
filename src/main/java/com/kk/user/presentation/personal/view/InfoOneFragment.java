/*
 * Lets the user set a nickname and an avatar. initData fills in the avatar and name from
 * UserProfileStore, and the next button validates the trimmed nickname before passing it to
 * ProfilePresenter.updateNickName. Tapping the avatar opens a photo picker for one picture. Picked
 * paths come back as an event with code 12, which shows a small preview, writes a larger
 * compressed copy to a temp file and uploads that file's path. The hosting activity must be a
 * PersonInfoActivity for the title.
 */
package com.kk.user.presentation.personal.view;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.os.BuildCompat;

import butterknife.BindView;

import com.kk.replace.R;
import com.kk.tool.image.ImageLoader;
import com.kk.tool.util.ImageUtil;
import com.kk.tool.util.InputValidator;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.ToastUtil;
import com.kk.user.KKApplication;
import com.kk.user.base.BaseAppBarFragment;
import com.kk.user.event.EventBus;
import com.kk.user.event.UserProfileStore;
import com.kk.user.profile.ProfilePresenter;
import com.kk.user.presentation.common.photopicker.utils.PhotoPickerIntent;
import com.kk.user.widget.CircularImage;
import com.kk.user.widget.KKAppBar;

import java.io.File;
import java.util.List;

public class InfoOneFragment  extends BaseAppBarFragment {
    @BindView(R.id.et_nickname)EditText mEtNickname;
    @BindView(R.id.btn_next)TextView mBtnNext;
    @BindView(R.id.iv_head)CircularImage mIvHead;

    private ProfilePresenter profilePresenter;
    /**
     * photoPath is the temp file last written for upload; tempDir is its folder, chosen by Android
     * version on each pick.
     */
    private String photoPath,tempDir;
    @Override
    protected int getLayoutId() {
        return R.layout.my_profile_info_one;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mIvHead.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                // startActivity is used without a result callback; picked photos are handled only
                // in onEventMain under event code 12.
                PhotoPickerIntent intent = new PhotoPickerIntent(getActivity());
                // 设置数量
                intent.setPhotoCount(1);
                // 是否显示相机
                intent.setShowCamera(false);
                // 是否显示gif
                intent.setShowGif(false);
                intent.putExtra("isSelectPicture",true);
                startActivity(intent);
            }
        });
        mBtnNext.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                //修改昵称
                if(TextUtils.isEmpty(mEtNickname.getText().toString().trim())){
                    ToastUtil.showToast(getString(R.string.inputName_tips));
                }else if(!InputValidator.checkNickName(mEtNickname.getText().toString().trim())){
                    ToastUtil.showToast(getString(R.string.nickname_error_tips));
                }else{
                    final String trim = mEtNickname.getText().toString().trim();
                    profilePresenter.updateNickName(trim);
                }
            }
        });
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        // The cast needs a PersonInfoActivity host, which supplies the text inserted into the
        // title format string.
        return new KKAppBar.TitleViewConfig(getString(R.string.profile_info_title,((PersonInfoActivity)getActivity()).getTitleContent()));
    }

    /**
     * Returns this for chaining. It must be called before the next button or an avatar event, or
     * profilePresenter is null.
     */
    public InfoOneFragment setPersonInfoPresenter(ProfilePresenter presenter){
        this.profilePresenter = presenter;
        return this;
    }

    @Override
    protected void initData() {
        super.initData();
        if(!TextUtils.isEmpty(UserProfileStore.getAvatarUrl())){
            ImageLoader.loadNormalImage(getActivity(),UserProfileStore.getAvatarUrl(),-1,mIvHead);
        }
        if(!TextUtils.isEmpty(UserProfileStore.getName())){
            mEtNickname.setText(UserProfileStore.getName());
        }
    }

    @Override
    public void onEventMain(EventBus.EventMessage event) {
        super.onEventMain(event);
        switch (event.code) {
            case 12:
                // event.data is cast without a check, so code 12 must carry a List<String> of
                // paths; a null or empty list is ignored and only the first path is used.
                List<String> paths = (List<String>) event.data;
                if (paths != null && paths.size() > 0) {
                    mIvHead.setImageBitmap(ImageUtil.compressImage(paths.get(0), 120, 80, 100, 50));
                    //对图片进行同比例缩放
                    Bitmap bitmap = ImageUtil.compressImage(paths.get(0), 800, 600, 100, 500);
                    // Up to Android 9 the folder is "kktemp" under the external storage root;
                    // otherwise it sits under the app's external pictures folder.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && !BuildCompat.isAtLeastQ()) {
                        tempDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "kktemp";
                    } else {
                        tempDir = KKApplication.getApp().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator+"kktemp";//android 10 适配
                    }
                    // Every pick overwrites the same "~temp.jpg" before its path is uploaded.
                    photoPath = ImageUtil.convertBitmapToFile(bitmap,tempDir,"~temp.jpg", 100).getAbsolutePath();
                    profilePresenter.uploadUserAvatar(photoPath);
                }
                break;
        }
    }
}
