/*
 * Static helpers for time in seconds, dp and px conversion, toasts, phone calls, date stamps and a
 * Chinese-character check. The six-argument callPhone queues a call record through CallServer,
 * then dials without waiting for the answer.
 */
package util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.selnolin.qswl_huo.model.CommonDataM;
import com.selnolin.qswl_huo.share.Const;
import com.selnolin.qswl_huo.share.HttpIp;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

public class CommonUtil {

    /** 当前时间，秒 */
    public static int getSystemTime() {
        // Seconds since the epoch, cast to int.
        return (int) (System.currentTimeMillis() / 1000);
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds: at density 3, 10.2 dp is 30.6 and gives 31 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void showToask(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /** 拨打电话 */
    public static void callPhone(Context context, String phone) {
        // ACTION_CALL dials at once and needs the call-phone permission. NEW_TASK lets a
        // non-activity context start it.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** 拨打电话，并把这次通话记到服务器（userId 打给 otherId，type 通话类型，deliveryId 相关货源，-1 为无） */
    public static void callPhone(Context context, String phone, int userId, int otherId, int type, int deliveryId) {
        Request<String> request = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        request.add("service", "Common.addCallRecord");
        request.add("user_id", userId);
        request.add("driver_id", otherId);
        request.add("type", type);
        request.add("delivery_id", deliveryId);
        request.add("time", getSystemTime());
        // No loading dialog is shown, so canCancel has no effect here, and doWork ignores the
        // result. The dial below starts right after queuing.
        CallServer.getRequestInstance().add(context, 0, request,
                new CustomHttpListener<CommonDataM>(context, true, CommonDataM.class) {
                    @Override
                    public void doWork(CommonDataM data, String code) {
                    }
                }, true, false);
        callPhone(context, phone);
    }

    /** "年-月-日" 转成毫秒时间戳（文字） */
    public static String dateToStamp(String date) {
        try {
            // Parses to local midnight, so the text is that midnight in milliseconds. Bad input
            // throws IllegalArgumentException.
            return String.valueOf(new SimpleDateFormat("y-M-d", Locale.CHINA).parse(date).getTime());
        } catch (ParseException e) {
            throw new IllegalArgumentException(date, e);
        }
    }

    /** 全是汉字 */
    public static boolean isHanZi(String s) {
        // Needs at least one character, each between U+4E00 and U+9FA5: "中文" gives true, while
        // "中a" and "" give false.
        return s != null && s.matches("[\\u4e00-\\u9fa5]+");
    }
}
