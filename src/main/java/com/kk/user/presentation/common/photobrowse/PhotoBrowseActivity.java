/*
 * Shows a swipeable pager of pictures with a dot indicator that follows the page. findViews reads
 * the extras, builds the adapter and closes the page at once when there is nothing to show. In
 * editable mode the delete button removes the current picture and marks the list changed, and
 * finish then sends the remaining list once. Tapping a picture and the empty-list close both go
 * through finish, so they report edits too.
 */
package com.kk.user.presentation.common.photobrowse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.kk.tool.image.ImageLoader;
import com.kk.user.R;
import com.kk.user.base.BaseActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.event.EventBus;
import com.kk.user.widget.DotIndicatorView;
import com.kk.user.widget.HackyViewPager;

import java.util.ArrayList;

/**
 * 图片浏览：extras 里的 "pics" 为图片地址（或本地路径）列表，"current" 为首先显示的位置。
 * "type" 为 15 时浏览的是发布页已选的图片，可以删除；关闭时把剩下的图片以事件 13 交回发布页。
 * 点击图片关闭页面。
 */
public class PhotoBrowseActivity extends BaseActivity {

    /**
     * 发布页预览已选图片时传入的 type
     */
    private static final int TYPE_SELECTED = 15;

    /**
     * 浏览 pics 里的图片，从第一张开始，不可删除。
     */
    public static void startActivity(Context context, ArrayList<String> pics) {
        Intent intent = new Intent(context, PhotoBrowseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("pics", pics);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @BindView(R.id.pv_viewpager)
    HackyViewPager pvViewpager;
    @BindView(R.id.dv_indicator)
    DotIndicatorView dvIndicator;

    private ArrayList<String> pics;
    private boolean editable;
    /**
     * Set by deleteCurrent and cleared in finish, so the result event goes out at most once even
     * if finish runs twice.
     */
    private boolean changed;
    private PhotoPagerAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_browse;
    }

    @Override
    protected PageLifecycle getPresenter() {
        return null;
    }

    @Override
    protected void findViews() {
        super.findViews();
        Bundle extras = getIntent().getExtras();
        // Missing extras or pics fall back to an empty list, which the check at the end of
        // findViews turns into an immediate close.
        pics = extras == null ? null : extras.getStringArrayList("pics");
        if (pics == null) {
            pics = new ArrayList<>();
        }
        int current = extras == null ? 0 : extras.getInt("current", 0);
        // Any type other than 15, or no extras at all, leaves the page read-only.
        editable = extras != null && extras.getInt("type", 0) == TYPE_SELECTED;

        adapter = new PhotoPagerAdapter();
        pvViewpager.setAdapter(adapter);
        pvViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                dvIndicator.setCurrent(position);
            }
        });
        dvIndicator.setCount(pics.size());
        // An out-of-range current, such as 5 with 3 pictures, is ignored, and the pager stays on
        // page 0.
        if (current >= 0 && current < pics.size()) {
            pvViewpager.setCurrentItem(current, false);
            dvIndicator.setCurrent(current);
        }

        TextView deleteView = findViewById(R.id.tv_delete);
        deleteView.setVisibility(editable ? View.VISIBLE : View.GONE);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCurrent();
            }
        });
        // Called last, after the views are wired; nothing has been deleted yet, so changed is
        // false and no event is sent.
        if (pics.isEmpty()) {
            finish();
        }
    }

    private void deleteCurrent() {
        // The pager's page doubles as the index into pics because the adapter reads pics directly.
        int position = pvViewpager.getCurrentItem();
        if (position < 0 || position >= pics.size()) {
            return;
        }
        pics.remove(position);
        changed = true;
        // Deleting the last picture closes the page, and when editable is set, finish then sends
        // the empty list.
        if (pics.isEmpty()) {
            finish();
            return;
        }
        adapter.notifyDataSetChanged();
        dvIndicator.setCount(pics.size());
        // Keeps the dot on the same index or on the new last one: deleting page 2 of 3 leaves 2
        // pictures and sets the dot to 1.
        dvIndicator.setCurrent(Math.min(position, pics.size() - 1));
    }

    @Override
    public void finish() {
        if (editable && changed) {
            // 13 replaces the publish page's image list with what is left here.
            changed = false;
            // Sends a copy so later changes to pics here cannot alter the list the receiver got.
            EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(13, new ArrayList<>(pics)));
        }
        super.finish();
    }

    private class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pics.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Reads pics at the moment each page is built, passing default_drawable as the
            // placeholder.
            ImageLoader.loadNormalImage(container.getContext(), pics.get(position), R.drawable.default_drawable, imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping any picture goes through finish, so edits are still reported.
                    finish();
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the exact view built in instantiateItem, which isViewFromObject matches by
            // identity.
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages are rebuilt after a delete so positions line up with the list again.
            return POSITION_NONE;
        }
    }
}
