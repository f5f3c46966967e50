/*
 * Runs a deferred FavoriteActivity action and then zeroes adCounter: modes 0 and 1 open the end
 * drawer, modes 2 and 3 show the lyrics dialog, and any other mode only resets the counter.
 */
package app.callbacks;

import android.view.Gravity;

import com.Dravolor.alafasieng.FavoriteActivity;

/**
 * ينفذ إجراء النشاط المؤجل حسب الوضع ثم يصفّر عداد الإعلانات.
 */
public final class ResetStateRunnable implements Runnable {

    public final int mode;
    public final FavoriteActivity activity;

    public ResetStateRunnable(FavoriteActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            // FavoriteMenuClickListener passes 0 and 2 when an ad is loaded and 1 and 3 when it is
            // not, so each pair of modes does the same work.
            case 0:
                activity.drawerLayout.openDrawer(Gravity.END);
                activity.adCounter = 0;
                return;
            case 1:
                activity.drawerLayout.openDrawer(Gravity.END);
                activity.adCounter = 0;
                return;
            case 2:
                activity.showLyricsDialog();
                activity.adCounter = 0;
                return;
            case 3:
                activity.showLyricsDialog();
                activity.adCounter = 0;
                return;
            default:
                activity.adCounter = 0;
                return;
        }
    }
}
