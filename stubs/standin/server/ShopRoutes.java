/*
 * Stand-in for the shop's secured-trade server (m.platform.example /api/v32/securedTrade/..., and the
 * goods calls beside it): each account but the shop's seller starts with the orders of shop.json (a copy
 * made when first needed), and the buyer's actions (pay, cancel, confirm receipt, extend receipt, delete)
 * change them. The shop's seller is an account of the server (shop.json's "seller", registered when it
 * starts, a merchant whose seller agreement the app signs): its sales are its buyers' orders, and its
 * actions act on the order of the buyer they name. shop.json's other "merchants" are registered as merchants too.
 */
package standin.server;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ShopRoutes {

    static final String TRADE = "/api/v32/securedTrade/";

    private final AppServer server;
    private final JSONObject shop;
    private final Map<Long, JSONArray> orders = new ConcurrentHashMap<>();
    /** Per account: the product ids it collected, and its reports. */
    private final Map<Long, java.util.Set<String>> collected = new ConcurrentHashMap<>();
    public final java.util.List<JSONObject> reports = new java.util.concurrent.CopyOnWriteArrayList<>();
    private long nextOrderId = 171000;
    /** Per seller: its freight templates (a copy of shop.json's, made on its first call). */
    private final Map<Long, JSONArray> freightTemplates = new ConcurrentHashMap<>();
    private long nextTemplateId = 100;
    /** 有好货, per account: the goods it disliked, the messages it read. */
    public final Map<Long, java.util.Set<String>> disliked = new ConcurrentHashMap<>();
    public final Map<Long, java.util.Set<Long>> readMessages = new ConcurrentHashMap<>();
    /** 有好货, per account: the outside shops' orders the app reported (addOrder). */
    public final Map<Long, JSONArray> stuffOrders = new ConcurrentHashMap<>();
    /** 有好货, per account: the pictures it searched by (their addresses, newest first). */
    public final Map<Long, java.util.List<String>> photoSearches = new ConcurrentHashMap<>();
    private static final Map<AppServer, ShopRoutes> INSTANCES = new ConcurrentHashMap<>();

    private ShopRoutes(AppServer server, JSONObject shop) {
        this.server = server;
        this.shop = shop;
    }

    public static void install(AppServer server) {
        try {
            File file = new File(System.getProperty("standin.dir", "stubs/standin/server"), "shop.json");
            ShopRoutes routes = new ShopRoutes(server, new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
            JSONArray merchants = new JSONArray(routes.shop.getJSONArray("merchants").toString()).put(routes.shop.getJSONObject("seller"));
            for (int i = 0; i < merchants.length(); i++) {
                JSONObject seller = merchants.getJSONObject(i);
                if (!server.accounts.containsKey(seller.getString("username"))) {
                    // A merchant account (accountType), which signs the seller agreement in the app.
                    server.register(Long.parseLong(seller.getString("userId")), seller.getString("username"), seller.getString("password"))
                            .security.put("accountType", seller.getInt("accountType"));
                }
            }
            INSTANCES.put(server, routes);
            routes.register(server.http);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The shop state of a server that ShopRoutes was installed on. */
    public static ShopRoutes of(AppServer server) {
        return INSTANCES.get(server);
    }

    /** A call's arguments: its JSON body (PostJsonRequest), else its form or query parameters. */
    static JSONObject args(StandInServer.Call call) throws Exception {
        String body = call.body == null ? "" : call.body.trim();
        if (body.startsWith("{")) {
            return new JSONObject(body);
        }
        return new JSONObject(call.params);
    }

    /** The buyer's orders: a copy of shop.json's, made for each account when first needed (none for the shop's seller). */
    public synchronized JSONArray orders(AppServer.Account account) throws Exception {
        long id = account.userId;
        if (!orders.containsKey(id)) {
            JSONObject seller = shop.getJSONObject("seller");
            JSONArray copy = new JSONArray(seller.getString("userId").equals(String.valueOf(id)) ? "[]" : shop.getJSONArray("orders").toString());
            for (int i = 0; i < copy.length(); i++) {
                JSONObject order = copy.getJSONObject(i);
                order.put("buyerId", String.valueOf(id)).put("buyerUserName", account.username)
                        .put("sellerId", seller.getString("userId")).put("sellerUserName", seller.getString("username"))
                        .put("shopId", seller.getString("shopId")).put("shopName", seller.getString("shopName"));
            }
            orders.put(id, copy);
        }
        return orders.get(id);
    }

    /** The account's order of that id, or null. */
    public synchronized JSONObject order(AppServer.Account account, String orderId) throws Exception {
        JSONArray list = orders(account);
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).getString("orderId").equals(orderId)) {
                return list.getJSONObject(i);
            }
        }
        return null;
    }

    /** The products of shop.json (the market lists those under a label). */
    public synchronized JSONArray goods() {
        return shop.optJSONArray("goods");
    }

    /** A product of shop.json, or null. */
    public synchronized JSONObject product(String productId) throws Exception {
        JSONArray goods = shop.getJSONArray("goods");
        for (int i = 0; i < goods.length(); i++) {
            if (goods.getJSONObject(i).getString("productId").equals(productId)) {
                return goods.getJSONObject(i);
            }
        }
        return null;
    }

    public java.util.Set<String> collected(AppServer.Account account) {
        return collected.computeIfAbsent(account.userId, id -> java.util.concurrent.ConcurrentHashMap.newKeySet());
    }

    /** A product as the detail screen reads it, for this account. */
    private JSONObject productView(AppServer.Account account, JSONObject product) throws Exception {
        JSONObject view = new JSONObject(product.toString());
        view.put("userId", shop.getJSONObject("seller").getString("userId"))
                .put("collectStatus", collected(account).contains(product.getString("productId")));
        JSONArray pictures = view.getJSONArray("dataList");
        HomeRoutes home = HomeRoutes.of(server);
        for (int i = 0; home != null && i < pictures.length(); i++) {
            pictures.getJSONObject(i).put("filePath", home.imageUrl(pictures.getJSONObject(i).getString("filePath")));
        }
        return view;
    }

    /** The tab of the buyer's order list a status belongs to: 1 to pay, 2 to ship, 3 to receive. */
    static int tabOf(int status) {
        return status == 100 ? 1 : status / 100 == 2 && status < 300 ? 2 : status >= 300 && status < 400 ? 3 : 0;
    }

    interface OrderAction {
        StandInServer.Reply apply(AppServer.Account account, JSONObject order, JSONObject args) throws Exception;
    }

    /** A route on one of the account's orders (found by the "orderId" argument). */
    private void orderRoute(StandInServer http, String path, OrderAction action) {
        http.route(path, call -> {
            AppServer.Account account = server.account(call);
            if (account == null) {
                return AppServer.sessionLost();
            }
            JSONObject args = args(call);
            synchronized (this) {
                JSONObject order = order(account, args.optString("orderId"));
                return order == null ? AppServer.fail(1002, "订单不存在") : action.apply(account, order, args);
            }
        });
    }

    static void setStatus(JSONObject order, int status, String desc) throws Exception {
        order.put("status", status).put("statusDesc", desc);
    }


    interface AccountRoute {
        StandInServer.Reply apply(AppServer.Account account, JSONObject args) throws Exception;
    }

    /** A route for the signed-in account; without a session it answers "session lost". */
    private void accountRoute(StandInServer http, String path, AccountRoute route) {
        http.route(path, call -> {
            AppServer.Account account = server.account(call);
            if (account == null) {
                return AppServer.sessionLost();
            }
            synchronized (this) {
                return route.apply(account, args(call));
            }
        });
    }

    void register(StandInServer http) {
        goodsRoutes(http);
        stuffRoutes(http);
        freightRoutes(http);
        refundRoutes(http);
        sellerRoutes(http);
        http.route(TRADE + "buyerOrderList", call -> {
            AppServer.Account account = server.account(call);
            if (account == null) {
                return AppServer.sessionLost();
            }
            int tab = args(call).optInt("status");
            JSONArray page = new JSONArray();
            synchronized (this) {
                JSONArray list = orders(account);
                for (int i = 0; i < list.length(); i++) {
                    JSONObject order = list.getJSONObject(i);
                    if (!order.optBoolean("deleted") && (tab == 0 || tabOf(order.getInt("status")) == tab)
                            && "0".equals(args(call).optString("maxId", "0"))) {
                        page.put(order);
                    }
                }
            }
            return AppServer.ok(page);
        });
        orderRoute(http, TRADE + "buyerOrderInfo", (account, order, args) -> AppServer.ok(order));
        http.route(TRADE + "dropdownList", call -> AppServer.ok(
                shop.getJSONObject("reasons").optJSONArray(args(call).optString("type", "0"))));
        orderRoute(http, TRADE + "buyerCancel", (account, order, args) -> {
            if (order.getInt("status") != 100) {
                return AppServer.fail(1002, "订单状态已改变，不能取消");
            }
            setStatus(order, 2101, "交易关闭");
            order.put("reasonType", args.optInt("reasonId")).put("reasonDesc", args.optString("reason"));
            return AppServer.ok("订单已取消");
        });
        orderRoute(http, TRADE + "buyerReceived", (account, order, args) -> {
            if (!AppServer.samePassword(account.tradePassword, args.optString("pwd", null), account.username)) {
                return AppServer.fail(1002, "交易密码错误");
            }
            if (tabOf(order.getInt("status")) != 3) {
                return AppServer.fail(1002, "订单状态已改变");
            }
            setStatus(order, 1000, "交易成功");
            return AppServer.ok("确认收货成功");
        });
        orderRoute(http, TRADE + "buyerDelay", (account, order, args) -> {
            if (tabOf(order.getInt("status")) != 3 || order.optInt("buyerDelayNum") > 0) {
                return AppServer.fail(1002, "只能延长一次收货时间");
            }
            order.put("buyerDelayNum", order.optInt("buyerDelayNum") + 1);
            return AppServer.ok("已延长收货时间");
        });
        orderRoute(http, "/api/route/oc/api/v1/merchant/recycleRemoveOrder.html", (account, order, args) -> {
            int status = order.getInt("status");
            if (status != 1000 && status != 3401 && status < 2000) {
                return AppServer.fail(1002, "订单未完成，不能删除");
            }
            order.put("deleted", true);
            return AppServer.ok("订单已删除");
        });
        orderRoute(http, TRADE + "buyerOrderPay", (account, order, args) -> {
            if (!AppServer.samePassword(account.tradePassword, args.optString("pwd", args.optString("tradePassword", null)), account.username)) {
                return AppServer.fail(1002, "交易密码错误");
            }
            if (order.getInt("status") != 100) {
                return AppServer.fail(1002, "订单已付款");
            }
            long total = Long.parseLong(order.getString("totalAmount"));
            if (!WalletRoutes.of(server).change(account, "购物支付", -total, "pay")) {
                return AppServer.fail(1002, "余额不足");
            }
            setStatus(order, 200, "待发货");
            order.put("payAmount", String.valueOf(total)).put("totalPayCoin", String.valueOf(total))
                    .put("payTime", String.valueOf(System.currentTimeMillis()));
            return AppServer.ok("付款成功");
        });
    }

    static final String STUFF = "/stuff/";

    /** A list of shop.json's "stuff" with each "img"/"icon" name served as a picture under imgUrl/iconUrl. */
    private JSONArray stuffList(String key) throws Exception {
        JSONArray list = new JSONArray(shop.getJSONObject("stuff").getJSONArray(key).toString());
        HomeRoutes home = HomeRoutes.of(server);
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            item.putOpt("imgUrl", home.imageUrl(item.optString("img", null)))
                    .putOpt("iconUrl", home.imageUrl(item.optString("icon", null)))
                    .putOpt("titleIcon", home.imageUrl(item.optString("titleIcon", null)));
            if (item.has("ads")) {
                for (int j = 0; j < item.getJSONArray("ads").length(); j++) {
                    JSONObject ad = item.getJSONArray("ads").getJSONObject(j);
                    ad.put("imgUrl", home.imageUrl(ad.optString("img")));
                }
            }
            if (item.has("stuffId") && !item.has("linkUrl")) {
                item.put("linkUrl", "https://goodstuff.platform.example/stuff/detail.html?stuffId=" + item.getString("stuffId"));
            }
        }
        return list;
    }

    /**
     * 有好货's goods for this account that match (a keyword in the name, a category, the sources asked, a coupon
     * when asked), less those it disliked; only page 1 holds any.
     */
    private JSONArray stuffGoods(AppServer.Account account, JSONObject args, String category, String except) throws Exception {
        JSONArray found = new JSONArray();
        if (args.optInt("page", 1) > 1) {
            return found;
        }
        JSONArray goods = stuffList("goods");
        String keyword = args.optString("kw");
        for (int i = 0; i < goods.length(); i++) {
            JSONObject item = goods.getJSONObject(i);
            if (item.getString("name").contains(keyword) && (category == null || category.equals(item.getString("category")))
                    && !item.getString("stuffId").equals(except)
                    && (args.optString("source").isEmpty() || java.util.Arrays.asList(args.optString("source").split(",")).contains(item.getString("source")))
                    && (args.optInt("coupon") == 0 || item.has("coupon"))
                    && !disliked.computeIfAbsent(account.userId, id -> ConcurrentHashMap.newKeySet()).contains(item.getString("stuffId"))) {
                found.put(item.put("viewPrice", String.valueOf(Math.round(item.getDouble("price") * 100))));
            }
        }
        return found;
    }

    /** A 有好货 product of shop.json, or null. */
    private JSONObject stuffItem(String stuffId) throws Exception {
        JSONArray goods = stuffList("goods");
        for (int i = 0; i < goods.length(); i++) {
            if (goods.getJSONObject(i).getString("stuffId").equals(stuffId)) {
                return goods.getJSONObject(i);
            }
        }
        return null;
    }

    /**
     * 有好货 (goodstuff.platform.example): its sign-on (the app's sub-login posts the ticket it asked for
     * goodstuff.shop.example here), home, search, similar goods, search by photo and messages.
     */
    void stuffRoutes(StandInServer http) {
        server.siteHosts.put("goodstuff.platform.example", "goodstuff.shop.example");
        http.route(STUFF + "ad/banner.do", call -> AppServer.ok(stuffList("banners")));
        http.route(STUFF + "indexPage/menus.do", call -> AppServer.ok(stuffList("menus")));
        http.route(STUFF + "indexPage/modules.do", call -> AppServer.ok(stuffList("modules")));
        http.route(STUFF + "headline/list.do", call -> AppServer.ok(stuffList("headlines")));
        http.route(STUFF + "search/keyList.do", call -> AppServer.ok(stuffList("hotWords")));
        accountRoute(http, STUFF + "search/recommendhp.do", (account, args) -> AppServer.ok(stuffGoods(account, args, null, null)));
        accountRoute(http, STUFF + "search/recommend.do", (account, args) -> AppServer.ok(stuffGoods(account, args, null, null)));
        accountRoute(http, STUFF + "search/search_zn.do", (account, args) -> AppServer.ok(stuffGoods(account, args, null, null)));
        accountRoute(http, STUFF + "search/search_zw.do", (account, args) -> AppServer.ok(stuffGoods(account, args, null, null)));
        accountRoute(http, STUFF + "search/suggest.do", (account, args) -> {
            JSONArray words = new JSONArray();
            JSONArray goods = stuffGoods(account, args, null, null);
            for (int i = 0; i < goods.length(); i++) {
                words.put(new JSONObject().put("keyword", goods.getJSONObject(i).getString("name")));
            }
            return AppServer.ok(words);
        });
        accountRoute(http, STUFF + "search/dislike.do", (account, args) -> {
            disliked.computeIfAbsent(account.userId, id -> ConcurrentHashMap.newKeySet()).add(args.optString("stuffId"));
            return AppServer.ok("1");
        });
        accountRoute(http, STUFF + "search/similar.do", (account, args) -> {
            JSONObject item = stuffItem(args.optString("stuffId"));
            return item == null ? AppServer.fail(1002, "商品不存在")
                    : AppServer.ok(stuffGoods(account, new JSONObject().put("page", args.optInt("page", 1)), item.getString("category"), item.getString("stuffId")));
        });
        accountRoute(http, STUFF + "search/findStuffByStuffId.do", (account, args) -> {
            JSONObject item = stuffItem(args.optString("stuffId"));
            return item == null ? AppServer.fail(1002, "商品不存在")
                    : AppServer.ok(item.put("finalPrice", item.getString("price")).put("url", item.getString("linkUrl")));
        });
        accountRoute(http, STUFF + "message/queryMess.do", (account, args) -> {
            JSONArray messages = stuffList("messages");
            for (int i = 0; i < messages.length(); i++) {
                JSONObject message = messages.getJSONObject(i);
                if (readMessages.computeIfAbsent(account.userId, id -> ConcurrentHashMap.newKeySet()).contains(message.getLong("id"))) {
                    message.put("messageStatus", 1);
                }
            }
            return AppServer.ok(messages);
        });
        // The app's path has a double slash.
        accountRoute(http, STUFF + "message//updateMess.do", (account, args) -> {
            readMessages.computeIfAbsent(account.userId, id -> ConcurrentHashMap.newKeySet()).add(args.optLong("messageId"));
            return AppServer.ok("1");
        });
        // Search by photo: the picture (a multipart "file") is kept and named by its address; its categories
        // are shop.json's; its goods are those of the category chosen.
        http.route(STUFF + "pai/upload.do", call -> {
            AppServer.Account account = server.account(call);
            if (account == null) {
                return AppServer.sessionLost();
            }
            if (call.body == null || !call.body.contains("name=\"file\"")) {
                return AppServer.fail(1005, "没有图片");
            }
            java.util.List<String> mine = photoSearches.computeIfAbsent(account.userId, id -> new java.util.concurrent.CopyOnWriteArrayList<>());
            String picture = HomeRoutes.of(server).imageUrl("stuff-photo-" + account.userId + "-" + (mine.size() + 1));
            mine.add(0, picture);
            return AppServer.ok(new JSONObject().put("key", picture));
        });
        http.route(STUFF + "pai/facets_img.do", call -> AppServer.ok(stuffList("photoCategories")));
        accountRoute(http, STUFF + "pai/search.do", (account, args) -> AppServer.ok(
                stuffGoods(account, new JSONObject().put("page", args.optInt("page", 1)).put("source", args.optString("source")),
                        args.optString("cId").isEmpty() ? null : args.optString("cId"), null)));
        // The account's searched pictures, newest first, a page of pageSize at a time.
        accountRoute(http, STUFF + "topPai/historyPai.do", (account, args) -> {
            JSONArray pictures = new JSONArray();
            java.util.List<String> mine = photoSearches.getOrDefault(account.userId, java.util.List.of());
            int size = args.optInt("pageSize", 24);
            for (int i = Math.max(0, args.optInt("page", 1) - 1) * size; i < mine.size() && pictures.length() < size; i++) {
                pictures.put(new JSONObject().put("imgUrl", mine.get(i)).put("linkUrl", mine.get(i)));
            }
            return AppServer.ok(pictures);
        });
        accountRoute(http, STUFF + "order/addOrder.do", (account, args) -> {
            stuffOrders.computeIfAbsent(account.userId, id -> new JSONArray()).put(new JSONObject()
                    .put("orderId", args.optString("orderId")).put("source", args.optString("source")).put("isPay", args.optString("isPay")));
            return AppServer.ok("1");
        });
    }

    /** The seller's freight templates. */
    public synchronized JSONArray freightTemplates(AppServer.Account account) throws Exception {
        if (!freightTemplates.containsKey(account.userId)) {
            freightTemplates.put(account.userId, new JSONArray(shop.getJSONArray("freightTemplates").toString()));
        }
        return freightTemplates.get(account.userId);
    }

    /** Freight templates: list, add (at most 10, a name needed), edit and delete the seller's own. */
    void freightRoutes(StandInServer http) {
        accountRoute(http, TRADE + "postageTemplateList", (account, args) -> AppServer.ok(freightTemplates(account)));
        accountRoute(http, TRADE + "addTemplate", (account, args) -> {
            JSONArray list = freightTemplates(account);
            if (args.optString("templateName").isEmpty()) {
                return AppServer.fail(1002, "请输入模板名称");
            }
            if (list.length() >= 10) {
                return AppServer.fail(1002, "运费模板最多10个");
            }
            long id = nextTemplateId++;
            list.put(new JSONObject().put("id", id).put("templateName", args.getString("templateName"))
                    .put("postage", args.optInt("postage")).put("defaultTemp", 0));
            return AppServer.ok(String.valueOf(id));
        });
        accountRoute(http, TRADE + "editTemplate", (account, args) -> {
            JSONArray list = freightTemplates(account);
            for (int i = 0; i < list.length(); i++) {
                if (list.getJSONObject(i).getLong("id") == args.optLong("id")) {
                    list.getJSONObject(i).put("templateName", args.optString("templateName")).put("postage", args.optInt("postage"));
                    return AppServer.ok("");
                }
            }
            return AppServer.fail(1002, "运费模板不存在");
        });
        accountRoute(http, TRADE + "deleteTemplate", (account, args) -> {
            JSONArray list = freightTemplates(account);
            for (int i = 0; i < list.length(); i++) {
                if (list.getJSONObject(i).getLong("id") == args.optLong("id")) {
                    list.remove(i);
                    return AppServer.ok("");
                }
            }
            return AppServer.fail(1002, "运费模板不存在");
        });
    }

    void goodsRoutes(StandInServer http) {
        accountRoute(http, "/api/v33/merchant4Client/productInfo", (account, args) -> {
            JSONObject product = product(args.optString("productId"));
            return product == null ? AppServer.fail(1002, "商品不存在") : AppServer.ok(productView(account, product));
        });
        accountRoute(http, "/api/v30/merchant4Client/productCollect", (account, args) ->
                collected(account).add(args.optString("productId")) ? AppServer.ok("收藏成功") : AppServer.fail(1002, "已收藏"));
        accountRoute(http, "/api/v30/merchant4Client/cancelCollect", (account, args) ->
                collected(account).remove(args.optString("productId")) ? AppServer.ok("已取消收藏") : AppServer.fail(1002, "未收藏"));
        // A seller's goods of a publish state (1 on sale), 20 a page; without a userId the signed-in seller's own.
        accountRoute(http, "/api/v31/merchant4Client/merchantProductList", (account, args) -> {
            JSONArray rows = new JSONArray();
            JSONArray goods = shop.getJSONArray("goods");
            JSONObject owner = shop.getJSONObject("seller");
            boolean seller = args.has("userId") ? owner.getString("userId").equals(args.optString("userId"))
                    : owner.getString("username").equals(account.username);
            for (int i = 0; seller && args.optInt("curPage", 1) == 1 && i < goods.length(); i++) {
                JSONObject product = goods.getJSONObject(i);
                if (args.optString("status", "1").equals(product.optString("publishState"))) {
                    rows.put(new JSONObject().put("productId", product.getString("productId"))
                            .put("productName", product.getString("productName")).put("productPrice", new java.math.BigDecimal(product.getString("productPrice")).movePointLeft(2).toPlainString())
                            .put("stockNum", product.getString("stockNum")).put("finalAuditState", product.optInt("finalAuditState"))
                            .put("mainImg", HomeRoutes.of(server) == null ? "" : HomeRoutes.of(server).imageUrl(
                                    product.getJSONArray("dataList").getJSONObject(0).getString("filePath"))));
                }
            }
            return AppServer.ok(rows);
        });
        accountRoute(http, "/api/v30/merchant4Client/report", (account, args) -> {
            if (args.optString("content").trim().isEmpty() || product(args.optString("productId")) == null) {
                return AppServer.fail(1002, "请填写举报内容");
            }
            reports.add(new JSONObject().put("userId", account.userId).put("productId", args.optString("productId"))
                    .put("content", args.optString("content")));
            return AppServer.ok("已接受你的举报，将尽快处理");
        });
        accountRoute(http, "/api/v30/order4Client/showShippingAddress", (account, args) ->
                AppServer.ok(new JSONObject().put("dataList", shop.getJSONArray("addresses"))));
        accountRoute(http, "/api/v30/userinfo4Client/userHomePage", (account, args) -> {
            JSONObject seller = shop.getJSONObject("seller");
            JSONObject page = FeedRoutes.of(server).homePage(account.userId, args.optString("friendId"));
            return AppServer.ok(seller.getString("userId").equals(args.optString("friendId")) ? page.put("showName", seller.getString("shopName")) : page);
        });
        accountRoute(http, "/api/v33/securedTrade/orderCreate", (account, args) -> {
            JSONObject product = product(args.optString("productId"));
            JSONObject sku = null;
            for (int i = 0; product != null && i < product.getJSONArray("skus").length(); i++) {
                JSONObject s = product.getJSONArray("skus").getJSONObject(i);
                sku = s.getString("skuId").equals(args.optString("skuId")) ? s : sku;
            }
            int quantity = args.optInt("quantity");
            JSONObject address = null;
            JSONArray addresses = shop.getJSONArray("addresses");
            for (int i = 0; i < addresses.length(); i++) {
                address = addresses.getJSONObject(i).getString("id").equals(args.optString("addressId")) ? addresses.getJSONObject(i) : address;
            }
            if (sku == null || address == null) {
                return AppServer.fail(1002, "商品或收货地址不存在");
            }
            if (!sku.getString("skuPrice").equals(args.optString("skuPrice"))) {
                return AppServer.fail(1002, "商品价格已变化，请重新下单");
            }
            if (quantity <= 0 || quantity > sku.getInt("stockNum")) {
                return AppServer.fail(1002, "库存不足");
            }
            sku.put("stockNum", String.valueOf(sku.getInt("stockNum") - quantity));
            product.put("stockNum", String.valueOf(product.getInt("stockNum") - quantity));
            String price = sku.getString("skuPrice");
            String total = String.valueOf(Long.parseLong(price) * quantity);
            JSONObject seller = shop.getJSONObject("seller");
            JSONObject order = new JSONObject().put("orderId", String.valueOf(++nextOrderId)).put("status", 100).put("statusDesc", "待付款")
                    .put("totalAmount", total).put("payAmount", total).put("productId", product.getString("productId"))
                    .put("productTitle", product.getString("productName")).put("productPrice", price).put("productNum", String.valueOf(quantity))
                    .put("productList", new JSONArray().put(new JSONObject().put("productId", product.getString("productId"))
                            .put("productName", product.getString("productName")).put("productPrice", price)
                            .put("productNum", String.valueOf(quantity)).put("skuId", sku.getString("skuId"))
                            .put("skuText", sku.getString("specification"))))
                    .put("consignee", address.getString("consignee")).put("phoneNum", address.getString("phoneNum"))
                    .put("address", address.getString("address")).put("buyerRemark", args.optString("remark"))
                    .put("createTime", String.valueOf(System.currentTimeMillis())).put("authentication", 1).put("buyerDelayNum", 0)
                    .put("buyerId", String.valueOf(account.userId)).put("buyerUserName", account.username)
                    .put("sellerId", seller.getString("userId")).put("sellerUserName", seller.getString("username"))
                    .put("shopId", seller.getString("shopId")).put("shopName", seller.getString("shopName"));
            orders(account).put(order);
            return AppServer.ok(order.getString("orderId"));
        });
    }

    /** A refund step as the record screen lists it. */
    static JSONObject step(AppServer.Account account, String name, String content) throws Exception {
        return new JSONObject().put("time", System.currentTimeMillis()).put("name", name)
                .put("userId", String.valueOf(account.userId)).put("content", content);
    }

    /** The order's open refund (an application not withdrawn or closed), or null. */
    static JSONObject openRefund(JSONObject order) {
        JSONObject refund = order.optJSONObject("refund");
        return refund != null && (refund.optInt("status") == 210 || refund.optInt("status") == 901) ? refund : null;
    }

    void refundRoutes(StandInServer http) {
        // The open application of an order (a record to modify), or no data for a first application.
        orderRoute(http, TRADE + "buyerRefundInfo", (account, order, args) -> {
            JSONObject refund = openRefund(order);
            return AppServer.ok(refund == null ? null : new JSONObject().put("returnInfoId", refund.getLong("refundOrderId"))
                    .put("returnType", refund.getInt("returnType")).put("reasonId", refund.optInt("reasonId"))
                    .put("refundReason", refund.optString("reason")).put("refundComment", refund.optString("comment"))
                    .put("refundTotal", refund.getLong("amount")).put("receiveStatus", refund.getInt("returnType") == 2 ? 1 : 0)
                    .put("picUrls", refund.optString("picUrls")));
        });
        orderRoute(http, TRADE + "buyerRefund", this::applyRefund);
        orderRoute(http, TRADE + "modifyRefund", (account, order, args) -> {
            JSONObject refund = openRefund(order);
            if (refund == null || !String.valueOf(refund.getLong("refundOrderId")).equals(args.optString("returnInfoId"))) {
                return AppServer.fail(1002, "退款申请不存在");
            }
            StandInServer.Reply refused = refundTerms(order, refund, args);
            if (refused != null) {
                return refused;
            }
            refund.put("reasonId", args.optString("refundReasonId")).put("reason", reasonName(args.optString("refundReasonId")))
                    .put("comment", args.optString("refundComment")).put("picUrls", args.optString("picUrls"));
            refund.getJSONArray("steps").put(step(account, "买家修改申请", args.optString("refundComment")));
            return AppServer.ok("申请已修改");
        });
        accountRoute(http, TRADE + "buyerRefundList", (account, args) -> {
            JSONArray rows = new JSONArray();
            JSONArray list = orders(account);
            for (int i = 0; "0".equals(args.optString("maxId", "0")) && i < list.length(); i++) {
                JSONObject order = list.getJSONObject(i);
                JSONObject refund = order.optJSONObject("refund");
                if (refund == null) {
                    continue;
                }
                rows.put(refundRow(order));
            }
            return AppServer.ok(rows);
        });
        orderRoute(http, TRADE + "buyerRefundSteps", (account, order, args) -> {
            JSONObject refund = order.optJSONObject("refund");
            if (refund == null) {
                return AppServer.fail(1002, "没有退款记录");
            }
            return AppServer.ok(new JSONObject().put("orderId", order.getString("orderId"))
                    .put("refundOrderId", String.valueOf(refund.getLong("refundOrderId"))).put("buyerId", order.getString("buyerId"))
                    .put("sellerId", order.getString("sellerId")).put("status", refund.getInt("status"))
                    .put("type", String.valueOf(refund.getInt("returnType"))).put("stepList", refund.getJSONArray("steps")));
        });
        OrderAction withdraw = (account, order, args) -> {
            JSONObject refund = openRefund(order);
            if (refund == null || !String.valueOf(refund.getLong("refundOrderId")).equals(args.optString("refundOrderId"))) {
                return AppServer.fail(1002, "退款申请不存在");
            }
            refund.put("status", refund.getInt("status") == 210 ? 2101 : 9001);
            refund.getJSONArray("steps").put(step(account, "买家撤销申请", ""));
            setStatus(order, refund.getInt("orderStatus"), OrderStatusName.of(refund.getInt("orderStatus")));
            return AppServer.ok("撤销申请成功");
        };
        orderRoute(http, TRADE + "buyerRefundCancel", withdraw);
        orderRoute(http, TRADE + "buyerReturnCancel", withdraw);
    }

    /** An order's refund as a row of the refund lists (RefundListItem). */
    static JSONObject refundRow(JSONObject order) throws Exception {
        JSONObject refund = order.getJSONObject("refund");
        JSONArray products = new JSONArray();
        JSONArray items = order.getJSONArray("productList");
        for (int j = 0; j < items.length(); j++) {
            JSONObject item = items.getJSONObject(j);
            products.put(new JSONObject().put("productName", item.getString("productName"))
                    .put("productNum", item.getString("productNum")).put("skuText", item.optString("skuText"))
                    .put("productPrice", Long.parseLong(item.getString("productPrice"))));
        }
        return new JSONObject().put("orderId", order.getLong("orderId")).put("refundOrderId", refund.getLong("refundOrderId"))
                .put("shopOrderId", order.getLong("orderId")).put("buyerId", Long.parseLong(order.getString("buyerId")))
                .put("sellerId", Long.parseLong(order.getString("sellerId"))).put("buyerNickName", order.getString("buyerUserName"))
                .put("sellerUserName", order.getString("sellerUserName")).put("status", refund.getInt("status"))
                .put("statusDesc", OrderStatusName.ofRefund(refund.getInt("status")))
                .put("refundReason", refund.optString("reason")).put("payToatlAmount", order.getString("totalAmount"))
                .put("refundToatlAmount", String.valueOf(refund.getLong("amount"))).put("totalAmount", order.getString("totalAmount"))
                .put("payTotalCount", Long.parseLong(order.getString("totalAmount"))).put("refundTotalCount", refund.getLong("amount"))
                .put("productList", products);
    }

    /**
     * The refund a buyer asks for, kept on its application: a return of the goods (returnType "1") or money
     * only (0), and the amount (refundAmount, in yuan; the whole payment when not sent), which may not exceed
     * what was paid. Null when the terms hold, else the refusal.
     */
    static StandInServer.Reply refundTerms(JSONObject order, JSONObject refund, JSONObject args) throws Exception {
        long paid = Long.parseLong(order.optString("payAmount", order.getString("totalAmount")));
        long amount = paid;
        if (!args.optString("refundAmount").isEmpty()) {
            try {
                amount = new java.math.BigDecimal(args.optString("refundAmount")).movePointRight(2).longValueExact();
            } catch (ArithmeticException | NumberFormatException e) {
                amount = 0;
            }
        }
        if (amount <= 0) {
            return AppServer.fail(1002, "请输入退款金额");
        }
        if (amount > paid) {
            return AppServer.fail(1002, "退款金额不得大于订单金额(" + java.math.BigDecimal.valueOf(paid, 2) + "元)");
        }
        boolean returnGoods = !"0".equals(args.optString("returnType", "0"));
        refund.put("returnType", returnGoods ? 2 : 1).put("status", returnGoods ? 901 : 210).put("amount", amount);
        return null;
    }

    /** A buyer's refund application (money only, before shipping or with the goods not received; or a return), as buyerRefund takes it. */
    StandInServer.Reply applyRefund(AppServer.Account account, JSONObject order, JSONObject args) throws Exception {
        int status = order.getInt("status");
        if (openRefund(order) != null) {
            return AppServer.fail(1002, "已有退款申请在处理中");
        }
        if (tabOf(status) != 2 && tabOf(status) != 3) {
            return AppServer.fail(1002, "当前订单状态不能申请退款");
        }
        if (args.optString("refundReasonId").isEmpty()) {
            return AppServer.fail(1002, "请选择退款原因");
        }
        JSONObject refund = new JSONObject().put("refundOrderId", order.getLong("orderId") * 10 + 1)
                .put("orderStatus", status).put("reasonId", args.optString("refundReasonId"))
                .put("reason", reasonName(args.optString("refundReasonId"))).put("comment", args.optString("refundComment"))
                .put("picUrls", args.optString("picUrls"));
        StandInServer.Reply refused = refundTerms(order, refund, args);
        if (refused != null) {
            return refused;
        }
        boolean returnGoods = refund.getInt("returnType") == 2;
        refund.put("steps", new JSONArray().put(step(account, returnGoods ? "买家申请退货" : "买家申请退款", args.optString("refundComment"))));
        order.put("refund", refund);
        if (!returnGoods && tabOf(status) == 2) {
            setStatus(order, 210, "待退款");
        }
        return AppServer.ok("申请已提交");
    }

    /** The name of a refund reason of shop.json (any list). */
    String reasonName(String id) throws Exception {
        JSONObject lists = shop.getJSONObject("reasons");
        for (java.util.Iterator<String> keys = lists.keys(); keys.hasNext();) {
            JSONArray list = lists.getJSONArray(keys.next());
            for (int i = 0; i < list.length(); i++) {
                if (list.getJSONObject(i).getString("id").equals(id)) {
                    return list.getJSONObject(i).getString("name");
                }
            }
        }
        return "";
    }

    /** The buyer's words for an order status, and for a refund's. */
    static final class OrderStatusName {
        static String of(int status) {
            return status == 100 ? "待付款" : tabOf(status) == 2 ? "待发货" : tabOf(status) == 3 ? "待收货" : "交易成功";
        }

        /** The words for a refund status, as the buyer's refund list and the refund detail name it (none for a withdrawn or refused refund of money only). */
        static String ofRefund(int status) {
            return status == 210 ? "待退款" : status == 901 ? "待退货" : status == 910 ? "退货中" : status == 2201 ? "退款成功"
                    : status == 9300 ? "退货退款成功" : status == 9001 || status == 9201 ? "退货关闭" : "";
        }
    }

    /**
     * An order this account sold to the buyer a call names ("buyerId": every buyer has its own orders, under
     * the same ids), found by its order id, or by its refund's id when byRefund; or null.
     */
    synchronized JSONObject soldOrder(AppServer.Account seller, JSONObject args, boolean byRefund) throws Exception {
        JSONArray list = args.optString("buyerId").matches("\\d+") ? orders.get(Long.parseLong(args.getString("buyerId"))) : null;
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject order = list.getJSONObject(i);
            JSONObject refund = order.optJSONObject("refund");
            String id = !byRefund ? order.getString("orderId") : refund == null ? null : String.valueOf(refund.getLong("refundOrderId"));
            if (args.optString(byRefund ? "refundOrderId" : "orderId").equals(id) && order.getString("sellerId").equals(String.valueOf(seller.userId))) {
                return order;
            }
        }
        return null;
    }

    /** A route on one of the signed-in seller's orders (found by the "orderId" argument). */
    private void soldOrderRoute(StandInServer http, String path, OrderAction action) {
        accountRoute(http, path, (account, args) -> {
            JSONObject order = soldOrder(account, args, false);
            return order == null ? AppServer.fail(1002, "订单不存在") : action.apply(account, order, args);
        });
    }

    /** The rows of the seller's order or refund list that match a call's status tab and search text. */
    synchronized JSONArray sold(AppServer.Account seller, JSONObject args, boolean refunds) throws Exception {
        for (AppServer.Account buyer : server.accounts.values()) {
            orders(buyer);
        }
        JSONArray rows = new JSONArray();
        String text = args.optString("searchText");
        int tab = args.optInt("status");
        for (JSONArray list : orders.values()) {
            for (int i = 0; "0".equals(args.optString("maxId", "0")) && i < list.length(); i++) {
                JSONObject order = list.getJSONObject(i);
                JSONObject refund = order.optJSONObject("refund");
                boolean matches = order.getString("sellerId").equals(String.valueOf(seller.userId))
                        && (text.isEmpty() || order.getString("productTitle").contains(text)
                                || order.getString("orderId").equals(text) || order.getString("buyerUserName").equals(text));
                if (matches && !refunds && (tab == 0 || tabOf(order.getInt("status")) == tab)) {
                    rows.put(new JSONObject(order.toString()).put("shopOrderId", order.getLong("orderId")));
                } else if (matches && refunds && refund != null && (tab == 0 || refundTab(refund.getInt("status")) == tab)) {
                    rows.put(refundRow(order));
                }
            }
        }
        return rows;
    }

    /**
     * The order counts (OrderNumsWithMerchant): the account's orders as a buyer to pay, to ship, to receive and with a
     * refund under way (waitingPayNum, ...), and the same of its sales as the shop's seller (merchantWaitingPayNum, ...).
     */
    public synchronized JSONObject orderNums(AppServer.Account account) throws Exception {
        int[] bought = counts(orders(account));
        int[] sold = counts(sold(account, new JSONObject(), false));
        String[] names = {"WaitingPayNum", "WaitingDispathNum", "WaitingReceiveNum", "RefundingNum"};
        JSONObject nums = new JSONObject();
        for (int i = 0; i < names.length; i++) {
            nums.put(Character.toLowerCase(names[i].charAt(0)) + names[i].substring(1), bought[i]).put("merchant" + names[i], sold[i]);
        }
        return nums;
    }

    /** Orders by buyer list tab (1 to pay, 2 to ship, 3 to receive), and those with a refund to handle or on its way back. */
    private static int[] counts(JSONArray orders) throws Exception {
        int[] counts = new int[4];
        for (int i = 0; i < orders.length(); i++) {
            JSONObject order = orders.getJSONObject(i);
            int tab = tabOf(order.getInt("status"));
            JSONObject refund = order.optJSONObject("refund");
            if (tab > 0) {
                counts[tab - 1]++;
            }
            if (refund != null && refundTab(refund.getInt("status")) <= 2) {
                counts[3]++;
            }
        }
        return counts;
    }

    /** The tab of the seller's refund list a refund status belongs to. */
    static int refundTab(int status) {
        return status == 210 || status == 901 ? 1 : status == 910 ? 2 : status == 2201 || status == 9300 ? 3 : 4;
    }

    void sellerRoutes(StandInServer http) {
        // The seller's sales: a status tab (0 all, 1 to pay, 2 to ship, 3 shipped), or those whose
        // goods, order number or buyer hold the search text; one page.
        accountRoute(http, TRADE + "sellerOrderList", (account, args) -> AppServer.ok(sold(account, args, false)));
        accountRoute(http, "/api/v30/order4Client/searchSellerOrder", (account, args) -> AppServer.ok(sold(account, args, false)));
        // The refunds of the seller's orders: 0 all, 1 to handle, 2 goods on the way back, 3 refunded, 4 closed.
        accountRoute(http, TRADE + "sellerRefundList", (account, args) -> AppServer.ok(sold(account, args, true)));
        soldOrderRoute(http, TRADE + "sellerOrderInfo", (account, order, args) -> AppServer.ok(order));
        soldOrderRoute(http, TRADE + "sellerCancel", (account, order, args) -> {
            if (order.getInt("status") != 100) {
                return AppServer.fail(1002, "订单已付款，不能关闭");
            }
            setStatus(order, 2102, "交易关闭");
            order.put("reasonType", args.optInt("reasonId")).put("reasonDesc", args.optString("reason"));
            return AppServer.ok("订单已关闭");
        });
        soldOrderRoute(http, TRADE + "sellerUpdate", (account, order, args) -> {
            if (order.getInt("status") != 100) {
                return AppServer.fail(1002, "订单已付款，不能修改价格");
            }
            String total = args.optString("totalAmount");
            if (!total.matches("\\d+") || Long.parseLong(total) <= 0) {
                return AppServer.fail(1002, "价格无效");
            }
            order.put("totalAmount", total).put("payAmount", total).put("dispatchAmount", args.optString("dispatchAmount", "0"));
            return AppServer.ok("修改价格成功");
        });
        accountRoute(http, TRADE + "express/companies", (account, args) -> AppServer.ok(shop.getJSONArray("express")));
        soldOrderRoute(http, TRADE + "sellerDispatch", (account, order, args) -> {
            if (tabOf(order.getInt("status")) != 2 || openRefund(order) != null) {
                return AppServer.fail(1002, "订单不能发货");
            }
            JSONObject express = null;
            JSONArray companies = shop.getJSONArray("express");
            for (int i = 0; i < companies.length(); i++) {
                express = companies.getJSONObject(i).getString("code").equals(args.optString("dispatchCorpId")) ? companies.getJSONObject(i) : express;
            }
            if (express == null) {
                return AppServer.fail(1002, "请选择物流公司");
            }
            setStatus(order, 300, "待收货");
            order.put("dispatchCorpName", args.optString("dispatchCorpName")).put("dispatchSeq", args.optString("dispatchSeq"));
            return AppServer.ok("发货成功");
        });
        // A refund of one of the seller's orders, by its refund id.
        accountRoute(http, TRADE + "sellerRefundInfo", (account, args) -> {
            JSONObject order = soldOrder(account, args, true);
            if (order == null) {
                return AppServer.fail(1002, "退款申请不存在");
            }
            JSONObject refund = order.getJSONObject("refund");
            JSONObject item = order.getJSONArray("productList").getJSONObject(0);
            return AppServer.ok(new JSONObject().put("orderId", order.getString("orderId"))
                    .put("refundOrderId", String.valueOf(refund.getLong("refundOrderId"))).put("refundStatus", refund.getInt("status"))
                    .put("refundType", String.valueOf(refund.getInt("returnType"))).put("buyerId", order.getString("buyerId"))
                    .put("sellerId", order.getString("sellerId")).put("buyerUserName", order.getString("buyerUserName"))
                    .put("reason", refund.optString("reason")).put("refundComment", refund.optString("comment"))
                    .put("totalPayAmount", order.getString("totalAmount")).put("refundTotalAmount", String.valueOf(refund.getLong("amount")))
                    .put("productList", new JSONArray().put(new JSONObject().put("productId", item.getString("productId"))
                            .put("productName", item.getString("productName")).put("productNum", item.optInt("productNum"))
                            .put("productPrice", Long.parseLong(item.getString("productPrice")))))
                    .put("stepList", refund.getJSONArray("steps")));
        });
        // The seller agrees to a refund (auditType 1) or to the goods coming back (auditType 2), with its trade password.
        accountRoute(http, TRADE + "sellerAuditRefund", (account, args) -> {
            JSONObject order = soldOrder(account, args, true);
            JSONObject refund = order == null ? null : openRefund(order);
            if (refund == null) {
                return AppServer.fail(1002, "退款申请不存在");
            }
            if (!AppServer.samePassword(account.tradePassword, args.optString("tradePassword", null), account.username)) {
                return AppServer.fail(1002, "交易密码错误");
            }
            if ("1".equals(args.optString("auditType")) && refund.getInt("status") == 210) {
                refund.put("status", 2201);
                refund.getJSONArray("steps").put(step(account, "卖家同意退款", ""));
                setStatus(order, 2201, "交易关闭");
                WalletRoutes.of(server).change(server.accounts.get(order.getString("buyerUserName")), "退款", refund.getLong("amount"), "refund");
                return AppServer.ok("您已允许买家的退款申请");
            }
            if ("2".equals(args.optString("auditType")) && refund.getInt("status") == 901) {
                refund.put("status", 910);
                refund.getJSONArray("steps").put(step(account, "卖家同意退货", ""));
                return AppServer.ok("您已同意买家退货");
            }
            return AppServer.fail(1002, "退款状态已改变");
        });
        // The seller refuses a buyer's refund or return (type 2), with its reason; the order goes on as before.
        soldOrderRoute(http, TRADE + "sellerAuditReturn", (account, order, args) -> {
            JSONObject refund = openRefund(order);
            if (refund == null) {
                return AppServer.fail(1002, "退款状态已改变");
            }
            if (args.optString("comment").trim().isEmpty()) {
                return AppServer.fail(1002, "请填写拒绝原因");
            }
            boolean money = refund.getInt("status") == 210;
            refund.put("status", money ? 9002 : 9201);
            refund.getJSONArray("steps").put(step(account, money ? "卖家拒绝退款" : "卖家拒绝退货", args.optString("comment")));
            setStatus(order, refund.getInt("orderStatus"), OrderStatusName.of(refund.getInt("orderStatus")));
            return AppServer.ok(money ? "已拒绝退款" : "已拒绝退货");
        });
        // The returned goods arrived (refund 910, with the seller's trade password): the money goes back.
        accountRoute(http, TRADE + "sellerReceived", (account, args) -> {
            JSONObject order = soldOrder(account, args, true);
            JSONObject refund = order == null ? null : order.getJSONObject("refund");
            if (refund == null || refund.getInt("status") != 910) {
                return AppServer.fail(1002, "退款状态已改变");
            }
            if (!AppServer.samePassword(account.tradePassword, args.optString("tradePassword", null), account.username)) {
                return AppServer.fail(1002, "交易密码错误");
            }
            refund.put("status", 9300);
            refund.getJSONArray("steps").put(step(account, "卖家确认收到退货", ""));
            setStatus(order, 9300, "退货成功");
            WalletRoutes.of(server).change(server.accounts.get(order.getString("buyerUserName")), "退款", refund.getLong("amount"), "refund");
            return AppServer.ok("退款已退回买家");
        });
        soldOrderRoute(http, TRADE + "sellerDelay", (account, order, args) -> {
            if (tabOf(order.getInt("status")) != 3 || order.optInt("sellerDelayNum") > 0) {
                return AppServer.fail(1002, "只能延长一次收货时间");
            }
            order.put("sellerDelayNum", order.optInt("sellerDelayNum") + 1);
            return AppServer.ok("已延长收货时间");
        });
    }
}
