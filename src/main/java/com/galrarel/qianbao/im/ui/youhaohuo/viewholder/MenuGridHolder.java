/*
 * Lays out a menu of up to ten items in a fixed two-row grid of ten slots, each slot being a
 * layout, a title and an icon looked up once in the constructor. bindMenu picks a slot arrangement
 * from the list size, hides unused slots or the whole bottom row, and fills the chosen slots
 * through bindItem. Each filled slot gets a MenuItemClickListener that reads this holder's context
 * to open the item's link.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.youhaohuo.model.StuffMenuItemInfo;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;

import java.util.List;

/**
 * 导航菜单
 */
public final class MenuGridHolder extends RecyclerView.ViewHolder {
    /**
     * Row containers; bindMenu hides bottomRow for five or fewer items, so the grid shrinks to one
     * line.
     */
    private LinearLayout topRow;
    private LinearLayout bottomRow;

    /**
     * Slots 0 to 4 form the top row and slots 5 to 9 the bottom row, which is how bindMenu splits
     * lists of six or more items.
     */
    private View               item0Layout;
    private TextView           item0Title;
    private SimpleDraweeView   item0Icon;
    private View               item1Layout;
    private TextView           item1Title;
    private SimpleDraweeView   item1Icon;
    private View               item2Layout;
    private TextView           item2Title;
    private SimpleDraweeView   item2Icon;
    private View               item3Layout;
    private TextView           item3Title;
    private SimpleDraweeView   item3Icon;
    private View               item4Layout;
    private TextView           item4Title;
    private SimpleDraweeView   item4Icon;
    private View               item5Layout;
    private TextView           item5Title;
    private SimpleDraweeView   item5Icon;
    private View               item6Layout;
    private TextView           item6Title;
    private SimpleDraweeView   item6Icon;
    private View               item7Layout;
    private TextView           item7Title;
    private SimpleDraweeView   item7Icon;
    private View               item8Layout;
    private TextView           item8Title;
    private SimpleDraweeView   item8Icon;
    private View               item9Layout;
    private TextView           item9Title;
    private SimpleDraweeView   item9Icon;
    /**
     * Package-private because MenuItemClickListener reads it to launch the linked page.
     */
    Context            context;

    public MenuGridHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        // 两行
        topRow = (LinearLayout) itemView.findViewById(R.id.row0);
        bottomRow = (LinearLayout) itemView.findViewById(R.id.row1);

        // Each slot's views are looked up once here, so bindMenu only has to set content and
        // visibility.
        item0Layout = itemView.findViewById(R.id.layout0);
        item0Title = (TextView) itemView.findViewById(R.id.tv0);
        item0Icon = (SimpleDraweeView) itemView.findViewById(R.id.img0);

        item1Layout = itemView.findViewById(R.id.layout1);
        item1Title = (TextView) itemView.findViewById(R.id.tv1);
        item1Icon = (SimpleDraweeView) itemView.findViewById(R.id.img1);

        item2Layout = itemView.findViewById(R.id.layout2);
        item2Title = (TextView) itemView.findViewById(R.id.tv2);
        item2Icon = (SimpleDraweeView) itemView.findViewById(R.id.img2);

        item3Layout = itemView.findViewById(R.id.layout3);
        item3Title = (TextView) itemView.findViewById(R.id.tv3);
        item3Icon = (SimpleDraweeView) itemView.findViewById(R.id.img3);

        item4Layout = itemView.findViewById(R.id.layout4);
        item4Title = (TextView) itemView.findViewById(R.id.tv4);
        item4Icon = (SimpleDraweeView) itemView.findViewById(R.id.img4);

        // 第二行
        item5Layout = itemView.findViewById(R.id.layout5);
        item5Title = (TextView) itemView.findViewById(R.id.tv5);
        item5Icon = (SimpleDraweeView) itemView.findViewById(R.id.img5);

        item6Layout = itemView.findViewById(R.id.layout6);
        item6Title = (TextView) itemView.findViewById(R.id.tv6);
        item6Icon = (SimpleDraweeView) itemView.findViewById(R.id.img6);

        item7Layout = itemView.findViewById(R.id.layout7);
        item7Title = (TextView) itemView.findViewById(R.id.tv7);
        item7Icon = (SimpleDraweeView) itemView.findViewById(R.id.img7);

        item8Layout = itemView.findViewById(R.id.layout8);
        item8Title = (TextView) itemView.findViewById(R.id.tv8);
        item8Icon = (SimpleDraweeView) itemView.findViewById(R.id.img8);

