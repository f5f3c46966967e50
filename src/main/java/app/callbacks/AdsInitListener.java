/*
 * Adapts a one-method callback to the splash screen: when a() is invoked, it posts a NoOpRunnable
 * built with code 0 onto the splash screen's UI thread.
 */
package app.callbacks;

import com.Dravolor.alafasieng.SplashScreen;

public final class AdsInitListener implements t1.b_2 {

    public final SplashScreen splashScreen;

    public AdsInitListener(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public final void a() {
        NoOpRunnable runnable = new NoOpRunnable(0);
        splashScreen.runOnUiThread(runnable);
    }
}
