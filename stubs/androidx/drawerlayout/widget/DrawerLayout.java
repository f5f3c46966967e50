// Stand-in for AndroidX DrawerLayout (androidx.drawerlayout.widget.DrawerLayout): a FrameLayout whose
// children with a START/END/LEFT/RIGHT android:layout_gravity are drawers. A closed drawer is GONE;
// an open one is VISIBLE and brought in front of the content. Drawers start closed.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Every drawer starts closed, whether inflated or added later. */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (isDrawer(child)) {
            child.setVisibility(View.GONE);
        }
    }

    /** The drawer child whose layout_gravity is {@code gravity} (e.g. Gravity.END), or null. */
    public View findDrawerWithGravity(int gravity) {
        int wanted = absoluteHorizontal(gravity);
        if (wanted != Gravity.LEFT && wanted != Gravity.RIGHT) {
            return null;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (absoluteHorizontal(childGravity(child)) == wanted) {
                return child;
            }
        }
        return null;
    }

    /** Is this drawer open (shown)? */
    public boolean isDrawerOpen(View drawer) {
        return drawer.getVisibility() == View.VISIBLE;
    }

    /** Closes every drawer. */
    public void closeDrawers() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawer(child)) {
                // Hides drawers at once, unlike AndroidX, where closeDrawers slides them out with
                // an animation.
                child.setVisibility(View.GONE);
            }
        }
    }

    /** Opens the drawer with this gravity (e.g. Gravity.END), over the content. */
    public void openDrawer(int gravity) {
        View drawer = findDrawerWithGravity(gravity);
        if (drawer == null) {
            throw new IllegalArgumentException("No drawer view found with gravity " + gravity);
        }
        // Shows the drawer at once, unlike AndroidX, where openDrawer slides it in with an
        // animation.
        drawer.setVisibility(View.VISIBLE);
        drawer.bringToFront();
    }

    private boolean isDrawer(View child) {
        int g = absoluteHorizontal(childGravity(child));
        return g == Gravity.LEFT || g == Gravity.RIGHT;
    }

    private static int childGravity(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        return lp instanceof FrameLayout.LayoutParams ? ((FrameLayout.LayoutParams) lp).gravity : -1;
    }

    private int absoluteHorizontal(int gravity) {
        if (gravity == -1) {
            return 0;
        }
        return Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }
}
