package com.galrarel.qianbao.im.ui.cooya.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.cooya.car.evaluate.EvaluateListActivity;
import com.galrarel.qianbao.im.ui.cooya.car.evaluate.PublishEvaluateActivity;
import com.galrarel.qianbao.im.ui.cooya.car.index.CarWashIndexActivity;
import com.galrarel.qianbao.im.ui.cooya.car.index.SearchMerchantActivity;
import com.galrarel.qianbao.im.ui.cooya.car.merchant.MerchantDetailActivity;
import com.galrarel.qianbao.im.ui.cooya.tourism.TourismTest;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Car wash, from the hub's 汽车洗车 icon: merchants by district and by name, a merchant's detail, its reviews. */
@RunWith(RobolectricTestRunner.class)
public class CarWashTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    /** The car-wash home once its packages, districts and merchants are in. */
    static CarWashIndexActivity openCarWash(String phone) throws Exception {
        CarWashIndexActivity index = (CarWashIndexActivity) TourismTest.fromHubIcon(phone, "汽车洗车");
        RecyclerView list = ((PullToRefreshRecyclerView) index.findViewById(R.id.recycler_view)).getRefreshableView();
        // the packages (shown first), the districts and the three merchants
        AppFlow.waitFor(() -> list.getAdapter().getItemCount() == 5);
        AppFlow.waitForText(list, "标准洗车");
        return index;
    }

    /** A tap on a view bound by @OnClick: its debounce takes the next taps only once the main looper ran. */
    private static void tap(View view) {
        AppFlow.tap(view);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    @Test
    public void findAMerchantByDistrictAndNameAndSeeItsRecentReviews() throws Exception {
        CarWashIndexActivity index = openCarWash("13920000401");
        RecyclerView list = ((PullToRefreshRecyclerView) index.findViewById(R.id.recycler_view)).getRefreshableView();

        // the district popup (in the row under the packages): 秦淮区 keeps its two merchants
        list.scrollToPosition(1);
        AppFlow.waitFor(() -> {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            return index.findViewById(R.id.location_icon) != null;
        });
        AppFlow.tap(index.findViewById(R.id.location_icon));
        ListView districts = (ListView) shadowOf(index.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(AppFlow.texts(AppFlow.shownRow(districts, 2)).contains("秦淮区"));
        AppFlow.tapRow(districts, 2);
        AppFlow.waitFor(() -> list.getAdapter().getItemCount() == 4);

        // by name, in that district
        AppFlow.clickText(list, "搜索");
        SearchMerchantActivity search = (SearchMerchantActivity) AppFlow.follow(index);
        View screen = search.getWindow().getDecorView();
        // the bar at the top, above the list: the icon, the field hinted with what to type, 搜索
        EditText field = search.findViewById(R.id.search_et);
        assertEquals("请输入商户名称关键字", String.valueOf(field.getHint()));
        AppFlow.inALine(screen, R.id.search_icon, R.id.search_et, R.id.search_btn);
        AppFlow.inAColumn(screen, R.id.search_et, R.id.merchant_list);
        assertTrue(((android.widget.ImageView) search.findViewById(R.id.search_icon)).getDrawable() != null);
        AppFlow.tap(search.findViewById(R.id.search_btn));
        assertEquals("请输入商户名称关键字", AppFlow.toast());
        // no match: the list's panel shows its picture and says so
        field.setText("无此商户");
        AppFlow.tap(search.findViewById(R.id.search_btn));
        AppFlow.waitFor(() -> "暂无数据".equals(AppFlow.toast()));
        View picture = search.findViewById(R.id.img2);
        assertTrue(AppFlow.texts(screen).toString(), AppFlow.inSight(screen, "暂无数据") != null
                && AppFlow.inSight(picture) && picture.getBackground() != null);
        field.setText("快洗");
        AppFlow.tap(search.findViewById(R.id.search_btn));
        ListView found = ((PullToRefreshListView) search.findViewById(R.id.merchant_list)).getRefreshableView();
        AppFlow.waitFor(() -> found.getAdapter().getCount() == 1);

        View merchant = AppFlow.shownRow(found, 0);
        assertTrue(AppFlow.texts(merchant).contains("秦淮快洗"));
        assertTrue("the row fits in the list", merchant.getHeight() <= found.getHeight());
        AppFlow.tapRow(found, 0);
        MerchantDetailActivity detail = (MerchantDetailActivity) AppFlow.follow(search);
        assertEquals("秦淮快洗", ((TextView) detail.findViewById(R.id.name_text)).getText().toString());
        assertEquals("09:00-21:00", ((TextView) detail.findViewById(R.id.business_hours_text)).getText().toString());
        TextView firstReview = detail.findViewById(R.id.comment_text_1);
        AppFlow.waitFor(() -> "还行".equals(firstReview.getText().toString()));
        assertEquals("3.0分", ((TextView) detail.findViewById(R.id.score_text)).getText().toString());
    }

    @Test
    public void aReviewWrittenOnAMerchantShowsInItsReviews() throws Exception {
        CarWashIndexActivity index = openCarWash("13920000402");
        AppFlow.clickText(index.findViewById(R.id.recycler_view), "夫子庙汽车美容");
        MerchantDetailActivity detail = (MerchantDetailActivity) AppFlow.follow(index);
        View write = detail.findViewById(R.id.evaluate_button);
        AppFlow.waitFor(() -> detail.findViewById(R.id.no_data_hint_text).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, write.getVisibility());

        AppFlow.clickText(detail.getWindow().getDecorView(), "写评价");
        PublishEvaluateActivity publish = (PublishEvaluateActivity) AppFlow.follow(detail);
        View form = publish.getWindow().getDecorView();
        AppFlow.clickText(form, "发表评价");
        assertEquals("请为商家平分", AppFlow.toast());
        // the five stars show before a tap, in a row from 1 to 5
        int[] at = new int[2];
        int top = -1, right = 0;
        for (int id : new int[] {R.id.star_image_1, R.id.star_image_2, R.id.star_image_3, R.id.star_image_4, R.id.star_image_5}) {
            View star = publish.findViewById(id);
            star.getLocationInWindow(at);
            assertTrue(star + " at " + at[0] + "," + at[1], star.getBackground() != null && AppFlow.inSight(star)
                    && (top < 0 || at[1] == top) && at[0] >= right);
            top = at[1];
            right = at[0] + star.getWidth();
        }
        tap(publish.findViewById(R.id.star_image_4));
        AppFlow.clickText(form, "发表评价");
        assertEquals("请输入两百字内评论", AppFlow.toast());
        EditText review = publish.findViewById(R.id.evaluate_edit);
        assertEquals("请输入两百字内评论", String.valueOf(review.getHint()));
        review.setText("打蜡很仔细，下次还来");
        AppFlow.clickText(form, "发表评价");

        // the merchant's reviews open with it, among the good ones
        EvaluateListActivity reviews = (EvaluateListActivity) AppFlow.follow(publish);
        ListView rows = ((PullToRefreshListView) reviews.findViewById(R.id.evaluate_list)).getRefreshableView();
        AppFlow.waitForText(rows, "打蜡很仔细，下次还来");
        // written now: its date is today's
        assertTrue(AppFlow.texts(rows).toString(), AppFlow.texts(rows).stream().anyMatch(t -> t.startsWith(java.time.LocalDate.now().toString())));
        assertEquals("好评（1）", ((TextView) reviews.findViewById(R.id.good_radio)).getText().toString());
        // its 全部 filter and its 写评价 button read their words
        View screen = reviews.getWindow().getDecorView();
        assertTrue(AppFlow.texts(screen).toString(), AppFlow.findText(screen, "全部") == reviews.findViewById(R.id.all_radio)
                && AppFlow.findText(screen, "写评价") == reviews.findViewById(R.id.evaluate_button));
        assertTrue(publish.isFinishing());
        // its filters are tabs: 全部 checked as it opens, the one tapped checked alone, showing its rows
        assertEquals("全部", checkedTabs(reviews));
        tap(reviews.findViewById(R.id.good_radio));
        AppFlow.waitForText(rows, "打蜡很仔细，下次还来");
        assertEquals("好评（1）", checkedTabs(reviews));
        // a kind without reviews says so
        AppFlow.clickText(screen, "差评（0）");
        AppFlow.waitForText(rows, "暂无评价");
    }

    /** The words of the review filters that read checked. */
    private static String checkedTabs(EvaluateListActivity reviews) {
        java.util.List<String> checked = new java.util.ArrayList<>();
        for (int id : new int[] {R.id.all_radio, R.id.good_radio, R.id.middle_radio, R.id.bad_radio}) {
            android.widget.RadioButton tab = reviews.findViewById(id);
            if (tab.isChecked()) {
                checked.add(tab.getText().toString());
            }
        }
        return String.join("|", checked);
    }
}
