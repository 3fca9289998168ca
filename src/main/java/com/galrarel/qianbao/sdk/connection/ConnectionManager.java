/*
 * Process-wide singleton that owns at most one Connection and drives it for the app.
 * initConnection creates the connection under a static lock and registers two listeners: a
 * catch-all packet listener that routes every packet to PacketDispatch, and a connection listener
 * that broadcasts an interrupt intent when the connection closes. auth sends a login packet, waits
 * up to ten seconds for the reply with the same packet id, and broadcasts a recovery intent on
 * success. sendPacket checks the packet, the network, the stored auth and the connection state, in
 * that order, and returns a status code. shutdown and logout drop the connection, so a later
 * initConnection builds a fresh one.
 */
package com.galrarel.qianbao.sdk.connection;

import android.content.Context;
import android.content.Intent;

import com.galrarel.qianbao.sdk.exception.AuthFailedException;
import com.galrarel.qianbao.sdk.filter.PacketFilter;
import com.galrarel.qianbao.sdk.filter.PacketIDFilter;
import com.galrarel.qianbao.sdk.logic.chat.Auth;
import com.galrarel.qianbao.sdk.logic.chat.Packet;
import com.galrarel.qianbao.sdk.utils.LogX;
import com.galrarel.qianbao.sdk.utils.Utils;

import java.io.IOException;

import org.json.JSONObject;

public class ConnectionManager {
	public static final String TAG = "ConnectionManager";
	/**
	 * Created eagerly; getInstance always returns this same object.
	 */
	static ConnectionManager connectionManager = new ConnectionManager();	
	private  Connection connection;

	private ConnectionConfiguration configuration;
	
	private Auth auth;

	private PacketListener packetListener;
	private PacketFilter packetFilter;
	private ConnectionListener connectionListener;

	public static final String ACTION_COMMUNICATION_INTERRUPT = "communication_interrupt";
	public static final String ACTION_COMMUNICATION_RECOVERY = "communication_recovery";

	/**
	 * Static lock shared by initConnection and shutdown, so creating and dropping the connection
	 * never interleave.
	 */
	private static  Object connectionLockObj = new Object();
	private static Context mContext;

	/**
	 * Overwrites the stored context on every call, so broadcasts and network checks use the most
	 * recent caller's context.
	 */
	public static ConnectionManager getInstance( Context context){
		mContext = context;  
		return connectionManager;
	}

	public ConnectionConfiguration getConfiguration() {
		return configuration;
	}

	public void setConfiguration(ConnectionConfiguration configuration) {
		this.configuration = configuration;
	}
	
	/**
	 * Expects connection to be set, since the last line dereferences it; initConnection calls this
	 * right after creating one.
	 */
	public void initListeners(){
		LogX.getInstance().d(TAG, "initListeners");

		packetListener = new PacketListener(){
			@Override
			public void processPacket(Packet packet) {
				connectionManager.processPacket(packet);
			}

		};
		
		packetFilter = new PacketFilter(){
			@Override
			public boolean accept(Packet packet) {
				// Accepts everything, so PacketDispatch's message-type switch does the only
				// filtering.
				return true;
			}
		};
		addPacketListener(packetListener, packetFilter);

		connectionListener = new ConnectionListener() {
			@Override
			public void reconnectionSuccessful() {
				LogX.getInstance().d(TAG, "reconnectionSuccessful");
			}

			@Override
			public void reconnectionFailed(Exception e) {	
				LogX.getInstance().d(TAG, "reconnectionFailed");
			}		

			@Override
			public void reconnectingIn(int seconds) {	
				LogX.getInstance().d(TAG, "reconnectingIn");
			}

			@Override
			public void connectionClosedOnError(Exception e) {
				LogX.getInstance().d(TAG, "connectionClosedOnError");
				// Both close callbacks broadcast the interrupt action; the reconnection callbacks
				// only log.
				notifyCommunicationInterrupt();
			}

			@Override
			public void connectionClosed() {
			    LogX.getInstance().d(TAG, "connectionClosed");
			    notifyCommunicationInterrupt();
			}
		};

		connection.addConnectionListener(connectionListener);
	}

	public void addPacketListener( PacketListener packetListener,  PacketFilter packetFilter) {
		// Quietly does nothing when any argument is null or no connection exists, although
		// Connection itself accepts a null filter.
		if (packetListener != null && packetFilter != null && connection != null) {
			connection.addPacketListener(packetListener, packetFilter);
		}
	}

	private void removeListener( PacketListener packetListener) {
		if (connection != null && packetListener != null) {
			connection.removePacketListener(packetListener);
			// Only the stored filter is cleared; the packetListener field is kept.
			packetFilter = null;
		}
	}

	public void addConnectionListener(ConnectionListener connectionListener) {
		if (connection != null && connectionListener != null) {
			connection.addConnectionListener(connectionListener);
		}
	}

	public void removeConnectionListener( ConnectionListener connectionListener) {
		if (connection != null && connectionListener != null) {
			connection.removeConnectionListener(connectionListener);
		}
	}
	
