/*
 * Binds a floor of three pictures, found once as pic_0 to pic_2 and filled by position from the
 * floor's picture list through bindPic.
 */
package com.galrarel.qianbao.im.ui.homepage.floorholder;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.homepage.nodebean.FloorBody;
import com.galrarel.qianbao.im.model.homepage.nodebean.PicElement;
import com.galrarel.qianbao.im.ui.BaseActivity;

import java.util.List;

/**
 * Not final, since ThreePicVariantHolder extends it. bindFloor is final, so a subclass can change
 * only members such as the tracking prefix.
 */
public  class ThreePicHolder extends FloorViewHolder {

    private SimpleDraweeView firstPicView;
    private SimpleDraweeView secondPicView;
    private SimpleDraweeView thirdPicView;


    public ThreePicHolder(BaseActivity activity, View itemView) {
        super(activity, itemView);
        firstPicView = (SimpleDraweeView) itemView.findViewById(R.id.pic_0);
        secondPicView = (SimpleDraweeView) itemView.findViewById(R.id.pic_1);
        thirdPicView = (SimpleDraweeView) itemView.findViewById(R.id.pic_2);
    }


    @Override
    public final void bindFloor(FloorBody floor) {
        List<PicElement> data = floor.getPics();
        bindPic(data, 0, firstPicView);
        bindPic(data, 1, secondPicView);
        // A list of two pictures leaves this third view as the placeholder.
        bindPic(data, 2, thirdPicView);
    }
}
