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

/**
 * List of refund orders. Each row is a header, one block per product, and a footer built in code.
 */
public final class RefundListAdapter extends BaseAdapter
{
  Context context;
  private com.android.bitmapfun.g imageFetcher;
  private LayoutInflater inflater;
  ArrayList<RefundListItem> items;

  public RefundListAdapter(Context paramContext, ArrayList<RefundListItem> paramArrayList, com.android.bitmapfun.g paramImageFetcher)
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

  public final Object getItem(int paramInt)
  {
    return this.items.get(paramInt);
  }

  public final long getItemId(int paramInt)
  {
    return paramInt;
  }

  // The view type is the product count, so only rows with the same number of product views are recycled into each other.
  public final int getItemViewType(int paramInt)
  {
    RefundListItem localRefundListItem = (RefundListItem)this.items.get(paramInt);
    int i;
    if (localRefundListItem == null)
    {
      i = 0;
    }
    else
    {
      List localList = localRefundListItem.getProductList();
      if (localList == null)
        i = 0;
      else
        i = localList.size();
    }
    if (i >= getViewTypeCount())
      return IGNORE_ITEM_VIEW_TYPE;
    return i;
  }

  /**
   * Allows 0 to 19 products per row. A row with 20 or more gets the ignored view type and is not
   * recycled.
   */
  public final int getViewTypeCount()
  {
    return 20;
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    // A null item returns a null view, which ListView does not accept, so the list must not
    // contain nulls.
    RefundListItem localRefundListItem = (RefundListItem)this.items.get(paramInt);
    int j;
    int i;
    ProductListViewHolder localProductListViewHolder;
    if (localRefundListItem == null)
    {
      paramView = null;
      return paramView;
    }
    List localList = localRefundListItem.getProductList();
    if (localList == null)
      j = 0;
    else
      j = localList.size();
    // A row is built only for a new view. Recycled views are reused as they are, so the product
    // count must match the view type.
    if (paramView == null)
    {
      paramView = new LinearLayout(this.context);
      ((LinearLayout)paramView).setOrientation(1);
      ((LinearLayout)paramView).setLayoutParams(new AbsListView.LayoutParams(-1, -2));
      localProductListViewHolder = new ProductListViewHolder();
      // The holder array size fixes how many product blocks this view can show for its whole life.
      localProductListViewHolder.itemViews = new ProductItemViewHolder[j];
      View localView = this.inflater.inflate(R.layout.refund_list_item_header, null);
      ((LinearLayout)paramView).addView(localView);
      localProductListViewHolder.typeLabel = ((TextView)localView.findViewById(R.id.tv_my_order_item_type));
      localProductListViewHolder.userNameView = ((TextView)localView.findViewById(R.id.tv_my_order_item_username));
      for (i = 0; i < j; i++)
      {
        localView = this.inflater.inflate(R.layout.refund_list_item, null);
        ((LinearLayout)paramView).addView(localView);
        localProductListViewHolder.itemViews[i] = new ProductItemViewHolder();
        localProductListViewHolder.itemViews[i].productImage = ((ImageView)localView.findViewById(R.id.iv_my_order_item_image));
        localProductListViewHolder.itemViews[i].cornerIcon = ((ImageView)localView.findViewById(R.id.corner_icon));
        localProductListViewHolder.itemViews[i].nameView = ((TextView)localView.findViewById(R.id.tv_my_order_item_name));
        localProductListViewHolder.itemViews[i].priceView = ((TextView)localView.findViewById(R.id.tv_my_order_item_price));
        localProductListViewHolder.itemViews[i].countView = ((TextView)localView.findViewById(R.id.tv_my_order_item_count));
        localProductListViewHolder.itemViews[i].skuView = ((TextView)localView.findViewById(R.id.tv_my_order_sku_text));
        localProductListViewHolder.itemViews[i].payButton = ((TextView)localView.findViewById(R.id.tv_my_order_item_pay));
        localProductListViewHolder.itemViews[i].cancelButton = ((TextView)localView.findViewById(R.id.tv_my_order_item_cancel));
      }
      View localView1 = this.inflater.inflate(R.layout.refund_list_item_bottom, null);
      ((LinearLayout)paramView).addView(localView1);
      localProductListViewHolder.payAmountView = ((TextView)localView1.findViewById(R.id.payTip1));
      localProductListViewHolder.refundAmountView = ((TextView)localView1.findViewById(R.id.payTip2));
      localProductListViewHolder.chatButton = localView1.findViewById(R.id.tv_my_order_item_chat);
      paramView.setTag(localProductListViewHolder);
    }
    else
    {
      localProductListViewHolder = (ProductListViewHolder)paramView.getTag();
    }
    localProductListViewHolder.typeLabel.setText(OrderDetail.SubOrderStatus.getDesc(localRefundListItem.getStatus()));
    localProductListViewHolder.userNameView.setText(Utils.getUserShowName(new String[] { localRefundListItem.getSellerUserName() }));
    // Listeners are attached again on every bind, so a recycled view never keeps the previous
    // row's seller.
    localProductListViewHolder.userNameView.setOnClickListener(new SellerNameClickListener(String.valueOf(localRefundListItem.getSellerId())));
    // Chat uses the first product. A row with no products gets its listener removed, so taps do
    // nothing.
    if (j > 0)
      localProductListViewHolder.chatButton.setOnClickListener(new ChatClickListener(localRefundListItem, (Product)localList.get(0)));
    else
      localProductListViewHolder.chatButton.setOnClickListener(null);
    // Amounts are converted from QBB to RMB for display.
    localProductListViewHolder.payAmountView.setText("交易金额: " + Utils.formatQBB2RMB(localRefundListItem.getPayToatlAmount(), false, true, false));
    localProductListViewHolder.refundAmountView.setText("退款金额: " + Utils.formatQBB2RMB(localRefundListItem.getRefundToatlAmount(), false, true, false));
    for (i = 0; i < j; i++)
    {
      Product localProduct = (Product)localList.get(i);
      localProductListViewHolder.itemViews[i].skuView.setText("类型：" + localProduct.getSkuText());
      localProductListViewHolder.itemViews[i].nameView.setText(localProduct.getProductName());
      localProductListViewHolder.itemViews[i].countView.setText("X" + localProduct.getProductNum());
      String str = String.valueOf(localProduct.getProductPrice());
      // A negotiated price shows "面议" instead of a number.
      if (Utils.isNegotiated(str))
        localProductListViewHolder.itemViews[i].priceView.setText("面议");
      else
        localProductListViewHolder.itemViews[i].priceView.setText(Utils.formatQBB2RMB(str, false, true, false));
      this.imageFetcher.a(ChatUtil.toAvatarUrlOrNull(localProduct.getImgUrl()), localProductListViewHolder.itemViews[i].productImage, BitmapUtil.getDefaultBitmap());
      // Order type 26 shows the commission corner icon. Every other type hides it, which clears
      // any icon left from a recycled view.
      switch (localRefundListItem.getOrderType())
      {
      default:
        localProductListViewHolder.itemViews[i].cornerIcon.setVisibility(8);
        break;
      case 26:
        localProductListViewHolder.itemViews[i].cornerIcon.setVisibility(0);
        localProductListViewHolder.itemViews[i].cornerIcon.setImageResource(R.drawable.valet_commission_corner_icon);
      }
    }
    return paramView;
  }