	public void initConnection( ConnectionConfiguration configuration) {
		synchronized (connectionLockObj) {
			// Only the first call after construction or shutdown has any effect; while a
			// connection exists, a call with a different configuration is ignored.
			if (connection == null ) {
				LogX.getInstance().d(TAG, "initConnection");
				this.configuration = configuration;
				connection = new Connection(configuration);
				initListeners();
			}
		}
	}

	/**
	 * Returns false only when no connection exists; connect failures propagate as IOException.
	 */
	public boolean connectToServer() throws IOException {
		if (connection == null) {
			return false;
		}
		connection.connect();
		return true;
	}

	public boolean isConnected() {
		return (connection == null) ? false : connection.isConnected();
	}
	
	public boolean isAuthenticated() {
		return (connection == null) ? false : connection.isAuthenticated();
	}
	
	public boolean auth(Auth auth) throws AuthFailedException{
		LogX.getInstance().d(TAG, "auth");
		//避免重复验证
		if(connection.isAuthenticated() && auth.equals(this.auth)){
			LogX.getInstance().d(TAG, "already auth,no need to reauth");      
			return true;
		}

		// Stored before sending so that sendPacketImpl's stored-auth check passes instead of
		// returning 203.
		this.auth = auth;
		
		PacketIDFilter packetIDFilter = new PacketIDFilter(auth.getPacketId());		
		// The collector is registered before the packet goes out, so a fast reply carrying this
		// packet id can still be caught.
		PacketCollector authCollector = connection.createPacketCollector(packetIDFilter);
		
		int code = sendPacket(auth);
		
		// Any status other than 200, such as 204 when not connected, cancels the collector and
		// fails right away.
		if(code != 200){
			authCollector.cancel();
			return false;
		}else{		
			// Waits up to 10000 ms; a null result means no matching reply arrived in time.
			Packet packet = authCollector.nextResult(10000L);
	        authCollector.cancel();
	        
	        if(packet == null){
	        	return false;
	        }else{
	        	// message type 3 carries the login result
	        	if(packet.getMessageType() == 3){
		        	JSONObject data = packet.getData();
					
					// optLong yields 0 when "EC" is absent, and 0 matches ErrorCode.Success.
					long ec = data.optLong("EC");
					String em = data.optString("EM");
					
					LogX.getInstance().d(TAG, "ec=" + ec);
					LogX.getInstance().d(TAG, "em=" + em);
					
					if(ec == ErrorCode.Success){
						connection.setAuthenticated(true);
						LogX.getInstance().d(TAG, "IM 登陆成功");
						
						notifyCommunicationRecovery();
						
						return true;	
					}else if(ec == ErrorCode.AuthFailed){					
						
						throw new AuthFailedException("Auth Failed");	
						
					}else{
					
						connection.setAuthenticated(false);
						LogX.getInstance().d(TAG, "IM 登陆失败");
						return false;	
					}
					
				}
	        }
		}
		// Reached when the reply's message type is not 3.
		return false;
	}
	
	private void notifyCommunicationRecovery(){
		LogX.getInstance().d(TAG, "notifyCommunicationRecovery");

		Intent intent = new Intent(ACTION_COMMUNICATION_RECOVERY);
		mContext.sendBroadcast(intent);
	}

	final void notifyCommunicationInterrupt(){
		LogX.getInstance().d(TAG, "notifyCommunicationInterrupt");

		Intent intent = new Intent(ACTION_COMMUNICATION_INTERRUPT);
		mContext.sendBroadcast(intent);
	}

	/**
	 * After the shutdown, each listener hears the error; the manager's own listener then
	 * broadcasts the interrupt action.
	 */
	public void notifyConnectionError( Exception e) {
		if (connection != null) {
			connection.shutdown();
			for (ConnectionListener listener : connection.getConnectionListeners()) {
				listener.connectionClosedOnError(e);
			}
		}
	}
	
	public int sendPacket(Packet packet){
		int code = sendPacketImpl(packet);
		return code;
	}
	
	// 200 sent, 201 no network, 202 null packet, 203 no auth, 204 not connected
	private int sendPacketImpl(Packet packet){
		int code;

		// The order of checks decides which code wins: for example, a null packet with no network
		// gives 202, not 201.
		if (packet == null) {
			code = 202;
		}else if(!Utils.isNetValid(mContext)){
			code = 201;
		}else if(auth == null){
			code = 203;
		}else if(!isConnected()){
			code = 204;
		}else{
			// A code of 200 only means the packet was handed to the connection, not that it was
			// delivered.
			connection.sendPacket(packet);
			code = 200;
		}

		return code;
	}

	public void shutdown() {
		// Under the lock of initConnection, so that a sign-out's shutdown does not take away the
		// connection that a new sign-in is setting up.
		synchronized (connectionLockObj) {
			removeListener(packetListener);
			// Once connection is null, isConnected returns false and sendPacket returns 204 until
			// initConnection runs again.
			if (connection != null) {
				connection.shutdown();
				connection = null;
			}
		}
	}
	
	public void logout(){
		// Cleared first, so later sends return 203, and the next auth call cannot be skipped as a
		// duplicate.
		this.auth = null;

		shutdown();
	}

	/**
	 * Dispatches using the context stored by the latest getInstance call.
	 */
	public void processPacket(final Packet packet){
		PacketDispatch.dispatchResponse(mContext, packet);
	}

}
