/*
 * Cancels its dialog when the bound view is clicked; the mode only chooses between two branches.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;

/**
 * Dialog button click listener that cancels the dialog.
 */
public final class DialogDismissListener implements View.OnClickListener {

    private static final int MODE_DISMISS_ONLY = 0;

    public final int mode;
    public final Dialog dialog;

    public DialogDismissListener(Dialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Both branches call dialog.cancel(), so every mode value gives the same result.
        switch (mode) {
            case MODE_DISMISS_ONLY: {
                dialog.cancel();
                break;
            }
            default: {
                dialog.cancel();
                break;
            }
        }
    }
}
