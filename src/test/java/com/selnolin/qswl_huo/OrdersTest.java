/*
 * Robolectric tests for the shipper's orders: the orders tab list, the detail screen and the
 * actions it offers in each state, rating a finished order, and locating the driver of a running
 * one. Four fixed order numbers pick orders in the test data by their state. openOrder logs in as
 * shipper and starts OrderDeActivity with the number in the "ddid" extra. Checks read the text
 * dump from host.screen(), the latest toast, the top activity, or the rating that ends up in
 * serverData().
 */
package com.selnolin.qswl_huo;

import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selnolin.qswl_huo.activity.OrderDeActivity;
import com.selnolin.qswl_huo.activity.PingJiaActivity;
import com.selnolin.qswl_huo.activity.SiJiLocationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class OrdersTest extends AppTestBase {

    /**
     * Each constant is an order number that the tests expect to be in one state: finished and
     * awaiting a rating, already rated, in transport, and waiting for transport.
     */
    private static final String FINISHED = "HY20261204001", RATED = "HY20261119001", RUNNING = "HY20261212001",
            WAITING = "HY20261215001";

    private boolean shows(String text) {
        // The tests search for "id: text" strings in the screen dump, and a bare "id:" checks
        // whether that view appears at all.
        return host.screen().contains(text);
    }

    private void openOrder(String orderNo) {
        loginShipper();
        // Waits one second after login and one second after the start, so the login and the detail
        // request have both answered before any check.
        host.waitSeconds(1);
        host.start(intent(OrderDeActivity.class).putExtra("ddid", orderNo));
        host.waitSeconds(1);
    }

    /** The server's stored rating of an order, or null. */
    private static JsonObject appraisal(String orderNo) throws Exception {
        // Scans "pubs" for the matching order_no and returns its "appraise" member. The result is
        // null both when no order matches and when the order has no appraise entry, because Gson's
        // getAsJsonObject gives null for a missing member.
        for (JsonElement e : serverData().getAsJsonArray("pubs")) {
            JsonObject o = e.getAsJsonObject();
            if (orderNo.equals(o.get("order_no").getAsString())) return o.getAsJsonObject("appraise");
        }
        return null;
    }

    @Test
    public void ordersTabListsTheShippersOrdersAndOpensOne() {
        loginShipper();
        host.waitSeconds(1);
        host.start(MainActivity.class);
        host.tap("tab_order");
        host.waitSeconds(1);
        // The tab lists four orders. A swipe up asks for more, and the count must still be 4, so
        // reaching the end of the list adds no rows.
        assertEquals(4, ((RecyclerView) host.find("recl_order")).getAdapter().getItemCount());
        assertTrue(shows("tv_order_status: 运输中"));
        host.swipe("recl_order", "up");
        assertEquals(4, ((RecyclerView) host.find("recl_order")).getAdapter().getItemCount());
        assertTrue(shows("tv_order_status: 已完成（待评价）"));
        assertTrue(shows("tv_order_to: 浙江省 杭州市"));
        // Tapping the row by its order-number text must open the detail with that same number in
        // "ddid".
        host.tap("运单号：" + FINISHED);
        assertTop(OrderDeActivity.class);
        assertEquals(FINISHED, host.top().getIntent().getStringExtra("ddid"));
        assertTrue(shows("tv_order_driver: 吴海"));
    }

    @Test
    public void finishedOrderIsRatedWithStarsLabelTextAndPhotos() throws Exception {
        // Copies two app images into a fresh temporary folder and points the qswl.gallery system
        // property at it. The photo picker is then expected to offer them as a.png and b.png.
        File gallery = Files.createTempDirectory("gallery").toFile();
        Files.copy(Paths.get("src/main/res/mipmap/not_1.png"), new File(gallery, "a.png").toPath());
        Files.copy(Paths.get("src/main/res/mipmap/not_ren.png"), new File(gallery, "b.png").toPath());
        System.setProperty("qswl.gallery", gallery.getPath());
        openOrder(FINISHED);
        host.tap("tv_order_rate");
        assertTop(PingJiaActivity.class);
        host.waitSeconds(1);
        // Tapping iv_13 must store a score of 3, which is checked against the saved rating below.
        host.tap("iv_13");
        host.tap("服务热情");
        assertTrue(shows("司机信誉：服务热情"));
        host.type("et_content", "准时送达");
        // Two photos are picked and one is removed again, so the stored image count must be
        // exactly 1.
        host.tap("iv_item_apply_img");
        host.tap("a.png");
        host.tap("b.png");
        host.tap("确定");
        host.tap("iv_item_apply_img_del"); // the first photo again taken off: it must not be sent
        host.tap("to_title_right");
        host.waitSeconds(1);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // After success the detail shows the rated mark and no longer offers the rate action.
        assertTop(OrderDeActivity.class);
        assertTrue(shows("tv_order_rated: 已评价"));
        assertFalse(shows("tv_order_rate:"));
        JsonObject a = appraisal(FINISHED);
        assertEquals(3, a.get("score").getAsInt());
        assertEquals("服务热情", a.get("label").getAsString());
        assertEquals(1, a.get("imgs").getAsInt());
        host.back();
        host.start(MainActivity.class);
        host.tap("tab_order");
        host.waitSeconds(1);
        // In the list, this order's status must have moved from awaiting rating to rated.
        host.swipe("recl_order", "up");
        assertFalse(shows("已完成（待评价）"));
        assertTrue(shows("已完成（已评价）"));
    }

    @Test
    public void runningOrderLocatesItsDriver() {
        openOrder(RUNNING);
        host.tap("tv_order_locate");
        assertTop(SiJiLocationActivity.class);
        assertTrue(shows("司机姓名：陈刚"));
    }

    @Test
    public void driverWithoutAPositionShowsNoDistance() throws Exception {
        // Blanks lat and lng on the truck whose cz_id is 13. The location screen must then leave
        // out the distance line rather than work one out from empty values.
        for (JsonElement e : serverData().getAsJsonArray("trucks")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("cz_id").getAsInt() == 13) { // 陈刚 has not reported where he is
                t.addProperty("lat", "");
                t.addProperty("lng", "");
            }
        }
        openOrder(RUNNING);
        host.tap("tv_order_locate");
        assertTop(SiJiLocationActivity.class);
        assertTrue(shows("司机姓名：陈刚"));
        assertFalse(shows("距离目的地"));
    }

    @Test
    public void detailOffersWhatTheOrderStateAllows() {
        openOrder(WAITING);
        // A waiting order offers only the call action. A running order adds locate. A rated order
        // shows the rated mark but offers neither rate nor locate.
        assertTrue(shows("tv_order_status: 待运输"));
        assertTrue(shows("tv_order_call: 联系司机"));
        assertFalse(shows("tv_order_locate:") || shows("tv_order_rate:") || shows("tv_order_rated:"));
        host.start(intent(OrderDeActivity.class).putExtra("ddid", RUNNING));
        host.waitSeconds(1);
        assertTrue(shows("tv_order_locate: 定位司机"));
        assertFalse(shows("tv_order_rate:") || shows("tv_order_rated:"));
        host.start(intent(OrderDeActivity.class).putExtra("ddid", RATED));
        host.waitSeconds(1);
        assertTrue(shows("tv_order_rated: 已评价"));
        assertFalse(shows("tv_order_rate:") || shows("tv_order_locate:"));
        // An unknown order number must end in the order-does-not-exist toast.
        host.start(intent(OrderDeActivity.class).putExtra("ddid", "HY00000000000"));
        host.waitSeconds(1);
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ratingIsRefusedWithoutTextAndStarsDefaultToFive() throws Exception {
        openOrder(FINISHED);
        host.tap("tv_order_rate");
        host.waitSeconds(1);
        // Submitting with no text is refused by toast, and no rating is stored.
        host.tap("to_title_right");
        assertEquals("请填写您的意见", ShadowToast.getTextOfLatestToast());
        assertEquals(null, appraisal(FINISHED));
        // Any non-empty text passes.
        host.type("et_content", "好");
        host.tap("to_title_right");
        host.waitSeconds(1);
        assertTop(OrderDeActivity.class);
        assertEquals(5, appraisal(FINISHED).get("score").getAsInt()); // no star tapped: five
    }
}
