/*
 * Applies a load-more page for the fragment's current feed type, using the request type,
 * last-update mark and list position captured when the request was made. Stale responses are
 * dropped, and an empty page only ends the refresh. Otherwise the cache may be reset and each item
 * is parsed into it. The list update is then posted to mainHandler and the parsed rows are saved.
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

final class LoadMoreResponseListener implements Response.Listener {
    final SnsFragment fragment;
    /**
     * Zero makes this page replace the cache instead of extending it.
     */
    final int requestType;
    /**
     * Compared with the server's "lu" value; when they differ, the cache is cleared and the
     * server's mark is stored for the current type.
     */
    final String lastUpdateMark;
    /**
     * List position that the scroll is restored around once the page is shown.
     */
    final int position;

    LoadMoreResponseListener(SnsFragment snsFragment, int type, String mark, int selection) {
        this.fragment = snsFragment;
        this.requestType = type;
        this.lastUpdateMark = mark;
        this.position = selection;
    }

    @Override
    public final void onResponse(Request request, Object response) {
        JSONObject json = (JSONObject)response;
        if(this.fragment.loadMoreRequest == request) {
            JSONObject data = json.optJSONObject("data");
            int offset = data.optInt("offset");
            String mark = data.optString("lu");
            // optInt returns 0 when "offset" is absent, so a missing offset keeps the stored one.
            if(offset != 0) {
                SnsFragment.updateOffset(this.fragment, this.fragment.feedType, offset);
            }

            JSONArray items = data.optJSONArray("items");
            // Returning here leaves the cache untouched, so nothing already shown is lost.
            if(items == null || items.length() <= 0) {
                SnsFragment.mainHandler.post(new LoadMoreEmptyTask(this));
                return;
            }

            if(this.requestType == 0) {
                FriendsCircleCache.clearAll(false);
            }

            // A null mark skips this check; this check and the type check may both clear the cache
            // in one response.
            if(this.lastUpdateMark != null && !this.lastUpdateMark.equals(mark)) {
                FriendsCircleCache.clearAll(false);
                SnsFragment.updateLastUuid(this.fragment, this.fragment.feedType, mark);
            }

            int count = items.length();
            ArrayList<ContentValues> values = new ArrayList<>();
            ArrayList<ContentValues> extraValues = new ArrayList<>();

            for(int index = 0; index < count; ++index) {
                JSONObject item = items.optJSONObject(index);
                FriendsCircle circle = ResponseJsonParser.parseFriendsCircle(item, values, extraValues);
                FriendsCircleCache.addCircle(this.fragment.feedType, circle);
            }

            SnsFragment.mainHandler.post(new LoadMoreCompleteTask(this, count));
            SnsFragment.saveFeeds(values, extraValues);
        }

    }
}
