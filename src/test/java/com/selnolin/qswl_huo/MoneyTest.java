/*
 * Robolectric tests for the shipper's money screens: the balance and its flow, withdrawals and
 * their refusals, the payout account, recharge and deposit payments, the gift and referral lists,
 * and list paging. Each test signs in with signIn and then starts a screen through intent(). It
 * drives the screen through host by view id or by shown text. Checks read TextView text,
 * RecyclerView item counts, the latest toast or the top activity. Some tests edit the JsonObject
 * from serverData() before or during a flow, so the screens meet data set up for that case.
 */
package com.selnolin.qswl_huo;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selnolin.qswl_huo.activity.ChongZhiActivity;
import com.selnolin.qswl_huo.activity.MineAccountActivity;
import com.selnolin.qswl_huo.activity.TiXianActivity;
import com.selnolin.qswl_huo.activity.TiXianRecordActivity;
import com.selnolin.qswl_huo.activity.TiXianResultActivity;
import com.selnolin.qswl_huo.activity.ZhanghaoTiXianActivity;
import com.selnolin.qswl_huo.third_stage.ui.GivingDetail;
import com.selnolin.qswl_huo.third_stage.ui.PayDeposit;
import com.selnolin.qswl_huo.third_stage.ui.RecommendRecord;
import com.selnolin.qswl_huo.third_stage.ui.WithdrawalDetail;
import com.selnolin.qswl_huo.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MoneyTest extends AppTestBase {

    private String text(String id) {
        // Casts the found view to TextView, so the id must name a TextView or the cast throws.
        return ((TextView) host.find(id)).getText().toString();
    }

    private int rows(String id) {
        // Counts the adapter's items, not the rows drawn on screen, so loaded rows that are
        // scrolled out of view still count.
        return ((RecyclerView) host.find(id)).getAdapter().getItemCount();
    }

    /** Logs in and waits until the answer is in (the first login of a run is slow). */
    private void signIn(String mobile, String password, int id) {
        login(mobile, password);
        // Polls at most 100 times, 0.1 s apart, so for about ten seconds, until the stored "id"
        // preference equals the expected user. If it never matches, the loop just ends and the
        // test goes on, failing later on the wrong account's data.
        for (int i = 0; i < 100 && PreferencesUtils.getInt(host.app(), "id") != id; i++) host.waitSeconds(0.1);
    }

    private void withdraw(String amount, String payPass) {
        // Types the amount and taps submit. Only when a pay password is given does it type that
        // into the password field and wait a second for the answer. Passing null stops at the
        // amount checks, which refuse by toast.
        host.type("et_money", amount);
        host.tap("tv_jiao");
        if (payPass != null) {
            host.type("yincang", payPass);
            host.waitSeconds(1);
        }
    }

    @Test
    public void withdrawalLowersBalanceAndIsListedInFlowAndRecords() {
        // Account 1 starts at 1280.50, so a withdrawal of 150 must leave 1280.50 − 150 = 1130.50
        // and add a flow row of -150.00 that is under review.
        signIn("13800138000", "123456", 1);
        host.start(intent(MineAccountActivity.class));
        assertEquals("1280.50", text("tv_money"));
        assertTrue(host.screen().contains("运单号：HY20261215001"));
        host.tap("tv_tixian");
        assertTop(TiXianActivity.class);
        assertEquals("可提现金额：1280.50", text("tv_money"));
        withdraw("150", "123456");
        assertTop(TiXianResultActivity.class);
        assertEquals("您的提现申请已提交", text("tv_result"));
        // Going back from the result screen must land on the account screen with the balance
        // reloaded rather than the old 1280.50.
        host.back();
        assertTop(MineAccountActivity.class);
        assertEquals("1130.50", text("tv_money"));
        assertEquals("-150.00", text("tv_money_amount"));
        assertEquals("审核中", text("tv_danhao"));
        // The record list shows the same request, with the amount written unsigned.
        host.start(intent(TiXianRecordActivity.class));
        assertEquals("提现审核中", text("tv_money_type"));
        assertEquals("150.00", text("tv_money_amount"));
    }

    @Test
    public void withdrawalRefusals() {
        signIn("13900139000", "654321", 2); // balance 0
        host.start(intent(TiXianActivity.class));
        // The zero-balance refusal comes first, even though 150 would pass the amount rules.
        withdraw("150", null);
        assertEquals("您的余额为零，不能进行提现操作", ShadowToast.getTextOfLatestToast());

        signIn("13800138000", "123456", 1);
        host.start(intent(TiXianActivity.class));
        // The amount checks run in order: an empty amount, then below the minimum of 100 (99.99
        // fails), then above the 1280.50 balance (1280.51 fails by one cent).
        withdraw("", null);
        assertEquals("请输入提现您要提现的金额", ShadowToast.getTextOfLatestToast());
        withdraw("99.99", null);
        assertEquals("提现金额不能小于100", ShadowToast.getTextOfLatestToast());
        withdraw("1280.51", null);
        assertEquals("您的余额不足，请您重新核对后再次提现", ShadowToast.getTextOfLatestToast());
        // A wrong pay password still reaches the result screen, which shows the error. Reopening
        // the form shows the balance unchanged at 1280.50.
        withdraw("1280.50", "111111");
        assertTop(TiXianResultActivity.class);
        assertEquals("支付密码错误", text("tv_tishi"));
        host.start(intent(TiXianActivity.class));
        assertEquals("可提现金额：1280.50", text("tv_money"));
    }

    @Test
    public void withdrawalGoesOnWhenTheSystemParametersFailToLoad() throws Exception {
        JsonObject db = serverData();
        signIn("13800138000", "123456", 1);
        // The "sys" entry is taken out only while TiXianActivity starts and is put back right
        // after. Only the parameter request made at start meets the missing data; the submit
        // request finds the entry again.
        JsonElement sys = db.remove("sys"); // the parameter request fails, so no minimum is known
        host.start(intent(TiXianActivity.class));
        db.add("sys", sys);
        // With no minimum known, 150 must still be accepted and not refused.
        withdraw("150", "123456");
        assertTop(TiXianResultActivity.class);
        assertEquals("您的提现申请已提交", text("tv_result"));
    }

    @Test
    public void payoutAccountIsStoredAndOffered() {
        signIn("13800138000", "123456", 1);
        host.start(intent(ZhanghaoTiXianActivity.class));
        // Choosing the WeChat option, filling in the account and name and saving with the title's
        // right button stores the payout account.
        host.tap("lay_weixin");
        host.type("et_zhanghao", "wx13800");
        host.type("et_name", "张三");
        host.tap("to_title_right");
        assertEquals("提现账户设置成功", ShadowToast.getTextOfLatestToast());
        // The withdraw form then shows the saved WeChat account and name, and the Alipay layout
        // stays shown beside it.
        host.start(intent(TiXianActivity.class));
        assertEquals("微信账户：wx13800", text("tv_weixinzhang"));
        assertEquals("微信姓名：张三", text("tv_weixinname"));
        assertTrue(host.find("lay_zhifubao").isShown());
    }

    @Test
    public void rechargeAndDepositSayUnpaid() {
        signIn("13800138000", "123456", 1);
        // The balance comes in as the "money" extra and is shown back with the unit added.
        host.start(intent(ChongZhiActivity.class).putExtra("money", "1280.50"));
        assertEquals("当前余额：1280.50元", text("tv_yue"));
        // Picking the 500 amount and WeChat and then paying must end with a result text that
        // starts with the unpaid message, while ChongZhiActivity stays on top.
        host.tap("500元");
        host.tap("lay_weixin");
        host.tap("tv_pay");
        assertTrue(text("tv_pay_result").startsWith("未支付"));
        assertTop(ChongZhiActivity.class);
        // The deposit screen shows a fixed deposit of 1000, and paying it also ends unpaid.
        host.start(intent(PayDeposit.class));
        assertEquals("保证金：1000元", text("tv_deposit_money"));
        host.tap("tv_pay");
        assertTrue(text("tv_pay_result").startsWith("未支付"));
    }

    @Test
    public void giftDetailOpensItsTransfersAndReferralsList() {
        signIn("13800138000", "123456", 1);
        host.start(intent(GivingDetail.class));
        assertEquals("2000.00", text("tv_chongzhi_money_item"));
        assertEquals("200.00", text("tv_giving_money_item"));
        // Tapping the recharge figure opens the transfer list, which has two rows for this
        // account.
        host.tap("tv_chongzhi_money_item");
        assertTop(WithdrawalDetail.class);
        assertEquals(2, rows("rlv_withdrawaldetail"));
        assertEquals("转出金额", text("tv_note01_item"));
        host.start(intent(RecommendRecord.class));
        assertTrue(host.screen().contains("李明"));
        // Referral bonuses are shown with the yuan unit appended.
        assertEquals("20.00元", text("tv_giving_money_item"));
    }

    @Test
    public void listsPagePastPageTwo() throws Exception {
        JsonObject db = serverData();
        // Adds 25 withdrawal rows for user 1, each with its own create time, and 25 referral rows.
        // Each referral row is a deepCopy of its withdrawal row, so the name and bonus added to it
        // do not also land on the withdrawal row.
        for (int i = 0; i < 25; i++) {
            JsonObject w = new JsonObject();
            w.addProperty("user_id", 1);
            w.addProperty("create_time", "2025-01-01 10:00:" + (10 + i));
            w.addProperty("amount", "100.00");
            w.addProperty("status", 2);
            db.getAsJsonArray("withdrawals").add(w);
            JsonObject r = w.deepCopy();
            r.addProperty("recommended_name", "用户" + i);
            r.addProperty("bonus", "5.00");
            db.getAsJsonArray("referrals").add(r);
        }
        signIn("13800138000", "123456", 1);
        host.start(intent(TiXianRecordActivity.class));
        // Three upward swipes load further pages. 27 rows is the 25 added here plus the 2 the
        // account already had, so pages beyond the second were loaded and appended.
        for (int i = 0; i < 3; i++) host.swipe("recruitment_recl", "up");
        assertEquals(27, rows("recruitment_recl"));
        host.start(intent(RecommendRecord.class));
        for (int i = 0; i < 3; i++) host.swipe("rlv_recommendrecord", "up");
        assertEquals(27, rows("rlv_recommendrecord"));
    }
}
