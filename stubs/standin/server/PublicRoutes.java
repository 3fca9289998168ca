/*
 * Stand-in for the public-account paths of the IM API (the accounts an account follows, an account's
 * page, follow, unfollow, the message switch, fans, discover and search) and the account's history
 * page, from public.json; what each account follows and its message switches are kept in memory, so
 * a follow made on one screen shows on the next.
 */
package standin.server;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PublicRoutes {

    private static final Map<AppServer, PublicRoutes> INSTANCES = new ConcurrentHashMap<>();

    private final AppServer server;
    private final JSONObject state;
    /** The public accounts each account follows, by user id (from "followed" at first). */
    private final Map<Long, Set<String>> followed = new ConcurrentHashMap<>();
    /** Message switches an account turned off, as "userId pubId". */
    public final Set<String> switchedOff = ConcurrentHashMap.newKeySet();

    private PublicRoutes(AppServer server, JSONObject state) {
        this.server = server;
        this.state = state;
    }

    public static void install(AppServer server) {
        try {
            PublicRoutes routes = new PublicRoutes(server, AppServer.load("public.json"));
            INSTANCES.put(server, routes);
            routes.register(server.http);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static PublicRoutes of(AppServer server) {
        return INSTANCES.get(server);
    }

    public Set<String> followed(long userId) throws Exception {
        Set<String> ids = followed.get(userId);
        if (ids == null) {
            ids = ConcurrentHashMap.newKeySet();
            JSONArray start = state.getJSONArray("followed");
            for (int i = 0; i < start.length(); i++) {
                ids.add(start.getString(i));
            }
            Set<String> before = followed.putIfAbsent(userId, ids);
            ids = before != null ? before : ids;
        }
        return ids;
    }

    private interface Handler {
        StandInServer.Reply handle(StandInServer.Call call, AppServer.Account me) throws Exception;
    }

    private StandInServer.Route signedIn(Handler handler) {
        return call -> {
            AppServer.Account me = server.account(call);
            if (me == null) {
                return AppServer.sessionLost();
            }
            synchronized (this) {
                return handler.handle(call, me);
            }
        };
    }

    private JSONObject publisher(String pubId) throws Exception {
        JSONArray all = state.getJSONArray("publishers");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("userId").equals(pubId)) {
                return all.getJSONObject(i);
            }
        }
        return null;
    }

    /** One account as the viewer sees it (Publisher / SearchPublihser): followed or not, its switch, its fans. */
    private JSONObject view(JSONObject pub, AppServer.Account me) throws Exception {
        String id = pub.getString("userId");
        JSONObject view = new JSONObject(pub.toString());
        view.remove("history");
        view.remove("fans");
        view.put("id", Long.parseLong(id)).put("avatarPic", HomeRoutes.of(server).imageUrl(pub.getString("avatarPic")))
                .put("subscribed", followed(me.userId).contains(id) ? 1 : 0)
                .put("switch", switchedOff.contains(me.userId + " " + id) ? 0 : 1).put("fansnum", fans(id).length());
        return view;
    }

    /** The fans of an account: the listed ones, then this server's accounts that follow it. */
    private JSONArray fans(String pubId) throws Exception {
        JSONArray fans = new JSONArray(publisher(pubId).getJSONArray("fans").toString());
        for (Map.Entry<Long, Set<String>> entry : followed.entrySet()) {
            if (entry.getValue().contains(pubId)) {
                fans.put(String.valueOf(entry.getKey()));
            }
        }
        return fans;
    }

    /** The accounts of an id list (or of all, when ids is null) whose name or description holds the keyword. */
    private JSONArray list(JSONArray ids, String keyword, AppServer.Account me, int offset, int limit) throws Exception {
        JSONArray found = new JSONArray();
        JSONArray all = state.getJSONArray("publishers");
        int skipped = 0;
        for (int i = 0; i < (ids == null ? all.length() : ids.length()) && found.length() < limit; i++) {
            JSONObject pub = ids == null ? all.getJSONObject(i) : publisher(ids.getString(i));
            if (keyword == null || pub.getString("nickName").contains(keyword) || pub.getString("desc").contains(keyword)) {
                if (skipped++ >= offset) {
                    found.put(view(pub, me));
                }
            }
        }
        return found;
    }

    private static int number(StandInServer.Call call, String name, int otherwise) {
        String value = call.params.get(name);
        return value == null || value.isEmpty() ? otherwise : Integer.parseInt(value);
    }

    private void register(StandInServer http) throws Exception {
        // GET: Channel, the accounts I follow; POST: follow the account "pubid".
        http.route("/api/subscribe", signedIn((call, me) -> {
            String pubId = call.params.getOrDefault("pubid", "");
            if ("GET".equals(call.method)) {
                JSONArray items = new JSONArray();
                for (String id : followed(me.userId)) {
                    items.put(view(publisher(id), me));
                }
                return AppServer.ok(new JSONObject().put("count", items.length()).put("items", items));
            }
            if (publisher(pubId) == null) {
                return AppServer.fail(1002, "该公众号不存在");
            }
            if (!followed(me.userId).add(pubId)) {
                return AppServer.fail(1002, "你已关注该公众号");
            }
            return AppServer.ok("");
        }));
        http.route("/api/unsubscribe", signedIn((call, me) -> followed(me.userId).remove(call.params.getOrDefault("pubid", ""))
                ? AppServer.ok("") : AppServer.fail(1002, "你未关注该公众号")));
        // PublisherNotificationSwitch: the switch as kept, for a followed account.
        http.route("/api/switch/public", signedIn((call, me) -> {
            String pubId = call.params.getOrDefault("pubid", "");
            if (!followed(me.userId).contains(pubId)) {
                return AppServer.fail(1002, "请先关注该公众号");
            }
            int value = "0".equals(call.params.get("switch")) ? 0 : 1;
            if (value == 0) {
                switchedOff.add(me.userId + " " + pubId);
            } else {
                switchedOff.remove(me.userId + " " + pubId);
            }
            return AppServer.ok(new JSONObject().put("pubid", pubId).put("switch", value));
        }));
        // Subscriber: one page of an account's fans.
        http.route("/api/fans", signedIn((call, me) -> {
            if (publisher(call.params.getOrDefault("pubid", "")) == null) {
                return AppServer.fail(1002, "该公众号不存在");
            }
            JSONArray fans = fans(call.params.get("pubid"));
            JSONArray items = new JSONArray();
            int offset = number(call, "offset", 0);
            for (int i = offset; i < fans.length() && i < offset + number(call, "limit", 20); i++) {
                items.put(new JSONObject().put("userId", fans.getString(i)));
            }
            return AppServer.ok(new JSONObject().put("count", fans.length()).put("items", items));
        }));
        // SearchPublisherList: the featured accounts, and the accounts a keyword finds.
        http.route("/api/public/featured", signedIn((call, me) -> AppServer.ok(list(state.getJSONArray("featured"), null, me,
                number(call, "offset", 0), number(call, "limit", 20)))));
        http.route("/api/public/recommend", signedIn((call, me) -> AppServer.ok(list(null, call.params.getOrDefault("keyword", ""), me,
                number(call, "offset", 0), number(call, "limit", 20)))));
        // PublisherDetails: an account's page (exact paths, ahead of the IM users' prefix route).
        JSONArray all = state.getJSONArray("publishers");
        for (int i = 0; i < all.length(); i++) {
            String id = all.getJSONObject(i).getString("userId");
            http.route("/api/users/" + id, signedIn((call, me) -> AppServer.ok(new JSONObject().put("user", view(publisher(id), me)))));
        }
        // The history page (a web page): the account's past messages.
        http.route("/api/gethistorymessages", call -> {
            JSONObject pub = publisher(call.params.getOrDefault("pubid", ""));
            StringBuilder html = new StringBuilder("<html><body>");
            for (int i = 0; pub != null && i < pub.getJSONArray("history").length(); i++) {
                html.append("<p>").append(pub.getJSONArray("history").getString(i)).append("</p>");
            }
            return new StandInServer.Reply(200, "text/html; charset=utf-8",
                    html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
        });
        // 准点付 orders paid to a merchant (AspectantQueriedOrder): found by order number and the buyer's user name.
        http.route("/api/v34/o2opay/queryOrderInfo", signedIn((call, me) -> {
            JSONObject order = o2oOrder(me, call.params.get("orderId"));
            if (order == null || !order.getString("buyerUserName").equals(call.params.get("userName"))) {
                return AppServer.fail(1002, "未查询到该订单");
            }
            if (order.optBoolean("refunded")) {
                return AppServer.fail(1002, "该订单已退款");
            }
            return AppServer.ok(order);
        }));
        // A refund (AspectantRefundResult): with the merchant's trade password, at most what the buyer paid, once;
        // 宝券 go back first, the rest in 钱宝币.
        http.route("/api/v34/o2opay/refund", signedIn((call, me) -> {
            JSONObject order = o2oOrder(me, call.params.get("orderId"));
            long amount = Long.parseLong(call.params.getOrDefault("returnAmount", "0"));
            if (order == null || order.optBoolean("refunded") || !order.getString("buyerId").equals(call.params.get("buyerId"))) {
                return AppServer.fail(1002, "该订单不能退款");
            }
            if (!AppServer.samePassword(me.tradePassword, call.params.get("password"), me.username)) {
                return AppServer.fail(1002, "交易密码错误");
            }
            if (amount <= 0 || amount > order.getLong("totalAmount")) {
                return AppServer.fail(1002, "退款金额超出订单金额");
            }
            order.put("refunded", true);
            long baoquan = Math.min(amount, order.getLong("bqAmount"));
            return AppServer.ok(new JSONObject().put("bqAmount", baoquan).put("qbAmount", amount - baoquan));
        }));
    }

    /** This merchant's 准点付 order with that number, or null. */
    private JSONObject o2oOrder(AppServer.Account merchant, String orderId) throws Exception {
        JSONArray orders = state.getJSONObject("o2oOrders").optJSONArray(merchant.username);
        for (int i = 0; orders != null && i < orders.length(); i++) {
            if (orders.getJSONObject(i).getString("orderId").equals(orderId)) {
                return orders.getJSONObject(i);
            }
        }
        return null;
    }
}
