// Stand-in for a media internal of the Google Mobile Ads SDK: a marker text span with no data.
package com.google.android.gms.internal.ads;

public class ko {
}
