/*
 * Adapts an in-memory label list for list views by inflating dialog_label_item as one TextView per
 * row that shows the label's name. addLabels appends and clear empties the list, but neither
 * notifies observers, so callers must refresh the view afterwards.
 */
package com.galrarel.qianbao.im.ui.label;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.label.Label;

import java.util.ArrayList;
import java.util.List;

public final class LabelListAdapter extends BaseAdapter {

    private Context context;
    private List<Label> labels;

    public LabelListAdapter(Context context) {
        this.context = context;
        labels = new ArrayList<Label>();
    }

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
        // The position serves as the id, so ids are not stable across clear and addLabels.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = null;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Passing the parent with attachToRoot false gives the row the parent's layout params
            // without adding it to the parent. The cast needs the layout's root element to be a
            // TextView.
            view = (TextView) inflater.inflate(R.layout.dialog_label_item, parent, false);
        } else {
            view = (TextView) convertView;
        }
        view.setText(getLabel(position).getLabelName());
        return view;
    }

}
