/*
 * Drives the find-truck tab and the screens that list, locate and call drivers, with the device's
 * position pinned by a system property so that distance sorting and the map's nearby search give
 * fixed results. Tests that need an account write the same preference keys the login screen
 * leaves, then launch or start a screen and check list counts, view texts and map overlays. A dial
 * is seen as an intent in host.outside, and its call record is read back through the driver-record
 * or post-record screen, so each call is checked together with its record. serverData lets a test
 * change the server's trucks before a screen loads them.
 */
package com.selnolin.qswl_huo;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.selnolin.qswl_huo.activity.DingWeiDriverActivity;
import com.selnolin.qswl_huo.activity.DriverRecordActivity;
import com.selnolin.qswl_huo.activity.GoodPhoneRecordActivity;
import com.selnolin.qswl_huo.activity.MapSearchActivity;
import com.selnolin.qswl_huo.activity.SiJiDeActivity;
import com.selnolin.qswl_huo.activity.SiJiLocationActivity;
import com.selnolin.qswl_huo.model.OrderDataM;
import com.selnolin.qswl_huo.share.Const;
import com.selnolin.qswl_huo.utils.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FindCarTest extends AppTestBase {

    /** The device is at 张三's truck (the home tab reports the position; the truck list is sorted by distance from it). */
    @Before
    public void deviceAtZhangSansTruck() {
        // The value is latitude, longitude and city, the same coordinates the running-order test
        // gives its driver; it is set before each test so that launch already sees it.
        System.setProperty("qswl.location", "38.0428,114.5149,石家庄市");
    }

    @After
    public void deviceBack() {
        // System properties are JVM-wide, so without clearing it later test classes would still
        // see the pinned position.
        System.clearProperty("qswl.location");
    }

    private void findCarTab() {
        // With isYinDao set before launch, the app is expected to go to the main screen; the
        // 2.1-second wait is what the test allows for the launch sequence before the tab bar is
        // tapped.
        PreferencesUtils.putBoolean(host.app(), "isYinDao", true);
        launch();
        host.waitSeconds(2.1);
        host.tap("tab_find_car");
    }

    private int rows(String list) {
        // Counts adapter items rather than visible rows, so header items and rows scrolled off
        // screen are included.
        return ((RecyclerView) host.find(list)).getAdapter().getItemCount();
    }

    private String text(String key) {
        return ((TextView) host.find(key)).getText().toString();
    }

    /** As if this account had logged in earlier: the prefs the login screen leaves. */
    private void loggedIn(int id, int confirm) {
        PreferencesUtils.putBoolean(host.app(), "isLogin", true);
        PreferencesUtils.putInt(host.app(), "id", id);
        PreferencesUtils.putInt(host.app(), "confirm", confirm);
    }

    private List<?> overlays(String mapView) throws Exception {
        // Reads the private list BaiduMap keeps of the overlays added to it, so the count reflects
        // what the screen put on the map.
        Field f = BaiduMap.class.getDeclaredField("overlays");
        f.setAccessible(true);
        return (List<?>) f.get(((MapView) host.find(mapView)).getMap());
    }

    private Intent lastDial() {
        // Returns null when nothing was sent, so a test that expects a dial and gets none fails
        // with a NullPointerException rather than an assertion message.
        return host.outside.isEmpty() ? null : host.outside.get(host.outside.size() - 1);
    }

    @Test
    public void findCarTabListsFiltersAndPages() {
        Const.list_CarType.clear(); // nothing cached yet: the tab loads the system parameters itself
        Const.list_CarLength.clear();
        findCarTab();
        // The first page holds 10 trucks; swiping up loads the remaining 2 for 12, and pulling
        // down reloads only the first page, back to 10.
        assertEquals(10, rows("recruitment_recl"));
        host.swipe("recruitment_recl", "up");
        assertEquals(12, rows("recruitment_recl"));
        host.swipe("rl_recruitment_refresh", "down");
        assertEquals(10, rows("recruitment_recl"));
        // Filters combine: the departure city leaves 4 trucks, and the truck type then narrows
        // those to 2, each leaving from that city with that type.
        host.tap("lay_chufadi");
        host.tap("河北");
        host.tap("石家庄市");
        assertEquals("石家庄市", text("tv_chufadi"));
        assertEquals(4, rows("recruitment_recl"));
        host.tap("lay_chexing"); // the picker's lists came from Common.systemParam
        host.tap("高栏");
        host.tap("tv_list_popu_sure");
        assertEquals(2, rows("recruitment_recl"));
        assertTrue(text("tv_car_detail").contains("/高栏/"));
        assertTrue(text("tv_address_from").startsWith("石家庄"));
        host.tap("lay_pinche"); // no 拼车 truck leaves 石家庄 with a 高栏
        assertTrue(host.find("暂无车源").isShown());

        host.tap("tab_home"); // back on the tab the filters start again
        host.tap("tab_find_car");
        assertEquals("出发地", text("tv_chufadi"));
        assertEquals(10, rows("recruitment_recl"));
    }

    @Test
    public void callingADriverDialsAndShowsInDriversICalled() {
        loggedIn(1, 4);
        findCarTab();
        host.tap("iv_phone"); // the first call asks for the permission; allowed, the call is dialled and recorded
        assertEquals(Intent.ACTION_CALL, lastDial().getAction());
        // ACTION_CALL with a tel: URI places the call directly instead of opening the dialler with
        // the number filled in.
        assertEquals("tel:13811110001", lastDial().getDataString());

        host.start(intent(DriverRecordActivity.class));
        // The count is 3 after one dial, against 2 in refusedPermissionDialsNothing where the call
        // was refused, so each dial adds exactly one record.
        assertEquals("3", text("tv_num"));
        assertEquals("张三", text("tv_name"));
        host.tap("iv_phone"); // permission held now: straight to the dialler
        // One dial from the tab and one from the records screen make exactly two outside intents.
        assertEquals(2, host.outside.size());
    }

    @Test
    public void refusedPermissionDialsNothing() {
        loggedIn(1, 4);
        findCarTab();
        // Set after the tab is open, so only the permission request that the tap triggers is
        // refused.
        host.grantPermissions = false;
        host.tap("iv_phone");
        assertTrue(host.outside.isEmpty());
        assertEquals("您拒绝了此次请求权限的操作", ShadowToast.getTextOfLatestToast());
        host.start(intent(DriverRecordActivity.class));
        // Still the 2 records the test starts with: a refused permission records no call.
        assertEquals("2", text("tv_num"));
    }

    @Test
    public void onlyACertifiedShipperDials() {
        findCarTab();
        host.tap("iv_phone");
        host.find("您还未登录，请先登录");
        host.tap("取消");

        // The preferences change after the records screen has started and it is not restarted, so
        // each tap must read the certification state again rather than once when the screen
        // opened.
        loggedIn(1, 1);
        host.start(intent(DriverRecordActivity.class));
        host.tap("iv_phone");
        host.find("您还未认证，请先认证");
        host.tap("取消");
        loggedIn(1, 2);
        host.tap("iv_phone");
        assertEquals("您的认证正在审核中，暂不能联系司机！", ShadowToast.getTextOfLatestToast());
        loggedIn(1, 3);
        host.tap("iv_phone");
        assertEquals("您的认证已审核失败，请重新提交", ShadowToast.getTextOfLatestToast());
        // None of the refused taps may reach the phone app.
        assertTrue(host.outside.isEmpty());
    }

    @Test
    public void aDisabledAccountIsLoggedOutWhenTheTabShows() {
        loggedIn(5, 4);
        MainActivity.IndexTag = 2; // the app reopens on this tab (the home tab's own check stays out)
        findCarTab();
        host.find("您的账号已被禁用，请联系客服");
        // The account is logged out as soon as the tab shows, before the dialog is confirmed.
        assertFalse(PreferencesUtils.getBoolean(host.app(), "isLogin"));
        host.tap("tv_cer");
        // Confirming the dialog sends the app back to the home tab.
        assertEquals(1, MainActivity.IndexTag);
    }

    @Test
    public void driversWhoCalledAboutAPost() {
        loggedIn(1, 4);
        // hyid selects the post whose callers are listed; post 1 has two.
        host.start(intent(GoodPhoneRecordActivity.class).putExtra("hyid", 1));
        assertEquals("2", text("tv_num"));
        assertEquals(3, rows("recruitment_recl")); // the header and two drivers
        assertEquals("何军", text("tv_user_name"));
        host.start(intent(GoodPhoneRecordActivity.class).putExtra("hyid", 3)); // only the shipper's own call (type 1) is about post 3
        assertTrue(host.find("暂无拨打记录").isShown());
    }

    @Test
    public void nearbyTrucksOnTheMapAndCallFromTheSheet() throws Exception {
        loggedIn(1, 4);
        host.start(intent(MapSearchActivity.class));
        assertEquals(5, overlays("mapview").size()); // the trucks within 100 km of 石家庄
        host.tap("mapview"); // 张三's truck stands where the device is: the map's centre
        assertTrue(text("tv_car_detail").startsWith("张三/冀A12345"));
        // Distance is shown in metres, so a truck at the device's own position reads 0m.
        assertEquals("0m", text("tv_juli"));
        host.tap("iv_phone");
        assertEquals("tel:13811110001", lastDial().getDataString());
    }

    @Test
    public void aListedTrucksDriverOnTheMapAndHisDetail() throws Exception {
        findCarTab();
        host.tap("tv_dingwei");
        assertTop(DingWeiDriverActivity.class);
        // The map opened from a listed truck shows a single overlay, that truck's driver.
        assertEquals(1, overlays("map_siji").size());
        host.back();
        host.tap("tv_car_detail");
        assertTop(SiJiDeActivity.class);
        assertEquals("张三", text("tv_name"));
        assertEquals("车牌号：冀A12345", text("tv_plat"));
    }

    @Test
    public void locateTheDriverOfARunningOrder() throws Exception {
        loggedIn(1, 4);
        // The test builds the running order itself and passes it whole as the bean extra; its
        // driver stands at the device's pinned position.
        OrderDataM.OrderBean order = new OrderDataM.OrderBean();
        order.setDeparture_province("北京市");
        order.setDeparture_city("北京市");
        order.setDestination_province("上海市");
        order.setDestination_city("上海市");
        order.setDriver_id("13");
        OrderDataM.OrderBean.DriverBean driver = new OrderDataM.OrderBean.DriverBean();
        driver.setDriver("陈刚");
        driver.setMobile("13811110003");
        driver.setLat("38.0428");
        driver.setLng("114.5149");
        order.setDriver(driver);
        host.start(intent(SiJiLocationActivity.class).putExtra("bean", order));
        assertEquals("司机姓名：陈刚", text("tv_name"));
        assertTrue(text("tv_siji_location").contains("石家庄"));
        // Any whole number followed by exactly one decimal digit matches, so only the distance's
        // format is checked, not its value.
        assertTrue(text("tv_juli").matches("距离目的地：\\d+\\.\\dKm"));
        assertEquals(4, overlays("map_siji").size()); // the driver, the route and its two ends
        // Contacting the driver records a call, which the driver-record screen then lists under
        // his name.
        host.tap("tv_lianxi_siji");
        host.start(intent(DriverRecordActivity.class));
        assertEquals("陈刚", text("tv_name"));
    }

    @Test
    public void aTruckWithoutALoadIsStillCalledFromTheCallRecords() throws Exception {
        loggedIn(1, 4);
        // Blanking the load of the seventh server truck checks that a record row still renders and
        // dials; its detail then shows only type and length.
        serverData().getAsJsonArray("trucks").get(6).getAsJsonObject().addProperty("truck_load", ""); // 何军
        host.start(intent(GoodPhoneRecordActivity.class).putExtra("hyid", 1));
        assertEquals("平板/4.2米", text("tv_user_detail"));
        host.tap("iv_phone");
        assertEquals("tel:13811110007", lastDial().getDataString());

        // The same blank load on the first truck, checked through the driver-record screen
        // instead.
        serverData().getAsJsonArray("trucks").get(0).getAsJsonObject().addProperty("truck_load", ""); // 张三
        host.start(intent(DriverRecordActivity.class));
        assertEquals("张三", text("tv_name"));
        host.tap("iv_phone");
        assertEquals("tel:13811110001", lastDial().getDataString());
    }
}
