package com.kk.user.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;

import com.kk.tool.util.DensityUtil;

/**
 * 刻度尺基类。字段沿用子类使用的名字：
 * a 最大刻度值，b 最小刻度值，c 当前刻度值，d 控件宽度，e 相邻刻度的间距（像素），
 * f 高度单位，g 文字底部留白，h 刻度文字模式（0 显示刻度值，1 显示一半，其他不显示），
 * i 刻度总宽度，j 刻度总高度，k 滚动器，l 上次触摸的 x，m、n 中线处的刻度值，o 刻度变化监听。
 * 子类在 a() 里算出 i、j，在 c(canvas, paint) 里画刻度，在 b(canvas, paint) 里算当前值，
 * a(canvas, paint) 画其余内容。
 */
public abstract class BaseScaleView extends View {

    public interface OnScaleScrollListener {
        void onScaleScroll(int scale);
    }

    protected int a = 300;
    protected int b = 0;
    protected int c;
    protected int d;
    protected int e;
    protected int f;
    protected int g;
    protected int h = 0;
    protected int i;
    protected int j;
    protected Scroller k;
    protected int l;
    protected int m;
    protected int n;
    protected OnScaleScrollListener o;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BaseScaleView(Context context) {
        super(context);
        init(context);
    }

    public BaseScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BaseScaleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        e = DensityUtil.dpTopx(context, 10);
        f = DensityUtil.dpTopx(context, 8);
        k = new Scroller(context);
        paint.setStrokeWidth(DensityUtil.dpTopx(context, 1));
        paint.setTextAlign(Paint.Align.CENTER);
        a();
    }

    /**
     * 计算刻度的总宽度 i 和高度 j。
     */
    protected abstract void a();

    protected abstract void a(Canvas canvas, Paint paint);

    protected abstract void b(Canvas canvas, Paint paint);

    protected abstract void c(Canvas canvas, Paint paint);

    protected abstract int getColor();

    public void setOnScrollListener(OnScaleScrollListener listener) {
        this.o = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(getColor());
        c(canvas, paint);
        b(canvas, paint);
        a(canvas, paint);
    }

    public void smoothScrollBy(int dx, int dy) {
        k.startScroll(k.getFinalX(), k.getFinalY(), dx, dy);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (k.computeScrollOffset()) {
            scrollTo(k.getCurrX(), k.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }
}
