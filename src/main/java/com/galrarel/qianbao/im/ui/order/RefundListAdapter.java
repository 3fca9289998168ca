/*
 * Builds the refund list rows, one vertical block per refund: a header with status and seller
 * name, one view per product, and a footer with paid and refunded totals and a chat button.
 * getView builds a block once and caches its child views in a ProductListViewHolder stored as the
 * view tag; later calls only rebind data. Because the holder's product array is sized when the
 * block is built, getItemViewType gives rows with different product counts different types, so
 * ListView never hands a block of the wrong size back to getView.
 */
package com.galrarel.qianbao.im.ui.order;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.chat.ChatUtil;
import com.galrarel.qianbao.im.logic.chat.object.ChatCommodityOrderMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsgFactory;
import com.galrarel.qianbao.im.model.order.OrderDetail;
import com.galrarel.qianbao.im.model.order.Product;
import com.galrarel.qianbao.im.model.order.RefundListItem;
import com.galrarel.qianbao.im.ui.ShoppingCartSupportActivity;
import com.galrarel.qianbao.im.ui.message.PublisherChatActivity;
import com.galrarel.qianbao.im.ui.message.SingleChatActivity;
import com.galrarel.qianbao.im.utils.BitmapUtil;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public final class RefundListAdapter extends BaseAdapter
{
  /**
   * Used to inflate rows and open the shop page, and cast to Activity when a chat starts, so the
   * chat button throws ClassCastException unless this is an Activity.
   */
  Context context;
  private com.android.bitmapfun.ImageFetcher imageFetcher;
  private LayoutInflater inflater;
  /**
   * The adapter keeps the given list itself, not a copy, so changes made to that list show once
   * notifyDataSetChanged is called.
   */
  ArrayList<RefundListItem> items;

  public RefundListAdapter(Context paramContext, ArrayList<RefundListItem> paramArrayList, com.android.bitmapfun.ImageFetcher paramImageFetcher)
  {
    this.context = paramContext;
    this.items = paramArrayList;
    this.inflater = LayoutInflater.from(paramContext);
    this.imageFetcher = paramImageFetcher;
  }

  public final int getCount()
  {
    return this.items.size();
  }

  public final Object getItem(int position)
  {
    return this.items.get(position);
  }

  public final long getItemId(int position)
  {
    // The position itself serves as the row id.
    return position;
  }

  // The view type is the product count, so only rows with the same number of product views are recycled into each other.
  public final int getItemViewType(int position)
  {
    // A null item or a null product list counts as zero products.
    RefundListItem item = this.items.get(position);
    int productCount;
    if (item == null)
    {
      productCount = 0;
    }
    else
    {
      List products = item.getProductList();
      if (products == null)
        productCount = 0;
      else
        productCount = products.size();
    }
    // Counts past the 20 declared types would be out of range, so 3 products gives type 3 while 25
    // gives IGNORE_ITEM_VIEW_TYPE.
    if (productCount >= getViewTypeCount())
      return IGNORE_ITEM_VIEW_TYPE;
    return productCount;
  }

  /**
   * Allows 0 to 19 products per row. A row with 20 or more gets the ignored view type and is not
   * recycled.
   */
  public final int getViewTypeCount()
  {
    return 20;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    RefundListItem item = this.items.get(position);
    int productCount;
    int i;
    ProductListViewHolder holder;
    if (item == null)
    {
      convertView = null;
      return convertView;
    }
    // productCount both sizes a new block and bounds the binding loop below; a recycled block has
    // this many product views only because its view type matched.
    List products = item.getProductList();
    if (products == null)
      productCount = 0;
    else
      productCount = products.size();
    // A block is built only when there is nothing to recycle; its layout params fill the list's
    // width and wrap its height.
    if (convertView == null)
    {
      convertView = new LinearLayout(this.context);
      ((LinearLayout)convertView).setOrientation(LinearLayout.VERTICAL);
      ((LinearLayout)convertView).setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
      holder = new ProductListViewHolder();
      // This array length fixes how many products the block can show for as long as it is
      // recycled.
      holder.itemViews = new ProductItemViewHolder[productCount];
      // Children are added in screen order: header, then one view per product, then the footer.
      View view = this.inflater.inflate(R.layout.refund_list_item_header, null);
      ((LinearLayout)convertView).addView(view);
      holder.typeLabel = ((TextView)view.findViewById(R.id.tv_my_order_item_type));
      holder.userNameView = ((TextView)view.findViewById(R.id.tv_my_order_item_username));
      for (i = 0; i < productCount; i++)
      {
        view = this.inflater.inflate(R.layout.refund_list_item, null);
        ((LinearLayout)convertView).addView(view);
        holder.itemViews[i] = new ProductItemViewHolder();
        holder.itemViews[i].productImage = ((ImageView)view.findViewById(R.id.iv_my_order_item_image));
        holder.itemViews[i].cornerIcon = ((ImageView)view.findViewById(R.id.corner_icon));
        holder.itemViews[i].nameView = ((TextView)view.findViewById(R.id.tv_my_order_item_name));
        holder.itemViews[i].priceView = ((TextView)view.findViewById(R.id.tv_my_order_item_price));
        holder.itemViews[i].countView = ((TextView)view.findViewById(R.id.tv_my_order_item_count));
        holder.itemViews[i].skuView = ((TextView)view.findViewById(R.id.tv_my_order_sku_text));
        holder.itemViews[i].payButton = ((TextView)view.findViewById(R.id.tv_my_order_item_pay));
        holder.itemViews[i].cancelButton = ((TextView)view.findViewById(R.id.tv_my_order_item_cancel));
      }
      View footerView = this.inflater.inflate(R.layout.refund_list_item_bottom, null);
      ((LinearLayout)convertView).addView(footerView);
      holder.payAmountView = ((TextView)footerView.findViewById(R.id.payTip1));
      holder.refundAmountView = ((TextView)footerView.findViewById(R.id.payTip2));
      holder.chatButton = footerView.findViewById(R.id.tv_my_order_item_chat);
      // Storing the holder as the tag lets recycled blocks skip the findViewById lookups on later
      // calls.
      convertView.setTag(holder);
    }
    else
    {
      holder = (ProductListViewHolder)convertView.getTag();
    }
    // Everything below runs for new and recycled blocks alike, so each text and listener is set
    // every time to replace the previous row's values.
    holder.typeLabel.setText(OrderDetail.SubOrderStatus.getDesc(item.getStatus()));
    holder.userNameView.setText(Utils.getUserShowName(new String[] { item.getSellerUserName() }));
    holder.userNameView.setOnClickListener(new SellerNameClickListener(String.valueOf(item.getSellerId())));
    // The chat message needs a product, so with no products the listener is cleared instead of
    // being left over from a recycled row.
    if (productCount > 0)
      holder.chatButton.setOnClickListener(new ChatClickListener(item, (Product)products.get(0)));
    else
      holder.chatButton.setOnClickListener(null);
    // Both totals use Utils.formatQBB2RMB with the same three flags as the product prices below.
    holder.payAmountView.setText("交易金额: " + Utils.formatQBB2RMB(item.getPayToatlAmount(), false, true, false));
    holder.refundAmountView.setText("退款金额: " + Utils.formatQBB2RMB(item.getRefundToatlAmount(), false, true, false));
    for (i = 0; i < productCount; i++)
    {
      Product product = (Product)products.get(i);
      holder.itemViews[i].skuView.setText("类型：" + product.getSkuText());
      holder.itemViews[i].nameView.setText(product.getProductName());
      holder.itemViews[i].countView.setText("X" + product.getProductNum());
      String price = String.valueOf(product.getProductPrice());
      // A price that Utils.isNegotiated accepts shows the fixed label instead of a formatted
      // amount.
      if (Utils.isNegotiated(price))
        holder.itemViews[i].priceView.setText("面议");
      else
        holder.itemViews[i].priceView.setText(Utils.formatQBB2RMB(price, false, true, false));
      // The image URL goes through ChatUtil.toAvatarUrlOrNull before loading, with BitmapUtil's
      // default bitmap passed along.
      this.imageFetcher.loadImage(ChatUtil.toAvatarUrlOrNull(product.getImgUrl()), holder.itemViews[i].productImage, BitmapUtil.getDefaultBitmap());
      // The corner icon depends on the refund's order type, not the product, so every product in a
      // row shows it or none does: order type 26 shows valet_commission_corner_icon, any other
      // type hides it.
      switch (item.getOrderType())
      {
      default:
        holder.itemViews[i].cornerIcon.setVisibility(View.GONE);
        break;
      case 26:
        holder.itemViews[i].cornerIcon.setVisibility(View.VISIBLE);
        holder.itemViews[i].cornerIcon.setImageResource(R.drawable.valet_commission_corner_icon);
      }
    }
    return convertView;
  }

  /**
   * Starts a chat with the row's seller, attaching an order message built from the refund and the
   * product it was given, which getView takes as the first one.
   */
  final class ChatClickListener
    implements View.OnClickListener
  {
    private RefundListItem item;
    private Product product;

    public ChatClickListener(RefundListItem item, Product product)
    {
      this.item = item;
      this.product = product;
    }

    public final void onClick(View view)
    {
      NBSEventTrace.onClickEvent(view);
      String imgUrl = this.product.getImgUrl();
      String productName = this.product.getProductName();
      String productNum = String.valueOf(this.product.getProductNum());
      String productPrice = String.valueOf(this.product.getProductPrice());
      // Money amounts go through Utils.convertQianBao2RMB; the product price is converted from its
      // string form a few lines below.
      String payAmount = Utils.convertQianBao2RMB(this.item.getPayToatlAmount());
      String refundAmount = Utils.convertQianBao2RMB(this.item.getRefundToatlAmount());
      String sellerId = "" + this.item.getSellerId();
      String orderId = "" + this.item.getOrderId();
      String refundOrderId = "" + this.item.getRefundOrderId();
      String priceRmb = Utils.convertQianBao2RMB(productPrice);
      int status = this.item.getStatus();
      String buyerId = "" + this.item.getBuyerId();
      String payCoupon = "" + this.item.getPayCoupon();
      String statusDesc = this.item.getStatusDesc();
      // The status goes in twice, once as its SubOrderStatus description and once as the raw code,
      // next to the item's own status text.
      ChatCommodityOrderMsg orderMsg = ChatMsgFactory.createCommodityOrderMsgNow(sellerId, orderId, refundOrderId, productName, imgUrl, payAmount, priceRmb, productNum, OrderDetail.SubOrderStatus.getDesc(status), this.item.getStatus(), buyerId, payCoupon, refundAmount, statusDesc, false);
      String sellerName = this.item.getSellerUserName();
      // Shop type 2 opens the publisher chat screen and any other type the single chat screen;
      // both receive the same seller id, name and message.
      if (this.item.getShopType() == 2)
        PublisherChatActivity.startPublisherChatWithMsg((Activity)RefundListAdapter.this.context, "" + this.item.getSellerId(), null, null, sellerName, orderMsg);
      else
        SingleChatActivity.startSingleChatWithMsg((Activity)RefundListAdapter.this.context, "" + this.item.getSellerId(), null, null, sellerName, orderMsg);
    }
  }

  /**
   * Child views of one product entry inside a row block.
   */
  final class ProductItemViewHolder
  {
    ImageView cornerIcon;
    TextView countView;
    TextView nameView;
    TextView payButton;
    TextView priceView;
    ImageView productImage;
    TextView skuView;
    TextView cancelButton;

    ProductItemViewHolder()
    {
    }
  }

  final class ProductListViewHolder
  {
    View chatButton;
    /**
     * One entry per product view the block was built with.
     */
    RefundListAdapter.ProductItemViewHolder[] itemViews;
    TextView payAmountView;
    TextView refundAmountView;
    TextView typeLabel;
    TextView userNameView;

    ProductListViewHolder()
    {
    }
  }

  /**
   * Opens the seller's shop home page through ShoppingCartSupportActivity.openShopHome, with the
   * seller id as a string.
   */
  final class SellerNameClickListener
    implements View.OnClickListener
  {
    private String sellerId;

    public SellerNameClickListener(String sellerId)
    {
      this.sellerId = sellerId;
    }

    public final void onClick(View view)
    {
      NBSEventTrace.onClickEvent(view);
      ShoppingCartSupportActivity.openShopHome(RefundListAdapter.this.context, this.sellerId);
    }
  }
}
