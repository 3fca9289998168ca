/*
 * Stand-in for the shop's secured-trade server (m.platform.example /api/v32/securedTrade/..., and the
 * goods calls beside it): each signed-in buyer has the orders of shop.json (a copy made on the first
 * call), and the buyer's actions (pay, cancel, confirm receipt, extend receipt, delete) change them.
 */
package standin.server;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ShopRoutes {

    static final String TRADE = "/api/v32/securedTrade/";
    static final String LOST = "登录已失效，请重新登录";

    private final AppServer server;
    private final JSONObject shop;
    private final Map<Long, JSONArray> orders = new ConcurrentHashMap<>();
    /** Per account: the product ids it collected, and its reports. */
    private final Map<Long, java.util.Set<String>> collected = new ConcurrentHashMap<>();
    public final java.util.List<JSONObject> reports = new java.util.concurrent.CopyOnWriteArrayList<>();
    private long nextOrderId = 171000;
    private static final Map<AppServer, ShopRoutes> INSTANCES = new ConcurrentHashMap<>();

    private ShopRoutes(AppServer server, JSONObject shop) {
        this.server = server;
        this.shop = shop;
    }

    public static void install(AppServer server) {
        try {
            File file = new File(System.getProperty("standin.dir", "stubs/standin/server"), "shop.json");
            ShopRoutes routes = new ShopRoutes(server, new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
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

    /** The buyer's orders: a copy of shop.json's, made for each account on its first call. */
    public synchronized JSONArray orders(AppServer.Account account) throws Exception {
        long id = account.userId;
        if (!orders.containsKey(id)) {
            JSONArray copy = new JSONArray(shop.getJSONArray("orders").toString());
            JSONObject seller = shop.getJSONObject("seller");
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
            AppServer.Account account = server.session(call);
            if (account == null) {
                return AppServer.fail(1004, LOST);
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

    /** The trade password as the app sends it: SHA-256 hex of the password and the account name. */
    static boolean tradePasswordMatches(AppServer.Account account, String sent) throws Exception {
        if (account.tradePassword == null || sent == null) {
            return false;
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256")
                .digest((account.tradePassword + account.username).getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString().equalsIgnoreCase(sent);
    }

    interface AccountRoute {
        StandInServer.Reply apply(AppServer.Account account, JSONObject args) throws Exception;
    }

    /** A route for the signed-in account; without a session it answers "session lost". */
    private void accountRoute(StandInServer http, String path, AccountRoute route) {
        http.route(path, call -> {
            AppServer.Account account = server.session(call);
            if (account == null) {
                return AppServer.fail(1004, LOST);
            }
            synchronized (this) {
                return route.apply(account, args(call));
            }
        });
    }

    void register(StandInServer http) {
        goodsRoutes(http);
        http.route(TRADE + "buyerOrderList", call -> {
            AppServer.Account account = server.session(call);
            if (account == null) {
                return AppServer.fail(1004, LOST);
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
            if (!tradePasswordMatches(account, args.optString("pwd", null))) {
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
            if (!tradePasswordMatches(account, args.optString("pwd", args.optString("tradePassword", null)))) {
                return AppServer.fail(1002, "交易密码错误");
            }
            if (order.getInt("status") != 100) {
                return AppServer.fail(1002, "订单已付款");
            }
            setStatus(order, 200, "待发货");
            return AppServer.ok("付款成功");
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
        accountRoute(http, "/api/v30/order4Client/showShippingAddress", (account, args) ->
                AppServer.ok(new JSONObject().put("dataList", shop.getJSONArray("addresses"))));
        accountRoute(http, "/api/v30/userinfo4Client/userHomePage", (account, args) -> {
            JSONObject seller = shop.getJSONObject("seller");
            return AppServer.ok(new JSONObject().put("userId", args.optString("friendId"))
                    .put("showName", seller.getString("userId").equals(args.optString("friendId")) ? seller.getString("shopName") : ""));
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
                    .put("createTime", "2026-12-14 10:00:00").put("authentication", 1).put("buyerDelayNum", 0)
                    .put("buyerId", String.valueOf(account.userId)).put("buyerUserName", account.username)
                    .put("sellerId", seller.getString("userId")).put("sellerUserName", seller.getString("username"))
                    .put("shopId", seller.getString("shopId")).put("shopName", seller.getString("shopName"));
            orders(account).put(order);
            return AppServer.ok(order.getString("orderId"));
        });
    }
}
