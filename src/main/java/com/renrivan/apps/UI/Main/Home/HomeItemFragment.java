/*
 * Shows one day's items for a single subject, chosen by the key argument passed to newInstance.
 * initView reads key, sets up the refresh layout and list, then requests id[key] for today. The
 * reply replaces zxdata on the UI thread, and tapping a row opens ExamActivity with that item's
 * Day and SubjectID. Pull-to-refresh and load-more only show the loading view for two seconds and
 * end their animation after one second, without sending a request.
 */
package com.renrivan.apps.UI.Main.Home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrivan.apps.Adapter.LianXIAdapter;
import com.renrivan.apps.NetWork.respond.ShiTiData;
import com.renrivan.apps.R;
import com.renrivan.apps.UI.Basic.BasicFragment;
import com.renrivan.apps.UI.Main.Publication.ExamActivity;
import com.renrivan.apps.utils.GsonUtil;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;

public class HomeItemFragment extends BasicFragment {
    private RecyclerView rv_content;
    private SmartRefreshLayout srf_content;
    private LianXIAdapter adapter;
    /**
     * key indexes id and comes from the arguments set by newInstance, so it must be between 0 and
     * 6.
     */
    private int key,index=1;
    /**
     * Rows shown by the adapter and indexed by the row click listener.
     */
    private ArrayList<ShiTiData.DataDTO> zxdata = new ArrayList<>();

    /**
     * Subject ids in the same order as Home2Fragment's id array.
     */
    private String[] id = {"A18686F3-AB0F-4A1D-BAFF-3F4998A69E32", "AAB9AC50-5DB3-46EE-AA96-657CD352EBEB",
            "1BA63977-E3FF-49C7-BF8F-E7C8DC9B9E21", "5062D284-055E-4F2D-8B3D-451F8AE8C2E1",
            "613DE25F-F195-40D4-972B-A3CAE0747019", "ACFFC54A-6D3D-4BEC-B574-95F2064D3EA6",
            "DEE150D6-1068-4753-85F8-FB92F75E30D0"};


    /**
     * Today as the server's Day number, yyyyMMdd, as in Home2Fragment.
     */
    private int getDate() {
        Calendar cal = Calendar.getInstance();
        String date = String.format("%d%02d%02d", cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
        return Integer.parseInt(date);
    }

    /**
     * Results replace zxdata's items on the UI thread, so a view made again on this fragment shows
     * each row once. In this class it is called only from initView.
     */
    private void getZiXuns(String id, int day) {
        // Same request body as Home2Fragment's, with only Day and SubjectID varying.
        String json = "{\"Data\":{\"PageInfo\":{},\"Query\":{\"Day\":" + day + ",\"ExamId\":\"063E902C-2BA2-4D5A-A227-BAA6847E8845\",\"IsNewVersion\":true,\"SubjectID\":\"" + id + "\",\"SysClassId\":\"063e902c-2ba2-4d5a-a227-baa6847e8845\"}}}";


        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request.Builder builder = new Request.Builder();
        Request request = builder.post(requestBody).url("http://tikuapi.wangxiao.cn/api/EverydayTest/GetPage").build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // No loading view is shown for this request, so a failure only shows a toast,
                // including the raw body passed from onResponse.
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, and this callback runs on an OkHttp worker
                // thread, so list changes are posted to the UI thread.
                String result = response.body().string();
                final Type type = new TypeToken<ShiTiData>() {
                }.getType();
                ShiTiData zixunbean = GsonUtil.fromJson(result, type);
                // An error reply, such as an error page or one without Data, is shown as a failure.
                if (zixunbean == null || zixunbean.getData() == null) {
                    onFailure(call, new IOException(result));
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        zxdata.clear();
                        zxdata.addAll(zixunbean.getData());
                        adapter.setDatas(zxdata);
                    }
                });
            }
        });

    }

    /**
     * Sets the load-more footer and refresh callbacks, then the list's layout and adapter;
     * initView calls it before getZiXuns, which needs the adapter.
     */
    private void initAdapter() {
        srf_content.setRefreshFooter(new BallPulseFooter(getActivity())
                .setSpinnerStyle(SpinnerStyle.Translate));
        srf_content.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                showDialogs();
                // The footer animation ends after one second, while the loading view from
                // showDialogs stays for two.
                refreshLayout.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                showDialogs();
                refreshLayout.finishRefresh(1000);
            }
        });
        rv_content.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new LianXIAdapter(getActivity(), new LianXIAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View view) {
                startActivity(new Intent(getActivity(), ExamActivity.class)
                        .putExtra("title", "每日一练")
                        .putExtra("day", zxdata.get(position).getDay())
                        .putExtra("id", zxdata.get(position).getSubjectID()));
            }
        });
        rv_content.setAdapter(adapter);
    }

    /**
     * The key travels in the arguments Bundle, which the framework keeps when it recreates the
     * fragment; initView reads it back with getInt.
     */
    public static HomeItemFragment newInstance(int key) {
        Bundle bundle = new Bundle();
        bundle.putInt("key", key);
        HomeItemFragment fragment = new HomeItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void showDialogs() {
        showLoading();
        // new Handler() binds to the looper of the calling thread, which runs the delayed
        // dismissLoading.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
            }
        }, 2000);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_list_3, container, false);
        // getArguments() is set only when the fragment is made through newInstance.
        key = getArguments().getInt("key");
        rv_content = rootview.findViewById(R.id.rv_content);
        srf_content = rootview.findViewById(R.id.srf_content);
        rv_content.setNestedScrollingEnabled(false);
        initAdapter();
        // A key outside 0 to 6 makes id[key] throw ArrayIndexOutOfBoundsException.
        getZiXuns(id[key], getDate());
        return rootview;
    }

    @Override
    public void reShow() {

    }

    @Override
    public void onClick(View v) {

    }
}
