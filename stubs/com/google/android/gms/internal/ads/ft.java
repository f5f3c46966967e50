// Stand-in for a media internal of the Google Mobile Ads SDK: a byte buffer with a read position
// and a limit.
package com.google.android.gms.internal.ads;

public class ft {
    public byte[] data = new byte[0];
    public int position;
    public int limit;

    /** Resets the buffer to the given bytes: position 0, limit length. */
    public void g(int length, byte[] data) {
        this.data = data;
        this.position = 0;
        this.limit = length;
    }
}
