/*
 * Stand-in for the app's servers (the hosts in Env/ServerUrl, on HTTPS and on plain HTTP, and the IM
 * socket host), which can't be had here. It runs on this machine: the JVM resolves the app's host names to 127.0.0.1
 * through -Djdk.net.hosts.file=stubs/standin/server/hosts and trusts this server's certificate
 * through -Djavax.net.ssl.trustStore (see pom.xml and README). It keeps its own state and answers
 * each request from it.
 */
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer {

    public static final String STORE_PASSWORD = "standin";

    /** One request as the routes see it. */
    public static final class Call {
        public final String method;
        public final String host;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> cookies = new LinkedHashMap<>();
        public final String body;
        /** The body's bytes as they came (a multipart upload's file part is binary). */
        public final byte[] raw;
        final HttpExchange exchange;

        Call(HttpExchange exchange, byte[] raw) {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
            this.path = exchange.getRequestURI().getPath();
            this.raw = raw;
            this.body = new String(raw, StandardCharsets.UTF_8);
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type == null || type.contains("form-urlencoded")) {
                parseForm(body, params);
            }
            List<String> cookieHeaders = exchange.getRequestHeaders().get("Cookie");
            if (cookieHeaders != null) {
                for (String header : cookieHeaders) {
                    for (String pair : header.split(";")) {
                        int eq = pair.indexOf('=');
                        if (eq > 0) {
                            cookies.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                        }
                    }
                }
            }
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The bytes of a multipart body's file part (the part that names a filename), or null if it has none. */
        public byte[] file() {
            String type = String.valueOf(header("Content-Type"));
            int cut = type.indexOf("boundary=");
            String text = new String(raw, StandardCharsets.ISO_8859_1);
            int name = text.indexOf("filename=");
            int start = text.indexOf("\r\n\r\n", name);
            int end = cut < 0 ? -1 : text.indexOf("\r\n--" + type.substring(cut + "boundary=".length()), start);
            return name < 0 || start < 0 || end < 0 ? null : text.substring(start + 4, end).getBytes(StandardCharsets.ISO_8859_1);
        }

        public void setCookie(String name, String value) {
            exchange.getResponseHeaders().add("Set-Cookie", name + "=" + value + "; Path=/");
        }
    }

    /** A route: answers a call with a status and a body. */
    public interface Route {
        Reply handle(Call call) throws Exception;
    }

    public static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Reply json(String json) {
            return new Reply(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }
    }

    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, Route> prefixes = new ConcurrentHashMap<>();
    private final List<String> log = new ArrayList<>();
    private HttpsServer https;
    private HttpServer http;
    /** Answers a call that carries a service ticket ("st"), whatever its path: a sub-site sign-on. */
    Route signOn;

    /** Routes by path; the host is not part of the key, so a path is served on every host. */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Routes every path under a prefix that ends with '/' (a path parameter follows it). */
    public void routePrefix(String prefix, Route route) {
        prefixes.put(prefix, route);
    }

    public synchronized List<String> requests() {
        return new ArrayList<>(log);
    }

    public void start() throws Exception {
        int port = Integer.getInteger("standin.https.port", 443);
        https = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(System.getProperty("standin.address", "127.0.0.1")), port), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        https.createContext("/", new Dispatcher());
        https.setExecutor(Executors.newCachedThreadPool());
        https.start();
        // the addresses the code names on plain http:// reach the same routes on port 80 of the same address
        http = HttpServer.create(new InetSocketAddress(https.getAddress().getAddress(), Integer.getInteger("standin.http.port", 80)), 0);
        http.createContext("/", new Dispatcher());
        http.setExecutor(https.getExecutor());
        http.start();
    }

    public void stop() {
        if (https != null) {
            https.stop(0);
        }
        if (http != null) {
            http.stop(0);
        }
    }

    private final class Dispatcher implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            Reply reply;
            try {
                Call call = new Call(exchange, readAll(exchange.getRequestBody()));
                synchronized (StandInServer.this) {
                    log.add(call.method + " " + call.host + call.path + (call.cookies.isEmpty() ? "" : " cookies=" + call.cookies.keySet()));
                }
                Route route = signOn != null && call.params.getOrDefault("st", "").startsWith("ST-") ? signOn : routes.get(call.path);
                for (Map.Entry<String, Route> prefix : prefixes.entrySet()) {
                    if (route == null && call.path.startsWith(prefix.getKey())) {
                        route = prefix.getValue();
                    }
                }
                reply = route == null ? new Reply(404, "text/plain", ("no route " + call.path).getBytes(StandardCharsets.UTF_8))
                        : route.handle(call);
            } catch (Exception e) {
                reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /**
     * The key store holds a self-signed certificate for every host name in the hosts file; it is
     * made with the JDK's keytool on first use, at the path the JVM trusts (javax.net.ssl.trustStore).
     */
    static SSLContext sslContext() throws Exception {
        File store = new File(System.getProperty("javax.net.ssl.trustStore", "target/standin/keystore.p12"));
        if (!store.exists()) {
            store.getParentFile().mkdirs();
            StringBuilder san = new StringBuilder("SAN=dns:localhost");
            File hosts = new File(System.getProperty("jdk.net.hosts.file", "stubs/standin/server/hosts"));
            for (String line : Files.readAllLines(hosts.toPath())) {
                String[] parts = line.trim().split("\\s+");
                if (parts.length > 1 && !line.startsWith("#")) {
                    for (int i = 1; i < parts.length; i++) {
                        san.append(",dns:").append(parts[i]);
                    }
                }
            }
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=standin", "-ext", san.toString(), "-storetype", "PKCS12",
                    "-keystore", store.getPath(), "-storepass", STORE_PASSWORD, "-keypass", STORE_PASSWORD)
                    .inheritIO().start();
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) {
            keyStore.load(in, STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, STORE_PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }
}
