/*
 * Fills a two-cell row from the first two products of a floor: each cell shows a name, a formatted
 * price and an image. Each cell also gets a click listener that carries the floor index, the
 * floor's own index, the bind position and the cell's slot "0" or "1". The constructor looks up
 * the views once and sets both image heights from getScreenWidth() minus 38 dp, halved. bindData
 * then only sets text, images, listeners and visibility on those cached views, so it can run many
 * times on the same holder.
 */
package com.galrarel.qianbao.im.ui.homepage.floor;

import android.text.Spannable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.huxq17.circlecornerlayout.DpUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.homepage.ActionElementClickListener;
import com.galrarel.qianbao.im.logic.homepage.HomepageFloorTypes;
import com.galrarel.qianbao.im.model.homepage.homefloorbean.HomeFloorContentInfo;
import com.galrarel.qianbao.im.model.homepage.homefloorbean.HomeProductContentInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;

import java.util.List;

/**
 * 模板9
 *
 */

public final class DoubleFloorViewHolder extends AdViewHolderBase {
	private BaseActivity activity;
	private LinearLayout leftLayout;
	private LinearLayout rightLayout;
	/**
	 * Width share of one cell: for a getScreenWidth() of 1080 and 38 dp converting to 114 px,
	 * (1080 - 114) / 2 = 483 px.
	 */
	private int itemWidth;
	private SimpleDraweeView leftImage;
	private TextView leftTitle;
	private TextView leftPrice;
	private SimpleDraweeView rightImage;
	private TextView rightTitle;
	private TextView rightPrice;

	public DoubleFloorViewHolder(BaseActivity baseActivity, View itemView) {
		super(baseActivity, itemView);
		this.activity = baseActivity;
		itemWidth = (getScreenWidth() - DpUtils.dpToPx(activity,
				38.0F)) / 2;
		leftImage = (SimpleDraweeView) itemView.findViewById(R.id.home_tab_double_one_sv);
		// The image height takes the column share computed above and is set before layout, so each
		// cell reserves its image space.
		leftImage.getLayoutParams().height = itemWidth;
		leftTitle = (TextView) itemView.findViewById(R.id.home_tab_double_one_title_tv);
		leftPrice = (TextView) itemView.findViewById(R.id.home_tab_double_one_price);
		rightImage = (SimpleDraweeView) itemView.findViewById(R.id.home_tab_double_two_sv);
		rightImage.getLayoutParams().height = itemWidth;
		rightTitle = (TextView) itemView.findViewById(R.id.home_tab_double_two_title_tv);
		rightPrice = (TextView) itemView.findViewById(R.id.home_tab_double_two_price);
		leftLayout = (LinearLayout) itemView.findViewById(R.id.template_9_first_ll);
		rightLayout = (LinearLayout) itemView.findViewById(R.id.template_9_second_ll);
	}

	@Override
	public void bindData(HomeFloorContentInfo homeFloorContentInfo, int i) {
		List<HomeProductContentInfo> products = homeFloorContentInfo.getProducts();
		// An empty list hides both cells.
		if (!products.isEmpty()) {
			// Visibility is reset to VISIBLE on every bind because an earlier bind of this same
			// holder may have hidden the cell.
			leftLayout.setVisibility(View.VISIBLE);
			HomeProductContentInfo homeFloorProductInfo = products.get(0);
			leftTitle.setText(homeFloorProductInfo.getContent().getName());
			leftPrice.setText(formatPrice(homeFloorProductInfo.getContent().getPrice()));
			leftImage.setController(FrescoImageControllerFactory.staticInstance(homeFloorProductInfo.getContent().getImgUrl()));
			// The last argument is the cell slot, "0" here and "1" for the right cell, so clicks
			// on the two cells can be told apart.
			leftLayout.setOnClickListener(new ActionElementClickListener(homeFloorProductInfo.getActionElement(), activity,
					HomepageFloorTypes.FloorTypeConstants.typeName,
					String.valueOf(homeFloorContentInfo.getFloorIndex()),
					String.valueOf(homeFloorContentInfo.getIndex()),
					String.valueOf(i), "0"));
			// With a single product the right cell is hidden.
			if (products.size() >= 2) {
				rightLayout.setVisibility(View.VISIBLE);
				HomeProductContentInfo homeFloorProductInfo1 = products.get(1);
				rightTitle.setText(homeFloorProductInfo1.getContent().getName());
				rightPrice.setText(formatPrice(homeFloorProductInfo1.getContent().getPrice()));
				rightImage.setController(FrescoImageControllerFactory.staticInstance(homeFloorProductInfo1.getContent().getImgUrl()));
				rightLayout.setOnClickListener(new ActionElementClickListener(homeFloorProductInfo1.getActionElement(), activity,
						HomepageFloorTypes.FloorTypeConstants.typeName,
						String.valueOf(homeFloorContentInfo.getFloorIndex()),
						String.valueOf(homeFloorContentInfo.getIndex()),
						String.valueOf(i), "1"));
			} else {
				// INVISIBLE rather than GONE keeps the hidden cell's space in the row; an
				// invisible view receives no touches, so a listener left from an earlier bind does
				// not fire.
				rightLayout.setVisibility(View.INVISIBLE);
			}
		} else {
			leftLayout.setVisibility(View.INVISIBLE);
			rightLayout.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Passes the price through Utils.formatRMBWithSymbol, sized from the common_font_size_16
	 * dimension; String.valueOf turns a null price into the text "null" rather than passing null
	 * on.
	 */
	private Spannable formatPrice(String price) {
		return Utils.formatRMBWithSymbol(String.valueOf(price), true,
				activity.getResources().getDimensionPixelSize(R.dimen.common_font_size_16), 0, false);
	}
}
