// Stand-in for a media internal of the Google Mobile Ads SDK: a list (here of cues).
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Iu {
    private final List<Object> items;

    public Iu(Collection<?> items) {
        this.items = new ArrayList<>(items);
    }

    public int size() {
        return items.size();
    }

    public Gu listIterator(int index) {
        return new Gu(items.listIterator(index));
    }
}
