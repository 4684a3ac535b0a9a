/*
 * Shifts the view's drawing sideways so that the left compound drawable, the drawable padding and
 * the text form one block centred across the full view width. The canvas is translated first and
 * the stock TextView drawing then runs unchanged.
 */
package com.kk.user.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class DrawbleLeftCenterTextView extends TextView {
    public DrawbleLeftCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DrawbleLeftCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawbleLeftCenterTextView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        Drawable[] drawables = getCompoundDrawables();
        /*获取左边那个图片对象0是左，1上，2右，3下*/
        if (drawables != null) {
            Drawable drawable = drawables[0];
            if (drawable != null) {
                // Measures the whole text as a single run, so text that wraps is treated as one
                // long line when computing the shift.
                float textWidth = getPaint().measureText(getText().toString());
                int drawablePadding = getCompoundDrawablePadding();
                int drawableWidth = 0;
                drawableWidth = drawable.getIntrinsicWidth();
                float bodyWidth = textWidth + drawableWidth + drawablePadding;
                // Uses the full width, padding included; e.g. width 300, text 120, drawable 24,
                // padding 6 gives (300 - 150) / 2 = 75 px to the right.
                canvas.translate((getWidth() - bodyWidth) / 2, 0);
            }
        }
        super.onDraw(canvas);
    }
}
