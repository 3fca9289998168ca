/*
 * Read-only pair of a rebate flag and its display text; rebateable reads false when never set.
 */
package com.galrarel.qianbao.im.model.rebateorder;

public class GoodsRebateSimpleInfo {
    private boolean rebateable;
    private String rebateInfo;

    public boolean isRebateable() {
        return rebateable;
    }

    public String getRebateInfo() {
        return rebateInfo;
    }

}
