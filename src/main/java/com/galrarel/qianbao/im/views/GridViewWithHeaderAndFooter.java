/*
 * Wraps the adapter it is given in a HeaderFooterAdapter that maps grid positions to three
 * regions: header rows, the caller's items, then footer rows. Items pass through with their
 * positions shifted by the header cells. When footers exist, the items' last row is padded with
 * invisible fillers so footers start on a new row. Adding a header or footer notifies the
 * installed wrapper so the grid counts again.
 */
package com.galrarel.qianbao.im.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid with whole-width header rows above its items and footer rows below them. Each header or
 * footer takes one row: it stands in the row's first cell, measured across the whole grid, and
 * the row's other cells stay empty.
 */
public class GridViewWithHeaderAndFooter extends GridView {

    private final List<View> headers = new ArrayList<View>();
    private final List<View> footers = new ArrayList<View>();
    private ListAdapter originalAdapter;

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View view) {
        headers.add(view);
        refresh();
    }

    public void addFooterView(View view) {
        footers.add(view);
        refresh();
    }

    public int getHeaderViewCount() {
        return headers.size();
    }

    public int getFooterViewCount() {
        return footers.size();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Detaches the old wrapper from the adapter it observed, so that adapter's changes stop
        // reaching a wrapper that is no longer shown.
        if (getAdapter() instanceof HeaderFooterAdapter) {
            HeaderFooterAdapter old = (HeaderFooterAdapter) getAdapter();
            if (old.observed != null) {
                old.observed.unregisterDataSetObserver(old.observer);
                old.observed = null;
            }
        }
        originalAdapter = adapter;
        // A wrapper is installed even with a null adapter when headers or footers exist. Headers
        // or footers added while no wrapper is installed show only after setAdapter is called.
        super.setAdapter(adapter == null && headers.isEmpty() && footers.isEmpty() ? null : new HeaderFooterAdapter());
    }

    /** The adapter given to {@link #setAdapter}. */
    public ListAdapter getOriginalAdapter() {
        return originalAdapter;
    }

    private void refresh() {
        if (getAdapter() instanceof HeaderFooterAdapter) {
            ((HeaderFooterAdapter) getAdapter()).notifyDataSetChanged();
        }
    }

    /**
     * Treated as one column while getNumColumns reports zero or less, so the cell counts and
     * divisions below stay valid.
     */
    int columns() {
        int n = getNumColumns();
        return n > 0 ? n : 1;
    }

    /** Holds a header or footer and measures it across the whole grid. */
    private final class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Inner width of the grid. Before the grid's first measure this is 0, and the given
            // spec is used unchanged.
            int width = GridViewWithHeaderAndFooter.this.getMeasuredWidth()
                    - GridViewWithHeaderAndFooter.this.getPaddingLeft() - GridViewWithHeaderAndFooter.this.getPaddingRight();
            if (width > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private final class HeaderFooterAdapter extends BaseAdapter {
        private final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        };
        /**
         * Remembers the adapter registered with, so unregistering reaches it even after
         * originalAdapter has changed.
         */
        private ListAdapter observed;

        HeaderFooterAdapter() {
            observed = originalAdapter;
            if (observed != null) {
                observed.registerDataSetObserver(observer);
            }
        }

        private int itemCount() {
            return originalAdapter != null ? originalAdapter.getCount() : 0;
        }

        private int headerCells() {
            return headers.size() * columns();
        }

        private int itemCells() {
            int n = itemCount();
            int c = columns();
            // Rounds up to whole rows only when footers follow. For example, 7 items in 3 columns
            // give (7 + 2) / 3 * 3 = 9 cells, so 2 are fillers.
            return footers.isEmpty() ? n : (n + c - 1) / c * c;
        }

        @Override
        public int getCount() {
            // For example, 2 headers, 3 columns, 7 items and 1 footer give 6 + 9 + 3 = 18 cells.
            return headerCells() + itemCells() + footers.size() * columns();
        }

        @Override
        public Object getItem(int position) {
            int p = position - headerCells();
            // Header, filler and footer positions have no item: null here, -1 as the id and
            // disabled below.
            if (p >= 0 && p < itemCount()) {
                return originalAdapter.getItem(p);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            int p = position - headerCells();
            if (p >= 0 && p < itemCount()) {
                return originalAdapter.getItemId(p);
            }
            return -1;
        }

        @Override
        public boolean isEnabled(int position) {
            int p = position - headerCells();
            // Only the caller's items can be enabled, so header, footer and filler cells can't be
            // clicked.
            return p >= 0 && p < itemCount() && originalAdapter.isEnabled(p);
        }

        @Override
        public boolean areAllItemsEnabled() {
            // False because header, footer and filler positions are always disabled.
            return false;
        }

        @Override
        public int getViewTypeCount() {
            // The caller's types are used as given; every other cell returns
            // IGNORE_ITEM_VIEW_TYPE.
            return originalAdapter != null ? Math.max(1, originalAdapter.getViewTypeCount()) : 1;
        }

        @Override
        public int getItemViewType(int position) {
            int p = position - headerCells();
            if (p >= 0 && p < itemCount()) {
                return originalAdapter.getItemViewType(p);
            }
            // Header and footer holders and filler cells are never recycled (fillers are made fresh each time).
            return IGNORE_ITEM_VIEW_TYPE;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int c = columns();
            if (position < headerCells()) {
                // Position % c == 0 is a header row's first cell, and position / c picks the
                // header. With 3 columns, position 0 holds header 0, positions 1 and 2 are
                // fillers, and position 3 holds header 1.
                return rowView(position % c == 0 ? headers.get(position / c) : null, position, parent);
            }
            int p = position - headerCells();
            if (p < itemCount()) {
                return originalAdapter.getView(p, convertView, parent);
            }
            // Negative only in the fillers that pad the items' last row.
            int f = p - itemCells();
            if (f < 0) {
                return rowView(null, position, parent);
            }
            // Footer f / c, shown in its row's first cell only.
            return rowView(f % c == 0 ? footers.get(f / c) : null, position, parent);
        }

        /** The header/footer in a full-width holder, or an empty cell (in a header row as high as its header). */
        private View rowView(View fixed, int position, ViewGroup parent) {
            if (fixed != null) {
                if (fixed.getParent() instanceof FullWidthLayout) {
                    // the same holder each time: GridView.onMeasure asks for cell 0 too, and a new holder would take the header from the one shown
                    return (View) fixed.getParent();
                }
                // A fixed view can have only one parent, and addView throws if it is already
                // inside another one.
                FullWidthLayout holder = new FullWidthLayout(getContext());
                holder.addView(fixed);
                return holder;
            }
            // In a header row the filler takes the header's height, so the row is as high as its
            // header.
            final View header = position < headerCells() ? headers.get(position / columns()) : null;
            View empty = new View(getContext()) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    // the grid starts the next row below the row's last cell
                    setMeasuredDimension(getMeasuredWidth(), header == null ? getMeasuredHeight() : header.getMeasuredHeight());
                }
            };
            // Takes up its cell but draws nothing.
            empty.setVisibility(INVISIBLE);
            return empty;
        }
    }
}
