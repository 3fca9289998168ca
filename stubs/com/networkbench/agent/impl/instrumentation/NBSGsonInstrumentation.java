// Stand-in for the NetworkBench (Tingyun) agent instrumentation wrappers: each does the wrapped call and nothing more.
package com.networkbench.agent.impl.instrumentation;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;

import java.io.Reader;
import java.lang.reflect.Type;

/**
 * Each method passes the call straight to the given Gson instance, so results and parse errors
 * come back exactly as Gson gives them. The agent's own class also records a trace around each
 * conversion.
 */
public class NBSGsonInstrumentation {
    public static <T> T fromJson(Gson gson, String json, Class<T> classOfT) throws JsonSyntaxException { return gson.fromJson(json, classOfT); }
    public static <T> T fromJson(Gson gson, String json, Type typeOfT) throws JsonSyntaxException { return gson.fromJson(json, typeOfT); }
    public static <T> T fromJson(Gson gson, Reader json, Class<T> classOfT) throws JsonSyntaxException, JsonIOException { return gson.fromJson(json, classOfT); }
    public static <T> T fromJson(Gson gson, Reader json, Type typeOfT) throws JsonSyntaxException, JsonIOException { return gson.fromJson(json, typeOfT); }
    public static <T> T fromJson(Gson gson, JsonReader reader, Type typeOfT) throws JsonSyntaxException, JsonIOException { return gson.fromJson(reader, typeOfT); }
    public static <T> T fromJson(Gson gson, JsonElement json, Class<T> classOfT) throws JsonSyntaxException { return gson.fromJson(json, classOfT); }
    public static <T> T fromJson(Gson gson, JsonElement json, Type typeOfT) throws JsonSyntaxException { return gson.fromJson(json, typeOfT); }
    public static String toJson(Gson gson, Object src) { return gson.toJson(src); }
    public static String toJson(Gson gson, Object src, Type typeOfSrc) { return gson.toJson(src, typeOfSrc); }
    public static String toJson(Gson gson, JsonElement jsonElement) { return gson.toJson(jsonElement); }
}
