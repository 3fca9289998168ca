/*
 * Owns one TCP socket to the configured host and port, plus the packet writer and reader that run
 * over it, and keeps the listener and collector registries that other classes reach through its
 * getters. connect opens the socket with a ten-second timeout, starts the writer and then the
 * reader, marks the connection as up and starts keep-alive. If any step after the socket opens
 * throws, it stops the writer and reader, closes the socket and rethrows the error as an
 * IOException. Connection-creation listeners are static and shared by every instance, while
 * connection listeners and packet listeners belong to one instance. shutdown stops the writer and
 * reader, closes the socket and clears the connected and authenticated flags.
 */
package com.galrarel.qianbao.sdk.connection;

import com.galrarel.qianbao.sdk.filter.PacketFilter;
import com.galrarel.qianbao.sdk.logic.chat.Packet;
import com.galrarel.qianbao.sdk.utils.LogX;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

public class Connection {

	protected Socket socket;
	protected PacketReader packetReader;
	protected PacketWriter packetWriter;
	/**
	 * Set true only after both the writer and the reader have started; together with socketClosed
	 * it decides whether connect opens a new socket.
	 */
	boolean connected = false;

	private volatile boolean socketClosed = false;
	private volatile boolean authenticated = false;

	/**
	 * Static, so a listener added here hears about every Connection instance; copy-on-write lets
	 * connectImpl iterate while other threads add or remove listeners.
	 */
	protected static final Collection<ConnectionCreationListener> connectionEstablishedListeners = new CopyOnWriteArrayList<ConnectionCreationListener>();

	protected final Collection<ConnectionListener> connectionListeners = new CopyOnWriteArrayList<ConnectionListener>();

	protected final Collection<PacketCollector> collectors = new ConcurrentLinkedQueue<PacketCollector>();

	/**
	 * Keyed by listener, so adding the same listener again replaces its filter instead of
	 * notifying it twice.
	 */
	protected final Map<PacketListener, ListenerWrapper> recvListeners = new ConcurrentHashMap<PacketListener, ListenerWrapper>();

	protected final Map<PacketListener, ListenerWrapper> sendListeners = new ConcurrentHashMap<PacketListener, ListenerWrapper>();

	private ConnectionConfiguration config;

	public Connection(ConnectionConfiguration configuration){
				
		config = configuration;
	}
	// Mutators

	public boolean isAuthenticated() {
		return authenticated;
	}

	synchronized public void setAuthenticated(boolean a) {
		authenticated = a;
	}
	
	/**
	 * Null and duplicate listeners are ignored.
	 */
	public static void addConnectionCreationListener( ConnectionCreationListener connectionCreationListener){
		if(connectionCreationListener!=null && !connectionEstablishedListeners.contains(connectionCreationListener)){
			connectionEstablishedListeners.add(connectionCreationListener);
		}
	}
	
	public static void removeConnectionCreationListener( ConnectionCreationListener connectionCreationListener){
		connectionEstablishedListeners.remove(connectionCreationListener);
	}

	public PacketCollector createPacketCollector(PacketFilter packetFilter){
		PacketCollector packetCollector = new PacketCollector(this, packetFilter);
		collectors.add(packetCollector);
		
		return packetCollector;
	}
	
	protected void removePacketCollector( PacketCollector packetCollector){		
		collectors.remove(packetCollector);
	}
	
	/**
	 * Returns the live queue itself, not a copy.
	 */
	protected Collection<PacketCollector> getPacketCollectors() {
		return collectors;
		
	}

	/**
	 * Read-only view over the shared static list, so it also shows listeners added later.
	 */
	protected static Collection<ConnectionCreationListener> getConnectionCreationListeners(){
		return Collections.unmodifiableCollection(connectionEstablishedListeners);
	}

	/**
	 * Returns the live list, so callers can change it directly.
	 */
	public Collection<ConnectionListener> getConnectionListeners() {
		return connectionListeners;
	}

	public void addConnectionListener( ConnectionListener connectionListener) {
		if (connectionListener == null) {
			return;
		}
		if (!connectionListeners.contains(connectionListener)) {
			connectionListeners.add(connectionListener);
		}
	}

	public void removeConnectionListener(
			ConnectionListener connectionListener) {
		connectionListeners.remove(connectionListener);
	}

	public Map<PacketListener, ListenerWrapper> getPacketListeners() {
		return recvListeners;
	}

	/**
	 * A null filter is allowed and means the listener receives every packet; see
	 * ListenerWrapper.notifyListener.
	 */
	public void addPacketListener(PacketListener packetListener, PacketFilter packetFilter) {
		if (packetListener == null) {
			throw new NullPointerException("Packet listener is null.");
		}
		ListenerWrapper wrapper = new ListenerWrapper(packetListener, packetFilter);
		recvListeners.put(packetListener, wrapper);
	}

