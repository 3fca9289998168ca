/*
 * Declares fields only: a static lock object, a list of Cacheable marker objects and a concurrent
 * string-keyed attribute map.
 */
package com.galrarel.qianbao.im.cache.store;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CacheRegistry {

    private static final Object LOCK = new Object();
    private final ArrayList<Cacheable> cacheables = new ArrayList<Cacheable>();
    private final Map<String, Object> attributes = new ConcurrentHashMap<String, Object>();
}
