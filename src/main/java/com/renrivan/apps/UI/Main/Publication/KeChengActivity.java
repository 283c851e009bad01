/*
 * Course screen with three tabbed pages in a ViewPager, labelled from nickName. onCreate finds the
 * tab layout and pager and then calls initData. initData builds the fragments and titles in the
 * same order, attaches ArticleAdapter, links the tabs to the pager, and gives the selected tab the
 * custom item_tab view. Its listener then moves that custom view to whichever tab is selected.
 */
package com.renrivan.apps.UI.Main.Publication;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.renrivan.apps.R;
import com.renrivan.apps.UI.Basic.BasicActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class KeChengActivity extends BasicActivity {

    private TabLayout mTabLayout;
    private ViewPager mVpContent;
    /**
     * Parallel to mFragments by index; the adapter reads a page from one and its title from the
     * other.
     */
    private ArrayList<String> mTitles = new ArrayList<>();
    private String[] nickName = {"限时特惠",
            "精选课程",
            "基础教程"};
    /**
     * This screen's pages, one per nickName entry.
     */
    private ArrayList<PublicationFragment.ItemFragment> mFragments = new ArrayList<>();


    private void initData() {
        // Clearing first means that calling initData again rebuilds the lists instead of adding
        // duplicate pages.
        mFragments.clear();
        mTitles.clear();
        for (int i = 0; i < nickName.length; i++) {
            mFragments.add(PublicationFragment.ItemFragment.newInstance(i));
            mTitles.add(nickName[i]);
        }
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // A limit equal to the page count keeps all three pages created while the user swipes
        // between them.
        mVpContent.setOffscreenPageLimit(nickName.length);
        mVpContent.setAdapter(new KeChengActivity.ArticleAdapter(getSupportFragmentManager()));
        // This creates the tabs from getPageTitle, so it must come after setAdapter.
        mTabLayout.setupWithViewPager(mVpContent);

        // 第一次进来是没有点击事件的。所以我们先手动弄一个。tabLayout.getSelectedTabPosition()代表选中的页的索引。
        TabLayout.Tab tab = mTabLayout.getTabAt(mTabLayout.getSelectedTabPosition());
        tab.setCustomView(R.layout.item_tab);
        View customView = tab.getCustomView();
        TextView textView = customView.findViewById(R.id.tv_tab);
        // The custom view's text is copied from the tab, so it matches the matching nickName
        // entry.
        textView.setText(tab.getText());
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // 自定义tab，选中是需要做的操作
                tab.setCustomView(R.layout.item_tab);
                View customView = tab.getCustomView();
                TextView textView = customView.findViewById(R.id.tv_tab);
                textView.setText(tab.getText().toString());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Removing the custom view brings back the default tab look, so only the selected
                // tab uses item_tab.
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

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

    /**
     * The adapter is an inner class so it can read the activity's mFragments and mTitles directly.
     */
    public class ArticleAdapter extends FragmentPagerAdapter {
        public ArticleAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count comes from mFragments alone, so mTitles must be at least as long,
            // which initData ensures by filling both in one loop.
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ke_cheng2);
        findViewById(R.id.iv_back).setOnClickListener(this);
        TextView tv_title = findViewById(R.id.tv_title);
        String title = getIntent().getStringExtra("title");
        tv_title.setText(title);

        mTabLayout = findViewById(R.id.tl_my_article_titles);
        mVpContent = findViewById(R.id.vp_contents);
        // initData uses mTabLayout and mVpContent, so it must run after both are found.
        initData();
    }
}
