/*
 * Robolectric tests of MainActivity's home tab: the daily-practice list for the default subject,
 * the subject picker dialog and how its choice reloads that list, the answer stats read from
 * PreferencesUtil on resume, behaviour after a failed load, and the banner and notes entries. Each
 * entry's target is checked by reading the next started intent and building that activity from it,
 * and each Ui.network block changes the reply only within its scope.
 */
package com.renrivan.apps;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrivan.apps.UI.Main.Home.DetailsActivity;
import com.renrivan.apps.UI.Main.MainActivity;
import com.renrivan.apps.UI.Main.Publication.GongZuoActivity;
import com.renrivan.apps.utils.PreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Jobs 2-5 and 16: the home tab's list, subject picker, answer stats, banner and notes entry. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void dailyPracticeRowsForDefaultSubject() {
        MainActivity main = Ui.main();
        RecyclerView rv = main.findViewById(R.id.rv_item);
        assertEquals(2, rv.getAdapter().getItemCount());
        // Two rows for the default subject, the newer date first.
        assertEquals("《20261215 机电工程》每日一练 12月15日 321人已答题", Ui.row(rv, 0, R.id.tv_title, R.id.tv_date, R.id.tv_number));
        assertEquals("《20261208 机电工程》每日一练 12月08日 207人已答题", Ui.row(rv, 1, R.id.tv_title, R.id.tv_date, R.id.tv_number));
    }

    @Test
    public void pickerSnapsSubjectAndReloadsList() throws Exception {
        MainActivity main = Ui.main();
        main.findViewById(R.id.ll_select).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Runs pending main-thread work so the picker's list is laid out before its rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView picker = dialog.findViewById(R.id.rv_state);
        // Row 1 holds the first subject because row 0 is the spacer.
        assertEquals("施工管理", Ui.row(picker, 1, R.id.tv_item));
        // 80dp spacer, 40dp rows: 50dp down snaps the second subject to the middle
        picker.smoothScrollBy(0, (int) (50 * main.getResources().getDisplayMetrics().density));
        // One second of looper time lets the smooth scroll and its snap finish before confirming.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        dialog.findViewById(R.id.tv_confirm).performClick();

        assertFalse(dialog.isShowing());
        assertEquals("建筑工程", Ui.text(main, R.id.tv_name));
        RecyclerView rv = main.findViewById(R.id.rv_item);
        // The list reloads after the reply comes back, so the check waits for the new subject's
        // first title.
        Ui.until(() -> Ui.row(Ui.rows(rv, 2), 0, R.id.tv_title).equals("《20261213 建筑工程》每日一练"));
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("《20261206 建筑工程》每日一练", Ui.row(rv, 1, R.id.tv_title));

        main.findViewById(R.id.ll_select).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        // Cancel closes the dialog and keeps the earlier choice.
        again.findViewById(R.id.tv_cancel).performClick();
        assertFalse(again.isShowing());
        assertEquals("建筑工程", Ui.text(main, R.id.tv_name));

        main.findViewById(R.id.ll_select).performClick(); // 确定 without scrolling: the centred first subject
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // The picker opens again on the first subject, not on the one chosen last.
        assertEquals("施工管理", Ui.text(main, R.id.tv_name));
        Ui.until(() -> Ui.row(Ui.rows(rv, 2), 0, R.id.tv_title).equals("《20261214 施工管理》每日一练"));

        main.findViewById(R.id.ll_select).performClick();
        View confirm = ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm);
        confirm.performClick();
        confirm.performClick(); // a double tap: two replies, one set of rows
        // Waits for the first reply's rows before the second reply can arrive.
        Ui.until(() -> rv.getAdapter().getItemCount() >= 2);
        Thread.sleep(500); // the other reply too
        shadowOf(Looper.getMainLooper()).idle();
        // Still exactly two rows, so the later reply replaces the rows instead of adding to them.
        assertEquals(2, rv.getAdapter().getItemCount());
    }

    @Test
    public void statsShowZeroFirstThenStoredValuesOnResume() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The stats are checked only after the first load has filled the list.
        Ui.rows(main.findViewById(R.id.rv_item), 2);
        // Values never saved are read as -1 and shown as 0 with 0%.
        assertEquals("0 0 0%", Ui.text(main, R.id.tv_dadui, R.id.tv_number, R.id.tv_zql));

        PreferencesUtil.saveDaDui(main, 2);
        PreferencesUtil.saveDaDuiSize(main, 3);
        // Pause and resume make the tab read the stored stats again.
        controller.pause().resume();
        // whole percent, truncated: 2 of 3 is 66%
        assertEquals("2 3 66%", Ui.text(main, R.id.tv_dadui, R.id.tv_number, R.id.tv_zql));

        PreferencesUtil.saveDaDui(main, 0);
        PreferencesUtil.saveDaDuiSize(main, 0);
        controller.pause().resume();
        // Zero questions answered shows 0% rather than failing on the division.
        assertEquals("0 0 0%", Ui.text(main, R.id.tv_dadui, R.id.tv_number, R.id.tv_zql));
    }

    @Test
    public void failedLoadClosesLoadingAndQuizEntriesWaitForRows() throws Exception {
        for (int status : new int[] {0, 502}) { // offline, then a gateway's error page
            try (AutoCloseable network = Ui.network(status, "<html>Bad Gateway</html>")) {
                MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
                Dialog loading = ShadowDialog.getLatestDialog();
                // Offline the toast shows the exception's name; for 502 it shows the error page's
                // text.
                Ui.toast(status == 0 ? "ConnectException" : "Bad Gateway");
                assertFalse(loading.isShowing());
                main.findViewById(R.id.ll_1_home).performClick();
                main.findViewById(R.id.ll_2_home).performClick();
                // With no rows loaded, the first two quiz entries start no activity.
                assertNull(shadowOf(main).getNextStartedActivity());
            }
        }
    }

    @Test
    public void bannerOpensEducationPage() {
        MainActivity main = Ui.main();
        ViewGroup banner = main.findViewById(R.id.banner);
        banner.getChildAt(0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The first banner page leads to DetailsActivity.
        assertEquals(DetailsActivity.class.getName(), next.getComponent().getClassName());

        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, next).setup().get();
        assertEquals("教育简介", Ui.text(details, R.id.tv_title));
        String url = shadowOf((WebView) details.findViewById(R.id.web)).getLastLoadedUrl();
        // Only the start of the address is compared, so anything appended after it still passes.
        assertTrue(url, url.startsWith("http://wap.wangxiao.cn/n/d/2223218563963.html"));
    }

    @Test
    public void notesEntryOpensTitledPage() {
        MainActivity main = Ui.main();
        main.findViewById(R.id.ll_4_home).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        GongZuoActivity page = Robolectric.buildActivity(GongZuoActivity.class, next).setup().get();
        // The notes entry opens the page with its own title.
        assertEquals("我的笔记", Ui.text(page, R.id.tv_title));
    }
}
