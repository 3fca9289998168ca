/*
 * Backs the merchant refund list. Each row is built in code as a vertical LinearLayout holding a
 * header, one inflated product block per product, and a footer. The view type equals the product
 * count, so a recycled row already has the right number of product blocks and getView only rebinds
 * it. bindItem fills the texts, picks which action buttons show from the item's status, and sets
 * the item as every button's tag. The six click listeners are created once per adapter; they read
 * that tag and reach the host activity through the package-visible activity field.
 */
package com.galrarel.qianbao.im.ui.order.merchant.refund;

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
import com.galrarel.qianbao.im.model.order.Product;
import com.galrarel.qianbao.im.model.order.RefundListItem;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.BitmapUtil;
import com.galrarel.qianbao.im.utils.DateUtil;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public final class RefundListAdapter extends BaseAdapter {
	/**
	 * Package-visible so the click listeners in this package can launch screens and flows from it.
	 */
	BaseActivity activity;
	private com.android.bitmapfun.ImageFetcher imageFetcher;
	/**
	 * Stored by reference as given to setItems. It is null until then, and getCount reports that
	 * as zero rows.
	 */
	private ArrayList<RefundListItem> items;
	private LayoutInflater inflater;

	/**
	 * Shared by all rows. Each listener learns which row was clicked from the RefundListItem that
	 * bindItem sets as the button's tag.
	 */
	private View.OnClickListener contactBuyerListener = new ContactBuyerListener(this);
	private View.OnClickListener agreeRefundListener = new AgreeRefundListener(this);
	private View.OnClickListener confirmReceiptListener = new ConfirmReceiptListener(this);
	private View.OnClickListener refundAmountListener = new RefundAmountListener(this);
	private View.OnClickListener dispatchOrderListener = new DispatchOrderListener(this);
	private View.OnClickListener refuseRefundListener = new RefuseRefundListener(this);

	public RefundListAdapter(BaseActivity baseActivity, com.android.bitmapfun.ImageFetcher imageFetcher) {
		this.activity = baseActivity;
		this.imageFetcher = imageFetcher;
		inflater = LayoutInflater.from(activity);
	}

	public final void setItems(ArrayList<RefundListItem> list) {
		items = list;
	}

	public final ArrayList<RefundListItem> getItems() {
		return items;
	}

	@Override
	public final int getCount() {
		return (items == null) ? 0 : items.size();
	}

	private RefundListItem getItemAt(int position) {
		return (items == null) ? null : items.get(position);
	}

	@Override
	public final Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final int getItemViewType(int position) {
		int count = 0;
		RefundListItem item = getItemAt(position);
		if (item != null) {
			List<Product> products = item.getProductList();
			if (products != null) {
				count = products.size();
			}
		}
		// With 3 products the type is 3, and a null list or null item gives 0. At 20 products the
		// count reaches getViewTypeCount, so the row falls back to the ignored type.
		return count >= getViewTypeCount() ? IGNORE_ITEM_VIEW_TYPE : count;
	}

	/**
	 * Types run from 0 to 19; a row with 20 or more products gets the ignored view type and is not
	 * recycled.
	 */
	@Override
	public final int getViewTypeCount() {
		return 20;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		RefundListItem item = getItemAt(position);
		List<Product> products = item.getProductList();
		// Counted once here and used both to build the row and to bind it, so the number of
		// product blocks created and the number filled always agree.
		int productCount = (products == null) ? 0 : products.size();
		RefundItemHolder holder;
		if (convertView == null) {
			// A new row is assembled in code: the header first, then productCount product blocks,
			// then the footer, in that order in the vertical layout.
			LinearLayout container = new LinearLayout(activity);
			convertView = container;
			container.setOrientation(LinearLayout.VERTICAL);
			container.setLayoutParams(new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));

			holder = new RefundItemHolder();
			// Holder array length equals productCount, and binding reads the same count, which
			// stays valid because the view type matches.
			holder.productHolders = new ProductHolder[productCount];
			// Inflated with a null parent and added afterwards, so the root element's layout
			// attributes from XML are not applied.
			View headerView = inflater.inflate(R.layout.merchant_refund_item_header, (ViewGroup) null);
			container.addView(headerView);
			holder.topView = headerView.findViewById(R.id.top_view);
			holder.orderIdLabel = (TextView) headerView.findViewById(R.id.order_id_tv);
			holder.orderIdText = (TextView) headerView.findViewById(R.id.order_id);
			holder.orderDateText = (TextView) headerView.findViewById(R.id.order_date);

			// One block per product; each holder slot has the same index as its product in the
			// item's list.
			for (int i = 0; i < productCount; i++) {
				View productLayout = inflater.inflate(R.layout.merchant_refund_item, (ViewGroup) null);
				container.addView(productLayout);
				holder.productHolders[i] = new ProductHolder();
				holder.productHolders[i].picImage = (ImageView) productLayout.findViewById(R.id.commodity_pic);
				holder.productHolders[i].cornerIcon = (ImageView) productLayout.findViewById(R.id.corner_icon);
				holder.productHolders[i].nameText = (TextView) productLayout.findViewById(R.id.commodity_name);
				holder.productHolders[i].statusText = (TextView) productLayout.findViewById(R.id.refund_status);
				holder.productHolders[i].skuText = (TextView) productLayout.findViewById(R.id.sku_name);
			}

			View footerView = inflater.inflate(R.layout.merchant_refund_item_footer, (ViewGroup) null);
			container.addView(footerView);
			holder.tradeAmountText = (TextView) footerView.findViewById(R.id.trade_amount);
			holder.refundAmountText = (TextView) footerView.findViewById(R.id.refund_amount);
			holder.refundReasonText = (TextView) footerView.findViewById(R.id.refund_reason);
			holder.operateButton1 = (TextView) footerView.findViewById(R.id.operate_button_1);
			holder.operateButton2 = (TextView) footerView.findViewById(R.id.operate_button_2);
			holder.operateButton3 = (TextView) footerView.findViewById(R.id.operate_button_3);

			// The holder is stored on the row, so a recycled row of the same type skips all
			// inflation and view lookups.
			convertView.setTag(holder);
		} else {
			holder = (RefundItemHolder) convertView.getTag();
		}

		// Both branches are needed. A recycled row that was once at position 0 must get its top
		// view back when it shows any later position.
		if (position == 0) {
			holder.topView.setVisibility(View.GONE);
		} else {
			holder.topView.setVisibility(View.VISIBLE);
		}
		bindItem(holder, item, productCount);

		return convertView;
	}

	/**
	 * n must not exceed holder.productHolders.length. getView passes the same productCount that
	 * decided the row's type, so the two match.
	 */
	private void bindItem(RefundItemHolder holder, RefundListItem item, int n) {
		if (holder == null || item == null) {
			return;
		}
		holder.orderIdText.setText(String.valueOf(item.getRefundOrderId()));

		// The date text is still set, but the view stays hidden on every row.
		holder.orderDateText.setVisibility(View.GONE);
		holder.orderDateText.setText(DateUtil.formatBasicTime(item.getCreateTime()));

		// Each product block gets an image, a corner icon, a name, a status and a SKU. The status
		// text comes from the item, so every block in one row shows the same status.
		for (int i = 0; i < n; i++) {
			Product product = item.getProductList().get(i);
			imageFetcher.loadImage(ChatUtil.toAvatarUrlOrNull(product.getImgUrl()), holder.productHolders[i].picImage,
					BitmapUtil.getDefaultBitmap());
			// Visibility is set in both branches because a recycled block may still show the icon
			// from an earlier order of type 26.
			switch (item.getOrderType()) {
			case 26:
				holder.productHolders[i].cornerIcon.setVisibility(View.VISIBLE);
				holder.productHolders[i].cornerIcon.setImageResource(R.drawable.valet_commission_corner_icon);
				break;
			default:
				holder.productHolders[i].cornerIcon.setVisibility(View.GONE);
				break;
			}

			holder.productHolders[i].nameText.setText(product.getProductName());
			holder.productHolders[i].statusText.setText(item.getStatusDesc());

			// A null or empty SKU text falls back to a fixed placeholder label.
			if (TextUtils.isEmpty(product.getSkuText())) {
				holder.productHolders[i].skuText.setText("默认型号");
			} else {
				holder.productHolders[i].skuText.setText(product.getSkuText());
			}
		}

		holder.tradeAmountText.setText(Utils.formatQBB2RMB("" + item.getPayTotalCount(), false, true, false));
		holder.refundAmountText.setText(Utils.formatQBB2RMB("" + item.getRefundTotalCount(), false, true, false));
		holder.refundReasonText.setText(item.getRefundReason());

		// All three buttons carry the current item even when hidden, so a listener never reads a
		// stale item left over from recycling.
		holder.operateButton1.setTag(item);
		holder.operateButton2.setTag(item);
		holder.operateButton3.setTag(item);

		// Each status branch sets the label and the visibility of buttons 2 and 3, so no state
		// carries over on a recycled row. Listeners are attached only to buttons the branch makes
		// visible.
		if (item.getStatus() == 210) {
			holder.orderIdLabel.setText("订单编号：");
			holder.operateButton2.setVisibility(View.VISIBLE);
			holder.operateButton3.setVisibility(View.VISIBLE);

			holder.operateButton2.setText("同意退款");
			holder.operateButton2.setOnClickListener(agreeRefundListener);

			holder.operateButton3.setText("发货");
			holder.operateButton3.setOnClickListener(dispatchOrderListener);
		} else if (item.getStatus() == 901) {
			// Statuses 901 and 920 share RefundAmountListener and RefuseRefundListener;
			// RefundAmountListener tells them apart by status when choosing which total to send.
			holder.orderIdLabel.setText("退货单号：");
			holder.operateButton2.setVisibility(View.VISIBLE);
			holder.operateButton3.setVisibility(View.VISIBLE);
			holder.operateButton2.setText("同意退货");
			holder.operateButton2.setOnClickListener(refundAmountListener);
			holder.operateButton3.setText("拒绝退货");
			holder.operateButton3.setOnClickListener(refuseRefundListener);
		} else if (item.getStatus() == 920) {
			holder.orderIdLabel.setText("退货单号：");
			holder.operateButton2.setVisibility(View.VISIBLE);
			holder.operateButton3.setVisibility(View.VISIBLE);
			holder.operateButton2.setText("同意退款");
			holder.operateButton2.setOnClickListener(refundAmountListener);
			holder.operateButton3.setText("拒绝退款");
			holder.operateButton3.setOnClickListener(refuseRefundListener);
		} else if (item.getStatus() == 910) {
			// Only one extra button here, wired to confirm receipt; button 3 is hidden.
			holder.orderIdLabel.setText("退货单号：");
			holder.operateButton2.setVisibility(View.VISIBLE);
			holder.operateButton3.setVisibility(View.GONE);
			holder.operateButton2.setText("确认收货");
			holder.operateButton2.setOnClickListener(confirmReceiptListener);
		} else if (item.getStatus() == 2201 || item.getStatus() == 202 || item.getStatus() == 9404) {
			// These three statuses show no extra buttons but keep the order-number label, unlike
			// the fallback branch below.
			holder.orderIdLabel.setText("订单编号：");
			holder.operateButton2.setVisibility(View.GONE);
			holder.operateButton3.setVisibility(View.GONE);
		} else {
			// Any other status also hides both extra buttons and uses the return-number label.
			holder.orderIdLabel.setText("退货单号：");
			holder.operateButton2.setVisibility(View.GONE);
			holder.operateButton3.setVisibility(View.GONE);
		}

		// The contact-buyer button is shown on every row, whatever the status.
		holder.operateButton1.setVisibility(View.VISIBLE);
		holder.operateButton1.setText("联系买家");
		holder.operateButton1.setOnClickListener(contactBuyerListener);
	}

	final class ProductHolder {
		ImageView picImage;
		ImageView cornerIcon;
		TextView nameText;
		TextView statusText;
		TextView skuText;
	}

	/**
	 * Cached views of one row, stored as the row's tag. productHolders has exactly as many entries
	 * as the row's view type.
	 */
	final class RefundItemHolder {
		// order header
		View topView;
		TextView orderIdLabel;
		TextView orderIdText;
		TextView orderDateText;

		// order item
		ProductHolder[] productHolders;

		// order footer
		TextView tradeAmountText;
		TextView refundAmountText;
		TextView refundReasonText;
		TextView operateButton1;
		TextView operateButton2;
		TextView operateButton3;
	}
}
