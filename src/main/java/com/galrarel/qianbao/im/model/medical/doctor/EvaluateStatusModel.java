/*
 * Carries two int status flags, isEvaluate and isReward, plus a nested instance of the same class
 * in data, all through plain getters and setters.
 */
package com.galrarel.qianbao.im.model.medical.doctor;

import com.galrarel.qianbao.im.net.http.QBDataModel;

public class EvaluateStatusModel extends QBDataModel {

    /**
     * Same type nested inside itself, returned by getData as stored and possibly null. The flags
     * on the outer and inner objects are separate.
     */
    private EvaluateStatusModel data;
    private int isEvaluate;

    private int isReward;

    public EvaluateStatusModel getData() {
        return data;
    }

    public void setData(EvaluateStatusModel data) {
        this.data = data;
    }

    public int getIsEvaluate() {
        return isEvaluate;
    }

    public void setIsEvaluate(int isEvaluate) {
        this.isEvaluate = isEvaluate;
    }

    public int getIsReward() {
        return isReward;
    }

    public void setIsReward(int isReward) {
        this.isReward = isReward;
    }
}
