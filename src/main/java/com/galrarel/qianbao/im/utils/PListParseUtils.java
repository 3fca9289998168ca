/*
 * Loads a province-to-cities table from an asset plist on a background thread into a shared
 * volatile map. parseInThread starts the parse, getAreas reads the map, and getResult turns it
 * into Province and City objects. Until a parse has stored its map, both readers see an empty
 * table.
 */
package com.galrarel.qianbao.im.utils;

import android.util.Xml;

import com.galrarel.qianbao.im.QianbaoApplication;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the provinces and their cities for bank card forms from the app's asset "area.plist"
 * (a dict of province name to an array of city names) on a background thread. Without the asset
 * the table stays empty and the forms ask the server.
 */
public class PListParseUtils {

    private static final String ASSET = "area.plist";
    /**
     * This field is volatile so a map set by the parse thread is seen by readers on other threads.
     * Null means not parsed yet.
     */
    private static volatile Map<String, List<String>> sAreas;

    public void parseInThread() {
        // Once a table is stored, later calls start no thread.
        if (sAreas != null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                sAreas = parse();
            }
        }, "plist-parse").start();
    }

    /** Province name to its city names; empty until parsed. */
    public static Map<String, List<String>> getAreas() {
        Map<String, List<String>> a = sAreas;
        // Before parsing, each call gets a new empty map instead of null.
        return a == null ? new LinkedHashMap<String, List<String>>() : a;
    }

    /**
     * The parsed table as provinces with their cities, for the district pickers; the plist keeps
     * only names, so a name also serves as the id.
     */
    public java.util.ArrayList<com.galrarel.qianbao.im.model.bank.Province> getResult() {
        java.util.ArrayList<com.galrarel.qianbao.im.model.bank.Province> provinces =
                new java.util.ArrayList<com.galrarel.qianbao.im.model.bank.Province>();
        // Entries come in file order because parse fills a LinkedHashMap.
        for (Map.Entry<String, List<String>> entry : getAreas().entrySet()) {
            com.galrarel.qianbao.im.model.bank.Province province = new com.galrarel.qianbao.im.model.bank.Province();
            province.id = entry.getKey();
            province.name = entry.getKey();
            java.util.ArrayList<com.galrarel.qianbao.im.model.bank.City> cities =
                    new java.util.ArrayList<com.galrarel.qianbao.im.model.bank.City>();
            for (String cityName : entry.getValue()) {
                com.galrarel.qianbao.im.model.bank.City city = new com.galrarel.qianbao.im.model.bank.City();
                city.setId(cityName);
                city.setName(cityName);
                cities.add(city);
            }
            province.cities = cities;
            provinces.add(province);
        }
        return provinces;
    }

    static Map<String, List<String>> parse() {
        Map<String, List<String>> result = new LinkedHashMap<String, List<String>>();
        InputStream in = null;
        try {
            in = QianbaoApplication.getAppContext().getAssets().open(ASSET);
            XmlPullParser p = Xml.newPullParser();
            p.setInput(in, "UTF-8");
            String key = null;
            List<String> current = null;
            String tag = null;
            for (int ev = p.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = p.next()) {
                if (ev == XmlPullParser.START_TAG) {
                    tag = p.getName();
                    // An array opens a city list only when a key came before it. The list is
                    // stored under that key at once, so cities added later show up in the map.
                    if ("array".equals(tag) && key != null) {
                        current = new ArrayList<String>();
                        result.put(key, current);
                    }
                } else if (ev == XmlPullParser.TEXT && tag != null) {
                    // Whitespace between elements is skipped, so indentation never becomes a key
                    // or a city.
                    String text = p.getText().trim();
                    if (text.length() == 0) {
                        continue;
                    }
                    if ("key".equals(tag)) {
                        // The key is kept until its array ends, so
                        // <key>A</key><array><string>B</string></array> maps A to [B].
                        key = text;
                    } else if ("string".equals(tag) && current != null) {
                        current.add(text);
                    }
                } else if (ev == XmlPullParser.END_TAG) {
                    // Closing an array clears both the list and the key, so strings outside any
                    // array are ignored.
                    if ("array".equals(p.getName())) {
                        current = null;
                        key = null;
                    }
                    // The tag is cleared at every end tag, so text after a closing element is not
                    // read as part of that element.
                    tag = null;
                }
            }
        } catch (Exception e) {
            // Any failure, a missing asset included, is logged at info level, and the entries read
            // before it are still returned.
            LogX.getInstance().i("PListParseUtils", "no " + ASSET + ": " + e);
        } finally {
            try {
                if (in != null) in.close();
            } catch (Exception e) {
                // closed
            }
        }
        return result;
    }
}
