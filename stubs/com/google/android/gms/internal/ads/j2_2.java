// Stand-in for a media internal of the Google Mobile Ads SDK: a group of cues with a time.
package com.google.android.gms.internal.ads;

public class j2_2 {
    /** The cues (vn). */
    public Iu a;
    /** The time, in microseconds. */
    public long b;
    /** The duration, in microseconds. */
    public long c;

    public j2_2(Iu cues, long time, long duration) {
        this.a = cues;
        this.b = time;
        this.c = duration;
    }
}
