/*
 * Lays out a merchant's order list in which each list row is one order: a vertical LinearLayout
 * holding one inflated commodity_order_item per product. getItemViewType groups rows by product
 * count, so a recycled row comes back with as many product views and tagged holders as the order
 * it is rebound to. getView then fills every product view and decides which header, action row and
 * total parts show. The two action buttons carry the OrderDetail as their tag and share one
 * OrderButtonClickListener, which turns taps into order actions.
 */
package com.galrarel.qianbao.im.ui.order.merchant;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.chat.ChatUtil;
import com.galrarel.qianbao.im.model.order.GoodsInfoInOrder;
import com.galrarel.qianbao.im.model.order.OrderDetail;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.BitmapUtil;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public final class OrderListAdapter extends BaseAdapter
{
    /**
     * One listener is shared by every action button; it reads the order from the tapped button's
     * tag, so it needs no per-row state.
     */
    private View.OnClickListener clickListener = new OrderButtonClickListener(this);

    /**
     * Orders in display order. The list is assigned and appended to from outside by
     * SellerOrderSearchListener, and it is null until the first results arrive, which getCount
     * reports as 0.
     */
    ArrayList<OrderDetail> items;

    com.android.bitmapfun.ImageFetcher imageFetcher;
    /**
     * Used to inflate rows and resolve strings, and as the context for actions started by the
     * click listener.
     */
    BaseActivity activity;

    public OrderListAdapter(BaseActivity baseActivity, com.android.bitmapfun.ImageFetcher imageFetcher) {
        this.activity = baseActivity;
        this.imageFetcher = imageFetcher;
    }

    @Override
    public final Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public final int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }


    @Override
    public final int getItemViewType(int position) {
        // The view type is the product count, so rows are only recycled between orders with the
        // same number of products; e.g. a 3-product order is type 3 and reuses a row that already
        // holds 3 product views and 3 holders.
        OrderDetail orderDetail = items.get(position);
        if (orderDetail == null)
            return 0;

        List<GoodsInfoInOrder> goods = orderDetail.getProductList();
        if (goods == null)
            return 0;
        // A null product list is type 0, matching the empty row getView builds when size is 0.
        return goods.size() >= getViewTypeCount() ? IGNORE_ITEM_VIEW_TYPE : goods.size();
    }

    @Override
    public final int getViewTypeCount() {
        // Types outside 0 to 19 are not allowed by the list's view recycling, so an order with 20
        // or more products gets the ignored view type and is not recycled.
        return 20;
    }


    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        OrderItemViewHolder[] holders;
        // size is the number of product views this row needs; a null product list gives an empty
        // row.
        List<GoodsInfoInOrder> productList = items.get(position).getProductList();
        int size = productList == null ? 0 : productList.size();
        holders = new OrderItemViewHolder[size];
        if(convertView == null)
        {
            // The row container stacks one product view per product. AbsListView.LayoutParams are
            // used because the list is its parent.
            convertView = new LinearLayout(activity);
            ((LinearLayout)convertView).setOrientation(LinearLayout.VERTICAL);
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            for(int i = 0 ; i < size ; i++)
            {
                View view = LayoutInflater.from(activity).inflate(R.layout.commodity_order_item,null);
                ((LinearLayout)convertView).addView(view);
                holders[i] = new OrderItemViewHolder();
                holders[i].topView = view.findViewById(R.id.top_view);
                holders[i].orderState = (TextView)view.findViewById(R.id.order_state);
                holders[i].buyer = (TextView)view.findViewById(R.id.buyer);
                holders[i].commodityPic = (ImageView)view.findViewById(R.id.commodity_pic);
                holders[i].cornerIcon = (ImageView)view.findViewById(R.id.corner_icon);
                holders[i].commodityName = (TextView)view.findViewById(R.id.commodity_name);
                holders[i].commodityUnitPrice = (TextView)view.findViewById(R.id.commodity_unit_price);
                holders[i].commodityNumber = (TextView)view.findViewById(R.id.commodity_number);
                holders[i].totalPrice = (TextView)view.findViewById(R.id.total_price);
                holders[i].dottedLine = view.findViewById(R.id.dotted_line);
                holders[i].operateLayout = (LinearLayout)view.findViewById(R.id.operate_layout);
                holders[i].operateButton1 = (TextView)view.findViewById(R.id.operate_button_1);
                holders[i].operateButton2 = (TextView)view.findViewById(R.id.operate_button_2);
                holders[i].totalPriceLayout = (LinearLayout)view.findViewById(R.id.total_price_layout);
                holders[i].orderCancelDesc = (TextView)view.findViewById(R.id.order_cancel_desc);
                holders[i].commoditySku = (TextView)view.findViewById(R.id.commodity_sku);
                holders[i].headLayout = view.findViewById(R.id.head_layout);
                holders[i].topLine = view.findViewById(R.id.top_line);
                holders[i].bottomLine = view.findViewById(R.id.bottom_line);

                // This looks up the same total_price_layout view as totalPriceLayout, so the
                // visibility set on it at the end of the loop is the one that shows.
                holders[i].bottomTotalLayout = view.findViewById(R.id.total_price_layout);
            }
            // Holders are kept as an array tag so a recycled row can be rebound without
            // findViewById.
            convertView.setTag(holders);
        }
        // For a recycled row these holders replace the array made above. Their count equals size
        // because view types group rows by product count.
        holders = (OrderItemViewHolder[])convertView.getTag();
        OrderDetail orderDetail = items.get(position);
        for(int i = 0 ; i < size ; i++)
        {
            OrderItemViewHolder holder = holders[i];

            GoodsInfoInOrder goodsInfo = orderDetail.getProductList().get(i);

            // Order-wide fields such as the buyer, status text and buttons are written into every
            // product view, not just the first.
            holder.buyer.setText(orderDetail.getBuyerName());

            // The product image is loaded through the fetcher, with the default bitmap passed as
            // the placeholder.
            imageFetcher.loadImage(ChatUtil.toAvatarUrlOrNull(goodsInfo.getImgUrl()),
                    holder.commodityPic, BitmapUtil.getDefaultBitmap());
            // Order type 26 gets the valet commission corner badge. Every other type hides it,
            // which also clears a badge left on a recycled row.
            switch (orderDetail.getOrderType()) {
                case 26:
                    holder.cornerIcon.setVisibility(View.VISIBLE);
                    holder.cornerIcon.setImageResource(R.drawable.valet_commission_corner_icon);
                    break;
                default:
                    holder.cornerIcon.setVisibility(View.GONE);
                    break;
            }


            String name = goodsInfo.getProductName() == null ? "" : goodsInfo.getProductName();
            holder.commodityName.setText(name);

            // getProductPrice() must not be null here, since toString() is called on it before
            // formatting.
            String unitPrice = Utils.formatRMBWithSymbol(goodsInfo.getProductPrice().toString(),
                    true, 12, 12).toString();
            holder.commodityUnitPrice.setText(unitPrice);

            String number = orderDetail.getProductNum();
            // If the order-level product count is null, the row shows the multiplication sign
            // followed by 0; otherwise it shows this product's own count, not the order's.
            number = null == number ? "0" : goodsInfo.getProductNum();
            holder.commodityNumber.setText(activity.getString(R.string.multiplication) + number);
            holder.commoditySku.setText("型号："+goodsInfo.getSkuText());

            // A negotiated amount hides the total with INVISIBLE rather than GONE, so the layout
            // keeps its space.
            if(orderDetail.isAmountNegotiated())
            {
                holder.totalPriceLayout.setVisibility(View.INVISIBLE);
            }else
            {
                holder.totalPriceLayout.setVisibility(View.VISIBLE);
                String totalPrice = orderDetail.getRawAmount();
                totalPrice = Utils.formatRMBWithSymbol(totalPrice, true, 13, 13).toString();
                holder.totalPrice.setText(totalPrice);
            }
            // Both buttons get the listener and the order as tag on every bind, so a recycled
            // button reports the order it now shows.
            holder.operateButton1.setOnClickListener(clickListener);
            holder.operateButton1.setTag(orderDetail);
            holder.operateButton2.setOnClickListener(clickListener);
            holder.operateButton2.setTag(orderDetail);
            // Button 2 is first reset to the grey style, because only the SHIPPED_PENDING deliver
            // case below turns it blue and a recycled row may still carry that style.
            setButtonStyle(holder.operateButton2,true);
            // Chooses the action row per status. PAY_PENDING shows close order and modify price,
            // SHIPPED_PENDING shows deliver, and RECEIVED_PENDING and SUCCESS show view logistics
            // only when a dispatch number exists. Other statuses show no buttons. These labels
            // match the branches in OrderButtonClickListener.
            switch (orderDetail.getStatus())
            {
                case PAY_PENDING:
                    holder.dottedLine.setVisibility(View.VISIBLE);
                    holder.operateLayout.setVisibility(View.VISIBLE);
                    holder.operateButton1.setVisibility(View.VISIBLE);
                    holder.operateButton2.setVisibility(View.VISIBLE);
                    holder.operateButton1.setText(R.string.close_order);
                    holder.operateButton2.setText(R.string.modify_price);
                    break;
                case SHIPPED_PENDING:
                    // A SHIPPED_PENDING order with raw status 202 gets no action row.
                    if (orderDetail.getRawStatus() == 202) {
                        holder.dottedLine.setVisibility(View.GONE);
                        holder.operateLayout.setVisibility(View.GONE);
                        holder.operateButton1.setVisibility(View.GONE);
                        holder.operateButton2.setVisibility(View.GONE);
                    } else {
                        //待发货
                        holder.dottedLine.setVisibility(View.VISIBLE);
                        holder.operateLayout.setVisibility(View.VISIBLE);
                        holder.operateButton1.setVisibility(View.GONE);
                        holder.operateButton2.setVisibility(View.VISIBLE);
                        holder.operateButton2.setText(R.string.deliver);
                        setButtonStyle(holder.operateButton2,false);
                    }

                    break;
                case RECEIVED_PENDING:
                    // In RECEIVED_PENDING button 1 is always hidden, so the check below reduces to
                    // whether the logistics button is shown.
                    holder.operateButton1.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(orderDetail.getDispatchSeq())) {
                        holder.operateButton2.setVisibility(View.VISIBLE);
                        holder.operateButton2.setText(R.string.look_logistics);
                    }else {
                        holder.operateButton2.setVisibility(View.GONE);
                    }

                    //两者都不显示
                    if (holder.operateButton1.getVisibility() == View.GONE && holder.operateButton2.getVisibility() == View.GONE) {
                        holder.dottedLine.setVisibility(View.GONE);
                        holder.operateLayout.setVisibility(View.GONE);
                    } else {
                        //其一不显示，有一个在显示
                        holder.dottedLine.setVisibility(View.VISIBLE);
                        holder.operateLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                case SUCCESS:
                    if (!TextUtils.isEmpty(orderDetail.getDispatchSeq())) {
                        holder.dottedLine.setVisibility(View.VISIBLE);
                        holder.operateLayout.setVisibility(View.VISIBLE);
                        holder.operateButton1.setVisibility(View.GONE);
                        holder.operateButton2.setVisibility(View.VISIBLE);
                        holder.operateButton2.setText(R.string.look_logistics);
                    } else {
                        holder.dottedLine.setVisibility(View.GONE);
                        holder.operateLayout.setVisibility(View.GONE);
                        holder.operateButton1.setVisibility(View.GONE);
                        holder.operateButton2.setVisibility(View.GONE);
                    }
                    break;
                case CLOSE:
                    holder.dottedLine.setVisibility(View.GONE);
                    holder.operateLayout.setVisibility(View.GONE);
                    holder.operateButton1.setVisibility(View.GONE);
                    holder.operateButton2.setVisibility(View.GONE);
                    break;
                default:
                    holder.dottedLine.setVisibility(View.GONE);
                    holder.operateLayout.setVisibility(View.GONE);
                    holder.operateButton1.setVisibility(View.GONE);
                    holder.operateButton2.setVisibility(View.GONE);
                    break;
            }
            // 订单状态图标显示
            switch (orderDetail.getStatus()) {
                case PAY_PENDING:
                    holder.orderState.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_shop_orderlist_detail_notpay,0,0,0);
                    holder.orderState.setText(orderDetail.getStatus().getDesc());
                    break;
                case SHIPPED_PENDING:
                    holder.orderState.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_shop_orderlist_detail_notsend,0,0,0);
                    holder.orderState.setText(orderDetail.getStatus().getDesc());
                    break;
                case RECEIVED_PENDING:
                    holder.orderState.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_center_receiving,0,0,0);
                    holder.orderState.setText(orderDetail.getStatus().getDesc());
                    break;
                case SUCCESS:
                    holder.orderState.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_order_success,0,0,0);
                    holder.orderState.setText(orderDetail.getStatus().getDesc());
                    break;
                case CLOSE:
                    holder.orderState.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_order_close,0,0,0);
                    holder.orderState.setText(orderDetail.getStatus().getDesc());
                    break;
                case CHECK_PENDING:
                    holder.orderState.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_center_daishenhe,0,0,0);
                    holder.orderState.setText(orderDetail.getStatus().getDesc());
                    break;
                default:
                    // Statuses without an icon clear the drawable, so a recycled row does not keep
                    // an old one.
                    holder.orderState.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                    holder.orderState.setText(orderDetail.getStatus().getDesc());
                    break;
            }

            // A favour flag of "1" replaces the status description with the buyer-liked text. A
            // null flag falls through to the description.
            if (orderDetail.getFavourFlag() != null && orderDetail.getFavourFlag().equals("1")) {
                //已赞
                holder.orderCancelDesc.setText("买家已赞");
            } else {
                holder.orderCancelDesc.setText(orderDetail.getStatusDesc());
            }
            //topView逻辑
            if (position == 0 || i > 0) {
                //第一条
                holders[i].topView.setVisibility(View.GONE);
                holders[i].topLine.setVisibility(View.GONE);
            } else {
                // The top spacer and line show only on the first product view of orders after the
                // first, separating consecutive orders; the very first order has none. The head
                // layout likewise shows only on the first product view, so a multi-product order
                // has a single header.
                holders[i].topLine.setVisibility(View.VISIBLE);
                holders[i].topView.setVisibility(View.VISIBLE);
            }
            //显示多商品第一行商品布局
            if (i == 0) {
                holders[i].headLayout.setVisibility(View.VISIBLE);
            } else {
                holders[i].headLayout.setVisibility(View.GONE);
            }
            //底部显示
            if(i == size - 1){
                holders[i].bottomLine.setVisibility(View.VISIBLE);
            }else{
                holders[i].bottomLine.setVisibility(View.GONE);
            }
            // The bottom line shows only after the last product view. On every other product view
            // the dotted line, action row and total are hidden, overriding the status switch. On
            // the last view the dotted line is shown for every status, the action row keeps the
            // switch's setting, and the total repeats the negotiated-amount rule.
            if(i < size - 1){
                holders[i].dottedLine.setVisibility(View.GONE);
                holders[i].operateLayout.setVisibility(View.GONE);
                holders[i].bottomTotalLayout.setVisibility(View.GONE);
            }else{
                //显示虚线
                holders[i].dottedLine.setVisibility(View.VISIBLE);
                holders[i].bottomTotalLayout.setVisibility(orderDetail.isAmountNegotiated() ? View.INVISIBLE : View.VISIBLE);
            }

        }

        return convertView;
    }

    /**
     * Grey text on the default selector for ordinary buttons; blue text on the blue selector for
     * the deliver action.
     */
    private static void setButtonStyle(TextView operateButton,boolean isGrey) {
        if (isGrey) {
            operateButton.setTextColor(Color.parseColor("#888888"));
            operateButton.setBackgroundResource(R.drawable.order_operate_selector);
        } else {
            operateButton.setTextColor(Color.parseColor("#2b93fd"));
            operateButton.setBackgroundResource(R.drawable.order_operate_blue_selector);
        }
    }



    /**
     * Caches the subviews of one product view. There is one holder per product, and the holders
     * are kept as an array on the row.
     */
    final class OrderItemViewHolder
    {
        View topView;
        TextView orderState;
        TextView buyer;
        ImageView commodityPic;
        ImageView cornerIcon;
        TextView commodityName;
        TextView commodityUnitPrice;
        TextView commodityNumber;
        TextView totalPrice;
        LinearLayout totalPriceLayout;
        View dottedLine;

        /**
         * Holds the two action buttons. It is hidden when neither button applies or when the
         * product is not the last in the order.
         */
        LinearLayout operateLayout;
        TextView operateButton1;
        TextView operateButton2;

        TextView orderCancelDesc;

        TextView commoditySku;

        View headLayout;// 第一个商品布局
        View topLine;
        View bottomLine;
        View bottomTotalLayout;//最下面总价布局
    }
}
