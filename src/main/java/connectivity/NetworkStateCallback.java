/*
 * Each time ConnectivityManager reports a network, checks AdManager for a loaded interstitial and,
 * if there is none, posts loadAd to the manager's mainHandler so the load runs on that handler's
 * thread; the Network argument is never read.
 */
package connectivity;

import android.net.ConnectivityManager;
import android.net.Network;

import com.Dravolor.alafasieng.AdManager;

/**
 * Loads an interstitial when a network comes up while none is loaded.
 */
public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {

    public final int mode;
    public final AdManager manager;

    public NetworkStateCallback(AdManager manager, int mode) {
        this.mode = mode;
        this.manager = manager;
    }

    @Override
    public final void onAvailable(Network network) {
        if (!manager.isAdLoaded()) {
            manager.mainHandler.post(manager::loadAd);
        }
    }
}
