// Stand-in for a media internal of the Google Mobile Ads SDK: a text span with three ints.
package com.google.android.gms.internal.ads;

public class Go {
    /** Key of a. */
    public static final String d = "0";
    /** Key of b. */
    public static final String e = "1";
    /** Key of c. */
    public static final String f = "2";

    public final int a;
    public final int b;
    public final int c;

    public Go(int a, int b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
