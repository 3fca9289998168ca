/*
 * Stand-in for the app's IM API (im.platform.example/api): users, friends and friend requests,
 * groups (members, settings, invites and removals), and sending chat messages, which the server
 * then delivers over the receiver's IM socket, or keeps until the receiver signs in (AppServer.deliverOrKeep). The account is the one of the sign-in's session; a call without it gets
 * 1004. The state starts from im.json (users the server knows besides the registered accounts, and
 * groups) and keeps every change.
 */
package standin.server;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ImRoutes {

    private static final Map<AppServer, ImRoutes> INSTANCES = new ConcurrentHashMap<>();

    private final AppServer server;
    private final JSONObject state;
    /** Profiles by user id: im.json's users, and the registered accounts as they are first seen. */
    private final Map<Long, JSONObject> profiles = new ConcurrentHashMap<>();
    private final Map<Long, Set<Long>> friends = new ConcurrentHashMap<>();
    private final Map<Long, Set<Long>> requests = new ConcurrentHashMap<>();
    /** Who deleted an account from their friends (by the deleted account): its 1:1 messages to them are refused. */
    private final Map<Long, Set<Long>> removedBy = new ConcurrentHashMap<>();
    /** Groups by id: {"id", "name", "owner", "members": [ids], "cards": {id: card}, "notify", "saved" (by member), "mode"}. */
    private final Map<Long, JSONObject> groups = new ConcurrentHashMap<>();
    /** Every message sent through the API, oldest first (the message JSON the IM socket carries). */
    public final List<JSONObject> messages = new CopyOnWriteArrayList<>();
    /** The face check's selfie of each account, and its PK results by id. */
    private final Map<Long, String> faceSelfies = new ConcurrentHashMap<>();
    public final Map<String, JSONObject> faceResults = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(700000);
    /** Red packets by id: {"id", "from", "thread", "type" (NORMAL/LUCK/WORD), "description", "amount" (fen), "count", "grabs": {userId: fen}, "expires" (ms, a day after sending)}. */
    private final Map<String, JSONObject> redPackets = new ConcurrentHashMap<>();

    private ImRoutes(AppServer server, JSONObject state) throws Exception {
        this.server = server;
        this.state = state;
        JSONArray users = state.optJSONArray("users");
        for (int i = 0; users != null && i < users.length(); i++) {
            profiles.put(users.getJSONObject(i).getLong("userId"), users.getJSONObject(i));
        }
        JSONArray list = state.optJSONArray("groups");
        for (int i = 0; list != null && i < list.length(); i++) {
            groups.put(list.getJSONObject(i).getLong("id"), list.getJSONObject(i));
        }
    }

    public static void install(AppServer server) {
        try {
            ImRoutes routes = new ImRoutes(server, new JSONObject(new String(Files.readAllBytes(
                    Paths.get(System.getProperty("standin.dir", "stubs/standin/server"), "im.json")), StandardCharsets.UTF_8)));
            INSTANCES.put(server, routes);
            routes.register(server.http);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static ImRoutes of(AppServer server) {
        return INSTANCES.get(server);
    }

    AppServer.Account account(StandInServer.Call call) {
        return server.session(call);
    }

    /** The profile the IM API shows for a user (registered accounts get one on first sight). */
    public JSONObject profile(long userId) throws Exception {
        JSONObject profile = profiles.get(userId);
        if (profile == null) {
            for (AppServer.Account account : server.accounts.values()) {
                if (account.userId == userId) {
                    profile = new JSONObject().put("userId", String.valueOf(userId)).put("userName", account.username)
                            .put("nickName", account.nickName != null ? account.nickName
                                    : "用户" + account.username.substring(account.username.length() - 4))
                            .put("sex", "M").put("avatarPic", HomeRoutes.of(server).imageUrl(account.avatar != null ? account.avatar : "avatar_" + userId));
                    profiles.put(userId, profile);
                }
            }
        }
        return profile;
    }

    public Set<Long> friendsOf(long userId) {
        return friends.computeIfAbsent(userId, k -> ConcurrentHashMap.newKeySet());
    }

    /** Makes two accounts friends on the server, as an agreed request does. */
    public void befriend(long a, long b) {
        friendsOf(a).add(b);
        friendsOf(b).add(a);
        removedBy(a).remove(b);
        removedBy(b).remove(a);
    }

    /** One account deletes another from its friends (as /api/friends/delete does). */
    public void unfriend(long me, long friend) {
        friendsOf(me).remove(friend);
        friendsOf(friend).remove(me);
        removedBy(friend).add(me);
    }

    private Set<Long> removedBy(long userId) {
        return removedBy.computeIfAbsent(userId, k -> ConcurrentHashMap.newKeySet());
    }

    /** A friend request from one account to another: kept, and sent to the receiver (ST 201), or kept until it signs in. */
    public void requestFriend(long from, long to, String text) throws Exception {
        requests.computeIfAbsent(to, k -> ConcurrentHashMap.newKeySet()).add(from);
        server.deliverOrKeep(to, server.message(from, 4, "4:" + Math.min(from, to) + ":" + Math.max(from, to), 6, 201,
                new JSONObject().put("fromid", String.valueOf(from)).put("adddesc", text)));
    }

    /** Who asked this account to be friends and got no answer yet. */
    public Set<Long> requestsTo(long userId) {
        return requests.computeIfAbsent(userId, k -> ConcurrentHashMap.newKeySet());
    }

    /** A new group of these members (the first is the owner), as /api/groups/create makes it. */
    public JSONObject createGroup(String name, long... members) throws Exception {
        long id = ids.incrementAndGet();
        JSONArray list = new JSONArray();
        for (long member : members) {
            list.put(member);
        }
        JSONObject group = new JSONObject().put("id", id).put("name", name).put("owner", members[0])
                .put("members", list).put("cards", new JSONObject());
        groups.put(id, group);
        return group;
    }

    public JSONObject group(long id) {
        return groups.get(id);
    }

    public boolean inGroup(long groupId, long userId) {
        JSONArray members = groups.containsKey(groupId) ? groups.get(groupId).optJSONArray("members") : null;
        for (int i = 0; members != null && i < members.length(); i++) {
            if (members.optLong(i) == userId) {
                return true;
            }
        }
        return false;
    }

    /** A group as the app reads it (GroupChatInfo, ResponseJsonParser.parseGroupDetail), seen by one member. */
    private JSONObject groupOf(long viewer, JSONObject group) throws Exception {
        JSONArray items = new JSONArray();
        JSONArray members = group.getJSONArray("members");
        for (int i = 0; i < members.length(); i++) {
            long member = members.getLong(i);
            items.put(userOf(viewer, member).put("role", member == group.getLong("owner") ? "1" : "0")
                    .put("card", group.getJSONObject("cards").optString(String.valueOf(member))));
        }
        String id = group.getString("id");
        return new JSONObject().put("id", group.getLong("id")).put("thread", "2:" + id + ":0")
                .put("name", group.getString("name")).put("avatar", HomeRoutes.of(server).imageUrl("group_" + id))
                .put("owner", group.getString("owner")).put("capacity", 500).put("notify", setting(group, "notify", viewer, 0)).put("mode", group.optInt("mode")).put("switch", 0)
                .put("saved", setting(group, "saved", viewer, 1)).put("type", 1).put("named", 1).put("relation", inGroup(group.getLong("id"), viewer) ? 1 : 0)
                .put("selfcard", group.getJSONObject("cards").optString(String.valueOf(viewer)))
                .put("members", new JSONObject().put("count", String.valueOf(members.length())).put("items", items));
    }

    private JSONObject userOf(long viewer, long userId) throws Exception {
        JSONObject profile = profile(userId);
        return profile == null ? null : new JSONObject(profile.toString())
                .put("friendship", friendsOf(viewer).contains(userId) ? 2 : 0);
    }

    private interface Handler {
        StandInServer.Reply handle(StandInServer.Call call, AppServer.Account me) throws Exception;
    }

    private StandInServer.Route signedIn(Handler handler) {
        return call -> {
            AppServer.Account me = account(call);
            return me == null ? AppServer.fail(1004, "登录已失效，请重新登录") : handler.handle(call, me);
        };
    }

    /**
     * A red packet an account sent (its send page is a web page of the red-packet site), kept; for
     * WORD, the description is the password. pushRedPacket delivers it into its thread.
     */
    public JSONObject newRedPacket(long from, String thread, String type, String description, int amount, int count)
            throws Exception {
        String id = "HB" + ids.incrementAndGet();
        JSONObject packet = new JSONObject().put("id", id).put("from", from).put("thread", thread).put("type", type)
                .put("description", description).put("amount", amount).put("count", count).put("grabs", new JSONObject())
                .put("expires", System.currentTimeMillis() + 24 * 3600 * 1000L);
        redPackets.put(id, packet);
        return packet;
    }

    /**
     * A red packet as a red-packet message (CTT 6, ST 1001) to every other member of its thread, kept for one away from
     * the IM socket until it signs in; false if one is not connected.
     */
    public boolean pushRedPacket(JSONObject packet) throws Exception {
        JSONObject m = packetMessage(packet);
        String thread = packet.getString("thread");
        boolean all = true;
        for (long to : recipients(packet.getLong("from"), thread)) {
            all &= server.imConnected(to);
            server.deliverOrKeep(to, server.message(packet.getLong("from"), Integer.parseInt(thread.split(":")[0]), thread, 6, 1001, m));
        }
        return all;
    }

    /** A red packet as a chat's red-packet message names it. */
    private static JSONObject packetMessage(JSONObject packet) throws Exception {
        return new JSONObject().put("id", packet.getString("id")).put("description", packet.getString("description"))
                .put("type", packet.getString("type")).put("resend", "0");
    }

    /** Takes a user's share of a packet (NORMAL: equal shares, LUCK: uneven ones) into its balance; null when none is left. */
    public Integer grab(JSONObject packet, AppServer.Account account) throws Exception {
        long userId = account.userId;
        JSONObject grabs = packet.getJSONObject("grabs");
        if (!grabs.has(String.valueOf(userId))) {
            int count = packet.getInt("count");
            int left = packet.getInt("amount");
            for (String key : grabs.keySet()) {
                left -= grabs.getInt(key);
            }
            if (grabs.length() >= count) {
                return null;
            }
            grabs.put(String.valueOf(userId), grabs.length() == count - 1 ? left
                    : "LUCK".equals(packet.getString("type")) ? left * 2 / (count - grabs.length() + 1) : packet.getInt("amount") / count);
            WalletRoutes.of(server).change(account, "抢红包", grabs.getInt(String.valueOf(userId)), "redpacket");
        }
        return grabs.getInt(String.valueOf(userId));
    }

    public JSONObject redPacket(String id) {
        return redPackets.get(id);
    }

    /**
     * The red-packet site (fhb): opening a packet (/fhb/rushHb.html, after the site's sign-on) takes
     * this account's share (NORMAL: equal shares, LUCK: shares of a fixed uneven split, WORD: only
     * with the password as "word"; none once the packet expired) and answers the address of the
     * result page, which shows it.
     */
    private void registerRedPackets(StandInServer http) {
        http.route("/fhb/rushHb.html", call -> {
            AppServer.Account me = server.account(call);
            if (me == null) {
                return AppServer.sessionLost();
            }
            JSONObject packet = redPackets.get(call.params.getOrDefault("hbMainId", ""));
            List<Long> to = packet == null ? null : recipients(packet.getLong("from"), packet.getString("thread"));
            if (packet == null || to == null || !to.contains(me.userId)) {
                return AppServer.fail(1002, "红包不存在");
            }
            if (packet.getLong("expires") < System.currentTimeMillis()) {
                return AppServer.fail(1002, "该红包已超过24小时，已过期");
            }
            if ("WORD".equals(packet.getString("type")) && !packet.getString("description").equals(call.params.get("word"))) {
                return AppServer.fail(1002, "口令不正确");
            }
            if (grab(packet, me) == null) {
                return AppServer.fail(1002, "手慢了，红包派完了");
            }
            return AppServer.ok(new JSONObject().put("url", "https://" + call.host + "/open-redbag.htm?hbMainId="
                    + packet.getString("id") + "&tableId=" + me.userId));
        });
        // The send page (the chat's + -> 发红包; type 0 a single chat, 1 a group): a form for the signed-in account, whose
        // 发给 offers its chats of that kind (its friends' or its groups' threads); its script sends the form
        // (/fhb/sendHb.html: the packet is made for that chat, its amount taken from the sender's balance) and hands the
        // packet to the page's bridge (qbao.invoke("sendHb", its message)), which gives it back to the chat to send there.
        http.route("/send-redbag.htm", call -> {
            AppServer.Account me = server.account(call);
            if (me == null) {
                return AppServer.sessionLost();
            }
            StringBuilder chats = new StringBuilder();
            for (long friend : "1".equals(call.params.get("type")) ? java.util.Collections.<Long>emptySet() : friendsOf(me.userId)) {
                chats.append("<option value=\"4:").append(Math.min(friend, me.userId)).append(':').append(Math.max(friend, me.userId))
                        .append("\">").append(profile(friend).optString("nickName")).append("</option>");
            }
            for (JSONObject group : "1".equals(call.params.get("type")) ? groups.values() : java.util.Collections.<JSONObject>emptyList()) {
                if (inGroup(group.getLong("id"), me.userId)) {
                    chats.append("<option value=\"2:").append(group.getLong("id")).append(":0\">").append(group.getString("name")).append("</option>");
                }
            }
            return htmlPage("<form id=\"hb\" action=\"/fhb/sendHb.html\">发给<select name=\"thread\">" + chats + "</select>"
                    + "<select name=\"type\"><option value=\"NORMAL\">普通红包</option><option value=\"LUCK\">拼手气红包</option><option value=\"WORD\">口令红包</option></select>"
                    + "金额(元)<input name=\"money\"/>个数<input name=\"count\" value=\"1\"/><input name=\"description\" value=\"恭喜发财，大吉大利\"/></form>"
                    + "<a href=\"javascript:send()\">塞钱进红包</a><script>function send() { var x = new XMLHttpRequest();"
                    + " x.open('GET', '/fhb/sendHb.html?' + new URLSearchParams(new FormData(document.getElementById('hb'))), false); x.send();"
                    + " var r = JSON.parse(x.responseText); if (r.responseCode == 1000) { qbao.invoke('sendHb', JSON.stringify(r.data)); } else { alert(r.errorMsg); } }</script>");
        });
        http.route("/fhb/sendHb.html", call -> {
            AppServer.Account me = server.account(call);
            if (me == null) {
                return AppServer.sessionLost();
            }
            String thread = call.params.getOrDefault("thread", "");
            int count = call.params.getOrDefault("count", "").matches("\\d{1,3}") ? Integer.parseInt(call.params.get("count")) : 0;
            int amount = call.params.getOrDefault("money", "").matches("\\d{1,6}(\\.\\d{1,2})?")
                    ? new java.math.BigDecimal(call.params.get("money")).movePointRight(2).intValue() : 0;
            if (!thread.matches("\\d+:\\d+:\\d+") || recipients(me.userId, thread) == null) {
                return AppServer.fail(1002, "请选择要发给的聊天");
            }
            if (count < 1 || amount < count) {
                return AppServer.fail(1002, "单个红包金额不能少于0.01元");
            }
            if (!WalletRoutes.of(server).change(me, "发红包", -amount, "redpacket")) {
                return AppServer.fail(1002, "余额不足");
            }
            JSONObject packet = newRedPacket(me.userId, thread, call.params.getOrDefault("type", "NORMAL"),
                    call.params.getOrDefault("description", ""), amount, count);
            return AppServer.ok(packetMessage(packet));
        });
        http.route("/open-redbag.htm", call -> {
            JSONObject packet = redPackets.get(call.params.getOrDefault("hbMainId", ""));
            Object share = packet == null ? null : packet.getJSONObject("grabs").opt(call.params.getOrDefault("tableId", ""));
            String text = share == null ? "未领取" : String.format("%.2f元", ((Integer) share) / 100.0);
            return htmlPage("<p>" + text + "</p>");
        });
    }

    /**
     * Public accounts (im.json's users with a "menudata"): whether one has a red-packet activity
     * (/api/redpacket/search: one of the red-packet accounts of live.json, which the 消息 tab's
     * red-packet list shows, whose packet started or is under way), and a menu entry that sends
     * (/api/menusendmsg), which the account answers with its "reply" in the account's thread ("3:pub:me").
     */
    private void registerPublishers(StandInServer http) {
        http.route("/api/redpacket/search", signedIn((call, me) -> {
            JSONArray accounts = AppServer.load("live.json").getJSONArray("redPacketAccounts");
            int have = 0;
            for (int i = 0; i < accounts.length(); i++) {
                JSONObject account = accounts.getJSONObject(i);
                if (account.optString("pubid").equals(call.params.get("pubid"))
                        && (account.optInt("redpackcet_status") == 2 || account.optInt("redpackcet_status") == 3)) {
                    have = 1;
                }
            }
            return AppServer.ok(new JSONObject().put("ishave", have));
        }));
        http.route("/api/menusendmsg", signedIn((call, me) -> {
            String pub = call.params.getOrDefault("pubid", "");
            JSONObject profile = pub.matches("\\d+") ? profiles.get(Long.parseLong(pub)) : null;
            JSONArray menus = profile == null ? null : profile.optJSONArray("menudata");
            for (int i = 0; menus != null && i < menus.length(); i++) {
                if (menus.getJSONObject(i).optString("menuid").equals(call.params.get("menuid"))) {
                    server.push(me.userId, Long.parseLong(pub), 3, "3:" + pub + ":" + me.userId, 1, 1,
                            menus.getJSONObject(i).optString("reply"));
                    return AppServer.ok("");
                }
            }
            return AppServer.fail(1002, "菜单不存在");
        }));
    }

    /**
     * The face photo check of the service pages' camera (FaceCameraActivity): each upload's picture is kept under a
     * name of its own (as the avatar upload); a selfie (type 1) is kept as the account's own photo; a PK photo (type 2)
     * is set against it and its result kept, named by the id that the result page (faceCamera/result/page.html?id=) shows.
     * No picture part: 1005, which the camera reads as no face.
     */
    private void registerFaceCheck(StandInServer http) {
        http.route("/facePk/uploadImage.do", signedIn((call, me) -> {
            java.util.regex.Matcher type = java.util.regex.Pattern.compile("name=\"type\"\r\n[^\r]*\r\n\r\n(\\d+)").matcher(call.body);
            byte[] file = call.body.contains("name=\"imageFile\"") ? call.file() : null;
            if (file == null || !type.find()) {
                return AppServer.fail(1005, "没有识别到人脸，请重新拍摄");
            }
            String photo = HomeRoutes.of(server).keepPicture("face_upload_" + ids.incrementAndGet(), file);
            if ("1".equals(type.group(1))) {
                faceSelfies.put(me.userId, photo);
                return AppServer.ok(photo);
            }
            String id = String.valueOf(9000 + faceResults.size() + 1);
            faceResults.put(id, new JSONObject().put("userId", me.userId).put("photo", photo)
                    .put("selfie", faceSelfies.getOrDefault(me.userId, "")));
            return AppServer.ok(id);
        }));
        http.route("/release/h5App/faceCamera/result/page.html", call -> {
            JSONObject result = faceResults.get(call.params.getOrDefault("id", ""));
            String body = result == null ? "<p>没有这次PK的结果</p>" : "<p>PK结果 " + call.params.get("id") + "</p><img src=\""
                    + result.getString("photo") + "\"/>" + (result.getString("selfie").isEmpty() ? "" : "<img src=\"" + result.getString("selfie") + "\"/>");
            return htmlPage(body);
        });
        // The data assistant's page (我 -> 数据助手) links to the service page, whose script opens the card camera
        // (an ID card's front) and the face camera (no avatar known to the page: type 1, the selfie first).
        http.route("/helper/helper_page.do", call -> htmlPage("<h1>数据助手</h1><a href=\"https://support.example/cs/index.html\">智能客服</a>"));
        http.route("/cs/index.html", call -> htmlPage("<h1>智能客服</h1><a href=\"javascript:card()\">拍身份证</a><a href=\"javascript:face()\">颜值PK</a>"
                + "<script>function card() { qbao.QBIIOpenCamera('{\"type\":1,\"text\":\"请将身份证正面放入框内\"}'); }"
                + " function face() { qbao.faceOpenCamera(1, ''); }</script>"));
    }

    static StandInServer.Reply htmlPage(String body) {
        return new StandInServer.Reply(200, "text/html; charset=utf-8",
                ("<html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private void register(StandInServer http) {
        registerRedPackets(http);
        registerPublishers(http);
        registerFaceCheck(http);
        http.routePrefix("/api/users/", signedIn((call, me) -> {
            JSONObject user = userOf(me.userId, Long.parseLong(call.path.substring("/api/users/".length())));
            return user == null ? AppServer.fail(1002, "用户不存在") : AppServer.ok(new JSONObject().put("user", user));
        }));
        http.route("/api/friends", signedIn((call, me) -> {
            JSONArray items = new JSONArray();
            for (long friend : friendsOf(me.userId)) {
                items.put(userOf(me.userId, friend));
            }
            return AppServer.ok(new JSONObject().put("items", items));
        }));
        http.route("/api/friends/add", signedIn((call, me) -> {
            long to = Long.parseLong(call.params.get("friend_ids"));
            if (to == me.userId || profile(to) == null) {
                return AppServer.fail(1002, "用户不存在");
            }
            if (friendsOf(me.userId).contains(to)) {
                return AppServer.fail(1002, "你们已经是好友了");
            }
            requestFriend(me.userId, to, call.params.getOrDefault("msg", ""));
            return AppServer.ok("");
        }));
        // Agree: friends on both sides, and the asker hears of it (ST 203); refuse: the asker hears of it (ST 205).
        http.route("/api/friends/agree", signedIn((call, me) -> answerRequest(call, me, 203)));
        http.route("/api/friends/refuse", signedIn((call, me) -> answerRequest(call, me, 205)));
        http.route("/api/friends/delete", signedIn((call, me) -> {
            long friend = Long.parseLong(call.params.get("friend_id"));
            if (!friendsOf(me.userId).contains(friend)) {
                return AppServer.fail(1002, "对方不是你的好友");
            }
            unfriend(me.userId, friend);
            return AppServer.ok("");
        }));
        http.route("/api/groups", signedIn((call, me) -> {
            JSONArray items = new JSONArray();
            for (JSONObject group : groups.values()) {
                if (inGroup(group.getLong("id"), me.userId)) {
                    items.put(groupOf(me.userId, group));
                }
            }
            return AppServer.ok(new JSONObject().put("count", items.length()).put("items", items));
        }));
        http.route("/api/groups/create", signedIn((call, me) -> {
            String users = call.params.get("user_ids");
            if (users == null || users.isEmpty()) {
                return AppServer.fail(1002, "请选择群成员");
            }
            List<Long> members = new ArrayList<>();
            members.add(me.userId);
            StringBuilder name = new StringBuilder(profile(me.userId).getString("nickName"));
            for (String user : users.split(",")) {
                members.add(Long.parseLong(user.trim()));
                name.append("、").append(profile(Long.parseLong(user.trim())).getString("nickName"));
            }
            JSONObject group = createGroup(name.toString(), members.stream().mapToLong(Long::longValue).toArray());
            return AppServer.ok(new JSONObject().put("group", groupOf(me.userId, group)));
        }));
        // /api/groups/{id} (details), /api/groups/{id}/update (name, mode), /card (my card in it), /quit; the rest in groupSetting
        http.routePrefix("/api/groups/", signedIn((call, me) -> {
            String[] path = call.path.substring("/api/groups/".length()).split("/");
            JSONObject group = groups.get(Long.parseLong(path[0]));
            if (group == null) {
                return AppServer.fail(1002, "群不存在");
            }
            if (path.length == 1) {
                return AppServer.ok(new JSONObject().put("group", groupOf(me.userId, group)));
            }
            if ("join".equals(path[1])) {
                return join(group, me.userId);
            }
            if (!inGroup(group.getLong("id"), me.userId)) {
                return AppServer.fail(1002, "你不在该群中");
            }
            if ("update".equals(path[1]) && call.params.containsKey("groupname")) {
                String name = call.params.get("groupname").trim();
                if (name.isEmpty()) {
                    return AppServer.fail(1002, "群聊名称不能为空");
                }
                group.put("name", name);
                return AppServer.ok("");
            }
            // 群模式 (the owner's): 0 every member may invite friends, 1 only the owner
            if ("update".equals(path[1]) && call.params.containsKey("mode")) {
                if (group.getLong("owner") != me.userId) {
                    return AppServer.fail(1002, "只有群主可以设置群模式");
                }
                if (!call.params.get("mode").matches("[01]")) {
                    return AppServer.fail(1002, "不支持的群模式");
                }
                group.put("mode", Integer.parseInt(call.params.get("mode")));
                return AppServer.ok("");
            }
            if ("card".equals(path[1])) {
                group.getJSONObject("cards").put(String.valueOf(me.userId), call.params.getOrDefault("groupcard", ""));
                return AppServer.ok("");
            }
            if ("quit".equals(path[1])) {
                JSONArray members = group.getJSONArray("members");
                for (int i = members.length() - 1; i >= 0; i--) {
                    if (members.getLong(i) == me.userId) {
                        members.remove(i);
                    }
                }
                return AppServer.ok("");
            }
            return groupSetting(call, me, group, path[1]);
        }));
        // The profile page (userinfo/UserInfoActivity) on the main site; the IM API shows the same profile.
        http.route("/api/v30/userinfo4Client/getUserInfo", signedIn((call, me) -> AppServer.ok(profile(me.userId))));
        http.route("/api/v30/userinfo4Client/modifyUserInfo", signedIn((call, me) -> {
            String nickName = call.params.get("nickName");
            if (nickName == null || nickName.trim().isEmpty()) {
                return AppServer.fail(1002, "昵称不能为空");
            }
            JSONObject profile = profile(me.userId);
            me.nickName = nickName;
            profile.put("nickName", nickName).put("sex", call.params.get("sex")).put("birthday", call.params.get("birthday"))
                    .put("birthlandPro", call.params.get("homePlaceProvince")).put("birthlandCity", call.params.get("homePlaceCity"))
                    .put("locationPro", call.params.get("locationPlaceProvince")).put("locationCity", call.params.get("locationPlaceCity"));
            return AppServer.ok("");
        }));
        // The profile's picture (AvatarUploadListener): a multipart upload, kept; the profile shows it from then on.
        http.route("/api/v30/userinfo4Client/upLoadUserAvatar", signedIn((call, me) -> {
            byte[] file = call.file();
            if (file == null) {
                return AppServer.fail(1005, "请选择头像图片");
            }
            String picture = HomeRoutes.of(server).keepPicture("avatar_upload_" + ids.incrementAndGet(), file);
            profile(me.userId).put("avatarPic", picture);
            return AppServer.ok(new JSONObject().put("userId", String.valueOf(me.userId)).put("avatarPic", picture));
        }));
        http.route("/api/chatadrandom", signedIn((call, me) -> AppServer.ok(new JSONObject().put("items", new JSONArray()))));
        // Send: /api/messages/{thread}/send; delivered to the other side (1:1) or every other member (group).
        http.routePrefix("/api/messages/", signedIn((call, me) -> {
            String[] path = call.path.substring("/api/messages/".length()).split("/");
            String thread = path[0];
            if (path.length == 2 && "sendcard".equals(path[1])) {
                return sendCard(call, me, thread);
            }
            if (path.length < 2 || !"send".equals(path[1])) {
                return StandInServer.Reply.json("{\"responseCode\":1002,\"errorMsg\":\"no route\"}");
            }
            String message = call.params.get("message");
            if (message == null || message.isEmpty()) {
                return AppServer.fail(1002, "消息内容不能为空");
            }
            List<Long> to = recipients(me.userId, thread);
            if (to == null) {
                return AppServer.fail(1002, "你不在该会话中");
            }
            // Refused sends carry errorCode 400 and an empty data (ChatSender shows the message in the chat).
            if (thread.startsWith("4:") && removedBy(me.userId).contains(to.get(0))) {
                return StandInServer.Reply.json(new JSONObject().put("responseCode", 1005).put("errorCode", 400)
                        .put("errorMsg", "对方已将你删除，请先添加对方为好友").put("data", new JSONObject()).toString());
            }
            JSONObject sent = server.message(me.userId, Integer.parseInt(thread.split(":")[0]), thread,
                    Integer.parseInt(call.params.get("contenttype")), Integer.parseInt(call.params.get("subtype")), message);
            messages.add(sent);
            // A consultation's message (sent as CTT 6 / ST 1203, its JSON naming the consultation "id" and the side, msgSource 1
            // the doctor) reaches the other side as the medical text it reads: in the consultation's thread,
            // msgType -100003 to the patient, -100002 to the doctor; kept until that side connects.
            JSONObject medical = "1203".equals(call.params.get("subtype")) && message.startsWith("{") ? new JSONObject(message) : null;
            for (long user : to) {
                if (medical != null && medical.has("msgSource")) {
                    server.deliverOrKeep(user, server.message(me.userId, medical.optInt("msgSource") == 1 ? -100003 : -100002,
                            medical.optString("id"), 6, 1203, message));
                } else {
                    server.deliverOrKeep(user, sent);
                }
            }
            return AppServer.ok(new JSONObject().put("message", sent));
        }));
    }

    /** /api/groups/{id}/join (a scanned group code): the account becomes a member, up to the group's capacity (500). */
    private StandInServer.Reply join(JSONObject group, long userId) throws Exception {
        if (inGroup(group.getLong("id"), userId)) {
            return AppServer.fail(1002, "你已经在该群中");
        }
        if (group.getJSONArray("members").length() >= 500) {
            return AppServer.fail(1002, "该群人数已满");
        }
        group.getJSONArray("members").put(userId);
        return AppServer.ok("");
    }

    /** A member's own setting of a group ("notify" 1 = do not disturb, "saved" 1 = in the group list), or its value until the member sets it. */
    private static int setting(JSONObject group, String name, long member, int otherwise) {
        JSONObject values = group.optJSONObject(name);
        return values == null ? otherwise : values.optInt(String.valueOf(member), otherwise);
    }

    /** /updatenotify, /save (a member's own settings), /inviteusers (friends of a member join), /banuser (the owner removes one). */
    private StandInServer.Reply groupSetting(StandInServer.Call call, AppServer.Account me, JSONObject group, String action) throws Exception {
        String name = "updatenotify".equals(action) ? "notify" : "save".equals(action) ? "saved" : null;
        if (name != null) {
            if (!group.has(name)) {
                group.put(name, new JSONObject());
            }
            group.getJSONObject(name).put(String.valueOf(me.userId), Integer.parseInt(call.params.get("save".equals(action) ? "save" : "notify")));
            return AppServer.ok("");
        }
        JSONArray members = group.getJSONArray("members");
        if ("inviteusers".equals(action)) {
            String users = call.params.get("user_ids");
            if (users == null || users.isEmpty()) {
                return AppServer.fail(1002, "请选择群成员");
            }
            if (group.optInt("mode") == 1 && group.getLong("owner") != me.userId) {
                return AppServer.fail(1002, "仅群主可邀请好友入群");
            }
            for (String user : users.split(",")) {
                long id = Long.parseLong(user.trim());
                if (!friendsOf(me.userId).contains(id)) {
                    return AppServer.fail(1002, "只能邀请好友入群");
                }
                if (!inGroup(group.getLong("id"), id)) {
                    members.put(id);
                }
            }
            return AppServer.ok("");
        }
        if ("banuser".equals(action)) {
            long user = Long.parseLong(call.params.get("user_id"));
            if (group.getLong("owner") != me.userId) {
                return AppServer.fail(1002, "只有群主可以移除成员");
            }
            for (int i = members.length() - 1; i >= 0; i--) {
                if (members.getLong(i) == user && user != me.userId) {
                    members.remove(i);
                }
            }
            return AppServer.ok("");
        }
        return AppServer.fail(1002, "不支持的操作");
    }

    /** /api/messages/{thread}/sendcard: a user's name card (CTT 6, ST 401, the card's profile as ChatVcardMsg reads it). */
    private StandInServer.Reply sendCard(StandInServer.Call call, AppServer.Account me, String thread) throws Exception {
        String card = call.params.getOrDefault("cardid", "");
        JSONObject profile = card.matches("\\d+") ? profile(Long.parseLong(card)) : null;
        List<Long> to = recipients(me.userId, thread);
        if (profile == null) {
            return AppServer.fail(1002, "用户不存在");
        }
        if (to == null) {
            return AppServer.fail(1002, "你不在该会话中");
        }
        JSONObject m = new JSONObject().put("userId", card).put("nickName", profile.optString("nickName"))
                .put("avatarPic", profile.optString("avatarPic")).put("sex", profile.optString("sex")).put("uType", 0);
        JSONObject sent = server.message(me.userId, Integer.parseInt(thread.split(":")[0]), thread, 6, 401, m);
        messages.add(sent);
        for (long user : to) {
            server.deliverOrKeep(user, sent);
        }
        return AppServer.ok(new JSONObject().put("message", sent));
    }

    private StandInServer.Reply answerRequest(StandInServer.Call call, AppServer.Account me, int subType) throws Exception {
        long from = Long.parseLong(call.params.get("friend_id"));
        if (!requestsTo(me.userId).remove(from)) {
            return AppServer.fail(1002, "好友请求已失效");
        }
        if (subType == 203) {
            befriend(me.userId, from);
        }
        server.deliverOrKeep(from, server.message(me.userId, 4, "4:" + Math.min(from, me.userId) + ":" + Math.max(from, me.userId), 6, subType,
                new JSONObject().put("fromid", String.valueOf(me.userId)).put("desc", "")));
        return AppServer.ok("");
    }

    /** Who gets a message sent to a thread ("4:a:b" 1:1, "2:group:0" group), or null if the sender is not in it. */
    private List<Long> recipients(long from, String thread) {
        String[] parts = thread.split(":");
        List<Long> to = new ArrayList<>();
        if (parts.length != 3) {
            return null;
        }
        if ("2".equals(parts[0])) {
            JSONObject group = groups.get(Long.parseLong(parts[1]));
            JSONArray members = group == null ? new JSONArray() : group.optJSONArray("members");
            boolean in = false;
            for (int i = 0; i < members.length(); i++) {
                in |= members.optLong(i) == from;
                if (members.optLong(i) != from) {
                    to.add(members.optLong(i));
                }
            }
            return in ? to : null;
        }
        long a = Long.parseLong(parts[1]);
        long b = Long.parseLong(parts[2]);
        if (a != from && b != from) {
            return null;
        }
        to.add(a == from ? b : a);
        return to;
    }
}
