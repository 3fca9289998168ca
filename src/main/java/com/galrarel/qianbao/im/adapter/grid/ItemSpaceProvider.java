package com.galrarel.qianbao.im.adapter.grid;

/**
 * A grid adapter that tells the columns each item spans and the space under it (see
 * {@link com.galrarel.qianbao.im.adapter.decoration.ItemSpaceProvider}).
 */
public interface ItemSpaceProvider extends com.galrarel.qianbao.im.adapter.decoration.ItemSpaceProvider {
}
