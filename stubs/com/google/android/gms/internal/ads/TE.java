// Stand-in for a media internal of the Google Mobile Ads SDK: a listener told about a source,
// an index and a time.
package com.google.android.gms.internal.ads;

public interface TE {
    void f(SE source, int index, long timestamp);
}
