package com.galrarel.qianbao.im.model.homepage;

/**
 * 首页Content字段对应的node
 */
public interface HomepageNode extends HomepageItemsGenerator {
    /**
     * 本Node是模块node，还是楼栋Node
     *
     * @return true:模块 false：楼栋
     */
    boolean isBlock();


    /**
     * 本Node的类型标志。如果是Extensible类型的就是nodeType, 如果是模块就是blockLable
     *
     * @return 本Node的标志
     */
    String getNodeType();

    /**
     * 楼层的楼层契约号
     *
     * @return 模块的floorContentId固定返回0
     */
    int getFloorContentId();

}
