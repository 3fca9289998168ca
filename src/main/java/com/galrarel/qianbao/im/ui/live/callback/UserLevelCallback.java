/*
 * Receives two separately loaded results for the user: the QBUserInfo profile and the LevelInfo
 * level data.
 */
package com.galrarel.qianbao.im.ui.live.callback;

import com.galrarel.qianbao.im.model.live.LevelInfo;
import com.galrarel.qianbao.im.model.live.QBUserInfo;

public interface UserLevelCallback {

    void onUserInfoLoaded(QBUserInfo userInfo);

    void onLevelLoaded(LevelInfo levelInfo);
}
