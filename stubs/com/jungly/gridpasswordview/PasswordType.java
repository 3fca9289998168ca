// Stand-in for the GridPasswordView widget (com.jungly.gridpasswordview).
package com.jungly.gridpasswordview;

/** Kinds of password input: numbers, text, visible text, web text. */
public enum PasswordType { NUMBER, TEXT, TEXTVISIBLE, TEXTWEB }
