/*
 * Inflates one chat item for the public screen into a FrameLayout and fills it from a
 * BarrageEntity. bind loads the avatar through Glide, sets the name and text, tags the avatar with
 * the entity and computes the item's pixel width for getMeasureWidth. A tap on the avatar reads
 * that tag back and passes the entity to the BarrageClickListener given to setBarrageEvent.
 */
package com.galrarel.qianbao.im.ui.live.components.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.live.entity.BarrageEntity;
import com.galrarel.qianbao.im.utils.DisplayMetricsUtils;
import com.galrarel.qianbao.im.views.RoundCornerImageView;

/**
 * 公屏弹幕视图.
 *
 */
public class BarrageView extends FrameLayout implements View.OnClickListener {

    /** 上下文 */
    private Context context;
    /** 弹幕的布局文件视图 */
    private View itemView;
    /** 用户头像 */
    RoundCornerImageView avatarView;
    /** 用户名称 */
    private TextView nameView;
    /** 用户发送的弹幕文本 */
    private TextView contentView;

    /** 弹幕头像被点击的事件回调 */
    private BarrageClickListener listener;
    /** 视图显示宽度，单位像素。 */
    private int measureWidth;

    /**
     * 公屏弹幕视图的点击回调接口.
     * 
     */
    public interface BarrageClickListener {

        /**
         * 弹幕点击事件.
         * 
         * @param entity 一条弹幕数据实体.
         */
        void onBarrageClick(BarrageEntity entity);
    }

    public BarrageView(Context context) {
        super(context);
        initView(context);
    }

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * 初始化弹幕视图.
     * @param context 上下文.
     */
    private void initView(Context context) {
        this.context = context;
        // 弹幕布局文件
        itemView = LayoutInflater.from(context).inflate(R.layout.barrage_item, this);
        // 头像
        avatarView = (RoundCornerImageView) itemView.findViewById(R.id.barrage_avatar);
        // 用户名称
        nameView = (TextView) itemView.findViewById(R.id.barrage_name);
        // 用户发送的弹幕文本
        contentView = (TextView) itemView.findViewById(R.id.barrage_content);
        // Only the avatar is clickable; onClick relies on the tag that bind puts on this same
        // view.
        avatarView.setOnClickListener(this);
    }

    /**
     * 设置回调监听.
     * @param listener 弹幕头像的点击回调.
     */
    public void setBarrageEvent(BarrageClickListener listener) {
        this.listener = listener;
    }

    /**
     * 设置显示内容，目前为：头像、名称和弹幕文本.
     * @param entity 隶属于用户发送的弹幕数据实体.
     */
    public final void bind(BarrageEntity entity) {
        // 头像尺寸(像素)
        int tr = (int) DisplayMetricsUtils.dp2px(32.0F);
        try {
            // Loads into a BarrageAvatarTarget sized to the 32dp avatar square; a Glide exception
            // is only logged, so the name and text are still filled.
            Glide.with(getContext())
                    .load(entity.getAvatar())
                    .centerCrop()
                    .placeholder(R.drawable.live_default_avatar)
                    .error(R.drawable.live_default_avatar)
                    .into(new BarrageAvatarTarget(this, tr, tr));
                            
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 更新视图的名称显示
        nameView.setText(entity.getNickname());
        // 更新内容的显示
        contentView.setText(entity.getText());
        // 将弹幕实体设置为头像的标签
        avatarView.setTag(entity);
        // 获取名称的显示宽度(单位：像素)
        float nameW = nameView.getPaint().measureText(entity.getNickname());
        // 获取弹幕内容的显示宽度(单位：像素)
        float contentW = contentView.getPaint().measureText(entity.getText());
        // 头像及边距所占的宽度
        int offsetW = (int) DisplayMetricsUtils.dp2px(62.0F);
        // The width is the wider of the two text lines plus a fixed 62dp for the avatar and
        // margins; for example, a name of 80px, text of 200px and 62dp equal to 124px on a
        // density-2 screen give 324px. measureText measures a single line, so long text is never
        // counted as wrapped.
        measureWidth = (int) Math.max(nameW, contentW) + offsetW;
    }
    
    /**
     * 获取视图显示宽度(单位像素).
     * @return 视图的显示宽度.
     */
    public int getMeasureWidth(){
        // Returns 0 until bind has run at least once.
        return measureWidth;
    }

    /**
     * 弹幕头像的点击事件.
     * @param v 点中的控件.
     */
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Nothing happens if no listener is set or the avatar was never bound, since its tag is
        // then null.
        if (listener == null || v.getTag() == null) {
            return;
        }
        listener.onBarrageClick((BarrageEntity) v.getTag());
    }

}