        item9Layout = itemView.findViewById(R.id.layout9);
        item9Title = (TextView) itemView.findViewById(R.id.tv9);
        item9Icon = (SimpleDraweeView) itemView.findViewById(R.id.img9);
    }

    /**
     * The list must hold between 1 and 10 items. An empty list throws on get(0), and more than 10
     * binds nothing at all. Slots hidden by an earlier bind are made visible again first, so a
     * holder recycled for a larger menu shows them.
     */
    public void bindMenu(List<StuffMenuItemInfo> menuInfos) {
        int count = menuInfos.size();
        // Only the bottom row and slots 3, 4, 8 and 9 are ever hidden by a branch below, so
        // resetting these five views undoes any earlier hiding.
        bottomRow.setVisibility(View.VISIBLE);
        item3Layout.setVisibility(View.VISIBLE);
        item4Layout.setVisibility(View.VISIBLE);
        item8Layout.setVisibility(View.VISIBLE);
        item9Layout.setVisibility(View.VISIBLE);

        // One row of three: slots 3 and 4 are hidden, and list items fill slots 0, 1 and 2 in
        // order as far as the list goes, so a two-item list binds slots 0 and 1.
        if (count <= 3) {
            bottomRow.setVisibility(View.GONE);
            item3Layout.setVisibility(View.GONE);
            item4Layout.setVisibility(View.GONE);
            bindItem(menuInfos.get(0), item0Layout, item0Title, item0Icon);
            if (count != 1) {
                bindItem(menuInfos.get(1), item1Layout, item1Title, item1Icon);
                if (count != 2) {
                    bindItem(menuInfos.get(2), item2Layout, item2Title, item2Icon);
                }
            }
        } else if (count == 4) {
            // Four items use slots 0 to 3 in a single row, with slot 4 hidden.
            bottomRow.setVisibility(View.GONE);
            item4Layout.setVisibility(View.GONE);
            bindItem(menuInfos.get(0), item0Layout, item0Title, item0Icon);
            bindItem(menuInfos.get(1), item1Layout, item1Title, item1Icon);
            bindItem(menuInfos.get(2), item2Layout, item2Title, item2Icon);
            bindItem(menuInfos.get(3), item3Layout, item3Title, item3Icon);
        } else if (count == 5) {
            // Five items fill the whole top row, slots 0 to 4.
            bottomRow.setVisibility(View.GONE);
            bindItem(menuInfos.get(0), item0Layout, item0Title, item0Icon);
            bindItem(menuInfos.get(1), item1Layout, item1Title, item1Icon);
            bindItem(menuInfos.get(2), item2Layout, item2Title, item2Icon);
            bindItem(menuInfos.get(3), item3Layout, item3Title, item3Icon);
            bindItem(menuInfos.get(4), item4Layout, item4Title, item4Icon);
        } else if (count == 6) {
            // Six items split three and three. With slots 3, 4, 8 and 9 hidden, list indexes 0 to
            // 2 go to slots 0 to 2 and indexes 3 to 5 go to slots 5 to 7, so index 4 lands in slot
            // 6.
            item3Layout.setVisibility(View.GONE);
            item4Layout.setVisibility(View.GONE);
            item8Layout.setVisibility(View.GONE);
            item9Layout.setVisibility(View.GONE);

            bindItem(menuInfos.get(0), item0Layout, item0Title, item0Icon);
            bindItem(menuInfos.get(1), item1Layout, item1Title, item1Icon);
            bindItem(menuInfos.get(2), item2Layout, item2Title, item2Icon);
            bindItem(menuInfos.get(3), item5Layout, item5Title, item5Icon);
            bindItem(menuInfos.get(4), item6Layout, item6Title, item6Icon);
            bindItem(menuInfos.get(5), item7Layout, item7Title, item7Icon);
        } else if (count == 7 || count == 8) {
            // Seven or eight items split four and four, with slots 4 and 9 hidden. Indexes 0 to 3
            // fill slots 0 to 3, index 4 moves to slot 5, and index 7 fills slot 8 only when the
            // list has eight items.
            item4Layout.setVisibility(View.GONE);
            item9Layout.setVisibility(View.GONE);

            bindItem(menuInfos.get(0), item0Layout, item0Title, item0Icon);
            bindItem(menuInfos.get(1), item1Layout, item1Title, item1Icon);
            bindItem(menuInfos.get(2), item2Layout, item2Title, item2Icon);
            bindItem(menuInfos.get(3), item3Layout, item3Title, item3Icon);
            bindItem(menuInfos.get(4), item5Layout, item5Title, item5Icon);
            bindItem(menuInfos.get(5), item6Layout, item6Title, item6Icon);
            bindItem(menuInfos.get(6), item7Layout, item7Title, item7Icon);
            if (count != 7) {
                bindItem(menuInfos.get(7), item8Layout, item8Title, item8Icon);
            }

        } else if (count == 9 || count == 10) {
            // Nine or ten items use both full rows, with list index equal to slot index; slot 9 is
            // filled only when there are ten items.
            bindItem(menuInfos.get(0), item0Layout, item0Title, item0Icon);
            bindItem(menuInfos.get(1), item1Layout, item1Title, item1Icon);
            bindItem(menuInfos.get(2), item2Layout, item2Title, item2Icon);
            bindItem(menuInfos.get(3), item3Layout, item3Title, item3Icon);
            bindItem(menuInfos.get(4), item4Layout, item4Title, item4Icon);
            bindItem(menuInfos.get(5), item5Layout, item5Title, item5Icon);
            bindItem(menuInfos.get(6), item6Layout, item6Title, item6Icon);
            bindItem(menuInfos.get(7), item7Layout, item7Title, item7Icon);
            bindItem(menuInfos.get(8), item8Layout, item8Title, item8Icon);
            if (count != 9) {
                bindItem(menuInfos.get(9), item9Layout, item9Title, item9Icon);
            }
        }
    }

    /**
     * Fills one slot with the item's name as its title and an icon controller from
     * FrescoImageControllerFactory.gifSupportInstance for the icon URL. It also sets a new click
     * listener that replaces any listener from an earlier bind, so a recycled slot opens the
     * current item.
     */
    private void bindItem(StuffMenuItemInfo item, View layout, TextView title, SimpleDraweeView icon) {
        title.setText(item.getName());
        icon.setController(FrescoImageControllerFactory.gifSupportInstance(item.getIconUrl()));
        layout.setOnClickListener(new MenuItemClickListener(this, item));
    }


}
