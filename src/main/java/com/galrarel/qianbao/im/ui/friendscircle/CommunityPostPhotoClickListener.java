/*
 * Opens the full-screen picture preview when one photo of a community post is tapped. onClick logs
 * an analytics event and turns every URL in the post's photo list into a picture message. It then
 * starts SnsPicturePreviewActivity with that list, the tapped position and the post's displayed
 * time text.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.chat.ChatUtil;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsgFactory;
import com.galrarel.qianbao.im.utils.Qianbao3Part;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子图片点击监听器。
 * <p/>
 * <b>流程：</b><br/>
 * <ol>
 *   <li>打统计事件 umeng_string_0003009。</li>
 *   <li>从 {@code post.getPhotolist()} 构造图片消息列表。</li>
 *   <li>启动 {@link SnsPicturePreviewActivity} 全屏预览，携带 datas + index + time。</li>
 * </ol>
 */
final class CommunityPostPhotoClickListener implements View.OnClickListener {
    /**
     * Supplies the context, the post whose photos are previewed, and the time label that is read
     * at click time.
     */
    final CommunityPostView postView;

    CommunityPostPhotoClickListener(CommunityPostView postView) {
        this.postView = postView;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // 统计埋点
        Qianbao3Part.onEvent(postView.context, postView.context.getString(R.string.umeng_string_0003009));
        // 与 SnsPicturePreviewClickListener 相同：构建图片消息列表
        List<String> photos = postView.post.getPhotolist();
        ArrayList datas = new ArrayList<>();
        // The tapped view's tag must hold an Integer position, or unboxing fails. For a post with
        // three photos, tapping the second gives tag 1, so datas holds three messages and index is
        // 1.
        int index = (Integer) v.getTag();
        int count = postView.post.getPhotolist().size();
        for (int i = 0; i < count; i++) {
            // url and from come from the same photo entry, so the same string is passed as both
            // the first and the third argument to createPicMsgWithPaths.
            String url = photos.get(i);
            String from = null;
            if (photos != null && photos.size() > i) {
                from = photos.get(i);
            }
            // The thumbnail path is derived from the full URL and is passed in both thumbnail
            // slots of the message.
            String thumb = ChatUtil.addAvatarSize200(url);
            datas.add(ChatMsgFactory.createPicMsgWithPaths(from, thumb, url, thumb));
        }
        // 启动图片预览
        Intent intent = new Intent(postView.getContext(), SnsPicturePreviewActivity.class);
        intent.putExtra("datas", datas);
        intent.putExtra("index", index);
        // time is copied from the text currently shown in the post's time view, not from the post
        // data.
        intent.putExtra("time", postView.timeView.getText().toString());
        postView.context.startActivity(intent);
    }
}
