package com.galrarel.qianbao.im.model.rebateorder;

import java.io.Serializable;
import java.util.List;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class RebateOrderSecondLayerInfo implements Serializable {

    public int maxId;
    public List<RebateOrderInfo> result;

    public int getMaxId() {
        return maxId;
    }

    public List<RebateOrderInfo> getResult() {
        return result;
    }
}
