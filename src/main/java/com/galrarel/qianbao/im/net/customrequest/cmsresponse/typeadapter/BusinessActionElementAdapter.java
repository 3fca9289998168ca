/*
 * Gson adapter that turns a JSON string into a BusinessActionElement exposed as an ActionElement.
 * JSON null yields null, and write emits nothing, so it only serves decoding.
 */
package com.galrarel.qianbao.im.net.customrequest.cmsresponse.typeadapter;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.galrarel.qianbao.im.model.action.ActionElement;
import com.galrarel.qianbao.im.model.homepage.nodebean.BusinessActionElement;

import java.io.IOException;

public class BusinessActionElementAdapter extends TypeAdapter<ActionElement> {

	@Override
	public void write(JsonWriter out, ActionElement value) throws IOException {
		//XXX: Nothing to do
	}

	@Override
	public ActionElement read(JsonReader in) throws IOException {
		if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
		try {
            String str = in.nextString();
			return new BusinessActionElement(str);
		} catch (IllegalStateException e) {
			// nextString throws IllegalStateException when the token is an object, array or
			// boolean; rewrapping it as JsonSyntaxException reports it to Gson as a parse error.
			throw new JsonSyntaxException(e);
		}
	}

}
