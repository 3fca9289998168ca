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
        public final String password;
        /** Security state the settings and money flows read and change (null: not set). */
        public volatile String tradePassword;
        public volatile String realName;
        public volatile String idCard;
        public volatile String email;
        public final List<JSONObject> bankCards = new java.util.concurrent.CopyOnWriteArrayList<>();

        Account(long userId, String username, String password) {
            this.userId = userId;
            this.username = username;
            this.password = password;
        }
    }

    public final StandInServer http = new StandInServer();
    public final Map<String, Account> accounts = new ConcurrentHashMap<>();
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    final Map<String, Account> tgts = new ConcurrentHashMap<>();
    final Map<String, Account> serviceTickets = new ConcurrentHashMap<>();
    final Map<String, Account> sessions = new ConcurrentHashMap<>();
    final Map<Long, String> tgtOfUser = new ConcurrentHashMap<>();
    final Map<Long, DataOutputStream> imClients = new ConcurrentHashMap<>();
    public final List<JSONObject> imAcks = new ArrayList<>();
    private final AtomicLong ids = new AtomicLong(100000);
    private final Random random = new Random();
    private ServerSocket imSocket;

    public void start() throws Exception {
        routes();
        http.start();
        imSocket = new ServerSocket(Integer.getInteger("standin.im.port", IM_PORT), 50, InetAddress.getLoopbackAddress());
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

    static StandInServer.Reply fail(int code, String message) {
        return StandInServer.Reply.json("{\"responseCode\":" + code + ",\"errorMsg\":" + JSONObject.quote(message) + "}");
    }

    Account session(StandInServer.Call call) {
        String id = call.cookies.get("SESSION");
        return id == null ? null : sessions.get(id);
    }

    private String token(String prefix) {
        return prefix + "-" + ids.incrementAndGet() + "-" + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
    }

    void routes() {
        HomeRoutes.install(this);
        AgentRoutes.install(this);
        sessionRoutes();
        // Register, step 1: the phone number must be new.
        http.route("/api/v11/uc/adjRegist/doRegist1", call -> accounts.containsKey(call.params.get("username"))
                ? fail(1002, "该手机号已注册") : ok(""));
        // No picture code is needed: the answer is the token to ask the SMS code with.
        http.route("/api/v11/uc/verify/getImgCode4Msg", call -> ok(token("IMG")));
        http.route("/api/v11/uc/verify/getMsgCode", call -> {
            String phone = call.params.get("username");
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
            if (account == null || !account.password.equals(call.params.get("password"))) {
                return fail(1002, "用户名或密码错误");
            }
            String tgt = token("TGT");
            tgts.put(tgt, account);
            tgtOfUser.put(account.userId, tgt);
            return ok(tgt);
        });
        http.routePrefix("/api/v35/cas/tickets/", call -> serviceTicket(call.path.substring(call.path.lastIndexOf('/') + 1)));
        http.route("/api/v31/account4Client/login", call -> {
            Account account = serviceTickets.remove(String.valueOf(call.params.get("ticket")));
            if (account == null) {
                return fail(1004, "登录已失效，请重新登录");
            }
            String session = token("S");
            sessions.put(session, account);
            call.setCookie("SESSION", session);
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
                return fail(1004, "登录已失效，请重新登录");
            }
            return ok(new JSONObject().put("userId", String.valueOf(account.userId)).put("username", account.username));
        });
    }

    /** Service tickets live under /api/v35/cas/tickets/{TGT}; routed by prefix in the dispatcher. */
    StandInServer.Reply serviceTicket(String tgt) {
        Account account = tgts.get(tgt);
        if (account == null) {
            return ok("");
        }
        String ticket = token("ST");
        serviceTickets.put(ticket, account);
        return ok(ticket);
    }

    /** Adds an account to the server's state, as a finished registration does. */
    public Account register(String username, String password) {
        Account account = new Account(ids.incrementAndGet(), username, password);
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
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            DataOutputStream out = new DataOutputStream(s.getOutputStream());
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
                imClients.remove(user);
            }
        }
    }

    /** Sends a one-to-one text message from one account to another, over the receiver's IM socket. */
    public boolean sendText(long from, long to, String text) throws Exception {
        DataOutputStream out = imClients.get(to);
        if (out == null) {
            return false;
        }
        JSONObject payload = new JSONObject().put("CTT", 1).put("ST", 1).put("M", text);
        JSONObject message = new JSONObject().put("U", ids.incrementAndGet()).put("S", from).put("MT", 4)
                .put("T", "4:" + Math.min(from, to) + ":" + Math.max(from, to))
                .put("CT", System.currentTimeMillis() / 1000).put("P", payload.toString());
        JSONObject packet = new JSONObject().put("I", ids.incrementAndGet()).put("M", new JSONArray().put(message));
        writeFrame(out, 2, packet.toString());
        return true;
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
