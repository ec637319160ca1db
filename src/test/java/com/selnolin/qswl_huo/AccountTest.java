/*
 * Robolectric tests that drive the account screens through the host helper against the ApiServer
 * stub: registering, logging in by password or SMS code, resetting and changing the login
 * password, and setting a pay password. Each step types into views by id, taps, and checks the
 * toast, the top activity and the stored preferences. SMS codes come from ApiServer by phone
 * number and a kind; the tests pass 0 on the login screen, 1 for registering, 2 for a reset and 3
 * for the pay password.
 */
package com.selnolin.qswl_huo;

import android.content.Intent;
import android.widget.TextView;

import com.hyphenate.chat.ConflictReceiver;
import com.selnolin.qswl_huo.activity.ChangeLoginPassActivity;
import com.selnolin.qswl_huo.activity.ChangePayPassActivity;
import com.selnolin.qswl_huo.activity.FindPassActivity;
import com.selnolin.qswl_huo.activity.LoginActivity;
import com.selnolin.qswl_huo.activity.RegistActivity;
import com.selnolin.qswl_huo.activity.WebActivity;
import com.selnolin.qswl_huo.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AccountTest extends AppTestBase {

    /** Taps and waits for the toast it brings (a guard's at once, the server's when its answer arrives). */
    private String tap(String id) {
        // Up to 200 settles pass before giving up. The result is the newest toast's text, or null
        // when no toast came, so an assertEquals against it also fails when nothing was shown.
        int n = ShadowToast.shownToastCount();
        host.tap(id);
        for (int i = 0; i < 200 && ShadowToast.shownToastCount() == n; i++) host.settle();
        return ShadowToast.shownToastCount() == n ? null : ShadowToast.getTextOfLatestToast();
    }

    /**
     * Takes id and text pairs, so the argument count must be even.
     */
    private void fill(String... idText) {
        for (int i = 0; i < idText.length; i += 2) host.type(idText[i], idText[i + 1]);
    }

    private String field(String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    /**
     * Fails unless the web screen is on top, then returns its title text.
     */
    private String web() {
        assertTop(WebActivity.class);
        return field("tv_common_title");
    }

    private boolean pref(String key) {
        return PreferencesUtils.getBoolean(host.app(), key);
    }

    /**
     * Opens the login screen and types the number and password without tapping.
     */
    private void startLogin(String mobile, String password) {
        host.start(intent(LoginActivity.class));
        fill("denglu_et_phone", mobile, "denglu_et_password", password);
    }

    /**
     * Fails the test unless the password login reports success.
     */
    private void logIn(String mobile, String password) {
        startLogin(mobile, password);
        assertEquals("登录成功", tap("denglu_btn_login"));
    }

    /**
     * Registers a new number with its SMS code and a password, checking the agreement page on the
     * way. It expects the app to be logged in with that number and confirm 1, and then checks that
     * the new password logs in.
     */
    @Test
    public void registerWithCodeEndsLoggedIn() {
        host.start(intent(LoginActivity.class));
        host.tap("denglu_btn_zhuce");
        assertTop(RegistActivity.class);
        host.tap("lay_xieyi");
        assertEquals("用户协议", web());
        host.back();
        fill("denglu_et_phone", "13312345678");
        assertEquals("验证码已发送到您的手机，请注意查收", tap("reg_btn_yanzheng"));
        fill("zhuce_et_yanzheng", ApiServer.smsCode("13312345678", 1), "denglu_et_password", "abc123");
        assertEquals("注册成功", tap("denglu_btn_reg"));
        assertTop(null); // the login screen under it closes too
        assertTrue(pref("isLogin"));
        assertEquals("13312345678", PreferencesUtils.getString(host.app(), "mobile"));
        assertEquals(1, PreferencesUtils.getInt(host.app(), "confirm"));
        logIn("13312345678", "abc123");
    }

    /**
     * Logs in the seeded account by SMS code with remember ticked. It then checks the remembered
     * password, the help page, and a forced logout when the chat server reports a login elsewhere.
     */
    @Test
    public void logInWithCodeRememberHelpAndForcedLogout() {
        startLogin("13800138000", "123456");
        host.tap("lay_remember");
        assertEquals("验证码已发送到您的手机，请注意查收", tap("reg_btn_yanzheng"));
        fill("zhuce_et_yanzheng", ApiServer.smsCode("13800138000", 0));
        assertEquals("登录成功", tap("denglu_btn_login"));
        assertTop(null);
        // The seeded account has id 1, confirm 4 and a pay password.
        assertTrue(pref("isLogin") && pref("isPay"));
        assertEquals(1, PreferencesUtils.getInt(host.app(), "id"));
        assertEquals(4, PreferencesUtils.getInt(host.app(), "confirm"));
        host.start(intent(LoginActivity.class));
        // Remember refilled the password the form held at login.
        assertEquals("123456", field("denglu_et_password"));
        host.tap("lay_helpcenter_login");
        assertEquals("帮助中心", web());
        host.back();
        host.start(MainActivity.class);
        // setPackage keeps the broadcast inside this app.
        host.app().sendBroadcast(new Intent(ConflictReceiver.ACTION_LOGIN_ANOTHER_DEVICE).setPackage(host.app().getPackageName()));
        host.settle(); // the chat server: this account logged in on another device
        assertTop(LoginActivity.class);
        assertEquals("您的帐号在别的设备上登录，您被迫下线！", field("tv_content"));
        assertFalse(pref("isLogin"));
        host.tap("tv_cer");
        // After tv_cer, only one window root remains.
        assertTrue(host.roots().size() == 1);
    }

    /**
     * A code with its last digit changed is refused and leaves the user logged out; the right code
     * then succeeds.
     */
    @Test
    public void logInChecksTheTypedSmsCode() {
        startLogin("13800138000", "123456");
        tap("reg_btn_yanzheng");
        String code = ApiServer.smsCode("13800138000", 0);
        // Assumes a six-character code: "123450" becomes "123451", and any other ending is
        // replaced by 0.
        fill("zhuce_et_yanzheng", code.substring(0, 5) + (code.endsWith("0") ? "1" : "0")); // one digit mistyped
        assertEquals("验证码错误，请重新获取", tap("denglu_btn_login"));
        assertFalse(pref("isLogin"));
        fill("zhuce_et_yanzheng", code);
        assertEquals("登录成功", tap("denglu_btn_login"));
    }

    /**
     * A code requested on one instance of a screen is still accepted after backing out and opening
     * the screen anew. This is checked for registering, resetting the password and setting the pay
     * password.
     */
    @Test
    public void theSmsCodeStillServesOnTheScreenOpenedAgain() {
        host.start(intent(RegistActivity.class));
        fill("denglu_et_phone", "13312345678");
        tap("reg_btn_yanzheng");
        host.back();
        host.start(intent(RegistActivity.class));
        fill("denglu_et_phone", "13312345678", "zhuce_et_yanzheng", ApiServer.smsCode("13312345678", 1), "denglu_et_password", "abc123");
        assertEquals("注册成功", tap("denglu_btn_reg"));
        host.start(intent(FindPassActivity.class));
        fill("for_et_phone", "13900139000");
        tap("find_btn_yanzheng");
        host.back();
        host.start(intent(FindPassActivity.class));
        fill("for_et_phone", "13900139000", "for_et_yanzheng", ApiServer.smsCode("13900139000", 2), "for_et_password", "newpw7", "for_et_queren", "newpw7");
        assertEquals("密码重置成功，请重新登录", tap("find_btn_cen"));
        logIn("13900139000", "newpw7");
        host.start(intent(ChangePayPassActivity.class));
        tap("tv_huoqu");
        host.back();
        host.start(intent(ChangePayPassActivity.class));
        fill("et_yanzheng", ApiServer.smsCode("13900139000", 3), "tv_pay_pass", "888888", "tv_pay_pass_again", "888888");
        assertEquals("支付密码设置成功", tap("tv_cer"));
    }

    /**
     * Resetting the password of a remembered login refills the form with the new password. The
     * account's old password, 654321, is then refused.
     */
    @Test
    public void resetPasswordThenOnlyTheNewOneLogsIn() {
        host.start(intent(LoginActivity.class));
        host.tap("lay_remember");
        host.tap("denglu_btn_wangji");
        assertTop(FindPassActivity.class);
        fill("for_et_phone", "13900139000");
        tap("find_btn_yanzheng");
        fill("for_et_yanzheng", ApiServer.smsCode("13900139000", 2), "for_et_password", "newpw7", "for_et_queren", "newpw7");
        assertEquals("密码重置成功，请重新登录", tap("find_btn_cen"));
        assertTop(LoginActivity.class);
        assertEquals("newpw7", field("denglu_et_password")); // remembered: the reset account and its new password
        fill("denglu_et_password", "654321");
        assertEquals("密码错误", tap("denglu_btn_login"));
        fill("denglu_et_password", "newpw7");
        assertEquals("登录成功", tap("denglu_btn_login"));
    }

    /**
     * Changing the login password logs the user out and, with remember ticked, leaves the new
     * password in the login form.
     */
    @Test
    public void changeLoginPasswordLogsOutAndTheRememberedNewOneLogsIn() {
        startLogin("13800138000", "123456");
        host.tap("lay_remember");
        assertEquals("登录成功", tap("denglu_btn_login"));
        host.start(intent(ChangeLoginPassActivity.class));
        fill("et_yuan_pass", "123456", "tv_change_pass", "pass888", "et_password_again", "pass888");
        assertEquals("登录密码修改成功，请重新登录", tap("tv_cer"));
        assertTop(LoginActivity.class);
        assertFalse(pref("isLogin"));
        assertEquals("登录成功", tap("denglu_btn_login")); // the form holds the new password
    }

    /**
     * A logged-in account whose stored login password is empty can still set a pay password, and a
     * later login shows the server kept it.
     */
    @Test
    public void setPayPasswordWithTheEmptyLoginPasswordOfANewAccount() {
        logIn("13900139000", "654321");
        assertFalse(pref("isPay"));
        PreferencesUtils.putString(host.app(), "password", ""); // as right after registering
        host.start(intent(ChangePayPassActivity.class));
        assertEquals("13900139000", field("tv_photo"));
        tap("tv_huoqu");
        fill("et_yanzheng", ApiServer.smsCode("13900139000", 3), "tv_pay_pass", "888888", "tv_pay_pass_again", "888888");
        assertEquals("支付密码设置成功", tap("tv_cer"));
        assertTop(null);
        // Clearing the local flag first means the true value read below can only come from the new
        // login.
        PreferencesUtils.putBoolean(host.app(), "isPay", false);
        logIn("13900139000", "654321");
        assertTrue(pref("isPay")); // the server stored it
    }

    /**
     * Each screen's own input checks: a ten-digit phone, a five-character login password, an empty
     * phone, an extra digit on the code, unequal new passwords and a five-digit pay password.
     */
    @Test
    public void screensGuardTheirInput() {
        startLogin("1380013800", "123456");
        assertEquals("手机号格式错误", tap("denglu_btn_login"));
        fill("denglu_et_phone", "13800138000", "denglu_et_password", "12345");
        assertEquals("登录密码不能小于6位", tap("denglu_btn_login"));
        host.start(intent(RegistActivity.class));
        assertEquals("手机号为空", tap("reg_btn_yanzheng"));
        fill("denglu_et_phone", "13312345678");
        tap("reg_btn_yanzheng");
        fill("zhuce_et_yanzheng", ApiServer.smsCode("13312345678", 1) + "0", "denglu_et_password", "abc123");
        assertEquals("验证码错误，请重新获取", tap("denglu_btn_reg"));
        host.start(intent(FindPassActivity.class));
        fill("for_et_phone", "13800138000");
        tap("find_btn_yanzheng");
        fill("for_et_yanzheng", ApiServer.smsCode("13800138000", 2), "for_et_password", "abc123", "for_et_queren", "abc124");
        assertEquals("前后密码不一致", tap("find_btn_cen"));
        logIn("13800138000", "123456");
        host.start(intent(ChangePayPassActivity.class));
        tap("tv_huoqu");
        fill("et_yanzheng", ApiServer.smsCode("13800138000", 3), "tv_pay_pass", "12345", "tv_pay_pass_again", "12345");
        assertEquals("支付密码位数不能小于6", tap("tv_cer"));
    }

    /**
     * Server-side refusals: an unregistered number on login and on reset, a registered number on
     * register, a wrong original password, and a wrong stored login password on the pay password
     * screen.
     */
    @Test
    public void serverRefusesWhatDoesNotMatch() {
        startLogin("13311112222", "123456");
        assertEquals("该手机号未注册", tap("denglu_btn_login"));
        host.start(intent(RegistActivity.class));
        fill("denglu_et_phone", "13800138000");
        assertEquals("该手机号已注册，请直接登录", tap("reg_btn_yanzheng"));
        host.start(intent(FindPassActivity.class));
        fill("for_et_phone", "13311112222");
        assertEquals("该手机号未注册", tap("find_btn_yanzheng"));
        logIn("13800138000", "123456");
        host.start(intent(ChangeLoginPassActivity.class));
        fill("et_yuan_pass", "654321", "tv_change_pass", "pass888", "et_password_again", "pass888");
        assertEquals("原登录密码错误", tap("tv_cer"));
        // Overwrites the stored login password with a wrong one, after which the pay password
        // request is refused with a login password error.
        PreferencesUtils.putString(host.app(), "password", "654321");
        host.start(intent(ChangePayPassActivity.class));
        tap("tv_huoqu");
        fill("et_yanzheng", ApiServer.smsCode("13800138000", 3), "tv_pay_pass", "888888", "tv_pay_pass_again", "888888");
        assertEquals("登录密码错误", tap("tv_cer"));
    }
}
