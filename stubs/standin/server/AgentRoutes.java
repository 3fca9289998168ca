/*
 * Stand-in for the agent (distribution) site: the distribution hall and its banner, a task's detail,
 * the account's balance (its wallet's, WalletRoutes), claiming a task, and the account's own distributions (in progress and
 * finished) with their day's tasks (share, study, check-in), one-time focus and orders, a long-term
 * custom distribution's total progress, the tasks
 * booked (appointments) and the tasks put aside for comparing; for the data assistant's subscription (reports
 * site); for the seller home's shop tags and the seller agreement; and for the magazines (journal site). The content is this server's own state: stubs/standin/server/agent.json, loaded at
 * install; what an account claims is kept per account, so the next list shows it.
 */
package standin.server;

import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AgentRoutes {

    private static final Map<AppServer, AgentRoutes> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());

    /** What one account holds on the agent site. */
    public static final class Holder {
        public final JSONArray inProcess = new JSONArray();
        public final JSONArray finished = new JSONArray();
        /** Booked appointment tasks by task id: {"appointId","orderDate","receiveCount"}. */
        public final Map<String, JSONObject> appointments = new ConcurrentHashMap<>();
        /** Subscribed to the data assistant's reports. */
        public boolean subscribed;
        /** The magazine issues the account collected, by id. */
        public final java.util.Set<String> collected = ConcurrentHashMap.newKeySet();
    }

    private final AppServer server;
    private final JSONObject agent;
    private final Map<Long, Holder> holders = new ConcurrentHashMap<>();

    private AgentRoutes(AppServer server, JSONObject agent) {
        this.server = server;
        this.agent = agent;
    }

    /** Loads agent.json and registers the agent site's routes on the server. */
    public static void install(AppServer server) {
        try {
            File file = new File(System.getProperty("standin.dir", "stubs/standin/server"), "agent.json");
            AgentRoutes routes = new AgentRoutes(server,
                    new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
            INSTANCES.put(server, routes);
            routes.register(server.http);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The agent site of a server that AgentRoutes was installed on. */
    public static AgentRoutes of(AppServer server) {
        return INSTANCES.get(server);
    }

    /** The loaded agent.json, as the routes answer from it. */
    public JSONObject content() {
        return agent;
    }

    /** The agent-site state of an account (made from agent.json on first use). */
    public synchronized Holder holder(AppServer.Account account) throws Exception {
        Holder holder = holders.get(account.userId);
        if (holder == null) {
            holder = new Holder();
            holder.subscribed = agent.getJSONObject("reports").getBoolean("subscribed");
            JSONObject start = agent.getJSONObject("accounts").optJSONObject(account.username);
            for (String list : new String[] {"inProcess", "finished"}) {
                JSONArray rows = start == null ? null : start.optJSONArray(list);
                for (int i = 0; rows != null && i < rows.length(); i++) {
                    (list.equals("finished") ? holder.finished : holder.inProcess).put(mineRow(rows.getJSONObject(i)));
                }
            }
            JSONObject booked = start == null ? null : start.optJSONObject("appointments");
            for (String taskId : booked == null ? new java.util.HashSet<String>() : booked.keySet()) {
                holder.appointments.put(taskId, booked.getJSONObject(taskId));
            }
            holders.put(account.userId, holder);
        }
        return holder;
    }

    // ---- routes ----

    void register(StandInServer http) {
        http.route("/agent/api/hall", call -> withAccount(call, account -> AppServer.ok(hall(call, account))));
        http.route("/agent/api/adsense", call -> AppServer.ok(adsense()));
        http.route("/agent/api/agentinfo", call -> withAccount(call, account -> {
            JSONObject task = task(call.params.get("agentId"));
            return task == null ? AppServer.fail(1002, "任务不存在") : AppServer.ok(detail(task, account));
        }));
        // The tasks put aside for comparing ("ids", comma separated), each as the account sees its detail.
        http.route("/agent/api/agentCompare", call -> withAccount(call, account -> {
            JSONArray rows = new JSONArray();
            for (String id : String.valueOf(call.params.get("ids")).split(",")) {
                JSONObject task = task(id);
                if (task != null) {
                    rows.put(detail(task, account));
                }
            }
            return AppServer.ok(rows);
        }));
        // the wallet's balance, in 钱宝币 (fen), as the claim dialogs read it
        http.route("/agent/api/v35/getUserBalance", call -> withAccount(call,
                account -> AppServer.ok(String.valueOf(WalletRoutes.of(server).balance(account)))));
        http.route("/agent/api/v35/receiveTask", call -> withAccount(call, account -> receive(call, account)));
        http.route("/agent/api/customTaskCalculate", call -> withAccount(call, account -> {
            JSONObject task = task(call.params.get("taskId"));
            String error = custom(task, call.params.get("joinFee"), call.params.get("days"));
            return error != null ? refuse(1, error) : AppServer.ok(calculation(task, call.params.get("joinFee"), call.params.get("days")));
        }));
        http.route("/agent/api/v35/getAppointmentTask", call -> withAccount(call, account -> appoint(call, account)));
        http.route("/agent/api/v35/cancelAppointmentTask", call -> withAccount(call, account -> {
            JSONObject booked = holder(account).appointments.get(String.valueOf(call.params.get("taskId")));
            String appointId = call.params.get("appointId");
            if (booked == null || (appointId != null && !appointId.isEmpty() && !appointId.equals(booked.getString("appointId")))) {
                return refuse(1, "没有该预约");
            }
            holder(account).appointments.remove(call.params.get("taskId"));
            return AppServer.ok("");
        }));
        // My appointments (the task hall's 分享任务 tab): the tasks booked, each with its booking.
        http.route("/agent/api/v35/getMyAppointmentList", call -> withAccount(call, account -> {
            JSONArray rows = new JSONArray();
            for (Map.Entry<String, JSONObject> booked : "1".equals(call.params.get("page"))
                    ? new java.util.TreeMap<>(holder(account).appointments).entrySet() : Collections.<String, JSONObject>emptyMap().entrySet()) {
                rows.put(detail(task(booked.getKey()), account).put("appointId", booked.getValue().getString("appointId"))
                        .put("reserveStatus", 1));
            }
            return AppServer.ok(new JSONObject().put("rows", rows).put("total", holder(account).appointments.size()).put("totalPage", 1));
        }));
        // A distribution's progress, what ending it costs, and ending it (trade password).
        http.route("/agent/api/getUserTaskProgressDetail", call -> withAccount(call, account -> {
            JSONObject row = mine(account, call.params.get("id"));
            return row == null ? refuse(1, "分销不存在") : AppServer.ok(progress(row));
        }));
        http.route("/agent/api/getCannelInfo", call -> withAccount(call, account -> {
            JSONObject row = mine(account, call.params.get("id"));
            return row == null ? refuse(1, "分销不存在") : AppServer.ok(new JSONObject()
                    .put("contentDesc", "结束分销将扣除失败罚金" + row.optString("penalty", "0") + "元，加盟费余额退回账户"));
        }));
        http.route("/agent/api/closeTask", call -> withAccount(call, account -> close(call, account)));
        // The distribution account in the wallet's margins: the join fees not yet settled, "total,shops", and their rows.
        http.route("/agent/api/total/joinfee", call -> withAccount(call, account -> {
            BigDecimal total = BigDecimal.ZERO;
            java.util.Set<String> shops = new java.util.HashSet<>();
            JSONArray rows = holder(account).inProcess;
            for (int i = 0; i < rows.length(); i++) {
                total = total.add(new BigDecimal(rows.getJSONObject(i).getString("joinFee")));
                shops.add(rows.getJSONObject(i).getJSONObject("shopDto").optString("shopName"));
            }
            return AppServer.ok(total.setScale(2).toPlainString() + "," + shops.size());
        }));
        http.route("/agent/api/getUserUnSettleTask", call -> withAccount(call, account -> {
            JSONArray rows = new JSONArray(holder(account).inProcess.toString());
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                row.put("receiveCount", String.valueOf(row.optInt("receivedCount", 1))).put("days", String.valueOf(row.opt("days")))
                        .put("finishDays", String.valueOf(row.opt("finishDays"))).put("status", String.valueOf(row.opt("status")));
            }
            return AppServer.ok(new JSONObject().put("rows", rows).put("page", 1).put("totalPage", 1).put("total", rows.length()));
        }));
        // The day's tasks of a distribution: share (每日分享: what to share and the shop's goods; telling
        // the server of the share), study (the day's ads and question; the answer), check-in (打卡);
        // the one-time focus (关注); the distribution's orders; the task record of its finished days.
        http.route("/agent/api/getShareInfo", call -> withAccount(call, account -> {
            JSONObject row = mine(account, call.params.get("id"));
            if (row != null && row.getInt("taskType") == 8 && row.getInt("status") == 0) {
                // a long-term custom distribution's day is its share page (完成日常任务, nothing else to send)
                for (int entry = 0; entry < 3; entry++) {
                    dayTask(row, entry, entry + 1, "");
                }
            }
            return row == null ? refuse(1, "分销不存在") : AppServer.ok(new JSONObject().put("shareTitle", row.getString("taskName"))
                    .put("shareContent", daily().getString("shareContent")).put("shareLogo", row.optString("logoSmallUrl"))
                    .put("shareLinkUrl", daily().getString("shareLinkUrl") + row.getString("taskId")).put("goodsInfos", goods(row)));
        }));
        http.route("/agent/api/toShareTask", call -> withAccount(call, account -> dayTask(mine(account, call.params.get("id")), 0, 1, "今日已分享")));
        http.route("/agent/api/getAgentViewTask", call -> withAccount(call, account -> {
            JSONObject study = new JSONObject(daily().getJSONObject("study").toString());
            study.put("campaignUrl", image(study.getString("campaignUrl"))).remove("answer");
            return mine(account, call.params.get("id")) == null ? refuse(1, "分销不存在") : AppServer.ok(study);
        }));
        http.route("/agent/api/doStudyTask", call -> withAccount(call, account -> {
            JSONObject study = daily().getJSONObject("study");
            return !study.getJSONObject("agentProblem").getString("id").equals(call.params.get("problemId"))
                    || !study.getString("answer").equals(call.params.get("answer")) ? refuse(1, "回答错误，请重新学习")
                    : dayTask(mine(account, call.params.get("id")), 1, 2, "今日已学习");
        }));
        http.route("/agent/api/toSignTask", call -> withAccount(call, account -> dayTask(mine(account, call.params.get("id")), 2, 3, "今日已打卡")));
        http.route("/agent/api/toFocusTask", call -> withAccount(call, account -> {
            JSONObject row = mine(account, call.params.get("id"));
            if (row == null || row.getInt("status") != 0 || row.optInt("concern", 1) == 2) {
                return refuse(1, row == null || row.getInt("status") != 0 ? "该分销不在进行中" : "您已关注过该店铺");
            }
            row.put("concern", 2);
            // the one-time subsidy it names (关注成功，补贴…元+…宝券) goes into the balance and the wallet's 宝券
            WalletRoutes.of(server).change(account, "分销补贴", qb(new BigDecimal(row.optString("rmbOnetimeSub", "0"))), "spread");
            WalletRoutes.of(server).changeBq(account, "分销补贴", new BigDecimal(row.optString("bqOnetimeSub", "0")).longValue());
            return AppServer.ok("");
        }));
        // The total progress of a long-term custom distribution (the code asks it on plain HTTP): its finished
        // days (the task record) in periods of its days, each period's wages and their sum.
        http.route("/agent/api/v35/getUserDoTaskList", call -> withAccount(call, account -> {
            JSONObject row = mine(account, call.params.get("userTaskId"));
            return row == null ? refuse(1, "分销不存在") : AppServer.ok(totalProgress(row));
        }));
        http.route("/agent/api/userOrderInfo", call -> withAccount(call, account -> {
            JSONObject row = mine(account, call.params.get("utId"));
            return row == null ? refuse(1, "分销不存在") : AppServer.ok(row.has("orders") ? row.getJSONArray("orders") : new JSONArray());
        }));
        http.route("/agent/api/getUserTaskDoLog", call -> withAccount(call, account -> {
            JSONObject row = mine(account, call.params.get("userTaskId"));
            return row == null ? refuse(1, "分销不存在") : AppServer.ok(new JSONObject()
                    .put("rows", row.has("log") ? row.getJSONArray("log") : new JSONArray()).put("page", 1).put("totalPage", 1));
        }));
        // The seller home's shop name and tags, and signing the seller agreement.
        http.route("/api/v40/userinfo4Client/getShopTags", call -> withAccount(call, account -> {
            JSONObject shop = agent.getJSONObject("shops").optJSONObject(account.username);
            return shop == null ? refuse(1, "您还没有店铺") : AppServer.ok(shop);
        }));
        http.route("/api/v33/userinfo4Client/confirmProtocol", call -> withAccount(call, account -> {
            account.security.put("agreementSigned", true);
            return AppServer.ok("");
        }));
        // 我的分销 heads its rows where uiType changes: the rows of one uiType together, in uiType order (今日未完成, 今日已完成)
        http.route("/agent/api/listInProcessTask", call -> withAccount(call, account -> {
            JSONArray stored = holder(account).inProcess;
            java.util.List<JSONObject> rows = new java.util.ArrayList<>();
            for (int i = 0; i < stored.length(); i++) {
                rows.add(stored.getJSONObject(i));
            }
            rows.sort(java.util.Comparator.comparingInt(row -> row.optInt("uiType")));
            return AppServer.ok(page(new JSONArray(rows)));
        }));
        // The data assistant (reports site): whether the account may cancel its subscription, and cancelling it.
        http.route("/ass_pay/iscancel.do", call -> withAccount(call, account -> AppServer.ok(new JSONObject()
                .put("isShowCancelSub", holder(account).subscribed ? 1 : 0).put("clientshow", "0"))));
        http.route("/ass_pay/cancelsubscribe.do", call -> withAccount(call, account -> {
            Holder holder = holder(account);
            JSONObject answer = new JSONObject().put("isCancelSuccess", holder.subscribed ? 1 : 0);
            holder.subscribed = false;
            return AppServer.ok(answer);
        }));
        // The rebate channel's orders (a page of them: maxId 0, no more), all (-1) or of one rebate status.
        http.route("/api/route/rebateapi/api/order/list.html", call -> withAccount(call, account -> {
            String status = ShopRoutes.args(call).optString("rebateStatus", "-1");
            JSONArray rows = new JSONArray();
            JSONArray orders = agent.getJSONArray("rebateOrders");
            for (int i = 0; i < orders.length(); i++) {
                JSONObject order = new JSONObject(orders.getJSONObject(i).toString());
                JSONArray items = order.getJSONArray("itemList");
                for (int j = 0; j < items.length(); j++) {
                    items.getJSONObject(j).put("goodsImg", image(items.getJSONObject(j).getString("goodsImg")));
                }
                if ("-1".equals(status) || status.equals(String.valueOf(order.getInt("rebateStatus")))) {
                    rows.put(order);
                }
            }
            return AppServer.ok(new JSONObject().put("orderDate", new JSONObject().put("maxId", 0).put("result", rows))
                    .put("latestOrder", new JSONArray()));
        }));
        // The rebate channel's page (the outside shops' goods are links away from it).
        http.route("/rebate/channel.html", call -> page("返利频道"));
        // The magazines (journal site): the latest month's issues, the account's membership, the past
        // months and their issues, collecting an issue and taking it off; the app site's magazine
        // page opens the magazines through the page's bridge.
        http.route("/journal/index.html", call -> AppServer.bridgePage("com.galrarel.qianbao.im.ui.journal.JournalMainActivity"));
        http.routePrefix("/mag/getMags/", call -> withAccount(call, account -> AppServer.ok(
                "1".equals(call.path.substring("/mag/getMags/".length())) ? issues(months().first()) : new JSONArray())));
        http.route("/mag/getUserMembershipInfo", call -> withAccount(call, account -> AppServer.ok(new JSONObject()
                .put("isMemebership", agent.getJSONObject("journal").getJSONArray("members").toString().contains("\"" + account.username + "\"")))));
        http.route("/mag/getPastMagsCatalog", call -> withAccount(call, account -> {
            java.util.TreeSet<String> past = months();
            past.remove(past.first());
            return AppServer.ok(new JSONArray(past));
        }));
        http.routePrefix("/mag/getPastMags/", call -> withAccount(call, account -> {
            String[] args = call.path.substring("/mag/getPastMags/".length()).split("/");
            return AppServer.ok(args.length == 2 && "1".equals(args[1]) ? issues(args[0]) : new JSONArray());
        }));
        http.route("/mag/collectionMag", call -> withAccount(call, account -> {
            String id = call.params.get("magId");
            if (issue(id) == null) {
                return AppServer.fail(1002, "该期杂志不存在");
            }
            return holder(account).collected.add(id) ? AppServer.ok("") : AppServer.fail(1002, "您已收藏过该期杂志");
        }));
        http.routePrefix("/mag/removeMagCollection/", call -> withAccount(call, account ->
                holder(account).collected.remove(call.path.substring("/mag/removeMagCollection/".length()))
                        ? AppServer.ok("") : AppServer.fail(1002, "您没有收藏该期杂志")));
        http.route("/wap/detailsPage.htm", call -> page(issue(call.params.get("pageid")) == null ? "杂志"
                : issue(call.params.get("pageid")).getString("magNo")));
        http.route("/wap/user-package.htm", call -> page("开通会员"));
        // The merchant money home (RichesHome): the account's assets and month turnover (in 钱宝币) and
        // its order counts; the app site's page opens the money home through the page's bridge.
        http.route("/merchant/riches.html", call -> AppServer.bridgePage("com.galrarel.qianbao.im.ui.fortune.MerchantActivity"));
        http.route("/api/v32/securedTrade/richesHome", call -> withAccount(call, account -> {
            JSONObject riches = agent.getJSONObject("riches").optJSONObject(account.username);
            return AppServer.ok(riches != null ? riches : new JSONObject().put("totlaAssets", "0").put("amounts", "0").put("trades", "0")
                    .put("isO2o", false).put("orderNums", new JSONObject().put("waitingPayNum", 0).put("waitingDispathNum", 0)
                            .put("waitingReceiveNum", 0).put("refundingNum", 0)));
        }));
        http.route("/agent/api/listFinishTask", call -> withAccount(call, account -> AppServer.ok(page(holder(account).finished))));
    }

    interface AccountRoute {
        StandInServer.Reply handle(AppServer.Account account) throws Exception;
    }

    private StandInServer.Reply withAccount(StandInServer.Call call, AccountRoute route) throws Exception {
        AppServer.Account account = server.account(call);
        if (account == null) {
            return AppServer.sessionLost();
        }
        synchronized (this) {
            return route.handle(account);
        }
    }

    /** The hall: tasks matching the name, type, cycle and fee filters the app sends. */
    private JSONObject hall(StandInServer.Call call, AppServer.Account account) throws Exception {
        String name = call.params.get("taskName");
        String types = call.params.containsKey("taskTypeStr") ? call.params.get("taskTypeStr") : call.params.get("taskType");
        JSONArray rows = new JSONArray();
        JSONArray tasks = agent.getJSONArray("tasks");
        for (int i = 0; i < tasks.length(); i++) {
            JSONObject task = tasks.getJSONObject(i);
            boolean matches = (name == null || task.getString("taskName").contains(name))
                    && (types == null || types.isEmpty() || ("," + types + ",").contains("," + task.getInt("taskType") + ","))
                    && inRange(call, "daySwitch", "daysRange", new BigDecimal(task.getInt("taskCycle")))
                    && inRange(call, "joinFeeSwitch", "feeRange", new BigDecimal(task.getString("joinFee")));
            if (matches) {
                rows.put(hallRow(task));
            }
        }
        return new JSONObject().put("rows", rows).put("page", 1).put("totalPage", 1).put("total", rows.length());
    }

    private static boolean inRange(StandInServer.Call call, String switchName, String range, BigDecimal value) {
        if (!"1".equals(call.params.get(switchName))) {
            return true;
        }
        String start = call.params.get(range + "Start");
        String end = call.params.get(range + "End");
        return (start == null || start.isEmpty() || value.compareTo(new BigDecimal(start)) >= 0)
                && (end == null || end.isEmpty() || value.compareTo(new BigDecimal(end)) <= 0);
    }

    private JSONObject hallRow(JSONObject task) throws Exception {
        JSONObject row = new JSONObject();
        for (String key : new String[] {"id", "taskName", "taskType", "joinFee", "penalty", "rmbSubsidy", "bqSubsidy", "taskDesc"}) {
            row.put(key, task.get(key));
        }
        return row.put("receiveCount", String.valueOf(task.getInt("receiveCount")))
                .put("stock", String.valueOf(task.getInt("stock")))
                .put("taskCycle", String.valueOf(task.getInt("taskCycle")))
                .put("logoSmallUrl", image(task.getString("logo")))
                .put("shopDto", new JSONObject().put("shopName", task.getString("shopName")));
    }

    private JSONObject adsense() throws Exception {
        JSONObject adsense = new JSONObject(agent.getJSONObject("adsense").toString());
        for (String list : new String[] {"bannerList", "recommendTaskList"}) {
            JSONArray items = adsense.getJSONArray(list);
            for (int i = 0; i < items.length(); i++) {
                items.getJSONObject(i).put("imgUrl", image(items.getJSONObject(i).getString("imgUrl")));
            }
        }
        return adsense;
    }

    JSONObject task(String id) throws Exception {
        JSONArray tasks = agent.getJSONArray("tasks");
        for (int i = 0; i < tasks.length(); i++) {
            if (tasks.getJSONObject(i).getString("id").equals(id)) {
                return tasks.getJSONObject(i);
            }
        }
        return null;
    }

    /** A task's detail as the account sees it: status 1 once it has claimed it, 2 when none is left. */
    private JSONObject detail(JSONObject task, AppServer.Account account) throws Exception {
        JSONObject detail = new JSONObject();
        for (String key : new String[] {"id", "taskName", "taskType", "joinFee", "joinFeeRate", "penalty", "stock",
                "receiveCount", "taskCycle", "rent", "rmbSubsidy", "bqSubsidy", "taskDesc", "shopName", "shopId",
                "depositCost", "orderBeginValidDate", "orderEndTime", "customizationProfileObj"}) {
            detail.put(key, task.opt(key));
        }
        JSONObject booked = holder(account).appointments.get(task.getString("id"));
        if (booked != null) {
            detail.put("orderDate", booked.getString("orderDate")).put("appointmentStatus", 1);
        }
        int status = claimed(account, task.getString("id")) != null ? 1 : task.getInt("stock") <= 0 ? 2 : task.getInt("status");
        return detail.put("status", status).put("logoSmallUrl", image(task.getString("logo")))
                .put("shopDto", new JSONObject().put("shopName", task.getString("shopName")).put("shopId", task.getString("shopId")));
    }

    private JSONObject claimed(AppServer.Account account, String taskId) throws Exception {
        JSONArray rows = holder(account).inProcess;
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).getString("taskId").equals(taskId)) {
                return rows.getJSONObject(i);
            }
        }
        return null;
    }

    /** Why a custom task's join fee or days are refused (null: within its profile). */
    private static String custom(JSONObject task, String joinFee, String days) throws Exception {
        JSONObject profile = task == null ? null : task.optJSONObject("customizationProfileObj");
        if (profile == null) {
            return "该任务不可自定义";
        }
        BigDecimal fee = new BigDecimal(joinFee);
        int cycle = Integer.parseInt(days);
        if (fee.compareTo(new BigDecimal(profile.getString("joinFeeMin"))) < 0 || fee.compareTo(new BigDecimal(profile.getString("joinFeeMax"))) > 0) {
            return "入场费须在" + profile.getString("joinFeeMin") + "~" + profile.getString("joinFeeMax") + "元之间";
        }
        return cycle < profile.getInt("taskCycleMin") || cycle > profile.getInt("taskCycleMax") ? "周期不在可选范围内" : null;
    }

    /** A custom task's wage at its yearly rate for the fee and days, and the penalty (a tenth of the fee). */
    private static JSONObject calculation(JSONObject task, String joinFee, String days) throws Exception {
        BigDecimal fee = new BigDecimal(joinFee);
        String apr = task.getJSONObject("customizationProfileObj").getString("subsidyRateMax");
        BigDecimal wage = fee.multiply(new BigDecimal(apr)).multiply(new BigDecimal(days))
                .divide(new BigDecimal(36500), 2, java.math.RoundingMode.HALF_UP);
        return new JSONObject().put("rmbSubsidy", wage.toPlainString()).put("apr", apr).put("rent", "0")
                .put("penalty", fee.divide(BigDecimal.TEN, 2, java.math.RoundingMode.HALF_UP).toPlainString());
    }

    /**
     * Claims copies of a task: refused when it is gone, already claimed, out of stock, the balance
     * does not cover the join fees (and the push fee of each copy), or the trade password is wrong.
     */
    private StandInServer.Reply receive(StandInServer.Call call, AppServer.Account account) throws Exception {
        JSONObject task = task(call.params.get("taskId"));
        if (task == null) {
            return refuse(1, "任务不存在");
        }
        int count = Integer.parseInt(call.params.getOrDefault("receiveCount", "0"));
        if (claimed(account, task.getString("id")) != null) {
            return refuse(1, "您已领取过该任务");
        }
        if (count < 1 || count > task.getInt("stock")) {
            return refuse(1, "剩余名额不足");
        }
        BigDecimal rent = new BigDecimal(task.getString("rent"));
        if (rent.signum() > 0 && !AppServer.samePassword(account.tradePassword, call.params.get("tradePassCode"), account.username)) {
            return refuse(20000, "交易密码错误");
        }
        String joinFee = task.getString("joinFee");
        String days = String.valueOf(task.getInt("taskCycle"));
        if (task.has("customizationProfileObj")) {
            joinFee = call.params.getOrDefault("joinFee", joinFee);
            days = call.params.getOrDefault("days", days);
            String error = custom(task, joinFee, days);
            if (error != null) {
                return refuse(1, error);
            }
        }
        BigDecimal fees = new BigDecimal(joinFee).multiply(new BigDecimal(count));
        BigDecimal cost = fees.add(rent.multiply(new BigDecimal(count)));
        Holder holder = holder(account);
        if (!WalletRoutes.of(server).change(account, "领取分销", -qb(cost), "spread")) {
            return refuse(1, "余额不足，请先充值");
        }
        task.put("stock", task.getInt("stock") - count).put("receiveCount", task.getInt("receiveCount") + count);
        JSONObject row = new JSONObject(task.toString()).put("taskId", task.getString("id"))
                .put("id", String.valueOf(7000 + holder.inProcess.length() + holder.finished.length() + 1))
                .put("status", 0).put("uiType", 0).put("processStatus", 1).put("finishDays", 0)
                .put("days", Integer.parseInt(days)).put("taskCycle", Integer.parseInt(days)).put("receivedCount", count)
                .put("joinFee", fees.toPlainString()).put("beginTime", AppServer.now("yyyy-MM-dd HH:mm:ss"));
        if (task.has("customizationProfileObj")) {
            // a custom task keeps the wage and penalty computed for the fees and days chosen
            JSONObject computed = calculation(task, fees.toPlainString(), days);
            row.put("rmbSubsidy", computed.getString("rmbSubsidy")).put("maxRmbSub", computed.getString("rmbSubsidy"))
                    .put("penalty", computed.getString("penalty"));
        } else {
            // the penalty and subsidies of the copies claimed, as the claim dialog sums them
            for (String key : new String[] {"penalty", "rmbSubsidy", "bqSubsidy", "maxRmbSub", "maxBqSub", "rmbOnetimeSub", "bqOnetimeSub"}) {
                if (!row.optString(key).isEmpty()) {
                    row.put(key, new BigDecimal(row.optString(key)).multiply(new BigDecimal(count)).toPlainString());
                }
            }
        }
        holder.inProcess.put(mineRow(row));
        return AppServer.ok("");
    }

    /**
     * Books an appointment-type task for a date in its window: the trade password must match and the
     * balance cover the booking fee (rent) of each copy. A refusal comes as an error code in a 1000
     * answer, which the booking listener reads.
     */
    private StandInServer.Reply appoint(StandInServer.Call call, AppServer.Account account) throws Exception {
        JSONObject task = task(call.params.get("taskId"));
        Holder holder = holder(account);
        int count = Integer.parseInt(call.params.getOrDefault("receiveCount", "0"));
        String date = String.valueOf(call.params.get("orderDate"));
        String error = task == null || task.getInt("taskType") != 4 ? "该任务不可预约"
                : holder.appointments.containsKey(task.getString("id")) ? "您已预约过该任务"
                : !AppServer.samePassword(account.tradePassword, call.params.get("tradePassCode"), account.username) ? "交易密码错误"
                : count < 1 || count > task.getInt("stock") ? "剩余名额不足"
                : date.compareTo(task.getString("orderBeginValidDate")) < 0 || date.compareTo(task.getString("orderEndTime")) > 0
                        ? "预约日期不在预约期内" : null;
        BigDecimal fee = task == null ? BigDecimal.ZERO : new BigDecimal(task.getString("rent")).multiply(new BigDecimal(count));
        if (error == null && !WalletRoutes.of(server).change(account, "预约分销", -qb(fee), "spread")) {
            error = "余额不足，请先充值";
        }
        if (error != null) {
            return StandInServer.Reply.json(new JSONObject().put("responseCode", 1000).put("errorCode", 1)
                    .put("errorMsg", error).toString());
        }
        holder.appointments.put(task.getString("id"), new JSONObject().put("appointId", "A" + task.getString("id") + account.userId)
                .put("orderDate", date).put("receiveCount", count));
        return AppServer.ok("");
    }

    /** An amount in yuan, in the wallet's 钱宝币 (fen). */
    private static long qb(BigDecimal yuan) {
        return yuan.movePointRight(2).setScale(0, java.math.RoundingMode.HALF_UP).longValueExact();
    }

    /** The day's tasks' content (agent.json "daily"): the share's words and link, the study's ads and question. */
    private JSONObject daily() throws Exception {
        return agent.getJSONObject("daily");
    }

    /** The goods of a distribution's task (DistributionDetailGoodsInfo), with their pictures. */
    private JSONArray goods(JSONObject row) throws Exception {
        JSONObject task = task(row.getString("taskId"));
        JSONArray goods = new JSONArray(task == null || !task.has("goods") ? "[]" : task.getJSONArray("goods").toString());
        for (int i = 0; i < goods.length(); i++) {
            goods.getJSONObject(i).put("mainImg", image(goods.getJSONObject(i).getString("mainImg")));
        }
        return goods;
    }

    /** One of the account's distributions by its id, in progress or finished. */
    private JSONObject mine(AppServer.Account account, String id) throws Exception {
        for (JSONArray rows : new JSONArray[] {holder(account).inProcess, holder(account).finished}) {
            for (int i = 0; i < rows.length(); i++) {
                if (rows.getJSONObject(i).getString("id").equals(id)) {
                    return rows.getJSONObject(i);
                }
            }
        }
        return null;
    }

    /** DistributionGoodsDetailModel: the row with its day's tasks (share, study, check-in) and gains. */
    private static JSONObject progress(JSONObject row) throws Exception {
        return new JSONObject(row.toString()).put("concern", row.optInt("concern", 1))
                .put("rmbOnetimeSub", row.optString("rmbOnetimeSub", "0")).put("bqOnetimeSub", row.optString("bqOnetimeSub", "0"))
                .put("goodsTotalNum", row.has("orders") ? row.getJSONArray("orders").length() : 0)
                .put("todayFinishTask", row.has("todayFinishTask") ? row.getJSONArray("todayFinishTask") : new JSONArray("[0,0,0]"))
                .put("rmbDailySub", row.optString("rmbSubsidy")).put("bqDailySub", row.optString("bqSubsidy"))
                .put("rmbActualGain", row.optString("rmbSub", "0")).put("bqActualGain", row.optString("bqSub", "0"));
    }

    /** TotalProgressModel: the row's finished days by period of its settle cycle ("cycle", its days' wages) and the wages paid in all (sumRmb). */
    private static JSONObject totalProgress(JSONObject row) throws Exception {
        JSONArray log = row.has("log") ? row.getJSONArray("log") : new JSONArray();
        java.util.TreeMap<Integer, JSONObject> periods = new java.util.TreeMap<>();
        BigDecimal sum = BigDecimal.ZERO;
        for (int i = 0; i < log.length(); i++) {
            JSONObject day = log.getJSONObject(i);
            int period = (Integer.parseInt(day.getString("dayStep")) - 1) / Math.max(1, row.optInt("settleCycle", row.getInt("days"))) + 1;
            JSONObject shown = periods.get(period);
            if (shown == null) {
                shown = new JSONObject().put("cycle", String.valueOf(period)).put("paidWages", "0.00").put("cycleList", new JSONArray());
                periods.put(period, shown);
            }
            BigDecimal wage = new BigDecimal(day.optString("rmbSubsidy", "0"));
            shown.put("paidWages", new BigDecimal(shown.getString("paidWages")).add(wage).setScale(2).toPlainString());
            shown.getJSONArray("cycleList").put(new JSONObject().put("dayStep", day.getString("dayStep")).put("latestTime", day.getString("latestTime")));
            sum = sum.add(wage);
        }
        return new JSONObject().put("periodList", new JSONArray(periods.values())).put("sumRmb", sum.setScale(2).toPlainString());
    }

    /**
     * Marks one of the day's tasks done (entry 0 share becomes 1, entry 1 study 2, entry 2 check-in 3);
     * once share, study and check-in are all done, the day counts: finishDays goes up, the row goes
     * under 今日已完成 (uiType 1) and the task record gains the day.
     */
    private static StandInServer.Reply dayTask(JSONObject row, int entry, int done, String already) throws Exception {
        if (row == null || row.getInt("status") != 0) {
            return refuse(1, "该分销不在进行中");
        }
        JSONArray today = row.has("todayFinishTask") ? row.getJSONArray("todayFinishTask") : new JSONArray("[0,0,0]");
        if (today.getInt(entry) != 0) {
            return refuse(1, already);
        }
        row.put("todayFinishTask", today.put(entry, done));
        if (today.getInt(0) == 1 && today.getInt(1) == 2 && today.getInt(2) == 3) {
            int day = row.getInt("finishDays") + 1;
            row.put("finishDays", day).put("uiType", 1);
            JSONArray log = row.has("log") ? row.getJSONArray("log") : new JSONArray();
            row.put("log", log.put(new JSONObject().put("id", row.getString("id") + "-" + day).put("action", 1)
                    .put("dayStep", String.valueOf(day)).put("userTaskId", row.getString("id")).put("taskId", row.getString("taskId"))
                    .put("rmbSubsidy", row.optString("rmbSubsidy")).put("bqSubsidy", row.optString("bqSubsidy"))
                    .put("isTodayFinish", "1").put("latestTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()))));
        }
        return AppServer.ok("");
    }

    /**
     * Ends a distribution in progress with the trade password: the join fee less the penalty goes
     * back to the balance and the row moves to the finished list as closed.
     */
    private StandInServer.Reply close(StandInServer.Call call, AppServer.Account account) throws Exception {
        Holder holder = holder(account);
        JSONObject row = mine(account, call.params.get("id"));
        if (row == null || row.getInt("status") != 0) {
            return refuse(1, "该分销不可结束");
        }
        if (!AppServer.samePassword(account.tradePassword, call.params.get("tradePassCode"), account.username)) {
            return refuse(20000, "交易密码错误");
        }
        BigDecimal back = new BigDecimal(row.getString("joinFee")).subtract(new BigDecimal(row.optString("penalty", "0")));
        WalletRoutes.of(server).change(account, "结束分销退回加盟费", qb(back.max(BigDecimal.ZERO)), "spread");
        for (int i = 0; i < holder.inProcess.length(); i++) {
            if (holder.inProcess.getJSONObject(i) == row) {
                holder.inProcess.remove(i);
                break;
            }
        }
        holder.finished.put(row.put("status", 2).put("uiType", 5).put("settleStatus", 2)
                .put("closeTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date())));
        return AppServer.ok("");
    }

    /** The months that have magazine issues ("yyyy.MM"), the newest first. */
    private java.util.TreeSet<String> months() throws Exception {
        java.util.TreeSet<String> months = new java.util.TreeSet<>(Collections.reverseOrder());
        JSONArray issues = agent.getJSONObject("journal").getJSONArray("issues");
        for (int i = 0; i < issues.length(); i++) {
            months.add(issues.getJSONObject(i).getString("month"));
        }
        return months;
    }

    /** A month's magazine issues (JournalInfo), with their pictures. */
    private JSONArray issues(String month) throws Exception {
        JSONArray rows = new JSONArray();
        JSONArray issues = agent.getJSONObject("journal").getJSONArray("issues");
        for (int i = 0; i < issues.length(); i++) {
            JSONObject issue = issues.getJSONObject(i);
            if (issue.getString("month").equals(month)) {
                rows.put(new JSONObject(issue.toString()).put("coverUrl", image(issue.getString("coverUrl")))
                        .put("introductionUrl", image(issue.getString("introductionUrl")))
                        .put("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd").parse(issue.getString("date")).getTime()));
            }
        }
        return rows;
    }

    private JSONObject issue(String id) throws Exception {
        JSONArray issues = agent.getJSONObject("journal").getJSONArray("issues");
        for (int i = 0; i < issues.length(); i++) {
            if (issues.getJSONObject(i).getString("id").equals(id)) {
                return issues.getJSONObject(i);
            }
        }
        return null;
    }

    private static StandInServer.Reply page(String title) {
        return new StandInServer.Reply(200, "text/html; charset=utf-8", ("<html><head><title>" + title + "</title></head><body><h1>"
                + title + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private static StandInServer.Reply refuse(int errorCode, String message) throws Exception {
        return StandInServer.Reply.json(new JSONObject().put("responseCode", 1005).put("errorCode", errorCode)
                .put("errorMsg", message).toString());
    }

    /** A row of "my distributions" (DistributionGoodsModel). */
    private JSONObject mineRow(JSONObject source) throws Exception {
        JSONObject row = new JSONObject(source.toString());
        row.remove("logo");
        return row.put("logoSmallUrl", image(source.optString("logo")))
                .put("shopDto", new JSONObject().put("shopName", source.optString("shopName")));
    }

    private static JSONObject page(JSONArray rows) throws Exception {
        return new JSONObject().put("rows", new JSONArray(rows.toString())).put("page", 2).put("maxId", 0).put("totalPage", 1);
    }

    private String image(String name) throws Exception {
        HomeRoutes home = HomeRoutes.of(server);
        return home == null ? name : home.imageUrl(name);
    }
}
