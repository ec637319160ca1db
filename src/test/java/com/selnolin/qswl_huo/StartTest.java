package com.selnolin.qswl_huo;

import com.selnolin.qswl_huo.activity.QiDongActivity;
import com.selnolin.qswl_huo.activity.SplishActivity;
import com.selnolin.qswl_huo.utils.PreferencesUtils;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestBase {

    @Test
    public void firstRunGoesThroughTheGuideToMain() {
        launch();
        assertTop(QiDongActivity.class);
        host.waitSeconds(2.1);
        assertTop(SplishActivity.class);
        assertFalse(host.find("vp_splish_lunbo").getRootView().findViewById(R.id.iv_splish_tiyan).isShown());
        host.swipe("vp_splish_lunbo", "left");
        host.swipe("vp_splish_lunbo", "left");
        host.tap("iv_splish_tiyan");
        assertTop(MainActivity.class);
        assertTrue(PreferencesUtils.getBoolean(host.app(), "isYinDao"));
        assertTrue(host.find("tab_home").isSelected());
    }

    @Test
    public void laterRunGoesStraightToMainAndTabsSwitch() {
        PreferencesUtils.putBoolean(host.app(), "isYinDao", true);
        launch();
        host.waitSeconds(2.1);
        assertTop(MainActivity.class);
        host.tap("tab_mine");
        assertTrue(host.find("tab_mine").isSelected());
        assertTrue(MainActivity.IndexTag == 4);
    }
}
