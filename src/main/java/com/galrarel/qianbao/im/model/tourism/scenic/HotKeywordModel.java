package com.galrarel.qianbao.im.model.tourism.scenic;

import com.galrarel.qianbao.im.net.http.QBDataModel;
import java.io.Serializable;
import java.util.List;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class HotKeywordModel extends QBDataModel {

    public List<Data> data;

    public List<Data> getData() {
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
