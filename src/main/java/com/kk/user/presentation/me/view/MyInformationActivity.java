/*
 * Shows the signed-in user's profile as labelled rows filled from UserProfileStore, and lets the
 * user edit them through picker dialogs, a region screen and an avatar flow. Edits are sent
 * through the ProfilePresenter cast from mPresenter. The refreshAllItem, refreshAvatar and
 * uploadSuccess callbacks then redraw the rows. The sign report row goes through ReportPresenter,
 * and its result arrives in onGetReportOk. The avatar flow runs from a choice dialog and a
 * permission request to a picture screen or photo picker, then the system crop action, a decode
 * check and the upload. startIntent sets cropUri and, from API 24, cropFilePath, so the crop
 * result and deleteCropFile depend on it having run first.
 */
package com.kk.user.presentation.me.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.kk.media.MediaActivity;
import com.kk.media.PicturesActivity;
import com.kk.replace.R;
import com.kk.tool.image.ImageLoader;
import com.kk.tool.util.DensityUtil;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.LogUtils;
import com.kk.tool.util.ToastUtil;
import com.kk.preview.camera.MediaFileUtils;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.callback.DialogClickListener;
import com.kk.user.event.EventBus;
import com.kk.user.event.UserProfileStore;
import com.kk.user.me.presenter.ReportPresenter;
import com.kk.user.profile.ProfilePresenter;
import com.kk.user.presentation.common.photopicker.utils.PhotoPickerIntent;
import com.kk.user.presentation.common.selectregion.SelectRegionActivity;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.me.adapter.PickerDialogs;
import com.kk.user.presentation.me.model.LatestReportResponseEntity;
import com.kk.user.presentation.personal.view.AvatarUploadView;
import com.kk.user.utils.CommonUtils;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.ConfirmDialog;
import com.kk.user.widget.KKAppBar;
import rxkotlin.grace.permission.PermissionHelper;
import rxkotlin.grace.permission.callback.PermissionCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

/**
 * 我的信息
 */
public class MyInformationActivity extends BaseTitleActivity implements PickerDialogs.OnPickerSelectedListener, AvatarUploadView, LatestReportView {
    private ImageView avatarView;//头像
    private View userCodeItem;//编号
    private View nameItem;//昵称
    private View reportItem;//体征报告
    private View sexItem;//性别
    private View birthdayItem;//生日
    private View heightItem;//身高
    private View weightItem;//体重
    private View bmiItem;//身体指数
    private View pulseItem;//静息心率
    private View regionItem;//地区
    private LinearLayout avatarLayout;
    private ConfirmDialog avatarDialog;
    private PermissionHelper permissionHelper;
    /**
     * Plain file path of the crop output, set by startIntent only on API 24 and up. It is the
     * upload path there because cropUri is then a content URI.
     */
    public String cropFilePath;
    /**
     * Crop output location set by startIntent: a file URI below API 24 and a FileProvider content
     * URI from API 24. It is read by the request 500 result and by deleteCropFile.
     */
    private Uri cropUri;
    /**
     * Built with this activity at construction; the report click handler rebuilds it if it is ever
     * null.
     */
    private ReportPresenter reportPresenter = new ReportPresenter(this);//体征报告


    @Override
    protected PageLifecycle getPresenter() {
        // Every cast of mPresenter to ProfilePresenter in this class relies on the presenter
        // returned here.
        return new ProfilePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_information;
    }


