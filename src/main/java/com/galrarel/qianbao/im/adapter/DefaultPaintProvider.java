/*
 * Default paint provider that DividerBuilder installs; it only holds the builder that created it.
 */
package com.galrarel.qianbao.im.adapter;

import com.galrarel.qianbao.im.adapter.PaintedItemDecoration.DividerBuilder;

final class DefaultPaintProvider implements PaintedItemDecoration.PaintProvider {

    final DividerBuilder builder;

    DefaultPaintProvider(DividerBuilder builder) {
        this.builder = builder;
    }

}
