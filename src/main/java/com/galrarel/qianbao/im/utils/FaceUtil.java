/*
 * Replaces face codes in text with image spans. The single instance loads two
 * code-to-drawable-name tables from string arrays once, using the application context.
 * formatTextToFace picks the big-face table for CHAT_QB_FACE and the small one otherwise. It finds
 * every occurrence of each code and covers it with the named drawable, sized by the FACE_TYPE's dp
 * value.
 */
package com.galrarel.qianbao.im.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.galrarel.qianbao.im.QianbaoApplication;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Turns the face codes in a text (the app's string arrays face_code / face_name, and qb_face_code /
 * qb_face_name for the big faces) into the face pictures (drawables named by face_name).
 */
public class FaceUtil {

    /** Where the text is shown; it sets the size of the faces. */
    public enum FACE_TYPE {
        CHAT_EDITTEXT(20), CHAT_TEXTVIEW(20), LIST_TEXTVIEW(16), CHAT_QB_FACE(80);

        /**
         * Edge length of each face picture in dp, turned into pixels on every format call.
         */
        final int sizeDp;

        FACE_TYPE(int sizeDp) {
            this.sizeDp = sizeDp;
        }
    }

    private static FaceUtil sInstance;

    private final Context context;
    /**
     * LinkedHashMap keeps the arrays' order, so codes are searched in that order; a repeated code
     * keeps its first position but takes the later name.
     */
    private final Map<String, String> faces = new LinkedHashMap<String, String>();
    private final Map<String, String> qbFaces = new LinkedHashMap<String, String>();

    private FaceUtil(Context context) {
        this.context = context;
        load("face_code", "face_name", faces);
        load("qb_face_code", "qb_face_name", qbFaces);
    }

    public static synchronized FaceUtil getInstance() {
        if (sInstance == null) {
            sInstance = new FaceUtil(QianbaoApplication.getAppContext());
        }
        return sInstance;
    }

    private void load(String codesName, String namesName, Map<String, String> into) {
        Resources res = context.getResources();
        int codesId = res.getIdentifier(codesName, "array", context.getPackageName());
        int namesId = res.getIdentifier(namesName, "array", context.getPackageName());
        // getIdentifier returns 0 when an array is absent, which leaves that table empty so
        // formatting hands back the text unchanged.
        if (codesId == 0 || namesId == 0) {
            return;
        }
        String[] codes = res.getStringArray(codesId);
        String[] names = res.getStringArray(namesId);
        // Pairs codes and names by index and stops at the shorter array, so extra entries in
        // either are dropped.
        for (int i = 0; i < codes.length && i < names.length; i++) {
            into.put(codes[i], names[i]);
        }
    }

    /** The text with each face code shown as its picture. */
    public CharSequence formatTextToFace(CharSequence text, FACE_TYPE type) {
        if (text == null) {
            return "";
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        Map<String, String> table = type == FACE_TYPE.CHAT_QB_FACE ? qbFaces : faces;
        if (table.isEmpty()) {
            return ssb;
        }
        String s = text.toString();
        int size = Utils.dpToPixel(context, type.sizeDp);
        for (Map.Entry<String, String> e : table.entrySet()) {
            String code = e.getKey();
            // An empty code would match at every index without moving from forward, looping
            // forever.
            if (code == null || code.length() == 0) {
                continue;
            }
            int from = 0;
            int idx;
            while ((idx = s.indexOf(code, from)) >= 0) {
                // Fetched per match so each span holds its own Drawable with its own bounds; a
                // missing drawable leaves that code as plain text.
                Drawable d = drawable(e.getValue());
                if (d != null) {
                    d.setBounds(0, 0, size, size);
                    ssb.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BOTTOM), idx, idx + code.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Resumes just past this match, so occurrences of one code never overlap.
                from = idx + code.length();
            }
        }
        return ssb;
    }

    private Drawable drawable(String name) {
        if (name == null) {
            return null;
        }
        // Lowercased because Android resource names are lowercase.
        int id = context.getResources().getIdentifier(name.toLowerCase(), "drawable", context.getPackageName());
        return id == 0 ? null : context.getResources().getDrawable(id);
    }
}
