/*
 * Builds a static detail page: onCreate sets the fixed title and writes the goods number from the
 * intent's "id" extra, and back is the only tap handled.
 */
package com.renrivan.apps.UI.Main.Home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renrivan.apps.R;
import com.renrivan.apps.UI.Basic.BasicActivity;

/**
 * Goods page opened from a shop cell. It only shows the "id" extra.
 */
public class QitaActivity extends BasicActivity {
    private TextView tv_title;
    private TextView tv_id;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qita);
        findViewById(R.id.iv_back).setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_id = findViewById(R.id.tv_id);
        tv_title.setText("商品详情");
        // A missing extra gives null, and string concatenation turns that into the text "null"
        // after the label.
        tv_id.setText("商品编号：" + getIntent().getStringExtra("id"));
    }
}
