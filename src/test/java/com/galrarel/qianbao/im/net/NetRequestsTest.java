/*
 * Runs the app's request classes over real HTTP against a JDK HttpServer on a loopback port, using
 * a Volley queue built as the application builds it. The server handler records each request's
 * method, body and query string by path, and answers with the JSON put in answers for that path.
 * send() queues one request and pumps the main looper until a listener fills result or error. Each
 * test then asserts on the parsed model, the error type and message, or what the server received.
 */
package com.galrarel.qianbao.im.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.android.volley.DeviceCheckError;
import com.android.volley.VolleyError;
import com.android.volley.BusinessError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.friends.RecommendFriendList;
import com.galrarel.qianbao.im.net.http.NonCertifiedJsonRequest;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The app's requests over real HTTP to a local server, through the app's volley queue. */
@RunWith(RobolectricTestRunner.class)
public class NetRequestsTest {

    private HttpServer server;
    private String base;
    private RequestQueue queue;
    /** path -> JSON body the server answers; the request bodies it got, by path. */
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final Map<String, String> received = new ConcurrentHashMap<>();
    /**
     * Raw query string by path, stored only when the request had one, so a missing key means no
     * query was sent.
     */
    private final Map<String, String> queries = new ConcurrentHashMap<>();

    /**
     * Filled by the listeners. JUnit builds a fresh instance per test, so both start as null in
     * every test.
     */
    private Object result;
    private VolleyError error;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back into base after start;
        // backlog 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            // Stored as method, a space and the body, so a GET with no body reads as "GET " in the
            // assertions.
            received.put(path, ex.getRequestMethod() + " " + readAll(ex.getRequestBody()));
            if (ex.getRequestURI().getRawQuery() != null) {
                queries.put(path, ex.getRequestURI().getRawQuery());
            }
            byte[] out = answers.getOrDefault(path, "").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            // For HttpServer a length of 0 means a chunked body of any length, so an empty answer
            // sends -1 for no body at all.
            ex.sendResponseHeaders(200, out.length == 0 ? -1 : out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // as QianbaoApplication.getRequestQueue() builds it
        queue = Volley.newRequestQueue(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Stops the queue's worker threads, then the server with no delay for open exchanges.
        queue.stop();
        server.stop(0);
    }

    /**
     * Reads until the stream reports its end and decodes the bytes as UTF-8, so JSON, Chinese text
     * and form bodies compare as strings.
     */
    private static String readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) b.write(buf, 0, n);
        return b.toString("UTF-8");
    }

    /**
     * Stores the parsed response in result. Volley delivers it through the main looper, which
     * send() pumps.
     */
    private <T> Response.Listener<T> onOk() {
        return new Response.Listener<T>() {
            @Override
            public void onResponse(Request<?> request, T response) {
                result = response;
            }
        };
    }

    private final Response.ErrorListener onError = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(Request<?> request, VolleyError err) {
            error = err;
        }
    };

    /**
     * Polls for up to 10000 ms, idling the main looper on each pass so that Volley's posted
     * delivery runs. On timeout it returns with both fields still null, and the test's own
     * assertions then fail.
     */
    private void send(Request<?> request) throws InterruptedException {
        queue.add(request);
        long end = System.currentTimeMillis() + 10000;
        while (result == null && error == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void nonCertifiedRequestParsesAnswerIntoModel() throws Exception {
        // Method 0 is Volley's GET. responseCode 1000 is the case that reaches onOk with the
        // parsed RecommendFriendList.
        answers.put("/friends", "{\"responseCode\":1000,\"errorMsg\":\"\","
                + "\"data\":[{\"userId\":\"7\",\"showName\":\"张三\",\"avatar\":\"a.png\"}]}");
        send(new NonCertifiedJsonRequest<RecommendFriendList>(0, base + "/friends",
                RecommendFriendList.class, onOk(), onError));
        assertNull(error);
        RecommendFriendList list = (RecommendFriendList) result;
        assertEquals(1000, list.getResponseCode());
        assertEquals("7", list.getData().get(0).getUserId());
        assertEquals("张三", list.getData().get(0).getShowName());
        assertEquals("GET ", received.get("/friends"));
    }

    @Test
    public void nonCertifiedOtherCodeFailsCarryingModelMessage() throws Exception {
        // Code 1002 goes to the error listener as a BusinessError whose message is errorMsg and
        // which still carries the parsed model.
        answers.put("/f2", "{\"responseCode\":1002,\"errorMsg\":\"用户不存在\"}");
        send(new NonCertifiedJsonRequest<RecommendFriendList>(0, base + "/f2",
                RecommendFriendList.class, onOk(), onError));
        assertNull(result);
        assertTrue(error instanceof BusinessError);
        assertEquals("用户不存在", error.getMessage());
        assertEquals(1002, ((BusinessError) error).getDataModel().getResponseCode());
    }

    @Test
    public void unparsableAnswerIsNetworkError() throws Exception {
        // A body that is not JSON also ends as a BusinessError, carrying a fixed network message
        // instead of an errorMsg from the server.
        answers.put("/bad", "<html>");
        send(new NonCertifiedJsonRequest<RecommendFriendList>(0, base + "/bad",
                RecommendFriendList.class, onOk(), onError));
        assertTrue(error instanceof BusinessError);
        assertEquals("您的网络正在开小差", error.getMessage());
    }

    @Test
    public void jsonObjectRequestPostsBodyAndReturnsAnswer() throws Exception {
        answers.put("/post", "{\"responseCode\":1000,\"balance\":12}");
        JSONObject body = new JSONObject().put("userId", 7);
        // With a JSON body this constructor sends a POST whose body is the object's JSON text, as
        // the server's record shows.
        send(new QBJsonObjectRequest(base + "/post", body, onOk(), onError));
        assertNull(error);
        assertEquals(12, ((JSONObject) result).getInt("balance"));
        assertEquals("POST {\"userId\":7}", received.get("/post"));
    }

    @Test
    public void jsonObjectRequestSessionInvalid() throws Exception {
        answers.put("/s", "{\"responseCode\":1004,\"errorMsg\":\"会话失效\"}");
        send(new QBJsonObjectRequest(base + "/s", null, onOk(), onError));
        // 1004 maps to SessionInvalidError with errorCode -6. In the tests below, 1001 maps to
        // DeviceCheckError and 1003 to a plain BusinessError carrying that code.
        assertTrue(error instanceof SessionInvalidError);
        assertEquals(-6, error.errorCode);
        assertEquals("会话失效", error.getMessage());
    }

    @Test
    public void jsonObjectRequestDeviceCheck() throws Exception {
        answers.put("/d", "{\"responseCode\":1001,\"errorMsg\":\"设备校验\"}");
        send(new QBJsonObjectRequest(base + "/d", null, onOk(), onError));
        assertTrue(error instanceof DeviceCheckError);
        assertEquals("设备校验", error.getMessage());
    }

    @Test
    public void jsonObjectRequestOtherCode() throws Exception {
        answers.put("/o", "{\"responseCode\":1003,\"errorMsg\":\"余额不足\"}");
        send(new QBJsonObjectRequest(base + "/o", null, onOk(), onError));
        assertNotNull(error);
        // Exact class check, so a subclass of BusinessError would not pass here.
        assertEquals(BusinessError.class, error.getClass());
        assertEquals("余额不足", error.getMessage());
        assertEquals(1003, ((BusinessError) error).getCode());
    }

    /** As TopicsActivity pages its list: the params of a GET go on the query string. */
    @Test
    public void paramsOfAGetGoOnTheQueryString() throws Exception {
        answers.put("/topics", "{\"responseCode\":1000}");
        // Method 0 (GET) with a null body: the params set below must be appended to the URL as
        // offset=40, while the body stays empty.
        QBJsonObjectRequest request = new QBJsonObjectRequest(0, base + "/topics", null, onOk(), onError);
        request.setParams(java.util.Collections.singletonMap("offset", "40"));
        send(request);
        assertNull(error);
        assertEquals("GET ", received.get("/topics"));
        assertEquals("offset=40", queries.get("/topics"));
    }

    /** As BaseActivity.executeRequest(POST, url, params, ...): without a JSON body the params are the form body. */
    @Test
    public void paramsOfAPostWithoutJsonAreTheFormBody() throws Exception {
        answers.put("/like", "{\"responseCode\":1000}");
        // Method 1 (POST) with a null JSON body: the params become a URL-encoded form body, so the
        // space in "7 8" is sent as +, and nothing goes on the query string.
        QBJsonObjectRequest request = new QBJsonObjectRequest(1, base + "/like", null, onOk(), onError);
        request.setParams(java.util.Collections.singletonMap("feedId", "7 8"));
        send(request);
        assertNull(error);
        assertEquals("POST feedId=7+8", received.get("/like"));
        assertNull(queries.get("/like"));
    }
}
