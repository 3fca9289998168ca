/*
 * Home-tab floor node that builds its generator with HomepageItemsGeneratorFactory.createGenerator
 * from nodeType. It then forwards parsing, display items, data replacement and the floor index to
 * that generator. It is never a block, and its content id is the floorId given at construction.
 */
package com.galrarel.qianbao.im.model.homepage;

import com.galrarel.qianbao.im.logic.homepage.HomepageItemsGeneratorFactory;

import java.util.List;

/**
 * 首页方式：为了部分楼层的扩展
 */
public class HomeTabExtensibleFloor implements HomepageNode {
    /**
     * Node type values passed to the factory: common, treasure area and novice area floors.
     */
    public static final String COMMON_FLOOR = "1";
    public static final String TREASURE_AREA_FLOOR = "2";
    public static final String NOVICE_AREA_FLOOR = "3";

    private String nodeType;
    private int floorId;

    private HomepageItemsGenerator homepageItemsGenerator;

    /**
     * Constructor
     *
     * @param floorId     楼层id
     * @param nodeType    楼层类型
     * @throws IllegalAccessException 创建生成器工厂生产普通楼失败
     */
    public HomeTabExtensibleFloor(int floorId, String nodeType, HomepageItemsGeneratorFactory factory) throws IllegalAccessException {
        this.floorId = floorId;
        this.nodeType = nodeType;
        // Created once here. If the factory throws IllegalAccessException the constructor fails
        // and no floor exists, so the delegating methods can assume this field is assigned.
        this.homepageItemsGenerator = HomepageItemsGeneratorFactory.createGenerator(nodeType);
    }

    @Override
    public boolean isBlock() {
        return false;
    }

    @Override
    public String getNodeType() {
        return this.nodeType;
    }

    @Override
    public int getFloorContentId() {
        return floorId;
    }

    @Override
    public void parsePackets(String contentJsonString) {
        this.homepageItemsGenerator.parsePackets(contentJsonString);
    }

    @Override
    public List getDisplayItems() {
        return this.homepageItemsGenerator.getDisplayItems();
    }

    @Override
    public void replaceData(Object data) {
        this.homepageItemsGenerator.replaceData(data);
    }

    @Override
    public void setFloorIndex(int floorIndex) {
        // Unlike ExtensibleFloor, this passes the index on so the generator learns its position.
        this.homepageItemsGenerator.setFloorIndex(floorIndex);
    }

}
