/*
 * A run control bar that holds a locked layout and an unlocked layout of CircleButtonView buttons,
 * and moves them by calling layout() with animated pixel offsets. Taps on lock and finish only
 * show a hint toast; their CircleButtonListener objects are set as long-click listeners. When the
 * lock listener's onRecordFinishedListener fires, it stores the locked flag, reports runLock and
 * slides lock and stop toward the centre. The finish listener reports runEnd. Stop and start
 * report through the callback and then swap which button pair is on screen. prepareAnimation runs
 * first in every animation and caches the screen width, the centre offset and the buttons' home
 * positions on its first call.
 */
package com.kk.user.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kk.tool.util.LogUtils;
import com.kk.tool.util.ToastUtil;
import com.kk.user.R;

public class RunSwitchManager extends FrameLayout {

    private RelativeLayout lockedLayout,unlockedLayout;
    private CircleButtonView lockButton, finishButton,stopButton,startButton;
    private CircleButtonView.CircleButtonListener lockListener,finishListener;
    private Context context;
    /**
     * Set by the lock listener, then read by the lock animation to pick its direction.
     */
    private boolean locked;
    /**
     * Created once with the range 0 to centerOffset and reused for every run; its listeners are
     * replaced each time.
     */
    ValueAnimator lockAnimator;
    /**
     * The lock and stop left edges captured at the end of a lock slide; the unlock slide starts
     * from them.
     */
    private int lockLeftPos,stopLeftPos;
    private RunStateCallback callback;

    /**
     * Home edges and measurements cached by prepareAnimation. A value of 0 means not yet read, so
     * an edge that really is 0 is read again on each call.
     */
    private int lockLeft, stopLeft, lockRight, stopRight, screenWidth, centerOffset;
    /**
     * A new animator is built on every swap.
     */
    private ValueAnimator switchAnimator;

    public RunSwitchManager(@NonNull Context context) {
        super(context);
        init(context);
    }
    public void setCallBackListener(RunStateCallback listener){
        callback = listener;
    }

    public RunSwitchManager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RunSwitchManager(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void initViews() {
        lockedLayout = findViewById(R.id.lock_layout_rl);
        unlockedLayout = findViewById(R.id.unlock_layout_ll);
        lockButton = findViewById(R.id.lock_btn);
        finishButton = findViewById(R.id.finish_btn);
        // The hint names the action opposite to the current locked state.
        lockButton.setOnClickListener(()->{
            ToastUtil.showToast("长按"+(locked?"解锁":"锁定"));
        });
        lockButton.setOnLongClickListener(lockListener);
        finishButton.setOnClickListener(()->{
            ToastUtil.showToast("长按结束跑步!");
        });

        finishButton.setOnLongClickListener(finishListener);

        stopButton = findViewById(R.id.stop_btn);
        startButton = findViewById(R.id.run_start_btn);
        stopButton.setOnClickListener(()->{
            stopRun();
        });
        startButton.setOnClickListener(()->{
            startRun();
        });

    }

    private void init(Context context) {
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.layout_switch_button, this, true);

        // The listeners are built before initViews so they exist when they are attached to the
        // buttons.
        lockListener = new CircleButtonView.CircleButtonListener() {
            @Override
            public void onLongClick() {

            }

            @Override
            public void onRecordFinishedListener(boolean misDefault) {
                // misDefault becomes the new locked state. It is stored before the animation
                // starts because the animation's listeners read it.
                locked = misDefault;
                LogUtils.e("misDefault==" + locked);
                if(callback!=null){
                    callback.runLock(misDefault);
                }
                switchLockLayoutAnimation(lockButton);
            }

            @Override
            public void onNoMinRecord(int leftTime) {

            }
        };

        finishListener = new CircleButtonView.CircleButtonListener() {
            @Override
            public void onLongClick() {
            }

            @Override
            public void onRecordFinishedListener(boolean misDefault) {
                if(callback!=null){
                    callback.runEnd();
                }
            }
            @Override
            public void onNoMinRecord(int leftTime) {

            }
        };

        initViews();
    }

