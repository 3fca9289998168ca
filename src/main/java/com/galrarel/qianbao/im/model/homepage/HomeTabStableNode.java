/*
 * Fixed block on a home tab page; HomepageItemsGeneratorFactory.createGenerator picks its
 * generator by block label. It always reports itself as a block, uses the label as its node type
 * and returns 0 as content id. It forwards parsing, display items, data replacement and the floor
 * index to the generator.
 */
package com.galrarel.qianbao.im.model.homepage;

import com.galrarel.qianbao.im.logic.homepage.HomepageItemsGeneratorFactory;

import java.util.List;

/**
 * 首页的固定模块
 */
public class HomeTabStableNode implements HomepageNode {
    private String blockLable;

    private HomepageItemsGenerator homepageItemsGenerator;


    /**
     * @param blockLable 代表固定模块的名字
     * @param factory
     * @throws IllegalAccessException 创建生成器工厂 创建不了实例对象时
     */
    public HomeTabStableNode(String blockLable, HomepageItemsGeneratorFactory factory) throws IllegalAccessException {
        this.blockLable = blockLable;
        // The label serves as both the factory key and getNodeType's result, so changing it
        // changes both the generator chosen and how callers identify the node.
        this.homepageItemsGenerator = HomepageItemsGeneratorFactory.createGenerator(blockLable);
    }


    public String getBlockLable() {
        return blockLable;
    }

    @Override
    public boolean isBlock() {
        return true;
    }

    @Override
    public String getNodeType() {
        return this.getBlockLable();
    }

    @Override
    public int getFloorContentId() {
        return 0;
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
        this.homepageItemsGenerator.setFloorIndex(floorIndex);
    }
}
