// Stand-in for the ZXing Android app classes (com.google.zxing.client.android; not published as a library), handing on to zxing core.
package com.google.zxing.client.android.result;

import android.app.Activity;

import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;

/** Makes the handler for a decoded code. */
public final class ResultHandlerFactory {
    private ResultHandlerFactory() { }

    public static ResultHandler makeResultHandler(Activity activity, Result rawResult) {
        return new ResultHandler(activity, ResultParser.parseResult(rawResult), rawResult);
    }
}
