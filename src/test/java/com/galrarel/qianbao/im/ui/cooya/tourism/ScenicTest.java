/*
 * Robolectric tests that walk the scenic-spot screens opened from the hub's 景点门票 icon, each test
 * signing in with its own phone number through TourismTest.fromHubIcon. The first test switches
 * city and checks that the spot list follows, then checks one spot's detail, its ticket notes
 * popup, its photos and its map. The second test searches by name, keeps and clears a search
 * history, falls back to recommendations when nothing matches, and opens a spot from a hot word.
 * The rows helper unwraps the pull-to-refresh lists, and tearDown signs out after every test.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.cooya.tourism.scenic.activity.ScenicActivity;
import com.galrarel.qianbao.im.ui.cooya.tourism.scenic.activity.ScenicDetailActivity;
import com.galrarel.qianbao.im.ui.cooya.tourism.scenic.activity.SearchActivity;
import com.galrarel.qianbao.im.ui.cooya.tourism.scenic.activity.SearchResultActivity;
import com.galrarel.qianbao.im.ui.cooya.tourism.scenic.activity.SelectCityActivity;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Scenic spots, from the hub's 景点门票 icon: by city, by name and hot words, and a spot's detail. */
@RunWith(RobolectricTestRunner.class)
public class ScenicTest {

    /**
     * Signing out after each test keeps one test's account and session from carrying into the
     * next.
     */
    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    /**
     * The spot list and the search results are both PullToRefreshListViews; rows returns the inner
     * ListView, which holds the adapter and the rows that counts and taps work on.
     */
    private static ListView rows(Activity activity, int id) {
        return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
    }

    @Test
    public void scenicSpotsOfAChosenCityAndASpotsTickets() throws Exception {
        ScenicActivity scenic = (ScenicActivity) TourismTest.fromHubIcon("13920000301", "景点门票");
        ListView spots = rows(scenic, R.id.scenic_list);
        // The first city loads three spots. Waiting on the adapter count instead of asserting it
        // at once lets the load finish.
        AppFlow.waitFor(() -> spots.getAdapter().getCount() == 3);

        // another city: its spots only
        AppFlow.tap(scenic.findViewById(R.id.city_text));
        SelectCityActivity cities = (SelectCityActivity) AppFlow.follow(scenic);
        // the hot cities' row, below the current city
        ListView cityRows = cities.findViewById(R.id.city_list);
        // Position 3 must exist before setSelection(3) can scroll the hot cities' row, and with it
        // 苏州, into view.
        AppFlow.waitFor(() -> cityRows.getAdapter().getCount() > 3);
        cityRows.setSelection(3);
        AppFlow.waitForText(cityRows, "苏州");
        AppFlow.clickText(cities.findViewById(R.id.city_list), "苏州");
        // deliverResult returns the picker's choice to the scenic screen, which then shows 苏州 and
        // reloads, so the list goes from three spots to one.
        AppFlow.deliverResult(scenic, cities);
        assertEquals("苏州", ((TextView) scenic.findViewById(R.id.city_text)).getText().toString());
        AppFlow.waitFor(() -> spots.getAdapter().getCount() == 1);

        AppFlow.tapRow(spots, 0);
        ScenicDetailActivity detail = (ScenicDetailActivity) AppFlow.follow(scenic);
        TextView name = detail.findViewById(R.id.name_text);
        AppFlow.waitFor(() -> "拙政园".equals(name.getText().toString()));
        assertEquals("苏州市姑苏区东北街178号", ((TextView) detail.findViewById(R.id.add_text)).getText().toString());
        assertEquals("07:30-17:30", ((TextView) detail.findViewById(R.id.time_text)).getText().toString());
        // its ticket type, with its notes from the server
        android.view.ViewGroup tickets = detail.findViewById(R.id.ticket_type_content_layout);
        // The server gives this spot one ticket type, so the layout builds exactly one ticket row.
        assertEquals(1, tickets.getChildCount());
        assertEquals("成人票", ((TextView) tickets.getChildAt(0).findViewById(R.id.name_text)).getText().toString());
        AppFlow.clickText(tickets.getChildAt(0), "预订须知");
        // The notes popup is polled for, because it may show only after the tap has been handled.
        AppFlow.waitFor(() -> shadowOf(detail.getApplication()).getLatestPopupWindow() != null);
        android.widget.PopupWindow notes = shadowOf(detail.getApplication()).getLatestPopupWindow();
        assertTrue(notes.isShowing());
        assertTrue(AppFlow.texts(notes.getContentView()).toString(), AppFlow.texts(notes.getContentView()).contains("含园林门票"));
        AppFlow.readable((TextView) AppFlow.findText(notes.getContentView(), "含园林门票")); // on its own ground, not the page's
        // each header above its own text; the sections the server leaves empty (优惠政策, 温馨提示) leave no row
        AppFlow.inAColumn(notes.getContentView(), "费用说明", "含园林门票", "使用说明", "凭身份证入园", "预订须知", "当天可订", "退改规则", "未使用可随时退");
        // Both section views are looked up by id inside the popup, and neither may be seen when
        // its text is empty.
        assertTrue(!com.galrarel.qianbao.AppStart.seen(notes.getContentView().findViewById(R.id.privilege_text))
                && !com.galrarel.qianbao.AppStart.seen(notes.getContentView().findViewById(R.id.warmTip_text)));
        // Dismissing the notes lets the following taps reach the detail page under the popup.
        notes.dismiss();

        // its photos, and the way there on the map (the stand-in's route search finds none)
        AppFlow.tap(detail.findViewById(R.id.pic_image));
        Activity photos = AppFlow.follow(detail);
        // The spot has one photo, so the grid holds one cell.
        assertEquals(1, ((android.widget.GridView) photos.findViewById(R.id.image_grid)).getAdapter().getCount());
        AppFlow.back(detail);
        // Tapping the address opens the map screen, whose route search ends in the 抱歉，未找到结果 toast.
        AppFlow.tap(detail.findViewById(R.id.add_text));
        AppFlow.follow(detail);
        AppFlow.waitFor(() -> "抱歉，未找到结果".equals(AppFlow.toast()));
    }

