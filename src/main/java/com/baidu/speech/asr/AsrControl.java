/*
 * Bridges an Android app to a native speech-recognition core: command strings become BDSMessage
 * objects, and status callbacks from the core become named events for an EventListener. A start or
 * load command first parses its JSON options into mParams and sends a configuration message built
 * from them, then sends the command message itself. Core callbacks arrive through receiveCoreEvent
 * and are dispatched by status code in asrCallBack. That dispatch reads the sound ids in mParams,
 * the serial number captured at the start status, and the chunk and audio-feedback flags set
 * during configuration. Recorded audio frames can be appended to an output file that each start
 * truncates.
 */
package com.baidu.speech.asr;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.baidu.speech.EventListener;
import com.baidu.speech.core.BDSErrorDescription;
import com.baidu.speech.core.BDSMessage;
import com.baidu.speech.core.BDSParamBase;
import com.baidu.speech.core.BDSSDKLoader;
import com.baidu.speech.core.LogUtil;
import com.baidu.speech.utils.Policy;
import com.baidu.speech.utils.Utility;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one native core instance for its lifetime and registers itself as that core's callback
 * listener, so core events reach the listener set through setListener.
 */
public class AsrControl  implements BDSSDKLoader.BDSCoreEventListener{
	
	/**
	 * Status codes carried in the "cb.asr.status.int" callback parameter; asrCallBack switches on
	 * these exact values, so they have to agree with what the native core sends.
	 */
	private final static int EVoiceRecognitionClientWorkStatusStartWorkIng =0;
	private final static int EVoiceRecognitionClientWorkStatusStart =1;
	private final static int EVoiceRecognitionClientWorkStatusEnd =2;
	private final static int EVoiceRecognitionClientWorkStatusNewRecordData =3;
	private final static int EVoiceRecognitionClientWorkStatusFlushData =4;
	private final static int EVoiceRecognitionClientWorkStatusFinish =5;
	private final static int EVoiceRecognitionClientWorkStatusMeterLevel =6;
	private final static int EVoiceRecognitionClientWorkStatusCancel =7;
	private final static int EVoiceRecognitionClientWorkStatusError =8;
	private final static int EVoiceRecognitionClientWorkStatusLoaded =9;
	private final static int EVoiceRecognitionClientWorkStatusUnLoaded =10;
	private final static int EVoiceRecognitionClientWorkStatusChunkThirdData =11;
	private final static int EVoiceRecognitionClientWorkStatusChunkEnd =12;
	

	private Context context;
	/**
	 * Native interface obtained in the constructor and non-null once construction succeeds; every
	 * message goes through its postMessage, and a non-zero return from it is reported as error
	 * code -2.
	 */
	private BDSSDKLoader.BDSSDKInterface m_ASRcore;
	private EventListener mListener;
	
	/**
	 * Options of the most recent start or load command, replaced before each configuration is
	 * sent. Callbacks read the sound ids ("sound_start", "sound_end", "sound_success",
	 * "sound_error", "sound_cancel") from it, and postEvent reads the app field. It stays null
	 * until the first start or load.
	 */
	private JSONObject mParams;
	/**
	 * Taken from the "sn" field of the start callback's JSON and placed into the locally built
	 * success body sent at chunk end.
	 */
	private String mSerialNumber;
	
	/**
	 * Path from the "outfile" option; when non-empty, each start truncates the file and every
	 * recorded audio frame is appended to it.
	 */
	private String outFile = null;
	private boolean mStartWrite = false;
	
	/**
	 * True only when option "dec-type" equals 1. It switches partial and final results into the
	 * wrapped chunk JSON form and enables forwarding of third-party data blocks.
	 */
	private boolean mEnableChunk = false;
	private boolean mFeedBackAudio = false; // 是否回传音频

	/**
	 * Command names; only start and load trigger the configuration step, and only start clears the
	 * output file and plays the start tone. Any other non-empty command string is sent as a bare
	 * message.
	 */
	private static String ASR_CMD_CONFIG="asr.config";
	private static String ASR_CMD_START="asr.start";
	private static String ASR_CMD_STOP="asr.stop";
	private static String ASR_CMD_CANCEL="asr.cancel";
	private static String ASR_CMD_LOAD_ENGINE="asr.kws.load";
	private static String ASR_CMD_UNLOAD_ENGINE="asr.kws.unload";
	private static String ASR_CMD_UPLOAD_CONTRACT="asr.upload.contract";
	private static String ASR_CMD_UPLOAD_WORDS="asr.upload.words";
	private static String ASR_CMD_UPLOAD_CANCEL="asr.upload.cancel";

