/*
 * Reads and writes one doctor profile row per user id through the content provider, using the
 * resolver inherited from ContentResolverHolder. getDoctorInfo queries by the "userid" column and
 * copies every column into a DoctorInfoModel. saveDoctorInfo first calls existsByUserId, then
 * either updates that row or inserts a new one, building the values with toContentValues. Reads
 * and writes use the same column names, so a column added on one side must also be added on the
 * other. One shared instance comes from getInstance.
 */
package com.galrarel.qianbao.im.logic.contact;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.galrarel.qianbao.im.db.DbContract;
import com.galrarel.qianbao.im.logic.base.ContentResolverHolder;
import com.galrarel.qianbao.im.model.medical.doctor.DoctorInfoModel;

public class DoctorInfoDao extends ContentResolverHolder {

    /**
     * Lazily created shared instance, null until getInstance first runs.
     */
    private static DoctorInfoDao instance = null;

    private DoctorInfoDao() {

    }

    /**
     * The null check and the creation both run under the class lock, so callers racing on first
     * use still get a single instance.
     */
    public static DoctorInfoDao getInstance() {
        synchronized (DoctorInfoDao.class) {
            if (instance == null) {
                instance = new DoctorInfoDao();
            }
        }
        return instance;
    }



    /**
     * Returns null for a null or empty id, or when no row matches. If several rows match, each is
     * read in turn, and the model built from the last row is returned.
     */
    public final DoctorInfoModel getDoctorInfo(final String qbNo) {
        DoctorInfoModel item = null;
        if (!TextUtils.isEmpty(qbNo)) {
            Cursor cursor = null;
            String selection = "userid = ?";
            try {
                cursor = resolver.query(
                        DbContract.DoctorInfoTable.CONTENT_URI, null, selection,
                        new String[]{qbNo}, null);
                if (cursor != null && cursor.getCount() != 0) {

                    // Fields are read by column name, so the model mirrors the columns that
                    // toContentValues writes.
                    while (cursor.moveToNext()) {
                        if (cursor == null || cursor.getCount() == 0) {
                            item = null;
                        } else {
                            item = new DoctorInfoModel();
                            item.setQbUserId(cursor.getString(cursor.getColumnIndex("userid")));
                            item.setId(cursor.getString(cursor.getColumnIndex("id")));
                            item.setHeadImageUrl(cursor.getString(cursor.getColumnIndex("headImageUrl")));
                            item.setCityId(cursor.getString(cursor.getColumnIndex("cityId")));
                            item.setCityName(cursor.getString(cursor.getColumnIndex("cityName")));
                            item.setDepartmentId(cursor.getString(cursor.getColumnIndex("departmentId")));
                            item.setDepartmentName(cursor.getString(cursor.getColumnIndex("departmentName")));
                            item.setGoodAt(cursor.getString(cursor.getColumnIndex("goodAt")));
                            item.setHospitalId(cursor.getString(cursor.getColumnIndex("hospitalId")));
                            item.setHospitalName(cursor.getString(cursor.getColumnIndex("hospitalName")));
                            item.setIntro(cursor.getString(cursor.getColumnIndex("intro")));
                            item.setName(cursor.getString(cursor.getColumnIndex("name")));
                            item.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
                            item.setSex(cursor.getString(cursor.getColumnIndex("sex")));
                            item.setInviteCode(cursor.getString(cursor.getColumnIndex("inviteCode")));
                            item.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                            item.setCompleteRate(cursor.getString(cursor.getColumnIndex("completeRate")));
                            // msgSwitch is stored as an integer. 0 reads as false, and any other
                            // value, such as the 1 that toContentValues writes, reads as true.
                            item.setMsgSwitch(cursor.getInt(cursor.getColumnIndex("msgSwitch"))==0?false:true);
                            item.setIncome(cursor.getString(cursor.getColumnIndex("income")));
                            item.setAuditStatus(cursor.getString(cursor.getColumnIndex("auditStatus")));
                            item.setAuditStatusCode(cursor.getString(cursor.getColumnIndex("auditStatusCode")));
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
     * True only when a non-empty id matches at least one row. An empty id gives false without
     * querying, and a query that throws also gives false.
     */
    private boolean existsByUserId(String userId) {
        boolean exists = false;
        if (!TextUtils.isEmpty(userId)) {
            Cursor cursor = null;
            try {
                cursor = resolver.query(
                        DbContract.DoctorInfoTable.CONTENT_URI,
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
     * Upserts by user id. Returns true when the update changed at least one row or the insert
     * returned a row id above 0. A null item returns false without touching the database. An item
     * with an empty user id fails the existence check, so it is inserted.
     */
    public final boolean saveDoctorInfo(DoctorInfoModel item) {
        int val = 0;
        if (item != null) {
            if (existsByUserId(item.getQbUserId())) {
                String where = "userid = ?";
                // Only the columns present in the ContentValues are written, so fields that are
                // empty in the item keep their stored values.
                val = resolver.update(DbContract.DoctorInfoTable.CONTENT_URI,
                        toContentValues(item), where, new String[]{item.getQbUserId()});
            } else {
                Uri uri = resolver.insert(
                        DbContract.DoctorInfoTable.CONTENT_URI, toContentValues(item));
                // The insert returns the new row's URI, and its trailing id is parsed; a URI
                // ending in /7 gives 7, so the save reports success.
                val = uri == null ? 0 : (int) ContentUris.parseId(uri);
            }
        }
        return val > 0;
    }

    /**
     * Maps the model to column values, or returns null for a null item. Each string field is
     * written only when non-empty, so both null and "" are left out rather than stored.
     */
    private static ContentValues toContentValues(final DoctorInfoModel item) {
        if (item != null) {
            final ContentValues cv = new ContentValues();
            if (!TextUtils.isEmpty(item.getQbUserId())) {
                cv.put("userid", item.getQbUserId());
            }
            if (!TextUtils.isEmpty(item.getId())) {
                cv.put("id", item.getId());
            }
            if (!TextUtils.isEmpty(item.getHeadImageUrl())) {
                cv.put("headImageUrl", item.getHeadImageUrl());
            }
            if (!TextUtils.isEmpty(item.getCityId())) {
                cv.put("cityId", item.getCityId());
            }
            if (!TextUtils.isEmpty(item.getCityName())) {
                cv.put("cityName", item.getCityName());
            }
            if (!TextUtils.isEmpty(item.getDepartmentId())) {
                cv.put("departmentId", item.getDepartmentId());
            }
            if (!TextUtils.isEmpty(item.getDepartmentName())) {
                cv.put("departmentName", item.getDepartmentName());
            }
            if (!TextUtils.isEmpty(item.getGoodAt())) {
                cv.put("goodAt", item.getGoodAt());
            }
            if (!TextUtils.isEmpty(item.getHospitalId())) {
                cv.put("hospitalId", item.getHospitalId());
            }
            if (!TextUtils.isEmpty(item.getHospitalName())) {
                cv.put("hospitalName", item.getHospitalName());
            }
            if (!TextUtils.isEmpty(item.getIntro())) {
                cv.put("intro", item.getIntro());
            }
            if (!TextUtils.isEmpty(item.getName())) {
                cv.put("name", item.getName());
            }
            if (!TextUtils.isEmpty(item.getPhone())) {
                cv.put("phone", item.getPhone());
            }
            if (!TextUtils.isEmpty(item.getSex())) {
                cv.put("sex", item.getSex());
            }
            if (!TextUtils.isEmpty(item.getInviteCode())) {
                cv.put("inviteCode", item.getInviteCode());
            }
            if (!TextUtils.isEmpty(item.getTitle())) {
                cv.put("title", item.getTitle());
            }
            if (!TextUtils.isEmpty(item.getCompleteRate())) {
                cv.put("completeRate", item.getCompleteRate());
            }
            // msgSwitch is always written, as 1 for true and 0 for false, so every save sets it
            // even when no other field is present.
            cv.put("msgSwitch", item.isMsgSwitch()?1:0);
            if (!TextUtils.isEmpty(item.getIncome())) {
                cv.put("income", item.getIncome());
            }
            if (!TextUtils.isEmpty(item.getAuditStatus())) {
                cv.put("auditStatus", item.getAuditStatus());
            }
            if (!TextUtils.isEmpty(item.getAuditStatusCode())) {
                cv.put("auditStatusCode", item.getAuditStatusCode());
            }
            return cv;
        } else {
            return null;
        }
    }

}
