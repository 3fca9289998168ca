/*
 * Binds a floor of two pictures. pic_0 and pic_1 are found once in the constructor, and bindFloor
 * fills them from the first two entries of the floor's picture list via bindPic.
 */
package com.galrarel.qianbao.im.ui.homepage.floorholder;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.homepage.nodebean.FloorBody;
import com.galrarel.qianbao.im.model.homepage.nodebean.PicElement;
import com.galrarel.qianbao.im.ui.BaseActivity;

import java.util.List;

public final class TwoPicHolder extends FloorViewHolder {

    private SimpleDraweeView firstPicView;
    private SimpleDraweeView secondPicView;

    public TwoPicHolder(BaseActivity activity, View itemView) {
        super(activity, itemView);
        firstPicView = (SimpleDraweeView) itemView.findViewById(R.id.pic_0);
        secondPicView = (SimpleDraweeView) itemView.findViewById(R.id.pic_1);
    }

    @Override
    public final void bindFloor(FloorBody floor) {
        // Pictures beyond the second are ignored, and a missing one leaves its view as the
        // placeholder.
        List<PicElement> data = floor.getPics();
        bindPic(data, 0, firstPicView);
        bindPic(data, 1, secondPicView);
    }
}
