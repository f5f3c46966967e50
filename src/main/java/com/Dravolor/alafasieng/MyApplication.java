package com.Dravolor.alafasieng;

import app.ads.AppOpenAdManager;

import ads.AdRunnable;

import app.callbacks.AdFullScreenCallback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.appopen.AppOpenAd;

import java.lang.ref.WeakReference;

/**
 * Tracks the started activity. When the process returns to the foreground, it shows or reloads an
 * app-open ad, but only over MainActivity or FavoriteActivity.
 */
public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    public final AppOpenAdManager appOpenAdHelper; // Composant de gestion des publicités
    public final AdManager adManager;             // Gestionnaire de publicités
    public final AppController appController;     // Contrôleur de l'application
    public long adLoadTime = 0L;                  // Temps de chargement de la publicité
    /**
     * Holds the activity without keeping it alive. It is replaced on every onActivityStarted and
     * cleared when that same activity stops or is destroyed.
     */
    public WeakReference currentActivity;         // Référence faible à l'activité courante

    // Constructeur
    public MyApplication(AppController appController) {
        // Lifecycle callbacks are registered on the passed-in appController, not on this object.
        this.appController = appController;

        // Enregistrer les callbacks de cycle de vie
        appController.registerActivityLifecycleCallbacks(this);

        // Enregistrer le cycle de vie du processus
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        // Initialisation des gestionnaires de publicités
        this.appOpenAdHelper = new AppOpenAdManager(this);
        this.adManager = AdManager.getInstance(this.appController);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // Rien à faire ici
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Supprimer la référence faible si c'est l'activité courante
        if (currentActivity.get() == activity) {
            currentActivity.clear();
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // Rien à faire ici
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        // Rien à faire ici
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        // Rien à faire ici
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Mettre à jour la référence faible de l'activité courante
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        // Supprimer la référence faible si c'est l'activité courante
        if (currentActivity.get() == activity) {
            currentActivity.clear();
        }
    }

    // Méthode appelée lors du démarrage de l'application
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Rediriger les publicités uniquement sur les activités spécifiées
        Activity currentActivity = (Activity) this.currentActivity.get();
        // instanceof is false for null, so a cleared reference skips the whole block.
        if (currentActivity instanceof MainActivity ||
                currentActivity instanceof FavoriteActivity) {
            // Afficher une publicité
            if (!appOpenAdHelper.isShowingAd) {
                MyApplication myApplication = (MyApplication) appOpenAdHelper.application;
                AdManager adManager = myApplication.adManager;
                boolean interstitialShowing;
                synchronized (adManager) {
                    interstitialShowing = adManager.interstitialShowing;
                }
                if (!interstitialShowing && !currentActivity.isFinishing() && !currentActivity.isDestroyed()) {
                    // 14,400,000 ms is four hours. With no ad, or one loaded four or more hours
                    // ago, a new load starts and nothing is shown on this start.
                    if (appOpenAdHelper.appOpenAd == null ||
                            System.currentTimeMillis() - ((MyApplication) appOpenAdHelper.application).adLoadTime >= 14400000L) {
                        appOpenAdHelper.loadAd(((MyApplication) appOpenAdHelper.application).appController);
                    } else {
                        AppOpenAd ad = (AppOpenAd) appOpenAdHelper.appOpenAd;
                        AdFullScreenCallback callback = new AdFullScreenCallback(appOpenAdHelper, 1, currentActivity);
                        ad.setFullScreenContentCallback(callback);
                        // Set before the show is posted, so another ON_START in the meantime does
                        // not show a second ad.
                        appOpenAdHelper.isShowingAd = true;
                        currentActivity.runOnUiThread(new AdRunnable(appOpenAdHelper, 10, currentActivity)); // Afficher la publicité
                    }
                }
            }
        }
    }
}
