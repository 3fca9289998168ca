/*
 * Reads and writes the friend table through the resolver inherited from ContentResolverHolder,
 * using one lazily created shared instance. Row queries turn each cursor row into a Friend through
 * fillFriend, which puts "#" in place of an empty pinyin key, and the list and search queries keep
 * only friend_type "2" rows. saveFriend calls existsFriend first and then updates or inserts only
 * friend_id and friend_type. loadFriendsFromRecommend pairs recommendation records with friend
 * rows and, for contact-sourced records, with the device's phone contacts to fill in a real name
 * and a normalized number. Deletes go by one id, by an id list or by type 2.
 */
package com.galrarel.qianbao.im.logic.friend;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;

import com.galrarel.qianbao.im.db.DbContract;
import com.galrarel.qianbao.im.db.QianBaoContentProvider;
import com.galrarel.qianbao.im.logic.base.ContentResolverHolder;
import com.galrarel.qianbao.im.logic.chat.FriendRecordDao;
import com.galrarel.qianbao.im.logic.contact.PersonInfoDao;
import com.galrarel.qianbao.im.model.friends.Friend;
import com.galrarel.qianbao.im.model.friends.FriendsRecoder;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

/** * 好友操作实现类 */
public class FriendDao extends ContentResolverHolder {
	/** singleton instance */
	private static FriendDao instance = null;
	
	/** 查询好友表的column 集合 */
    final String[] friendColumns = new String[] {
            "DISTINCT friend_id",
            "_id", "friend_type",
            "nick_name", "remark_name",
            "head_url", "signature",
            "sex", "age",
            "data3" };

    /**
     * Private so that getInstance is the only way to get an instance.
     */
    private FriendDao() {
        super();
    }

    /**
     * 获取单例
     */
    public static FriendDao getInstance() {
        // Locking on the class object means two threads arriving together on the first call still
        // create a single instance; every call takes the lock, not only the first.
        synchronized (FriendDao.class) {
            if (instance == null) {
                instance = new FriendDao();
            }
        }
        return instance;
    }

