/*
 * Base for the left and right cards that show a ChatShareLinkMsg as an optional icon and title;
 * subclasses supply the layout, the template and the bubble background. initViews finds the card
 * views after the superclass has set up its own. bindMessage binds the base first, then shows or
 * hides each part depending on whether it has data. The long-press menu offers a single delete
 * entry.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bitmapfun.RecyclingImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatShareLinkMsg;
import com.galrarel.qianbao.im.model.dialog.DialogItemContent;
import com.galrarel.qianbao.im.utils.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class ChatMedicalDefView extends ChatView {
    private RecyclingImageView iconView;
    private TextView titleView;
    private ChatShareLinkMsg shareMsg;
    protected LinearLayout contentContainer2;

    public ChatMedicalDefView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatMedicalDefView(Context context, ChatMsgAdapter adapter) {
        super(context, adapter);
    }

    @Override
    public void initViews(Context mContext, View container) {
        super.initViews(mContext, container);
        // Found with findViewById on this view, so these ids must exist in what super.initViews
        // added.
        contentContainer2 = (LinearLayout)findViewById(R.id.content_container);
        iconView = (RecyclingImageView)findViewById(R.id.img_icon);
        titleView = (TextView)findViewById(R.id.tv_title);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
    }

    @Override
    protected final void bindMessage(int groupType, ChatMsg msg) {
        super.bindMessage(groupType, msg);
        // Reads this.msg rather than the parameter; the cast fails if the bound message is not a
        // ChatShareLinkMsg.
        this.shareMsg = (ChatShareLinkMsg)this.msg;
        String url = shareMsg.imgUrl;
        // An empty imgUrl hides the icon entirely; otherwise the activity's image fetcher loads
        // it, with the default bitmap shown until it arrives.
        if (TextUtils.isEmpty(url)) {
            iconView.setVisibility(GONE);
        } else {
            iconView.setVisibility(VISIBLE);
            activity.getImageFetcher().loadImage(url, iconView,
                    BitmapUtil.getDefaultBitmap());
        }
        // The title view is hidden when the title is empty, so no blank line is left in the card.
        if (!TextUtils.isEmpty(shareMsg.title)) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(shareMsg.title);
        } else {
            titleView.setVisibility(GONE);
        }
    }

    @Override
    protected final List<DialogItemContent> buildMenuItems() {
        List<DialogItemContent> itemList = new ArrayList<DialogItemContent>();
        DialogItemContent item = new DialogItemContent();
        item.item_content = getResources().getString(R.string.chat_delete);
        itemList.add(item);
        return itemList;
    }
}
