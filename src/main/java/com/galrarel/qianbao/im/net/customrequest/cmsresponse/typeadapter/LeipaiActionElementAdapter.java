/*
 * Gson adapter that decodes a JSON string, or a number read as text, into a LeipaiActionElement
 * typed as ActionElement. JSON null yields null, and write emits nothing.
 */
package com.galrarel.qianbao.im.net.customrequest.cmsresponse.typeadapter;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.galrarel.qianbao.im.model.action.ActionElement;
import com.galrarel.qianbao.im.model.homepage.nodebean.LeipaiActionElement;

import java.io.IOException;

/**
 * 雷拍行为的Gson解析适配器，接口返回数据类型是字符串<br/>
 *
 */

public class LeipaiActionElementAdapter extends TypeAdapter<ActionElement> {

    @Override
    public void write(JsonWriter out, ActionElement value) throws IOException {
        // XXX: Nothing to do
    }

    @Override
    public ActionElement read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        try {
            String str = in.nextString();
            return new LeipaiActionElement(str);
        } catch (IllegalStateException e) {
            // Any other token type makes nextString throw IllegalStateException, which is turned
            // here into JsonSyntaxException so Gson treats it as malformed input.
            throw new JsonSyntaxException(e);
        }
    }

}
