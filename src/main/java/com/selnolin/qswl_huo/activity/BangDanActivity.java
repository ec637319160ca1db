package com.selnolin.qswl_huo.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.fragment.ExchangeTopFragment;
import com.selnolin.qswl_huo.fragment.IntegralTopFragment;

/**
 * 榜单：积分榜（用户按积分）和兑换榜（商品按兑换人数）两页
 */
public class BangDanActivity extends BaseActivity implements View.OnClickListener {

    private Fragment[] fragments = {IntegralTopFragment.getInstance(), ExchangeTopFragment.getInstance()};
    private TextView[] tabs;
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bang_dan);
        changeTitle("榜单");
        tabs = new TextView[]{(TextView) findViewById(R.id.tv_integral_top), (TextView) findViewById(R.id.tv_exchange_top)};
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setOnClickListener(this);
            ft.add(R.id.frame_content, fragments[i]).hide(fragments[i]);
        }
        ft.commit();
        select(0);
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < tabs.length; i++) {
            if (view == tabs[i]) {
                select(i);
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
