package com.renrivan.apps.UI.Main.Home;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.renrivan.apps.R;
import com.renrivan.apps.UI.Basic.BasicActivity;

/**
 * Web page screen: the "title" extra in the title bar and the "url" extra in the WebView.
 */
public class DetailsActivity extends BasicActivity {
    private TextView tv_title;
    private WebView web;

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
        setContentView(R.layout.activity_details);
        findViewById(R.id.iv_back).setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        web = findViewById(R.id.web);
        tv_title.setText(getIntent().getStringExtra("title"));
        web.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps tapped links in this WebView instead of a browser.
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(getIntent().getStringExtra("url"));
    }
}
