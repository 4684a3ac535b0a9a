/*
 * Draws one month as a grid of seven columns and seven rows, the first row holding the week
 * titles, and turns a tap on a day cell into a selected date. onDraw and onTouchEvent both derive
 * the grid from calendarYear/calendarMonth through firstDayOffset and daysInMonth, so a cell's
 * position and the day it maps to stay consistent. All date state (marks, haveManyList,
 * selectedDate, today) is keyed by the same zero-padded yyyy-MM-dd string, so plain string
 * equality decides matches. Changing month clears the selection and then notifies the date-changed
 * listener.
 */
package com.kk.user.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 月历控件：7 列 6 行显示一个月（周日开头），月份从 1 开始计。
 * 日期以 "yyyy-MM-dd" 标记，每个日期可挂多个标记（MarkerBean 的 id 为 drawable 资源），
 * 点击日期回调 OnCalendarClickListener，切换月份回调 OnCalendarDateChangedListener。
 */
public class KCalendar extends View {
    private static final int COLUMNS = 7;
    /**
     * Day rows run from 1 to 6. With offset 6 and 31 days the last index is 36, giving row 36/7+1
     * = 6.
     */
    private static final int ROWS = 7; // 第一行为星期标题
    private static final String[] WEEK_TITLES = {"日", "一", "二", "三", "四", "五", "六"};

    private int calendarYear;
    private int calendarMonth; // 1-12
    /**
     * Null while no day is picked; monthChanged resets it because it belongs to the month that was
     * shown.
     */
    private String selectedDate;
    /**
     * Computed once in the constructor and never updated afterwards.
     */
    private String today;

    /**
     * One date can collect several markers, and addMarks puts the same MarkerBean instance into
     * every date it is given.
     */
    private final Map<String, List<MarkerBean>> marks = new HashMap<>();
    /**
     * Checked with contains on every drawn day; duplicates are kept but only change nothing
     * visible.
     */
    private final List<String> haveManyList = new ArrayList<>();

    private OnCalendarClickListener onCalendarClickListener;
    private OnCalendarDateChangedListener onCalendarDateChangedListener;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint manyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public KCalendar(Context context) {
        this(context, null);
    }

    public KCalendar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KCalendar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Calendar calendar = Calendar.getInstance();
        calendarYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1 to fit calendarMonth's 1-12 range.
        calendarMonth = calendar.get(Calendar.MONTH) + 1;
        // Built with the same format as the grid keys, so onDraw can compare it with equals.
        today = format(calendarYear, calendarMonth, calendar.get(Calendar.DAY_OF_MONTH));
        float density = context.getResources().getDisplayMetrics().density;
        // 14 is in dp; multiplying by density gives pixels, e.g. 42 px at density 3.
        textPaint.setTextSize(14 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        selectPaint.setColor(Color.rgb(0xFF, 0x50, 0x00));
        manyPaint.setColor(Color.rgb(0xFF, 0x50, 0x00));
        manyPaint.setStyle(Paint.Style.STROKE);
        manyPaint.setStrokeWidth(density);
    }

    public int getCalendarYear() {
        return calendarYear;
    }

    public int getCalendarMonth() {
        return calendarMonth;
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        this.onCalendarClickListener = listener;
    }

    public void setOnCalendarDateChangedListener(OnCalendarDateChangedListener listener) {
        this.onCalendarDateChangedListener = listener;
    }

    /**
     * MarkerBean is an inner, non-static class and needs an enclosing KCalendar instance, which
     * this factory supplies.
     */
    public MarkerBean createMarkerBean() {
        return new MarkerBean();
    }

    /**
     * 给日期（yyyy-MM-dd）加上标记。
     */
    public void addMarks(List<String> dates, MarkerBean marker) {
        if (dates == null || marker == null) {
            return;
        }
        // Appends rather than replaces: calling twice with the same date and marker stores and
        // draws it twice.
        for (String date : dates) {
            List<MarkerBean> list = marks.get(date);
            if (list == null) {
                list = new ArrayList<>();
                marks.put(date, list);
            }
            list.add(marker);
        }
        invalidate();
    }

    public void removeAllMarks() {
        marks.clear();
        // Also empties the many-lessons list, so both kinds of decoration disappear together.
        haveManyList.clear();
        invalidate();
    }

    /**
     * 有多节课的日期（yyyy-MM-dd），日期外画一圈。
     */
    public void setHaveManyList(List<String> dates) {
        // Replaces the whole list; a null argument just clears it.
        haveManyList.clear();
        if (dates != null) {
            haveManyList.addAll(dates);
        }
        invalidate();
    }

    public void lastMonth() {
        // Month 1 wraps to month 12 of the previous year; nextMonth mirrors this with 12 wrapping
        // to 1 of the next year.
        if (calendarMonth == 1) {
            calendarMonth = 12;
            calendarYear--;
        } else {
            calendarMonth--;
        }
        monthChanged();
    }

    public void nextMonth() {
        if (calendarMonth == 12) {
            calendarMonth = 1;
            calendarYear++;
        } else {
            calendarMonth++;
        }
        monthChanged();
    }

    private void monthChanged() {
        selectedDate = null;
        invalidate();
        // Called after invalidate, so a listener that adds marks for the new month triggers
        // another redraw with them.
        if (onCalendarDateChangedListener != null) {
            onCalendarDateChangedListener.onCalendarDateChanged(calendarYear, calendarMonth);
        }
    }

    private static String format(int year, int month, int day) {
        // A fixed locale keeps the digits and so the keys identical on any device. For example,
        // year 987, month 3, day 5 gives "0987-03-05".
        return String.format(Locale.CHINA, "%04d-%02d-%02d", year, month, day);
    }

