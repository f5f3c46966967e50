/*
 * Turns one argument into a side effect chosen by the constructor's mode. Modes 0, 2 and 3 pass
 * the stored target, index and timestamp to the argument's f method. Mode 1 serialises a cue list
 * into a Bundle: each cue's text, spans, layout values and optional bitmap. It marshals that
 * Bundle to bytes through a Parcel, writes them into the target's buffer and output, and records
 * them at a time derived from the cue time, the target's offset and the stored timestamp.
 */
package ads.spanbundle;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcel;
import android.text.Spanned;

import com.google.android.gms.internal.ads.Go;
import com.google.android.gms.internal.ads.Gu;
import com.google.android.gms.internal.ads.Iu;
import com.google.android.gms.internal.ads.SE;
import com.google.android.gms.internal.ads.TE;
import com.google.android.gms.internal.ads.Xn;
import com.google.android.gms.internal.ads.d0_2;
import com.google.android.gms.internal.ads.ft;
import com.google.android.gms.internal.ads.j2_2;
import com.google.android.gms.internal.ads.ko;
import com.google.android.gms.internal.ads.nq;
import com.google.android.gms.internal.ads.o2_2;
import com.google.android.gms.internal.ads.qo;
import com.google.android.gms.internal.ads.vn;

import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.util.ArrayList;

// The constructor used sets the mode, which decides what n_4 does with its argument.
public final class BundleWriter
        implements nq {
    /**
     * Fixed by the constructor. Only 1 runs the serialisation path in n_4; 0, 2 and 3 all take the
     * default branch.
     */
    public final int mode;
    public int index;
    public Object target;
    public long timestamp;

    public BundleWriter(int index, URL url, long timestamp) {
        this.mode = 0;
        this.target = url;
        this.index = index;
        this.timestamp = timestamp;
    }

    public BundleWriter(o2_2 output, long timestamp, int index) {
        this.mode = 1;
        this.target = output;
        this.timestamp = timestamp;
        this.index = index;
    }

    /**
     * The fourth argument is accepted but never stored.
     */
    public BundleWriter(SE source, int index, long timestamp, long ignored) {
        this.mode = 2;
        this.target = source;
        this.index = index;
        this.timestamp = timestamp;
    }

    /**
     * Leaves target null and index and timestamp at zero.
     */
    public BundleWriter() {
        this.mode = 3;
    }

    @Override
    public void n_4(Object object) {
        // Case 1 is empty, so it falls out of the switch into the code below; every other mode
        // runs the default branch and returns.
        switch (this.mode) {
            default: {
                ((TE) object).f((SE) this.target, this.index, this.timestamp);
                return;
            }
            case 1:
        }
        j2_2 cues = (j2_2) object;
        o2_2 output = (o2_2) this.target;
        d0_2.D(output.h);
        Iu cueList = cues.a;
        // Presized to the number of cues; one Bundle is added per cue.
        ArrayList<Bundle> cueBundles = new ArrayList<Bundle>(cueList.size());
        Gu iterator = cueList.listIterator(0);
        while (iterator.hasNext()) {
            vn cue = (vn) iterator.next();
            Bundle bundle = new Bundle();
            CharSequence charSequence = cue.a;
            // Text is optional; without it neither the text key nor the span list key is written.
            if (charSequence != null) {
                bundle.putCharSequence(vn.p, charSequence);
                if (charSequence instanceof Spanned) {
                    Spanned spanned = (Spanned) charSequence;
                    String tag = Xn.a;
                    ArrayList spanBundles = new ArrayList();
                    // Each span kind is tagged for Xn.a with its own type code: 1 and 2 carry a
                    // data Bundle built from the span's fields, and 3 carries null.
                    for (qo span : spanned.getSpans(0, spanned.length(), qo.class)) {
                        Bundle spanData = new Bundle();
                        spanData.putString(qo.c, span.a);
                        spanData.putInt(qo.d, span.b);
                        spanBundles.add(Xn.a(spanned, span, 1, spanData));
                    }
                    for (Go go : spanned.getSpans(0, spanned.length(), Go.class)) {
                        Bundle spanData = new Bundle();
                        spanData.putInt(Go.d, go.a);
                        spanData.putInt(Go.e, go.b);
                        spanData.putInt(Go.f, go.c);
                        spanBundles.add(Xn.a(spanned, go, 2, spanData));
                    }
                    ko[] markerSpans = spanned.getSpans(0, spanned.length(), ko.class);
                    int spanCount = markerSpans.length;
                    for (int spanIndex = 0; spanIndex < spanCount; ++spanIndex) {
                        ko span = markerSpans[spanIndex];
                        spanBundles.add(Xn.a(spanned, span, 3, null));
                    }
                    // The span list is written only when at least one span of the three kinds was
                    // found.
                    if (!spanBundles.isEmpty()) {
                        bundle.putParcelableArrayList(vn.q, spanBundles);
                    }
                }
            }
            bundle.putSerializable(vn.r, cue.b);
            bundle.putSerializable(vn.s, cue.c);
            bundle.putFloat(vn.u, cue.e);
            bundle.putInt(vn.v, cue.f);
            bundle.putInt(vn.w, cue.g);
            bundle.putFloat(vn.x, cue.h);
            bundle.putInt(vn.y, cue.i);
            bundle.putInt(vn.z, cue.l);
            bundle.putFloat(vn.A, cue.m);
            bundle.putFloat(vn.B, cue.j);
            bundle.putFloat(vn.C, cue.k);
            // This boolean and the colour are constants, written the same for every cue.
            bundle.putBoolean(vn.E, false);
            bundle.putInt(vn.D, Color.BLACK);
            bundle.putInt(vn.F, cue.n);
            bundle.putFloat(vn.G, cue.o);
            Bitmap bitmap = cue.d;
            // PNG is lossless, so the quality argument 0 has no effect; compress's success flag is
            // handed to d0_2.b0.
            if (bitmap != null) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                d0_2.b0(bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream));
                bundle.putByteArray(vn.t, stream.toByteArray());
            }
            cueBundles.add(bundle);
        }
        Bundle result = new Bundle();
        result.putParcelableArrayList("c", cueBundles);
        result.putLong("d", cues.c);
        // The Bundle is flattened to a byte array, and the Parcel is recycled once the bytes are
        // copied out.
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(result);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        int size = bytes.length;
        ft buffer = output.c;
        // The same size is handed to both the buffer fill and output.a.c, so both see the full
        // marshalled length.
        buffer.g(size, bytes);
        output.a.c(size, buffer);
        long time = this.timestamp;
        long cueTime = cues.b;
        // For this sentinel cue time, time stays this.timestamp, and output.h.q is checked to
        // equal Long.MAX_VALUE.
        if (cueTime == -9223372036854775807L) {
            d0_2.b0(output.h.q == Long.MAX_VALUE);
        } else {
            long offset = output.h.q;
            // Example: timestamp 1000 and cue time 500 with no offset (MAX_VALUE) give 1500; with
            // offset 200 they give 700, and the stored timestamp is ignored.
            if (offset == Long.MAX_VALUE) {
                time += cueTime;
            } else {
                time = cueTime + offset;
            }
        }
        output.a.b(time, this.index, size, 0, null);
    }
}
