// Stand-in for a media internal of the Google Mobile Ads SDK: a text/image cue. Public mutable
// fields; the static strings are the bundle keys of its fields.
package com.google.android.gms.internal.ads;

import android.graphics.Bitmap;
import java.io.Serializable;

public class vn {
    /** Text (may be Spanned). */
    public CharSequence a;
    /** Text alignment (e.g. a Layout.Alignment). */
    public Serializable b;
    /** Multi-row alignment (e.g. a Layout.Alignment). */
    public Serializable c;
    /** Image. */
    public Bitmap d;
    public float e;
    public int f;
    public int g;
    public float h;
    public int i;
    public float j;
    public float k;
    public int l;
    public float m;
    public int n;
    public float o;

    /** Key of a (text). */
    public static final String p = "0";
    /** Key of the text's span list. */
    public static final String q = "1";
    /** Key of b. */
    public static final String r = "2";
    /** Key of c. */
    public static final String s = "3";
    /** Key of d (PNG bytes). */
    public static final String t = "4";
    /** Key of e. */
    public static final String u = "5";
    /** Key of f. */
    public static final String v = "6";
    /** Key of g. */
    public static final String w = "7";
    /** Key of h. */
    public static final String x = "8";
    /** Key of i. */
    public static final String y = "9";
    /** Key of l. */
    public static final String z = "a";
    /** Key of m. */
    public static final String A = "b";
    /** Key of j. */
    public static final String B = "c";
    /** Key of k. */
    public static final String C = "d";
    /** Key of the window colour. */
    public static final String D = "e";
    /** Key of the window-colour-set flag. */
    public static final String E = "f";
    /** Key of n. */
    public static final String F = "g";
    /** Key of o. */
    public static final String G = "h";

    public vn(CharSequence text) {
        this.a = text;
    }
}
