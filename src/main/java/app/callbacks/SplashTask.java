/*
 * Runs splash-screen steps, chosen by action code. Action 0 gets an L_2 from
 * g2.b_2.c(splashScreen), stores it as splashScreen.adLoader and passes a new U0.r_2 to execute on
 * its client's q field. That U0.r_2 carries the request params, a ConsentInfoListener and a
 * ConsentListener. It may then start MobileAds initialization. Any other action opens MenuActivity
 * with the custom transition and finishes the splash screen; ConsentListener triggers this on
 * failure.
 */
package app.callbacks;

import android.content.Intent;

import com.Dravolor.alafasieng.MenuActivity;
import com.Dravolor.alafasieng.R;
import com.Dravolor.alafasieng.SplashScreen;
import com.google.android.gms.ads.MobileAds;

import g2.G_2;
import g2.L_2;

public final class SplashTask implements Runnable {

    public final int action;

    public final SplashScreen screen;

    public SplashTask(SplashScreen splashScreen, int action) {
        this.action = action;
        this.screen = splashScreen;
    }

    @Override
    public final void run() {
        SplashScreen splashScreen = this.screen;
        switch (this.action) {
            case 0: {
                i3.e_2 requestParams = new i3.e_2(7);
                L_2 adLoader = (L_2) ((G_2) g2.b_2.c(splashScreen).u).a_4();
                splashScreen.adLoader = adLoader;
                ConsentInfoListener successListener = new ConsentInfoListener(splashScreen);
                ConsentListener failureListener = new ConsentListener(splashScreen);
                // adLoader.d is set to true while holding adLoader.c as the lock.
                synchronized (adLoader.c) {
                    adLoader.d = true;
                }
                g2.b_2 client = adLoader.b;
                ((g2.s_2) client.q).execute(new U0.r_2(client, splashScreen, requestParams, successListener, failureListener, 4, false));
                // Initialize ads only once, when ads may be requested
                if (splashScreen.adLoader.a() && !splashScreen.navigated.getAndSet(true)) {
                    // Because of &&, navigated is set only when adLoader.a() is true; once it is
                    // set, later runs skip initialization.
                    MobileAds.a(splashScreen, new AdsInitListener(splashScreen));
                }
                return;
            }
            default: {
                // ConsentListener reaches this branch with action 1 when the consent update fails.
                splashScreen.startActivity(new Intent(splashScreen, MenuActivity.class));
                splashScreen.overridePendingTransition(R.anim.in_animation, R.anim.out_animation);
                splashScreen.finish();
                return;
            }
        }
    }
}
