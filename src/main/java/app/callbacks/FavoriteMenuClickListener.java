/*
 * Dispatches clicks from FavoriteActivity's buttons and menu entries to one action chosen by the
 * mode fixed at construction. Link actions build ACTION_VIEW intents from string resources, and
 * sharing builds an ACTION_SEND text chooser. Modes 5 and 6 count clicks in the activity's shared
 * adCounter. On every third counted click, the drawer or lyrics action is deferred through a
 * ResetStateRunnable, which is wrapped in an AdRunnable when adManager reports a loaded ad;
 * ResetStateRunnable then zeroes the counter. Modes above 9 close the end drawer if it is open.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import com.Dravolor.alafasieng.FavoriteActivity;
import com.Dravolor.alafasieng.R;

import ads.AdRunnable;

/**
 * Click listener for the buttons and menu items of {@code FavoriteActivity}, the action picked by
 * {@code mode}. Counted actions show an ad (when one is loaded) every third click.
 */
public final class FavoriteMenuClickListener implements View.OnClickListener {

    private static final int MODE_RATE_APP                = 0;
    private static final int MODE_OPEN_LINK               = 1;
    private static final int MODE_SHARE_APP               = 2;
    private static final int MODE_OPEN_PAGE               = 3;
    private static final int MODE_MINIMIZE                = 4;
    private static final int MODE_INCREMENT_AND_DRAWER    = 5; // adCounter++ threshold check -> drawer
    private static final int MODE_INCREMENT_AND_ACTION    = 6; // adCounter++ threshold check -> showLyricsDialog
    private static final int MODE_OPEN_URL                = 7;
    private static final int MODE_OPEN_MENU               = 8;
    private static final int MODE_RATE_APP_FROM_MENU      = 9;

    public final int mode;
    public final FavoriteActivity activity;

    public FavoriteMenuClickListener(FavoriteActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case MODE_RATE_APP: {
                activity.rateApp();
                break;
            }
            case MODE_OPEN_LINK: {
                // If no activity can handle the link, startActivity throws; the exception is
                // caught and only logged, so the click shows nothing.
                try {
                    activity.startActivity(
                            new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.channel_link))));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case MODE_SHARE_APP: {
                try {
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    String videoUrl = activity.getString(R.string.app_link);
                    // The share text joins fixed Arabic wording with the app name and the store
                    // link from resources, with newlines between the parts.
                    String catText =
                            "\n تطبيق " + activity.getString(R.string.app_name_ALALF)
                                    + " القديمة والجديدة في تطبيق واحد \n\n"
                                    + "حمله الآن من متجر بلاي ستور \n\n"
                                    + videoUrl
                                    + "\n\n";
                    sendIntent.putExtra(Intent.EXTRA_TEXT, catText);
                    activity.startActivity(Intent.createChooser(sendIntent, "شارك التطبيق عبر ..."));
                } catch (Exception ex) {
                    // Any failure while building or starting the chooser becomes a short toast
                    // instead of a crash.
                    Toast.makeText(activity, "تعذر مشاركة التطبيق", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case MODE_OPEN_PAGE: {
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.page_link))));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            }
            case MODE_MINIMIZE: {
                activity.minimizeApp(view);
                break;
            }
            case MODE_INCREMENT_AND_DRAWER: {
                // The pre-increment counts this click first. With adCounter at 0, clicks one and
                // two open the drawer directly, and the third click reaches 3 and takes the ad
                // path.
                if (++activity.adCounter >= 3) {
                    if (activity.adManager.isAdLoaded()) {
                        // ResetStateRunnable mode 0 opens the drawer and resets the counter, and
                        // is handed to AdRunnable with mode 8 when an ad is loaded; mode 1 below
                        // does the same work without an ad.
                        activity.runOnUiThread(new AdRunnable(activity, 8, new ResetStateRunnable(activity, 0)));
                    } else {
                        activity.runOnUiThread(new ResetStateRunnable(activity, 1));
                    }
                } else {
                    activity.drawerLayout.openDrawer(Gravity.END);
                }
                break;
            }
            case MODE_INCREMENT_AND_ACTION: {
                // Counts on the same adCounter as mode 5, so drawer and lyrics clicks advance one
                // shared count; e.g. two drawer clicks followed by one lyrics click trigger the ad
                // path.
                if (++activity.adCounter >= 3) {
                    if (activity.adManager.isAdLoaded()) {
                        activity.runOnUiThread(new AdRunnable(activity, 8, new ResetStateRunnable(activity, 2)));
                    } else {
                        activity.runOnUiThread(new ResetStateRunnable(activity, 3));
                    }
                } else {
                    activity.showLyricsDialog();
                }
                break;
            }
            case MODE_OPEN_URL: {
                activity.startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.other_app_link))));
                break;
            }
            case MODE_OPEN_MENU: {
                activity.openMenu(view);
                break;
            }
            case MODE_RATE_APP_FROM_MENU: {
                activity.rateApp();
                break;
            }
            default: {
                // يغلق الدرج الجانبي إذا كان مفتوحاً
                DrawerLayout drawer = activity.drawerLayout;
                // findDrawerWithGravity returns null when no drawer sits on the end side, and the
                // null check keeps isDrawerOpen from being called with null.
                View navigationView = drawer.findDrawerWithGravity(Gravity.END);
                boolean drawerOpen = navigationView != null && drawer.isDrawerOpen(navigationView);
                if (drawerOpen) {
                    drawer.closeDrawers();
                }
                break;
            }
        }
    }
}
