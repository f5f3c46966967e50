// Stand-in for a media internal of the Google Mobile Ads SDK: a text span with a string and an int.
package com.google.android.gms.internal.ads;

public class qo {
    /** Key of a. */
    public static final String c = "0";
    /** Key of b. */
    public static final String d = "1";

    public final String a;
    public final int b;

    public qo(String a, int b) {
        this.a = a;
        this.b = b;
    }
}
