/*
 * Stand-in for the live and subscription servers (im.wallet.example's red-packet entrance,
 * service-host.example): answers from live.json and keeps, per account, the red-packet public
 * accounts it follows.
 */
package standin.server;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LiveRoutes {

    private final AppServer server;
    private final JSONObject live;
    /** The red-packet public accounts each account follows, by user id. */
    private final Map<Long, Set<String>> followed = new ConcurrentHashMap<>();
    /** The hosts each account follows, by user id. */
    private final Map<Long, Set<String>> followedHosts = new ConcurrentHashMap<>();
    /** The users each account has blacklisted, by user id. */
    private final Map<Long, Set<String>> blacklists = new ConcurrentHashMap<>();
    /** The subscription services each account has subscribed to, by user id (from "subscribed" at first). */
    private final Map<Long, Set<String>> subscribed = new ConcurrentHashMap<>();

    private LiveRoutes(AppServer server, JSONObject live) {
        this.server = server;
        this.live = live;
    }

    public static void install(AppServer server) {
        try {
            new LiveRoutes(server, AppServer.load("live.json")).register(server.http);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void register(StandInServer http) {
        // The 消息 tab's red-packet icon (RedPacketEnterInfo).
        http.route("/api/activity/entrance", call -> {
            JSONObject entrance = new JSONObject(live.getJSONObject("entrance").toString());
            return AppServer.ok(entrance.put("pic", image(entrance.optString("pic"))));
        });
        // SplendidActivityBean: {"data":{"items":[{"pic","busi_type","link"}]}}
        http.route("/activity/list", call -> {
            if (server.account(call) == null) {
                return AppServer.sessionLost();
            }
            JSONArray items = new JSONArray(live.getJSONArray("activities").toString());
            for (int i = 0; i < items.length(); i++) {
                items.getJSONObject(i).put("pic", image(items.getJSONObject(i).optString("pic")));
            }
            return AppServer.ok(new JSONObject().put("items", items));
        });
        // RedPacketAccountBean: the accounts, each marked followed (issubscribe 1) for this account.
        http.route("/redpacket/account/list", call -> {
            AppServer.Account account = server.account(call);
            if (account == null) {
                return AppServer.sessionLost();
            }
            Set<String> mine = followed.getOrDefault(account.userId, Set.of());
            JSONArray items = new JSONArray(live.getJSONArray("redPacketAccounts").toString());
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                item.put("avatarPic", image(item.optString("avatarPic")));
                item.put("issubscribe", mine.contains(item.optString("pubid")) ? 1 : 0);
            }
            return AppServer.ok(new JSONObject().put("items", items));
        });
        http.route("/redpacket/account/subscribe", call -> {
            AppServer.Account account = server.account(call);
            if (account == null) {
                return AppServer.sessionLost();
            }
            String pubid = call.params.get("pubid");
            if (!hasAccount(pubid)) {
                return AppServer.fail(1002, "该公众号不存在");
            }
            followed.computeIfAbsent(account.userId, id -> ConcurrentHashMap.newKeySet()).add(pubid);
            return AppServer.ok("");
        });
        // The live page of the app's site: its script opens the live home through the page's bridge.
        http.route("/live/index.html", call -> new StandInServer.Reply(200, "text/html; charset=utf-8",
                ("<html><body><script>qbao.jumpPage('{\"android\":{\"className\":"
                        + "\"com.galrarel.qianbao.im.ui.live.LiveHomeActivity\"}}');</script></body></html>")
                        .getBytes(StandardCharsets.UTF_8)));
        http.route("/broadcast/categories", call -> AppServer.ok(live.getJSONArray("categories")));
        // Rooms: all of them ("comprehensive"), or a category's.
        http.route("/v1/live/rooms", call -> {
            String category = call.params.get("category");
            JSONArray rooms = new JSONArray();
            JSONArray all = live.getJSONArray("rooms");
            for (int i = 0; i < all.length(); i++) {
                JSONObject room = all.getJSONObject(i);
                if (category == null || category.equals(room.optString("category"))) {
                    rooms.put(room(room));
                }
            }
            return AppServer.ok(rooms);
        });
        http.route("/broadcast/getBannerList.html", call -> {
            JSONArray banners = new JSONArray(live.getJSONArray("liveBanners").toString());
            for (int i = 0; i < banners.length(); i++) {
                banners.getJSONObject(i).put("url", image(banners.getJSONObject(i).optString("url")));
            }
            return AppServer.ok(banners);
        });
        // The follow tab: the rooms of the hosts this account follows.
        http.route("/v1/live/fans/0", call -> {
            AppServer.Account account = server.account(call);
            if (account == null) {
                return AppServer.sessionLost();
            }
            Set<String> hosts = hostsOf(account);
            JSONArray rooms = new JSONArray();
            JSONArray all = live.getJSONArray("rooms");
            for (int i = 0; i < all.length(); i++) {
                if (hosts.contains(all.getJSONObject(i).optString("userId"))) {
                    rooms.put(room(all.getJSONObject(i)));
                }
            }
            return AppServer.ok(rooms);
        });
        // A host's card (LiveUserInfo), with whether this account follows them.
        http.routePrefix("/v1/live/room/user/", call -> {
            AppServer.Account account = server.account(call);
            JSONObject host = host(call.path.substring("/v1/live/room/user/".length()));
            if (account == null) {
                return AppServer.sessionLost();
            }
            return host == null ? AppServer.fail(1002, "用户不存在") : AppServer.ok(new JSONObject()
                    .put("userId", host.optString("userId")).put("nickname", host.optString("nickName"))
                    .put("headImg", image(host.optString("headImg"))).put("level", 1)
                    .put("ifConcern", hostsOf(account).contains(host.optString("userId"))));
        });
        // The viewer's Q-bean account (LiveAccountInfo): nothing is bought here, so it holds none.
        StandInServer.Route beans = call -> server.account(call) == null ? AppServer.sessionLost()
                : AppServer.ok(new JSONObject().put("peasNum", 0).put("amountRmb", "0").put("salePrice", 0));
        http.route("/broadcast/getbroadcastaccount.html", beans);
        http.route("/broadcast/getauthbroadcastaccount.html", beans);
        http.routePrefix("/api/live/v2/status/native/", call -> AppServer.ok(new JSONObject().put("visible", 1)));
        // Follow (type 0) or unfollow (type 1) a host.
        http.route("/broadcast/concern.html", call -> {
            AppServer.Account account = server.account(call);
            if (account == null) {
                return AppServer.sessionLost();
            }
            String host = call.params.get("userid");
            if (host(host) == null) {
                return AppServer.fail(1002, "用户不存在");
            }
            if ("1".equals(call.params.get("type"))) {
                hostsOf(account).remove(host);
            } else {
                hostsOf(account).add(host);
            }
            return AppServer.ok("");
        });
        // Hosts whose id or nickname holds the keyword (LiveSearchInfo), a page of "pageSize" at "p".
        http.route("/broadcast/search.html", call -> {
            String keyword = call.params.getOrDefault("keyword", "");
            int size = Integer.parseInt(call.params.getOrDefault("pageSize", "10"));
            int skip = (Integer.parseInt(call.params.getOrDefault("p", "1")) - 1) * size;
            JSONArray hosts = new JSONArray();
            JSONArray all = live.getJSONArray("rooms");
            for (int i = 0; i < all.length() && hosts.length() < size; i++) {
                JSONObject room = all.getJSONObject(i);
                if ((room.optString("userId").contains(keyword) || room.optString("nickName").contains(keyword)) && skip-- <= 0) {
                    hosts.put(new JSONObject().put("userId", room.optString("userId")).put("nickName", room.optString("nickName"))
                            .put("headImg", image(room.optString("headImg"))).put("liveTime", room.optLong("liveTime")));
                }
            }
            return AppServer.ok(hosts);
        });
        // The card's blacklist: add (type 1) or remove (type 2) a host, from the JSON body.
        http.route("/v1/live/black", call -> {
            AppServer.Account account = server.account(call);
            if (account == null) {
                return AppServer.sessionLost();
            }
            JSONObject body = new JSONObject(call.body);
            String user = body.optString("userid");
            if (host(user) == null) {
                return AppServer.fail(1002, "用户不存在");
            }
            Set<String> black = blacklists.computeIfAbsent(account.userId, id -> ConcurrentHashMap.newKeySet());
            if ("1".equals(body.optString("type"))) {
                black.add(user);
            } else {
                black.remove(user);
            }
            return AppServer.ok("");
        });
        http.route("/homepage/index", call -> {
            AppServer.Account account = server.account(call);
            return account == null ? AppServer.sessionLost() : homepage(account);
        });
        // Unsubscribing a service the account has: it is no longer subscribed (paying again subscribes it).
        http.routePrefix("/service/unsubscribe/", call -> {
            AppServer.Account account = server.account(call);
            if (account == null) {
                return AppServer.sessionLost();
            }
            return subscriptions(account).remove(call.path.substring("/service/unsubscribe/".length()))
                    ? AppServer.ok("") : AppServer.fail(1002, "未订阅该服务");
        });
    }

    /** SubscriberHomeItem: the services with this account's status (0 subscribed, 2 not), banners, the footer. */
    private StandInServer.Reply homepage(AppServer.Account account) throws org.json.JSONException {
        Set<String> mine = subscriptions(account);
        JSONArray services = new JSONArray();
        JSONArray all = live.getJSONArray("services");
        for (int i = 0; i < all.length(); i++) {
            JSONObject service = new JSONObject(all.getJSONObject(i).toString());
            service.remove("subscribed");
            services.put(service.put("subscribeStatus", mine.contains(service.optString("serviceid")) ? 0 : 2));
        }
        return AppServer.ok(new JSONObject().put("serviceInfos", services).put("bannerInfos", new JSONArray())
                .put("bottomAdInfo", live.getJSONObject("bottomAdInfo")));
    }

    private Set<String> subscriptions(AppServer.Account account) {
        return subscribed.computeIfAbsent(account.userId, id -> {
            Set<String> initial = ConcurrentHashMap.newKeySet();
            JSONArray all = live.optJSONArray("services");
            for (int i = 0; i < all.length(); i++) {
                if (all.optJSONObject(i).optBoolean("subscribed")) {
                    initial.add(all.optJSONObject(i).optString("serviceid"));
                }
            }
            return initial;
        });
    }

    private Set<String> hostsOf(AppServer.Account account) {
        return followedHosts.computeIfAbsent(account.userId, id -> ConcurrentHashMap.newKeySet());
    }

    /** The room of a host, by the host's user id (null if none). */
    private JSONObject host(String userId) throws org.json.JSONException {
        JSONArray all = live.getJSONArray("rooms");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).optString("userId").equals(userId)) {
                return all.getJSONObject(i);
            }
        }
        return null;
    }

    /** A room as LiveInfo reads it, with its pictures' addresses. */
    private JSONObject room(JSONObject source) throws org.json.JSONException {
        JSONObject room = new JSONObject(source.toString());
        return room.put("surfaceImg", image(room.optString("surfaceImg"))).put("headImg", image(room.optString("headImg")));
    }

    private boolean hasAccount(String pubid) throws org.json.JSONException {
        JSONArray accounts = live.getJSONArray("redPacketAccounts");
        for (int i = 0; i < accounts.length(); i++) {
            if (accounts.getJSONObject(i).optString("pubid").equals(pubid)) {
                return true;
            }
        }
        return false;
    }

    private String image(String name) {
        return HomeRoutes.of(server).imageUrl(name);
    }
}
