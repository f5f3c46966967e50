/*
 * Implements t1.b_2's a() by writing one debug line under the AdManager tag; it does nothing else.
 */
package app.callbacks;

import android.util.Log;

/**
 * AdManager's ad SDK init listener; initialization only needs to be logged.
 */
public final class InitCompleteListener implements t1.b_2 {

    @Override
    public final void a() {
        Log.d("AdManager", "Mobile ads initialized.");
    }
}
