/*
 * Decodes an ActionElement by first reading the JSON as an EncryptedActionElement with a private
 * Gson and then calling its decrypt method. That Gson reads List<ExtendedParam> fields through a
 * StringTransTypeAdapter. When exposureParams is a plain string instead of an array, that
 * adapter's callback stores the string in a field of this class. read clears the field, parses,
 * and then copies any stored string onto the result with setCompatExposureParam, so the value
 * lasts for one read call only.
 */
package com.galrarel.qianbao.im.net.customrequest.cmsresponse.typeadapter.stringtranstype;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.galrarel.qianbao.im.model.action.ActionElement;
import com.galrarel.qianbao.im.model.action.EncryptedActionElement;
import com.galrarel.qianbao.im.model.action.ExtendedParam;

import java.io.IOException;
import java.util.List;

/**
 * 用于解析{@link ActionElement}
 * {@link EncryptedActionElement}是{@link ActionElement}的加密形式，解析后解密得到{@link ActionElement}
 */

public class EncryptedActionElementTypeAdapter extends TypeAdapter<ActionElement> {

    private static final String ENCRYPTED_ACTION_ELEMENT_KEY = "qianmiao";
    private Gson mGson;
    /**
     * The inner adapter's callback writes this during mGson.fromJson, and read checks it right
     * afterwards, so the two classes share it across one parse.
     */
    String oldVersionExposureParamsTemp;


    public EncryptedActionElementTypeAdapter() {
        mGson = initGson(new GsonBuilder()).create();
    }

    @Override
    public void write(JsonWriter out, ActionElement value) throws IOException {

    }

    @Override
    public ActionElement read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        } else {
            // Cleared first so that a string caught while parsing an earlier element is not
            // attached to this one.
            oldVersionExposureParamsTemp = null;
            EncryptedActionElement element = mGson.fromJson(in, EncryptedActionElement.class);
            ActionElement result = null;
            if (element != null) {
                result = element.descryptActionElement(ENCRYPTED_ACTION_ELEMENT_KEY);
                if(oldVersionExposureParamsTemp!=null){
                    result.setCompatExposureParam(oldVersionExposureParamsTemp);
                }
            }
            return result;
        }
    }

    protected GsonBuilder initGson(GsonBuilder builder) {
        //兼容动态字段从ArrayList变为string "exposureParams":"<str_exposureParams>"
        // "exposureParams":["<str_exposureParams>"]
        //若是string则在匿名内部类回调记录， 在read里第二步对oldVersionExposureParamsTemp不为null时使用属性
        builder.registerTypeAdapterFactory(TypeAdapters.newFactory(new TypeToken<List<ExtendedParam>>() {
        }, new StringTransTypeAdapter<List<ExtendedParam>>(new TypeToken<List<ExtendedParam>>(){}.getType()) {
            @Override
            protected void onParseStringFormat(String errorStr) {
                oldVersionExposureParamsTemp = errorStr;
            }
        }));
       return builder;
    }
}
