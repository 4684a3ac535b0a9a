/*
 * Fills a grid with centre-cropped images where each item is either a picture, shown from its
 * original URL, or a user who liked a topic, shown by avatar. The list is held by reference:
 * addData replaces its contents in place, and refreshAvatar adds or removes the current user's
 * like in both this list and the topic's likes list, then redraws. getView makes a fresh ImageView
 * for every cell, so no image or padding carries over between items.
 */
package com.kk.user.presentation.discovery.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.kk.replace.R;
import com.kk.tool.image.ImageLoader;
import com.kk.tool.util.DensityUtil;
import com.kk.user.KKApplication;
import com.kk.user.event.UserProfileStore;
import com.kk.user.entity.PictureUnitEntity;
import com.kk.user.presentation.discovery.model.HotTopicDetailListResponseEntity;
import com.kk.user.presentation.discovery.model.TopicLikesEntity;

import java.util.List;

public class MediaGridAdapter<T> extends BaseAdapter {

    /**
     * Shared with the caller, not copied; addData, getItem and refreshAvatar need it non-null,
     * while getCount alone treats null as empty.
     */
    public List<T> items;
    private int imagePadding;
    private int avatarPadding;

    public MediaGridAdapter(List<T> items) {
        this.items = items;
        imagePadding = DensityUtil.dpTopx(KKApplication.getApp(), 2);
        avatarPadding = DensityUtil.dpTopx(KKApplication.getApp(), 1);
    }

    /**
     * Clears the held list and copies in the new items; null or empty input leaves the grid empty.
     * Passing the held list itself empties it, because it is cleared before the copy.
     */
    public void addData(List<T> items) {
        this.items.clear();
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored; a new view per call keeps each cell's padding and image
        // independent of earlier bindings.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setAdjustViewBounds(true);
        // 图片或人
        if (items.get(position) instanceof PictureUnitEntity) {
            PictureUnitEntity entity = (PictureUnitEntity) items.get(position);
            String itemUrl = entity.original_pic;
            imageView.setPadding(imagePadding, imagePadding, imagePadding, imagePadding);
            ImageLoader.loadCenterCrop(parent.getContext(), itemUrl, 2131231508, imageView);
        } else if (items.get(position) instanceof TopicLikesEntity) {
            TopicLikesEntity entity = (TopicLikesEntity) items.get(position);
            String itemUrl = entity.avatarthumb;
            imageView.setPadding(avatarPadding, avatarPadding, avatarPadding, avatarPadding);
            ImageLoader.loadCenterCrop(parent.getContext(), itemUrl, R.drawable.ic_default_user_avatar, imageView);
        }
        // Items of neither type come back as a blank, unpadded view.
        return imageView;
    }

    // 刷新用户头像
    public void refreshAvatar(HotTopicDetailListResponseEntity topicEntity) {
        // is_liked of 0 means the current user no longer likes the topic, so their entry is
        // removed; any other value adds one. This branch casts every item to TopicLikesEntity, so
        // the list must hold only likes here.
        if (topicEntity.is_liked == 0) {
            // 清除自己的点赞
            TopicLikesEntity removeEntity = null;
            for (T t : items) {
                TopicLikesEntity entity = (TopicLikesEntity) t;
                // Compares each entry's user_uuid with the signed-in user's UUID; only the first
                // match is removed.
                if (entity.user_uuid.equals(UserProfileStore.getUserUUID())) {
                    removeEntity = entity;
                    break;
                }
            }
            if (removeEntity != null) {
                items.remove(removeEntity);
                if (topicEntity.likes != null) {
                    topicEntity.likes.remove(removeEntity);
                }
            }
        } else {
            // 添加自己的点赞
            TopicLikesEntity entity = new TopicLikesEntity();
            // The new entry is built from the profile store and appended without a lookup, so each
            // call in this branch adds one more avatar.
            entity.avatarthumb = UserProfileStore.getHeaderUrl();
            entity.user_uuid = UserProfileStore.getUserUUID();
            entity.user_name = UserProfileStore.getName();
            items.add((T) entity);
            if (topicEntity.likes != null) {
                topicEntity.likes.add(entity);
            }
        }
        notifyDataSetChanged();
    }
}
