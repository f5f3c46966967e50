// Stand-in for the Google Mobile Ads SDK's app open ad implementation: a blank ad.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.appopen.AppOpenAd;

public class o6 extends AppOpenAd {
}