	//设置配置参数
	private static String ASR_PARAM_KEY_SDK_VERSION="asr_param_key_sdk_version.string";
	/**
	 * Keys of the native configuration map; the suffix after the dot matches the factory used for
	 * each value in this class: intParam for ".int", boolParam for ".bool", objectParam for
	 * strings and vectors.
	 */
	private static String ASR_PARAM_KEY_START_TONE="asr_param_key_start_tone.int";
	private static String ASR_PARAM_KEY_SAMPLE_RATE="asr_param_key_sample_rate.int";
	private static String ASR_PARAM_KEY_AUDIO_FILE_PATH="mic_audio_file_path.string";
	private static String ASR_PARAM_KEY_MAX_WAIT_DURATION="asr_param_key_max_wait_duration.float";
	private static String ASR_PARAM_KEY_DISABLE_PUNCTUATION="asr_param_key_disable_punctuation.bool";
	private static String ASR_PARAM_KEY_ENABLE_SERVER_VAD="asr_param_key_enable_server_vad.bool";
	private static String ASR_PARAM_KEY_ENABLE_CONTACTS="asr_param_key_enable_contacts.bool";//开启通讯录上传
	private static String ASR_PARAM_KEY_ENABLE_EARLY_RETURN="asr_param_key_enable_early_return.bool";//开启用户点击时回调
	private static String ASR_PARAM_KEY_API_SECRET_KEYS="asr_param_key_api_secret_key.vector<string>";
	private static String ASR_PARAM_KEY_SERVER_URL="asr_param_key_server_url.string";
	private static String ASR_PARAM_KEY_BROWSER_USER_AGENT="asr_param_key_browser_user_agent.string";
	private static String ASR_PARAM_KEY_PROPERTY_LIST="asr_param_key_property_list.vector<int>";
	private static String ASR_PARAM_KEY_PRODUCT_ID="asr_param_key_product_id.string";
	private static String ASR_PARAM_KEY_CITY_ID="asr_param_key_city_id.int";
	private static String ASR_PARAM_KEY_PROTOCOL="asr_param_key_protocol.int";
	private static String ASR_PARAM_KEY_LANGUAGE="asr_param_key_language.int";
	private static String ASR_PARAM_KEY_ENABLE_NLU="asr_param_key_enable_nlu.bool";
	private static String ASR_PARAM_KEY_ENABLE_LOCAL_VAD="asr_param_key_enable_local_vad.bool";
	private static String ASR_PARAM_KEY_COMPRESSION_TYPE="asr_param_key_compression_type.int";
	private static String ASR_PARAM_KEY_ENABLE_DRC="asr_param_key_enable_drc.bool";
	private static String ASR_PARAM_KEY_PAM="asr_param_key_pam.string";
	private static String ASR_PARAM_KEY_STC="asr_param_key_stc.string";
	private static String ASR_PARAM_KEY_LTP="asr_param_key_ltp.string";
	private static String ASR_PARAM_KEY_TXT="asr_param_key_txt.string";
	private static String ASR_PARAM_KEY_NETWORK_STATUS="asr_param_key_network_status.int";
	private static String ASR_PARAM_KEY_APP="asr_param_key_app.string";
	private static String ASR_PARAM_KEY_PLATFORM="asr_param_key_platform.string";
	private static String ASR_PARAM_KEY_BUA="asr_param_key_bua.string";
	private static String ASR_PARAM_KEY_COK="asr_param_key_cok.string";
	private static String ASR_PARAM_KEY_PU="asr_param_key_pu.string";
	private static String ASR_PARAM_KEY_FRM="asr_param_key_frm.string";
	private static String ASR_PARAM_KEY_RSV="asr_param_key_rsv.map<string,string>";
	private static String ASR_PARAM_KEY_MODEL_VAD_DAT_FILE="asr_param_key_model_vad_dat_file.string";
	private static String ASR_PARAM_KEY_ENABLE_MODEL_VAD="asr_param_key_enable_model_vad.bool";
	private static String BDS_ASR_OFFLINE_ENGINE_TRIGGERED_WAKEUP_WORD="kws_param_key_triggered_wakeup_word.string";
	
	//设置离线参数
	private static String ASR_PARAM_KEY_STRATEGY="asr_param_key_strategy.int";
	/**
	 * Offline-engine keys; the file-path ones are filled only when a grammar is given, using paths
	 * produced by loadSourceFromUri.
	 */
	private static String ASR_PARAM_KEY_OFFLINE_APP_CODE="offline_param_key_app_code.string";
	private static String ASR_PARAM_KEY_OFFLINE_ENGINE_DAT_FILE_PATH="kws_param_key_dat_filepath.string";
	private static String ASR_PARAM_KEY_OFFLINE_ENGINE_GRAMMER_FILE_PATH="kws_param_key_grammer_filepath.string";
	private static String OFFLINE_PARAM_KEY_LICENSE_FILE_PATH="offline_param_key_license_filepath.string";
	private static String BDS_ASR_OFFLINE_ENGINE_GRAMMER_SLOT="kws_param_key_slot.string";
	private static String COMMON_PARAM_KEY_DEBUG_LOG_LEVEL="common_param_key_debug_log_level.int";
	
	//设置语义key
	private static String ASR_PARAM_KEY_CHUNK_KEY="asr_param_key_chunk_key.string";
	/**
	 * Chunk-mode keys; all three are sent with every configuration, with the enable flag taken
	 * from mEnableChunk.
	 */
	private static String ASR_PARAM_KEY_CHUNK_PARAM="asr_param_key_chunk_param.string";
	private static String ASR_PARAM_KEY_CHUNK_ENABLE="asr_param_key_chunk_enable.bool";

	/**
	 * 构造函数，init asr core
	 */
	public AsrControl(Context context) throws Exception {
		// Construction fails with an exception when the loader has no "ASRCore" object or its
		// native layer did not initialize. Only after both checks pass does this object register
		// as the core's listener, so a failed instance never receives callbacks.
		this.context = context;
		
		m_ASRcore = BDSSDKLoader.getSDKObjectForSDKType("ASRCore",context);
		
		if(m_ASRcore ==null){	
			throw new Exception("ASR core support is not linked in package");
		}else{
			if(m_ASRcore.instanceInitialized() == false) {			
				throw new Exception("Failed initialize ASR Core native layer");	
			}			
			m_ASRcore.setListener(this);
			BDSSDKLoader.SetLogLevel(6);
		}
	}
	
