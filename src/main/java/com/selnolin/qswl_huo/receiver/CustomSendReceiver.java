/*
 * Receives JPush broadcasts and turns the push's extra JSON (`type`, `order_no`, `status`) into
 * either a posted status-bar notification or a directly started screen. When a custom message
 * arrives, `onReceive` stores the parsed values in instance fields and then calls
 * `sendNotification`, which reads those fields to choose the notification's tap target. When the
 * user opens a notification, `onReceive` parses the JSON again into locals and starts the target
 * activity itself. Both paths route the same way: if `MainActivity` is on `ActivityStack`, the
 * detail screen opens on top of it; otherwise `MainActivity` is launched with extras such as
 * `isTuiSong`.
 */
package com.selnolin.qswl_huo.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.selnolin.qswl_huo.MainActivity;
import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.activity.DuiHuanDeActivity;
import com.selnolin.qswl_huo.activity.GGDeActivity;
import com.selnolin.qswl_huo.activity.LoginActivity;
import com.selnolin.qswl_huo.activity.MineAccountActivity;
import com.selnolin.qswl_huo.activity.MineFaBuActivity;
import com.selnolin.qswl_huo.activity.MySuggestActivity;
import com.selnolin.qswl_huo.activity.OrderDeActivity;
import com.selnolin.qswl_huo.share.Const;
import com.selnolin.qswl_huo.third_stage.ui.MyCars;
import com.selnolin.qswl_huo.utils.ActivityStack;
import com.selnolin.qswl_huo.utils.PreferencesUtils;

import java.util.Iterator;

import org.json.JSONObject;

