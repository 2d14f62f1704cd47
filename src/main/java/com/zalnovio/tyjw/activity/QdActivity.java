package com.zalnovio.tyjw.activity;

import android.widget.TextView;

import com.zalnovio.tyjw.R;
import com.zalnovio.tyjw.base.BaseActivity;

/**
 * The red-packet result: the "money" received and the "mess" about it.
 */
public class QdActivity extends BaseActivity {

    @Override
    protected void initView() {
        setContentView(R.layout.activity_qd);
        // Extras are shown as given. A missing money extra shows as "￥null".
        initTitleBar("红包");
        ((TextView) findViewById(R.id.txt_money)).setText("￥" + getIntent().getStringExtra("money"));
        ((TextView) findViewById(R.id.txt_mess)).setText(getIntent().getStringExtra("mess"));
    }
}
