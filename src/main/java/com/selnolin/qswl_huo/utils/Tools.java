/*
 * Static helpers for toasts, the app's version name, a date check, address text and Base64
 * encoding of image bytes read from a URL or a local file. Both readers share one chunked encoder
 * and turn any IOException into an empty string.
 */
package com.selnolin.qswl_huo.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class Tools {

    public static void showToast(Context context, String msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }

    /** 版本名 */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** "年-月-日" 早于今天时为 true */
    public static boolean getBoolean(String date) {
        // Today's midnight is the cut-off. A date parsed without a time also lands on midnight, so
        // today's date gives false and yesterday's gives true.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        try {
            return new SimpleDateFormat("y-M-d", Locale.CHINA).parse(date).before(today.getTime());
        } catch (ParseException e) {
            // Unparseable text surfaces as IllegalArgumentException, with the text as its message.
            throw new IllegalArgumentException(date, e);
        }
    }

    /** 省市区三级地址显示成两级：市 区（没有区时 省 市） */
    public static String dealAds3To2(String province, String city, String district) {
        // TextUtils.isEmpty treats null like "", so ("P", "C", null) gives "P C" as well.
        if (TextUtils.isEmpty(district)) {
            return province + " " + city;
        }
        return city + " " + district;
    }

    /** 网络图片，Base64 编码 */
    public static String readStream(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return base64(in);
        } catch (IOException e) {
            return "";
        }
    }

    /** 本地图片原样（不压缩），Base64 编码 */
    public static String notCompressBitmapToBase64(String path) {
        try (InputStream in = new FileInputStream(path)) {
            return base64(in);
        } catch (IOException e) {
            return "";
        }
    }

    private static String base64(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // Reads 8 KB chunks until read reports no more bytes, then encodes the whole buffer with
        // no line breaks.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
