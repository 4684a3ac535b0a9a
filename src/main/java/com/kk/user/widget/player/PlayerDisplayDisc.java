/*
 * Draws a circular progress disc: a faint full ring, then an arc from twelve o'clock sweeping
 * clockwise in proportion to progress / max. Style 1 also adds a filled inner circle. The text
 * "progress /max" is centred inside. setProgress clamps its value and asks for a redraw; the other
 * setters take effect only at the next redraw.
 */
package com.kk.user.widget.player;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.kk.user.R;

public class PlayerDisplayDisc extends View {

	private Paint paint = new Paint();

	/**
	 * 圆弧的边界
	 */
	private RectF oval = new RectF();

	private int cricleColor; // 圆环底色
	private int cricleProgressColor; // 圆环进度条的颜色
	private int textColor; // 进度中间文字的颜色
	private float textSize; // 进度中间文字的大小
	private float roundWidth; // 圆环的宽度
	private int max; // 进度的最大值
	private int progress; // 当前进度
	private int style; // 进度样式

	public PlayerDisplayDisc(Context context) {
		this(context, null);
	}

	public PlayerDisplayDisc(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PlayerDisplayDisc(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// Attributes are read by index into the RoundProgressBar styleable, with resource colors
		// and converted sp/dp sizes as defaults.
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);

		cricleColor = mTypedArray.getColor(1, getResources().getColor(R.color.hui));
		cricleProgressColor = mTypedArray.getColor(2, getResources().getColor(R.color.bai));
		textColor = mTypedArray.getColor(5, getResources().getColor(R.color.black));
		textSize = mTypedArray.getDimension(7, sp2px(getContext(), 14));
		roundWidth = mTypedArray.getDimension(3, dip2px(getContext(), 5));
		max = mTypedArray.getInteger(0, 100);
		mTypedArray.getBoolean(6, true);
		style = mTypedArray.getInt(4, 0);

		mTypedArray.recycle();
	}

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static int dip2px(Context context, float dpValue) {
		// Adding 0.5 before the int cast rounds to the nearest pixel: 5 dp at density 2.75 is
		// 13.75, which gives 14 px.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 根据手机的分辨率从 sp 的单位 转成为 px(像素)
	 */
	public static int sp2px(Context context, float spValue) {
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * fontScale + 0.5f);
	}

	public int getCricleColor() {
		return cricleColor;
	}

	public int getCricleProgressColor() {
		return cricleProgressColor;
	}

	public synchronized int getMax() {
		return max;
	}

	public synchronized int getProgress() {
		return progress;
	}

	public float getRoundWidth() {
		return roundWidth;
	}

	public int getTextColor() {
		return textColor;
	}

