/*
 * Records an analytics event and opens the shared product page, identified by the header's
 * commodity id, when a product share card is tapped.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.ShoppingCartSupportActivity;
import com.galrarel.qianbao.im.utils.Qianbao3Part;

/**
 * 朋友圈详情 - 商品分享卡片点击监听器。
 * <p/>
 * <b>流程：</b><br/>
 * <ol>
 *   <li>打统计事件 umeng_string_0003002。</li>
 *   <li>调用 {@link ShoppingCartSupportActivity#openProductShare} 打开商品页。</li>
 * </ol>
 */
final class SnsShareCommodityClickListener implements View.OnClickListener {
    /**
     * Holds the context and the shared commodity whose id selects the product page.
     */
    final SnsDetailHeaderShareCommodityView headerView;

    SnsShareCommodityClickListener(SnsDetailHeaderShareCommodityView headerView) {
        this.headerView = headerView;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // 统计埋点
        Qianbao3Part.onEvent(headerView.context, headerView.context.getString(R.string.umeng_string_0003002));
        // 跳转商品页
        ShoppingCartSupportActivity.openProductShare(headerView.context, headerView.commodity.id);
    }
}
