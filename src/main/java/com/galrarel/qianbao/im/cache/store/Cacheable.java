package com.galrarel.qianbao.im.cache.store;

/**
 * 标志接口
 */
public interface Cacheable {
}
