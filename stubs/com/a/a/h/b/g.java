// Stand-in for the Glide image loader in the shortened form the app calls (com.a.a, not served by any registry).
package com.a.a.h.b;

import android.graphics.drawable.Drawable;

import com.a.a.h.a.c_2;

/** A target that receives the loaded resource (short name of SimpleTarget), decoded at most at its size. */
public abstract class g<T> {
    private final int width;
    private final int height;

    public g() {
        this(0, 0);
    }

    public g(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() { return width; }
    public int getHeight() { return height; }

    /** The resource is ready. */
    public abstract void a(T resource, c_2 animation);

    /** The load failed; the error drawable (or null) is given. */
    public void a(Exception e, Drawable errorDrawable) {
    }

    /** The load starts; the placeholder (or null) is given. */
    public void b(Drawable placeholder) {
    }
}
