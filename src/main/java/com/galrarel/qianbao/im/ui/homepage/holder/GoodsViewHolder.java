/*
 * Base holder for a product cell with an icon, a title and a price; subclasses supply a statistics
 * type and may add extra click handling. bind fills the views from a ProductItem and attaches a
 * GoodsClickListener. That listener opens the product page with the subclass's type and then calls
 * onItemClick.
 */
package com.galrarel.qianbao.im.ui.homepage.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.homepage.HomepageModuleConstants;
import com.galrarel.qianbao.im.model.homepage.nodebean.ProductItem;
import com.galrarel.qianbao.im.ui.ShoppingCartSupportActivity;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;

public abstract class GoodsViewHolder extends RecyclerView.ViewHolder implements HomepageModuleConstants {
    private Context context;
    private View rootView;
    private SimpleDraweeView goodsIcon;
    private TextView goodsTitle;
    private TextView goodsPrice;

    final class GoodsClickListener implements View.OnClickListener{
        /**
         * The id is captured at bind time, so each click opens the product that was bound then.
         */
        private long goodsId;

        public GoodsClickListener(long id) {
            this.goodsId = id;
        }

        @Override
        public void onClick(View view) {
            // NBSEventTrace records the click before the product page opens, and onItemClick runs
            // last.
            NBSEventTrace.onClickEvent(view);
            ShoppingCartSupportActivity.openProductShareWithChannel(context,String.valueOf(goodsId),getStatType());
            onItemClick(view);
        }
    }

    /**
     * Channel value passed along with the product id when the product page is opened.
     */
    protected abstract int getStatType();

    //子类可实现该方法统计商品点击详情
    protected void onItemClick(View rootView){

    }

    protected GoodsViewHolder(View itemView,Context context) {
        super(itemView);
        this.context=context;
        this.rootView=itemView;
        goodsIcon=(SimpleDraweeView)itemView.findViewById(R.id.goods_icon);
        goodsTitle=(TextView)itemView.findViewById(R.id.goods_title);
        goodsPrice=(TextView)itemView.findViewById(R.id.goods_price);
    }

    public void bind(ProductItem item){
        if(item!=null){
            goodsIcon.setController(FrescoImageControllerFactory.gifSupportInstance(item.getMainImg()));
            goodsTitle.setText(item.getSpuName());
            String vp=item.getViewPrice();
            // Only plain integers, written either without separators or with comma groups of
            // three, are formatted as money after the commas are removed: 1,299 becomes 1299
            // before formatting, while 12.50 or 1,29 fail the pattern and are shown as given.
            CharSequence viewPrice=vp.matches("^(0|[1-9][0-9]*|[1-9][0-9]{0,2}(,[0-9]{3})*)$")
                    ? Utils.formatRMBWithSymbol(vp.replace(",", ""),true,12,0) : vp;
            goodsPrice.setText(viewPrice);
            // The listener is replaced on every bind, so a recycled cell opens the newly bound
            // product.
            rootView.setOnClickListener(new GoodsClickListener(item.getId()));
        }
    }
}
