package com.galrarel.qianbao.sdk.connection;

import com.galrarel.qianbao.sdk.filter.PacketFilter;
import com.galrarel.qianbao.sdk.logic.chat.Packet;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Collects the received packets that its filter accepts, so that a sender can wait for the answer
 * to a request (auth, ping).
 */
public class PacketCollector {

	private static final int MAX_SIZE = 65536;

	private final Connection connection;
	private final PacketFilter packetFilter;
	private final ArrayBlockingQueue<Packet> resultQueue = new ArrayBlockingQueue<Packet>(MAX_SIZE);
	private volatile boolean cancelled = false;

	protected PacketCollector(Connection connection, PacketFilter packetFilter) {
		this.connection = connection;
		this.packetFilter = packetFilter;
	}

	public void cancel() {
		if (!cancelled) {
			cancelled = true;
			connection.removePacketCollector(this);
		}
	}

	public PacketFilter getPacketFilter() {
		return packetFilter;
	}

	/** Waits up to timeout ms for the next accepted packet; null when none came. */
	public Packet nextResult(long timeout) {
		try {
			return resultQueue.poll(timeout, TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {
			return null;
		}
	}

	/** Called by the reader for each received packet. */
	protected void processPacket(Packet packet) {
		if (packet == null || cancelled) {
			return;
		}
		if (packetFilter == null || packetFilter.accept(packet)) {
			// When full, the oldest result makes room.
			while (!resultQueue.offer(packet)) {
				resultQueue.poll();
			}
		}
	}
}
