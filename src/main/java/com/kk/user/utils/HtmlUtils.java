/*
 * Builds styled text from a string split on @, or on % when no @ occurs. The chosen segments are
 * rendered through Html.fromHtml inside two big tags and a font tag of the given color.
 * parseContent turns newlines into br tags before the split so that line breaks survive HTML
 * rendering.
 */
package com.kk.user.utils;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

public class HtmlUtils {
    /**
     * 将以@(没有@时以%)分隔的片段用指定颜色放大显示
     *
     * @param s     输入文字
     * @param color 颜色
     * @param type  0~3 对应不同的分段格式,其他值不处理格式
     * @return
     */
    public static Spanned ChangeColor(String s, String color, int type) {
        Spanned str;
        boolean isFontMode = s.contains("@") ? true : false;
        String fontMode = isFontMode ? "@" : "%";
        if (s.contains(fontMode)) {
            s = parseContent(s);
            // split drops trailing empty segments, so "a@b@" gives [a, b]. Types 0 and 2 need at
            // least two segments and type 1 needs three; fewer throws
            // ArrayIndexOutOfBoundsException.
            String[] color_str = s.split(fontMode);
            switch (type) {
                case 0:
                    str = Html.fromHtml("<big><big><font color=" + color + ">" + color_str[0] + "</font></big></big>" + color_str[1]);
                    break;
                case 1:
                    str = Html.fromHtml(color_str[0] + "<big><big><font color=" + color + ">" + color_str[1] + "</font></big></big>" + color_str[2]);
                    break;
                case 2:
                    str = Html.fromHtml(color_str[0] + "<big><big><font color=" + color + ">" + color_str[1] + "</font></big></big>");
                    break;
                case 3:
                    String mText = "";
                    // A fifth segment is read only when text follows the last separator. For
                    // "a@B@c@D@", split yields four parts and mText stays empty.
                    if (!s.endsWith(fontMode)) {
                        mText = color_str[4];
                    }
                    str = Html.fromHtml(color_str[0] + "<big><big><font color=" + color + ">" + color_str[1] + "</font></big></big>" + color_str[2] + "<big><big><font color=" + color + ">" + color_str[3] + "</font></big></big>" + mText);
                    break;
                default:
                    str = Html.fromHtml(s);
                    break;
            }
        } else {
            str = Html.fromHtml(s);
        }
        return str;
    }

    public static String parseContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            content = content.replace("\n", "<br/>");
        }
        return content;
    }
}