    public void switchLayoutAnimation() {
        prepareAnimation();
        // Example: lockLeft 100 and a button width of 80 give offsets 0 to 180. At the end, lock
        // sits at -80..0, just off the left edge, and start sits at 100..180, which is lock's home
        // slot. Meanwhile finish slides in from the right edge by the same offset and stop slides
        // out to the right.
        switchAnimator = ValueAnimator.ofInt(0, (lockLeft + lockButton.getWidth()));
        switchAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int offset = (int) animation.getAnimatedValue();
                Log.e("wl", "out: " + offset);
                // switched tells which pair is on screen. false means lock and stop leave while
                // start and finish enter; true runs the reverse, with lock and stop coming back.
                if(!switched){
                    lockButton.layout(lockLeft - offset, lockButton.getTop(), lockRight - offset, lockButton.getBottom());
                    stopButton.layout(stopLeft + offset, stopButton.getTop(), stopRight + offset, stopButton.getBottom());

                    startButton.layout(-startButton.getWidth() + offset, startButton.getTop(), offset, startButton.getBottom());
                    finishButton.layout(screenWidth  - offset, finishButton.getTop(), screenWidth + finishButton.getWidth()- offset, finishButton.getBottom());
                }else{
                    startButton.layout(lockLeft - offset, startButton.getTop(), lockRight - offset, startButton.getBottom());
                    finishButton.layout(stopLeft + offset, finishButton.getTop(), stopRight + offset, finishButton.getBottom());

                    lockButton.layout(-lockButton.getWidth() + offset, lockButton.getTop(), offset, lockButton.getBottom());
                    stopButton.layout(screenWidth  - offset, stopButton.getTop(), screenWidth + stopButton.getWidth()- offset, stopButton.getBottom());
                }
            }
        });

        switchAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

                Log.e("wl","onAnimationStart: " );
                unlockedLayout.setVisibility(VISIBLE);
                // Both layouts stay visible during the slide, so outgoing and incoming buttons are
                // drawn together.
                lockedLayout.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                Log.e("wl","onAnimationEnd: "+switched );
                // switched still holds the value from before the swap here. It is flipped only
                // after visibility is set, so the update listener used one value for the whole
                // run.
                if(switched){
                    unlockedLayout.setVisibility(INVISIBLE);
                    lockedLayout.setVisibility(VISIBLE);
                }else{
                    unlockedLayout.setVisibility(VISIBLE);
                    lockedLayout.setVisibility(INVISIBLE);
                }
                switched = !switched;

            }
        });

        switchAnimator.setDuration(600);
        switchAnimator.start();
    }



    public void switchLockLayoutAnimation(View view) {

        prepareAnimation();
        // Clearing the old listeners keeps them from piling up on the shared animator across lock
        // and unlock runs.
        lockAnimator.removeAllListeners();
        lockAnimator.removeAllUpdateListeners();
        lockAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if(locked){
                    // At the end of a lock slide, the lock edge is its home edge plus centerOffset
                    // and the stop edge is its home edge minus it; the unlock slide undoes this.
                    // Stop stays hidden while locked.
                    lockLeftPos = lockButton.getLeft();
                    stopLeftPos = stopButton.getLeft();
                    stopButton.setVisibility(INVISIBLE);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

                if(!locked){
                    // Stop is shown at the start of the unlock slide so it is visible while it
                    // moves back out.
                    stopButton.setVisibility(VISIBLE);
                }

            }
        });
        lockAnimator.setDuration(600);
        lockAnimator.setRepeatCount(0);
        lockAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int offset = (int) animation.getAnimatedValue();
                Log.e("wl", "onAnimationUpdate: " + offset);
                if(locked){
                    Log.e("wl", "onAnimationUpdate11: " + lockButton.getLeft());
                    // Locked: lock moves right and stop moves left, each by up to centerOffset,
                    // which brings lock to the screen centre.
                    lockButton.layout(lockLeft + offset, lockButton.getTop(), lockLeft + lockButton.getWidth() + offset, lockButton.getBottom());
                    stopButton.layout(stopLeft - offset, stopButton.getTop(), stopLeft + stopButton.getWidth() - offset, stopButton.getBottom());
                }else{
                    lockButton.layout(lockLeftPos - offset, lockButton.getTop(), lockLeftPos + lockButton.getWidth() - offset, lockButton.getBottom());
                    stopButton.layout(stopLeftPos + offset, stopButton.getTop(), stopLeftPos + stopButton.getWidth() + offset, stopButton.getBottom());
                }
            }
        });
        lockAnimator.start();
    }

    //结束
    private void stopRun() {
        if(callback!=null){
            callback.runStop();
        }
        switchLayoutAnimation();
    }

    //开始
    private void startRun(){
        if(callback!=null){
            callback.runStart();
        }
        switchLayoutAnimation();
    }

    //为动画做准备
    private void prepareAnimation() {

        // The screen width and centerOffset are read once. If the offset computes to 0, it is
        // recomputed on each call.
        if (centerOffset == 0) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

            screenWidth = wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();

            // Example: a screen 1080 wide and a button 160 wide at x 100 give 540 - 80 - 100 = 360
            // px to the centre.
            lockButton.getLocationOnScreen(location);
            //lockButton 移动到屏幕中央的距离为centerOffset
            centerOffset = screenWidth / 2 - lockButton.getWidth() / 2 - location[0];
        }

        if (lockAnimator == null) {
            lockAnimator = ValueAnimator.ofInt(0, centerOffset);
        }

        // The home edges are read on the first call and kept after, so later animations measure
        // from them and not from shifted positions.
        if (lockLeft == 0) {
            lockLeft = lockButton.getLeft();
        }
        if (stopLeft == 0) {
            stopLeft = stopButton.getLeft();
        }
        if (lockRight == 0) {
            lockRight = lockButton.getRight();
        }
        if (stopRight == 0) {
            stopRight = stopButton.getRight();
        }

    }

    /**
     * false before the first swap, then flipped at the end of each swap animation.
     */
    private boolean switched = false;

    /**
     * A reused buffer for getLocationOnScreen; index 0 holds the x position.
     */
    private int location[] = new int[2];

    /**
     * The host receives runLock with the new locked state, runStart and runStop from taps, and
     * runEnd from the finish button's listener.
     */
    public interface RunStateCallback{
        void runLock(boolean locked);
        void runStart();
        void runStop();
        void runEnd();
    }

}
