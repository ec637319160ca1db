/*
 * Checks the mine tab and the screens it leads to: the account summary, entries gated by login and
 * certification, submitting a certification with pictures from a temporary gallery, feedback,
 * settings, sharing and the logout of a disabled account. mineTab opens MainActivity on the mine
 * tab and waits for the amounts to finish before their texts are read. Tests log in through the
 * login screen with seeded accounts in different certification states, so the same entry is
 * expected to give a different outcome for each account.
 */
package com.selnolin.qswl_huo;

import android.content.Intent;
import android.widget.TextView;

import com.selnolin.qswl_huo.activity.ChangeLoginPassActivity;
import com.selnolin.qswl_huo.activity.ConfirmActivity;
import com.selnolin.qswl_huo.activity.ConfirmFinActivity;
import com.selnolin.qswl_huo.activity.ConfirmResultActivity;
import com.selnolin.qswl_huo.activity.LoginActivity;
import com.selnolin.qswl_huo.activity.MySuggestActivity;
import com.selnolin.qswl_huo.activity.SettingActivity;
import com.selnolin.qswl_huo.activity.UserInfoActivity;
import com.selnolin.qswl_huo.activity.ZhiZiConfirm;
import com.selnolin.qswl_huo.photoview.ImagePagerActivity;
import com.selnolin.qswl_huo.share.Const;
import com.selnolin.qswl_huo.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MineTest extends AppTestBase {

    private void mineTab() {
        host.start(intent(MainActivity.class));
        host.tap("tab_mine");
        host.waitSeconds(1.5); // the amounts count up
    }

    private String text(String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void shipperSeesTheServersSummaryAndEachEntryOpensItsScreen() {
        loginShipper();
        mineTab();
        assertEquals("王建国", text("tv_name"));
        // The summary texts come from the server's figures for the certified shipper.
        assertEquals("交易成功2单/发货6", text("tv_record_jiaoyi"));
        assertEquals("1单运输中", text("tv_danzi"));
        assertEquals("1280.50", text("tv_money"));
        assertEquals("4800", text("tv_integral"));
        assertEquals("已认证", text("tv_renzheng"));
        assertEquals("已绑定", text("tv_mine_bankcard"));
        assertEquals("未缴纳", text("tv_mine_deposit"));
        // The tab stores the deposit state in preferences; 2 goes with the unpaid text, and
        // HomeTest's publishGuards treats 1 as paid.
        assertEquals("2", PreferencesUtils.getString(host.app(), "IS_PayBao"));
        // Each pair is an entry id and the simple class name of the screen it opens; names are
        // compared, so a same-named class in another package would also pass.
        String[][] entries = {{"lay_renzheng", "ConfirmActivity"}, {"lay_mine_deposit", "PayDeposit"},
                {"lay_mine_mybankcard", "BankManager"}, {"lay_mine_mycars", "MyCars"},
                {"lay_changyonglu", "ChangYongLuActivity"}, {"lay_address", "MyAddressActivity"},
                {"lay_record", "DriverRecordActivity"}, {"lay_mine_account", "MineAccountActivity"},
                {"lay_mine_giveing", "GivingDetail"}, {"lay_mine_jifen", "IntegralRecordActivity"},
                {"lay_mine_sharerecord", "RecommendRecord"}, {"lay_mine_fedbacklist", "MySuggestActivity"},
                {"lay_shezhi", "SettingActivity"}, {"lay_usercenter_info", "UserInfoActivity"}};
        for (String[] e : entries) {
            host.tap(e[0]);
            // The entry id is the assertion message, so a failure names the entry that opened the
            // wrong screen.
            assertEquals(e[0], e[1], host.top().getClass().getSimpleName());
            host.back();
        }
        host.tap("lay_yunshudan");
        // This entry switches MainActivity to tab 3 instead of opening a screen.
        assertEquals(3, MainActivity.IndexTag);
    }

    @Test
    public void entriesAreGatedByCertificationAndLogin() {
        host.start(intent(MainActivity.class));
        host.tap("tab_mine");
        host.tap("lay_share"); // logged out: the tab offers login
        assertTop(LoginActivity.class);

        login("13900139000", "654321"); // not certified
        mineTab();
        assertEquals("未认证", text("tv_renzheng"));
        // A not-certified account gets a dialog on the tab, and its confirm button opens the
        // certification form.
        host.tap("lay_mine_mycars");
        assertTop(MainActivity.class);
        host.tap("去认证");
        assertTop(ZhiZiConfirm.class);

        login("13600136000", "123456"); // under review
        mineTab();
        host.tap("lay_changyonglu");
        assertEquals("只有认证审核成功才能发货", toast());
        host.tap("lay_renzheng");
        // Under review, the certification entry is refused with a toast and no screen opens.
        assertEquals("审核中不能操作", toast());
        assertTop(MainActivity.class);

        login("13700137000", "123456"); // rejected
        mineTab();
        assertEquals("认证失败", text("tv_renzheng"));
        host.tap("lay_mine_deposit");
        assertEquals("只有认证审核成功才能提交保证金", toast());
        host.tap("lay_renzheng");
        assertTop(ConfirmResultActivity.class);
        // A rejected account sees the server's rejection cause, and resubmitting opens the form
        // with type 1.
        assertEquals("身份证照片不清晰，请重新上传", text("tv_cause"));
        host.tap("tv_jiao");
        assertTop(ZhiZiConfirm.class);
        assertEquals(1, host.top().getIntent().getIntExtra("type", 0));
    }

    @Test
    public void newUserSubmitsCertificationAndTheTabShowsUnderReview() throws Exception {
        File gallery = Files.createTempDirectory("gallery").toFile();
        Files.copy(Paths.get("src/main/res/mipmap/not_1.png"), new File(gallery, "a.png").toPath());
        Files.copy(Paths.get("src/main/res/mipmap/not_ren.png"), new File(gallery, "b.png").toPath());
        // The property points the image picker at a temporary directory holding two pictures
        // copied from the app's own resources.
        System.setProperty("qswl.gallery", gallery.getPath());
        login("13900139000", "654321");
        mineTab();
        host.tap("lay_renzheng");
        assertTop(ZhiZiConfirm.class);
        host.type("et_realname", "李四");
        host.type("et_idcard", "130102199001011234");
        host.tap("iv_img_ob");
        host.tap("a.png");
        host.tap("确定");
        host.tap("tv_jiao");
        // With only the front picture chosen, submission is refused.
        assertEquals("请上传身份证正反面照片", toast());
        host.tap("iv_img_op");
        host.tap("b.png");
        host.tap("确定");
        host.tap("tv_jiao");
        assertTop(ConfirmFinActivity.class);
        host.back();
        host.waitSeconds(0.5);
        assertEquals("认证审核中", text("tv_renzheng"));
        // After submission the stored confirm value is 2, the under-review state.
        assertEquals(2, PreferencesUtils.getInt(host.app(), "confirm"));
        host.start(intent(UserInfoActivity.class));
        assertEquals("李四", text("tv_info_name"));
        assertEquals("认证审核中", text("tv_info_approve"));
        host.start(intent(ConfirmActivity.class)); // the server answers the picture at its stored path
        host.tap("iv_zheng02");
        String url = host.top().getIntent().getStringArrayExtra("image_urls")[0];
        // The image URL is downloaded and compared byte for byte with the chosen file, so the
        // server must store and return the exact picture uploaded.
        assertArrayEquals(Files.readAllBytes(new File(gallery, "b.png").toPath()), new URL(url).openStream().readAllBytes());
    }

    @Test
    public void certifiedShipperSeesTheSubmittedDataAndImages() {
        loginShipper();
        host.start(intent(ConfirmActivity.class));
        assertEquals("王建国", text("tv_truename"));
        host.tap("iv_zizheng");
        assertTop(ImagePagerActivity.class);
        assertTrue(host.top().getIntent().getStringArrayExtra("image_urls")[0].endsWith("img/c4.png"));
    }

    @Test
    public void feedbackSentShowsInMyFeedback() {
        loginShipper();
        host.start(intent(MySuggestActivity.class));
        host.tap("to_title_right");
        host.tap("tv_jiao");
        assertEquals("请填写您的宝贵意见", toast());
        host.type("et_suggest", "  希望能按吨位找车 ");
        host.tap("tv_jiao");
        assertTop(MySuggestActivity.class);
        // The question shown has the surrounding spaces of the typed text removed.
        assertEquals("希望能按吨位找车", text("tv_title_question"));
        assertEquals("感谢建议，找车页面已支持按车长筛选。", text("tv_content_reply"));
    }

    @Test
    public void settingsTurnPushOffAndOpenTheLoginPassword() {
        loginShipper();
        host.start(intent(SettingActivity.class));
        host.tap("cb_push");
        // The default of true means the check passes only if false was actually written.
        assertFalse(PreferencesUtils.getBoolean(host.app(), "isTs", true));
        host.tap("tv_login_pass");
        assertTop(ChangeLoginPassActivity.class);
    }

    @Test
    public void shareHandsTheReferralLinkToTheChosenTarget() {
        loginShipper();
        mineTab();
        // A fixed link head makes the shared text predictable; the shipper's user id 1 is expected
        // at its end.
        Const.link_head = "http://x/reg?from=app&shareid=";
        host.tap("lay_share");
        host.tap("lay_quan"); // 朋友圈
        Intent sent = host.outside.get(host.outside.size() - 1);
        assertEquals("com.tencent.mm", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://x/reg?from=app&shareid=1"));
    }

    @Test
    public void forbiddenAccountIsLoggedOutAndSentHome() {
        PreferencesUtils.putBoolean(host.app(), "isLogin", true);
        PreferencesUtils.putInt(host.app(), "id", 5); // disabled after it logged in
        MainActivity.IndexTag = 4; // the app reopens on this tab (the home tab's own check stays out)
        mineTab();
        assertEquals("您的账号已被禁用，请联系客服", text("tv_content"));
        assertFalse(PreferencesUtils.getBoolean(host.app(), "isLogin"));
        host.tap("tv_cer");
        // Confirming the dialog returns the app to the home tab.
        assertEquals(1, MainActivity.IndexTag);
    }
}
