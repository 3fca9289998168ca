/*
 * Stand-in for the life-service server (the app's /api/route/vc routes): answers the hub's blocks
 * from cooya.json for the signed-in account, with the pictures HomeRoutes serves.
 */
package standin.server;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CooyaRoutes {

    static final String VC = "/api/route/vc";

    private final AppServer server;
    private final JSONObject cooya;
    /** What each account changed: its copies of cooya.json's lists, by "userId name". */
    private final JSONObject accounts = new JSONObject();

    private CooyaRoutes(AppServer server, JSONObject cooya) {
        this.server = server;
        this.cooya = cooya;
    }

    public static void install(AppServer server) {
        try {
            new CooyaRoutes(server, AppServer.load("cooya.json")).register(server.http);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void register(StandInServer http) throws JSONException {
        // HomeData: banners, icons, news and the advert, each picture as an address.
        http.route(VC + "/api/elife/index/top4.html", call -> signedIn(call, () -> {
            JSONObject top = new JSONObject(cooya.getJSONObject("top4").toString());
            pictures(top.getJSONArray("banners"));
            pictures(top.getJSONArray("icons"));
            pictures(top.getJSONObject("advertisement").getJSONArray("adInfos"));
            return top;
        }));
        // AreaModel list: each area with its goods.
        http.route(VC + "/api/elife/index/area.html", call -> signedIn(call, () -> {
            JSONArray areas = new JSONArray(cooya.getJSONArray("areas").toString());
            for (int i = 0; i < areas.length(); i++) {
                pictures(areas.getJSONObject(i).getJSONArray("goods"));
            }
            return areas;
        }));
        http.route(VC + "/api/elife/index/activiey.html", call -> signedIn(call,
                () -> pictures(new JSONArray(cooya.getJSONArray("activities").toString()))));
        myHome(http);
        gene(http);
        news(http);
        tourism(http);
    }

    /** The tourism home: its top block and an area's products (one page). */
    private void tourism(StandInServer http) throws JSONException {
        JSONObject tourism = cooya.getJSONObject("tourism");
        http.route(VC + "/api/ota/app/index/top.html", call -> signedIn(call, () -> {
            JSONObject top = new JSONObject(tourism.getJSONObject("top").toString());
            pictures(top.getJSONArray("banners"));
            pictures(top.getJSONArray("recommendations"));
            return top;
        }));
        http.route(VC + "/api/ota/app/index/area/products.html", call -> signedIn(call, () -> {
            JSONObject query = WalletRoutes.json(call);
            JSONArray items = tourism.getJSONObject("areas").optJSONArray(query.optString("areaType"));
            return pictures(new JSONArray(query.optInt("page", 1) > 1 || items == null ? "[]" : items.toString()));
        }));
    }

    /** Life news: the channels, a channel's list (one page), and a tap's click, counted on the item. */
    private void news(StandInServer http) throws JSONException {
        JSONObject news = cooya.getJSONObject("news");
        http.route(VC + "/api/elife/index/news/channel.html", call -> signedIn(call, () -> news.getJSONArray("channels")));
        http.route(VC + "/api/elife/index/news/list.html", call -> signedIn(call, () -> {
            JSONObject query = WalletRoutes.json(call);
            JSONArray items = news.getJSONObject("items").optJSONArray(query.optString("channelId"));
            JSONArray list = new JSONArray(query.optInt("pageNo", 1) > 1 || items == null ? "[]" : items.toString());
            return new JSONObject().put("list", pictures(list));
        }));
        http.route(VC + "/api/elife/conn/click.html", call -> signedIn(call, () -> {
            String id = WalletRoutes.json(call).optString("id");
            JSONObject items = news.getJSONObject("items");
            for (java.util.Iterator<String> it = items.keys(); it.hasNext(); ) {
                JSONArray list = items.getJSONArray(it.next());
                for (int i = 0; i < list.length(); i++) {
                    JSONObject item = list.getJSONObject(i);
                    if (id.equals(item.optString("id"))) {
                        synchronized (this) {
                            item.put("clickCount", item.getInt("clickCount") + 1);
                        }
                    }
                }
            }
            return null;
        }));
    }

    private void myHome(StandInServer http) throws JSONException {
        JSONObject home = cooya.getJSONObject("myHome");
        http.route(VC + "/api/elife/viplevel.html", call -> signedIn(call, () -> home.getInt("vipLevel")));
        http.route(VC + "/api/elife/home/charge.html", call -> signedIn(call, () -> home.getJSONArray("charges")));
        http.route(VC + "/api/elife/home/account.html", call -> signedIn(call, () -> home.getJSONObject("account")));
        http.route(VC + "/api/elife/home/banner.html", call -> signedIn(call,
                () -> pictures(new JSONArray(home.getJSONArray("banners").toString()))));
        // A month's phone (type 1) or utility (type 2) payments, one page.
        http.route(VC + "/api/elife/home/charge/month.html", call -> signedIn(call, () -> {
            JSONObject query = WalletRoutes.json(call);
            JSONArray items = home.getJSONObject("records").getJSONObject(query.optString("type")).optJSONArray(query.optString("month"));
            return query.optInt("pageNo", 1) > 1 || items == null ? new JSONArray() : items;
        }));
    }

    /** Gene-test orders of the account: its list (older than minid), an order's detail, and confirming receipt of a sent one. */
    private void gene(StandInServer http) {
        http.route(VC + "/api/elife/health/myorder.html", call -> signedIn(call, () -> {
            long minId = WalletRoutes.json(call).optLong("minid");
            JSONArray list = new JSONArray();
            JSONArray orders = mine(call, "geneOrders");
            for (int i = 0; i < orders.length(); i++) {
                if (minId == 0 || orders.getJSONObject(i).getLong("id") < minId) {
                    list.put(orders.getJSONObject(i));
                }
            }
            return pictures(new JSONArray(list.toString()));
        }));
        http.route(VC + "/api/elife/health/orderDetail.html", call -> signedIn(call, () -> {
            JSONObject order = find(mine(call, "geneOrders"), "id", WalletRoutes.json(call).optString("orderId"));
            return order == null ? null : pictures(new JSONArray().put(new JSONObject(order.toString()))).get(0);
        }));
        http.route(VC + "/api/elife/health/orderConfirm.html", call -> {
            if (server.account(call) == null) {
                return AppServer.sessionLost();
            }
            JSONObject order = find(mine(call, "geneOrders"), "id", WalletRoutes.json(call).optString("orderId"));
            if (order == null || order.getInt("status") != 2) {
                return AppServer.fail(1002, "该订单不能确认收货");
            }
            order.put("status", 5).put("statusName", "已完成").put("diffSecs", 0).put("confirmTime", "2026-12-14 10:00:00");
            return AppServer.ok("");
        });
    }

    /** The account's own copy of a list in cooya.json, made at its first call: what it changes stays its own. */
    private synchronized JSONArray mine(StandInServer.Call call, String name) throws JSONException {
        String key = server.account(call).userId + " " + name;
        if (!accounts.has(key)) {
            accounts.put(key, new JSONArray(cooya.getJSONArray(name).toString()));
        }
        return accounts.getJSONArray(key);
    }

    private static JSONObject find(JSONArray items, String field, String value) throws JSONException {
        for (int i = 0; i < items.length(); i++) {
            if (value.equals(items.getJSONObject(i).optString(field))) {
                return items.getJSONObject(i);
            }
        }
        return null;
    }

    private interface Data {
        Object get() throws Exception;
    }

    private StandInServer.Reply signedIn(StandInServer.Call call, Data data) throws Exception {
        return server.account(call) == null ? AppServer.sessionLost() : AppServer.ok(data.get());
    }

    /** Each item's "imgUrl" image name becomes its address. */
    private JSONArray pictures(JSONArray items) throws JSONException {
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            item.put("imgUrl", HomeRoutes.of(server).imageUrl(item.optString("imgUrl")));
        }
        return items;
    }
}
