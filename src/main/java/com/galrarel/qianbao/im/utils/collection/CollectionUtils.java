/*
 * Treats a null collection the same as an empty one, so callers need no separate null check.
 */
package com.galrarel.qianbao.im.utils.collection;

import java.util.Collection;

/**
 * Collection checks.
 */
public class CollectionUtils {

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }
}
