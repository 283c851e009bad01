package com.renrivan.apps.UI.Login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.renrivan.apps.R;
import com.renrivan.apps.UI.Basic.BasicActivity;
import com.renrivan.apps.UI.Main.MainActivity;
import com.renrivan.apps.utils.PreferencesUtil;

/**
 * Launcher screen. There is no sign-in server: any filled-in account and password log in, and the
 * account is stored so later starts skip this screen.
 */
public class LoginActivity extends BasicActivity {
    private EditText et_account;
    private EditText et_password;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                String account = et_account.getText().toString();
                String password = et_password.getText().toString();
                // The password is only checked for being filled in; it is not kept.
                if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
                    showToast("请将资料填写完整");
                } else {
                    PreferencesUtil.saveAccount(this, account);
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A stored account means already logged in, so the main screen opens at once.
        if (!TextUtils.isEmpty(PreferencesUtil.getAccount(this))) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_login);
        et_account = findViewById(R.id.et_account);
        et_password = findViewById(R.id.et_password);
        findViewById(R.id.tv_login).setOnClickListener(this);
    }
}
