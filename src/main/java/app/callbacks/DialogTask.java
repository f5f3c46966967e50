/*
 * Two-stage runnable around an ad shown from a MainActivity dialog. Action 0 shows an ad through
 * adManager.showAd and passes a new DialogTask with action 1 as the follow-up. Action 1, and any
 * other non-zero value, dismisses the dialog, runs onDone and resets adCounter to 0, so counting
 * toward the next ad starts over.
 */
package app.callbacks;

import android.app.Dialog;

import com.Dravolor.alafasieng.MainActivity;

public final class DialogTask implements Runnable {

    public final int action;

    public final MainActivity activity;

    public final Dialog dialog;

    public final Runnable onDone;

    public DialogTask(MainActivity mainActivity, Dialog dialog, Runnable runnable, int action) {
        this.action = action;
        this.activity = mainActivity;
        this.dialog = dialog;
        this.onDone = runnable;
    }

    @Override
    public final void run() {
        Runnable runnable = this.onDone;
        MainActivity mainActivity = this.activity;
        switch (this.action) {
            case 0: {
                // If the activity is finishing, no ad is shown and the dialog is only dismissed;
                // onDone does not run and adCounter is not reset.
                if (mainActivity.isFinishing()) {
                    dialog.dismiss();
                    return;
                } else {
                    mainActivity.adManager.showAd(mainActivity, new DialogTask(mainActivity, dialog, runnable, 1));
                    return;
                }
            }
            default: {
                dialog.dismiss();
                runnable.run();
                mainActivity.adCounter = 0;
                return;
            }
        }
    }
}
