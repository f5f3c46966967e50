/*
 * Click handler for the buttons of a MenuActivity dialog, chosen by action code. Action 0
 * dismisses the dialog and finishes MenuActivity. Every other value dismisses it and opens the
 * app's store listing by package name: first through the market: scheme, then, if no activity
 * handles that, through the https listing URL.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.Dravolor.alafasieng.MenuActivity;

public final class MenuDialogListener implements View.OnClickListener {

    public final int action;

    public final MenuActivity activity;

    public final Dialog dialog;

    public MenuDialogListener(MenuActivity menuActivity, Dialog dialog, int action) {
        this.action = action;
        this.activity = menuActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        MenuActivity menuActivity = this.activity;
        switch (this.action) {
            case 0: {
                // The dialog is dismissed before finish(), so it does not outlive the activity.
                dialog.dismiss();
                menuActivity.finish();
                return;
            }
            default: {
                dialog.dismiss();
                try {
                    menuActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + menuActivity.getPackageName())));
                    return;
                } catch (ActivityNotFoundException unused) {
                    menuActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + menuActivity.getPackageName())));
                    return;
                }
            }
        }
    }
}
