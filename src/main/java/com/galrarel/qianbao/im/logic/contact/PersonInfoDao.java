/*
 * Stores and reads person profile rows keyed by the "userid" column through the inherited content
 * resolver, turning rows into PersonInfoItem objects and back. toContentValues is the one mapping
 * from item to columns. savePersonInfo uses it, and it is public so callers can build arrays for
 * insertPersonInfos. Several columns pack pairs or lists into one string joined with ":&:", and
 * booleans are stored as the strings "true"/"false", so getPersonInfo must undo exactly what
 * toContentValues writes. updateRemarkName and removeFriend change a few columns in place, and
 * deleteByUserIds removes many rows in one statement.
 */
package com.galrarel.qianbao.im.logic.contact;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.galrarel.qianbao.im.db.DbContract;
import com.galrarel.qianbao.im.logic.base.ContentResolverHolder;
import com.galrarel.qianbao.im.model.vcard.PersonInfoItem;
import com.galrarel.qianbao.im.utils.BitmapUtil;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.Arrays;

public class PersonInfoDao extends ContentResolverHolder {

    private static PersonInfoDao instance = null;

    private PersonInfoDao() {

    }

    /**
     * Creation happens under the class lock, so only one instance is built.
     */
    public static PersonInfoDao getInstance() {
        synchronized (PersonInfoDao.class) {
            if (instance == null) {
                instance = new PersonInfoDao();
            }
        }
        return instance;
    }

