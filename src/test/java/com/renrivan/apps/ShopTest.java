/*
 * Opens the shop tab of MainActivity and checks its two-column grid of 9 goods and the refresh and
 * load-more toasts. It also checks the goods page started by a tap, and that the grid is full
 * again at once after its view is recreated.
 */
package com.renrivan.apps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrivan.apps.UI.Main.Home.QitaActivity;
import com.renrivan.apps.UI.Main.MainActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Job 9: the shop tab's goods grid, its pull gestures and the goods page. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    @Test
    public void gridOfNineGoodsRefreshLoadMoreAndGoodsPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.tab(main, R.id.tv_shop);
        // The refresh layout is also the root used to find the list.
        View shop = main.findViewById(R.id.refreshLayout);
        RecyclerView rv = Ui.rows(shop.findViewById(R.id.rv_content), 2);
        // Two spans give two goods per grid row.
        assertEquals(2, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        assertEquals(9, rv.getAdapter().getItemCount());
        assertEquals("中国电信 10元话费", Ui.row(rv, 0, R.id.tv_name));
        // The price is shown with two decimals.
        assertEquals("￥10000.00", Ui.row(rv, 0, R.id.tv_money));
        assertEquals("中国电信 50元话费", Ui.row(rv, 1, R.id.tv_name));

        ((RefreshLayout) shop).autoRefresh();
        // 2000 ms lets the refresh end and its toast appear; load-more is then checked the same
        // way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals("已刷新", ShadowToast.getTextOfLatestToast());
        ((RefreshLayout) shop).autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());

        // Tapping the second tile starts QitaActivity, which shows goods number 19.
        rv.getChildAt(1).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        QitaActivity goods = Robolectric.buildActivity(QitaActivity.class, next).setup().get();
        assertEquals("商品详情", Ui.text(goods, R.id.tv_title));
        assertEquals("商品编号：19", Ui.text(goods, R.id.tv_id));

        FragmentManager fm = main.getSupportFragmentManager(); // the tab's view made again
        Fragment tab = fm.findFragmentById(R.id.fl_content);
        // Detach then attach recreates the tab's view; the new list shows 9 items with no wait, so
        // the data outlives the view.
        fm.beginTransaction().detach(tab).commitNow();
        fm.beginTransaction().attach(tab).commitNow();
        RecyclerView again = main.findViewById(R.id.refreshLayout).findViewById(R.id.rv_content);
        assertEquals(9, again.getAdapter().getItemCount());
    }
}
