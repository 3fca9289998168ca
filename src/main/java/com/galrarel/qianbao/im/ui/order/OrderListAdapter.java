/*
 * Renders a list of orders in which each row is a vertical LinearLayout stacking one inflated
 * my_order_item block per product in the order. getItemViewType returns the product count, so
 * ListView only hands back a recycled row that already has the right number of blocks, and getView
 * reads the matching holder array from that row's tag. Each block shows its own product, while the
 * seller header appears only on the first block and the price total and action row only on the
 * last. Which action buttons show depends on the order status. Taps go to small listener classes
 * that pass the bound OrderDetail to the OrderActionListener given at construction, or open the
 * seller's shop.
 */
package com.galrarel.qianbao.im.ui.order;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.chat.ChatUtil;
import com.galrarel.qianbao.im.model.order.GoodsInfoInOrder;
import com.galrarel.qianbao.im.model.order.OrderDetail;
import com.galrarel.qianbao.im.utils.BitmapUtil;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.CenteredImageSpan;

import java.util.ArrayList;
import java.util.List;

public final class OrderListAdapter extends BaseAdapter {

    /**
     * Callbacks that the click listener classes call with the order bound to the tapped row;
     * onDeleteOrder also gets the row position captured at bind time.
     */
    public interface OrderActionListener {
        void onDeleteOrder(OrderDetail detail, int position);
        void onCancelOrder(OrderDetail detail);
        void onPayOrder(OrderDetail detail);
        void onConfirmReceipt(OrderDetail detail);
        void onLogistics(OrderDetail detail);
        void onRefund(OrderDetail detail);
        void onProlongReceive2(OrderDetail detail);
    }

    /**
     * Package-visible so ShopTouchListener can pass it to openShopHome.
     */
    Context context;
    /**
     * Read by each click listener at click time, not when the listener was created.
     */
    OrderActionListener listener;

    /**
     * Loads each block's product picture into its ImageView.
     */
    private com.android.bitmapfun.ImageFetcher imageFetcher;
    private LayoutInflater inflater;
    /**
     * Held by reference, not copied; getCount, getItemViewType and getView all read this same
     * list.
     */
    private ArrayList<OrderDetail> orderDetails;

    public OrderListAdapter(Context context, ArrayList<OrderDetail> orders, com.android.bitmapfun.ImageFetcher fethcher, OrderActionListener listener) {
        super();
        this.context = context;
        this.imageFetcher = fethcher;
        this.inflater = LayoutInflater.from(context);
        this.orderDetails = orders;
        this.listener = listener;
    }

    /**
     * Only swaps the reference; the list view does not redraw until notifyDataSetChanged is called
     * on this adapter.
     */
    public final void setOrderDetails(ArrayList<OrderDetail> orders) {
        this.orderDetails = orders;
    }

    @Override
    public final int getCount() {
        return this.orderDetails.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.orderDetails.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot, not the order, when the list
        // changes.
        return position;
    }

    /**
     * Views of one product block; getView keeps an array of these, one per block, as the row's
     * tag.
     */
    final class OrderItemViewHolder {
        ImageView commodityPic;
        ImageView cornerIcon;
        TextView typeText;
        TextView usernameText;
        TextView commodityName;

        TextView unitPriceText;
        TextView numberText;
        TextView totalPriceLabel;
        TextView totalPriceText;
        TextView payButton;
        TextView cancelButton;
        TextView confirmButton;
        TextView logisticsButton;
        TextView refundButton;
        TextView cancelDescText;
        TextView prolongReceiveButton;
        RelativeLayout payLayout;
        TextView skuText;
        View divider;
        View divider2;
        View headDivider;
        LinearLayout totalPriceLayout;
        RelativeLayout headerLayout;
        LinearLayout merchantTitleLayout;
        TextView deleteButton;
    }

    @Override
    public final int getItemViewType(int position) {
        // A null order or a null product list maps to type 0.
        OrderDetail order = this.orderDetails.get(position);
        if (order == null)
            return 0;
        List<GoodsInfoInOrder> products = order.getProductList();
        if (products == null) {
            return 0;
        }
        // Example: 3 products give type 3; 25 products reach the limit of 20 and get
        // IGNORE_ITEM_VIEW_TYPE.
        if (products.size() >= getViewTypeCount())
            return IGNORE_ITEM_VIEW_TYPE;
        return products.size();
    }

