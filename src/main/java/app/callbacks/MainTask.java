/*
 * Deferred UI work for MainActivity, chosen by action code and run through runOnUiThread or after
 * an ad. Action 0 only resets adCounter, and action 1 may show the rate dialog. Actions 2 and 3
 * show the lyrics dialog, while 4 and any other value open the end drawer. Each of these resets
 * adCounter, so MainClickListener's three-click ad gate starts over.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.Gravity;

import com.Dravolor.alafasieng.MainActivity;
import com.Dravolor.alafasieng.R;

public final class MainTask implements Runnable {

    public final int action;

    public final MainActivity activity;

    public MainTask(MainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        switch (this.action) {
            case 0:
                mainActivity.adCounter = 0;
                return;
            case 1:
                // The dialog is built only while started is true, and started is checked again
                // just before show().
                if (mainActivity.started) {
                    Dialog dialog = new Dialog(mainActivity);
                    dialog.setContentView(R.layout.dialog_rate);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    // For example, sessions 6 and 453 show the dialog, while 7, 300 and 450 do
                    // not. DialogClickListener actions 0 and 1 move sessionCount forward.
                    int sessions = mainActivity.sessionCount;
                    // Rating prompt every third session, skipped between sessions 200 and 450
                    if (sessions % 3 == 0 && (sessions < 200 || sessions > 450)) {
                        // The rate button uses DialogClickListener action 0 and the remind button
                        // uses action 1; both dismiss the dialog.
                        dialog.findViewById(R.id.rate_button).setOnClickListener(new DialogClickListener(mainActivity, dialog, 0));
                        dialog.findViewById(R.id.remind_button).setOnClickListener(new DialogClickListener(mainActivity, dialog, 1));
                        if (mainActivity.started) {
                            dialog.show();
                        }
                    } else {
                        // The dialog was never shown, so dismissing it leaves nothing on screen.
                        dialog.dismiss();
                    }
                }
                return;
            case 2: {
                mainActivity.showLyricsDialog();
                mainActivity.adCounter = 0;
                return;
            }
            case 3: {
                mainActivity.showLyricsDialog();
                mainActivity.adCounter = 0;
                return;
            }
            case 4:
                mainActivity.drawerLayout.openDrawer(Gravity.END);
                mainActivity.adCounter = 0;
                return;
            default:
                mainActivity.drawerLayout.openDrawer(Gravity.END);
                mainActivity.adCounter = 0;
                return;
        }
    }
}
