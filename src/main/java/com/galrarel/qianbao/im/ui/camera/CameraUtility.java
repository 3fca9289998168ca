package com.galrarel.qianbao.im.ui.camera;

import android.hardware.Camera;

import java.util.List;

/**
 * Camera parameter helpers: focus and metering modes, picture rotation and the supported size
 * closest to the screen's aspect ratio.
 */
final class CameraUtility {
    private static CameraUtility instance;

    private CameraUtility() {
    }

    static synchronized CameraUtility getInstance() {
        if (instance == null) instance = new CameraUtility();
        return instance;
    }

    static void setFocus(Camera.Parameters parameters) {
        List<String> modes = parameters.getSupportedFocusModes();
        if (modes == null) return;
        if (modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else if (modes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
    }

    /** Centre-weighted metering where the device supports metering areas. */
    static void setMetering(Camera.Parameters parameters) {
        if (parameters.getMaxNumMeteringAreas() > 0) {
            java.util.ArrayList<Camera.Area> areas = new java.util.ArrayList<Camera.Area>();
            areas.add(new Camera.Area(new android.graphics.Rect(-100, -100, 100, 100), 1000));
            parameters.setMeteringAreas(areas);
        }
    }

    /** Portrait pictures: the sensor is mounted landscape, so the JPEG is rotated 90 degrees. */
    static void setRotation(Camera.Parameters parameters) {
        parameters.setRotation(90);
    }

    /**
     * The size whose aspect ratio (long side / short side) is closest to the screen's, preferring
     * the larger one among equal ratios. Returns null only for an empty list.
     */
    static Camera.Size getOptimalSize(int screenWidth, int screenHeight, List<Camera.Size> sizes) {
        if (sizes == null || sizes.isEmpty()) return null;
        float target = Math.max(screenWidth, screenHeight) / (float) Math.max(1, Math.min(screenWidth, screenHeight));
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size s : sizes) {
            float ratio = Math.max(s.width, s.height) / (float) Math.max(1, Math.min(s.width, s.height));
            float diff = Math.abs(ratio - target);
            if (diff < bestDiff - 0.01f || (Math.abs(diff - bestDiff) <= 0.01f && best != null
                    && s.width * s.height > best.width * best.height)) {
                best = s;
                bestDiff = diff;
            }
        }
        return best;
    }
}
