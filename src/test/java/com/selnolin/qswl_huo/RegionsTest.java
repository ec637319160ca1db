/*
 * Robolectric tests for region picking, the address book and common routes. The province, city and
 * district pickers run as a chain and leave their codes and name in Const fields. Addresses are
 * added, set as default, edited, deleted and picked back over EventBus. Routes are added and then
 * picked into the publish form. Helpers find a view by its shown text, climb to the list row that
 * holds it, and wait until a slow list has loaded before tapping.
 */
package com.selnolin.qswl_huo;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.selnolin.qswl_huo.activity.AddAddressActivity;
import com.selnolin.qswl_huo.activity.AddLuActivity;
import com.selnolin.qswl_huo.activity.ChangYongLuActivity;
import com.selnolin.qswl_huo.activity.FaBuActivity;
import com.selnolin.qswl_huo.activity.MyAddressActivity;
import com.selnolin.qswl_huo.activity.SelectAreaActivity;
import com.selnolin.qswl_huo.activity.SelectCityActivity;
import com.selnolin.qswl_huo.activity.SelectProviceActivity;
import com.selnolin.qswl_huo.model.MessageEvent;
import com.selnolin.qswl_huo.share.Const;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RegionsTest extends AppTestBase {

    /**
     * Holds the last MessageEvent received while this test object is registered on the default
     * EventBus; it stays null until one arrives.
     */
    private MessageEvent posted;

    @Subscribe
    public void onEvent(MessageEvent e) {
        // @Subscribe with no thread mode runs on the posting thread, so the field is already set
        // when post returns.
        posted = e;
    }

    private boolean shown(String text) {
        // Treats an IllegalArgumentException from host.find as not shown, so callers can poll for
        // text that has not appeared yet.
        try {
            return host.find(text).isShown();
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /** The view with this id in the list row that shows the text. */
    private View inRow(String text, int id) {
        View v = host.find(text);
        while (v.findViewById(id) == null) v = (View) v.getParent();
        return v.findViewById(id);
    }

    private void tapInRow(String text, int id) {
        // Clicks the view directly instead of through host.tap, then settles so the click's
        // effects are in place.
        inRow(text, id).performClick();
        host.settle();
    }

    private void assertToast(String text) {
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** Taps each shown text in turn, letting a slow first answer arrive. */
    private void pick(String... names) {
        for (String n : names) {
            // Settles at most 40 times while waiting for the name. If it never shows, host.tap is
            // left to fail on it.
            for (int i = 0; i < 40 && !shown(n); i++) host.settle();
            host.tap(n);
        }
    }

    @Test
    public void regionChainHandsOnWhatWasPicked() {
        // Cleared so that the asserts see only the values this chain sets.
        Const.pCode = Const.cCode = Const.aCode = "";
        host.start(intent(SelectProviceActivity.class));
        pick("北京市");
        assertTop(SelectCityActivity.class);
        pick("北京市");
        assertTop(SelectAreaActivity.class);
        pick("朝阳区");
        // Picking the district must close the whole chain.
        assertTop(null);
        // The codes nest: the city code starts with the province code, and the district code
        // extends the city's first four digits.
        assertEquals("11", Const.pCode);
        assertEquals("110100", Const.cCode);
        assertEquals("110105", Const.aCode);
        assertEquals("朝阳区", Const.QuName);
    }

    @Test
    public void addressBookAddsSetsDefaultEditsDeletesAndPicks() {
        loginShipper();
        host.start(intent(MyAddressActivity.class));
        host.tap("to_title_right");
        host.type("kong_address_tv_name", "张三");
        host.type("kong_address_tv_phone", "13912345678");
        host.tap("kong_address_lay");
        host.tap("河北");
        // After a province is picked, a back action returns to the province list so that a
        // different one can be chosen.
        assertTrue(host.find("tv_back").isShown()); // a wrong province can be undone
        host.tap("tv_back");
        pick("北京", "北京市", "朝阳区");
        // The address field joins province, city and district with spaces.
        assertEquals("北京 北京市 朝阳区", ((android.widget.TextView) host.find("kong_address_tv_address")).getText().toString());
        host.type("kong_address_tv_de", "建国路2号");
        host.tap("tv_jiao");
        assertTop(MyAddressActivity.class);
        assertTrue(shown("张三"));

        // Setting the new entry as default shows its default icon and hides the icon on the entry
        // that held it before.
        tapInRow("张三", R.id.tv_shezhimoren);
        assertToast("设置成功");
        assertTrue(inRow("张三", R.id.iv_moren).isShown());
        assertFalse(inRow("王建国", R.id.iv_moren).isShown());

        tapInRow("张三", R.id.iv_edit);
        assertTop(AddAddressActivity.class);
        host.type("kong_address_tv_de", "建国路3号");
        host.tap("tv_jiao");
        assertTop(MyAddressActivity.class);
        assertTrue(shown("建国路3号"));

        // Deleting needs a confirm in a dialog, and the row is then gone.
        tapInRow("王丽", R.id.tv_delete);
        host.tap("sure");
        assertToast("删除成功");
        assertFalse(shown("王丽"));

        // Registered only around the picking step and unregistered in finally, so a failing
        // assertion does not leave this object on the default bus for later tests.
        EventBus.getDefault().register(this);
        try {
            // With isFromExchange set to 1, tapping an entry finishes the list and posts a
            // MessageEvent that carries the edited address.
            host.start(intent(MyAddressActivity.class).putExtra("isFromExchange", 1));
            Activity list = host.top();
            host.tap("张三");
            assertTrue(list.isFinishing());
            assertEquals("建国路3号", posted.bean.getAddress());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void newAddressDefaultIconWaitsForTheSavedAddress() {
        loginShipper();
        host.start(intent(AddAddressActivity.class).putExtra("isNew", 1));
        // For a new, unsaved address, tapping the default icon must not leave the form.
        host.tap("iv_default");
        assertTop(AddAddressActivity.class);
    }

    @Test
    public void addressFormRules() {
        host.start(intent(AddAddressActivity.class).putExtra("isNew", 1));
        // The form checks run in order: missing name, a name in Latin letters, a phone with too
        // few digits, no region, then no detail address. Each fix moves the refusal on to the next
        // check.
        host.tap("tv_jiao");
        assertToast("请输入收货人姓名");
        host.type("kong_address_tv_name", "Tom");
        host.tap("tv_jiao");
        assertToast("请输入有效的收货人姓名");
        host.type("kong_address_tv_name", "张三");
        host.type("kong_address_tv_phone", "1391234");
        host.tap("tv_jiao");
        assertToast("请输入正确的手机号码");
        host.type("kong_address_tv_phone", "13912345678");
        host.tap("tv_jiao");
        assertToast("请选择所在地区");
        host.tap("kong_address_lay");
        pick("河北", "石家庄市", "长安区");
        host.tap("tv_jiao");
        assertToast("请输入详细地址");
    }

    @Test
    public void routeIsAddedListedAndPicked() {
        loginShipper();
        host.start(intent(ChangYongLuActivity.class));
        host.tap("to_title_right");
        assertTop(AddLuActivity.class);
        host.tap("lay_from");
        // The start may stop at a whole city by picking the all-districts entry.
        pick("江苏", "南京市", "全部");
        host.tap("lay_to");
        pick("广东", "广州市", "天河区");
        // Ticking default makes the new route the default, so its row shows the default mark and
        // the existing route's row no longer does.
        host.tap("cb_moren");
        host.tap("tv_save");
        assertToast("添加成功");
        assertTop(ChangYongLuActivity.class);
        assertTrue(inRow("江苏省 南京市", R.id.tv_moren).isShown());
        assertFalse(inRow("河北省 石家庄市", R.id.tv_moren).isShown());

        host.start(intent(FaBuActivity.class));
        host.tap("to_title_right"); // 常用路线, picked into the publish form
        // Tapping the route fills the form: the start as province and city, the destination as
        // city and district.
        host.tap("江苏省 南京市");
        assertTop(FaBuActivity.class);
        assertEquals("江苏省 南京市", ((TextView) host.find("tv_from")).getText().toString());
        assertEquals("广州市 天河区", ((TextView) host.find("tv_to")).getText().toString());
    }
}
