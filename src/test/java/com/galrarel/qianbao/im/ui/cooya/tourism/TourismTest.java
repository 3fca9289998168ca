package com.galrarel.qianbao.im.ui.cooya.tourism;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.cooya.LifeServiceTest;
import com.galrarel.qianbao.im.ui.cooya.index.activity.LifeServiceActivity;
import com.galrarel.qianbao.im.ui.cooya.tourism.index.TourismActivity;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The tourism home, from the hub's 在线旅游 icon: the server's recommendations and weekend area. */
@RunWith(RobolectricTestRunner.class)
public class TourismTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    @Test
    public void theTourismHomeShowsRecommendationsAndTheWeekendArea() throws Exception {
        Activity tourism = fromHubIcon("13920000021", 2, "在线旅游");
        assertTrue(tourism instanceof TourismActivity);
        RecyclerView list = ((PullToRefreshRecyclerView) tourism.findViewById(R.id.recycler_view)).getRefreshableView();
        // banners, recommendations, the area title, one weekend product
        AppFlow.waitFor(() -> list.getAdapter().getItemCount() == 4);
        List<String> texts = texts(list);
        assertTrue(texts.toString(), texts.contains("古城一日游"));
        assertTrue(texts.toString(), texts.contains("周末山野露营"));
        // the area's two tabs say which they are
        assertTrue(texts.toString(), texts.contains("周边游") && texts.contains("假日自由行"));
    }

    /** Taps the hub's function icon in this slot (0 to 2) of the icon page, after checking its title. */
    static void clickIcon(RecyclerView list, int slot, String title) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            for (android.support.v4.view.ViewPager pager : pagers(bound(list, i), new ArrayList<>())) {
                if (pager.getAdapter() != null && pager.getAdapter().getCount() > 0) {
                    View page = (View) pager.getAdapter().instantiateItem(pager, 0);
                    assertEquals(title, ((TextView) page.findViewById(new int[] {R.id.tv0, R.id.tv1, R.id.tv2}[slot])).getText().toString());
                    AppFlow.tap(page.findViewById(new int[] {R.id.layout0, R.id.layout1, R.id.layout2}[slot]));
                    return;
                }
            }
        }
        throw new AssertionError("no icons");
    }

    /** The hub, then its icon in this slot: the screen it opens. */
    public static Activity fromHubIcon(String phone, int slot, String title) throws Exception {
        LifeServiceActivity hub = LifeServiceTest.openHub(phone);
        RecyclerView rows = ((PullToRefreshRecyclerView) hub.findViewById(R.id.recycler_view)).getRefreshableView();
        AppFlow.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 2);
        clickIcon(rows, slot, title);
        return AppFlow.follow(hub);
    }

    private static List<android.support.v4.view.ViewPager> pagers(View view, List<android.support.v4.view.ViewPager> found) {
        if (view instanceof android.support.v4.view.ViewPager) {
            found.add((android.support.v4.view.ViewPager) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                pagers(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    private static View bound(RecyclerView list, int i) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
        list.getAdapter().bindViewHolder(holder, i);
        holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        holder.itemView.layout(0, 0, 1080, holder.itemView.getMeasuredHeight());
        return holder.itemView;
    }

    private static List<String> texts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            collect(bound(list, i), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
