package com.galrarel.qianbao.im.recycler.decoration;

/**
 * An adapter that tells the space under each item (see
 * {@link com.galrarel.qianbao.im.adapter.decoration.ItemSpaceProvider}).
 */
public interface ItemSpaceProvider extends com.galrarel.qianbao.im.adapter.decoration.ItemSpaceProvider {
}
