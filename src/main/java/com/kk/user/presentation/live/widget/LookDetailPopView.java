/*
 * Provides a full-size overlay that slides a detail panel up over a fading background and lets the
 * user drag the panel down to dismiss it. show() animates the panel from the view's measured
 * height to zero translation while the background fades in. Both hide variants slide it down, fade
 * the background, then set the whole view GONE. The panel's touch listener moves it by re-laying
 * it out, records its resting bounds on first touch, and on release either hides it or snaps it
 * back.
 */
package com.kk.user.presentation.live.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.kk.user.R;
import com.kk.user.entity.live.LiveCourseDetailDataEntity;
import com.kk.user.utils.CommonUtils;

import java.util.List;

public class LookDetailPopView extends FrameLayout {



    private View contentView;
    private View panelView;
    private View backgroundView;


    private TextView qualificationText;//课程资质
    private ImageView closeButton;
    private ObjectAnimator showTranslateAnimator;
    private  ObjectAnimator showAlphaAnimator;
    private  ObjectAnimator panelTranslateAnimator;
    private  ObjectAnimator hideAlphaAnimator;
    /**
     * Panel's resting top and bottom, captured on first touch; 0 means not yet captured.
     */
    private int originalTop;
    private int originalBottom;

    public LookDetailPopView(Context context) {
        super(context);
        inflateLayout(context);
    }

