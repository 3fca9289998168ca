/*
 * Avatar upload result that exposes the user id and the avatar picture as public string fields.
 */
package com.galrarel.qianbao.im.model.resultobject;

public class UploadAvatarResultObject extends ResultObject {
    public String userId;
    public String avatarPic;
}