    @Test
    public void searchByNameFallsBackToRecommendationsAndHotWordsOpenTheirSpot() throws Exception {
        // A different phone number from the first test gives this test its own account.
        ScenicActivity scenic = (ScenicActivity) TourismTest.fromHubIcon("13920000302", "景点门票");
        AppFlow.clickText(scenic.getWindow().getDecorView(), "搜索景点");
        SearchActivity search = (SearchActivity) AppFlow.follow(scenic);
        AppFlow.waitForText(search.findViewById(R.id.label_flow), "灵隐寺");
        EditText keyword = search.findViewById(R.id.key_word_edit);
        assertTrue("the keyword field says what it takes", com.galrarel.qianbao.AppStart.seen(keyword)
                && "请输入搜索关键词".equals(String.valueOf(keyword.getHint())));

        // 搜索 beside the field; the hot words under 热门搜索
        AppFlow.inALine(search.getWindow().getDecorView(), R.id.key_word_edit, R.id.search_button);
        assertEquals("热门搜索", AppFlow.texts(search.findViewById(R.id.hot_search_linear)).get(0));
        // The keyword field must sit above the hot-search block.
        AppFlow.inAColumn(search.getWindow().getDecorView(), R.id.key_word_edit, R.id.hot_search_linear);

        ((EditText) search.findViewById(R.id.key_word_edit)).setText("灵隐");
        AppFlow.clickText(search.getWindow().getDecorView(), "搜索");
        SearchResultActivity found = (SearchResultActivity) AppFlow.follow(search);
        ListView results = rows(found, R.id.result_list);
        AppFlow.waitFor(() -> results.getAdapter().getCount() == 1);
        assertEquals("灵隐寺", AppFlow.texts(results).get(0));
        // The search screen's history already holds 灵隐 while the results screen is still open, so
        // the keyword is stored when the search runs.
        assertTrue(AppFlow.texts(search.findViewById(R.id.history_list)).contains("灵隐"));
        // the history under 搜索历史, with 清除历史 above it, under the hot words
        AppFlow.back(search);
        // The history block reads in order: its header, the clear button, then the one entry.
        assertEquals(java.util.Arrays.asList("搜索历史", "清除历史", "灵隐"), AppFlow.texts(search.findViewById(R.id.history_layout)));
        AppFlow.inAColumn(search.getWindow().getDecorView(), R.id.hot_search_linear, R.id.clear_history_button, R.id.history_list);

        // nothing by that name: the recommendations, under their header
        ((EditText) search.findViewById(R.id.key_word_edit)).setText("长城");
        AppFlow.back(search);
        AppFlow.clickText(search.getWindow().getDecorView(), "搜索");
        SearchResultActivity none = (SearchResultActivity) AppFlow.follow(search);
        ListView recommended = rows(none, R.id.result_list);
        AppFlow.waitFor(() -> recommended.getAdapter().getCount() == 3);
        // Row 0 is the no-match header, not a spot, so the three rows are that header and two
        // recommended spots.
        assertNull(recommended.getAdapter().getItem(0));
        // its header says that nothing matched, above the spots it recommends
        String noMatch = "没有找到相关景点，为您推荐以下景点";
        // The header must come above both recommended spots, 西湖游船 before 拙政园.
        AppFlow.inAColumn(recommended, noMatch, "西湖游船", "拙政园");
        AppFlow.readable((TextView) AppFlow.findText(recommended, noMatch));

        // a hot word opens its spot
        AppFlow.waitForText(search.findViewById(R.id.label_flow), "灵隐寺");
        // Back on the search screen, the hot word can be tapped in its label flow.
        AppFlow.back(search);
        AppFlow.clickText(search.findViewById(R.id.label_flow), "灵隐寺");
        ScenicDetailActivity detail = (ScenicDetailActivity) AppFlow.follow(search);
        AppFlow.waitForText(detail.findViewById(R.id.name_text), "灵隐寺");

        // 清除历史 empties the history
        AppFlow.back(search);
        AppFlow.clickText(search.getWindow().getDecorView(), "清除历史");
        // After 清除历史 the history list shows no text at all.
        assertTrue(AppFlow.texts(search.findViewById(R.id.history_list)).isEmpty());
    }
}
