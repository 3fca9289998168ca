/*
 * Builds its sort name, arrow and filter label in code and opens a popup list of sort names. A tap
 * on the sort name is deferred while the owner reports the list is scrolling and replayed by
 * onScrollStateChanged once it is idle. showOrderPopup toggles the popup, marks the arrow on both
 * copies, and for the copy that is not floating first jumps the list to showDialogAtListPos. The
 * owner must call setListView, setOtherView, setIsFloat and onScrollStateChanged for that to work;
 * picking a row is handled in SortItemClickListener.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galrarel.qianbao.R;

/**
 * The sort and filter bar of the distribution hall. The hall has two copies, one in the list
 * header and one floating at the top once the header scrolls away; they share their selection
 * ({@link #setOtherView}). Tapping the sort name opens the sort choices under the visible copy.
 */
public class DisOrderView extends LinearLayout {

    /**
     * The hall's sort orders, in the order of the choices shown.
     */
    public enum SortOrder {
        /**
         * Each mode value is kept as a string; the popup's row count comes from the string array
         * resource, not from this enum.
         */
        defaultOrder("0"), newest("1"), rewardHigh("2"), feeLow("3");

        private final String modeValue;

        SortOrder(String modeValue) {
            this.modeValue = modeValue;
        }

        public String getModeValue() {
            return modeValue;
        }
    }

    /**
     * Told when a sort is picked.
     */
    public interface OnOrderChangedListener {
        void onOrderChanged(SortOrder orderMode);
    }

    /**
     * Only the copy that is not floating moves the list before the popup opens.
     */
    boolean isFloat;
    /**
     * The arrow is changed on both copies when the popup opens, so each copy needs to know the
     * other.
     */
    DisOrderView otherView;
    /**
     * Starts at 0, which matches the name first shown; this class only reads it, to highlight the
     * row in the popup.
     */
    int selectedIndex;
    final String[] orderNames;
    TextView orderName;
    ImageView orderIndicator;
    OrderPopupWindow popupWindow;
    OnOrderChangedListener listener;
    private ListView listView;
    private boolean pendingClick;
    /** 列表中排序栏所在的位置；弹出排序前列表先滚到这里，排序栏贴在顶部 */
    int showDialogAtListPos = -1;
    /**
     * Starts idle and changes only through onScrollStateChanged, so if the owner never forwards
     * scroll states, taps always open the popup at once.
     */
    private int scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;

    public DisOrderView(Context context) {
        this(context, null);
    }

