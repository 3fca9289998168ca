/*
 * Base for homepage floor holders in a RecyclerView. Subclasses find their views once in the
 * constructor, and bindFloor maps a FloorBody's pictures and products onto those views by position
 * through bindPic and bindProduct. Each filled slot gets a click action tagged with
 * getTrackingPrefix and a per-slot tag. Slots without data are reset, so a recycled holder shows
 * nothing from an earlier floor.
 */
package com.galrarel.qianbao.im.ui.homepage.floorholder;

import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.homepage.HomepageModuleConstants;
import com.galrarel.qianbao.im.logic.homepage.HomepageStatisticsClickAction;
import com.galrarel.qianbao.im.model.homepage.nodebean.FloorBody;
import com.galrarel.qianbao.im.model.homepage.nodebean.PicElement;
import com.galrarel.qianbao.im.model.homepage.nodebean.ProductElement;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;

import java.util.List;

/**
 * 首页楼层的基类
 */
public abstract class FloorViewHolder extends RecyclerView.ViewHolder implements HomepageModuleConstants{

    /**
     * Used to read the price symbol size from resources and passed to every click action.
     */
    private BaseActivity activity;

    public FloorViewHolder(BaseActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
    }

    /**
     * Groups the views of one product slot: its root, which takes the click and visibility, plus
     * the picture, name and price views.
     */
    protected final class ProductCell{
        protected View root;
        protected SimpleDraweeView image;
        protected TextView title;
        protected TextView price;
    }

    /**
     * Returns null when root is null. Otherwise the pic, title and price children are looked up
     * inside root rather than in the whole item view.
     */
    protected final ProductCell createProductCell(View root){
        ProductCell cell = null;
        if(root != null){
            cell = new ProductCell();
            cell.root = root;
            cell.image = (SimpleDraweeView) root.findViewById(R.id.pic);
            cell.title = (TextView) root.findViewById(R.id.title);
            cell.price = (TextView) root.findViewById(R.id.price);
        }
        return cell;
    }

    /**
     * A null list or an index past its end shows a white placeholder and removes the listener. For
     * example, a two-element list bound at index 2 stays blank and can't be clicked.
     */
    protected final void bindPic(List<PicElement> pics, int index, SimpleDraweeView imageView){
        if(pics != null && index < pics.size()){
            PicElement pic = pics.get(index);
            imageView.setController(FrescoImageControllerFactory.gifSupportInstance(pic.getImgUrl()));
            imageView.setOnClickListener(
                    new HomepageStatisticsClickAction(pic.getActionElement(), activity, getTrackingPrefix(),
                            FloorConstants.picTag + String.valueOf(index)));
        }else{
            imageView.setController(FrescoImageControllerFactory.pngResourceInstance(R.drawable.white_bg));
            imageView.setOnClickListener(null);
        }
    }

    protected final void bindProduct(List<ProductElement> products,  int index, ProductCell cell){
        if(products != null && index < products.size()){
            ProductElement product = products.get(index);
            cell.root.setVisibility(View.VISIBLE);
            // The tag is productTag plus the index as text, so slot 3 reports productTag followed
            // by "3" under the current prefix.
            cell.root.setOnClickListener(
                    new HomepageStatisticsClickAction(product.getActionElement(), activity, getTrackingPrefix(),
                            FloorConstants.productTag + String.valueOf(index)));
            cell.image.setController(FrescoImageControllerFactory.gifSupportInstance(product.getImgUrl()));
            cell.title.setText(product.getProductName());
            Spannable formatedPrice = Utils.formatRMBWithSymbol(String.valueOf(product.getProductPrice()), true,
                    activity.getResources().getDimensionPixelSize(R.dimen.single_product_price_symbolsize), 0, false);
            cell.price.setText(formatedPrice);
        }else{
            // INVISIBLE rather than GONE keeps the empty slot's space in the layout.
            cell.root.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Subclasses override this to report clicks under another prefix, and the per-slot tags stay
     * the same.
     */
    protected String getTrackingPrefix(){
        return FloorConstants.typeName;
    }

    public abstract void bindFloor(FloorBody floor);
}
