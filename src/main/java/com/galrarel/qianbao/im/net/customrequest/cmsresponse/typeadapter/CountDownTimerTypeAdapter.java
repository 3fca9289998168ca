/*
 * Gson adapter that reads a JSON number as milliseconds and wraps it in a RemainingTimer; a JSON
 * null gives null.
 */
package com.galrarel.qianbao.im.net.customrequest.cmsresponse.typeadapter;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.galrarel.qianbao.im.ui.homepage.countdown.RemainingTimer;

import java.io.IOException;

public class CountDownTimerTypeAdapter extends TypeAdapter<RemainingTimer> {
    @Override
    public void write(JsonWriter out, RemainingTimer value) throws IOException {

    }

    @Override
    public RemainingTimer read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        try {
            // nextLong also accepts a quoted numeric string, e.g. 1500 or "1500" both yield new
            // RemainingTimer(1500).
            long millis = jsonReader.nextLong();
            return new RemainingTimer(millis);
        } catch (IllegalStateException e) {
            // Only IllegalStateException is rewrapped as JsonSyntaxException; a
            // NumberFormatException from an unparsable string passes through as is.
            throw new JsonSyntaxException(e);
        }
    }
}
