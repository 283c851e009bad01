/*
 * Shows a two-column grid of goods, and tapping an item opens QitaActivity with that item's id.
 * initView inflates the layout, then initAdapter sets up the load-more footer, the grid and the
 * adapter, and getDatas fills the list from an embedded JSON literal. getData is a network version
 * that posts a form for the first page of a goods list and appends the parsed items. Both fill the
 * shared data list, which the click handler indexes by adapter position. The refresh and load-more
 * gestures only show a toast and end their animation after one second; they load nothing.
 */
package com.renrivan.apps.UI.Main.RegProgramme;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrivan.apps.Adapter.ShoppingAdapter;
import com.renrivan.apps.NetWork.respond.ShangChengData;
import com.renrivan.apps.R;
import com.renrivan.apps.UI.Basic.BasicFragment;
import com.renrivan.apps.UI.Main.Home.QitaActivity;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class RegProgrammeFragment extends BasicFragment {
    private RecyclerView rv_content;
    private SmartRefreshLayout srf_content;

    /**
     * Backing list whose positions match the adapter's, so the click handler can map a tapped
     * position straight to data.get(index); it must hold exactly what was last passed to setDatas.
     */
    private ArrayList<ShangChengData.ResultBean.DataBean> data = new ArrayList<>();
    private ShoppingAdapter adapter;

    /**
     * Posts a form with fixed values (category_id 0, money_type 2, page 1, page_size 10), so it
     * requests only the first ten items of that query.
     */
    private void getData() {
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("category_id", "0");
        formBody.add("money_type", "2");
        formBody.add("page", "1");
        formBody.add("page_size", "10");
        final Request request = new Request.Builder()
                .post(formBody.build())
                .url("http://api.shop.example/goods/get-goods-list")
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
                Type type = new TypeToken<ShangChengData>() {
                }.getType();
                ShangChengData shangChengData = new com.google.gson.Gson().fromJson(mess, type);
                // Here the list is filled on OkHttp's thread, and only the setDatas call is posted
                // to the UI thread.
                data.addAll(shangChengData.getResult().getData());
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setDatas(data);
                    }
                });
            }
        });
    }

    private void initAdapter() {
        com.scwang.smart.refresh.footer.BallPulseFooter refreshFooter = new com.scwang.smart.refresh.footer.BallPulseFooter(getActivity());
        refreshFooter.setSpinnerStyle(SpinnerStyle.Translate);
        srf_content.setRefreshFooter(refreshFooter);
        srf_content.setOnMultiListener(new com.scwang.smart.refresh.layout.simple.SimpleMultiListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The toast reads "已刷新" (refreshed); the list is not reloaded.
                showToast("已刷新");
                refreshlayout.finishRefresh(1000);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The toast reads "没有更多了" (no more), so loading more never adds items.
                showToast("没有更多了");
                refreshlayout.finishLoadMore(1000);
            }

            @Override
            public void onHeaderMoving(com.scwang.smart.refresh.layout.api.RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

            }
        });

        // Two columns per row: the nine embedded goods make five rows, with one item in the last.
        rv_content.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new ShoppingAdapter(getActivity(), new ShoppingAdapter.OnItemClickListener() {
            @Override
            public void onClick(int index, View v) {
                // index is the adapter position of the tapped item, so tapping the first grid cell
                // passes id "18" from the embedded data.
                startActivity(new Intent(getActivity(), QitaActivity.class)
                        .putExtra("id", data.get(index).getId()));
            }
        });
        rv_content.setAdapter(adapter);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container argument is not used; the layout is inflated without a parent and returned
        // for the fragment to attach.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_reg_programme, null);

        rv_content = view.findViewById(R.id.rv_content);
        srf_content = view.findViewById(R.id.refreshLayout);

        // initAdapter must come before getDatas, because getDatas calls adapter.setDatas at once
        // when it runs on the UI thread.
        initAdapter();
        getDatas();
        return view;
    }

    /**
     * No view in this class registers the fragment as its click listener, so this stays empty;
     * item taps go through the adapter's listener instead.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public void reShow() {

    }

    /**
     * Parses a fixed JSON literal holding nine goods, which replace the list's items, so a view
     * made again shows each once. It runs on the calling thread, and runOnUiThread executes at
     * once when that is already the UI thread.
     */
    private void getDatas() {
        Type type = new TypeToken<ShangChengData>() {
        }.getType();
        // The literal has code, msg and result.data; each item holds id, name, image,
        // currentPrice, marketPrice, stock and vendorId as strings, and the grid click reads only
        // id.
        ShangChengData shangChengData = new com.google.gson.Gson().fromJson("{\n" +
                "    \"code\" : \"600\",\n" +
                "     \"msg\" : \"操作成功\",\n" +
                "     \"result\" : {\"data\":[{\"id\":\"18\",\"name\":\"中国电信 10元话费\",\"image\":\"http://img.shop.example/img/product/product_pic/2008211758185094.png\",\"currentPrice\":\"10000.00\",\"marketPrice\":\"10000.00\",\"stock\":\"994\",\"vendorId\":\"kabi\"},{\"id\":\"19\",\"name\":\"中国电信 50元话费\",\"image\":\"http://img.shop.example/img/product/product_pic/2008211800424265.png\",\"currentPrice\":\"50000.00\",\"marketPrice\":\"50000.00\",\"stock\":\"999\",\"vendorId\":\"kabi\"},{\"id\":\"20\",\"name\":\"中国电信 100元话费\",\"image\":\"http://img.shop.example/img/product/product_pic/2008211801404026.png\",\"currentPrice\":\"100000.00\",\"marketPrice\":\"100000.00\",\"stock\":\"999\",\"vendorId\":\"kabi\"},{\"id\":\"37\",\"name\":\"中国移动 10元话费\",\"image\":\"http://img.shop.example/img/product/product_pic/2008211808538471.png\",\"currentPrice\":\"10000.00\",\"marketPrice\":\"10000.00\",\"stock\":\"998\",\"vendorId\":\"kabi\"},{\"id\":\"38\",\"name\":\"中国移动 50元话费\",\"image\":\"http://img.shop.example/img/product/product_pic/2008211810025023.png\",\"currentPrice\":\"50000.00\",\"marketPrice\":\"50000.00\",\"stock\":\"999\",\"vendorId\":\"kabi\"},{\"id\":\"39\",\"name\":\"中国移动 100元话费\",\"image\":\"http://img.shop.example/img/product/product_pic/2008211810481528.png\",\"currentPrice\":\"100000.00\",\"marketPrice\":\"100000.00\",\"stock\":\"999\",\"vendorId\":\"kabi\"},{\"id\":\"40\",\"name\":\"中国联通 10元话费\",\"image\":\"http://img.shop.example/img/product/product_pic/2008211811432636.png\",\"currentPrice\":\"10000.00\",\"marketPrice\":\"10000.00\",\"stock\":\"999\",\"vendorId\":\"kabi\"},{\"id\":\"41\",\"name\":\"中国联通 50元话费\",\"image\":\"http://img.shop.example/img/product/product_pic/2008211812225799.png\",\"currentPrice\":\"50000.00\",\"marketPrice\":\"50000.00\",\"stock\":\"999\",\"vendorId\":\"kabi\"},{\"id\":\"42\",\"name\":\"中国联通 100元话费\",\"image\":\"http://img.shop.example/img/product/product_pic/2008211812537999.png\",\"currentPrice\":\"100000.00\",\"marketPrice\":\"100000.00\",\"stock\":\"999\",\"vendorId\":\"kabi\"}]}\n" +
                "     }", type);
        data.clear();
        data.addAll(shangChengData.getResult().getData());
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.setDatas(data);
            }
        });
    }
}
