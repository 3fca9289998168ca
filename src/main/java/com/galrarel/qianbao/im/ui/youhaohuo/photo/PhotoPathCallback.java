package com.galrarel.qianbao.im.ui.youhaohuo.photo;

/**
 * Receives the path of a photo once one has been chosen.
 */
public interface PhotoPathCallback {
    public void onPathSelected(String path);
}