    @Override
    protected void findViews() {
        super.findViews();
        // Created here so it exists before any avatar click can reach openPictures or
        // openPhotoPicker.
        permissionHelper = new PermissionHelper(this);
        avatarLayout = findViewById(R.id.ll_photo);
        avatarView = findViewById(R.id.avatar_iv);
        userCodeItem = findViewById(R.id.item_user_code);
        nameItem = findViewById(R.id.item_name);
        reportItem = findViewById(R.id.item_report);
        sexItem = findViewById(R.id.item_sex);
        birthdayItem = findViewById(R.id.item_birthday);
        heightItem = findViewById(R.id.item_height);
        weightItem = findViewById(R.id.item_weight);
        bmiItem = findViewById(R.id.item_bmi);
        pulseItem = findViewById(R.id.item_pulse_rate);
        regionItem = findViewById(R.id.item_region);
        //体重 编号 身体指数 右箭头隐藏
        weightItem.findViewById(R.id.iv_arrow).setVisibility(View.INVISIBLE);
        userCodeItem.findViewById(R.id.iv_arrow).setVisibility(View.INVISIBLE);
        bmiItem.findViewById(R.id.iv_arrow).setVisibility(View.INVISIBLE);
        //名称修改
        ((TextView) userCodeItem.findViewById(R.id.tv_name)).setText(R.string.user_code);
        ((TextView) nameItem.findViewById(R.id.tv_name)).setText(R.string.name);
        ((TextView) reportItem.findViewById(R.id.tv_name)).setText(R.string.physical_report);
        ((TextView) sexItem.findViewById(R.id.tv_name)).setText(R.string.sex);
        ((TextView) birthdayItem.findViewById(R.id.tv_name)).setText(R.string.birthday);
        ((TextView) heightItem.findViewById(R.id.tv_name)).setText(R.string.height);
        ((TextView) weightItem.findViewById(R.id.tv_name)).setText(R.string.weight);
        ((TextView) bmiItem.findViewById(R.id.tv_name)).setText(R.string.body_id);
        ((TextView) pulseItem.findViewById(R.id.tv_name)).setText(R.string.pulse_rate);
        ((TextView) regionItem.findViewById(R.id.tv_name)).setText(R.string.region);

        //注册点击事件
        avatarLayout.setOnClickListener(clickListener);
        // The avatar row and the avatar image both open the same choice dialog.
        avatarView.setOnClickListener(clickListener);
        // The user code, weight and BMI rows get no listener, matching their hidden arrows, so
        // they are display-only.
        nameItem.setOnClickListener(clickListener);
        reportItem.setOnClickListener(clickListener);
        sexItem.setOnClickListener(clickListener);
        birthdayItem.setOnClickListener(clickListener);
        heightItem.setOnClickListener(clickListener);
        pulseItem.setOnClickListener(clickListener);
        regionItem.setOnClickListener(clickListener);
    }

