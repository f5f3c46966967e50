/*
 * Splash screen that plays the logo and text animations, schedules a SplashTask three seconds
 * later and bumps a launch counter in private preferences. The delayed task is tied to this
 * screen's handler, so onDestroy cancels it if the screen goes away first, and back presses are
 * swallowed meanwhile.
 */
package com.Dravolor.alafasieng;

import app.callbacks.SplashTask;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import loader.AdLoader;

import java.util.concurrent.atomic.AtomicBoolean;

public class SplashScreen extends Activity {
    public static final int REQUEST_CONSENT = 0;
    public final AtomicBoolean navigated = new AtomicBoolean(false);
    public final Handler handler = new Handler(Looper.getMainLooper());
    public String prefsName;
    public int sessionCount;
    public AdLoader adLoader;
    public ImageView logoView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        logoView = this.findViewById(R.id.logo);
        // The preference file name is the package name plus a fixed suffix, and both the read and
        // the write below use it.
        prefsName = this.getApplicationContext().getPackageName() + "PFR";

        Animation anim_text = AnimationUtils.loadAnimation(this, R.anim.anim);
        anim_text.reset();
        LinearLayout l2 = this.findViewById(R.id.splash);
        l2.clearAnimation();
        l2.startAnimation(anim_text);

        Animation anim_logo = AnimationUtils.loadAnimation(this, R.anim.anim_logo);
        anim_logo.reset();
        logoView.clearAnimation();
        logoView.startAnimation(anim_logo);

        // Fires after 3000 ms on the main looper; the task gets REQUEST_CONSENT as its code.
        handler.postDelayed(new SplashTask(this, REQUEST_CONSENT), 3000);

        // A missing key defaults to 1, so the first launch stores 2, the next 3, and so on.
        int session = this.getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt("session", 1);
        sessionCount = session + 1;
        SharedPreferences.Editor editor = this.getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        editor.putInt("session", sessionCount);
        editor.apply();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onBackPressed() {

    }

}
