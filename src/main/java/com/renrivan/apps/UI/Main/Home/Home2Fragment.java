/*
 * Builds a home screen that shows a banner, answer stats read from PreferencesUtil, and a list of
 * one day's items for a chosen subject. initView wires the views, fills the stats, builds the list
 * adapter and then loads the subject at index 3 for today. The ll_select button opens a scrolling
 * picker built by initScroll. Its scroll listener records the snapped subject, and confirming
 * sends a new request with that subject's id. Replies land in zxdata on the UI thread and only
 * when they belong to the latest call. The list rows and the ll_1 and ll_2 buttons read Day and
 * SubjectID from zxdata to open ExamActivity.
 */
package com.renrivan.apps.UI.Main.Home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.renrivan.apps.Adapter.LianXIAdapter;
import com.renrivan.apps.Adapter.SelectAdapter;
import com.renrivan.apps.NetWork.respond.ShiTiData;
import com.renrivan.apps.R;
import com.renrivan.apps.UI.Basic.BasicFragment;
import com.renrivan.apps.UI.Main.Publication.ExamActivity;
import com.renrivan.apps.UI.Main.Publication.GongZuoActivity;
import com.renrivan.apps.UI.Main.Publication.KeChengActivity;
import com.renrivan.apps.UI.View.CenterLayoutManager;
import com.renrivan.apps.UI.View.SelectDialog;
import com.renrivan.apps.utils.GsonUtil;
import com.renrivan.apps.utils.PreferencesUtil;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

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

public class Home2Fragment extends BasicFragment {
    private Banner banner;
    private RecyclerView rv_state, rv_item;
    private SelectDialog selectDialog;
    private LianXIAdapter adapter;
    /**
     * tv_zql, tv_dadui and tv_number are filled by showAnswerStats, and tv_name shows the subject
     * picked in the dialog.
     */
    private TextView tv_zql, tv_dadui, tv_name, tv_number;
    /**
     * Title of the subject snapped in the open picker. It stays empty until a scroll settles, and
     * confirm then falls back to the first title.
     */
    private String textState;

    /**
     * Index into both name and id for the subject snapped in the open picker; each opening starts
     * it at 0, the first subject, which the picker shows centred.
     */
    private int position;
    private ArrayList<String> mTitles = new ArrayList<>();
    /**
     * name and id are parallel arrays: the subject shown as name[i] is requested with id[i], so
     * both must keep the same length and order.
     */
    private String[] name = {"施工管理", "建筑工程", "公路工程", "机电工程", "市政工程", "水利水电", "矿业工程"};
    private static ArrayList<HomeItemFragment> mFragments = new ArrayList<>();
    /**
     * Items the list shows. The adapter, the row click listener and the ll_1 and ll_2 buttons all
     * index into this one list.
     */
    private ArrayList<ShiTiData.DataDTO> zxdata = new ArrayList<>();

    private String[] id = {"A18686F3-AB0F-4A1D-BAFF-3F4998A69E32", "AAB9AC50-5DB3-46EE-AA96-657CD352EBEB",
            "1BA63977-E3FF-49C7-BF8F-E7C8DC9B9E21", "5062D284-055E-4F2D-8B3D-451F8AE8C2E1",
            "613DE25F-F195-40D4-972B-A3CAE0747019", "ACFFC54A-6D3D-4BEC-B574-95F2064D3EA6",
            "DEE150D6-1068-4753-85F8-FB92F75E30D0"};


    /**
     * Handles banner clicks by index. Only index 0 has an action, which opens DetailsActivity with
     * a fixed page and title, and any other index does nothing.
     */
    private void selectPos(int position) {
        switch (position) {
            case 0:
                startActivity(new Intent(getActivity(), DetailsActivity.class)
                        .putExtra("url", "http://wap.wangxiao.cn/n/d/2223218563963.html?username=demo_user&key=YOUR_API_KEY")
                        .putExtra("title", "教育简介"));
                break;
        }
    }

