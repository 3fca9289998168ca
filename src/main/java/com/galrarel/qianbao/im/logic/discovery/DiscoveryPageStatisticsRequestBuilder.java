/*
 * Builds a discovery statistics request from a floor type, a floor index and a module index set
 * through chained setters. build refuses a builder whose floor index was never set and attaches
 * the data only for the three floor types in FloorTypeConstants. It also marks the request for
 * delivery off the UI thread.
 */
package com.galrarel.qianbao.im.logic.discovery;

import com.galrarel.qianbao.im.net.customrequest.DiscoveryPageStatisticsRequest;

public final class DiscoveryPageStatisticsRequestBuilder
{
    /**
     * This is an inner class rather than a static one, so each instance belongs to a builder;
     * build creates it through its own instance.
     */
    public final class MissingFloorIndexException extends Exception
    {
        public MissingFloorIndexException(String msg)
        {
            super(msg);
        }

    }

    /* 楼层类型 */
    private String floorType;

    /* 此处若不设置一个默认值Integer.MIN_VALUE，用来检查是否设置了floorIndex，则将由系统默认赋一个值为0 */
    private int floorIndex = Integer.MIN_VALUE;

    /* 模块/组件的位置 */
    private String moduleIndex;

    public final DiscoveryPageStatisticsRequestBuilder setFloorType(String floorType)
    {
        this.floorType = floorType;
        return this;
    }

    public final DiscoveryPageStatisticsRequestBuilder setFloorIndex(int floorIndex)
    {
        this.floorIndex = floorIndex;
        return this;
    }

    public final DiscoveryPageStatisticsRequestBuilder setModuleIndex(String moduleIndex)
    {
        this.moduleIndex = moduleIndex;
        return this;
    }

    public final DiscoveryPageStatisticsRequest build() throws MissingFloorIndexException
    {
        if (this.floorIndex == Integer.MIN_VALUE)
        {
            throw new MissingFloorIndexException("数据统计楼层位置 必须设置一个有效值");
        }
        DiscoveryPageStatisticsRequest request = new DiscoveryPageStatisticsRequest();
        // For type ad with floor index 3 and module 0, the data is ad, 3, 0. Any other type gives
        // a request with no data set, and a null floorType throws a NullPointerException here.
        if (this.floorType.equals(FloorTypeConstants.HeaderFloorConstants.type) || this.floorType.equals(FloorTypeConstants.AdFloorConstants.type) || this.floorType.equals(FloorTypeConstants.ModuleFloorConstants.type))
        {
            request.setData(this.floorType, String.valueOf(this.floorIndex), this.moduleIndex);
        }
        request.setDeliverOnUIThread(false);
        return request;
    }
}
