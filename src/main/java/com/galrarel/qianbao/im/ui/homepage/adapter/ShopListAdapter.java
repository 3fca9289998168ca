/*
 * Supplies pages to an infinite pager, one page per recommended shop, each showing the shop's
 * name, icon, an enter button and up to three of its products. getView inflates or reuses a page
 * view, caches its child views in a ShopViewTag stored as the view's tag, and then binds the shop
 * at that position. bindProducts fills each of the three fixed product slots, or hides a slot when
 * the shop has fewer products. Every tap goes through HomepageStatisticsClickAction with the
 * shop-recommend type name, a tag and an index.
 */
package com.galrarel.qianbao.im.ui.homepage.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.homepage.HomepageModuleConstants;
import com.galrarel.qianbao.im.logic.homepage.HomepageStatisticsClickAction;
import com.galrarel.qianbao.im.model.homepage.nodebean.ShopElement;
import com.galrarel.qianbao.im.model.homepage.nodebean.ShopProductElement;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;
import com.galrarel.qianbao.im.views.infiniteviewpager.InfinitePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public final class ShopListAdapter extends InfinitePagerAdapter implements HomepageModuleConstants{
    private BaseActivity activity;
    /**
     * Starts as an empty list, so getItemCount returns 0 before setShops is called; setShops may
     * also store null, which getItemCount treats as empty.
     */
    private List<ShopElement> shops;

    public ShopListAdapter(BaseActivity activity){
        this.activity=activity;
        shops=new ArrayList<>();
    }

    /**
     * Per-view cache of the fifteen looked-up children, so a reused page skips every findViewById
     * call.
     */
    final class ShopViewTag{
        private SimpleDraweeView shopIcon;
        private TextView shopName;
        private View enterButton;
        private View goods0Layout;
        private SimpleDraweeView goods0Icon;
        private TextView goods0Title;
        private TextView goods0Price;
        private View goods1Layout;
        private SimpleDraweeView goods1Icon;
        private TextView goods1Title;
        private TextView goods1Price;
        private View goods2Layout;
        private SimpleDraweeView goods2Icon;
        private TextView goods2Title;
        private TextView goods2Price;
    }

    /**
     * Replaces the list reference and sends no change notification itself.
     */
    public void setShops(List<ShopElement> shops){
        this.shops=shops;
    }

    @Override
    public int getItemCount() {
        return shops==null?0: shops.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        View view = convertView;
        ShopViewTag tag=null;
        if (view == null) {
            // With a null parent, the page is inflated without layout params taken from a
            // container.
            view = View.inflate(activity, R.layout.homepage_best_shop_item, null);
        }
        // 拿到ViewHolder
        tag = (ShopViewTag)view.getTag();
        // A reused view may carry no tag, so the tag is checked separately from whether the view
        // was just inflated.
        if (tag == null) {
            // 若缓存的ViewHolder为空，则将当前ViewHolder缓存到convertView
            tag=new ShopViewTag();
            tag.shopName = (TextView)view.findViewById(R.id.shop_name);
            tag.enterButton =view.findViewById(R.id.enter_btn);
            tag.shopIcon = (SimpleDraweeView)view.findViewById(R.id.shop_icon);
            tag.goods0Layout=view.findViewById(R.id.goods0_layout);
            tag.goods0Title=(TextView)view.findViewById(R.id.goods0_title);
            tag.goods0Price=(TextView)view.findViewById(R.id.goods0_price);
            tag.goods0Icon=(SimpleDraweeView)view.findViewById(R.id.goods0_icon);
            tag.goods1Layout=view.findViewById(R.id.goods1_layout);
            tag.goods1Title=(TextView)view.findViewById(R.id.goods1_title);
            tag.goods1Price=(TextView)view.findViewById(R.id.goods1_price);
            tag.goods1Icon=(SimpleDraweeView)view.findViewById(R.id.goods1_icon);
            tag.goods2Layout=view.findViewById(R.id.goods2_layout);
            tag.goods2Title=(TextView)view.findViewById(R.id.goods2_title);
            tag.goods2Price=(TextView)view.findViewById(R.id.goods2_price);
            tag.goods2Icon=(SimpleDraweeView)view.findViewById(R.id.goods2_icon);
            view.setTag(tag);
        }
        // The pager's position is used directly as the index, so it must lie within the shops
        // list.
        final ShopElement shop=shops.get(position);
        tag.shopName.setText(shop.getShopName());
        // With no image URL the bundled default shop icon is shown; otherwise Fresco loads the URL
        // with GIF support.
        if(TextUtils.isEmpty(shop.getImgUrl())){
            tag.shopIcon.setController(FrescoImageControllerFactory.pngResourceInstance(R.drawable.shop_icon_default));
        }else {
            tag.shopIcon.setController(FrescoImageControllerFactory.gifSupportInstance(shop.getImgUrl()));
        }
        // A new click action is set on every bind, replacing the listener left by whichever shop
        // this recycled view showed before.
        tag.enterButton.setOnClickListener(new HomepageStatisticsClickAction(
                shop.getJoinedInActionElement(),
                activity,
                ShopRecommandConstants.typeName,
                ShopRecommandConstants.shopTag,
                position));

        List<ShopProductElement> goods=shop.getProducts();
        // Slots are filled from indices 0, 1 and 2, so a shop with two products fills the first
        // two slots and hides the third.
        bindProducts(0, goods, tag.goods0Layout, tag.goods0Icon, tag.goods0Title, tag.goods0Price);
        bindProducts(1,goods,tag.goods1Layout,tag.goods1Icon,tag.goods1Title,tag.goods1Price);
        bindProducts(2,goods,tag.goods2Layout,tag.goods2Icon,tag.goods2Title,tag.goods2Price);

        return view;
    }

    /**
     * products is read with size() directly, so it must be non-null.
     */
    private void bindProducts(final int index, List<ShopProductElement> products,View goodsLayout, SimpleDraweeView icon, TextView title, TextView price) {
        if(index <products.size()){
            ShopProductElement leftProduct=products.get(index);
            icon.setVisibility(View.VISIBLE);
            icon.setController(FrescoImageControllerFactory.gifSupportInstance(leftProduct.getImgUrl()));
            title.setVisibility(View.VISIBLE);
            title.setText(leftProduct.getProductName());
            price.setVisibility(View.VISIBLE);
            price.setText(Utils.formatRMBWithSymbol(String.valueOf(leftProduct.getProductPrice()),true,10,0));
            // The product tag gets the slot index appended, so slot 1 reports productTag followed
            // by 1, and the same index is passed as the position.
            goodsLayout.setOnClickListener(new HomepageStatisticsClickAction(
                    leftProduct.getActionElement(), activity,
                    ShopRecommandConstants.typeName,
                    ShopRecommandConstants.productTag.concat(String.valueOf(index)),
                    index
            ));
        }else {
            // Hiding the icon, title and price and removing the listener stops a recycled slot
            // from showing or opening the previous shop's product; the slot layout itself stays
            // visible.
            icon.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            price.setVisibility(View.GONE);
            goodsLayout.setOnClickListener(null);
        }
    }
}
