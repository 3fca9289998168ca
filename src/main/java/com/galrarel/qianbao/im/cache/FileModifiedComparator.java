/*
 * Orders File objects by last-modified time, ascending, so a sorted array begins with the oldest
 * files.
 */
package com.galrarel.qianbao.im.cache;

import java.io.File;
import java.util.Comparator;

final class FileModifiedComparator implements Comparator {
    @Override
    public final int compare(Object lhs, Object rhs) {
        return ((File) lhs).lastModified() > ((File) rhs).lastModified() ? 1 : (((File) lhs).lastModified() == ((File) rhs).lastModified() ? 0 : -1);
    }
}
