/*
 * Shows the points record as two tabs, income and spending, each an IntegralCostFragment built
 * with type 1 or 2 and switched by the two tab views.
 */
package com.selnolin.qswl_huo.activity;

import android.os.Bundle;

import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.fragment.IntegralCostFragment;

/**
 * 积分记录：收入和消费两页
 */
public class IntegralRecordActivity extends TabsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTabs(R.layout.activity_integral_record, "积分记录", new int[]{R.id.tv_shouru, R.id.tv_xiaofei},
                IntegralCostFragment.getInstance(1), IntegralCostFragment.getInstance(2));
    }
}
