// Stand-in for the Glide image loader in the shortened form the app calls (com.a.a, not served by any registry).
package com.a.a.i;

/** A signature that makes a URL load anew when it changes (short name of StringSignature). */
public class b_2 {
    private final String signature;

    public b_2(String signature) {
        this.signature = signature;
    }

    @Override
    public String toString() {
        return signature;
    }
}
