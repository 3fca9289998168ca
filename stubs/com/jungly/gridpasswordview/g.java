// Stand-in for the GridPasswordView widget (com.jungly.gridpasswordview), in the shortened form the app calls.
package com.jungly.gridpasswordview;

/** Kinds of password input: a numbers, b text, c visible text, d web text. */
public enum g { a, b, c, d }
