/*
 * Draws a horizontal line at the view's top that shrinks from both ends on a 60 ms Handler tick.
 * When the ends meet it notifies a CompletionListener and hides itself. invalidateProgress starts
 * the ticks. The color and reset methods call View's own invalidate, so they repaint without
 * advancing.
 */
package com.kk.preview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

public final class LiveProgress extends View implements Handler.Callback{
	private Paint paint;
	private Rect bounds;
	private Handler handler;
	private CompletionListener listener;
	private Context context;
	private int remaining, progress, step = 5;
	private boolean running;
	
	public LiveProgress(Context context) {
		super(context);
		this.context = context;
		init();
	}
	
	private void init() {
		remaining = context.getResources().getDisplayMetrics().widthPixels;
		progress = 0;
		bounds = new Rect(0, 0, remaining, 0);
		paint = new Paint();
		paint.setStrokeWidth(8.0f);
		paint.setColor(Color.GREEN);
		handler = new Handler(this);
		// On a 1080-pixel-wide screen, step is 1080/110 = 9, halved to 4. Both ends then move 4 px
		// per tick and meet after 135 ticks, about 8.1 seconds.
		step = remaining/110;
		step /= 2;
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		invalidate();
		if (running){
            handler.sendEmptyMessageDelayed(0, 60);
        }
		return false;
	}
	/**
	 * Every call advances the line one step, including any made by the framework. The tick loop
	 * stops once progress reaches remaining.
	 */
	@Override
	public void invalidate() {
		progress += step;
		remaining -= step;
		running = true;
		if(progress >= remaining) {
			handler.removeMessages(0);
			this.setVisibility(View.GONE);
			if(listener!=null) {
				listener.complete();
			}
			running = false;
		}
		super.invalidate();
	}
	public void invalidateGreen() {
		paint.setColor(Color.GREEN);
		super.invalidate();
	}

	public void invalidateProgress() {
		handler.sendEmptyMessageDelayed(0, 60);

	}
	public void invalidateRed() {
		paint.setColor(Color.RED);
		super.invalidate();
	}

	public void invalidateReset() {
		// bounds holds the starting span from 0 to the screen width, so this restores a
		// full-length green line and drops pending ticks.
		progress = bounds.left;
		remaining = bounds.right;
		paint.setColor(Color.GREEN);
		handler.removeMessages(0);
		super.invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {		
		canvas.drawLine(progress, 0.0f, remaining, 0.0f, paint);
		super.onDraw(canvas);
	}
	public void onDestroy() {
		if(handler.hasMessages(0)) {
			handler.removeMessages(0);
		}
	}
	public void setonLiveProgressListener(CompletionListener listener) {
		this.listener = listener;
	}
	public LiveProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public interface CompletionListener{
		void complete();
	}

	
}