	/**
	 * 获取所有好友信息
	 */
	public final ArrayList<Friend> getFriendList() {
		// Returns an empty list, never null, when the provider gives no cursor or no rows.
		ArrayList<Friend> lstFriend = new ArrayList<Friend>();
		Cursor cursor = null;
		// Only type 2 rows are listed. For the sort, data3 "Anna" gets keys (0,4,6), "zhang"
		// (0,4,7), "1abc" (0,5,7) and "" (1,4,7), so they come out as Anna, zhang, 1abc, then the
		// blank one.
		try {
            // 空串或空格开头的排最后，非数字开头的排在数字开头之前，字母开头的优先
            cursor = resolver.query(DbContract.FriendTable.CONTENT_URI, friendColumns,
                    "friend_type=? ", new String[] {
                            "2"
                    }, "CASE WHEN data3 =='' OR data3 LIKE ' %' THEN 1 ELSE 0 END ASC,CASE WHEN SUBSTR(data3,1,1) BETWEEN '0' AND '9' THEN 5 ELSE 4 END ASC,CASE WHEN SUBSTR(data3,1,1) BETWEEN 'A' AND 'Z' THEN 6 ELSE 7 END ASC,data3 ASC");
			
			
			if (cursor != null) {
				while (cursor.moveToNext()) {
					Friend friend = new Friend();
					fillFriend(friend, cursor);
					lstFriend.add(friend);
				}
				cursor.close();
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return lstFriend;
	}
	   /**
     * 获取名片视图中的好友信息
     */
    public final ArrayList<Friend> getVcardFriends() {
        ArrayList<Friend> lstFriend = new ArrayList<Friend>();
        Cursor cursor = null;
        try {
            // Queries the view_vcard path appended to the provider's base URI, with every column
            // and the same sort as getFriendList.
            Uri uri = QianBaoContentProvider.CONTENT_URI.buildUpon()
                    .appendPath("view_vcard").build();
           
            cursor = resolver.query(uri, null, null, null, "CASE WHEN data3 =='' OR data3 LIKE ' %' THEN 1 ELSE 0 END ASC,CASE WHEN SUBSTR(data3,1,1) BETWEEN '0' AND '9' THEN 5 ELSE 4 END ASC,CASE WHEN SUBSTR(data3,1,1) BETWEEN 'A' AND 'Z' THEN 6 ELSE 7 END ASC,data3 ASC");
            
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    Friend friend = new Friend();
                    // Columns are mapped by hand instead of through fillFriend so that vcard_type
                    // is read; _id, friend_type, signature, sex and age stay unset on these
                    // objects.
                    friend.userId = cursor.getString(cursor.getColumnIndex("friend_id"));
                    friend.nickName = cursor.getString(cursor.getColumnIndex("nick_name"));
                    friend.remarkName = cursor.getString(cursor.getColumnIndex("remark_name"));
                    friend.avatarUrl = cursor.getString(cursor.getColumnIndex("head_url"));
                    friend.pinYinName = cursor.getString(cursor.getColumnIndex("data3"));
                    friend.vcardType = cursor.getInt(cursor.getColumnIndex("vcard_type"));
                    // Matches fillFriend, so an empty pinyin key is always shown as "#".
                    if (TextUtils.isEmpty(friend.pinYinName))  friend.pinYinName = "#";
                    lstFriend.add(friend);
                }
                cursor.close();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return lstFriend;
    }

	/**
	 * Matches type 2 friends whose remark name or pinyin key contains search, or whose nickname
	 * contains it when the remark name is empty or null; e.g. "li" finds nickname "lisa" only if
	 * no remark is set. The text is bound as an argument, yet % and _ inside it still act as LIKE
	 * wildcards, and a null search becomes the pattern "%null%".
	 */
	public final ArrayList<Friend> searchFriends(String search) {
		ArrayList<Friend> lstFriend = new ArrayList<Friend>();
		Cursor cursor = null;
		try {
			cursor = resolver.query(DbContract.FriendTable.CONTENT_URI,
					null,
					"friend_type=? and (((remark_name = '' or remark_name IS NULL) and nick_name like ?) or remark_name like ? or data3 like ?)",
					new String[] { "2","%"+search+"%","%"+search+"%","%"+search+"%" },
					"data3 ASC ");
			if (cursor != null) {
				while (cursor.moveToNext()) {
					Friend friend = new Friend();
					fillFriend(friend, cursor);
					lstFriend.add(friend);
				}
				cursor.close();
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return lstFriend;
	}
	
	/**
	 * Inserts all rows in one provider call and returns the count the provider reports;
	 * buildFriendValues makes rows in this shape.
	 */
	public final int bulkInsertFriends(ContentValues[] values) {
		return this.resolver.bulkInsert(DbContract.FriendTable.CONTENT_URI, values);
	}

	/**
	 * 保存好友，已存在则更新好友类型，否则插入
	 * 
	 * @param friend
	 *            {@link Friend}
	 * @return 是否保存成功
	 */
	public final boolean saveFriend(final Friend friend) {
        // A null friend or an empty userId is rejected before any database access.
        if (friend == null || TextUtils.isEmpty(friend.userId))
            return false;
        boolean bReturnValue = false;
        // Any exception from the lookup or the write is printed, and false is returned.
        try {
            if (this.existsFriend(friend.userId)) // 数据库中已存在
                bReturnValue = updateFriend(friend);
            else
                bReturnValue = insertFriend(friend);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bReturnValue;
    }

    /**
     * Writes only friend_id and friend_type; nickname, avatar and the other profile columns are
     * not set here. Returns true whatever the insert yields.
     */
    private boolean insertFriend(final Friend friend) {
        ContentValues cv = new ContentValues();

        final String userId = friend.userId;
        if (!Utils.isEmptyStr(userId)) {
            cv.put("friend_id", userId);
        }
        cv.put("friend_type", friend.friendType);

        this.resolver.insert(DbContract.FriendTable.CONTENT_URI, cv);
        return true;
    }

    /**
     * update friend table
     * 
     * @param friend
     *            friend info
     * @return result
     */
    private boolean updateFriend(final Friend friend) {
        // Changes only friend_type, on every row with this friend_id; returns true even when no
        // row matched.
        String userId = friend.userId;
        if (friend != null && !TextUtils.isEmpty(userId)) {
            ContentValues cv = new ContentValues();

            cv.put("friend_type", friend.friendType);

            this.resolver.update(DbContract.FriendTable.CONTENT_URI, cv,
                    "friend_id =? ", new String[] {
                        userId
                    });

        }
        return true;
    }

	/**
	 * 加载推荐人数据
	 * 
	 * @param recommend
	 *            ArrayList<FriendsRecoder>
	 * @return ArrayList<Friend>
	 */
    public final ArrayList<Friend> loadFriendsFromRecommend(ArrayList<FriendsRecoder> recommend)
    {
        // Keeps the order of recommend but drops records whose friend id has no row in the friend
        // table; a null list gives an empty result.
        ArrayList<Friend> lstFriend = new ArrayList<Friend>();

        // The map from contact hash to device contact id is fetched once, before the loop.
        HashMap<String, Long> map = FriendRecordDao.getInstance().getHashContactMap();
            if (recommend != null)
            {
                for (FriendsRecoder recoder : recommend)
                { // 好友添加人列表迭代
                    // One query per record, so the cost grows with the length of the list.
                    Cursor cursor = this.resolver.query(DbContract.FriendTable.CONTENT_URI, null,
                            "friend_id=? ", new String[] {
                                String.valueOf(recoder.getFriendId())
                            }, null);
                    Friend friend = null;
                    if ((cursor != null) && cursor.moveToFirst())
                    {
                        friend = new Friend();
                        friend.recoder = recoder;
                        fillFriend(friend, cursor);
                    }
                    if (cursor != null)
                        cursor.close();
                    // 如果人员仍在APP数据库中，则取名
                    if (friend != null)
                    {
                        lstFriend.add(friend);
                        // Only records whose source equals "CONTACT" in any letter case and that
                        // carry a hash get a name and number from the device contacts; the others
                        // keep just the table data.
                        if ((recoder != null) && "CONTACT".equalsIgnoreCase(recoder.getSource())
                                && (recoder.getHashValue() != null))
                        {
                            Long contactId = map.get(recoder.getHashValue());

                            if (contactId != null)
                            {
                                long contactIdNumber = contactId.longValue();
                                Uri uri = Phone.CONTENT_URI;

                                String[] projection = new String[] {
                                        Phone._ID, Phone.DISPLAY_NAME, Phone.NUMBER,
                                        Phone.SORT_KEY_PRIMARY, Phone.CONTACT_ID,
                                        Phone.PHOTO_ID, Phone.LOOKUP_KEY
                                };

                                // The contact id is concatenated into the selection, and the first
                                // phone row's name and number are read by position, columns 1 and
                                // 2 of the projection.
                                Cursor cur = this.resolver.query(uri, projection, Phone.CONTACT_ID
                                        + "=" + contactIdNumber, null, null);

                                // 通讯录匹配数据从本地取得手机通讯录名称
                                if (cur.moveToFirst())
                                {
                                    String name = cur.getString(1);
                                    // Keeps only '+' and digits, turns a leading 00 into '+', then adds
                                    // +86 when no country code is present, e.g.
                                    // "138 0013-8000" becomes "+8613800138000".
                                    String phone = cur.getString(2).replaceAll("[^+\\d]", "");
                                    // For example, "0085212345678" becomes "+85212345678" here,
                                    // and the next check leaves it unchanged.
                                    if (phone.startsWith("00"))
                                    {
                                        phone = "+" + phone.substring(2);
                                    }
                                    if (!phone.startsWith("+"))
                                    {
                                        phone = "+86" + phone;
                                    }
                                    friend.phone = phone;
                                    friend.realName = name;
                                }
                                if (cur != null)
                                {
                                    cur.close();
                                }
                            }
                        }
                    }
                }
            }

        return lstFriend;
    }
	
	/**
	 * 删除好友
	 * 
	 * @param friendName
	 *            好友id
	 * @return int
	 */
	public final int deleteFriend(String friendName) {
		int iReturnValue = 0;
            // A null or blank id deletes nothing and returns 0.
            if (friendName == null || friendName.trim().equals("")) {
                return 0;
            }
            
            // PersonInfoDao.removeFriend runs before the table delete; if either one throws, the
            // exception is printed and 0 is returned.
            try {
                PersonInfoDao.getInstance().removeFriend(friendName);
    
                iReturnValue = this.resolver.delete(DbContract.FriendTable.CONTENT_URI,
    					"friend_id= ?",
    					new String[] { friendName });
    		}catch (Exception e) {
    			e.printStackTrace();
    		}
		return iReturnValue;
	}

	/**
	 * 删除所有好友
	 * 
	 * @return boolean
	 */
	public final boolean deleteAllFriendsOfType() {
		boolean bReturnValue = false;
		try {
			// Removes every friend_type 2 row and returns true only if at least one row went, so
			// an already empty set gives false.
			int delCount = this.resolver.delete(DbContract.FriendTable.CONTENT_URI,
					"friend_type= ?",
					new String[] { "2" });
			if (delCount > 0)
				bReturnValue = true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bReturnValue;
	}

	/**
	 * 批量删除好友
	 * 
	 * @param ids
	 *            String[]
	 * @return boolean
	 */
	public final boolean deleteFriends(String[] ids) {
		boolean bReturnValue = false;
		if (ids.length == 0)
			return bReturnValue;
		// Builds one placeholder per id, e.g. three ids give "friend_id IN (?, ?, ?)", and binds
		// the ids as arguments; an empty array returns false without a query, while a null array
		// throws.
		StringBuffer sb = new StringBuffer();
		sb.append("friend_id IN (");
		for (int i = 0; i < ids.length; i++) {
			if (i > 0)
				sb.append(", ");
			sb.append("?");
		}
		sb.append(")");
		final int nDeletedCounts = this.resolver.delete(
				DbContract.FriendTable.CONTENT_URI, sb.toString(), ids);
		if (nDeletedCounts > 0)
			bReturnValue = true;
		return bReturnValue;
	}

	/**
	 * 判断好友是否存在
	 * 
	 * @param friendId
	 * @return
	 */
	private boolean existsFriend(final String friendId) {
		boolean bReturnValue = false;
		if (!TextUtils.isEmpty(friendId)) {
			Cursor cursor = null;
			try {
				cursor = resolver.query(DbContract.FriendTable.CONTENT_URI,
						null,
						"friend_id=?",
						new String[] { friendId }, null);
				// Matches any friend_type, unlike isFriend; a failing query counts as not
				// existing.
				bReturnValue = (cursor != null) && (cursor.getCount() > 0);
			} catch (Exception e) {
			} finally {
				if (cursor != null)
					cursor.close();
			}
		}
		return bReturnValue;
	}

	/**
	 * 判断现有好友
	 * 
	 * @param friendId
	 * @return
	 */
	public final boolean isFriend(final String friendId) {
		boolean bReturnValue = false;
		if (!TextUtils.isEmpty(friendId)) {
			Cursor cursor = null;
			try {
				// Only rows of friend_type 2 count as a current friend.
				cursor = resolver.query(DbContract.FriendTable.CONTENT_URI,
						null,
						"friend_id=? and friend_type =?",
						new String[] { friendId,"2" }, null);
				bReturnValue = (cursor != null) && (cursor.getCount() > 0);
			} catch (Exception e) {

			} finally {
				if (cursor != null)
					cursor.close();
			}
		}
		return bReturnValue;
	}
	
	

	public final int getFriendType(final String friendId) {
		// Returns 0 when the id is empty or unknown or the query fails, and otherwise the
		// friend_type of the first matching row.
		int iReturnValue = 0;
		if (!TextUtils.isEmpty(friendId)) {
			Cursor cursor = null;
			try {
				cursor = resolver.query(DbContract.FriendTable.CONTENT_URI,
						null,
						"friend_id=?",
						new String[] { friendId }, null);
				if ((cursor != null) && (cursor.getCount() > 0)
						&& cursor.moveToFirst())
					iReturnValue = cursor
							.getInt(cursor
									.getColumnIndex("friend_type"));
			} catch (Exception e) {
			} finally {
				if (cursor != null)
					cursor.close();
			}
		}
		return iReturnValue;
	}

	/**
	 * Expects a cursor already on a row that has every column named below.
	 */
	private static void fillFriend(Friend friend, Cursor cursor) {
        friend.id = cursor.getInt(cursor.getColumnIndex("_id"));
        friend.userId = cursor.getString(cursor.getColumnIndex("friend_id"));
        friend.friendType = cursor.getInt(cursor.getColumnIndex("friend_type"));
        friend.nickName = cursor.getString(cursor.getColumnIndex("nick_name"));
        friend.remarkName = cursor.getString(cursor.getColumnIndex("remark_name"));
        friend.avatarUrl = cursor.getString(cursor.getColumnIndex("head_url"));
        friend.selfIntroduction = cursor.getString(cursor.getColumnIndex("signature"));
        friend.sex = cursor.getString(cursor.getColumnIndex("sex"));
        friend.age = cursor.getString(cursor.getColumnIndex("age"));
        friend.pinYinName = cursor.getString(cursor.getColumnIndex("data3"));

        if (TextUtils.isEmpty(friend.pinYinName)) {
            friend.pinYinName = "#";
        }
    }
    /**
     * Same two columns as insertFriend, but friend_id is put even when it is null or empty.
     */
    public static ContentValues buildFriendValues(Friend friend) {
        ContentValues cv = new ContentValues();
        cv.put("friend_id", friend.userId);
        cv.put("friend_type", friend.friendType);
        return cv;
    }

}