    /**
     * Today as the server's Day number, yyyyMMdd with the month made 1-based: month 3 and day 5
     * give the year digits followed by "0305", month 12 and day 25 the year followed by "1225".
     */
    private int getDate() {
        Calendar cal = Calendar.getInstance();
        // A four-digit year gives eight digits, which stays well below Integer.MAX_VALUE, so
        // parseInt cannot overflow.
        String date = String.format("%d%02d%02d", cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
        return Integer.parseInt(date);
    }

    /**
     * Integer math gives a whole-number percentage: 7 of 20 gives 35, and 2 of 3 gives 66 because
     * the result is truncated. A stored -1 is shown as "0" for either count, and with no answers
     * counted (-1 or 0) the rate is 0%.
     */
    private void showAnswerStats() {
        // Both counts are read again on each call, so onResume picks up answers stored while
        // another screen was in front.
        int number = PreferencesUtil.getDaDui(getActivity());
        int size = PreferencesUtil.getDaDuiSize(getActivity());
        // Multiplying before dividing keeps the fraction from truncating first: 7 * 100 / 20 is
        // 35, while 7 / 20 * 100 would be 0.
        int zql = size <= 0 ? 0 : number * 100 / size;
        tv_dadui.setText(number == -1 ? "0" : "" + number);
        tv_number.setText(size == -1 ? "0" : "" + size);
        tv_zql.setText(zql + "%");
    }


    /**
     * The latest list request. Replies to earlier ones are dropped, so a subject picked twice
     * quickly shows only the last one's items.
     */
    private Call zxCall;

    /**
     * Empties the shared list and its adapter before the request, so the list never shows another
     * subject's items under this one's name. zxdata is changed on the UI thread only.
     */
    private void getZiXuns(String id, int day) {
        zxdata.clear();
        adapter.setDatas(zxdata);
        // Paired with dismissLoading in the UI-thread runnable on success and in onFailure
        // otherwise.
        showLoading();
        // Only Day and SubjectID vary; the other query fields are fixed for every request.
        String json = "{\"Data\":{\"PageInfo\":{},\"Query\":{\"Day\":" + day + ",\"ExamId\":\"063E902C-2BA2-4D5A-A227-BAA6847E8845\",\"IsNewVersion\":true,\"SubjectID\":\"" + id + "\",\"SysClassId\":\"063e902c-2ba2-4d5a-a227-baa6847e8845\"}}}";


        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request.Builder builder = new Request.Builder();
        Request request = builder.post(requestBody).url("http://tikuapi.wangxiao.cn/api/EverydayTest/GetPage").build();
        // Assigned before enqueue on the calling thread, so the runnable posted for this reply
        // compares against the call that is actually current.
        zxCall = okHttpClient.newCall(request);
        zxCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Also reached from onResponse when a reply does not parse, with the raw body as
                // the exception message, so the toast shows what the server sent.
                dismissLoading();
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // This callback runs on an OkHttp worker thread. The body can be read only once,
                // and list, adapter and loading-view changes are posted to the UI thread below.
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
                        if (call != zxCall) {
                            return;
                        }
                        // Appends to the list that was emptied when this request began, so the
                        // result holds exactly this reply's items.
                        zxdata.addAll(zixunbean.getData());
                        adapter.setDatas(zxdata);
                        dismissLoading();
                    }
                });
            }
        });

    }

    /**
     * Row taps open ExamActivity with the tapped item's Day and SubjectID. The position indexes
     * zxdata, the same list handed to the adapter through setDatas.
     */
    private void initAdapter() {
        rv_item.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new LianXIAdapter(getActivity(), new LianXIAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View view) {
                startActivity(new Intent(getActivity(), ExamActivity.class)
                        .putExtra("title", "每日一练")
                        .putExtra("day", zxdata.get(position).getDay())
                        .putExtra("id", zxdata.get(position).getSubjectID()));
            }
        });
        rv_item.setAdapter(adapter);
    }

    /**
     * Builds a new picker dialog on each call. textState and position are reset so that confirming
     * without scrolling shows and loads the first subject.
     */
    public void initScroll(final ArrayList<String> mtitles, final TextView tv_text) {
        textState = "";
        position = 0;
        // Each call inflates a fresh dialog view, so rv_state and selectDialog always refer to the
        // newest picker.
        View rootview = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_choose_addr, null);
        rv_state = rootview.findViewById(R.id.rv_state);
        rootview.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title shown and the id loaded come from one index only because mtitles is
                // built from name in the same order as id.
                tv_text.setText(!TextUtils.isEmpty(textState) ? textState : mtitles.get(0));
                getZiXuns(id[position], getDate());
                selectDialog.dismiss();

            }
        });
        rootview.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDialog.dismiss();
            }
        });
        selectDialog = new SelectDialog(getActivity(), rootview);
        SelectAdapter linéaire = new SelectAdapter(getActivity(), mtitles);

        final LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        // LinearSnapHelper.attachToRecyclerView throws IllegalStateException if a fling listener
        // is already set, so any existing one is cleared first.
        rv_state.setOnFlingListener(null);
        linearSnapHelper.attachToRecyclerView(rv_state);
        CenterLayoutManager lin = new CenterLayoutManager(getActivity());
        lin.setOrientation(RecyclerView.VERTICAL);
        rv_state.setLayoutManager(lin);
        rv_state.setAdapter(linéaire);
        // Selection changes only when a scroll that actually moved comes to rest. mScrolled keeps
        // idle events without movement from overwriting textState and position.
        rv_state.addOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean mScrolled = false;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mScrolled) {
                    mScrolled = false;
                    View snapView = linearSnapHelper.findSnapView(rv_state.getLayoutManager());
                    if (snapView == null) {
                        return;
                    }

                    RecyclerView.LayoutManager layoutManager = rv_state.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        int firstItemPos = linearLayoutManager.findFirstVisibleItemPosition();
                        int lastItemPos = linearLayoutManager.findLastVisibleItemPosition();

                        // Walks the visible positions to find the snapped view's index. If
                        // positions 2 to 4 are visible and the snap view sits at 3, the title
                        // index becomes 2.
                        for (int i = firstItemPos; i <= lastItemPos; i++) {
                            if (snapView.equals(linearLayoutManager.findViewByPosition(i))) {
                                // adapter positions are one ahead of the title list
                                textState = mtitles.get(i - 1);
                                position = i - 1;
                                return;
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dx != 0 || dy != 0) {
                    mScrolled = true;
                }
            }
        });
        selectDialog.show();
    }


    /**
     * Passes each banner entry, here a Drawable from the list, to Glide for loading into the
     * banner's ImageView.
     */
    private class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View viewGroup = LayoutInflater.from(getContext()).inflate(R.layout.fragment_home2, null);
        // Clicks on these five views all reach this fragment's onClick, which switches on the view
        // id.
        viewGroup.findViewById(R.id.ll_select).setOnClickListener(this);
        viewGroup.findViewById(R.id.ll_1_home).setOnClickListener(this);
        viewGroup.findViewById(R.id.ll_2_home).setOnClickListener(this);
        viewGroup.findViewById(R.id.ll_3_home).setOnClickListener(this);
        viewGroup.findViewById(R.id.ll_4_home).setOnClickListener(this);
        banner = viewGroup.findViewById(R.id.banner);
        tv_zql = viewGroup.findViewById(R.id.tv_zql);
        tv_dadui = viewGroup.findViewById(R.id.tv_dadui);
        tv_number = viewGroup.findViewById(R.id.tv_number);
        rv_item = viewGroup.findViewById(R.id.rv_item);
        tv_name = viewGroup.findViewById(R.id.tv_name);

        // Filled here on first display and again in onResume.
        showAnswerStats();
        ArrayList<Drawable> list = new ArrayList<>();
        // The banner holds a single image, so clicks reach selectPos with position 0.
        list.add(getResources().getDrawable(R.mipmap.banner_home3));
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置banner样式
        banner.setBannerStyle(1);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置指示器位置
        banner.setIndicatorGravity(6);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                selectPos(position);
            }
        });
        //设置图片集合
        banner.setImages(list);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
        // Must run before getZiXuns, which calls adapter.setDatas straight away.
        initAdapter();
        // The first load uses index 3, the fourth entry of name and id.
        getZiXuns(id[3], getDate());
        return viewGroup;
    }

    @Override
    public void reShow() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_select:
                ArrayList<String> list = new ArrayList<>();
                // Copies name so the picker's titles keep the same order as id.
                for (int i = 0; i < name.length; i++) {
                    list.add(name[i]);
                }
                initScroll(list, tv_name);
                break;
            case R.id.ll_1_home:
                // The list is empty before the first reply arrives and after a failed one, and
                // then there is no first item to open.
                if (zxdata.isEmpty()) {
                    break;
                }
                startActivity(new Intent(getActivity(), ExamActivity.class)
                        .putExtra("title", "顺序练习")
                        .putExtra("day", zxdata.get(0).getDay())
                        .putExtra("id", zxdata.get(0).getSubjectID()));
                break;
            case R.id.ll_2_home:
                // Math.random() is in [0, 1), so the cast gives 0..size-1. For 5 items, 0..4.99
                // becomes 0..4. Day and id use the same cast, so they come from one item. An empty
                // list has no item to draw.
                if (zxdata.isEmpty()) {
                    break;
                }
                int max = zxdata.size() - 1;
                int min = 0;
                double randomNum = (Math.random() * (max - min + 1) + min);
                startActivity(new Intent(getActivity(), ExamActivity.class)
                        .putExtra("title", "随机测验")
                        .putExtra("day", zxdata.get((int) randomNum).getDay())
                        .putExtra("id", zxdata.get((int) randomNum).getSubjectID()));
                break;
            case R.id.ll_3_home:
                startActivity(new Intent(getActivity(), KeChengActivity.class).putExtra("title", "课程体验"));
                break;
            case R.id.ll_4_home:
                startActivity(new Intent(getActivity(), GongZuoActivity.class).putExtra("title", "我的笔记"));
                break;


        }
    }

    /**
     * Refreshes the stats each time the fragment returns to the front, for example after an exam
     * screen closes.
     */
    @Override
    public void onResume() {
        super.onResume();
        showAnswerStats();
    }
}
