/*
 * Stand-in for the settings, security and delivery-address services of the app's servers: feedback,
 * the version check, the security questions, device verification, third-party bindings, passwords,
 * the bound mobile and email and bonus codes, each for the signed-in account
 * (AppServer.account) and kept in this server's state (settings.json for the starting data, and the
 * accounts that signed up by a user name and have bound no mobile yet).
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
    /** Bonus codes redeemed, by the account that redeemed them. */
    private final Map<String, Long> used = new ConcurrentHashMap<>();
    /** The one-time tokens ("uuid") that the first step of a security change hands out. */
    private final Map<String, AppServer.Account> uuids = new ConcurrentHashMap<>();
    private final java.util.concurrent.atomic.AtomicLong ids = new java.util.concurrent.atomic.AtomicLong(1000);

    private SettingsRoutes(AppServer server, JSONObject data) {
        this.server = server;
        this.data = data;
    }

    public static void install(AppServer server) {
        try {
            JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(
                    System.getProperty("standin.dir", "stubs/standin/server"), "settings.json")), StandardCharsets.UTF_8));
            SettingsRoutes routes = new SettingsRoutes(server, data);
            // Its people who signed up by a user name: no mobile is bound to them yet.
            for (int i = 0; i < data.getJSONArray("accounts").length(); i++) {
                JSONObject person = data.getJSONArray("accounts").getJSONObject(i);
                AppServer.Account account = server.register(person.getString("username"), person.getString("password"));
                account.mobile = null;
                account.tradePassword = person.optString("tradePassword", null);
            }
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
                return new JSONObject().put("feedback", new JSONArray()).put("deviceVerify", false);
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

    /** A token for the next step of a security change by this account. */
    private String uuid(AppServer.Account account) {
        String uuid = "U" + ids.incrementAndGet() + Long.toHexString(System.nanoTime());
        uuids.put(uuid, account);
        return uuid;
    }

    /** A step of a security change: the token ("uuid") that the step before gave this account must come with it. */
    private void tokenRoute(String path, AccountRoute route) {
        route(path, (call, account, state) -> account.equals(uuids.get(call.params.get("uuid")))
                ? route.handle(call, account, state) : AppServer.fail(1002, "操作已过期，请重新验证"));
    }

    /** A refusal that names the step to take first (errorCode) and the token for it, read as 1005 by the app. */
    static StandInServer.Reply firstStep(int errorCode, String message, Object uuid) throws Exception {
        return StandInServer.Reply.json(new JSONObject().put("responseCode", 1005).put("errorMsg", message)
                .put("errorCode", errorCode).put("data", uuid).toString());
    }

    private void register() {
        passwordRoutes();
        mobileAndQuestionRoutes();
        server.http.route("/api/v30/app4Client/queryVersionUpdateInfo", call -> AppServer.ok(data.getJSONObject("version")));
        // The user agreement (注册's 《钱宝用户协议》, 关于's 用户协议): a page of the app's site.
        server.http.route("/phonehelp/protocol.htm", call -> ImRoutes.htmlPage("<h1>用户协议</h1>"));
        // Signing out on the device: the server pushes nothing more there for the account (its IM sign-in ends).
        route("/api/v30/PushSwitch4Client/pushUserLogout", (call, account, state) -> {
            server.endImSignIn(account.userId);
            return AppServer.ok("");
        });
        route("/api/v30/app4Client/feedback", (call, account, state) -> {
            String content = call.params.getOrDefault("content", "").trim();
            if (content.isEmpty()) {
                return AppServer.fail(1002, "请输入反馈内容");
            }
            state.getJSONArray("feedback").put(content);
            return AppServer.ok("");
        });
        // A bonus code is good once; the amount goes with it (CheckMoney reads "count" beside "data").
        route("/api/v30/userinfo4Client/getReward", (call, account, state) -> {
            String code = call.params.getOrDefault("code", "").trim().toUpperCase();
            JSONObject codes = data.getJSONObject("bonusCodes");
            if (!codes.has(code)) {
                return AppServer.fail(1002, "兑换码无效");
            }
            if (used.putIfAbsent(code, account.userId) != null) {
                return AppServer.fail(1002, "兑换码已使用");
            }
            JSONObject reward = new JSONObject().put("count", codes.getString(code));
            return StandInServer.Reply.json(new JSONObject().put("responseCode", 1000).put("errorMsg", "")
                    .put("count", codes.getString(code)).put("data", reward).toString());
        });
        // The app tells when a gesture password has been drawn (it keeps the gesture itself).
        route("/api/v30/account4Client/gesturePassword.html", (call, account, state) -> {
            state.put("gesture", true);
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

    /** The bound mobile (an SMS code to the new number, then a paid binding) and the security questions (密保). */
    private void mobileAndQuestionRoutes() {
        route("/api/v30/account4Client/toBindMobileNew", (call, account, state) -> {
            JSONObject next = new JSONObject().put("data", uuid(account)).put("isFirst", account.mobile == null ? 1 : 0)
                    .put("chargeMessage", data.getString("bindCharge"));
            // Bound already: the change starts with an SMS code to the bound number, which the answer names.
            return account.mobile == null ? AppServer.ok(next) : firstStep(30018, "已绑定手机", next.put("data", account.mobile));
        });
        route("/api/v30/account4Client/checkMobileVerifyCode", (call, account, state) -> {
            String mobile = call.params.getOrDefault("mobile", "");
            String code = server.smsCodes.get(mobile);
            if (!mobile.equals(account.mobile) || code == null || !code.equals(call.params.get("verifyCode"))) {
                return AppServer.fail(1002, "验证码错误");
            }
            server.smsCodes.remove(mobile);
            return AppServer.ok(uuid(account));
        });
        tokenRoute("/api/v30/account4Client/checkMobileCode", (call, account, state) -> {
            String code = server.smsCodes.get(call.params.getOrDefault("mobile", ""));
            if (code == null || !code.equals(call.params.get("code"))) {
                return AppServer.fail(1002, "验证码错误");
            }
            return AppServer.ok(new JSONObject().put("chargeContent", data.getString("bindCharge")));
        });
        // Binding charges the service fee that checkMobileCode names (in yuan) to the wallet's balance (in QB);
        // a number another account holds is refused first.
        tokenRoute("/api/v30/account4Client/bindAndCharge", (call, account, state) -> {
            String mobile = call.params.getOrDefault("mobile", "");
            if (server.accounts.values().stream().anyMatch(other -> mobile.equals(other.mobile))) {
                return AppServer.fail(1002, "该手机号已被绑定");
            }
            if (!AppServer.samePassword(account.tradePassword, call.params.get("tradePassword"), account.username)) {
                return AppServer.fail(1002, "支付密码错误");
            }
            long fee = new java.math.BigDecimal(data.getString("bindCharge").replaceAll("[^0-9.]", "")).movePointRight(2).longValueExact();
            if (!WalletRoutes.of(server).change(account, "绑定手机服务费", -fee, "fee")) {
                return AppServer.fail(1002, "余额不足，请先充值");
            }
            uuids.remove(call.params.get("uuid"));
            account.mobile = mobile;
            return AppServer.ok("");
        });
        // The change of the bound mobile: the token from the code to the bound number, then the new number.
        tokenRoute("/api/v30/account4Client/bindMobile", (call, account, state) -> {
            String mobile = call.params.getOrDefault("mobile", "");
            if (server.accounts.values().stream().anyMatch(other -> mobile.equals(other.mobile))) {
                return AppServer.fail(1002, "该手机号已被绑定");
            }
            uuids.remove(call.params.get("uuid"));
            account.mobile = mobile;
            return AppServer.ok("");
        });
        route("/api/v11/uc/mibao/isBind", (call, account, state) ->
                AppServer.ok(new JSONObject().put("mibao", state.has("mibao"))));
        route("/api/v11/uc/mibao/toBindMibao", (call, account, state) -> AppServer.ok(new JSONObject()
                .put("uuid", uuid(account)).put("questionList", data.getJSONArray("questions"))));
        // The SMS code sent to the account's mobile: the step after it gets a token.
        route("/api/v11/uc/mibao/checkMibaoMobileCode", (call, account, state) -> {
            String code = account.mobile == null ? null : server.smsCodes.get(account.mobile);
            if (code == null || !code.equals(call.params.get("code"))) {
                return AppServer.fail(1002, "验证码错误");
            }
            server.smsCodes.remove(account.mobile);
            state.put("verified", "mobile");
            return AppServer.ok(uuid(account));
        });
        // The trade-password recovery by mobile asks one of the account's questions (密保) after the SMS code.
        route("/api/v11/uc/mibao/bindMibaoQuestion", (call, account, state) -> {
            if (!state.has("mibao")) {
                return AppServer.fail(1002, "未设置密保问题");
            }
            String id = state.getJSONObject("mibao").keys().next();
            JSONArray questions = data.getJSONArray("questions");
            for (int i = 0; i < questions.length(); i++) {
                if (questions.getJSONObject(i).getString("id").equals(id)) {
                    return AppServer.ok(new JSONObject().put("bindMibao", 1).put("ucMibaoQuestion", questions.getJSONObject(i)));
                }
            }
            return AppServer.fail(1002, "未设置密保问题");
        });
        route("/api/v11/uc/mibao/validMibao", (call, account, state) -> {
            JSONObject answers = state.optJSONObject("mibao");
            String answer = answers == null ? null : answers.optString(call.params.getOrDefault("questionId", ""), null);
            if (answer == null || !answer.equals(call.params.get("answer"))) {
                return AppServer.fail(1002, "密保答案错误");
            }
            state.put("questionChecked", true);
            return AppServer.ok("");
        });
        tokenRoute("/api/v11/uc/mibao/bindMibao", (call, account, state) -> {
            JSONObject answers = new JSONObject();
            for (int i = 1; i <= 3; i++) {
                answers.put(call.params.getOrDefault("questionId" + i, ""), call.params.getOrDefault("answer" + i, ""));
            }
            if (answers.length() < 3) {
                return AppServer.fail(1002, "请选择三个不同的问题");
            }
            uuids.remove(call.params.get("uuid"));
            state.put("mibao", answers);
            return AppServer.ok("");
        });
    }

    /** Login and trade passwords: set, change with the old one checked, and recover the trade password. */
    private void passwordRoutes() {
        route("/api/v30/account4Client/toBindMobile", (call, account, state) -> account.password == null
                ? firstStep(30020, "请先设置登录密码", uuid(account)) : AppServer.ok(uuid(account)));
        route("/api/v30/account4Client/checkUsernameAndPwd", (call, account, state) ->
                AppServer.samePassword(account.password, call.params.get("password"), account.username)
                        ? AppServer.ok("") : AppServer.fail(1002, "登录密码错误"));
        tokenRoute("/api/v30/account4Client/changeLoginPwdNew", (call, account, state) -> {
            if (!AppServer.samePassword(account.password, call.params.get("oldPassword"), account.username)) {
                return AppServer.fail(1002, "原登录密码错误");
            }
            uuids.remove(call.params.get("uuid"));
            account.password = call.params.get("newPassword");
            return AppServer.ok("");
        });
        route("/api/v30/account4Client/setLoginPassword", (call, account, state) -> {
            if (account.password != null) {
                return AppServer.fail(1002, "已设置登录密码");
            }
            account.password = call.params.get("password");
            return AppServer.ok("");
        });
        route("/api/v30/account4Client/toSetTradePwd", (call, account, state) -> AppServer.ok(uuid(account)));
        tokenRoute("/api/v30/account4Client/setTradePwd", (call, account, state) -> {
            uuids.remove(call.params.get("uuid"));
            account.tradePassword = call.params.get("tradePassword");
            return AppServer.ok("");
        });
        tokenRoute("/api/v30/account4Client/changeTradePwdNew", (call, account, state) -> {
            if (!AppServer.samePassword(account.tradePassword, call.params.get("oldTradePwd"), account.username)) {
                return AppServer.fail(1002, "原支付密码错误");
            }
            uuids.remove(call.params.get("uuid"));
            account.tradePassword = call.params.get("newTradePwd");
            return AppServer.ok("");
        });
        // Recovery by email (or by mobile and a security question): the code sent, then a bound card's number, then the new password.
        route("/api/v30/account4Client/sendEmailCode", (call, account, state) -> {
            if (account.email == null) {
                return AppServer.fail(1002, "未绑定邮箱");
            }
            server.smsCodes.put(account.email, String.format("%06d", ids.incrementAndGet() % 1000000));
            return AppServer.ok("");
        });
        route("/api/v30/account4Client/validateEmailCode", (call, account, state) -> {
            String code = account.email == null ? null : server.smsCodes.get(account.email);
            if (code == null || !code.equals(call.params.get("code"))) {
                return AppServer.fail(1002, "验证码错误");
            }
            server.smsCodes.remove(account.email);
            state.put("verified", "email");
            return AppServer.ok("");
        });
        route("/api/v30/account4Client/queryUserBankCard.html", (call, account, state) -> {
            for (JSONObject card : account.bankCards) {
                if (card.optString("cardNum").equals(call.params.get("cardNo"))) {
                    state.put("cardChecked", true);
                    return AppServer.ok("");
                }
            }
            return AppServer.fail(1002, "银行卡号不正确");
        });
        route("/api/v30/account4Client/forgetTradePwd.html", (call, account, state) -> {
            boolean verified = state.optBoolean("cardChecked") && ("email".equals(state.optString("verified"))
                    || "mobile".equals(state.optString("verified")) && state.optBoolean("questionChecked"));
            if (!verified) {
                return AppServer.fail(1002, "请先完成身份验证");
            }
            state.remove("verified");
            state.remove("cardChecked");
            state.remove("questionChecked");
            account.tradePassword = call.params.get("newPassword");
            return AppServer.ok("");
        });
    }
}
