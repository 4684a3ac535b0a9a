/*
 * Lets the user place sticker images over one or more photos passed in the intent, then saves the
 * edited photos and hands the resulting paths on. Photos appear in a ViewPager and the sticker
 * choices, fetched through StickerPresenter, in a horizontal list; tapping a sticker adds its
 * drawable to the current page. The confirm button sends message 1 to a background HandlerThread,
 * which chains messages 1, 2 and 3 to show a loading dialog, save every page that has stickers,
 * then close the dialog and return the paths. Back, or an empty input, returns the unedited paths
 * instead.
 */
package com.kk.user.presentation.common.sticker;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.kk.tool.util.FirmwareFileUtil;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.event.EventBus;
import com.kk.user.presentation.common.sticker.adapter.StickerPagerAdapter;
import com.kk.user.presentation.common.sticker.view.PhotoStickerView;
import com.kk.user.presentation.common.sticker.model.PhotoStickerEntity;
import com.kk.user.presentation.common.sticker.model.PhotoStickerResponseEntity;
import com.kk.user.presentation.common.sticker.presenter.StickerPresenter;
import com.kk.user.presentation.discovery.view.PublishTopicActivity;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.ptr.DividerItemDecoration;
import com.kk.user.widget.sticker.StickerView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片编辑
 */

public class PhotoStickerActivity extends BaseTitleActivity implements PhotoStickerAdapter.PicClickListener, PhotoStickerView {

    @BindView(R.id.vp_images)
    ViewPager mVpImages;
    @BindView(R.id.rv_stickers)
    RecyclerView mRvStickers;

