/*
 * Binds up to three advert pictures to fixed slots from a list of LeipaiAdvertElement. Each slot
 * either loads its element's picture through Fresco and sets a statistics click action tagged with
 * the slot index, or shows the white background with no click. The second case applies when the
 * list is null or too short to reach that slot.
 */
package com.galrarel.qianbao.im.ui.homepage.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.homepage.HomepageModuleConstants;
import com.galrarel.qianbao.im.logic.homepage.HomepageStatisticsClickAction;
import com.galrarel.qianbao.im.model.homepage.nodebean.LeipaiAdvertElement;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;

import java.util.List;

public final class LeipaiAdvertViewHolder extends RecyclerView.ViewHolder{
    private BaseActivity activity;
    private SimpleDraweeView pic0;
    private SimpleDraweeView pic1;
    private SimpleDraweeView pic2;

    public LeipaiAdvertViewHolder(View itemView,BaseActivity activity) {
        super(itemView);
        this.activity=activity;
        pic0=(SimpleDraweeView) itemView.findViewById(R.id.pic_0);
        pic1=(SimpleDraweeView) itemView.findViewById(R.id.pic_1);
        pic2=(SimpleDraweeView) itemView.findViewById(R.id.pic_2);
    }

    public void bindAdverts(List<LeipaiAdvertElement> elements){
       // Slots map to list indices 0, 1 and 2, and any elements after the third are ignored.
       bindAdvert(elements,0,pic0);
        bindAdvert(elements,1,pic1);
        bindAdvert(elements,2,pic2);
    }

    private void bindAdvert(List<LeipaiAdvertElement> elements,int index,SimpleDraweeView view){
        if(elements!=null&&index<elements.size()){
            final LeipaiAdvertElement en=elements.get(index);
            view.setController(FrescoImageControllerFactory.gifSupportInstance(en.getPicUrl()));
            // The ad tag gets the slot index appended, so slot 2 reports adTag followed by 2.
            view.setOnClickListener(
                    new HomepageStatisticsClickAction(
                            en.getActionElement(),
                            activity,
                            HomepageModuleConstants.LeipaiConstants.typeName,
                            HomepageModuleConstants.LeipaiConstants.adTag.concat(String.valueOf(index))
                    )
            );
        }else {
            // Clearing both the image and the listener stops a recycled slot from showing or
            // opening an earlier advert.
            view.setController(FrescoImageControllerFactory.pngResourceInstance(R.drawable.white_bg));
            view.setOnClickListener(null);
        }
    }
}
