package com.galrarel.qianbao.im.views;

import android.content.Context;
import android.util.AttributeSet;

import com.galrarel.qianbao.im.ui.discovery.DiscoveryLayersLayout;

/**
 * The parent of a {@link com.galrarel.qianbao.im.views.viewflow.ViewFlow} that routes swipes and
 * taps to it (see {@link DiscoveryLayersLayout}), under the name the asset and goods screens use.
 */
public class LayersLayout extends DiscoveryLayersLayout {

    public LayersLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
