// Stand-in for the User Messaging Platform's ConsentInformation (g2.L_2): a() turns true once an
// info update has succeeded; d is true while an update is under way.
package g2;

import loader.AdLoader;

public final class L_2 implements AdLoader {

    public final b_2 b;
    public final Object c = new Object();
    public boolean d;
    private boolean canRequestAds;

    L_2(b_2 client) {
        this.b = client;
    }

    @Override
    public boolean a() {
        synchronized (c) {
            return canRequestAds;
        }
    }

    /** Ends an update (called by U0.r_2): d turns false, and a success allows ad requests. */
    public void finishUpdate(boolean succeeded) {
        synchronized (c) {
            d = false;
            if (succeeded) {
                canRequestAds = true;
            }
        }
    }
}
