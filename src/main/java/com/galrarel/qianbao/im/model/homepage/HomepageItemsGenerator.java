/*
 * Contract for turning a JSON string into display items, with hooks to replace data and set a
 * floor index.
 */
package com.galrarel.qianbao.im.model.homepage;

import java.util.List;

/**
 * 显示数据的生成器
 */
public interface HomepageItemsGenerator {
    /**
     * 对具体的网络数据包进行解析，生成对应的bean类
     *
     * @param contentJsonString 数据内容
     */
    void parsePackets(String contentJsonString);

    /**
     * @return 返回要显示的List
     */
    List getDisplayItems();

    void replaceData(Object data);
    void setFloorIndex(int floorIndex);
}
