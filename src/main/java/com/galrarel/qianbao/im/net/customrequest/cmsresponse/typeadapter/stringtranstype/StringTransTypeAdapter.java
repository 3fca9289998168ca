/*
 * Reads a value that the server may send either as JSON or as a string holding JSON, turns both
 * into text, and parses that text with a private Gson into the target class or type. Subclasses
 * extend initGson to register nested adapters, and it runs inside the constructor before any
 * subclass fields are set. Any failure during parsing yields null and passes the text to
 * onParseStringFormat.
 */
package com.galrarel.qianbao.im.net.customrequest.cmsresponse.typeadapter.stringtranstype;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * 匹配返回Value是字符串的类 <BR/>
 * 支持目标对象字符串的解析 {@link #initGson(com.google.gson.GsonBuilder)}可重载 <BR/>
 * 字符串解析失败时 {@link #onParseStringFormat(String)}返回字符串本身 可重载
 */
public class StringTransTypeAdapter<V> extends TypeAdapter<V> {
    private Class<V> mClass;
    private Gson mGson;
    /**
     * Each constructor sets one of mClass and type; read tries mClass first.
     */
    private Type type;

    public StringTransTypeAdapter(Class<V> mClass) {
        this.mClass = mClass;
        mGson = initGson(new GsonBuilder()).create();
    }

    public StringTransTypeAdapter(Type type) {
        this.type = type;
        mGson = initGson(new GsonBuilder()).create();
    }

    protected GsonBuilder initGson(GsonBuilder builder) {
        return builder;
    }

    @Override
    public void write(JsonWriter out, V value) throws IOException {

    }

    @Override
    public V read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        } else {
            String str = null;
            try {
                // An array or object is read whole and its JSON text is used in place of a string.
                JsonToken token = in.peek();
                if (token == JsonToken.BEGIN_ARRAY || token == JsonToken.BEGIN_OBJECT) {
                    str = mGson.fromJson(in, JsonElement.class).toString();
                } else {
                    // A number token comes back as its text. A boolean makes nextString throw,
                    // which leaves str null, so no callback is made.
                    str = in.nextString();
                }

                // For example, the string "{\"a\":1}" and the object {"a":1} both reach this point
                // as the same text.
                if(mClass != null)
                return mGson.fromJson(str, mClass);
                else if(type != null)
                    return mGson.fromJson(str, type);
                else
                    throw new RuntimeException("未知解析格式");
            } catch (Exception e) {
                e.printStackTrace();
                if (str != null) {
                   onParseStringFormat(str);
                }
                return null;
            }
        }
    }

    protected void onParseStringFormat(String errorStr){

    }

}
