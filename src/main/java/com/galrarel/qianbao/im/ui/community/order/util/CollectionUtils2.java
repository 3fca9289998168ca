/*
 * Null-safe emptiness check, where a null collection counts as empty just like one of size zero.
 */
package com.galrarel.qianbao.im.ui.community.order.util;

import java.util.Collection;

public final class CollectionUtils2
{
  public static <T> boolean isEmpty(Collection<T> collection)
  {
    return (collection == null) || (collection.size() == 0);
  }
}
