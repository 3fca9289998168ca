/*
 * Binds a floor's title row, made of a background image, a title image and an optional more
 * button. bindTitle picks a Fresco controller for each image. When the title reports more content,
 * it shows the button with a statistics click action tagged with the title tag. A null title
 * leaves the row exactly as it was.
 */
package com.galrarel.qianbao.im.ui.homepage.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.homepage.HomepageModuleConstants;
import com.galrarel.qianbao.im.logic.homepage.HomepageStatisticsClickAction;
import com.galrarel.qianbao.im.model.homepage.nodebean.FloorTitle;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;

public final class FloorTitleViewHolder extends RecyclerView.ViewHolder implements HomepageModuleConstants{
    private BaseActivity activity;
    private SimpleDraweeView bgImage;
    private SimpleDraweeView titleImage;
    private View moreButton;

    public FloorTitleViewHolder(BaseActivity activity, View itemView) {
        super(itemView);
        this.activity=activity;
        bgImage=(SimpleDraweeView)itemView.findViewById(R.id.bg_img);
        titleImage=(SimpleDraweeView) itemView.findViewById(R.id.title_img);
        moreButton=itemView.findViewById(R.id.more_btn);
    }

    public void bindTitle(FloorTitle title) {
        if(title!=null){
            if(!TextUtils.isEmpty(title.getBackgroundUrl())){
                // The background loads as a static image while the title image allows GIFs; an
                // empty background URL falls back to the bundled white background, so a recycled
                // row does not keep the previous floor's picture.
                bgImage.setController(FrescoImageControllerFactory.staticInstance(title.getBackgroundUrl()));
            }else {
                bgImage.setController(FrescoImageControllerFactory.pngResourceInstance(R.drawable.white_bg));
            }
            titleImage.setController(FrescoImageControllerFactory.gifSupportInstance(title.getNameImageUrl()));
            // When the title has no more content, the button is only hidden; its old listener
            // stays attached, but a view that is gone cannot be tapped.
            if (title.hasMore()) {
                moreButton.setVisibility(View.VISIBLE);
                moreButton.setOnClickListener(new HomepageStatisticsClickAction(
                        title.getMoreButtonActionElement(),
                        activity,
                        title.getStatisticalFloorModuleType(),
                        TitleAdvertConstants.titleTag
                ));
            } else {
                moreButton.setVisibility(View.GONE);
            }
        }
    }
}