    /** 本月 1 号是星期几（0 为周日） */
    private int firstDayOffset() {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields so only the date set below counts.
        calendar.clear();
        calendar.set(calendarYear, calendarMonth - 1, 1);
        // DAY_OF_WEEK is 1 for Sunday, so subtracting 1 gives 0-6 in the same order as WEEK_TITLES
        // and the grid columns.
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    private int daysInMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(calendarYear, calendarMonth - 1, 1);
        // Gives 28 to 31 for the set month, leap years included.
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Without an exact height each row is 0.8 of a cell width. For example, width 700 gives
        // cells 100 wide and a height of 100 × 0.8 × 7 = 560.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec)
                : (int) (width / (float) COLUMNS * 0.8f * ROWS);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellW = getWidth() / (float) COLUMNS;
        float cellH = getHeight() / (float) ROWS;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative, so this shifts the baseline down by half the text's height, centring
        // digits and titles on cy.
        float textOffset = -(fm.ascent + fm.descent) / 2;

        // textPaint is shared; each day sets its own colour again before drawing.
        textPaint.setColor(Color.GRAY);
        for (int i = 0; i < COLUMNS; i++) {
            canvas.drawText(WEEK_TITLES[i], cellW * i + cellW / 2, cellH / 2 + textOffset, textPaint);
        }

        int offset = firstDayOffset();
        int days = daysInMonth();
        // 0.38 of the smaller cell side keeps the circle inside its cell with a margin.
        float radius = Math.min(cellW, cellH) * 0.38f;
        for (int day = 1; day <= days; day++) {
            // With offset 3, day 5 gives index 7, so row 7/7+1 = 2 and column 0: the first cell of
            // the second week row.
            int index = offset + day - 1;
            int row = index / COLUMNS + 1;
            int col = index % COLUMNS;
            float cx = cellW * col + cellW / 2;
            float cy = cellH * row + cellH / 2;
            String date = format(calendarYear, calendarMonth, day);
            boolean selected = date.equals(selectedDate);
            // Selection wins over the many-lessons ring: a selected day gets the filled circle
            // only.
            if (selected) {
                canvas.drawCircle(cx, cy, radius, selectPaint);
            } else if (haveManyList.contains(date)) {
                canvas.drawCircle(cx, cy, radius, manyPaint);
            }
            // Colour priority: white on the selected fill, orange for today, dark gray otherwise.
            textPaint.setColor(selected ? Color.WHITE : date.equals(today) ? Color.rgb(0xFF, 0x50, 0x00) : Color.DKGRAY);
            canvas.drawText(String.valueOf(day), cx, cy + textOffset, textPaint);

            // Markers are drawn after the digit, so they sit on top of it and of the circle.
            List<MarkerBean> list = marks.get(date);
            if (list != null) {
                for (MarkerBean marker : list) {
                    drawMarker(canvas, marker, cx, cy, radius);
                }
            }
        }
    }

    private void drawMarker(Canvas canvas, MarkerBean marker, float cx, float cy, float radius) {
        // An id of 0, the field's default, means no resource was set, so nothing is drawn.
        if (marker.id == 0) {
            return;
        }
        // The drawable is resolved on every draw for every marker.
        Drawable drawable = ContextCompat.getDrawable(getContext(), marker.id);
        if (drawable == null) {
            return;
        }
        // A marker is a square a third of the radius wide. With top = cy + radius - size, its
        // bottom edge meets the circle's lowest point.
        int size = (int) (radius / 3);
        // MARKER_MODE_PART_BOTTOM_CENTER：日期下方居中
        int left = (int) (cx - size / 2f);
        int top = (int) (cy + radius - size);
        drawable.setBounds(left, top, left + size, top + size);
        drawable.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Claiming ACTION_DOWN is what makes the later ACTION_UP reach this view.
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float cellW = getWidth() / (float) COLUMNS;
            float cellH = getHeight() / (float) ROWS;
            int row = (int) (event.getY() / cellH);
            int col = (int) (event.getX() / cellW);
            // Row 0 is the week-title row and taps there are ignored.
            if (row < 1 || col < 0 || col >= COLUMNS) {
                return true;
            }
            // Inverse of the mapping in onDraw. With offset 3, a tap in row 1, column 5 gives 0 ×
            // 7 + 5 − 3 + 1 = 3; cells before day 1 or past the last day fall outside the range
            // below.
            int day = (row - 1) * COLUMNS + col - firstDayOffset() + 1;
            if (day >= 1 && day <= daysInMonth()) {
                selectedDate = format(calendarYear, calendarMonth, day);
                invalidate();
                if (onCalendarClickListener != null) {
                    onCalendarClickListener.onCalendarClick(calendarYear, calendarMonth, selectedDate);
                }
                // Called after the listener so accessibility click handling still fires for a tap.
                performClick();
            }
            return true;
        }
        // Other actions such as MOVE and CANCEL fall through to the default handling.
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * 标记显示的位置
     */
    public enum MarkerMode {
        MARKER_MODE_PART_BOTTOM_CENTER
    }

    /**
     * 日期标记：id 为 drawable 资源，mode 为显示位置。
     */
    public class MarkerBean {
        /**
         * Read directly by the outer class; 0 leaves the marker undrawn.
         */
        private int id;
        private MarkerMode mode = MarkerMode.MARKER_MODE_PART_BOTTOM_CENTER;

        public void setId(int id) {
            this.id = id;
        }

        public void setMode(MarkerMode mode) {
            this.mode = mode;
        }
    }

    public interface OnCalendarClickListener {
        /**
         * @param currentDate 点击的日期 yyyy-MM-dd
         */
        void onCalendarClick(int calendarYear, int calendarMonth, String currentDate);
    }

    public interface OnCalendarDateChangedListener {
        void onCalendarDateChanged(int year, int month);
    }
}
