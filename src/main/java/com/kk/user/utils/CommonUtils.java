/*
 * Gathers static helpers for the app's screens: text and number formatting, URL building, file and
 * image storage, device and Bluetooth checks, membership badges, and sharing to WeChat. The share
 * entry points show a popup through SharePopupHelper whose three callbacks pick scene 0, 1 or 2
 * and hand off to share2weixin or shareBitmap2Weixin, which both get an API handle from getWxApi
 * and stop quietly when it is null. Some state outlives a single call: each share writes
 * Constants.MealCodes.mealCode, the exchange helpers read and write static fields of
 * CourseExchangeActivity, loadFile2 builds its result in a static field, and date formatting
 * reuses one SimpleDateFormat per thread. The save and load helpers come in matched pairs,
 * saveFile with loadFile in private internal storage and saveFile2 with loadFile2 in the app's
 * external files directory, both using the platform default charset.
 */
package com.kk.user.utils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.jakewharton.rxbinding2.view.RxView;
import com.kk.tool.util.AppUtils;
import com.kk.tool.util.ImageUtil;
import com.kk.tool.util.LogUtils;
import com.kk.tool.util.ToastUtil;
import com.kk.user.KKApplication;
import com.kk.user.R;
import com.kk.user.api.UrlBuilder;
import com.kk.user.callback.ShareListener;
import com.kk.user.config.Constants;
import com.kk.user.event.DietCacheHelper;
import com.kk.user.event.UserProfileStore;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.diet.model.FoodEntity;
import com.kk.user.presentation.diet.model.UploadFoodEntity;
import com.kk.user.presentation.me.view.CourseExchangeActivity;
import com.kk.user.widget.SharePopupHelper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.functions.Consumer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class CommonUtils {

    /**
     * Platform path separator, used by copyFilesFromRaw to join the target directory and the file
     * name.
     */
    private static final String fileSeparator = File.separator;

    /**
     * One SimpleDateFormat per thread, because SimpleDateFormat keeps mutable state and cannot be
     * shared across threads; getDateFormat creates it lazily and re-applies the requested pattern
     * when it reuses it.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormatCache = new ThreadLocal<>();

    /**
     * Splits str on '%' and wraps one piece in a font tag chosen by type: 0 colours the first
     * piece, 1 the second, and 2 the second while dropping anything after it. Any other type, or a
     * string without '%', is rendered as plain HTML. Because split drops trailing empty pieces,
     * type 0 needs text after the first '%' and type 1 needs text after the second, or the index
     * lookup throws. Example: "共%3%天" with type 1 gives "共", then a coloured "3", then "天".
     */
    public static Spanned ChangeColor(String str, String color, int type) {
        if (str.contains("%")) {
            String[] list = str.split("%");
            switch (type) {
                case 0:
                    return Html.fromHtml("<font color=" + color + ">" + list[0] + "</font>" + list[1]);
                case 1:
                    return Html.fromHtml(list[0] + "<font color=" + color + ">" + list[1] + "</font>" + list[2]);
                case 2:
                    return Html.fromHtml(list[0] + "<font color=" + color + ">" + list[1] + "</font>");
                default:
                    return Html.fromHtml(str);
            }
        } else {
            return Html.fromHtml(str);
        }
    }

    /**
     * Creates a fresh API handle on every call. It shows a toast and returns null when the client
     * app is not installed or registration fails, so callers must check for null before sending
     * anything.
     */
    @Nullable
    private static IWXAPI getWxApi() {
        IWXAPI iwxapi;
        iwxapi = WXAPIFactory.createWXAPI(KKApplication.getApp(), null);

        //判断有没有安装微信
        if (!iwxapi.isWXAppInstalled()) {
            ToastUtil.showToast(KKApplication.getApp().getString(R.string.toast_no_wechat));
            return null;
        }

        if (!iwxapi.registerApp("YOUR_WECHAT_APP_ID")) {
            ToastUtil.showToast(KKApplication.getApp().getString(R.string.toast_fail_register_wx));
            return null;
        }
        return iwxapi;
    }

    /**
     * Pads a value below 10 with one leading zero, so 5 becomes "05" and 12 stays "12"; values of
     * 100 or more keep all their digits.
     */
    public static String appendTime(int data) {
        if (data < 10) {
            return "0" + data;
        }
        return String.valueOf(data);
    }

    /**
     * Backs the one-argument millis2String; the pattern is applied again to the calling thread's
     * cached format on each call.
     */
    private static SimpleDateFormat getDefaultDateFormat() {
        return getDateFormat("yyyy-MM-dd");
    }

    /**
     * 求每公里配速
     * return pace
     */
    public static String calcularPSpeed(float sumDistance, float sumTime) {
        // The division by 60 here and the multiplication by 60 below cancel out, so the seconds
        // passed on are round(sumDistance * 1000 / sumTime). With sumDistance 300 and sumTime 1000
        // that is 300 seconds, and the result is 5'00". A zero sumTime keeps this default and
        // avoids dividing by zero.
        String strPSpeed = "0'00\"";
        if (sumTime != 0) {
            float fPSpeed = (sumDistance / 60f) / (sumTime / 1000.0f);
            strPSpeed = calcularPSpeed(Math.round(fPSpeed * 60));
        }
        return strPSpeed;
    }

    /**
     * Asks the package manager whether an explicit component, given as package name and activity
     * class, resolves; false means no installed activity matches it.
     */
    public static boolean checkActivityExist(Context context, String className, String activityName) {
        Intent intent = new Intent();
        intent.setClassName(className, activityName);
        PackageManager pm = context.getPackageManager();
        if (pm.resolveActivity(intent, 0) == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Reports a navigation bar when the full physical display is larger, in either dimension, than
     * the area the app window gets. Below API 17 the real metrics are never filled in, so dm stays
     * at zero, both differences are zero or negative, and the method returns false.
     */
    public static boolean checkHasNavigationBar(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealMetrics(dm);
        }
        int heightPixelsPhone = dm.heightPixels;
        int widthPixelsPhone = dm.widthPixels;
        DisplayMetrics dm1 = new DisplayMetrics();
        display.getMetrics(dm1);
        int heightPixelsAvailable = dm1.heightPixels;
        int widthPixelsAvailabel = dm1.widthPixels;
        return ((widthPixelsPhone - widthPixelsAvailabel) > 0 || (heightPixelsPhone - heightPixelsAvailable) > 0);
    }

    /**
     * Forwards clicks to listener but drops every click that arrives within 4 seconds of one that
     * was passed on, which guards against double submissions. RxView.clicks installs its own click
     * listener on the view, so any listener set earlier with setOnClickListener is replaced.
     */
    public static void clickView(final View view, final View.OnClickListener listener) {
        RxView.clicks(view)
                .throttleFirst(4L, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        listener.onClick(view);
                    }
                });
    }

    /**
     * Builds shareable diet text from DietCacheHelper.foodBriefMap. It writes a meal tag line, one
     * line per cached food (name, weight and unit), counts by symbol (0 green, 10 yellow, 20 red;
     * other symbols are not counted) and the summed extra_kcal. Each food's unit string must have
     * text after its first comma, since that part is shown. Example: foods of 120.0 and 130.26
     * kcal give a total of "250.3" under the "0.0" pattern.
     */
    public static StringBuffer combinateString(Context context, int type) {
        DecimalFormat df = new DecimalFormat("0.0");
        StringBuffer str = new StringBuffer();
        str.append("#乐动" + Constants.getMealName(context, type) + "#\n");
        float one1 = 0f;
        int greenCount = 0;
        int yellowCount = 0;
        int redCount = 0;
        for (String key : DietCacheHelper.foodBriefMap.keySet()) {
            FoodEntity foodEntity = new FoodEntity();
            foodEntity.setFid(DietCacheHelper.foodBriefMap.get(key).getId());
            foodEntity.setTag(DietCacheHelper.foodBriefMap.get(key).getTags());
            foodEntity.setkCal(DietCacheHelper.foodBriefMap.get(key).getExtra_kcal());
            foodEntity.setName(DietCacheHelper.foodBriefMap.get(key).getName());
            foodEntity.setUnit2(DietCacheHelper.foodBriefMap.get(key).getUnit().split(",")[1]);
            foodEntity.setWeight(DietCacheHelper.foodBriefMap.get(key).getExtra_weight());
            foodEntity.setThumbnail_url(DietCacheHelper.foodBriefMap.get(key).getThumbnail_url());

            str.append(DietCacheHelper.foodBriefMap.get(key).getName() + DietCacheHelper.foodBriefMap.get(key).getExtra_weight() + "（" + DietCacheHelper.foodBriefMap.get(key).getUnit().split(",")[1] + "）");
            str.append("\n");

            if (DietCacheHelper.foodBriefMap.get(key).getSymbol() == 0) {
                greenCount++;
            } else if (DietCacheHelper.foodBriefMap.get(key).getSymbol() == 10) {
                yellowCount++;
            } else if (DietCacheHelper.foodBriefMap.get(key).getSymbol() == 20) {
                redCount++;
            }
            one1 = one1 + DietCacheHelper.foodBriefMap.get(key).getExtra_kcal();
        }
        str.append("\n");
        // A colour with no foods gets no phrase, so an all-green meal shows only the green count
        // followed by the total.
        if (greenCount != 0) {
            str.append("吃了" + greenCount + "种绿灯食物，");
        }
        if (yellowCount != 0) {
            str.append("吃了" + yellowCount + "种黄灯食物，");
        }
        if (redCount != 0) {
            str.append("吃了" + redCount + "种红灯食物，");
        }
        str.append("共摄入能量" + df.format(one1) + "kCal~");

        return str;
    }

    /**
     * Copies a raw resource into storagePath/fileName and creates the directories first. An
     * existing target file is left as it is, because readInputStream writes only when the file is
     * absent.
     */
    public static void copyFilesFromRaw(Context context, int id, String fileName, String storagePath) {
        String str = storagePath;
        InputStream is = context.getResources().openRawResource(id);
        File file = new File(str);
        if (!file.exists()) {
            file.mkdirs();
        }
        readInputStream(str + fileSeparator + fileName, is);
        try {
            // Closes the resource stream here as well, since readInputStream closes it only on the
            // path where it wrote the file.
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches to deleteSingleFile or deleteDirectory; a path that does not exist is logged and
     * reported as false.
     */
    public static boolean delete(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            Log.e("wl", "删除文件失败:" + filePath + "不存在！");
            return false;
        } else {
            if (file.isFile())
                return deleteSingleFile(filePath);
            else
                return deleteDirectory(filePath);
        }
    }

    /**
     * Deletes the directory tree depth-first: files are removed, subdirectories recurse, and the
     * directory itself goes last because a non-empty directory cannot be deleted. The first
     * failure stops the loop, so entries already removed stay removed and the method returns
     * false.
     */
    public static boolean deleteDirectory(String filePath) {
        boolean flag = false;
        //如果filePath不以文件分隔符结尾，自动添加文件分隔符
        if (!filePath.endsWith(File.separator)) {
            filePath = filePath + File.separator;
        }
        File dirFile = new File(filePath);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            Log.e("wl", "删除目录失败：" + filePath + "不存在！");
            return false;
        }
        // flag starts as true so an empty directory goes straight to its own deletion.
        flag = true;
        File[] files = dirFile.listFiles();
        //遍历删除文件夹下的所有文件(包括子目录)
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                //删除子文件
                flag = deleteSingleFile(files[i].getAbsolutePath());
                if (!flag) break;
            } else if (files[i].isDirectory()) {
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag) break;
            }
        }
        if (!flag) {
            Log.e("wl", "删除目录失败！");
            return false;
        }
        //删除当前目录
        if (dirFile.delete()) {
            Log.e("--Method--", "Copy_Delete.deleteDirectory: 删除目录" + filePath + "成功！");
            return true;
        } else {
            Log.e("wl", "删除目录：" + filePath + "失败！");
            return false;
        }
    }

    /**
     * Returns true only when the path names an existing regular file and File.delete succeeds;
     * directories and missing paths both give false.
     */
    public static boolean deleteSingleFile(String filePath) {
        File file = new File(filePath);
        //如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                Log.e("--Method--", "Copy_Delete.deleteSingleFile: 删除单个文件" + filePath + "成功！");
                return true;
            } else {
                Log.e("wl", "删除单个文件" + filePath + "失败！");
                return false;
            }
        } else {
            Log.e("wl", "删除单个文件失败：" + filePath + "不存在！");
            return false;
        }
    }

    /**
     * Converts density-independent pixels to pixels using the display density and truncates toward
     * zero; at density 1.5, 3dp gives 4.5 and returns 4.
     */
    public static int dp2px(float dpVal, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, context.getResources().getDisplayMetrics());
    }

    /**
     * Formats the string resource with content, then colours the text from index baseLength to the
     * end of the formatted string, so everything after the first baseLength characters, including
     * any fixed text after the placeholder, takes the colour.
     */
    public static SpannableStringBuilder formatColor(@StringRes int strRes, String content, @ColorRes int colorRes, int baseLength) {
        String hintStr = String.format(KKApplication.getApp().getResources().getString(strRes), content);
        SpannableStringBuilder ssb = new SpannableStringBuilder(hintStr);
        formatColor(colorRes, baseLength, hintStr.length(), ssb);
        return ssb;
    }

    /**
     * Turns milliseconds into MM:SS after dropping the fractional second. Minutes are not wrapped
     * into hours, so 125500 gives "02:05" and 3600000 gives "60:00". Negative input returns
     * "00:00".
     */
    public static String formatMillisecond(double milliSecond) {
        if (milliSecond >= 0) {
            int secondSum = (int) (milliSecond / 1000);
            int min = secondSum / 60;
            int sec = secondSum % 60;
            return appendTime(min) + ":" + appendTime(sec);
        } else {
            return "00:00";
        }
    }

    /**
     * Shortens a numeric string for display. num must parse as a BigDecimal, and isShowHint must
     * be non-null because it is unboxed. With the hint flag, anything at or above 100 becomes
     * "99+", and smaller values come back exactly as passed.
     */
    public static String formatNum(String num, Boolean isShowHint) {
        //isShowHint true:显示超过99的状态
        StringBuffer buffer = new StringBuffer();
        BigDecimal bg = new BigDecimal("100");
        BigDecimal c = new BigDecimal("10000");
        BigDecimal y = new BigDecimal("100000000");

        BigDecimal a = new BigDecimal(num);
        // Without the hint, values below 10000 are kept. Values from 10000 up to below 100000000
        // are shown in units of 10000 with 万, and values from 100000000 upward are shown in units
        // of 100000000 with 亿.
        String b, unit;
        if (isShowHint) {
            if (a.compareTo(bg) == 0 || a.compareTo(bg) == 1) {
                buffer.append("99+");
                return buffer.toString();
            } else {
                buffer.append(num);
                return buffer.toString();
            }

        } else if (a.compareTo(c) == -1) {
            b = a.toString();
            unit = "";
        } else if ((a.compareTo(c) == 0) && (a.compareTo(c) == 1) || (a.compareTo(y) == -1)) {
            b = a.divide(c).toString();
            unit = "万";
        } else if ((a.compareTo(y) == 0) || (a.compareTo(y) == 1)) {
            b = a.divide(y).toString();
            unit = "亿";
        } else {
            b = "";
            unit = "";
        }

        // Keeps at most one decimal digit and drops it when it is 0, truncating rather than
        // rounding. "12345" divides to "1.2345" and becomes "1.2万", "10500" gives "1.05" and
        // becomes "1万", and "15990" gives "1.599" and becomes "1.5万".
        if (!"".equals(b)) {
            int pointIndex = b.indexOf(".");
            if (pointIndex == -1) {
                buffer.append(b);
                buffer.append(unit);
            } else if (!b.substring(pointIndex + 1, pointIndex + 2).equals("0")) {
                buffer.append(b.substring(0, pointIndex + 2));
                buffer.append(unit);
            } else {
                buffer.append(b.substring(0, pointIndex));
                buffer.append(unit);
            }
        }
        if (buffer.length() == 0) {
            buffer.append("0");
            return buffer.toString();
        }
        return buffer.toString();
    }

    public static String formatSecond(double milliSecond) {
        if (milliSecond >= 0) {
            int hour = (int) (milliSecond / 3600);
            int min = (int) (milliSecond % 60);
            int sec = (int) ((milliSecond - 3600 * hour) / (double) 60);
            return appendTime(hour) + ":" + appendTime(sec)
                    + ":" + appendTime(min);
        }
        return "00:00:00";
    }

    /**
     * Appends params as key=value pairs in the map's iteration order, with no encoding. If url has
     * no '?', the first pair opens with '?' and the rest use '&'; if it already has one, every
     * pair uses '&'. Example: "/a" with {x=1, y=2} gives "/a?x=1&y=2", and "/a?z=0" gives
     * "/a?z=0&x=1&y=2". A null or empty map returns url unchanged.
     */
    public static String getAppendUrl(String url, Map<String, String> params) {
        if (params != null && !params.isEmpty()) {
            StringBuffer urlBuffer = new StringBuffer();
            Set<Map.Entry<String, String>> entrySet = params.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                if (!url.contains("?")) { // 没有问号
                    if (TextUtils.isEmpty(urlBuffer.toString())) {
                        urlBuffer.append("?");
                    } else {
                        urlBuffer.append("&");
                    }
                } else {
                    urlBuffer.append("&");
                }
                urlBuffer.append(entry.getKey());
                urlBuffer.append("=");
                urlBuffer.append(entry.getValue());
            }
            url += urlBuffer.toString();
        }
        return url;
    }

    /**
     * Builds the same query text as getAppendUrl, then URL-encodes the whole suffix, separators
     * included, with the default charset: "/a" with {x=1} gives "/a%3Fx%3D1". A null or empty map
     * encodes an empty string, so url comes back unchanged.
     */
    public static String getAppendUrlEncode(String url, Map<String, String> params) {

        StringBuffer urlBuffer = new StringBuffer();
        if (params != null && !params.isEmpty()) {
            Set<Map.Entry<String, String>> entrySet = params.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                if (!url.contains("?")) { // 没有问号
                    if (TextUtils.isEmpty(urlBuffer.toString())) {
                        urlBuffer.append("?");
                    } else {
                        urlBuffer.append("&");
                    }
                } else {
                    urlBuffer.append("&");
                }
                urlBuffer.append(entry.getKey());
                urlBuffer.append("=");
                urlBuffer.append(entry.getValue());
            }
        }
        return url + URLEncoder.encode(urlBuffer.toString());
    }

    /**
     * Device model string, used as the last segment of getUser_Agent.
     */
    public static String getDevice() {
        return Build.MODEL;
    }

    /**
     * Upper training heart rate: the resting pulse plus 80% of the gap between (220 minus age) and
     * that pulse, truncated. Age 30 and pulse 60 give 60 + 130 * 0.8 = 164.
     */
    public static int getMaxHeartBeats() {
        return (int) (UserProfileStore.getPulseValue() + (220 - UserProfileStore.getAge() - UserProfileStore.getPulseValue()) * 0.8);

    }

    /**
     * Lower bound, using the same gap at 20%: age 30 and pulse 60 give 60 + 130 * 0.2 = 86.
     */
    public static int getMinHeartBeats() {
        return (int) (UserProfileStore.getPulseValue() + (220 - UserProfileStore.getAge() - UserProfileStore.getPulseValue()) * 0.2);
    }

    /**
     * Returns the system navigation_bar_height dimension only when that resource exists and
     * checkHasNavigationBar sees the screen reduced. Otherwise it returns 0, so callers can add
     * the result unconditionally.
     */
    public static int getNavigationBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        int height = 0;

        if (resourceId > 0) {
            if (checkHasNavigationBar(activity)) {
                height = resources.getDimensionPixelSize(resourceId);
            }
        }
        return height;

    }

    /**
     * Android release string of the OS, placed after "Android/" in getUser_Agent.
     */
    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取随机数
     */
    public static int getRandomInt(int startinclusive, int endinclusive) {
        // Both bounds are inclusive: (3, 5) calls nextInt(3) and adds 3, giving 3, 4 or 5.
        // endinclusive must be at least startinclusive, otherwise nextInt gets a bound that is not
        // positive and throws.
        Random random = new Random();
        return random.nextInt(endinclusive - startinclusive + 1) + startinclusive;
    }

    /**
     * 生成请求的路径
     */
    public static String getReqeust(String domain, String... entries) {
        // Returns null for an empty domain or an odd number of entries, since the entries are read
        // as key, value pairs.
        if (TextUtils.isEmpty(domain)) {
            return null;
        }

        if (entries != null && entries.length % 2 != 0) {
            return null;
        }

        StringBuilder builder = new StringBuilder();
        // A domain that does not start with "http" is treated as a path and gets the fixed base
        // prefix.
        if (!domain.startsWith("http")) {
            builder.append("https://ss.company.example/kas/");
        }
        builder.append(domain);

        // Keys and values are encoded with URLEncoder's default charset, and the first pair opens
        // the query with '?'. Example: ("user/info", "id", "7") gives the base prefix followed by
        // "user/info?id=7".
        for (int i = 0; i < entries.length; i += 2) {
            String key = entries[i];
            String value = entries[i + 1];
            if (i == 0) {
                builder.append("?");
            } else {
                builder.append("&");
            }
            builder.append(URLEncoder.encode(key));
            builder.append("=");
            builder.append(URLEncoder.encode(value));
        }

        return builder.toString();
    }

    /**
     * Builds the same URL as getReqeust and also logs it before returning.
     */
    public static String getRequest(String domain, String... params) {
        if (TextUtils.isEmpty(domain)) {
            return null;
        }
        if (params != null && params.length % 2 != 0) { //说明传入的不是键值对
            return null;
        }
        StringBuilder builder = new StringBuilder();
        if (!domain.startsWith("http")) {
            builder.append("https://ss.company.example/kas/");  //url加上前缀
        }
        builder.append(domain);
        for (int i = 0; i < params.length; i += 2) {
            String key = params[i];
            String value = params[i + 1];
            if (i == 0) {
                builder.append("?");
            } else {
                builder.append("&");
            }
            builder.append(URLEncoder.encode(key));
            builder.append("=");
            builder.append(URLEncoder.encode(value));
        }
        LogUtils.e("root url:" + builder.toString());
        return builder.toString();
    }

    /**
     * 获取顶部状态栏的高度
     */
    public static int getStatusBarHeight(Context context) {
        // Reads the system status_bar_height dimension in pixels.
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height",
                "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }

    /**
     * Picks a discount hint from the stored membership level and courseTempPrice. The ranges are
     * half-open, so a boundary value belongs to the higher tier: for "gold", 19999 gives the
     * no-discount text and 20000 the 8折 text. Levels other than the four named ones get upgrade
     * hints, which start at 25000.
     */
    public static String getSubTitle(int courseTempPrice) {
        if ("vip".equals(UserProfileStore.getLevel())) {
            if (courseTempPrice < 10000) {
                return "当前为VIP会员,购课无折扣";
            } else if (courseTempPrice >= 10000 && courseTempPrice < 30000) {
                return "当前为VIP会员,购课享9折";
            } else if (courseTempPrice >= 30000 && courseTempPrice < 40000) {
                return "当前为VIP会员,购课享8.5折";
            } else if (courseTempPrice >= 40000 && courseTempPrice < 50000) {
                return "当前为VIP会员,购课享8折";
            } else if (courseTempPrice >= 50000) {
                return "当前为VIP会员,购课享7.8折";
            }
        } else if ("silver".equals(UserProfileStore.getLevel())) {
            if (courseTempPrice < 15000) {
                return "当前为银卡会员,购课无折扣";
            } else if (courseTempPrice >= 15000 && courseTempPrice < 40000) {
                return "当前为银卡会员,购课享8.5折";
            } else if (courseTempPrice >= 40000 && courseTempPrice < 50000) {
                return "当前为银卡会员,购课享8折";
            } else if (courseTempPrice >= 50000) {
                return "当前为银卡会员,购课享7.8折";
            }
        } else if ("gold".equals(UserProfileStore.getLevel())) {
            if (courseTempPrice < 20000) {
                return "当前为金卡会员,购课无折扣";
            } else if (courseTempPrice >= 20000 && courseTempPrice < 50000) {
                return "当前为金卡会员,购课享8折";
            } else if (courseTempPrice >= 50000) {
                return "当前为金卡会员,购课享7.8折";
            }
        } else if ("diamond".equals(UserProfileStore.getLevel())) {
            if (courseTempPrice < 25000) {
                return "当前为钻石卡会员,购课无折扣";
            } else if (courseTempPrice >= 25000) {
                return "当前为钻石卡会员,购课享7.8折";
            }
        } else {
            if (courseTempPrice < 25000) {
                return "当前充值额度暂无法升级为橙V会员";
            } else if (courseTempPrice >= 25000 && courseTempPrice < 30000) {
                return "升级为VIP会员,购课享9折";
            } else if (courseTempPrice >= 30000 && courseTempPrice < 40000) {
                return "升级为银卡会员,购课享8.5折";
            } else if (courseTempPrice >= 40000 && courseTempPrice < 50000) {
                return "升级为金卡会员,购课享8折";
            } else if (courseTempPrice >= 50000) {
                return "升级为钻石卡会员,购课享7.8折";
            }
        }
        return "";
    }

    /**
     * Rounds half-up to two decimals, but new BigDecimal(double) keeps the exact binary value. So
     * 2.675, which is stored slightly below that value, becomes 2.67, while 1.125, which is
     * exactly representable, becomes 1.13.
     */
    public static double getTwoPoint(double a) {
        BigDecimal b = new BigDecimal(a);
        return b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Builds "KKUSER-<versionName>/Android/<release>/<brand>/<model>" from AppUtils and the Build
     * fields.
     */
    public static String getUser_Agent(Context context) {
        StringBuffer sb = new StringBuffer();
        sb.append("KKUSER-");
        sb.append(AppUtils.getVersionName(context));
        sb.append("/Android/");
        sb.append(getOSVersion());
        sb.append("/");
        sb.append(getVendor());
        sb.append("/");
        sb.append(getDevice());
        return sb.toString();
    }

    public static String getVendor() {
        return Build.BRAND;
    }

    /**
     * Opens the share popup. shareFriends, shareCircle and shareCollect map to scenes 0, 1 and 2,
     * and each passes title, description, imageUrl (as the page URL) and mealCode to share2weixin.
     */
    public static void gotoShare(View v, final String title, final String description, final String imageUrl, final int mealCode) {
        SharePopupHelper.showShare(v, new ShareListener() {

            @Override
            public void shareCircle() {
                share2weixin(1, title, description, imageUrl, mealCode);
            }

            @Override
            public void shareCollect() {
                share2weixin(2, title, description, imageUrl, mealCode);
            }

            @Override
            public void shareFriends() {
                share2weixin(0, title, description, imageUrl, mealCode);
            }
        });
    }

    /**
     * 跳转到分享的界面
     */
    public static void gotoShareApp(final Activity activity, View v, final String title, final String description) {

        // Same popup flow as gotoShare, but it always shares the fixed app page with mealCode 1.
        SharePopupHelper.showShare(v, new ShareListener() {

            @Override
            public void shareCircle() {
                share2weixin(1, title, description, "http://www.company.example/appshare.html", 1);
            }

            @Override
            public void shareCollect() {
                share2weixin(2, title, description, "http://www.company.example/appshare.html", 1);
            }

            @Override
            public void shareFriends() {
                share2weixin(0, title, description, "http://www.company.example/appshare.html", 1);
            }
        });

    }

    /**
     * Shows the popup for sharing bitmap as an image and returns SharePopupHelper's PopupWindow so
     * the caller can dismiss it; the callbacks use the same scene mapping as gotoShare.
     */
    public static PopupWindow gotoShareBitmap(final Activity activity, View v, final Bitmap bitmap) {

        return SharePopupHelper.showShare(v, new ShareListener() {

            @Override
            public void shareCircle() {
                shareBitmap2Weixin(1, bitmap);
            }

            @Override
            public void shareCollect() {
                shareBitmap2Weixin(2, bitmap);
            }

            @Override
            public void shareFriends() {
                shareBitmap2Weixin(0, bitmap);
            }
        });

    }

    /**
     * Same flow and arguments as gotoShare.
     */
    public static void gotoShareMv(final Activity activity, View v, final String title, final String description, final String imageUrl, final int mealCode) {

        SharePopupHelper.showShare(v, new ShareListener() {

            @Override
            public void shareCircle() {
                share2weixin(1, title, description, imageUrl, mealCode);
            }

            @Override
            public void shareCollect() {
                share2weixin(2, title, description, imageUrl, mealCode);
            }

            @Override
            public void shareFriends() {
                share2weixin(0, title, description, imageUrl, mealCode);
            }
        });

    }

    /**
     * Shows a toast for each listed device error code, with 8 and 9 sharing one message. Any other
     * code, including 0, is ignored without feedback.
     */
    public static void handleError(byte errCode) {
        switch (errCode) {
            case 1:
                ToastUtil.showToast("设备正在充电,请结束充电后再操作");
                break;
            case 2:
                ToastUtil.showToast("设备电量过低,请充电");
                break;
            case 7:
                ToastUtil.showToast("设备正处于离线运动训练中");
                break;
            case 8:
            case 9:
                ToastUtil.showToast("设备app发起的跑步运动,请先结束再进行其他操作");
                break;
            case 10:
                ToastUtil.showToast("设备app发起的线上课,请先结束再进行其他操作");
                break;
            default:
                break;
        }
    }

    /**
     * Handles only type 1, which opens url in KKWebViewActivity with an empty title; other types
     * do nothing.
     */
    public static void handleGoToTarget(Context context, int type, String url) {
        switch (type) {
            case 1:
                KKWebViewActivity.startWebViewActivity(context, url, "");
                break;
            default:
                break;
        }
    }

    /**
     * Returns false when the device has no Bluetooth adapter; otherwise returns the adapter's
     * current enabled state.
     */
    public static boolean isBluetoothEnable(Context context) {
        BluetoothAdapter mBluetoothAdapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // Checks if Bluetooth is supported on the device.
        if (mBluetoothAdapter == null) {
            return false;
        } else {
            return mBluetoothAdapter.isEnabled();
        }

    }

    /**
     * A null activity counts as destroyed. isDestroyed exists only from API 17, so older devices
     * rely on isFinishing alone.
     */
    public static boolean isDestroy(Activity mActivity) {
        if (mActivity == null || mActivity.isFinishing() ||
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Fetches the full installed-package list on each call and scans it for one fixed package
     * name, compared case-insensitively.
     */
    public static boolean isMobile_spExist(Context context) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        for (int i = 0; i < pinfo.size(); i++) {
            if (pinfo.get(i).packageName.equalsIgnoreCase("com.tencent.android.qqdownloader")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否有虚拟按键
     */
    public static boolean isNavigationBarShow(Activity activity) {
        boolean show;
        // From API 17 a bar is assumed when the real screen height differs from the usable height.
        // Only heights are compared, so a bar placed at the side in landscape yields false. Older
        // devices are assumed to have on-screen keys only when they have neither a permanent menu
        // key nor a hardware back key.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            Point realSize = new Point();
            display.getSize(size);
            display.getRealSize(realSize);
            show = realSize.y != size.y;
        } else {
            boolean menu = ViewConfiguration.get(activity).hasPermanentMenuKey();
            boolean back = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            show = !(menu || back);
        }
        return show;
    }

    /**
     * Compares the measured width of the whole text, as a single line, with the view's width minus
     * its horizontal padding. Before layout getWidth is 0, so any non-empty text reports true.
     */
    public static boolean isOverFlowed(TextView tv) {
        int width = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight();
        String tvstr = tv.getText().toString();
        float o = tv.getPaint().measureText(tvstr);
        if (o > width) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shows a toast and returns false below API 18, without the BLE feature, or when there is no
     * adapter. An adapter that exists but is switched off still returns true; isBluetoothEnable is
     * the method that tells those apart.
     */
    public static boolean isSupportEquipBooth(Context mContext) {

        //判断系统sdk版本
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            ToastUtil.showToast("系统版本过低，不支持蓝牙");
            return false;
        }
        //判断当前手机是否支持 BLE 蓝牙功能
        if (!mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            ToastUtil.showToast("系统版本过低，不支持蓝牙");
            return false;
        }

        //确保Bluetooth有效
        BluetoothAdapter mBluetoothAdapter = ((BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        if (mBluetoothAdapter == null) {
            ToastUtil.showToast("请先打开蓝牙后继续操作");
            return false;
        } else {
            return true;
        }

    }

    /**
     * Reads a file from the app's private internal storage, as written by saveFile, decoding it
     * with the default charset. A missing file or a read error yields "".
     */
    public static String loadFile(Context context, String fileName) {
        String content = "";
        InputStream in = null;
        try {
            in = context.openFileInput(fileName);
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            int size = 0;
            byte[] buffer = new byte[1024];
            while ((size = in.read(buffer)) != -1) {
                bout.write(buffer, 0, size);
            }
            bout.close();
            in.close();
            content = bout.toString();
            Log.e("wl", "loadFile: sucess");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.e("wl", "loadFile_faile:" + e.getMessage());
        } catch (IOException e) {
            Log.e("wl", "IOException:");
        }
        return content;

    }

    /**
     * Result buffer for loadFile2; it is cleared at the start of each call, and that same string
     * is returned.
     */
    private static String content = "";

    /**
     * Reads with the platform default charset, as saveFile2 writes, and appends "\n" after every
     * line, so the result always ends with a newline and CRLF endings become LF. Returns "" for a
     * missing file.
     */
    public static String loadFile2(Context context, String filename) {
        // The file sits in the app-specific external files directory; File(parent, child) ignores
        // the leading slash in the child name.
        content = "";
        InputStream instream = null;
        File sdCardDir = context.getExternalFilesDir(null);
        File file = new File(sdCardDir, "/" + filename);
        try {
            instream = new FileInputStream(file);
            //java.io.InputStreamReader 是从字节流到字符流的桥梁它读入字节并按指定的字符编码翻译成字符
            InputStreamReader inputreader = new InputStreamReader(instream);
            //java.io.BufferdReader BufferedReader 从字符输入流中读取文本，缓冲各个字符 ，
            // 从而实现字符、数组和行的高效读取。
            BufferedReader buffreader = new BufferedReader(inputreader);
            String line = "";
            //分行读取
            while ((line = buffreader.readLine()) != null) {
                content += line + "\n";
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (instream != null) {
                try {
                    instream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return content;
    }

    /**
     * Formats millis as yyyy-MM-dd in the default time zone, with the locale captured when this
     * thread's cached format was created.
     */
    public static String millis2String(final long millis) {
        return millis2String(millis, getDefaultDateFormat());
    }

    /**
     * Writes the stream to storagePath only when no file exists there, so an existing file is
     * never overwritten. The buffer is sized from is.available(), the loop copies until end of
     * stream, and both streams are closed on success. Errors are logged and swallowed.
     */
    public static void readInputStream(String storagePath, InputStream is) {
        File file = new File(storagePath);
        try {
            if (!file.exists()) {
                FileOutputStream fos = new FileOutputStream(file);
                byte[] bytes = new byte[is.available()];
                int len = 0;
                while ((len = is.read(bytes)) != -1) {
                    fos.write(bytes, 0, len);
                }
                fos.flush();
                fos.close();
                is.close();
                Log.e("wl", "readInputStream: ");
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.e("wl", "readInputStream: " + e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("wl", "IOException: " + e.getMessage());
        }
    }

    /**
     * Registers one receiver for connection-state changes, ACL connect and disconnect, and adapter
     * on/off broadcasts. Pair each call with unRegisterSystemBluetoothReceiver on the same
     * context.
     */
    public static void registerSystemBluetoothReceiver(Context mContext, BroadcastReceiver mBluetoothReceiver) {
        IntentFilter mFilter = new IntentFilter(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        mFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        mFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        mFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        mContext.registerReceiver(mBluetoothReceiver, mFilter);
    }

    /**
     * Clears the three exchange fields that are cached as statics on CourseExchangeActivity.
     */
    public static void resetExchangeCodeManager() {
        CourseExchangeActivity.cachedCardId = null;
        CourseExchangeActivity.cachedTrueName = null;
        CourseExchangeActivity.cachedPhone = null;
    }

    /**
     * Writes n, encoded in the default charset, to fileName in private internal storage;
     * MODE_PRIVATE replaces any previous content. Failures are only logged.
     */
    public static void saveFile(Context context, String n, String fileName) {
        FileOutputStream out;
        try {
            out = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            byte[] buffer = n.getBytes();
            out.write(buffer);
            out.close();
            Log.e("wl", "save: sucess");
        } catch (FileNotFoundException e) {
            Log.e("wl", "save faile:" + e.getMessage());
        } catch (IOException e) {
            Log.e("wl", "save faile:IOException");
        }

    }

    /**
     * Writes n to uname in the app-specific external files directory, replacing any existing
     * content; loadFile2 reads it back.
     */
    public static void saveFile2(Context context, String n, String uname) {
        FileOutputStream outStream = null;
        File sdCardDir = context.getExternalFilesDir(null);
        File file = new File(sdCardDir, "/" + uname);
        try {
            outStream = new FileOutputStream(file);
            outStream.write(n.getBytes());
            Log.e("wl", "saveFile2:success ");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Saves bmp as a full-quality PNG, named by the current time in milliseconds, in a kk_images
     * folder at the external storage root. It then inserts the image into MediaStore and asks for
     * a media scan. Failures in the first two steps are printed, and the later steps still run.
     */
    public static void saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "/kk_images");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".png";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // 其次把文件插入到系统图库
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }


        // 最后通知图库更新
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From API 19 the file is scanned directly and the resulting uri is broadcast; older
            // versions instead broadcast a mount event for the folder.
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {

                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            mediaScanIntent.setData(uri);
                            context.sendBroadcast(mediaScanIntent);
                        }
                    });
        } else {
            String relationDir = file.getParent();
            File file1 = new File(relationDir);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(file1.getAbsoluteFile())));
        }
    }

    /**
     * Joins the lines with single newlines and no trailing newline; an empty list clears the text.
     */
    public static void setDataToTextAndPoint(TextView textView, List<String> stringList) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < stringList.size(); i++) {
            stringBuffer.append(stringList.get(i));
            if (i != stringList.size() - 1) {//判断不是最后一条数据
                stringBuffer.append("\n");
            }
        }
        textView.setText(stringBuffer);
    }

    /**
     * Same as setDataToTextAndPoint, but puts a blank line between entries.
     */
    public static void setDataToTextAndPoint2(TextView textView, List<String> stringList) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < stringList.size(); i++) {
            stringBuffer.append(stringList.get(i));
            if (i != stringList.size() - 1) {//判断不是最后一条数据
                stringBuffer.append("\n\n");
            }
        }
        textView.setText(stringBuffer);
    }

    //比 setDataToTextAndPoint 多删除了第一个字符，并去掉首尾空白
    public static void setDataToTextAndPointDeleteFirst(TextView textView, List<String> stringList) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < stringList.size(); i++) {
            stringBuffer.append(stringList.get(i));
            if (i != stringList.size() - 1) {//判断不是最后一条数据
                stringBuffer.append("\n");
            }
        }
        // deleteCharAt(0) needs at least one character, so an empty list, or a list of only empty
        // strings, throws here.
        textView.setText(stringBuffer.deleteCharAt(0).toString().trim());
    }

    /**
     * Updates only the fields whose argument is non-empty, so passing null or "" keeps the earlier
     * cached value; resetExchangeCodeManager is what clears them.
     */
    public static void setExchangeManagerData(String cardId, String trueName, String phone) {
        if (!TextUtils.isEmpty(cardId)) {
            CourseExchangeActivity.cachedCardId = cardId;
        }
        if (!TextUtils.isEmpty(trueName)) {
            CourseExchangeActivity.cachedTrueName = trueName;
        }
        if (!TextUtils.isEmpty(phone)) {
            CourseExchangeActivity.cachedPhone = phone;
        }

    }

    /**
     * Maps level codes "1" to "4" to badge bitmaps and "0" to no image; any other code leaves the
     * current image in place. Each call decodes a new bitmap from resources.
     */
    public static void setMMemberLevel(Context context, String type, ImageView ivLevel) {

        if (!TextUtils.isEmpty(type) && null != ivLevel) {
            switch (type) {
                case "0":
                    ivLevel.setImageBitmap(null);
                    break;
                case "1":
                    Bitmap b = BitmapFactory.decodeResource(KKApplication.getApp().getResources(), R.drawable.icon_mprivilege_yellow);
                    ivLevel.setImageBitmap(b);
                    break;
                case "2":
                    Bitmap b2 = BitmapFactory.decodeResource(KKApplication.getApp().getResources(), R.drawable.icon_mprivilege_silver);
                    ivLevel.setImageBitmap(b2);
                    break;
                case "3":
                    Bitmap b3 = BitmapFactory.decodeResource(KKApplication.getApp().getResources(), R.drawable.icon_mprivilege_gold);
                    ivLevel.setImageBitmap(b3);
                    break;
                case "4":
                    Bitmap b4 = BitmapFactory.decodeResource(KKApplication.getApp().getResources(), R.drawable.icon_mprivilege_diamond);
                    ivLevel.setImageBitmap(b4);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Sets the badge as the view's background for the named levels. "common" and unknown names
     * leave the previous background in place, so a reused view keeps whatever badge it had.
     */
    public static void setPersonLevel(String type, ImageView ivLevel) {
        if (!TextUtils.isEmpty(type) && null != ivLevel) {

            switch (type) {
                case "common":
                    break;
                case "vip":
                    ivLevel.setBackgroundResource(R.mipmap.small_orange);
                    break;
                case "silver":
                    ivLevel.setBackgroundResource(R.mipmap.small_silver);
                    break;
                case "gold":
                    ivLevel.setBackgroundResource(R.mipmap.small_gold);
                    break;
                case "diamond":
                    ivLevel.setBackgroundResource(R.mipmap.small_diamond);
                    break;
                case "student":
                    ivLevel.setBackgroundResource(R.mipmap.student_icon);
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Shares url as a web page to the scene given by type. getWxApi runs first, so when it fails
     * nothing is sent and mealCode is not updated.
     */
    public static void share2weixin(int type, String title, String description, String url, int mealCode) {
        IWXAPI iwxapi = getWxApi();
        if (iwxapi == null) return;
        // Records mealCode in the shared static field before the request goes out.
        Constants.MealCodes.mealCode = mealCode;
        //初始化一个WXWebpageObject对象
        WXWebpageObject wxWebpageObject = new WXWebpageObject();
        wxWebpageObject.webpageUrl = UrlBuilder.getReqeust(url);

        //用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(wxWebpageObject);
        msg.title = title;
        msg.description = description;

        //设置缩略图
        Bitmap thumb = BitmapFactory.decodeResource(KKApplication.getApp().getResources(), R.drawable.rabbit_share_icon);
        // Attaches a fixed 128x128 thumbnail made from the app's share icon.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 128, 128, true);
        msg.thumbData = ImageUtil.Bitmap2Bytes(thumbBmp);

        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis()); //transaction字段用于唯一标识一个请求
        req.message = msg;
        req.scene = type;//scene == 1 朋友圈   0 微信好友   2 微信收藏
        iwxapi.sendReq(req);

        // Both bitmaps are recycled once sendReq returns, so neither may be used after this point.
        thumb.recycle();
        thumbBmp.recycle();
    }

    /**
     * Shares bitmap as an image. A missing API handle or a null bitmap returns before any state
     * changes; otherwise mealCode is set to 5. The caller keeps ownership of bitmap, which is not
     * recycled here.
     */
    public static void shareBitmap2Weixin(int type, Bitmap bitmap) {

        IWXAPI iwxapi = getWxApi();
        if (iwxapi == null || bitmap == null) return;
        Constants.MealCodes.mealCode = 5;

        WXImageObject wxImageObject = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage(wxImageObject);

        msg.mediaObject = wxImageObject;
        // The thumbnail is forced to 72x128 whatever the bitmap's aspect ratio, so other shapes
        // are stretched or squeezed.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 72, 128, true); //缩略图
        msg.thumbData = ImageUtil.Bitmap2Bytes(thumbBmp);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis()); //transaction字段用于唯一标识一个请求
        req.message = msg;
        req.scene = type;//scene == 1 朋友圈   0 微信好友   2 微信收藏
        iwxapi.sendReq(req);
    }

    /**
     * Decodes a data-URI style string by Base64-decoding the second comma-separated part. A string
     * without a comma, invalid Base64 or undecodable image bytes all give null.
     */
    public static Bitmap stringToBitmap(String str) {
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            String[] split = str.split(",");
            bitmapArray = Base64.decode(split[1], Base64.DEFAULT);
            bitmap =
                    BitmapFactory.decodeByteArray(bitmapArray, 0,
                            bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Decodes plain Base64 with no header; as in stringToBitmap, any failure gives null.
     */
    public static Bitmap stringtoBitmap(String string) {
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(string, Base64.DEFAULT);
            bitmap =
                    BitmapFactory.decodeByteArray(bitmapArray, 0,
                            bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;

    }

    /**
     * Undoes registerSystemBluetoothReceiver; if the receiver is not registered, the platform
     * throws IllegalArgumentException.
     */
    public static void unRegisterSystemBluetoothReceiver(Context mContext, BroadcastReceiver mBluetoothReceiver) {
        mContext.unregisterReceiver(mBluetoothReceiver);
    }

    /**
     * Builds the diet text for an upload. It is empty when the entity is null or has no foods.
     * Otherwise it has the meal tag line, one line per food (name, a full-width space, then weight
     * and unit), and the total kcal to one decimal.
     */
    public static String uploadRecordString(Context context, UploadFoodEntity uploadFoodEntity, int type) {
        StringBuffer str = new StringBuffer();
        DecimalFormat df = new DecimalFormat("0.0");
        float one1 = 0f;
        if (null != uploadFoodEntity && uploadFoodEntity.getFoods().size() != 0) {
            str.append("#乐动" + Constants.getMealName(context, type) + "#\n");
            for (int i = 0, len = uploadFoodEntity.getFoods().size(); i < len; i++) {
                str.append(uploadFoodEntity.getFoods().get(i).getName() + "　" + uploadFoodEntity.getFoods().get(i).getWeight() + uploadFoodEntity.getFoods().get(i).getUnit2() + "\n");
                one1 = one1 + uploadFoodEntity.getFoods().get(i).getkCal();
            }
            str.append("\n" + "共摄入能量" + df.format(one1) + "kCal~");
        }
        return str.toString();
    }

    /**
     * 根据生日获取年龄
     */
    public static int yeahToAge(String s_Birthday) {
        // A null or empty birthday gives age 0. The parser is lenient, so out-of-range fields roll
        // over instead of failing. A string that does not parse leaves compareDate at the current
        // time, which also yields 0.
        if (s_Birthday == null || s_Birthday.length() <= 0)
            return 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // 获取当前日期
        Calendar currentDate = Calendar.getInstance();
        currentDate.setTime(new Date());

        Calendar compareDate = Calendar.getInstance();


        //为防止解析不出问题，此处一定要写try catch
        try {
            compareDate.setTime(sdf.parse(s_Birthday));//使用比较的字符串指定比较的时间
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Subtracts the birth year from the current year, then takes one off when this year's
        // birthday has not arrived yet, judged by month and then by day of month.
        int age = currentDate.get(compareDate.YEAR) - compareDate.get(compareDate.YEAR);
        if (currentDate.get(Calendar.MONTH) < compareDate.get(Calendar.MONTH)
                || (currentDate.get(Calendar.MONTH) == compareDate.get(Calendar.MONTH)
                && currentDate.get(Calendar.DAY_OF_MONTH) < compareDate.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;

    }

    /**
     * Formats with the format passed in; one DateFormat instance must not be used by several
     * threads at the same time.
     */
    public static String millis2String(final long millis, @NonNull final DateFormat format) {
        return format.format(new Date(millis));
    }


    /**
     * 求每公里配速（分秒）
     * return pace
     */
    public static String calcularPSpeed(int timeSeconds) {

        // Splits seconds into minutes and zero-padded seconds, so 330 gives 5'30" and 65 gives
        // 1'05"; minutes are not capped.
        int min = (timeSeconds / 60);
        int sec = (timeSeconds % 60);
        String strsec = String.valueOf(sec);
        if (sec < 10) {
            strsec = "0" + sec;
        }
        return "" + min + "'" + strsec + "\"";
    }

    /**
     * 设置字体颜色
     *
     * @param resourceId 颜色资源
     * @param search     起始位置
     * @param end        结束位置
     * @param ssb        执行设置的目标SpannableStringBuilder
     */
    public static void formatColor(int resourceId, int search, int end, SpannableStringBuilder ssb) {
        // search and end are character indexes into ssb, with end exclusive; indexes outside the
        // text make setSpan throw. The colour is read from the application's resources.
        ssb.setSpan(
                new ForegroundColorSpan(KKApplication.getApp().getResources().getColor(
                        resourceId)), search, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //Spannable.SPAN_EXCLUSIVE_EXCLUSIVE:前面不包括，后面也不包括
        //Spannable.SPAN_INCLUSIVE_EXCLUSIVE:前面包括，后面不包括
        //Spannable.SPAN_INCLUSIVE_INCLUSIVE：前后都包括
    }

    /**
     * 获取当前线程复用的日期格式
     */
    private static SimpleDateFormat getDateFormat(String pattern) {

        // The cached instance may hold the pattern from an earlier call on this thread, so the
        // requested pattern is re-applied each time; the locale stays the one set when the
        // instance was first created.
        SimpleDateFormat simpleDateFormat = dateFormatCache.get();
        if (simpleDateFormat == null) {
            simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
            dateFormatCache.set(simpleDateFormat);
        } else {
            simpleDateFormat.applyPattern(pattern);
        }
        return simpleDateFormat;
    }



    /**
     * Role codes take precedence over the level name: 1 shows small_teacher and 2 shows
     * small_assit. Otherwise the level name picks its icon, and any unknown name clears the image
     * with resource 0.
     */
    public static void setPersonLevel(String type, int i, ImageView ivLevel) {
        if (i == 1 || i == 2) {
            if (i == 1) {
                ivLevel.setImageResource(R.drawable.small_teacher);
            } else if (i == 2) {
                ivLevel.setImageResource(R.drawable.small_assit);
            }
        } else {
            if ("vip".equals(type)) {
                ivLevel.setImageResource(R.mipmap.small_orange);
            } else if ("gold".equals(type)) {
                ivLevel.setImageResource(R.mipmap.small_gold);
            } else if ("silver".equals(type)) {
                ivLevel.setImageResource(R.mipmap.small_silver);
            } else if ("diamond".equals(type)) {
                ivLevel.setImageResource(R.mipmap.small_diamond);
            } else if ("student".equals(type)) {
                ivLevel.setImageResource(R.mipmap.student_icon);
            } else {
                ivLevel.setImageResource(0);
            }
        }

    }

    /**
     * 求每公里配速（秒数）
     * return pace
     */
    public static int calcularPSpeedToServer(float sumDistance, float sumTime) {
        // Returns the same seconds value that calcularPSpeed(float, float) formats,
        // round(sumDistance * 1000 / sumTime), or 0 when either input is zero; sumDistance 300
        // over sumTime 1000 gives 300.
        if (sumTime != 0 && sumDistance != 0) {
            float fPSpeed = (sumDistance / 60f) / (sumTime / 1000.0f);
            return Math.round(fPSpeed * 60);
        }
        return 0;
    }



}
