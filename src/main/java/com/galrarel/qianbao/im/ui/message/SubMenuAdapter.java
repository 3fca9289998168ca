/*
 * Supplies the rows of the publisher submenu popup from a list of submenu entries: one text row
 * per entry, with a divider under every row except the last. Recycled rows keep their views in a
 * ViewHolder stored as the row's tag.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.publisher.PublisherMenuData;

import java.util.List;

public final class SubMenuAdapter extends BaseAdapter {

    private Context context;

    /**
     * Must not be null, since getCount reads its size directly.
     */
    private List<PublisherMenuData.SubMenu> subMenus;

    public SubMenuAdapter(Context context, List<PublisherMenuData.SubMenu> subMenus) {
        this.context = context;
        this.subMenus = subMenus;
    }

    @Override
    public int getCount() {
        return subMenus.size();
    }

    @Override
    public Object getItem(int position) {
        return getSubMenu(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated only when no recycled view is offered; otherwise the holder stored
        // in its tag is reused.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_publisher_submenu, null);
            viewHolder.menuName = (TextView) convertView.findViewById(R.id.tv_menuname);
            viewHolder.divider = convertView.findViewById(R.id.v_divider);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        PublisherMenuData.SubMenu subMenu = getSubMenu(position);
        viewHolder.menuName.setText(subMenu.getMenuname());
        // With three entries, rows 0 and 1 show the divider and row 2 hides it. Both branches set
        // visibility because a recycled row may carry the other state.
        if (position == getCount() - 1) {
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    private PublisherMenuData.SubMenu getSubMenu(int position) {
        return subMenus.get(position);
    }

    public static final class ViewHolder {
        public View divider;
        public TextView menuName;
    }
}