    private PhotoStickerAdapter stickerAdapter;
    /**
     * Same list instance handed to stickerAdapter, so the adapter's addData refills this list too.
     */
    private List<PhotoStickerEntity> stickers;
    private StickerPagerAdapter pagerAdapter;
    private TextView rightButton;
    /**
     * Background thread whose looper runs the save steps; stays null when no images were given.
     */
    private StickerHandler worker;
    /**
     * Built on the worker's looper, so every message it sends is handled off the main thread, in
     * send order.
     */
    private Handler handler;
    private ArrayList<String> imagePaths;
    /**
     * Output paths filled by the save step, one per page in page order: either a new temp file or
     * the original path.
     */
    private ArrayList<String> publishPaths;
    /**
     * When true the result goes out as an EventBus event; otherwise a PublishTopicActivity is
     * opened.
     */
    private boolean fromEntry;
    private String tempDirPath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sticker;
    }

    @Override
    protected void findViews() {
        super.findViews();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false);
        mRvStickers.setLayoutManager(layoutManager);
        stickers = new ArrayList<>();
        mRvStickers.addItemDecoration(new DividerItemDecoration(this,
                LinearLayoutManager.HORIZONTAL, Color.GRAY,2.0f));
        stickerAdapter = new PhotoStickerAdapter(stickers);
        stickerAdapter.setOnPicClickLitener(this);
        mRvStickers.setAdapter(stickerAdapter);
    }

    @Override
    protected PageLifecycle getPresenter() {
        return new StickerPresenter(this);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        rightButton = new TextView(this);
        rightButton.setTextColor(Color.BLACK);
        rightButton.setTextSize(14);
        rightButton.setPadding(12,4,12,4);
        // Starts disabled; only the events handled in onEventMain switch it on and off.
        rightButton.setEnabled(false);
        rightButton.setText(getString(android.R.string.ok));
        rightButton.setOnClickListener(new KKClickListener() {

            @Override
            protected void onKKClick(View v) {
                // Starts the save chain on the worker thread: message 1 queues 2, which queues 3.
                handler.sendEmptyMessage(1);
            }
        });

        return buildDefaultConfig(" ")
                .setRightObject(new View[]{rightButton})
                .setLeftOnClickListener(new KKClickListener() {
                    @Override
                    protected void onKKClick(View v) {
                        onBackPressed();
                    }
                });
    }

    @Override
    protected void initData() {
        super.initData();

        imagePaths = getIntent().getStringArrayListExtra("images_path");
        fromEntry = getIntent().getBooleanExtra("is_entry", false);

        // With no images there is nothing to edit, so the page closes at once and no adapter or
        // worker thread is created.
        if (imagePaths == null || imagePaths.size() <= 0){
            //no image to handle, return the unedited paths
            returnResult(true);
            return;
        }

        publishPaths = new ArrayList<>();
        pagerAdapter = new StickerPagerAdapter(imagePaths);
        mVpImages.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one attached.
        mVpImages.setOffscreenPageLimit(3);
        //init worker to make stickers persistent
        worker = new StickerHandler("publish",this);
        worker.start();
        // getLooper only yields a looper once the thread has been started, so start() must come
        // first.
        handler = new Handler(worker.getLooper(), worker);

        // Base path for the saved temp files; each file name is appended directly to it.
        tempDirPath = FirmwareFileUtil.initTempPath(20 * 1024 * 1024);

        //load stickers
        ((StickerPresenter) mPresenter).getStickerList();
    }

    @Override
    public void onBackPressed() {
        this.returnResult(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard covers the early return in initData, where the worker is never created.
        if (worker != null) {
            worker.quit();
        }
    }

    @Override
    public void onEventMain(EventBus.EventMessage message) {
        super.onEventMain(message);

        int code = message.code;
        // Code 53 disables and code 54 enables the confirm button; other codes are left to the
        // base class.
        if (code == 53){

            rightButton.setEnabled(false);
        }else if (code == 54){

            rightButton.setEnabled(true);
        }
    }

    @Override
    public void onGetPhotoStickerFailed(String msg) {

        ToastUtil.showToast(msg);
    }

    @Override
    public void onGetPhotoStickerOk(PhotoStickerResponseEntity response) {

        // A missing or empty sticker list leaves the current list as it is instead of clearing it.
        if (response != null && response.stickers != null && response.stickers.size() > 0){

            stickerAdapter.addData(response.stickers);
        }
    }

    @Override
    public void onPicClick(Drawable drawable) {

        // A null drawable, from an item whose image view holds nothing yet, is ignored.
        if (drawable != null){
            StickerView stickerView = pagerAdapter.getCurrentView().findViewById(R.id.sticker_view);
            stickerView.addSticker(drawable);
        }
    }

    /**
     * cancel true sends the original imagePaths, false sends publishPaths. The intent gets a copy
     * of the chosen list, or an empty list if it is null. Either way the page finishes afterwards.
     */
    private void returnResult(boolean cancel){

        if (fromEntry) {
            EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(49,(cancel ? imagePaths : publishPaths)));
        } else {
            //new page to update topic
            Intent intent = new Intent(this, PublishTopicActivity.class);
            intent.putExtra("publish_media_type", 1);
            intent.putExtra("images_path", new ArrayList<String>() {{
                if ((cancel ? imagePaths : publishPaths) != null) {
                    addAll((cancel ? imagePaths : publishPaths));
                }
            }});
            startActivity(intent);
        }
        finish();
    }

    /**
     * Runs the save steps on its own thread and also serves as the callback for the handler built
     * on its looper. It holds the activity only weakly, so messages that arrive after the activity
     * is collected are dropped; every message is reported as handled.
     */
    static class StickerHandler extends HandlerThread implements Handler.Callback{

        private WeakReference<PhotoStickerActivity> activityRef;

        public StickerHandler(String name, PhotoStickerActivity activity) {
            super(name);

            activityRef = new WeakReference<>(activity);
        }

        @Override
        public boolean handleMessage(Message msg) {

            PhotoStickerActivity activity = activityRef.get();
            if (activity != null){
                switch (msg.what) {
                    case 1:
                        LoadingDialogUtils.showLoadingDialog(activity,activity.getString(R.string.activity_sticker_saving_tip));
                        // Saving runs as its own message, queued behind this one on the same
                        // looper.
                        activity.handler.sendEmptyMessage(2);
                        break;
                    case 2:
                        for (int i = 0; i < activity.pagerAdapter.getCount(); i++) {
                            View page = activity.pagerAdapter.getPage(i);
                            StickerView stickerView = page.findViewById(R.id.sticker_view);
                            // Pages without stickers keep their original path, so publishPaths
                            // gets exactly one entry per page, in page index order.
                            if (stickerView.getStickersCount() > 0) {
                                // The page index and the current time in milliseconds are joined
                                // with no separator, e.g. page 2 at time 123456 gives tempDirPath
                                // + "_temp2123456.jpg".
                                String tempFileName = activity.tempDirPath + "_temp" + i + System.currentTimeMillis() + ".jpg";
                                File tempFile = new File(tempFileName);
                                stickerView.save(tempFile);
                                //make sure save success
                                if (tempFile.exists() && tempFile.length() > 0) {
                                    activity.publishPaths.add(tempFileName);
                                } else {
                                    activity.publishPaths.add(activity.imagePaths.get(i));
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            ToastUtil.showToast(activity.getString(R.string.activity_publish_save_sticker_pic_failed, tempFileName));
                                        }
                                    });
                                }
                            } else {
                                activity.publishPaths.add(activity.imagePaths.get(i));
                            }
                        }
                        activity.handler.sendEmptyMessage(3);
                        break;
                    case 3:
                        LoadingDialogUtils.closeLoadingDialog();
                        // Passes false so the saved paths are returned rather than the originals.
                        activity.returnResult(false);
                        break;
                }
            }
            return true;
        }
    }
}
