/*
 * Callback used to toggle the selection of a packet item, passing the chosen PacketItem.
 */
package com.galrarel.qianbao.im.ui.near;

import com.galrarel.qianbao.im.model.near.PacketItem;

public interface PacketSelectListener {
    
    void toggleSelect(PacketItem packetItem);
}
