package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** Searching goods and shops from the home search bar, against the stand-in's search server. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    private static MicroBusinessSearchActivity openSearch() throws Exception {
        Activity main = AppFlow.start();
        main.findViewById(R.id.search_btn).performClick();
        return (MicroBusinessSearchActivity) AppFlow.follow(main);
    }

    @Test
    public void searchGoodsWithSuggestionsThenSortByPrice() throws Exception {
        MicroBusinessSearchActivity search = openSearch();
        // The server's status turns search by photo on.
        AppFlow.waitFor(() -> search.findViewById(R.id.search_camera).getVisibility() == View.VISIBLE);
        ((EditText) search.findViewById(R.id.search_edit)).setText("纯棉");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View keywords = search.findViewById(R.id.search_keyword_list);
        AppFlow.waitForText(keywords, "纯棉袜子");
        search.findViewById(R.id.search_button).performClick();

        Activity result = AppFlow.follow(search);
        View list = result.findViewById(R.id.content_layout);
        AppFlow.waitForText(list, "纯棉T恤");
        assertNull(AppFlow.findText(list, "无线鼠标"));

        // Sort by price: low to high first, then a second tap turns it round, the dearer one first.
        result.findViewById(R.id.price_order_indicator).performClick();
        AppFlow.waitForText(list, "纯棉T恤");
        result.findViewById(R.id.price_order_indicator).performClick();
        AppFlow.waitForText(list, "纯棉T恤 加厚");
        assertEquals("纯棉T恤 加厚", order(list).get(0));
    }

    @Test
    public void aSearchWithoutResultsShowsTheCorrectedKeyword() throws Exception {
        MicroBusinessSearchActivity search = openSearch();
        ((EditText) search.findViewById(R.id.search_edit)).setText("纯面");
        search.findViewById(R.id.search_button).performClick();
        Activity result = AppFlow.follow(search);
        AppFlow.waitFor(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return AppFlow.texts(result.getWindow().getDecorView()).stream().anyMatch(text -> text.contains("纯棉"));
        });
    }

    /** The goods names the result list shows, in order. */
    private static List<String> order(View list) {
        List<String> names = new java.util.ArrayList<>();
        for (String text : AppFlow.texts(list)) {
            if (text.startsWith("纯棉T恤")) {
                names.add(text);
            }
        }
        return names;
    }
}
