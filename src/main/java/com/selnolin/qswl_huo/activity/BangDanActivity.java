/*
 * Ranking screen with an integral tab and an exchange tab, built entirely by TabsActivity.initTabs
 * from the layout, the title, the tab header ids and the two fragments, which pair up by position.
 */
package com.selnolin.qswl_huo.activity;

import android.os.Bundle;

import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.fragment.ExchangeTopFragment;
import com.selnolin.qswl_huo.fragment.IntegralTopFragment;

/**
 * 榜单：积分榜（用户按积分）和兑换榜（商品按兑换人数）两页
 */
public class BangDanActivity extends TabsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTabs(R.layout.activity_bang_dan, "榜单", new int[]{R.id.tv_integral_top, R.id.tv_exchange_top},
                IntegralTopFragment.getInstance(), ExchangeTopFragment.getInstance());
    }
}
