/*
 * Fills a read-only profile page in onCreate: a fixed title, the avatar from the "head" extra, and
 * the account text read from PreferencesUtil. Back is the only tap handled.
 */
package com.renrivan.apps.UI.Main.Member;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrivan.apps.R;
import com.renrivan.apps.UI.Basic.BasicActivity;
import com.renrivan.apps.utils.PreferencesUtil;
import com.bumptech.glide.Glide;

/**
 * Shows the avatar passed as "head" and the logged-in account.
 */
public class UserInfoActivity extends BasicActivity {
    private TextView tv_title;
    private TextView tv_account;
    private ImageView iv_head;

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
        setContentView(R.layout.activity_user_info);
        findViewById(R.id.iv_back).setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_account = findViewById(R.id.tv_account);
        iv_head = findViewById(R.id.iv_head);
        tv_title.setText("个人信息");

        // A null or empty path falls back to the app logo, as on the profile tab.
        String head = getIntent().getStringExtra("head");
        // Glide accepts both a Drawable and a String here, so one chain covers both the logo and
        // the given picture.
        Glide.with(this).load(TextUtils.isEmpty(head) ? getResources().getDrawable(R.mipmap.ic_app_logo) : head).into(iv_head);
        // Read fresh from preferences rather than passed in, so it shows the account saved at
        // login.
        tv_account.setText(PreferencesUtil.getAccount(this));
    }
}
