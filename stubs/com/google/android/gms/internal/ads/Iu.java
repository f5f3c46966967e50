// Stand-in for a media internal of the Google Mobile Ads SDK: a list (here of cues).
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.Collection;

public class Iu extends ArrayList<Object> {
    private static final long serialVersionUID = 1L;

    public Iu() {
    }

    public Iu(Collection<?> items) {
        super(items);
    }

    @Override
    public Gu listIterator(int index) {
        return new Gu(super.listIterator(index));
    }
}
