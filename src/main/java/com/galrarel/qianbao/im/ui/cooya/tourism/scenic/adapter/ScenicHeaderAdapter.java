/*
 * Lists scenic spots and can reserve its first row for a header whose layout is chosen by a flag.
 * setHasHeader must be called before setItems, because setItems reads it to insert a null
 * placeholder at index 0. getItemViewType then gives that row code 1 or 2 depending on headerFlag,
 * gives every other row code 0, and getViewType turns the code into a layout. Only code-0 rows get
 * their views looked up and bound; header rows get an empty holder.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.scenic.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.adapter.BaseListAdapter;
import com.galrarel.qianbao.im.model.tourism.scenic.ScenicModel;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;

import java.util.ArrayList;
import java.util.List;

public class ScenicHeaderAdapter extends BaseListAdapter {

    /**
     * These fields are looked up only for code-0 rows and stay null in header holders.
     */
    public static final class ScenicHeaderViewHolder extends ViewHolder<ScenicModel.Data> {
        SimpleDraweeView iconImage;
        TextView nameText;
        TextView fanQuanText;
        TextView levelText;
        TextView distanceText;
        TextView priceText;
    }

    /**
     * Whether index 0 of items is a header placeholder; setItems and getItemViewType both read it.
     */
    private boolean hasHeader = false;
    /**
     * Chooses the header layout: true gives code 1, false gives code 2.
     */
    private boolean headerFlag = false;

    @Override
    public final ViewHolder createViewHolder(View view, int position) {
        ScenicHeaderViewHolder holder = new ScenicHeaderViewHolder();
        if (position == 0) {
            holder.iconImage = (SimpleDraweeView) view.findViewById(R.id.icon_image);
            holder.nameText = (TextView) view.findViewById(R.id.name_text);
            holder.fanQuanText = (TextView) view.findViewById(R.id.fan_quan_text);
            holder.levelText = (TextView) view.findViewById(R.id.level_text);
            holder.distanceText = (TextView) view.findViewById(R.id.distance_text);
            holder.priceText = (TextView) view.findViewById(R.id.price_text);
        }
        return holder;
    }

    /**
     * The cast accepts a null item, and only code 0 dereferences it, so the null header
     * placeholder is never read.
     */
    @Override
    public final void bindViewHolder(Object objItem, ViewHolder viewHolder, int position) {
        ScenicModel.Data sceinic = (ScenicModel.Data) objItem;
        ScenicHeaderViewHolder holder = (ScenicHeaderViewHolder) viewHolder;

        if (position == 0) {
            holder.iconImage.setController(FrescoImageControllerFactory.staticInstance(sceinic.getIconUrl()));
            holder.nameText.setText(sceinic.getScenicName());
            if (sceinic.getReturnBqFlag()) {
                holder.fanQuanText.setVisibility(View.VISIBLE);
            } else {
                holder.fanQuanText.setVisibility(View.GONE);
            }
            String levelName = sceinic.getLevelName();
            // An empty or null level name hides the label with INVISIBLE, which keeps its space,
            // while fanQuanText above uses GONE and collapses.
            if (TextUtils.isEmpty(levelName)) {
                holder.levelText.setVisibility(View.INVISIBLE);
            } else {
                holder.levelText.setText(levelName);
                holder.levelText.setVisibility(View.VISIBLE);

            }
            // Appends 起 after the formatted minimum price, marking it as a starting price.
            holder.priceText.setText(Utils.formatQBB2RMB(sceinic.getMinPrice(), true, true, false));
            holder.priceText.append("起");
            holder.distanceText.setText(sceinic.getDistanceDesc());
        }
    }

    public final void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    public final boolean getHasHeader() {
        return hasHeader;
    }

    /**
     * Takes a boxed Boolean, so passing null throws a NullPointerException on unboxing.
     */
    public final void setHeaderFlag(Boolean flag) {
        this.headerFlag = flag;
    }

    /**
     * When hasHeader is true, the null is inserted into the passed list itself, so that list must
     * be modifiable. A null argument is first replaced with a new empty list, which gives a
     * header-only list.
     */
    @Override
    public final void setItems(List items) {
        if (items == null) {
            items = new ArrayList();
        }
        // a null placeholder occupies the header row
        if (hasHeader) {
            items.add(0, null);
        }

        super.setItems(items);
    }

    /**
     * Example: with hasHeader and headerFlag both true, position 0 gives 1 and position 5 gives 0;
     * without a header, every row is 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (hasHeader && position == 0) {
            if (headerFlag) {
                return 1;
            } else {
                return 2;
            }
        }
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getViewType(int position) {
        if (position == 0) {
            return R.layout.tourism_ticker_scenic_list_item;
        } else if (position == 1) {
            return R.layout.tourism_scenic_ticket_condition_list_head;
        } else {
            return R.layout.tourism_search_result_activity_list_head;
        }

    }

}
