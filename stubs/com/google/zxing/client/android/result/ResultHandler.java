// Stand-in for the ZXing Android app classes (com.google.zxing.client.android; not published as a library), handing on to zxing core.
package com.google.zxing.client.android.result;

import android.app.Activity;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;

/** A decoded code and its parsed meaning. */
public class ResultHandler {
    private final Activity activity;
    private final ParsedResult result;
    private final Result rawResult;

    ResultHandler(Activity activity, ParsedResult result, Result rawResult) {
        this.activity = activity;
        this.result = result;
        this.rawResult = rawResult;
    }

    public final ParsedResult getResult() { return result; }
    public final Result getRawResult() { return rawResult; }
    public final Activity getActivity() { return activity; }
    public CharSequence getDisplayContents() { return result.getDisplayResult().replace("\\r", ""); }
    public final ParsedResultType getType() { return result.getType(); }
}
