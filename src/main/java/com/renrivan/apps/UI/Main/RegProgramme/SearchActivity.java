/*
 * Search screen that serves two lookups, chosen by the "index" extra: "1" selects the
 * single-character dictionary (ZiXunActivity), and any other value selects quote search
 * (NeiRong2Activity). onCreate sets the hint and the title from the same flag. The search button
 * passes the typed text on as the "name" extra and closes this screen.
 */
package com.renrivan.apps.UI.Main.RegProgramme;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renrivan.apps.R;
import com.renrivan.apps.UI.Basic.BasicActivity;

public class SearchActivity extends BasicActivity {
    private EditText tv_search;
    private TextView tv_title;
    /**
     * Mode flag from the "index" extra; it is compared with equals in onCreate and onClick, so the
     * caller must supply it.
     */
    private String index;
    private String title;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                String word = tv_search.getText().toString();
                // Empty input shows a toast asking for the field to be filled in, starts nothing,
                // and keeps this screen open.
                if (TextUtils.isEmpty(word)) {
                    showToast("请将资料填写完整");
                } else {
                    if (index.equals("1")) {
                        startActivity(new Intent(this, ZiXunActivity.class).putExtra("name", word));
                    } else {
                        startActivity(new Intent(this, NeiRong2Activity.class).putExtra("name", word));
                    }
                    // Closing the search screen means Back from the results skips it and returns
                    // to the screen that opened the search.
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_search).setOnClickListener(this);

        tv_search = findViewById(R.id.tv_search);
        tv_title = findViewById(R.id.tv_title);

        index = getIntent().getStringExtra("index");
        title = getIntent().getStringExtra("title");

        tv_search.setHint(index.equals("1") ? "请输入你想查找的汉字" : "请输入你想查找的名人名言");
        tv_title.setText(index.equals("1") ? "字典" : "名人名言");
    }
}
