/*
 * Renders a live-room chat list in which each row is one styled line built from a ChatEntity: a
 * level badge, a clickable sender name, and message text colored by the message type, with gift
 * messages getting an image at the end. addMessage appends to an in-memory list capped at 500
 * entries, first dropping a trailing type-8 entry, and then calls notifyDataSetChanged. While
 * scrollToBottom is set, notifyDataSetChanged also posts a ScrollToBottomTask to the ListView. A
 * click on a name goes from ClickableNameSpan to this adapter's onClick, which reads the
 * ChatEntity stored as the TextView's tag and passes it to the MessageClickListener. Gift image
 * spans are looked up in spanCache by gift id through soft references.
 */
package com.galrarel.qianbao.im.ui.live.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.live.entity.ChatEntity;
import com.galrarel.qianbao.im.model.live.entity.PresentEntity;
import com.galrarel.qianbao.im.ui.live.livemedia.GiftImageLoader;
import com.galrarel.qianbao.im.ui.live.views.LevelBadgeSpan;
import com.galrarel.qianbao.im.ui.tv.RapidClickGuard;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ChatListAdapter extends BaseAdapter implements View.OnClickListener {
    
    /**
     * Receives the ChatEntity of the row whose name span was tapped; onClick only calls it when
     * one is set and the tapped view carries a ChatEntity tag.
     */
    public static interface MessageClickListener {
        public void onMessageClick(ChatEntity entity);
    }
    
    /**
     * Marks the sender name as tappable. Because updateDrawState only sets the color, the span
     * does not take the default link color or underline that ClickableSpan would otherwise apply.
     */
    final class ClickableNameSpan extends ClickableSpan {
        
        private View.OnClickListener listener;
        private int color;

        public ClickableNameSpan(View.OnClickListener listener) {
            this.listener = listener;
            color = 0xffb385ff;
        }
        
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(color);
        }

        @Override
        public void onClick(View widget) {
            // The instrumentation hook records the click before it is forwarded. With a null
            // listener the click is only recorded.
            NBSEventTrace.onClickEvent(widget);
            if (listener != null) {
                listener.onClick(widget);
            }
        }
        
    }

    static final class ChatViewHolder {
        public TextView textView;
    }

    /**
     * Backs getCount, getItem and getView. Positions index straight into it, so trimming the head
     * in addMessage shifts every later position down by one.
     */
    private List<ChatEntity> messages;
    private List<ChatEntity> buffer;
    
    Context context;
    ListView listView;

    private int scrollPosition = 0;

    private boolean scrollToBottom = true;
    
    private boolean paused = false;
    
    private MessageClickListener listener;

    /**
     * Keyed by gift id. getView only reads it, and on a miss it starts a load through
     * GiftImageLoader. Soft references let the garbage collector reclaim cached spans when memory
     * is short.
     */
    HashMap<Long, SoftReference<ImageSpan>> spanCache = new HashMap<Long, SoftReference<ImageSpan>>();

    public ChatListAdapter(Context context, ListView listView) {
        super();
        this.context = context;
        this.listView = listView;
        buffer = new ArrayList<ChatEntity>();
        messages = new ArrayList<ChatEntity>();
    }
    
    public void setOnMessageClickListener(MessageClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps at most one trailing type-8 entry and at most 500 entries in all. Example: with 500
     * entries and a type-8 entry last, that entry is removed, the new one is added and the size
     * stays 500. If the last entry is of another type, the size reaches 501 and the oldest entry
     * at index 0 is dropped.
     */
    public void addMessage(ChatEntity entity) {
        int size = messages.size();
        if(size > 0) {
            ChatEntity lastEntity = messages.get(size - 1);
            if(lastEntity.getType() == 8) {
                messages.remove(lastEntity);
            }
        }
        messages.add(entity);
        
        int maxSize = messages.size();
        if (maxSize > 500) {
            messages.remove(0);
        }
        
        notifyDataSetChanged();
    }
    
    /**
     * Resets scrollToBottom, so the notifyDataSetChanged call that follows also scrolls the list
     * to the end.
     */
    public void clear() {
        messages.clear();
        scrollToBottom = true;
        scrollPosition = 0;
        notifyDataSetChanged();
    }
    
    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across trimming or clearing.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the holder stored on a recycled row, so findViewById only runs when a row is
        // first inflated.
        ChatViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            viewHolder = new ChatViewHolder();
            convertView = inflater.inflate(R.layout.item_message, parent, false);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.message_send_context);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChatViewHolder) convertView.getTag();
        }
        ChatEntity msg = (ChatEntity) getItem(position);
        // The TextView is the widget that ClickableNameSpan hands to onClick, so this tag is how a
        // tap finds its message.
        viewHolder.textView.setTag(msg);
        TextView tv = viewHolder.textView;
        int type = msg.getType();
        String senderName = msg.getSenderName();
        if(senderName == null) {
            senderName = "";
        }
        StringBuffer sb = new StringBuffer();
        int level = -1;
        if (type != 7) {
            // 非类型7的情况下，等级为 -1 也显示等级为 0
            //用户等级
            level = (msg.getLevel() <= 0) ? 0 : msg.getLevel();
        } 
        // Type 7 keeps level at -1 and gets no badge. Every other type gets the level digits at
        // the start. For example, level 12 and name "Ann" begin the text as "12Ann ".
        if(level >= 0){
            sb.append(level);
        }
        sb.append(senderName).append(" ");
        int color = 0xffffffff;
        PresentEntity presentEntity = msg.getPresent();
        // Types 0, 5 and 7 put ": " between the name and the content. Types 1 to 4 and 8 append
        // the content directly, and type 3 adds a trailing space. Type 6 discards the name-first
        // layout and rebuilds the text as level, content, space, name. A type not listed here
        // keeps only the badge and the name in white.
        if (type == 0) {
            sb.append(": ").append(msg.getContext());
            color = 0xffffffff;
        } else if (type == 1) {
            color = 0xff6dabff;
            sb.append(msg.getContext());
        } else if (type == 2) {
            color = 0xffff9797;
            sb.append(msg.getContext());
        } else if (type == 3) {
            color = 0xff39f8ff;
            sb.append(msg.getContext()).append(" ");
        } else if (type == 4) {
            color = 0xfffd472b;
            sb.append(msg.getContext());
        } else if(type == 5) {
            color = 0xffffffff;
            sb.append(": ").append(msg.getContext());
        } else if(type == 7) {
            color = 0xfff9c805;
            sb.append(": ").append(msg.getContext());
        } else if(type == 6) {
            color = 0xff6dabff;
            sb.setLength(0);
            sb.append(level).append(msg.getContext()).append(" ").append(senderName);
        } else if(type == 8){
            color = 0xffc2fb27;
            sb.append(msg.getContext());
        }
        
        // The badge span covers exactly the level digits at index 0, so start offsets below begin
        // after levelStr. For type 7, levelStr stays empty and offsets start at 0.
        SpannableString spannableString = new SpannableString(sb.toString());
        //发言信息部分显示
        String levelStr = "";
        if(level == 0){
            levelStr = "0";
            int len = levelStr.length();
            spannableString.setSpan(new LevelBadgeSpan(context, level),
                    0, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if(level >=0){
            levelStr = String.valueOf(level);
            int len = levelStr.length();
            spannableString.setSpan(new LevelBadgeSpan(context, level),
                    0, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Example: level 3, content "joined" and name "Ann" give "3joined Ann". The color then
        // spans 1 to 7 over "joined", and the clickable span runs from 8 to the end, over "Ann".
        if (type == 6) {
            int start = levelStr.length();
            int end = start + msg.getContext().length();
            spannableString.setSpan(new ForegroundColorSpan(color), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ClickableNameSpan(this), end + 1, sb.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // Example: type 0, level 3, name "Ann" and content "hi" give "3Ann : hi". The
            // clickable span runs from 1 to 4 and is widened by 2 to 6, over "Ann :". The color
            // then runs from 7 to 9, over "hi". For types without ": ", the clickable span ends at
            // 4 and the color skips the single space.
            int start = levelStr.length();
            int end = start + senderName.length();
            if(type == 0 || type == 5 || type == 7) {
                end += 2;
            }
            spannableString.setSpan(new ClickableNameSpan(this), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = end + 1;
            end = sb.length();
            spannableString.setSpan(new ForegroundColorSpan(color), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The trailing space appended for type 3 is the character the gift image span
            // replaces. getPresent() must be non-null for type-3 messages. On a cache miss the
            // text is shown without the image, and the load runs with a GiftSpanTarget that holds
            // this text.
            if(type == 3) {
                start = position;
                SoftReference<ImageSpan> spanSoftReference = spanCache.get(presentEntity.getGiftId());
                ImageSpan imageSpan;
                if (spanSoftReference != null && (imageSpan = spanSoftReference.get()) != null) {
                    spannableString.setSpan(imageSpan, sb.length() - 1, sb.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    GiftImageLoader.loadPresentBitmap(context, presentEntity, new GiftSpanTarget(this, sb, spannableString, presentEntity));
                }
            }
        }
        tv.setText(spannableString);
        
        // 设置文本可以响应点击
        viewHolder.textView.setMovementMethod(LinkMovementMethod.getInstance());
        return convertView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Returns early when RapidClickGuard reports a rapid click, so a quick repeat tap does not
        // reach the listener.
        if (RapidClickGuard.isRapidClick()) {
            return;
        }
        if(listener != null) {
            if(v.getTag() != null && v.getTag() instanceof ChatEntity) {
                listener.onMessageClick((ChatEntity) v.getTag());
            }
        }
    }
    
    /**
     * Posting the scroll, instead of running it at once, queues it behind the refresh on the
     * ListView's message queue, so it runs after the list has picked up the new count.
     */
    @Override
    public void notifyDataSetChanged() {
        if(!scrollToBottom) {
            super.notifyDataSetChanged();
        } else {
            // 滚动到底部
            super.notifyDataSetChanged();
            listView.post(new ScrollToBottomTask(this));
        }
    }
}
