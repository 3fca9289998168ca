package com.galrarel.qianbao.im.model.tourism.scenic;

import com.galrarel.qianbao.im.net.http.QBDataModel;
import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class HotKeywordModel extends QBDataModel {

    public Object data;

    public Object getData() {
        return data;
    }


    public static class Data implements Serializable {

        public String scenicId;
        public String hotWord;

        public String getHotWord() {
            return hotWord;
        }

        public String getScenicId() {
            return scenicId;
        }
    }
}
