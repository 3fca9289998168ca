/*
 * Stores four order counts (awaiting payment, refunding, awaiting receipt and awaiting dispatch)
 * and exposes them through OrderNumInterface. The class has no setters or constructor, so each
 * count reads 0 until its field is assigned some other way.
 */
package com.galrarel.qianbao.im.model.assets;

public class OrderNums implements OrderNumInterface {
    @Override
    public int getWaitingPayNum() {
        return waitingPayNum;
    }

    @Override
    public int getRefundingNum() {
        return refundingNum;
    }

    @Override
    public int getWaitingReceiveNum() {
        return waitingReceiveNum;
    }

    @Override
    public int getWaitingDispathNum() {
        return waitingDispathNum;
    }

    private int waitingPayNum;
    private int refundingNum;
    private int waitingReceiveNum;
    private int waitingDispathNum;
}
