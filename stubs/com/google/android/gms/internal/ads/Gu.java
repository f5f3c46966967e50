// Stand-in for a media internal of the Google Mobile Ads SDK: the list iterator of an Iu.
package com.google.android.gms.internal.ads;

import java.util.ListIterator;

public class Gu implements ListIterator<Object> {
    private final ListIterator<Object> inner;

    public Gu(ListIterator<Object> inner) {
        this.inner = inner;
    }

    @Override public boolean hasNext() { return inner.hasNext(); }
    @Override public Object next() { return inner.next(); }
    @Override public boolean hasPrevious() { return inner.hasPrevious(); }
    @Override public Object previous() { return inner.previous(); }
    @Override public int nextIndex() { return inner.nextIndex(); }
    @Override public int previousIndex() { return inner.previousIndex(); }
    @Override public void remove() { inner.remove(); }
    @Override public void set(Object o) { inner.set(o); }
    @Override public void add(Object o) { inner.add(o); }
}
