/*
 * Adapts a list of goods items to list rows. getView inflates or reuses a row and caches its
 * subviews in a ViewHolder stored as the view's tag. bindView then fills the image, name, price,
 * stock, audit-status badge and rejection reason. bindView is public, so other code can reuse the
 * binding with its own row views.
 */
package com.galrarel.qianbao.im.ui.goods;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.bitmapfun.ImageFetcher;
import com.android.bitmapfun.RecyclingImageView;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.chat.ChatUtil;
import com.galrarel.qianbao.im.model.goods.GoodsItem;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.MoreTextViewAutoSplit;

import java.util.List;

public class GoodsItemAdapter extends BaseAdapter
{
  /**
   * Caches the six subviews of a goodslist_item row, so a reused row skips the findViewById
   * lookups.
   */
  final class ViewHolder
  {
    public RecyclingImageView imageView;
    public MoreTextViewAutoSplit nameView;
    public TextView priceView;
    public TextView stockView;
    public TextView statusView;
    public TextView failReasonView;

    public ViewHolder(View view)
    {
      imageView = ((RecyclingImageView)view.findViewById(R.id.goods_img));
      nameView = ((MoreTextViewAutoSplit)view.findViewById(R.id.goods_name_tv));
      priceView = ((TextView)view.findViewById(R.id.goods_price_tv));
      stockView = ((TextView)view.findViewById(R.id.goods_repertory_tv));
      statusView = ((TextView)view.findViewById(R.id.goods_status_tv));
      failReasonView = ((TextView)view.findViewById(R.id.check_fail_reason_tv));
    }
  }

  /**
   * The list is held by reference and not copied, so changes made by the caller appear only after
   * notifyDataSetChanged.
   */
  protected List<GoodsItem> goodsList = null;
  protected LayoutInflater inflater;
  protected BaseActivity activity;
  /**
   * Decoded once in the constructor and shared by every row as the image shown while a goods image
   * loads.
   */
  protected Bitmap defaultBitmap = null;
  protected ImageFetcher imageFetcher;
  private int transparentColor;

  public GoodsItemAdapter(BaseActivity activity, List<GoodsItem> goodsList)
  {
    this.activity = activity;
    this.goodsList = goodsList;
    this.inflater = ((LayoutInflater)this.activity.getSystemService("layout_inflater"));
    this.defaultBitmap = NBSBitmapFactoryInstrumentation.decodeResource(activity.getResources(), R.drawable.thumb_bg);
    this.imageFetcher = this.activity.getImageFetcher();
    this.transparentColor = this.activity.getResources().getColor(R.color.transparent);
  }

  @Override
  public int getCount()
  {
    return this.goodsList.size();
  }

  @Override
  public Object getItem(int position)
  {
    return this.goodsList.get(position);
  }

  @Override
  public long getItemId(int position)
  {
    // The position doubles as the id, so ids are not stable when the list is reordered.
    return position;
  }

  @Override
  public View getView(int position, View contentView, ViewGroup parent)
  {
    ViewHolder holder;
    // A null contentView means no row is available to recycle, so a new one is inflated and tagged
    // with its holder. Otherwise the cached holder is read back from the tag.
    if (contentView == null)
    {
      contentView = this.inflater.inflate(R.layout.goodslist_item, null);
      holder = new ViewHolder(contentView);
      contentView.setTag(holder);
    }
    else
    {
      holder = (ViewHolder)contentView.getTag();
    }
    // The selected_tv view is hidden on every bind, because a recycled row may have it visible.
    contentView.findViewById(R.id.selected_tv).setVisibility(View.GONE);
    bindView(position, contentView, holder);
    return contentView;
  }

  public void bindView(int position, View view, ViewHolder holder)
  {
    GoodsItem goodsItem = (GoodsItem)this.goodsList.get(position);
    // The main image reference goes through ChatUtil.toAvatarUrlOrNull, and defaultBitmap is what
    // the ImageFetcher shows until the load finishes.
    imageFetcher.loadImage(ChatUtil.toAvatarUrlOrNull(goodsItem.getMainImg()), holder.imageView, defaultBitmap);
    // Audit states 1 and 4 are pending, 3 is rejected, anything else approved
    if ((1 == goodsItem.getFinalAuditState()) || (4 == goodsItem.getFinalAuditState()))
      holder.statusView.setBackgroundResource(R.drawable.icon_label_daishenhe);
    else if (3 == goodsItem.getFinalAuditState())
      holder.statusView.setBackgroundResource(R.drawable.icon_label_weitongguo);
    else
      holder.statusView.setBackgroundResource(R.drawable.icon_label_yitongguo);
    holder.nameView.setMoreTextContent(goodsItem.getProductName());
    String skuPrice = goodsItem.getProductPrice();
    // Prices that Utils.isNegotiated accepts show a fixed label in place of a formatted amount.
    if (Utils.isNegotiated(skuPrice))
      holder.priceView.setText("面议");
    else
      holder.priceView.setText(Utils.formatRMBWithSymbol(skuPrice, false, 17, 17));
    // The stock number is put into the goods_stock_str2 format string.
    holder.stockView.setText(this.activity.getString(R.string.goods_stock_str2, new Object[] { goodsItem.getStockNum() }));
    // Uses the same state 3 as the badge check above. For example, state 3 gives the weitongguo
    // badge and a visible reason line, while state 2 gives the yitongguo badge and hides the line.
    if (3 == goodsItem.getFinalAuditState())
    {
      holder.failReasonView.setVisibility(View.VISIBLE);
      String auditDesc = goodsItem.getAuditDesc();
      // An empty description, or the literal text null in any letter case, becomes an empty string
      // so the format string does not print it.
      if ((TextUtils.isEmpty(auditDesc)) || ("null".equals(auditDesc.toLowerCase())))
        auditDesc = "";
      holder.failReasonView.setText(this.activity.getString(R.string.goods_check_fail_str, new Object[] { auditDesc }));
    }
    else
    {
      // Rows are recycled, so the reason line must be hidden again when the row is not in state 3.
      holder.failReasonView.setVisibility(View.GONE);
    }
  }
}
