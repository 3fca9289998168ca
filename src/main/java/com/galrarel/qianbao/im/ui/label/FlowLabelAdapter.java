/*
 * Adapts an in-memory list of Label objects into styled TextView chips for a FlowLayout, showing
 * each label's name. Callers fill the list with addLabels or empty it with clear. Neither call
 * refreshes the layout, so the owner must redraw it afterwards.
 */
package com.galrarel.qianbao.im.ui.label;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.label.Label;
import com.galrarel.qianbao.im.utils.DisplayMetricsUtils;
import com.galrarel.qianbao.im.views.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public final class FlowLabelAdapter extends BaseAdapter {

    private Context context;
    private List<Label> labels;

    public FlowLabelAdapter(Context context) {
        this.context = context;
        labels = new ArrayList<Label>();
    }

    /**
     * Appends rather than replaces, so a repeated call adds the same labels again unless clear
     * runs first; ArrayList.addAll throws NullPointerException on a null list.
     */
    public void addLabels(List<Label> labels) {
        this.labels.addAll(labels);
    }

    public void clear() {
        labels.clear();
    }

    @Override
    public int getCount() {
        return labels.size();
    }

    @Override
    public Object getItem(int position) {
        return getLabel(position);
    }

    private Label getLabel(int position) {
        return labels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the list is cleared and refilled.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = null;
        if (convertView == null) {
            // Styling happens only for a new view. The FlowLayout params carry 10dp horizontal and
            // 12dp vertical spacing between chips, and the int casts truncate the converted pixel
            // values.
            FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setHorizontalSpacing((int) DisplayMetricsUtils.dp2px(10));
            layoutParams.setVerticalSpacing((int) DisplayMetricsUtils.dp2px(12));
            view = new TextView(context);
            view.setLayoutParams(layoutParams);
            // The single-argument setTextSize uses scaled pixels, so this is 13sp.
            view.setTextSize(13);
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setTextColor(Color.parseColor("#2b93fd"));
            view.setBackgroundResource(R.drawable.goods_tag_selector);
        } else {
            // A recycled view keeps the style it got when it was created; only its text is
            // rewritten below.
            view = (TextView) convertView;
        }
        view.setText(getLabel(position).getLabelName());
        return view;
    }
}