	public float getTextSize() {
		return textSize;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Both coordinates of the centre come from the width, so the disc is centred only in a
		// square view.
		float centre = getWidth() / 2; // 获取圆心的x坐标
		float radius = centre - roundWidth; // 圆环的半径
		
		paint.setColor(cricleColor); // 设置圆环的颜色
		paint.setStyle(Paint.Style.STROKE); // 设置空心
		paint.setStrokeWidth(roundWidth/2); // 设置圆环的宽度
		paint.setAntiAlias(true); // 消除锯齿
		// Calling setAlpha after setColor replaces the configured color's alpha.
		paint.setAlpha(80);
		canvas.drawCircle(centre, centre, radius, paint); // 画出圆环
		
		paint.setStrokeWidth(roundWidth/2); // 设置圆环的宽度
		paint.setColor(cricleProgressColor); // 设置进度的颜色
		oval.set(centre - radius, centre - radius, centre + radius, centre + radius); // 用于定义的圆弧的形状和大小的界限
		paint.setAlpha(80);
		// Styles other than 0 and 1 draw no arc.
		switch (style) {
		case 0:

			paint.setStyle(Paint.Style.STROKE);

			// Guards the division; the sweep is computed in int, so progress 25 of 100 gives 90
			// degrees and 1 of 7 truncates to 51.
			if (max == 0) {
				// 根据进度画圆弧
				canvas.drawArc(oval, -90, 0, false, paint);
			} else {
				// 根据进度画圆弧
				canvas.drawArc(oval, -90, 360 * progress / max, false, paint);
			}
			break;
		case 1:

			paint.setStyle(Paint.Style.STROKE);

			if (max == 0) {
				// 根据进度画圆弧
				canvas.drawArc(oval, -90, 0, false, paint);
				
				paint.setStyle(Paint.Style.FILL_AND_STROKE);
				// Fills an inner circle of radius centre - 2 * roundWidth in the progress color,
				// with its y taken from the real height.
				canvas.drawCircle(getWidth() / 2, getHeight() / 2, centre - roundWidth*2, paint);
			} else {

				// 根据进度画圆弧
				canvas.drawArc(oval, -90, 360 * progress / max, false, paint);

				paint.setStyle(Paint.Style.FILL_AND_STROKE);
				canvas.drawCircle(getWidth() / 2, getHeight() / 2, centre - roundWidth*2, paint);
			}

			break;
		}

		paint.setStrokeWidth(0);
		// Text is white over the filled style 1 disc and textColor otherwise.
		paint.setColor(style == 0 ? textColor : Color.WHITE);
		// The widths used for centring are measured at textSize + 4 sp for the number and textSize
		// for "/max", but the number is drawn at textSize + 18 sp.
		paint.setTextSize(textSize + sp2px(getContext(), 4));
		paint.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
		float progressTextWidth = paint.measureText(progress + "");
		
		paint.setTextSize(textSize);
		paint.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
		float maxTextWidth = paint.measureText("/" + max);

		
		paint.setTextSize(textSize + sp2px(getContext(), 18));
		paint.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
		if (progress == 0) {
			// Zero progress shows a placeholder; the baseline at centre + textSize / 2 lowers the
			// text by half the small size.
			canvas.drawText("-- ", centre - (progressTextWidth + maxTextWidth) / 2, centre + textSize / 2, paint); // 画出进度数值
		} else {
			// Example with centre 100, number width 20 and "/max" width 40: the group starts at
			// 100 - 30 = 70, and the number is drawn at 70 - 10 = 60.
			canvas.drawText(progress + "", centre - (progressTextWidth + maxTextWidth) / 2 - progressTextWidth / 2, centre + textSize / 2, paint); // 画出进度数值
		}
		
		paint.setTextSize(textSize);
		paint.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
		if (max == 0) {
			canvas.drawText(" / --", centre - (progressTextWidth + maxTextWidth) / 2 + maxTextWidth, centre + textSize / 2, paint); // 画出最大值
		} else {
			// For single-digit progress, "/max" starts after the number's width (70 + 20 = 90 in
			// the example); otherwise it starts after its own width (70 + 40 = 110).
			if (progress < 10) {
				canvas.drawText(" /" + max, centre - (maxTextWidth + progressTextWidth) / 2 + progressTextWidth, centre + textSize / 2, paint); // 画出最大值
			} else if (progress >= 10) {
				canvas.drawText(" /" + max, centre - (progressTextWidth + maxTextWidth) / 2 + maxTextWidth, centre + textSize / 2, paint); // 画出最大值
			}
		}
	}

	
	public void setCricleColor(int cricleColor) {
		this.cricleColor = cricleColor;
	}

	public void setCricleProgressColor(int cricleProgressColor) {
		this.cricleProgressColor = cricleProgressColor;
	}

	/**
	 * Rejects negatives; it does not redraw, and a progress above a lowered max stays until
	 * setProgress runs again.
	 */
	public synchronized void setMax(int max) {
		if (max < 0) {
			throw new IllegalArgumentException("max not less than 0");
		}
		this.max = max;

	}

	/**
	 * Rejects negatives and clamps values above max, so 120 with max 100 stores 100.
	 * postInvalidate may be called off the UI thread. This method shares the object's monitor with
	 * getProgress and setMax.
	 */
	public synchronized void setProgress(int progress) {
		if (progress < 0) {
			throw new IllegalArgumentException("progress not less than 0");
		}
		if (progress > max) {
			progress = max;
		}
		if (progress <= max) {
			this.progress = progress;
			postInvalidate();
		}

	}

	public void setRoundWidth(float roundWidth) {
		this.roundWidth = roundWidth;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}
}
