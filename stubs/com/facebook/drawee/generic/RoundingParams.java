// Stand-in for Fresco (Facebook image library; its native code does not load under Robolectric): only the members the app calls.
package com.facebook.drawee.generic;

/** Corner rounding of a drawee (kept; images are drawn unrounded here). */
public class RoundingParams {
    private float[] radii = new float[8];
    private boolean roundAsCircle;

    public static RoundingParams fromCornersRadius(float radius) {
        RoundingParams p = new RoundingParams();
        java.util.Arrays.fill(p.radii, radius);
        return p;
    }

    public static RoundingParams asCircle() {
        RoundingParams p = new RoundingParams();
        p.roundAsCircle = true;
        return p;
    }

    public RoundingParams setRoundAsCircle(boolean roundAsCircle) { this.roundAsCircle = roundAsCircle; return this; }
    public boolean getRoundAsCircle() { return roundAsCircle; }
    public float[] getCornersRadii() { return radii; }
}
