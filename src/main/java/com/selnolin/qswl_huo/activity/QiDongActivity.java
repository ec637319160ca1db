/*
 * Splash screen that shows the launch layout full-screen for two seconds. It then opens
 * SplishActivity if the "isYinDao" preference is not set, and MainActivity otherwise, and finishes
 * itself. The delayed launch is posted on a Handler that onDestroy clears.
 */
package com.selnolin.qswl_huo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.Window;
import android.view.WindowManager;

import com.selnolin.qswl_huo.MainActivity;
import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.utils.PreferencesUtils;

/**
 * 启动页
 */
public class QiDongActivity extends BaseActivity {
    private final long DISPLAY_DURATION = 2 * 1000;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_qi_dong);

        handler.postDelayed(new Runnable() {
            public void run() {
                Intent intent;
                if (!PreferencesUtils.getBoolean(QiDongActivity.this, "isYinDao")) {
                    intent = new Intent(QiDongActivity.this, SplishActivity.class);
                } else {
                    intent = new Intent(QiDongActivity.this, MainActivity.class);
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                QiDongActivity.this.startActivity(intent);
                overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit);
                finish();
            }
        }, DISPLAY_DURATION);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending launch, so leaving within the two seconds doesn't start the next
        // screen from a destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the menu has no items.
        return true;
    }

}