public class CustomSendReceiver extends BroadcastReceiver {
    private static final String TAG = "CustomSendReceiver";
    /**
     * Assigned only in the message-received branch and read by `sendNotification`; the
     * notification-opened branch declares locals with the same names and leaves these untouched.
     */
    private String title, content, order_no;
    private int type, status;
    private NotificationManager notificationManager;
    /**
     * Holds the id from `EXTRA_NOTIFICATION_ID`, which `Bundle.getInt` returns as 0 when the key
     * is absent; posting again with the same id replaces the earlier notification.
     */
    int notifactionId = 0;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onReceive(Context context, Intent intent) {
        // Cached lazily across broadcasts delivered to this instance; `sendNotification` looks up
        // its own manager instead of using this one.
        if(null == notificationManager){
            notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Bundle bundle = intent.getExtras();
        // Set before the action is checked, so every broadcast sets the flag, including the
        // registration one.
        Const.isDataChange = true;

        Log.i(TAG, "onReceiver-" + intent.getAction() + ",extras" + printBundle(bundle));

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            Log.i(TAG, "JPush用户注册成功");
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.i(TAG, "接收到推送下来的通知");
            Log.d(TAG, "======================4 =========  [MyReceiver] 接收到推送下来的通知");

            notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);

            Log.d(TAG, "----------5------------------[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            // `title` receives the custom message text, and `content` receives the raw extra JSON
            // string.
            title = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            content = bundle.getString(JPushInterface.EXTRA_EXTRA);

            // 获取普通参数
            try {
                // If the extra is not JSON, or any of the three keys is missing or of the wrong
                // type, `getInt`/`getString` throw and the catch below swallows it. In that case
                // no notification is posted, and the fields may keep partly updated values.
                JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                type = json.getInt("type");
                order_no = json.getString("order_no");
                status = json.getInt("status");
                // Called only after all three fields are assigned, because `sendNotification`
                // reads them rather than taking them as parameters.
                sendNotification(context, notifactionId);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.i(TAG, "用户点击打开了通知");

            try {
                JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                int type = json.getInt("type");
                String order_no = json.getString("order_no");
                int status = json.getInt("status");

                // For status 1, types 1–8 each select a screen. For any other status, only type 2
                // is handled, and every other type does nothing.
                if (status == 1) {
                    if (type == 1) { // 订单
                        Const.isNewDataChange = true;
                        // If `MainActivity` is already on the stack, the order detail opens
                        // directly. If not, `MainActivity` starts with `ddid`, `isTuiSong` and
                        // `isOrder`, so the app's root is created first.
                        if (ActivityStack.getScreenManager().isContainsActivity(MainActivity.class)) { // 主界面存在
                            Intent intent_to = new Intent(context, OrderDeActivity.class);
                            intent_to.putExtra("ddid", order_no);
                            // `NEW_TASK` is needed because a receiver's `Context` is not an
                            // `Activity`, and `startActivity` from it requires this flag.
                            intent_to.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent_to);
                        } else {
                            Intent intent_to = new Intent(context, MainActivity.class);
                            intent_to.putExtra("ddid", order_no);
                            intent_to.putExtra("isTuiSong", 1);
                            intent_to.putExtra("isOrder", 1);
                            intent_to.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent_to);
                        }

                    } else if (type == 2) { // 公告
                        if (ActivityStack.getScreenManager().isContainsActivity(MainActivity.class)) { // 主界面存在
                            Intent intent_to = new Intent(context, GGDeActivity.class);
                            // `Integer.valueOf` throws `NumberFormatException` for a non-numeric
                            // `order_no` (for example `"A12"`). The outer catch absorbs it, so
                            // nothing opens.
                            intent_to.putExtra("ggid", Integer.valueOf(order_no));
                            intent_to.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent_to);
                        } else {
                            Intent intent_to = new Intent(context, MainActivity.class);
                            intent_to.putExtra("isTuiSong", 1);
                            intent_to.putExtra("ggid", Integer.valueOf(order_no));
                            intent_to.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent_to);
                        }

                    } else if (type == 3) { // 发布货源
                        if (ActivityStack.getScreenManager().isContainsActivity(MainActivity.class)) { // 主界面存在
                            Intent intent_to = new Intent(context, MineFaBuActivity.class);
                            intent_to.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent_to);
                        } else {
                            Intent intent_to = new Intent(context, MainActivity.class);
                            intent_to.putExtra("isTuiSong", 1);
                            intent_to.putExtra("isFaBu", 1);
                            intent_to.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent_to);
                        }

                    } else if (type == 4) { // 积分审核失败
                        // Types 4 through 8 open their screen directly, without checking whether
                        // `MainActivity` is on the stack.
                        Intent intent_to = new Intent(context, DuiHuanDeActivity.class);
                        intent_to.putExtra("order_no", order_no);
                        intent_to.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent_to);

                    } else if (type == 5 || type == 7) { // 积分审核成功 账户充值
                        Intent intent_to = new Intent(context, MineAccountActivity.class);
                        intent_to.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent_to);

                    } else if (type == 6) { // 意见建议
                        Intent intent_to = new Intent(context, MySuggestActivity.class);
                        intent_to.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent_to);
                    } else if (type == 8) { //车辆到期

                        Intent intent_to = new Intent(context, MyCars.class);
                        intent_to.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent_to);

                    }

                } else {

                    // For this branch an empty `order_no` means there is no announcement id. The
                    // code then falls back to the main screen or the login screen instead of a
                    // detail page.
                    if (type == 2) {
                        if (!TextUtils.isEmpty(order_no)) {  // 公告
                            if (ActivityStack.getScreenManager().isContainsActivity(MainActivity.class)) { // 主界面存在
                                Intent intent_to = new Intent(context, GGDeActivity.class);
                                intent_to.putExtra("ggid", Integer.valueOf(order_no));
                                intent_to.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent_to);
                            } else {
                                Intent intent_to = new Intent(context, MainActivity.class);
                                intent_to.putExtra("ggid", Integer.valueOf(order_no));
                                intent_to.putExtra("isTuiSong", 1);
                                intent_to.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent_to);
                            }

                        } else {
                            // The `isLogin` preference decides the route: logged-in users go to
                            // the main screen, and others are sent to login with `fromQi` = 1.
                            if (PreferencesUtils.getBoolean(context, "isLogin")) {
                                if (ActivityStack.getScreenManager().isContainsActivity(MainActivity.class)) { // 主界面存在
                                    // Sets the static `IndexTag` to 1 and then closes every other
                                    // activity, leaving the existing `MainActivity` on top; no new
                                    // activity is started here.
                                    MainActivity.IndexTag = 1;
                                    ActivityStack.getScreenManager().popAllActivityExcept(MainActivity.class);
                                } else {
                                    Intent intent_to = new Intent(context, MainActivity.class);
                                    intent_to.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent_to);
                                }
                            } else {
                                Intent intent_to = new Intent(context, LoginActivity.class);
                                intent_to.putExtra("fromQi", 1);
                                intent_to.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent_to);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Chooses the notification's tap intent from the `type`, `status` and `order_no` fields. It
     * uses the same routing as the opened branch, but covers only types 1–3 for status 1 and type
     * 2 otherwise, and has no login check. A `NumberFormatException` from `Integer.valueOf`
     * propagates to the caller's catch.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void sendNotification(Context context, int notifactionId) {
        NotificationManager notifyMgr = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent_to = null;
        if (status == 1) {
            if (type == 1) {
                Const.isNewDataChange = true;
                if (ActivityStack.getScreenManager().isContainsActivity(MainActivity.class)) { // 主界面存在
                    intent_to = new Intent(context, OrderDeActivity.class);
                    intent_to.putExtra("ddid", order_no);
                    intent_to.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    intent_to = new Intent(context, MainActivity.class);
                    intent_to.putExtra("ddid", order_no);
                    intent_to.putExtra("isTuiSong", 1);
                    intent_to.putExtra("isOrder", 1);
                    intent_to.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
            } else if (type == 2) {
                if (ActivityStack.getScreenManager().isContainsActivity(MainActivity.class)) { // 主界面存在
                    intent_to = new Intent(context, GGDeActivity.class);
                    intent_to.putExtra("ggid", Integer.valueOf(order_no));
                    intent_to.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    intent_to = new Intent(context, MainActivity.class);
                    intent_to.putExtra("isTuiSong", 1);
                    intent_to.putExtra("ggid", Integer.valueOf(order_no));
                    intent_to.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }

            } else if (type == 3) {
                if (ActivityStack.getScreenManager().isContainsActivity(MainActivity.class)) { // 主界面存在
                    intent_to = new Intent(context, MineFaBuActivity.class);
                    intent_to.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    intent_to = new Intent(context, MainActivity.class);
                    intent_to.putExtra("isTuiSong", 1);
                    intent_to.putExtra("isFaBu", 1);
                    intent_to.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }

            }

        } else {
            if (type == 2) {
                if (!TextUtils.isEmpty(order_no)) {  // 公告
                    if (ActivityStack.getScreenManager().isContainsActivity(MainActivity.class)) { // 主界面存在
                        intent_to = new Intent(context, GGDeActivity.class);
                        intent_to.putExtra("ggid", Integer.valueOf(order_no));
                        intent_to.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        intent_to = new Intent(context, MainActivity.class);
                        intent_to.putExtra("ggid", Integer.valueOf(order_no));
                        intent_to.putExtra("isTuiSong", 1);
                        intent_to.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }

                } else {
                    // This runs when the message is received, not when it is tapped. If
                    // `MainActivity` exists, the stack is popped immediately and `intent_to` stays
                    // null, so no notification is shown.
                    if (ActivityStack.getScreenManager().isContainsActivity(MainActivity.class)) { // 主界面存在
                        MainActivity.IndexTag = 1;
                        ActivityStack.getScreenManager().popAllActivityExcept(MainActivity.class);
                    } else {
                        intent_to = new Intent(context, MainActivity.class);
                        intent_to.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }

                }
            }

        }
        // Any combination not routed above reaches here with `intent_to` still null (for example
        // status 1 with type 4), and the method returns without notifying.
        if (intent_to == null) {
            return;
        }
        // The request code is a random value from 0 to 9999. `PendingIntent` matching ignores
        // extras, so distinct request codes keep intents for the same activity from sharing one
        // another's extras.
        PendingIntent pi = PendingIntent.getActivity(context, (int) (Math.random() * 10000), intent_to, 0);

        // Title, ticker and text are fixed strings, whatever the push type or message text.
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(R.mipmap.logo_huotrum)
                .setSound(Uri.parse("android.resource://com.selnolin.qswl_huo/2131230720"))
                .setTicker("您有一条消息")
                .setContentTitle("青山运通")
                .setContentText("您有一条新的订单！")
                .setContentIntent(pi)
                .build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL; // 点击状态栏的消息后自己删除该状态
        notifyMgr.notify(notifactionId, notification);


    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one log line per bundle key. Known int and boolean keys use typed getters, the
        // extra JSON expands to one line per JSON key, and every other key is read with
        // `getString`.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ",value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ",value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty extra string is skipped without any line; only an info log records it.
                if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
                    Log.i("TAG", "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        // Example: an extra `{"type":1,"order_no":"A1"}` adds `key:<extra
                        // key>,value:[type-1]` and `key:<extra key>,value:[order_no-A1]`.
                        sb.append("\nkey:" + key + ",value:[" + myKey + "-" + json.optString(myKey) + "]");
                    }
                } catch (Exception e) {
                    // A parse failure only skips the JSON lines; the loop continues with the
                    // remaining bundle keys.
                    Log.e(TAG, "Get message extra JSON error");
                }


            } else {
                // For a value that is not a String, `Bundle.getString` returns null, so the line
                // shows "null".
                sb.append("\nkey:" + key + ",value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }
}
