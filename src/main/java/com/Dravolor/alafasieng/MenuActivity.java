/*
 * Main menu screen whose button handlers open store and policy links after a connectivity check,
 * launch player screens through an optional ad, and replace the back key with an exit dialog.
 * onCreate must run first: it sets the self-reference, opens the favourites table helper and takes
 * the shared ad manager that showAdThen reads. Player buttons build a MenuTask and pass it to
 * showAdThen, which either hands it to the ad manager or runs it at once on the UI thread. Error
 * feedback goes through showToast, which restyles the toast view when the system supplies one.
 */
package com.Dravolor.alafasieng;

import listeners.MenuClickListener;

import app.callbacks.MenuDialogListener;
import app.callbacks.MenuTask;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import base.BaseActivity;

public class MenuActivity extends BaseActivity {
    public TableControllerMusic musicTable;
    public MenuActivity activity;
    public AdManager adManager;
    /**
     * Bound to the main looper so posted work runs on the UI thread; onDestroy drops anything
     * still queued here.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Checks for a connected network first, and a null NetworkInfo means no network at all. Any
     * exception from startActivity, not only a missing handler, shows the same connection error
     * toast.
     */
    public void MoreApps(View v) {
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo == null || !netInfo.isConnected()) {
            showToast(this.getString(R.string.Err_Connect));
        } else {
            try {
                this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.getString(R.string.google))));
            } catch (Exception e) {
                showToast(this.getString(R.string.Err_Connect));
            }
        }
    }

    /**
     * Tries the store app's market scheme first; if no app handles it, retries with the web URL,
     * and if that also has no handler the tap does nothing.
     */
    public void RateApps(View v) {
        // Open app in Google Play
        Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            this.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Fallback to browser
            Uri fallbackUri = Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName());
            Intent fallbackIntent = new Intent(Intent.ACTION_VIEW, fallbackUri);
            try {
                this.startActivity(fallbackIntent);
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }

    public void StartFavoritePlayer(View v) {
        // Takes the same path as StartMusicPlayer, differing only in the task code, 0 here versus
        // 1 there.
        showAdThen(new MenuTask(this, 0));
    }

    public void StartMusicPlayer(View v) {
        showAdThen(new MenuTask(this, 1));
    }

    @Override
    public final void onBackPressed() {
        // Shows an exit dialog instead of calling super, so the back key alone never closes this
        // screen; leaving goes through the dialog's listeners.
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_exit);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside taps do not dismiss the dialog, while the dialog's own back-key cancelling is
        // left at its default.
        dialog.setCanceledOnTouchOutside(false);

        LinearLayout closeE = dialog.findViewById(R.id.out);
        LinearLayout shareE = dialog.findViewById(R.id.share);
        LinearLayout rate = dialog.findViewById(R.id.rate);

        closeE.setBackground(this.getResources().getDrawable(R.drawable.btn_out));
        shareE.setBackground(this.getResources().getDrawable(R.drawable.b_share));

        TextView textViewExitL = dialog.findViewById(R.id.exitL);
        textViewExitL.setText("إغلاق التطبيق");

        TextView textViewShareL = dialog.findViewById(R.id.shareL);
        textViewShareL.setText("شارك التطبيق الآن");

        TextView textViewRateLink = dialog.findViewById(R.id.rateL);
        textViewRateLink.setText("قيمنا + ترك تعليق");

        ImageView closeDIManager = dialog.findViewById(R.id.closeDI);
        ImageView shareIManager = dialog.findViewById(R.id.shareI);

        closeDIManager.setImageDrawable(this.getResources().getDrawable(R.drawable._close));
        shareIManager.setImageDrawable(this.getResources().getDrawable(R.drawable._share));

        View ratingBar = dialog.findViewById(R.id.rate_);
        ratingBar.setVisibility(View.GONE);
        dialog.show();

        // Listeners are attached after show(); the close and share listeners receive the dialog
        // instance along with an action code.
        rate.setOnClickListener(new MenuClickListener(this, 3));

        closeE.setOnClickListener(new MenuDialogListener(this, dialog, 0));
        shareE.setOnClickListener(new MenuDialogListener(this, dialog, 1));

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_s);
        this.overridePendingTransition(R.anim.sfdz, R.anim.sdghs);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity = this;
        musicTable = new TableControllerMusic(activity);
        // Must be set before any showAdThen call, which reads adManager directly.
        adManager = AppController.adManager;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (mainHandler != null) {
            // A null token matches every pending callback and message, so nothing posted to this
            // handler runs after destruction.
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    public void onPrivacyTap(View v) {
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // Only opens the link when connected; if no app can view the URL a short plain toast
        // appears, while being offline gets the long styled error toast.
        if (netInfo != null && netInfo.isConnected()) {
            // Start Privacy Policy
            String url = this.getString(R.string.google2);
            Intent intentPrivacyPolicy = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                startActivity(intentPrivacyPolicy);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "تعذر فتح سياسة الخصوصية", Toast.LENGTH_SHORT).show();
            }
        } else {
            showToast(this.getString(R.string.Err_Connect));
        }
    }

    /**
     * With a loaded ad and a live activity the action goes to adManager.showAd; otherwise, for
     * example with no ad loaded or the activity finishing, it runs via runOnUiThread, which
     * executes at once when already on the UI thread.
     */
    public final void showAdThen(Runnable action) {
        if (adManager.isAdLoaded()) {
            if (!isFinishing() && !isDestroyed()) {
                adManager.showAd(this, action);
            } else {
                runOnUiThread(action);
            }
        } else {
            runOnUiThread(action);
        }
    }

    public final void showToast(String message) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
        // getView can return null on newer Android versions for plain text toasts; the styling is
        // then skipped and the default toast shows.
        View view = toast.getView();
        if (view != null) {
            view.setBackgroundResource(R.drawable.button_shape_read_day);
            TextView messageView = view.findViewById(android.R.id.message);
            if (messageView != null) {
                messageView.setTextColor(Color.parseColor("#FFFFFF"));
                messageView.setGravity(Gravity.CENTER);
            }
        }
        toast.show();
    }
}
