/*
 * Manages sign-in, sign-out and shutdown of the shared connection on one background handler
 * thread, so these operations run in the order they are posted. auth stores the current Auth and
 * posts LOGIN_OP; the handler connects, authenticates and tells the auth listeners the outcome. A
 * failed attempt, or a connection closed on error while signed in, schedules another LOGIN_OP.
 * That retry waits reconnect_delay, or one minute once more than three attempts in a row have
 * failed. logout clears the stored Auth first, which stops the error listener from scheduling
 * attempts.
 */
package com.galrarel.qianbao.sdk.logic.chat;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.galrarel.qianbao.sdk.connection.AuthListener;
import com.galrarel.qianbao.sdk.connection.ConnectionListener;
import com.galrarel.qianbao.sdk.connection.ConnectionManager;
import com.galrarel.qianbao.sdk.connection.PacketListener;
import com.galrarel.qianbao.sdk.exception.AuthFailedException;
import com.galrarel.qianbao.sdk.utils.LogX;
import com.galrarel.qianbao.sdk.utils.Utils;

import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;


public class RegMgrImpl extends IMMgr implements PacketListener {
	private static RegMgrImpl instance;
	private RegThread mRegThread = null;

	/**
	 * 4 * 60 * 1000 = 240000 ms, used for the first three consecutive retries unless
	 * setReconnectDelay changes it.
	 */
	private final static long DEFAULT_RECONNECT_DELAY = 4 * 60 * 1000;
	private long reconnect_delay = DEFAULT_RECONNECT_DELAY;

	public static final int BASE = 1;
	public static final int LOGIN_OP = 2;
	public static final int LOGOUT_OP = 4;
	public static final int SHUTDOWN_OP = 8;

	private static final long DEFAULT_MAX_RETRY_COUNT = 3;
	/**
	 * Counts consecutive failed attempts; reset to 0 only by a successful sign-in or a new call to
	 * auth.
	 */
	int retryCount = 0;

	private final Collection<AuthListener> authListeners = new CopyOnWriteArrayList<AuthListener>();

	public boolean registerAuthListener(AuthListener authListener) {
		if (authListener == null) {
			return false;
		}
		synchronized (authListeners) {
			if (!authListeners.contains(authListener)) {
				authListeners.add(authListener);
			}
		}
		return true;
	}

	public boolean unRegisterAuthListener(AuthListener authListener) {
		if (authListener == null) {
			return false;
		}
		synchronized (authListeners) {
			if (authListeners.contains(authListener)) {
				authListeners.remove(authListener);
			}
		}
		return true;
	}

	/**
	 * Iterates over a snapshot of the copy-on-write list, so a listener may unregister during its
	 * callback.
	 */
	public void notifyAuthException(AuthFailedException e) {
		Iterator<AuthListener> itr = authListeners.iterator();
		while (itr.hasNext()) {
			itr.next().onError(e);
		}
	}

	public void notifyAuthSuccess() {
		Iterator<AuthListener> itr = authListeners.iterator();
		while (itr.hasNext()) {
			itr.next().onSuccess();
		}
	}

	private RegMgrImpl(Context context) {
		super(context);
	}

	/**
	 * Affects only retries scheduled afterwards; a retry already queued keeps its delay.
	 */
	public void setReconnectDelay(long reconnect_delay) {
		this.reconnect_delay = reconnect_delay;
	}

	public static synchronized RegMgrImpl getInstance(Context context) {
		if (instance == null) {
			instance = new RegMgrImpl(context);
		}
		return instance;
	}

	private void ensureRegThread() {
		if (mRegThread == null
				|| mRegThread.getState() == Thread.State.TERMINATED) {
			mRegThread = new RegThread();
			mRegThread.start();
		}
	}

	private class RegThread extends HandlerThread implements Handler.Callback {
		private Handler mRegHandler;

		public RegThread() {
			super("reg_thread", android.os.Process.THREAD_PRIORITY_BACKGROUND);
		}

		public Handler getRegHandler() {
			ensureHandler();
			return mRegHandler;
		}

		private void ensureHandler() {
			if (mRegHandler == null) {
				mRegHandler = new Handler(getLooper(), this);
			}
		}

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case LOGIN_OP:
				Auth auth = (Auth) msg.obj;
				ConnectionManager connectionManager = ConnectionManager
						.getInstance(mContext);
				// The sign-in's LOGOUT_OP may have run after its connection was made and shut it down: the
				// sign-in's own Auth makes it again (a retry left from before a sign-out carries an older one).
				if (auth != null && auth == RegMgrImpl.this.auth) {
					connectionManager.initConnection(connectionManager.getConfiguration());
				}
				connectionManager.addConnectionListener(connectionListener);
				