	public void removePacketListener(
			PacketListener packetListener) {
		recvListeners.remove(packetListener);
	}

	public Map<PacketListener, ListenerWrapper> getPacketSendingListeners() {
		return sendListeners;
	}
	
	public void addPacketSendingListener( PacketListener packetListener, PacketFilter packetFilter) {
		if (packetListener == null) {
			throw new NullPointerException("Packet listener is null.");
		}
		ListenerWrapper wrapper = new ListenerWrapper(packetListener, packetFilter);
		sendListeners.put(packetListener, wrapper);
	}

	public void removePacketSendingListener(
			PacketListener packetListener) {
		sendListeners.remove(packetListener);
	}

	/**
	 * Each wrapper applies its own filter, so a listener is called only for the packets it
	 * accepts.
	 */
	public void firePacketSendingListeners( Packet packet) {
		for( ListenerWrapper listenerWrapper : sendListeners.values()) {
			listenerWrapper.notifyListener(packet);
		}
	}
	// Connect/Login/Logout methods
	
	public void connect() throws IOException {
		LogX.getInstance().d("Connection", "connect");
		// A fresh instance has connected false, so the first call always connects. After shutdown,
		// socketClosed is true, so the next call opens a new socket.
		if (connected && !socketClosed) {
			LogX.getInstance().d("Connection", "alreay connected");
			return;
		}
		connectImpl();
	}
	
	private void connectImpl() throws IOException {
		LogX.getInstance().d("Connection", "connectImpl");
		String host = config.getHost();
		int port = config.getPort();
		
		// A new socket is made on every connect; the old one is not reused.
		socket = new Socket();
		// Connect using the given host and port
		InetSocketAddress addr = new InetSocketAddress(host, port);
		// Times out after 10000 ms; a failure here throws before the writer and reader are
		// touched.
		socket.connect(addr, 10000);
		socketClosed = false;

		try{
			boolean notify = false;
			// shutdown keeps the old writer and reader references, so only the very first connect
			// finds them null. Example: first connect, then creation listeners run; shutdown
			// followed by connect, then reconnectionSuccessful runs instead.
			if (packetReader == null || packetWriter == null) {
				notify = true;
			}
			
			// New writer and reader instances replace any earlier ones from a previous connect.
			packetWriter = new PacketWriter(this);
			packetWriter.startup();
			
			packetReader = new PacketReader(this);
			packetReader.startup();
			
			connected = true;
			
			// Start keep alive process after connection was estabilished.	
			packetWriter.startKeepAliveProcess();
			
			LogX.getInstance().d("Connection", "connected");

			// Notify listeners that a new connection has been established
			if (notify) {
				for (ConnectionCreationListener listener : getConnectionCreationListeners()) {
					listener.connectionCreated(this);
				}
			} else {
				for (ConnectionListener listener : getConnectionListeners()) {
					listener.reconnectionSuccessful();
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			if (packetWriter != null ) packetWriter.shutdown();
			if (packetReader != null ) packetReader.shutdown();
			try {
				if (socket != null) {
					socket.close();
				}
			} catch (IOException e2) {
				e2.printStackTrace();
			}
			connected = false;
			throw new IOException(e);
		}
	}
	// Packet send and receive
	public void sendPacket(Packet packet){				
		LogX.getInstance().d("Connection", "sendPacket");

		// When not connected, only try to connect; the packet is not sent
		if (!connected || socketClosed) {
			// A connect failure is printed and swallowed, so the caller cannot tell whether the
			// reconnect worked.
			try {
				connect();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return;
		}
		packetWriter.sendPacket(packet);
	}
	
	public void shutdown() {
		LogX.getInstance().d("Connection", "shutdown");

		// Cleared before the writer and reader are stopped, so isConnected already reports false
		// while teardown runs.
		connected = false;
		
		if (packetWriter != null) {
			packetWriter.shutdown();
		}
		if (packetReader != null) {
			packetReader.shutdown();
		}	

		// Marks the socket as closed so the next connect builds a new one even if connected were
		// true.
		socketClosed = true;
	
		//关闭socket
		try {
			if (socket != null){
				socket.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		connected = false;
		authenticated = false;
	}

	/**
	 * Pairs a listener with an optional filter so dispatch code can test and notify in one call.
	 */
	protected static class ListenerWrapper {
		private PacketListener packetListener;
		private PacketFilter packetFilter;

		public ListenerWrapper(	PacketListener packetListener, PacketFilter packetFilter) {
			this.packetListener = packetListener;
			this.packetFilter = packetFilter;
		}

		public void notifyListener( Packet packet) {
			// A null filter passes every packet.
			if (packetFilter == null || packetFilter.accept(packet)) {
				packetListener.processPacket(packet); 
			}
		}

	}

	public boolean isConnected() {
		return connected;
	}

	public boolean isSocketClosed() {
		return socketClosed;
	}
}
