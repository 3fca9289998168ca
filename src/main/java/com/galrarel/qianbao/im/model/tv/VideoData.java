/*
 * Pairs a video's authorization result with its descriptive info; both start null until set.
 */
package com.galrarel.qianbao.im.model.tv;

public class VideoData {

    private VideoAuth auth;
    private VideoInfo infos;
    public VideoAuth getAuth() {
        return auth;
    }
    public void setAuth(VideoAuth auth) {
        this.auth = auth;
    }
    public VideoInfo getInfos() {
        return infos;
    }
    public void setInfos(VideoInfo infos) {
        this.infos = infos;
    }
    
}
