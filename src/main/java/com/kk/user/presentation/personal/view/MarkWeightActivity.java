/*
 * Lets the user record a weight with an optional photo and hands the server's response back to the
 * page that opened it. initData loads the stored weight and opens the picker, whose
 * WeightChangeListener writes saved values into the weight field. A photo arrives either from
 * PicturesActivity through onActivityResult (request code 1) or as an event of type 12, and both
 * routes end in showPhoto, which sets imagePath and swaps the placeholder for a preview. Confirm
 * shows a loading dialog and passes weight and imagePath to the presenter, whose success callback
 * recordWeightSuccess returns the entity under "mark_weight" and finishes.
 */
package com.kk.user.presentation.personal.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.kk.media.PicturesActivity;
import com.kk.tool.util.ImageUtil;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.DateUtils;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.callback.DialogClickListener;
import com.kk.user.event.EventBus;
import com.kk.user.event.UserProfileStore;
import com.kk.user.entity.courseplay.ResponseMarkWeightEntity;
import com.kk.user.presentation.common.photopicker.utils.PhotoPickerIntent;
import com.kk.user.profile.WeightPublishPresenter;
import com.kk.user.utils.PickerDialogs;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.ConfirmDialog;
import rxkotlin.grace.permission.PermissionHelper;
import rxkotlin.grace.permission.callback.PermissionCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MarkWeightActivity extends BaseTitleActivity implements RecordWeightView{

    @BindView(R.id.iv_my_avatar_click)
    ImageView mIvMyAvatarClick;

    @BindView(R.id.iv_my_avatar)
    ImageView mIvMyAvatar;

    @BindView(R.id.iv_deleteAvatar)
    ImageView mIvDeletePic;

    @BindView(R.id.ll_weight_select)
    LinearLayout mLlWeightSelect;

    @BindView(R.id.btn_confirm)
    TextView mBtnConfirm;

    private WeightPublishPresenter weightPresenter;
    /**
     * Starting value only; initData replaces it with the weight from UserProfileStore before the
     * picker opens. It stays a string because it goes unchanged to both the picker and the
     * presenter.
     */
    private String weight = "65.0";
    /**
     * Path of the chosen photo, or null when none is chosen; showPhoto sets it and the delete icon
     * clears it.
     */
    private String imagePath;
    /**
     * Created on the first pick in pickPicture and reused for later picks.
     */
    private PermissionHelper permissionHelper;
    /**
     * Built on the first tap in showAvatarDialog and shown again on later taps.
     */
    private ConfirmDialog actionDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mark_weight;
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        // Title is today's date in the shared DateUtils format.
        return buildDefaultConfig(DateUtils.DATE_FORMAT.format(new Date()));
    }


    @Override
    protected void findViews() {
        super.findViews();
        // The cast only works if mPresenter holds the object built in getPresenter, so the two
        // must stay in step.
        weightPresenter = (WeightPublishPresenter) mPresenter;
        mBtnConfirm.setOnClickListener(clickListener);
        mIvMyAvatarClick.setOnClickListener(clickListener);
        mIvDeletePic.setOnClickListener(clickListener);
    }

    @Override
    protected PageLifecycle getPresenter() {
        return new WeightPublishPresenter(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Must run before showWeightPicker so the picker opens on the stored weight instead of the
        // default.
        weight = UserProfileStore.getWeight();
        showWeightPicker();
    }

    @Override
    public void recordWeightSuccess(ResponseMarkWeightEntity data) {
        // WeightInfoActivity opens this page with request code 100 and reads this entity back
        // under the same key to decide whether to offer sharing.
        Intent intent = new Intent();
        intent.putExtra("mark_weight", data);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showWeightTip() {

    }

    /**
     * 申请相机和存储权限后选择图片
     */
    private void pickPicture() {
        if (permissionHelper == null){
            permissionHelper = new PermissionHelper(this);
        }
        permissionHelper.requestCameraStorage()
                .launcher(new PermissionCallback() {
                    @Override
                    public void launch(boolean isSuccess) {
                        // If permission is refused nothing happens and the user gets no message.
                        if (isSuccess) {
                            Intent intent = new Intent(MarkWeightActivity.this, PicturesActivity.class);
                            // Request code 1 is the only one onActivityResult reads a photo path
                            // for.
                            startActivityForResult(intent, 1);
                        }
                    }
                });
    }

    private KKClickListener clickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View v) {
            switch (v.getId()){
                case R.id.iv_deleteAvatar:
                {
                    // Restores the tap target and hides preview and delete icon; clearing
                    // imagePath makes the next confirm send no photo.
                    mIvMyAvatarClick.setVisibility(View.VISIBLE);
                    mIvMyAvatar.setVisibility(View.GONE);
                    mIvDeletePic.setVisibility(View.GONE);
                    imagePath = null;
                    break;
                }
                case R.id.iv_my_avatar_click:
                {
                    showAvatarDialog();
                    break;
                }
                case R.id.btn_confirm:
                {
                    LoadingDialogUtils.showLoadingDialog(MarkWeightActivity.this, getString(R.string.alert_uploading));
                    // An empty or null path both become null, so the presenter sees the same "no
                    // photo" value whether a photo was never picked or was deleted.
                    if (TextUtils.isEmpty(imagePath)){
                        weightPresenter.publishWeight(weight,null);
                    } else {
                        weightPresenter.publishWeight(weight,imagePath);
                    }
                    break;
                }
            }
        }
    };

    /**
     * 选择体重
     */
    private void showWeightPicker(){
        // The picker is attached to mLlWeightSelect, starts at the current weight string, and
        // reports through a listener that holds this activity only weakly.
        PickerDialogs.editWeight2(this, mLlWeightSelect, weight, 0, 25,  143, new WeightChangeListener(this));
    }

    /**
     * Static with a WeakReference so a picker outliving the activity does not keep it in memory;
     * once the activity is collected, callbacks return without doing anything.
     */
    private static class WeightChangeListener implements PickerDialogs.WeightListener{

        private WeakReference<MarkWeightActivity> activityRef;

        public WeightChangeListener(MarkWeightActivity activity) {
            activityRef = new WeakReference<MarkWeightActivity>(activity);
        }

        @Override
        public void onWeightChanged(String weight, boolean isSave) {
            MarkWeightActivity activity = activityRef.get();
            if (activity == null){
                return;
            }
            // Both wheels report their changes with isSave true, so either one updates the weight.
            if (!isSave){
                return;
            }
            // Only saved values reach the field, so confirm uploads the last saved choice.
            activity.weight = weight;
        }
    }

    /**
     * 选择图片来源的对话框
     */
    private void showAvatarDialog() {
        if (actionDialog == null) {
            // Item 0 runs pickPicture (permission first, then PicturesActivity for a result); item
            // 1 opens the photo picker limited to one photo, without camera or GIFs.
            actionDialog = new ConfirmDialog(null, null,
                    new String[]{getString(R.string.dialog_photo), getString(R.string.avatar_take2)}, null, null, true,
                    new DialogClickListener() {
                        @Override
                        public void onItemClick(DialogInterface dialog, int which) {
                            super.onItemClick(dialog, which);
                            switch (which) {
                                case 0:
                                    pickPicture();
                                    break;
                                case 1:
                                    PhotoPickerIntent intent = new PhotoPickerIntent(MarkWeightActivity.this);
                                    intent.setPhotoCount(1);
                                    intent.setShowCamera(false);
                                    intent.setShowGif(false);
                                    intent.putExtra("isSelectPicture",true);
                                    // Started without a request code, so its pick does not come
                                    // back through onActivityResult; the type-12 event in
                                    // onEventMain is the other route into showPhoto.
                                    MarkWeightActivity.this.startActivity(intent);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
        }

        actionDialog.show(getSupportFragmentManager(), "dialog");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With RESULT_OK only request code 1 is handled; a result code of -8 carries a message in
        // the same "path" extra, which is shown in an alert.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    String path = data.getExtras().getString("path");
                    if (!TextUtils.isEmpty(path)) {
                        // Wrapped in a one-item list because showPhoto takes its path from the
                        // first list entry.
                        showPhoto(new ArrayList<String>() {
                            {
                                add(path);
                            }
                        });
                    }
                    break;
                default:
                    break;
            }
        } else if (resultCode == -8){
            String message = data.getStringExtra("path");
            showMessage(message);
        }
    }

    private void showMessage(String message){
        // Alert with a single button whose null listener just closes it.
        new AlertDialog.Builder(this)
                .setMessage( message )
                .setPositiveButton("确定", null)
                .show();
    }

    /**
     * 显示选中的图片
     */
    private void showPhoto(List<String> images) {
        if (imagePath != null) {
            imagePath = null;
        }
        // Only the first entry is used, even when the list holds more.
        imagePath = images.get(0);
        mIvMyAvatarClick.setVisibility(View.GONE);
        // The preview comes from ImageUtil.compressImage on the file, while imagePath still names
        // the file itself, which is what confirm uploads.
        mIvMyAvatar.setImageBitmap(ImageUtil.compressImage( imagePath, 800, 400, 100, 100));
        mIvMyAvatar.setVisibility(View.VISIBLE);
        mIvDeletePic.setVisibility(View.VISIBLE);
    }


    @Override
    public void onEventMain(EventBus.EventMessage event) {
        super.onEventMain(event);
        // Type-12 events carry a list of picked paths; a null or empty list leaves the current
        // photo in place.
        if (event.type == 12){
            List<String> images = (List<String>) event.data;
            if (images != null && images.size() > 0){
                showPhoto(images);
            }
        }
    }
}
