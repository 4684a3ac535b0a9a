/*
 * Inflates a refresh view with an icon into this frame. A tap on the refresh view spins the icon
 * endlessly and notifies a RefreshCallback, and callers end the spin with stopAnimation or
 * hideRefreshLayout. rotateAnimator is created lazily on the first tap and is shared by those
 * three methods.
 */
package com.kk.user.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kk.user.R;

public class RefreshLayout extends FrameLayout implements View.OnClickListener {

    private ImageView rotateImage;

    private RefreshCallback callback;

    /**
     * Null until the first tap. hideRefreshLayout resets it to null, while stopAnimation keeps it,
     * so the next tap restarts the same instance.
     */
    ObjectAnimator rotateAnimator;
    private View refreshView;

    public RefreshLayout(@NonNull Context context) {
        super(context);
        init(context);
    }

    public RefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // attachToRoot is true, so the inflated views become children of this layout and the
        // findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.layout_refresh, this, true);
        refreshView = findViewById(R.id.refresh_view_rl);
        refreshView.setOnClickListener(this);
        rotateImage = findViewById(R.id.refresh_img);
    }

    public void hideRefreshLayout(){
        // Hides only when the view is shown and the spin is running; a visible but idle view stays
        // visible.
        if(refreshView.getVisibility() == VISIBLE){
            if(rotateAnimator!=null && rotateAnimator.isRunning()){
                rotateAnimator.cancel();
                rotateAnimator = null;
                refreshView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.refresh_view_rl) {
            Log.e("wl", "onClick: ");
            if (rotateAnimator == null) {
                // A linear 0 to 360 degree turn repeated forever, so the speed is even and there
                // is no pause at each wrap.
                rotateAnimator = ObjectAnimator.ofFloat(rotateImage, "rotation", 0f, 360f);
                rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
                rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
                LinearInterpolator lir = new LinearInterpolator();
                rotateAnimator.setInterpolator(lir);
            }
            // start() on an animator that is already running restarts it from 0.
            rotateAnimator.start();
            // The callback fires on every tap, including taps while the spin is already running.
            if (callback != null) {
                callback.clickRefresh();
            }
        }
    }


    public interface RefreshCallback {
        void clickRefresh();
    }

    public void setRefreshCallback(RefreshCallback callback) {
        this.callback = callback;
    }

    public void setRefreshVisible(boolean show) {
        if (show) {
            refreshView.setVisibility(VISIBLE);
        } else {
            refreshView.setVisibility(GONE);
        }

    }

    public void stopAnimation(){
        if(rotateAnimator!=null){
            rotateAnimator.cancel();
            rotateImage.clearAnimation();
        }
    }

}
