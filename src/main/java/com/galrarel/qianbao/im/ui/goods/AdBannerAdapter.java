/*
 * Feeds a ViewFlow banner with ad images. setItems stores the ad list, tells the ViewFlow how many
 * ads there are and where to start, and turns on scrolling and the auto-flow timer only when there
 * is more than one ad. getCount and getView then map very large positions back onto the list with
 * a modulo, so the banner can move in either direction. The constructor must set viewFlow before
 * it calls resetItems, because resetItems goes through setItems, which calls viewFlow.
 */
package com.galrarel.qianbao.im.ui.goods;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.AdItem;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.views.viewflow.ViewFlow;

import java.util.ArrayList;

public class AdBannerAdapter extends BaseAdapter {
    public static final int LOOP_OFFSET = 1000;
    /**
     * This field is static, so it holds the size from the latest setItems call made on any
     * instance; it starts at 1, matching the single item that resetItems adds.
     */
    public static int adCount = 1;
    BaseActivity activity;
    protected ArrayList<Object> items;
    Bitmap placeholder = null;
    ViewFlow viewFlow;

    public AdBannerAdapter(BaseActivity activity, ViewFlow viewFlow) {
        this.activity = activity;
        this.viewFlow = viewFlow;
        resetItems();
        // The placeholder is decoded once here and reused for every image that getView loads.
        this.placeholder = NBSBitmapFactoryInstrumentation.decodeResource(activity.getResources(), R.drawable.thumb_bg);
    }

    /**
     * This replaces the list with a single AdItem of adType_0, so the banner shows one item and
     * cannot scroll until setItems receives more.
     */
    public void resetItems() {
        items = new ArrayList<>();
        AdItem adItem = new AdItem();
        adItem.setAdType(AdItem.adType_0);
        items.add(adItem);
        setItems(items);
    }

    public final void setItems(ArrayList<Object> arrayList) {
        // A null or empty list is ignored, and the previous items stay in place.
        if (arrayList != null && arrayList.size() > 0) {
            items = arrayList;
            int count = adCount = items.size();
            viewFlow.setDateCount(arrayList.size());
            // The start is a multiple of the item count, so the first ad shows and there is room
            // to scroll back: with 3 ads the start is 3000, and 3000 % 3 = 0.
            viewFlow.setSelection(adCount * 1000);
            // The timer is stopped first and restarted below only for two or more items, so a
            // single ad never auto-flows.
            viewFlow.stopAutoFlowTimer();
            if (count > 1) {
                viewFlow.setCanScroll(true);
                viewFlow.setTimeSpan(5000L);
                viewFlow.startAutoFlowTimer();
                return;
            }
            viewFlow.setCanScroll(false);
        }
    }

    @Override
    public int getCount() {
        // A near-endless count lets the banner loop through its items.
        return items.size() != 1 ? 2147483647 : 1;
    }

    @Override
    public Object getItem(int i) {
        return Integer.valueOf(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ImageView imageView;
        if (view == null) {
            imageView = new ImageView(this.activity);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The values -1 and -2 are MATCH_PARENT and WRAP_CONTENT, and gravity 17 is
            // Gravity.CENTER.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            layoutParams.gravity = 17;
            imageView.setLayoutParams(layoutParams);
        } else {
            imageView = (ImageView) view;
        }
        // The large position wraps onto the list: with 3 ads, position 3001 gives 3001 % 3 = 1,
        // which is the second ad.
        AdItem adItem = (AdItem) items.get(i % items.size());
        this.activity.getImageFetcher().loadImage(adItem.getAdPicUrl(), imageView, this.placeholder);
        // The view's tag holds the AdItem it is showing.
        imageView.setTag(adItem);
        return imageView;
    }
}
