/*
 * Shows one course's detail page. onCreate fills the header views from string extras put by
 * PublicationFragment's click handlers and loads the cover with Glide. It then asks getData to
 * fetch the course's rich text by id and render it as HTML in the WebView. A loading indicator
 * covers the fetch until the HTML is handed to the WebView or the request fails. The send view
 * opens a confirmation dialog whose button closes the screen, as the back view does directly.
 */
package com.renrivan.apps.UI.Main.Publication;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrivan.apps.NetWork.respond.KeChengInfoData;
import com.renrivan.apps.R;
import com.renrivan.apps.UI.Basic.BasicActivity;
import com.renrivan.apps.UI.View.MyDialog;
import com.renrivan.apps.utils.GsonUtil;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * setOnClickListener(this) compiles only because BasicActivity is a View.OnClickListener, so both
 * clickable views route to onClick below.
 */
public class KeChengInfoActivity extends BasicActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(R.id.iv_pic_1)
    ImageView iv_pic_1;
    @BindView(R.id.iv_pic_2)
    ImageView iv_pic_2;
    @BindView(R.id.iv_pic_3)
    ImageView iv_pic_3;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_titles)
    TextView tv_titles;
    @BindView(R.id.tv_num_name)
    TextView tv_num_name;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_class_1)
    TextView tv_class_1;
    @BindView(R.id.tv_class_2)
    TextView tv_class_2;
    @BindView(R.id.tv_class_3)
    TextView tv_class_3;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.web)
    WebView web;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ke_cheng);
        // Binding must follow setContentView, since the lookups search the inflated layout; before
        // it every @BindView field is null and the listener calls below would throw.
        ButterKnife.bind(this);
        iv_back.setOnClickListener(this);
        tv_send.setOnClickListener(this);
        tv_title.setText("课程详情");

        String pic = getIntent().getStringExtra("pic");
        String title = getIntent().getStringExtra("title");
        String num_name = getIntent().getStringExtra("num_name");
        String name = getIntent().getStringExtra("name");
        String money = getIntent().getStringExtra("money");
        String number = getIntent().getStringExtra("number");
        // id arrives already as text: the caller turns the numeric dataId into a String, because
        // getStringExtra returns null for an extra stored as a number.
        String id = getIntent().getStringExtra("id");
        Glide.with(KeChengInfoActivity.this).load(pic).into(iv_pic);

        tv_titles.setText(title);
        tv_num_name.setText(num_name);
        tv_name.setText(name);
        tv_money.setText(money);
        tv_number.setText(number);

        getData("https://study.baodianjiaoyu.com.cn/api/h5/rich-text/get-rich-text.htm?id=" + id + "&type=1&_=0.130422652785801");


    }

    /**
     * Asynchronous fetch. The loading indicator shown here is dismissed once the page reaches the
     * WebView, or on a failure.
     */
    private void getData(String url) {
        showLoading();
        // OkHttp runs both callbacks on a background thread, which is why the success path moves
        // to the UI thread before touching the WebView.
        OkHttpClient client = new OkHttpClient();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.get();
        requestBuilder.url(url);

        Call call = client.newCall(requestBuilder.build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissLoading();
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                Type type = new TypeToken<KeChengInfoData>() {
                }.getType();
                KeChengInfoData infos = GsonUtil.fromJson(result, type);
                // An error reply, such as an error page or one without data, is shown as a failure.
                if (infos == null || infos.getData() == null) {
                    // Going through onFailure dismisses the indicator and toasts the raw reply
                    // text, since IOException.toString carries the message.
                    onFailure(call, new IOException(result));
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The content string becomes the document body with a null base URL; the
                        // indicator is dismissed right after, in the same UI-thread pass.
                        web.loadDataWithBaseURL(null, infos.getData().getContent(), "text/html", "utf-8", null);
                        dismissLoading();
                    }
                });

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the two registered ids are handled; any other view id falls through with no effect.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_send:
                new MyDialog(KeChengInfoActivity.this).builder().setTitle("温馨提示")
                        .setMsg("您的报名需求已提交，请等待工作人员联系")
                        .setPositiveButton(getResourcesString(R.string.confirm), R.color.white, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        })
                        .show();
                break;
        }
    }
}
