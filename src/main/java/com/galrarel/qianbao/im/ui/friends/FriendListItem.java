/*
 * Holds one row of a friend or contact list with its sort group, names, phone and the synced
 * contact record; identity depends only on userKey. FriendNameComparator orders items by
 * sortGroup, then sortName.
 */
package com.galrarel.qianbao.im.ui.friends;

import com.galrarel.qianbao.im.model.friends.ContactSync;

public final class FriendListItem {

    /**
     * New items start in the second group, between TYPE_FIRST and TYPE_THIRD.
     */
    public int sortGroup = FriendListItemType.TYPE_SECOND;

    public boolean checked = false;

    public ContactSync.ContactSyncItem syncItem;

    public String sortName;

    public String userKey;

    public String nickName;

    public String phoneNumber;

    public long sortTime;

    public int sortIndex;

    /**
     * The hash uses only userKey to match equals: items with the same key hash alike and compare
     * equal even if other fields differ, so sets and maps treat them as duplicates. A null key
     * hashes to 31 * 1 + 0 = 31.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((userKey == null) ? 0 : userKey.hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (getClass() != obj.getClass()) {
            return false;
        } else {
            final FriendListItem other = (FriendListItem) obj;
            // Two null keys count as equal.
            if (userKey == null) {
                if (other.userKey != null) {
                    return false;
                }
            } else if (!userKey.equals(other.userKey)) {
                return false;
            }
            return true;
        }
    }

    /**
     * Sort groups of list items; items are ordered by group before name.
     */
    public static final class FriendListItemType {
        
        public static final int TYPE_FIRST = 1;

        public static final int TYPE_SECOND = 2;

        public static final int TYPE_THIRD = 3;

        private static final int[] VALUES = { TYPE_FIRST, TYPE_SECOND,
                TYPE_THIRD };
        
        public static int fromCode(final int code) {
            // Code 2 gives TYPE_THIRD (3); every other code, for example 0 or 1, gives TYPE_FIRST
            // (1), so TYPE_SECOND is never returned.
            return (code == 2) ? TYPE_THIRD : TYPE_FIRST;
        }

        protected FriendListItemType() {
        }
    }

}
