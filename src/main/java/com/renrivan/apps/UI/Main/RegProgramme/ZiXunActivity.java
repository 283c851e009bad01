/*
 * Looks up one Chinese character, passed in as the "name" extra, through a dictionary web API,
 * then shows its name, pinyin, bushou, bihua, wubi, bishun, English glosses and a list of
 * explanations. onCreate binds every text view, sets the fixed title, creates the adapter, and
 * then starts the request. The response is parsed on OkHttp's background thread, and every view
 * update is posted to the UI thread in one Runnable.
 */
package com.renrivan.apps.UI.Main.RegProgramme;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrivan.apps.Adapter.News3Adapter;
import com.renrivan.apps.NetWork.respond.WenZiData;
import com.renrivan.apps.R;
import com.renrivan.apps.UI.Basic.BasicActivity;
import com.renrivan.apps.utils.GsonUtil;
import com.google.gson.reflect.TypeToken;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class ZiXunActivity extends BasicActivity {
    private RecyclerView rv_explain;
    private News3Adapter adapter;
    /**
     * Text views filled from one lookup result in the response callback; each is bound in onCreate
     * before the request starts.
     */
    private TextView tv_name, tv_bushou, tv_bihua, tv_wubi, tv_bishun, tv_eng, tv_pinyin;
    private TextView tv_title;

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * The word is URL-encoded, because a Chinese character must be percent-encoded to fit in the
     * query string.
     */
    private void getNewInfo(String word) {
        OkHttpClient client = new OkHttpClient();
        final Request request = new Request.Builder()
                .url("https://api.jisuapi.com/zidian/word?appkey=YOUR_JISUAPI_APPKEY&word=" + Uri.encode(word))
                .get()
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String mess = response.body().string();
                Type type = new TypeToken<WenZiData>() {
                }.getType();
                WenZiData data = GsonUtil.fromJson(mess, type);
                // An error reply, such as an unknown character's, has no result: shown as a failure.
                if (data == null || data.getResult() == null) {
                    onFailure(call, new IOException(mess));
                    return;
                }
                WenZiData.ResultBean result = data.getResult();
                // The explanations are copied into a new list on the background thread, and that
                // list is handed to the adapter on the UI thread.
                ArrayList infos = new ArrayList<>();
                infos.addAll(result.getExplain());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The English list is shown through toString, so a result with glosses "a"
                        // and "b" appears as "[a, b]".
                        ArrayList<String> english = result.getEnglish();
                        tv_pinyin.setText(result.getPinyin());
                        tv_name.setText(result.getName());
                        tv_bushou.setText(result.getBushou());
                        // Appending "" turns bihua into a String, so the value is shown as text;
                        // setText(int) would treat a number as a resource id.
                        tv_bihua.setText(result.getBihua() + "");
                        tv_wubi.setText(result.getWubi());
                        tv_bishun.setText(result.getBishun());
                        tv_eng.setText(english.toString());
                        adapter.setDatas(infos);
                    }
                });
            }
        });
    }

    private void initAdapter() {
        rv_explain.setLayoutManager(new LinearLayoutManager(this));
        adapter = new News3Adapter(this);
        rv_explain.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jing_xuan);
        findViewById(R.id.iv_back).setOnClickListener(this);

        tv_title = findViewById(R.id.tv_title);
        tv_pinyin = findViewById(R.id.tv_pinyin);
        tv_name = findViewById(R.id.tv_name);
        tv_bushou = findViewById(R.id.tv_bushou);
        tv_bihua = findViewById(R.id.tv_bihua);
        tv_wubi = findViewById(R.id.tv_wubi);
        tv_bishun = findViewById(R.id.tv_bishun);
        tv_eng = findViewById(R.id.tv_eng);
        rv_explain = findViewById(R.id.rv_explain);

        String name = getIntent().getStringExtra("name");

        tv_title.setText("释义");

        // The adapter must exist before getNewInfo, because the response Runnable calls
        // adapter.setDatas.
        initAdapter();
        getNewInfo(name);
    }
}
