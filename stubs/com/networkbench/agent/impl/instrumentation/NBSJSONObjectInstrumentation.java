// Stand-in for the NetworkBench (Tingyun) agent instrumentation wrappers: each does the wrapped call and nothing more.
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class NBSJSONObjectInstrumentation {
    public static JSONObject init(String json) throws JSONException { return new JSONObject(json); }
    public static String toString(JSONObject object) { return object.toString(); }
    public static String toString(JSONObject object, int indentSpaces) throws JSONException { return object.toString(indentSpaces); }
}
