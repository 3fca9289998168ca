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
    private static final java.util.Map<AppServer, CooyaRoutes> INSTANCES = new java.util.concurrent.ConcurrentHashMap<>();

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
            CooyaRoutes routes = new CooyaRoutes(server, AppServer.load("cooya.json"));
            INSTANCES.put(server, routes);
            routes.register(server.http);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static CooyaRoutes of(AppServer server) {
        return INSTANCES.get(server);
    }

    /** The account's scenic ticket order by its number (T6001), or null before its first order call; tests read it. */
    public synchronized JSONObject ticketOrder(AppServer.Account account, String orderNo) throws JSONException {
        JSONArray orders = accounts.optJSONArray(account.userId + " ticketOrders");
        return orders == null ? null : find(orders, "displayOrderNo", orderNo);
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
        pages(http, cooya);
        myHome(http);
        gene(http);
        news(http);
        tourism(http);
        scenic(http);
        carWash(http);
    }

    /** Each page of the site that cooya.json links to (its item's url under /elife/), on the site's host: a plain page naming its item. */
    private static void pages(StandInServer http, Object node) throws JSONException {
        for (int i = 0; node instanceof JSONArray && i < ((JSONArray) node).length(); i++) {
            pages(http, ((JSONArray) node).get(i));
        }
        JSONObject item = node instanceof JSONObject ? (JSONObject) node : new JSONObject();
        for (java.util.Iterator<String> keys = item.keys(); keys.hasNext(); ) {
            Object value = item.get(keys.next());
            if (String.valueOf(value).startsWith("https://m.platform.example/elife/")) {
                http.route(java.net.URI.create((String) value).getPath(), call -> "m.platform.example".equals(call.host)
                        ? ImRoutes.htmlPage("<h1>" + item.getString("name") + "</h1>") : HomeRoutes.notFound(call));
            }
            pages(http, value);
        }
    }

    /**
     * Car wash: the city the app names (its id), its districts, the packages, the merchants of a district or by
     * name (one page, in the order asked), and a merchant's reviews: the recent two with the score, the list by
     * kind (1 all, 2 good: 4-5 stars, 3 middle: 3, 4 bad: 1-2), and a new one, which counts on the merchant.
     */
    private void carWash(StandInServer http) throws JSONException {
        JSONObject wash = cooya.getJSONObject("carWash");
        http.route(VC + "/api/canton/city/locate.html", call -> {
            if (server.account(call) == null) {
                return AppServer.sessionLost();
            }
            String id = wash.getJSONObject("cities").optString(WalletRoutes.json(call).optString("cityName"));
            return id.isEmpty() ? AppServer.fail(1002, "当前城市暂未开通洗车服务") : AppServer.ok(id);
        });
        http.route(VC + "/api/canton/getDistrict.html", call -> signedIn(call,
                () -> wash.getJSONObject("districts").optJSONArray(WalletRoutes.json(call).optString("cityId"))));
        carPackages(http, wash);
        http.route(VC + "/api/car/wash/package/list.html", call -> signedIn(call,
                () -> pictures(pictures(new JSONArray(wash.getJSONArray("packages").toString()), "coverImgSrc"), "detailImgSrc")));
        http.route(VC + "/api/car/wash/ent/list.html", call -> signedIn(call, () -> {
            JSONObject query = WalletRoutes.json(call);
            String district = query.optString("districtId", "0");
            java.util.List<JSONObject> found = new java.util.ArrayList<>();
            JSONArray merchants = wash.getJSONArray("merchants");
            for (int i = 0; i < merchants.length() && query.optInt("pageIndex") == 0; i++) {
                JSONObject merchant = merchants.getJSONObject(i);
                if (("0".equals(district) || district.isEmpty() || district.equals(merchant.optString("districtId")))
                        && merchant.getString("entName").contains(query.isNull("entName") ? "" : query.getString("entName"))) {
                    found.add(new JSONObject(merchant.toString()));
                }
            }
            String order = query.optInt("sort", 1) == 2 ? "star" : query.optInt("sort", 1) == 3 ? "orderNum" : null;
            if (order != null) {
                found.sort((a, b) -> Double.compare(b.optDouble(order), a.optDouble(order)));
            }
            return pictures(new JSONArray(found), "entImg");
        }));
        http.route(VC + "/api/car/wash/ent/comm/recently.html", call -> signedIn(call, () -> {
            JSONObject merchant = find(wash.getJSONArray("merchants"), "entId", WalletRoutes.json(call).optString("etnId"));
            JSONArray all = comments(wash, merchant, 1);
            JSONArray recent = new JSONArray();
            for (int i = 0; i < Math.min(2, all.length()); i++) {
                recent.put(all.get(i));
            }
            return new JSONObject().put("star", merchant == null ? "" : merchant.optString("star")).put("commentSwitch", 1)
                    .put("peopleNum", String.valueOf(all.length())).put("commList", recent);
        }));
        http.route(VC + "/api/car/wash/ent/comm/list.html", call -> signedIn(call, () -> {
            JSONObject query = WalletRoutes.json(call);
            JSONObject merchant = find(wash.getJSONArray("merchants"), "entId", query.optString("etnId"));
            return new JSONObject().put("favourableNum", comments(wash, merchant, 2).length())
                    .put("mediumNum", comments(wash, merchant, 3).length()).put("badNum", comments(wash, merchant, 4).length())
                    .put("list", "0".equals(query.optString("maxId", "0")) ? comments(wash, merchant, query.optInt("type", 1)) : new JSONArray());
        }));
        http.route(VC + "/api/car/wash/ent/comm/submit.html", call -> {
            AppServer.Account account = server.account(call);
            if (account == null) {
                return AppServer.sessionLost();
            }
            JSONObject query = WalletRoutes.json(call);
            JSONObject merchant = find(wash.getJSONArray("merchants"), "entId", query.optString("etnId"));
            int star = query.optInt("star");
            String content = query.optString("content");
            if (merchant == null || star < 1 || star > 5 || content.isEmpty() || content.length() > 200) {
                return AppServer.fail(1002, "评论提交失败");
            }
            synchronized (this) {
                JSONArray old = comments(wash, merchant, 1);
                String name = account.username.substring(0, 3) + "****" + account.username.substring(account.username.length() - 4);
                JSONArray list = new JSONArray().put(new JSONObject().put("id", String.valueOf(9000 + old.length()))
                        .put("commenterName", name).put("submitTime", AppServer.now("yyyy-MM-dd HH:mm")).put("content", content).put("star", star));
                for (int i = 0; i < old.length(); i++) {
                    list.put(old.get(i));
                }
                wash.getJSONObject("comments").put(merchant.getString("entId"), list);
                merchant.put("commentNum", merchant.getInt("commentNum") + 1);
            }
            return AppServer.ok("");
        });
    }

    /**
     * Car-wash packages bought: whether a package sells in the city (its city-package id and the cities, or null),
     * the account's balance, an order (unpaid until the payment page is paid: the address of that page), the
     * account's tickets (by status 1 unused, 2 used, 3 expired, and package type, 0 all) and its orders, newest first.
     */
    private void carPackages(StandInServer http, JSONObject wash) {
        http.route(VC + "/api/car/wash/package/buy/check.html", call -> signedIn(call, () -> {
            JSONObject pg = find(wash.getJSONArray("packages"), "id", WalletRoutes.json(call).optString("pgId"));
            return pg == null || !pg.has("cddPgId") ? null
                    : new JSONObject().put("cddPgId", pg.getInt("cddPgId")).put("cityCould", pg.getString("cityCould"));
        }));
        // the wallet's balance (rmb in 钱宝币) and bao quan
        http.route(VC + "/api/common/query/user/balance.html", call -> signedIn(call, () -> {
            JSONObject wallet = WalletRoutes.of(server).wallet(server.account(call));
            return new JSONObject().put("rmb", wallet.getLong("balance")).put("bq", wallet.getLong("bqAmount"));
        }));
        http.route(VC + "/api/car/wash/package/buy/order.html", call -> {
            if (server.account(call) == null) {
                return AppServer.sessionLost();
            }
            JSONObject query = WalletRoutes.json(call);
            JSONObject pg = find(wash.getJSONArray("packages"), "cddPgId", query.optString("cddPgId"));
            int quantity = query.optInt("quantity");
            if (pg == null || !pg.getString("id").equals(query.optString("pgId"))) {
                return AppServer.fail(1002, "套餐不存在");
            }
            if (quantity < 1 || quantity > 99) {
                return AppServer.fail(1002, "购买数量为1到99份");
            }
            if (query.optString("mobile").isEmpty()) {
                return AppServer.fail(1002, "请输入手机号码");
            }
            JSONArray orders = mine(call, "washOrders");
            long id = 5000 + orders.length() + 1;
            JSONArray newest = new JSONArray().put(new JSONObject().put("orderId", id).put("orderNo", "CW" + id)
                    .put("pgImgSrc", pg.getString("coverImgSrc")).put("statusDesc", "待支付").put("pgName", pg.getString("name"))
                    .put("quantity", String.valueOf(quantity)).put("price", pg.getInt("price")).put("buyTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()))
                    .put("payActual", "￥" + pg.getInt("price") * quantity / 100));
            for (int i = 0; i < orders.length(); i++) {
                newest.put(orders.get(i));
            }
            synchronized (this) {
                accounts.put(server.account(call).userId + " washOrders", newest);
            }
            return AppServer.ok("https://m.platform.example/cashier/pay.html?orderNo=CW" + id);
        });
        http.route(VC + "/api/car/wash/ticket/mine/list.html", call -> signedIn(call, () -> {
            JSONObject query = WalletRoutes.json(call);
            JSONArray tickets = mine(call, "washTickets");
            JSONArray found = new JSONArray();
            for (int i = 0; i < tickets.length() && "0".equals(query.optString("maxId", "0")); i++) {
                JSONObject ticket = tickets.getJSONObject(i);
                if (query.optString("status").equals(ticket.optString("status"))
                        && ("0".equals(query.optString("pgType", "0")) || query.optString("pgType").equals(ticket.optString("pgType")))) {
                    found.put(new JSONObject(ticket.toString()));
                }
            }
            return pictures(found, "coverImgSrc");
        }));
        http.route(VC + "/api/car/wash/package/order/mine/list.html", call -> signedIn(call, () -> {
            long maxId = WalletRoutes.json(call).optLong("maxId");
            JSONArray orders = mine(call, "washOrders");
            JSONArray found = new JSONArray();
            for (int i = 0; i < orders.length(); i++) {
                if (maxId == 0 || orders.getJSONObject(i).getLong("orderId") < maxId) {
                    found.put(new JSONObject(orders.getJSONObject(i).toString()));
                }
            }
            return pictures(found, "pgImgSrc");
        }));
    }

    /** A merchant's reviews of a kind (1 all, 2 good, 3 middle, 4 bad), newest first. */
    private static JSONArray comments(JSONObject wash, JSONObject merchant, int type) throws JSONException {
        JSONArray list = merchant == null ? null : wash.getJSONObject("comments").optJSONArray(merchant.getString("entId"));
        JSONArray found = new JSONArray();
        for (int i = 0; list != null && i < list.length(); i++) {
            int star = list.getJSONObject(i).getInt("star");
            if (type == 1 || type == 2 && star >= 4 || type == 3 && star == 3 || type == 4 && star <= 2) {
                found.put(list.getJSONObject(i));
            }
        }
        return found;
    }

    /**
     * Scenic spots: the cities (hot ones first, then by initial), a search by city and name (one page),
     * the recommendations shown when nothing matches, the hot words, a spot's detail and a ticket type's notes.
     */
    private void scenic(StandInServer http) throws JSONException {
        JSONObject scenic = cooya.getJSONObject("scenic");
        http.route(VC + "/api/ota/app/cities.html", call -> signedIn(call, () -> scenic.getJSONArray("cities")));
        http.route(VC + "/api/ota/app/scenic/search.html", call -> signedIn(call, () -> {
            JSONObject query = WalletRoutes.json(call);
            String cityId = query.optString("selectCityId");
            String city = query.optString("cityName");
            String keyword = query.optString("keyword");
            JSONArray found = new JSONArray();
            JSONArray spots = scenic.getJSONArray("spots");
            for (int i = 0; i < spots.length() && query.optInt("page", 1) == 1; i++) {
                JSONObject spot = spots.getJSONObject(i);
                boolean inCity = cityId.isEmpty() ? city.isEmpty() || city.equals(spot.getString("cityName")) : cityId.equals(spot.getString("cityId"));
                if (inCity && spot.getString("scenicName").contains(keyword)) {
                    found.put(new JSONObject(spot.toString()));
                }
            }
            return pictures(found, "iconUrl");
        }));
        http.route(VC + "/api/ota/app/scenic/recommendations.html", call -> signedIn(call, () -> {
            JSONArray spots = scenic.getJSONArray("spots");
            JSONArray recommended = new JSONArray();
            for (int i = 0; i < spots.length(); i++) {
                if (spots.getJSONObject(i).optBoolean("recommended")) {
                    recommended.put(new JSONObject(spots.getJSONObject(i).toString()));
                }
            }
            return pictures(recommended, "iconUrl");
        }));
        http.route(VC + "/api/ota/app/hotScenicWords.html", call -> signedIn(call, () -> scenic.getJSONArray("hotWords")));
        http.route(VC + "/api/ota/app/scenic/detail.html", call -> {
            if (server.account(call) == null) {
                return AppServer.sessionLost();
            }
            JSONObject detail = scenic.getJSONObject("details").optJSONObject(WalletRoutes.json(call).optString("scenicId"));
            if (detail == null) {
                return AppServer.fail(1002, "景点不存在");
            }
            detail = new JSONObject(detail.toString());
            JSONArray images = detail.getJSONArray("images");
            for (int i = 0; i < images.length(); i++) {
                images.put(i, HomeRoutes.of(server).imageUrl(images.getString(i)));
            }
            return AppServer.ok(detail);
        });
        http.route(VC + "/api/ota/app/ticketType/attention.html", call -> signedIn(call,
                () -> scenic.getJSONObject("attention").optJSONObject(WalletRoutes.json(call).optString("ticketTypeId"))));
        ticketOrders(http, scenic);
    }

    /** A ticket type of a spot's detail (with the spot's id, name and address added), or null. */
    private static JSONObject ticketType(JSONObject scenic, String ticketTypeId) throws JSONException {
        JSONObject details = scenic.getJSONObject("details");
        for (java.util.Iterator<String> it = details.keys(); it.hasNext(); ) {
            String scenicId = it.next();
            JSONObject type = find(details.getJSONObject(scenicId).getJSONArray("ticketTypes"), "ticketTypeId", ticketTypeId);
            if (type != null) {
                return new JSONObject(type.toString()).put("scenicId", scenicId)
                        .put("scenicName", details.getJSONObject(scenicId).getString("scenicName"))
                        .put("scenicAddress", details.getJSONObject(scenicId).getString("address"));
            }
        }
        return null;
    }

    /**
     * Scenic tickets: a ticket type's prices for the next 40 days by month (today first), buying (an unpaid order,
     * status 1, and the address of its payment page), the account's orders (null data when it has none), an order's
     * detail, and cancelling (status 7) or paying (the payment page again) an unpaid one.
     */
    private void ticketOrders(StandInServer http, JSONObject scenic) {
        http.route(VC + "/api/ota/app/ticket/schedule.html", call -> signedIn(call, () -> {
            JSONObject type = ticketType(scenic, WalletRoutes.json(call).optString("ticketTypeId"));
            JSONArray months = new JSONArray();
            java.time.LocalDate day = java.time.LocalDate.now();
            JSONObject month = null;
            for (int i = 0; type != null && i < 40; i++, day = day.plusDays(1)) {
                if (month == null || month.getInt("month") != day.getMonthValue()) {
                    month = new JSONObject().put("year", day.getYear()).put("month", day.getMonthValue()).put("priceList", new JSONArray());
                    months.put(month);
                }
                month.getJSONArray("priceList").put(new JSONObject().put("day", day.getDayOfMonth()).put("date", day.toString())
                        .put("actualPrice", type.getInt("price")).put("sellFlag", 1));
            }
            return months;
        }));
        http.route(VC + "/api/ota/app/ticket/buy.html", call -> {
            if (server.account(call) == null) {
                return AppServer.sessionLost();
            }
            JSONObject query = WalletRoutes.json(call);
            JSONObject type = ticketType(scenic, query.optString("ticketTypeId"));
            int quantity = query.optInt("quantity");
            if (type == null || !type.getString("scenicId").equals(query.optString("scenicId"))) {
                return AppServer.fail(1002, "门票不存在");
            }
            if (quantity < 1 || quantity > 99 || query.optString("ticketDate").isEmpty()) {
                return AppServer.fail(1002, "请选择游玩日期和张数");
            }
            JSONArray orders = mine(call, "ticketOrders");
            long id = 6000 + orders.length() + 1;
            int total = type.getInt("price") * quantity;
            JSONObject order = new JSONObject().put("orderId", id).put("displayOrderNo", "T" + id).put("status", 1)
                    .put("statusName", "待支付").put("deadlineMsec", 1800000).put("scenicId", type.getLong("scenicId"))
                    .put("scenicName", type.getString("scenicName")).put("scenicAddress", type.getString("scenicAddress"))
                    .put("ticketTypeId", type.getLong("ticketTypeId")).put("ticketTypeName", type.getString("ticketTypeName"))
                    .put("ticketDate", query.optString("ticketDate")).put("quantity", quantity).put("unitPrice", type.getInt("price"))
                    .put("costPrice", total).put("totalAmount", total).put("bqPriority", query.optBoolean("bqPriority"))
                    .put("bqAmount", query.optBoolean("bqPriority") ? total : 0).put("rmbAmount", query.optBoolean("bqPriority") ? 0 : total)
                    .put("tourist", query.optString("tourist")).put("phone", query.optString("phone"))
                    .put("idCardNo", query.optString("idCardNo")).put("email", query.optString("email"));
            JSONArray newest = new JSONArray().put(order);
            for (int i = 0; i < orders.length(); i++) {
                newest.put(orders.get(i));
            }
            synchronized (this) {
                accounts.put(server.account(call).userId + " ticketOrders", newest);
            }
            return AppServer.ok("https://m.platform.example/cashier/pay.html?orderNo=T" + id);
        });
        http.route(VC + "/api/ota/app/order/page.html", call -> signedIn(call, () -> {
            long minId = WalletRoutes.json(call).optLong("minId");
            JSONArray orders = mine(call, "ticketOrders");
            JSONArray found = new JSONArray();
            for (int i = 0; i < orders.length(); i++) {
                if (minId == 0 || orders.getJSONObject(i).getLong("orderId") < minId) {
                    found.put(orders.get(i));
                }
            }
            return found.length() == 0 ? null : found;
        }));
        http.route(VC + "/api/ota/app/order/detail.html", call -> signedIn(call,
                () -> find(mine(call, "ticketOrders"), "orderId", WalletRoutes.json(call).optString("orderId"))));
        http.route(VC + "/api/ota/app/ticket/cancel.html", call -> unpaidOrder(call, order -> {
            order.put("status", 7).put("statusName", "已取消");
            return AppServer.ok("");
        }));
        http.route(VC + "/api/ota/app/ticket/pay.html", call -> unpaidOrder(call,
                order -> AppServer.ok("https://m.platform.example/cashier/pay.html?orderNo=" + order.getString("displayOrderNo"))));
    }

    private interface OrderChange {
        StandInServer.Reply change(JSONObject order) throws Exception;
    }

    /** Changes the account's order named in the call while it is unpaid; refuses otherwise. */
    private StandInServer.Reply unpaidOrder(StandInServer.Call call, OrderChange change) throws Exception {
        if (server.account(call) == null) {
            return AppServer.sessionLost();
        }
        JSONObject order = find(mine(call, "ticketOrders"), "orderId", WalletRoutes.json(call).optString("orderId"));
        if (order == null || order.getInt("status") != 1) {
            return AppServer.fail(1002, "订单状态已变更，请刷新");
        }
        synchronized (this) {
            return change.change(order);
        }
    }

    /** The tourism home: its top block (banners, channel icons, news, the advert, recommendations) and an area's products (one page). */
    private void tourism(StandInServer http) throws JSONException {
        JSONObject tourism = cooya.getJSONObject("tourism");
        http.route(VC + "/api/ota/app/index/top.html", call -> signedIn(call, () -> {
            JSONObject top = new JSONObject(tourism.getJSONObject("top").toString());
            pictures(top.getJSONArray("banners"));
            pictures(top.getJSONArray("icons"));
            pictures(top.getJSONObject("advertisement").getJSONArray("adInfos"));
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
        // the service rows: 健康档案, 景点订单 and 基因检测 count the account's health records, ticket orders and gene-test orders
        http.route(VC + "/api/elife/home/account.html", call -> signedIn(call, () -> {
            JSONObject account = new JSONObject(home.getJSONObject("account").toString());
            account.getJSONObject("record").put("count", String.valueOf(MedicalRoutes.of(server).records(server.account(call))));
            account.getJSONObject("ota").put("count", String.valueOf(mine(call, "ticketOrders").length()));
            account.getJSONObject("health").put("count", String.valueOf(mine(call, "geneOrders").length()));
            return account;
        }));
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
            order.put("status", 5).put("statusName", "已完成").put("diffSecs", 0).put("confirmTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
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
        return pictures(items, "imgUrl");
    }

    /** Each item's image name under this field becomes its address. */
    private JSONArray pictures(JSONArray items, String field) throws JSONException {
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            item.put(field, HomeRoutes.of(server).imageUrl(item.optString(field)));
        }
        return items;
    }
}
