/*
 * Reads SVG path data token by token and replays it onto an android Path. The loop carries the
 * current point, the subpath start and the last control point from one command to the next. A
 * private Tokens cursor splits the string into command letters and numbers, treating spaces and
 * commas as separators.
 */
package com.galrarel.qianbao.im.utils;

import android.graphics.Path;

/**
 * Turns SVG path data ("M10 10 L20 20 C..." with absolute and relative commands) into a Path.
 * Elliptic arcs are drawn as straight lines to their end points.
 */
public class PathParser {

    public static Path createPathFromPathData(String data) {
        Path path = new Path();
        if (data == null) {
            return path;
        }
        Tokens t = new Tokens(data);
        float cx = 0, cy = 0, sx = 0, sy = 0, lcx = 0, lcy = 0;
        char cmd = 0, prev = 0;
        while (t.more()) {
            if (t.isCommand()) {
                cmd = t.command();
            } else if (cmd == 0) {
                // Numbers with no command before them end parsing.
                break;
            } else if (cmd == 'M') {
                // Extra pairs after a move draw lines, so "M10 10 20 20" moves to (10,10) and then
                // draws to (20,20).
                cmd = 'L';
            } else if (cmd == 'm') {
                cmd = 'l';
            }
            boolean rel = Character.isLowerCase(cmd);
            // Relative offsets are taken from the point before this command, so after "M5 5", "l10
            // 0" draws to (15,5).
            float ox = rel ? cx : 0, oy = rel ? cy : 0;
            switch (Character.toUpperCase(cmd)) {
                case 'M':
                    cx = ox + t.num(); cy = oy + t.num();
                    path.moveTo(cx, cy); sx = cx; sy = cy;
                    break;
                case 'L':
                    cx = ox + t.num(); cy = oy + t.num();
                    path.lineTo(cx, cy);
                    break;
                case 'H':
                    cx = ox + t.num();
                    path.lineTo(cx, cy);
                    break;
                case 'V':
                    cy = (rel ? cy : 0) + t.num();
                    path.lineTo(cx, cy);
                    break;
                case 'C': {
                    float x1 = ox + t.num(), y1 = oy + t.num(), x2 = ox + t.num(), y2 = oy + t.num();
                    cx = ox + t.num(); cy = oy + t.num();
                    path.cubicTo(x1, y1, x2, y2, cx, cy);
                    // The second control point is kept so that a following S can mirror it.
                    lcx = x2; lcy = y2;
                    break;
                }
                case 'S': {
                    boolean follows = "CcSs".indexOf(prev) >= 0;
                    // After a C or S, the first control point mirrors the last one around the
                    // current point, so current (10,10) with last control (8,6) gives (12,14).
                    // Otherwise it is the current point.
                    float x1 = follows ? 2 * cx - lcx : cx, y1 = follows ? 2 * cy - lcy : cy;
                    float x2 = ox + t.num(), y2 = oy + t.num();
                    cx = ox + t.num(); cy = oy + t.num();
                    path.cubicTo(x1, y1, x2, y2, cx, cy);
                    lcx = x2; lcy = y2;
                    break;
                }
                case 'Q': {
                    float x1 = ox + t.num(), y1 = oy + t.num();
                    cx = ox + t.num(); cy = oy + t.num();
                    path.quadTo(x1, y1, cx, cy);
                    lcx = x1; lcy = y1;
                    break;
                }
                case 'T': {
                    boolean follows = "QqTt".indexOf(prev) >= 0;
                    // The computed control point is stored, so a chain of T commands keeps
                    // reflecting.
                    float x1 = follows ? 2 * cx - lcx : cx, y1 = follows ? 2 * cy - lcy : cy;
                    cx = ox + t.num(); cy = oy + t.num();
                    path.quadTo(x1, y1, cx, cy);
                    lcx = x1; lcy = y1;
                    break;
                }
                case 'A':
                    // The radii, rotation and two flags are read and dropped; only the end point
                    // is used.
                    t.num(); t.num(); t.num(); t.num(); t.num();
                    cx = ox + t.num(); cy = oy + t.num();
                    path.lineTo(cx, cy);
                    break;
                case 'Z':
                    path.close();
                    // The current point returns to the subpath start, and cmd is cleared so that
                    // numbers right after Z stop parsing.
                    cx = sx; cy = sy;
                    cmd = 0;
                    break;
                default:
                    // An unknown command letter ends parsing with the path built so far.
                    return path;
            }
            // prev tells S and T whether the last command was a curve of their kind. A closed
            // subpath is recorded as 'Z'.
            prev = cmd == 0 ? 'Z' : cmd;
        }
        return path;
    }

    private static final class Tokens {
        private final String s;
        private int i;

        Tokens(String s) {
            this.s = s;
        }

        private void skip() {
            while (i < s.length() && (Character.isWhitespace(s.charAt(i)) || s.charAt(i) == ',')) {
                i++;
            }
        }

        boolean more() {
            skip();
            return i < s.length();
        }

        boolean isCommand() {
            skip();
            char c = s.charAt(i);
            // 'e' and 'E' are read as exponents, not commands.
            return Character.isLetter(c) && c != 'e' && c != 'E';
        }

        char command() {
            skip();
            return s.charAt(i++);
        }

        float num() {
            skip();
            int start = i;
            if (i < s.length() && (s.charAt(i) == '-' || s.charAt(i) == '+')) i++;
            boolean dot = false;
            while (i < s.length()) {
                char c = s.charAt(i);
                if (Character.isDigit(c)) {
                    i++;
                } else if (c == '.' && !dot) {
                    dot = true;
                    i++;
                } else if ((c == 'e' || c == 'E') && i + 1 < s.length()) {
                    i++;
                    if (s.charAt(i) == '-' || s.charAt(i) == '+') i++;
                } else {
                    break;
                }
            }
            // A character that starts no number is consumed and read as 0, so the cursor still
            // moves forward.
            if (start == i) {
                i++;
                return 0;
            }
            // Scanning stops at a second dot, so "1.5.5" gives 1.5 and then .5.
            return Float.parseFloat(s.substring(start, i));
        }
    }
}
