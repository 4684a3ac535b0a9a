/*
 * Input filter that blocks any edit leaving the field outside this pattern: an optional minus
 * sign, at most seven digits, then optionally a point and at most two digits.
 */
package com.kk.user.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

public class DecimalInputFilter implements InputFilter
{
    private Pattern decimalPattern;

    public DecimalInputFilter()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("-?");
        builder.append("[0-9]{0,7}");
        builder.append("((\\.[0-9]{0,2})?)");
        decimalPattern = Pattern.compile(builder.toString());
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (end > start)
        {
            String destTxt = dest.toString();
            // Splices the inserted span into the current text. For example, dest "12.3" with "4"
            // inserted at 4 gives "12.34", which passes, while "12.345" is rejected.
            String resultTxt = destTxt.substring(0, dstart) + source.subSequence(start, end) + destTxt.substring(dend);
            if (!resultTxt.matches(decimalPattern.toString()))
            {
                return "";
            }
        }

        return null;
    }
}
