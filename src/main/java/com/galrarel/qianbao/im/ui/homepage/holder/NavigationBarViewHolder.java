/*
 * Fills a fixed grid of ten navigation slots plus a background image from one NavigationBar. bind
 * picks the remote background or a white drawable, then hands each slot index 0 to 9 to
 * bindNavigationItem with the shared text color. A slot that has a matching element gets its
 * title, icon and a statistics-tracking click action; a slot past the end of the list has its
 * title and icon hidden and its click listener removed. Elements past index 9 are never shown.
 */
package com.galrarel.qianbao.im.ui.homepage.holder;

import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.homepage.HomepageModuleConstants;
import com.galrarel.qianbao.im.logic.homepage.HomepageStatisticsClickAction;
import com.galrarel.qianbao.im.model.homepage.nodebean.NavigationBar;
import com.galrarel.qianbao.im.model.homepage.nodebean.NavigationElement;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;

import java.util.List;

/**
 * Implementing HomepageModuleConstants lets NavigationConstants be used without qualification.
 */
public final class NavigationBarViewHolder extends RecyclerView.ViewHolder implements HomepageModuleConstants {
    private BaseActivity activity;

    /**
     * The slots are held as ten parallel triples of layout, title and icon rather than an array,
     * so adding a slot needs a new triple of fields, a lookup and a bind call.
     */
    private View itemLayout0;
    private TextView itemTitle0;
    private SimpleDraweeView itemIcon0;
    private View itemLayout1;
    private TextView itemTitle1;
    private SimpleDraweeView itemIcon1;
    private View itemLayout2;
    private TextView itemTitle2;
    private SimpleDraweeView itemIcon2;
    private View itemLayout3;
    private TextView itemTitle3;
    private SimpleDraweeView itemIcon3;
    private View itemLayout4;
    private TextView itemTitle4;
    private SimpleDraweeView itemIcon4;
    private View itemLayout5;
    private TextView itemTitle5;
    private SimpleDraweeView itemIcon5;
    private View itemLayout6;
    private TextView itemTitle6;
    private SimpleDraweeView itemIcon6;
    private View itemLayout7;
    private TextView itemTitle7;
    private SimpleDraweeView itemIcon7;
    private View itemLayout8;
    private TextView itemTitle8;
    private SimpleDraweeView itemIcon8;
    private View itemLayout9;
    private TextView itemTitle9;
    private SimpleDraweeView itemIcon9;
    private SimpleDraweeView backgroundImage;

    public NavigationBarViewHolder(BaseActivity activity, View view) {
        super(view);

        this.activity = activity;

        itemLayout0 = view.findViewById(R.id.layout0);
        itemTitle0 = (TextView) view.findViewById(R.id.tv0);
        itemIcon0 = (SimpleDraweeView) view.findViewById(R.id.img0);
        itemLayout1 = view.findViewById(R.id.layout1);
        itemTitle1 = (TextView) view.findViewById(R.id.tv1);
        itemIcon1 = (SimpleDraweeView) view.findViewById(R.id.img1);
        itemLayout2 = view.findViewById(R.id.layout2);
        itemTitle2 = (TextView) view.findViewById(R.id.tv2);
        itemIcon2 = (SimpleDraweeView) view.findViewById(R.id.img2);
        itemLayout3 = view.findViewById(R.id.layout3);
        itemTitle3 = (TextView) view.findViewById(R.id.tv3);
        itemIcon3 = (SimpleDraweeView) view.findViewById(R.id.img3);
        itemLayout4 = view.findViewById(R.id.layout4);
        itemTitle4 = (TextView) view.findViewById(R.id.tv4);
        itemIcon4 = (SimpleDraweeView) view.findViewById(R.id.img4);
        itemLayout5 = view.findViewById(R.id.layout5);
        itemTitle5 = (TextView) view.findViewById(R.id.tv5);
        itemIcon5 = (SimpleDraweeView) view.findViewById(R.id.img5);
        itemLayout6 = view.findViewById(R.id.layout6);
        itemTitle6 = (TextView) view.findViewById(R.id.tv6);
        itemIcon6 = (SimpleDraweeView) view.findViewById(R.id.img6);
        itemLayout7 = view.findViewById(R.id.layout7);
        itemTitle7 = (TextView) view.findViewById(R.id.tv7);
        itemIcon7 = (SimpleDraweeView) view.findViewById(R.id.img7);
        itemLayout8 = view.findViewById(R.id.layout8);
        itemTitle8 = (TextView) view.findViewById(R.id.tv8);
        itemIcon8 = (SimpleDraweeView) view.findViewById(R.id.img8);
        itemLayout9 = view.findViewById(R.id.layout9);
        itemTitle9 = (TextView) view.findViewById(R.id.tv9);
        itemIcon9 = (SimpleDraweeView) view.findViewById(R.id.img9);
        // The ids layout0..9, tv0..9 and img0..9 must all exist in the inflated layout, or the
        // later calls on these views fail.
        backgroundImage = (SimpleDraweeView) view.findViewById(R.id.bg_img);
    }

