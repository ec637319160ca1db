/*
 * Inflates activity_exchange_record_de as its screen and does nothing else: it binds no views and
 * loads no data.
 */
package com.selnolin.qswl_huo.activity;

import android.os.Bundle;

import com.selnolin.qswl_huo.R;

public class ExchangeRecordDeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_record_de);
    }
}
