/*
 * Queues outgoing packets and writes them to the connection's socket in arrival order on one
 * daemon thread. sendPacket puts each packet into a bounded fair queue and wakes the writer;
 * writePackets then pulls packets through nextPacket, writes and flushes their bytes, and records
 * the write time in lastActive. The shared done flag ends both the writer loop and any wait in
 * nextPacket. shutdown sets that flag, and a write failure sets it too, on the way to shutting the
 * connection down and notifying its listeners. KeepAliveTask reads lastActive to decide when a
 * ping is due, and it ends the connection after three unanswered pings. The constructor already
 * runs init, so startup only has to start the thread.
 */
package com.galrarel.qianbao.sdk.connection;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.galrarel.qianbao.sdk.filter.PacketTagFilter;
import com.galrarel.qianbao.sdk.logic.chat.Packet;
import com.galrarel.qianbao.sdk.logic.chat.Ping;
import com.galrarel.qianbao.sdk.utils.LogX;
import com.galrarel.qianbao.sdk.utils.Utils;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import org.json.JSONObject;

/**
 * @Description: 发送数据给服务端，采用队列机制保证数据发送的顺序性
 */
public class PacketWriter {

	/**
	 * Opened in init from the connection's socket; stays null if getOutputStream throws.
	 */
	private DataOutputStream writer = null;
	private Connection connection;
	/**
	 * writePackets keeps looping only while its thread is the one held here, so a thread replaced
	 * by a later init leaves its loop.
	 */
	private Thread writerThread;
	private Thread keepAliveThread;
	//上一次活跃时间
	private long lastActive = System.currentTimeMillis();
	/**
	 * 判断 sendQueue 是否为空. 
	 * 如果为空那么就等待，如果不为空那么取出一条记录发送
	 * */
	private final BlockingQueue<Packet> queue;
	//主线程通信标志
	private boolean done;
	
	public PacketWriter(Connection connection) {
		super();
		// Defaults to 10000 ms; KeepAliveTask receives it as the idle delay.
		this.keepAliveInterval = CONNECTION_KEEPALIVE_INTERVAIL;
		// Capacity 500 means put blocks callers once 500 packets wait; fairness true serves
		// blocked callers in FIFO order.
		this.queue = new ArrayBlockingQueue<Packet>(500, true);
		this.connection = connection;
		this.init();
	}

	protected void init() {
		try {
			 // The failure is only printed, and writer stays null.
			 writer = new DataOutputStream(connection.socket.getOutputStream());
		} catch (IOException e) {
			e.printStackTrace();
		}
        this.done = false;
        writerThread = new Thread() {
        	public void run() {
        		writePackets(this);
        	}
        };
        writerThread.setName("IM Packet Writer");
        // Daemon, so this thread does not keep the JVM alive.
        writerThread.setDaemon(true);
    }

	/**
     * 开始写线程
     */
    public void startup() {
    	writerThread.start();
    }

    void startKeepAliveProcess() {
    }
	
