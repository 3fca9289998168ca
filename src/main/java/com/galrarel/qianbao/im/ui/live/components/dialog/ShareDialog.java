/*
 * Share sheet built from a CommonShareObject. The constructor sets a title and a three-column grid
 * of share targets, and onItemClick dispatches on the tapped item's type. Types 0 and 1 run async
 * share tasks, type 2 calls QianbaoShareQQ directly, and type 4 opens a chat session carrying a
 * link message. Each matched branch reports a source-specific event and a target-specific event
 * through Qianbao3Part.onEvent, and the dialog then dismisses itself.
 */
package com.galrarel.qianbao.im.ui.live.components.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsgFactory;
import com.galrarel.qianbao.im.logic.chat.object.ChatShareLinkMsg;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.message.ChatSessionActivity;
import com.galrarel.qianbao.im.utils.Qianbao3Part;
import com.galrarel.qianbao.im.utils.share.CommonShareObject;
import com.galrarel.qianbao.im.utils.share.QianbaoShareAdapter;
import com.galrarel.qianbao.im.utils.share.QianbaoShareItem;
import com.galrarel.qianbao.im.utils.share.QianbaoShareQQ;

import java.util.ArrayList;

public final class ShareDialog extends Dialog implements AdapterView.OnItemClickListener {
    BaseActivity activity;
    private CommonShareObject shareObject;
    private ArrayList<QianbaoShareItem> shareItems = new ArrayList();
    private TextView titleText;

    /**
     * shareObject supplies the title, description, URLs, picture and source used by every branch
     * of onItemClick.
     */
    public ShareDialog(BaseActivity activity, CommonShareObject shareObject) {
        super(activity, R.style.live_present_dialog);
        this.activity = activity;
        this.shareObject = shareObject;
        setContentView(R.layout.qianbao_share);
        this.titleText = (TextView) findViewById(R.id.tv_share_title);
        // getSharePageTitle is asked for index 0. When it returns null or an empty string, the
        // fixed default title set below is used instead.
        String title = this.shareObject.getSharePageTitle(0);
        TextView textView = this.titleText;
        if (TextUtils.isEmpty(title)) {
            title = "分享推广链接";
        }
        textView.setText(title);
        findViewById(R.id.v_share).setOnClickListener(new ShareDialogDismissClickListener(this));
        // The third argument is the type that onItemClick switches on. The same list is given to
        // the adapter, so a grid position indexes this list directly.
        this.shareItems.add(new QianbaoShareItem("朋友圈", R.drawable.icon_share_moments_selector, 0));
        this.shareItems.add(new QianbaoShareItem("QQ", R.drawable.icon_share_qq_selector, 2));
        this.shareItems.add(new QianbaoShareItem("微信", R.drawable.icon_share_wechat_selector, 1));
        GridView gvShare = (GridView) findViewById(R.id.gv_share);
        gvShare.setNumColumns(3);
        // A transparent selector stops the grid from drawing its default highlight on the tapped
        // cell.
        gvShare.setSelector(new ColorDrawable(0));
        gvShare.setAdapter(new QianbaoShareAdapter(this.activity, this.shareItems));
        gvShare.setOnItemClickListener(this);
    }

