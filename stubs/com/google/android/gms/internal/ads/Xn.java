// Stand-in for a media internal of the Google Mobile Ads SDK: writes one span of a Spanned to a
// Bundle. The static strings are the Bundle's keys.
package com.google.android.gms.internal.ads;

import android.os.Bundle;
import android.text.Spanned;

public class Xn {
    /** Key of the span's type. */
    public static final String a = "0";
    /** Key of the span's start. */
    public static final String b = "1";
    /** Key of the span's end. */
    public static final String c = "2";
    /** Key of the span's flags. */
    public static final String d = "3";
    /** Key of the span's data (present only when not null). */
    public static final String e = "4";

    private Xn() {
    }

    public static Bundle a(Spanned text, Object span, int type, Bundle data) {
        Bundle bundle = new Bundle();
        bundle.putInt(b, text.getSpanStart(span));
        bundle.putInt(c, text.getSpanEnd(span));
        bundle.putInt(d, text.getSpanFlags(span));
        bundle.putInt(a, type);
        if (data != null) {
            bundle.putBundle(e, data);
        }
        return bundle;
    }
}
