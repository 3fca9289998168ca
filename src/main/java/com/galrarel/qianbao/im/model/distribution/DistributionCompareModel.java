/*
 * Adds to DistributionDetailItem an int recommend marker, 0 or 1 per its comment, and a boolean
 * compare state, both plain fields.
 */
package com.galrarel.qianbao.im.model.distribution;

import java.io.Serializable;

public class DistributionCompareModel extends DistributionDetailItem implements Serializable{
    private static final long serialVersionUID = -7078142399553737702L;
    private int isRecommend;//0是不推荐,1是推荐
    /**
     * Defaults to false until setCompare(true) is called; isRecommend likewise starts at 0.
     */
    private boolean isCompare;

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public boolean isCompare() {
        return isCompare;
    }

    public void setCompare(boolean isCompare) {
        this.isCompare = isCompare;
    }
}
