/*
 * Handles a failed consent-info update. It logs the error's two fields, then runs SplashTask
 * action 1 on the UI thread, which opens MenuActivity and finishes the splash screen.
 */
package app.callbacks;

import android.util.Log;

import com.Dravolor.alafasieng.SplashScreen;

public final class ConsentListener implements consent.OnConsentInfoUpdateFailureListener {

    public final SplashScreen splashScreen;

    public ConsentListener(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    public void onConsentError(I0.b_2 consentFormError) {
        Log.w("GDPR_DEBUG_CHECK", consentFormError.a + ": " + consentFormError.b);
        // Posted with runOnUiThread because the activity switch in SplashTask must run on the UI
        // thread.
        splashScreen.runOnUiThread(new SplashTask(splashScreen, 1));
    }
}
