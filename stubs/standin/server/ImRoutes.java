/*
 * Stand-in for the app's IM API (im.platform.example/api): users, friends and friend requests,
 * groups, and sending chat messages, which the server then delivers over the receiver's IM socket
 * (AppServer.deliver). The account is the one of the sign-in's session; a call without it gets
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
    /** Groups by id: {"id", "name", "owner", "members": [ids], "cards": {id: card}, "notify"}. */
    private final Map<Long, JSONObject> groups = new ConcurrentHashMap<>();
    /** Every message sent through the API, oldest first (the message JSON the IM socket carries). */
    public final List<JSONObject> messages = new CopyOnWriteArrayList<>();
    private final AtomicLong ids = new AtomicLong(700000);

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
                            .put("nickName", "用户" + account.username.substring(account.username.length() - 4))
                            .put("sex", "M").put("avatarPic", HomeRoutes.of(server).imageUrl("avatar_" + userId));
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

    private void register(StandInServer http) {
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
        http.route("/api/chatadrandom", signedIn((call, me) -> AppServer.ok(new JSONObject().put("items", new JSONArray()))));
        // Send: /api/messages/{thread}/send; delivered to the other side (1:1) or every other member (group).
        http.routePrefix("/api/messages/", signedIn((call, me) -> {
            String[] path = call.path.substring("/api/messages/".length()).split("/");
            String thread = path[0];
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
            JSONObject sent = server.message(me.userId, Integer.parseInt(thread.split(":")[0]), thread,
                    Integer.parseInt(call.params.get("contenttype")), Integer.parseInt(call.params.get("subtype")), message);
            messages.add(sent);
            for (long user : to) {
                server.deliver(user, sent);
            }
            return AppServer.ok(new JSONObject().put("message", sent));
        }));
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
