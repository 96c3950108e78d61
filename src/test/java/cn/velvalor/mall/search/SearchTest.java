/*
 * Drives the search screen in Robolectric. Each test opens it with a hint word, lets the named
 * server requests settle, and then checks three things: the shown texts, the intent the screen
 * starts, and the comma-separated recent-search string kept under seekRecords. Several tests seed
 * seekRecords before opening the screen, so the later asserts read what the screen itself rewrote.
 * A search normally starts the goods list with a keyword extra; when the screen is opened from the
 * list, the last test shows it returns the keyword as a result instead.
 */
package cn.velvalor.mall.search;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.velvalor.mall.NewMain.act.GoodsListAct;
import cn.velvalor.mall.R;
import cn.velvalor.mall.main.GoodSeekAct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The search page: hot words, recent searches, suggestions while typing, and the search itself. */
public class SearchTest extends SearchAppTest {

    /**
     * The preference file named user, where the screen keeps seekRecords as one comma-separated
     * string that these tests seed and read back.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    @Test
    public void hotWordsOfTheProvinceSearchTheTappedWord() {
        GoodSeekAct seek = openSeek("华为 Mate 50");
        settle("getHotSearchKeyWords", 0);
        // The hot-word request puts the province code 110000 last in its path.
        assertTrue(server.received("getHotSearchKeyWords").get(0).path.endsWith("/getHotSearchKeyWords/110000"));
        ViewGroup hot = seek.findViewById(R.id.fl_hot);
        assertEquals("小米 | 华为 手机 | iPhone 14 | 耳机", texts(hot));

        // Index 2 is the third hot word, iPhone 14, in the order asserted above.
        hot.getChildAt(2).performClick();

        Intent list = shadowOf(seek).getNextStartedActivity();
        assertEquals(GoodsListAct.class.getName(), list.getComponent().getClassName());
        assertEquals("iPhone 14", list.getStringExtra("keyword"));
        // Here the tapped word alone becomes the whole record string.
        assertEquals("iPhone 14", prefs().getString("seekRecords", ""));
        assertTrue(seek.isFinishing());
    }

    @Test
    public void recentSearchesShowTenAndSearchTheTappedOneAgain() {
        // Twelve stored words, more than the screen lists.
        prefs().edit().putString("seekRecords", "a1,a2,a3,a4,a5,a6,a7,a8,a9,a10,a11,a12,").commit();
        GoodSeekAct seek = openSeek("");
        RecyclerView recent = seek.findViewById(R.id.fl_recent);
        waitUntil(() -> true);
        // Only the first ten of the twelve are shown, in stored order; a11 and a12 are left out.
        assertEquals("a1 | a2 | a3 | a4 | a5 | a6 | a7 | a8 | a9 | a10", texts(recent));

        // Child 2 is a3; the click goes to its ll_out row, not to the item root.
        recent.getChildAt(2).findViewById(R.id.ll_out).performClick();

        assertEquals("a3", shadowOf(seek).getNextStartedActivity().getStringExtra("keyword"));
        // The tapped word moves to the front, the others keep their order, and the rewritten
        // string keeps ten entries: a3, then a1, a2, a4 to a10, with a11 and a12 gone.
        assertEquals("a3,a1,a2,a4,a5,a6,a7,a8,a9,a10,", prefs().getString("seekRecords", ""));
    }

    @Test
    public void clearAsksThenEmptiesTheRecentSearches() {
        prefs().edit().putString("seekRecords", "华为,小米,").commit();
        GoodSeekAct seek = openSeek("");
        seek.findViewById(R.id.tv_recent_clear).performClick();
        waitUntil(() -> true);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(dialog).contains("确定清空最近搜索记录吗？"));

        // The dialog_queding button leaves the stored records as they were.
        dialog.findViewById(R.id.dialog_queding).performClick();
        assertEquals("华为,小米,", prefs().getString("seekRecords", ""));

        seek.findViewById(R.id.tv_recent_clear).performClick();
        waitUntil(() -> true);
        // The dialog_quxiao button empties seekRecords, after which the empty-state text shows and
        // the list is hidden.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_quxiao).performClick();
        assertEquals("", prefs().getString("seekRecords", ""));
        assertEquals(View.VISIBLE, seek.findViewById(R.id.tv_recent_null).getVisibility());
        assertEquals(View.GONE, seek.findViewById(R.id.fl_recent).getVisibility());
    }

    @Test
    public void typingShowsSuggestionsInPlaceOfTheDefaultPage() {
        GoodSeekAct seek = openSeek("");
        EditText text = seek.findViewById(R.id.et_text);
        text.setText("小");
        settle("getIntelligentSearch", 0);
        text.setText("小米");
        settle("getIntelligentSearch", 1);

        // The last suggestion request carries the full text, not just the first character.
        assertEquals("小米", last("getIntelligentSearch").getString("keyword"));
        // The suggestions replace the default content rather than sitting beside it, so fl_content
        // holds a single child.
        assertEquals(1, ((ViewGroup) seek.findViewById(R.id.fl_content)).getChildCount());
        // Each category is followed by its product count.
        assertEquals("手机 | 约2个商品 | 智能 | 约1个商品 | 平板 | 约2个商品", shown(seek, R.id.rv_type));
        assertTrue(shown(seek, R.id.rv_product).startsWith("小米 12 8+256G 黑色 | 小米 12 Pro 12+256G 蓝色 | 小米 手环 7 NFC 版 | "));

        // Clearing the text brings the default page back into the same container.
        text.setText("");
        waitUntil(() -> true);
        assertTrue(shown(seek, R.id.fl_content).startsWith("热门搜索"));
    }

    @Test
    public void tappingASuggestionSearchesItsCategoryOrProduct() {
        GoodSeekAct seek = openSeek("");
        ((EditText) seek.findViewById(R.id.et_text)).setText("小米");
        settle("getIntelligentSearch", 0);
        ((RecyclerView) seek.findViewById(R.id.rv_type)).getChildAt(1).findViewById(R.id.ll_out).performClick();

        // Child 1 of rv_type is the second category; its list intent keeps the typed word as
        // keyword and adds that category's sortId.
        Intent byCategory = shadowOf(seek).getNextStartedActivity();
        assertEquals("小米", byCategory.getStringExtra("keyword"));
        assertEquals("2", byCategory.getStringExtra("sortId"));
        assertEquals("0x1", byCategory.getStringExtra("recentSeekAdp"));

        // A fresh screen, because the first one has already started the list.
        seek = openSeek("");
        ((EditText) seek.findViewById(R.id.et_text)).setText("小米");
        settle("getIntelligentSearch", 1);
        ((RecyclerView) seek.findViewById(R.id.rv_product)).getChildAt(2).findViewById(R.id.ll_product_out).performClick();
        // A product tap searches for the product's full name.
        assertEquals("小米 手环 7 NFC 版", shadowOf(seek).getNextStartedActivity().getStringExtra("keyword"));
        // The word saved first in the records is still the typed text, not the product name.
        assertEquals("小米", prefs().getString("seekRecords", "").split(",")[0]);
    }

    @Test
    public void searchTakesTheTypedTextElseTheHintAndSavesItFirst() {
        // One earlier record, so the test can see where the new words are placed.
        prefs().edit().putString("seekRecords", "华为,").commit();
        GoodSeekAct seek = openSeek("OPPO");
        // With nothing typed, the start button searches for the hint word the screen was opened
        // with.
        seek.findViewById(R.id.rl_start_seek).performClick();
        assertEquals("OPPO", shadowOf(seek).getNextStartedActivity().getStringExtra("keyword"));

        seek = openSeek("OPPO");
        ((EditText) seek.findViewById(R.id.et_text)).setText("华为");
        ((TextView) seek.findViewById(R.id.et_text)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // The keyboard's search action takes the same path as the start button.
        Intent list = shadowOf(seek).getNextStartedActivity();
        assertEquals("华为", list.getStringExtra("keyword"));
        // The same word is passed under a second extra as well.
        assertEquals("华为", list.getStringExtra("searchtest"));
        // Both searches were saved, newest first, and 华为 is kept only once: searching it again
        // moves it back in front of OPPO.
        assertEquals("华为,OPPO,", prefs().getString("seekRecords", ""));
    }

    @Test
    public void searchFromTheListReturnsTheKeywordWith301() {
        signIn("dealer01");
        // Opened the way the goods list opens it: tv_keyword fills the text box, and notFinish is
        // set to Finish.
        GoodSeekAct seek = org.robolectric.Robolectric.buildActivity(GoodSeekAct.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodSeekAct.class)
                        .putExtra("tv_keyword", "华为").putExtra("notFinish", "Finish")).setup().get();
        assertEquals("华为", ((EditText) seek.findViewById(R.id.et_text)).getText().toString());
        seek.findViewById(R.id.rl_start_seek).performClick();

        // No new list is started; the keyword goes back to the caller with result code 301.
        assertNull(shadowOf(seek).getNextStartedActivity());
        assertEquals(301, shadowOf(seek).getResultCode());
        assertEquals("华为", shadowOf(seek).getResultIntent().getStringExtra("keyword"));
        // The search is still recorded.
        assertFalse(prefs().getString("seekRecords", "").isEmpty());
    }
}
