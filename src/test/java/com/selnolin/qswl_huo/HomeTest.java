/*
 * Exercises the home tab of MainActivity: its banner, notice ticker, the system parameters it
 * caches in Const, the latest-post card for a logged-in shipper, the periodic position report, the
 * shortcut entries and the notices' red dot. Screens opened from the tab are checked and closed by
 * started, which asserts the top activity, keeps its intent and goes back, so the next tap lands
 * on the tab again. Position reports are counted on the server with ApiServer.count, and the bell
 * is identified by the drawable resource it was created from.
 */
package com.selnolin.qswl_huo;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnolin.qswl_huo.activity.FaBuActivity;
import com.selnolin.qswl_huo.activity.GGDeActivity;
import com.selnolin.qswl_huo.activity.GongGaoActivity;
import com.selnolin.qswl_huo.activity.IntegralMallActivity;
import com.selnolin.qswl_huo.activity.MapSearchActivity;
import com.selnolin.qswl_huo.activity.WebActivity;
import com.selnolin.qswl_huo.share.Const;
import com.selnolin.qswl_huo.third_stage.ui.PayDeposit;
import com.selnolin.qswl_huo.utils.PreferencesUtils;
import com.sunfusheng.marqueeview.MarqueeView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTestBase {

    private String text(String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    private boolean shown(String id) {
        // isShown is true only when the view and every ancestor up to the window are visible, so a
        // view inside a hidden container counts as not shown.
        return host.top().findViewById(host.top().getResources().getIdentifier(id, "id", host.app().getPackageName())).isShown();
    }

    private Intent started(Class<?> cls) {
        // The raw cast is needed because assertTop only accepts classes of activities.
        assertTop((Class) cls);
        Intent intent = host.top().getIntent();
        // Going back after reading the intent returns to the tab, so the caller's next tap hits
        // the tab's own views.
        host.back();
        return intent;
    }

    private int bell() {
        // Robolectric records the resource id a drawable was loaded from, which tells the bell
        // with the red dot from the plain one.
        return shadowOf(((ImageView) host.find("iv_dingdang")).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void bannerTickerCardSystemParamsAndRefresh() {
        host.start(MainActivity.class);
        assertTrue(shown("lay_wu")); // logged out: the "nothing" view
        assertFalse(shown("lay_newData"));
        MarqueeView ticker = (MarqueeView) host.find("marqueeView");
        assertEquals("平台运费结算规则调整通知", ((TextView) ticker.getCurrentView()).getText().toString());
        assertEquals("钢材", Const.list_GoodsType.get(0).getValue());
        assertEquals("不限", Const.str_CarLength.get(0));
        // The head ends with an empty shareid so that a user id can be appended; the share test in
        // MineTest expects id 1 at the end.
        assertTrue(Const.link_head.endsWith("&shareid="));
        host.tap("rp_fragment_fourth_banner"); // the first image has no link
        assertTop(MainActivity.class);
        host.waitSeconds(4); // the banner pages on
        host.tap("rp_fragment_fourth_banner");
        Intent web = started(WebActivity.class);
        // The second banner image hands WebActivity type 10 and a link ending in its page path.
        assertEquals(10, web.getIntExtra("type", 0));
        assertTrue(web.getStringExtra("link_head").endsWith("page/5"));
        // Blanking dePoint first makes the check prove the pull-to-refresh fetched it again,
        // rather than finding the value left from the first load.
        Const.dePoint = "";
        host.swipe("rl_news_refresh", "down");
        assertFalse(Const.dePoint.isEmpty());

        loginShipper();
        assertTrue(shown("lay_newData"));
        // The card shows goods type, length, weight and truck type of the shipper's latest post,
        // joined by slashes.
        assertEquals("钢材/9.6米/15吨/高栏", text("tv_new_detail"));
        assertEquals("河北省 石家庄市", text("tv_address_from"));
        assertEquals("北京市", text("tv_address_to"));
        assertEquals("待接单", text("tv_caozuo"));
    }

    @Test
    public void disabledAccountIsLoggedOutWithTheServersMessage() {
        PreferencesUtils.putBoolean(host.app(), "isLogin", true);
        // No confirm value is written, so the disabled check must not depend on the certification
        // state.
        PreferencesUtils.putInt(host.app(), "id", 5); // disabled after it logged in
        host.start(MainActivity.class);
        assertEquals("您的账号已被禁用，请联系客服", text("tv_content"));
        assertFalse(PreferencesUtils.getBoolean(host.app(), "isLogin"));
        host.tap("tv_cer");
        // After the dialog is confirmed, the tab falls back to its logged-out empty view.
        assertTrue(shown("lay_wu"));
    }

    @Test
    public void positionReportedEveryMinuteWhileLoggedIn() {
        host.start(MainActivity.class); // the first fix comes logged out: not reported
        loginShipper();
        // Logging in alone reports nothing; the first report comes only after a full 60-second
        // wait.
        assertEquals(0, ApiServer.count("positions", "user_id", "1"));
        host.waitSeconds(60);
        // That report carries the position currently held in Const.lat.
        assertEquals(1, ApiServer.count("positions", "lat", Const.lat));
        host.waitSeconds(60);
        assertEquals(2, ApiServer.count("positions", "user_id", "1"));
    }

    @Test
    public void shortcutsNoticesAndTheRedDot() {
        host.start(MainActivity.class);
        assertEquals(R.mipmap.message_ding, bell()); // 3 notices, none seen
        host.tap("lay_luxian");
        started(MapSearchActivity.class);
        host.tap("lay_order");
        started(IntegralMallActivity.class);
        host.tap("lay_helpcenter_fg01");
        assertEquals(5, started(WebActivity.class).getIntExtra("type", 0));
        host.tap("lay_fabu");
        host.find("您还未登录，请先登录");
        host.tap("取消");
        host.tap("lay_message");
        assertTop(GongGaoActivity.class);
        host.swipe("recruitment_recl", "up"); // page 2 is empty: the list stays
        assertEquals("冬季行车安全提示", text("tv_title#2"));
        host.tap("积分商城上新");
        assertTop(GGDeActivity.class);
        assertEquals("积分商城上新", text("tv_title"));
        assertTrue(shadowOf((WebView) host.find("web")).getLastLoadedUrl().endsWith("page/notice/2"));
        host.back();
        host.back();
        // Once the notices have been opened, the bell loses its dot and isGGTotal holds 3, the
        // number of notices seen.
        assertEquals(R.mipmap.dingdang, bell());
        assertEquals(3, PreferencesUtils.getInt(host.app(), "isGGTotal"));
        PreferencesUtils.putInt(host.app(), "isGGTotal", 2); // a notice more than seen: the dot again
        // Opening and leaving another screen is enough for the tab to compare the counts again on
        // return.
        host.tap("lay_luxian");
        host.back();
        assertEquals(R.mipmap.message_ding, bell());
    }

    /** 我要发货: login, certification state, a driver's deposit. */
    @Test
    public void publishGuards() {
        host.start(MainActivity.class);
        host.tap("lay_fahuo");
        host.find("您还未登录，请先登录");
        host.tap("取消");
        login("13900139000", "654321"); // not certified
        host.tap("lay_fahuo");
        host.find("您还未认证，请先认证");
        host.tap("取消");
        for (String mobile : new String[]{"13700137000", "13600136000"}) { // rejected; under review
            login(mobile, "123456");
            host.tap("lay_fahuo");
            assertEquals("只有认证审核成功才能发货", ShadowToast.getTextOfLatestToast());
            assertTop(MainActivity.class);
        }
        loginShipper();
        host.tap("lay_fahuo");
        started(FaBuActivity.class);
        // IS_Diever set to 1 marks the account as a driver too, which brings the deposit check
        // into play.
        PreferencesUtils.putString(host.app(), "IS_Diever", "1"); // a driver too, without deposit
        host.tap("lay_fahuo");
        host.find("缴纳保证金后才可以发货!");
        host.tap("去缴纳");
        started(PayDeposit.class);
        // IS_PayBao 1 counts as paid and lets publishing through, while MineTest shows 2 alongside
        // an unpaid deposit.
        PreferencesUtils.putString(host.app(), "IS_PayBao", "1");
        host.tap("lay_fahuo");
        started(FaBuActivity.class);
    }

    /** Leaving the app and coming back: only the new home tab's location client reports, once a minute. */
    @Test
    public void leavingTheAppStopsItsLocationUpdates() {
        host.start(MainActivity.class);
        loginShipper();
        host.back();
        host.start(MainActivity.class);
        // The baseline is taken after the relaunch, so reports made by the first home tab before
        // it was left are not counted.
        int reported = ApiServer.count("positions", "user_id", "1");
        host.waitSeconds(60);
        assertEquals(reported + 1, ApiServer.count("positions", "user_id", "1"));
    }
}
