package com.galrarel.qianbao.im.adapter;

/**
 * Space provider that returns the same size for every position.
 */
final class ConstantPositionSizeProvider implements BaseItemDecoration.ItemSpaceProvider {

    final int size;
    final BaseItemDecoration.Builder builder;

    ConstantPositionSizeProvider(BaseItemDecoration.Builder builder, int size) {
        this.builder = builder;
        this.size = size;
    }

    /**
     * The position argument is ignored, so every item gets the same size.
     */
    @Override
    public final int getSizeAt(int ancestor) {
        return size;
    }


}
