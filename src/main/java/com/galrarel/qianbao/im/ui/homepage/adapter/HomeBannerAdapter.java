/*
 * Supplies banner pages to an infinite pager. setData stores the element list, plus the floor
 * position and total count converted to strings. getView maps any pager index onto that list,
 * loads the element's image, and attaches a click listener that carries those strings together
 * with the raw page index.
 */
package com.galrarel.qianbao.im.ui.homepage.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.homepage.ActionElementClickListener;
import com.galrarel.qianbao.im.logic.homepage.HomepageFloorTypes;
import com.galrarel.qianbao.im.model.homepage.homefloorbean.HomeBannerElement;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;
import com.galrarel.qianbao.im.views.infiniteviewpager.InfinitePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public final class HomeBannerAdapter extends InfinitePagerAdapter implements HomepageFloorTypes {
    protected List<HomeBannerElement> elements;
    private BaseActivity activity;
    /**
     * Kept as strings because they go straight into ActionElementClickListener; currentIndex is
     * overwritten on every getView call.
     */
    private String position, currentIndex, totalCount;

    public HomeBannerAdapter(BaseActivity activity) {
        this.activity = activity;
        elements = new ArrayList<HomeBannerElement>();
    }

    /**
     * Stores the caller's list reference without copying it, so later changes to that list show
     * through in getItemCount and getView.
     */
    public final void setData(@NonNull List<HomeBannerElement> elements, int position, int totalCount) {
        this.elements = elements;
        this.position = String.valueOf(position);
        this.totalCount = String.valueOf(totalCount);
    }

    @Override
    public int getItemCount() {
        return elements == null ? 0 : elements.size();
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {
        // The raw pager index is recorded before the modulo below, so the click listener receives
        // the unwrapped position rather than the index into elements.
        currentIndex = String.valueOf(position);
        SimpleDraweeView imageView = (SimpleDraweeView)
                (view != null ? view : View.inflate(activity, R.layout.homepage_banner_pager_item, null));
        // The modulo wraps any pager index onto the list, e.g. position 7 with 3 elements shows
        // element 1.
        HomeBannerElement element = elements.get(position % elements.size());

        imageView.setController(FrescoImageControllerFactory.gifSupportInstance(element.getImgUrl()));
        imageView.setOnClickListener(new ActionElementClickListener(element.getActionEle(), activity,
                HomepageFloorTypes.BannerTypeConstants.typeName, this.position, "", totalCount, currentIndex));
        return imageView;
    }
}
