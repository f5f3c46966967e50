// Stand-in for a media internal of the Google Mobile Ads SDK: the iterator of an Iu.
package com.google.android.gms.internal.ads;

import java.util.Iterator;

public class Gu {
    private final Iterator<Object> inner;

    public Gu(Iterator<Object> inner) {
        this.inner = inner;
    }

    public boolean hasNext() { return inner.hasNext(); }
    public Object next() { return inner.next(); }
}
