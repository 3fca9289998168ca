/*
 * Reuses the three-picture binding unchanged but reports clicks under BaogouConstants.typeName
 * instead of the default FloorConstants.typeName prefix.
 */
package com.galrarel.qianbao.im.ui.homepage.floorholder;

import android.view.View;

import com.galrarel.qianbao.im.ui.BaseActivity;

/**
 * 属于3Pic楼层结构，仅统计前缀不同。
 *
 */
public final class ThreePicVariantHolder extends ThreePicHolder {


    public ThreePicVariantHolder(BaseActivity activity, View itemView) {
        super(activity, itemView);
    }

    @Override
    protected final String getTrackingPrefix(){
        return BaogouConstants.typeName;
    }


}
