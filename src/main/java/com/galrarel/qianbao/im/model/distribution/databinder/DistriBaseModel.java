/*
 * Shared fields for the earning-module binder models: record and task ids plus three status codes.
 */
package com.galrarel.qianbao.im.model.distribution.databinder;

/**
 * Comment :赚钱模块数据父类
 */
public class DistriBaseModel {
    public String id;
    public String disId;
    public int processStatus;//任务状态
    public int disStatus = 0;//商品状态
    public int settleStatus = 0;//收获状态
}
