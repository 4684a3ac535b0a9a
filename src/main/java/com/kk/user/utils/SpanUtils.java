/*
 * Builds styled text in segments. Each append flushes the spans queued by the previous setters
 * onto the last segment's range, then moves start and end to the new text. create flushes the
 * final segment and, when the builder was made through with, sets the text and link handling on
 * the TextView. For example, append("A").append("99").setBold().create() bolds only "99".
 */
package com.kk.user.utils;

import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import com.kk.user.KKApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 富文本拼接：append 一段文字后，紧跟的 setXxx 作用在这一段上，create 得到结果
 * （用 with(textView) 开始时同时设置到这个 TextView 上）。
 */
public class SpanUtils {

    public static final int ALIGN_BOTTOM = ImageSpan.ALIGN_BOTTOM;
    public static final int ALIGN_BASELINE = ImageSpan.ALIGN_BASELINE;
    public static final int ALIGN_CENTER = ImageSpan.ALIGN_CENTER;

    private TextView textView;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * start and end bound the last appended segment, with end exclusive; pending spans land on
     * this range.
     */
    private int start;
    private int end;
    private final List<Object> pendingSpans = new ArrayList<>();
    private boolean hasClick;

    public SpanUtils() {
    }

    public static SpanUtils with(TextView textView) {
        SpanUtils utils = new SpanUtils();
        utils.textView = textView;
        return utils;
    }

    /**
     * Spans use EXCLUSIVE_EXCLUSIVE, so text appended later never grows them. Setters called
     * before any append land on the empty range 0 to 0.
     */
    private void applyPending() {
        for (Object span : pendingSpans) {
            builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        pendingSpans.clear();
    }

    public SpanUtils append(CharSequence text) {
        applyPending();
        start = builder.length();
        builder.append(text == null ? "" : text);
        end = builder.length();
        return this;
    }

    /**
     * The newline is added after end is recorded, so styles cover the text only: "ab" followed by
     * appendLine("cd") gives "abcd\n" with the segment at 2 to 4.
     */
    public SpanUtils appendLine(CharSequence text) {
        applyPending();
        start = builder.length();
        builder.append(text == null ? "" : text);
        end = builder.length();
        builder.append("\n");
        return this;
    }

    public SpanUtils appendLine() {
        return append("\n");
    }

    public SpanUtils appendImage(int resId) {
        return appendImage(resId, ALIGN_BOTTOM);
    }

    /**
     * 插入一张图片（drawable 资源）。align：0 底部对齐，1 基线对齐，2 居中。
     */
    public SpanUtils appendImage(int resId, int align) {
        applyPending();
        start = builder.length();
        // U+FFFC is a one-character placeholder that the ImageSpan draws over. The span is set
        // here at once, and setters called next still target this character.
        builder.append("\uFFFC");
        end = builder.length();
        // Any value other than baseline or center falls back to bottom alignment.
        int spanAlign = align == ALIGN_BASELINE ? ImageSpan.ALIGN_BASELINE
                : align == ALIGN_CENTER ? ImageSpan.ALIGN_CENTER : ImageSpan.ALIGN_BOTTOM;
        builder.setSpan(new ImageSpan(KKApplication.getApp(), resId, spanAlign), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        pendingSpans.add(new ForegroundColorSpan(color));
        return this;
    }

    public SpanUtils setBold() {
        pendingSpans.add(new StyleSpan(Typeface.BOLD));
        return this;
    }

    public SpanUtils setUnderline() {
        pendingSpans.add(new UnderlineSpan());
        return this;
    }

    /**
     * 段落的水平对齐方式。
     */
    public SpanUtils setHorizontalAlign(Layout.Alignment align) {
        pendingSpans.add(new AlignmentSpan.Standard(align));
        return this;
    }

    public SpanUtils setFontSize(int size) {
        return setFontSize(size, false);
    }

    /**
     * 字号；isDp 为 true 时单位是 dp，否则是像素。
     */
    public SpanUtils setFontSize(int size, boolean isDp) {
        pendingSpans.add(new AbsoluteSizeSpan(size, isDp));
        return this;
    }

    public SpanUtils setClickSpan(ClickableSpan clickSpan) {
        pendingSpans.add(clickSpan);
        hasClick = true;
        return this;
    }

    public SpannableStringBuilder create() {
        applyPending();
        if (textView != null) {
            if (hasClick) {
                // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
            textView.setText(builder);
        }
        // The builder itself is returned, not a copy, so later appends keep extending it.
        return builder;
    }
}
