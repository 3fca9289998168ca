package com.galrarel.qianbao.im.views.redenveloperain;

/**
 * 获取RainingCanvas的drops状态接口
 */
public interface DropsIntervalAccelerateController {

    /**
     * 加速间隔
     */
    void accelerateInterval();

}
