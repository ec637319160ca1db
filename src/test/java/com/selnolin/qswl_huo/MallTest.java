package com.selnolin.qswl_huo;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selnolin.qswl_huo.activity.BangDanActivity;
import com.selnolin.qswl_huo.activity.DuiHuanDeActivity;
import com.selnolin.qswl_huo.activity.DuiHuanRecordActivity;
import com.selnolin.qswl_huo.activity.ExchangeActivity;
import com.selnolin.qswl_huo.activity.ExchangeVirtualActivity;
import com.selnolin.qswl_huo.activity.GoodDetailActivity;
import com.selnolin.qswl_huo.activity.IntegralMallActivity;
import com.selnolin.qswl_huo.activity.IntegralRecordActivity;
import com.selnolin.qswl_huo.activity.MoreIntegralGoodsActivity;
import com.selnolin.qswl_huo.photoview.ImagePagerActivity;
import com.selnolin.qswl_huo.share.Const;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MallTest extends AppTestBase {

    private boolean shows(String text) {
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
        return ((RecyclerView) host.find("recruitment_recl")).getAdapter().getItemCount();
    }

    @Test
    public void mallHomeShowsPointsTickerAndPagesOfProducts() {
        shipper();
        host.start(IntegralMallActivity.class);
        assertTrue(shows("tv_integral: 4800"));
        assertTrue(shows("兑换了"));
        assertEquals(1 + 10, rows());
        host.swipe("recruitment_recl", "up");
        assertEquals(1 + 11, rows());
        host.swipe("recruitment_recl", "up");
        assertTrue(shows("手机支架"));
    }
}
