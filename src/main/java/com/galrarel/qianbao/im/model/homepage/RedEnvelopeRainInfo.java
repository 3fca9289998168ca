/*
 * Festival activity config extended with rain settings: whether rain is on, a maximum count, an
 * interval and a duration. The class has getters only, so the values must be written by other
 * means.
 */
package com.galrarel.qianbao.im.model.homepage;

import com.galrarel.qianbao.im.model.coupon.FestivalActivityConfig;

public class RedEnvelopeRainInfo extends FestivalActivityConfig {

    private boolean    raining;

    private int         maxNumOfRain;

    private int         intervalOfRain;

    private int         timeOfRain;

    public boolean isRainable() {
        return raining;
    }

    public int getMaxNumOfRain() {
        return maxNumOfRain;
    }

    public int getIntervalOfRain() {
        return intervalOfRain;
    }

    public int getTimeOfRain() {
        return timeOfRain;
    }
}
