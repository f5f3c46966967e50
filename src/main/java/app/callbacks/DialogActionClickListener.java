package app.callbacks;

import android.app.Dialog;
import android.view.View;

import com.Dravolor.alafasieng.FavoriteActivity;

/**
 * Exit-dialog button click listener of {@code FavoriteActivity}: mode 0 minimizes the app,
 * any other mode stops playback and finishes the activity; both dismiss the dialog.
 */
public final class DialogActionClickListener implements View.OnClickListener {

    private static final int MODE_MINIMIZE = 0; // minimizeApp(v); dismiss

    public final int mode;
    public final FavoriteActivity activity;
    public final Dialog dialog;

    public DialogActionClickListener(FavoriteActivity activity, Dialog dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case MODE_MINIMIZE: {
                // Unlike the other mode, this one does not call finish.
                activity.minimizeApp(v);
                dialog.dismiss();
                break;
            }
            default: {
                // StopAndClose and dismiss both run before finish, so the dialog is gone before
                // the activity finishes.
                activity.StopAndClose(v);
                dialog.dismiss();
                activity.finish();
                break;
            }
        }
    }
}
