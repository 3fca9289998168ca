/*
 * Listener called with the HoverBtn that was clicked.
 */
package com.galrarel.qianbao.im.logic.homepage2;

import com.galrarel.qianbao.im.model.homepage.nodebean.HoverBtn;

public interface HoverBtnCallback {
    public void onHoverClick(HoverBtn button);
}
