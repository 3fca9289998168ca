/*
 * Stand-in for the feed servers of the IM API host (the 广场 tab): the feeds (following, square and
 * my own), a feed's comments and likes, likes, comments, deletes and reports, publishing (with the
 * picture upload of /api/preupload, the upload address it names and /api/finupload) and the topics.
 * A comment or like on a feed is pushed to the feed's owner over IM (505), as the app's tip counts them.
 *
 * The state is stubs/standin/server/feed.json (users, topics, feeds; reports are kept as they come),
 * loaded at install. Every change a call makes is kept there, so the next read shows it.
 * Every call is the signed-in account's (the sign-in's session cookie); without one it is refused as
 * a lost session.
 */
package standin.server;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FeedRoutes {

    static final String API = "/api";
    private static final Map<AppServer, FeedRoutes> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());

    final AppServer server;
    private JSONObject state;
    private final AtomicLong ids = new AtomicLong(1500000);

    private FeedRoutes(AppServer server, JSONObject state) {
        this.server = server;
        this.state = state;
    }

    public static void install(AppServer server) {
        FeedRoutes routes = new FeedRoutes(server, load());
        INSTANCES.put(server, routes);
        routes.register(server.http);
        // The feed's people are accounts of the server (the IM API and every part know them), by their phone.
        JSONArray users = routes.state.optJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            JSONObject user = users.optJSONObject(i);
            AppServer.Account account = server.register(user.optLong("userId"), user.optString("phone"), null);
            account.nickName = user.optString("nickName");
            account.avatar = user.optString("avatar");
        }
    }

    static JSONObject load() {
        try {
            return new JSONObject(new String(Files.readAllBytes(Paths.get(
                    System.getProperty("standin.dir", "stubs/standin/server"), "feed.json")), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Back to the content of feed.json (the server outlives a test). */
    public synchronized void reset() {
        state = load();
    }

    /** The feed state of a server that FeedRoutes was installed on. */
    public static FeedRoutes of(AppServer server) {
        return INSTANCES.get(server);
    }

    // ---- the state ----

    /** The feeds, newest first: each {U, userID, PT, P, CT, topic, likers: [userId], comments: [...]}. */
    public synchronized JSONArray feeds() {
        return state.optJSONArray("feeds");
    }

    public synchronized JSONObject feed(String uuid) {
        JSONArray feeds = feeds();
        for (int i = 0; i < feeds.length(); i++) {
            if (uuid.equals(feeds.optJSONObject(i).optString("U"))) {
                return feeds.optJSONObject(i);
            }
        }
        return null;
    }

    /** The names of the pictures uploaded (served under /standin/img/). */
    public synchronized JSONArray uploads() {
        return state.optJSONArray("uploads");
    }

    /** Reports as the app sent them: {ruuid, rtype, reason, content, userID}. */
    public synchronized JSONArray reports() {
        return state.optJSONArray("reports");
    }

    /** Adds a plain text feed of a user, newest first, as a publish does; its uuid. */
    public synchronized String addFeed(String userId, String text) throws Exception {
        JSONObject feed = new JSONObject();
        feed.put("U", "f-" + ids.incrementAndGet());
        feed.put("userID", userId);
        feed.put("PT", 1);
        feed.put("P", text);
        feed.put("CT", System.currentTimeMillis() / 1000.0);
        feed.put("likers", new JSONArray());
        feed.put("comments", new JSONArray());
        insertFirst(feeds(), feed);
        return feed.optString("U");
    }

    /** Adds a user's comment on a feed (a reply when target names the user answered); the comment. */
    public synchronized JSONObject addComment(String feedUuid, String userId, String text, String target) throws Exception {
        JSONObject comment = new JSONObject().put("U", "c-" + ids.incrementAndGet()).put("userID", userId).put("P", text)
                .put("CT", System.currentTimeMillis() / 1000.0);
        if (target != null) {
            comment.put("TARGET", target);
        }
        feed(feedUuid).optJSONArray("comments").put(comment);
        notifyOwner(feed(feedUuid), "COMMENT", commentJson(feed(feedUuid), comment));
        return comment;
    }

    /** A user likes a feed (once); the feed's like count. */
    public synchronized int like(String feedUuid, String userId) throws Exception {
        JSONObject feed = feed(feedUuid);
        JSONArray likers = feed.optJSONArray("likers");
        if (!contains(likers, userId)) {
            likers.put(userId);
            notifyOwner(feed, "LIKE", byUser("l-" + feedUuid + "-" + userId, userId).put("FEED_UUID", feedUuid)
                    .put("CT", System.currentTimeMillis() / 1000.0));
        }
        return likers.length();
    }

    /** Tells a feed's owner over IM of someone else's comment or like (CTT 6, ST 505: {U, COMMENT or LIKE}). */
    private void notifyOwner(JSONObject feed, String kind, JSONObject item) throws Exception {
        long to = Long.parseLong(feed.optString("userID"));
        long from = Long.parseLong(item.optString("userID"));
        if (to != from) {
            server.push(to, from, 4, "4:" + Math.min(to, from) + ":" + Math.max(to, from), 6, 505,
                    new JSONObject().put("U", feed.optString("U")).put(kind, item));
        }
    }

    synchronized JSONObject user(String userId) throws Exception {
        JSONArray users = state.optJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            if (userId.equals(users.optJSONObject(i).optString("userId"))) {
                return users.optJSONObject(i);
            }
        }
        // another account: the name and picture of its IM profile
        JSONObject profile = userId.matches("\\d+") ? ImRoutes.of(server).profile(Long.parseLong(userId)) : null;
        return new JSONObject().put("userId", userId).put("nickName", profile == null ? "" : profile.optString("nickName"))
                .put("avatar", profile == null ? "" : profile.optString("avatarPic")).put("friend", false);
    }

    synchronized JSONObject topic(String uuid) {
        JSONArray topics = state.optJSONArray("topics");
        for (int i = 0; i < topics.length(); i++) {
            if (uuid.equals(topics.optJSONObject(i).optString("U"))) {
                return topics.optJSONObject(i);
            }
        }
        return null;
    }

    // ---- routes ----

    private interface AccountRoute {
        StandInServer.Reply handle(StandInServer.Call call, String me) throws Exception;
    }

    private StandInServer.Route signedIn(AccountRoute route) {
        return call -> {
            AppServer.Account account = server.account(call);
            if (account == null) {
                return AppServer.sessionLost();
            }
            synchronized (this) {
                return route.handle(call, String.valueOf(account.userId));
            }
        };
    }

    private void register(StandInServer http) {
        http.route(API + "/feed", signedIn((call, me) -> page(call, me, "following", null)));
        http.route(API + "/feed/global", signedIn((call, me) -> page(call, me, "all", null)));
        http.route(API + "/users/self/feed", signedIn((call, me) -> page(call, me, "self", null)));
        http.route(API + "/topic/recommend", signedIn((call, me) -> AppServer.ok(topics(0, 3))));
        http.route(API + "/topic", signedIn((call, me) -> AppServer.ok(topics(
                intParam(call, "offset", 0), intParam(call, "limit", 20)))));
        http.routePrefix(API + "/topic/", signedIn((call, me) -> {
            JSONObject topic = topic(call.path.substring((API + "/topic/").length()));
            if (topic == null) {
                return AppServer.fail(1002, "话题不存在");
            }
            return page(call, me, "topic", topic);
        }));
        http.route(API + "/feed/add", signedIn(this::addFeed));
        // Picture upload (HttpPacketWriter.uploadFile): the server names the cloud address to post the
        // file to; the file then shows under clouddomain/key, and /api/finupload reports it.
        http.route(API + "/preupload", signedIn((call, me) -> AppServer.ok(new JSONObject().put("items", new JSONObject())
                .put("clouddomain", "https://cms.platform.example/standin/img").put("cloudname", "standin")
                .put("action", "https://im.platform.example/standin/upload").put("filekey", "file")
                .put("params", new JSONObject().put("token", "standin-upload")))));
        http.route("/standin/upload", call -> {
            byte[] file = call.file();
            if (!call.body.contains("standin-upload") || file == null) {
                return AppServer.fail(1002, "没有文件");
            }
            String key = "feed_upload_" + ids.incrementAndGet();
            HomeRoutes.of(server).keepPicture(key, file);
            synchronized (this) {
                state.optJSONArray("uploads").put(key);
            }
            return StandInServer.Reply.json(new JSONObject().put("hash", key).put("key", key).toString());
        });
        http.route(API + "/finupload", signedIn((call, me) -> AppServer.ok(new JSONObject())));
        http.routePrefix(API + "/feed/", signedIn(this::feedAction));
        http.route(API + "/comment", signedIn((call, me) -> {
            JSONObject feed = feed(String.valueOf(call.params.get("feeduuid")));
            if (feed == null) {
                return AppServer.fail(1002, "动态已删除");
            }
            return AppServer.ok(comments(feed, intParam(call, "offset", 0), intParam(call, "count", 20)));
        }));
        http.route(API + "/like", signedIn((call, me) -> {
            JSONObject feed = feed(String.valueOf(call.params.get("feeduuid")));
            if (feed == null) {
                return AppServer.fail(1002, "动态已删除");
            }
            return AppServer.ok(likers(feed));
        }));
        http.route(API + "/comment/add", signedIn(this::addComment));
        http.routePrefix(API + "/comment/", signedIn(this::deleteComment));
        // My collection (MySnsCollectionFragment): the saved chat messages, {count, offset, items}.
        http.route(API + "/collectlist", signedIn((call, me) -> {
            JSONArray items = new JSONArray();
            JSONArray saved = state.optJSONArray("collections");
            for (int i = 0; i < saved.length(); i++) {
                JSONObject item = saved.optJSONObject(i);
                JSONObject user = user(item.optString("userId"));
                items.put(new JSONObject(item.toString()).put("showName", user.optString("nickName")).put("avatarPic", avatar(user)));
            }
            return AppServer.ok(new JSONObject().put("count", items.length()).put("offset", 0).put("items", items));
        }));
        // A user's page (SnsUserActivity): the IM profile, and the user's forum posts, 10 a page.
        http.route(API + "/users/search", signedIn((call, me) -> {
            // The keyword is a user id or, as the search screen's hint says, a phone number.
            AppServer.Account byPhone = server.accounts.get(String.valueOf(call.params.get("keyword")));
            JSONObject user = user(byPhone != null ? String.valueOf(byPhone.userId) : String.valueOf(call.params.get("keyword")));
            if (user.optString("nickName").isEmpty()) {
                return AppServer.fail(1002, "用户不存在");
            }
            return AppServer.ok(new JSONObject().put("user", new JSONObject().put("userId", user.optString("userId"))
                    .put("nickName", user.optString("nickName")).put("avatarPic", avatar(user))
                    .put("friendship", user.optBoolean("friend") ? 2 : 0)));
        }));
        // The user page's photo wall, the games the user plays and the goods on sale (the page itself: homePage).
        http.route(API + "/photodoorlist", signedIn((call, me) -> {
            JSONArray urls = new JSONArray();
            JSONArray wall = user(String.valueOf(call.params.get("userid"))).optJSONArray("wall");
            for (int i = 0; wall != null && i < wall.length(); i++) {
                urls.put(HomeRoutes.of(server).imageUrl(wall.optString(i)));
            }
            return AppServer.ok(new JSONObject().put("count", urls.length()).put("doorlist", urls));
        }));
        http.route("/api/v32/userinfo4Client/getGameList", signedIn((call, me) -> {
            JSONArray apps = pictured(user(String.valueOf(call.params.get("friendId"))).optJSONArray("games"), "icon");
            return AppServer.ok(new JSONObject().put("count", apps.length()).put("apps", apps));
        }));
        http.route("/api/v30/merchant4Client/onSaleProduct", signedIn((call, me) -> {
            JSONArray goods = pictured(user(String.valueOf(call.params.get("friendId"))).optJSONArray("goods"), "mainImg");
            return AppServer.ok(new JSONObject().put("totalCount", goods.length()).put("dataList", goods));
        }));
        http.routePrefix(API + "/forum/getpersonaltopics/", signedIn((call, me) -> {
            String[] parts = call.path.substring((API + "/forum/getpersonaltopics/").length()).replace(".jhtml", "").split("/");
            JSONArray posts = state.optJSONArray("posts");
            JSONArray mine = new JSONArray();
            for (int i = 0; i < posts.length(); i++) {
                if (parts[0].equals(posts.optJSONObject(i).optString("userId"))) {
                    mine.put(posts.optJSONObject(i));
                }
            }
            int page = parts.length > 1 ? Integer.parseInt(parts[1]) : 1;
            JSONArray items = new JSONArray();
            for (int i = (page - 1) * 10; i < mine.length() && i < page * 10; i++) {
                items.put(mine.optJSONObject(i));
            }
            return AppServer.ok(new JSONObject().put("items", items).put("total", mine.length()));
        }));
        http.route(API + "/report", signedIn((call, me) -> {
            if (feed(String.valueOf(call.params.get("ruuid"))) == null && findComment(call.params.get("ruuid")) == null) {
                return AppServer.fail(1002, "举报的内容不存在");
            }
            JSONObject report = new JSONObject(call.params);
            report.put("userID", me);
            reports().put(report);
            return AppServer.ok(new JSONObject());
        }));
    }

    /**
     * A user's page (userHomePage, answered by ShopRoutes for the shop's seller too): the feed user's
     * name, signature, avatar and photo wall count; a friend as feed.json marks one or the IM server keeps one.
     */
    public synchronized JSONObject homePage(long me, String userId) throws Exception {
        JSONObject user = null;
        JSONArray users = state.optJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            user = userId.equals(users.optJSONObject(i).optString("userId")) ? users.optJSONObject(i) : user;
        }
        long id = Long.parseLong(userId);
        ImRoutes im = ImRoutes.of(server);
        JSONObject page = new JSONObject().put("userId", userId).put("showName", user == null ? "" : user.optString("nickName"))
                .put("isFriend", im.friendsOf(me).contains(id) || user != null && user.optBoolean("friend") ? "Y" : "N")
                .put("firendsNum", String.valueOf(im.friendsOf(id).size()));
        if (user != null) {
            page.put("signature", user.optString("signature")).put("avatarPic", avatar(user))
                    .put("totalCount", user.has("wall") ? user.optJSONArray("wall").length() : 0);
        }
        return page;
    }

    /** Copies of a user's items with their picture names made into picture addresses. */
    private JSONArray pictured(JSONArray items, String field) throws Exception {
        JSONArray out = new JSONArray();
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = new JSONObject(items.optJSONObject(i).toString());
            out.put(item.put(field, HomeRoutes.of(server).imageUrl(item.optString(field))));
        }
        return out;
    }

    /** A page of feeds: {TS, new, offset (the next one), lu (the list's mark), items}. */
    private StandInServer.Reply page(StandInServer.Call call, String me, String which, JSONObject topic) throws Exception {
        JSONArray list = new JSONArray();
        JSONArray feeds = feeds();
        for (int i = 0; i < feeds.length(); i++) {
            JSONObject feed = feeds.optJSONObject(i);
            String author = feed.optString("userID");
            boolean shown = "all".equals(which)
                    || "self".equals(which) && me.equals(author)
                    || "following".equals(which) && (me.equals(author) || user(author).optBoolean("friend")
                            || ImRoutes.of(server).friendsOf(Long.parseLong(me)).contains(Long.parseLong(author)))
                    || "topic".equals(which) && topic.optString("U").equals(feed.optString("topic"));
            if (shown) {
                list.put(feed);
            }
        }
        int offset = intParam(call, "offset", 0);
        int count = intParam(call, "count", 20);
        JSONArray items = new JSONArray();
        for (int i = offset; i < list.length() && i < offset + count; i++) {
            items.put(feedJson(list.optJSONObject(i), me));
        }
        JSONObject data = new JSONObject();
        data.put("TS", System.currentTimeMillis() / 1000.0);
        data.put("new", 0);
        data.put("count", list.length());
        data.put("offset", offset + items.length());
        data.put("lu", list.length() == 0 ? "" : list.optJSONObject(list.length() - 1).optString("U"));
        data.put("items", items);
        if (topic != null) {
            data.put("topic", topicJson(topic));
        }
        return AppServer.ok(data);
    }

    /** /api/feed/{uuid}, /api/feed/{uuid}/like, /api/feed/{uuid}/del. */
    private StandInServer.Reply feedAction(StandInServer.Call call, String me) throws Exception {
        String[] parts = call.path.substring((API + "/feed/").length()).split("/");
        JSONObject feed = feed(parts[0]);
        if (feed == null) {
            return AppServer.fail(1002, "动态已删除");
        }
        String action = parts.length > 1 ? parts[1] : "";
        if ("like".equals(action)) {
            JSONObject data = new JSONObject();
            data.put("like_count", like(feed.optString("U"), me));
            data.put("uuid", feed.optString("U"));
            data.put("like_uuid", "l-" + feed.optString("U") + "-" + me);
            return AppServer.ok(data);
        }
        if ("del".equals(action)) {
            if (!me.equals(feed.optString("userID"))) {
                return AppServer.fail(1002, "只能删除自己的动态");
            }
            JSONArray feeds = feeds();
            for (int i = 0; i < feeds.length(); i++) {
                if (feeds.optJSONObject(i) == feed) {
                    feeds.remove(i);
                    break;
                }
            }
            return AppServer.ok(new JSONObject().put("uuid", parts[0]));
        }
        return AppServer.ok(feedJson(feed, me));
    }

    /** POST pt, p, tpuuid: the new feed of the caller; the answer {feed: {U, CT, PT, P}}. */
    private StandInServer.Reply addFeed(StandInServer.Call call, String me) throws Exception {
        int pt = intParam(call, "pt", 1);
        String p = String.valueOf(call.params.getOrDefault("p", ""));
        if (pt == 3) {
            // The app writes {"st", "m"}; the server keeps and answers {"ST", "M"}.
            JSONObject sent = new JSONObject(p);
            p = new JSONObject().put("ST", sent.optInt("st")).put("M", sent.optString("m")).toString();
        }
        if (pt == 1 && p.trim().isEmpty()) {
            return AppServer.fail(1002, "内容不能为空");
        }
        String uuid = addFeed(me, p);
        JSONObject feed = feed(uuid);
        feed.put("PT", pt);
        String topic = call.params.get("tpuuid");
        if (topic != null && topic(topic) != null) {
            feed.put("topic", topic);
        }
        return AppServer.ok(new JSONObject().put("feed", new JSONObject().put("U", uuid).put("CT", feed.optDouble("CT"))
                .put("PT", pt).put("P", p)));
    }

    /** POST feeduuid, target, targetuuid, pt, p: {comment: ...}. */
    private StandInServer.Reply addComment(StandInServer.Call call, String me) throws Exception {
        JSONObject feed = feed(String.valueOf(call.params.get("feeduuid")));
        if (feed == null) {
            return AppServer.fail(1002, "动态已删除");
        }
        String text = String.valueOf(call.params.getOrDefault("p", "")).trim();
        if (text.isEmpty()) {
            return AppServer.fail(1002, "说点什么吧");
        }
        String target = call.params.get("target");
        JSONObject comment = addComment(feed.optString("U"), me, text,
                target == null || target.isEmpty() || "null".equals(target) ? null : target);
        return AppServer.ok(new JSONObject().put("comment", commentJson(feed, comment)));
    }

    /** /api/comment/{uuid}/del: only the comment's writer or the feed's owner may delete it. */
    private StandInServer.Reply deleteComment(StandInServer.Call call, String me) throws Exception {
        String uuid = call.path.substring((API + "/comment/").length()).split("/")[0];
        JSONObject[] found = findComment(uuid);
        if (found == null) {
            return AppServer.fail(1002, "评论已删除");
        }
        if (!me.equals(found[1].optString("userID")) && !me.equals(found[0].optString("userID"))) {
            return AppServer.fail(1002, "只能删除自己的评论");
        }
        JSONArray comments = found[0].optJSONArray("comments");
        for (int i = 0; i < comments.length(); i++) {
            if (comments.optJSONObject(i) == found[1]) {
                comments.remove(i);
                break;
            }
        }
        return AppServer.ok(new JSONObject().put("uuid", uuid));
    }

    /** The feed and the comment of a comment uuid, or null. */
    private JSONObject[] findComment(String uuid) {
        JSONArray feeds = feeds();
        for (int i = 0; uuid != null && i < feeds.length(); i++) {
            JSONArray comments = feeds.optJSONObject(i).optJSONArray("comments");
            for (int j = 0; j < comments.length(); j++) {
                if (uuid.equals(comments.optJSONObject(j).optString("U"))) {
                    return new JSONObject[] {feeds.optJSONObject(i), comments.optJSONObject(j)};
                }
            }
        }
        return null;
    }

    // ---- the shapes the app parses (ResponseJsonParser, FriendsCircleComment.parseJson, Topics) ----

    private JSONObject feedJson(JSONObject feed, String me) throws Exception {
        JSONObject out = byUser(feed.optString("U"), feed.optString("userID"));
        out.put("CT", feed.optDouble("CT"));
        out.put("PT", feed.optInt("PT", 1));
        out.put("P", feed.optString("P"));
        out.put("ISTOP", 0);
        out.put("liked", contains(feed.optJSONArray("likers"), me) ? 1 : 0);
        out.put("comments", comments(feed, 0, 3));
        out.put("likers", likers(feed));
        JSONObject topic = topic(feed.optString("topic"));
        if (topic != null) {
            out.put("topics", new JSONObject().put("items", new JSONArray().put(topicJson(topic))));
        }
        return out;
    }

    /** A feed, comment or like of a user: its uuid and the user's id, name, avatar and friendship. */
    private JSONObject byUser(String uuid, String userId) throws Exception {
        JSONObject user = user(userId);
        return new JSONObject().put("U", uuid).put("userID", userId).put("nickName", user.optString("nickName"))
                .put("avatarPic", avatar(user)).put("friendship", user.optBoolean("friend") ? 1 : 0);
    }

    private JSONObject comments(JSONObject feed, int offset, int count) throws Exception {
        JSONArray all = feed.optJSONArray("comments");
        JSONArray items = new JSONArray();
        for (int i = offset; i < all.length() && i < offset + count; i++) {
            items.put(commentJson(feed, all.optJSONObject(i)));
        }
        return new JSONObject().put("total_count", all.length()).put("items", items);
    }

    private JSONObject commentJson(JSONObject feed, JSONObject comment) throws Exception {
        JSONObject out = byUser(comment.optString("U"), comment.optString("userID"));
        out.put("FEED_UUID", feed.optString("U"));
        out.put("P", comment.optString("P"));
        out.put("PT", 1);
        out.put("CT", comment.optDouble("CT"));
        if (comment.has("TARGET")) {
            JSONObject target = user(comment.optString("TARGET"));
            out.put("TARGET", comment.optString("TARGET"));
            out.put("targetNickName", target.optString("nickName"));
            // the reply's "回复<name>" reads its name from targetAvatarPic (SnsDetailActivity.buildCommentContent)
            out.put("targetAvatarPic", target.optString("nickName"));
        }
        return out;
    }

    private JSONObject likers(JSONObject feed) throws Exception {
        JSONArray likers = feed.optJSONArray("likers");
        JSONArray items = new JSONArray();
        for (int i = 0; i < likers.length(); i++) {
            items.put(byUser("l-" + feed.optString("U") + "-" + likers.optString(i), likers.optString(i))
                    .put("FEED_UUID", feed.optString("U")).put("CT", feed.optDouble("CT")));
        }
        return new JSONObject().put("total_count", likers.length()).put("items", items);
    }

    private JSONObject topics(int offset, int count) throws Exception {
        JSONArray all = state.optJSONArray("topics");
        JSONArray items = new JSONArray();
        for (int i = offset; i < all.length() && i < offset + count; i++) {
            items.put(topicJson(all.optJSONObject(i)));
        }
        return new JSONObject().put("items", items);
    }

    private JSONObject topicJson(JSONObject topic) throws Exception {
        int feeds = 0;
        for (int i = 0; i < feeds().length(); i++) {
            if (topic.optString("U").equals(feeds().optJSONObject(i).optString("topic"))) {
                feeds++;
            }
        }
        return new JSONObject().put("U", topic.optString("U")).put("name", topic.optString("name"))
                .put("desc", topic.optString("desc")).put("icon", HomeRoutes.of(server).imageUrl(topic.optString("icon")))
                .put("feed_count", feeds).put("type", topic.optInt("type")).put("CT", topic.optDouble("CT"));
    }

    private String avatar(JSONObject user) {
        String name = user.optString("avatar");
        return name.isEmpty() ? "" : HomeRoutes.of(server).imageUrl(name);
    }

    // ---- small helpers ----

    private static boolean contains(JSONArray array, String value) {
        for (int i = 0; array != null && i < array.length(); i++) {
            if (value.equals(array.optString(i))) {
                return true;
            }
        }
        return false;
    }

    private static void insertFirst(JSONArray array, JSONObject item) throws Exception {
        for (int i = array.length(); i > 0; i--) {
            array.put(i, array.opt(i - 1));
        }
        array.put(0, item);
    }

    static int intParam(StandInServer.Call call, String name, int otherwise) {
        try {
            return Integer.parseInt(call.params.get(name));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
