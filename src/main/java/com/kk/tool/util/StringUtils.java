/*
 * Builds colored and enlarged text spans for TextViews and also holds a few small string helpers.
 * formatString, ChangeColor and ChangeColorAndBigSize all go through change. change strips %
 * markers and passes each marked range to mark, which adds a color span and, when the size is not
 * 1, a relative size span. formatColor instead colors an index range the caller gives, using a
 * color resource. The other helpers stand alone and return "", false or 0 for null input.
 */
package com.kk.tool.util;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串与富文本工具。
 */
public class StringUtils {

    /**
     * Scale for ChangeColorAndBigSize: marked text is drawn at 1.3 times the size of the
     * surrounding text.
     */
    private static final float BIG_SIZE = 1.3f;

    /**
     * 把 text 中 [start, end) 这一段设成颜色资源 colorRes。
     */
    public static SpannableStringBuilder formatColor(Context context, String text, int colorRes, int start, int end) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        int len = builder.length();
        // Indices are clamped to the text. For "hello" with start -2 and end 10, s=0 and e=5. With
        // start 4 and end 2, e is raised to 4, so no span is set. Null text gives an empty
        // builder.
        int s = Math.max(0, Math.min(start, len));
        int e = Math.max(s, Math.min(end, len));
        if (e > s) {
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), s, e,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * 在 textView 中显示 text：从 fromIndex 起用 % 括起的部分（%...%）去掉 %，
     * 用 color 颜色、放大 size 倍；没有成对 % 时整段如此。
     */
    public static void formatString(TextView textView, String text, String color, float size, int fromIndex) {
        if (textView == null || text == null) {
            return;
        }
        // fromIndex is clamped to [0, length]. Characters before it are copied plain with any %
        // kept, and only the rest is parsed by change with type 1.
        int from = Math.max(0, Math.min(fromIndex, text.length()));
        SpannableStringBuilder builder = new SpannableStringBuilder(text.substring(0, from));
        builder.append(change(text.substring(from), color, 1, size));
        textView.setText(builder);
    }

    /**
     * 把用 % 括起的部分（%...%）设成 color 颜色并去掉 %。type 为 1 时按 % 成对标记处理；
     * 没有成对 % 时整段着色。
     */
    public static SpannableStringBuilder ChangeColor(String text, String color, int type) {
        return change(text, color, type, 1f);
    }

    /**
     * 同 ChangeColor，并把着色部分放大。
     */
    public static SpannableStringBuilder ChangeColorAndBigSize(String text, String color, int type) {
        return change(text, color, type, BIG_SIZE);
    }

    private static SpannableStringBuilder change(String text, String color, int type, float size) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (text == null) {
            return builder;
        }
        // The color is parsed before type is checked, so an unparsable color string throws
        // IllegalArgumentException for any non-null text.
        int colorValue = Color.parseColor(color);
        int first = text.indexOf('%');
        // When type is not 1, or there are fewer than two % signs, the text is kept as it is, %
        // included. With type 1 it is then marked as a whole.
        if (type != 1 || first < 0 || text.indexOf('%', first + 1) < 0) {
            builder.append(text);
            if (type == 1) {
                mark(builder, colorValue, 0, builder.length(), size);
            }
            return builder;
        }
        // Each % toggles between outside and inside, and % signs are dropped, so segment indices
        // are builder positions rather than text positions. "ab%cd%e" becomes "abcde" with "cd"
        // marked at [2,4). An unmatched last %, as in "a%b%c%d", leaves "d" unmarked.
        boolean inside = false;
        int segStart = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '%') {
                if (inside) {
                    mark(builder, colorValue, segStart, builder.length(), size);
                } else {
                    segStart = builder.length();
                }
                inside = !inside;
            } else {
                builder.append(c);
            }
        }
        return builder;
    }

    private static void mark(SpannableStringBuilder builder, int color, int start, int end, float size) {
        // Empty segments, such as from "%%", add no span.
        if (end <= start) {
            return;
        }
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (size != 1f) {
            builder.setSpan(new RelativeSizeSpan(size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * 只留下数字。
     */
    public static String filterUnNumber(String str) {
        if (str == null) {
            return "";
        }
        // Removes every character outside ASCII 0-9, so "a1 b2" becomes "12".
        return str.replaceAll("[^0-9]", "").trim();
    }

    public static boolean isContainsChineseChar(String str) {
        if (str == null) {
            return false;
        }
        // True when at least one character lies between U+4E00 and U+9FA5.
        Matcher m = Pattern.compile("[\u4e00-\u9fa5]").matcher(str);
        return m.find();
    }

    /**
     * 换行符的个数。
     */
    public static int countCtrl(String str) {
        if (str == null) {
            return 0;
        }
        int count = 0;
        // Only '\n' is counted, so "\r\n" counts once and a lone '\r' does not count.
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) == '\n') {
                count++;
            }
        }
        return count;
    }

    /**
     * 保留一位小数。
     */
    public static String DFOnePont(double value) {
        // Uses the default locale's symbols and HALF_EVEN rounding, so 3.14 gives "3.1" and 12
        // gives "12.0".
        return new DecimalFormat("0.0").format(value);
    }
}
