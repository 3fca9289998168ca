// Stand-in for the Volley HTTP library in the changed form the app calls (not served by any registry).
package com.android.volley;

import com.galrarel.qianbao.im.net.http.QBDataModel;

/** The server answered with a business error code; carries the parsed model (and its code) or the status code. */
public class BusinessError extends VolleyError {
    private QBDataModel dataModel;
    private int code;

    public BusinessError(String message) { super(message); }
    public BusinessError(String message, int code) { super(message); this.code = code; }
    public BusinessError(String message, QBDataModel dataModel) { super(message); this.dataModel = dataModel; this.code = dataModel.getResponseCode(); }

    public QBDataModel getDataModel() { return dataModel; }
    public int getCode() { return code; }
}