	/**
	 * 分别发送各个指令
	 *
	 * @param event 不同的指令
	 * @param params 输入的参数
	 */
	public BDSErrorDescription postEvent(String event,String params){
	
		// Checks run in order: a null or empty command returns error -1 without touching the core,
		// then an uninitialized native layer also returns -1. Otherwise errDescription starts null
		// and stays null unless a later step fails.
		BDSErrorDescription errDescription;
		
		Log.e("asrtrace", "postEvent cmd = " + event);		
		if(event==null || event.equals(""))
		{
			errDescription = null;
			
			LogUtil.log_e("ASR param can not empty!");		
			errDescription = new BDSErrorDescription();
			errDescription.errorCode		= -1;
			errDescription.errorDomain		= 1;
			errDescription.errorDescription	= "ASR param can not empty!";
			return errDescription;
		}
		else
		{
			if(m_ASRcore.instanceInitialized() == false) {
				errDescription = new BDSErrorDescription();
				errDescription.errorCode		= -1;
				errDescription.errorDomain		= 1;
				errDescription.errorDescription	= "JNI: ASR Core native layer is not initialized!";
				return errDescription;
			}
			else {
				errDescription = null;
			}
		}

		// Start and load both rebuild mParams from the JSON text. An empty, null or unparseable
		// string yields an empty object, so every option falls back to its default rather than
		// keeping values from an earlier command.
		if(event.equals(ASR_CMD_START) || event.equals(ASR_CMD_LOAD_ENGINE)){
			// 准备启动时间参数设置
			try {
				if (params != null && ! params.equals("")) {
					mParams = NBSJSONObjectInstrumentation.init(params);
				} else {
					mParams = new JSONObject();
				}
			} catch (Exception e) {
				e.printStackTrace();
				mParams = new JSONObject();
			}

			// An exception thrown while building the configuration, such as a failed package
			// lookup, is printed and leaves errDescription null, so the command is still posted.
			// Only a non-zero return from the core's config message stops the command here.
			try {
				errDescription = initConfig(errDescription, mParams); // 初始化核心层的配置参数
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			if(errDescription!=null)
			{
				return errDescription;
			}
		}
		// Runs after initConfig, so the "outfile" option of this start has already replaced
		// outFile. The file is emptied before recording begins, and later frames are appended to
		// it.
		if (event.equals(ASR_CMD_START)) {
			clearOutFile();
		}
		// Delegates to the private overload, which sends the command message and, for start, plays
		// the start tone.
		return postEvent(errDescription, event); // 发送Event事件
	}

	/**
	 * Reads each option from params with a fallback, builds one "asr.config" message and posts it.
	 * It returns null on success, or an error with code -2 when the core rejects the message. The
	 * API key, secret and app id fall back to the app's manifest meta-data when the options "key",
	 * "secret" and "appcode" are absent.
	 */
	private BDSErrorDescription initConfig(BDSErrorDescription errDescription, JSONObject params) throws Exception {

		ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
		// 一般默认参数
		String key = appInfo.metaData == null ? null : appInfo.metaData.getString("com.baidu.speech.API_KEY"); // 鉴权相关信息,对应百度应用市场的 apikey参数和secret key参数
		String sec = appInfo.metaData == null ? null : appInfo.metaData.getString("com.baidu.speech.SECRET_KEY"); // 鉴权相关信息,对应百度应用市场的 apikey参数和secret key参数
		// When meta-data exists but holds no app id, Bundle.getInt gives 0, so the fallback app
		// code becomes "0"; with no meta-data at all it is null.
		String code = appInfo.metaData == null ? null : "" + appInfo.metaData.getInt("com.baidu.speech.APP_ID");
		String apiKey = params.optString("key", key);
		String secretKey = params.optString("secret", sec);
		String appCode = params.optString("appcode", code);
		String vadPlayload = params.optString("vad", params.optString("vad","model-vad")); // vad 类型
		int sample = params.optInt("sample", params.optInt("sample",Policy.sample(context))); // 采样率
		// "decoder-server.url" takes precedence over "url", and a built-in default applies only
		// when both are absent.
		String url = params.optString("decoder-server.url",params.optString("url", "http://vop.baidu.com/echo.fcgi")); // url地址，一般都有
		// "decoder-server.pdt" takes precedence over "pid"; with neither present, optString yields
		// "".
		String pid = params.optString("decoder-server.pdt",params.optString("pid"));
		params.optString("decoder-server.auth",params.optString("auth", "false")); // auth
		String language = params.optString("language",params.optString("language", "cmn-Hans-CN")); // language
		params.optString("decoder-server.pfm", Policy.pfm(context)); // pfm
		params.optString("decoder-server.uid", Policy.uid(context)); // uid
		params.optString("decoder-server.ver", Policy.ver(context)); // ver
		String nluType = params.optString("nlu","disable");
		// NLU is enabled only for the exact string "enable"; any other value, including a missing
		// option, leaves it off.
		boolean enableNlu = nluType.equals("enable"); // nlu 开关,默认关闭
		params.optString("decoder-server.ptc", enableNlu ? "305" : "1");
		boolean disablePunctuation = params.optBoolean("disable-punctuation",false); // 禁用标点
		boolean enableServerVad = params.optBoolean("server-vad", true); // enable server vad
		boolean enableContacts = params.optBoolean("contact", false); // enable contacts
		boolean enableEarlyReturn = params.optBoolean("enable-early-return", false); // enalbe early return
		String audioFilePath = params.optString("infile"); // 识别的音频文件
		String keyword = params.optString("keyword");
		mFeedBackAudio = params.optBoolean("accept-audio-data", false); // 是否回调音频数据
		int logLevel = params.optInt("log_level", 0);
		int strategy = params.optInt("decoder"); //解码策略
		String grammer = params.optString("grammar");//离线资源
		// Default dat path inside the app's native library directory. It is used both for model
		// VAD and as the fallback for "asr-base-file-path".
		String defaultDatFilePath = String.format("%s/%s", context.getApplicationInfo().nativeLibraryDir, "libbd_easr_s1_merge_normal_20151216.dat.so");
		String asrBaseFilePath = params.optString("asr-base-file-path", defaultDatFilePath);//离线测试的dat
		String licenseFilePath = params.optString("license-file-path");//证书license
		String slotData = params.optString("slot-data");//离线资源slot数据：离线命令词的内容
		JSONArray prop = params.optJSONArray("prop"); //prop
		int cid = params.optInt("cid"); //cid
		String pam = params.optString("pam", ""); //语义后处理key
		// The same "key" option read above for the API key also supplies the chunk key, so a
		// caller-provided key is sent as both.
		String ackey = params.optString("key", "com.baidu.searchbox");//语义后处理解码类型
		// Example: {"dec-type":1} turns chunk mode on; 0, 2 or a missing option leave it off.
		mEnableChunk = 1 == params.optInt("dec-type");//语义后处理开关
		// optString returns "" for a missing option, which saveOutFile and clearOutFile both treat
		// as no output file.
		this.outFile = params.optString("outfile");

		// Entries of "prop" that getInt cannot read as integers are skipped with a stack trace,
		// and the rest keep their order. Example: [1, "x", 3] becomes [1, 3].
		Vector<Integer> intProps = new Vector<Integer>(); //  添加prop参数，语种识别需要的 prop列表
		if (prop != null) {
			for (int i = 0; i < prop.length(); i++) {
				try {
					intProps.add(prop.getInt(i));

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		// Prepare configuration message to Native layer
		BDSMessage message = new BDSMessage();
		message.m_messageName = ASR_CMD_CONFIG;
		message.m_messageParams = new HashMap<String, BDSParamBase>();

		// The API and secret pair is sent only when both are non-null and non-empty.
		if(apiKey != null && secretKey != null && !apiKey.equals("") && !secretKey.equals("")) {
			// Sent as a two-element vector with the API key first and the secret second.
			Vector<String> apikey  = new Vector<String>();
			apikey.add(apiKey);
			apikey.add(secretKey);
			message.m_messageParams.put(ASR_PARAM_KEY_API_SECRET_KEYS,BDSParamBase.objectParam(apikey, "java.util.Vector;"));
		}

		message.m_messageParams.put(ASR_PARAM_KEY_SDK_VERSION, BDSParamBase.objectParam("C++ ASR core", "java.lang.String"));
		message.m_messageParams.put(ASR_PARAM_KEY_PLATFORM, BDSParamBase.objectParam("Android", "java.lang.String"));
		message.m_messageParams.put(ASR_PARAM_KEY_NETWORK_STATUS, BDSParamBase.intParam(Utility.getWifiOr2gOr3G(context)));
		// The sample rate is sent as the flag from getSampleReateFlag, not in hertz.
		message.m_messageParams.put(ASR_PARAM_KEY_SAMPLE_RATE, BDSParamBase.intParam(getSampleReateFlag(sample)));
		message.m_messageParams.put(ASR_PARAM_KEY_AUDIO_FILE_PATH, BDSParamBase.objectParam(audioFilePath, "java.lang.String"));
		message.m_messageParams.put(ASR_PARAM_KEY_DISABLE_PUNCTUATION,BDSParamBase.boolParam(disablePunctuation)); // 默认为false
		message.m_messageParams.put(ASR_PARAM_KEY_SERVER_URL, BDSParamBase.objectParam(url, "java.lang.String")); // 默认为 http://vop.baidu.com/echo.fcgi
        message.m_messageParams.put(ASR_PARAM_KEY_PRODUCT_ID, BDSParamBase.objectParam(pid, "java.lang.String")); // 默认 ""
		message.m_messageParams.put(ASR_PARAM_KEY_ENABLE_NLU,BDSParamBase.boolParam(enableNlu)); // 默认为false
		message.m_messageParams.put(ASR_PARAM_KEY_ENABLE_SERVER_VAD, BDSParamBase.boolParam(enableServerVad)); // 默认为true
		message.m_messageParams.put(ASR_PARAM_KEY_ENABLE_CONTACTS, BDSParamBase.boolParam(enableContacts)); // 默认为false
		message.m_messageParams.put(ASR_PARAM_KEY_ENABLE_EARLY_RETURN, BDSParamBase.boolParam(enableEarlyReturn)); // 默认为false
		message.m_messageParams.put(BDS_ASR_OFFLINE_ENGINE_TRIGGERED_WAKEUP_WORD, BDSParamBase.objectParam(keyword, "java.lang.String")); // 默认为""

		// The VAD mode picks which extra keys go into the map. "touch" disables local VAD, "input"
		// sets the property list to the single value 20000, and "search" enables local VAD.
		// "model-vad" or "model_vad", the default, enables model VAD with the default dat file.
		// Any other value adds none of these keys.
		if (vadPlayload.equals("touch")) {
			message.m_messageParams.put(ASR_PARAM_KEY_ENABLE_LOCAL_VAD, BDSParamBase.boolParam(false));
		} else if (vadPlayload.equals("input")) {
			Vector<Integer> prop1  = new Vector<Integer>();
			prop1.add(20000);
			message.m_messageParams.put(ASR_PARAM_KEY_PROPERTY_LIST, BDSParamBase.objectParam(prop1, "java.util.Vector;"));
		} else if (vadPlayload.equals("search")) {
			message.m_messageParams.put(ASR_PARAM_KEY_ENABLE_LOCAL_VAD,BDSParamBase.boolParam(true));
		} else if (vadPlayload.equals("model-vad") || vadPlayload.equals("model_vad")) {
			message.m_messageParams.put(ASR_PARAM_KEY_ENABLE_MODEL_VAD,BDSParamBase.boolParam(true));
			message.m_messageParams.put(ASR_PARAM_KEY_MODEL_VAD_DAT_FILE,BDSParamBase.objectParam(defaultDatFilePath, "java.lang.String"));
		}

		// Runs after the VAD branch, so a non-empty "prop" list replaces the property list that
		// "input" mode put into the map.
		if (intProps.size() > 0) {
			message.m_messageParams.put(ASR_PARAM_KEY_PROPERTY_LIST, BDSParamBase.objectParam(intProps, "java.util.Vector;"));
		}

		message.m_messageParams.put(ASR_PARAM_KEY_LANGUAGE, BDSParamBase.intParam(getLanguageInt(language)));
		message.m_messageParams.put(COMMON_PARAM_KEY_DEBUG_LOG_LEVEL, BDSParamBase.intParam(logLevel));
		message.m_messageParams.put(ASR_PARAM_KEY_STRATEGY,BDSParamBase.intParam(strategy));
		message.m_messageParams.put(ASR_PARAM_KEY_OFFLINE_APP_CODE,BDSParamBase.objectParam(appCode,"java.lang.String"));

		// Offline resources are sent only when a non-zero "decoder" strategy is chosen and a
		// grammar is given. Each URI is first resolved to a local path, and one that cannot be
		// resolved is sent as null.
		if (strategy != 0 && (grammer != null && !grammer.equals(""))) {
			message.m_messageParams.put(ASR_PARAM_KEY_OFFLINE_ENGINE_DAT_FILE_PATH,BDSParamBase.objectParam(loadSourceFromUri(asrBaseFilePath), "java.lang.String"));
			message.m_messageParams.put(ASR_PARAM_KEY_OFFLINE_ENGINE_GRAMMER_FILE_PATH,BDSParamBase.objectParam(loadSourceFromUri(grammer), "java.lang.String"));
			message.m_messageParams.put(OFFLINE_PARAM_KEY_LICENSE_FILE_PATH,BDSParamBase.objectParam(loadSourceFromUri(licenseFilePath), "java.lang.String"));
			message.m_messageParams.put(BDS_ASR_OFFLINE_ENGINE_GRAMMER_SLOT,BDSParamBase.objectParam(slotData, "java.lang.String"));
		}

		// When this flag is set it overrides the strategy chosen above. With a grammar the
		// strategy becomes 4 and the offline resources are put again; without one the strategy
		// becomes 0. Because the map replaces values by key, these puts win over the earlier ones.
		if (SpeechConstant.PUBLIC_DECODER) {
			if (grammer != null && !grammer.equals("")) {
				message.m_messageParams.put(ASR_PARAM_KEY_STRATEGY, BDSParamBase.intParam(4));
				message.m_messageParams.put(ASR_PARAM_KEY_OFFLINE_ENGINE_DAT_FILE_PATH,BDSParamBase.objectParam(loadSourceFromUri(asrBaseFilePath), "java.lang.String"));
				message.m_messageParams.put(ASR_PARAM_KEY_OFFLINE_ENGINE_GRAMMER_FILE_PATH,BDSParamBase.objectParam(loadSourceFromUri(grammer), "java.lang.String"));
				message.m_messageParams.put(OFFLINE_PARAM_KEY_LICENSE_FILE_PATH,BDSParamBase.objectParam(loadSourceFromUri(licenseFilePath), "java.lang.String"));
				message.m_messageParams.put(BDS_ASR_OFFLINE_ENGINE_GRAMMER_SLOT,BDSParamBase.objectParam(slotData, "java.lang.String"));
			} else {
				message.m_messageParams.put(ASR_PARAM_KEY_STRATEGY, BDSParamBase.intParam(0));
			}
		}

		message.m_messageParams.put(ASR_PARAM_KEY_CITY_ID, BDSParamBase.intParam(cid));
		message.m_messageParams.put(ASR_PARAM_KEY_CHUNK_KEY, BDSParamBase.objectParam(ackey, "java.lang.String"));
		message.m_messageParams.put(ASR_PARAM_KEY_CHUNK_PARAM, BDSParamBase.objectParam(pam, "java.lang.String"));
		message.m_messageParams.put(ASR_PARAM_KEY_CHUNK_ENABLE, BDSParamBase.boolParam(mEnableChunk));
			
		// A non-zero return rejects the whole configuration; postEvent then returns this error and
		// never posts the command.
		int ret = m_ASRcore.postMessage(message);
		if(ret != 0){		
			errDescription = new BDSErrorDescription();
			errDescription.errorCode		= -2;
			errDescription.errorDomain		= 1;
			errDescription.errorDescription	= "JNI: initConfig Call to Native layer returned error! err( "+ ret +" )";
			return errDescription;
		} else {
			return null;
		}
	}


	/**
	 * Sends the bare command message with platform, version, network status and, once mParams
	 * exists, the "decoder-server.app" option or its policy default. For start, a successful post
	 * is followed by the "sound_start" tone played synchronously, so the call returns only after
	 * the tone stops.
	 */
	private BDSErrorDescription postEvent(BDSErrorDescription errDescription, String event) {
		BDSMessage message = new BDSMessage();
		message.m_messageName = event;
		message.m_messageParams = new HashMap<String, BDSParamBase>();
		message.m_messageParams.put(ASR_PARAM_KEY_PLATFORM, BDSParamBase.objectParam("Android", "java.lang.String"));
		message.m_messageParams.put(ASR_PARAM_KEY_SDK_VERSION,BDSParamBase.objectParam("C++ ASR core","java.lang.String"));
		message.m_messageParams.put(ASR_PARAM_KEY_NETWORK_STATUS, BDSParamBase.intParam(Utility.getWifiOr2gOr3G(context)));

		// mParams is null until a start or load has been posted, so commands sent before then
		// carry no app field.
		if (mParams != null) {
			String app = mParams.optString("decoder-server.app", Policy.app(context)); // app
			message.m_messageParams.put(ASR_PARAM_KEY_APP, BDSParamBase.objectParam(app, "java.lang.String"));
		}

		int ret = m_ASRcore.postMessage(message);
		if(ret != 0){
			errDescription = new BDSErrorDescription();
			errDescription.errorCode		= -2;
			errDescription.errorDomain		= 1;
			errDescription.errorDescription	= "JNI: readyParamsAsrStart Call to Native layer returned error! err( "+ ret +" )";
			return errDescription;		
		}else {
			if (event.equals(ASR_CMD_START)) {
				int id = mParams.optInt("sound_start", -1);
				play(context, id, true);
			}
		}

		// On success this returns the incoming value, which the public postEvent always passes in
		// as null.
		return errDescription;
	}

	/**
	 * Replaces the listener; receiveCoreEvent drops callbacks while it is null.
	 */
	public void setListener(EventListener listener) {
		this.mListener = listener;
	}




	/**
	 * 播放音频
	 *
	 * @param context
	 *            应用程序上下文
	 * @param patch
	 *            本地文件路径
	 * @param sync
	 *            是否同步读取
	 */
	private void play(Context context, Object patch, boolean sync) {
		// A null source, or an Integer source that is zero or negative, plays nothing; this is how
		// the -1 default of each sound option disables its tone. Digit strings are treated as raw
		// resource ids and anything else as a URI.
		if (patch != null) {
			if (patch instanceof Integer) {
				Integer id = (Integer) patch;
				if (id <= 0) {
					return;
				}
			}
			try {

				// If MediaPlayer.create returns null, the next call throws and the outer catch
				// absorbs it, so that source plays nothing.
				final MediaPlayer mp = patch.toString().matches("^(0x)?\\d+$") ? MediaPlayer.create(context,
						Integer.parseInt(patch.toString())) : MediaPlayer.create(context,
						Uri.parse(patch.toString()));

				// The player is released one second after playback completes, from a task posted
				// to the main looper rather than inside the callback.
				mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer player) {
						new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
							@Override
							public void run() {
								mp.release();
							}
						}, 1 * 1000);
					}
				});
				mp.start();

				// In sync mode the calling thread polls isPlaying every millisecond until playback
				// ends; an interrupt ends the wait but not the playback.
				if (sync) {
					try {
						while (true) {
							if (mp.isPlaying()) {
								Thread.sleep(1);
							} else {
								break;
							}
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Entry point for every core callback; a message is dropped when no listener is set or the
	 * message is null.
	 */
	@Override
	public void receiveCoreEvent(BDSMessage pcMessage,BDSSDKLoader.BDSSDKInterface caller) {
		if(mListener != null && pcMessage != null){
			asrCallBack(pcMessage, mListener);
		}
	}
	
	
	/**
	 * Opens the file in append mode for each frame and closes it afterwards, so frames accumulate
	 * across callbacks until the next start truncates the file. A write error is printed and that
	 * frame is lost.
	 */
	private void saveOutFile(byte[] buff) {

		if (outFile != null && !outFile.equals("") && buff != null) {
			FileOutputStream outStream = null;
			try {
				outStream = new FileOutputStream(outFile, true);
				outStream.write(buff);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (outStream != null) {
					try {
						outStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Opening the stream without append truncates an existing file or creates a new one, so the
	 * file starts empty for the coming session.
	 */
	private void clearOutFile() {
		if (outFile != null && !outFile.equals("")) {
			FileOutputStream outStream = null;
			try {
				outStream = new FileOutputStream(outFile);
				outStream.write("".getBytes());
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (outStream != null) {
					try {
						outStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	// 回调核心层消息
	private void asrCallBack(BDSMessage pcMessage,EventListener mListener) {
		// Only messages named "ASR.callback" are handled. The status code selects one case, and
		// each case reads its own typed parameters by name. Cases that play a sound read mParams,
		// which a start or load must already have set.
		if(pcMessage.m_messageName.equals("ASR.callback"))
		{				
			int eventType =((BDSParamBase.BDSIntParam)pcMessage.m_messageParams.get("cb.asr.status.int")).iValue;
			switch (eventType) {
				case EVoiceRecognitionClientWorkStatusStartWorkIng://准备就绪，可以开始说话

					mListener.onEvent("asr.ready",null,null,0,0);
					break;
				// Each frame is forwarded as "asr.audio" only when "accept-audio-data" was true.
				// It is appended to the output file whenever one is set.
				case EVoiceRecognitionClientWorkStatusNewRecordData://检测到音频的状态
					byte[] data = pcMessage.m_messageData;
					if (mFeedBackAudio && null != data) {
						mListener.onEvent("asr.audio", null, data, 0, data.length);
					}
					saveOutFile(data);
					break;
	    
				case EVoiceRecognitionClientWorkStatusEnd://检测到语音结束
					play(context, mParams.optInt("sound_end", -1), false);
					mListener.onEvent("asr.end",null,null,0,0);
					break;
				// Plays the success tone and sends "asr.finish" with a body built by
				// generateEndResult rather than text from the core; that body carries
				// mSerialNumber from the start status.
				case EVoiceRecognitionClientWorkStatusChunkEnd:
					play(context, mParams.optInt("sound_success", -1), false);
					mListener.onEvent("asr.finish",generateEndResult() ,null,0,0);
					break;
				// Partial text is passed through unchanged unless chunk mode is on, in which case
				// generateChunkPartialResult rewraps it.
				case EVoiceRecognitionClientWorkStatusFlushData://Server正在识别, 实时语音等partial结果
					String partialPamlist =(String) ((BDSParamBase.BDSObjectParam)pcMessage.m_messageParams.get("cb.asr.result.string")).iValue;
					if (mEnableChunk) {
						partialPamlist = generateChunkPartialResult(partialPamlist);
					}
					mListener.onEvent("asr.partial",partialPamlist,null,0,0);
					break;
				case EVoiceRecognitionClientWorkStatusFinish://识别结束，返回最终结果
					boolean empty = true;
					// The final result is reported as an error (domain 0x1E, code 3005) when
					// "results_recognition" is empty, absent, or the text cannot be parsed.
					final String result = (String) ((BDSParamBase.BDSObjectParam) pcMessage.m_messageParams.get("cb.asr.result.string")).iValue;
					try {
						JSONObject jsonce = NBSJSONObjectInstrumentation.init(result);
						JSONArray results = jsonce.optJSONArray("results_recognition");
						empty = results == null || results.length() == 0;
					} catch (JSONException exception) {
						// 结果无法解析时按空结果处理
					}

					// A non-empty result goes out as "asr.finish" with the core's text and the
					// success tone. In chunk mode it goes out instead as "asr.partial", wrapped as
					// a final_result, with no tone.
					if(empty){
						play(context, mParams.optInt("sound_error", -1), false);
						Map<String, Object> data_err = new HashMap<String, Object>();
						data_err.put("errorDomain", 0x1E);
						data_err.put("errorCode",3005);
						data_err.put("errorDesc", "Speech Quality Problem");
						JSONObject json_err = new JSONObject(data_err);
						mListener.onEvent("asr.error", NBSJSONObjectInstrumentation.toString(json_err),null,0,0);

					}else{
						if (mEnableChunk) {
							String finalPamlist =(String) ((BDSParamBase.BDSObjectParam)pcMessage.m_messageParams.get("cb.asr.result.string")).iValue;
							finalPamlist = generateChunkFinalResult(finalPamlist);
							mListener.onEvent("asr.partial",finalPamlist,null,0,0);
						} else {
							play(context, mParams.optInt("sound_success", -1), false);
							mListener.onEvent("asr.finish",(String) ((BDSParamBase.BDSObjectParam)pcMessage.m_messageParams.get("cb.asr.result.string")).iValue,null,0,0);
						}
					}
					break;
				case EVoiceRecognitionClientWorkStatusMeterLevel://录音音量能量变化反馈
					// Example: a level of 250000 becomes volume 2500 and percent min(5000, 2500) /
					// 50 = 50. Any level of 500000 or more caps the percent at 100.
					int rj = ((BDSParamBase.BDSIntParam)pcMessage.m_messageParams.get("cb.asr.level.int")).iValue;
					rj = rj / 100;
				
					float f1 = Math.min(5000.0F, rj) / 50.0F;
					int fff =(int)f1;

					Map<String, Object> volumeData = new HashMap<String, Object>();
					volumeData.put("volume", rj);
					volumeData.put("volume-percent",fff);
					JSONObject json = new JSONObject(volumeData);
					mListener.onEvent("asr.volume",NBSJSONObjectInstrumentation.toString(json),null,0,0);
					break;
				case EVoiceRecognitionClientWorkStatusCancel://用户取消

					play(context, mParams.optInt("sound_cancel", -1), false);
					mListener.onEvent("asr.cancel",null,null,0,0);
					break;
				case EVoiceRecognitionClientWorkStatusError:
					
					play(context, mParams.optInt("sound_error", -1), false);
					 	
					int err = ((BDSParamBase.BDSIntParam)pcMessage.m_messageParams.get("cb.error.domain.int16_t")).iValue;
					String errMsg = (String) ((BDSParamBase.BDSObjectParam)pcMessage.m_messageParams.get("cb.error.desc.string")).iValue;
				
					int errCode = ((BDSParamBase.BDSIntParam)pcMessage.m_messageParams.get("cb.error.code.int16_t")).iValue;				
				 	Map<String, Object> data_err = new HashMap<String, Object>();
				 	data_err.put("errorDomain", err);
				 	// For error domain 33 the code is cut to its last decimal digit by
				 	// checkNetException; codes from other domains pass through unchanged.
				 	if(err == 33){
				 		  data_err.put("errorCode", checkNetException(errCode));
					}else{
						  data_err.put("errorCode", errCode);
					}
					 data_err.put("errorDesc", errMsg);
					 JSONObject json_err = new JSONObject(data_err);
					 
					mListener.onEvent("asr.error",NBSJSONObjectInstrumentation.toString(json_err),null,0,0);	
					break;
				case EVoiceRecognitionClientWorkStatusLoaded:
					mListener.onEvent("asr.loaded",null,null,0,0);
					break;
				case EVoiceRecognitionClientWorkStatusUnLoaded:
					mListener.onEvent("asr.unloaded",null,null,0,0);
					break;
				// In chunk mode each non-null data block is forwarded as "asr.partial" with the
				// fixed third_result body and the raw bytes; outside chunk mode the block is
				// dropped.
				case EVoiceRecognitionClientWorkStatusChunkThirdData:
					if (mEnableChunk) {
						final String thirdData = generateThirdResult();
						final byte[] day = pcMessage.m_messageData;
						if (day != null) {
							mListener.onEvent("asr.partial", thirdData, day, 0, day.length);
						}
					}
					break;
				// The start status carries JSON holding the serial number, which is stored for the
				// end result; the raw text is sent as "asr.sn" before "asr.begin". If the text
				// does not parse, the previous serial number is kept.
				case EVoiceRecognitionClientWorkStatusStart:
					String sn = (String) ((BDSParamBase.BDSObjectParam)pcMessage.m_messageParams.get("cb.asr.result.string")).iValue;
					try {
						final JSONObject json_sn = NBSJSONObjectInstrumentation.init(sn);
						mSerialNumber = json_sn.optString("sn");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					mListener.onEvent("asr.sn", sn, null, 0, 0);
					mListener.onEvent("asr.begin", null, null, 0, 0);
					break;
			}

		}
	}

	/**
	 * Maps a language tag to the core's integer code: "yue-Hans-CN" gives 1, "en-GB" gives 2 and
	 * "sichuan-Hans-CN" gives 3.
	 */
	private int getLanguageInt(String strLang) {
		int language = 0;
		// Null, empty or an unknown tag all map to 0.
		if (strLang == null || strLang.equals("") || strLang.equals("cmn-Hans-CN")) {
			language = 0; //简体中文
		} else if (strLang.equals("yue-Hans-CN")) {
			language = 1; //粤语
		} else if (strLang.equals("en-GB")) {
			language = 2; //英文
		} else if (strLang.equals("sichuan-Hans-CN")) {
			language = 3;
		}

		return language;
	}

	/**
	 * Turns a resource URI into a local file path for the native core. Paths under the listed
	 * storage prefixes are returned unchanged. "file", "asset"/"assets" and "res" URIs are copied
	 * into the app's files directory, and the copy's path is returned. Empty input, an unknown
	 * scheme, a missing resource or an I/O error yields null.
	 */
	private String loadSourceFromUri(String uri) {
		if (uri == null || uri.equals("")) {
			return null;
		}

		if (uri.startsWith("sdcard") || uri.startsWith("/sdcard") || uri.startsWith("/data/app/") ||
				uri.startsWith("/data/app-lib/") || uri.startsWith("/data/data/")) {
			return uri;
		}

		InputStream inputStream = null;
		try {
			Pattern p = Pattern.compile("(.*?)://(.*)");
			Matcher m = p.matcher(uri);
			String path = null;
			if (m.find()) {
				String scheme = m.group(1);
				path = m.group(2);
				if (scheme.equalsIgnoreCase("file")) {
					inputStream = new FileInputStream(path);
				} else if ((scheme.equalsIgnoreCase("asset") || scheme.equalsIgnoreCase("assets"))) {
					String apsl = path.startsWith("/") ? "" : "/";
					inputStream = this.getClass().getResourceAsStream("/assets" + apsl + path);
				} else if (scheme.equalsIgnoreCase("res")) {
					inputStream = this.getClass().getResourceAsStream(path);
				}
			}
			if (inputStream == null) {
				throw new IOException("bad data source");
			}
			int siz = 0;
			byte[] buffer = new byte[1024];
			// The copy target is the files directory plus the scheme-stripped path.
			// An existing target is truncated before the copy.
			File file = new File(getFilepath(path));
			file.exists();
			// Creates any missing parent directories so a nested path such as "/a/b.dat" can be
			// written.
			file.getParentFile().mkdirs();
			RandomAccessFile raf = new RandomAccessFile(file, "rw");
			try {
				raf.setLength(0);
				while ((siz = inputStream.read(buffer)) > 0) {
					raf.write(buffer, 0, siz);
				}
			} finally {
				raf.close();
			}
			return file.getAbsolutePath();
		} catch (IOException e) {
			e.printStackTrace();
			LogUtil.log_e("loadSourceFromUri uri: " + uri);
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return null;
	}

	/**
	 * Concatenates without adding a separator; for example "/a.dat" yields the files directory
	 * followed by "/a.dat".
	 */
	private String getFilepath(String path) {
		String filepath = context.getFilesDir().getAbsolutePath() + path;
		return filepath;
	}

	/**
	 * 8000 Hz maps to 1, 16000 Hz to 2, and any other rate to 0.
	 */
	private int getSampleReateFlag(int sample) {
		if (sample == 8000) {
			return 1;
		}

		if (sample == 16000) {
			return 2;
		}
		return 0;
	}


	/**
	 * Keeps only the last decimal digit of the code: 2014 gives 4, -2014 also gives 4, and 7 stays
	 * 7.
	 */
	private int checkNetException(int errCode){
	   String errCodeStr  = Integer.toString(errCode);
	   int result = Integer.valueOf(errCodeStr.substring(errCodeStr.length() - 1));
	   return result;
	}

	/**
	 * Builds the chunk-mode partial payload. best_result is the first entry of
	 * origin_result.result.word, or "" when any level is missing, and original_result is the
	 * parsed origin_result. Any exception, including unparseable input, yields "". Example:
	 * {"origin_result":{"result":{"word":["hi","hey"]}}} gives result_type "partial_result" with
	 * best_result "hi".
	 */
	private String generateChunkPartialResult(String data) {

		String result = null;
		try {
			if (data == null) {
				data = "";
			}
			JSONObject origin_result = NBSJSONObjectInstrumentation.init(data).optJSONObject("origin_result");
			String partialResult = "";
			if (origin_result != null && origin_result.optJSONObject("result") != null && origin_result.optJSONObject("result").optJSONArray("word") != null) {
				partialResult = origin_result.optJSONObject("result").optJSONArray("word").optString(0);
			}
			if (partialResult == null) {
				partialResult = "";
			}


			Map<String, Object> data_err = new HashMap<String, Object>();
			data_err.put("result_type", "partial_result");
			data_err.put("best_result", partialResult);
			data_err.put("original_result", origin_result);

			JSONObject json_result = new JSONObject(data_err);
			result = !(json_result instanceof JSONObject)
					? json_result.toString()
					: NBSJSONObjectInstrumentation.toString((JSONObject) json_result);
		} catch (Exception ex) {
			ex.printStackTrace();
			result = "";
		}

		return result;
	}

	/**
	 * Same extraction as generateChunkPartialResult but labelled "final_result"; it carries the
	 * final text of a non-empty chunk-mode result.
	 */
	private String generateChunkFinalResult(String data) {

		String result = null;
		try {
			if (data == null) {
				data = "";
			}
			JSONObject origin_result = NBSJSONObjectInstrumentation.init(data).optJSONObject("origin_result");

			String finalResult = "";
			if (origin_result != null && origin_result.optJSONObject("result") != null && origin_result.optJSONObject("result").optJSONArray("word") != null) {
				finalResult = origin_result.optJSONObject("result").optJSONArray("word").optString(0);
			}
			if (finalResult == null) {
				finalResult = "";
			}

			Map<String, Object> data_err = new HashMap<String, Object>();
			data_err.put("result_type", "final_result");
			data_err.put("best_result", finalResult);
			data_err.put("original_result", origin_result);

			JSONObject json_result = new JSONObject(data_err);
			result = !(json_result instanceof JSONObject)
					? json_result.toString()
					: NBSJSONObjectInstrumentation.toString((JSONObject) json_result);
		} catch (Exception ex) {
			ex.printStackTrace();
			result = "";
		}

		return result;
	}

	/**
	 * Fixed payload for chunk third-party data; the bytes themselves travel in the event's data
	 * argument.
	 */
	private String generateThirdResult(){
		Map<String, Object> data_err = new HashMap<String, Object>();
		data_err.put("result_type", "third_result");
		data_err.put("best_result", "");
		data_err.put("original_result", "");
		JSONObject json_result = new JSONObject(data_err);
		String result = !(json_result instanceof JSONObject)
				? json_result.toString()
				: NBSJSONObjectInstrumentation.toString((JSONObject) json_result);
		return result;
	}

	/**
	 * Success body sent with "asr.finish" at chunk end: error 0 and a description, plus an
	 * origin_result holding the stored serial number and the same zero error.
	 */
	private String generateEndResult(){
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("error", 0);
		data.put("desc","Speech Recognize success.");
		Map<String, Object> originResult = new HashMap<String, Object>();
		originResult.put("sn", mSerialNumber);
		originResult.put("err_no", 0);
		originResult.put("error", "Speech Recognize success.");
		data.put("origin_result", new JSONObject(originResult));
		JSONObject json_result = new JSONObject(data);
		String result = !(json_result instanceof JSONObject)
				? json_result.toString()
				: NBSJSONObjectInstrumentation.toString((JSONObject) json_result);
		return result;
	}
}
