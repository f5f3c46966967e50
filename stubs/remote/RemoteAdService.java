// Stand-in for the Google Mobile Ads SDK's remote interstitial ad service. Not remote: it keeps
// the content callback it is given.
package remote;

import android.os.RemoteException;

public class RemoteAdService {
    /** The callback last set, or null. */
    public ContentCallbackWrapper contentCallback;

    public void setContentCallback(ContentCallbackWrapper callback) throws RemoteException {
        this.contentCallback = callback;
    }
}
