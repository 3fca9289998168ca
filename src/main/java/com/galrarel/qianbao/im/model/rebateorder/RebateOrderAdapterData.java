package com.galrarel.qianbao.im.model.rebateorder;

import java.io.Serializable;

/**
 * A row of the rebate order list: the info object it shows and its row type (1 head, 2 goods,
 * 3 bottom, 4 notice, 5 not-rebated).
 */
public class RebateOrderAdapterData implements Serializable {

    private final Object object;
    private final int type;

    public RebateOrderAdapterData(Object object, int type) {
        this.object = object;
        this.type = type;
    }

    public Object getObject() {
        return object;
    }

    public int getType() {
        return type;
    }
}
