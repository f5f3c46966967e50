package app.callbacks;

import android.app.Dialog;

import com.Dravolor.alafasieng.FavoriteActivity;

/**
 * Mode 0 shows the ad (unless the activity is finishing, then only dismisses the dialog) and
 * continues with mode 1 afterwards; mode 1 dismisses the dialog, runs the action and resets
 * the ad counter.
 */
public final class DialogActionRunnable implements Runnable {

    private static final int MODE_REGISTER_AD_CALLBACK = 0;

    public final int mode;
    public final FavoriteActivity activity;
    public final Dialog dialog;
    public final Runnable action;

    public DialogActionRunnable(FavoriteActivity activity, Dialog dialog, Runnable action, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public final void run() {
        switch (mode) {
            case MODE_REGISTER_AD_CALLBACK: {
                if (!activity.isFinishing()) {
                    // Passes a mode 1 copy as the continuation for showAd.
                    activity.adManager.showAd(activity, new DialogActionRunnable(activity, dialog, action, 1));
                } else {
                    // On a finishing activity only the dialog goes; the action does not run and
                    // the counter is left as is.
                    dialog.dismiss();
                }
                break;
            }
            default: {
                // Order: dismiss first, then the action, then the reset, so the action still sees
                // the old counter value.
                dialog.dismiss();
                action.run();
                activity.adCounter = 0;
                break;
            }
        }
    }
}
