/*
 * Shows a list of suggestion strings, one row each, in a row layout the subclass supplies, and
 * hands a tapped suggestion to the result callback. getView inflates a row only when none is
 * recycled and puts the text into the row itself when it is a TextView, or else into its
 * android.R.id.text1 child. It sets a new click listener on every bind, so a recycled row always
 * reports the string now shown in it.
 */
package com.galrarel.qianbao.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrarel.qianbao.im.logic.ResultCallback;

import java.util.List;

/**
 * Search suggestions: one row per suggestion (the row layout from the subclass, its text view
 * being the row itself or android.R.id.text1); a tap hands the suggestion to the callback.
 */
public abstract class AutoCompleteBaseAdapter extends BaseAdapter {

    protected final Context context;
    protected final List<String> items;
    protected final ResultCallback resultCallback;

    public AutoCompleteBaseAdapter(Context context, List<String> items, ResultCallback resultCallback) {
        this.context = context;
        this.items = items;
        this.resultCallback = resultCallback;
    }

    /** The row layout. */
    public abstract int getItemLayoutId();

    @Override
    public int getCount() {
        // A null list counts as empty. getItem reads the list directly, so it is only called for
        // positions below this count.
        return items == null ? 0 : items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getItemLayoutId(), parent, false);
        }
        // When the layout is neither a TextView nor has a text1 child, text is null and the row
        // shows no text but still reacts to taps.
        TextView text = convertView instanceof TextView ? (TextView) convertView
                : (TextView) convertView.findViewById(android.R.id.text1);
        final String item = getItem(position);
        if (text != null) {
            text.setText(item);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resultCallback != null) {
                    resultCallback.onResult(item);
                }
            }
        });
        return convertView;
    }
}
