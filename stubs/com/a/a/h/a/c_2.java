// Stand-in for the Glide image loader in the shortened form the app calls (com.a.a, not served by any registry).
package com.a.a.h.a;

/** The transition of a delivered image (images are set without animation here). */
public interface c_2 {
}
