package curve.com;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the curve library's GraphView (curve.com), which no registry serves: a line chart
 * of the given points, each labelled below with its date and above with its value.
 */
public class GraphView extends View {

    private final List<DateStorage> points = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GraphView(Context context) {
        this(context, null);
    }

    public GraphView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GraphView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.rgb(0xFF, 0x8C, 0x00));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        dotPaint.setColor(Color.rgb(0xFF, 0x8C, 0x00));
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(10 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setDateStorage(List<DateStorage> data) {
        points.clear();
        if (data != null) {
            points.addAll(data);
        }
        invalidate();
    }

    /** Drops the points; the view draws nothing until new ones are set. */
    public void recycle() {
        points.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (points.isEmpty()) {
            return;
        }
        float textHeight = textPaint.getTextSize();
        float left = getPaddingLeft() + textHeight * 2;
        float right = getWidth() - getPaddingRight() - textHeight * 2;
        float top = getPaddingTop() + textHeight * 2;
        float bottom = getHeight() - getPaddingBottom() - textHeight * 2;
        double min = Double.MAX_VALUE;
        double max = -Double.MAX_VALUE;
        for (DateStorage p : points) {
            min = Math.min(min, p.num);
            max = Math.max(max, p.num);
        }
        double range = max - min == 0 ? 1 : max - min;
        int n = points.size();
        float step = n > 1 ? (right - left) / (n - 1) : 0;
        Path path = new Path();
        for (int i = 0; i < n; i++) {
            DateStorage p = points.get(i);
            float x = n > 1 ? left + i * step : (left + right) / 2;
            float y = (float) (bottom - (p.num - min) / range * (bottom - top));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
            canvas.drawCircle(x, y, linePaint.getStrokeWidth() * 1.5f, dotPaint);
            canvas.drawText(String.valueOf(p.num), x, y - textHeight * 0.6f, textPaint);
            if (p.date != null) {
                canvas.drawText(p.date, x, bottom + textHeight * 1.5f, textPaint);
            }
        }
        canvas.drawPath(path, linePaint);
    }
}
