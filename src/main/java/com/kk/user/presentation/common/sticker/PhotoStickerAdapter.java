/*
 * Shows the available stickers as a horizontal list of images loaded from their URLs and, when one
 * is tapped, hands that item's current drawable to a PicClickListener. It keeps the list it was
 * constructed with and replaces its contents in addData, so a caller holding the same list sees
 * the change.
 */
package com.kk.user.presentation.common.sticker;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.tool.image.ImageLoader;
import com.kk.tool.util.KKClickListener;
import com.kk.user.R;
import com.kk.user.presentation.common.sticker.model.PhotoStickerEntity;

import java.util.List;

public class PhotoStickerAdapter extends RecyclerView.Adapter<PhotoStickerAdapter.StickerViewHolder> {

    private List<PhotoStickerEntity> stickers;
    private PicClickListener clickListener;

    public PhotoStickerAdapter(List<PhotoStickerEntity> stickers){
        this.stickers = stickers;
    }

    /**
     * Replaces the held items: the old ones are cleared before the new ones are copied in, and
     * every row is redrawn.
     */
    public void addData(List<PhotoStickerEntity> stickers){
        this.stickers.clear();
        this.stickers.addAll(stickers);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return stickers == null ? 0 : stickers.size();
    }

    public void setOnPicClickLitener(PicClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(final StickerViewHolder holder, final int position) {
        ImageLoader.loadNormalImage(holder.ivPic.getContext(),stickers.get(position).url,-1,holder.ivPic);
        holder.ivPic.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                if (clickListener != null){

                    // The drawable is read at tap time, so it is whatever the image view shows
                    // then, or null if nothing has been loaded into it.
                    clickListener.onPicClick(holder.ivPic.getDrawable());
                }
            }
        });
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 创建视图并且返回相应的viewHolder
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_sticker_pic_item_layout, parent,false);

        return new StickerViewHolder(view);
    }

    /**
     * Its image view field is filled by ButterKnife.bind in the constructor.
     */
    static class StickerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_pic)
        public ImageView ivPic ;

        StickerViewHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

    }

    public interface PicClickListener{
        void onPicClick(Drawable drawable);
    }
}
