/*
 * Supplies a fixed divider size: getSize returns the value given at construction, and the stored
 * builder reference is not read here.
 */
package com.galrarel.qianbao.im.adapter;

/**
 * Size provider that always returns the same size.
 */
final class ConstantSizeProvider implements BaseItemDecoration.SizeProvider {

    final int size;
    final BaseItemDecoration.Builder builder;

    ConstantSizeProvider(BaseItemDecoration.Builder builder, int size) {
        this.builder = builder;
        this.size = size;
    }

    @Override
    public final int getSize() {
        return size;
    }

}
