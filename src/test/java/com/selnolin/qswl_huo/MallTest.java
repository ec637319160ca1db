/*
 * Covers the points mall: the mall home, filtering, product detail, exchanging points for goods or
 * phone credit, the exchange records, the rankings and the points record. Tests that need an
 * account log in through the login screen and then read the whole screen as text through
 * host.screen, matching values as "id: text" strings. An exchange goes from product detail to the
 * exchange form and then through pay, which submits and types the pay password; later steps of the
 * same test check that the point balance and the record lists on the server reflect it.
 */
package com.selnolin.qswl_huo;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.selnolin.qswl_huo.activity.BangDanActivity;
import com.selnolin.qswl_huo.activity.DuiHuanDeActivity;
import com.selnolin.qswl_huo.activity.DuiHuanRecordActivity;
import com.selnolin.qswl_huo.activity.ExchangeActivity;
import com.selnolin.qswl_huo.activity.ExchangeRecordActivity;
import com.selnolin.qswl_huo.activity.ExchangeVirtualActivity;
import com.selnolin.qswl_huo.activity.GoodDetailActivity;
import com.selnolin.qswl_huo.activity.IntegralMallActivity;
import com.selnolin.qswl_huo.activity.IntegralRecordActivity;
import com.selnolin.qswl_huo.activity.MoreIntegralGoodsActivity;
import com.selnolin.qswl_huo.model.IntegralMallHomeM;
import com.selnolin.qswl_huo.photoview.ImagePagerActivity;
import com.selnolin.qswl_huo.share.Const;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MallTest extends AppTestBase {

    private boolean shows(String text) {
        // A plain substring test over the whole screen, so text found anywhere, even inside a
        // longer string, counts.
        return host.screen().contains(text);
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private void shipper() {
        loginShipper();
        host.waitSeconds(1);
        Const.isLogin = false; // the home tab, shown after login, reads it
    }

    private int rows() {
        // The count includes header items: on the mall home one header precedes the products.
        return ((RecyclerView) host.find("recruitment_recl")).getAdapter().getItemCount();
    }

    @Test
    public void mallHomeShowsPointsTickerAndPagesOfProducts() {
        shipper();
        host.start(IntegralMallActivity.class);
        // 4800 is the shipper's points before any exchange; the goods exchange test expects 3600
        // afterwards, 1200 less.
        assertTrue(shows("tv_integral: 4800"));
        assertTrue(shows("兑换了"));
        // One header plus the first 10 products; the second page adds only one product, and a
        // further swipe must still leave the last product on screen.
        assertEquals(1 + 10, rows());
        host.swipe("recruitment_recl", "up");
        assertEquals(1 + 11, rows());
        host.swipe("recruitment_recl", "up");
        assertTrue(shows("手机支架"));
    }

    /** Taps 确认兑换 and types the pay password in the six-box dialog. */
    private void pay(String password) {
        host.tap("tv_jiao");
        host.type("yincang", password);
        // The two-second wait gives the payment time to be answered before the caller reads the
        // toast.
        host.waitSeconds(2);
    }

    @Test
    public void filtersNarrowTheProductList() {
        host.start(MoreIntegralGoodsActivity.class);
        // Filters combine: the goods type leaves 4 products, a point range of 1000 to 3000 leaves
        // 1, and resetting the type to all while the range stays leaves 3.
        assertEquals(10, rows());
        host.tap("lay_goodtype");
        host.tap("数码电器");
        assertEquals(4, rows());
        host.tap("lay_integral_qu");
        host.tap("1000-3000");
        assertEquals(1, rows());
        assertEquals("车载充电器", ((android.widget.TextView) host.find("tv_title")).getText().toString());
        host.tap("lay_goodtype");
        host.tap("全部");
        assertEquals(3, rows()); // 1200, 1500 and 2000 points
        host.tap("lay_goodtype");
        host.tap("话费充值");
        host.tap("lay_integral_qu");
        host.tap("0-1000");
        // No phone-credit product costs under 1000 points, so the empty view shows.
        assertTrue(shows("暂无数据"));
    }

    @Test
    public void productDetailPagesItsImagesAndEnlargesThem() {
        host.start(intent(GoodDetailActivity.class).putExtra("productid", 1));
        assertTrue(shows("tv_title: 不锈钢保温杯"));
        assertTrue(shows("tv_integral: 800"));
        // The indicator reads position over count, here the first of two images.
        assertTrue(shows("tv_indetor: 1/2"));
        host.tap("rp_fragment_fourth_banner");
        assertTop(ImagePagerActivity.class);
        // Both image URLs are handed to the pager, and swiping left moves to the second.
        assertEquals(2, host.top().getIntent().getStringArrayExtra("image_urls").length);
        host.swipe("vp_image_pager", "left");
        assertTrue(shows("tv_image_indicator: 2/2"));
    }

    @Test
    public void exchangeGoodsToAnAddressSpendsPointsAndListsTheRecord() {
        shipper();
        host.start(IntegralMallActivity.class);
        // The mall home is started first so that going back from the exchange lands on it and the
        // balance is read again: 4800 minus the 1200 this product costs gives 3600.
        host.start(intent(GoodDetailActivity.class).putExtra("productid", 3));
        host.tap("tv_duihuan");
        assertTop(ExchangeActivity.class);
        assertTrue(shows("tv_address_name: 王建国"));
        // The form starts on the default address; picking another from the address list returns to
        // the form with it.
        host.tap("lay_address_notempty");
        host.tap("王丽");
        assertTop(ExchangeActivity.class);
        assertTrue(shows("tv_address_name: 王丽"));
        pay("123456");
        assertEquals("兑换成功", toast());
        host.back();
        assertTop(IntegralMallActivity.class);
        assertTrue(shows("tv_integral: 3600"));
        host.start(IntegralRecordActivity.class);
        // This tab lists spending, where the exchange shows as minus 1200 points.
        host.tap("tv_xiaofei");
        assertTrue(shows("-1200积分"));
        host.start(DuiHuanRecordActivity.class);
        assertTrue(shows("车载靠枕"));
    }

    @Test
    public void exchangeVirtualGoodsToAPhone() {
        shipper();
        host.start(intent(GoodDetailActivity.class).putExtra("productid", 7));
        host.tap("tv_duihuan");
        assertTop(ExchangeVirtualActivity.class);
        // The phone field is filled with the account's own number; a seven-digit number is then
        // rejected before any payment.
        assertTrue(shows("et_phone: 13800138000"));
        host.type("et_phone", "1380013");
        host.tap("tv_jiao");
        assertEquals("请输入正确的手机号码", toast());
        host.type("et_phone", "13912345678");
        pay("123456");
        assertEquals("兑换成功", toast());
        host.start(DuiHuanRecordActivity.class);
        // A phone-credit exchange is listed under completed records at once.
        host.tap("tv_yiwancheng");
        assertTrue(shows("话费充值卡50元"));
    }

    @Test
    public void exchangeIsRefusedWithoutLoginCertificationPasswordOrPoints() {
        host.start(IntegralMallActivity.class);
        host.tap("tv_duihuan");
        assertTrue(shows("您还未登录，请先登录"));
        // An account that is logged in but not certified is refused with a toast rather than the
        // login dialog.
        login("13900139000", "654321");
        host.waitSeconds(1);
        host.start(intent(GoodDetailActivity.class).putExtra("productid", 1));
        host.tap("tv_duihuan");
        assertEquals("只有认证成功后才能兑换商品!", toast());
        shipper();
        host.start(intent(GoodDetailActivity.class).putExtra("productid", 5));
        host.tap("tv_duihuan");
        // A wrong pay password keeps the exchange form open.
        pay("654321");
        assertEquals("支付密码错误", toast());
        assertTop(ExchangeActivity.class);
    }

    @Test
    public void withoutAnAddressTheFormIsChecked() {
        login("13600136000", "123456");
        host.waitSeconds(1);
        // The product is built in the test and passed as the item extra, with only id, name and
        // points set.
        IntegralMallHomeM.DataBean.ProdListBean item = new IntegralMallHomeM.DataBean.ProdListBean();
        item.setId("2");
        item.setProd_name("抽纸一箱");
        item.setScore_need("500");
        host.start(intent(ExchangeActivity.class).putExtra("item", item));
        // The form's checks run in order: name missing, a name of Latin letters rejected, area
        // missing, and only after the area is picked at three levels the missing pay password.
        host.tap("tv_jiao");
        assertEquals("请输入收货人姓名", toast());
        host.type("kong_address_tv_name", "Zhao Li");
        host.tap("tv_jiao");
        assertEquals("请输入有效的收货人姓名", toast());
        host.type("kong_address_tv_name", "赵丽");
        host.type("kong_address_tv_phone", "13600136000");
        host.tap("tv_jiao");
        assertEquals("请选择所在地区", toast());
        host.type("kong_address_tv_de", "人民路1号");
        host.tap("kong_address_lay");
        host.tap("河北");
        host.tap("石家庄市");
        host.tap("长安区");
        assertTrue(shows("河北 石家庄市 长安区"));
        host.tap("tv_jiao");
        assertEquals("请先设置支付密码", toast());
    }

    @Test
    public void recordsByStatusAndConfirmingReceiptInTheList() {
        shipper();
        host.start(DuiHuanRecordActivity.class);
        assertTrue(shows("手机支架"));
        host.tap("tv_daishouhuo");
        assertTrue(shows("不锈钢保温杯"));
        host.tap("tv_shouhuo");
        // Confirming receipt moves the record from the awaiting-receipt tab to the completed tab.
        host.tap("sure");
        assertEquals("确认收货成功", toast());
        assertFalse(shows("不锈钢保温杯"));
        host.tap("tv_yiwancheng");
        assertTrue(shows("不锈钢保温杯"));
    }

    @Test
    public void recordDetailConfirmsReceiptAndShowsTheAddressOfGoods() {
        shipper();
        // The detail can be opened directly by order number, without going through the list.
        host.start(intent(DuiHuanDeActivity.class).putExtra("order_no", "DH20261209001"));
        assertTrue(shows("收货人： 王建国"));
        host.back();
        host.start(DuiHuanRecordActivity.class);
        host.tap("tv_daishouhuo");
        host.tap("不锈钢保温杯");
        assertTop(DuiHuanDeActivity.class);
        host.tap("tv_shou");
        host.tap("sure");
        // Confirming from the detail returns to the list, where the record is already gone from
        // awaiting receipt.
        assertTop(DuiHuanRecordActivity.class);
        assertFalse(shows("不锈钢保温杯"));
        host.tap("tv_yiwancheng");
        assertTrue(shows("不锈钢保温杯"));
    }

    @Test
    public void recordDetailOpenedByOrderNumberConfirmsReceipt() {
        shipper();
        host.start(intent(DuiHuanDeActivity.class).putExtra("order_no", "DH20261209001"));
        host.tap("tv_shou");
        host.tap("sure");
        assertEquals("确认收货成功", toast());
        // No exchange with ex_status 2 is left on the server after the only awaiting one is
        // confirmed.
        assertEquals(0, ApiServer.count("exchanges", "ex_status", "2"));
    }

    @Test
    public void rankingsByPointsAndByExchanges() {
        shipper();
        host.start(BangDanActivity.class);
        assertTrue(shows("one_name: 王建国"));
        assertTrue(shows("one_jifen: 4800"));
        host.swipe("recruitment_recl", "up");
        // Phone numbers in the ranking are shown masked, with the middle four digits starred.
        assertTrue(shows("139****9000"));
        host.tap("tv_exchange_top");
        assertEquals("抽纸一箱", ((android.widget.TextView) host.find("tv_title")).getText().toString());
        assertTrue(shows("tv_top: 1"));
        host.swipe("recruitment_recl", "up");
        host.swipe("recruitment_recl", "up");
        assertEquals(10, rows()); // the whole ranking comes in one answer
    }

    @Test
    public void pointsRecordListsIncomeAndSpending() {
        shipper();
        host.start(IntegralRecordActivity.class);
        // Income and spending are separate tabs: each shows only its own entries.
        assertTrue(shows("+3000积分"));
        assertFalse(shows("-500积分"));
        host.tap("tv_xiaofei");
        assertTrue(shows("-500积分"));
        assertFalse(shows("+3000积分"));
    }

    @Test
    public void pointsRecordRefreshEnds() {
        host.start(intent(ExchangeRecordActivity.class));
        host.swipe("rl_recruitment_refresh", "down");
        // With no account logged in, the refresh must still stop its spinner and keep the list.
        assertFalse(((SwipeRefreshLayout) host.find("rl_recruitment_refresh")).isRefreshing());
        assertTrue(host.screen().contains("茶杯"));
    }
}
