/*
 * Sends every click straight to MenuActivity.RateApps with the clicked view, whatever the mode, so
 * the rate action runs inside that activity.
 */
package listeners;

import android.view.View;

import com.Dravolor.alafasieng.MenuActivity;

/**
 * Click listener for MenuActivity's dialogs. Mode 3, the exit dialog's rate entry, is the only one.
 */
public final class MenuClickListener implements View.OnClickListener {

    public final int mode;
    public final MenuActivity activity;

    public MenuClickListener(MenuActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.RateApps(view);
    }
}
