/*
 * Stand-in for the live and subscription servers (im.wallet.example's red-packet entrance,
 * service-host.example): answers from live.json and keeps, per account, the red-packet public
 * accounts it follows.
 */
package standin.server;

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
    /** Certification state of each account (2 certified, 1 in review), by user id; none: not certified (4). */
    private final Map<Long, Integer> certification = new ConcurrentHashMap<>();
    /** The room each account broadcasts (RoomId as the app reads it, with "state" 1 live, 0 ended), by user id. */
    private final Map<Long, JSONObject> ownRooms = new ConcurrentHashMap<>();
    /** The Q-beans of each account, by user id (from live.json's "beans" at first). */
    private final Map<Long, Integer> beans = new ConcurrentHashMap<>();
    /** The coins each host has received in gifts, by the host's user id (an account's from live.json's "coins" at first). */
    private final Map<String, Integer> coins = new ConcurrentHashMap<>();
    /** The members of each room's group (IM identifiers), by the group's id. */
    private final Map<String, Set<String>> members = new ConcurrentHashMap<>();
    /** The subscription services each account has subscribed to, by user id (from "subscribed" at first). */
    private final Map<Long, Set<String>> subscribed = new ConcurrentHashMap<>();
    private static final Map<AppServer, LiveRoutes> INSTANCES = new ConcurrentHashMap<>();

    private LiveRoutes(AppServer server, JSONObject live) {
        this.server = server;
        this.live = live;
    }

    public static void install(AppServer server) {
        try {
            LiveRoutes routes = new LiveRoutes(server, AppServer.load("live.json"));
            INSTANCES.put(server, routes);
            routes.register(server.http);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The live state of a server that LiveRoutes was installed on. */
    public static LiveRoutes of(AppServer server) {
        return INSTANCES.get(server);
    }

    /** live.json's rooms, which the rooms list serves beside the accounts' own; tests read and change them. */
    public JSONArray rooms() throws org.json.JSONException {
        return live.getJSONArray("rooms");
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
        http.route("/live/index.html", call -> AppServer.bridgePage("com.galrarel.qianbao.im.ui.live.LiveHomeActivity"));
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
            for (Map.Entry<Long, JSONObject> own : ownRooms.entrySet()) {
                JSONObject room = own.getValue();
                if (room.optInt("state") == 1 && (category == null || category.equals(room.optString("category")))) {
                    JSONObject host = host(String.valueOf(own.getKey()));
                    rooms.put(new JSONObject(room.toString()).put("type", 0).put("nickName", host.optString("nickName"))
                            .put("headImg", host.optString("headImg")).put("anchorId", String.valueOf(own.getKey())));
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
        // The Q-bean account (LiveAccountInfo) of the user asked (userId), or of the caller: the balance live.json's "beans"
        // gives the account, or none, and the coins its gifts brought (salePrice).
        StandInServer.Route balance = call -> {
            AppServer.Account account = server.account(call);
            if (account == null) {
                return AppServer.sessionLost();
            }
            String user = call.params.getOrDefault("userId", String.valueOf(account.userId));
            int peas = accountOf(user) == null ? 0 : beansOf(accountOf(user));
            return AppServer.ok(new JSONObject().put("peasNum", peas).put("amountRmb", String.valueOf(peas / 10)).put("salePrice", coinsOf(user)));
        };
        http.route("/broadcast/getbroadcastaccount.html", balance);
        http.route("/broadcast/getauthbroadcastaccount.html", balance);
        // The IM service's callback before a group message goes out: a gift (201) and a paid barrage (301) are
        // paid from the sender's Q-beans (a barrage costs one, as the app's LiveState.barrageCost; a gift's "coin" becomes
        // the host's coins); refused when they fall short.
        // A viewer joining or leaving a room's group (Group.CallbackAfterNewMemberJoin / AfterMemberExit) changes the
        // room's count (its row's viewNum; a member counts once), which goes to the group's members as a type-116 message
        // (CountEntity) through the IM service's send_group_msg.
        http.route("/im/callback", call -> {
            JSONObject request = new JSONObject(call.body);
            if (request.optString("CallbackCommand").startsWith("Group.CallbackAfter")) {
                Set<String> in = members.computeIfAbsent(request.optString("GroupId"), group -> ConcurrentHashMap.newKeySet());
                String member = request.getJSONArray("MemberList").getJSONObject(0).optString("Member_Account");
                boolean join = request.optString("CallbackCommand").endsWith("Join");
                boolean changed = join ? in.add(member) : in.remove(member);
                viewers(request.optString("GroupId"), member, !changed ? 0 : join ? 1 : -1);
                return StandInServer.Reply.json(new JSONObject().put("ActionStatus", "OK").put("ErrorCode", 0).toString());
            }
            AppServer.Account sender = accountOf(request.optString("From_Account"));
            JSONArray body = request.getJSONArray("MsgBody");
            for (int i = 0; sender != null && i < body.length(); i++) {
                JSONObject content = body.getJSONObject(i).optJSONObject("MsgContent");
                String key = content == null ? null : content.has("Data") ? "Data" : "Text";
                JSONObject message = key == null ? null : new org.json.JSONTokener(content.getString(key)).nextValue() instanceof JSONObject
                        ? new JSONObject(content.getString(key)) : null;
                int action = message == null ? 0 : message.optInt("userAction");
                if (action != 201 && action != 301) {
                    continue;
                }
                JSONObject payload = new JSONObject(message.getString("payload"));
                JSONObject gift = action == 201 ? gift(payload.optInt("giftId")) : null;
                if (action == 201 && gift == null) {
                    return refusal(new JSONObject().put("errorCode", 101).put("errorMsg", "礼物不存在"));
                }
                int cost = action == 201 ? gift.optInt("price") * Math.max(1, payload.optInt("giftcount")) : 1;
                synchronized (beans) {
                    if (beansOf(sender) < cost) {
                        return refusal(new JSONObject().put("errorCode", 102).put("errorMsg", "Q豆余额不足"));
                    }
                    beans.put(sender.userId, beansOf(sender) - cost);
                }
                if (action == 201) {
                    int total = coinsOf(payload.optString("anchorId")) + cost;
                    coins.put(payload.optString("anchorId"), total);
                    content.put(key, message.put("payload", payload.put("coin", total).toString()).toString());
                }
            }
            return StandInServer.Reply.json(new JSONObject().put("ActionStatus", "OK").put("ErrorCode", 0).put("MsgBody", body).toString());
        });
        // The gifts of a room (LivePresentBean), with their pictures' addresses.
        http.route("/broadcast/giftconfig.html", call -> {
            JSONArray gifts = new JSONArray(live.getJSONArray("gifts").toString());
            for (int i = 0; i < gifts.length(); i++) {
                JSONObject gift = gifts.getJSONObject(i);
                gift.put("displayImg", image(gift.optString("displayImg"))).put("icon", image(gift.optString("icon")));
            }
            return AppServer.ok(gifts);
        });
        http.routePrefix("/api/live/v2/status/native/", call -> AppServer.ok(new JSONObject().put("visible", 1)));
        // Whether a room (live.json's or an account's own, by "vodid") shows its shop (ShopMerchant: the app shows its 商品
        // for ifDisPlay 0): only for goods saved for the room, which no room here holds (saveproducts is not served).
        http.route("/shopping/parse2/display", call -> {
            AppServer.Account account = server.account(call);
            if (account == null) {
                return AppServer.sessionLost();
            }
            String vodId = call.params.get("vodid");
            boolean known = ownRooms.values().stream().anyMatch(room -> room.optString("vodId").equals(vodId));
            for (int i = 0; i < live.getJSONArray("rooms").length(); i++) {
                known |= live.getJSONArray("rooms").getJSONObject(i).optString("vodId").equals(vodId);
            }
            return known ? AppServer.ok(new JSONObject().put("ifDisPlay", 1)) : AppServer.fail(1002, "直播间不存在");
        });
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
            return AppServer.ok(page(call, "pageSize", "p", "rooms",
                    room -> room.optString("userId").contains(keyword) || room.optString("nickName").contains(keyword),
                    room -> new JSONObject().put("userId", room.optString("userId")).put("nickName", room.optString("nickName"))
                            .put("headImg", image(room.optString("headImg"))).put("liveTime", room.optLong("liveTime"))));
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
        broadcast(http);
        http.route("/homepage/index", call -> {
            AppServer.Account account = server.account(call);
            return account == null ? AppServer.sessionLost() : homepage(account);
        });
        // A service with this account's status (ServiceinfoBean), and its columns (PrograminfoBean).
        http.routePrefix("/service/info/", call -> {
            AppServer.Account account = server.account(call);
            if (account == null) {
                return AppServer.sessionLost();
            }
            JSONObject service = service(account, call.path.substring("/service/info/".length()));
            return service == null ? AppServer.fail(1002, "服务不存在") : AppServer.ok(service);
        });
        http.routePrefix("/program/list/serviceId/", call -> {
            AppServer.Account account = server.account(call);
            if (account == null) {
                return AppServer.sessionLost();
            }
            JSONArray columns = columns(account, call.path.substring("/program/list/serviceId/".length()));
            return columns == null ? AppServer.fail(1002, "服务不存在") : AppServer.ok(columns);
        });
        // A column with this account's status (ColumnResponse: /program/info/{id}), or its public accounts
        // (SubscriberColumnDetailItem: /program/detail/{id}).
        for (String prefix : new String[] {"/program/info/", "/program/detail/"}) {
            http.routePrefix(prefix, call -> {
                AppServer.Account account = server.account(call);
                JSONObject column = account == null ? null : column(account, call.path.substring(prefix.length()));
                if (column == null) {
                    return account == null ? AppServer.sessionLost() : AppServer.fail(1002, "栏目不存在");
                }
                JSONArray publishers = (JSONArray) column.remove("publishers");
                for (int i = 0; i < publishers.length(); i++) {
                    publishers.getJSONObject(i).put("portraitUrl", image(publishers.getJSONObject(i).optString("portraitUrl")));
                }
                return AppServer.ok(prefix.endsWith("detail/") ? publishers : column);
            });
        }
        // The account's current service (MySubscriberServiceBean: one bean), and the services above its price to
        // upgrade to (SubscriberServiceItem, each offered for an upgrade: status 0).
        http.route("/service/mylist", call -> {
            AppServer.Account account = server.account(call);
            if (account == null) {
                return AppServer.sessionLost();
            }
            JSONObject current = currentService(account);
            return current == null ? AppServer.fail(1002, "您还未订阅服务") : AppServer.ok(current);
        });
        http.route("/service/upgrade", call -> {
            AppServer.Account account = server.account(call);
            if (account == null) {
                return AppServer.sessionLost();
            }
            JSONObject current = currentService(account);
            JSONArray higher = new JSONArray();
            JSONArray all = live.getJSONArray("services");
            for (int i = 0; current != null && i < all.length(); i++) {
                if (all.getJSONObject(i).optInt("price") > current.optInt("price")) {
                    higher.put(service(account, all.getJSONObject(i).optString("serviceid")).put("subscribeStatus", 0));
                }
            }
            return AppServer.ok(higher);
        });
        // The billing page of 我要订阅 (goodsType 1 a service, 2 a column): what is bought and its price a day; unpaid (the
        // stand-in's payment answers unpaid, so nothing is subscribed).
        http.route("/payCenter/toPay.html", call -> {
            AppServer.Account account = server.account(call);
            if (account == null) {
                return AppServer.sessionLost();
            }
            JSONObject goods = service(account, call.params.getOrDefault("serviceId", ""));
            goods = goods == null ? column(account, call.params.getOrDefault("programId", "")) : goods;
            return goods == null ? ImRoutes.htmlPage("<p>订单不存在</p>") : ImRoutes.htmlPage("<h1>收银台</h1><p>" + goods.optString("name")
                    + "</p><p>" + goods.optInt("price") / 100.0 + "元/天</p><p>未支付</p>");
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

    /** The live IM sign-in (sysconfig, the user's live profile, the IM signature) and starting a broadcast. */
    private void broadcast(StandInServer http) {
        http.route("/broadcast/sysconfig", call -> AppServer.ok(live.getJSONObject("config")));
        http.routePrefix("/v1/users/", call -> {
            AppServer.Account account = server.account(call);
            if (account == null) {
                return AppServer.sessionLost();
            }
            if (!call.path.equals("/v1/users/" + account.userId)) {
                return AppServer.fail(1002, "用户不存在");
            }
            return AppServer.ok(new JSONObject().put("showName", account.username).put("nickName", account.username)
                    .put("username", account.username).put("mobile", account.username).put("level", 1)
                    .put("anchorId", String.valueOf(account.userId)).put("avatar", image("host_" + account.userId)));
        });
        // The IM signature of the signed-in account (UserSig: "data").
        http.route("/api/sig.html", call -> {
            AppServer.Account account = server.account(call);
            return account == null ? AppServer.sessionLost() : AppServer.ok("sig-" + account.userId);
        });
        // Broadcasting needs a live package (1010: the app offers the package page).
        http.route("/broadcast/validauth.html", call -> {
            AppServer.Account account = server.account(call);
            if (account == null) {
                return AppServer.sessionLost();
            }
            return listed("livePackages", account.username) ? AppServer.ok("") : AppServer.fail(1010, "您还未开通直播套餐，开通后即可直播");
        });
        // The broadcast's vod id, with the certification state (RoomId.type: 2 certified, 1 in review, 4 not certified).
        http.route("/api/live/v2/vodid", call -> {
            AppServer.Account account = server.account(call);
            if (account == null) {
                return AppServer.sessionLost();
            }
            int state = certification.computeIfAbsent(account.userId, id -> listed("certified", account.username) ? 2 : 4);
            String description = state == 2 ? "" : state == 1 ? "您的实名认证正在审核中，审核通过后即可直播" : "直播需先完成实名认证";
            JSONObject last = ownRooms.get(account.userId);
            String cover = last != null ? last.optString("surfaceImg") : live.getJSONObject("lastCovers").optString(account.username);
            return AppServer.ok(new JSONObject().put("type", state).put("description", description)
                    .put("vodId", String.valueOf(account.userId)).put("surfaceImg", cover.isEmpty() ? "" : image(cover)).put("flag", 1));
        });
        // A real-name certification goes into review.
        http.route("/broadcast/identify", call -> {
            AppServer.Account account = server.account(call);
            if (account == null) {
                return AppServer.sessionLost();
            }
            if (call.params.getOrDefault("idCard", "").length() < 18) {
                return AppServer.fail(1002, "身份证号码有误");
            }
            certification.put(account.userId, 1);
            return AppServer.ok("");
        });
        // The channels to broadcast in (LiveTopic), by keyword.
        http.route("/broadcast/category/list", call -> {
            String keyword = call.params.getOrDefault("keyword", "");
            return AppServer.ok(page(call, "size", "page", "categories",
                    topic -> "normal".equals(topic.optString("type")) && topic.optString("name").contains(keyword), topic -> topic));
        });
        // Creating the account's room from the JSON body: it goes live in the rooms list.
        http.route("/v1/live/room", call -> {
            AppServer.Account account = server.account(call);
            if (account == null) {
                return AppServer.sessionLost();
            }
            JSONObject body = new JSONObject(call.body);
            if (body.optString("title").isEmpty() || body.optString("surfaceImg").isEmpty()) {
                return AppServer.fail(1002, "请填写直播标题和封面");
            }
            JSONObject room = new JSONObject().put("roomId", String.valueOf(6000 + account.userId)).put("vodId", String.valueOf(account.userId))
                    .put("publishUrl", "rtmp://push.broadcast.example/live/" + account.userId).put("title", body.optString("title"))
                    .put("category", body.optString("category")).put("surfaceImg", body.optString("surfaceImg")).put("state", 1).put("viewNum", 0)
                    .put("userId", String.valueOf(account.userId)).put("imGroupcode", "g" + (6000 + account.userId)).put("pullUrl", "rtmp://live.broadcast.example/live/" + account.userId);
            ownRooms.put(account.userId, room);
            return AppServer.ok(room);
        });
        // Music for a broadcast: the recommended songs; a search by title or singer (LiveMusicList).
        http.route("/api/live/v2/music/recommend", call -> AppServer.ok(live.getJSONArray("music")));
        http.route("/api/live/v2/music", call -> {
            String keyword = call.params.getOrDefault("keyWords", "");
            JSONArray found = page(call, "size", "p", "music",
                    song -> song.optString("title").contains(keyword) || song.optString("singer").contains(keyword), song -> song);
            return AppServer.ok(new JSONObject().put("result", found).put("total", found.length()));
        });
        // The share of a broadcast (LiveShare).
        http.routePrefix("/api/live/v2/share/", call -> AppServer.ok(new JSONObject()
                .put("url", "https://m.livestream.example/wap/live.htm?vodId=" + call.path.substring("/api/live/v2/share/".length()))
                .put("title", "正在直播").put("desc", "快来看我的直播").put("icon", image("live_share"))));
        // The stream of the account's room opened, its heartbeat, its end (state 0).
        http.routePrefix("/api/live/v2/video/", call -> ownRoom(call, "/api/live/v2/video/", 1));
        http.routePrefix("/api/live/v2/heartbeat/", call -> ownRoom(call, "/api/live/v2/heartbeat/", 1));
        http.routePrefix("/api/live/v2/room/", call -> ownRoom(call, "/api/live/v2/room/", 0));
    }

    /** A call on the account's own room (by its room id in the path): sets its state; refused for another room. */
    private StandInServer.Reply ownRoom(StandInServer.Call call, String prefix, int state) throws org.json.JSONException {
        AppServer.Account account = server.account(call);
        if (account == null) {
            return AppServer.sessionLost();
        }
        JSONObject room = ownRooms.get(account.userId);
        if (room == null || !call.path.substring(prefix.length()).equals(room.optString("roomId"))) {
            return AppServer.fail(1002, "直播间不存在");
        }
        if (room.optInt("state") == 1) {
            room.put("state", state);
        }
        return AppServer.ok("");
    }

    /** SubscriberHomeItem: the services with this account's status (0 subscribed, 2 not), the banners, the footer. */
    private StandInServer.Reply homepage(AppServer.Account account) throws org.json.JSONException {
        JSONArray services = new JSONArray();
        JSONArray all = live.getJSONArray("services");
        for (int i = 0; i < all.length(); i++) {
            services.put(service(account, all.getJSONObject(i).optString("serviceid")));
        }
        JSONArray banners = new JSONArray(live.getJSONArray("subscribeBanners").toString());
        for (int i = 0; i < banners.length(); i++) {
            banners.getJSONObject(i).put("imgurl", image(banners.getJSONObject(i).optString("imgurl")));
        }
        return AppServer.ok(new JSONObject().put("serviceInfos", services).put("bannerInfos", banners)
                .put("bottomAdInfo", live.getJSONObject("bottomAdInfo")));
    }

    /** A service of live.json with this account's status (0 subscribed, 2 not); null if none. */
    private JSONObject service(AppServer.Account account, String serviceId) throws org.json.JSONException {
        JSONArray all = live.getJSONArray("services");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).optString("serviceid").equals(serviceId)) {
                JSONObject service = new JSONObject(all.getJSONObject(i).toString());
                service.remove("subscribed");
                return service.put("subscribeStatus", subscriptions(account).contains(serviceId) ? 0 : 2);
            }
        }
        return null;
    }

    /** A service's columns of live.json with this account's status (1: the account has the service, 2 not); null if none. */
    private JSONArray columns(AppServer.Account account, String serviceId) throws org.json.JSONException {
        JSONArray columns = live.getJSONObject("columns").optJSONArray(serviceId);
        columns = columns == null ? null : new JSONArray(columns.toString());
        for (int i = 0; columns != null && i < columns.length(); i++) {
            columns.getJSONObject(i).put("subscribeStatus", subscriptions(account).contains(serviceId) ? 1 : 2);
        }
        return columns;
    }

    /** A column of live.json (with its "publishers") with this account's status; null if none. */
    private JSONObject column(AppServer.Account account, String programId) throws org.json.JSONException {
        for (String serviceId : live.getJSONObject("columns").keySet()) {
            JSONArray columns = columns(account, serviceId);
            for (int i = 0; i < columns.length(); i++) {
                if (columns.getJSONObject(i).optString("programId").equals(programId)) {
                    return columns.getJSONObject(i);
                }
            }
        }
        return null;
    }

    /** The account's subscribed service (the first of live.json's that it has), or null. */
    private JSONObject currentService(AppServer.Account account) throws org.json.JSONException {
        JSONArray all = live.getJSONArray("services");
        for (int i = 0; i < all.length(); i++) {
            if (subscriptions(account).contains(all.getJSONObject(i).optString("serviceid"))) {
                return service(account, all.getJSONObject(i).optString("serviceid"));
            }
        }
        return null;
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

    /** The account of this user id (as the IM names it), or null. */
    private AppServer.Account accountOf(String userId) {
        return server.accounts.values().stream().filter(a -> String.valueOf(a.userId).equals(userId)).findFirst().orElse(null);
    }

    private int beansOf(AppServer.Account account) throws org.json.JSONException {
        return beans.computeIfAbsent(account.userId, id -> live.optJSONObject("beans").optInt(account.username));
    }

    /** The coins of a host, by user id: an account's from live.json's "coins" at first, none for another. */
    private int coinsOf(String userId) {
        return coins.computeIfAbsent(userId, id -> accountOf(id) == null ? 0 : live.optJSONObject("coins").optInt(accountOf(id).username));
    }

    /**
     * A room's count (live.json's or an account's own) changed on its group's join or leave (its host, in its own group,
     * is no viewer): the count goes to the group's members.
     */
    private synchronized void viewers(String group, String member, int change) throws org.json.JSONException {
        java.util.List<JSONObject> all = new java.util.ArrayList<>(ownRooms.values());
        for (int i = 0; i < live.getJSONArray("rooms").length(); i++) {
            all.add(live.getJSONArray("rooms").getJSONObject(i));
        }
        for (JSONObject room : all) {
            if (room.optString("imGroupcode").equals(group)) {
                room.put("viewNum", Math.max(0, room.optLong("viewNum") + (member.equals(room.optString("userId")) ? 0 : change)));
                com.tencent.TIMManager.getInstance().sendGroupMsg(group, new JSONObject().put("userAction", 116)
                        .put("payload", new JSONObject().put("count", room.getLong("viewNum")).toString()).toString());
            }
        }
    }

    /** The IM callback's refusal: the IM service hands its text to the sender. */
    private static StandInServer.Reply refusal(JSONObject error) throws org.json.JSONException {
        return StandInServer.Reply.json(new JSONObject().put("ActionStatus", "FAIL").put("ErrorCode", 1)
                .put("ErrorInfo", error.toString()).toString());
    }

    /** A gift of live.json by its id (null if none). */
    private JSONObject gift(int giftId) throws org.json.JSONException {
        JSONArray all = live.getJSONArray("gifts");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).optInt("giftId") == giftId) {
                return all.getJSONObject(i);
            }
        }
        return null;
    }

    private Set<String> hostsOf(AppServer.Account account) {
        return followedHosts.computeIfAbsent(account.userId, id -> ConcurrentHashMap.newKeySet());
    }

    /** The room of a host, by the host's user id: live.json's, or an account's own (with the account's name and head image); null if none. */
    private JSONObject host(String userId) throws Exception {
        JSONArray all = live.getJSONArray("rooms");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).optString("userId").equals(userId)) {
                return all.getJSONObject(i);
            }
        }
        AppServer.Account account = accountOf(userId);
        JSONObject profile = account == null || !ownRooms.containsKey(account.userId) ? null : ImRoutes.of(server).profile(account.userId);
        return profile == null ? null : new JSONObject().put("userId", userId).put("nickName", profile.optString("nickName"))
                .put("headImg", profile.optString("avatarPic"));
    }

    /** A room as LiveInfo reads it, with its pictures' addresses. */
    private JSONObject room(JSONObject source) throws org.json.JSONException {
        JSONObject room = new JSONObject(source.toString());
        // the host's live ID (LiveHead's 主播ID) is the host's account id, as /v1/users/ answers it
        return room.put("surfaceImg", image(room.optString("surfaceImg"))).put("headImg", image(room.optString("headImg")))
                .put("anchorId", room.optString("userId"));
    }

    interface Shape {
        JSONObject of(JSONObject item) throws org.json.JSONException;
    }

    /** A page of the matching items of a live.json list: its size and its number (from 1) under the app's keys. */
    private JSONArray page(StandInServer.Call call, String sizeKey, String pageKey, String list,
            java.util.function.Predicate<JSONObject> match, Shape shape) throws org.json.JSONException {
        int size = Integer.parseInt(call.params.getOrDefault(sizeKey, "10"));
        int skip = (Integer.parseInt(call.params.getOrDefault(pageKey, "1")) - 1) * size;
        JSONArray page = new JSONArray();
        JSONArray all = live.getJSONArray(list);
        for (int i = 0; i < all.length() && page.length() < size; i++) {
            if (match.test(all.getJSONObject(i)) && skip-- <= 0) {
                page.put(shape.of(all.getJSONObject(i)));
            }
        }
        return page;
    }

    /** Whether live.json's list of that name holds the value. */
    private boolean listed(String list, String value) {
        JSONArray all = live.optJSONArray(list);
        for (int i = 0; all != null && i < all.length(); i++) {
            if (all.optString(i).equals(value)) {
                return true;
            }
        }
        return false;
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
