/*
 * A single callback that hands a loaded RecommendInfo to the recommend page.
 */
package com.galrarel.qianbao.im.ui.live.callback;

import com.galrarel.qianbao.im.model.live.RecommendInfo;

/**
 * 「推荐页」底层的回调接口
 *
 */
public interface RecommendCallback {

    void onRecommendLoaded(RecommendInfo recommendInfo);
}
