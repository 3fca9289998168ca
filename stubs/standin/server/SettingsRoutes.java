/*
 * Stand-in for the settings, security and delivery-address services of the app's servers: feedback,
 * the version check, the security questions, device verification, third-party bindings, passwords,
 * the bound mobile and email, bonus codes and delivery addresses, each for the signed-in account
 * (AppServer.account) and kept in this server's state (settings.json for the starting data).
 */
package standin.server;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SettingsRoutes {

    private static final Map<AppServer, SettingsRoutes> INSTANCES = new ConcurrentHashMap<>();

    private final AppServer server;
    private final JSONObject data;
    /** Each account's settings state: "feedback", "deviceVerify", "mibao", "addresses", ... */
    private final Map<Long, JSONObject> states = new ConcurrentHashMap<>();

    private SettingsRoutes(AppServer server, JSONObject data) {
        this.server = server;
        this.data = data;
    }

    public static void install(AppServer server) {
        try {
            JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(
                    System.getProperty("standin.dir", "stubs/standin/server"), "settings.json")), StandardCharsets.UTF_8));
            SettingsRoutes routes = new SettingsRoutes(server, data);
            INSTANCES.put(server, routes);
            routes.register();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The settings routes installed on a server. */
    public static SettingsRoutes of(AppServer server) {
        return INSTANCES.get(server);
    }

    /** The account's settings state, made from settings.json on first use. */
    public JSONObject state(AppServer.Account account) {
        return states.computeIfAbsent(account.userId, id -> {
            try {
                return new JSONObject().put("feedback", new JSONArray()).put("deviceVerify", false)
                        .put("addresses", new JSONArray(data.getJSONArray("addresses").toString()));
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** A route that needs the signed-in account; without one the app is told its session is lost. */
    interface AccountRoute {
        StandInServer.Reply handle(StandInServer.Call call, AppServer.Account account, JSONObject state) throws Exception;
    }

    private void route(String path, AccountRoute route) {
        server.http.route(path, call -> {
            AppServer.Account account = server.account(call);
            return account == null ? AppServer.sessionLost() : route.handle(call, account, state(account));
        });
    }

    private void register() {
        server.http.route("/api/v30/app4Client/queryVersionUpdateInfo", call -> AppServer.ok(data.getJSONObject("version")));
        route("/api/v30/PushSwitch4Client/pushUserLogout", (call, account, state) -> AppServer.ok(""));
        route("/api/v30/app4Client/feedback", (call, account, state) -> {
            String content = call.params.getOrDefault("content", "").trim();
            if (content.isEmpty()) {
                return AppServer.fail(1002, "请输入反馈内容");
            }
            state.getJSONArray("feedback").put(content);
            return AppServer.ok("");
        });
        // Device verification: "0" it is on now.
        route("/api/v30/account4Client/queryCommonDev.html", (call, account, state) ->
                AppServer.ok(state.getBoolean("deviceVerify") ? "1" : "0"));
        route("/api/v30/account4Client/openCommonDev.html", (call, account, state) -> {
            state.put("deviceVerify", true);
            return AppServer.ok("0");
        });
        route("/api/v30/account4Client/closeCommonDev.html", (call, account, state) -> {
            state.put("deviceVerify", false);
            return AppServer.ok("");
        });
        // Third-party bindings live in the security state that loadCasUserInfo answers.
        route("/api/v30/account4Client/unbindOpenPlatform", (call, account, state) -> {
            String key = call.params.getOrDefault("platform", "") + "PlatFormName";
            if (account.security.optString(key).isEmpty()) {
                return AppServer.fail(1002, "未绑定该账号");
            }
            account.security.remove(key);
            return AppServer.ok("");
        });
    }
}
