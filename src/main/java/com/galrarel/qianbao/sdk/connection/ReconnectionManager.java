/*
 * Listens for connection events and, after an error close, runs a single daemon thread that keeps
 * reconnecting with a growing delay. Each round counts the delay down one second at a time and
 * tells the connection's listeners how many seconds remain; then it calls connect and reports any
 * failure. Every step first asks isReconnectionAllowed, so a normal close, which sets done, or a
 * restored connection stops the thread at its next check. An error close clears done again.
 */
package com.galrarel.qianbao.sdk.connection;

import com.galrarel.qianbao.sdk.utils.LogX;

/**
 * 一些关连接的事件管理
 */
public class ReconnectionManager implements ConnectionListener {

    Connection connection;
    boolean done = false;
    private Thread reconnectionThread;

    public ReconnectionManager(Connection connection) {
        this.connection = connection;
    }

    //未关闭且未连接时允许重连
    final boolean isReconnectionAllowed() {
        // Both conditions are rechecked every second by the running thread.
        return !done && !connection.isConnected();
    }

    /**
     * 重连
     */
    protected void reconnect() {
        if (this.isReconnectionAllowed()) {
            LogX.getInstance().d("ReconnectionManager", this.hashCode()+" reconnect");
            // 开启一个线程去连接
            // 查看该线程是否存在
            if (reconnectionThread == null || !reconnectionThread.isAlive()) {
                reconnectionThread = new Thread() {
                    // 已经尝试的次数
                    private int attempts = 0;

                    /**
                     * 计算这次应该延迟多少秒
                     * 
                     * @return The number of seconds to wait before attempting to
                     *         reconnect.
                     */
                    private int timeDelay() {
                        // attempts is never reset in this thread: tries 1–7 wait 10 s, 8–13 wait
                        // 60 s, and 14 onward wait 300 s.
                        attempts++;
                        if (attempts > 13) {
                            return 5 * 60;
                        }

                        if (attempts > 7) {
                            return 60;
                        }

                        return 10;
                    }

                    public void run() {
                        // 循环直到不再允许重连
                        while (isReconnectionAllowed()) {
                            LogX.getInstance().d("ReconnectionManager", "reconnectionThread thread's ID "+this.getId());
                            // 延迟时间
                            int remainingSeconds = timeDelay();
                            // 循环等待
                            while (isReconnectionAllowed() && remainingSeconds > 0) {
                                try {
                                    Thread.sleep(1000);
                                    remainingSeconds--;
                                    notifyAttemptToReconnectIn(remainingSeconds);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                    // An interrupted sleep skips the decrement, so that second is
                                    // not counted and the countdown goes on.
                                    notifyReconnectionFailed(e);
                                }
                            }

                            // 再次检查是否我们可取消了连接，如果没的话去尝试连接
                            try {
                                if (isReconnectionAllowed()) {
                                    // A failed attempt is reported and the loop moves to the next
                                    // delay; the loop ends once isConnected returns true.
                                    connection.connect();
                                }
                            } catch (Exception e) {
                                notifyReconnectionFailed(e);
                            }

                        }
                    }
                };
                reconnectionThread.setName("Smack Reconnection Manager");
                reconnectionThread.setDaemon(true);
                reconnectionThread.start();  
            }
        }
    }

    /**
     * 通知连接失败
     * 
     * @param exception
     *            the exception
     */
    protected void notifyReconnectionFailed(Exception exception) {
        // Nothing is reported once reconnection is no longer allowed.
        if (isReconnectionAllowed()) {
        	for (ConnectionListener listener : this.connection.connectionListeners) {
                listener.reconnectionFailed(exception);
        	}
        }
    }

    /**
     *通知下一次连接的时间 
     * @param seconds
     *            此时间开始开始尝试建立
     */
    protected void notifyAttemptToReconnectIn(int seconds) {
    	LogX.getInstance().d("ReconnectionManager", Thread.currentThread().getId() +" notifyAttemptToReconnectIn "+seconds);
        if (isReconnectionAllowed()) {
        	for (ConnectionListener listener : this.connection.connectionListeners) {
                listener.reconnectingIn(seconds);
        	}
        }
    }

    /**
     * 连接关闭的时候所做的动作
     */
    @Override
	public void connectionClosed() {
        // A normal close stops a running loop at its next check.
        done = true;
    }

    /**
     * 连接关闭错误所做的动作
     */
    @Override
	public void connectionClosedOnError(Exception e) {
        // Cleared so an error close that follows a normal close can still reconnect.
        done = false;
        if (isReconnectionAllowed()) {
            reconnect();
        }
    }

    @Override
	public void reconnectingIn(int seconds) {
        // Do nothing
    }

    @Override
	public void reconnectionFailed(Exception e) {
        // Do nothing
    }

    @Override
	public void reconnectionSuccessful() {
        // Do nothing
    }
}
