/*
 * Gson adapter that parses the main homepage version string into a HomepagerVersion: per-module
 * version codes, floor versions and the ordered node sequence. Segments are separated by "-" and
 * each one is type:value. Floor segments become ComparableExtensibleFloor objects; module segments
 * set a version code and mostly add a StableNode. All nodes share one
 * MainPageItemsGeneratorFactory, and write emits nothing.
 */
package com.galrarel.qianbao.im.net.customrequest.cmsresponse.typeadapter;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.galrarel.qianbao.im.logic.homepage.MainPageItemsGeneratorFactory;
import com.galrarel.qianbao.im.model.homepage.ComparableExtensibleFloor;
import com.galrarel.qianbao.im.model.homepage.HomepageNode;
import com.galrarel.qianbao.im.model.homepage.HomepagerVersion;
import com.galrarel.qianbao.im.model.homepage.StableNode;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 首页版本信息
 *
 *
 */
public class HomepageVersionTypeAdapter extends TypeAdapter<HomepagerVersion> {
    /**
     * Same floor key form as the tab page adapter: L, a positive id, a colon, floor version,
     * design version and a type from 1 to 3, e.g. "L5:2_1_3".
     */
    private static final String FLOOR_KEY_REGULAR_EXPRESSION = "^L[1-9][0-9]*:[1-9][0-9]*_[1-9][0-9]*_[1-3]$";

    @Override
    public void write(JsonWriter out, HomepagerVersion value) throws IOException {
        // XXX: Nothing to do
    }

    @Override
    public HomepagerVersion read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // Null is returned only for JSON null; an object, array or boolean token makes nextString
        // throw, which surfaces as JsonSyntaxException.
        HomepagerVersion version = null;
        try {
            String str = in.nextString();
            version = new HomepagerVersion();
            ArrayList<HomepageNode> list = new ArrayList<>();
            MainPageItemsGeneratorFactory factory = new MainPageItemsGeneratorFactory();
            String[] str1 = str.split("-");
            for (int i = 0; i < str1.length; i++) {
                String[] str2 = str1[i].split(":");
                // A segment is used only if splitting on ":" gives exactly two parts; "C:" splits
                // to a single part, because trailing empty strings are dropped, and is ignored.
                if (str2.length == 2) {
                    String type = str2[0];
                    if (!TextUtils.isEmpty(type)) {
                        if (str1[i].matches(FLOOR_KEY_REGULAR_EXPRESSION)) {
                            try {
                                // For "L5:2_1_3", id is "5", floorVersion 2, designVersion 1 and
                                // floorType "3". The floor is recorded through addFloor and placed
                                // in the sequence at its position.
                                String id = type.substring(1);
                                String[] versions = str2[1].split("_");
                                if (versions.length == 3) {
                                    int floorVersion = Integer.parseInt(versions[0]);
                                    int designVersion = Integer.parseInt(versions[1]);
                                    String floorType = versions[2];
                                    ComparableExtensibleFloor floor = new ComparableExtensibleFloor(id, floorVersion, designVersion, floorType, factory);
                                    version.addFloor(floor);
                                    list.add(floor);
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                // Module values must be integers, e.g. "C:7" sets the banner
                                // version to 7; a non-numeric value drops the segment, node
                                // included.
                                int versionCode = Integer.parseInt(str2[1]);
                                try {
                                    // Keywords and hover button versions are not added to the node sequence
                                    if (type.equals("B")) {
                                        version.setVersionKeywords(versionCode);
                                        // Jumping straight to the next segment bypasses the
                                        // StableNode construction further down.
                                        continue;

                                    } else if (type.equals("I")) {
                                        version.setVersionHoverBtn(versionCode);
                                        continue;
                                    } else if (type.equals("D")) {
                                        version.setVersionNavigation(versionCode);
                                    } else if (type.equals("C")) {
                                        version.setVersionBanner(versionCode);
                                    } else if (type.equals("E")) {
                                        version.setVersionAdvertisement(versionCode);
                                    } else if (type.equals("J")) {
                                        version.setVersionPopAd(versionCode);
                                    } else {
                                        // An unknown type such as "Z:1" is only logged here;
                                        // control falls through, and a StableNode is still
                                        // attempted for it.
                                        throw new IllegalArgumentException("未识别的模块坑位" + type);
                                    }

                                } catch (IllegalArgumentException e) {
                                    e.printStackTrace();
                                }

                                try {
                                    // D, C, E and J segments, plus unknown types, reach this
                                    // point; the node is added unless the StableNode constructor
                                    // throws IllegalAccessException.
                                    HomepageNode node = new StableNode(type, factory);
                                    list.add(node);
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            // Set once after the loop, with nodes in the order their segments appeared.
            version.setHomepageSequence(list);
        } catch (IllegalStateException e) {
            throw new JsonSyntaxException(e);
        }
        return version;
    }
}
