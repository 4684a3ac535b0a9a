/*
 * Checks user-entered strings against fixed regular expressions for phone number, password,
 * nickname, email, identity number and URL. Null or empty input is rejected up front. Phone,
 * nickname, email and URL are trimmed before matching, while password and identity number must
 * match as given. The identity check adds a checksum test on top of the pattern.
 */
package com.kk.tool.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 输入校验。
 */
public class InputValidator {
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * \x21-\x7e is printable ASCII without the space character.
     */
    private static final Pattern PSD = Pattern.compile("^[\\x21-\\x7e]{6,20}$");
    private static final Pattern NICK_NAME = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9_\\-]{1,16}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+\\-]+@[A-Za-z0-9.\\-]+\\.[A-Za-z]{2,}$");
    private static final Pattern ID_CARD = Pattern.compile("^\\d{17}[\\dXx]$");
    private static final Pattern URL = Pattern.compile("^(https?)://[^\\s/$.?#].[^\\s]*$", Pattern.CASE_INSENSITIVE);

    /**
     * 11 位大陆手机号。
     */
    public static boolean checkPhoneNum(String phone) {
        return !TextUtils.isEmpty(phone) && PHONE.matcher(phone.trim()).matches();
    }

    /**
     * 6~20 位可见字符，不含空格。
     */
    public static boolean checkPsd(String psd) {
        return !TextUtils.isEmpty(psd) && PSD.matcher(psd).matches();
    }

    /**
     * 1~16 位中文、字母、数字、下划线或减号。
     */
    public static boolean checkNickName(String name) {
        return !TextUtils.isEmpty(name) && NICK_NAME.matcher(name.trim()).matches();
    }

    public static boolean checkEmail(String email) {
        return !TextUtils.isEmpty(email) && EMAIL.matcher(email.trim()).matches();
    }

    /**
     * 18 位身份证号，末位校验码按 GB 11643 计算。
     */
    public static boolean checkIdCard(String idCard) {
        if (TextUtils.isEmpty(idCard) || !ID_CARD.matcher(idCard).matches()) {
            return false;
        }
        int[] weight = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        char[] check = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // The pattern guarantees that the first 17 characters are digits, so subtracting '0'
            // gives values from 0 to 9.
            sum += (idCard.charAt(i) - '0') * weight[i];
        }
        // The weighted sum mod 11 indexes the check table; for example, a sum of 13 gives index 2,
        // so the last character must be X or x.
        return Character.toUpperCase(idCard.charAt(17)) == check[sum % 11];
    }

    public static boolean isUrl(String url) {
        return !TextUtils.isEmpty(url) && URL.matcher(url.trim()).matches();
    }
}
