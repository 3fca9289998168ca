/*
 * Gson adapter that parses the home tab page version string into a HomeTabPageVersion holding
 * floor versions, a banner version and the ordered node sequence. The string is a "-"-separated
 * list of type:value segments. Floor segments become HomeTabPageCmsComparableExtensibleFloor
 * objects and other numeric segments HomeTabStableNode objects, all sharing one
 * HomepageItemsGeneratorFactory. Segments with bad numbers or failing constructors are logged and
 * left out rather than failing the whole parse.
 */
package com.galrarel.qianbao.im.net.customrequest.cmsresponse.typeadapter;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.galrarel.qianbao.im.logic.homepage.HomepageItemsGeneratorFactory;
import com.galrarel.qianbao.im.model.homepage.HomeTabPageCmsComparableExtensibleFloor;
import com.galrarel.qianbao.im.model.homepage.HomeTabPageVersion;
import com.galrarel.qianbao.im.model.homepage.HomeTabStableNode;
import com.galrarel.qianbao.im.model.homepage.HomepageNode;

import java.io.IOException;
import java.util.ArrayList;

public class HomeTabPageCmsVersionTypeAdapter extends TypeAdapter<HomeTabPageVersion> {

    /**
     * Floor key: L, a positive id, a colon, floor and design versions, and a floor type from 1 to
     * 3, e.g. "L12:4_2_1".
     */
    private static final String FLOOR_KEY_REGULAR_EXPRESSION = "^L[1-9][0-9]*:[1-9][0-9]*_[1-9][0-9]*_[1-3]$";

    @Override
    public void write(JsonWriter out, HomeTabPageVersion value) throws IOException {
        // XXX: Nothing to do
    }

    @Override
    public HomeTabPageVersion read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // A non-null string always yields a version object, even when no segment is usable; ""
        // splits into one segment without a colon, so the sequence ends up empty.
        HomeTabPageVersion version = null;
        try {
            String str = in.nextString();
            version = new HomeTabPageVersion();
            ArrayList<HomepageNode> list = new ArrayList<>();
            HomepageItemsGeneratorFactory factory = new HomepageItemsGeneratorFactory();
            String[] str1 = str.split("-");
            for (int i = 0; i < str1.length; i++) {
                String[] str2 = str1[i].split(":");
                // Segments with no colon, or with more than one, are ignored.
                if (str2.length == 2) {
                    String type = str2[0];
                    if (!TextUtils.isEmpty(type)) {
                        if (str1[i].matches(FLOOR_KEY_REGULAR_EXPRESSION)) {
                            try {
                                // For "L12:4_2_1", id is "12", floorVersion 4, designVersion 2 and
                                // floorType "1". The floor is recorded through addFloor and also
                                // placed in the node sequence at its position.
                                String id = type.substring(1);
                                String[] versions = str2[1].split("_");
                                if (versions.length == 3) {
                                    int floorVersion = Integer.parseInt(versions[0]);
                                    int designVersion = Integer.parseInt(versions[1]);
                                    String floorType = versions[2];
                                    HomeTabPageCmsComparableExtensibleFloor floor =
                                            new HomeTabPageCmsComparableExtensibleFloor(id, floorVersion, designVersion, floorType, factory);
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
                                // Non-floor segments need an integer value, e.g. "A:3"; a
                                // non-numeric value drops the segment, node included.
                                int versionCode = Integer.parseInt(str2[1]);
                                try {
                                    if (type.equals("A")) {
                                        version.setVersionBanner(versionCode);
                                    } else {
                                        // Types other than A are logged as unrecognized, but
                                        // control still goes on to build a stable node below, so
                                        // they keep their place unless the HomeTabStableNode
                                        // constructor throws.
                                        throw new IllegalArgumentException("未识别的模块坑位"
                                                + type);
                                    }
                                } catch (IllegalArgumentException e) {
                                    e.printStackTrace();
                                }

                                try {
                                    HomepageNode node = new HomeTabStableNode(type,
                                            factory);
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
