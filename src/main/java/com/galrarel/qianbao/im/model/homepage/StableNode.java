/*
 * Fixed block on the main page whose generator comes from MainPageItemsGeneratorFactory.create,
 * keyed by the block label. It always reports itself as a block, uses the label as node type and
 * returns 0 as content id. It forwards parsing, display items and data replacement, but does not
 * pass the floor index on.
 */
package com.galrarel.qianbao.im.model.homepage;

import com.galrarel.qianbao.im.logic.homepage.MainPageItemsGeneratorFactory;

import java.util.List;

/**
 * 首页的固定模块
 */
public class StableNode implements HomepageNode {
    private String blockLable;

    private HomepageItemsGenerator homepageItemsGenerator;


    /**
     * @param blockLable 代表固定模块的名字
     * @param factory
     * @throws IllegalAccessException 创建生成器工厂 创建不了实例对象时
     */
    public StableNode(String blockLable, MainPageItemsGeneratorFactory factory) throws IllegalAccessException {
        this.blockLable = blockLable;
        // An IllegalAccessException from the factory aborts construction, so no node ever exists
        // with its generator unset.
        this.homepageItemsGenerator = MainPageItemsGeneratorFactory.create(blockLable);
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

    }
}
