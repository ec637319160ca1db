package com.selnolin.qswl_huo.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.fragment.DuiHuanRecordFragment;
import com.selnolin.qswl_huo.share.Const;

/**
 * 兑换记录：待发货、待收货、已完成三页；确认收货后（Const.isExchangeRecord）各页重新加载
 */
public class DuiHuanRecordActivity extends BaseActivity implements View.OnClickListener {

    private DuiHuanRecordFragment[] fragments = {DuiHuanRecordFragment.getInstance(1),
            DuiHuanRecordFragment.getInstance(2), DuiHuanRecordFragment.getInstance(3)};
    private TextView[] tabs;
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dui_huan_record);
        changeTitle("兑换记录");
        tabs = new TextView[]{(TextView) findViewById(R.id.tv_daifahuo), (TextView) findViewById(R.id.tv_daishouhuo),
                (TextView) findViewById(R.id.tv_yiwancheng)};
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setOnClickListener(this);
            ft.add(R.id.frame_content, fragments[i]).hide(fragments[i]);
        }
        ft.commit();
        select(0);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        refresh();
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < tabs.length; i++) {
            if (view == tabs[i]) {
                select(i);
                refresh();
            }
        }
    }

    private void refresh() {
        if (Const.isExchangeRecord) {
            for (DuiHuanRecordFragment fragment : fragments) {
                fragment.setDataChan();
            }
        }
    }

    private void select(int index) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            ft.hide(fragments[current]);
        }
        ft.show(fragments[index]).commit();
        current = index;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.Zhu : R.color.Font_1));
        }
    }
}
