/*
 * Wraps a payload of any type for a multi-type list, tagging it with a view type, a span size and
 * the floor and module indexes it came from. getItemType fulfils MultiItemEntity, through which
 * the adapter library reads the view type, while spanSize is read separately through getSpanSize.
 */
package com.galrarel.qianbao.im.model.discovery;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class DiscoveryMultiItem<T> implements MultiItemEntity {
    /**
     * SPAN_SIZE_SINGE takes four span units where SPAN_SIZE_GRID takes one.
     */
    public static final int SPAN_SIZE_GRID = 1;
    public static final int SPAN_SIZE_SINGE = 4;

    /**
     * View type codes 0 to 6 returned by getItemType; each must stay distinct so every row maps to
     * one layout.
     */
    public static final int TYPE_HEADER_CHANNEL = 0;
    public static final int TYPE_BANNER = 1;
    public static final int TYPE_NAVIGATION_CENTER = 2;
    public static final int TYPE_NAVIGATION_LEFT = 3;
    public static final int TYPE_NAVIGATION_MODULE = 4;
    public static final int TYPE_DIVIDING_LINE = 5;
    public static final int TYPE_DATA_NULL= 6;


    private int itemType;
    private int spanSize;
    private T data;
    private int floorIndex;
    private int moduleIndex;

    public DiscoveryMultiItem() {
    }

    /**
     * Constructors without a span size delegate with SPAN_SIZE_GRID, so such items span 1;
     * constructors without floor and module leave both at 0.
     */
    public DiscoveryMultiItem(int itemType, T data) {
        this(itemType, SPAN_SIZE_GRID, data);
    }

    public DiscoveryMultiItem(int itemType, int spanSize, T data) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.data = data;
    }

    public DiscoveryMultiItem(int itemType, int floorIndex, int moduleIndex, T data) {
        this(itemType, SPAN_SIZE_GRID, floorIndex, moduleIndex, data);
    }

    public DiscoveryMultiItem(int itemType, int spanSize, int floorIndex, int moduleIndex, T data) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.floorIndex = floorIndex;
        this.moduleIndex = moduleIndex;
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getFloorIndex() {
        return floorIndex;
    }

    /**
     * Returns this so index setters chain, e.g. new DiscoveryMultiItem<>(TYPE_BANNER,
     * data).setFloorIndex(2).setModuleIndex(0); the return type is raw, so the payload type is
     * lost in the chain.
     */
    public DiscoveryMultiItem setFloorIndex(int floorIndex) {
        this.floorIndex = floorIndex;
        return this;
    }

    public int getModuleIndex() {
        return moduleIndex;
    }

    public DiscoveryMultiItem setModuleIndex(int moduleIndex) {
        this.moduleIndex = moduleIndex;
        return this;
    }
}
