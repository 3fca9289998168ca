/*
 * Handles the launch advert response. It stores the raw response text in table_launch_advert with
 * the current time, then starts preloading the current resource and each listed preload resource.
 * LaunchAdvertManager.loadCachedAdvert later parses the stored text back, and the timestamp drives
 * its three-day window.
 */
package com.galrarel.qianbao.im.logic.launchadvert;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.android.volley.Request;
import com.android.volley.Response;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.galrarel.qianbao.im.db.DatabaseHelper;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.ads.AdvertResourceInfo;
import com.galrarel.qianbao.im.model.ads.LaunchAdvertInfo;
import com.galrarel.qianbao.im.net.http.NonCertifiedJsonRequest;

import java.util.List;

final class LaunchAdvertResponseListener implements Response.Listener {
    final Context context;
    final LaunchAdvertManager manager;

    LaunchAdvertResponseListener(LaunchAdvertManager launchAdvertManager, Context context) {
        this.manager = launchAdvertManager;
        this.context = context;
    }

    @Override
    public final void onResponse(Request request, Object result) {
        QBDataResponse response = (QBDataResponse) result;
        LaunchAdvertInfo launchAdvertInfo = (LaunchAdvertInfo) response.getData();
        // A response with no advert data writes nothing and preloads nothing.
        if (launchAdvertInfo != null) {
            Context context = this.context;
            // The raw text is stored, not the parsed object, so it can be read back later with the
            // same Gson type.
            String responsePackets = ((NonCertifiedJsonRequest) request).getResponsePackets();
            SQLiteDatabase writableDatabase = DatabaseHelper.getInstance(context).getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("packets", responsePackets);
            // The write time in milliseconds, compared against the cutoff in loadCachedAdvert.
            contentValues.put("updated_time", Long.valueOf(System.currentTimeMillis()));
            if (!(writableDatabase instanceof SQLiteDatabase)) {
                writableDatabase.replace("table_launch_advert", null, contentValues);
            } else {
                NBSSQLiteInstrumentation.replace(writableDatabase, "table_launch_advert", null, contentValues);
            }
            AdvertResourceInfo currentRes = launchAdvertInfo.getCurrentRes();
            if (currentRes != null) {
                // loadCachedAdvert skips this advert until its current resource reports
                // hasLoaded().
                currentRes.preload();
            }
            List<AdvertResourceInfo> preloadResources = launchAdvertInfo.getPreloadResources();
            if (preloadResources != null) {
                for (AdvertResourceInfo advertResourceInfo : preloadResources) {
                    advertResourceInfo.preload();
                }
            }
        }
    }
}
