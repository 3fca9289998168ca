/*
 * Response model for the avatar upload check whose data holds an inner Upload with a read-only
 * user id and avatar picture.
 */
package com.galrarel.qianbao.im.model.security;

import com.galrarel.qianbao.im.net.http.QBDataModel;

/**
 * @desc 上传头像返回校验结果
 */
public class UploadAvatar extends QBDataModel {
    private Upload data;

    public Upload getData() {
        return data;
    }

    /**
     * Non-static inner class, so each Upload belongs to an enclosing UploadAvatar, and it has no
     * setters.
     */
    public class Upload {
        private String userId;
        public String getUserId() {
            return userId;
        }
        private String avatarPic;

        public String getAvatarPic() {
            return avatarPic;
        }

    }
}
