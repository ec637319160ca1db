/*
 * Shows the outcome of a withdrawal request, chosen from the "type" extra of the starting intent.
 * Only a value of 1 counts as success; any other value, including a missing extra, shows the
 * failure layout with the intent's "msg" text.
 */
package com.selnolin.qswl_huo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.share.Const;

/**
 * 提现结果
 */
public class TiXianResultActivity extends BaseActivity {

    @Bind(R.id.iv_result)
    ImageView ivResult;
    @Bind(R.id.tv_result)
    TextView tvResult;
    @Bind(R.id.tv_tishi)
    TextView tvTishi;
    @Bind(R.id.tv_tixian_zhifu)
    TextView tvTixianZhifu;
    private int type; // 2 - 提现失败  1 - 提现成功

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ti_xian_result);
        ButterKnife.bind(this);


        // A missing extra falls back to -1 and therefore takes the failure branch.
        if (getIntent().getIntExtra("type", -1) == 1) {
            changeTitle("提现成功");
            type = 1;
            // Set only on success, so other screens that check this flag reload balances only
            // after a withdrawal went through.
            Const.isMoneyChange = true;
        } else {
            changeTitle("提现失败");
            type = 2;
        }

        showData();
    }

    private void showData() {
        if (type == 1) {
            ivResult.setImageResource(R.mipmap.icon_redright);
            tvResult.setText("您的提现申请已提交");
            tvTishi.setText("我们会尽快处理您的提现申请");
            tvTixianZhifu.setVisibility(View.VISIBLE);
        } else {
            tvTixianZhifu.setVisibility(View.GONE);
            ivResult.setImageResource(R.mipmap.icon_ereer);
            tvResult.setText("您的提现申请失败");
            // On failure the hint shows whatever message the starting screen passed in the "msg"
            // extra.
            tvTishi.setText(getIntent().getStringExtra("msg"));
        }
    }
}
