// Stand-in for the Google Mobile Ads SDK's wrapper that carries a full-screen content callback
// to the ad service.
package remote;

import o1.p_2;

public class ContentCallbackWrapper {
    public final p_2 callback;

    public ContentCallbackWrapper(p_2 callback) {
        this.callback = callback;
    }
}
