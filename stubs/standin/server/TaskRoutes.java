/*
 * Stand-in for the task servers (mtask/tasks hosts), which can't be had here: each account's accepted
 * tasks (in progress, finished, failed), a task's progress and ending it early with the trade
 * password; and the 小智 assistant's menu and service list (api.assistant host).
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
        // Ending a task early: the trade password must match; the task moves to the failed list.
        route(http, "/api/v34/task/userCloseTask", (call, account) -> {
            String id = String.valueOf(call.params.get("userTaskId"));
            JSONObject task = task(account.username, "inProcess", id);
            if (task == null) {
                return AppServer.fail(1002, "任务已结束");
            }
            if (account.tradePassword == null) {
                return AppServer.fail(1002, "请先设置交易密码");
            }
            if (!AppServer.encrypted(account.tradePassword, account.username).equals(call.params.get("tradePassword"))) {
                return AppServer.fail(1002, "交易密码错误");
            }
            JSONArray inProcess = state(account.username).getJSONArray("inProcess");
            for (int i = 0; i < inProcess.length(); i++) {
                if (inProcess.getJSONObject(i) == task) {
                    inProcess.remove(i);
                    break;
                }
            }
            task.put("failreason", "用户提前结束任务").put("closeTime", "2026-12-14 08:00:00");
            state(account.username).getJSONArray("failed").put(task);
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

    /** 0: in progress, 2: ended (the progress screen offers "结束任务" for 0 only). */
    private static int status(String list) {
        return list.equals("inProcess") ? 0 : 2;
    }

    private JSONObject withImage(JSONObject item) throws Exception {
        HomeRoutes home = HomeRoutes.of(server);
        JSONObject copy = new JSONObject(item.toString());
        if (home != null && item.has("img")) {
            copy.put("imgUrl", home.imageUrl(item.optString("img")));
        }
        return copy;
    }
}
