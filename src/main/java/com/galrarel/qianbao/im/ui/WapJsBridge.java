/*
 * Gives web pages in the app's HTML screens a JavaScript interface for logging in, copying text,
 * navigating, paying and reading device or location data. JavaScript-interface calls run on a
 * WebView background thread, so most of them only queue a message on WapMessageHandler, which then
 * acts on the owning activity. Functions the page registers are kept in menuEventMap under keys
 * such as "menu:copy" or "<domain>_success", and execJsFunc later runs them in the bound WebView.
 * A login passes through the handler to WapLoginCallback or ForceLoginCallback, and other domains
 * go on to SubProjectLoginCallback.
 */
package com.galrarel.qianbao.im.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.android.volley.CookieStore;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.logic.action.ActionConfigStore;
import com.galrarel.qianbao.im.logic.action.ActionNavigator;
import com.galrarel.qianbao.im.model.action.ActionElement;
import com.galrarel.qianbao.im.model.sign.ConfigInfo;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.customrequest.cmsresponse.typeadapter.stringtranstype.EncryptedActionElementTypeAdapter;
import com.galrarel.qianbao.im.ui.appstore.SubProjectLogin;
import com.galrarel.qianbao.im.ui.login.ServerLoginUrls;
import com.galrarel.qianbao.im.ui.urlrouter.UrlRouter;
import com.galrarel.qianbao.im.ui.set.DeliveryAddressManagerActivity;
import com.galrarel.qianbao.im.ui.set.HTMLViewerActivity;
import com.galrarel.qianbao.im.utils.BitmapUtil;
import com.galrarel.qianbao.im.utils.GpsUtils;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.utils.map.QianbaoMapUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WapJsBridge
{
  /**
   * Message codes read by WapMessageHandler.handleMessage; the senders and the switch write the
   * same numbers as literals, for example 17481 for copy.
   */
  private static final int COPY = 17481;
  public static final String FOLLOWING_MOVEMENT_KEY = "following_movement_key";
  private static final int GOBACK_ACTIVITY = 17479;
  private static final int GOTO_ADDRESS = 17490;
  private static final int HTML_REFRESH = 17480;
  private static final int PERFORM_ACTION_ELEMENT = 17491;
  /**
   * Domains that login() accepts. A suffix that starts with a dot matches any subdomain; for any
   * other suffix the domain must equal it or end with "." plus it.
   */
  private static final String[] SUBDOMAIN_LOGIN_WHITE_LIST = { ".wallet.example", "partner.example" };
  public static final String WAP_COPY_EVENT = "menu:copy";
  public static final String WAP_EXIT_DIALOG_KEY = "menu:exit:dialog";
  private static final int WAP_FORCE_LOGIN_QBAO = 17478;
  public static final String WAP_FORCE_LOGIN_QBAO_KEY = "m.wallet.example";

  private static final int WAP_MODEL_JUMP = 17476;
  private static final int WAP_NEED_LOGIN = 34952;
  public static final String WAP_REFRESH_KEY = "menu:html:refresh";
  private static final int WAP_CLOSE_SELF = 17477;
  /**
   * Set by WeixinPayRunnable when a payment starts and cleared by setPayResultFromWeixin, so each
   * started payment reports to the page at most once.
   */
  boolean hasPayWithWeixin;
  Context mContext;
  private WapMessageHandler mainHandler;
  /**
   * Maps event keys to function text from the page. JavaScript-interface calls write it and
   * handler callbacks read it, hence the synchronized wrapper.
   */
  private Map<String, String> menuEventMap = Collections.synchronizedMap(new HashMap());
  private WebView webView;

  public WapJsBridge(BaseActivity activity)
  {
    this.mContext = activity;
    // The handler holds the activity and this bridge weakly, and is bound to the Looper of the
    // thread that runs this constructor.
    this.mainHandler = new WapMessageHandler(activity, this);
  }

  public void bindWebView(WebView webView)
  {
    this.webView = webView;
  }

  public void saveJsFunction(String event, String jsFunction)
  {
    // An empty event is ignored, and a repeated event replaces its earlier function.
    if (!TextUtils.isEmpty(event))
      this.menuEventMap.put(event, jsFunction);
  }

  public boolean isJsFuncExist(String event)
  {
    return (!TextUtils.isEmpty(event)) && (this.menuEventMap.containsKey(event));
  }

  public void execJsFunc(String event)
  {
    // The stored text is assigned to handler and then called; for example, "onCopied" stored for
    // "menu:copy" gives javascript:handler=onCopied;try{handler();}catch(...).
    if (isJsFuncExist(event))
    {
      // Run the stored handler and report script errors back through the bridge
      String script = "javascript:" + "handler=" + (String)this.menuEventMap.get(event) + ";try{handler();}" + "catch(err){window.QBaoJSBridge.errorInvoke(err.message);}";
      // A javascript: URL runs in the current page; webView is used without a check, so
      // bindWebView must have run first.
      this.webView.loadUrl(script);
    }
  }

  @JavascriptInterface
  public void errorInvoke(String message)
  {
  }

  @JavascriptInterface
  public void on(String event, String jsFunction)
  {
    saveJsFunction(event, jsFunction);
  }

  @JavascriptInterface
  public void invoke(String method, String args)
  {
  }

  @JavascriptInterface
  public void close()
  {
    // Removing queued messages of the same code first collapses several quick calls into one; the
    // other senders below do the same.
    this.mainHandler.removeMessages(17477);
    this.mainHandler.sendEmptyMessage(17477);
  }

  @JavascriptInterface
  public void copy(String text, String callback)
  {
    if (!TextUtils.isEmpty(text))
    {
      // The callback is stored before the message is queued so the handler can run it after
      // setting the clipboard; empty text stores and queues nothing.
      this.menuEventMap.put("menu:copy", callback);
      this.mainHandler.removeMessages(17481);
      Message message = new Message();
      message.what = 17481;
      message.obj = text;
      this.mainHandler.sendMessage(message);
    }
  }

  @JavascriptInterface
  public String getTranceID()
  {
    return HomeUserInfo.getInstance().getTraceId();
  }

  @JavascriptInterface
  public String getDeviceId()
  {
    return isQbaoPage() ? ((TelephonyManager)QianbaoApplication.getInstance().getSystemService("phone")).getDeviceId() : null;
  }

  @JavascriptInterface
  public String getUserId()
  {
    String userId = HomeUserInfo.getInstance().getUserId();
    // An empty id also becomes null, so the page sees a single value meaning no id.
    if ((TextUtils.isEmpty(userId)) || (!isQbaoPage()))
      userId = null;
    return userId;
  }

  /** Whether the page shown is on the app's own site: only such a page is told the device id and the user id */
  protected boolean isQbaoPage()
  {
    return (this.mContext instanceof BaseHtmlActivity) && (((BaseHtmlActivity)this.mContext).checkQbaoDomain());
  }

  @JavascriptInterface
  public void reloadWebView()
  {
    this.mainHandler.removeMessages(17480);
    // With no activity attached to the message, the handler refreshes its own activity if that is
    // a BaseHtmlActivity.
    this.mainHandler.sendEmptyMessage(17480);
  }

  @JavascriptInterface
  public void saveImg(String imageData)
  {
    BitmapUtil.saveBitmap(this.mContext, BitmapUtil.stringToBitmap(imageData));
  }

  @JavascriptInterface
  public boolean isOpenGps()
  {
    return GpsUtils.isOpenGps(this.mContext);
  }

  @JavascriptInterface
  public void gotoGpsServiceSettings()
  {
    GpsUtils.gotoGpsServiceSettings(this.mContext);
  }

  @JavascriptInterface
  public String getGPSInfo()
  {
    // Returns text like {"lat":..,"lon":..} from the last stored location; a JSONException only
    // leaves keys out.
    JSONObject gpsInfo = new JSONObject();
    try
    {
      gpsInfo.put("lat", QianbaoMapUtil.qianbaoLocation.getLatitude());
      gpsInfo.put("lon", QianbaoMapUtil.qianbaoLocation.getLongitude());
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    // gpsInfo is declared as a JSONObject, so this test never passes and the text always comes
    // from the instrumentation helper.
    return !(gpsInfo instanceof JSONObject) ? gpsInfo.toString() : NBSJSONObjectInstrumentation.toString((JSONObject)gpsInfo);
  }

  public void forceLoginQB(BaseActivity activity, String domain)
  {
    activity.forceLoginQB(new ForceLoginCallback(this, activity, domain));
  }

  private void checkSubLogin(BaseActivity activity, String domain)
  {
    // WapLoginCallback decides after the login check whether a sub-project login is still needed.
    activity.checkLoginQB(new WapLoginCallback(this, domain, activity));
  }

  @JavascriptInterface
  public void login(String domain, String successCallback)
  {
    // With no failure function, only success is reported back to the page.
    login(domain, successCallback, null);
  }

  @JavascriptInterface
  public void login(String domain, String successCallback, String failureCallback)
  {
    // For example, "pay.wallet.example" passes and its functions go under
    // "pay.wallet.example_success" and "pay.wallet.example_failue"; an empty or unlisted domain
    // only shows the toast and stores nothing.
    if ((!TextUtils.isEmpty(domain)) && (inWhiteList(domain)))
    {
      if (!TextUtils.isEmpty(successCallback))
        this.menuEventMap.put(domain + "_success", successCallback);
      if (!TextUtils.isEmpty(failureCallback))
        this.menuEventMap.put(domain + "_failue", failureCallback);
      this.mainHandler.removeMessages(34952);
      Message message = new Message();
      message.what = 34952;
      message.obj = domain;
      // The handler turns code 34952 into checkSubLogin on its own thread, using the domain from
      // obj.
      this.mainHandler.sendMessage(message);
      return;
    }
    ShowUtils.showToast("参数不合法");
  }

  @JavascriptInterface
  public void forceLoginQbao(String successCallback)
  {
    // Unlike login(), there is no whitelist check here: the domain is fixed to the main wallet
    // domain and the function is stored as given.
    this.menuEventMap.put("m.wallet.example_success", successCallback);
    this.mainHandler.removeMessages(17478);
    Message message = new Message();
    message.what = 17478;
    message.obj = "m.wallet.example";
    this.mainHandler.sendMessage(message);
  }

  @JavascriptInterface
  public void jump(String url, int close)
  {
    this.mainHandler.removeMessages(17476);
    Message message = new Message();
    message.what = 17476;
    Bundle data = new Bundle();
    // The url and close flag travel in the message's Bundle and are passed to UrlRouter.openUrl
    // when the message is handled.
    data.putString("url", url);
    data.putInt("close", close);
    message.setData(data);
    this.mainHandler.sendMessage(message);
  }

  @JavascriptInterface
  public void gotoAddress()
  {
    this.mainHandler.removeMessages(17490);
    this.mainHandler.sendEmptyMessage(17490);
  }

  @JavascriptInterface
  public boolean goBackAndroidActivity(String className, int movement)
  {
    // Returns true once a live activity of the named class is found and a start request is queued;
    // the start happens later on the handler, with movement sent as the "following_movement_key"
    // extra.
    ArrayList<Activity> activities = QianbaoApplication.getInstance().getActivityList();
    if ((activities != null) && (!TextUtils.isEmpty(className)))
    {
      try
      {
        Iterator<Activity> iterator = activities.iterator();
        while (iterator.hasNext())
        {
          if (iterator.next().getClass().getName().equals(className))
          {
            Message message = new Message();
            message.what = 17479;
            message.obj = Class.forName(className);
            message.arg1 = movement;
            this.mainHandler.sendMessage(message);
            return true;
          }
        }
      }
      catch (ConcurrentModificationException e)
      {
        e.printStackTrace();
      }
      catch (ClassNotFoundException e)
      {
        e.printStackTrace();
      }
    }
    return false;
  }

  @JavascriptInterface
  public boolean goBackWapPage(String urlPrefix)
  {
    ArrayList<Activity> activities = QianbaoApplication.getInstance().getActivityList();
    if ((activities != null) && (!TextUtils.isEmpty(urlPrefix)))
    {
      try
      {
        // Activities stacked above the matching page, finished once it is found
        List<Activity> above = new ArrayList<>();
        for (int i = activities.size() - 1; i >= 0; i--)
        {
          Activity activity = activities.get(i);
          if (activity instanceof BaseHtmlActivity)
          {
            BaseHtmlActivity htmlActivity = (BaseHtmlActivity)activity;
            String url = htmlActivity.getUrl();
            if ((url != null) && (url.startsWith(urlPrefix)))
            {
              try
              {
                // A failure while finishing is printed and skipped, so the refresh is still
                // queued.
                for (Activity aboveActivity : above)
                  aboveActivity.finish();
              }
              catch (Exception e)
              {
                e.printStackTrace();
              }
              Message message = new Message();
              message.what = 17480;
              message.obj = htmlActivity;
              this.mainHandler.sendMessage(message);
              return true;
            }
          }
          // Non-HTML activities and non-matching pages both count as lying above the target; if
          // nothing matches, false is returned.
          above.add(activity);
        }
      }
      catch (ConcurrentModificationException e)
      {
        e.printStackTrace();
      }
    }
    return false;
  }

  @JavascriptInterface
  public String getRawActionEntrance(String key)
  {
    return ActionConfigStore.getInstance(QianbaoApplication.getInstance()).getConfig(key);
  }

  @JavascriptInterface
  public void performActionElement(String json)
  {
    // A type adapter is registered for ActionElement, so EncryptedActionElementTypeAdapter reads
    // the JSON instead of Gson's field-by-field mapping.
    Gson gson = new GsonBuilder().registerTypeAdapter(ActionElement.class, new EncryptedActionElementTypeAdapter()).create();
    ActionElement element = (ActionElement)(!(gson instanceof Gson) ? gson.fromJson(json, ActionElement.class) : NBSGsonInstrumentation.fromJson((Gson)gson, json, ActionElement.class));
    Message message = new Message();
    message.what = 17491;
    // When the message is handled, the handler follows the element only if its activity is a
    // BaseHtmlActivity that passes checkQbaoDomain.
    message.obj = element;
    this.mainHandler.sendMessage(message);
  }

  /**
   * Overridable factory for the login object; by default it builds ServerLoginUrls for the given
   * host.
   */
  protected SubProjectLogin instantiateLoginManager(String host)
  {
    ServerLoginUrls loginUrls = new ServerLoginUrls(QianbaoApplication.getInstance());
    loginUrls.setHost(host);
    return loginUrls;
  }

  final void loginSubProjectLogin(BaseActivity activity, String host)
  {
    SubProjectLogin subProjectLogin = instantiateLoginManager(host);
    // Stored cookies for the host are cleared first. Then the session id read from the page is
    // set, or an empty string outside an HTML activity.
    CookieStore.getInstance().clear(host);
    subProjectLogin.setCookie(activity instanceof BaseHtmlActivity ? ((BaseHtmlActivity)activity).getSessionIdByWap(host) : "");
    // The listener is attached before startLogin so that any callback that call triggers finds it.
    subProjectLogin.setListener(new SubProjectLoginCallback(this, activity, host));
    subProjectLogin.startLogin();
  }

  @JavascriptInterface
  public void payUseWeixin(String payArg1, String payArg2, String payArg3, String payArg4, String payArg5, String payArg6, String payArg7)
  {
    // Posted rather than run here, so the payment starts on the handler's thread.
    this.mainHandler.post(new WeixinPayRunnable(this, payArg1, payArg2, payArg3, payArg4, payArg5, payArg6, payArg7));
  }

  @JavascriptInterface
  public void openNewWap(String url)
  {
    Intent intent = new Intent(this.mContext, HTMLViewerActivity.class);
    intent.putExtra("url", url);
    intent.putExtra("intercept", false);
    this.mContext.startActivity(intent);
  }

  @JavascriptInterface
  public void jumpPage(String json)
  {
    try
    {
      Gson gson = new Gson();
      // Only the nested Android section of the parsed config is used; if it is missing, nothing
      // happens.
      ConfigInfo androidConfig = ((ConfigInfo)(!(gson instanceof Gson) ? gson.fromJson(json, ConfigInfo.class) : NBSGsonInstrumentation.fromJson((Gson)gson, json, ConfigInfo.class))).getAndroid();
      if (androidConfig != null)
        startActivity(androidConfig);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  private void startActivity(final ConfigInfo configInfo)
    throws ClassNotFoundException
  {
    // The class is resolved on the calling thread, so an unknown name throws before anything is
    // posted.
    final Class activityClass = Class.forName(configInfo.getClassName());
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        Context context = WapJsBridge.this.mContext;
        // The domain check runs when the runnable runs, against the page shown at that moment.
        if ((context instanceof BaseHtmlActivity) && (((BaseHtmlActivity)context).checkQbaoDomain()))
        {
          Intent intent = new Intent(context, activityClass);
          intent.putExtra("url", configInfo.getUrl());
          intent.putExtra("intercept", false);
          try
          {
            context.startActivity(intent);
          }
          catch (ActivityNotFoundException e)
          {
            e.printStackTrace();
          }
        }
      }
    });
  }

  @JavascriptInterface
  public String getAPPVersion()
  {
    return Utils.getVersion(QianbaoApplication.getInstance());
  }

  public void setPayResultFromWeixin(int result)
  {
    // Only the first result after a payment starts reaches the page: for example, result 0 loads
    // javascript:toResult(0); and clears the flag, so a second call is ignored.
    if (this.hasPayWithWeixin)
    {
      this.hasPayWithWeixin = false;
      this.webView.loadUrl("javascript:toResult(" + result + ");");
    }
  }

  private boolean inWhiteList(@NonNull String domain)
  {
    boolean inList = false;
    String[] suffixes = SUBDOMAIN_LOGIN_WHITE_LIST;
    for (String suffix : suffixes)
    {
      // Examples: "pay.wallet.example" matches the dot suffix; "partner.example" matches by equal
      // length; "shop.partner.example" has '.' just before the suffix; "xpartner.example" fails
      // because the character before the suffix is 'x'.
      if ((domain.endsWith(suffix)) && ((suffix.startsWith(".")) || (domain.length() == suffix.length()) || (domain.charAt(domain.length() - suffix.length() - 1) == '.')))
      {
        inList = true;
        break;
      }
    }
    return inList;
  }

  public static final class WapMessageHandler extends Handler
  {
    /**
     * Weak references let the activity and bridge be collected while messages are still queued.
     */
    private final WeakReference<BaseActivity> activityRef;
    private final WeakReference<WapJsBridge> bridgeRef;

    WapMessageHandler(BaseActivity activity, WapJsBridge bridge)
    {
      this.activityRef = new WeakReference(activity);
      this.bridgeRef = new WeakReference(bridge);
    }

    @Override
    public final void handleMessage(Message message)
    {
      super.handleMessage(message);
      // Once the activity is gone every message is dropped, and cases that reach the bridge also
      // check bridgeRef.
      if ((message != null) && (this.activityRef.get() != null))
      {
        switch (message.what)
        {
        case 17476:
        {
          Bundle data = message.getData();
          UrlRouter.openUrl(this.activityRef.get(), data.getString("url"), data.getInt("close"));
          break;
        }
        case 17477:
        {
          BaseActivity activity = this.activityRef.get();
          if (activity != null)
            activity.finish();
          break;
        }
        case 17478:
          if (this.bridgeRef.get() != null)
            this.bridgeRef.get().forceLoginQB(this.activityRef.get(), String.valueOf(message.obj));
          break;
        case 17479:
          // obj is the Class found by goBackAndroidActivity, and arg1 carries its movement value.
          if ((message.obj != null) && ((message.obj instanceof Class)))
          {
            Class activityClass = (Class)message.obj;
            BaseActivity activity = this.activityRef.get();
            if (activity != null)
            {
              Intent intent = new Intent(activity, activityClass);
              intent.setFlags(67108864);
              intent.putExtra("following_movement_key", message.arg1);
              try
              {
                activity.startActivity(intent);
              }
              catch (ActivityNotFoundException e)
              {
                e.printStackTrace();
              }
            }
          }
          break;
        case 17480:
        {
          // A target activity in obj (sent by goBackWapPage) is refreshed; with no obj (sent by
          // reloadWebView), the handler's own activity is refreshed.
          if ((message.obj != null) && ((message.obj instanceof BaseHtmlActivity)))
          {
            ((BaseHtmlActivity)message.obj).refresh();
            break;
          }
          BaseActivity activity = this.activityRef.get();
          if ((activity != null) && ((activity instanceof BaseHtmlActivity)))
            ((BaseHtmlActivity)activity).refresh();
          break;
        }
        case 17481:
          if (this.bridgeRef.get() != null)
          {
            ((ClipboardManager)this.activityRef.get().getSystemService("clipboard")).setText((String)message.obj);
            this.bridgeRef.get().execJsFunc("menu:copy");
          }
          break;
        case 17490:
          DeliveryAddressManagerActivity.launch(this.activityRef.get(), null, 3000);
          break;
        case 17491:
        {
          BaseActivity activity = this.activityRef.get();
          // The domain is checked here, at handling time, before the action element is followed.
          if ((activity != null) && ((activity instanceof BaseHtmlActivity)) && (((BaseHtmlActivity)activity).checkQbaoDomain()))
          {
            ActionNavigator navigator = new ActionNavigator(activity, (ActionElement)message.obj);
            navigator.navigate();
          }
          break;
        }
        case 34952:
          if (this.bridgeRef.get() != null)
            this.bridgeRef.get().checkSubLogin(this.activityRef.get(), String.valueOf(message.obj));
          break;
        default:
          break;
        }
      }
    }
  }
}
