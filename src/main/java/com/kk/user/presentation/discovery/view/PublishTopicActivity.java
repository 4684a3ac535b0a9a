/*
 * Lets the user write a topic of up to 140 characters with a set of images, one video or one voice
 * clip attached. It uploads the media and publishes text, image and video topics through
 * PublishTopicPresenter. mediaType picks which attachment UI refreshMediaView shows (0 none, 1
 * images, 2 video, 3 audio) and is changed by the action sheet, by events from the recording and
 * picking screens, and by onResume. Publishing runs as numbered steps on a HandlerThread: the OK
 * button queues step 1 to show the loading dialog and then a text, image, video or audio step, and
 * failure and success callbacks queue step 8 to close the dialog. For meal uploads, pictures
 * passed in the starting intent stay out of the upload and are put back at their old positions
 * once the uploaded pictures return.
 */
package com.kk.user.presentation.discovery.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

import butterknife.BindView;

import com.kk.media.MediaActivity;
import com.kk.media.PicturesActivity;
import com.kk.tool.util.DensityUtil;
import com.kk.tool.util.FirmwareFileUtil;
import com.kk.tool.util.ImageUtil;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.LogUtils;
import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.config.Constants;
import com.kk.user.event.EventBus;
import com.kk.user.entity.PictureUnitEntity;
import com.kk.user.discovery.presenter.PublishTopicPresenter;
import com.kk.user.presentation.common.audiorecord.AudioRecordActivity;
import com.kk.user.presentation.common.audiorecord.ListenRecAudioActivity;
import com.kk.user.presentation.common.photobrowse.PhotoBrowseActivity;
import com.kk.user.presentation.common.photopicker.utils.PhotoPickerIntent;
import com.kk.user.presentation.common.sticker.PhotoStickerActivity;
import com.kk.user.presentation.common.videorecord.LittleVideoPlayActivity;
import com.kk.user.presentation.discovery.adapter.ImageStripAdapter;
import com.kk.user.presentation.discovery.model.DietTempPictureEntity;
import com.kk.user.presentation.discovery.model.FileUploadResponseEntity;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.AddPictureView;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.ConfirmDialog;

