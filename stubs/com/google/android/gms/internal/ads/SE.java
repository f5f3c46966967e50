// Stand-in for a media internal of the Google Mobile Ads SDK: the source handed to TE.f.
package com.google.android.gms.internal.ads;

public class SE {
}