    @Override
    public final int getViewTypeCount() {
        // Types run from 0 to 19. An order with 20 or more products gets the ignored view type and
        // is not recycled.
        return 20;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        final OrderDetail item = this.orderDetails.get(position);
        final List<GoodsInfoInOrder> orderProducts = item.getProductList();
        final int N = orderProducts.size();
        // Only used when a new row is built; on reuse it is replaced by the row's tag below.
        OrderItemViewHolder[] vs = new OrderItemViewHolder[N];
        // A new row gets one inflated block per product, and each block is paired with a holder at
        // the same index.
        if (convertView == null) {
            convertView = new LinearLayout(context);
            ((LinearLayout)convertView).setOrientation(LinearLayout.VERTICAL);
            convertView.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            for (int i = 0; i < N; i++) {
                // Inflated without a parent, so the block's root layout attributes are not turned
                // into layout params here.
                View v = inflater.inflate(R.layout.my_order_item,null);
                ((LinearLayout)convertView).addView(v);
                vs[i] = new OrderItemViewHolder();
                vs[i].commodityPic = (ImageView) v.findViewById(R.id.commodity_pic);
                vs[i].cornerIcon = (ImageView) v.findViewById(R.id.corner_icon);
                vs[i].typeText = (TextView) v.findViewById(R.id.tv_my_order_item_type);
                vs[i].usernameText = (TextView) v.findViewById(R.id.tv_my_order_item_username);
                vs[i].commodityName = (TextView) v.findViewById(R.id.commodity_name);
                vs[i].unitPriceText = (TextView) v.findViewById(R.id.commodity_unit_price);
                vs[i].numberText = (TextView) v.findViewById(R.id.commodity_number);
                vs[i].totalPriceLabel = (TextView) v
                        .findViewById(R.id.total_price_tv);
                vs[i].totalPriceText = (TextView) v
                        .findViewById(R.id.total_price);
                vs[i].payLayout = (RelativeLayout) v
                        .findViewById(R.id.rl_my_order_item_pay);
                vs[i].payButton = (TextView) v.findViewById(R.id.tv_my_order_item_pay);
                vs[i].cancelButton = (TextView) v
                        .findViewById(R.id.tv_my_order_item_cancel);
                vs[i].confirmButton = (TextView) v.findViewById(R.id.tv_my_order_item_confirm);
                vs[i].logisticsButton = (TextView) v
                        .findViewById(R.id.tv_my_order_item_wuliu);
                vs[i].refundButton = (TextView) v
                        .findViewById(R.id.tv_my_order_item_refund);
                vs[i].cancelDescText = (TextView) v.findViewById(R.id.order_cancel_desc);
                vs[i].prolongReceiveButton = (TextView) v
                        .findViewById(R.id.prolong_receive);
                vs[i].skuText = (TextView) v.findViewById(R.id.commodity_sku);
                vs[i].divider = v.findViewById(R.id.line);
                vs[i].divider2 = v.findViewById(R.id.line_2);
                vs[i].headDivider = v.findViewById(R.id.head_line);
                vs[i].totalPriceLayout = (LinearLayout) v.findViewById(R.id.total_price_layout);
                vs[i].headerLayout = (RelativeLayout) v.findViewById(R.id.header_layout);
                vs[i].merchantTitleLayout = (LinearLayout) v.findViewById(R.id.merchant_title_layout);
                vs[i].deleteButton = (TextView) v.findViewById(R.id.tv_my_order_item_delete);
            }
            // Index j of the tag array matches child block j of the row.
            convertView.setTag(vs);
        }

        // Works for recycled rows only because the view type ensures the row has exactly N blocks,
        // one holder for each.
        vs = (OrderItemViewHolder[]) convertView.getTag();
        // Running quantity total across blocks; each block's label shows the sum so far, and only
        // the last block's total layout is visible, so the user sees the whole order's count.
        int amount = 0;
        for (int j = 0; j < N; j++) {
            GoodsInfoInOrder product = orderProducts.get(j);
            vs[j].commodityName.setText(product.getProductName());
            // An empty quantity is shown as "0" here and is skipped in the sum below.
            vs[j].numberText.setText(context.getString(R.string.multiplication)
                    + (Utils.isStringEmpty(product.getProductNum()) ? "0"
                            : product.getProductNum()));
            vs[j].unitPriceText.setText(Utils.formatRMBWithSymbol(product.getProductPrice().toString(), true, 13, 13));
            vs[j].skuText.setText("型号：" + product.getSkuText());
            // The status text belongs to the order, so every block gets the same text.
            vs[j].cancelDescText.setText(item.getStatusDesc());
            // Set on every bind, so a recycled block never keeps a colour from earlier use.
            vs[j].cancelDescText.setTextColor(0xFF6F81AC);

            // Passes the product image URL through ChatUtil.toAvatarUrlOrNull and gives
            // BitmapUtil.getDefaultBitmap() as the default bitmap.
            imageFetcher.loadImage(
                    ChatUtil.toAvatarUrlOrNull(product.getImgUrl()), vs[j].commodityPic,
                    BitmapUtil.getDefaultBitmap());

            // Order types 12 and 26 each show their own corner drawable; any other type hides the
            // icon, which also clears one left on a recycled block.
            switch (item.getOrderType()) {
            case 12:
                vs[j].cornerIcon.setVisibility(View.VISIBLE);
                vs[j].cornerIcon.setImageResource(R.drawable.leipai_corner_icon);
                break;
            case 26:
                vs[j].cornerIcon.setVisibility(View.VISIBLE);
                vs[j].cornerIcon.setImageResource(R.drawable.valet_commission_corner_icon);
                break;
            default:
                vs[j].cornerIcon.setVisibility(View.GONE); break;
            }

            // New listeners on every bind tie a recycled block to the order it now shows, not the
            // one it showed before.
            vs[j].merchantTitleLayout.setOnTouchListener(new ShopTouchListener(this, item));

            vs[j].headerLayout.setOnTouchListener(new EmptyTouchListener(this));

            // Example: quantities "2" and "3" give "共5个商品" on the last block.
            if (!Utils.isStringEmpty(product.getProductNum())) {
                // A quantity that is not a plain integer string makes parseInt throw
                // NumberFormatException.
                amount = amount
                        + Integer.parseInt(product.getProductNum());
            }
            // A negotiated amount hides the label and shows the 面议 text in place of any price.
            if (item.isAmountNegotiated()) {
                vs[j].totalPriceLabel.setVisibility(View.GONE);
                vs[j].totalPriceText.setText("面议");
            } else {
                vs[j].totalPriceLabel.setVisibility(View.VISIBLE);
                vs[j].totalPriceText.setVisibility(View.VISIBLE);
                String text = "共" + amount + "个商品  实付：";
                // Missing amounts count as 0, which sends them into the branches below that test
                // for zero.
                long payAmount = item.getPayAmount() == null ? 0 : item.getTotalPayAmount().longValue();
                long baoquanAmount = item.getPayCoupon() == null ? 0 : item.getTotalPayCoupon().longValue();

                // The single-amount spans are built up front and stay null when their amount is 0;
                // each is used only by the branch that needs it.
                Spannable payText = payAmount > 0 ? Utils.formatRMBWithSymbol(String.valueOf(payAmount),
                        true, 12, 12) : null;
                Spannable couponText = baoquanAmount > 0 ? Utils.formatBaoquan(context, "$%s",
                        String.valueOf(baoquanAmount)) : null;
                Spannable rawTotal = Utils.formatRMBWithSymbol(item.getRawAmount(),
                        true, 12, 12);
                // The four checks cover one case each for zero or positive amounts. Example: pay
                // 100 and coupon 50 show the RMB-formatted 100 followed by "+$" and the formatted
                // 50, with the $ drawn as the coupon icon.
                if (payAmount > 0 && baoquanAmount > 0) { // 现金 + 券
                    String payExt = String.valueOf(payAmount);
                    String couponExt = String.valueOf(baoquanAmount);
                    Spannable s1 = Utils.formatRMBWithSymbol(payExt,
                            true, 12, 12);
                    Spannable s2 = new SpannableString("+$" + Utils.format(couponExt));
                    // The icon bitmap is decoded again from resources each time a block in this
                    // case is bound.
                    Bitmap couponBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(),
                            R.drawable.icon_order_baoquan3);
                    BitmapDrawable couponDrawable = new BitmapDrawable(context.getResources(), couponBitmap);
                    CenteredImageSpan couponSpan = new CenteredImageSpan(couponDrawable);
                    couponSpan.setEnableColorFilter(false);
                    // 用券图标替换 "$"
                    s2.setSpan(couponSpan, 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append(s1);
                    builder.append(s2);
                    vs[j].totalPriceText.setText(builder);

                }
                if (payAmount > 0 && baoquanAmount == 0){ // 只有人民币
                    vs[j].totalPriceText.setText(payText);
                }
                if (baoquanAmount > 0 && payAmount == 0) { // 只有券
                    vs[j].totalPriceText.setText(couponText);
                }
                // With nothing paid, the raw amount is shown and the label switches from 实付 to 应付.
                if (baoquanAmount == 0 && payAmount == 0) { // 无实付金额，显示原价
                    vs[j].totalPriceText.setText(rawTotal);
                    text = "共" + amount + "个商品  应付：";
                }
                vs[j].totalPriceLabel.setText(text);
            }
            String username = Utils.getUserShowName(item.getSellerUserName());
            vs[j].usernameText.setText(username);
            // The raw numeric status drives the finer checks inside RECEIVED_PENDING; the status
            // enum drives the main branch.
            int orderStatus = item.getRawStatus();

            OrderDetail.OrderStatus status = item.getStatus();
            vs[j].typeText.setText(status.getDesc());

            // Reset before the status branch so a recycled block does not keep buttons from the
            // order it last showed; each branch then turns on only what applies.
            vs[j].payLayout.setVisibility(View.GONE);// 订单操作行是否显示
            vs[j].payButton.setVisibility(View.GONE);// 付款
            vs[j].cancelButton.setVisibility(View.GONE);// 取消订单
            vs[j].confirmButton.setVisibility(View.GONE); // 确认收货
            vs[j].logisticsButton.setVisibility(View.GONE);// 查看物流
            vs[j].refundButton.setVisibility(View.GONE); // 申请退款
            vs[j].deleteButton.setVisibility(View.GONE);

            // Each branch sets the status icon to the left of the type text, then the buttons.
            // Unpaid orders get pay and cancel.
            if (status == OrderDetail.OrderStatus.PAY_PENDING) {
                vs[j].typeText.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.icon_shop_orderlist_detail_notpay), null, null, null);

                vs[j].payLayout.setVisibility(View.VISIBLE);
                vs[j].payButton.setVisibility(View.VISIBLE);// 付款
                vs[j].cancelButton.setVisibility(View.VISIBLE);// 取消订单
                vs[j].confirmButton.setVisibility(View.GONE); // 确认收货
                vs[j].logisticsButton.setVisibility(View.GONE);// 查看物流
                vs[j].refundButton.setVisibility(View.GONE); // 申请退款
                vs[j].prolongReceiveButton.setVisibility(View.GONE);
                vs[j].deleteButton.setVisibility(View.GONE);
            } else if (status == OrderDetail.OrderStatus.CLOSE) {
                vs[j].typeText.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.icon_shop_orderlist_detail_cancel), null, null, null);

                vs[j].payLayout.setVisibility(View.VISIBLE);
                vs[j].payButton.setVisibility(View.GONE);// 付款
                vs[j].cancelButton.setVisibility(View.GONE);// 取消订单
                vs[j].confirmButton.setVisibility(View.GONE); // 确认收货
                vs[j].logisticsButton.setVisibility(View.GONE);// 查看物流
                vs[j].refundButton.setVisibility(View.GONE); // 申请退款
                vs[j].prolongReceiveButton.setVisibility(View.GONE);
                vs[j].deleteButton.setVisibility(View.VISIBLE);
            } else if (status == OrderDetail.OrderStatus.SUCCESS) {
                vs[j].typeText.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.icon_order_success), null, null, null);

                vs[j].payLayout.setVisibility(View.VISIBLE);
                vs[j].payButton.setVisibility(View.GONE);// 付款
                vs[j].cancelButton.setVisibility(View.GONE);// 取消订单
                vs[j].confirmButton.setVisibility(View.GONE); // 确认收货
                if (!TextUtils.isEmpty(item.getDispatchSeq())) {
                    vs[j].logisticsButton.setVisibility(View.VISIBLE);// 查看物流
                } else {
                    vs[j].logisticsButton.setVisibility(View.GONE);// 查看物流
                }
                vs[j].refundButton.setVisibility(View.GONE); // 申请退款
                vs[j].prolongReceiveButton.setVisibility(View.GONE);
                vs[j].deleteButton.setVisibility(View.VISIBLE);
            } else if (status == OrderDetail.OrderStatus.RECEIVED_PENDING) {
                vs[j].typeText.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.icon_center_receiving), null, null, null);

                vs[j].payButton.setVisibility(View.GONE);// 付款
                vs[j].cancelButton.setVisibility(View.GONE);// 取消订单
                // Confirm is hidden for raw codes 301, 302, 304, 305 and 306, and shown for any
                // other code with this status.
                if (orderStatus != 301
                        && (orderStatus != 302)
                        && orderStatus != 304
                        && orderStatus != 305
                        && orderStatus != 306) {
                    vs[j].confirmButton.setVisibility(View.VISIBLE); // 确认收货
                    vs[j].payLayout.setVisibility(View.VISIBLE);// 订单操作行是否显示
                } else {
                    vs[j].confirmButton.setVisibility(View.GONE); // 确认收货
                }

                if (!TextUtils.isEmpty(item.getDispatchSeq())) {
                    vs[j].logisticsButton.setVisibility(View.VISIBLE);// 查看物流
                    vs[j].payLayout.setVisibility(View.VISIBLE);// 订单操作行是否显示
                }

                vs[j].deleteButton.setVisibility(View.GONE);

                // 尚未延期过且状态为 300 或 303 时可延长收货
                if (item.getBuyerDelayNum() == 0) {
                    if (orderStatus == 300 || orderStatus == 303) {
                        vs[j].payLayout.setVisibility(View.VISIBLE);// 订单操作行是否显示
                        vs[j].prolongReceiveButton.setVisibility(View.VISIBLE);
                    } else {
                        vs[j].prolongReceiveButton.setVisibility(View.GONE);
                    }
                } else {
                    vs[j].prolongReceiveButton.setVisibility(View.GONE);
                }
            } else if (status == OrderDetail.OrderStatus.SHIPPED_PENDING) {
                vs[j].typeText.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.icon_shop_orderlist_detail_notsend), null, null, null);

                vs[j].payButton.setVisibility(View.GONE);// 付款
                vs[j].cancelButton.setVisibility(View.GONE);// 取消订单
                vs[j].confirmButton.setVisibility(View.GONE); // 确认收货
                vs[j].logisticsButton.setVisibility(View.GONE);// 查看物流
                vs[j].prolongReceiveButton.setVisibility(View.GONE);
                vs[j].deleteButton.setVisibility(View.GONE);
            } else if (status == OrderDetail.OrderStatus.CHECK_PENDING) {
                vs[j].typeText.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.icon_center_daishenhe), null, null, null);
            } else {
                // Any other status gets no icon, which clears one left by a recycled block.
                vs[j].typeText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                vs[j].prolongReceiveButton.setVisibility(View.GONE);
            }
            // Listeners are attached to every button whatever its visibility; a hidden button
            // simply never gets a click.
            vs[j].cancelButton
                    .setOnClickListener(new CancelClickListener(this, item));
            vs[j].payButton.setOnClickListener(new PayClickListener(this, item));
            vs[j].confirmButton
                    .setOnClickListener(new ConfirmReceiptClickListener(this, item));
            vs[j].logisticsButton
                    .setOnClickListener(new LogisticsClickListener(this, item));
            vs[j].refundButton.setOnClickListener(new RefundClickListener(this, item));

            vs[j].prolongReceiveButton
                    .setOnClickListener(new ProlongReceiveClickListener(this, item));
            // The position captured here reaches onDeleteOrder when the button is tapped.
            vs[j].deleteButton.setOnClickListener(new DeleteOrderClickListener(this, item, position));

            // The seller header shows once per order, on its first block.
            if (j == 0) {
                vs[j].headerLayout.setVisibility(View.VISIBLE);
            } else {
                vs[j].headerLayout.setVisibility(View.GONE);
            }
            // This runs after the status branch so that it overrides payLayout on every block but
            // the last, leaving one total and one action row at the bottom of the order; the last
            // block keeps the payLayout state set by the status branch.
            if (j < N -1 ) {
                vs[j].divider2.setVisibility(View.GONE);
                vs[j].payLayout.setVisibility(View.GONE);
                vs[j].totalPriceLayout.setVisibility(View.GONE);
            }else{
                vs[j].divider2.setVisibility(View.VISIBLE);
                vs[j].totalPriceLayout.setVisibility(View.VISIBLE);
            }
            if (j == 0) {
                vs[j].headDivider.setVisibility(View.VISIBLE);
            } else {
                vs[j].headDivider.setVisibility(View.GONE);
            }

            // Separates orders: the divider shows only under the last block of each order, and
            // never on the final order in the list. Example: three orders of two products each
            // show it on block 2 of the first and second orders only.
            if (j < N-1  || position == orderDetails.size()-1){
                vs[j].divider.setVisibility(View.GONE);
            } else {
                vs[j].divider.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

}
