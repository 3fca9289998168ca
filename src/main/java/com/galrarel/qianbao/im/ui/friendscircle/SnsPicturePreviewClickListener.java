/*
 * Opens the full-screen preview for the pictures of the feed in the detail header. onClick builds
 * one picture message per entry of circle.getUserNames(), pairing each with the entry at the same
 * position of circle.getUserIds() when there is one. It then starts SnsPicturePreviewActivity with
 * the list, the tapped position, and the feed's text, time, comment count, author and uuid.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.logic.chat.ChatUtil;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsgFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 朋友圈详情 - 图片预览点击监听器。
 * <p/>
 * <b>流程：</b><br/>
 * <ol>
 *   <li>取 getUserIds() 与 getUserNames() 两个列表（后者为空则返回）。</li>
 *   <li>遍历构造图片消息列表。</li>
 *   <li>取 view.tag 作为点击图片索引。</li>
 *   <li>启动 {@link SnsPicturePreviewActivity}，携带 datas + index + time + textcontent +
 *     commentcount + userid + uuid 等参数。</li>
 * </ol>
 */
final class SnsPicturePreviewClickListener implements View.OnClickListener {
    final SnsDetailHeaderView headerView;

    SnsPicturePreviewClickListener(SnsDetailHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        List<String> userIds = headerView.circle.getUserIds();
        List<String> userNames = headerView.circle.getUserNames();
        // With no names there is nothing to preview, so the click is ignored before the tag is
        // read.
        if (userNames == null || userNames.isEmpty()) return;
        // 构造消息列表（每张图一条）
        ArrayList datas = new ArrayList<>();
        int index = (Integer) v.getTag();
        int count = headerView.circle.getUserNames().size();
        for (int i = 0; i < count; i++) {
            String url = userNames.get(i);
            String from = null;
            // userIds may be null or shorter than userNames. With three names and two ids, the
            // third message gets a null first argument.
            if (userIds != null && userIds.size() > i) {
                from = userIds.get(i);
            }
            String thumb = ChatUtil.addAvatarSize200(url);
            datas.add(ChatMsgFactory.createPicMsgWithPaths(from, thumb, url, thumb));
        }
        // 启动预览 Activity
        Intent intent = new Intent(headerView.getContext(), SnsPicturePreviewActivity.class);
        intent.putExtra("datas", datas);
        intent.putExtra("index", index);  // 点击的是第几张
        intent.putExtra("time", headerView.timeText.getText().toString());
        intent.putExtra("textcontent", headerView.circle.content);
        // A null comment list is sent as a count of 0.
        intent.putExtra("commentcount", headerView.circle.comments == null ? 0 : headerView.circle.comments.size());
        intent.putExtra("userid", headerView.circle.userId);
        intent.putExtra("uuid", headerView.circle.feedUuid);
        headerView.context.startActivity(intent);
    }
}
