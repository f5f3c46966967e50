// Stand-in for a media internal of the Google Mobile Ads SDK: the track output of an o2_2. It
// keeps the bytes handed to it and each sample's metadata, for reading back.
package com.google.android.gms.internal.ads;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SampleSink {
    /** One sample's metadata and bytes. */
    public static class Sample {
        public final long timeUs;
        public final int flags;
        public final int size;
        /** The sample's bytes: size bytes ending offset bytes before the end of what was written. */
        public final byte[] data;

        public Sample(long timeUs, int flags, int size, byte[] data) {
            this.timeUs = timeUs;
            this.flags = flags;
            this.size = size;
            this.data = data;
        }
    }

    /** Every byte handed to c(), in order. */
    public final ByteArrayOutputStream written = new ByteArrayOutputStream();
    /** Every sample committed through b(), in order. */
    public final List<Sample> samples = new ArrayList<>();

    /** Takes length bytes from the buffer at its position, advancing it. */
    public void c(int length, ft buffer) {
        if (length < 0 || length > buffer.limit - buffer.position) {
            throw new IllegalArgumentException("length " + length + " exceeds the buffer");
        }
        written.write(buffer.data, buffer.position, length);
        buffer.position += length;
    }

    /** Commits a sample of size bytes ending offset bytes before the end of the written data. */
    public void b(long timeUs, int flags, int size, int offset, Object cryptoData) {
        byte[] all = written.toByteArray();
        int end = all.length - offset;
        int start = end - size;
        if (start < 0 || end > all.length || size < 0 || offset < 0) {
            throw new IllegalArgumentException("sample lies outside the written data");
        }
        samples.add(new Sample(timeUs, flags, size, Arrays.copyOfRange(all, start, end)));
    }
}
