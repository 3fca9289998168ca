/*
 * Runs the app's IM background work, driven by onStartCommand intents whose action is a numeric
 * string naming a task: login, logout, data sync, version check, chat backup and recovery, network
 * changes, home user refresh, label sync and auto-login. connectToServer sets up the IM connection
 * and registers the dispatcher and auth listener once per instance. It authenticates only when
 * both a user id and a TGT are present. Login results arrive in onLoginSuccess and onLoginFailed,
 * where a code 1 failure clears the TGT and retries once.
 */
package com.galrarel.qianbao.im.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.config.RuntimeSettings;
import com.galrarel.qianbao.im.logic.chat.ChatMsgBackup;
import com.galrarel.qianbao.im.logic.friend.SyncTrigger;
import com.galrarel.qianbao.im.logic.label.LabelManager;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.login.SessionItem;
import com.galrarel.qianbao.im.model.login.UpdateManager;
import com.galrarel.qianbao.im.model.login.UserInfoAfterLogin;
import com.galrarel.qianbao.im.model.login.UserItem;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.HttpClientFactory;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBaoJsonRequest;
import com.galrarel.qianbao.im.receiver.LoginResponseReceiver;
import com.galrarel.qianbao.im.ui.login.LoginListener;
import com.galrarel.qianbao.im.ui.login.LoginManager;
import com.galrarel.qianbao.im.utils.LBSConfig;
import com.galrarel.qianbao.im.utils.LogX;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.utils.share.QianbaoShare;
import com.galrarel.qianbao.im.utils.sharedpreference.UserShareedpreference;
import com.galrarel.qianbao.sdk.connection.AuthListener;
import com.galrarel.qianbao.sdk.connection.ConnectionConfiguration;
import com.galrarel.qianbao.sdk.connection.ConnectionManager;
import com.galrarel.qianbao.sdk.logic.chat.Auth;
import com.galrarel.qianbao.sdk.logic.chat.RegMgrImpl;

import java.util.ArrayList;
import java.util.Queue;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;

public class QianBaoService extends Service implements LoginListener {

	static final String TAG = QianBaoService.class.getName();
	/** 登录失败重试次数  */
	private int retryCount = 0;
	private final IBinder binder = new LocalBinder();
	/** 聊天备份管理器 */
	private ChatMsgBackup chatBackupManager = null;
	private Queue<String> pendingTasks = new LinkedBlockingQueue<String>();
	private TimerTask lsbTimerTask = null; 
	private RegMgrImpl regMgr;
	private IMPacketDispatcher callback;
	/**
	 * Receives message 1 from postLoginDelay.
	 */
	Handler handler = new ServiceHandler(this);
	int authRetryCount = 0;
	/** 认证被拒后的重登次数 */
	int reconnectCount = 0;
	private AuthListener authListener = new ServiceAuthListener(this);
	/**
	 * Set after the first connectToServer registers the listeners, so later connects skip
	 * registration.
	 */
	private boolean listenersRegistered = false;
	LoginListener loginListener = new ServiceLoginListener(this);
	/**
	 * Set in onCreate; until then getInstance logs and returns null.
	 */
	static QianBaoService instance = null;
	public final class LocalBinder extends Binder {
	}

	static void initHttpClient() {
		HttpClientFactory.init();
	}

	/** 30秒后向handler发送消息1 */
	void postLoginDelay() {
		LogX.getInstance().d(TAG, "postLoginDeday 30s");
		// Removing any queued message 1 first keeps at most one pending, so each call restarts the
		// 30000 ms wait.
		handler.removeMessages(1);
		Message message = handler.obtainMessage(1);
		handler.sendMessageDelayed(message, 30000L);
	}

	/** The IM server refused the ticket: log in again (30 s later) to get a new one. */
	void reconnect() {
		postLoginDelay();
	}

	/** The IM connection is authenticated. */
	void onAuthSuccess() {
		reconnectCount = 0;
		startPostAuthTasks();
	}

