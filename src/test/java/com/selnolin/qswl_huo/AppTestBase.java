package com.selnolin.qswl_huo;

import android.app.Activity;
import android.content.Intent;

import com.selnolin.qswl_huo.host.Host;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

    protected Activity launch() {
        return host.start(host.app().getPackageManager().getLaunchIntentForPackage(host.app().getPackageName()));
    }

    protected void assertTop(Class<? extends Activity> expected) {
        assertEquals(expected, host.top() == null ? null : host.top().getClass());
    }

    protected Intent intent(Class<? extends Activity> cls) {
        return new Intent(host.app(), cls);
    }
}
