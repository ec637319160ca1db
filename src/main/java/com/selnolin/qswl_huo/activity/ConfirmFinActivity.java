/*
 * Shows the static activity_confirm_fin layout with no title change, view binding or data loading.
 */
package com.selnolin.qswl_huo.activity;

import android.os.Bundle;

import com.selnolin.qswl_huo.R;

public class ConfirmFinActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_fin);
    }
}
