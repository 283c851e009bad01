/*
 * Builds a tabbed course catalogue. PublicationFragment creates one ItemFragment per entry of
 * nickName, hands them to a ViewPager through ArticleAdapter and links the pager to a TabLayout,
 * whose selected tab alone shows a custom view. Each ItemFragment picks a listing URL by its key
 * argument, fetches it, flattens the returned subjects while dropping one fixed name, and feeds
 * the same filtered list to a banner and a RecyclerView adapter. A click on either opens
 * KeChengInfoActivity with the subject's details as string extras. Pull-to-refresh and load-more
 * only show a loader for a moment and fetch nothing.
 */
package com.renrivan.apps.UI.Main.Publication;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.renrivan.apps.Adapter.KeChengAdapter;
import com.renrivan.apps.NetWork.respond.KeChengDate;
import com.renrivan.apps.R;
import com.renrivan.apps.UI.Basic.BasicFragment;
import com.renrivan.apps.utils.GlideRoundTransform;
import com.renrivan.apps.utils.GsonUtil;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.stx.xhb.xbanner.XBanner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Page fragments are built on each view creation in initView; reShow and onClick do nothing here.
 */
public class PublicationFragment extends BasicFragment {
    private TabLayout mTabLayout;
    private ViewPager mVpContent;
    /**
     * mTitles and mFragments are parallel lists: index i of each comes from nickName[i], and
     * ArticleAdapter reads both by page position.
     */
    private ArrayList<String> mTitles = new ArrayList<>();//用来存放标题
    /**
     * initData clears it before refilling it.
     */
    private ArrayList<ItemFragment> mFragments = new ArrayList<>();//用来存放fragment
    /**
     * The array's length sets the page count and the offscreen limit, and each index becomes an
     * ItemFragment key into its url array of three entries, so both arrays must stay the same
     * length.
     */
    private String[] nickName = {"限时特惠", "精选课程", "基础教程"
    };
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_publication, null);
        mTabLayout = view.findViewById(R.id.tl_my_article_titles);
        mVpContent = view.findViewById(R.id.vp_contents);

        // initData needs the tab layout and pager found above, so it runs after the lookups.
        initData();
        return view;
    }

    @Override
    public void reShow() {

    }

    @Override
    public void onClick(View v) {

    }
    //获取数据源
    private void initData() {
        mFragments.clear();
        mTitles.clear();
        // Page i is created with key i, so tab order, title order and URL order line up: the
        // second tab fetches url[1].
        for (int i = 0; i < nickName.length; i++) {
            mFragments.add(ItemFragment.newInstance(i));
            mTitles.add(nickName[i]);
        }
        //设置tablayout的模式 MODE_SCROLLABLE适合许多标题，滚动用的，
        // MODE_FIXED做数少只固定的几个标题
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        //设置预加载
        mVpContent.setOffscreenPageLimit(nickName.length);
        //构建适配器渲染页面
        // The pages are this fragment's children, so they follow its view when it is made again.
        mVpContent.setAdapter(new ArticleAdapter(getChildFragmentManager()));
        //tablayout 和viewPager绑定在一起
        mTabLayout.setupWithViewPager(mVpContent);

        // The tab listener is added only below, so the tab already selected by setupWithViewPager
        // never gets onTabSelected; its custom view is set here by hand.
        TabLayout.Tab tabAt = mTabLayout.getTabAt(mTabLayout.getSelectedTabPosition());
        //相当于我们设置了布局
        tabAt.setCustomView(R.layout.item_tab);
        //获取到自定义布局个字段
        TextView text = tabAt.getCustomView().findViewById(R.id.tv_tab);

        // The tab text was taken from ArticleAdapter.getPageTitle, that is from mTitles.
        text.setText(tabAt.getText());


        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //当tab选中的时候
                //相当于我们设置了布局
                tab.setCustomView(R.layout.item_tab);
                //获取到自定义布局个字段
                TextView text = tab.getCustomView().findViewById(R.id.tv_tab);
                // Each selection inflates a fresh item_tab view and copies the tab title into it;
                // the previous tab's view was dropped on unselect, so one tab carries the custom
                // layout at a time.
                text.setText(tab.getText().toString());

            }

            // Clearing the custom view returns the tab to its default label.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //当tab未选中的时候
                tab.setCustomView(null);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }

    /**
     * Static so the fragment manager can re-create it on its own; its page index comes from the
     * arguments set in newInstance, not from a constructor.
     */
    public static class ItemFragment extends BasicFragment {
        private RecyclerView rv_content;
        private SmartRefreshLayout srf_content;
        private XBanner banner;
        private ArrayList<String> imgs = new ArrayList<>();
        /**
         * Set from the "key" argument and used to index url, so it must be 0 to 2, which holds
         * when the fragment is made through newInstance.
         */
        private int key;
        /**
         * The subjects shown, after filtering. imgs is filled in step with it, so imgs.get(i) is the
         * cover of subjects.get(i), and both banner and list clicks index into subjects.
         */
        private ArrayList<KeChengDate.DataDTO.ItemListDTO.SubjectsDTO> subjects = new ArrayList<>();
        /**
         * Every subject of every item list, with none filtered out; rebuilt on each successful
         * fetch.
         */
        private ArrayList<KeChengDate.DataDTO.ItemListDTO.SubjectsDTO> downData = new ArrayList<>();
        /**
         * One listing URL per tab, chosen by key; the entries differ only in their query
         * parameters.
         */
        private String[] url = {"https://study.baodianjiaoyu.com.cn/api/open/channel/channel-index.htm?_platform=android&_appName=erjiankaoshibaodian&_product=%E4%BA%8C%E7%BA%A7%E5%BB%BA%E9%80%A0%E5%B8%88%E5%AE%9D%E5%85%B8&_productCategory=jiangong&_srv=t&_vendor=baidu&_renyuan=YW&_version=1.4.7&_system=HUAWEIPCT-AL10&_manufacturer=HUAWEI&_systemVersion=10&_device=PCT-AL10&_imei=123&_operator=M&_androidId=YOUR_ANDROID_ID&_deviceId=YOUR_DEVICE_ID&_appUser=YOUR_APP_USER&_pkgName=cn.baodianjiaoyu.android.erjiankaoshi&_screenDpi=3.0&_screenWidth=1080&_screenHeight=2208&_network=wifi&_launch=1&_firstTime=2021-03-30%2009%3A40%3A57&_apiLevel=29&_rV=EmotionUI_11.0.0&_rN=EMUI&_br=HONOR&_md=PCT-AL10&_it=2021-03-30%2009%3A40%3A53&_ut=2021-03-30%2009%3A40%3A53&_userCity=&_p=&_gpsType=gcj&_cityName=%E9%95%BF%E6%B2%99%E5%B8%82&_cityCode=430100&_gpsCity=430100&_longitude=112.9&_latitude=28.2&_j=1.0&_webviewVersion=4.7&_mcProtocol=5.0&_r=f8ba57ab91d746b1898785c1cd806551&_runtuVersion=6&channelId=26&sign=YOUR_SIGN",
                "https://study.baodianjiaoyu.com.cn/api/open/channel/channel-index.htm?_platform=android&_appName=erjiankaoshibaodian&_product=%E4%BA%8C%E7%BA%A7%E5%BB%BA%E9%80%A0%E5%B8%88%E5%AE%9D%E5%85%B8&_productCategory=jiangong&_srv=t&_vendor=baidu&_renyuan=YW&_version=1.4.7&_system=HUAWEIPCT-AL10&_manufacturer=HUAWEI&_systemVersion=10&_device=PCT-AL10&_imei=123&_operator=M&_androidId=YOUR_ANDROID_ID&_deviceId=YOUR_DEVICE_ID&_appUser=YOUR_APP_USER&_pkgName=cn.baodianjiaoyu.android.erjiankaoshi&_screenDpi=3.0&_screenWidth=1080&_screenHeight=2208&_network=wifi&_launch=1&_firstTime=2021-03-30%2009%3A40%3A57&_apiLevel=29&_rV=EmotionUI_11.0.0&_rN=EMUI&_br=HONOR&_md=PCT-AL10&_it=2021-03-30%2009%3A40%3A53&_ut=2021-03-30%2009%3A40%3A53&_userCity=&_p=&_gpsType=gcj&_cityName=%E9%95%BF%E6%B2%99%E5%B8%82&_cityCode=430100&_gpsCity=430100&_longitude=112.9&_latitude=28.2&_j=1.0&_webviewVersion=4.7&_mcProtocol=5.0&_r=e54eea8a476648c3b891589921f866ea&_runtuVersion=6&channelId=36&sign=YOUR_SIGN", "https://study.baodianjiaoyu.com.cn/api/open/channel/channel-index.htm?_platform=android&_appName=erjiankaoshibaodian&_product=%E4%BA%8C%E7%BA%A7%E5%BB%BA%E9%80%A0%E5%B8%88%E5%AE%9D%E5%85%B8&_productCategory=jiangong&_srv=t&_vendor=baidu&_renyuan=YW&_version=1.4.7&_system=HUAWEIPCT-AL10&_manufacturer=HUAWEI&_systemVersion=10&_device=PCT-AL10&_imei=123&_operator=M&_androidId=YOUR_ANDROID_ID&_deviceId=YOUR_DEVICE_ID&_appUser=YOUR_APP_USER&_pkgName=cn.baodianjiaoyu.android.erjiankaoshi&_screenDpi=3.0&_screenWidth=1080&_screenHeight=2208&_network=wifi&_launch=1&_firstTime=2021-03-30%2009%3A40%3A57&_apiLevel=29&_rV=EmotionUI_11.0.0&_rN=EMUI&_br=HONOR&_md=PCT-AL10&_it=2021-03-30%2009%3A40%3A53&_ut=2021-03-30%2009%3A40%3A53&_userCity=&_p=&_gpsType=gcj&_cityName=%E9%95%BF%E6%B2%99%E5%B8%82&_cityCode=430100&_gpsCity=430100&_longitude=112.9&_latitude=28.2&_j=1.0&_webviewVersion=4.7&_mcProtocol=5.0&_r=5c0221e18bb84f3c9de6adb5e1cb7f9c&_runtuVersion=6&channelId=39&sign=YOUR_SIGN"

        };
        private KeChengAdapter adapter;

        @Override
        public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            // attachToRoot is false because the fragment manager adds the returned view to
            // container itself.
            View view = inflater.inflate(R.layout.fragment_list_4, container, false);
            Bundle bundle = getArguments();
            key = bundle.getInt("key", -1);
            banner = view.findViewById(R.id.banner);
            rv_content = view.findViewById(R.id.rv_content);
            srf_content = view.findViewById(R.id.srf_content);
            initAdapter();

            // Called after initAdapter so that adapter and banner exist when the response is
            // posted back.
            getData(url[key]);
            return view;
        }

        private void getData(String url) {
            // Each fetch builds its own OkHttpClient; unlike KeChengInfoActivity, no loader is
            // shown for this first load.
            OkHttpClient client = new OkHttpClient();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.get();
            requestBuilder.url(url);

            Call call = client.newCall(requestBuilder.build());
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // No retry and no clearing: the banner and list keep whatever a previous fetch
                    // left, or stay empty.
                    showToast(e.toString());

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String result = response.body().string();
                    Type type = new TypeToken<KeChengDate>() {
                    }.getType();
                    KeChengDate infos = GsonUtil.fromJson(result, type);
                    // An error reply, such as an error page or one without data, is shown as a
                    // failure.
                    if (infos == null || infos.getData() == null) {
                        onFailure(call, new IOException(result));
                        return;
                    }
                    // Each successful fetch replaces what the lists hold, so a view made again
                    // shows each course once.
                    subjects.clear();
                    imgs.clear();
                    downData.clear();
                    // Flattens item lists in order. For two item lists of 3 and 2 subjects, one of
                    // them named the excluded string, downData ends with 5 entries while subjects
                    // and imgs end with 4 each.
                    for (KeChengDate.DataDTO.ItemListDTO info : infos.getData().getItemList()) {
                        downData.addAll(info.getSubjects());
                        for (KeChengDate.DataDTO.ItemListDTO.SubjectsDTO subject : info.getSubjects()) {
                            // Skipping a subject skips its entry in both subjects and imgs,
                            // which keeps banner positions aligned with subjects.
                            if (!subject.getData().getName().equals("考前绝密三页纸")) {
                                subjects.add(subject);
                                imgs.add(subject.getData().getCover().getUrl());
                            }
                        }


                    }

                    // The lists are filled on OkHttp's background thread, and only the view
                    // updates move to the UI thread, since adapter and banner belong to it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            ItemFragment.this.adapter.setDatas(subjects);
                            // The banner's page count comes from imgs; loadBanner reads the image
                            // by position from imgs rather than from the model argument, and no
                            // tips are passed.
                            banner.setData(imgs, null);


                        }
                    });

                }
            });

        }


        private void initAdapter() {
            // Each banner page loads imgs.get(position) through Glide, with GlideRoundTransform
            // given the activity and 10; positions match subjects, which the click listener below
            // relies on.
            banner.loadImage(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {
                    RequestOptions options = new RequestOptions()
                            .transform(new GlideRoundTransform(getActivity(), 10));
                    Glide.with(getActivity()).load(imgs.get(position)).apply(options).into(((ImageView) view));
                }
            });
            // 如果需要点击监听的话
            banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                @Override
                public void onItemClick(XBanner banner, Object model, View view, int position) {
                    // 轮播图片来自过滤后的列表，按同一列表取数据
                    KeChengDate.DataDTO.ItemListDTO.SubjectsDTO.Data subjectData = subjects.get(position).getData();
                    // Numbers above 10000 are counted in 万 as KeChengAdapter does: 25000 gives
                    // "2万人已报名", and 123456 gives "12万人已报名". Exactly 10000 gives "10000人已报名".
                    startActivity(new Intent(getActivity(), KeChengInfoActivity.class)
                            .putExtra("id", "" + subjects.get(position).getDataId())
                            .putExtra("pic", subjectData.getCover().getUrl())
                            .putExtra("title", subjectData.getName())
                            .putExtra("num_name", "共" + subjectData.getPeriod() + "节课程")
                            .putExtra("name", subjectData.getIntroduction())
                            .putExtra("money", "￥" + subjectData.getMinPrice())
                            .putExtra("number", subjectData.getBuyCount() > 10000 ? (subjectData.getBuyCount() / 10000) + "万人已报名" : subjectData.getBuyCount() + "人已报名")
                    );
                }
            });

            // This footer marks load-more and, under the Translate spinner style, moves with the
            // content.
            com.scwang.smart.refresh.footer.BallPulseFooter footer = new com.scwang.smart.refresh.footer.BallPulseFooter(getActivity());
            footer.setSpinnerStyle(com.scwang.smart.refresh.layout.constant.SpinnerStyle.Translate);
            srf_content.setRefreshFooter(footer);

            // Both refresh and load-more only show the loader: no new request is made and subjects
            // is left untouched.
            srf_content.setOnMultiListener(new com.scwang.smart.refresh.layout.simple.SimpleMultiListener() {
                @Override
                public void onHeaderMoving(com.scwang.smart.refresh.layout.api.RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

                }

                @Override
                public void onLoadMore(RefreshLayout refreshlayout) {
                    // showDialogs keeps the loader for 1500 ms while the footer closes after 1000
                    // ms, so the loader outlasts the animation by half a second.
                    showDialogs();
                    //结束加载
                    refreshlayout.finishLoadMore(1000);
                }

                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    showDialogs();

                    //结束刷新
                    refreshLayout.finishRefresh(1000);
                }
            });
            // LinearLayoutManager's default orientation lays the list out vertically.
            rv_content.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The adapter receives subjects through setDatas, so a list position maps straight to
            // subjects.get(position). The extras match the banner click.
            adapter = new KeChengAdapter(getActivity(), new KeChengAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position, View view) {
                    KeChengDate.DataDTO.ItemListDTO.SubjectsDTO.Data subjectData = subjects.get(position).getData();
                    // Adding the id to an empty string turns the numeric id into a String, because
                    // KeChengInfoActivity reads every extra with getStringExtra, which yields null
                    // for a numeric extra.
                    startActivity(new Intent(getActivity(), KeChengInfoActivity.class)
                            .putExtra("id", "" + subjects.get(position).getDataId())
                            .putExtra("pic", subjectData.getCover().getUrl())
                            .putExtra("title", subjectData.getName())
                            .putExtra("num_name", "共" + subjectData.getPeriod() + "节课程")
                            .putExtra("name", subjectData.getIntroduction())
                            .putExtra("money", "￥" + subjectData.getMinPrice())
                            .putExtra("number", subjectData.getBuyCount() > 10000 ? (subjectData.getBuyCount() / 10000) + "万人已报名" : subjectData.getBuyCount() + "人已报名")
                    );

                }
            });

            rv_content.setAdapter(adapter);

        }

        @Override
        public void onClick(View v) {

        }

        /**
         * The page index goes into the arguments Bundle, which the fragment manager keeps and
         * restores when it re-creates the fragment, so initView can read it back.
         */
        public static ItemFragment newInstance(int num) {
            Bundle args = new Bundle();
            args.putInt("key", num);
            ItemFragment fragment = new ItemFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void reShow() {

        }

        private void showDialogs() {
            showLoading();
            // The Handler binds to the looper of the thread calling showDialogs, and
            // dismissLoading runs there 1500 ms later, apart from the refresh layout's own finish
            // timers.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //要执行的操作
                    dismissLoading();
                }
            }, 1500);//1.5秒后执行Runnable中的run方法

        }
    }

    //自定义adapter
    public class ArticleAdapter extends FragmentPagerAdapter {
        public ArticleAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public int getCount() {
            // Count and items come from mFragments; FragmentPagerAdapter calls getItem only when a
            // page's fragment is not already held by the child fragment manager, and otherwise
            // reattaches the one it has.
            return mFragments.size();
        }
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
        @Override
        public CharSequence getPageTitle(int position) {
            // These titles become the tab labels once setupWithViewPager links the pager.
            return mTitles.get(position);
        }
    }

    /**
     * Adapts Glide to the ImageLoader interface of another banner library; the path object goes
     * straight to Glide's load.
     */
    private class GlideImageLoader extends com.youth.banner.loader.ImageLoader {
        /**
         * 必须实现的方法，完成图片的加载
         *
         * @param context 上下文
         * @param path    路径
         * @param imageView ImageView
         */
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    }


}
