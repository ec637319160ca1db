package com.selnolin.qswl_huo;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.selnolin.qswl_huo.host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;

/** Every test runs the app as the host would, against the API server replacement started in-process. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected final Host host = new Host();

    @Before
    public void startServer() {
        ApiServer.start();
        ApiServer.reset();
        MainActivity.IndexTag = 1; // a fresh process starts on the home tab
    }

    @After
    public void closeApp() {
        host.closeAll();
    }

    protected Activity launch() {
        return host.start(host.app().getPackageManager().getLaunchIntentForPackage(host.app().getPackageName()));
    }

    /** Logs in through the login screen, as a user does. */
    protected void login(String mobile, String password) {
        host.start(intent(com.selnolin.qswl_huo.activity.LoginActivity.class));
        host.type("denglu_et_phone", mobile);
        host.type("denglu_et_password", password);
        host.tap("denglu_btn_login");
    }

    /** The README's certified shipper. */
    protected void loginShipper() {
        login("13800138000", "123456");
    }

    protected void assertTop(Class<? extends Activity> expected) {
        assertEquals(expected, host.top() == null ? null : host.top().getClass());
    }

    /** The server's state, changed as other screens and devices would change it. */
    protected static JsonObject serverData() throws Exception {
        Field f = ApiServer.class.getDeclaredField("db");
        f.setAccessible(true);
        return (JsonObject) f.get(null);
    }

    protected Intent intent(Class<? extends Activity> cls) {
        return new Intent(host.app(), cls);
    }
}