	/**
	 * @Title: writePackets 
	 * @Description: 在writerThread线程中执行，取出packet并且写入输出流
	 */
	public void writePackets(Thread thisThread) {
		// 当没有出错的时候并且不是要退出的时候
		while (!done && (thisThread == writerThread)) {
			try {
				// 取出packet并将其写入到服务器
				Packet packet = nextPacket();
				byte[] sendArray2 = packet.toByteArray();
				LogX.getInstance().d(TAG, Utils.bytesToHexString(sendArray2));
				LogX.getInstance().d(TAG, "bodyLen "+Utils.bytesToHexString(packet.getBodyLen()));
				LogX.getInstance().d(TAG, "messageType "+Utils.bytesToHexString(new byte[]{packet.getMessageType()}));
				LogX.getInstance().d(TAG, "messageFormat "+Utils.bytesToHexString(new byte[]{packet.getMessageFormat()}));
				JSONObject data = packet.getData();
				LogX.getInstance().d(TAG, 
						"body "+(data instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(data) : data.toString()));
				writer.write(sendArray2);
				writer.flush();
				//更新活跃时间
				lastActive = System.currentTimeMillis();
				LogX.getInstance().d(TAG, "write finish");
			} catch (Exception e) {
				// Failures after done is set or after the socket has closed count as a normal
				// shutdown and are not reported.
				if (!done) {
					if (!connection.isSocketClosed()) {
						done = true;
						e.printStackTrace();
						notifyConnectionError(e);
					}
				}
			}
		}
		// The stream is closed however the loop ended.
		try {
			if (writer != null) {
				writer.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	void notifyConnectionError(Exception e) {
		// 错误通知
		done = true;
		// The connection is shut down before any listener hears of the error.
		connection.shutdown();
		for (ConnectionListener listener : connection
				.getConnectionListeners()) {
			listener.connectionClosedOnError(e);
		}
	}

	public void shutdown() {
        done = true;
        //退出的时候要通知子线程
        try {
        	synchronized (queue) {
                // Wakes a writer blocked in nextPacket's wait so it sees done and exits.
                queue.notifyAll();
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

	/**
	 * @Title: sendPacket 
	 * @Description: 
	 * 发出信息
	 * 
	 * @param packet
	 * @return void 返回类型
	 */
	public void sendPacket(Packet packet) {
		if (!done) {
			// 添加到队列里以供发送
			try {
				// Blocks while the queue is full; on interrupt the packet is dropped and no
				// sending listeners fire.
				queue.put(packet);
			} catch (InterruptedException e) {
				e.printStackTrace();
				return;
			}
			//发验证信号量到发送线程
			synchronized (queue) {
				// nextPacket waits on the queue's monitor instead of using take, so this notify is
				// what wakes it.
				queue.notifyAll();
			}
			//发送队列后续通知
			connection.firePacketSendingListeners(packet);
		}
	}

	/**
	 * @Title: nextPacket 
	 * @return Packet 返回类型
	 */
	private Packet nextPacket() {
		Packet packet = null;
		// 寻找下一个packet，找不到就等待
		while ((done != true) && ((packet = queue.poll()) == null)) {
			try {
				synchronized (queue) {
					// Checking emptiness while holding the monitor means a put that lands after
					// poll cannot be missed, because sendPacket notifies under the same monitor
					// only after put.
					if (!done && queue.isEmpty()) {
						queue.wait();
					}
				}
			} catch (InterruptedException ie) {
				// do nothing
			}
		}
		return packet;
	}
	/**
	 * ping/pong的时间间隔
	 */
	public final int keepAliveInterval;
	//ping时间间隔默认值
	private static final int CONNECTION_KEEPALIVE_INTERVAIL = 10000;

	private class KeepAliveTask implements Runnable {
		//最大重试次数
		private static final int KEEP_MAX_RETRIES = 3;
		
		private int delay;
		private Thread thread;
		//失败计数
		private int tmCnt = 0;
		
		public KeepAliveTask(int delay) {
			this.delay = delay;
		}
		
		protected void setThread(Thread thread) {
			this.thread = thread;
		}

		public void run() {
			//进程休眠，防止短期内ping
			try {
				// The first idle check comes 30 s after the task starts.
				Thread.sleep(30*1000);
			} catch (InterruptedException ie) {
				// 进程中断，无所谓
			}
			//心跳主流程
			while (!done && (keepAliveThread == thread)) {
				// A ping goes out only after delay ms without a write; with delay 10000 and a last
				// write 12 s ago, one is sent.
				if (System.currentTimeMillis() - lastActive >= delay) {
					// 如果比当前的时间相差大于keep-alvie，就发个包
					try {
						//发ping包
						Ping ping = new Ping();
						// The collector matches replies tagged Ping and is created before the ping
						// is sent.
						PacketCollector collector = connection.createPacketCollector(new PacketTagFilter("Ping"));
						sendPacket(ping);
						// Waits up to 10 s for the reply; null means none came.
						Packet result = collector.nextResult(10000L);
						collector.cancel();
						//ping回包小于最大重试次数，不退出进程
						if(result == null){
							tmCnt ++;
							LogX.getInstance().d(TAG+":KeepAliveTask", "tmCnt:"+tmCnt);
							// On the third timeout in a row the counter is reset and the exception
							// goes to the packet reader's error handling.
							if(tmCnt == KEEP_MAX_RETRIES){
								tmCnt = 0;
								throw new Exception(new String("max alive retries"));
							}
						}else{
							tmCnt = 0;
						}
					} catch (Exception e) {
						LogX.getInstance().d(TAG+":KeepAliveTask", "keepalive exception");
						// 如果有异常就终止该线程并通知进程出错
						if (!done) {
							done = true;
							connection.packetReader.notifyConnectionError(e);
						}						
					}
				}
				try {
					// Sleeps only after a reply or a send-free pass; after a missed reply the loop
					// goes straight back to the idle check.
					if(tmCnt == 0){
						Thread.sleep(delay);
					}
				} catch (InterruptedException ie) {
					// 进程被中断就什么事情都不要做
				}
			}
		}
	}
	
	private static final String TAG = "PacketWriter";
	
}
