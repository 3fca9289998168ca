/*
 * Tests of the app's shared widgets, each built in code on a plain Activity that setUp makes fresh
 * for every test. The pull-to-refresh tests put a three-row list on screen at a fixed 480 by 800
 * and drag it with AppFlow.drag, counting the refresh callbacks per direction. The rest drive a
 * date picker and its dialog, two ViewPager indicators, the endless banner pager and its dots, a
 * ViewFlow and its indicator, and FlowLayout and TagListView clicks, checking each widget through
 * its public getters.
 */
package com.galrarel.qianbao.im.views;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.im.views.infiniteviewpager.InfinitePagerAdapter;
import com.galrarel.qianbao.im.views.infiniteviewpager.InfiniteViewPager;
import com.galrarel.qianbao.im.views.label.Tag;
import com.galrarel.qianbao.im.views.label.TagListView;
import com.galrarel.qianbao.im.views.label.TagView;
import com.galrarel.qianbao.im.views.picker.DatePicker;
import com.galrarel.qianbao.im.views.picker.DatePickerDialog;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;
import com.galrarel.qianbao.im.views.viewpageindicator.CirclePageIndicator;
import com.galrarel.qianbao.im.views.viewpageindicator.TabPageIndicator;
import com.galrarel.qianbao.im.views.viewflow.CircleFlowIndicator;
import com.galrarel.qianbao.im.views.viewflow.ViewFlow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** The shared views: pull-to-refresh, the date picker, the page indicators. */
@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    private Activity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so setContentView and
        // dialogs work on it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Counts each direction's refresh callbacks separately, so a test can tell a pull-down from a
     * pull-up.
     */
    static class Counter implements PullToRefreshBase.OnRefreshListener2<ListView> {
        int down, up;
        public void onPullDownToRefresh(PullToRefreshBase<ListView> v) { down++; }
        public void onPullUpToRefresh(PullToRefreshBase<ListView> v) { up++; }
    }

    private PullToRefreshListView listOnScreen(Counter c, PullToRefreshBase.Mode mode) {
        PullToRefreshListView view = new PullToRefreshListView(activity);
        view.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, Arrays.asList("a", "b", "c")));
        FrameLayout root = new FrameLayout(activity);
        root.addView(view, new FrameLayout.LayoutParams(480, 800));
        activity.setContentView(root);
        // Robolectric draws no frames, so the list is measured and laid out by hand; only then do
        // the header's size and the drag distances mean real pixels.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        view.setOnRefreshListener(c);
        view.setMode(mode);
        return view;
    }

    @Test
    public void pullDownRefreshesAndCompleteEndsIt() {
        Counter c = new Counter();
        PullToRefreshListView view = listOnScreen(c, PullToRefreshBase.Mode.BOTH);
        // The drag goes from y 100 downward by twice the header's height plus 100: with a 60 px
        // header, from 100 to 320.
        AppFlow.drag(view, 100, 100 + view.getHeaderContentSize() * 2 + 100);
        assertEquals(1, c.down);
        assertEquals(0, c.up);
        assertTrue(view.isRefreshing());
        // Ending the refresh puts the view back in RESET, ready for another pull.
        view.onRefreshComplete();
        assertFalse(view.isRefreshing());
        assertEquals(PullToRefreshBase.State.RESET, view.getState());
    }

    @Test
    public void shortPullDoesNotRefresh() {
        Counter c = new Counter();
        PullToRefreshListView view = listOnScreen(c, PullToRefreshBase.Mode.BOTH);
        // A pull of half the header's height ends without firing the listener or starting a
        // refresh.
        AppFlow.drag(view, 100, 100 + view.getHeaderContentSize() / 2);
        assertEquals(0, c.down);
        assertFalse(view.isRefreshing());
    }

    @Test
    public void modeLimitsTheDirection() {
        Counter c = new Counter();
        PullToRefreshListView view = listOnScreen(c, PullToRefreshBase.Mode.PULL_FROM_END);
        // With PULL_FROM_END a downward drag of 500 px must not fire the pull-down callback.
        AppFlow.drag(view, 100, 600);
        assertEquals(0, c.down);
        android.graphics.Rect seen = new android.graphics.Rect();
        view.getLocalVisibleRect(seen);
        // Starting 10 px above the bottom of the visible part makes the drag begin where a user's
        // finger would.
        int bottom = seen.bottom - 10; // the foot of what a user sees of the list
        AppFlow.drag(view, bottom, bottom - view.getHeaderContentSize() * 2 - 100);
        assertEquals(1, c.up);
    }

    @Test
    public void datePickerDialogHandsBackThePickedDate() {
        final int[] got = new int[3];
        DatePickerDialog d = new DatePickerDialog(activity, (DatePicker v, int y, int m, int day) -> {
            got[0] = y; got[1] = m; got[2] = day;
        }, 1990, 4, 17);
        d.show();
        d.getDatePicker().updateDate(2001, 8, 9);
        d.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // The dialog's button click reaches the listener only once the main looper has been idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new int[] {2001, 8, 9}, got);
    }

    @Test
    public void datePickerKeepsToMonthLengthAndMinDate() {
        DatePicker p = new DatePicker(activity);
        // 2001 is no leap year, so the picker brings day 31 down to the month's last day, 28.
        p.init(2001, 1, 31, null); // 31 February 2001
        assertEquals(28, p.getDayOfMonth());
        Calendar min = Calendar.getInstance();
        // clear() zeroes every field, time of day included, so the minimum is exactly midnight of
        // 10 February 2020.
        min.clear();
        min.set(2020, 1, 10);
        p.init(2020, 0, 31, null);
        // The date set before, 31 January 2020, lies before the minimum, so setting it moves the
        // picker up to 10 February.
        p.setMinDate(min.getTimeInMillis());
        assertEquals(1, p.getMonth());
        assertEquals(10, p.getDayOfMonth());
    }

    @Test
    public void indicatorsFollowThePager() {
        ViewPager pager = new ViewPager(activity);
        final List<String> titles = Arrays.asList("一", "二", "三");
        pager.setAdapter(new PagerAdapter() {
            public int getCount() { return 3; }
            public boolean isViewFromObject(View v, Object o) { return v == o; }
            public Object instantiateItem(ViewGroup c, int p) { TextView t = new TextView(c.getContext()); c.addView(t); return t; }
            public void destroyItem(ViewGroup c, int p, Object o) { c.removeView((View) o); }
            public CharSequence getPageTitle(int p) { return titles.get(p); }
        });
        CirclePageIndicator circles = new CirclePageIndicator(activity);
        circles.setViewPager(pager);
        TabPageIndicator tabs = new TabPageIndicator(activity);
        tabs.setViewPager(pager);
        // The tab indicator builds one tab per page title.
        assertEquals(3, tabs.getTabCount());
        // Setting the pager's item must move both indicators, as they follow its page changes.
        pager.setCurrentItem(2);
        assertEquals(2, circles.getCurrentPage());
        assertEquals(2, tabs.getSelectedTabIndex());
        // A tab click goes the other way, moving the pager, and the circles then follow the pager.
        tabs.getTabView(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, circles.getCurrentPage());
    }

    @Test
    public void bannerPagerAutoScrollsAndDotsFollow() {
        InfiniteViewPager pager = new InfiniteViewPager(activity);
        pager.setAdapter(new InfinitePagerAdapter() {
            public int getItemCount() { return 3; }
            public View getView(int position, View convertView, ViewGroup container) {
                return convertView != null ? convertView : new TextView(container.getContext());
            }
        });
        com.galrarel.qianbao.im.views.infiniteviewpager.indicator.CirclePageIndicator dots =
                new com.galrarel.qianbao.im.views.infiniteviewpager.indicator.CirclePageIndicator(activity);
        dots.setViewPager(pager);
        // The dots count the adapter's 3 real items and not the pager's endless positions.
        assertEquals(3, dots.getPageCount());
        pager.setCurrentItem(2);
        assertEquals(2, dots.getCurrentPage());
        pager.setAutoScrollTime(1000);
        pager.startAutoScroll();
        // 1100 ms covers one 1000 ms auto-scroll step and no second one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(0, dots.getCurrentPage()); // wraps round after the last page
        // Stopping the auto-scroll leaves no repeating step queued on the looper.
        pager.stopAutoScroll();
    }

    @Test
    public void viewFlowMovesItsIndicatorAndReportsClicks() {
        ViewFlow flow = new ViewFlow(activity);
        CircleFlowIndicator ind = new CircleFlowIndicator(activity);
        flow.setFlowIndicator(ind);
        flow.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, Arrays.asList("x", "y", "z")));
        // setDateCount must agree with the adapter's three items.
        flow.setDateCount(3);
        flow.setSelection(1);
        // setSelection moves the attached indicator to the same item.
        assertEquals(1, ind.getCurrentItem());
        final int[] clicked = {-1};
        flow.setOnViewFlowClickListener((View v, int position) -> clicked[0] = position);
        // onItemClick reports the current item, which is 1 after the selection above.
        flow.onItemClick();
        assertEquals(1, clicked[0]);
    }

    @Test
    public void flowLayoutAndTagListReportTheClickedItem() {
        FlowLayout flow = new FlowLayout(activity);
        flow.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, Arrays.asList("a", "b")));
        // FlowLayout adds one child view per adapter item.
        assertEquals(2, flow.getChildCount());
        final Object[] got = new Object[1];
        flow.setOnItemClickListener((ViewGroup parent, View view, int position, Object item) -> got[0] = item);
        // A click on the second child hands back the adapter's item for it, "b".
        flow.getChildAt(1).performClick();
        assertEquals("b", got[0]);

        TagListView tags = new TagListView(activity);
        Tag t = new Tag();
        t.setTitle("红色");
        t.setSelect(true);
        tags.setTags(new ArrayList<Tag>(Arrays.asList(t)), true);
        final Tag[] clickedTag = new Tag[1];
        tags.setOnTagClickListener((TagView v, Tag tag) -> clickedTag[0] = tag);
        tags.getChildAt(0).performClick();
        // The listener gets the very Tag object passed in, not a copy.
        assertSame(t, clickedTag[0]);
        assertTrue(t.isChecked());
    }
}
