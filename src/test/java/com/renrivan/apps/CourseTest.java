/*
 * Robolectric tests of the course channels shown in MainActivity's course tab and in
 * KeChengActivity, and of the KeChengInfoActivity detail. CHANNELS holds the expected titles per
 * tab page; page() and list() reach a page's fragment view through the ViewPager's
 * FragmentPagerAdapter. Tests check tab titles, row and banner contents, that a row or banner page
 * starts the detail with its extras, the detail's HTML and sign-up dialog, that re-attaching the
 * tab does not duplicate rows, and that a failed or error reply closes the loading dialog.
 */
package com.renrivan.apps;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.renrivan.apps.UI.Main.MainActivity;
import com.renrivan.apps.UI.Main.Publication.KeChengActivity;
import com.renrivan.apps.UI.Main.Publication.KeChengInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/** Jobs 7 and 8: the course channels (课程 tab and 课程体验) and the course detail. */
@RunWith(RobolectricTestRunner.class)
public class CourseTest {
    /**
     * Row i holds page i's course titles in order; its length is also the expected count of rows
     * and of banner pages, so adding a title changes both checks.
     */
    private static final String[][] CHANNELS = {
            {"机电工程精讲班", "施工管理冲刺班"}, // 考前绝密三页纸 left out
            {"建筑工程基础班", "案例题专项训练", "法规速记课"},
            {"历年真题解析", "每日一练讲评", "计算题突破班"}};

    private static View page(Activity host, int i) {
        ViewPager vp = host.findViewById(R.id.vp_contents);
        // getView is non-null only if getItem hands back the fragment the pager has already
        // attached.
        return ((FragmentPagerAdapter) vp.getAdapter()).getItem(i).getView();
    }

    private static RecyclerView list(Activity host, int i) {
        // The channel's title count is passed as the expected number of rows.
        return Ui.rows(page(host, i).findViewById(R.id.rv_content), CHANNELS[i].length);
    }

