/*
 * Binds a floor of four pictures. The constructor finds pic_0 to pic_3 once, and bindFloor passes
 * the i-th picture of the floor's list to the i-th view through bindPic.
 */
package com.galrarel.qianbao.im.ui.homepage.floorholder;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.homepage.nodebean.FloorBody;
import com.galrarel.qianbao.im.model.homepage.nodebean.PicElement;
import com.galrarel.qianbao.im.ui.BaseActivity;

import java.util.List;

public final class FourPicHolder extends FloorViewHolder {
    private SimpleDraweeView firstPicView;
    private SimpleDraweeView secondPicView;
    private SimpleDraweeView thirdPicView;
    private SimpleDraweeView fourthPicView;

    public FourPicHolder(BaseActivity activity, View itemView) {
        super(activity, itemView);
        firstPicView = (SimpleDraweeView) itemView.findViewById(R.id.pic_0);
        secondPicView = (SimpleDraweeView) itemView.findViewById(R.id.pic_1);
        thirdPicView = (SimpleDraweeView) itemView.findViewById(R.id.pic_2);
        fourthPicView = (SimpleDraweeView) itemView.findViewById(R.id.pic_3);


    }

    @Override
    public final void bindFloor(FloorBody data) {
        // With fewer than four pictures, or none, the remaining views get the white placeholder
        // and no click action. For example, a list of three blanks only the fourth view.
        List<PicElement> pics = data.getPics();
        bindPic(pics, 0, firstPicView);
        bindPic(pics, 1, secondPicView);
        bindPic(pics, 2, thirdPicView);
        bindPic(pics, 3, fourthPicView);
    }
}
