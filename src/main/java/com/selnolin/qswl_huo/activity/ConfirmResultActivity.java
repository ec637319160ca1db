/*
 * Shows a failed verification screen with the reason from the "cause" intent extra. Tapping tvJiao
 * opens ZhiZiConfirm with type 1 and closes this screen.
 */
package com.selnolin.qswl_huo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selnolin.qswl_huo.R;

public class ConfirmResultActivity extends BaseActivity {

    @Bind(R.id.tv_cause)
    TextView tvCause;
    @Bind(R.id.tv_jiao)
    TextView tvJiao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_result);
        ButterKnife.bind(this);

        changeTitle("认证失败");

        init();
    }

    @Override
    public void init() {
        // A missing "cause" extra yields null, which TextView.setText shows as empty text.
        tvCause.setText(getIntent().getStringExtra("cause"));
        tvJiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ConfirmResultActivity.this, ZhiZiConfirm.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                // finish removes this failure screen, so going back from ZhiZiConfirm does not
                // return here.
                finish();
            }
        });
    }
}