  /**
   * Opens a chat with the seller and sends an order card for the first product. Prices are
   * converted to RMB first.
   */
  final class ChatClickListener
    implements View.OnClickListener
  {
    private RefundListItem item;
    private Product product;

    public ChatClickListener(RefundListItem paramRefundListItem, Product paramProduct)
    {
      this.item = paramRefundListItem;
      this.product = paramProduct;
    }

    public final void onClick(View paramView)
    {
      NBSEventTrace.onClickEvent(paramView);
      String str1 = this.product.getImgUrl();
      String str2 = this.product.getProductName();
      String str3 = String.valueOf(this.product.getProductNum());
      String str4 = String.valueOf(this.product.getProductPrice());
      String str5 = Utils.convertQianBao2RMB(this.item.getPayToatlAmount());
      String str6 = Utils.convertQianBao2RMB(this.item.getRefundToatlAmount());
      String str7 = "" + this.item.getSellerId();
      String str8 = "" + this.item.getOrderId();
      String str9 = "" + this.item.getRefundOrderId();
      String str10 = Utils.convertQianBao2RMB(str4);
      int i = this.item.getStatus();
      String str11 = "" + this.item.getBuyerId();
      String str12 = "" + this.item.getPayCoupon();
      String str13 = this.item.getStatusDesc();
      ChatCommodityOrderMsg localChatCommodityOrderMsg = ChatMsgFactory.createCommodityOrderMsgNow(str7, str8, str9, str2, str1, str5, str10, str3, OrderDetail.SubOrderStatus.getDesc(i), this.item.getStatus(), str11, str12, str6, str13, false);
      String str14 = this.item.getSellerUserName();
      // Shop type 2 goes to the publisher chat, and every other type goes to a normal single chat.
      // Both need the context to be an Activity.
      if (this.item.getShopType() == 2)
        PublisherChatActivity.startPublisherChatWithMsg((Activity)RefundListAdapter.this.context, "" + this.item.getSellerId(), null, null, str14, localChatCommodityOrderMsg);
      else
        SingleChatActivity.startSingleChatWithMsg((Activity)RefundListAdapter.this.context, "" + this.item.getSellerId(), null, null, str14, localChatCommodityOrderMsg);
    }
  }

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
   * Opens the seller's shop home. The seller id is fixed when the row is bound.
   */
  final class SellerNameClickListener
    implements View.OnClickListener
  {
    private String sellerId;

    public SellerNameClickListener(String paramString)
    {
      this.sellerId = paramString;
    }

    public final void onClick(View paramView)
    {
      NBSEventTrace.onClickEvent(paramView);
      ShoppingCartSupportActivity.openShopHome(RefundListAdapter.this.context, this.sellerId);
    }
  }
}
