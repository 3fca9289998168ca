/*
 * Renders a multi-article public message: the first item fills a top card with image, title and
 * date, and each further item gets a row in itemsLayout. Row views are created on demand and kept,
 * being refilled or hidden on later binds rather than removed. Each card and row carries its item
 * as a view tag; a long press reads that tag and shows a one-entry forward dialog for it, while
 * taps go to separate click listeners.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bitmapfun.RecyclingImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.chat.ChatUtil;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatPublicMultipleMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatPublicMultipleMsgItem;
import com.galrarel.qianbao.im.model.dialog.DialogItemContent;
import com.galrarel.qianbao.im.utils.BitmapUtil;
import com.galrarel.qianbao.im.views.MySelectedDialog;

import java.util.ArrayList;
import java.util.List;

public class ChatPublicMultipleView extends ChatPublicView {

    private LinearLayout topLayout;
    private LinearLayout itemsLayout;
    private LinearLayout.LayoutParams itemParams;

    ChatPublicMultipleMsg multipleMsg;

    public ChatPublicMultipleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatPublicMultipleView(Context context, ChatMsgAdapter adapter) {
        super(context, adapter);
    }

    @Override
    public void initViews(Context context, View layout) {
        super.initViews(context, layout);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates the whole card into this view itself and assigns the inherited time-line,
        // image, title and date fields, since getTemplateLayoutId supplies no template.
        View view = inflater.inflate(getLayoutId(), this);
        timeLineLayout = view.findViewById(R.id.chat_time_line_layout);
        timeLineText = (TextView) view.findViewById(R.id.chat_tv_timeline);

        topLayout = (LinearLayout) view.findViewById(R.id.top);

        pictureView = (RecyclingImageView) view.findViewById(R.id.img);
        titleView = (TextView) view.findViewById(R.id.title);
        dateView = (TextView) view.findViewById(R.id.date);
        itemsLayout = (LinearLayout) view.findViewById(R.id.items);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void bindListener() {
        // Only the top card gets listeners here; rows get theirs when they are first inflated in
        // bindMessage.
        topLayout.setOnClickListener(new ChatPublicMultipleClickListener(this));
        topLayout.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

    }

    @Override
    public boolean onLongClick(View v) {
        // The tag is the ChatPublicMultipleMsgItem set during bindMessage, so the dialog forwards
        // the item of the pressed card or row.
        ChatPublicMultipleMsgItem item = (ChatPublicMultipleMsgItem) v.getTag();
        MySelectedDialog dialog = new MySelectedDialog(getContext(), 1);

        List<DialogItemContent> items = new ArrayList<DialogItemContent>();
        DialogItemContent itemContent = new DialogItemContent();
        itemContent.item_content = getResources().getString(R.string.chat_forward);
        items.add(itemContent);

        dialog.setListContent(items);
        dialog.setTitleVisiable(true);
        dialog.setTitle(R.string.operate);
        dialog.setClickListener(new ChatPublicMultipleForwardDialogListener(this, item));
        dialog.showDialog();
        return true;
    }

    @Override
    protected int getTemplateLayoutId() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pub_messages;
    }

    @Override
    protected final void bindMessage(int position, ChatMsg msg) {
        multipleMsg = (ChatPublicMultipleMsg) msg;
        // Sets position and msg itself and updates the time line, without calling
        // super.bindMessage.
        this.position = position;
        this.msg = msg;
        updateTimeLine(position);

        ArrayList<ChatPublicMultipleMsgItem> items = multipleMsg.items;
        // An empty or null item list hides the top card and all rows, then returns early.
        if (items == null || items.isEmpty()) {
            topLayout.setVisibility(View.GONE);
            for (int i = 0; i < itemsLayout.getChildCount(); i++) {
                itemsLayout.getChildAt(i).setVisibility(View.GONE);
            }
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (itemParams == null) {
            // Created once and shared by every row: full width, height wrapping the content.
            itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        ChatPublicMultipleMsgItem item = items.get(0);
        topLayout.setTag(item);
        topLayout.setVisibility(View.VISIBLE);
        titleView.setText(item.title);
        dateView.setText(com.galrarel.qianbao.im.utils.DateUtil.formatSnsDate(msg.date));
        String url = item.imgUrl;
        // The top image URL gets imageParams appended, while row images go through
        // ChatUtil.addAvatarSize200 instead.
        url = url + imageParams;
        activity.getImageFetcher().loadImage(url, pictureView, BitmapUtil.getDefaultBitmap());

        // Rows exclude the first item, which lives in the top card.
        int newSize = items.size() - 1;
        int oldSize = itemsLayout.getChildCount();
        // Growth case, e.g. 4 items with 2 existing rows: newSize 3, so rows 0 and 1 are reused
        // and made visible again, and row 2 is inflated and added.
        if (newSize > oldSize) {
            for (int i = 0; i < newSize; i++) {
                ChatPublicMultipleMsgItem item2 = items.get(i + 1);
                View itemView;
                if (i >= oldSize) {
                    itemView = inflater.inflate(R.layout.pub_messages_item, null);
                    itemsLayout.addView(itemView, itemParams);

                    // Listeners are attached only when a row is created; reused rows keep theirs.
                    itemView.setOnClickListener(new ChatPublicMultipleArticleClickListener(this));
                    itemView.setOnLongClickListener(this);
                } else {
                    itemView = itemsLayout.getChildAt(i);
                    itemView.setVisibility(View.VISIBLE);
                }

                TextView title = (TextView) itemView.findViewById(R.id.title);
                RecyclingImageView img = (RecyclingImageView) itemView.findViewById(R.id.img);
                title.setText(item2.title);
                String url2 = ChatUtil.addAvatarSize200(item2.imgUrl);
                activity.getImageFetcher().loadImage(url2, img, BitmapUtil.getDefaultBitmap());
                // The tag is refreshed on each bind so a reused row points at its current item.
                itemView.setTag(item2);
            }
        } else {
            // Shrink or equal case, e.g. 2 items with 3 rows: newSize 1, so row 0 is refilled and
            // rows 1 and 2 are hidden but kept for later binds.
            for (int i = 0; i < oldSize; i++) {
                if (i >= newSize) {
                    itemsLayout.getChildAt(i).setVisibility(View.GONE);
                } else {
                    ChatPublicMultipleMsgItem item2 = items.get(i + 1);
                    View itemView = itemsLayout.getChildAt(i);
                    itemView.setVisibility(View.VISIBLE);

                    TextView title = (TextView) itemView.findViewById(R.id.title);
                    RecyclingImageView img = (RecyclingImageView) itemView.findViewById(R.id.img);
                    title.setText(item2.title);
                    String url2 = ChatUtil.addAvatarSize200(item2.imgUrl);
                    activity.getImageFetcher().loadImage(url2, img, BitmapUtil.getDefaultBitmap());
                    itemView.setTag(item2);
                }
            }
        }
    }
}
