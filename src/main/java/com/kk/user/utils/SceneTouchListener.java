/*
 * Turns a long press on an image into an on/off toggle. A press starts a timer, and releasing or
 * cancelling the touch stops it. If the timer finishes first, the callback receives the opposite
 * of the current state, which is then flipped. The toggle state starts off and lives only in this
 * object.
 */
package com.kk.user.utils;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.kk.sport.timer.ReconnectTimer;

public class SceneTouchListener implements View.OnTouchListener {

    private boolean sceneOn = false;
    private SceneCallback callback = null;

    private SceneTouchListener() {

    }

    /**
     * A null image leaves the listener unattached.
     */
    public SceneTouchListener(ImageView triger) {
        if (triger == null) {
            return;
        }

        triger.setOnTouchListener(this);
    }

    private ReconnectTimer pressTimer = new ReconnectTimer(1000, 500) {
        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            // Without a callback the state is not flipped, so a long press before setSceneCallback
            // does nothing.
            if (callback != null) {
                callback.sceneCtrl(!sceneOn);
                sceneOn = !sceneOn;
                pressTimer.cancel();
            }
        }
    };


    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {

            case MotionEvent.ACTION_DOWN:
                pressTimer.start();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressTimer.cancel();
                break;

            default:
                break;

        }

        // Consuming every touch means the image gets no click handling of its own.
        return true;

    }


    public void releaseSceneTimer() {
        pressTimer.cancel();
        pressTimer = null;
        callback = null;
    }

    public void setSceneCallback(SceneCallback sceneCallback) {
        callback = sceneCallback;
    }

    public interface SceneCallback {
        void sceneCtrl(boolean isOpen);
    }


}
