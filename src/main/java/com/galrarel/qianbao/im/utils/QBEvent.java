/*
 * Builds statistics events as ordered parameter maps and logs them through LogX. Each public
 * method either fixes an event name or takes one from the caller. It then pairs its arguments with
 * key names and passes them to send.
 */
package com.galrarel.qianbao.im.utils;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's statistics events (clicks, opened links, entries). There is no statistics service
 * here: each event is written to the log under the tag "QBEvent" with its parameters.
 */
public class QBEvent {

    private static final String TAG = "QBEvent";

    private static void send(String event, Map<String, Object> params) {
        // The map's text form is appended, so an event without parameters logs as "enter_contact
        // {}".
        LogX.getInstance().i(TAG, event + " " + params);
    }

    private static Map<String, Object> params(Object... kv) {
        // LinkedHashMap keeps the keys in argument order, so the logged line lists them as they
        // were passed.
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        // Arguments are read as key, value pairs. An unpaired last argument is dropped, so
        // params("a", 1, "b") gives {a=1}.
        for (int i = 0; i + 1 < kv.length; i += 2) {
            // Keys go through String.valueOf, so a null key becomes "null". Values stay as given,
            // nulls included.
            map.put(String.valueOf(kv[i]), kv[i + 1]);
        }
        return map;
    }

    public static void sendOpenLinkEvent(Context context, String action, String source, String sourceId,
            String ownerId, String userId, String url) {
        send("open_link", params("action", action, "source", source, "sourceId", sourceId, "ownerId", ownerId,
                "userId", userId, "url", url));
    }

    public static void sendPublicEvent(Context context, String eventId, String publicId) {
        // Here the caller's eventId is the event name, unlike the fixed names in most other
        // methods.
        send(eventId, params("publicId", publicId));
    }

    public static void sendCommunityEvent(Context context, String eventId, String forumId, String topicId) {
        send(eventId, params("forumId", forumId, "topicId", topicId));
    }

    public static void sendEnterIMarticleEvent(String title) {
        send("enter_im_article", params("title", title));
    }

    public static void sendEnterIMhomeEvent(String name) {
        send("enter_im_home", params("name", name));
    }

    public static void sendEnterContactEvent() {
        send("enter_contact", params());
    }

    public static void send411ClickEvent(int module, String moduleName, int floor, int position, String jumpType,
            String content) {
        // Int arguments are boxed and logged as numbers, for example floor=2.
        send("click_411", params("module", module, "moduleName", moduleName, "floor", floor, "position", position,
                "jumpType", jumpType, "content", content));
    }

    public static void sendLiveMusicEvent(String musicId, int action) {
        send("live_music", params("musicId", musicId, "action", action));
    }

    public static void sendCallFuctionEvent() {
        send("call_function", params());
    }

    public static void sendCallFuctionAddEvent() {
        send("call_function_add", params());
    }

    public static void sendCallFuctionScanEvent() {
        send("call_function_scan", params());
    }
}
