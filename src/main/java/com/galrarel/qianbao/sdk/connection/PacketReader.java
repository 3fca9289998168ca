/*
 * Runs one daemon reader thread, which loops readPacket then processPacket until done is set or
 * the thread is replaced, and one single-thread executor for listener callbacks. init opens the
 * stream and creates both threads, and startup starts reading. shutdown only sets done and stops
 * the executor; it does not interrupt a read already blocked on the socket. An exception while
 * still running is logged and ends in notifyConnectionError; after shutdown or a socket close it
 * is ignored.
 */
package com.galrarel.qianbao.sdk.connection;

import com.galrarel.qianbao.sdk.logic.chat.Packet;
import com.galrarel.qianbao.sdk.utils.LogX;
import com.galrarel.qianbao.sdk.utils.Utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.zip.GZIPInputStream;

import org.json.JSONObject;

/**
 * Reads the packets the server sends, in the frame PacketWriter writes: a 4-byte length (network
 * order), the type byte, the format byte, CRLF, then the JSON body. As on the sending side the
 * length counts the characters of the body (a GZIP body: its bytes). Each packet goes to the
 * collectors at once and to the listeners on one listener thread, in arrival order.
 */
public class PacketReader {

	private static final String TAG = "PacketReader";

	private final Connection connection;
	private DataInputStream reader;
	private Thread readerThread;
	private ExecutorService listenerExecutor;
	/**
	 * Volatile because shutdown and notifyConnectionError set it from other threads while the
	 * reader thread polls it.
	 */
	private volatile boolean done;

	public PacketReader(Connection connection) {
		this.connection = connection;
		init();
	}

	protected void init() {
		try {
			reader = new DataInputStream(connection.socket.getInputStream());
		} catch (IOException e) {
			// On failure reader stays unset and the stack trace is printed.
			e.printStackTrace();
		}
		done = false;
		readerThread = new Thread() {
			public void run() {
				parsePackets(this);
			}
		};
		readerThread.setName("IM Packet Reader");
		readerThread.setDaemon(true);
		listenerExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
			public Thread newThread(Runnable runnable) {
				Thread thread = new Thread(runnable, "IM Listener Processor");
				thread.setDaemon(true);
				return thread;
			}
		});
	}

	public void startup() {
		readerThread.start();
	}

	public void shutdown() {
		done = true;
		if (listenerExecutor != null) {
			listenerExecutor.shutdown();
		}
	}

	/** Shuts the connection down and tells its listeners about the error. */
	void notifyConnectionError(Exception e) {
		done = true;
		connection.shutdown();
		for (ConnectionListener listener : connection.getConnectionListeners()) {
			listener.connectionClosedOnError(e);
		}
	}

	private void parsePackets(Thread thisThread) {
		try {
			// Comparing with readerThread ends an old loop once init has made a new reader thread.
			while (!done && thisThread == readerThread) {
				Packet packet = readPacket();
				if (packet == null) {
					// null marks a body that was read in full but did not parse. The stream is
					// already at the next frame, so reading goes on.
					continue;
				}
				processPacket(packet);
			}
		} catch (Exception e) {
			if (!done && !connection.isSocketClosed()) {
				LogX.getInstance().e(TAG, "read error " + e);
				notifyConnectionError(e);
			}
		}
	}

	private Packet readPacket() throws IOException {
		byte[] len = new byte[4];
		reader.readFully(len);
		// Header: the length, the type byte and the format byte, then two separator bytes that are
		// read and discarded.
		int bodyLen = Utils.byteArrayToInt(len);
		byte messageType = reader.readByte();
		byte messageFormat = reader.readByte();
		// CRLF
		reader.readByte();
		reader.readByte();
		String body;
		// For GZIP the length counts compressed bytes, read in full before inflating into UTF-8
		// text. Other formats count characters.
		if (messageFormat == Packet.GZIP) {
			byte[] zipped = new byte[bodyLen];
			reader.readFully(zipped);
			GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(zipped));
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			body = new String(out.toByteArray(), "UTF-8");
		} else {
			body = readChars(bodyLen);
		}
		LogX.getInstance().d(TAG, "type " + messageType + " body " + body);
		Packet packet = new Packet();
		packet.setMessageType(messageType);
		packet.setMessageFormat(messageFormat);
		// An empty body gives an empty JSON object and no packet id is set.
		if (body.length() == 0) {
			packet.setData(new JSONObject());
			return packet;
		}
		try {
			JSONObject data = new JSONObject(body);
			packet.setData(data);
			// The packet id comes from the body's "I" field; optLong gives 0 when that field is
			// missing.
			packet.setPacketId(data.optLong("I"));
		} catch (Exception e) {
			LogX.getInstance().e(TAG, "bad body " + e);
			return null;
		}
		return packet;
	}

	/** Reads count UTF-16 chars of UTF-8 text from the stream. */
	private String readChars(int count) throws IOException {
		StringBuilder sb = new StringBuilder(count);
		while (sb.length() < count) {
			int b = reader.read();
			if (b < 0) {
				throw new EOFException();
			}
			int cp;
			int more;
			// The lead byte gives the payload bits and how many 6-bit continuation bytes follow.
			// Example: 0xC3 0xA9 gives 0x03, then (0x03 << 6) | 0x29 = 0xE9, "é".
			if (b < 0x80) {
				cp = b;
				more = 0;
			} else if ((b & 0xE0) == 0xC0) {
				cp = b & 0x1F;
				more = 1;
			} else if ((b & 0xF0) == 0xE0) {
				cp = b & 0x0F;
				more = 2;
			} else {
				cp = b & 0x07;
				more = 3;
			}
			for (int i = 0; i < more; i++) {
				int c = reader.read();
				if (c < 0) {
					throw new EOFException();
				}
				cp = (cp << 6) | (c & 0x3F);
			}
			// A code point above U+FFFF adds two UTF-16 chars, so it counts 2 toward count.
			sb.appendCodePoint(cp);
		}
		return sb.toString();
	}

	private void processPacket(final Packet packet) {
		// Collectors get the packet synchronously on the reader thread, so a waiting sender can
		// see its answer before the listeners run. Listeners run later on the executor thread, one
		// packet after another, which keeps arrival order.
		for (PacketCollector collector : connection.getPacketCollectors()) {
			collector.processPacket(packet);
		}
		try {
			listenerExecutor.submit(new Runnable() {
				public void run() {
					for (Connection.ListenerWrapper listenerWrapper : connection.recvListeners.values()) {
						listenerWrapper.notifyListener(packet);
					}
				}
			});
		} catch (Exception e) {
			// executor shut down: the connection is closing
		}
	}
}
