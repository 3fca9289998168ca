/*
 * Sorts FriendListItem objects by sort group, then by sortName using the default locale's
 * Collator, so names follow that locale's ordering rules rather than raw character codes.
 */
package com.galrarel.qianbao.im.ui.friends;

import java.text.CollationKey;
import java.text.Collator;
import java.util.Comparator;

public  final class FriendNameComparator implements Comparator{
	
	 Collator collator = Collator.getInstance();
	 
	
	 @Override
	 public int compare(Object arg0, Object arg1) {
	 return compareItems((FriendListItem) arg0,
	 (FriendListItem) arg1);
	 }

	 // Orders by sort group first, then by locale-aware name
	 private int compareItems(FriendListItem arg0, FriendListItem arg1) {
		 // The group difference gives the sign: group 1 against group 3 yields 0 - 2 = -2, so the
		 // first item sorts first.
		 int result = (arg0.sortGroup - 1) - (arg1.sortGroup - 1);
		 if (result == 0) {
			 CollationKey firstKey = collator.getCollationKey(arg0.sortName);
			 CollationKey secondKey = collator.getCollationKey(arg1.sortName);
			 try {
				 result = firstKey.compareTo(secondKey);
			 } catch (Exception e) {
				 e.printStackTrace();
			 }
		}
		return result;
	}
}