	/**
	 * The signed-in user's info was (re)loaded: once the user id is known, the IM connection is
	 * opened and authenticated if it is not yet.
	 */
	void onUserInfoUpdated() {
		// Connects only when the app is marked logged in and the connection is not already
		// authenticated.
		if (QianbaoApplication.isLoggedIn && !ConnectionManager.getInstance(this).isAuthenticated()) {
			connectToServer();
		}
	}

	void startPostAuthTasks() {
		// Both tasks start on every successful auth, including after a reconnect.
		new PostAuthSyncTask(this).execute();
		new PostAuthLoadTask(this).execute();
	}
	
	public static QianBaoService getInstance() {
		if (instance == null){
		        LogX.getInstance().d(TAG, "service has not create");
		}
		return instance;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		instance = this;
		// This is the only place the flag is set here; with no network it keeps whatever value it
		// had.
		if (Utils.isNetValid(this))
			RuntimeSettings.networkAvailable = true;
		callback = IMPacketDispatcher.getInstance();
		super.onCreate();

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		// A sticky restart can deliver a null intent, which this check skips.
		if (null != intent && null != intent.getAction()) {
			int nFlag = -1;
			try {
				// The action must be a decimal code, for example "65570"; a non-numeric action
				// returns at once without running a task.
				nFlag = Integer.parseInt(intent.getAction());
			} catch (NumberFormatException e) {
				return START_STICKY;
			}
			switch (nFlag) {
			case 65539:// 登录
				retryCount = 0;
				// 登录时建立连接
				connectToServer();
				// 定时执行LSB任务
				long lsbInterval = new LBSConfig().getLSBInterval();
				// The interval is in seconds. A value of 0 or less falls back to 120, which
				// schedules the first run after 120000 ms and then every 120000 ms.
				if(lsbInterval <= 0){lsbInterval = 120;} //默认间隔2分钟
				// A java.util.TimerTask cannot be scheduled twice, so the old task is cancelled
				// and a new one is made on each login.
				if(lsbTimerTask != null){
					lsbTimerTask.cancel();
					lsbTimerTask = null;
				}
				if(lsbTimerTask == null){
					lsbTimerTask = new LbsTimerTask(this);
				}
				RuntimeSettings.timer.schedule(lsbTimerTask, lsbInterval*1000, lsbInterval*1000);
				
				break;
			case 65540:// 注销
				retryCount = 0;
				
		        // Logs out of the IM connection and stops the LBS timer.
		        regMgr = RegMgrImpl.getInstance(instance);
		        regMgr.logout();
				
				if(lsbTimerTask != null){
					lsbTimerTask.cancel();
					lsbTimerTask = null;
				}
				break;
			case 65557:// 社区、系统消息,好友、群、公众号列表,LBS配置,礼包未读消息同步
				SyncTrigger.syncCommunityConfig();
				SyncTrigger.syncFriendList();
				SyncTrigger.syncGroupList();
				SyncTrigger.syncPublicList();
				LBSConfig.syncLBSConfig();
				SyncTrigger.syncGiftUnreadMsg();
				break;
			case 65543:// 检查新版本
				UpdateManager.getInstance().checkVersion(false);
				break;
			case 65559:// 备份聊天记录
				// Either list is null when its extra is missing, and it is passed on as is.
				ArrayList<String> selectedChatThreads = intent.getStringArrayListExtra("selectedChatThreads");
				ArrayList<String> selectedGroupChatThreads = intent.getStringArrayListExtra("selectedGroupChatThreads");

				// One backup manager is created lazily and reused by the backup, recover and
				// cancel codes.
				if (chatBackupManager == null) {
					chatBackupManager = new ChatMsgBackup(this);
				}
				chatBackupManager.startBackup(selectedChatThreads, selectedGroupChatThreads);
				break;
			case 65560:// 恢复聊天记录
				String url = intent.getStringExtra("download_url");

				if (chatBackupManager == null) {
					chatBackupManager = new ChatMsgBackup(this);
				}
				chatBackupManager.startRecover(url);
				break;
			case 65561:// 取消备份聊天记录
				if (chatBackupManager == null) {
					chatBackupManager = new ChatMsgBackup(this);
				}
				ChatMsgBackup.cancel();
				break;
				
		        case 65536:// 网络变化
	                // Updates the network flag from the active network. It then reconnects when
	                // online, or shuts the IM connection down when offline.
	                ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	                if (cm != null) {
	                    NetworkInfo net = cm.getActiveNetworkInfo();
	                    
	                    if (net != null) {
	                    	RuntimeSettings.networkAvailable = net.isConnected();
					} else {
						RuntimeSettings.networkAvailable = false;
					}
	                    // 如果网络变为可用，重连服务器
	                if(RuntimeSettings.networkAvailable){
	                	connectToServer();
	                }else{
	                	regMgr = RegMgrImpl.getInstance(instance);
	    		        regMgr.shutdown();
	                }
	                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
					NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	                // Backup and recovery are cancelled when Wi-Fi is absent or not connected.
	                // Only the task found running is cancelled, and listeners are told through a
	                // local broadcast.
	                if(wifi == null || (wifi != null && wifi.isConnected() == false))
	                {
	                	if(ChatMsgBackup.isBackingUp()){
	                		//正在进行备份时取消并通知
	                		ChatMsgBackup.cancel();
							Intent intentbackup = new Intent("CHAT_MSG_BACKUP_WIFI_CONNECTIVITY_CHANGE");

							LocalBroadcastManager.getInstance(this).sendBroadcast(intentbackup);
	                	}else if(ChatMsgBackup.isRecovering()){
	                		//正在进行恢复时取消并通知
							ChatMsgBackup.cancel();
							Intent intentRecover = new Intent("CHAT_MSG_RECOVER_WIFI_CONNECTIVITY_CHANGE");

							LocalBroadcastManager.getInstance(this).sendBroadcast(intentRecover);
	                	}
	                }
	                    LogX.getInstance().d(TAG, "current active network = " + RuntimeSettings.networkAvailable);
	                }
	                break;
			case 65568:
				QianbaoShare.getShareContent();
				break;
			case 65570:
				boolean isNeedClearCache = intent.getBooleanExtra("isNeedClearCache", false);
				boolean isNeedShowToast = intent.getBooleanExtra("isNeedShowToast" , false);
				
				// Method 1 is a Volley POST. The request goes on the application's shared queue,
				// and its listeners receive the two flags.
				QBaoJsonRequest<QBDataResponse<HomeUserInfo>> req = new QBaoJsonRequest<QBDataResponse<HomeUserInfo>>(1,ServerUrl.URL_HOME_USER_INFO,
						new HomeUserInfoResponseType(this),
						new HomeUserInfoResponseListener(this,isNeedClearCache), 
						new HomeUserInfoErrorListener(this,isNeedClearCache,isNeedShowToast));
				QianbaoApplication.getInstance().getRequestQueue().add(req);
				break;
			case 65571:
				LabelManager.getInstance().startLabelSyncServices();
				break;
			case 65824:
				//自动登录
				autoLogin();
				break;
			case 1048976:
				if (chatBackupManager == null) {
					chatBackupManager = new ChatMsgBackup(this);
				}
				chatBackupManager.cancelAll();
				break;
			default:
				break;
			}
		}
		// Sticky, so the system restarts the service after it is killed.
		return START_STICKY;
	}
	/**
	 * 执行自动登录
	 */
	private void autoLogin(){
		LoginManager loginManager = LoginManager.getInstance();
		UserItem user = UserShareedpreference.getUser(this);
		// Auto-login runs only when both a saved name and a saved password exist; otherwise no
		// login is sent and no result arrives.
		if(!TextUtils.isEmpty(user.getName())&&!TextUtils.isEmpty(user.getPassword())){
			loginManager.login(user,this);
		}
	}
	
