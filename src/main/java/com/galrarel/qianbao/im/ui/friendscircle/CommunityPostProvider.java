package com.galrarel.qianbao.im.ui.friendscircle;

import com.galrarel.qianbao.im.model.community.CommunityPost;

/** Gives a forum post row the post at its position. */
public interface CommunityPostProvider {
    CommunityPost getPost(int position);
}