    @Override
    protected void initData() {
        super.initData();
        refreshAllItem();
    }


    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.title_my_info));
    }

    private KKClickListener clickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View v) {
            // The ids passed to the pickers (100, 101, 103, 104, 105) come back as viewId in
            // onWeelPickerSelected, which switches on the same values. Changing one here means
            // changing it there too.
            switch (v.getId()) {
                case R.id.ll_photo:
                case R.id.avatar_iv:
                    showAvatarChoice();
                    break;
                case R.id.item_name:
                    PickerDialogs.showNicknamePicker(MyInformationActivity.this, 105, MyInformationActivity.this);
                    break;
                case R.id.item_sex:
                    PickerDialogs.showSexPicker(MyInformationActivity.this, 100, MyInformationActivity.this);
                    break;
                case R.id.item_birthday:
                    PickerDialogs.showBirthPicker(MyInformationActivity.this, 104, UserProfileStore.getBirthday(), MyInformationActivity.this);
                    break;
                case R.id.item_height:
                    PickerDialogs.showHeightPicker(MyInformationActivity.this, 101, 100, 250, UserProfileStore.getHeight(), MyInformationActivity.this);
                    break;
                case R.id.item_pulse_rate:
                    PickerDialogs.showPulsePicker(MyInformationActivity.this, 103, 50, 81, UserProfileStore.getPulse(), MyInformationActivity.this);
                    break;
                case R.id.item_region:
                    // The chosen province and city come back through onEventMain with code 23, not
                    // through onActivityResult, because this screen is started without a request
                    // code.
                    startActivity(new Intent(MyInformationActivity.this, SelectRegionActivity.class));
                    break;
                case R.id.item_report:
                    if (reportPresenter == null) {
                        reportPresenter = new ReportPresenter(MyInformationActivity.this);
                    }
                    // The answer arrives in onGetReportOk.
                    reportPresenter.getLastReport(0);
                    break;
            }

        }
    };


    @Override
    public void refreshAllItem() {
        ((TextView) userCodeItem.findViewById(R.id.tv_content)).setText(UserProfileStore.getUserCode());
        ((TextView) nameItem.findViewById(R.id.tv_content)).setText(UserProfileStore.getName());
        ((TextView) sexItem.findViewById(R.id.tv_content)).setText(UserProfileStore.getSex());
        // With no stored birthday the row keeps whatever text it had. Otherwise the first two
        // dashes become the year and month characters and the day character is appended, so
        // "1990-05-12" shows as "1990年05月12日".
        if (UserProfileStore.getBirthday() != null) {
            ((TextView) birthdayItem.findViewById(R.id.tv_content))
                    .setText(UserProfileStore.getBirthday().replaceFirst("-", "年").replaceFirst("-", "月") + "日");
        }
        ((TextView) heightItem.findViewById(R.id.tv_content)).setText(getString(R.string.height_value, UserProfileStore.getHeight()));
        ((TextView) weightItem.findViewById(R.id.tv_content)).setText(getString(R.string.weight_value, UserProfileStore.getWeight()));
        ((TextView) bmiItem.findViewById(R.id.tv_content)).setText(UserProfileStore.getBMI());
        ((TextView) pulseItem.findViewById(R.id.tv_content)).setText(getString(R.string.pulse_rate_value, UserProfileStore.getPulse()));
        ((TextView) regionItem.findViewById(R.id.tv_content)).setText(UserProfileStore.getRegion());
        // Loads the avatar URL with a 2dp corner radius converted to pixels, using the default
        // avatar drawable as the placeholder.
        ImageLoader.loadRoundCornerImage(getApplicationContext(), UserProfileStore.getAvatarUrl(),
                R.drawable.ic_default_user_avatar, DensityUtil.dpTopx(this, 2f), avatarView);
        //更新个人中心数据
        EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(24, true));
    }

    @Override
    public void refreshAvatar() {
        // Reloads only the avatar, then deletes the crop output that cropUri still points to.
        ImageLoader.loadRoundCornerImage(getApplicationContext(), UserProfileStore.getAvatarUrl(),
                R.drawable.ic_default_user_avatar, DensityUtil.dpTopx(this, 2f), avatarView);
        /*删除缓存裁剪的图片*/
        deleteCropFile();
    }

    @Override
    public void showLoadingDialog(int messageId) {
        LoadingDialogUtils.showLoadingDialog(this, getString(messageId));
    }

    @Override
    public void uploadSuccess() {
        // Redraws every row from UserProfileStore, not only the changed one.
        refreshAllItem();
    }

    @Override
    public void uploadFailed() {

    }

    @Override
    public void onEventMain(EventBus.EventMessage message) {
        super.onEventMain(message);
        // Code 12 carries a list of picked image paths, and only the first entry is used. Below
        // API 24 that path is sent to cropping; from API 24 it is uploaded directly with no crop
        // step.
        if (message.code == 12) {//7.0版本以下，图片选择完成后直接跳转到裁剪页面
            @SuppressWarnings("unchecked")
            List<String> list = (List<String>) message.data;
            if (list != null && list.size() > 0) {//单选模式下为一张图片
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {//7.0版本以下的显示选择图片存放路径，7.0开始后默认为主app的存放路径
                    startIntent(list.get(0));

                } else {
                    ((ProfilePresenter) mPresenter).uploadUserAvatar(list.get(0));
                }
            }
        }
        if (message.code == 23) {//省市选择结果返回
            String flagText = (String) message.data;
            if (TextUtils.isEmpty(flagText)) {
                return;
            }
            // The data is "province|city". The pipe is escaped because split takes a regular
            // expression, so "A|B" gives ["A", "B"].
            String[] values = flagText.split("\\|");
            // The update is skipped only when both stored province and city are non-empty and
            // equal the picked pair. If either stored value is empty, the update is always sent.
            if (!TextUtils.isEmpty(UserProfileStore.getProvince()) && !TextUtils.isEmpty(UserProfileStore.getCity())) {
                if (UserProfileStore.getProvince().equals(values[0]) && UserProfileStore.getCity().equals(values[1])) {
                    return;
                }
            }
            //修改省市区
            if (values.length > 0) {//修改地区
                ((ProfilePresenter) mPresenter).updateRegion(values[0], values[1]);
            }
        }
    }

    /*昵称、性别、生日、身高、静息心率 返回回调*/
    @Override
    public void onWeelPickerSelected(int viewId, String... value) {
        LogUtils.i("------type:" + viewId + "----" + value[0]);
        // An empty array or an empty first value is ignored.
        if (value.length > 0 && !TextUtils.isEmpty(value[0])) {
            switch (viewId) {
                case 100://性别
                    // Sex and height are compared directly with the stored value and sent only
                    // when it differs.
                    if (!UserProfileStore.getSex().equals(value[0])) {
                        ((ProfilePresenter) mPresenter).updateSex(value[0]);
                    }
                    break;
                case 101://身高
                    if (!UserProfileStore.getHeight().equals(value[0])) {
                        ((ProfilePresenter) mPresenter).uploadHeight(value[0]);
                    }
                    break;
                case 103://静息心率
                    // For pulse, birthday and nickname, an empty stored value always lets the new
                    // value through. A matching value returns early.
                    if (!TextUtils.isEmpty(UserProfileStore.getPulse()) && UserProfileStore.getPulse().equals(value[0])) {
                        return;
                    }
                    ((ProfilePresenter) mPresenter).uploadPulse(value[0]);
                    break;
                case 104://生日
                    if (!TextUtils.isEmpty(UserProfileStore.getBirthday()) && UserProfileStore.getBirthday().equals(value[0])) {
                        return;
                    }
                    ((ProfilePresenter) mPresenter).uploadBirth(value[0]);
                    break;
                case 105://昵称
                    if (!TextUtils.isEmpty(UserProfileStore.getName()) && UserProfileStore.getName().equals(value[0])) {
                        return;
                    }
                    ((ProfilePresenter) mPresenter).updateNickName(value[0]);
                    break;
            }
        }
    }

    /*体征报告 返回回调*/
    @Override
    public void onGetReportOk(LatestReportResponseEntity result) {
        // The web view opens only when there is a result, has_report is true and the H5 address is
        // non-empty. Every other case shows the no-report toast.
        if (result != null && result.has_report && !TextUtils.isEmpty(result.physical_report_h5)) {
            KKWebViewActivity.startWebViewActivity(this, CommonUtils.getRequest(result.physical_report_h5), "physical_report", "", true);

        } else {
            ToastUtil.showToast(getString(R.string.report_null));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {//-1
            // Request 1 is the PicturesActivity result, which carries the chosen file path in the
            // "path" extra. That path is sent on to cropping.
            if (requestCode == 1) {//1:相机&相册
                String picturePath = data.getExtras().getString("path");
                if (!TextUtils.isEmpty(picturePath)) {
                    startIntent(picturePath);
                }
            } else if (requestCode == 500) {  //裁剪图片结果
                // Request 500 is the crop result. The crop app writes to cropUri and returns no
                // data, so the output location comes from the field set by startIntent.
                if (cropUri != null && !cropUri.getPath().isEmpty()) {
                    //图片有效性检测
                    if (!isBitmapValid(cropUri)) {
                        return;
                    }
                    // Below API 24 cropUri is a file URI, so its path is the file path. From API
                    // 24 it is a content URI whose path is not a file system path, so cropFilePath
                    // is uploaded instead.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {//7.0版本以下的显示选择图片存放路径，7.0开始后默认为主app的存放路径
                        ((ProfilePresenter) mPresenter).uploadUserAvatar(cropUri.getPath());
                    } else {
                        ((ProfilePresenter) mPresenter).uploadUserAvatar(cropFilePath);
                    }
                }
            }
        } else if (resultCode == MediaActivity.RESULT_ERROR) {//图片选择失败
            // On the error result the "path" extra holds the message to show, not a file path.
            showMessageDialog(data.getStringExtra("path"));
        }
    }

    /*弹框*/
    private void showAvatarChoice() {
        // The dialog is built once and reused on later clicks. Position 0 maps to the first label
        // and position 1 to the second.
        if (avatarDialog == null) {
            avatarDialog = new ConfirmDialog(null,
                    null,
                    new String[]{getString(R.string.album_picture), getString(R.string.take_photo)},
                    null,
                    null,
                    true,
                    new DialogClickListener() {
                        @Override
                        public void onItemClick(DialogInterface confirmDialog, int position) {
                            super.onItemClick(confirmDialog, position);
                            switch (position) {
                                case 0://选择图片
                                    openPictures();
                                    break;
                                case 1://拍照
                                    openPhotoPicker();
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
        }
        avatarDialog.show(getSupportFragmentManager(), "dialog");
    }

    private void openPhotoPicker() {
        // Needs camera and storage permission. The picker allows one photo, hides the camera tile
        // and GIFs, and is started without a request code, so no onActivityResult arrives for it.
        permissionHelper.requestCameraStorage().launcher(new PermissionCallback() {
            @Override
            public void launch(boolean allGranted) {
                if (allGranted) {
                    PhotoPickerIntent intent = new PhotoPickerIntent(MyInformationActivity.this);
                    intent.setPhotoCount(1);
                    intent.setShowCamera(false);
                    intent.setShowGif(false);
                    intent.putExtra("isSelectPicture", true);
                    startActivity(intent);
                }
            }
        });

    }

    private void openPictures() {
        // Needs the same permissions. It is started with request code 1, whose result
        // onActivityResult passes on to cropping.
        permissionHelper.requestCameraStorage().launcher(new PermissionCallback() {
            @Override
            public void launch(boolean allGranted) {
                if (allGranted) {
                    Intent intent = new Intent(MyInformationActivity.this, PicturesActivity.class);
                    startActivityForResult(intent, 1);
                }
            }
        });

    }

    private void showMessageDialog(String message) {
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton("确定", null).show();
    }

    /**
     * 开始裁剪
     *
     * @param picturePath 待裁剪图片的路径
     */
    public void startIntent(String picturePath) {
        // The crop step is an implicit intent handled by whichever app answers this action. Below
        // API 24 the source is passed as a file URI; from API 24 it is a content URI under the
        // app's FileProvider authority.
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {//7.0版本以下的显示选择图片存放路径，7.0开始后默认为主app的存放路径
            intent.setDataAndType(Uri.fromFile(new File(picturePath)),
                    "image/*");
        } else {
            File file = new File(picturePath);
            intent.setDataAndType(FileProvider.getUriForFile(
                    this, "com.kk.user.fileprovider", file), "image/*");
        }

        // Asks for a 500 by 500 pixel output at a 1:1 aspect ratio.
        intent.putExtra("outputX", 500);
        intent.putExtra("outputY", 500);
        intent.putExtra("aspectX", 1);   // 设置裁剪区域的宽度和高度比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("scale", true);//允许缩放
        intent.putExtra("return-data", false);//不在intent中返回图片数据
        intent.putExtra("noFaceDetection", true);//取消人脸识别功能

        // setFlags replaces all earlier flags with the read grant. The addFlags call below then
        // adds read and write grants, so the crop app can read the source and write the output.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加权限
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {//7.0版本以下的显示选择图片存放路径，7.0开始后默认为主app的存放路径
            // A fresh output file path is taken from MediaFileUtils for each crop.
            cropUri = Uri.parse("file://" + MediaFileUtils.getOutputMediaFile(1).getPath());//"输出的图像的文件Uri"
        } else {
            File file = new File(MediaFileUtils.getOutputMediaFile(1).getPath());
            cropFilePath = file.getPath();
            cropUri = FileProvider.getUriForFile(this, "com.kk.user.fileprovider", file);
        }
        // The crop app writes its result to this URI, which the request 500 branch reads back.
        intent.putExtra("output", cropUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, 500);
    }

    @Override
    public void checkDeviceBindFail(String msg) {

    }

    @Override
    public void chechDeviceBindResult(boolean hasBindDevice) {

    }

    //图片有效性检测
    private boolean isBitmapValid(Uri cropUri) {
        // Decodes the whole image only to prove it is readable. A missing file or a null decode
        // gives false, and the decoded bitmap is recycled at once because only validity matters.
        Bitmap mBitmap = null;
        try {
            mBitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(cropUri));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        if (mBitmap == null) {
            return false;
        }
        mBitmap.recycle();
        return true;
    }

    private void deleteCropFile() {
        // Nothing to delete before any crop has started.
        if (cropUri == null) {
            return;
        }
        String filePath = cropUri.getPath();
        if (filePath == null) {
            return;
        }
        File file = new File(cropUri.getPath());
        // The result of delete is ignored, so a file that cannot be removed fails silently.
        file.delete();
    }
}
