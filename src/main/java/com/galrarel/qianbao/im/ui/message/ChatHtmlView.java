package com.galrarel.qianbao.im.ui.message;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.chat.object.ChatHtmlMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsg;
import com.galrarel.qianbao.im.ui.appstore.AppLoginHelper;
import com.galrarel.qianbao.im.ui.set.HTMLViewerActivity;
import com.galrarel.qianbao.im.ui.task.mine.AcceptedTasksActivity;

public class ChatHtmlView extends ChatView {
    private TextView htmlText;
    private TextView separatorView;
    private TextView detailView;
    private ChatHtmlMsg htmlMsg;

    public ChatHtmlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatHtmlView(Context mContext,ChatMsgAdapter adapter) {
        super(mContext, adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_html;
    }

    @Override
    public void initViews(Context mContext, View container) {
        activity = (ChatActivity)mContext;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View content = inflater.inflate(getLayoutId(), this);
        timeLineLayout = content.findViewById(R.id.chat_time_line_layout);
        timeLineText =(TextView)content.findViewById(R.id.chat_tv_timeline);
        htmlText = (TextView)content.findViewById(R.id.chat_tv_html);
        separatorView = (TextView)content.findViewById(R.id.separator);
        detailView = (TextView)content.findViewById(R.id.tv_view_detail);

        LinearLayout htmlContainerView = (LinearLayout)content.findViewById(R.id.chat_html_container);
        // Only the container listens for taps; the handler is this view's onClick.
        htmlContainerView.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindListener() {

    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // With no bound message or an empty url there is nothing to open, which matches the detail
        // row being hidden in bindMessage.
        if (htmlMsg == null || TextUtils.isEmpty(htmlMsg.url)) {
            return;
        }
        String url = htmlMsg.url;
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        // Example: a url whose path is /signin with query args=1 and url=abc starts a login for
        // service url abc; if args is missing or not "1", or url is empty, the tap does nothing
        // and does not fall through to the viewer.
        if (path != null && path.startsWith("/signin")) {
            if ("1".equals(uri.getQueryParameter("args"))) {
                String serviceUrl = uri.getQueryParameter("url");
                if (!TextUtils.isEmpty(serviceUrl)) {
                    // The callback gets this view so the login result can be delivered back to it.
                    new AppLoginHelper(
                            activity).setServiceUrl(serviceUrl).setListener(new ChatHtmlLoginCallback(ChatHtmlView.this)).startLogin();
                }
            }
        } else if (path != null && path.startsWith("/task")) {//处理特殊指令
            if ("1".equals(uri.getQueryParameter("args"))) {
                AcceptedTasksActivity.showTaskSortDialog(activity);
            }
        } else if (url.startsWith("qbao://")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(htmlMsg.url));
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, HTMLViewerActivity.class);
            intent.putExtra("url", url);
            // userId comes from the msg field inherited from ChatView, not from htmlMsg.
            intent.putExtra("userId", msg.userID);
            activity.startActivity(intent);
        }
    }

    @Override
    protected int getTemplateLayoutId() {
        return 0;
    }

    @Override
    protected final void bindMessage(int groupType, ChatMsg msg) {
        // Kept in a field so onClick can reach the url of the message this view currently shows.
        this.htmlMsg = (ChatHtmlMsg)msg;
        super.bindMessage(groupType, msg);
        this.htmlText.setText(Html.fromHtml(htmlMsg.content));
        // The separator and detail label appear only when there is a url, so the row is visible
        // exactly when onClick has something to open.
        if (!TextUtils.isEmpty(htmlMsg.url)) {
            this.separatorView.setVisibility(View.VISIBLE);
            this.detailView.setVisibility(View.VISIBLE);
        } else {
            this.separatorView.setVisibility(View.GONE);
            this.detailView.setVisibility(View.GONE);
        }
    }

    @Override
    protected final boolean isShowingName() {
        return false;
    }
}
