/*
 * Row callback: compare listeners send action 0 on remove and 1 on recommend.
 */
package com.galrarel.qianbao.im.ui.distribution;

public interface ItemActionListener {

    void onItemAction(int position, int actionType);
}
