/*
 * Lists strings in the platform's one-line row layout and restyles every row on each getView call:
 * fixed text colour and size from resources, a 50dp row height, and vertically centred text.
 */
package com.galrarel.qianbao.im.ui.community.order.fragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galrarel.qianbao.R;

import java.util.List;

final class CenteredTextAdapter extends ArrayAdapter<String> {
    final CommunitySearchFragment fragment;

    CenteredTextAdapter(CommunitySearchFragment fragment, Context context, List objects) {
        super(context, android.R.layout.simple_list_item_1, android.R.id.text1, objects);
        this.fragment = fragment;
    }

    @Override
    @NonNull
    public
    final View getView(final int position, View convertView, ViewGroup parent) {
        // The cast holds because simple_list_item_1's root view is the TextView itself.
        TextView view = (TextView)super.getView(position, convertView, parent);
        view.setTextColor(fragment.getResources().getColor(R.color.color_66666e));
        // getDimensionPixelSize has already turned the sp size into pixels, so the size is set in
        // PX; passing it as SP would scale it twice.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources()
                                      .getDimensionPixelSize(R.dimen.sp_14));
        // Rows of an AbsListView need AbsListView.LayoutParams; setting them on every call also
        // resets recycled rows to the 50dp height.
        view.setLayoutParams(
                new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT,
                        fragment.getResources()
                             .getDimensionPixelSize(R.dimen.dp_50)
                )
        );
        // Only vertical centring is set, so the text stays at the start of the row horizontally.
        view.setGravity(Gravity.CENTER_VERTICAL);
        return view;
    }
}