				try {
					if (connectionManager.connectToServer()) {
						boolean result = connectionManager.auth(auth);
						LogX.getInstance()
								.d(RegMgrImpl.class.getSimpleName(), "result = "
										+ result);
						// A false result becomes a plain Exception so it takes the retry path
						// below; an AuthFailedException only notifies the listeners and is not
						// retried.
						if (!result) {
							throw new Exception("登陆失败");
						}
						retryCount = 0;
						notifyAuthSuccess();
					}

				} catch (AuthFailedException e) {
					notifyAuthException(e);
				} catch (Exception e) {
					e.printStackTrace();

					// No retry is scheduled without a usable network, and retryCount is left
					// unchanged.
					if (!Utils.isNetValid(mContext)) {
						LogX.getInstance().d(RegMgrImpl.class.getSimpleName(),
								"network is not connected");
						break;
					}

					retryCount++;
					// Example: failures one to three each wait reconnect_delay (240000 ms by
					// default); the fourth and later wait 60000 ms until one succeeds.
					if (retryCount > DEFAULT_MAX_RETRY_COUNT) {
						LogX.getInstance().d(
								RegMgrImpl.class.getSimpleName(),
								"retry " + retryCount
										+ " more than 3 times, "
										+ "so post auth 1 min later.");
						postReAuth1MinLater();
					} else {
						LogX.getInstance().d(RegMgrImpl.class.getSimpleName(),
								"rety " + retryCount + " times");
						postReAuth();
					}
				}
				break;
			case LOGOUT_OP: {
				// Runs after any LOGIN_OP posted before it without delay, because both pass
				// through this thread's queue.
				ConnectionManager.getInstance(mContext).logout();
				break;
			}
			case SHUTDOWN_OP: {
				ConnectionManager.getInstance(mContext).shutdown();
				break;
			}
			}
			return true;
		}
	}

	Auth auth;

	public Auth getAuth() {
		return auth;
	}

	public void auth(Auth auth) {
		LogX.getInstance().d(RegMgrImpl.class.getSimpleName(), "auth");
		retryCount = 0;
		ensureRegThread();
		// Stored before the message is posted, so the handler's identity check recognises this
		// Auth as the current one.
		this.auth = auth;
		Handler mHandler = mRegThread.getRegHandler();
		Message msg = mHandler.obtainMessage();
		msg.what = LOGIN_OP;
		msg.obj = auth;
		mHandler.sendMessage(msg);
	}

	public void shutdown() {
		LogX.getInstance().d(RegMgrImpl.class.getSimpleName(), "shutdown");
		
		ensureRegThread();
		Handler mHandler = mRegThread.getRegHandler();
		Message msg = mHandler.obtainMessage();
		msg.what = SHUTDOWN_OP;
		mHandler.sendMessage(msg);
	}

	public void logout() {
		LogX.getInstance().d(RegMgrImpl.class.getSimpleName(), "logout");
		
		// Cleared before LOGOUT_OP is posted, so any connection error reported from then on is
		// treated as a sign-out and not retried.
		auth = null;
		ensureRegThread();
		Handler mHandler = mRegThread.getRegHandler();
		Message msg = mHandler.obtainMessage();
		msg.what = LOGOUT_OP;
		mHandler.sendMessage(msg);
	}

	public boolean isConnected() {
		return ConnectionManager.getInstance(mContext).isConnected();
	}

	@Override
	public void processPacket(Packet packet) {
		// Every packet, of any type, is passed on unchanged to the registered listeners.
		for (PacketListener pl : getPacketListeners()) {
			pl.processPacket(packet);
		}
	}

	public void destroyHandlerThread() {
		if (mRegThread != null) {
			// Quitting the looper discards queued messages, including scheduled retries; the next
			// auth, logout or shutdown call starts a new thread.
			Looper looper = mRegThread.getLooper();
			if (looper != null)
				looper.quit();
			mRegThread = null;
		}
	}

	private ConnectionListener connectionListener = new ConnectionListener() {

		@Override
		public void connectionClosedOnError(Exception e) {
			LogX.getInstance().d(RegMgrImpl.class.getSimpleName(),
					"connectionClosedOnError");
			
			// A null auth means logout has run, so the closed connection is left closed.
			if (auth == null) {
				LogX.getInstance().d(
						RegMgrImpl.class.getSimpleName(),
						"connection shutdown by logout, "
								+ "no need to login any more.");
			} else {
				// Uses the same retry policy and the same retryCount as a failed LOGIN_OP, so
				// errors from both paths count toward the three-attempt limit.
				if (!Utils.isNetValid(mContext)) {
					return;
				}
				LogX.getInstance().d(RegMgrImpl.class.getSimpleName(),
						"connectionClosedOnError, so try auth");

				retryCount++;
				if (retryCount > DEFAULT_MAX_RETRY_COUNT) {
					LogX.getInstance().d(
							RegMgrImpl.class.getSimpleName(),
							"retry " + retryCount + " more than 3 times, "
									+ "so post auth 1 min later.");
					postReAuth1MinLater();
				} else {
					LogX.getInstance().d(RegMgrImpl.class.getSimpleName(),
							"rety " + retryCount + " times");
					postReAuth();
				}

			}
		}

		@Override
		public void connectionClosed() {
		}

		@Override
		public void reconnectionSuccessful() {

		}

		@Override
		public void reconnectionFailed(Exception e) {

		}

		@Override
		public void reconnectingIn(int seconds) {
		}

	};

	final void postReAuth() {
		Handler mHandler = mRegThread.getRegHandler();
		// Dropping any queued LOGIN_OP first keeps at most one attempt pending, so repeated errors
		// do not stack up sign-ins; the message carries whatever Auth is current when it is
		// scheduled.
		mHandler.removeMessages(LOGIN_OP);
		Message msg = mHandler.obtainMessage();
		msg.what = LOGIN_OP;
		msg.obj = auth;
		mHandler.sendMessageDelayed(msg, reconnect_delay);
	}

	/**
	 * Same as postReAuth, but with a fixed 60000 ms delay instead of reconnect_delay.
	 */
	final void postReAuth1MinLater() {
		Handler mHandler = mRegThread.getRegHandler();
		mHandler.removeMessages(LOGIN_OP);
		Message msg = mHandler.obtainMessage();
		msg.what = LOGIN_OP;
		msg.obj = auth;
		mHandler.sendMessageDelayed(msg, 1 * 60 * 1000);
	}
}