    public DisOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The array must have at least one name, since orderNames[0] is read right away.
        orderNames = getResources().getStringArray(R.array.distribution_sort_orders);
        LinearLayout sortLayout = new LinearLayout(context);
        sortLayout.setGravity(Gravity.CENTER);
        orderName = new TextView(context);
        orderName.setText(orderNames[0]);
        orderIndicator = new ImageView(context);
        orderIndicator.setImageResource(R.drawable.icon_distribution_down);
        sortLayout.addView(orderName);
        // Converts 16 dp to pixels, so at density 3.0 the arrow is 48 by 48 px; the cast truncates
        // any fraction.
        sortLayout.addView(orderIndicator, new LayoutParams((int) (16 * getResources().getDisplayMetrics().density),
                (int) (16 * getResources().getDisplayMetrics().density)));
        // 12 dp in pixels, for example 31 px at density 2.625 after truncating 31.5.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        sortLayout.setPadding(padding, padding, padding, padding);
        // Width 0 with weight 1 on both children splits the bar into two equal halves.
        addView(sortLayout, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView filter = new TextView(context);
        // The filter label gets no click listener here; the id lets the owner find it and attach
        // one.
        filter.setId(R.id.layout_filter);
        filter.setGravity(Gravity.CENTER);
        filter.setText(R.string.distribution_filter_title);
        filter.setPadding(padding, padding, padding, padding);
        addView(filter, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        sortLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the list is still moving, the popup waits until it settles.
                if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    pendingClick = true;
                    if (listView != null) {
                        // Scrolling by zero interrupts a running fling, so the list settles and
                        // reports idle, which replays the pending tap.
                        listView.smoothScrollBy(0, 0);
                    }
                    post(new DisOrderViewRefreshRunnable(DisOrderView.this));
                } else {
                    // Posting lets the current touch event finish before the popup is toggled.
                    post(new DisOrderViewToggleRunnable(DisOrderView.this));
                }
            }
        });
    }

    public void setIsFloat(boolean isFloat) {
        this.isFloat = isFloat;
    }

    public void setOtherView(DisOrderView otherView) {
        this.otherView = otherView;
    }

    public void setOnOrderChangedListener(OnOrderChangedListener listener) {
        this.listener = listener;
    }

    public void setShowDialogAtListPos(int position) {
        this.showDialogAtListPos = position;
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    /**
     * The owner must forward its list's scroll states here; each switch to idle replays a tap that
     * was held back.
     */
    public void onScrollStateChanged(int scrollState) {
        this.scrollState = scrollState;
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            dispatchPendingClicks();
        }
    }

    /**
     * Opens the sort choices asked for while the list was scrolling.
     */
    final void dispatchPendingClicks() {
        if (pendingClick) {
            pendingClick = false;
            // Runs straight away inside the scroll callback instead of being posted again.
            new DisOrderViewToggleRunnable(this).run();
        }
    }

    static void showOrderPopup(DisOrderView view) {
        // The popup is created on first use and reused after that.
        if (view.popupWindow == null) {
            view.popupWindow = view.new OrderPopupWindow();
        }
        // A second tap while it is open only closes it.
        if (view.popupWindow.isShowing()) {
            view.popupWindow.dismiss();
            return;
        }
        view.orderIndicator.setImageResource(R.drawable.icon_distribution_checked);
        if (view.otherView != null) {
            // This method never sets the arrows back; that is left to the dismiss listener.
            view.otherView.orderIndicator.setImageResource(R.drawable.icon_distribution_checked);
        }
        // Refreshing the rows makes the highlight follow the current selectedIndex.
        view.popupWindow.adapter.notifyDataSetChanged();
        // With the default -1 the list is not moved; for example with 1 the list jumps so row 1,
        // where this bar sits, is at the top before the popup anchors below it.
        if (!view.isFloat && view.listView != null && view.showDialogAtListPos >= 0) {
            view.listView.setSelection(view.showDialogAtListPos);
        }
        // Anchors the popup just below this view.
        view.popupWindow.showAsDropDown(view);
    }

    final class OrderPopupWindow extends PopupWindow {
        final DisOrderView orderView = DisOrderView.this;
        final OrderAdapter adapter = new OrderAdapter(DisOrderView.this);

        OrderPopupWindow() {
            super(DisOrderView.this.getContext());
            ListView list = new ListView(getContext());
            list.setAdapter(adapter);
            setContentView(list);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Focus, outside touch and a background together let a tap outside or the back key
            // close the popup.
            setFocusable(true);
            setOutsideTouchable(true);
            setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
            // Closing the popup in any way goes through this listener.
            setOnDismissListener(new SortPopupDismissListener(this, DisOrderView.this));
        }
    }

    static final class OrderAdapter extends BaseAdapter {
        final DisOrderView orderView;

        OrderAdapter(DisOrderView orderView) {
            this.orderView = orderView;
        }

        @Override
        public int getCount() {
            return orderView.orderNames.length;
        }

        @Override
        public String getItem(int position) {
            return orderView.orderNames[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Every row this adapter creates is a TextView, so a reused view can be cast back
            // safely; padding is set only when a row is first created.
            TextView tv = (TextView) convertView;
            if (tv == null) {
                tv = new TextView(parent.getContext());
                int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
                tv.setPadding(padding, padding, padding, padding);
            }
            tv.setText(getItem(position));
            tv.setSelected(position == orderView.selectedIndex);
            // The chosen row gets a different text colour as well as the selected state, and every
            // other row is reset, because rows are reused.
            tv.setTextColor(position == orderView.selectedIndex ? 0xFFFF9900 : 0xFF333333);
            // Each bind attaches a new listener carrying this row's position, so a reused row
            // reports its current position.
            tv.setOnClickListener(new SortItemClickListener(this, position));
            return tv;
        }
    }
}
