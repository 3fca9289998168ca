/*
 * Stand-in for the app's wallet servers (the pay API behind m.wallet.example/api/route/payapi and the
 * wallet, bank and merchant calls of the main server): the wallet overview, personal and merchant
 * assets, records, bank cards, recharge, withdrawal and bao quan.
 *
 * Each account's wallet is this server's own state: a copy of the "account" object of
 * stubs/standin/server/wallet.json, made on the account's first call. Amounts are in QB units
 * (100 QB = 1 yuan), as the app reads them. A recharge raises the balance, a withdrawal or a
 * roll-out lowers it, and every screen's figures are computed from that one balance, which the other
 * parts (shop, tasks, distribution, life services, consultations) read and charge too.
 */
package standin.server;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class WalletRoutes {

    static final String PAY = "/api/route/payapi";

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private static final Map<AppServer, WalletRoutes> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());

    private final AppServer server;
    private final JSONObject template;
    private final Map<Long, JSONObject> wallets = new ConcurrentHashMap<>();
    /** Recharge orders by id: userId, amount (yuan), paid. */
    private final Map<String, JSONObject> orders = new ConcurrentHashMap<>();

    private WalletRoutes(AppServer server, JSONObject template) {
        this.server = server;
        this.template = template;
    }

    /** Loads wallet.json and registers the wallet's routes on the server. */
    public static void install(AppServer server) {
        try {
            WalletRoutes routes = new WalletRoutes(server, AppServer.load("wallet.json"));
            INSTANCES.put(server, routes);
            routes.register();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The wallet routes installed on a server (null if none). */
    public static WalletRoutes of(AppServer server) {
        return INSTANCES.get(server);
    }

    /** An account's wallet state (made from wallet.json on first use); tests read and change it. */
    public synchronized JSONObject wallet(AppServer.Account account) throws Exception {
        JSONObject wallet = wallets.get(account.userId);
        if (wallet == null) {
            wallet = new JSONObject(template.getJSONObject("account").toString());
            for (String list : new String[] {"records", "merchantRecords", "fees", "bqRecords"}) {
                JSONArray items = wallet.getJSONArray(list);
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    item.put("createTime", LocalDate.now().minusMonths(item.getInt("monthsAgo")).withDayOfMonth(item.optInt("day", LocalDate.now().getDayOfMonth()))
                            .atTime(10, 0).format(TIME));
                }
            }
            wallets.put(account.userId, wallet);
            if (account.bankCards.isEmpty()) {
                JSONArray cards = template.getJSONArray("bankCards");
                for (int i = 0; i < cards.length(); i++) {
                    account.bankCards.add(new JSONObject(cards.getJSONObject(i).toString()).put("accountName", account.realName));
                }
            }
        }
        return wallet;
    }

    /** The personal balance that can be withdrawn, in QB. */
    public synchronized long balance(AppServer.Account account) throws Exception {
        return wallet(account).getLong("balance");
    }

    /** Money to (amount > 0) or from the balance, in QB, with its record; false, and nothing moved, when the balance falls short. */
    public synchronized boolean change(AppServer.Account account, String summary, long amount, String source) throws Exception {
        if (balance(account) + amount < 0) {
            return false;
        }
        addBalance(account, amount);
        addRecord(account, summary, amount, source);
        return true;
    }

    /** 宝券 to (amount > 0) or from the wallet, with its record in 宝券明细 (state 30 in, 31 out), dated now. */
    public synchronized void changeBq(AppServer.Account account, String summary, long amount) throws Exception {
        JSONObject wallet = wallet(account);
        wallet.put("bqAmount", wallet.getLong("bqAmount") + amount);
        JSONArray records = wallet.getJSONArray("bqRecords");
        records.put(new JSONObject().put("workflowId", "BQ" + System.currentTimeMillis() + records.length()).put("summary", summary)
                .put("changeAmount", String.valueOf(amount)).put("state", amount < 0 ? 31 : 30).put("createTime", LocalDateTime.now().format(TIME)));
    }

    synchronized void addBalance(AppServer.Account account, long amount) throws Exception {
        JSONObject wallet = wallet(account);
        wallet.put("balance", wallet.getLong("balance") + amount);
    }

    /** A route for the signed-in account: a call without a session is refused as a lost session. */
    private StandInServer.Route signedIn(AccountRoute route) {
        return call -> {
            AppServer.Account account = server.account(call);
            return account == null ? AppServer.sessionLost() : route.handle(account, call);
        };
    }

    interface AccountRoute {
        StandInServer.Reply handle(AppServer.Account account, StandInServer.Call call) throws Exception;
    }

    private void register() {
        StandInServer http = server.http;
        http.route(PAY + "/api/v30/totalAssts/assetsInfo.html", signedIn((account, call) -> AppServer.ok(walletInfo(account))));
        http.route(PAY + "/api/v30/personal/assets/info.html", signedIn((account, call) -> AppServer.ok(personalInfo(account))));
        http.route(PAY + "/api/v30/personal/assets/detail.html", signedIn((account, call) -> AppServer.ok(records(account, json(call)))));
        http.route(PAY + "/api/v30/personal/pieChat.html", signedIn((account, call) -> AppServer.ok(incomePie(account))));
        http.route(PAY + "/api/v30/personal/accountFreeze/detail.html", signedIn((account, call) -> AppServer.ok(freezes(account))));
        http.route(PAY + "/api/v30/personal/accountFee/detail.html", signedIn((account, call) -> AppServer.ok(fees(account))));
        // Wi-Fi hotspots near the (failed, so zero) location the app sends.
        http.route("/api/v32/lbs/userLocation/qbaoWifiList", signedIn((account, call) -> AppServer.ok(
                new JSONObject().put("list", template.getJSONArray("wifiHotspots")).put("distanceLimit", 500))));
        // Margins held for tasks (the account's tasks in process, TaskRoutes) and auctions (the margin screen's two lists).
        http.route("/v30/task4Client/allTaskMargins", signedIn((account, call) -> {
            JSONObject margins = taskMargins(account);
            return AppServer.ok(margins.put("totalcount", margins.getJSONArray("dataList").length()));
        }));
        http.route("/api/v31/task4Client/leiPaiMargins", signedIn((account, call) -> AppServer.ok(margins(template.getJSONArray("leiPaiMargins"), "pledgePay")
                .put("totalCount", template.getJSONArray("leiPaiMargins").length()))));
        // Recharge: the account's recharge cards, the fee rate, an order, its SMS code, its payment.
        // Merchant assets: figures, latest records, records by month, moving money to and from the personal balance.
        http.route(PAY + "/api/v30/merchantAssts/assetsInfo.html", signedIn((account, call) -> AppServer.ok(merchant(account)
                .put("cashRollIn", "转入资金从个人可提现余额中扣除").put("cashRollOut", "转出资金进入个人账户余额").put("cashInstruction", "商家资金使用说明"))));
        http.route(PAY + "/api/v30/merchantAssts/latestAssetDetail.html", signedIn((account, call) -> {
            JSONObject month = records(account, new JSONObject().put("type", "10").put("pageSize", json(call).optInt("pageSize", 6)));
            JSONArray records = month.getJSONObject("detailInfo").getJSONArray("records");
            return AppServer.ok(new JSONObject().put("num", records.length()).put("records", records));
        }));
        http.route(PAY + "/api/v30/merchantAssts/assetDetail.html", signedIn((account, call) -> AppServer.ok(records(account, json(call)))));
        http.route(PAY + "/api/v30/merchantAssts/personal/balance.html", signedIn((account, call) -> AppServer.ok(
                new JSONObject().put("rmbAmount", String.valueOf(balance(account))).put("userId", String.valueOf(account.userId)).put("respCode", "10000"))));
        http.route(PAY + "/api/v30/merchantAssts/transfer.html", signedIn((account, call) -> AppServer.ok(roll(account, json(call)))));
        // The merchant agreement (the sign-up's 《商家协议》): a page of the app's site.
        http.route("/phonehelp/merchantProtocol.htm", call -> ImRoutes.htmlPage("<h1>商家协议</h1>"));
        // Become a personal merchant: a real-named account with a bank card.
        http.route("/api/v30/merchant4Client/authenticate", signedIn((account, call) -> {
            if (account.security.optInt("accountType", 1) > 1) {
                return AppServer.fail(1002, "您已是商家");
            }
            if (account.realName == null || account.idCard == null) {
                return AppServer.fail(1002, "请先完成实名认证");
            }
            if (account.bankCards.isEmpty()) {
                return AppServer.fail(1002, "请先绑定银行卡");
            }
            account.security.put("accountType", 2);
            return AppServer.ok("");
        }));
        // Bao quan: income (the records' 宝券 in, of today, of this month and in all), records by state (30 unused, 31 used,
        // 32 expired) and where to use them.
        http.route(PAY + "/api/v30/totalAssts/bqIncomeQuery.html", signedIn((account, call) -> AppServer.ok(new JSONObject()
                .put("dayBqIncome", bqIncome(account, LocalDate.now().toString())).put("monthBqIncome", bqIncome(account, java.time.YearMonth.now().toString()))
                .put("totalBqIncome", bqIncome(account, "")))));
        http.route(PAY + "/api/v30/totalAssts/bqDetail.html", signedIn((account, call) -> AppServer.ok(bqRecords(account, json(call)))));
        // Bank cards: the list, a card's change (sub-bank, city, default, in use), a bank's branches.
        http.route("/api/v31/wallet4Client/queryUserPaymentInfo", signedIn((account, call) -> AppServer.ok(paymentInfo(account, "1".equals(call.params.get("merchant"))))));
        http.route("/api/v30/wallet4Client/updateBankCardAccount", signedIn(this::updateCard));
        http.route("/api/v30/bank4Client/subBankLists", call -> AppServer.ok(template.getJSONObject("subBanks").optJSONArray(String.valueOf(call.params.get("bankId")))));
        // Adding a card: the banks, the binding, and the photos it asks for when the holder is not the account's real name.
        http.route("/api/v31/bank4Client/bankLists", signedIn((account, call) -> AppServer.ok(new JSONObject().put("list", banks()))));
        http.route("/api/v33/wallet4Client/bindBankCardAccount", signedIn(this::bindCard));
        http.route("/api/v33/wallet4Client/uploadCards", signedIn(this::uploadCards));
        // Withdrawal: the cards and balance it may use, an SMS code, the transfer.
        http.route("/api/v30/wallet4Client/queryUserPaymentInfo", signedIn((account, call) -> AppServer.ok(paymentInfo(account, "1".equals(call.params.get("merchant"))))));
        http.route("/api/v30/wallet4Client/getTransferVerifyCode", signedIn((account, call) -> {
            server.smsCodes.put(account.username, String.format("%06d", new java.util.Random().nextInt(1000000)));
            return AppServer.ok("");
        }));
        http.route("/api/v30/wallet4Client/userTransferMoney", signedIn((account, call) -> withdraw(account, call, false)));
        http.route("/api/v30/wallet4Client/transferMoney4Enterprise", signedIn((account, call) -> withdraw(account, call, true)));
        http.route(PAY + "/api/v22/recharge/getUserBindList.html", signedIn((account, call) -> AppServer.ok(wallet(account).getJSONArray("rechargeCards"))));
        http.route(PAY + "/api/v24/recharge/rechargeRate.html", signedIn((account, call) -> AppServer.ok(
                new JSONObject().put("debitCardRate", wallet(account).getString("rechargeRate")).put("creditCardRate", wallet(account).getString("rechargeRate")))));
        http.route(PAY + "/api/v23/recharge/enterRecharge.html", signedIn((account, call) -> AppServer.ok(rechargeOrder(account, json(call)))));
        http.route(PAY + "/api/v22/recharge/signUp.html", signedIn((account, call) -> {
            JSONObject order = orders.get(json(call).optString("orderId"));
            if (order == null || order.getLong("userId") != account.userId) {
                return AppServer.ok(result(false, "1", "订单不存在"));
            }
            server.smsCodes.put(account.username, String.format("%06d", new java.util.Random().nextInt(1000000)));
            return AppServer.ok(result(true, "", ""));
        }));
        // Recharge cards: the banks that take them, a card number check, the real-name on file, add, remove.
        http.route(PAY + "/api/v22/recharge/supportBankList.html", signedIn((account, call) -> AppServer.ok(template.getJSONArray("rechargeBanks"))));
        http.route(PAY + "/api/v22/recharge/checkBankNo.html", signedIn((account, call) -> AppServer.ok(checkRechargeCard(account, json(call).optString("bankId"), json(call).optString("bankCardNo")))));
        http.route(PAY + "/api/v22/recharge/realAuth.html", signedIn((account, call) -> AppServer.ok(result(account.realName != null && account.idCard != null, "", "")
                .put("realName", account.realName).put("idNumber", account.idCard))));
        http.route(PAY + "/api/v22/recharge/addBindBank.html", signedIn((account, call) -> AppServer.ok(addRechargeCard(account, json(call)))));
        http.route(PAY + "/api/v22/recharge/delLocalCardInfo.html", signedIn((account, call) -> {
            JSONArray cards = wallet(account).getJSONArray("rechargeCards");
            for (int i = 0; i < cards.length(); i++) {
                if (cards.getJSONObject(i).getString("bindId").equals(json(call).optString("bindId"))) {
                    cards.remove(i);
                    return AppServer.ok(result(true, "", ""));
                }
            }
            return AppServer.ok(result(false, "1", "该银行卡不存在"));
        }));
        http.route(PAY + "/api/v22/recharge/confirmPay.html", signedIn((account, call) -> AppServer.ok(confirmRecharge(account, json(call)))));
    }

    // ---- answers ----

    /** Not synchronized: the held margins are TaskRoutes' state, whose routes change the balance under its lock. */
    JSONObject personal(AppServer.Account account) throws Exception {
        JSONObject w = wallet(account);
        long balance = w.getLong("balance");
        long margins = taskMargins(account).getLong("totalMoney");
        return new JSONObject()
                .put("canWithdrawCash", String.valueOf(balance))
                .put("personalTotalAssts", String.valueOf(balance + margins + w.getLong("frozenAmount")))
                .put("personalDepositAmount", String.valueOf(margins))
                .put("personalFrozenAmount", String.valueOf(w.getLong("frozenAmount")))
                .put("accountManageFee", String.valueOf(w.getLong("accountManageFee")))
                .put("registerAmount", String.valueOf(w.getLong("registerAmount")));
    }

    synchronized JSONObject merchant(AppServer.Account account) throws Exception {
        JSONObject m = wallet(account).getJSONObject("merchant");
        long total = m.getLong("canTransferAmount") + m.getLong("merchantDepositAmount") + m.getLong("tradeReceivableAmount");
        return new JSONObject()
                .put("canTransferAmount", String.valueOf(m.getLong("canTransferAmount")))
                .put("merchantDepositAmount", String.valueOf(m.getLong("merchantDepositAmount")))
                .put("tradeReceivableAmount", String.valueOf(m.getLong("tradeReceivableAmount")))
                .put("merchantTotalAssts", String.valueOf(total));
    }

    JSONObject walletInfo(AppServer.Account account) throws Exception {
        JSONObject w = wallet(account);
        JSONObject personal = personal(account);
        JSONObject merchant = merchant(account);
        return new JSONObject()
                .put("totalAsset", String.valueOf(personal.getLong("personalTotalAssts") + merchant.getLong("merchantTotalAssts")))
                .put("dayIncome", String.valueOf(w.getLong("dayIncome")))
                .put("monthIncome", String.valueOf(w.getLong("monthIncome")))
                .put("totalIncome", String.valueOf(w.getLong("totalIncome")))
                .put("bankCardSum", String.valueOf(account.bankCards.size()))
                .put("couponSum", String.valueOf(w.getLong("couponSum")))
                .put("bqAmount", String.valueOf(w.getLong("bqAmount")))
                .put("personal", personal)
                .put("merchant", merchant);
    }

    /** The JSON body of a call, or its params as one object. */
    static JSONObject json(StandInServer.Call call) throws Exception {
        if (call.body != null && call.body.trim().startsWith("{")) {
            return new JSONObject(call.body);
        }
        JSONObject params = new JSONObject();
        for (Map.Entry<String, String> param : call.params.entrySet()) {
            params.put(param.getKey(), param.getValue());
        }
        return params;
    }

    /** How many months before this one a record's time lies (0: this month). */
    static int monthsAgo(String time) {
        LocalDate date = LocalDateTime.parse(time, TIME).toLocalDate();
        LocalDate now = LocalDate.now();
        return (now.getYear() - date.getYear()) * 12 + now.getMonthValue() - date.getMonthValue();
    }

    static JSONObject months() throws Exception {
        LocalDate now = LocalDate.now();
        return new JSONObject().put("currentMonth", String.valueOf(now.getMonthValue()))
                .put("prevMonth", String.valueOf(now.minusMonths(1).getMonthValue()))
                .put("twoMonthAgo", String.valueOf(now.minusMonths(2).getMonthValue()));
    }

    /** Adds a record of a balance change, dated now. */
    synchronized void addRecord(AppServer.Account account, String summary, long amount, String source) throws Exception {
        JSONArray records = wallet(account).getJSONArray("records");
        records.put(new JSONObject().put("workflowId", String.valueOf(System.currentTimeMillis()) + records.length())
                .put("summary", summary).put("changeAmount", amount).put("source", source)
                .put("createTime", LocalDateTime.now().format(TIME)));
    }

    JSONObject personalInfo(AppServer.Account account) throws Exception {
        JSONObject w = wallet(account);
        JSONObject personal = personal(account);
        return new JSONObject().put("dayIncome", String.valueOf(w.getLong("dayIncome")))
                .put("monthIncome", String.valueOf(w.getLong("monthIncome")))
                .put("totalIncome", String.valueOf(w.getLong("totalIncome")))
                .put("totalAsset", personal.get("personalTotalAssts"))
                .put("canWithdrawCash", personal.get("canWithdrawCash"))
                .put("personalDepositAmount", personal.get("personalDepositAmount"))
                .put("personalFrozenAmount", personal.get("personalFrozenAmount"))
                .put("accountManageFee", personal.get("accountManageFee"))
                .put("registerAmount", personal.get("registerAmount"));
    }

    /**
     * A page of records of one month (dateType 0-2) and kind (type: x0 all, x3 income, x1 expense,
     * x2 recharge and withdrawal; x = 2 personal, 1 merchant), newest first.
     */
    synchronized JSONObject records(AppServer.Account account, JSONObject query) throws Exception {
        String type = query.optString("type", "20");
        int dateType = query.optInt("dateType", 0);
        int pageNum = Math.max(1, query.optInt("pageNum", 1));
        int pageSize = Math.max(1, query.optInt("pageSize", 31));
        JSONArray all = wallet(account).getJSONArray(type.startsWith("1") ? "merchantRecords" : "records");
        java.util.List<JSONObject> found = new java.util.ArrayList<>();
        for (int i = all.length() - 1; i >= 0; i--) {
            JSONObject record = all.getJSONObject(i);
            long amount = record.getLong("changeAmount");
            String source = record.optString("source");
            boolean kind = type.endsWith("3") ? amount > 0 : type.endsWith("1") ? amount < 0
                    : type.endsWith("2") ? "recharge".equals(source) || "cash".equals(source) : true;
            if (kind && monthsAgo(record.getString("createTime")) == dateType) {
                found.add(record);
            }
        }
        JSONArray page = new JSONArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(found.size(), pageNum * pageSize); i++) {
            JSONObject record = found.get(i);
            page.put(new JSONObject().put("workflowId", record.getString("workflowId")).put("userId", String.valueOf(account.userId))
                    .put("summary", record.getString("summary")).put("changeAmount", String.valueOf(record.getLong("changeAmount")))
                    .put("createTime", record.getString("createTime")).put("accountWorkflowType", type));
        }
        return new JSONObject().put("months", months()).put("detailInfo", new JSONObject().put("records", page));
    }

    /** The income of the last three months by source, for the income pie. */
    synchronized JSONObject incomePie(AppServer.Account account) throws Exception {
        JSONObject pie = new JSONObject();
        String[] names = {"currentMonth", "preMonth", "twoMonthAgo"};
        String[] years = {"currentYear", "preMonthYear", "twoMonthYear"};
        JSONArray records = wallet(account).getJSONArray("records");
        for (int ago = 0; ago < 3; ago++) {
            long[] sums = new long[4];
            for (int i = 0; i < records.length(); i++) {
                JSONObject record = records.getJSONObject(i);
                long amount = record.getLong("changeAmount");
                if (amount > 0 && monthsAgo(record.getString("createTime")) == ago) {
                    int slot = java.util.Arrays.asList("task", "sign", "spread").indexOf(record.optString("source"));
                    sums[slot < 0 ? 3 : slot] += amount;
                }
            }
            LocalDate month = LocalDate.now().minusMonths(ago);
            pie.put(names[ago], String.valueOf(month.getMonthValue())).put(years[ago], String.valueOf(month.getYear()))
                    .put(names[ago] + "View", new JSONObject().put("taskProceed", String.valueOf(sums[0]))
                            .put("signProceed", String.valueOf(sums[1])).put("spreedProceed", String.valueOf(sums[2]))
                            .put("otherProceed", String.valueOf(sums[3]))
                            .put("totalProceed", String.valueOf(sums[0] + sums[1] + sums[2] + sums[3])));
        }
        return pie;
    }

    synchronized JSONObject freezes(AppServer.Account account) throws Exception {
        JSONArray list = new JSONArray();
        JSONArray freezes = wallet(account).getJSONArray("freezes");
        for (int i = 0; i < freezes.length(); i++) {
            JSONObject f = freezes.getJSONObject(i);
            list.put(new JSONObject().put("personFrozenDetailId", f.getString("personFrozenDetailId"))
                    .put("personFrozenAmount", String.valueOf(f.getLong("personFrozenAmount")))
                    .put("frozenDesc", f.getString("frozenDesc"))
                    .put("frozenTime", LocalDate.now().minusDays(f.getInt("daysAgo")).atTime(9, 0).format(TIME))
                    .put("unFrozenTime", LocalDate.now().plusDays(f.getInt("daysLeft")).atTime(9, 0).format(TIME)));
        }
        return new JSONObject().put("totalFrozenAccount", String.valueOf(wallet(account).getLong("frozenAmount"))).put("freezeList", list);
    }

    synchronized JSONObject fees(AppServer.Account account) throws Exception {
        JSONArray months = new JSONArray();
        JSONArray fees = wallet(account).getJSONArray("fees");
        for (int ago = 0; ago < 3; ago++) {
            JSONArray list = new JSONArray();
            long total = 0;
            for (int i = 0; i < fees.length(); i++) {
                JSONObject fee = fees.getJSONObject(i);
                if (monthsAgo(fee.getString("createTime")) == ago) {
                    total += fee.getLong("changeAmount");
                    list.put(new JSONObject().put("userId", String.valueOf(account.userId)).put("chargeDate", fee.getString("createTime"))
                            .put("summary", fee.getString("summary")).put("changeAmount", String.valueOf(fee.getLong("changeAmount")))
                            .put("dayBalance", String.valueOf(fee.getLong("dayBalance"))));
                }
            }
            months.put(new JSONObject().put("queryMonth", String.valueOf(LocalDate.now().minusMonths(ago).getMonthValue()))
                    .put("itotalRecodes", String.valueOf(list.length())).put("countFreeze", String.valueOf(total)).put("accountFeeList", list));
        }
        return new JSONObject().put("months", months()).put("detailInfo", months);
    }

    /** The answer of a pay step (Response4Element). */
    static JSONObject result(boolean success, String errorCode, String errorMsg) throws Exception {
        return new JSONObject().put("success", success).put("errorCode", errorCode).put("errorMsg", errorMsg);
    }

    /** A recharge order from one of the account's recharge cards; it needs an SMS code. */
    synchronized JSONObject rechargeOrder(AppServer.Account account, JSONObject query) throws Exception {
        JSONObject answer = new JSONObject().put("success", false).put("send", true);
        java.math.BigDecimal amount;
        try {
            amount = new java.math.BigDecimal(query.optString("amount")).setScale(2, java.math.RoundingMode.DOWN);
        } catch (NumberFormatException e) {
            return answer.put("errorMsg", "充值金额有误");
        }
        if (amount.signum() <= 0) {
            return answer.put("errorMsg", "充值金额有误");
        }
        if (find(wallet(account).getJSONArray("rechargeCards"), "bindId", query.optString("bindId")) == null) {
            return answer.put("errorMsg", "请选择充值银行卡");
        }
        String id = "R" + System.currentTimeMillis() + orders.size();
        orders.put(id, new JSONObject().put("userId", account.userId).put("amount", amount.toPlainString()).put("paid", false));
        return answer.put("success", true).put("orderId", id).put("rechargeAmount", amount.toPlainString());
    }

    /** Pays a recharge order: trade password and SMS code; the amount less the fee reaches the balance. */
    synchronized JSONObject confirmRecharge(AppServer.Account account, JSONObject query) throws Exception {
        JSONObject order = orders.get(query.optString("orderId"));
        if (order == null || order.getLong("userId") != account.userId || order.getBoolean("paid")) {
            return result(false, "1", "订单不存在或已支付");
        }
        if (!AppServer.samePassword(account.tradePassword, query.optString("tradePass"), account.username)) {
            return result(false, "600116", "支付密码错误");
        }
        String code = server.smsCodes.get(account.username);
        if (code == null || !code.equals(query.optString("validateCode"))) {
            return result(false, "600123", "短信验证码错误");
        }
        server.smsCodes.remove(account.username);
        java.math.BigDecimal amount = new java.math.BigDecimal(order.getString("amount"));
        java.math.BigDecimal fee = amount.multiply(new java.math.BigDecimal(wallet(account).getString("rechargeRate")))
                .setScale(2, java.math.RoundingMode.HALF_UP);
        if (fee.signum() > 0 && fee.compareTo(new java.math.BigDecimal("0.01")) < 0) {
            fee = new java.math.BigDecimal("0.01");
        }
        long income = amount.subtract(fee).movePointRight(2).longValue();
        order.put("paid", true);
        addBalance(account, income);
        addRecord(account, "充值", income, "recharge");
        return result(true, "", "");
    }

    /** The item of a list whose field has this value, or null. */
    static JSONObject find(JSONArray list, String field, String value) throws Exception {
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).optString(field).equals(value)) {
                return list.getJSONObject(i);
            }
        }
        return null;
    }

    /** The withdrawal screen's data: usable cards, trade password set, limits, the balance (personal or merchant). */
    synchronized JSONObject paymentInfo(AppServer.Account account, boolean merchant) throws Exception {
        JSONObject w = wallet(account);
        if (merchant) {
            // The merchant screen reads its amounts in yuan.
            JSONObject config = template.getJSONObject("merchantCashConfig");
            JSONArray cards = new JSONArray(account.bankCards.toString());
            for (int i = 0; i < cards.length(); i++) {
                cards.getJSONObject(i).put("cashMoney", config.getString("cardCashMoney"));
            }
            return new JSONObject().put("bankCards", cards).put("hasTradePassword", account.tradePassword != null ? 1 : 0)
                    .put("cashConfig", config).put("cashBalance",
                            java.math.BigDecimal.valueOf(w.getJSONObject("merchant").getLong("canTransferAmount"), 2).toPlainString());
        }
        return new JSONObject().put("bankCards", new JSONArray(account.bankCards.toString()))
                .put("hasTradePassword", account.tradePassword != null ? 1 : 0)
                .put("cashConfig", template.getJSONObject("cashConfig"))
                .put("cashBalance", String.valueOf(w.getLong("balance")));
    }

    /** A withdrawal to a card in use: trade password, the SMS code when a phone is bound, within the balance. */
    synchronized StandInServer.Reply withdraw(AppServer.Account account, StandInServer.Call call, boolean merchant) throws Exception {
        if (!AppServer.samePassword(account.tradePassword, call.params.get("tradePassword"), account.username)) {
            return AppServer.fail(1002, "支付密码错误");
        }
        String code = server.smsCodes.get(account.username);
        if (account.mobile != null && (code == null || !code.equals(call.params.get("verifyCode")))) {
            return AppServer.fail(1002, "短信验证码错误");
        }
        JSONObject card = merchant ? null : find(new JSONArray(account.bankCards.toString()), "id", call.params.get("id"));
        if (!merchant && (card == null || !card.optBoolean("lock"))) {
            return AppServer.fail(1002, "该银行卡不可用");
        }
        long amount;
        try {
            // The personal withdrawal sends QB, the merchant one yuan.
            amount = merchant ? new java.math.BigDecimal(String.valueOf(call.params.get("amount"))).movePointRight(2).longValueExact()
                    : Long.parseLong(String.valueOf(call.params.get("amount")));
        } catch (NumberFormatException | ArithmeticException e) {
            return AppServer.fail(1002, "提现金额有误");
        }
        JSONObject w = wallet(account);
        JSONObject m = w.getJSONObject("merchant");
        long balance = merchant ? m.getLong("canTransferAmount") : w.getLong("balance");
        if (amount <= 0 || amount > balance) {
            return AppServer.fail(1002, "余额不足");
        }
        server.smsCodes.remove(account.username);
        if (merchant) {
            m.put("canTransferAmount", balance - amount);
        } else {
            addBalance(account, -amount);
            addRecord(account, "提现到" + card.getString("bank"), -amount, "cash");
        }
        return AppServer.ok("");
    }

    /** Changes one of the account's cards: sub-bank and city, default (one at a time), in use (lock). */
    synchronized StandInServer.Reply updateCard(AppServer.Account account, StandInServer.Call call) throws Exception {
        JSONObject card = null;
        for (JSONObject c : account.bankCards) {
            if (c.optString("id").equals(call.params.get("id"))) {
                card = c;
            }
        }
        if (card == null) {
            return AppServer.fail(1002, "银行卡不存在");
        }
        boolean lock = !"0".equals(call.params.get("lock"));
        boolean makeDefault = "true".equals(call.params.get("defaultBankCard"));
        if (makeDefault && !lock && !card.optBoolean("defaultBankCard")) {
            return AppServer.fail(1002, "停用的卡不能设为默认");
        }
        makeDefault &= lock;
        JSONArray subBanks = template.getJSONObject("subBanks").optJSONArray(card.optString("bankId"));
        JSONObject subBank = subBanks == null ? null : find(subBanks, "id", String.valueOf(call.params.get("subBankId")));
        if (subBank == null) {
            return AppServer.fail(1002, "请选择开户支行");
        }
        if (makeDefault) {
            for (JSONObject c : account.bankCards) {
                c.put("defaultBankCard", false);
            }
        }
        card.put("lock", lock).put("defaultBankCard", makeDefault).put("subBankId", subBank.getString("id")).put("subBank", subBank.getString("name"))
                .put("provinceId", call.params.get("provinceId")).put("cityId", call.params.get("cityId"));
        return AppServer.ok("");
    }

    /** The banks a card can be added for, with their logos. */
    JSONArray banks() throws Exception {
        JSONArray banks = new JSONArray(template.getJSONArray("banks").toString());
        for (int i = 0; i < banks.length(); i++) {
            banks.getJSONObject(i).put("logoUrl", HomeRoutes.of(server).imageUrl(banks.getJSONObject(i).getString("logoUrl")));
        }
        return banks;
    }

    /**
     * Binds a card (a bank, one of its branches, a number not bound yet). The first card gives the
     * account its real name; a holder other than that name is refused with errorCode 20000: photos are needed.
     */
    synchronized StandInServer.Reply bindCard(AppServer.Account account, StandInServer.Call call) throws Exception {
        JSONObject wallet = wallet(account);
        String bankId = String.valueOf(call.params.get("bankId"));
        JSONObject bank = find(template.getJSONArray("banks"), "id", bankId);
        JSONArray subBanks = template.getJSONObject("subBanks").optJSONArray(bankId);
        JSONObject subBank = subBanks == null ? null : find(subBanks, "id", String.valueOf(call.params.get("subBankId")));
        if (bank == null || subBank == null) {
            return AppServer.fail(1002, "请选择开户支行");
        }
        String number = String.valueOf(call.params.get("cardNum"));
        if (find(new JSONArray(account.bankCards.toString()), "cardNum", number) != null) {
            return AppServer.fail(1002, "该银行卡已绑定");
        }
        String holder = String.valueOf(call.params.get("username"));
        if (!wallet.has("reviews")) {
            wallet.put("reviews", new JSONObject());
        }
        JSONObject card = new JSONObject().put("id", "BC" + (2001 + account.bankCards.size() + wallet.getJSONObject("reviews").length()))
                .put("bank", bank.getString("name")).put("bankId", bankId).put("logoUrl", HomeRoutes.of(server).imageUrl(bank.getString("logoUrl")))
                .put("cardNum", number).put("formatBankCard", number.substring(0, 4) + " **** **** " + number.substring(number.length() - 4))
                .put("isDc", "2".equals(call.params.get("isDc")) ? 2 : 1).put("category", 0).put("status", 0)
                .put("defaultBankCard", account.bankCards.isEmpty()).put("lock", true).put("accountName", holder)
                .put("province", call.params.get("provinceId")).put("provinceId", call.params.get("provinceId"))
                .put("city", call.params.get("cityId")).put("cityId", call.params.get("cityId"))
                .put("subBank", subBank.getString("name")).put("subBankId", subBank.getString("id"));
        if (account.realName != null && !account.realName.equals(holder)) {
            wallet.getJSONObject("reviews").put(number, card);
            // the app reads this refusal's kind from errorCode (QBDataModel)
            return StandInServer.Reply.json(new JSONObject().put("responseCode", 1002).put("errorCode", 20000)
                    .put("errorMsg", "持卡人与实名信息不一致，请上传证件照片").toString());
        }
        account.realName = holder;
        account.idCard = call.params.get("idCode");
        account.bankCards.add(card);
        return AppServer.ok("");
    }

    /** The photos of a card that binding refused with 20000 (card, ID card, ID card in hand): the card waits for review (status 1). */
    synchronized StandInServer.Reply uploadCards(AppServer.Account account, StandInServer.Call call) throws Exception {
        JSONObject reviews = wallet(account).optJSONObject("reviews");
        JSONObject card = reviews == null ? null : reviews.optJSONObject(String.valueOf(call.params.get("cardNum")));
        if (card == null) {
            return AppServer.fail(1002, "该银行卡无需上传资料");
        }
        String urls = String.valueOf(call.params.getOrDefault("imgUrls", ""));
        if (urls.split(",").length < 3) {
            return AppServer.fail(1002, "请上传银行卡、身份证和手持身份证照片");
        }
        reviews.remove(card.getString("cardNum"));
        account.bankCards.add(card.put("status", 1).put("imgUrls", urls));
        return AppServer.ok("");
    }

    /** The 宝券 in (the records' positive amounts) of the records dated with this prefix. */
    synchronized String bqIncome(AppServer.Account account, String date) throws Exception {
        long income = 0;
        JSONArray all = wallet(account).getJSONArray("bqRecords");
        for (int i = 0; i < all.length(); i++) {
            long amount = Long.parseLong(all.getJSONObject(i).getString("changeAmount"));
            income += all.getJSONObject(i).getString("createTime").startsWith(date) ? Math.max(amount, 0) : 0;
        }
        return String.valueOf(income);
    }

    /** A page of bao quan records in one state (the tab's type). */
    synchronized JSONObject bqRecords(AppServer.Account account, JSONObject query) throws Exception {
        int pageNum = Math.max(1, query.optInt("pageNum", 1));
        int pageSize = Math.max(1, query.optInt("pageSize", 10));
        JSONArray all = wallet(account).getJSONArray("bqRecords");
        java.util.List<JSONObject> found = new java.util.ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).optInt("state") == query.optInt("type")) {
                found.add(all.getJSONObject(i));
            }
        }
        JSONArray page = new JSONArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(found.size(), pageNum * pageSize); i++) {
            JSONObject r = found.get(i);
            page.put(new JSONObject().put("workflowId", r.getString("workflowId")).put("summary", r.getString("summary"))
                    .put("changeAmount", r.getString("changeAmount")).put("createTime", r.getString("createTime"))
                    .put("userId", String.valueOf(account.userId)).put("accountWorkflowType", String.valueOf(r.getInt("state"))));
        }
        return new JSONObject().put("qhbUrl", template.getString("qhbUrl"))
                .put("detailInfo", new JSONObject().put("num", found.size()).put("records", page));
    }

    /** Moves money: transferType 0 personal → merchant (roll in), 1 merchant → personal (roll out). */
    synchronized JSONObject roll(AppServer.Account account, JSONObject query) throws Exception {
        JSONObject answer = new JSONObject().put("userId", String.valueOf(account.userId));
        if (!AppServer.samePassword(account.tradePassword, query.optString("tradePassword"), account.username)) {
            return answer.put("respCode", "20001").put("respMsg", "支付密码错误");
        }
        long amount = query.optLong("amount", 0);
        boolean in = "0".equals(query.optString("transferType"));
        JSONObject m = wallet(account).getJSONObject("merchant");
        long from = in ? balance(account) : m.getLong("canTransferAmount");
        if (amount <= 0 || amount > from) {
            return answer.put("respCode", "20002").put("respMsg", "余额不足");
        }
        m.put("canTransferAmount", m.getLong("canTransferAmount") + (in ? amount : -amount));
        addBalance(account, in ? -amount : amount);
        addRecord(account, in ? "转入商家账户" : "商家账户转入", in ? -amount : amount, "roll");
        JSONArray merchantRecords = wallet(account).getJSONArray("merchantRecords");
        merchantRecords.put(new JSONObject().put("workflowId", "M" + System.currentTimeMillis()).put("summary", in ? "个人账户转入" : "转出到个人账户")
                .put("changeAmount", in ? amount : -amount).put("source", "roll").put("createTime", LocalDateTime.now().format(TIME)));
        return answer.put("respCode", "10000").put("respMsg", "");
    }

    /** A recharge card number: a supported bank, not yet among the account's recharge cards. */
    synchronized JSONObject checkRechargeCard(AppServer.Account account, String bankId, String cardNo) throws Exception {
        if (find(template.getJSONArray("rechargeBanks"), "bankId", bankId) == null) {
            return result(false, "1", "暂不支持该银行");
        }
        if (find(wallet(account).getJSONArray("rechargeCards"), "bankCardNo", cardNo) != null) {
            return result(false, "2", "该银行卡已添加");
        }
        return result(true, "", "");
    }

    /** Adds a recharge card; the answer's responseJson is its bindId, which the recharge screen selects. */
    synchronized JSONObject addRechargeCard(AppServer.Account account, JSONObject card) throws Exception {
        JSONObject check = checkRechargeCard(account, card.optString("rechargeBankId"), card.optString("cardNo"));
        if (!check.getBoolean("success")) {
            return check;
        }
        if (card.optString("owner").isEmpty() || card.optString("preMobile").isEmpty()) {
            return result(false, "3", "请填写持卡人信息");
        }
        JSONArray cards = wallet(account).getJSONArray("rechargeCards");
        String bindId = "RB" + (2000 + cards.length() + System.currentTimeMillis() % 1000);
        cards.put(new JSONObject().put("bindId", bindId).put("bankId", card.optString("rechargeBankId"))
                .put("bankName", find(template.getJSONArray("rechargeBanks"), "bankId", card.optString("rechargeBankId")).getString("bankName"))
                .put("bankCardNo", card.optString("cardNo")).put("bankCardType", 1).put("mobile", card.optString("preMobile"))
                .put("realName", card.optString("owner")).put("idNumber", card.optString("idCard")).put("userId", String.valueOf(account.userId)));
        return result(true, "", "").put("responseJson", bindId);
    }

    /** The margins the account's takes hold: its tasks in process and its activities to do (TaskRoutes), with their total. */
    JSONObject taskMargins(AppServer.Account account) throws Exception {
        JSONObject state = TaskRoutes.of(server).state(account.username);
        JSONArray held = new JSONArray(state.getJSONArray("inProcess").toString());
        for (int i = 0; i < state.getJSONArray("activities").length(); i++) {
            JSONObject activity = state.getJSONArray("activities").getJSONObject(i);
            if ("todo".equals(activity.optString("state"))) {
                held.put(new JSONObject().put("taskName", activity.optString("activityName")).put("margins", activity.optString("margins"))
                        .put("finishNum", activity.optInt("finishDays")).put("totalNum", activity.optInt("days")).put("receiveTime", activity.optString("startTime")));
            }
        }
        return margins(held, "margins");
    }

    /** A margin list with its total. */
    JSONObject margins(JSONArray items, String amountField) throws Exception {
        long total = 0;
        for (int i = 0; i < items.length(); i++) {
            total += Long.parseLong(items.getJSONObject(i).getString(amountField));
        }
        return new JSONObject().put("totalMoney", String.valueOf(total)).put("dataList", items);
    }
}
