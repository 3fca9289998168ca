/*
 * Binds the discovery page's mixed rows with a BaseMultiItemQuickAdapter: the constructor maps
 * each item type to its layout, and convert fills a row by the class of the item's data. Module
 * data gives a card title, or for a banner the first navigation entry; navigation data gives an
 * icon, a name and a click action. Clicks are passed to ActionClickListener with the stored
 * activity.
 */
package com.galrarel.qianbao.im.ui.discovery.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.action.ActionClickListener;
import com.galrarel.qianbao.im.model.discovery.DiscoveryModuleModel;
import com.galrarel.qianbao.im.model.discovery.DiscoveryMultiItem;
import com.galrarel.qianbao.im.model.discovery.DiscoveryNavigationModel;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;
import com.galrarel.qianbao.im.ui.BaseActivity;

import java.util.List;

/**
 * 发现页的多类型列表：频道头、横幅、卡片标题（居中/居左）、导航入口、分隔线和无数据占位，
 * 每类一个布局（类型见DiscoveryMultiItem）。
 */
public final class DiscoveryMultiAdapter extends BaseMultiItemQuickAdapter<DiscoveryMultiItem, BaseViewHolder> {

    /**
     * ActionClickListener is given this activity for the navigation it starts.
     */
    final BaseActivity activity;

    public DiscoveryMultiAdapter(BaseActivity activity, List<DiscoveryMultiItem> data) {
        super(data);
        this.activity = activity;
        // Every type must be registered here before rows are bound, because the base adapter
        // chooses the layout from this table.
        addItemType(DiscoveryMultiItem.TYPE_HEADER_CHANNEL, R.layout.discovery_item_header);
        addItemType(DiscoveryMultiItem.TYPE_BANNER, R.layout.discovery_item_banner);
        addItemType(DiscoveryMultiItem.TYPE_NAVIGATION_CENTER, R.layout.discovery_item_title_center);
        addItemType(DiscoveryMultiItem.TYPE_NAVIGATION_LEFT, R.layout.discovery_item_title_left);
        addItemType(DiscoveryMultiItem.TYPE_NAVIGATION_MODULE, R.layout.discovery_item_navigation);
        addItemType(DiscoveryMultiItem.TYPE_DIVIDING_LINE, R.layout.discovery_item_divider);
        addItemType(DiscoveryMultiItem.TYPE_DATA_NULL, R.layout.discovery_item_empty);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscoveryMultiItem item) {
        // 卡片标题显示模块名；导航入口和横幅显示图标（和名字），点击按服务器的动作跳转
        if (item.getData() instanceof DiscoveryModuleModel) {
            DiscoveryModuleModel module = (DiscoveryModuleModel) item.getData();
            // Every module item except a banner sets discovery_title_tv, so any such type whose
            // item holds a module needs that view in its layout.
            if (item.getItemType() != DiscoveryMultiItem.TYPE_BANNER) {
                helper.setText(R.id.discovery_title_tv, module.name);
            } else if (module.getNavs() != null && !module.getNavs().isEmpty()) {
                // Only the first entry is shown: a banner module with three navs shows navs.get(0)
                // and ignores the other two.
                bindNavigation(helper, module.getNavs().get(0));
            }
        } else if (item.getData() instanceof DiscoveryNavigationModel) {
            DiscoveryNavigationModel navigation = (DiscoveryNavigationModel) item.getData();
            bindNavigation(helper, navigation);
            // The navigation layout needs both the icon and the name view, while the banner layout
            // needs only the icon.
            helper.setText(R.id.discovery_nav_name_tv, navigation.name);
        }
    }

    private void bindNavigation(BaseViewHolder helper, DiscoveryNavigationModel navigation) {
        ((SimpleDraweeView) helper.getView(R.id.discovery_nav_icon_sv))
                .setController(FrescoImageControllerFactory.staticInstance(navigation.iconUrl));
        // A new listener is set on each bind, replacing the old one on a reused row, so a click
        // always acts on the item now shown.
        helper.itemView.setOnClickListener(new ActionClickListener(navigation.actionElement, activity));
    }
}
