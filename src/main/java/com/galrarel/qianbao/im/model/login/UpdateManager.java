/*
 * Checks the server for a newer app version, shows the update prompt or progress dialog, and
 * downloads the APK on a background thread. checkVersion sends a Volley request.
 * handleCheckVersion passes the returned item to setData and starts UpdateActivity when
 * Utils.isNeedupdate says the server version is newer. Clicking update calls downloadApk, which
 * starts DownRunnable. That thread writes a .tmp file, renames it to .apk, and posts progress,
 * completion and failure codes to mHandler, which updates the views and notification, installs the
 * APK, or routes to error. The static flags isDownloading and isCheckVersion block re-entry, and
 * interceptFlag is the cancel signal the download loop polls.
 */
package com.galrarel.qianbao.im.model.login;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.config.AppConfig;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBaoJsonRequest;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.login.DownloadNotificationManager;
import com.galrarel.qianbao.im.ui.login.UpdateActivity;
import com.galrarel.qianbao.im.ui.login.UpdateDialogFragment;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.URL;
import java.text.DecimalFormat;

/**
 * 下载更新管理器
 *
 */
public class UpdateManager {

    /**
     * 是否在后台下载状态
     */
    public static boolean isDownloading = false;

    /**
     * Set while a version-check request is in flight so that repeated checkVersion calls return
     * early; both the response listener and the error listener clear it.
     */
    static boolean isCheckVersion = false;
    /**
     * Set to true each time onBackPressed runs, whether the prompt was dismissed or the update was
     * skipped.
     */
    public static boolean isNewVersion = false;

    /* 记录进度条数量 */
    int progress;

    /* 下载中 */
    private static final int DOWN_UPDATE = 1;
    /* 下载完成 */
    private static final int DOWN_OVER = 2;
    /**
     * Extra mHandler codes. DOWN_NOSDCARD and DOWN_ERROR go to error with isShow true (a toast, or
     * the error dialog when forced). DOWN_INVALID_URL goes to error with isShow false (a quiet
     * close, or exit when forced).
     */
    private static final int DOWN_NOSDCARD = 0;
    private static final int DOWN_INVALID_URL = 3;
    private static final int DOWN_ERROR = 4;
    /**
     * Created lazily, so read it only through getUpdateNotification.
     */
    private DownloadNotificationManager updateNotification = null;

    private Dialog askDialog = null;
    /**
     * 下載進行項
     **/
    Dialog progressDialog = null;
    /**
     * Assigned only in showProgressDialog. mHandler writes to them only when isForce is set, which
     * is the case in which OnClickListener opens that dialog.
     */
    ProgressBar progress_bar;
    TextView progress_TV;
    /**
     * 從服務器抓取的update項
     **/
    private UpdateItem updateItem = null;

    /**
     * Derived in setData: any forceUpgrade value other than "0", including null, makes the update
     * forced.
     */
    boolean isForce = false;//是否是強制更新

    /**
     * Filled from the item description and shown in content_TV; downUrl is the address
     * DownRunnable opens.
     */
    private String titleStr = "";
    private String downUrl = "";

    /**
     * Single shared instance; onDestroy clears it so that the next getInstance builds a new one.
     */
    private static UpdateManager updateManager;
    /**
     * 上下文
     **/
    Context mContext;
    BaseActivity activity;

    /**
     * Built from the application context, so inflated views are not tied to any activity.
     */
    private LayoutInflater layoutInflater = null;

    /**
     * 版本更新提示win
     **/
    private View update_BT, next_show_BT;
    private TextView content_TV, title_TV, newVersion;
    /**
     * Formatted in MB with two decimals, e.g. 5,242,880 bytes gives "5.00MB"; tmpFileSize is
     * updated the same way after each chunk.
     */
    private String apkFileSize;//記錄apk大小
    private String tmpFileSize;//記錄當前下載了多少

    /**
     * Polled by the download loop after each chunk written. onBackPressed in forced mode and
     * onDestroy set it to true; error resets it to false before deciding what to show.
     */
    private boolean interceptFlag;//是否取消了下載

    private String version;

    /**
     * Receives isForce when the user leaves the prompt, or when a quiet error happens in forced
     * mode, so the caller can decide whether to close.
     */
    private OnExitListener exitListenter;

    public interface OnExitListener {
        public void onExit(boolean is);
    }

    /**
     * 是否顯示 檢測不到新版本提示和 检测出错的提示
     */
    private boolean isShowMsg = false;

