/*
 * Turns a list of labels into styled TextViews for a FlowLayout. The owning screen fills it
 * through clearLabels and addLabels, and the added flag appends " ×" to each name. With
 * enableSearchItem the count grows by one, and that last position has a null item and the text "+
 * 自定义". Views are reused when convertView is already a TextView, so the text is set again on every
 * call.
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

/**
 * Labels shown in a FlowLayout; "added" items carry a remove mark, and with enableSearchItem a
 * trailing "+ 自定义" item (item object null) opens the add-label dialog.
 */
public final class LabelFlowAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Set once at construction; chooses between plain names and names followed by " ×".
     */
    private final boolean added;
    private final List<Label> labels = new ArrayList<Label>();
    private boolean searchItem;

    LabelFlowAdapter(Context context, boolean added) {
        this.context = context;
        this.added = added;
    }

    void enableSearchItem() {
        searchItem = true;
    }

    void clearLabels() {
        labels.clear();
    }

    void addLabels(List<Label> list) {
        // A null list is ignored and leaves the labels as they were.
        if (list != null) labels.addAll(list);
    }

    /** Moves a label from one slot to another (dragging in DragFlowLayout); the search item stays last. */
    public void moveLabel(int from, int to) {
        // Both indexes must fall within the labels, so the search item at labels.size() can never
        // be moved or used as a target. For example, with [A, B, C], moveLabel(0, 2) removes A to
        // give [B, C] and then inserts it at 2 to give [B, C, A]; moveLabel(0, 3) does nothing.
        if (from >= 0 && from < labels.size() && to >= 0 && to < labels.size()) {
            labels.add(to, labels.remove(from));
        }
    }

    @Override
    public int getCount() {
        // For example, 4 labels with the search item enabled give a count of 5, and position 4 is
        // the search item.
        return labels.size() + (searchItem ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past labels.size() return null, which lets click handlers tell the
        // search item apart from a label.
        return position < labels.size() ? labels.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view;
        if (convertView instanceof TextView) {
            view = (TextView) convertView;
        } else {
            // The spacing of 10dp across and 12dp down is stored on the layout params for the
            // FlowLayout to read, and is only set on newly built views.
            FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setHorizontalSpacing((int) DisplayMetricsUtils.dp2px(10));
            lp.setVerticalSpacing((int) DisplayMetricsUtils.dp2px(12));
            view = new TextView(context);
            view.setLayoutParams(lp);
            view.setTextSize(13);
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setTextColor(Color.parseColor("#2b93fd"));
            view.setBackgroundResource(R.drawable.goods_tag_selector);
        }
        // A reused view may have shown the other kind of item, so its text is always reset here.
        if (position < labels.size()) {
            String name = labels.get(position).getLabelName();
            view.setText(added ? name + " ×" : name);
        } else {
            view.setText("+ 自定义");
        }
        return view;
    }
}
