/*
 * Stand-in for the task servers (mtask/tasks hosts), which can't be had here: each account's accepted
 * tasks (in progress, finished, failed), a task's progress and ending it early with the trade
 * password; and the 小智 assistant's menu, pages and service list (api.assistant host).
 *
 * The state is this server's own: stubs/standin/server/task.json, loaded at install. Its "account"
 * part is copied for each account on that account's first call, and the calls change that copy.
 */
package standin.server;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TaskRoutes {

    private static final Map<AppServer, TaskRoutes> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());

    private final AppServer server;
    private final JSONObject content;
    private final Map<String, JSONObject> accounts = new ConcurrentHashMap<>();

    private TaskRoutes(AppServer server, JSONObject content) {
        this.server = server;
        this.content = content;
    }

    /** Loads task.json and registers the task part's routes on the server. */
    public static void install(AppServer server) {
        try {
            File file = new File(System.getProperty("standin.dir", "stubs/standin/server"), "task.json");
            TaskRoutes routes = new TaskRoutes(server,
                    new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
            INSTANCES.put(server, routes);
            routes.register(server.http);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The task state of a server that TaskRoutes was installed on. */
    public static TaskRoutes of(AppServer server) {
        return INSTANCES.get(server);
    }

    /** An account's own task state ("inProcess", "finished", "failed"): a copy of task.json's "account". */
    public synchronized JSONObject state(String username) throws Exception {
        JSONObject state = accounts.get(username);
        if (state == null) {
            state = new JSONObject(content.getJSONObject("account").toString());
            accounts.put(username, state);
        }
        return state;
    }

    /** An account's task of this user-task id in one of its lists, or null. */
    public synchronized JSONObject task(String username, String list, String userTaskId) throws Exception {
        JSONArray tasks = state(username).getJSONArray(list);
        for (int i = 0; i < tasks.length(); i++) {
            if (userTaskId.equals(tasks.getJSONObject(i).optString("userTaskId"))) {
                return tasks.getJSONObject(i);
            }
        }
        return null;
    }

    private interface AccountRoute {
        StandInServer.Reply handle(StandInServer.Call call, AppServer.Account account) throws Exception;
    }

    /** Routes a path that needs the account; without it the answer is the session-lost code. */
    private void route(StandInServer http, String path, AccountRoute route) {
        http.route(path, call -> {
            AppServer.Account account = server.account(call);
            if (account == null) {
                return AppServer.sessionLost();
            }
            synchronized (this) {
                return route.handle(call, account);
            }
        });
    }

    private void register(StandInServer http) {
        // The assistant's menu grid and its customer-service list (the same for everyone).
        http.route("/ai/indexPage/menus.do", call -> {
            JSONArray menus = new JSONArray();
            JSONArray source = content.getJSONObject("assistant").getJSONArray("menus");
            for (int i = 0; i < source.length(); i++) {
                JSONObject menu = new JSONObject(source.getJSONObject(i).toString());
                menus.put(menu.put("iconUrl", HomeRoutes.of(server).imageUrl(menu.optString("icon"))));
            }
            return AppServer.ok(menus);
        });
        http.route("/ai/talk/qqList.do", call -> AppServer.ok(content.getJSONObject("assistant").getJSONArray("qqList")));
        // The assistant's pages, on its host only (another host's are not found): 和小智对话 (its root) and the menu's pages.
        for (String[] page : new String[][] {{"/", "小智"}, {"/page/food.html", "附近美食"}, {"/page/weather.html", "天气查询"}}) {
            http.route(page[0], call -> "api.assistant.example".equals(call.host) ? ImRoutes.htmlPage("<h1>" + page[1] + "</h1>") : HomeRoutes.notFound(call));
        }
        // My accepted tasks: in progress (two lists: type 1 and 2), finished, failed.
        route(http, "/v31/task4Client/userInProcessTaskLists", (call, account) -> taskPage(call, account, "inProcess"));
        route(http, "/v31/task4Client/userFinishTaskLists", (call, account) -> taskPage(call, account, "finished"));
        route(http, "/v31/task4Client/userFailedTaskLists", (call, account) -> taskPage(call, account, "failed"));
        route(http, "/v34/task/userTaskInfo", (call, account) -> {
            String id = String.valueOf(call.params.get("userTaskId"));
            for (String list : new String[] {"inProcess", "finished", "failed"}) {
                JSONObject task = task(account.username, list, id);
                if (task != null) {
                    return AppServer.ok(withImage(task).put("status", status(list)));
                }
            }
            return AppServer.fail(1002, "任务不存在");
        });
        // My activities: to do, completed, failed; one's progress; ending it with the trade password.
        route(http, "/v34/userAc/todolist", (call, account) -> activityPage(call, account, "todo"));
        route(http, "/v34/userAc/completedlist", (call, account) -> activityPage(call, account, "completed"));
        route(http, "/v34/userAc/failedlist", (call, account) -> activityPage(call, account, "failed"));
        route(http, "/v34/userAc/detail", (call, account) -> {
            JSONObject activity = activity(account.username, call.params.get("userActivityId"));
            return activity == null ? AppServer.fail(1002, "活动不存在") : AppServer.ok(withImage(activity));
        });
        // A refusal here is an answer with errorCode 9-12 and its message (CloseActivityResponseListener).
        route(http, "/v34/userAc/closeUserActivity", (call, account) -> {
            JSONObject activity = activity(account.username, call.params.get("userActivityId"));
            if (activity == null || activity.optInt("status") != 0) {
                return refused(9, "活动已结束");
            }
            if (!AppServer.samePassword(account.tradePassword, call.params.get("tradePassCode"), account.username)) {
                return refused(10, "交易密码错误");
            }
            activity.put("state", "failed").put("status", 3).put("closeTime", AppServer.now("yyyy-MM-dd HH:mm:ss"))
                    .put("userAcDesc", "用户提前结束活动");
            WalletRoutes.of(server).change(account, "结束活动退还保证金",
                    Long.parseLong(activity.optString("margins")) - Long.parseLong(activity.optString("penalty", "0")), "task");
            return AppServer.ok("");
        });
        // Doing an activity: its run (the pages or products to show, each for its seconds), then
        // its finish for the day (after the slider check), then the share of its link.
        route(http, "/v34/userAc/doUserActivity", (call, account) -> {
            JSONObject activity = activity(account.username, call.params.get("userActivityId"));
            if (activity == null || activity.optInt("status") != 0 || !activity.has("run")) {
                return AppServer.fail(1002, "活动已结束");
            }
            JSONObject run = new JSONObject(activity.getJSONObject("run").toString());
            JSONArray items = run.optJSONArray("list");
            for (int i = 0; items != null && i < items.length(); i++) {
                items.getJSONObject(i).put("picUrl", HomeRoutes.of(server).imageUrl(items.getJSONObject(i).optString("img")));
            }
            return AppServer.ok(run);
        });
        route(http, "/v34/userAc/finishUserActivity", (call, account) -> {
            JSONObject activity = activity(account.username, call.params.get("userActivityId"));
            if (activity == null || activity.optInt("status") != 0) {
                return AppServer.fail(1002, "活动已结束");
            }
            if (activity.optInt("todayIsFinished") == 1) {
                return AppServer.fail(1002, "今日已完成");
            }
            activity.put("todayIsFinished", 1).put("todayLessNum", 0).put("finishDate", AppServer.now("yyyy-MM-dd")).put("lessNum", activity.optInt("lessNum") - 1)
                    .put("finishDays", activity.optInt("finishDays") + 1).put("lessDays", activity.optInt("days") - activity.optInt("finishDays"));
            // its last day: completed now, its margin back with its reward, and its 宝券
            if (activity.optInt("lessDays") == 0) {
                activity.put("state", "completed").put("status", 1).put("completeTime", AppServer.now("yyyy-MM-dd HH:mm:ss"))
                        .put("closeTime", activity.optString("completeTime")).put("userAcDesc", "活动已完成，收益已发放");
                WalletRoutes.of(server).change(account, "完成活动退还保证金及收益",
                        Long.parseLong(activity.optString("margins")) + Long.parseLong(activity.optString("reward")), "task");
                long baoquan = Long.parseLong(activity.optString("extraReward", "0"));
                if (baoquan > 0) {
                    WalletRoutes.of(server).changeBq(account, "完成活动奖励宝券", baoquan);
                }
            }
            return AppServer.ok(new JSONObject().put("shareUrl", activity.optString("shareUrl"))
                    .put("msg", activity.optString("shareMsg")).put("shareRule", activity.optString("shareRule"))
                    .put("picUrl", HomeRoutes.of(server).imageUrl(activity.optString("img"))));
        });
        route(http, "/v34/userAc/shareUserActivity", (call, account) -> {
            JSONObject activity = activity(account.username, call.params.get("userActivityId"));
            if (activity == null) {
                return AppServer.fail(1002, "活动不存在");
            }
            activity.put("shares", activity.optInt("shares") + 1);
            return AppServer.ok("");
        });
        // Joining an activity of the catalogue: its margin for each of the count from the balance; the
        // account then has it to do, its days ahead.
        route(http, "/v34/userAc/receive", (call, account) -> {
            JSONObject activity = catalogue(call.params.get("activityId"));
            int count = Integer.parseInt(String.valueOf(call.params.getOrDefault("receiveCount", "0")));
            if (activity == null || count <= 0) {
                return refused(1, "活动不存在");
            }
            if (!WalletRoutes.of(server).change(account, "领取活动保证金", -Long.parseLong(activity.optString("margins")) * count, "task")) {
                return refused(8, "您的账户余额不足,请充值后再试");
            }
            JSONArray activities = state(account.username).getJSONArray("activities");
            int days = Integer.parseInt(activity.optString("taskDays"));
            activities.put(new JSONObject(activity, new String[] {"activityName", "img", "type", "planType", "shareUrl", "shareMsg", "shareRule", "run"})
                    .put("id", 5001 + activities.length()).put("activityId", activity.optLong("id")).put("state", "todo").put("status", 0)
                    .put("reward", String.valueOf(Long.parseLong(activity.optString("reward")) * count))
                    .put("margins", String.valueOf(Long.parseLong(activity.optString("margins")) * count))
                    .put("penalty", String.valueOf(Long.parseLong(activity.optString("penalty")) * count))
                    .put("extraReward", String.valueOf(Long.parseLong(activity.optString("extraReward")) * count))
                    .put("days", days).put("finishDays", 0).put("lessDays", days).put("lessNum", days * activity.optInt("oneDayNum"))
                    .put("todayLessNum", activity.optInt("oneDayNum")).put("todayIsFinished", 0).put("startTime", AppServer.now("yyyy-MM-dd HH:mm:ss")));
            return refused(0, "");
        });
        // A task's detail (for this account: collected or not), the account's balance, taking a
        // number of it (its margin each, from the wallet's balance) and collecting it.
        route(http, "/v34/activity/detail", (call, account) -> {
            JSONObject task = catalogue(call.params.get("activityId"));
            if (task == null) {
                return AppServer.fail(1002, "任务不存在");
            }
            // its takers, newest first, as many as the detail's two rows of eight avatars hold
            JSONArray takers = task.optJSONArray("takers") != null ? task.getJSONArray("takers") : new JSONArray();
            JSONArray receivers = new JSONArray();
            for (int i = 0; i < takers.length() && i < 16; i++) {
                receivers.put(new JSONObject().put("avatar", ImRoutes.of(server).profile(takers.getLong(i)).optString("avatarPic")));
            }
            return AppServer.ok(withImage(task).put("receiverList", receivers).put("receiveUserCount", takers.length())
                    .put("commentList", task.getJSONArray("comments"))
                    .put("commentTotalCount", task.getJSONArray("comments").length()).put("activityImgUrl", HomeRoutes.of(server).imageUrl(task.optString("img")))
                    .put("isCollect", collected(account.username, task.optString("id")) >= 0 ? 1 : 0)
                    .put("defaultActivityDesc", String.format("任务周期%s天，每份保证金%.2f元，完成得收益%.2f元，失败罚金%.2f元", task.optString("taskDays"),
                            task.optLong("margins") / 100.0, task.optLong("reward") / 100.0, task.optLong("penalty") / 100.0)));
        });
        route(http, "/v34/task/getUserBalance", (call, account) -> AppServer.ok(String.valueOf(WalletRoutes.of(server).balance(account))));
        route(http, "/api/v30/task4Client/getTask", (call, account) -> {
            JSONObject task = catalogue(call.params.get("taskId"));
            int count = Integer.parseInt(String.valueOf(call.params.getOrDefault("receiveCount", "0")));
            JSONObject state = state(account.username);
            long margins = task == null ? 0 : Long.parseLong(task.optString("margins")) * count;
            if (task == null || count <= 0) {
                return refused(1, "任务不存在");
            }
            if (!WalletRoutes.of(server).change(account, "领取任务保证金", -margins, "task")) {
                return refused(8, "您的账户余额不足,请充值后再试");
            }
            JSONArray takers = new JSONArray().put(account.userId);
            for (int i = 0; task.optJSONArray("takers") != null && i < task.getJSONArray("takers").length(); i++) {
                if (task.getJSONArray("takers").getLong(i) != account.userId) {
                    takers.put(task.getJSONArray("takers").getLong(i));
                }
            }
            task.put("takers", takers);
            state.getJSONArray("inProcess").put(new JSONObject().put("userTaskId", "UT" + System.nanoTime())
                    .put("taskId", task.optString("id")).put("listType", 1).put("taskType", 0)
                    .put("taskName", task.optString("activityName")).put("reward", String.valueOf(Long.parseLong(task.optString("reward")) * count))
                    .put("margins", String.valueOf(margins)).put("bqNum", String.valueOf(Long.parseLong(task.optString("extraReward")) * count))
                    .put("taskCount", count)
                    .put("totalNum", task.optInt("totalNum")).put("oneDayNum", task.optInt("oneDayNum"))
                    .put("penalty", String.valueOf(Long.parseLong(task.optString("penalty")) * count))
                    .put("totalMoney", String.format("%.2f", Long.parseLong(task.optString("reward")) * count / 100.0))
                    .put("todayRemain", task.optInt("oneDayNum")).put("finishNum", 0)
                    .put("closeTaskTip", String.format("提前结束将扣除保证金 %.2f 元", Long.parseLong(task.optString("penalty")) * count / 100.0))
                    .put("receiveTime", AppServer.now("yyyy-MM-dd HH:mm:ss"))
                    .put("endDate", java.time.LocalDate.now().plusDays(task.optInt("taskDays") - 1) + " 23:59:59")
                    .put("img", task.optString("img")));
            return refused(0, "");
        });
        route(http, "/v34/task/interestTaskTag", (call, account) -> {
            if (collected(account.username, call.params.get("taskId")) < 0) {
                state(account.username).getJSONArray("collected").put(call.params.get("taskId"));
            }
            return AppServer.ok("收藏成功");
        });
        route(http, "/v34/task/cancelTaskTag", (call, account) -> {
            int index = collected(account.username, call.params.get("taskIds"));
            if (index >= 0) {
                state(account.username).getJSONArray("collected").remove(index);
            }
            return AppServer.ok("已取消收藏");
        });
        // A task's comments (everyone's, newest first) and writing one.
        route(http, "/api/v30/task4Client/commentsList", (call, account) -> {
            JSONObject task = catalogue(call.params.get("taskId"));
            JSONArray comments = task == null || !"1".equals(call.params.get("page")) ? new JSONArray()
                    : task.getJSONArray("comments");
            return AppServer.ok(new JSONObject().put("dataList", comments).put("totalcount", comments.length()));
        });
        route(http, "/api/v30/task4Client/subComment", (call, account) -> {
            JSONObject task = catalogue(call.params.get("taskId"));
            String text = call.params.get("content");
            if (task == null || text == null || text.trim().isEmpty()) {
                return AppServer.fail(1002, task == null ? "任务不存在" : "内容不能为空");
            }
            JSONArray comments = task.getJSONArray("comments");
            JSONArray newest = new JSONArray().put(new JSONObject().put("id", "C" + (comments.length() + 1))
                    .put("showName", account.username).put("content", text.trim())
                    .put("createTime", AppServer.now("yyyy-MM-dd HH:mm")).put("msgType", 1));
            for (int i = 0; i < comments.length(); i++) {
                newest.put(comments.get(i));
            }
            task.put("comments", newest).put("commentTotalCount", newest.length());
            return AppServer.ok("");
        });
        // The ad/share task list: filtered by type ("f": {'ty':'adv_all'} ad tasks, 'share_all' share
        // tasks), a keyword ("sk"), sorted by "or" (zh: as listed, rq/ti: newest, ma: margin) and
        // "orBy" (a: ascending, d: descending).
        route(http, "/v34/task/assistant/list", (call, account) -> {
            String filter = String.valueOf(call.params.getOrDefault("f", ""));
            String keyword = String.valueOf(call.params.getOrDefault("sk", ""));
            List<JSONObject> rows = new ArrayList<>();
            JSONArray hall = content.getJSONArray("hall");
            for (int i = 0; "1".equals(call.params.get("page")) && i < hall.length(); i++) {
                JSONObject task = hall.getJSONObject(i);
                boolean type = filter.contains("adv") ? task.optInt("taskType") == 1
                        : !filter.contains("share") || task.optInt("taskType") == 2;
                if (type && task.optString("taskName").contains(keyword)) {
                    rows.add(withImage(task));
                }
            }
            String order = String.valueOf(call.params.get("or"));
            if (!"zh".equals(order) && !"null".equals(order)) {
                Comparator<JSONObject> by = "ma".equals(order)
                        ? Comparator.comparingLong(task -> Long.parseLong(task.optString("margins", "0")))
                        : Comparator.comparing(task -> task.optString("orderTime"));
                rows.sort("a".equals(call.params.get("orBy")) ? by : by.reversed());
            }
            return AppServer.ok(new JSONObject().put("rows", new JSONArray(rows)));
        });
        // Whether the account holds the task helper's privilege (the mark of 我的任务): nobody does
        // here, as subscribing to it has no way in.
        http.route("/task/assistant/havePrivilege", call -> AppServer.ok("false"));
        // Ending a task early: the trade password must match; the task moves to the failed list and its
        // margin comes back to the balance less its penalty.
        route(http, "/api/v34/task/userCloseTask", (call, account) -> {
            String id = String.valueOf(call.params.get("userTaskId"));
            JSONObject task = task(account.username, "inProcess", id);
            if (task == null) {
                return AppServer.fail(1002, "任务已结束");
            }
            if (account.tradePassword == null) {
                return AppServer.fail(1002, "请先设置交易密码");
            }
            if (!AppServer.samePassword(account.tradePassword, call.params.get("tradePassword"), account.username)) {
                return AppServer.fail(1002, "交易密码错误");
            }
            JSONArray inProcess = state(account.username).getJSONArray("inProcess");
            for (int i = 0; i < inProcess.length(); i++) {
                if (inProcess.getJSONObject(i) == task) {
                    inProcess.remove(i);
                    break;
                }
            }
            task.put("failreason", "用户提前结束任务").put("closeTime", AppServer.now("yyyy-MM-dd HH:mm:ss"));
            state(account.username).getJSONArray("failed").put(task);
            WalletRoutes.of(server).change(account, "结束任务退还保证金",
                    Long.parseLong(task.optString("margins")) - Long.parseLong(task.optString("penalty", "0")), "task");
            return AppServer.ok("");
        });
    }

    /** One page of an account's task list, filtered by "type" where given and sorted as asked. */
    private StandInServer.Reply taskPage(StandInServer.Call call, AppServer.Account account, String list) throws Exception {
        JSONArray tasks = state(account.username).getJSONArray(list);
        String type = call.params.get("type");
        List<JSONObject> page = new ArrayList<>();
        if ("1".equals(String.valueOf(call.params.getOrDefault("curPage", "1")))) {
            for (int i = 0; i < tasks.length(); i++) {
                JSONObject task = tasks.getJSONObject(i);
                if (type == null || !task.has("listType") || type.equals(task.optString("listType"))) {
                    page.add(withImage(task).put("status", status(list)));
                }
            }
        }
        // sortType 0: by time (end date in progress, finish time afterwards), 1: by reward;
        // sortDirection 0: most / latest / highest first.
        boolean byReward = "1".equals(call.params.get("sortType"));
        String timeKey = list.equals("inProcess") ? "endDate" : "closeTime";
        Comparator<JSONObject> order = byReward
                ? Comparator.comparingLong(task -> Long.parseLong(task.optString("reward", "0")))
                : Comparator.comparing(task -> task.optString(timeKey));
        page.sort("1".equals(call.params.get("sortDirection")) ? order : order.reversed());
        return AppServer.ok(new JSONObject().put("list", new JSONArray(page)).put("timestamp", "1765670400000")
                .put("currentPage", 1).put("totalPage", 1).put("count", page.size()));
    }

    /** The task of the catalogue with this id, or null. */
    public synchronized JSONObject catalogue(String id) throws Exception {
        JSONArray tasks = content.getJSONArray("catalogue");
        for (int i = 0; i < tasks.length(); i++) {
            if (tasks.getJSONObject(i).optString("id").equals(id)) {
                return tasks.getJSONObject(i);
            }
        }
        return null;
    }

    /** Where this task id is in the account's collected tasks, or -1. */
    private int collected(String username, String id) throws Exception {
        JSONArray collected = state(username).getJSONArray("collected");
        for (int i = 0; i < collected.length(); i++) {
            if (collected.getString(i).equals(id)) {
                return i;
            }
        }
        return -1;
    }

    /** An answer that the call went through but was refused: errorCode and errorMsg, read by the screen. */
    private static StandInServer.Reply refused(int errorCode, String message) throws Exception {
        return StandInServer.Reply.json(new JSONObject().put("responseCode", 1000).put("errorCode", errorCode)
                .put("errorMsg", message).toString());
    }

    /** An account's activity of this user-activity id, or null. */
    public synchronized JSONObject activity(String username, String id) throws Exception {
        JSONArray activities = state(username).getJSONArray("activities");
        for (int i = 0; i < activities.length(); i++) {
            if (activities.getJSONObject(i).optString("id").equals(id)) {
                return newDay(activities.getJSONObject(i));
            }
        }
        return null;
    }

    /** One page of an account's activities in one state ("todo", "completed", "failed"). */
    private StandInServer.Reply activityPage(StandInServer.Call call, AppServer.Account account, String state)
            throws Exception {
        JSONArray activities = state(account.username).getJSONArray("activities");
        JSONArray rows = new JSONArray();
        for (int i = 0; "1".equals(call.params.get("page")) && i < activities.length(); i++) {
            if (state.equals(activities.getJSONObject(i).optString("state"))) {
                rows.put(withImage(newDay(activities.getJSONObject(i))));
            }
        }
        return AppServer.ok(new JSONObject().put("rows", rows).put("timestamp", 1765670400000L));
    }

    /** A running activity whose day was finished on an earlier date: the day's figures start again. */
    private JSONObject newDay(JSONObject activity) throws Exception {
        if (activity.optInt("status") == 0 && activity.optString("finishDate", AppServer.now("yyyy-MM-dd")).compareTo(AppServer.now("yyyy-MM-dd")) < 0) {
            activity.put("todayIsFinished", 0).put("todayLessNum", catalogue(activity.optString("activityId")).optInt("oneDayNum")).remove("finishDate");
        }
        return activity;
    }

    /** 0: in progress, 2: ended (the progress screen offers "结束任务" for 0 only). */
    private static int status(String list) {
        return list.equals("inProcess") ? 0 : 2;
    }

    private JSONObject withImage(JSONObject item) throws Exception {
        HomeRoutes home = HomeRoutes.of(server);
        JSONObject copy = new JSONObject(item.toString());
        if (home != null && item.has("img")) {
            copy.put("imgUrl", home.imageUrl(item.optString("img")));
            copy.put("activityImg", home.imageUrl(item.optString("img")));
        }
        return copy;
    }
}