    /**
     * Called once per check: with the update decision after a non-null response, or with false on
     * a request error.
     */
    CheckVersionCallback checkVersionCallback = null;

    /**
     * 檢測版本安裝回調結果。
     */
    public interface CheckVersionCallback {
        /**
         * 版本是否更新。
         *
         * @param isUpdate true：更新，false：沒更新。
         */
        void callback(boolean isUpdate);
    }

    /**
     * Uses the application context rather than an activity; dialogs later take the activity stored
     * by showProgressDialog.
     */
    private UpdateManager() {
        mContext = QianbaoApplication.getInstance();
        layoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Same setup as the no-argument constructor, plus setData, so updateItem must be non-null
     * here.
     */
    private UpdateManager(Context context, UpdateItem updateItem) {
        mContext = QianbaoApplication.getInstance();
        layoutInflater = LayoutInflater.from(mContext);
        setData(updateItem);
    }

    /**
     * Creates the instance lazily on first use and again after onDestroy has cleared the field.
     */
    public static UpdateManager getInstance() {
        if (updateManager == null) updateManager = new UpdateManager();
        return updateManager;
    }

    /**
     * 設置數據
     *
     * @param updateItem 更新項
     */
    public void setData(UpdateItem updateItem) {
        this.updateItem = updateItem;
        // Example: "0" gives an optional update, while "1" or a missing value gives a forced one.
        isForce = !"0".equals(updateItem.getForceUpgrade());
        titleStr = updateItem.getDesc();
        downUrl = updateItem.getDownloadUrl();
        version = updateItem.getVersion();
    }

    public DownloadNotificationManager getUpdateNotification() {
        if (updateNotification == null) {
            updateNotification = DownloadNotificationManager.getInstance(mContext);
        }
        return updateNotification;
    }

    /**
     * 显示升级对话、带进度条
     */
    public void showProgressDialog(BaseActivity activity) {
        // The activity is kept because showErrorDialog and its retry button need it later.
        this.activity = activity;
        progressDialog = new Dialog(activity, R.style.BankListDialog);
        View view = layoutInflater.inflate(R.layout.update_progress, null);
        progressDialog.setContentView(view);
        progressDialog.show();
        progressDialog.setCanceledOnTouchOutside(false);
        progress_TV = (TextView) view.findViewById(R.id.progress_tv);
        progress_bar = (ProgressBar) view.findViewById(R.id.update_progress);
        // OnClickListener here is the inner class below, so its click handling also reaches this
        // anonymous override. Cancel and back both go through onBackPressed, so a forced download
        // is stopped and the exit listener is told.
        view.findViewById(R.id.cancel_bt).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                NBSEventTrace.onClickEvent(arg0);
                onBackPressed();
            }
        });
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                // Reacts only to ACTION_DOWN so that one press is handled once. Returning true
                // consumes the key so that the dialog's default back-cancel does not also run.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    onBackPressed();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Needs setData to have run first, because updateItem is read directly. next_show_bt and the
     * version view are null-checked so either layout may leave them out.
     */
    protected void initView(View view) {
        update_BT = view.findViewById(R.id.update_bt);
        next_show_BT = view.findViewById(R.id.next_show_bt);
        content_TV = (TextView) view.findViewById(R.id.content_tv);
        content_TV.setText(titleStr);
        title_TV = (TextView) view.findViewById(R.id.title_tv);
        // Example: version "2.3.1" shows "最新版本2.3.1" here and "V2.3.1" below; an empty version
        // falls back to unknow_str.
        title_TV.setText("最新版本" + (TextUtils.isEmpty(updateItem.getVersion()) ? mContext.getString(R.string.unknow_str) : updateItem.getVersion()));
        View oTView = view.findViewById(R.id.version);
        if (oTView != null) {
            newVersion = (TextView) oTView;
            newVersion.setText("V" + (TextUtils.isEmpty(updateItem.getVersion()) ? mContext.getString(R.string.unknow_str) : updateItem.getVersion()));
        }

        OnClickListener onListener = new OnClickListener();
        update_BT.setOnClickListener(onListener);
        if (next_show_BT != null) next_show_BT.setOnClickListener(onListener);
    }

    /**
     * 獲取布局文件
     */
    public View getLayoutId() {
        // Forced updates inflate update_must and optional ones inflate update; initView expects
        // one of these views.
        int layoutId = isForce ? R.layout.update_must : R.layout.update;
        return layoutInflater.inflate(layoutId, null);
    }

    /**
     * 返回事項
     */
    public void onBackPressed() {
        // In forced mode the notification is cancelled and interceptFlag stops the download loop
        // after its current chunk. In optional mode only the dialog closes, so a running download
        // continues in the background.
        isNewVersion = true;
        if (isForce) {//如果是強制更新
            getUpdateNotification().cancelNotification();
            interceptFlag = true;
        }
        dismissDialog();

        if (exitListenter != null) {
            exitListenter.onExit(isForce);
        }
    }

    public void downOver() {
        // Only clears the notification and the static flag; it does not set interceptFlag, so a
        // running thread is not stopped.
        getUpdateNotification().cancelNotification();
        isDownloading = false;
    }

    public void setExitListener(OnExitListener exitListener) {
        this.exitListenter = exitListener;
    }

    /**
     * 销毁进度提示dialog.
     */
    public void dismissDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * 处理check版本返回结果。
     *
     * @param result
     */
    final void handleCheckVersion(UpdateItem result) {
        // The response is a wrapper whose getData holds the actual item, and updateItem is
        // replaced by it. A null response gives no callback at all. A null data item gives a
        // callback of false.
        boolean isUpadte = false;
        if (result != null) {
            updateItem = result.getData();
            if (updateItem != null) {
                setData(updateItem);
                // Compares the server version with the installed one; only a newer server version
                // opens UpdateActivity and reports true.
                if (Utils.isNeedupdate(updateItem.getVersion(), Utils.getVersion(mContext))) {
                    UpdateActivity.start(mContext, updateItem);
                    isUpadte = true;
                } else {
                    if (isShowMsg) {
                        ShowUtils.showToast(QianbaoApplication.getInstance(), R.string.no_new_version_str);
                    }
                }
            }
            if (checkVersionCallback != null) {
                checkVersionCallback.callback(isUpadte);
            }
        }
    }

    public void setCheckVersionCallback(CheckVersionCallback callback) {
        this.checkVersionCallback = callback;
    }

    public void checkVersion(boolean isShowMsg) {
        // Stored in the field because handleCheckVersion and the error listener read it later to
        // decide whether to show a toast.
        this.isShowMsg = isShowMsg;
        // A running download takes priority over an in-flight check; either one ends the call
        // without a new request.
        if (isDownloading) {
            if (isShowMsg) {
                ShowUtils.showToast(R.string.version_update_downloading);
            }
            return;
        }
        if (isCheckVersion) {
            if (isShowMsg) ShowUtils.showToast("正在检测版本");
            return;
        }
        isCheckVersion = true;

        Request<?> request = new QBaoJsonRequest<UpdateItem>(1, ServerUrl.URL_CHECK_VERSION, UpdateItem.class, new Response.Listener<UpdateItem>() {

            @Override
            public void onResponse(Request<?> request, UpdateItem result) {
                handleCheckVersion(result);
                // Cleared only after handleCheckVersion returns, so a check started from its
                // callback is still refused.
                isCheckVersion = false;
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(Request<?> request, VolleyError error) {
                isCheckVersion = false;
                if (isShowMsg) Utils.showError(mContext, error);
                if (checkVersionCallback != null) {
                    checkVersionCallback.callback(false);
                }
            }
        });
        executeRequest(request);
    }

    protected void executeRequest(Request<?> request) {
        // Tagging requests with this instance lets the shared queue cancel them by tag.
        request.setTag(this);
        QianbaoApplication.getInstance().getRequestQueue().add(request);
    }

    final void error(String msg, boolean isShow) {
        getUpdateNotification().cancelNotification();
        // Clears the cancel flag first; only the quiet forced path below sets it again.
        interceptFlag = false;
        // isShow true: an optional update gets a toast and a forced one gets the retry dialog.
        // isShow false: a toast if there is text, then a forced update exits through the listener
        // while an optional one closes its dialog and releases the instance through onDestroy.
        if (isShow) {
            if (!isForce) {//非強制更新
                ShowUtils.showToast(msg);
            } else {//強制更新
                createErrorDialog(isShow);
            }
        } else {
            if (!TextUtils.isEmpty(msg)) ShowUtils.showToast(msg);
            if (isForce) {//强制更新
                interceptFlag = true;
                if (exitListenter != null) {
                    exitListenter.onExit(isForce);
                }
            } else {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                onDestroy();
            }
        }
    }

    /**
     * 下載出錯提示框
     */
    public void showErrorDialog() {
        // Needs activity to have been set by showProgressDialog, since the dialog and the retry
        // fragment are built from it.
        final Dialog dialog = new Dialog(activity, R.style.BankListDialog);
        View view = layoutInflater.inflate(R.layout.update_error_dialog, null);
        dialog.setContentView(view);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);//點擊其他區域不關閉
        View ok_BT = view.findViewById(R.id.ok_bt);
        view.findViewById(R.id.cancel_bt).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                dialog.dismiss();
                onBackPressed();
            }
        });
        ok_BT.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                dialog.dismiss();
                //重新下載
                if (activity != null) {
                    // showAllowingStateLoss lets the retry dialog open even after the activity has
                    // saved its state.
                    UpdateDialogFragment.newInstance().showAllowingStateLoss(activity.getSupportFragmentManager(), UpdateDialogFragment.class.getSimpleName());
                }
            }
        });
    }

    /**
     * 關閉進度框並顯示下載出錯提示框
     */
    private void createErrorDialog(boolean isShow) {
        // The progress dialog is closed first so that the error dialog does not stack on top of
        // it.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        showErrorDialog();
    }

    /**
     * 停止下載並釋放單例
     */
    public void onDestroy() {
        // Setting interceptFlag stops the download loop, and clearing updateManager makes
        // getInstance build a fresh instance on its next call.
        interceptFlag = true;
        mContext = null;
        updateManager = null;
        getUpdateNotification().cancelNotification();
    }

    /**
     * 下载apk
     *
     */
    public void downloadApk() {
        // The flag is set before the thread starts so that checkVersion and the update button see
        // it at once; DownRunnable's finally block clears it.
        isDownloading = true;
        new DownRunnable().start();
    }

    String apkFilePath = "";
    private String tmpFilePath = "";

    /**
     * 创建文件下载路径
     */
    private boolean createFilePath() {

        // Example: version "2.3.1" gives qianbao_2.3.1.apk and qianbao_2.3.1.tmp under
        // AppConfig.appRootDir.
        String apkFileName = "qianbao" + "_" + version + ".apk";
        String tmpFileName = "qianbao" + "_" + version + ".tmp";

        /*创建新目录*/
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File file = new File(AppConfig.appRootDir);
            if (!file.exists()) file.mkdirs();
            apkFilePath = AppConfig.appRootDir + File.separator + apkFileName;
            tmpFilePath = AppConfig.appRootDir + File.separator + tmpFileName;
        }
        // apkFilePath starts empty and is set only when storage is mounted, so an empty value here
        // means no usable storage on any call so far.
        if (apkFilePath == null || apkFilePath.equals("")) {
            mHandler.sendEmptyMessage(DOWN_NOSDCARD);
            return false;
        }
        File rootDir = new File(AppConfig.appRootDir);
        // The version comes from the server, so a name with separators or ".." could resolve
        // elsewhere. Both paths must canonically sit directly inside appRootDir, or the download
        // ends with DOWN_ERROR.
        if (!isDirectChild(rootDir, apkFilePath) || !isDirectChild(rootDir, tmpFilePath)) {
            mHandler.sendMessage(mHandler.obtainMessage(DOWN_ERROR, mContext.getString(R.string.download_error)));
            return false;
        }
        return true;
    }

    /**
     * Example: with root /x/app, the path /x/app/qianbao_1.apk has parent /x/app and passes, while
     * /x/app/a/b.apk fails. Any IOException during canonicalisation counts as a failure.
     */
    private static boolean isDirectChild(File dir, String path) {
        try {
            File parent = new File(path).getCanonicalFile().getParentFile();
            return parent != null && parent.equals(dir.getCanonicalFile());
        } catch (IOException e) {
            return false;
        }
    }

    private Thread downLoadThread;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWN_UPDATE:
                    if (isForce) {//强制更新
                        progress_bar.setProgress(progress);
                        progress_TV.setText(progress + "%");
                        getUpdateNotification().updateProgress(progress);
                    } else {
                        getUpdateNotification().updateProgress(progress);
                    }
                    break;
                case DOWN_OVER:
                    if (progressDialog != null) progressDialog.dismiss();

                    // Installs from apkFilePath, the name the temporary file was renamed to, so a
                    // partial download is never installed.
                    Utils.installApk(mContext, apkFilePath);

                    ShowUtils.showToast(mContext, R.string.down_sucess_str);
                    getUpdateNotification().cancelNotification();
                    break;
                case DOWN_NOSDCARD:
                    error(mContext.getString(R.string.no_sdcard), true);
                    break;
                case DOWN_INVALID_URL:
                    error((String) msg.obj, false);
                    break;
                case DOWN_ERROR:
                    error((String) msg.obj, true);
                    break;
                default:
                    break;
            }
        }
    };

    public UpdateItem getUpdateItem() {
        return updateItem;
    }

    public void showNotification() {
        getUpdateNotification().showNotification(mContext);
    }

    /**
     * 获取当前是否在下载
     *
     * @return true:正在下载，false:没有下载
     */
    public static boolean isDownloading() {
        return isDownloading;
    }

    public boolean isForce() {
        return isForce;
    }

    class DownRunnable extends Thread {
        @Override
        public void run() {
            HttpURLConnection conn = null;
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                if (createFilePath()) {
                    // Bytes go to the .tmp file and are renamed to .apk only after the stream
                    // ends.
                    File tmpFile = new File(tmpFilePath);
                    File apkFile = new File(apkFilePath);
                    fos = new FileOutputStream(tmpFile);
                    URL url = new URL(downUrl);
                    conn = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
                    conn.connect();
                    int length = conn.getContentLength();
                    // getContentLength returns -1 when the server gives no length; zero or unknown
                    // length is reported as an invalid address and the loop never runs.
                    if (length <= 0) {
                        Message msg = new Message();
                        msg.what = DOWN_INVALID_URL;
                        msg.obj = "无效的下载地址";
                        mHandler.sendMessage(msg);
                        return;
                    }
                    is = conn.getInputStream();

                    DecimalFormat df = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                    apkFileSize = df.format((float) length / 1024 / 1024) + "MB";

                    int count = 0;
                    byte buf[] = new byte[2048];
                    do {
                        int numread = is.read(buf);
                        count += numread;
                        tmpFileSize = df.format((float) count / 1024 / 1024) + "MB";
                        //更新进度
                        progress = (int) (((float) count / length) * 100);
                        mHandler.sendEmptyMessage(DOWN_UPDATE);
                        // read returns -1 at end of stream, which is the only point where the temp
                        // file is renamed and DOWN_OVER sent. If the rename fails, no message is
                        // posted.
                        if (numread <= 0) {//读取结束
                            if (tmpFile.renameTo(apkFile)) {
                                mHandler.sendEmptyMessage(DOWN_OVER);
                            }
                            break;
                        }
                        fos.write(buf, 0, numread);
                        // The 10 ms pause after each 2048-byte chunk limits throughput to about
                        // 204,800 bytes per second, and it is where an interrupt surfaces as
                        // InterruptedException.
                        Thread.sleep(10);
                    } while (!interceptFlag);//点击取消就停止下载
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                // The invalid-URL message takes the quiet error path; finally still runs and
                // clears isDownloading.
                mHandler.sendMessage(mHandler.obtainMessage(DOWN_INVALID_URL, mContext.getString(R.string.invalid_url)));
                return;
            } catch (SocketException e) {
                mHandler.sendMessage(mHandler.obtainMessage(DOWN_ERROR, mContext.getString(R.string.download_error)));
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
                mHandler.sendMessage(mHandler.obtainMessage(DOWN_ERROR, mContext.getString(R.string.download_error)));
            } catch (IOException e) {
                mHandler.sendMessage(mHandler.obtainMessage(DOWN_ERROR, mContext.getString(R.string.download_error)));
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
                mHandler.sendMessage(mHandler.obtainMessage(DOWN_ERROR, mContext.getString(R.string.download_error)));
            } finally {
                if (fos != null) try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (is != null) try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (conn != null) conn.disconnect();
                // Runs on every exit, including cancel, the zero-length return and exceptions, so
                // isDownloading never stays set after the thread ends.
                isDownloading = false;
            }
        }
    }

    /**
     * 监听器
     */
    class OnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            NBSEventTrace.onClickEvent(view);
            // update_bt: if a download is running, only a toast is shown. Otherwise a forced
            // update shows the progress dialog while an optional one closes the prompt, and then
            // the download starts; the notification is shown in all these cases. next_show_bt
            // closes the prompt and clears the download flag and notification.
            switch (view.getId()) {
                case R.id.update_bt:
                    if (isDownloading) {
                        ShowUtils.showToast("后台正在下载");
                    } else {
                        if (isForce) {
                            showProgressDialog(activity);
                        } else {
                            onBackPressed();
                        }
                        downloadApk();
                    }
                    getUpdateNotification().showNotification(mContext);
                    break;
                case R.id.next_show_bt://下次提醒
                    onBackPressed();
                    downOver();
                    break;
            }
        }
    }

}
