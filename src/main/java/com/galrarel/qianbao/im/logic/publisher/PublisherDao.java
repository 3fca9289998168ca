/*
 * Reads and writes the publisher table through the resolver inherited from ContentResolverHolder,
 * as a lazily created singleton. Queries map rows with cursorToPublisher and writes build rows
 * with toContentValues, so column names must stay the same in both. A subscribed value of 1 or 2
 * marks a followed publisher in the list, search and bulk delete. Each query closes its cursor in
 * a finally block, including on the early returns.
 */
package com.galrarel.qianbao.im.logic.publisher;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.galrarel.qianbao.im.db.DbContract;
import com.galrarel.qianbao.im.logic.base.ContentResolverHolder;
import com.galrarel.qianbao.im.model.publisher.PubInfo;
import com.galrarel.qianbao.im.model.publisher.Publisher;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;

public class PublisherDao extends ContentResolverHolder {

    private static PublisherDao instance = null;

    private PublisherDao() {
        super();
    }

    /**
     * Creation is checked under a class lock, so concurrent first calls build one instance.
     */
    public static PublisherDao getInstance() {
        synchronized (PublisherDao.class) {
            if (null == instance) {
                instance = new PublisherDao();
            }
        }
        return instance;
    }

    /**
     * 获取已关注的商家和董秘账号
     */
    public final ArrayList<Publisher> getSubscribedPublishers() {
        // An empty list, not null, is returned when the cursor is null or has no rows.
        ArrayList<Publisher> result = new ArrayList<>(0);

        Cursor cursor = null;
        try {
            // Rows with subscribed 1 or 2 are returned; all other values are left out.
            String selection = "subscribed IN (1,2)";

            cursor = resolver.query(DbContract.PublisherTable.CONTENT_URI, null, selection, null, null);

            if (cursor == null)
                return result;

            int count = cursor.getCount();

            if (count == 0)
                return result;

            while (cursor.moveToNext()) {
                Publisher model = cursorToPublisher(cursor);
                result.add(model);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return result;
    }

    /**
     * 模糊查询
     */
    public final ArrayList<Publisher> searchPublishers(String searchKey) {
        ArrayList<Publisher> result = new ArrayList<>(0);

        Cursor cursor = null;
        try {
            // Only followed publishers are searched.
            String selection = "name like ? and subscribed IN (1,2)";

            // The key is bound as an argument and wrapped in % for a substring match; % or _
            // inside the key still act as LIKE wildcards, and a null key becomes the text %null%.
            String[] selectionArgs = new String[]{"%"+searchKey+"%"};

            cursor = resolver.query(DbContract.PublisherTable.CONTENT_URI, null, selection, selectionArgs, null);

            if (cursor == null)
                return result;

            int count = cursor.getCount();

            if (count == 0)
                return result;

            while (cursor.moveToNext()) {
                Publisher model = cursorToPublisher(cursor);
                result.add(model);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return result;
    }

    /**
     * 通过账号ID获取商家或董秘信息
     *
     * @param accountId 账号userID
     */
    public final Publisher getPublisherByAccountId(String accountId) {
        Publisher p = null;
        // A null or empty id returns null without a query.
        if (TextUtils.isEmpty(accountId))
            return p;

        String selection = "account_id = ?";

        Cursor cursor = null;
        try {
            cursor = resolver.query(DbContract.PublisherTable.CONTENT_URI, null, selection, new String[]{accountId}, null);

            if (cursor == null)
                return p;

            int count = cursor.getCount();

            if (count == 0)
                return p;

            // If several rows share the account id, the last row read wins.
            while (cursor.moveToNext()) {
                p = cursorToPublisher(cursor);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return p;
    }

    /**
     * Any exception during the query counts as not found, so savePublisher then inserts.
     */
    private boolean hasPublisher(String accountId) {
        if (TextUtils.isEmpty(accountId))
            return false;

        boolean has = false;
        String selection = "account_id=?";

        Cursor cursor = null;
        try {
            cursor = resolver.query(DbContract.PublisherTable.CONTENT_URI, null, selection, new String[]{accountId}, null);

            has = (cursor != null && cursor.getCount() > 0);
        } catch (Exception e) {
            // 查询失败时按不存在处理
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return has;
    }

    public final boolean savePublisher(Publisher model) {
        boolean flag = false;
        if (model == null) {
            return flag;
        }

        int affectRow = 0;
        // Update or insert, keyed on the publisher's userId.
        if (hasPublisher(model.getUserId())) {
            String selection = "account_id = ?";
            affectRow = resolver.update(DbContract.PublisherTable.CONTENT_URI, toContentValues(model), selection, new String[]{model.getUserId()});
        } else {
            Uri uri = resolver.insert(DbContract.PublisherTable.CONTENT_URI, toContentValues(model));
            // Success on insert means the returned URI ends in a positive row id; a null URI gives
            // 0 and so false.
            affectRow = uri != null ? (int)ContentUris.parseId(uri) : 0;
        }
        flag = affectRow > 0;
        return flag;
    }

    /**
     * 删除关注的商家和董秘账号列表
     */
    public final boolean deleteSubscribedPublishers() {
        String selection = "subscribed IN (1,2)";

        // Returns false when no followed rows existed as well as when the delete affected none.
        int affectRows = resolver.delete(DbContract.PublisherTable.CONTENT_URI, selection, null);

        boolean flag = affectRows > 0;
        return flag;
    }

    /**
     * 批量删除商家或者董秘账号
     */
    public final boolean deletePublishers(String[] userIds) {
        // An empty array returns false without touching the table.
        if (userIds.length == 0)
            return false;

        boolean result = false;
        String[] marks = new String[userIds.length];
        Arrays.fill(marks, "?");
        // One placeholder per id; for 3 ids the clause is account_id IN (?, ?, ?) and the ids are
        // bound as its arguments.
        String selection = "account_id IN (" + TextUtils.join(", ", marks) + ")";
        int affectRow = resolver.delete(DbContract.PublisherTable.CONTENT_URI, selection, userIds);
        result = affectRow > 0;
        return result;
    }

    public final int bulkInsertPublishers(ContentValues[] values) {
        // Returns the resolver's count of inserted rows unchanged.
        return resolver.bulkInsert(DbContract.PublisherTable.CONTENT_URI, values);
    }

    /**
     * Public and static so callers can build rows for bulkInsertPublishers; a null model gives
     * null.
     */
    public static ContentValues toContentValues(Publisher model) {
        ContentValues values = null;
        if (model == null)
            return null;

        values = new ContentValues();
        values.put("account_id", model.getUserId());
        values.put("name", model.getNickName());
        values.put("avatar_url", model.getAvatarPic());
        // function is set only when pubinfo exists, so an update without pubinfo leaves that
        // column as it was.
        if (model.getPubinfo() != null) {
            values.put("function", model.getPubinfo().getDescription());
        }
        values.put("follow_count", model.getFansnum());
        values.put("subscribed", model.getSubscribed());
        values.put("subject_type", model.getSubjectType());
        values.put("merchan_type", model.getMerchanType());
        values.put("fold", model.getFold());
        // pinyin is written only for a non-empty name, so an update with an empty name keeps the
        // old pinyin.
        if (!TextUtils.isEmpty(model.getNickName()))
            values.put("pinyin", Utils.converterToSpell(model.getNickName()));
        return values;
    }

    private static Publisher cursorToPublisher(Cursor cursor) {
        // The column names must match those in toContentValues; merchan_type and function are read
        // into a new PubInfo, not onto the Publisher.
        Publisher result = new Publisher();
        result.setUserId(cursor.getString(cursor.getColumnIndex("account_id")));
        result.setNickName(cursor.getString(cursor.getColumnIndex("name")));
        result.setAvatarPic(cursor.getString(cursor.getColumnIndex("avatar_url")));
        result.setSubjectType(cursor.getInt(cursor.getColumnIndex("subject_type")));
        PubInfo pubInfo = new PubInfo();
        pubInfo.setDescription(cursor.getString(cursor.getColumnIndex("function")));
        pubInfo.setMerchantype(cursor.getInt(cursor.getColumnIndex("merchan_type")));
        result.setPubinfo(pubInfo);
        result.setFansnum(cursor.getInt(cursor.getColumnIndex("follow_count")));
        result.setSubscribed(cursor.getInt(cursor.getColumnIndex("subscribed")));
        result.setFold(cursor.getInt(cursor.getColumnIndex("fold")));
        return result;
    }
}
