package com.galrarel.qianbao.im.ui.discovery.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.discovery.DiscoveryMultiItem;
import com.galrarel.qianbao.im.ui.BaseActivity;

import java.util.List;

/**
 * 发现页的多类型列表：频道头、横幅、卡片标题（居中/居左）、导航入口、分隔线和无数据占位，
 * 每类一个布局（类型见DiscoveryMultiItem）。
 */
public final class DiscoveryMultiAdapter extends BaseMultiItemQuickAdapter<DiscoveryMultiItem, BaseViewHolder> {

    final BaseActivity activity;

    public DiscoveryMultiAdapter(BaseActivity activity, List<DiscoveryMultiItem> data) {
        super(data);
        this.activity = activity;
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
        // 各类型的视图都由布局给出；服务器数据只有显示与排除字段，没有可绑定的文字
    }
}
