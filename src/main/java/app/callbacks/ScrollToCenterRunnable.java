/*
 * Smoothly scrolls scrollView so that the middle of view lines up with the middle of the scroll
 * viewport.
 */
package app.callbacks;

import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * مهمة تمرير الـ ScrollView بحيث يصبح الـ View المطلوب في منتصفه.
 */
public final class ScrollToCenterRunnable implements Runnable {

    public final int mode;
    public final LinearLayout view;
    public final ScrollView scrollView;

    public ScrollToCenterRunnable(LinearLayout view, ScrollView scrollView, int mode) {
        this.mode = mode;
        this.view = view;
        this.scrollView = scrollView;
    }

    @Override
    public final void run() {
        int top = view.getTop();
        // Takes the middle of the view and subtracts half the viewport height; e.g. top 400,
        // bottom 500 and height 600 give 400 + 50 - 300 = 150.
        int centered = top + ((view.getBottom() - top) / 2) - (scrollView.getHeight() / 2);
        scrollView.smoothScrollTo(0, centered);
    }
}
