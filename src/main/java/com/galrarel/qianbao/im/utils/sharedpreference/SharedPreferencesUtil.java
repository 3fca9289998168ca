/*
 * Static helpers over Android SharedPreferences. Each call opens the named file in MODE_PRIVATE,
 * then either reads one key with a fixed or given default, or writes through an Editor and commits
 * synchronously. Besides single-value saves, it can write a whole map entry by entry by value
 * type. It can also pack a map or set into one JSON string under a single key, and the key-taking
 * getAll unpacks a packed map. JSON text passes through the NBS instrumentation wrappers. Defaults
 * differ by getter: get returns 3, getBoolean true, getString "" and getLong 0.
 */
package com.galrarel.qianbao.im.utils.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SharedPreferencesUtil {
    /**
     * Android returns the same SharedPreferences instance for the same file name within a process,
     * so every helper here sees the same data.
     */
    public static SharedPreferences getSharedPreferences(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * Each call opens a fresh Editor, so the changes from one helper call commit together.
     */
    public static Editor getEditor(Context context, String fileName) {
        SharedPreferences shared = getSharedPreferences(context, fileName);
        return shared.edit();
    }

    /**
     * The else branch hands back an empty map, so callers can iterate without a null check.
     */
    public static Map<String, ?> getAll(Context context, String fileName) {
        Map<String, ?> allMap = null;
        SharedPreferences shared = getSharedPreferences(context, fileName);
        if (shared != null) {
            allMap = shared.getAll();
        } else {
            allMap = new HashMap<String, Object>();
        }

        return allMap;
    }

    /**
     * Reverses save(context, fileName, key, Map) by reading the JSON object text stored under key
     * and copying each top-level name and value into a new map. A missing key, empty text or
     * unparseable JSON gives an empty map. Values stay as org.json returns them, so nested objects
     * remain JSONObject. The cast to V is unchecked, so a wrong V only fails where the caller uses
     * the value.
     */
    public static <V> Map<String, V> getAll(Context context, String fileName, String key) {
        Map<String, V> result = new HashMap<String, V>();

        SharedPreferences shared = getSharedPreferences(context, fileName);
        String jsonString = shared.getString(key, "");

        if (!TextUtils.isEmpty(jsonString)) {

            try {
                // Parse errors are printed, and any other Throwable is swallowed, so this block
                // never throws.
                try {
                    JSONObject jsonObject = NBSJSONObjectInstrumentation.init(jsonString);
                    JSONArray jsnonArray = jsonObject.names();
                    if (jsnonArray != null) {
                        for (int i = 0; i < jsnonArray.length(); ++i) {
                            String _key = jsnonArray.getString(i);
                            V v = (V) jsonObject.opt(_key);
                            result.put(_key, v);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (Throwable throwable) {
            }

        }
        return result;
    }

    /**
     * Writes each map entry with the putter matching its runtime type, with a single commit at the
     * end. Integer, Long, Boolean and Float go to their typed putters; anything else is cast to
     * String. For example, a Double value throws ClassCastException before commit, and none of the
     * batch is written.
     */
    public static void save(Context context, String fileName, Map<String, ?> param) {
        Editor editor = getEditor(context, fileName);

        Set<String> keys = param.keySet();
        Iterator<String> iterator = keys.iterator();

        while (iterator.hasNext()) {
            String key = iterator.next();
            Object v = param.get(key);
            if (v instanceof Integer) {
                editor.putInt(key, (Integer) v);
            } else if (v instanceof Long) {
                editor.putLong(key, (Long) v);
            } else if (v instanceof Boolean) {
                editor.putBoolean(key, (Boolean) v);
            } else if (v instanceof Float) {
                editor.putFloat(key, (Float) v);
            } else {
                String jsonString = (String) param.get(key);
                editor.putString(key, jsonString);
            }
        }
        editor.commit();

    }

    /**
     * Packs the whole map into one JSON object stored as text under key. Example: {a=1, b=true}
     * becomes an object with "a":1 and "b":true, in no guaranteed order. Entries that
     * JSONObject.put rejects, such as a NaN Double, are dropped silently.
     */
    public static void save(Context context, String fileName, String key, Map<String, ?> param) {
        Editor editor = getEditor(context, fileName);

        JSONObject jsonObject = new JSONObject();
        Set<String> _keys = param.keySet();
        Iterator<String> iterator2 = _keys.iterator();
        while (iterator2.hasNext()) {
            String _key = iterator2.next();
            try {
                jsonObject.put(_key, param.get(_key));
            } catch (JSONException e) {
            }
        }
        // jsonObject is always a JSONObject here, so the instrumented toString branch is the one
        // taken.
        String jsonString = !(jsonObject instanceof JSONObject) ? jsonObject.toString() : NBSJSONObjectInstrumentation.toString((JSONObject)jsonObject);
        editor.putString(key, jsonString);
        editor.commit();
    }

    /**
     * Stores the set as JSON array text under key. getAll with a key expects an object, so reading
     * this text back there yields an empty map.
     */
    public static void save(Context context, String fileName, String key, Set<?> param) {

        Editor editor = getEditor(context, fileName);

        JSONArray jsonArray = new JSONArray();
        for (Object item : param) jsonArray.put(item);
        String jsonString = !(jsonArray instanceof JSONArray) ? jsonArray.toString() : NBSJSONArrayInstrumentation.toString((JSONArray)jsonArray);
        editor.putString(key, jsonString);
        editor.commit();
    }

    public static void save(Context context, String fileName, String key, String value) {
        Editor editor = getEditor(context, fileName);
        editor.putString(key, value);
        editor.commit();
    }
    
    /**
     * Does the same as removeKey but does not return the commit result.
     */
    public static void remove(Context context, String fileName, String key){
    	Editor editor = getEditor(context, fileName);
        editor.remove(key);
        editor.commit();
    }

    public static void save(Context context, String fileName, String key, int value) {
        Editor editor = getEditor(context, fileName);
        editor.putInt(key, value);
        editor.commit();
    }

    public static void save(Context context, String fileName, String key, long value) {
        Editor editor = getEditor(context, fileName);
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * Returns 3 both when the key is absent and when no preferences object is available. getInt
     * lets callers choose their own default.
     */
    public static int get(Context context, String fileName, String key) {

        int value = 3;
        SharedPreferences shared = getSharedPreferences(context, fileName);
        if (shared != null) {
            value = shared.getInt(key, 3);
        }
        return value;
    }

    public static int getInt(Context context, String fileName, String key, int defValue) {

        int value = defValue;
        SharedPreferences shared = getSharedPreferences(context, fileName);
        if (shared != null) {
            value = shared.getInt(key, defValue);
        }
        return value;
    }

    public static void save(Context context, String fileName, String key, boolean value) {

        Editor editor = getEditor(context, fileName);
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * A missing key reads as true, unlike the false defaults used by the flag readers in this
     * package.
     */
    public static Boolean getBoolean(Context context, String fileName, String key) {

        boolean value = true;
        SharedPreferences shared = getSharedPreferences(context, fileName);
        if (shared != null) {
            value = shared.getBoolean(key, true);
        }
        return value;
    }

    /**
     * A missing key reads as "". The overload below takes an explicit default.
     */
    public static String getString(Context context, String fileName, String key) {

        String value = "";
        SharedPreferences shared = getSharedPreferences(context, fileName);
        if (shared != null) {
            value = shared.getString(key, "");
        }
        return value;
    }
    
    public static String getString(Context context, String fileName, String key, String defValue) {

        String value = defValue;
        SharedPreferences shared = getSharedPreferences(context, fileName);
        if (shared != null) {
            value = shared.getString(key, defValue);
        }
        return value;
    }

    /**
     * A missing key reads as 0.
     */
    public static long getLong(Context context, String fileName, String key) {

        long value = 0;
        SharedPreferences shared = getSharedPreferences(context, fileName);
        if (shared != null) {
            value = shared.getLong(key, 0);
        }
        return value;
    }

    public static long getLong(Context context, String fileName, String key, long val) {

        long value = val;
        SharedPreferences shared = getSharedPreferences(context, fileName);
        if (shared != null) {
            value = shared.getLong(key, val);
        }
        return value;
    }

    public static boolean containsKey(Context context, String fileName, String key) {
        boolean result = false;
        SharedPreferences shared = getSharedPreferences(context, fileName);
        if (shared != null) {
            result = shared.contains(key);
        }
        return result;
    }

    /**
     * Returns commit's result, which is true only when the removal was written to storage. It is
     * false when no preferences object was obtained.
     */
    public static boolean removeKey(Context context, String fileName, String key) {
        boolean result = false;
        SharedPreferences shared = getSharedPreferences(context, fileName);
        if (shared != null) {
            result = shared.edit().remove(key).commit();
        }
        return result;
    }
    
    /**
     * clear removes every key in this one file only; other files are untouched.
     */
    public static boolean removeAllKey(Context context, String fileName) {
        boolean result = false;
        SharedPreferences shared = getSharedPreferences(context, fileName);
        if (shared != null) {
            result = shared.edit().clear().commit();
        }
        return result;
    }
}
