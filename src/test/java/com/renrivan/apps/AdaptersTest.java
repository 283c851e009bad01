/*
 * Robolectric tests that attach each adapter's RecyclerView to a set-up activity's content view
 * and check the text bound into rows, the positions reported by tap listeners, and row rules: an
 * empty update to the stock list, the picker's spacer rows and a buyer count of exactly 10000.
 * Helpers build map rows from key/value pairs, stock beans from JSON and course beans from buyer
 * counts. Each listener adds its own offset to taps (0, 10 or 20), so the final list shows which
 * adapter fired for which row.
 */
package com.renrivan.apps;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renrivan.apps.Adapter.KeChengAdapter;
import com.renrivan.apps.Adapter.News2Adapter;
import com.renrivan.apps.Adapter.News4Adapter;
import com.renrivan.apps.Adapter.NewsAdapter;
import com.renrivan.apps.Adapter.SelectAdapter;
import com.renrivan.apps.NetWork.respond.GetHkaListData;
import com.renrivan.apps.NetWork.respond.KeChengDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** Job 21 (adapters with no screen yet) and the row rules of the picker and course adapters. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own set-up activity,
     * while lists shown within one test stay together in its content view.
     */
    private final Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    /**
     * Shared by every listener in a test; assertions read it only after all taps are made.
     */
    private final List<Integer> taps = new ArrayList<>();

    private RecyclerView show(RecyclerView.Adapter<?> adapter, int rows) {
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(rv); // in a window, so Glide gets sizes
        return Ui.rows(rv, rows);
    }

    private static HashMap<String, Object> row(Object... pairs) {
        HashMap<String, Object> map = new HashMap<>();
        // Pairs alternate key and value; an odd count throws ArrayIndexOutOfBoundsException on
        // pairs[i + 1], and a non-String key throws ClassCastException.
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    private static ArrayList<GetHkaListData.ResultBean.DataBean> stocks(String json) {
        // The TypeToken keeps the element type, so Gson builds DataBean objects rather than
        // generic maps.
        return new Gson().fromJson(json, new TypeToken<ArrayList<GetHkaListData.ResultBean.DataBean>>() {}.getType());
    }

    private static ArrayList<KeChengDate.DataDTO.ItemListDTO.SubjectsDTO> courses(int... buyers) {
        ArrayList<KeChengDate.DataDTO.ItemListDTO.SubjectsDTO> list = new ArrayList<>();
        for (int n : buyers) {
            // Each course differs only in buyCount, so a test's text checks depend on that number
            // alone.
            list.add(new Gson().fromJson("{\"dataId\":1,\"data\":{\"name\":\"课\",\"period\":1,\"minPrice\":\"9\",\"buyCount\":" + n + "}}",
                    KeChengDate.DataDTO.ItemListDTO.SubjectsDTO.class));
        }
        return list;
    }

    @Test
    public void stockTaggedAndGridAdaptersBindRowsAndReportTaps() {
        News2Adapter stockAdapter = new News2Adapter(activity, (position, view) -> taps.add(position));
        stockAdapter.setDatas(stocks("[{\"symbol\":\"00700\",\"name\":\"腾讯控股\",\"ticktime\":\"16:08:10\","
                + "\"open\":\"320.0\",\"high\":\"325.5\",\"low\":\"318.2\"}]"));
        RecyclerView stock = show(stockAdapter, 1);
        // The expected text lists the views' texts in the order of the ids, separated by spaces.
        assertEquals("00700 腾讯控股 16:08:10 开盘：320.0 最高：325.5 最低：318.2", Ui.row(stock, 0, R.id.tv_id,
                R.id.tv_name, R.id.tv_class, R.id.tv_kaipan, R.id.tv_zuigao, R.id.tv_zuidi));
        stock.getChildAt(0).performClick();

        // The index values 1 and 4 must select the two different tag texts checked below.
        RecyclerView tagged = show(new News4Adapter(activity, new ArrayList<>(Arrays.asList(
                row("context", "周末去爬山", "index", 1, "pic", R.mipmap.ic_app_logo),
                row("context", "家常红烧肉", "index", 4, "pic", R.mipmap.ic_app_logo))),
                (position, view) -> taps.add(10 + position)), 2);
        assertEquals("周末去爬山 #旅游达人", Ui.row(tagged, 0, R.id.tv_text, R.id.tv_biaoqian));
        assertEquals("#餐饮美食", Ui.row(tagged, 1, R.id.tv_biaoqian));
        // The second tagged row reports position 1, recorded as 10 + 1 = 11.
        tagged.getChildAt(1).performClick();

        String logo = "android.resource://com.renrivan.apps/" + R.mipmap.ic_app_logo;
        // The grid row takes its image as an android.resource URI string, while the tagged rows
        // take a raw resource id.
        RecyclerView grid = show(new NewsAdapter(activity, new ArrayList<>(Arrays.asList(row("name", "题库", "imgs", logo))),
                (position, view) -> taps.add(20 + position)), 1);
        assertEquals("题库", Ui.row(grid, 0, R.id.tv_name));
        grid.getChildAt(0).performClick();

        ImageView pic = tagged.getChildAt(0).findViewById(R.id.iv_pic);
        ImageView img = grid.getChildAt(0).findViewById(R.id.iv_img);
        // Both images must have received drawables, one from the resource id and one from the URI.
        Ui.until(() -> pic.getDrawable() != null && img.getDrawable() != null);
        // 0 from the stock row, 11 from the second tagged row and 20 from the grid row, in the
        // order of the taps.
        assertEquals(Arrays.asList(0, 11, 20), taps);
    }

    @Test
    public void stockListKeepsItsRowsOnEmptyUpdate() {
        // A null listener is accepted when no row is tapped.
        News2Adapter adapter = new News2Adapter(activity, null);
        adapter.setDatas(stocks("[{\"symbol\":\"00700\"}]"));
        adapter.setDatas(new ArrayList<>());
        // The empty update leaves the earlier single row in place.
        assertEquals(1, adapter.getItemCount());
    }

    @Test
    public void pickerPadsSubjectsWithTallerEmptySpacerRows() {
        SelectAdapter adapter = new SelectAdapter(activity, new ArrayList<>(Arrays.asList("施工管理", "建筑工程", "公路工程")));
        // Three subjects plus one spacer row at each end make 5.
        assertEquals(5, adapter.getItemCount());
        RecyclerView parent = new RecyclerView(activity);
        parent.setLayoutManager(new LinearLayoutManager(activity));
        SelectAdapter.ViewHolder holder = adapter.createViewHolder(parent, 0);
        float dp = activity.getResources().getDisplayMetrics().density;
        String[] texts = {"", "施工管理", "建筑工程", "公路工程", ""};
        // Binding must set both text and height each time, since the holder's last values would
        // otherwise leak between spacer and subject rows.
        for (int position : new int[] {1, 0, 3, 4, 2}) { // one holder reused across kinds
            adapter.bindViewHolder(holder, position);
            assertEquals(texts[position], Ui.text(holder.itemView, R.id.tv_item));
            int height = (position == 0 || position == 4) ? 80 : 40;
            // Same rounding as dip2px: at density 2 the spacer is 80 * 2 + 0.5 = 160.5, cast to
            // 160 px, and a subject row is 80 px.
            assertEquals((int) (height * dp + 0.5f), holder.itemView.getLayoutParams().height);
        }
    }

    @Test
    public void courseRowKeepsTenThousandBuyersOutOfWan() {
        KeChengAdapter adapter = new KeChengAdapter(activity, null);
        adapter.setDatas(courses(10000));
        // A count of exactly 10000 stays a plain number; the shortened form appears only above it.
        assertEquals("10000人已报名", Ui.row(show(adapter, 1), 0, R.id.tv_number));
    }
}
