/*
 * Robolectric tests for JPush custom messages and notification taps, plus the network-lost dialog
 * in the region picker. push sends a broadcast to the app's own package with JPush's message and
 * extra keys, then calls host.settle before any check. opened builds the JSON extra from type,
 * order_no and status for the notification-opened action. Tests check the posted notifications,
 * Const.isDataChange, the top activity and MainActivity.IndexTag.
 */
package com.selnolin.qswl_huo;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.selnolin.qswl_huo.activity.DuiHuanDeActivity;
import com.selnolin.qswl_huo.activity.GGDeActivity;
import com.selnolin.qswl_huo.activity.LoginActivity;
import com.selnolin.qswl_huo.activity.MineAccountActivity;
import com.selnolin.qswl_huo.activity.MineFaBuActivity;
import com.selnolin.qswl_huo.activity.MySuggestActivity;
import com.selnolin.qswl_huo.activity.OrderDeActivity;
import com.selnolin.qswl_huo.activity.SelectCityActivity;
import com.selnolin.qswl_huo.share.Const;
import com.selnolin.qswl_huo.third_stage.ui.MyCars;
import com.selnolin.qswl_huo.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends AppTestBase {

    private void push(String action, String extra) {
        // setPackage limits the broadcast to this app's own receivers.
        host.app().sendBroadcast(new Intent(action).setPackage(host.app().getPackageName())
                .putExtra(JPushInterface.EXTRA_MESSAGE, "消息").putExtra(JPushInterface.EXTRA_EXTRA, extra));
        host.settle();
    }

    private void opened(int type, String orderNo, int status) {
        // The order number is written into the JSON unescaped, so it must not contain quotes.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED,
                "{\"type\":" + type + ",\"order_no\":\"" + orderNo + "\",\"status\":" + status + "}");
    }

    @Test
    public void customMessageShowsANotificationThatOpensItsScreen() throws Exception {
        host.start(MainActivity.class);
        // Cleared first, so the assertion below shows that the valid message set it.
        Const.isDataChange = false;
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"type\":2,\"order_no\":\"x\",\"status\":1}"); // a bad id: none
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"type\":5,\"order_no\":\"\",\"status\":1}"); // opens nothing: none
        // Only this type 1 message names a real order, so exactly one notification is posted.
        // Sending its content intent must open OrderDeActivity.
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"type\":1,\"order_no\":\"HY20261212001\",\"status\":1}");
        assertTrue(Const.isDataChange);
        List<Notification> posted = shadowOf((NotificationManager) host.app()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        posted.get(0).contentIntent.send();
        host.settle();
        assertTop(OrderDeActivity.class);
    }

    @Test
    public void openedNotificationsLandOnTheirScreensWithMainRunning() {
        host.start(MainActivity.class);
        // Each row gives the notification type, the order_no and the screen it must open; types 5
        // and 7 both land on the account screen.
        Object[][] cases = {{1, "HY20261212001", OrderDeActivity.class}, {2, "1", GGDeActivity.class},
                {3, "", MineFaBuActivity.class}, {4, "DH001", DuiHuanDeActivity.class}, {5, "", MineAccountActivity.class},
                {6, "", MySuggestActivity.class}, {7, "", MineAccountActivity.class}, {8, "", MyCars.class}};
        for (Object[] c : cases) {
            opened((Integer) c[0], (String) c[1], 1);
            assertTop((Class<? extends Activity>) c[2]);
            // Back must return to MainActivity every time, so each opened screen sits on top of
            // the running main screen.
            host.back();
            assertTop(MainActivity.class);
        }
        PreferencesUtils.putBoolean(host.app(), "isLogin", true);
        host.start(GGDeActivity.class);
        opened(2, "", 2); // a general notice while logged in: back to the home tab
        assertTop(MainActivity.class);
        // Index 1 is the tab the general notice must select.
        assertEquals(1, MainActivity.IndexTag);
    }

    @Test
    public void openedNotificationsStartMainFirstWhenItIsNotRunning() {
        // closeAll after each case empties the stack. Each tap therefore starts with nothing
        // running, and MainActivity must still turn up beneath the target screen.
        Object[][] cases = {{1, "HY20261212001", OrderDeActivity.class}, {2, "1", GGDeActivity.class},
                {3, "", MineFaBuActivity.class}};
        for (Object[] c : cases) {
            opened((Integer) c[0], (String) c[1], 1);
            assertTop((Class<? extends Activity>) c[2]);
            host.back();
            assertTop(MainActivity.class);
            host.closeAll();
        }
        // isLogin was never set in this test.
        opened(2, "", 2); // logged out: to login
        assertTop(LoginActivity.class);
    }

    @Test
    public void theRegionPickerShowsTheNetworkLostUntilItIsBack() {
        host.start(MainActivity.class);
        Const.pCode = "11";
        host.start(SelectCityActivity.class);
        // Turning the network off must show a dialog with the lost-network text within half a
        // second. Turning it back on must dismiss that dialog.
        host.network(false);
        host.waitSeconds(0.5);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(host.find("网络连接已断开，请检查网络设置").isShown());
        host.network(true);
        host.waitSeconds(0.5);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
