/*
 * Robolectric tests for publishing a cargo listing and managing the shipper's listings. They cover
 * the required fields of the publish form in order, the loading-date rules, the detail buttons for
 * each status, cancel, republish and delete, and prepaying freight. Pickers are driven by tapping
 * their rows and items. The year wheel is set directly before the popup is confirmed. Checks read
 * TextView text, whether a view is shown, the latest toast and the top activity.
 */
package com.selnolin.qswl_huo;

import android.view.View;
import android.widget.TextView;

import com.selnolin.qswl_huo.activity.FaBuActivity;
import com.selnolin.qswl_huo.activity.FaBuDeActivity;
import com.selnolin.qswl_huo.activity.MineFaBuActivity;
import com.selnolin.qswl_huo.activity.SiJiLocationActivity;
import com.selnolin.qswl_huo.third_stage.ui.PrepaidMoney;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import kankan.wheel.widget.WheelView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PublishTest extends AppTestBase {

    private String text(String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    private boolean shown(String id) {
        // Resolves the id name through the app's resources and looks it up on the top activity,
        // then asks whether that view is currently shown.
        return host.top().findViewById(host.top().getResources().getIdentifier(id, "id", host.app().getPackageName())).isShown();
    }

    /** Taps publish and returns the toast it gave. */
    private String publish() {
        host.tap("tv_fabu");
        return ShadowToast.getTextOfLatestToast();
    }

    private void pick(String row, String item) {
        // Opens a list popup from its row, taps the item by its text and confirms with the popup's
        // sure button.
        host.tap(row);
        host.tap(item);
        host.tap("tv_list_popu_sure");
    }

    private void pickDate(String field, int yearIndex) {
        // Only the year wheel is moved, to an index in its list; month and day stay as the popup
        // opened them. An index one below the current year's index gives last year's date, and one
        // above gives next year's.
        host.tap(field);
        ((WheelView) host.find("id_year")).setCurrentItem(yearIndex);
        host.tap("tv_time_popu_sure");
    }

    @Test
    public void publishThroughThePickersRefusingEachMissingField() {
        loginShipper();
        host.start(FaBuActivity.class);
        // Each publish attempt is refused for the first missing field, in this order: start,
        // destination, truck length, truck type, cargo type, weight, then full or shared load.
        // Filling a field moves the refusal on to the next one.
        assertEquals("请选择出发地", publish());
        // The start picker takes a province, a city and a district in turn.
        host.tap("lay_from");
        host.tap("河北");
        host.tap("石家庄市");
        host.tap("长安区");
        assertEquals("请选择目的地", publish());
        host.tap("lay_to");
        host.tap("北京");
        host.tap("北京市");
        host.tap("朝阳区");
        assertEquals("请选择车长", publish());
        pick("lay_chechang", "9.6米");
        assertEquals("请选择车型", publish());
        pick("lay_chexing", "高栏");
        assertEquals("请选择货物类型", publish());
        pick("lay_huowu_leixing", "钢材");
        assertEquals("钢材", text("tv_huo"));
        assertEquals("请填写货物重量", publish());
        // Weight is entered in a dialog and confirmed with sure.
        host.tap("lay_goood_weight");
        host.type("et_number", "12");
        host.tap("sure");
        assertEquals("请选择整车或拼车", publish());
        // Choosing shared load and ticking save-route lets publish succeed and also stores the
        // route.
        host.tap("lay_pinche");
        host.tap("lay_save_luxian");
        assertEquals("发布成功", publish());
        assertTop(MineFaBuActivity.class);
        assertEquals("待接单", text("tv_caozuo"));
        // The list row joins cargo, length, weight in tons and truck type with slashes.
        assertEquals("钢材/9.6米/12吨/高栏", text("tv_new_detail"));
        host.tap("tv_new_detail");
        assertEquals("拼车", text("tv_fahuo_type"));
        host.start(com.selnolin.qswl_huo.activity.ChangYongLuActivity.class);
        assertEquals("北京市", text("tv_to#2")); // the route saved
    }

    @Test
    public void cancelAgainAndDeleteFromTheList() {
        loginShipper();
        host.start(MineFaBuActivity.class);
        // The listing already in the data is waiting for a taker, with 15 tons.
        assertEquals("钢材/9.6米/15吨/高栏", text("tv_new_detail"));
        host.tap("tv_new_detail");
        assertTop(FaBuDeActivity.class);
        assertEquals("待接单", text("tv_diangdanstatus"));
        // Cancelling goes through tv_top and a confirm dialog, and the list row then reads
        // cancelled.
        host.tap("tv_top");
        host.tap("sure");
        assertTop(MineFaBuActivity.class);
        assertEquals("已取消", text("tv_caozuo"));

        host.tap("tv_new_detail");
        // Republishing opens FaBuActivity filled in from the cancelled listing's start, cargo and
        // truck length.
        host.tap("tv_again");
        assertTop(FaBuActivity.class);
        assertEquals("石家庄市 长安区", text("tv_from"));
        assertEquals("钢材", text("tv_huo"));
        assertEquals("9.6米", text("tv_xuan_chechang"));
        host.back();
        // Deleting from the detail also needs a confirm, and the list's first row must no longer
        // be the deleted listing.
        host.tap("tv_delete");
        host.tap("sure");
        assertTop(MineFaBuActivity.class);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse("钢材/9.6米/15吨/高栏".equals(text("tv_new_detail")));
    }

    @Test
    public void loadingDateRules() {
        host.start(FaBuActivity.class); // year wheel: index 4 is this year
        // A date in last year is refused as earlier than today.
        pickDate("lay_zhuangchetime", 3);
        assertEquals("装车日期不能小于今天", ShadowToast.getTextOfLatestToast());
        host.tap("tv_time_popu_quxiao");
        // Start next year and end this year is refused as an end before the start. After cancel,
        // the end field still shows its placeholder.
        pickDate("tv_zhuangchestarttime", 5);
        pickDate("tv_zhuangcheendtime", 4);
        assertEquals("截止时间不能小于起始时间", ShadowToast.getTextOfLatestToast());
        host.tap("tv_time_popu_quxiao");
        assertEquals("截止时间", text("tv_zhuangcheendtime"));
        // End two years ahead and then start three years ahead is refused from the other side.
        pickDate("tv_zhuangcheendtime", 6);
        pickDate("tv_zhuangchestarttime", 7);
        assertEquals("起始时间不能大于截止时间", ShadowToast.getTextOfLatestToast());
        host.tap("tv_time_popu_quxiao");
        pickDate("tv_zhuangchestarttime", 6); // the same day passes
        assertEquals(text("tv_zhuangcheendtime"), text("tv_zhuangchestarttime"));
    }

    @Test
    public void detailButtonsFollowTheStatus() {
        loginShipper();
        // Listing 2 is waiting for transport: it offers cancel, hides prepay because the freight
        // is already prepaid, and shows a deposit of 800.00.
        host.start(intent(FaBuDeActivity.class).putExtra("fbid", 2));
        assertEquals("待运输", text("tv_diangdanstatus"));
        assertEquals("取消", text("tv_top"));
        assertFalse(shown("tv_prepaymoney")); // freight prepaid
        assertEquals("800.00元", text("tv_prepaiemoney_detail"));
        assertEquals("定金：", text("amount_type"));

        // Listing 3 offers locating the driver in the top button and shows prepay; the top button
        // opens the driver location screen.
        host.start(intent(FaBuDeActivity.class).putExtra("fbid", 3));
        assertEquals("定位司机", text("tv_top"));
        assertTrue(shown("tv_prepaymoney"));
        host.tap("tv_top");
        assertTop(SiJiLocationActivity.class);

        // Listing 4 has no top button but offers delete and republish, and it shows the deposit
        // returned to the driver.
        host.start(intent(FaBuDeActivity.class).putExtra("fbid", 4));
        assertFalse(shown("tv_top"));
        assertTrue(shown("tv_delete") && shown("tv_again"));
        assertEquals("已退回到司机账号50.00", text("tv_dingjinto"));

        // Cancelled listing 6 shows no driver block.
        host.start(intent(FaBuDeActivity.class).putExtra("fbid", 6));
        assertEquals("已取消", text("tv_diangdanstatus"));
        assertFalse(shown("lay_siji"));
    }

    @Test
    public void prepayIsRefusedByThePaymentServiceAndReturns() {
        loginShipper();
        host.start(intent(FaBuDeActivity.class).putExtra("fbid", 1));
        host.tap("tv_prepaymoney");
        assertTop(PrepaidMoney.class);
        host.tap("tv_pay");
        // An empty amount is refused. 300 goes to the payment service, which refuses it, so the
        // app returns to the detail with an unpaid toast and the prepaid field reads unpaid.
        assertEquals("请输入预付金额", ShadowToast.getTextOfLatestToast());
        host.type("et_money", "300");
        host.tap("tv_pay");
        assertTop(FaBuDeActivity.class);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("未支付"));
        assertEquals("未支付", text("tv_prepaiemoney_detail"));
    }
}