	@Override
	public void onDestroy() {
		callback.release();
		if(lsbTimerTask != null){
			lsbTimerTask.cancel();
			lsbTimerTask = null;
		}
		// regMgr stays null if no connect, logout or offline network change ran, and then there is
		// no listener to remove.
		if(regMgr != null){
			regMgr.unRegisterAuthListener(authListener);
		}
		super.onDestroy();
	}


	public final void connectToServer(){
		ConnectionConfiguration config = new ConnectionConfiguration(ServerUrl.IM_HOST,ServerUrl.IM_PORT);
        ConnectionManager cm = ConnectionManager.getInstance(this);
        cm.initConnection(config);
        // The connection is re-initialised with the host and port on every call, but its listener
        // is added only on the first call.
        if (!listenersRegistered) {
            cm.addConnectionListener(new ConnectionListenerAdapter(this));
        }

        regMgr = RegMgrImpl.getInstance(instance);
        // The listeners are registered once per service instance, so repeated connects do not add
        // them again.
        regMgr.setReconnectDelay(3000);
        if (!listenersRegistered) {
            regMgr.registerCallback(callback);
            regMgr.registerAuthListener(authListener);
            listenersRegistered = true;
        }
        
		SessionItem session = new SessionItem();
		String tgt  = session.getTGT();
		String userId = HomeUserInfo.getInstance().getUserId();
		
		// 有用户id和tgt时才进行认证
		if(!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(tgt)){
			// The app version is appended, so a version of 3.1 gives "1002/Android/v3.1".
			String appType = "1002/Android/v" + Utils.getVersion(this);
			// The user id must be numeric text, or Long.parseLong throws NumberFormatException.
			regMgr.auth(new Auth(Long.parseLong(userId), tgt, appType));
		}
	}
	/**
	 * Starts this service with action "65570", so the refresh runs through onStartCommand with
	 * isNeedShowToast set to false.
	 */
	public static void refreshHomeUserInfo(boolean isNeedClearCache){
		Intent intent = new Intent(QianbaoApplication.getInstance(),QianBaoService.class);
		intent.setAction("65570");
		intent.putExtra("isNeedClearCache", isNeedClearCache);
		intent.putExtra("isNeedShowToast", false);
		QianbaoApplication.getInstance().startService(intent);
	}
	@Override
	public final void onLoginSuccess(UserInfoAfterLogin userInfoAfterLogin) {
		QianbaoApplication.isLoggedIn = true;
		retryCount = 0;
		LoginResponseReceiver.sendLoginResult(this,false);
		//登录成功后，启动Service
		LoginManager.getInstance().startImService();
		LoginManager.getInstance().startSyncService();
		LoginManager.getInstance().startFriendsService();
		LoginManager.getInstance().startServiceAction65571();
		
	}

	@Override
	public final void onLoginFailed(String errorMsg, int errorCode, String verifyCodeUrl) {
		QianbaoApplication.isLoggedIn = false;
		// With retryCount at 0, a code 1 failure clears the TGT, sets retryCount to 1 and logs in
		// again without a toast. A second code 1 failure falls through to the toast.
		if(errorCode == 1){
			// 清除tgt后重新登录一次
			if (retryCount <= 0) {
				SessionItem session = new SessionItem();
				session.saveTGT("");
				retryCount++;
				autoLogin();
				return;
			}
		}else if(errorCode == -1000){
			//标识验证码已经显示，并且错误
			UserShareedpreference.saveLoginUserVertifyCodeStatus(this,
					UserShareedpreference.getUser(this).getName(), 1);
		}
		// Every other failure, and a repeated code 1, shows the server message.
		ShowUtils.showToast(this, errorMsg);
		
	}

}