    /**
     * A null or empty id, or no matching row, gives null. With several matching rows, the item
     * from the last row read is returned.
     */
    public final PersonInfoItem getPersonInfo(final String qbNo) {
        PersonInfoItem item = null;
        if (!TextUtils.isEmpty(qbNo)) {
            Cursor cursor = null;
            String selection = "userid = ?";
            try {
                cursor = resolver.query(
                        DbContract.PersonInfoTable.CONTENT_URI, null, selection,
                        new String[]{qbNo}, null);
                if (cursor != null && cursor.getCount() != 0) {

                    while (cursor.moveToNext()) {
                        if (cursor == null || cursor.getCount() == 0) {
                            item = null;
                        } else {
                            item = new PersonInfoItem();
                            item.userId = cursor.getString(cursor.getColumnIndex("userid"));
                            item.nickName = cursor.getString(cursor.getColumnIndex("nick_name"));
                            item.realName = cursor.getString(cursor.getColumnIndex("real_name"));
                            item.phone = cursor.getString(cursor.getColumnIndex("phone"));
                            item.sex = cursor.getString(cursor.getColumnIndex("sex"));
                            item.birthday = cursor.getString(cursor.getColumnIndex("birthday"));
                            item.selfIntroduction = cursor.getString(cursor.getColumnIndex("signature"));
                            // Place columns hold "province:&:city", and both fields are set only
                            // when the split yields exactly two pieces. "Zhejiang:&:Hangzhou"
                            // fills both. "Zhejiang:&:" splits into one piece, because
                            // String.split drops the trailing empty part, so both fields stay
                            // unset.
                            if (cursor.getString(cursor.getColumnIndex("localplace")) != null) {
                                String[] temp = cursor.getString(cursor.getColumnIndex("localplace")).split(":&:");
                                if (temp.length == 2) {
                                    item.locationPlaceProvince = temp[0];
                                    item.locationPlaceCity = temp[1];
                                }
                            }
                            if (cursor.getString(cursor.getColumnIndex("homeplace")) != null) {
                                String[] temp = cursor.getString(cursor.getColumnIndex("homeplace")).split(":&:");
                                if (temp.length == 2) {
                                    item.homePlaceProvince = temp[0];
                                    item.homePlaceCity = temp[1];
                                }
                            }
                            // List columns are split on ":&:" by Utils.splitString and copied into
                            // a new ArrayList, so the item's lists can grow or shrink, which the
                            // fixed-size Arrays.asList view does not allow.
                            item.frequentedPlace = new java.util.ArrayList<String>(java.util.Arrays.asList(Utils.splitString(cursor.getString(cursor.getColumnIndex("frequented_place")), ":&:")));
                            item.xiaoFeiPianHao = new java.util.ArrayList<String>(java.util.Arrays.asList(Utils.splitString(cursor.getString(cursor.getColumnIndex("consumption")), ":&:")));
                            item.shouRuShuiPing = cursor.getString(cursor.getColumnIndex("salary"));
                            item.email = cursor.getString(cursor.getColumnIndex("mail"));
                            // The avatar image is stored as a blob in "head" and decoded by
                            // BitmapUtil.byte2Bitmap. Its URL is kept separately in "head_url".
                            item.avatar = BitmapUtil.byte2Bitmap(cursor.getBlob(cursor.getColumnIndex("head")));
                            item.avatarUrl = cursor.getString(cursor.getColumnIndex("head_url"));
                            item.remarkName = cursor.getString(cursor.getColumnIndex("remark_name"));
                            // age is read as an integer but the item holds it as text, so 25
                            // becomes "25".
                            item.age = cursor.getInt(cursor.getColumnIndex("age")) + "";
                            item.visitorCount = cursor.getInt(cursor.getColumnIndex("visitor_cnt"));
                            String isFriend = cursor.getString(cursor.getColumnIndex("is_friend"));
                            // Flags are stored as text. A null or empty value leaves the item's
                            // default. Otherwise Boolean.parseBoolean gives true only for "true",
                            // ignoring case.
                            if (!TextUtils.isEmpty(isFriend)) {
                                item.isFriend = Boolean.parseBoolean(isFriend);
                            }
                            String complete = cursor.getString(cursor.getColumnIndex("complete"));
                            if (!TextUtils.isEmpty(complete)) {
                                item.completed = Boolean.parseBoolean(complete);
                            }
                            String inblack = cursor.getString(cursor.getColumnIndex("in_blacklist"));
                            if (!TextUtils.isEmpty(inblack)) {
                                item.inBlackList = Boolean.parseBoolean(inblack);
                            }
                            item.backgroundImgId = cursor.getInt(cursor.getColumnIndex("background_img_id"));
                            item.photosCount = cursor.getInt(cursor.getColumnIndex("photos_count"));
                            item.visitorAvatar = cursor.getString(cursor.getColumnIndex("visitor_avatar"));
                            item.balance = cursor.getString(cursor.getColumnIndex("balance"));
                        }
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return item;
    }

    /**
     * Inserts many prepared rows in one resolver call and returns the count the provider reports.
     * The rows can be built with toContentValues.
     */
    public final int insertPersonInfos(final ContentValues[] list) {
        return resolver.bulkInsert(DbContract.PersonInfoTable.CONTENT_URI, list);
    }

    /**
     * True only when a non-empty id matches at least one row. Any exception from the query is
     * swallowed and reported as false.
     */
    public final boolean existsByUserId(String userId) {
        boolean exists = false;
        if (!TextUtils.isEmpty(userId)) {
            Cursor cursor = null;
            try {
                cursor = resolver.query(
                        DbContract.PersonInfoTable.CONTENT_URI,
                        null, "userid=?",
                        new String[]{userId}, null);
                exists = cursor != null && cursor.getCount() > 0;
            } catch (Exception e) {
                // a failed query counts as not existing
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

        }
        return exists;
    }

    /**
     * Updates the row if userId exists, otherwise inserts one. Returns true when the update
     * touched a row or the insert returned a row id above 0, and false for a null item. Only
     * columns present in the values are updated, so fields the item leaves out keep their stored
     * values.
     */
    public final boolean savePersonInfo(PersonInfoItem item) {
        int val = 0;
        if (item != null) {
            if (existsByUserId(item.userId)) {
                String where = "userid = ?";
                val = resolver.update(DbContract.PersonInfoTable.CONTENT_URI,
                        toContentValues(item), where, new String[]{item.userId});
            } else {
                Uri uri = resolver.insert(
                        DbContract.PersonInfoTable.CONTENT_URI, toContentValues(item));
                val = uri == null ? 0 : (int) ContentUris.parseId(uri);
            }
        }
        return val > 0;
    }

    /**
     * Builds one "userid IN (?, ?, ...)" clause with a placeholder per id and binds the ids as
     * arguments; three ids give "userid IN (?, ?, ?)". An empty array deletes nothing and returns
     * false. Otherwise the result is true when at least one row was removed.
     */
    public final boolean deleteByUserIds(String[] qbNumberList)  {
        int val = 0;
        if (qbNumberList.length != 0) {
            String[] placeholders = new String[qbNumberList.length];
            Arrays.fill(placeholders, "?");
            String where = "userid"
                    + " IN (" + TextUtils.join(", ", placeholders)
                    + ")";
            val = resolver.delete(
                    DbContract.PersonInfoTable.CONTENT_URI, where, qbNumberList);
        }
        return val > 0;
    }

    /**
     * Returns null for a null item. Most fields are written only when set, so a partial item can
     * update a row without erasing other columns. nickName, realName and age are skipped when
     * empty as well as when null.
     */
    public static ContentValues toContentValues(final PersonInfoItem item) {
        if (item != null) {
            final ContentValues cv = new ContentValues();
            if (item.userId != null)
                cv.put("userid", item.userId);
            if (!TextUtils.isEmpty(item.nickName))
                cv.put("nick_name", item.nickName);
            if (!TextUtils.isEmpty(item.realName))
                cv.put("real_name", item.realName);
            if (item.phone != null)
                cv.put("phone", item.phone);
            if (item.sex != null)
                cv.put("sex", item.sex);
            if (item.birthday != null)
                cv.put("birthday", item.birthday);
            if (item.selfIntroduction != null)
                cv.put("signature", item.selfIntroduction);
            // A place pair is written only when both halves are non-null, which matches the
            // two-piece check applied when it is read back.
            if (item.locationPlaceProvince != null && item.locationPlaceCity != null)
                cv.put("localplace", item.locationPlaceProvince + ":&:" + item.locationPlaceCity);
            if (item.homePlaceProvince != null && item.homePlaceCity != null)
                cv.put("homeplace", item.homePlaceProvince + ":&:" + item.homePlaceCity);
            String tempStr = Utils.appendString(item.frequentedPlace, ":&:");
            if (tempStr != null)
                cv.put("frequented_place", tempStr);
            tempStr = Utils.appendString(item.xiaoFeiPianHao, ":&:");
            if (tempStr != null)
                cv.put("consumption", tempStr);
            if (item.shouRuShuiPing != null)
                cv.put("salary", item.shouRuShuiPing);
            if (item.email != null)
                cv.put("mail", item.email);
            if (item.avatarUrl != null)
                cv.put("head_url", item.avatarUrl);
            if (item.avatar != null)
                cv.put("head", BitmapUtil.bitmap2Bytes(item.avatar));
            if (item.remarkName != null)
                cv.put("remark_name", item.remarkName);
            if (!TextUtils.isEmpty(item.age))
                cv.put("age", item.age);
            // Zero counts and ids are left out, so saving an item that holds 0 keeps the stored
            // value.
            if (item.visitorCount != 0)
                cv.put("visitor_cnt", item.visitorCount);
            if (item.backgroundImgId != 0)
                cv.put("background_img_id", item.backgroundImgId);
            if (item.photosCount != 0)
                cv.put("photos_count", item.photosCount);
            if (item.balance != null)
                cv.put("balance", item.balance);
            // The three flags are always written, as "true" or "false", so every save sets them.
            cv.put("is_friend", Boolean.toString(item.isFriend));
            cv.put("complete", Boolean.toString(item.completed));
            cv.put("in_blacklist", Boolean.toString(item.inBlackList));
            if (item.visitorAvatar != null)
                cv.put("visitor_avatar", item.visitorAvatar);
            // data3 is the remark name plus a trailing space, or else the nickname, passed through
            // Utils.converterToSpell. Remark "Amy" gives "Amy " before conversion; no remark with
            // nickname "Bo" gives "Bo"; both empty give "". updateRemarkName repeats this rule and
            // must stay in step with it.
            String data3 = "";
            if (!TextUtils.isEmpty(item.remarkName)) {
                data3 = item.remarkName + " ";
            } else if (!TextUtils.isEmpty(item.nickName)) {
                data3 = data3 + item.nickName;
            }
            cv.put("data3", Utils.converterToSpell(data3));
            return cv;
        } else {
            return null;
        }
    }

    /**
     * Writes remark_name even when remarkName is null or empty, which clears it, and then rebuilds
     * data3. The existing row is read first only so data3 can fall back to its nickname. If no row
     * exists, the update changes nothing.
     */
    public final void updateRemarkName(String userId, String remarkName) {
        if (!TextUtils.isEmpty(userId)) {
            PersonInfoItem item = getPersonInfo(userId);
            ContentValues cv = new ContentValues();
            cv.put("remark_name", remarkName);
            String data3 = "";
            if (!TextUtils.isEmpty(remarkName)) {
                data3 = remarkName + " ";
            } else if (item != null && !TextUtils.isEmpty(item.nickName)) {
                data3 = data3 + item.nickName;
            }
            cv.put("data3", Utils.converterToSpell(data3));
            String where = "userid = ?";
            resolver.update(DbContract.PersonInfoTable.CONTENT_URI, cv, where, new String[]{userId});
        }
    }

    /**
     * 删除好友
     */
    public final void removeFriend(String qbNumber) {
        // Only the is_friend column is set to "false"; the row and its other columns stay. An
        // empty number returns without touching the database.
        if (TextUtils.isEmpty(qbNumber)) {
            return;
        }
        ContentValues cv = new ContentValues();
        cv.put("is_friend", Boolean.toString(false));
        String where = "userid = ?";
        resolver.update(DbContract.PersonInfoTable.CONTENT_URI, cv,
                where, new String[]{qbNumber});
    }
}
