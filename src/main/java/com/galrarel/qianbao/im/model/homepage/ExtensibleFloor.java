/*
 * Floor node on the main page that hands parsing, display items and data replacement straight to a
 * generator. MainPageItemsGeneratorFactory.create chooses that generator by nodeType. The node
 * reports itself as a floor rather than a block, returns its floorId as the content id, and does
 * not pass a floor index on to the generator.
 */
package com.galrarel.qianbao.im.model.homepage;

import com.galrarel.qianbao.im.logic.homepage.MainPageItemsGeneratorFactory;

import java.util.List;

/**
 * 首页方式：为了部分楼层的扩展
 */
public class ExtensibleFloor implements HomepageNode {
    /**
     * The nodeType values used as keys for the factory lookup.
     */
    public static final String COMMON_FLOOR = "1";
    public static final String LEIPAI_FLOOR = "2";
    public static final String GOOD_SHOP = "3";

    private String nodeType;
    private int floorId;

    private HomepageItemsGenerator homepageItemsGenerator;

    /**
     * Constructor
     *
     * @param floorId     楼层id
     * @param nodeType    普通楼，大拍档
     * @throws IllegalAccessException 创建生成器工厂生产普通楼失败
     */
    public ExtensibleFloor(int floorId, String nodeType, MainPageItemsGeneratorFactory factory) throws IllegalAccessException {
        this.floorId = floorId;
        this.nodeType = nodeType;
        // The generator is fixed at construction. An IllegalAccessException from the factory stops
        // the floor from being built, and every later delegating call relies on this field.
        this.homepageItemsGenerator = MainPageItemsGeneratorFactory.create(nodeType);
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

    }

}
