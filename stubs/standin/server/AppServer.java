/*
 * Stand-in for the app's account, sign-in (CAS tickets) and IM servers: keeps accounts, SMS codes,
 * tickets, sessions and IM connections in memory and answers the app's requests from that state.
 * The IM socket speaks the app's frame: 4-byte big-endian body length (in chars), type byte,
 * format byte, CRLF, JSON body (see sdk/connection/PacketReader).
 */
package standin.server;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppServer {

    /** The key the app's register page encrypts the new password with (RegisterStep3Page, PROD). */
    static final String REGISTER_DES_KEY = "PROD_DES_KEY_PLACEHOLDER";
    public static final int IM_PORT = 12345;

    public static final class Account {
        public final long userId;
        public final String username;
        public volatile String password;
        /** Security state the settings and money flows read and change (null: not set). */
        public volatile String mobile;
        public volatile String tradePassword;
        public volatile String realName;
        public volatile String idCard;
        public volatile String email;
        public final List<JSONObject> bankCards = new java.util.concurrent.CopyOnWriteArrayList<>();
        /** Further fields of loadCasUserInfo's answer that the settings keep (third-party names, ...). */
        public final JSONObject security = new JSONObject();
        /** The name and picture (a stand-in picture's name) every part shows for this person; null: the part's default. */
        public volatile String nickName;
        public volatile String avatar;

        Account(long userId, String username, String password) {
            this.userId = userId;
            this.username = username;
            this.password = password;
            this.mobile = username;
        }
    }

    public final StandInServer http = new StandInServer();
    public final Map<String, Account> accounts = new ConcurrentHashMap<>();
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    final Map<String, Account> tgts = new ConcurrentHashMap<>();
    final Map<String, Account> serviceTickets = new ConcurrentHashMap<>();
    final Map<String, String> ticketServices = new ConcurrentHashMap<>();
    /** A sub-site's other host, where a ticket asked for the site's check host is redeemed (host -> check host). */
    public final Map<String, String> siteHosts = new ConcurrentHashMap<>();
    final Map<String, Account> sessions = new ConcurrentHashMap<>();
    /** Sub-site sessions (JSESSIONID), by "host id". */
    final Map<String, Account> siteSessions = new ConcurrentHashMap<>();
    final Map<Long, String> tgtOfUser = new ConcurrentHashMap<>();
    final Map<Long, DataOutputStream> imClients = new ConcurrentHashMap<>();
    /** Messages kept for an account while it has no IM connection (deliverOrKeep), delivered once it signs in again. */
    final Map<Long, List<JSONObject>> offline = new ConcurrentHashMap<>();
    public final List<JSONObject> imAcks = new ArrayList<>();
    private final AtomicLong ids = new AtomicLong(100000);
    private final Random random = new Random();
    private ServerSocket imSocket;

    public void start() throws Exception {
        routes();
        http.start();
        imSocket = new ServerSocket(Integer.getInteger("standin.im.port", IM_PORT), 50, InetAddress.getByName(System.getProperty("standin.address", "127.0.0.1")));
        Thread accept = new Thread(this::acceptIm, "stand-in IM");
        accept.setDaemon(true);
        accept.start();
    }

    public void stop() throws IOException {
        http.stop();
        if (imSocket != null) {
            imSocket.close();
        }
    }

    static StandInServer.Reply ok(Object data) {
        JSONObject body = new JSONObject();
        try {
            body.put("responseCode", 1000);
            body.put("errorMsg", "");
            if (data != null) {
                body.put("data", data);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return StandInServer.Reply.json(body.toString());
    }

    /** The moment of the request in this pattern ("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"), as a route stamps it. */
    public static String now(String pattern) {
        return java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern(pattern));
    }

    /** A part's state file beside this class (e.g. "wallet.json"), parsed. */
    public static JSONObject load(String name) throws Exception {
        java.io.File file = new java.io.File(System.getProperty("standin.dir", "stubs/standin/server"), name);
        return new JSONObject(new String(java.nio.file.Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    /**
     * The server-sent ways in to the parts' screens: the entries of the top-level "waysIn" array of
     * every JSON file beside this class whose "place" is the one asked ("home.navigation", "me.grid",
     * "me.banner", "discovery.block"), in file-name order.
     */
    public static List<JSONObject> waysIn(String place) {
        List<JSONObject> found = new ArrayList<>();
        java.io.File[] files = new java.io.File(System.getProperty("standin.dir", "stubs/standin/server"))
                .listFiles((dir, name) -> name.endsWith(".json"));
        if (files == null) {
            return found;
        }
        java.util.Arrays.sort(files);
        for (java.io.File file : files) {
            try {
                JSONArray entries = new JSONObject(new String(java.nio.file.Files.readAllBytes(file.toPath()),
                        StandardCharsets.UTF_8)).optJSONArray("waysIn");
                for (int i = 0; entries != null && i < entries.length(); i++) {
                    if (place.equals(entries.getJSONObject(i).optString("place"))) {
                        found.add(entries.getJSONObject(i));
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException(file + ": " + e, e);
            }
        }
        return found;
    }

    /** A page of the app's site whose script asks the page's bridge (qbao.jumpPage) to open a screen. */
    static StandInServer.Reply bridgePage(String className) {
        return new StandInServer.Reply(200, "text/html; charset=utf-8", ("<html><body><script>qbao.jumpPage('{\"android\":{\"className\":\""
                + className + "\"}}');</script></body></html>").getBytes(StandardCharsets.UTF_8));
    }

    static StandInServer.Reply fail(int code, String message) {
        return StandInServer.Reply.json("{\"responseCode\":" + code + ",\"errorMsg\":" + JSONObject.quote(message) + "}");
    }

    Account session(StandInServer.Call call) {
        String id = call.cookies.get("SESSION");
        return id == null ? null : sessions.get(id);
    }

    /**
     * The signed-in account of a call on any host, or null: the session that a sub-site sign-on
     * opened on the call's host (JSESSIONID, see {@link #signOn}), else the main SESSION cookie of
     * the sign-in (set for the whole domain, so the app sends it to every host). Parts' routes use
     * this; answer null with {@link #sessionLost()}, which the app reads as a lost session
     * (SessionVerifyJsonRequest then signs on to that host and asks again).
     */
    public Account account(StandInServer.Call call) {
        String id = call.cookies.get("JSESSIONID");
        Account account = id == null ? null : siteSessions.get(call.host + " " + id);
        return account != null ? account : session(call);
    }

    static StandInServer.Reply sessionLost() {
        return fail(1004, "登录已失效，请重新登录");
    }

    /** A password or trade password as the app sends it (Utils.getEncryptValue, salted with the username). */
    static String encrypted(String value, String salt) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest((value + salt).getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /**
     * Whether a password the app sent (as typed, or as Utils.getEncryptValue makes it) is the one the
     * account holds (as registered, or as a settings screen sent it).
     */
    static boolean samePassword(String stored, String sent, String salt) throws Exception {
        return stored != null && sent != null
                && (stored.equals(sent) || encrypted(stored, salt).equals(sent) || stored.equals(encrypted(sent, salt)));
    }

    /**
     * Sub-site sign-on (SubProjectLogin): a service ticket posted as "st" to any path of a host (its
     * /j_spring_cas_security_check or login page) opens a session on that host; the ticket is good
     * once, and only on the host of the service it was asked for (or on that site's other host, {@link #siteHosts}).
     */
    StandInServer.Reply signOn(StandInServer.Call call) throws Exception {
        String ticket = call.params.get("st");
        Account account = serviceTickets.remove(ticket);
        String service = ticketServices.remove(ticket);
        if (account == null || service == null
                || !siteHosts.getOrDefault(call.host, call.host).equals(new java.net.URL(service).getHost())) {
            return fail(1002, "票据无效");
        }
        String id = token("J");
        siteSessions.put(call.host + " " + id, account);
        call.setCookie("JSESSIONID", id);
        return ok("");
    }

    private String token(String prefix) {
        return prefix + "-" + ids.incrementAndGet() + "-" + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
    }

    void routes() {
        HomeRoutes.install(this);
        CooyaRoutes.install(this);
        SettingsRoutes.install(this);
        AgentRoutes.install(this);
        FeedRoutes.install(this);
        ShopRoutes.install(this);
        LiveRoutes.install(this);
        ImRoutes.install(this);
        TaskRoutes.install(this);
        WalletRoutes.install(this);
        MedicalRoutes.install(this);
        PublicRoutes.install(this);
        sessionRoutes();
        // Register, step 1: the phone number must be new.
        http.route("/api/v11/uc/adjRegist/doRegist1", call -> accounts.containsKey(call.params.get("username"))
                ? fail(1002, "该手机号已注册") : ok(""));
        // No picture code is needed: the answer is the token to ask the SMS code with.
        http.route("/api/v11/uc/verify/getImgCode4Msg", call -> ok(token("IMG")));
        http.route("/api/v11/uc/verify/getMsgCode", call -> {
            // To the number given (registration: username; binding: mobile), else the signed-in account's.
            String phone = call.params.getOrDefault("username", call.params.get("mobile"));
            Account account = phone == null ? account(call) : null;
            phone = account != null ? account.mobile : phone;
            if (phone == null || phone.isEmpty()) {
                return fail(1002, "请输入手机号");
            }
            smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
            return ok("");
        });
        http.route("/api/v11/uc/adjRegist/doRegist2", call -> {
            String code = smsCodes.get(call.params.get("username"));
            return code != null && code.equals(call.params.get("securityCode")) ? ok("") : fail(1002, "验证码错误");
        });
        http.route("/api/v11/uc/regist/doRegistNew", call -> {
            String phone = call.params.get("username");
            String code = smsCodes.get(phone);
            if (code == null || !code.equals(call.params.get("securityCode"))) {
                return fail(1002, "验证码错误");
            }
            if (accounts.containsKey(phone)) {
                return fail(1002, "该手机号已注册");
            }
            Account account = register(phone, decryptPassword(call.params.get("password")));
            smsCodes.remove(phone);
            return ok(String.valueOf(account.userId));
        });
        // Sign-in: password -> TGT, TGT -> service ticket, ticket -> account and session cookie.
        http.route("/api/v35/cas/qbao/tickets", call -> {
            Account account = accounts.get(String.valueOf(call.params.get("username")));
            if (account == null || !samePassword(account.password, call.params.get("password"), account.username)) {
                return fail(1002, "用户名或密码错误");
            }
            String tgt = token("TGT");
            tgts.put(tgt, account);
            tgtOfUser.put(account.userId, tgt);
            return ok(tgt);
        });
        http.routePrefix("/api/v35/cas/tickets/", call -> serviceTicket(call.path.substring(call.path.lastIndexOf('/') + 1),
                call.params.getOrDefault("service", call.header("service"))));
        http.signOn = this::signOn;
        http.route("/api/v31/account4Client/login", call -> {
            Account account = serviceTickets.remove(String.valueOf(call.params.get("ticket")));
            if (account == null) {
                return sessionLost();
            }
            String session = token("S");
            sessions.put(session, account);
            // The sign-in's session holds on every host of the app's servers (a domain cookie).
            call.setCookie("SESSION", session + "; Domain=.example");
            JSONObject info = new JSONObject();
            info.put("responseCode", 1000);
            info.put("userId", String.valueOf(account.userId));
            info.put("username", account.username);
            info.put("traceID", session);
            return StandInServer.Reply.json(info.toString());
        });
    }

    /** Routes that need the session cookie that sign-in set. */
    void sessionRoutes() {
        http.route("/api/v31/userinfo4Client/getHomeUserInfo", call -> {
            Account account = session(call);
            if (account == null) {
                return sessionLost();
            }
            // The security state the settings read from it (HomeUserInfo: password set, bound mobile and email),
            // and the avatar of the account's profile, and its nickname once it has one (saved in 个人资料).
            return ok(HomeRoutes.of(this).userInfo(account).put("avatarPic", ImRoutes.of(this).profile(account.userId).optString("avatarPic"))
                    .putOpt("nickName", account.nickName)
                    .put("password", account.password != null)
                    .put("bindingMobile", account.mobile).putOpt("bindingEmail", account.email));
        });
        // The security pre-check of the money and settings flows (SecurityBindingChecker, SecurityStatus).
        http.route("/api/v30/account4Client/loadCasUserInfo", call -> {
            Account account = account(call);
            return account == null ? sessionLost() : ok(securityInfo(account));
        });
        http.route("/api/v30/wallet4Client/validateTradePassword", call -> {
            Account account = account(call);
            if (account == null) {
                return sessionLost();
            }
            if (account.tradePassword == null) {
                return fail(1002, "请先设置支付密码");
            }
            return samePassword(account.tradePassword, call.params.get("tradePassword"), account.username)
                    ? ok("") : fail(1002, "支付密码错误");
        });
    }

    /** The account's security state as loadCasUserInfo answers it (SecurityStatus.SecurityDetail). */
    static JSONObject securityInfo(Account account) throws Exception {
        JSONObject info = new JSONObject(account.security.toString());
        info.put("password", account.password != null).put("tradePassword", account.tradePassword != null)
                .put("accountType", info.optInt("accountType", 1));
        info.putOpt("mobile", account.mobile).putOpt("email", account.email);
        if (!account.bankCards.isEmpty()) {
            JSONObject card = account.bankCards.get(0);
            info.put("bankId", card.optString("id", card.optString("bankId", "1")));
        }
        int score = 20 + (account.mobile != null ? 20 : 0) + (account.tradePassword != null ? 20 : 0)
                + (account.email != null ? 20 : 0) + (account.bankCards.isEmpty() ? 0 : 20);
        return info.put("healthScore", info.optInt("healthScore", score));
    }

    /** Service tickets live under /api/v35/cas/tickets/{TGT}; routed by prefix in the dispatcher. */
    StandInServer.Reply serviceTicket(String tgt, String service) {
        Account account = tgts.get(tgt);
        if (account == null) {
            return ok("");
        }
        String ticket = token("ST");
        serviceTickets.put(ticket, account);
        if (service != null) {
            ticketServices.put(ticket, service);
        }
        return ok(ticket);
    }

    /** Adds an account to the server's state, as a finished registration does. */
    public Account register(String username, String password) {
        return register(ids.incrementAndGet(), username, password);
    }

    /** Adds an account whose user id a part's data names (its own people, e.g. the feed's users). */
    public Account register(long userId, String username, String password) {
        Account account = new Account(userId, username, password);
        accounts.put(username, account);
        return account;
    }

    static String decryptPassword(String hex) throws Exception {
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec(REGISTER_DES_KEY.getBytes())));
        return new String(cipher.doFinal(data));
    }

    // ---- IM socket ----

    private void acceptIm() {
        while (!imSocket.isClosed()) {
            try {
                Socket socket = imSocket.accept();
                Thread reader = new Thread(() -> serveIm(socket), "stand-in IM client");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serveIm(Socket socket) {
        long user = 0;
        DataOutputStream out = null;
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            out = new DataOutputStream(s.getOutputStream());
            while (true) {
                int length = in.readInt();
                int type = in.readByte();
                in.readByte();
                in.readByte();
                in.readByte();
                JSONObject body = new JSONObject(readChars(in, length));
                if (type == 6) {
                    JSONObject auth = new JSONObject(body.optString("AP"));
                    long id = auth.optLong("ID");
                    String tgt = tgtOfUser.get(id);
                    boolean valid = tgt != null && sha1("QW:" + id + ":TGT:" + tgt + ":CT:" + auth.optString("CT"))
                            .equals(auth.optString("COOKIE"));
                    JSONObject answer = new JSONObject().put("I", body.optLong("I")).put("EC", valid ? 0 : -1)
                            .put("EM", valid ? "" : "认证失败");
                    writeFrame(out, 3, answer.toString());
                    if (valid) {
                        user = id;
                        imClients.put(id, out);
                        deliverKept(id);
                    }
                } else if (type == 3) {
                    synchronized (imAcks) {
                        imAcks.add(body);
                    }
                } else if (type == 4) {
                    writeFrame(out, 5, body.toString());
                }
            }
        } catch (Exception e) {
            if (user != 0) {
                // only this connection: the account may have connected again meanwhile
                imClients.remove(user, out);
            }
        }
    }

    /** Sends a one-to-one text message from one account to another, over the receiver's IM socket. */
    public boolean sendText(long from, long to, String text) throws Exception {
        return push(to, from, 4, "4:" + Math.min(from, to) + ":" + Math.max(from, to), 1, 1, text);
    }

    /**
     * Pushes one message of any kind to an account over its IM socket, as a type-2 message list
     * (IMPacketDispatcher.processPacket reads it); false when that account has no IM connection.
     * The kinds the app opens a screen from (ChatNotificationManager, MsgItemClickListener):
     * <ul>
     * <li>1:1 chat: msgType 4, thread "4:min:max" of both user ids; text CTT 1 / ST 1, M the text
     * (picture CTT 3, voice CTT 4: M the URL; red packet CTT 6 / ST 1001, M its JSON).</li>
     * <li>friend request (新的朋友): msgType 4, CTT 6, ST 201 (asks; M {"adddesc": ...}), 203/205.</li>
     * <li>group: msgType 2, thread "2:groupId:0"; text CTT 1 / ST 1 with from = the speaker;
     * group events CTT 6, ST 301-307, M {"groupid", "userid", "desc", ...}; 705 a group notice.</li>
     * <li>public account: msgType 3, thread "3:pubId:myId"; trade: msgType 9, CTT 6 / ST 801.</li>
     * <li>system threads: CTT 6 / ST 803 (notification box), 1301/1303/1305 (live), 1302/1306,
     * medical msgType -100002/-100003; M the JSON IMPacketDispatcher.parseChatMessage reads.</li>
     * </ul>
     */
    public boolean push(long to, long from, int msgType, String thread, int contentType, int subType, Object m)
            throws Exception {
        return deliver(to, message(from, msgType, thread, contentType, subType, m));
    }

    /** One message as the IM socket carries it (see push), with a new id and the current time. */
    public JSONObject message(long from, int msgType, String thread, int contentType, int subType, Object m)
            throws Exception {
        JSONObject payload = new JSONObject().put("CTT", contentType).put("ST", subType).put("M", String.valueOf(m));
        return new JSONObject().put("U", String.valueOf(ids.incrementAndGet())).put("S", String.valueOf(from))
                .put("MT", msgType).put("T", thread).put("CT", System.currentTimeMillis() / 1000.0)
                .put("P", payload.toString());
    }

    /** Sends messages (see message) to an account over its IM socket, several in one packet; false when it has no IM connection. */
    public boolean deliver(long to, JSONObject... messages) throws Exception {
        DataOutputStream out = imClients.get(to);
        if (out == null) {
            return false;
        }
        JSONArray batch = new JSONArray();
        for (JSONObject message : messages) {
            batch.put(message);
        }
        JSONObject packet = new JSONObject().put("I", ids.incrementAndGet()).put("M", batch);
        writeFrame(out, 2, packet.toString());
        return true;
    }

    /** An account signed out on its device: its ticket no longer signs in to the IM socket, and its IM connection closes. */
    public void endImSignIn(long userId) throws IOException {
        tgtOfUser.remove(userId);
        DataOutputStream out = imClients.remove(userId);
        if (out != null) {
            out.close();
        }
    }

    /** The messages kept for an account, delivered a moment after it signed in to the IM socket (once it is ready). */
    private void deliverKept(long id) {
        if (!offline.containsKey(id)) {
            return;
        }
        Thread later = new Thread(() -> {
            try {
                Thread.sleep(1000);
                List<JSONObject> kept = offline.remove(id);
                for (JSONObject message : kept == null ? new ArrayList<JSONObject>() : kept) {
                    deliverOrKeep(id, message);
                }
            } catch (Exception e) {
                // the connection closed meanwhile
            }
        }, "stand-in IM kept messages");
        later.setDaemon(true);
        later.start();
    }

    /** Delivers a message (see deliver), or keeps it until the account connects. */
    public void deliverOrKeep(long to, JSONObject message) throws Exception {
        if (!deliver(to, message)) {
            offline.computeIfAbsent(to, id -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(message);
        }
    }

    public boolean imConnected(long userId) {
        return imClients.containsKey(userId);
    }

    static void writeFrame(DataOutputStream out, int type, String body) throws IOException {
        synchronized (out) {
            out.writeInt(body.length());
            out.writeByte(type);
            out.writeByte(0);
            out.write("\r\n".getBytes(StandardCharsets.US_ASCII));
            out.write(body.getBytes(StandardCharsets.UTF_8));
            out.flush();
        }
    }

    static String readChars(DataInputStream in, int count) throws IOException {
        StringBuilder text = new StringBuilder(count);
        while (text.length() < count) {
            int b = in.readUnsignedByte();
            int more = b < 0x80 ? 0 : (b & 0xE0) == 0xC0 ? 1 : (b & 0xF0) == 0xE0 ? 2 : 3;
            int cp = more == 0 ? b : b & (0x3F >> more);
            for (int i = 0; i < more; i++) {
                cp = (cp << 6) | (in.readUnsignedByte() & 0x3F);
            }
            text.appendCodePoint(cp);
        }
        return text.toString();
    }

    static String sha1(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }
}
