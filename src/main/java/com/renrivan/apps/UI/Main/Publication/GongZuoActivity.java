/*
 * Shows a screen whose title comes from the launching intent: a non-empty "index" extra picks one
 * of the fixed titles through switchIndex, otherwise the "title" extra is used, and the back
 * button closes the screen.
 */
package com.renrivan.apps.UI.Main.Publication;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renrivan.apps.R;
import com.renrivan.apps.UI.Basic.BasicActivity;

public class GongZuoActivity extends BasicActivity {
    private TextView tv_title;
    /**
     * Only codes "1", "2", "3", "7" and "8" have titles; for example "7" gives 企业动态. Any other
     * code, such as "4", returns null rather than falling back to the title extra.
     */
    private String switchIndex(String index) {
        switch (index) {
            case "1":
                return "专业工作";
            case "2":
                return "视频会议";
            case "3":
                return "最新通知";
            case "7":
                return "企业动态";
            case "8":
                return "行业资讯";
            default:
                return null;
        }

    }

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
        setContentView(R.layout.activity_gong_zuo);
        findViewById(R.id.iv_back).setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
       String title = getIntent().getStringExtra("title");
        String index = getIntent().getStringExtra("index");
        // TextUtils.isEmpty treats both a missing and an empty index extra as absent, so the title
        // extra is used in those cases.
        tv_title.setText(!TextUtils.isEmpty(index)?switchIndex(index):title);
    }
}
