/*
 * Tests of the IM connection over a real loopback socket, with the test playing the server. setUp
 * opens a ServerSocket on a free port, points the ConnectionManager at it, accepts the client's
 * socket and joins the registration and chat managers to the manager; readFrame and writeFrame
 * speak the frame format on that socket. Login goes through answerAuth, which reads the client's
 * auth request and answers with a chosen error code. Results arrive on other threads, so they are
 * passed back through blocking queues and polled with a 10-second limit. tearDown stops the
 * registration manager's handler thread and logs out before closing both sockets.
 */
package com.galrarel.qianbao.sdk.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.galrarel.qianbao.sdk.exception.AuthFailedException;
import com.galrarel.qianbao.sdk.logic.chat.Auth;
import com.galrarel.qianbao.sdk.logic.chat.ChatMgrImpl;
import com.galrarel.qianbao.sdk.logic.chat.Packet;
import com.galrarel.qianbao.sdk.logic.chat.RegMgrImpl;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

/**
 * The IM connection against a local socket server speaking the frame format: 4-byte big-endian body length
 * (in chars), type byte, format byte (0 plain, 1 GZIP), CR LF, JSON body.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectionTest {

    private ServerSocket server;
    private Socket peer;
    private DataInputStream in;
    private ConnectionManager manager;
    private RegMgrImpl regMgr;
    private ChatMgrImpl chatMgr;
    /**
     * Gets "ok" on a successful login, or the AuthFailedException.
     */
    private final BlockingQueue<Object> authResults = new LinkedBlockingQueue<>();
    /**
     * Every packet the chat manager hands its listeners, the auth answer among them.
     */
    private final BlockingQueue<Packet> received = new LinkedBlockingQueue<>();
    private final AuthListener authListener = new AuthListener() {
        public void onSuccess() { authResults.add("ok"); }
        public void onError(AuthFailedException e) { authResults.add(e); }
    };
    private final PacketListener packetListener = received::add;
    /**
     * One worker thread, for manager.auth, which waits for the server's answer and so can't run on
     * the test thread that gives it.
     */
    private final ExecutorService exec = Executors.newSingleThreadExecutor();

    @Before
    public void setUp() throws Exception {
        com.galrarel.qianbao.StandIn.newProcess();
        // Port 0 takes any free port, with a backlog of 5, bound to loopback only.
        server = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        // accept gives up after 10 seconds, so a client that never connects fails the test and
        // does not hang it.
        server.setSoTimeout(10000);
        Context context = RuntimeEnvironment.getApplication();
        manager = ConnectionManager.getInstance(context);
        manager.initConnection(new ConnectionConfiguration("127.0.0.1", server.getLocalPort()));
        // The client connects here; accept below takes its socket.
        assertTrue(manager.connectToServer());
        peer = server.accept();
        peer.setSoTimeout(10000);
        in = new DataInputStream(peer.getInputStream());
        // as QianBaoService.connectToServer joins them
        regMgr = RegMgrImpl.getInstance(context);
        // A 200 ms reconnect delay, which the lost-connection test's 300 ms clock jump gets past.
        regMgr.setReconnectDelay(200);
        regMgr.registerAuthListener(authListener);
        chatMgr = ChatMgrImpl.getInstance(context);
        chatMgr.registerCallback(packetListener);
    }

    @After
    public void tearDown() throws Exception {
        regMgr.destroyHandlerThread();
        regMgr.unRegisterAuthListener(authListener);
        chatMgr.unRegisterCallback(packetListener);
        manager.logout();
        exec.shutdownNow();
        peer.close();
        server.close();
    }

    /** One frame as the server reads it: [type, format] and the body. */
    private Object[] readFrame() throws Exception {
        // The length counts chars, not bytes, so the body can't be read with a single byte count.
        int len = in.readInt();
        byte type = in.readByte();
        byte format = in.readByte();
        assertEquals('\r', in.readByte());
        assertEquals('\n', in.readByte());
        StringBuilder sb = new StringBuilder();
        ByteArrayOutputStream cp = new ByteArrayOutputStream();
        while (sb.length() < len) { // UTF-8, counted in chars
            int b = in.read();
            if (b < 0) throw new EOFException();
            cp.write(b);
            String s = new String(cp.toByteArray(), StandardCharsets.UTF_8);
            // Bytes are added one at a time until they decode without U+FFFD, i.e. until a whole
            // character is there: "你" takes three bytes and gives U+FFFD after the first and
            // second.
            if (!s.contains("\uFFFD")) { sb.append(s); cp.reset(); }
        }
        return new Object[] {type, format, new JSONObject(sb.toString())};
    }

    private void writeFrame(int type, int format, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // A plain body's length is its char count, as the header requires, not its UTF-8 byte
        // count.
        int len = body.length();
        if (format == Packet.GZIP) {
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            try (GZIPOutputStream g = new GZIPOutputStream(z)) { g.write(bytes); }
            bytes = z.toByteArray();
            // A GZIP body's length is the compressed byte count.
            len = bytes.length;
        }
        OutputStream out = peer.getOutputStream();
        // The length goes out big-endian: 300 gives the bytes 0, 0, 1, 44.
        out.write(new byte[] {(byte) (len >>> 24), (byte) (len >>> 16), (byte) (len >>> 8), (byte) len,
                (byte) type, (byte) format, '\r', '\n'});
        out.write(bytes);
        out.flush();
    }

    /** The server reads the type-6 auth request and answers it with a type-3 response carrying EC. */
    private void answerAuth(int ec) throws Exception {
        Object[] req = readFrame();
        assertEquals(Packet.AUTH_REQUEST, req[0]);
        JSONObject body = (JSONObject) req[2];
        // The client puts its account id in AP as a JSON string nested in the body.
        assertEquals(10086L, new JSONObject(body.getString("AP")).getLong("ID"));
        // The response echoes the request's I, which is how the client pairs it with the waiting
        // auth.
        writeFrame(Packet.RESPONSE, Packet.PLAIN, "{\"I\":" + body.getLong("I") + ",\"EC\":" + ec + ",\"EM\":\"\"}");
    }

    private void login() throws Exception {
        // This call returns at once; the result reaches authListener from another thread.
        regMgr.auth(new Auth(10086L, "tgt-cookie", "1002/Android/v1.0"));
        answerAuth(ErrorCode.Success);
        assertEquals("ok", authResults.poll(10, TimeUnit.SECONDS));
        assertTrue(manager.isAuthenticated());
    }

    /** The next packet of that type the chat manager's listeners got (the auth answer reaches them too). */
    private Packet next(byte type) throws InterruptedException {
        Packet p;
        do {
            p = received.poll(10, TimeUnit.SECONDS);
            assertNotNull(p);
        } while (p.getMessageType() != type);
        return p;
    }

    @Test
    public void loginThenIncomingMessageReachesListenersAndIsAcknowledged() throws Exception {
        login();
        writeFrame(Packet.CONTENT_MESSAGE_LIST, Packet.PLAIN, "{\"I\":77,\"M\":\"你好，钱宝\"}");

        Packet p = next(Packet.CONTENT_MESSAGE_LIST);
        assertEquals(77L, p.getPacketId());
        assertEquals("你好，钱宝", p.getData().getString("M"));
        // a message list is answered with a response carrying its id
        Object[] ack = readFrame();
        assertEquals(Packet.RESPONSE, ack[0]);
        assertEquals(77L, ((JSONObject) ack[2]).getLong("I"));
        assertEquals(0, ((JSONObject) ack[2]).getInt("EC"));
    }

    @Test
    public void loginRefused() throws Exception {
        regMgr.auth(new Auth(10086L, "bad-cookie", "1002/Android/v1.0"));
        answerAuth(ErrorCode.AuthFailed);
        assertTrue(authResults.poll(10, TimeUnit.SECONDS) instanceof AuthFailedException);
        assertFalse(manager.isAuthenticated());
    }

    @Test
    public void otherAuthErrorIsNotAuthenticated() throws Exception {
        final Auth auth = new Auth(10086L, "tgt-cookie", "1.0");
        // manager.auth waits for the answer, so it runs on the executor while this thread answers
        // it.
        Future<Boolean> f = exec.submit(() -> manager.auth(auth));
        answerAuth(ErrorCode.ServerIsBusyNeedReNavigate);
        // Any error code other than success makes auth return false, not only AuthFailed.
        assertFalse(f.get(10, TimeUnit.SECONDS));
        assertFalse(manager.isAuthenticated());
    }

    @Test
    public void heartbeatRequestIsAnswered() throws Exception {
        login();
        writeFrame(Packet.HEARBEAT_REQ, Packet.PLAIN, "{\"I\":5}");
        Object[] reply = readFrame();
        // The client answers a heartbeat request with a response that carries the same I.
        assertEquals(Packet.HEARBEAT_RESP, reply[0]);
        assertEquals(5L, ((JSONObject) reply[2]).getLong("I"));
    }

    @Test
    public void gzipFrameIsInflated() throws Exception {
        // No login first: a system command reaches the listeners without one, and its GZIP body is
        // inflated before that.
        writeFrame(Packet.SYS_CMD, Packet.GZIP, "{\"I\":9,\"T\":\"踢下线\"}");
        Packet p = next(Packet.SYS_CMD);
        assertEquals("踢下线", p.getData().getString("T"));
    }

    @Test
    public void sendingBeforeAuthIsRefused() {
        Packet ping = new Packet();
        ping.setMessageType(Packet.HEARBEAT_REQ);
        ping.setData(new JSONObject());
        // Before any auth the manager refuses the packet and returns 203.
        assertEquals(203, manager.sendPacket(ping));
    }

    @Test
    public void lostConnectionIsHeardAndLoginIsRetried() throws Exception {
        login();
        final BlockingQueue<Exception> heard = new LinkedBlockingQueue<>();
        manager.addConnectionListener(new ConnectionListener() {
            public void connectionClosed() { }
            public void connectionClosedOnError(Exception e) { heard.add(e); }
            public void reconnectingIn(int seconds) { }
            public void reconnectionSuccessful() { }
            public void reconnectionFailed(Exception e) { }
        });
        // Closing the server's end makes the client's read fail, which is reported as a close on
        // error.
        peer.close();
        assertNotNull(heard.poll(10, TimeUnit.SECONDS));
        // The reconnect is timed on Robolectric's clock, so moving it 300 ms forward lets the 200
        // ms delay run out.
        ShadowSystemClock.advanceBy(Duration.ofMillis(300)); // past the reconnect delay
        // the login manager connects again after its delay and authenticates on the new socket
        peer = server.accept();
        peer.setSoTimeout(10000);
        in = new DataInputStream(peer.getInputStream());
        // On the new socket the client sends its auth request again without being asked.
        answerAuth(ErrorCode.Success);
        assertEquals("ok", authResults.poll(10, TimeUnit.SECONDS));
        assertTrue(manager.isConnected());
    }
}
