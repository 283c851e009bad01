/*
 * Drives SearchActivity with an index extra that picks the mode, 1 for the dictionary and 2 for
 * quotes, then types a word and taps search. A valid search finishes SearchActivity and starts
 * ZiXunActivity or NeiRong2Activity. The tests build that result page from the caught intent and
 * check it once the reply arrives. Quotes come in pages: the first page shows 10, and load-more
 * appends the rest.
 */
package com.renrivan.apps;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.renrivan.apps.UI.Main.RegProgramme.NeiRong2Activity;
import com.renrivan.apps.UI.Main.RegProgramme.SearchActivity;
import com.renrivan.apps.UI.Main.RegProgramme.ZiXunActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Jobs 17 and 18: the dictionary and the quote search, both typed into SearchActivity. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Builds the page in the chosen mode, fills the search box and taps the search icon; the
     * caller checks what followed.
     */
    private static SearchActivity search(String index, String word) {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent().putExtra("index", index)).setup().get();
        ((EditText) search.findViewById(R.id.tv_search)).setText(word);
        search.findViewById(R.id.iv_search).performClick();
        return search;
    }

    @Test
    public void emptyWordIsRefused() {
        SearchActivity search = search("1", "");
        // An empty word gets the fill-in toast and no started screen, and the page stays open.
        assertEquals("请将资料填写完整", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
        assertFalse(search.isFinishing());
    }

    @Test
    public void dictionaryShowsTypedCharactersEntry() {
        SearchActivity search = search("1", "好");
        assertEquals("字典", Ui.text(search, R.id.tv_title));
        // A valid search closes the search page after starting the result page.
        assertTrue(search.isFinishing());
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(ZiXunActivity.class.getName(), next.getComponent().getClassName());

        ZiXunActivity entry = Robolectric.buildActivity(ZiXunActivity.class, next).setup().get();
        // Waits for the lookup to lay out at least two meaning rows.
        RecyclerView rv = Ui.rows(entry.findViewById(R.id.rv_explain), 2);
        // The header texts are joined with spaces in the order of the ids.
        assertEquals("释义 好 hao 女 6 VBG 撇点、撇、横、横撇、竖钩、横 [good, well, like]", Ui.text(entry, R.id.tv_title,
                R.id.tv_name, R.id.tv_pinyin, R.id.tv_bushou, R.id.tv_bihua, R.id.tv_wubi, R.id.tv_bishun, R.id.tv_eng));
        assertEquals(2, rv.getAdapter().getItemCount());
        // Each meaning row gives the reading, then the meaning.
        assertEquals("读音：hǎo 释义：优点多的，使人满意的，与“坏”相对。", Ui.row(rv, 0, R.id.tv_duyin, R.id.tv_shiyi));
        assertEquals("读音：hào 释义：喜爱，喜欢。", Ui.row(rv, 1, R.id.tv_duyin, R.id.tv_shiyi));
    }

    @Test
    public void errorRepliesAreToldNotShown() {
        // Result pages take the word from the name extra; for words with no entry the app shows a
        // toast instead of a list.
        Robolectric.buildActivity(NeiRong2Activity.class, new Intent().putExtra("name", "无此词")).setup();
        Ui.toast("没有找到名言");
        Robolectric.buildActivity(ZiXunActivity.class, new Intent().putExtra("name", "龘")).setup();
        Ui.toast("没有信息");
    }

    @Test
    public void quotesShowTenThenLoadMoreAppendsTheRest() {
        SearchActivity search = search("2", "人生");
        assertEquals("名人名言", Ui.text(search, R.id.tv_title));
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(NeiRong2Activity.class.getName(), next.getComponent().getClassName());

        NeiRong2Activity quotes = Robolectric.buildActivity(NeiRong2Activity.class, next).setup().get();
        RecyclerView rv = Ui.rows(quotes.findViewById(R.id.rv_content), 2);
        assertEquals(10, rv.getAdapter().getItemCount());
        assertEquals("人生像一本书，每天都在写新的一页。 林一舟", Ui.row(rv, 0, R.id.tv_title, R.id.iv_name));
        rv.getChildAt(0).performClick(); // a row has nothing to open

        ((RefreshLayout) quotes.findViewById(R.id.refreshLayout)).autoLoadMore();
        // Load-more starts after 500 ms of idling, then the wait polls until the list has grown to
        // 15.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Ui.until(() -> rv.getAdapter().getItemCount() == 15);
        // Scrolling and then relaying through Ui.rows makes row 14 laid out before its holder is
        // read.
        rv.scrollToPosition(14);
        Ui.rows(rv, 1);
        RecyclerView.ViewHolder last = rv.findViewHolderForAdapterPosition(14);
        assertEquals("读书让人生更加开阔。 彭小溪", Ui.text(last.itemView, R.id.tv_title, R.id.iv_name));
    }
}
