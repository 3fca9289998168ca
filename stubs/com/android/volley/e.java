// Stand-in for the Volley HTTP library in the changed form the app calls (not served by any registry).
package com.android.volley;

import com.galrarel.qianbao.im.net.http.QBDataModel;

/** The server answered with a business error code; carries the parsed model (and its code) or the status code. */
public class e extends ab {
    private QBDataModel dataModel;
    private int code;

    public e(String message) { super(message); }
    public e(String message, int code) { super(message); this.code = code; }
    public e(String message, QBDataModel dataModel) { super(message); this.dataModel = dataModel; this.code = dataModel.getResponseCode(); }

    public QBDataModel a() { return dataModel; }
    public int b() { return code; }
}
