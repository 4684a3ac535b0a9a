/*
 * Shifts the view's drawing so that the top compound drawable, the drawable padding and all text
 * lines sit as one block centred in the height left after vertical padding. It does this by
 * translating the canvas before the normal TextView drawing, so layout and measured size stay
 * unchanged.
 */
package com.kk.user.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class DrawableVerticalCenterTextView extends TextView {

    public DrawableVerticalCenterTextView(Context context) {
        super(context);
    }

    public DrawableVerticalCenterTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableVerticalCenterTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        Drawable[] drawables = getCompoundDrawables();
        /*获取上面那个图片对象0是左，1上，2右，3下*/
        if (drawables != null) {
            Drawable drawable = drawables[1];
            if (drawable != null) {
                int drawablePadding = getCompoundDrawablePadding();
                int drawableHeight = 0;
                drawableHeight = drawable.getIntrinsicHeight();
                drawable.getIntrinsicWidth();
                // Text height is line height times line count rather than measured glyph bounds,
                // so it grows with each wrapped line.
                float textHeight = getLineHeight() * getLineCount();
                float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
                // Example: content 200, two lines of 20, drawable 48, padding 8 gives (200 - 96) /
                // 2 = 52 px downward; a block taller than the content gives a negative, upward
                // shift.
                canvas.translate(0, (contentHeight - (textHeight + drawableHeight + drawablePadding)) / 2.0F);


            }
        }
        super.onDraw(canvas);
    }
}
