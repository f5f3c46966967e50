// Stand-in for the User Messaging Platform's consent-info update task (U0.r_2). No consent server:
// the update succeeds with no form needed, unless a test sets failMessage.
package U0;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import consent.OnConsentInfoUpdateFailureListener;
import consent.OnConsentInfoUpdateSuccessListener;

public final class r_2 implements Runnable {

    /** Test hook: when not null, the update fails with this message and failCode. */
    public static String failMessage;
    public static int failCode;

    public final g2.b_2 client;
    public final OnConsentInfoUpdateSuccessListener success;
    public final OnConsentInfoUpdateFailureListener failure;

    public r_2(g2.b_2 client, Activity activity, i3.e_2 params,
               OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure,
               int mode, boolean flag) {
        this.client = client;
        this.success = success;
        this.failure = failure;
    }

    @Override
    public void run() {
        g2.L_2 info = client.u.a_4();
        Handler main = new Handler(Looper.getMainLooper());
        String message = failMessage;
        if (message == null) {
            info.finishUpdate(true);
            main.post(() -> success.onConsentInfoUpdated(null));
        } else {
            int code = failCode;
            info.finishUpdate(false);
            main.post(() -> failure.onConsentError(new I0.b_2(code, message)));
        }
    }
}
