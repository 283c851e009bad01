/*
 * Shows the quotes found for a keyword, passed in as the "name" extra, loading them from a web API
 * one page at a time. onCreate binds the views and reads the keyword, then initViews sets up the
 * pull header, the footer and the list, and only then is page 1 requested. Each load-more gesture
 * raises index and requests the next page. A reply is parsed on OkHttp's background thread, and
 * its rows are appended to data on the UI thread, where the adapter receives the whole list so
 * far. Pull-to-refresh only stops its animation after a second and resets the no-more-data state;
 * it sends no request.
 */
package com.renrivan.apps.UI.Main.RegProgramme;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrivan.apps.Adapter.MingYanAdapter;
import com.renrivan.apps.NetWork.respond.MingYanData;
import com.renrivan.apps.R;
import com.renrivan.apps.UI.Basic.BasicActivity;
import com.renrivan.apps.utils.GsonUtil;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class NeiRong2Activity extends BasicActivity {
    private RecyclerView rv_content;
    private SmartRefreshLayout srf_content;
    private MingYanAdapter adapter;
    /**
     * Keyword from the "name" extra, URL-encoded into every page request, so it must be read
     * before the first getNewInfo call.
     */
    private String title;

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * Holds every page received so far and is never cleared, so each setDatas call gets the whole
     * list to date. It is changed on the UI thread only, as the shown list reads it.
     */
    private ArrayList<MingYanData.ResultBean> data = new ArrayList<>();
    /**
     * Sends an asynchronous GET with the keyword, the page number and rows=10, so each page asks
     * for ten quotes; a new OkHttpClient is built for each call, and both callbacks run off the UI
     * thread.
     */
    private void getNewInfo(int page) {
        OkHttpClient client = new OkHttpClient();
        final Request request = new Request.Builder()
                .url("http://api.avatardata.cn/MingRenMingYan/LookUp?key=YOUR_AVATARDATA_KEY&keyword=" + Uri.encode(title) + "&page=" + page + "&rows=10")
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
                // string() reads the whole body into memory and can be called only once per
                // response.
                String mess = response.body().string();
                Type type = new TypeToken<MingYanData>() {
                }.getType();
                MingYanData mingYanData = GsonUtil.fromJson(mess, type);
                // An error reply, such as one for a word with no quotes, has no result: shown as a
                // failure.
                if (mingYanData == null || mingYanData.getResult() == null) {
                    onFailure(call, new IOException(mess));
                    return;
                }
                // The adapter and data are only touched inside this posted Runnable, because
                // RecyclerView adapters must be updated on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        data.addAll(mingYanData.getResult());
                        adapter.setDatas(data);
                    }
                });
            }
        });
    }

    /**
     * Number of the last page requested; it starts at 1 to match onCreate's first request, so the
     * first load-more raises it to 2 and fetches page 2.
     */
    private int index = 1;
    private void initViews() {
        com.scwang.smart.refresh.header.BezierRadarHeader refreshHeader = new com.scwang.smart.refresh.header.BezierRadarHeader(this);
        refreshHeader.setEnableHorizontalDrag(true);
        srf_content.setRefreshHeader(refreshHeader);

        com.scwang.smart.refresh.footer.BallPulseFooter refreshFooter = new com.scwang.smart.refresh.footer.BallPulseFooter(this);
        refreshFooter.setSpinnerStyle(SpinnerStyle.Translate);
        srf_content.setRefreshFooter(refreshFooter);
        srf_content.setOnMultiListener(new com.scwang.smart.refresh.layout.simple.SimpleMultiListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(1000);
                // Lets the footer offer loading more again if it had been marked as having no more
                // data.
                refreshlayout.resetNoMoreData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request so that page 1, already loaded by onCreate, is
                // not fetched twice.
                index = index + 1;
                getNewInfo(index);
                // The footer closes after 1000 ms whether or not the reply has arrived; rows
                // appear whenever the callback posts them.
                refreshlayout.finishLoadMore(1000);
            }

            @Override
            public void onHeaderMoving(com.scwang.smart.refresh.layout.api.RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

            }
        });

        rv_content.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MingYanAdapter(this);
        rv_content.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nei_rong_2);
        findViewById(R.id.iv_back).setOnClickListener(this);

        rv_content = findViewById(R.id.rv_content);
        srf_content = findViewById(R.id.refreshLayout);

        title = getIntent().getStringExtra("name");

        // Must run before getNewInfo, because the response callback calls adapter.setDatas and
        // adapter is created here.
        initViews();

        getNewInfo(1);
    }
}
