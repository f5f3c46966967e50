// Stand-in for a media internal of the Google Mobile Ads SDK: a one-argument consumer.
package com.google.android.gms.internal.ads;

public interface nq {
    void n_4(Object object);
}
