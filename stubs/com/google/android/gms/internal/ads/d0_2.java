// Stand-in for a media internal of the Google Mobile Ads SDK: argument and state checks.
package com.google.android.gms.internal.ads;

public class d0_2 {
    private d0_2() {
    }

    /** Returns the object; throws NullPointerException when it is null. */
    public static Object D(Object object) {
        if (object == null) {
            throw new NullPointerException();
        }
        return object;
    }

    /** Throws IllegalStateException when the condition is false. */
    public static void b0(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }
}
