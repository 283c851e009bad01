/*
 * Handles the feedback form's two taps. Back closes the screen. Submit either warns that the form
 * is incomplete or, when the text box has any content, opens a confirmation dialog whose confirm
 * button closes the screen. The views are looked up in onCreate before any tap can arrive.
 */
package com.renrivan.apps.UI.Main.Home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renrivan.apps.R;
import com.renrivan.apps.UI.Basic.BasicActivity;
import com.renrivan.apps.UI.View.MyDialog;

/**
 * Feedback screen. The text is not sent anywhere: submitting only thanks the user and closes.
 */
public class FanKuiActivity extends BasicActivity {
    private TextView tv_title;
    private EditText et_content;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit:
                // Only an empty box is refused; text made only of spaces counts as filled, since
                // TextUtils.isEmpty checks length alone.
                if (TextUtils.isEmpty(et_content.getText().toString())) {
                    showToast("请将资料填写完整");
                } else {
                    new MyDialog(this).builder().setTitle("提示")
                            .setMsg("感谢您的反馈")
                            .setPositiveButton(getResourcesString(R.string.confirm), R.color.white, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Calling finish here, rather than after show(), keeps the
                                    // screen open behind the dialog until confirm is pressed.
                                    finish();
                                }
                            }).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fan_kui);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        et_content = findViewById(R.id.et_content);
        tv_title.setText("意见反馈");
    }
}
