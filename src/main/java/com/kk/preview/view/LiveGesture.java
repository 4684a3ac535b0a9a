/*
 * Turns vertical touch drags over a layout into calls on a GestureListener for press, swipe up,
 * return, release and cancel. swipeState records whether the finger has passed the swipe-up
 * threshold.
 */
package com.kk.preview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public final class LiveGesture extends RelativeLayout{

	private float currentY,lastY, startY;
	private int swipeState;
	private GestureListener listener;
	public LiveGesture(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch(event.getAction()) {
		// Returning true claims the gesture, so MOVE and UP events follow. The listener must be
		// set beforehand, because every action calls it directly.
		case MotionEvent.ACTION_DOWN:
			listener.showUp();
			startY = event.getY();
			swipeState = 0;
			return true;
		case MotionEvent.ACTION_UP:
			if(swipeState == 0) {
				listener.success();
			}else if(swipeState == 1) {
				listener.cancel();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			currentY = event.getY();
			if(lastY != currentY) {
				
				// swipeState 1 means swiped up. With startY 800, a move to y 590 passes 600 and
				// fires swipeUp. Coming back to y 772 or more then fires restore.
				if(startY - 200 > currentY && swipeState == 0) {//up swipe cancel
					listener.swipeUp();
					swipeState = 1;
					lastY = currentY;
				}else if(currentY + 28 >= startY && swipeState == 1) {
					listener.restore();
					lastY = currentY;
					swipeState = 0;
				}
			}
			break;
		}
		return super.onTouchEvent(event);
	}
	
	public interface GestureListener{
		void showUp();
		void success();
		void restore();
		void cancel();
		void swipeUp();
	}
	
	public void setOnLiveGestureListener(GestureListener listener) {
		this.listener = listener;
	}
	public LiveGesture(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
