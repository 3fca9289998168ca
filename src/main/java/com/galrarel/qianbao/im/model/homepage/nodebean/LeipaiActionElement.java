/*
 * ActionElement that always opens the given URL in the HTML viewer screen. It uses the same fixed
 * extra arguments as BusinessActionElement but skips the host-based choice.
 */
package com.galrarel.qianbao.im.model.homepage.nodebean;

import android.support.annotation.NonNull;

import com.galrarel.qianbao.im.model.action.ActionElement;

/**
 * 幸运拍数据模型构造出来的ActionElement
 */
public class LeipaiActionElement extends ActionElement {

    public LeipaiActionElement(@NonNull String targetUrl){
        super(4, null, targetUrl, "com.galrarel.qianbao.im.ui.set.HTMLViewerActivity", null, 0);
    }
}
