// Stand-in for the ZXing Android app classes (com.google.zxing.client.android; not published as a library), handing on to zxing core.
package com.google.zxing.client.android.encode;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

/** Encodes the ENCODE_DATA text of an intent as a QR code bitmap of the given size. */
public final class QRCodeEncoder {
    private static final int WHITE = 0xFFFFFFFF;
    private static final int BLACK = 0xFF000000;

    private final Context context;
    private final int dimension;
    private final boolean useVCard;
    private String contents;
    private String displayContents;
    private String title;

    public QRCodeEncoder(Context context, Intent intent, int dimension, boolean useVCard) throws WriterException {
        this.context = context;
        this.dimension = dimension;
        this.useVCard = useVCard;
        // Only the ENCODE_DATA extra, or else EXTRA_TEXT, is read and the title is always Text;
        // the ZXing app also reads the encode type and sets titles per type.
        CharSequence data = intent == null ? null : intent.getCharSequenceExtra("ENCODE_DATA");
        if (data == null && intent != null) data = intent.getStringExtra(Intent.EXTRA_TEXT);
        if (data == null || data.length() == 0) throw new WriterException("No contents to encode");
        contents = data.toString();
        displayContents = contents;
        title = "Text";
    }

    public String getContents() { return contents; }
    public String getDisplayContents() { return displayContents; }
    public String getTitle() { return title; }
    boolean isUseVCard() { return useVCard; }

    public Bitmap encodeAsBitmap() throws WriterException {
        if (contents == null) return null;
        Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
        // A UTF-8 charset and a one-module margin are always set; the ZXing app adds the charset
        // only for non-ASCII text and keeps the default margin.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix result;
        try {
            result = new MultiFormatWriter().encode(contents, BarcodeFormat.QR_CODE, dimension, dimension, hints);
        } catch (IllegalArgumentException iae) {
            return null;
        }
        int width = result.getWidth();
        int height = result.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) pixels[offset + x] = result.get(x, y) ? BLACK : WHITE;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /** The code with a logo drawn in its centre (logoSize: half the logo side). */
    public Bitmap encodeAsBitmap(Bitmap logo, int logoSize) throws WriterException {
        Bitmap code = encodeAsBitmap();
        if (code == null || logo == null) return code;
        Bitmap merged = code.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(merged);
        float left = (merged.getWidth() - logo.getWidth()) / 2f;
        float top = (merged.getHeight() - logo.getHeight()) / 2f;
        canvas.drawBitmap(logo, left, top, null);
        return merged;
    }
}
