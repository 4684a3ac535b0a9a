/*
 * Lets the user pick up to a set number of device pictures from a three-column grid and passes the
 * chosen paths on. getTitleViewConfig reads the limits from the intent and builds the done button,
 * and findViews sets up the grid. initData queries MediaStore on a background thread, then swaps
 * the results into photos on the UI thread. Each tap goes through toggle, which edits the ordered
 * selected list and refreshes the button and grid. The button calls returnResult, which opens the
 * sticker editor or dispatches an event and then finishes.
 */
package com.kk.user.presentation.common.photopicker;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.tool.image.ImageLoader;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.event.EventBus;
import com.kk.user.presentation.common.sticker.PhotoStickerActivity;
import com.kk.user.widget.KKAppBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册选图：列出手机里的图片，最多选 MAX_COUNT 张（PhotoPickerIntent 设定），SHOW_GIF 为 false 时不列出 gif。
 * 确定后：从圈子页（"from" 为 11）或带 is_entry 打开的交给贴纸编辑页（is_entry 时编辑结果以事件 49 交回）；其余的以事件 12 把所选路径交回打开它的页面。
 */
public class PhotoPickerActivity extends BaseTitleActivity {

    /**
     * 圈子页打开选图时带的 "from"，选好的图片先去贴纸编辑再发布
     */
    private static final int FROM_CIRCLE = 11;

    private RecyclerView mRvPhotos;
    private TextView mTvEmpty;
    private TextView rightButton;

    private final List<String> photos = new ArrayList<>();
    /**
     * Kept in tap order, so a path's index gives its badge number; toggle never adds a path twice.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    private PhotoAdapter adapter;
    private int maxCount;
    private boolean showGif;
    private int from;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_picker;
    }

    @Override
    protected PageLifecycle getPresenter() {
        return null;
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        Intent intent = getIntent();
        // Defaults to 9 when MAX_COUNT is absent; zero or negative values are raised to 1 so at
        // least one photo can be picked.
        maxCount = Math.max(1, intent.getIntExtra("MAX_COUNT", 9));
        showGif = intent.getBooleanExtra("SHOW_GIF", false);
        from = intent.getIntExtra("from", 0);

        rightButton = new TextView(this);
        rightButton.setTextColor(Color.BLACK);
        rightButton.setTextSize(14);
        rightButton.setPadding(12, 4, 12, 4);
        rightButton.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                returnResult();
            }
        });
        // Sets the label from the current count and maxCount right away, and keeps the button
        // disabled while nothing is selected.
        refreshRightButton();
        return buildDefaultConfig(getString(R.string.photo_picker_title)).setRightObject(rightButton);
    }

    @Override
    protected void findViews() {
        super.findViews();
        mRvPhotos = findViewById(R.id.rv_photos);
        mTvEmpty = findViewById(R.id.tv_empty);
        mRvPhotos.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new PhotoAdapter();
        mRvPhotos.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<String> found = queryPhotos();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Results that arrive after the activity started closing are dropped, so
                        // the views of a finishing page are not touched.
                        if (isFinishing()) {
                            return;
                        }
                        photos.clear();
                        photos.addAll(found);
                        adapter.notifyDataSetChanged();
                        // An empty result, including one from a refused permission in queryPhotos,
                        // shows the empty text instead of a blank grid.
                        mTvEmpty.setVisibility(photos.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
            }
        }, "photo-picker").start();
    }

    /**
     * The newest pictures first; gifs only when SHOW_GIF was set.
     */
    private List<String> queryPhotos() {
        List<String> result = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE};
        Cursor cursor = null;
        try {
            // Sorted by DATE_ADDED descending; the getString indexes 0 and 1 below follow the
            // projection order DATA, MIME_TYPE.
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    String mime = cursor.getString(1);
                    // Rows without a file path are skipped, and gifs are dropped unless showGif
                    // was read as true from the intent.
                    if (path == null || (!showGif && "image/gif".equals(mime))) {
                        continue;
                    }
                    result.add(path);
                }
            }
        } catch (SecurityException e) {
            // A SecurityException, such as one from missing storage permission, is only logged;
            // the rows gathered so far, possibly none, are still returned.
            e.printStackTrace();
        } finally {
            // The cursor is closed in finally, so it is released on both the normal path and the
            // exception path.
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Tapping a selected photo removes it; a new photo is refused with a toast once the limit is
     * reached. With maxCount 3 and three picked, a fourth tap only shows the toast and nothing is
     * refreshed.
     */
    private void toggle(String path) {
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= maxCount) {
            ToastUtil.showToast(getString(R.string.photo_picker_max_count, maxCount));
            return;
        } else {
            selected.add(path);
        }
        refreshRightButton();
        // The whole grid is redrawn because removing one path moves the badge numbers of every
        // path picked after it.
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns early while rightButton is still null, so it does nothing before getTitleViewConfig
     * has built the button.
     */
    private void refreshRightButton() {
        if (rightButton == null) {
            return;
        }
        rightButton.setEnabled(!selected.isEmpty());
        rightButton.setText(getString(R.string.photo_picker_done, selected.size(), maxCount));
    }

    private void returnResult() {
        // A click with nothing selected does nothing; the page stays open.
        if (selected.isEmpty()) {
            return;
        }
        boolean entry = getIntent().getBooleanExtra("is_entry", false);
        // Circle-page opens and is_entry opens go to the sticker editor; every other caller gets
        // event 12 instead.
        if (from == FROM_CIRCLE || entry) {
            Intent intent = new Intent(this, PhotoStickerActivity.class);
            Bundle bundle = new Bundle();
            // The editor gets a copy of the selection list, not the list itself.
            bundle.putStringArrayList("images_path", new ArrayList<>(selected));
            bundle.putBoolean("is_entry", entry);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            // The event carries a copy of the path list, in tap order.
            EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(12, new ArrayList<>(selected)));
        }
        // Runs in both branches, so the picker always closes once a choice has been handed on.
        finish();
    }

    private class PhotoAdapter extends RecyclerView.Adapter<PhotoHolder> {

        @Override
        public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_picker, parent, false);
            return new PhotoHolder(view);
        }

        @Override
        public void onBindViewHolder(PhotoHolder holder, int position) {
            final String path = photos.get(position);
            ImageLoader.loadNormalImage(holder.ivPhoto.getContext(), path, R.drawable.default_drawable, holder.ivPhoto);
            // indexOf is zero-based, so the third photo picked shows "3"; a photo that is not
            // selected shows empty text.
            int index = selected.indexOf(path);
            holder.tvSelected.setSelected(index >= 0);
            holder.tvSelected.setText(index >= 0 ? String.valueOf(index + 1) : "");
            // The listener is set again on every bind so it refers to the path now shown in a
            // recycled holder.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(path);
                }
            });
        }

        @Override
        public int getItemCount() {
            return photos.size();
        }
    }

    /**
     * Looks up the item's two views once, when the holder is created, so binds do not search the
     * layout again.
     */
    static class PhotoHolder extends RecyclerView.ViewHolder {
        final ImageView ivPhoto;
        final TextView tvSelected;

        PhotoHolder(View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.iv_photo);
            tvSelected = itemView.findViewById(R.id.tv_selected);
        }
    }
}