    public LookDetailPopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public LookDetailPopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }


    /**
     * Set at once when show or hide is called, not when their animations finish.
     */
    private boolean shown;

    public boolean getShow(){
        return shown;
    }

   /**
    * Slides the panel from its resting position down by the view's measured height over 100 ms
    * while the background fades. The view goes GONE only when the animation ends, so the slide
    * stays visible.
    */
   public void hide() {
            AnimatorSet as = new AnimatorSet().setDuration(100);
            panelTranslateAnimator = ObjectAnimator.ofFloat(panelView, "translationY", 0F, getMeasuredHeight());
            hideAlphaAnimator = ObjectAnimator.ofFloat(backgroundView, "alpha", 1F, 0F);
            as.playTogether(panelTranslateAnimator, hideAlphaAnimator);
            as.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    setVisibility(GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
           panelTranslateAnimator.setDuration(100);
            as.start();
        shown = false;
    }

    /**
     * Like hide(), but the translation starts at top, the drag distance. After the panel is laid
     * out back at its resting place, the slide continues from where the finger left it.
     */
    public void hide(float top) {
        AnimatorSet as = new AnimatorSet().setDuration(100);
                panelTranslateAnimator = ObjectAnimator.ofFloat(panelView, "translationY", top, getMeasuredHeight());
                hideAlphaAnimator = ObjectAnimator.ofFloat(backgroundView, "alpha", 1F, 0F);
                   panelTranslateAnimator.setDuration(100);
                   as.playTogether(panelTranslateAnimator, hideAlphaAnimator);
                    as.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            setVisibility(GONE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    as.start();
        shown = false;
    }


    /**
     * Puts the panel back at its recorded resting bounds immediately, without animation.
     */
    public void show(float top,float bottom) {
       if (getVisibility() == View.INVISIBLE || getVisibility() == View.GONE) {
                    setVisibility(View.VISIBLE);
                }
                if (backgroundView.getVisibility() == View.INVISIBLE) {
                    backgroundView.setVisibility(View.VISIBLE);
                }
                panelView.layout(0, originalTop,panelView.getMeasuredWidth(),originalBottom);
           shown = true;
       }

    public void show() {
        if (getVisibility() == View.INVISIBLE || getVisibility() == View.GONE) {
            setVisibility(View.VISIBLE);
        }
        if (backgroundView.getVisibility() == View.INVISIBLE) {
            backgroundView.setVisibility(View.VISIBLE);
        }
        // A 500 ms show. Both animators are built on the first call and reused, so later calls
        // replay the height measured then.
        AnimatorSet animatorSet = new AnimatorSet().setDuration(500);
        if (showTranslateAnimator == null) {
            showTranslateAnimator = ObjectAnimator.ofFloat(panelView, "translationY", getMeasuredHeight(), 0F);
        }
        if (showAlphaAnimator == null) {
            // The intermediate alpha values only add keyframes along the 0 → 1 fade.
            showAlphaAnimator = ObjectAnimator.ofFloat(backgroundView, "alpha", 0F, 0.2f, 0.4f, 0.8F, 1F);
        }
        animatorSet.playTogether(showTranslateAnimator, showAlphaAnimator);
        animatorSet.start();
        shown = true;
    }

    /**
     * inflate layout
     *
     * @param context
     */
    private void inflateLayout(Context context) {
        // With attachToRoot true the returned view is this FrameLayout itself, so contentView
        // below is the whole overlay.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_look_detail_window, this, true);
        bindViews();
    }


    /**
     * bind views
     */
    private void bindViews() {
        // consume clicks on the content
        contentView.setOnClickListener(v -> {
        });
        panelView = contentView.findViewById(R.id.panel);
        backgroundView = contentView.findViewById(R.id.background);
        qualificationText = contentView.findViewById(R.id.tv_show_qualification);
        closeButton = contentView.findViewById(R.id.iv_close);

         closeButton.setOnClickListener(v -> {
            hide();
        });

        // Tapping the background, like the close button, runs the animated hide().
        backgroundView.setOnClickListener(v -> {
            hide();
        });

         panelView.setOnTouchListener(dragListener);
       // Zero marks the bounds as uncaptured. Layout has not happened during construction, so the
       // real values are read on the first touch.
       originalTop = 0;
       originalBottom = 0;
        Log.e("LookDetailPopView", "pop_initView: "+ panelView.getTop() );
    }


    public void setDatas(LiveCourseDetailDataEntity datasbean) {
        Log.e("LookDetailPopView", "pop_changeView: " );
         // Null data or null qualifications leave the current text unchanged.
         if(datasbean != null && datasbean.qualifications != null)
          showQualifications(datasbean.qualifications);
    }


    /**
     * 课程资质显示
     */
    private void showQualifications(List<String> qualifications) {
        CommonUtils.setDataToTextAndPoint2(qualificationText,qualifications);
    }



    /**
     * downX/downY hold the last raw touch position, so each move applies only the change since the
     * previous event.
     */
    private  OnTouchListener dragListener = new OnTouchListener() {
        int downX;

        int downY;
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {

            int action = motionEvent.getAction();
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int maxWidth = dm.widthPixels;
            int maxHeight = dm.heightPixels;

            // Captured lazily on the first touch. A true resting top of 0 looks uncaptured, so it
            // is re-read on every event.
            if(originalTop == 0)
                originalTop = view.getTop();
             if(originalBottom == 0)
                originalBottom = view.getBottom();
            Log.e("LookDetailPopView", "originalTop: "+originalTop+"---"+originalBottom);
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // 获取按下的初始位置坐标
                    downX = (int) motionEvent.getRawX();
                    downY = (int) motionEvent.getRawY();
                    // falls through: lay out at the pressed position
                case MotionEvent.ACTION_MOVE:
                    // 每次移动的偏移量
                    int moveX = (int) motionEvent.getRawX()-downX;
                    int moveY = (int) motionEvent.getRawY()-downY;
                    // The new bounds are the current bounds shifted by the delta in both axes.
                    int left = view.getLeft()+moveX;
                    int bottom = view.getBottom()+moveY;
                    int right = view.getRight()+moveX;
                    int top = view.getTop() + moveY;
                    Log.e("LookDetailPopView", "layout: "+view.getLeft()+"--"+view.getTop()+"---"+view.getRight()+"----"+view.getBottom() );


                    // Clamps the left edge at 0 and keeps the width.
                    if(left < 0){
                      left =0;
                      right = view.getWidth();
                    }

                     // Dragging above the resting top is refused. break skips both the layout and
                     // the touch-position update, so the finger must come back down first. For
                     // example, with a resting top of 200 and a move of -10, top becomes 190 and
                     // nothing happens.
                     if(top < originalTop )
                         break;
                    // Clamps the right edge at the screen width and keeps the width.
                    if(right > maxWidth){

                            left = maxWidth -  view.getWidth();
                            right = maxWidth;
                    }

                  // 设置面板的位置
                   view.layout(left,top,right,bottom);

                  Log.e("LookDetailPopView", "onTouch: "+left+"=="+top+"=="+right+"=="+bottom);


                    // 重新记录触摸位置
                    downX = (int) motionEvent.getRawX();
                    downY = (int) motionEvent.getRawY();
                    view.postInvalidate();

                    break;
                case MotionEvent.ACTION_UP:
                      dispatchAction();
                    break;
                    default:
                        break;

            }

            // Consumes every event so the panel alone handles the drag.
            return true;
        }
    };


    /**
     * Dismisses when the panel was dragged down more than a quarter of its height (integer
     * division). With a height of 800 the threshold is 200: a drag of 250 hides, while a drag of
     * 150 snaps back.
     */
    private void dispatchAction() {
         Log.e("LookDetailPopView", "dispatchAction: "+originalTop+"---"+panelView.getTop());
            if(panelView.getTop()-originalTop > panelView.getHeight()/4){
                int dragged = panelView.getTop()-originalTop;
                // The panel returns to its resting bounds and then hide(dragged) translates it by
                // the same amount, so nothing jumps before the slide.
                panelView.layout(0, originalTop, panelView.getMeasuredWidth(), originalBottom);
                hide(dragged);
            }else{
                show(0,originalTop-panelView.getTop());
            }
    }



}
