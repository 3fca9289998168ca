/*
 * Backs a one-column list of region names, with each row built in code as a 40dp-high TextView
 * inside a LinearLayout. The selected row is found by comparing names with selectedName and gets a
 * white background. Every other row is transparent. A tap goes through RegionClickListener, which
 * updates the selection through setSelectedIndex and then calls the OnRegionSelectedListener. A
 * type of 0 gives left-indented, vertically centred text; any other value centres the text.
 */
package com.galrarel.qianbao.im.ui.medical.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrarel.qianbao.im.model.medical.doctor.RegionModel;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区适配器
 */
public final class RegionAdapter extends BaseAdapter {
    private Context context;
    /**
     * Highlighting matches by name, not by index, so regions that share a name are all highlighted
     * together.
     */
    private String selectedName;
    /**
     * Stays -1 until setRegions or setSelectedIndex runs.
     */
    private int selectedIndex = -1;
    private List<RegionModel> regions = new ArrayList<RegionModel>();
    /**
     * Fixed at construction; it only affects how the label is padded and aligned.
     */
    private int type = -1;

    public RegionAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    /**
     * 设置地址信息列表
     * @param regions
     */
    public void setRegions(List<RegionModel> regions) {
        // A null list keeps the previous regions, but the selection is still reset below.
        if (regions != null) {
            this.regions.clear();
            this.regions.addAll(regions);
        }
        // Every new list selects the first region. This does not notify the view, so the caller
        // must trigger a redraw.
        this.selectedIndex = 0;
        if (this.regions.size() > 0) {
            this.selectedName = this.regions.get(selectedIndex).getName();
        }
    }

    /**
     * 事件监听
     */
    OnRegionSelectedListener listener;

    public void setOnRegionSelectedListener(OnRegionSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return regions.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 选择地区
     * @param index
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        // An index at or past the end is ignored, so the selection and highlight stay as they
        // were.
        if (regions != null && index < regions.size()) {
            selectedIndex = index;
            this.selectedName = regions.get(index).getName();
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // The row is built in code rather than inflated: a vertical LinearLayout holding a
            // single label that is 40dp tall and full width.
            convertView = new LinearLayout(context);
            holder.label = new TextView(context);
            ((LinearLayout) convertView).addView(holder.label);
            ((LinearLayout) convertView).setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, Utils.dpToPixel(context, 40));
            holder.label.setLayoutParams(lp);
            // Type 0 indents the text by 40dp and centres it vertically; other types centre it
            // both ways.
            if (type == 0) {
                holder.label.setPadding(Utils.dpToPixel(context, 40), 0, 0, 0);
                holder.label.setGravity(Gravity.CENTER_VERTICAL);
            } else {
                holder.label.setPadding(0, 0, 0, 0);
                holder.label.setGravity(Gravity.CENTER);
            }
            holder.label.setTextColor(0xff212121);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String name = regions.get(position).getName();
        holder.label.setText(name);
        // The background is set on every bind, so a recycled row drops an earlier highlight.
        if (selectedName != null && selectedName.equals(name)) {
            convertView.setBackgroundColor(Color.WHITE);
        } else {
            convertView.setBackgroundColor(Color.TRANSPARENT);
        }
        // A new listener is made on each bind because a recycled row can show a different
        // position.
        convertView.setOnClickListener(new RegionClickListener(this, position));
        return convertView;
    }

    /**
     * 事件回调接口
     */
    public interface OnRegionSelectedListener {
        public void onRegionSelected(int position);
    }

    final class ViewHolder {
        TextView label;
    }

}
