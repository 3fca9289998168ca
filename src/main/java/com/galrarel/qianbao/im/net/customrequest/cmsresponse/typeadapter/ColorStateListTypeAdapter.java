/*
 * read() picks a path from the next JSON token: a string, an object, a JSON null, or anything
 * else, which is skipped and gives null. The catch wraps the IllegalArgumentException thrown by
 * Color.parseColor for a bad colour in a JsonSyntaxException, so Gson reports a bad colour the
 * same way as malformed JSON.
 */
package com.galrarel.qianbao.im.net.customrequest.cmsresponse.typeadapter;

import android.content.res.ColorStateList;
import android.graphics.Color;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads a text colour of the CMS answers: a colour string ("#RRGGBB" or "#AARRGGBB") gives one
 * colour for every state; an object {"normal": "#...", "selected": "#..."} gives the selected
 * (also pressed and checked) colour and the normal one. Writing is not needed.
 */
public class ColorStateListTypeAdapter extends TypeAdapter<ColorStateList> {

    @Override
    public void write(JsonWriter out, ColorStateList value) throws IOException {
        // read only
    }

    @Override
    public ColorStateList read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        // The null literal must be consumed, otherwise the reader stays on it and the next field
        // is misread.
        if (token == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        try {
            if (token == JsonToken.STRING) {
                return ColorStateList.valueOf(Color.parseColor(in.nextString().trim()));
            }
            if (token == JsonToken.BEGIN_OBJECT) {
                Integer normal = null;
                Integer selected = null;
                in.beginObject();
                while (in.hasNext()) {
                    String name = in.nextName();
                    // Non-string values, nested objects included, are skipped whole, which keeps
                    // the reader on the next name.
                    if (in.peek() != JsonToken.STRING) {
                        in.skipValue();
                        continue;
                    }
                    int color = Color.parseColor(in.nextString().trim());
                    // Any other key, not just "normal", sets the normal colour, and a repeated key
                    // keeps its last value: {"default":"#FF0000","pressed":"#00FF00"} gives red
                    // normally and green when pressed.
                    if ("selected".equals(name) || "pressed".equals(name) || "checked".equals(name)) {
                        selected = color;
                    } else {
                        normal = color;
                    }
                }
                in.endObject();
                // An object holding no string colours, for example {} or {"normal":1}, gives null
                // like a JSON null.
                if (normal == null && selected == null) {
                    return null;
                }
                // A missing side copies the other: {"selected":"#000000"} gives black in every
                // state.
                if (normal == null) normal = selected;
                if (selected == null) selected = normal;
                // ColorStateList uses the first state set that matches, and the empty set matches
                // any state, so it must stay last or the normal colour would win even when
                // selected.
                return new ColorStateList(new int[][]{
                        {android.R.attr.state_selected}, {android.R.attr.state_pressed},
                        {android.R.attr.state_checked}, {}},
                        new int[]{selected, selected, selected, normal});
            }
            // Numbers, booleans and arrays are consumed and ignored.
            in.skipValue();
            return null;
        } catch (IllegalArgumentException e) {
            // For example "#12345" has the wrong length, so parseColor rejects it and it ends up
            // here.
            throw new JsonSyntaxException(e);
        }
    }
}
