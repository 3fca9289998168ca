/*
 * Task binder model that adds a sub-name used by information-flow tasks.
 */
package com.galrarel.qianbao.im.model.distribution.databinder;

public class DistriExtraTaskBinderModel extends DistriTaskBinderModel{
    public String taskSubName;//信息流任务需要的taskSubName

}
