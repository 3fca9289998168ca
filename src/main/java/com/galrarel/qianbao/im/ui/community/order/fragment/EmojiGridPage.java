/*
 * Builds one page of the emoji panel as a 7-column GridView over the emojicon_keys array, taking a
 * 20-key slice per page followed by a delete cell. pageCount tells the panels how many pages to
 * create, and create builds the page at a given index with the caller's click listener. Each
 * picture is found by looking up the matching emojicon_values entry as a drawable name.
 */
package com.galrarel.qianbao.im.ui.community.order.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrarel.qianbao.R;

/**
 * One page of the emoji panel: 20 emojis (R.array.emojicon_keys, pictures from
 * R.array.emojicon_values) and a delete key as the last cell. Each cell's tag is the emoji key.
 */
final class EmojiGridPage {
    static final int PER_PAGE = 20;

    private EmojiGridPage() {
    }

    static int pageCount(Context context) {
        int n = context.getResources().getStringArray(R.array.emojicon_keys).length;
        // Ceiling division: 45 keys give (45 + 19) / 20 = 3 pages; with no keys the result is
        // still 1, so a panel shows one page holding only the delete cell.
        return Math.max(1, (n + PER_PAGE - 1) / PER_PAGE);
    }

    static GridView create(final Context context, final int page, AdapterView.OnItemClickListener listener) {
        Resources res = context.getResources();
        final String[] keys = res.getStringArray(R.array.emojicon_keys);
        final String[] names = res.getStringArray(R.array.emojicon_values);
        final int start = page * PER_PAGE;
        // Clamps the number of keys on this page: with 45 keys, page 2 starts at 40 and holds 5,
        // and a page past the end gets 0 instead of a negative count.
        final int count = Math.max(0, Math.min(PER_PAGE, keys.length - start));
        GridView grid = new GridView(context);
        grid.setNumColumns(7);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // The extra cell is the delete key, always at position count, so on a short page
                // it sits right after the last emoji.
                return count + 1;
            }

            @Override
            public Object getItem(int position) {
                // The delete cell's item is null, which is how a click handler can tell it apart
                // from an emoji.
                return position < count ? keys[start + position] : null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Row height is 40dp converted to pixels; every call builds a new view and leaves
                // convertView unused.
                int size = (int) (40 * context.getResources().getDisplayMetrics().density);
                if (position == count) {
                    TextView del = new TextView(context);
                    del.setText("⌫");
                    del.setGravity(Gravity.CENTER);
                    del.setLayoutParams(new AbsListViewParams(size));
                    return del;
                }
                ImageView image = new ImageView(context);
                image.setLayoutParams(new AbsListViewParams(size));
                image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                int idx = start + position;
                // A missing name or an unknown drawable gives 0, leaving the cell without a
                // picture but still tagged with its key.
                int resId = idx < names.length
                        ? context.getResources().getIdentifier(names[idx], "drawable", context.getPackageName()) : 0;
                if (resId > 0) image.setImageResource(resId);
                image.setTag(keys[idx]);
                return image;
            }
        });
        grid.setOnItemClickListener(listener);
        return grid;
    }

    /**
     * GridView children need AbsListView layout params; these fill the column width and fix the
     * row height.
     */
    static final class AbsListViewParams extends android.widget.AbsListView.LayoutParams {
        AbsListViewParams(int size) {
            super(ViewGroup.LayoutParams.MATCH_PARENT, size);
        }
    }
}
