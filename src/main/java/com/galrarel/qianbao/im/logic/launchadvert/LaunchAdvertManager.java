/*
 * Caches and picks the launch advert. requestAdvert fetches the advert, and its listener saves the
 * raw response text with a timestamp and preloads the resources. loadCachedAdvert later reads
 * those saved responses back and decides which advert, if any, to show.
 */
package com.galrarel.qianbao.im.logic.launchadvert;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.db.DatabaseHelper;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.ads.AdvertResourceInfo;
import com.galrarel.qianbao.im.model.ads.LaunchAdvertInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.NonCertifiedJsonRequest;

import java.lang.reflect.Type;

public final class LaunchAdvertManager {
    public static LaunchAdvertInfo loadCachedAdvert(Context context) {
        Cursor cursor = null;
        // Only adverts cached within the last three days are considered
        long minUpdatedTime = System.currentTimeMillis() - 259200000L;
        Gson gson = new Gson();
        Type type = new LaunchAdvertCacheType().getType();
        SQLiteDatabase readableDatabase = DatabaseHelper.getInstance(context.getApplicationContext())
                .getReadableDatabase();
        try {
            String[] columns = {"packets"};
            String[] selectionArgs = {String.valueOf(minUpdatedTime)};
            if (!(readableDatabase instanceof SQLiteDatabase)) {
                cursor = readableDatabase.query("table_launch_advert", columns, "updated_time>?", selectionArgs, null,
                        null, "_id DESC");
            } else {
                cursor = NBSSQLiteInstrumentation.query((SQLiteDatabase) readableDatabase, "table_launch_advert",
                        columns, "updated_time>?", selectionArgs, null, null, "_id DESC");
            }
            if (cursor != null) {
                // Rows come newest first by _id. A parsed advert ends the scan only if it is
                // hidden or its current resource has loaded; otherwise the loop falls back to
                // older rows.
                while (cursor.moveToNext()) {
                    String packets = cursor.getString(cursor.getColumnIndex("packets"));
                    // Gson returns null for null text, and that row is skipped. Malformed text
                    // makes fromJson throw, and the finally block still closes the cursor.
                    QBDataResponse response = (QBDataResponse) (!(gson instanceof Gson) ? gson.fromJson(packets, type)
                            : NBSGsonInstrumentation.fromJson((Gson) gson, packets, type));
                    if (response != null) {
                        LaunchAdvertInfo launchAdvertInfo = (LaunchAdvertInfo) response.getData();
                        if (launchAdvertInfo != null) {
                            // A hidden advert ends the scan with null, so no older cached advert
                            // is shown in its place.
                            if (launchAdvertInfo.isHide()) {
                                return null;
                            }
                            AdvertResourceInfo currentRes = launchAdvertInfo.getCurrentRes();
                            // An advert whose current resource has not loaded yet is passed over
                            // for an older one.
                            if (currentRes != null && currentRes.hasLoaded()) {
                                return launchAdvertInfo;
                            }
                        }
                    }
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Also reached when there are no rows in the window, the cursor is null, or no row meets
        // either rule.
        return null;
    }

    public final void requestAdvert(Context context) {
        // The listener keeps only the application context, since it outlives this call and writes
        // to the database later.
        Context applicationContext = context.getApplicationContext();
        NonCertifiedJsonRequest nonCertifiedJsonRequest = new NonCertifiedJsonRequest(0,
                ServerUrl.URL_LAUNCH_ADVERT, new LaunchAdvertResponseType(this),
                new LaunchAdvertResponseListener(this, applicationContext), null);
        nonCertifiedJsonRequest.setDeliverOnUIThread(false);
        QianbaoApplication.getInstance().getRequestQueue().add(nonCertifiedJsonRequest);
    }
}
