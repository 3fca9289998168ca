package com.galrarel.qianbao.im.ui.cooya.car;

public final class CarWashConfig {
    public static int cityIdOverride = 0;
    public static int defaultCityId = 3201;

    // Falls back to the default city while no city id has been set.
    public static int getCityId() {
        // Zero means no override, so an override of 0 can never be chosen; for example, override 0
        // gives 3201.
        return cityIdOverride == 0 ? defaultCityId : cityIdOverride;
    }
}
