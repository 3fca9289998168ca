/*
 * Opens the rebate channel from the me page grid, then its orders screen by tapping the image laid
 * over the channel's web page, and its rules screen from the action bar. page polls the fragment
 * manager for the order page of a given status once its adapter holds rows, goods binds every row
 * of that page by hand and joins the goods names, and orderIcon walks the view tree for the first
 * clickable image. Checks run on the all page, on the 已返利 page and on the rules screen's from_type
 * extra.
 */
package com.galrarel.qianbao.im.ui.rebate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.distribution.AgentFlow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rebate channel, opened by the me page's server-sent grid entry: its orders by state and its rules. */
@RunWith(RobolectricTestRunner.class)
public class RebateChannelTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    /** The loaded page of the order list for a rebate status (-1 all). */
    private static RebateOrderFragment page(RebateOrderActivity orders, int type) throws Exception {
        // A one-slot array lets the lambda keep the fragment it finds.
        RebateOrderFragment[] found = new RebateOrderFragment[1];
        AppFlow.waitFor(() -> {
            for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
                // A page counts only once its adapter is set and holds items, so an empty or
                // still-loading page keeps the wait going; with several matches the last one found
                // is kept.
                if (f instanceof RebateOrderFragment && ((RebateOrderFragment) f).orderType == type
                        && ((RebateOrderFragment) f).adapter != null && ((RebateOrderFragment) f).adapter.getItemCount() > 0) {
                    found[0] = (RebateOrderFragment) f;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The image the channel lays over its page: the one with a click listener. */
    private static View orderIcon(View view) {
        if (view instanceof ImageView && view.hasOnClickListeners()) {
            return view;
        }
        // Depth first, in child order: the first image with a click listener wins, and a leaf that
        // is neither gives null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = orderIcon(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The goods names the page's rows show. */
    private static String goods(RebateOrderFragment page) {
        RecyclerView rows = page.refreshView.getRefreshableView();
        StringBuilder names = new StringBuilder();
        for (int position = 0; position < rows.getAdapter().getItemCount(); position++) {
            // Rows are created and bound straight from the adapter rather than read from laid-out
            // children, so rows off screen count too; rows without a goods name view are skipped.
            RecyclerView.ViewHolder holder = rows.getAdapter().createViewHolder(rows, rows.getAdapter().getItemViewType(position));
            rows.getAdapter().bindViewHolder(holder, position);
            View name = holder.itemView.findViewById(R.id.rebate_order_goods_desc_tv);
            if (name != null) {
                // Names are joined by commas with none leading: two rows give 龙井礼盒,纯棉四件套.
                names.append(names.length() == 0 ? "" : ",").append(((TextView) name).getText());
            }
        }
        return names.toString();
    }

    @Test
    public void channelOrdersByStateAndTheRules() throws Exception {
        RebateChannelActivity channel = (RebateChannelActivity) AgentFlow.meGrid(AppFlow.signedIn("13918000101"), "返利频道");
        assertEquals("https://m.rebate.example/rebate/channel.html", AppFlow.loadedUrl(channel));

        // the order icon laid over the page
        AppFlow.tap(orderIcon(channel.findViewById(android.R.id.content)));
        RebateOrderActivity orders = (RebateOrderActivity) AppFlow.follow(channel);
        View pager = orders.findViewById(R.id.rebate_order_vp);
        AppFlow.waitFor(() -> AppFlow.texts(pager).contains("龙井礼盒"));
        // A height of zero would mean the pager was never laid out, even with its texts present.
        assertTrue(pager.getHeight() > 0);
        assertEquals("龙井礼盒,纯棉四件套", goods(page(orders, -1)));
        AppFlow.clickText(orders.getWindow().getDecorView(), "已返利");
        // The 已返利 tab must load the page for status 2, which holds only the second of the goods.
        assertEquals("纯棉四件套", goods(page(orders, 2)));
        AppFlow.back(channel);

        // The rules entry sits in the action bar's custom view, not on the web page.
        AppFlow.tap(channel.getSupportActionBar().getCustomView().findViewById(R.id.rebate_channel_right_tv));
        RebateRuleActivity rules = (RebateRuleActivity) AppFlow.follow(channel);
        // from_type is 0 when the rules open from the channel; -1 would mean the extra was not
        // set.
        assertEquals(0, rules.getIntent().getIntExtra("from_type", -1));
        assertTrue(AppFlow.texts(rules.findViewById(android.R.id.content)).contains(rules.getString(R.string.rebate_channel_rules)));
    }
}
