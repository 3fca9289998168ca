package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import standin.server.HomeRoutes;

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
        AppFlow.tap(main.findViewById(R.id.search_btn));
        return (MicroBusinessSearchActivity) AppFlow.follow(main);
    }

    /** The result screen of a search for shops by the keyword. */
    private static Activity searchShops(String keyword) throws Exception {
        MicroBusinessSearchActivity search = openSearch();
        AppFlow.tap(search.findViewById(R.id.search_type_text));
        AppFlow.tap(shadowOf(search.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_store));
        ((EditText) search.findViewById(R.id.search_edit)).setText(keyword);
        AppFlow.tap(search.findViewById(R.id.search_button));
        return AppFlow.follow(search);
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
        AppFlow.tap(search.findViewById(R.id.search_button));

        Activity result = AppFlow.follow(search);
        View list = result.findViewById(R.id.content_layout);
        AppFlow.waitForText(list, "纯棉T恤");
        assertNull(AppFlow.findText(list, "无线鼠标"));
        // a row's figures say what they count: the goods' sales and praise on the server
        assertNotNull(AppFlow.findText(list, "销量：128"));
        assertNotNull(AppFlow.findText(list, "好评数：36"));
        // The title bar shows the type searched, the keyword and the cart.
        assertEquals("商品", ((TextView) onTheBar(result, R.id.search_type_selector)).getText().toString());
        assertEquals("纯棉", ((TextView) onTheBar(result, R.id.search_words_tv)).getText().toString());
        onTheBar(result, R.id.cart_btn);
        // The sort bar's boxes each say what they sort by.
        assertEquals(java.util.Arrays.asList("综合", "好货", "销量", "价格", "筛选"),
                AppFlow.texts((View) result.findViewById(R.id.price_order_indicator).getParent()));

        // Sort by price: low to high first, then a second tap turns it round, the dearer one first.
        AppFlow.tap(result.findViewById(R.id.price_order_indicator));
        AppFlow.waitForText(list, "纯棉T恤");
        AppFlow.tap(result.findViewById(R.id.price_order_indicator));
        AppFlow.waitForText(list, "纯棉T恤 加厚");
        assertEquals("纯棉T恤 加厚", order(list).get(0));

        // The list/grid switch shows a picture of the way the list shows, another once tapped.
        android.widget.ImageView switcher = result.findViewById(R.id.display_mode_switcher);
        android.graphics.Bitmap asList = AppFlow.shown(switcher);
        assertNotNull(asList);
        AppFlow.tap(switcher);
        assertFalse(asList.sameAs(AppFlow.shown(switcher)));
    }

    @Test
    public void aSearchWithoutResultsShowsTheCorrectedKeyword() throws Exception {
        MicroBusinessSearchActivity search = openSearch();
        ((EditText) search.findViewById(R.id.search_edit)).setText("纯面");
        AppFlow.tap(search.findViewById(R.id.search_button));
        Activity result = AppFlow.follow(search);
        AppFlow.waitFor(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return AppFlow.texts(result.getWindow().getDecorView()).stream().anyMatch(text -> text.contains("纯棉"));
        });
    }

    /** A keyboard's Enter in the search field searches once, not on both its key down and its key up. */
    @Test
    public void theEnterKeySearchesOnce() throws Exception {
        MicroBusinessSearchActivity search = openSearch();
        EditText edit = search.findViewById(R.id.search_edit);
        edit.setText("纯棉");
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals(MicroBusinessSearchResultActivity.class.getName(),
                shadowOf(search.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertNull("a second result screen", shadowOf(search.getApplication()).getNextStartedActivity());
    }

    @Test
    public void searchShopsAfterPickingTheShopType() throws Exception {
        Activity result = searchShops("旗舰店");
        View list = result.findViewById(R.id.content_layout);
        AppFlow.waitForText(list, "棉品旗舰店");
    }

    /** The type in the title bar switches the results from the shops found to the goods: their sort bar, the form still shut. */
    @Test
    public void theTypeInTheTitleBarSwitchesFromShopsToGoods() throws Exception {
        Activity result = searchShops("旗舰店");
        View content = result.findViewById(R.id.content_layout);
        AppFlow.waitForText(content, "棉品旗舰店");
        TextView type = (TextView) onTheBar(result, R.id.search_type_selector);
        AppFlow.tap(type);
        ShadowLooper.idleMainLooper();
        assertEquals("商品", type.getText().toString());
        assertTrue(AppFlow.inSight(result.findViewById(R.id.price_order_indicator)));
        assertNull(AppFlow.inSight(content, "棉品旗舰店"));
        assertNull("the screening form", AppFlow.inSight(content, "未认证个体户"));
    }

    /** The server's status turns search by photo on: a picture from the album finds the goods. */
    @Test
    public void searchByAPictureFromTheAlbum() throws Exception {
        MicroBusinessSearchActivity search = openSearch();
        AppFlow.waitFor(() -> search.findViewById(R.id.search_camera).getVisibility() == View.VISIBLE);
        AppFlow.tap(search.findViewById(R.id.search_camera));
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.option_album));
        ShadowActivity.IntentForResult pick = shadowOf(search).getNextStartedActivityForResult();
        assertEquals(2012, pick.requestCode);

        // The album hands back a picture.
        File picture = new File(search.getCacheDir(), "album.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(search).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Activity result = AppFlow.follow(search);
        assertEquals(GoodsSearchImageActivity.class, result.getClass());
        AppFlow.waitForText(result.findViewById(R.id.image_search_result), "纯棉T恤");
        assertTrue(HomeRoutes.of(AppFlow.server()).uploadedImages.size() > 0);
    }

    /** A view of the screen's title bar, seen there (laid out inside the bar, with room to be seen). */
    private static View onTheBar(Activity screen, int id) {
        Rect bar = new Rect();
        Rect seen = new Rect();
        screen.findViewById(R.id.action_bar).getGlobalVisibleRect(bar);
        View view = screen.findViewById(id);
        assertTrue(view.getGlobalVisibleRect(seen) && bar.contains(seen));
        return view;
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