    public void bind(NavigationBar bar) {
        final String bgUrl = bar.getBackgroundUrl();
        final ColorStateList textColor = bar.getTextColor();
        // An empty or null background URL falls back to the bundled white drawable, so a recycled
        // row never keeps an earlier background.
        if (!TextUtils.isEmpty(bgUrl)) {
            backgroundImage.setController(FrescoImageControllerFactory.staticInstance(bgUrl));
        } else {
            backgroundImage.setController(FrescoImageControllerFactory.pngResourceInstance(R.drawable.white_bg));
        }
        final List<NavigationElement> elements = bar.getNavigation();
        // Indexes are fixed per slot, so element n always lands in slot n whatever the list
        // length.
        bindNavigationItem(elements, 0, itemLayout0, itemTitle0, itemIcon0, textColor);
        bindNavigationItem(elements, 1, itemLayout1, itemTitle1, itemIcon1, textColor);
        bindNavigationItem(elements, 2, itemLayout2, itemTitle2, itemIcon2, textColor);
        bindNavigationItem(elements, 3, itemLayout3, itemTitle3, itemIcon3, textColor);
        bindNavigationItem(elements, 4, itemLayout4, itemTitle4, itemIcon4, textColor);
        bindNavigationItem(elements, 5, itemLayout5, itemTitle5, itemIcon5, textColor);
        bindNavigationItem(elements, 6, itemLayout6, itemTitle6, itemIcon6, textColor);
        bindNavigationItem(elements, 7, itemLayout7, itemTitle7, itemIcon7, textColor);
        bindNavigationItem(elements, 8, itemLayout8, itemTitle8, itemIcon8, textColor);
        bindNavigationItem(elements, 9, itemLayout9, itemTitle9, itemIcon9, textColor);
    }

    /**
     * index is both the list position and the statistics tag suffix. Views are set in both
     * branches so recycled rows never keep stale content from a longer list.
     */
    private void bindNavigationItem(List<NavigationElement> elements, int index, View layout, TextView channelName,
                                    SimpleDraweeView icon, ColorStateList textColor) {
        if (index < elements.size()) {
            NavigationElement element = elements.get(index);
            // The model tag is typeTag followed by the slot number, so slot 3 reports typeTag with
            // "3" appended.
            layout.setOnClickListener(new HomepageStatisticsClickAction(element.getActionElement(), activity, NavigationConstants.typeName, NavigationConstants.typeTag.concat(String.valueOf(index))));
            channelName.setVisibility(View.VISIBLE);
            icon.setVisibility(View.VISIBLE);
            channelName.setText(element.getChannelName());
            // A bar-level text color overrides the default for every slot in this bind.
            if (null != textColor) {
                channelName.setTextColor(textColor);
            } else {
                // 默认文字颜色
                channelName.setTextColor(activity.getResources().getColorStateList(R.color.navigation_name_text));
            }
            icon.setController(FrescoImageControllerFactory.gifSupportInstance(element.getIconUrl()));
        } else {
            // The layout itself stays visible and keeps its space; only its listener is cleared,
            // so an empty slot still takes part in the grid but does nothing when tapped.
            layout.setOnClickListener(null);
            channelName.setVisibility(View.GONE);
            icon.setVisibility(View.GONE);
        }
    }
}
