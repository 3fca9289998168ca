/*
 * Applies a pull-down refresh result for the fragment's current feed type, ignoring any response
 * whose request is not the current refreshRequest. It records the server timestamp, last uuid and
 * offset, and clears the cache. It then parses each item into the cache while collecting rows for
 * storage. Finally it posts the list update to mainHandler and saves the rows.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.ContentValues;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircle;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleCache;
import com.galrarel.qianbao.im.logic.parser.ResponseJsonParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class FeedRefreshResponseListener implements Response.Listener {
    final SnsFragment fragment;

    FeedRefreshResponseListener(SnsFragment snsFragment) {
        this.fragment = snsFragment;
    }

    @Override
    public final void onResponse(Request request, Object response) {
        JSONObject json = (JSONObject)response;
        if(this.fragment.refreshRequest == request) {
            JSONObject data = json.optJSONObject("data");
            // "TS" is in seconds, and multiplying by 1000 gives milliseconds; for example 1.5
            // becomes 1500.
            double timestampSeconds = data.optDouble("TS");
            long lastTime = (long)(timestampSeconds * 1000.0D);
            data.optLong("new");
            int offset = data.optInt("offset");
            SnsFragment.updateLastUuid(this.fragment, this.fragment.feedType, data.optString("lu"));
            SnsFragment.updateOffset(this.fragment, this.fragment.feedType, offset);
            // The cache is cleared before the items are checked, so the empty branch also shows
            // the list as it stands after this clear.
            FriendsCircleCache.clearAll(false);
            FriendsCircleCache.setLastTime(lastTime);
            JSONArray items = data.optJSONArray("items");
            if(items != null && items.length() > 0) {
                int count = items.length();
                ArrayList<ContentValues> values = new ArrayList<>();
                ArrayList<ContentValues> extraValues = new ArrayList<>();

                for(int index = 0; index < count; ++index) {
                    JSONObject item = items.optJSONObject(index);
                    // parseFriendsCircle appends each item's row data to values and extraValues,
                    // which saveFeeds writes after the loop.
                    FriendsCircle circle = ResponseJsonParser.parseFriendsCircle(item, values, extraValues);
                    FriendsCircleCache.addCircle(this.fragment.feedType, circle);
                }

                // The UI task is posted before saveFeeds and updateUnreadBadge run.
                SnsFragment.mainHandler.post(new RefreshCompleteTask(this));
                SnsFragment.saveFeeds(values, extraValues);
                this.fragment.updateUnreadBadge();
            } else {
                SnsFragment.mainHandler.post(new RefreshCompleteEmptyTask(this));
            }

        }
    }
}