import rxkotlin.grace.permission.PermissionHelper;
import rxkotlin.grace.permission.callback.PermissionCallback;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PublishTopicActivity extends BaseTitleActivity implements PublishView, AddPictureView.AddPictureListener, View.OnClickListener {
    @BindView(R.id.et_publish_topic_content)
    EditText etContent;
    @BindView(R.id.tv_publish_topic_word_counter)
    TextView tvWordCount;
    @BindView(R.id.iv_publish_topic_add_video_audio)
    ImageView ivAddVideoAudio;
    private List<String> imageList;
    private CharSequence lastText;
    private int selectionStart, selectionEnd;
    /**
     * Attachment mode: 0 none, 1 images, 2 video, 3 audio; the cancel item in the action sheet
     * sets -1, which refreshMediaView treats like 1 through Math.abs.
     */
    private int mediaType = 0;
    private String audioPath, videoPath;
    /**
     * Meal slot from the starting intent, -1 when this is not a meal upload; any other value turns
     * on the diet-picture handling and hides the video choice.
     */
    private int mealType = -1;
    @BindView(R.id.gv_f_publish_topic_images_strip)
    GridView gvImages;
    private ImageStripAdapter imageAdapter;
    private View dialogView;
    private ConfirmDialog actionSheet;
    /**
     * Local image paths to attach; compressAndUpload removes diet pictures from it and then swaps
     * the remaining paths for compressed ones just before the upload.
     */
    private ArrayList<String> selectedImages;
    @BindView(R.id.apv)
    AddPictureView apvAddPic;
    @BindView(R.id.ll_publish_root)
    LinearLayout llRoot;
    @BindView(R.id.iv_play)
    ImageView mIvAddVideoPlay;
    private String content;
    private PermissionHelper permissionRequester;
    private PublishWorkerThread workerThread;
    /**
     * Read by worker step 7: true uploads selectedImages, false uploads videoPath with a generated
     * thumbnail.
     */
    private boolean uploadImages = true;
    /**
     * Bound to the worker thread's looper, so every step handled by PublishWorkerThread runs off
     * the main thread, one at a time, in the order sent.
     */
    private Handler handler;
    /**
     * Meal pictures from the starting intent; each records where it sat in selectedImages so it
     * can be reinserted after the upload.
     */
    private ArrayList<DietTempPictureEntity> dietPictures = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_topic;
    }

    @Override
    protected void findViews() {
        super.findViews();
        permissionRequester = new PermissionHelper(this);
        imageList = new ArrayList<>();
        imageAdapter = new ImageStripAdapter(this, imageList);
        gvImages.setAdapter(imageAdapter);
        apvAddPic.setOnPreviewListener(this);
        ivAddVideoAudio.setOnClickListener(this);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastText = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows 140 minus the length of lastText, so a 12-character lastText
                // displays "128字".
                selectionStart = etContent.getSelectionStart();
                selectionEnd = etContent.getSelectionEnd();
                int surLength = 140 - lastText.length();
                tvWordCount.setText(surLength + "字");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected PageLifecycle getPresenter() {
        return new PublishTopicPresenter(this);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        TextView tvOk = new TextView(this);
        tvOk.setTextSize(14);
        tvOk.setTextColor(getResources().getColor(R.color.white));
        tvOk.setText(R.string.ok);
        tvOk.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                // The trimmed text is what gets checked and published, so leading and trailing
                // spaces do not count toward the 140 limit.
                content = etContent.getText().toString().trim();
                //dismiss soft keyboard
                DensityUtil.dismissSoftKeyBoard(PublishTopicActivity.this);

                //if it's a voice
                if (!TextUtils.isEmpty(audioPath) && new File(audioPath).exists()) {
                    if (checkContentLength(content)) {
                        // Step 1 is queued first so the loading dialog is shown before the worker
                        // reaches the step queued after it.
                        handler.sendEmptyMessage(1);
                        handler.sendEmptyMessage(3);
                    }
                    return;
                }
                //if it's a video
                if (!TextUtils.isEmpty(videoPath) && new File(videoPath).exists()) {
                    if (checkContentLength(content)) {
                        // Makes worker step 7 upload the video instead of the image list.
                        uploadImages = false;
                        handler.sendEmptyMessage(1);
                        handler.sendEmptyMessage(7);
                    }
                    return;
                }
                //if it's images
                if (selectedImages != null && selectedImages.size() > 0) {
                    if (checkContentLength(content)) {
                        uploadImages = true;
                        handler.sendEmptyMessage(1);
                        // Step 2 compresses the images and then queues step 7 by itself.
                        handler.sendEmptyMessage(2);
                    }
                    return;
                }
                //if it only a Text Content
                if (!TextUtils.isEmpty(content)) {
                    if (checkContentLength(content)) {
                        handler.sendEmptyMessage(1);
                        handler.sendEmptyMessage(6);
                    }
                    return;
                }

                //nothing to submit
                ToastUtil.showToast(getString(R.string.please_choose_life));
            }
        });
        // A meal type that has a name gives the title "上传" plus that name; without one the life
        // string is used.
        mealType = getIntent().getIntExtra("publish_meal_type", -1);
        String mealName = Constants.getMealName(this, mealType);
        if (mealName == null) {
            mealName = getString(R.string.life);
        } else {
            mealName = "上传" + mealName;
        }
        KKAppBar.TitleViewConfig config = buildDefaultConfig(mealName).setRightObject(new View[]{tvOk});
        return config;
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        // Starts empty so later code can add to it even when the intent carries no image list.
        selectedImages = new ArrayList<>();
        if (intent != null) {
            mediaType = intent.getIntExtra("publish_media_type", 0);
            audioPath = intent.getStringExtra("audio_path");
            videoPath = intent.getStringExtra("video_path");
            content = intent.getStringExtra("content");
            ArrayList<String> imagesPath = intent.getStringArrayListExtra("images_path");
            if (imagesPath != null) {
                selectedImages = imagesPath;
            }
        }
        if (!TextUtils.isEmpty(content)) {
            etContent.setText(content);
            //计算剩余文字
            int len = 140 - content.length();
            tvWordCount.setText(len + "字");
        }

        // The thread is started before the handler is built because getLooper supplies the looper
        // only for a started HandlerThread.
        workerThread = new PublishWorkerThread("publish", this);
        workerThread.start();
        handler = new Handler(workerThread.getLooper(), workerThread);
        //获取配餐的图片信息
        if (this.mediaType == 1 && mealType != -1) {
            dietPictures = new ArrayList<>();
            for (String picPath : selectedImages) {
                if (!TextUtils.isEmpty(picPath)) {
                    DietTempPictureEntity entity = new DietTempPictureEntity();
                    entity.pic = new PictureUnitEntity();
                    entity.pic.original_pic = picPath;
                    entity.pic.bmiddle_pic = picPath;
                    entity.pic.thumbnail_pic = entity.pic.bmiddle_pic;
                    dietPictures.add(entity);
                }
            }
        }
        refreshMediaView();
    }

    //对当前编辑的图片进行 图片贴图相关
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            switch (requestCode) {
                // Request 200 is the video capture started by pickVideo; 100 is the picture screen
                // from pickImages, whose single path is passed on to the sticker editor with
                // is_entry set.
                case 200:
                    videoPath = data.getStringExtra("path");
                    refreshMediaView();
                    break;
                case 100:
                    Intent intent = new Intent(this, PhotoStickerActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("images_path", new ArrayList<String>() {
                        {
                            add(data.getStringExtra("path"));
                        }
                    });
                    bundle.putBoolean("is_entry", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;

            }
        } else if (resultCode == MediaActivity.RESULT_ERROR) {
            // An error result from MediaActivity shows its "path" extra as the dialog message.
            showMessageDialog(data.getStringExtra("path"));
        }

    }

    @Override
    public void onClick(View v) {
        // Action sheet items set mediaType; other views using this listener, such as the
        // video/audio thumbnail, keep the current value, so tapping the thumbnail opens the editor
        // for the attached video or audio.
        switch (v.getId()) {
            case R.id.tv_c_video_picker_camera:
                mediaType = 2;
                actionSheet.dismiss();
                break;
            case R.id.tv_c_audio_action_sheet_album:
                mediaType = 3;
                actionSheet.dismiss();
                break;
            case R.id.tv_c_audio_action_sheet_cancel:
                mediaType = -1;
                actionSheet.dismiss();
                break;
            case R.id.tv_c_image_action_sheet_album:
                mediaType = 1;
                actionSheet.dismiss();
                break;
        }
        // Both calls act on the new mediaType: 1 and -1 start image picking, 2 and 3 open or start
        // the video or audio editor, and any other value does nothing.
        launchPicker(mediaType);
        openMediaEditor(v);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending steps are dropped before the worker looper is stopped.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (workerThread != null) {
            workerThread.quit();
        }
    }

    @Override
    public void onEventMain(EventBus.EventMessage eventMessage) {
        super.onEventMain(eventMessage);
        // Types 16 and 18 set the audio or video path; types 17 and 19 carrying true clear it and
        // fall back to image mode.
        if (eventMessage.type == 16) {   //编辑完了录音
            audioPath = (String) eventMessage.data;
            refreshMediaView();
        }
        if (eventMessage.type == 18) {
            videoPath = (String) eventMessage.data;
            refreshMediaView();
        }
        if (eventMessage.type == 19 && ((Boolean) eventMessage.data)) {
            videoPath = null;
            mediaType = 1;
            refreshMediaView();
        }
        if (eventMessage.type == 17 && ((Boolean) eventMessage.data)) {
            audioPath = null;
            mediaType = 1;
            refreshMediaView();
        }
        // Types 12, 13 and 49 carry image path lists: 13 replaces selectedImages and the others
        // append; the view is refreshed even when the list is null.
        if (eventMessage.type == 12 || eventMessage.type == 13 || eventMessage.type == 49) {
            List<String> images = (List<String>) eventMessage.data;
            if (images != null) {
                if (eventMessage.type == 13) {
                    selectedImages.clear();
                }
                selectedImages.addAll(images);
            }
            apvAddPic.setPaths(selectedImages);
        }
    }

    @Override
    public void onFileUploadFailed() {
        ToastUtil.showToast(getString(R.string.upload_file_failed));
        // Also reached from onFileUploadOk when the response has neither a video nor pictures;
        // step 8 closes the loading dialog.
        handler.sendEmptyMessage(8);
    }

    @Override
    public void onFileUploadOk(FileUploadResponseEntity entity) {
        // A video URL in the response takes precedence over any pictures.
        if (entity.video != null && !TextUtils.isEmpty(entity.video.video)) {
            ((PublishTopicPresenter) mPresenter).publishVideoTopic(content, entity.video, null, mealType);
        } else if (entity.pics != null && entity.pics.size() > 0) {
            //将配餐的图片重新放回原来的位置
            if (mealType != -1) {
                // Each recorded meal picture is inserted back at its old index. With
                // selectedImages [A, B, C] and meal pictures A and C, only B is uploaded as b; A
                // goes in at 0, giving [A, b], and then C at 2, giving [A, b, C].
                for (DietTempPictureEntity pictureEntity : dietPictures) {
                    if (pictureEntity.position != -1) {
                        entity.pics.add(pictureEntity.position, pictureEntity.pic);
                    }
                }
            }
            ((PublishTopicPresenter) mPresenter).publishPictureTopic(entity.pics, content, mealType);
        } else {
            onFileUploadFailed();
        }
    }

    @Override
    public void onPick() {
        //如果是配餐就显示图片选择
        if (mealType == -1) {
            //no media checked
            if (videoPath == null && audioPath == null && (selectedImages == null || selectedImages.isEmpty())) {
                showMediaChooser(true);
                return;
            }
            //video can only be chosen while no image is attached
            if (mediaType == 1) {
                showMediaChooser(selectedImages.isEmpty());
            } else {
                showMediaChooser(false);
            }
        } else {
            showMediaChooser(false);
        }
    }

    @Override
    public void onPreview(int position, boolean isAlbum) {

        Intent intent = new Intent(this, PhotoBrowseActivity.class);
        Bundle bundle = new Bundle();
        // Opens the browser on the full selectedImages list at the tapped position, scaling up
        // from the centre of the picture view, with request code 2.
        bundle.putStringArrayList("pics", selectedImages);

        bundle.putInt("current", position);
        bundle.putInt("type", 15);
        bundle.putString("flag", "view");

        intent.putExtras(bundle);

        ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(apvAddPic,
                apvAddPic.getWidth() / 2, apvAddPic.getHeight() / 2, 0, 0);
        ActivityCompat.startActivityForResult(this, intent, 2, options.toBundle());

    }

    @Override
    public void onPublishFailed(String msg) {
        handler.sendEmptyMessage(8);
        ToastUtil.showToast(msg);
    }

    @Override
    public void onPublishOk(String msg, String topicUuid) {
        ToastUtil.showToast(msg);
        // The dialog is closed through the worker queue before finish(). Event 41 is sent only
        // when a topic uuid is returned.
        handler.sendEmptyMessage(8);
        if (!TextUtils.isEmpty(topicUuid)) {
            EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(41));
        }
        finish();
    }

    private void showMediaChooser(boolean showVideo) {
        // A new sheet is built on each call and replaces actionSheet, so onClick always dismisses
        // the newest one.
        dialogView = View.inflate(this, R.layout.action_sheet_audio_layout, null);
        ConfirmDialog.ActionSheetBuilder builder = new ConfirmDialog.ActionSheetBuilder(this);
        builder.setView(dialogView).setCancelable(true).create();
        actionSheet = new ConfirmDialog(builder);
        View tvImage = dialogView.findViewById(R.id.tv_c_image_action_sheet_album);
        View tvCancel = dialogView.findViewById(R.id.tv_c_audio_action_sheet_cancel);
        View tvAudio = dialogView.findViewById(R.id.tv_c_audio_action_sheet_album);
        View tvVideo = dialogView.findViewById(R.id.tv_c_video_picker_camera);
        tvImage.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvAudio.setOnClickListener(this);
        tvVideo.setOnClickListener(this);
        if (!showVideo) {
            tvVideo.setVisibility(View.GONE);
        }
        actionSheet.show(getSupportFragmentManager(), "Dialog");
    }

    /**
     * Static and holding only a weak reference, so queued steps do not keep a destroyed activity
     * alive; once the activity is collected, steps are skipped.
     */
    static class PublishWorkerThread extends HandlerThread implements Handler.Callback {
        private WeakReference<PublishTopicActivity> activityRef;

        public PublishWorkerThread(String name, PublishTopicActivity activity) {
            super(name);
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public boolean handleMessage(Message msg) {
            PublishTopicActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case 1:
                        LoadingDialogUtils.showLoadingDialog(activity, activity.getString(R.string.publish_ing));
                        break;
                    case 2:
                        activity.compressAndUpload();
                        break;
                    case 6:
                        ((PublishTopicPresenter) activity.mPresenter).publishTextTopic(activity.content, activity.mealType);
                        break;
                    case 7:
                        if (activity.uploadImages) {
                            ((PublishTopicPresenter) activity.mPresenter).uploadFile(activity.selectedImages, null, null);
                        } else {
                            // The thumbnail file is built from videoPath on this thread before
                            // both paths go to uploadFile.
                            String videoThumb = FirmwareFileUtil.createVideoThumb(activity.videoPath);
                            ((PublishTopicPresenter) activity.mPresenter).uploadFile(null, activity.videoPath, videoThumb);
                        }
                        break;
                    case 8:
                        LoadingDialogUtils.closeLoadingDialog();
                        break;
                }
            }
            return true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back with any mode other than 0 but with nothing attached switches to image mode.
        if (mediaType != 0
                && videoPath == null
                && audioPath == null
                && (selectedImages == null || selectedImages.isEmpty())) {
            mediaType = 1;
            refreshMediaView();
        }
    }

    private void refreshMediaView() {
        // Math.abs maps the cancel value -1 to image mode.
        switch (Math.abs(mediaType)) {
            case 1:
                apvAddPic.setVisibility(View.VISIBLE);
                ivAddVideoAudio.setVisibility(View.GONE);
                mIvAddVideoPlay.setVisibility(View.GONE);
                if (selectedImages == null) {
                    selectedImages = new ArrayList<>();
                }
                apvAddPic.setPaths(selectedImages);
                break;
            case 2:
                if (!TextUtils.isEmpty(videoPath) && new File(videoPath).exists()) {
                    // A micro-kind video thumbnail is scaled to a 60dp square, with
                    // OPTIONS_RECYCLE_INPUT recycling the first bitmap; a missing file or a failed
                    // thumbnail falls back to default_image with no play icon.
                    Bitmap bitmap1 = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MICRO_KIND);
                    Bitmap bitmap2 = ThumbnailUtils.extractThumbnail(bitmap1, DensityUtil.dpTopx(this, 60), DensityUtil.dpTopx(this, 60),
                            ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                    if (bitmap2 != null) {
                        ivAddVideoAudio.setImageBitmap(bitmap2);
                        mIvAddVideoPlay.setImageResource(R.mipmap.ic_islide_playbtn_video);
                        mIvAddVideoPlay.setVisibility(View.VISIBLE);
                    } else {
                        mIvAddVideoPlay.setVisibility(View.GONE);
                        ivAddVideoAudio.setImageResource(R.mipmap.default_image);
                    }
                } else {
                    mIvAddVideoPlay.setVisibility(View.GONE);
                    ivAddVideoAudio.setImageResource(R.mipmap.default_image);
                }
                apvAddPic.setVisibility(View.GONE);

                ivAddVideoAudio.setVisibility(View.VISIBLE);
                break;
            case 3:
                apvAddPic.setVisibility(View.GONE);
                mIvAddVideoPlay.setVisibility(View.GONE);
                ivAddVideoAudio.setVisibility(View.VISIBLE);
                ivAddVideoAudio.setImageResource(R.mipmap.voice_english);
                break;
            case 0:
                apvAddPic.setVisibility(View.GONE);
                ivAddVideoAudio.setVisibility(View.GONE);
                mIvAddVideoPlay.setVisibility(View.GONE);
                break;
        }
    }

    private void pickVideo() {
        // The capture screen starts only if camera, microphone and storage permissions are
        // granted, and its result comes back to onActivityResult with code 200.
        permissionRequester.requestCameraMicroPhoneStorage()
                .launcher(new PermissionCallback() {
                    @Override
                    public void launch(boolean state) {
                        if (state) { // 有权限
                            startActivityForResult(new Intent(PublishTopicActivity.this, MediaActivity.class), 200);
                        }
                    }
                });
    }

    private void pickImages() {
        // Same permission gate as pickVideo; the result comes back with code 100.
        permissionRequester.requestCameraMicroPhoneStorage()
                .launcher(new PermissionCallback() {
                    @Override
                    public void launch(boolean state) {
                        if (state) { // 有权限
                            startActivityForResult(new Intent(PublishTopicActivity.this, PicturesActivity.class), 100);
                        }
                    }
                });
    }

    private boolean checkContentLength(String content) {
        // Exactly 140 characters passes; 141 shows the tip and blocks publishing.
        if (content.length() > 140) {
            ToastUtil.showToast(getString(R.string.topic_content_long_tip));
            return false;
        }
        return true;
    }


    /*
    * 看是否提交了图片，
    * */
    private void compressAndUpload() {
        // Runs on the worker thread as step 2. Diet pictures are pulled out first. If images
        // remain, they are compressed and step 7 uploads them, while an empty compression result
        // closes the dialog. If only diet pictures were left, the topic is published from them
        // without an upload.
        if (selectedImages != null && selectedImages.size() >= 1) {
            /*
             * 压缩所有的图片，并把返回的路径进行上传
             * */
            LogUtils.i("------size:" + selectedImages.size());
            syncDietPictures();
            LogUtils.i("------size:" + selectedImages.size());
            if (selectedImages != null && selectedImages.size() > 0) {
                List<String> compressPaths = ImageUtil.compressImageList(selectedImages);
                if (compressPaths.size() > 0) {
                    // Compressed paths replace the originals so step 7 uploads the compressed
                    // files.
                    selectedImages.clear();
                    selectedImages.addAll(compressPaths);
                    handler.sendEmptyMessage(7);
                } else {
                    handler.sendEmptyMessage(8);
                }
            } else {
                //没有修改图片内容
                ArrayList<PictureUnitEntity> pictureUnitEntities = new ArrayList<>();
                for (DietTempPictureEntity entity : dietPictures) {
                    pictureUnitEntities.add(entity.pic);
                }
                ((PublishTopicPresenter) mPresenter).publishPictureTopic(pictureUnitEntities, content, mealType);
            }

        }

    }

    private void openMediaEditor(View view) {
        // Video mode plays an existing clip for editing or starts capture; audio mode plays an
        // existing recording for editing or opens the recorder.
        switch (mediaType) {
            case 2:
                if (!TextUtils.isEmpty(videoPath)) {
                    try {
                        Intent i = new Intent(PublishTopicActivity.this, LittleVideoPlayActivity.class);
                        i.putExtra("video_path", videoPath);
                        i.putExtra("is_edit", true);
                        startActivity(i);
                    } catch (Exception e) {
                        Toast.makeText(this, "Exception", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    pickVideo();
                }
                break;
            case 3:
                Intent intent;
                if (!TextUtils.isEmpty(audioPath)) {
                    intent = new Intent(this, ListenRecAudioActivity.class);
                    intent.putExtra("audio_path", audioPath);
                    intent.putExtra("is_edit", true);
                } else {
                    intent = new Intent(this, AudioRecordActivity.class);
                }
                startActivity(intent);
                break;
        }
    }

    private void launchPicker(int type) {
        if (type == 1) {
            pickImages();
        } else if (type == -1) {
            PhotoPickerIntent intent = new PhotoPickerIntent(this);
            // The picker limit is 3 minus the images already chosen, so 1 selected image allows 2
            // more.
            intent.setPhotoCount(3 - selectedImages.size());
            intent.setShowCamera(false);
            intent.setShowGif(false);
            intent.putExtra("is_entry", true);
            startActivity(intent);
        }
    }

    private void showMessageDialog(String msg) {
        new AlertDialog.Builder(this).setMessage(msg).setPositiveButton("确定", null).show();
    }

    /**
     * 记录配餐图片在列表中的位置，并从待上传的列表中移除
     * 删除已移除的图片
     */
    private void syncDietPictures() {
        // Only for meal uploads. position counts every entry of the original list, removed or not,
        // so each recorded index is where the picture sat before removal: [A, B, C] with meal
        // pictures A and C records 0 and 2 and leaves [B].
        if (mealType != -1) {
            int position = 0;
            for (Iterator<String> it = selectedImages.iterator(); it.hasNext(); ) {
                String piclcPath = it.next();
                if (!TextUtils.isEmpty(piclcPath)) {
                    for (int i = 0, size = dietPictures.size(); i < size; i++) {
                        if (piclcPath.equals(dietPictures.get(i).pic.original_pic)) {
                            //记录配餐图片的position，并将对应的图片从selectedImages中移除
                            dietPictures.get(i).position = position;
                            it.remove();
                            break;
                        }
                    }
                }
                position++;
            }
            // Meal pictures whose position is still -1 were not found in the list, so they are
            // dropped and neither reinserted nor published.
            for (Iterator<DietTempPictureEntity> it = dietPictures.iterator(); it.hasNext(); ) {
                DietTempPictureEntity entity = it.next();
                if (entity.position == -1) {
                    it.remove();
                }
            }
        }

    }
}
