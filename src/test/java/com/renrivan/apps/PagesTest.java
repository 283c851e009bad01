/*
 * Covers GongZuoActivity, whose heading comes from its intent extras, and HomeItemFragment, a
 * per-subject list hosted here in a bare FragmentActivity. The list test loads rows, opens a quiz
 * from a row, and runs a pull-to-refresh with a timed loading dialog. It then recreates the
 * fragment's view to see the list fill again. The last test points the app's proxy at a server
 * that answers 500 and waits for the error toast.
 */
package com.renrivan.apps;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.renrivan.apps.UI.Main.Home.HomeItemFragment;
import com.renrivan.apps.UI.Main.Publication.GongZuoActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Jobs 19 and 20: the titled page and the per-subject list page. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    /**
     * Builds the page from the given intent and returns its heading text.
     */
    private static String title(Intent intent) {
        return Ui.text(Robolectric.buildActivity(GongZuoActivity.class, intent).setup().get(), R.id.tv_title);
    }

    @Test
    public void titledPageShowsHeadingForCodeElseTitle() {
        // An index extra of 2 wins over the title extra and gives its own heading.
        assertEquals("视频会议", title(new Intent().putExtra("index", "2").putExtra("title", "我的笔记")));
        assertEquals("我的笔记", title(new Intent().putExtra("title", "我的笔记")));
        // An index with no known heading (5) and no title gives an empty heading.
        assertEquals("", title(new Intent().putExtra("index", "5")));
    }

    @Test
    public void subjectPageListsRowsOpensQuizAndLoadingOnRefresh() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeItemFragment fragment = HomeItemFragment.newInstance(0); // 施工管理
        // commitNow runs the transaction at once, so getView is ready on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView rv = Ui.rows(fragment.getView().findViewById(R.id.rv_content), 2);
        assertEquals(2, rv.getAdapter().getItemCount());
        // Ui.row joins the title, date and answer-count texts of row 0 with spaces.
        assertEquals("《20261214 施工管理》每日一练 12月14日 188人已答题", Ui.row(rv, 0, R.id.tv_title, R.id.tv_date, R.id.tv_number));
        assertEquals("《20261207 施工管理》每日一练", Ui.row(rv, 1, R.id.tv_title));

        rv.getChildAt(1).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        // The day extra matches the date in row 1's title, 20261207; the -1 default would mean the
        // extra was missing.
        assertEquals(20261207, next.getIntExtra("day", -1));
        assertEquals("A18686F3-AB0F-4A1D-BAFF-3F4998A69E32", next.getStringExtra("id"));

        ((RefreshLayout) fragment.getView().findViewById(R.id.srf_content)).autoRefresh();
        // The loading dialog shows at 500 ms and is gone after a further 2000 ms, so it closes
        // within that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(loading.isShowing());

        // Detach then attach destroys and recreates the fragment's view, so the list must be
        // filled again; the wait for a nonzero count shows that it is.
        host.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow(); // its view made again
        host.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        RecyclerView again = fragment.getView().findViewById(R.id.rv_content);
        Ui.until(() -> again.getAdapter().getItemCount() > 0);
        assertEquals(2, again.getAdapter().getItemCount());
    }

    @Test
    public void subjectPageErrorPageIsTold() throws Exception {
        // Try-with-resources puts back the proxy ports even if the toast wait fails.
        try (AutoCloseable network = Ui.network(500, "Internal Server Error")) {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, HomeItemFragment.newInstance(0)).commitNow();
            // The server's body text must reach a toast.
            Ui.toast("Internal Server Error");
        }
    }
}
