/*
 * Shows one sport picture chosen by the type string passed through newInstance. The outdoor type
 * gets the outdoor image and a visible badge; any other type gets the indoor image, which is also
 * resized to fit the screen width. Views are found in initViews and the picture is picked in
 * initData. The two lifecycle hooks onActivityCreated and setUserVisibleHint both feed
 * markShownIfVisible, which records once that the page has been visible after its activity
 * existed.
 */
package com.kk.user.presentation.equip.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.kk.tool.util.DensityUtil;
import com.kk.user.R;
import com.kk.user.base.BaseFragment;

public class RunImageFragment extends BaseFragment {
    private ImageView mImageView;
    private Bitmap mBitmap;
    private ImageView mOutdoorBadge;//户外跑图标
    private String mSportType;

    /**
     * Set the first time the page is both visible and past onActivityCreated, and never reset.
     */
    private boolean mHasShown;
    private boolean mHasActivityCreated;

    //根据图片原始高度和宽度来计算显示高度和宽度
    private void adjustImageSize(View v) {
        // The available width is the screen width minus 65dp on each side. For example, on a
        // 1080px screen where 65dp is 195px, the width is 690px. A 600x400 bitmap then gets a
        // height of 690*400/600 = 460px, and the integer division keeps the aspect ratio.
        int screenWidth = DensityUtil.getScreenWidthpx(getActivity());
        screenWidth = screenWidth - DensityUtil.dpTopx(getActivity(), 65f) * 2;

        int originImageWidth = mBitmap.getWidth();
        int originImageHeight = mBitmap.getHeight();

        //目标图片高度
        int targetHeight = screenWidth * originImageHeight / originImageWidth;

        // Reuses the view's existing layout params, so the view must already have params from its
        // parent layout.
        ViewGroup.LayoutParams params = v.getLayoutParams();
        params.width = screenWidth;
        params.height = targetHeight;
        v.setLayoutParams(params);
    }

    /**
     * Both onActivityCreated and setUserVisibleHint call this because either can arrive last. The
     * flag is set only when both conditions hold.
     */
    private void markShownIfVisible() {
        if (!mHasShown && getUserVisibleHint() && mHasActivityCreated) {
            mHasShown = true;
        }
    }

    /**
     * The type string is stored under "input" and read back in initData. A fragment built without
     * this factory has no arguments, and initData fails on the null bundle.
     */
    public static Fragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("input", type);

        Fragment fragment = new RunImageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mImageView = (ImageView) findView(R.id.iv_run);
        mOutdoorBadge = (ImageView) findView(R.id.ll_outdoor);
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getArguments();
        mSportType = bundle.getString("input");
        Log.e("wl", "initData: " + mSportType);

        // Only an exact match with the outdoor label picks the outdoor image; a null or any other
        // type falls to the indoor branch. The bitmap is decoded separately from the background so
        // that its pixel size can drive adjustImageSize.
        if ("户外跑".equals(mSportType)) {
            mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_sport_outdoor);
            mImageView.setBackgroundResource(R.mipmap.ic_sport_outdoor);
            mOutdoorBadge.setVisibility(View.VISIBLE);
        } else {
            mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_sport_indoor);
            mImageView.setBackgroundResource(R.mipmap.ic_sport_indoor);
            mOutdoorBadge.setVisibility(View.GONE);

            // Only the indoor image is resized; the outdoor image keeps its layout size.
            adjustImageSize(mImageView);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mHasActivityCreated = true;
        markShownIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        markShownIfVisible();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profile_run_image;
    }
}