    private static MainActivity courseTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.tab(main, R.id.tv_course);
        return main;
    }

    @Test
    public void courseTabListsEachChannelInListAndBanner() {
        MainActivity main = courseTab();
        TabLayout tabs = main.findViewById(R.id.tl_my_article_titles);
        assertEquals(3, tabs.getTabCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(new String[] {"限时特惠", "精选课程", "基础教程"}[i], tabs.getTabAt(i).getText());
            RecyclerView rv = list(main, i);
            assertEquals(CHANNELS[i].length, rv.getAdapter().getItemCount());
            for (int row = 0; row < CHANNELS[i].length; row++) {
                assertEquals(CHANNELS[i][row], Ui.row(rv, row, R.id.tv_title));
            }
            // One banner page for each listed course of the channel.
            assertEquals(CHANNELS[i].length, ((ViewGroup) page(main, i).findViewById(R.id.banner)).getChildCount());
        }
        ImageView cover = (ImageView) ((ViewGroup) page(main, 0).findViewById(R.id.banner)).getChildAt(0);
        // Row text is read only after the cover has loaded, so the list is fully bound by then.
        Ui.until(() -> cover.getDrawable() != null); // the course's cover, loaded
        assertEquals("共40节课程 按章节系统讲解机电工程实务。 ￥599 12万人已报名",
                Ui.row(list(main, 0), 0, R.id.tv_num_name, R.id.tv_name, R.id.tv_money, R.id.tv_number));
    }

    @Test
    public void courseTrialFromHomeShowsSameChannels() {
        MainActivity main = Ui.main();
        main.findViewById(R.id.ll_3_home).performClick();
        // Robolectric does not launch started activities, so the recorded intent is replayed into
        // a newly built activity.
        Intent next = shadowOf(main).getNextStartedActivity();
        KeChengActivity trial = Robolectric.buildActivity(KeChengActivity.class, next).setup().get();
        assertEquals("课程体验", Ui.text(trial, R.id.tv_title));
        // The trial screen's second page holds the same courses as the tab's second page.
        assertEquals("建筑工程基础班", Ui.row(list(trial, 1), 0, R.id.tv_title));
    }

    @Test
    public void rowOpensDetailWithCountInWanAndHtmlAndSignUp() {
        MainActivity main = courseTab();
        RecyclerView rv = list(main, 0);
        // 123456 buyers is 12.3456 in units of ten thousand, shown as 12.
        assertEquals("12万人已报名", Ui.row(rv, 0, R.id.tv_number)); // 123456 buyers
        rv.getChildAt(0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        KeChengInfoActivity info = Robolectric.buildActivity(KeChengInfoActivity.class, next).setup().get();
        // The detail shows the row's own fields again, under its header and course title.
        assertEquals("课程详情 机电工程精讲班 共40节课程 按章节系统讲解机电工程实务。 ￥599 12万人已报名", Ui.text(info, R.id.tv_title,
                R.id.tv_titles, R.id.tv_num_name, R.id.tv_name, R.id.tv_money, R.id.tv_number));
        ShadowWebView web = shadowOf((WebView) info.findViewById(R.id.web));
        // The HTML arrives through loadDataWithBaseURL after the detail is read, so the check
        // waits for it.
        Ui.until(() -> web.getLastLoadDataWithBaseURL() != null);
        assertTrue(web.getLastLoadDataWithBaseURL().data.startsWith("<h3>机电工程精讲班</h3>"));

        info.findViewById(R.id.tv_send).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您的报名需求已提交，请等待工作人员联系", Ui.text(dialog, R.id.tv_dialog_msg));
        // The dialog's positive button also finishes the detail activity.
        dialog.findViewById(R.id.btn_pos).performClick();
        assertTrue(info.isFinishing());
    }

    @Test
    public void courseTabViewMadeAgainShowsEachCourseOnce() {
        MainActivity main = courseTab();
        list(main, 0);
        FragmentManager fm = main.getSupportFragmentManager();
        Fragment tab = fm.findFragmentById(R.id.fl_content);
        // Detaching and attaching again destroys and recreates the tab's view, so its pages load
        // their lists a second time.
        fm.beginTransaction().detach(tab).commitNow();
        fm.beginTransaction().attach(tab).commitNow();
        ViewPager vp = main.findViewById(R.id.vp_contents);
        Ui.until(() -> vp.getChildCount() == 3);
        for (int i = 0; i < 3; i++) {
            RecyclerView rv = vp.getChildAt(i).findViewById(R.id.rv_content);
            // Counts are compared only once rows are present, so a list filled and then appended
            // to would show more than its channel.
            Ui.until(() -> rv.getAdapter().getItemCount() > 0);
            assertEquals(CHANNELS[i].length, rv.getAdapter().getItemCount());
        }
    }

    @Test
    public void detailFailureOrErrorReplyClosesLoading() throws Exception {
        Intent intent = new Intent().putExtra("id", "1002");
        // The try block limits the offline reply (status 0, empty body) to the first build.
        try (AutoCloseable offline = Ui.network(0, "")) {
            Robolectric.buildActivity(KeChengInfoActivity.class, intent).setup();
            Dialog loading = ShadowDialog.getLatestDialog();
            Ui.toast("Exception");
            assertFalse(loading.isShowing());
        }
        // Built outside the try, so the normal reply is used, with an id for which no course
        // exists.
        Robolectric.buildActivity(KeChengInfoActivity.class, intent.putExtra("id", "9999")).setup(); // no such course
        Dialog loading = ShadowDialog.getLatestDialog();
        Ui.toast("课程不存在");
        // The loading dialog closes on the not-found answer as on the failure.
        assertFalse(loading.isShowing());
    }

    @Test
    public void bannerPageOpensItsCourseNotTheLeftOutOne() {
        MainActivity main = courseTab();
        list(main, 0);
        ((ViewGroup) page(main, 0).findViewById(R.id.banner)).getChildAt(0).performClick();
        // The first banner page opens the first listed course, with its id, title and buyer text
        // as extras.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals("1002", next.getStringExtra("id"));
        assertEquals("机电工程精讲班", next.getStringExtra("title"));
        assertEquals("12万人已报名", next.getStringExtra("number"));
    }
}
