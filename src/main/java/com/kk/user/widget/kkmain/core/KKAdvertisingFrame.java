/*
 * Hosts a carousel banner inflated from frame_kk_advertising and passes QR-scan requests from a
 * MainMenuHandler on to whichever ScanListener was registered. The carousel reference is bound
 * once at construction. onPause and onResume stop and restart its cycling, and
 * setKKAdvertisingEntity fills it with pictures. onClear clears it and drops the reference; after
 * that, onPause, onResume and onClear do nothing and getBannerHeight returns 0.
 */
package com.kk.user.widget.kkmain.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elegance.carousel.Carousels;
import com.kk.user.R;
import com.kk.user.entity.main.KKAdvertisingEntity;
import com.kk.user.widget.CarouselHelper;
import com.kk.user.widget.kkmain.handler.MainMenuHandler;

public class KKAdvertisingFrame extends FrameLayout implements MainMenuHandler.ScanCallback {

    @BindView(R.id.iv_carousel)
    Carousels mCarousels;
    /**
     * Optional receiver of scan requests; until onKKAdvertisingListener sets it, onScanQRCode
     * drops each request.
     */
    private ScanListener scanListener;

    public KKAdvertisingFrame(@NonNull Context context) {
        super(context);
        initKKAdvertisingFrame();
    }

    public KKAdvertisingFrame(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initKKAdvertisingFrame();
    }

    /**
     * Reports 0 once the carousel is gone, otherwise the carousel's own height spec.
     */
    public int getBannerHeight() {
        if(mCarousels == null)
            return 0;
        else
            return mCarousels.getHeightSpec();
    }



    public void initKKAdvertisingFrame(){
        // The layout must be inflated into this frame before binding, because binding looks up
        // iv_carousel among the new children.
        LinearLayout.inflate(getContext(), R.layout.frame_kk_advertising, this);
        ButterKnife.bind(this);
        // The handler receives this frame as its ScanCallback; the handler instance itself is not
        // kept here.
        new MainMenuHandler(getContext(), this);
    }


    public void onClear(){
        if(mCarousels != null)
        {
            mCarousels.clear();
            mCarousels = null;
        }
    }

    public void onKKAdvertisingListener(ScanListener scanListener) {
        this.scanListener = scanListener;
    }

    public void onPause() {
        if(mCarousels != null){
            mCarousels.stopCarouse();
        }
    }

    public void onResume() {
        if(mCarousels != null){
            mCarousels.startCarouse();
        }
    }

    @Override
    public void onScanQRCode() {
        if(scanListener != null){
            scanListener.onScanQRCode();
        }
    }

    public void setKKAdvertisingEntity(KKAdvertisingEntity advertisingEntity) {
        // Null entities are ignored, so the carousel keeps its earlier pictures.
        if (advertisingEntity == null) {
            return;
        }
        CarouselHelper.setJumpPicture(this.mCarousels, advertisingEntity.Advertising, getContext());
    }

    public interface ScanListener{
        void onScanQRCode();
    }
}
