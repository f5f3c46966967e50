/*
 * Click handler for the buttons of MainActivity dialogs; the action code given to the constructor
 * picks the behaviour, and every branch dismisses the dialog. Actions 0 (rate) and 1 (remind) both
 * raise MainActivity.sessionCount and save it under the "session" key in the activity's private
 * preferences, which moves MainTask action 1's every-third-session check forward. Action 0 also
 * opens the store listing. Action 2 calls minimizeApp, and any other value calls StopAndClose and
 * then finishes the activity.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.Dravolor.alafasieng.MainActivity;

public final class DialogClickListener implements View.OnClickListener {

    public final int action;

    public final MainActivity activity;

    public final Dialog dialog;

    public DialogClickListener(MainActivity mainActivity, Dialog dialog, int action) {
        this.action = action;
        this.activity = mainActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        switch (this.action) {
            case 0: {
                // The in-memory field is updated before the preference write so the two match;
                // apply() writes the preference in the background.
                int sessions = mainActivity.sessionCount + 1;
                mainActivity.sessionCount = sessions;
                SharedPreferences.Editor edit = mainActivity.getSharedPreferences(mainActivity.prefsName, Context.MODE_PRIVATE).edit();
                edit.putInt("session", sessions);
                edit.apply();
                try {
                    // The market: scheme needs an app that handles it. If starting it throws, the
                    // https listing page for the same package is opened instead.
                    mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mainActivity.getPackageName())));
                } catch (Exception unused) {
                    mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + mainActivity.getPackageName())));
                }
                dialog.dismiss();
                return;
            }
            case 1: {
                int sessions = mainActivity.sessionCount + 1;
                mainActivity.sessionCount = sessions;
                SharedPreferences.Editor edit2 = mainActivity.getSharedPreferences(mainActivity.prefsName, Context.MODE_PRIVATE).edit();
                edit2.putInt("session", sessions);
                edit2.apply();
                dialog.dismiss();
                return;
            }
            case 2: {
                mainActivity.minimizeApp(view);
                dialog.dismiss();
                return;
            }
            default: {
                // The dialog is dismissed before finish(), so it is not left showing over a
                // finishing activity.
                mainActivity.StopAndClose(view);
                dialog.dismiss();
                mainActivity.finish();
                return;
            }
        }
    }
}
