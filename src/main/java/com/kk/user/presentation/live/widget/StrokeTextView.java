/*
 * Draws outlined text by rendering it twice per frame: first as a thicker stroke in the hint
 * color, then normally in the text color. Between passes it writes TextView's private
 * current-color field by reflection, then restores the paint's stroke width and style.
 */
package com.kk.user.presentation.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;

import java.lang.reflect.Field;

public class StrokeTextView extends AppCompatTextView {

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void setTextColorUseReflection(@ColorInt int color) {
        try {
            // Writing the field directly changes the color super.onDraw reads without going
            // through setTextColor and its invalidation. On failure the trace is printed and the
            // previous color stays.
            Field colorField = TextView.class.getDeclaredField("mCurTextColor");
            colorField.setAccessible(true);
            colorField.set(this, color);
            colorField.setAccessible(false);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = this.getPaint();
        float strokeWidth = paint.getStrokeWidth();
        Paint.Style paintStyle = paint.getStyle();
        int[] state = getDrawableState();
        int textColor = this.getTextColors().getColorForState(state, 0);
        // 0x99000000 is returned when the hint color list has no entry for the current state.
        int hintColor = this.getHintTextColors().getColorForState(state, 0x99000000);

        // The outline stroke is 3 px wider than the paint's own width; for a width of 0 it draws
        // at 3.
        paint.setStrokeWidth(strokeWidth + 3.0F);
        paint.setStyle(Paint.Style.STROKE);
        setTextColorUseReflection(hintColor);
        super.onDraw(canvas);

        // Width and style are restored before the second pass, so the fill draws over the outline
        // with the original paint.
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(paintStyle);
        setTextColorUseReflection(textColor);
        super.onDraw(canvas);
    }
}