    /**
     * shareDataFrom selects which source-specific event fires. Values 1 to 4 each have their own
     * string resource per target, and any other value fires only the per-target event that
     * follows.
     */
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        QianbaoShareItem shareItem = (QianbaoShareItem) this.shareItems.get(position);
        int shareDataFrom = this.shareObject.getShareType();
        // networkType is also passed to getShareDesc and getShareUrl, so each target can receive
        // its own description and link.
        int networkType = shareItem.getType();
        String[] strArr;
        switch (networkType) {
            case 0:
                // The picture URL is the single execute argument. The task also receives this
                // dialog, the source type, the share object and the target type.
                strArr = new String[]{this.shareObject.getPictureUrl()};
                WechatMomentsShareTask momentsShareTask = new WechatMomentsShareTask(this, shareDataFrom, this.shareObject, networkType);
                // A task that is an AsyncTask runs through the instrumentation's execute wrapper;
                // otherwise the plain execute is called.
                if (!(momentsShareTask instanceof AsyncTask)) {
                    momentsShareTask.execute(strArr);
                } else {
                    NBSAsyncTaskInstrumentation.execute((AsyncTask) momentsShareTask, strArr);
                }
                if (shareDataFrom == 2) {
                    Qianbao3Part.onEvent(this.activity, this.activity.getString(R.string.umeng_string_0003032));
                } else if (shareDataFrom == 3) {
                    Qianbao3Part.onEvent(this.activity, this.activity.getString(R.string.umeng_string_0003046));
                } else if (shareDataFrom == 4) {
                    Qianbao3Part.onEvent(this.activity, this.activity.getString(R.string.umeng_string_0003039));
                } else if (shareDataFrom == 1) {
                    Qianbao3Part.onEvent(this.activity, this.activity.getString(R.string.umeng_string_0003025));
                }
                Qianbao3Part.onEvent(this.activity, this.activity.getString(R.string.umeng_string_0003053));
                break;
            case 1:
                strArr = new String[]{this.shareObject.getPictureUrl()};
                WechatShareTask wechatShareTask = new WechatShareTask(this, shareDataFrom, this.shareObject, networkType);
                if (!(wechatShareTask instanceof AsyncTask)) {
                    wechatShareTask.execute(strArr);
                } else {
                    NBSAsyncTaskInstrumentation.execute((AsyncTask) wechatShareTask, strArr);
                }
                if (shareDataFrom == 2) {
                    Qianbao3Part.onEvent(this.activity, this.activity.getString(R.string.umeng_string_0003034));
                } else if (shareDataFrom == 3) {
                    Qianbao3Part.onEvent(this.activity, this.activity.getString(R.string.umeng_string_0003048));
                } else if (shareDataFrom == 4) {
                    Qianbao3Part.onEvent(this.activity, this.activity.getString(R.string.umeng_string_0003041));
                } else if (shareDataFrom == 1) {
                    Qianbao3Part.onEvent(this.activity, this.activity.getString(R.string.umeng_string_0003027));
                }
                Qianbao3Part.onEvent(this.activity, this.activity.getString(R.string.umeng_string_0003055));
                break;
            case 2:
                // Only this branch passes the share URL through defaultUrlIfEmpty, so an empty URL
                // is replaced by a fixed fallback before sharing.
                QianbaoShareQQ.share(this.activity, QianbaoApplication.tencent, this.shareObject.getShareTitle(), this.shareObject.getShareDesc(networkType), this.shareObject.getPictureUrl(), defaultUrlIfEmpty(this.shareObject.getShareUrl(networkType)));
                if (shareDataFrom == 2) {
                    Qianbao3Part.onEvent(this.activity, this.activity.getString(R.string.umeng_string_0003033));
                } else if (shareDataFrom == 3) {
                    Qianbao3Part.onEvent(this.activity, this.activity.getString(R.string.umeng_string_0003047));
                } else if (shareDataFrom == 4) {
                    Qianbao3Part.onEvent(this.activity, this.activity.getString(R.string.umeng_string_0003040));
                } else if (shareDataFrom == 1) {
                    Qianbao3Part.onEvent(this.activity, this.activity.getString(R.string.umeng_string_0003026));
                }
                Qianbao3Part.onEvent(this.activity, this.activity.getString(R.string.umeng_string_0003054));
                break;
            case 4:
                // An empty source falls back to a fixed app name, and an empty description is
                // replaced by the share URL itself.
                ChatShareLinkMsg msg = ChatMsgFactory.createShareLinkMsg(this.shareObject.getShareTitle(), this.shareObject.getPictureUrl(), this.shareObject.getShareUrl(networkType), TextUtils.isEmpty(this.shareObject.getSource()) ? "示例应用" : this.shareObject.getSource(), TextUtils.isEmpty(this.shareObject.getShareDesc(networkType)) ? this.shareObject.getShareUrl(networkType) : this.shareObject.getShareDesc(networkType));
                ChatSessionActivity.start(this.activity, msg, false);
                if (shareDataFrom == 2) {
                    Qianbao3Part.onEvent(this.activity, this.activity.getString(R.string.umeng_string_0003036));
                } else if (shareDataFrom == 3) {
                    Qianbao3Part.onEvent(this.activity, this.activity.getString(R.string.umeng_string_0003050));
                } else if (shareDataFrom == 4) {
                    Qianbao3Part.onEvent(this.activity, this.activity.getString(R.string.umeng_string_0003043));
                } else if (shareDataFrom == 1) {
                    Qianbao3Part.onEvent(this.activity, this.activity.getString(R.string.umeng_string_0003029));
                }
                Qianbao3Part.onEvent(this.activity, this.activity.getString(R.string.umeng_string_0003057));
                break;
        }
        // Dismissal happens after every tap, including a type that matches no case.
        dismiss();
    }

    /**
     * Returns url unchanged unless it is null or empty, in which case the fixed fallback URL is
     * returned.
     */
    public static String defaultUrlIfEmpty(String url) {
        if (TextUtils.isEmpty(url)) {
            return "https://user.portal.example/usercenter/promote.html";
        }
        return url;
    }
}
