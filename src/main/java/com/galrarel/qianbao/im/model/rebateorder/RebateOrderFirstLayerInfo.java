/*
 * Top-level wrapper pairing one RebateOrderSecondLayerInfo with a list of
 * NotifiableLatestModifiedInfo entries. Both fields are package-private, so classes in this
 * package can reach them without the getters.
 */
package com.galrarel.qianbao.im.model.rebateorder;

import java.util.List;

public class RebateOrderFirstLayerInfo {
    RebateOrderSecondLayerInfo orderDate;
    List<NotifiableLatestModifiedInfo> latestOrder;

    public List<NotifiableLatestModifiedInfo> getLatestOrder() {
        return latestOrder;
    }

    public void setLatestOrder(List<NotifiableLatestModifiedInfo> latestOrder) {
        this.latestOrder = latestOrder;
    }

    public RebateOrderSecondLayerInfo getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(RebateOrderSecondLayerInfo orderDate) {
        this.orderDate = orderDate;
    }

    @Override
    public String toString() {
        // Relies on the nested object's toString and the list's toString for their text.
        return "RebateOrderFirstLayerInfo{" +
                "orderDate=" + orderDate +
                ", latestOrder=" + latestOrder +
                '}';
    }
}
