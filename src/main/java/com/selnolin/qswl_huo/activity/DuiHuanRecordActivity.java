/*
 * Exchange record screen with pending-shipment, pending-receipt and completed tabs, built by
 * TabsActivity. When Const.isExchangeRecord is set, returning to the screen or clicking a tab
 * calls setDataChan on all three fragments.
 */
package com.selnolin.qswl_huo.activity;

import android.os.Bundle;
import android.view.View;

import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.fragment.DuiHuanRecordFragment;
import com.selnolin.qswl_huo.share.Const;

/**
 * 兑换记录：待发货、待收货、已完成三页；确认收货后（Const.isExchangeRecord）各页重新加载
 */
public class DuiHuanRecordActivity extends TabsActivity {

    /**
     * Record types 1, 2 and 3, in the same order as the tab ids passed to initTabs.
     */
    private DuiHuanRecordFragment[] fragments = {DuiHuanRecordFragment.getInstance(1),
            DuiHuanRecordFragment.getInstance(2), DuiHuanRecordFragment.getInstance(3)};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTabs(R.layout.activity_dui_huan_record, "兑换记录",
                new int[]{R.id.tv_daifahuo, R.id.tv_daishouhuo, R.id.tv_yiwancheng}, fragments);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when the user comes back from a screen opened from here.
        refresh();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Tab clicks are handled by TabsActivity first and then also trigger the refresh check.
        refresh();
    }

    private void refresh() {
        // This method does not reset the flag, so every later call reloads all three pages again
        // while it stays true.
        if (Const.isExchangeRecord) {
            for (DuiHuanRecordFragment fragment : fragments) {
                fragment.setDataChan();
            }
        }
    }
}
