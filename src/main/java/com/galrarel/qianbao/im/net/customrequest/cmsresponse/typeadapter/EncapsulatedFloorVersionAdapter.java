/*
 * Gson adapter that reads a floor version string into an EncapsulatedFloorVersion built from its
 * first two numbers; write emits nothing. JSON null and strings that fail the pattern or the
 * number parse yield null instead of an error.
 */
package com.galrarel.qianbao.im.net.customrequest.cmsresponse.typeadapter;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.galrarel.qianbao.im.model.homepage.nodebean.EncapsulatedFloorVersion;

import java.io.IOException;

/**
 * 封装套组的版本号的Gson解析适配器，接口返回数据类型是字符串，格式是"版本号_版本号_版本号"<br/>
 *
 */

public class EncapsulatedFloorVersionAdapter extends TypeAdapter<EncapsulatedFloorVersion> {

    /**
     * Exactly three positive integers without leading zeros, joined by underscores, e.g. "3_7_2";
     * "0_1_1" and "3_7" do not match.
     */
    private static final String FLOOR_VERSION_REGULAR_EXPRESSION = "^[1-9][0-9]*_[1-9][0-9]*_[1-9][0-9]*$";

    @Override
    public void write(JsonWriter out, EncapsulatedFloorVersion value) throws IOException {
        // XXX: Nothing to do
    }

    @Override
    public EncapsulatedFloorVersion read(JsonReader in) throws IOException {

        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        EncapsulatedFloorVersion version = null;
        try {
            String str = in.nextString();
            if (str.matches(FLOOR_VERSION_REGULAR_EXPRESSION)) {
                String[] strArr = str.split("_");
                if (strArr != null && strArr.length >= 2) {
                    try {
                        // Only the first two parts are used, so "3_7_2" gives versions 3 and 7. A
                        // part too large for an int throws NumberFormatException, which is logged
                        // and leaves the result null.
                        int versionOne = Integer.parseInt(strArr[0]);
                        int versionTwo = Integer.parseInt(strArr[1]);
                        version = new EncapsulatedFloorVersion(versionOne, versionTwo);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (IllegalStateException e) {
            throw new JsonSyntaxException(e);
        }
        return version;
    }

}
