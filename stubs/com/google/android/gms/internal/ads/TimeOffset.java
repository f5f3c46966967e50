// Stand-in for a media internal of the Google Mobile Ads SDK: the time offset of an output
// (o2_2.h). Long.MAX_VALUE means no offset is set.
package com.google.android.gms.internal.ads;

public class TimeOffset {
    /** The offset, in microseconds; Long.MAX_VALUE when unset. */
    public long q;

    public TimeOffset() {
        this(Long.MAX_VALUE);
    }

    public TimeOffset(long offset) {
        this.q = offset;
    }
}
