// Stand-in for a media internal of the Google Mobile Ads SDK: an output with a time offset (h),
// a scratch buffer (c) and a track output (a).
package com.google.android.gms.internal.ads;

public class o2_2 {
    public SampleSink a = new SampleSink();
    public ft c = new ft();
    public TimeOffset h;

    /** An output whose offset is unset (Long.MAX_VALUE). */
    public o2_2() {
        this(new TimeOffset());
    }

    public o2_2(TimeOffset h) {
        this.h = h;
    }
}
