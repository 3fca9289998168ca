/*
 * Orders map entries by their Integer key in ascending order, so keys 2, 0, 1 sort as 0, 1, 2.
 * QiniuUploader uses it to put the uploaded keys back in file order.
 */
package com.galrarel.qianbao.im.ui.community.order.utils.qiniu;

import java.util.Comparator;
import java.util.Map;

final class IndexComparator implements Comparator<Object> {

    final QiniuUploader owner;

    IndexComparator(QiniuUploader owner) {
        this.owner = owner;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        Map.Entry<Integer, String> entry1 = (Map.Entry<Integer, String>) o1;
        Map.Entry<Integer, String> entry2 = (Map.Entry<Integer, String>) o2;
        return entry1.getKey() > entry2.getKey() ? 1 : (entry1.getKey() < entry2.getKey() ? -1 : 0);
    }
}
