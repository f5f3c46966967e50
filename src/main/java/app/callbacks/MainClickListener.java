/*
 * Click handler class for MainActivity controls; the action code chosen at construction decides
 * what a click does: open links, share the app, switch screens, handle the end drawer or show the
 * lyrics dialog. Actions 2 and 3 share MainActivity.adCounter as a gate. Each click raises it, and
 * from the third click on, the real work is handed to a MainTask that resets the counter. That
 * MainTask is wrapped in an AdRunnable when an ad is loaded. Failures to start an outside activity
 * are caught in actions 8, 9 and the default case.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import ads.AdRunnable;

import com.Dravolor.alafasieng.MainActivity;
import com.Dravolor.alafasieng.MenuActivity;
import com.Dravolor.alafasieng.R;

public final class MainClickListener implements View.OnClickListener {

    public final int action;

    public final MainActivity activity;

    public MainClickListener(MainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;

        switch (this.action) {
            case 0: {
                mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mainActivity.getString(R.string.other_app_link))));
                return;
            }
            case 1:
                mainActivity.minimizeApp(view);
                return;
            case 2: {
                // The counter is shared with action 3 and reset by the deferred MainTask. For
                // example, at 2 a click makes it 3 and takes the ad path, while at 0 or 1 the
                // drawer opens directly.
                mainActivity.adCounter++;
                // Every third click shows an ad first, if one is loaded
                if (mainActivity.adCounter >= 3) {
                    if (mainActivity.adManager.isAdLoaded()) {
                        // MainTask 4 opens the drawer and resets the counter, and is passed to
                        // AdRunnable with code 9. With no ad loaded, MainTask 5 does the same work
                        // directly on the UI thread.
                        mainActivity.runOnUiThread(new AdRunnable(mainActivity, 9, new MainTask(mainActivity, 4)));
                        return;
                    } else {
                        mainActivity.runOnUiThread(new MainTask(mainActivity, 5));
                        return;
                    }
                }
                mainActivity.drawerLayout.openDrawer(Gravity.END);
                return;
            }
            case 3: {
                mainActivity.adCounter++;
                // This is the same three-click gate as action 2, but the deferred MainTask 2 or 3
                // shows the lyrics dialog and resets the counter.
                if (mainActivity.adCounter >= 3) {
                    if (mainActivity.adManager.isAdLoaded()) {
                        mainActivity.runOnUiThread(new AdRunnable(mainActivity, 9, new MainTask(mainActivity, 2)));
                        return;
                    } else {
                        mainActivity.runOnUiThread(new MainTask(mainActivity, 3));
                        return;
                    }
                }
                mainActivity.showLyricsDialog();
                return;
            }
            case 4: {
                Intent intent = new Intent(mainActivity, MenuActivity.class);
                // StopAndClose is called before MenuActivity starts. finish() comes after the
                // transition override, so this activity is closed once the animated switch is set
                // up.
                mainActivity.StopAndClose(view);
                mainActivity.startActivity(intent);
                // overridePendingTransition applies the in/out animations to the startActivity
                // call just made.
                mainActivity.overridePendingTransition(R.anim.in_animation, R.anim.out_animation);
                mainActivity.finish();
                return;
            }
            case 5: {
                mainActivity.openStoreListing();
                return;
            }
            case 6:
                // All drawers are closed only when an end-gravity drawer exists and is open;
                // otherwise the click does nothing.
                DrawerLayout drawerLayout = mainActivity.drawerLayout;
                View drawerView = drawerLayout.findDrawerWithGravity(Gravity.END);
                if (drawerView != null ? drawerLayout.isDrawerOpen(drawerView) : false) {
                    drawerLayout.closeDrawers();
                    return;
                }
                return;
            case 7: {
                mainActivity.openStoreListing();
                return;
            }
            case 8: {
                try {
                    mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mainActivity.getString(R.string.policy))));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 9: {
                try {
                    Intent intent2 = new Intent(Intent.ACTION_SEND);
                    intent2.setType("text/plain");
                    // The share text puts the app_name_ALALF and app_link string resources into
                    // fixed Arabic text, and the chooser lets the user pick the target app.
                    intent2.putExtra(Intent.EXTRA_TEXT, "\n تطبيق " + mainActivity.getString(R.string.app_name_ALALF) + " القديمة والجديدة في تطبيق واحد \n\nحمله الآن من متجر بلاي ستور \n\n" + mainActivity.getString(R.string.app_link) + "\n\n");
                    mainActivity.startActivity(Intent.createChooser(intent2, "شارك التطبيق عبر ..."));
                    return;
                } catch (Exception unused) {
                    // Any exception while building or launching the chooser shows a short Arabic
                    // toast instead.
                    Toast.makeText(mainActivity, "تعذر مشاركة التطبيق", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            default: {
                try {
                    // Every action code above 9 ends up here and opens the insta_link resource.
                    mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mainActivity.getString(R.string.insta_link))));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }
}
