/*
 * Runs a single-screen player for a fixed set of bundled songs. Rows, icons, titles, lyrics and
 * audio are all found by name with a 1-based song number appended, so the layout and resources
 * must follow that naming. onCreate marks favorites from the music table, hides unused rows, and
 * at once loads and starts song 1. Every song change goes through loadSong, which highlights the
 * row, replaces the MediaPlayer, restarts progress updates on a fresh handler and starts the
 * playback service if it isn't running. Next, previous and completion pick the following number
 * from repeatMode, and play, pause, next and previous also feed an ad counter.
 */
package com.Dravolor.alafasieng;

import static android.content.ContentValues.TAG;

import playback.ProgressRunnable;

import app.callbacks.DialogClickListener;
import app.callbacks.DialogDismissListener;
import app.callbacks.MainClickListener;
import app.callbacks.MainTask;
import app.callbacks.ScrollToCenterRunnable;
import app.callbacks.SearchTextWatcher;
import app.callbacks.SongSelectClickListener;
import app.callbacks.ActivityItemClickListener;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import util.ResourceNameFormatter;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.Random;

public class MainActivity extends BaseActivity implements
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        AudioManager.OnAudioFocusChangeListener {
    /**
     * 1-based number of the loaded song; it indexes songTitles directly and is appended to
     * resource names such as LLSong, icSong and lyric.
     */
    public int currentSong = 1;
    public MainActivity activity;
    public TableControllerMusic musicTable;
    public MusicObject musicObject;
    /**
     * Main-thread handler that runs the progress updater; loadSong replaces it, and pause,
     * StopAndClose, onDestroy and playNextSong clear all of its callbacks.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public MediaPlayer mediaPlayer;
    public TextView elapsedTimeView, totalTimeView, titleView;
    public SeekBar seekBar;
    public ImageButton playButton, pauseButton, repeatButton;
    public ScrollView lyricScroll;
    public int songCount;
    public String prefsName;
    public ProgressRunnable progressUpdater;
    public ArrayList favoriteSongs;
    public AdManager adManager;
    /**
     * randomPlay cycles it through off, repeat_one and repeat_random; playNextSong and backforward
     * compare it as a string, so any other value leaves the song number unchanged.
     */
    public String repeatMode = "off";
    public AudioManager audioManager;
    /**
     * Guards startPlaybackService so the service is started only once; StopAndClose and onDestroy
     * clear it when they stop the service.
     */
    public boolean serviceRunning = false;
    /**
     * Set on each focus loss to whether the player was playing, and read on focus gain to decide
     * whether to resume.
     */
    public boolean resumeOnFocusGain = false;
    /**
     * True between onResume and onPause; volatile so a read on another thread sees the latest
     * write.
     */
    public volatile boolean started = false;
    public EditText searchEdit;

    /**
     * Incremented by play, pause, next and previous through showAdIfNeeded.
     */
    public int adCounter = 0;
    public DrawerLayout drawerLayout;
    public String targetPackage;
    public int sessionCount;
    /**
     * Titles indexed by song number; slot 0 is never filled, so the 31 slots hold songs 1 to 30.
     */
    public final String[] songTitles = new String[31];


    /**
     * Formats a duration as MM:SS, with an HH: prefix only when it reaches an hour; negative input
     * gives 00:00.
     */
    public static String formatTime(MainActivity context, long millis) {
        if (millis < 0) {
            return "00:00";
        }

        // Example: 3,725,000 ms gives 1 hour, 2 minutes, 5 seconds, so "01:02:05"; 65,000 ms gives
        // "01:05".
        long hours = millis / (1000 * 60 * 60);
        long minutes = (millis % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (millis % (1000 * 60)) / 1000;

        StringBuilder timeBuilder = new StringBuilder();

        if (hours > 0) {
            timeBuilder.append(String.format("%02d:", hours));
        }

        timeBuilder.append(String.format("%02d:", minutes))
                .append(String.format("%02d", seconds));

        return timeBuilder.toString();
    }

    /**
     * Starts progress updates 10 ms later and launches the service with a MAIN source extra, but
     * only on the first call since the flag was last cleared.
     */
    public final void startPlaybackService() {
        if (!serviceRunning) {
            serviceRunning = true;
            handler.postDelayed(progressUpdater, 10);
            Intent serviceIntent = new Intent(this, ExampleService.class);
            serviceIntent.putExtra("EXTRA_SOURCE", "MAIN");
            // From API 26 a service meant to run in the foreground is started through
            // startForegroundService; older versions use startService.
            if (Build.VERSION.SDK_INT >= 26) {
                ContextCompat.startForegroundService(this, serviceIntent);
            } else {
                startService(serviceIntent);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layoutactivity);
        // The count comes from a string resource and bounds every per-song loop; a non-numeric
        // value makes parseInt throw and creation fail.
        songCount = Integer.parseInt(getString(R.string.SongLength));
        mediaPlayer = new MediaPlayer();
        activity = this;
        prefsName = getPackageName() + "PFR";
        musicObject = new MusicObject();
        musicTable = new TableControllerMusic(activity);
        favoriteSongs = new ArrayList();
        targetPackage = getString(R.string.se);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The activity is the focus listener, so later losses and gains arrive in
        // onAudioFocusChange.
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        pauseButton = findViewById(R.id.main_pf);
        repeatButton = findViewById(R.id.main_pRandom);
        playButton = findViewById(R.id.main_pp);
        // Starts in the paused look; loadSong below switches it once playback begins.
        pauseButton.setVisibility(View.GONE);
        seekBar = findViewById(R.id.sBoTC);
        lyricScroll = findViewById(R.id.score);
        int[] llSong = new int[songCount];
        int[] icFav = new int[songCount];
        int[] icSong = new int[songCount];
        // getIdentifier returns 0 for a missing name, so findViewById finds nothing and the null
        // checks skip that row.
        for (int i = 0; i < songCount; i++) {
            try {
                llSong[i] = getResources().getIdentifier("LLSong" + (i + 1), "id", getPackageName());
                icFav[i] = getResources().getIdentifier("icFav" + (i + 1), "id", getPackageName());
                icSong[i] = getResources().getIdentifier("icSong" + (i + 1), "id", getPackageName());
            } catch (Exception e) {
                e.printStackTrace();
            }
            LinearLayout linearLayout = findViewById(llSong[i]);
            if (linearLayout != null) {
                linearLayout.setBackgroundResource(R.drawable.background_item_selected);
            }
            ImageView favImageView = findViewById(icFav[i]);
            if (favImageView != null) {
                favImageView.setBackgroundResource(R.drawable.rating_not_favorite);
            }
            ImageView songImageView = findViewById(icSong[i]);
            if (songImageView != null) {
                songImageView.setBackgroundResource(R.drawable.mainbutton);
            }
        }
        // Stored ids are used directly as the icFav suffix, so they must be song numbers; each
        // gets the filled icon over the default set above.
        favoriteSongs = musicTable.getMusicIds();
        for (int i = 0; i < favoriteSongs.size(); i++) {
            try {
                int favId = getResources().getIdentifier("icFav" + favoriteSongs.get(i), "id", getPackageName());
                ImageView favoriteImageView = findViewById(favId);
                if (favoriteImageView != null) {
                    favoriteImageView.setBackgroundResource(R.drawable.rating_favorite);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Hides song rows beyond the song count, up to the 30 that songTitles has room for
        for (int i = songCount + 1; i < songTitles.length; i++) {
            int layoutId = getResources().getIdentifier(ResourceNameFormatter.format(i, "LLSong"), "id", getPackageName());
            if (layoutId != 0) {
                LinearLayout linearLayout = findViewById(layoutId);
                if (linearLayout != null) {
                    linearLayout.setVisibility(View.GONE);
                } else {
                    Log.e(TAG, "LinearLayout not found for identifier: " + layoutId);
                }
            } else {
                Log.w(TAG, "Identifier not found for LLSong" + i);
            }
        }
        titleView = findViewById(R.id.titreMain);
        // Titles go in at their 1-based number; a failure such as a missing string or a count
        // above 30 is printed and that title skipped.
        for (int i = 1; i <= songCount; i++) {
            try {
                int songNameResId = getResources().getIdentifier("titreSong" + i, "string", getPackageName());
                songTitles[i] = getResources().getString(songNameResId);
                int id = getResources().getIdentifier("titreSong" + i, "id", getPackageName());
                TextView songNameTextView = findViewById(id);
                if (songNameTextView != null) {
                    songNameTextView.setText(songTitles[i]);
                } else {
                    Log.e(TAG, "TextView not found for titreSong" + i);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        titleView.setText(songTitles[currentSong]);
        // Loads and starts song 1 at once; this must come after the button, seek bar and scroll
        // view lookups, because loadSong uses them.
        loadSong(currentSong);
        final View[] songLayouts = new View[songCount];
        final View[] songIcons = new View[songCount];
        for (int i = 0; i < songCount; i++) {
            try {
                songLayouts[i] = findViewById(getResources().getIdentifier("LLSong" + (i + 1), "id", getPackageName()));
                songIcons[i] = findViewById(getResources().getIdentifier("icSong" + (i + 1), "id", getPackageName()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            final int index = i + 1;
            // The listener is set outside the try, so every row from 1 to songCount must exist in
            // the layout or creation throws.
            songLayouts[i].setOnClickListener(new SongSelectClickListener(this, songIcons, index, 1));
        }
        final ImageView[] favIcons = new ImageView[songCount];
        for (int i = 0; i < songCount; i++) {
            try {
                favIcons[i] = findViewById(getResources().getIdentifier("icFav" + (i + 1), "id", getPackageName()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            final int index = i + 1;
            favIcons[i].setOnClickListener(new ActivityItemClickListener(this, index, 1));
        }

        drawerLayout = findViewById(R.id.drawerLayout);

        TextView t = findViewById(R.id.fontSize);
        t.setText(R.string.fontSize);

        // Each button gets its own MainClickListener, told apart only by the integer argument.
        findViewById(R.id.imageButton6).setOnClickListener(new MainClickListener(this, 5));

        findViewById(R.id.btnBack).setOnClickListener(new MainClickListener(this, 4));

        findViewById(R.id.buttonOpen).setOnClickListener(new MainClickListener(this, 6));
        findViewById(R.id.imageButton7).setOnClickListener(new MainClickListener(this, 7));

        findViewById(R.id.imageButton2).setOnClickListener(new MainClickListener(this, 8));
        findViewById(R.id.SeekBar).setOnClickListener(new MainClickListener(this, 9));

        findViewById(R.id.btnRate).setOnClickListener(new MainClickListener(this, 10));

        findViewById(R.id.imageButton10).setOnClickListener(new MainClickListener(this, 1));
        findViewById(R.id.btnShare).setOnClickListener(new MainClickListener(this, 2));

        findViewById(R.id.imageButton).setOnClickListener(new MainClickListener(this, 3));

        // Session count is read from the preferences named by prefsName, defaulting to 0.
        sessionCount = getSharedPreferences(prefsName, MODE_PRIVATE).getInt("session", 0);

        searchEdit = findViewById(R.id.editTextText);
        lyricScroll = findViewById(R.id.score);
        searchEdit.addTextChangedListener(new SearchTextWatcher(this, 1));
        adManager = AppController.adManager;
        sessionCount = getSharedPreferences(prefsName, MODE_PRIVATE).getInt("session", 0);
        // Runs the task once, 10 seconds after creation. It is posted on its own handler, so pausing
        // or skipping, which clear the player's handler, does not drop it.
        new Handler(Looper.getMainLooper()).postDelayed(new MainTask(this, 1), 10 * 1000);
    }

    /**
     * Advances through the same path as a finished song, then counts toward an ad.
     */
    public void forward(View view) {
        playNextSong(mediaPlayer);
        showAdIfNeeded();
    }

    public void pause(View view) {
        playButton.setVisibility(View.VISIBLE);
        pauseButton.setVisibility(View.GONE);
        mediaPlayer.pause();
        // Clearing every callback on the handler stops the progress runnable; play posts it again.
        handler.removeCallbacksAndMessages(null);
        showAdIfNeeded();
    }

    public void play(View v) {
        pauseButton.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.GONE);
        mediaPlayer.start();
        // startPlaybackService posts the runnable too, but only when the service isn't already
        // flagged as running.
        handler.postDelayed(progressUpdater, 10);
        startPlaybackService();
        showAdIfNeeded();
    }

    public void minimizeApp(View view) {
        moveTaskToBack(true);
    }

    @Override
    public final void onResume() {
        super.onResume();
        started = true;

    }

    @Override
    public final void onPause() {
        super.onPause();
        // Close the drawer at the end edge if it is open
        View endDrawer = drawerLayout.findDrawerWithGravity(Gravity.END);
        if (endDrawer != null ? drawerLayout.isDrawerOpen(endDrawer) : false) {
            drawerLayout.closeDrawers();
        }
        started = false;
    }

    /**
     * Rewinds to the start and zeroes the seek bar; progress callbacks and the service are stopped
     * only if the service was flagged running, so a later play restarts both.
     */
    public void StopAndClose(View view) {
        playButton.setVisibility(View.VISIBLE);
        pauseButton.setVisibility(View.GONE);
        mediaPlayer.pause();
        mediaPlayer.seekTo(0);
        seekBar.setProgress(0);
        if (serviceRunning) {
            serviceRunning = false;
            Intent serviceIntent = new Intent(this, ExampleService.class);
            handler.removeCallbacksAndMessages(null);
            stopService(serviceIntent);
        }
    }

    public void backforward(View view) {
        // Steps back by repeatMode: random picks any other song, off goes down one and wraps (with
        // 10 songs, 1 becomes 10), and repeat_one keeps the number so the same song restarts.
        if (repeatMode.equals("repeat_random")) {
            Random random = new Random();
            int randomSongNumber;
            do {
                randomSongNumber = random.nextInt(songCount) + 1;
            } while (randomSongNumber == currentSong);
            currentSong = randomSongNumber;
        } else if (repeatMode.equals("off")) {
            currentSong--;
            if (currentSong < 1) {
                currentSong = songCount;
            }
        }
        // The old player is released before a new one is made; loadSong then releases that one in
        // turn and creates the player for the chosen song.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = new MediaPlayer();
        loadSong(currentSong);
        titleView.setText(songTitles[currentSong]);
        showAdIfNeeded();
    }

    /**
     * Tears down in order: the service and its progress callbacks, audio focus, then the player,
     * stopping it first only if it is playing.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        started = false;
        if (serviceRunning) {
            serviceRunning = false;
            Intent serviceIntent = new Intent(this, ExampleService.class);
            handler.removeCallbacksAndMessages(null);
            stopService(serviceIntent);
        }

        if (audioManager != null) {
            audioManager.abandonAudioFocus(this);
        }
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            // Clears any mute left on the music stream as the activity goes away.
            am.setStreamMute(AudioManager.STREAM_MUSIC, false);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Back first closes an open search; otherwise it shows an exit dialog whose buttons hand off
     * to the listener classes.
     */
    @Override
    public final void onBackPressed() {
        RelativeLayout searchContainer = findViewById(R.id.edtSearchLayout);

        if (searchContainer.getVisibility() == View.VISIBLE) {
            onPressBack(null);
        } else {
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.dialog_back);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCanceledOnTouchOutside(false);

            LinearLayout btnYes = dialog.findViewById(R.id.btnYesDialog);
            LinearLayout btnNo = dialog.findViewById(R.id.btnNoDialog);
            LinearLayout btnNo2 = dialog.findViewById(R.id.btnNoDialog2);
            LinearLayout btnMoreApps = dialog.findViewById(R.id.btnMoreApps);
            dialog.show();

            boolean isPackageAvailable = true;
            try {
                // getApplicationInfo throws NameNotFoundException when the package isn't
                // installed, which is how availability is tested.
                getApplicationContext().getPackageManager().getApplicationInfo(targetPackage, 0);
            } catch (PackageManager.NameNotFoundException e) {
                isPackageAvailable = false;
            }

            // The more-apps entry is hidden once the target package is installed
            if (isPackageAvailable) {
                btnMoreApps.setVisibility(View.GONE);
            }

            btnMoreApps.setOnClickListener(new MainClickListener(this, 0));
            btnNo2.setOnClickListener(new MainClickListener(this, 4));
            btnNo.setOnClickListener(new DialogClickListener(this, dialog, 2));
            btnYes.setOnClickListener(new DialogClickListener(this, dialog, 3));
        }
    }

    @Override
    public final void onBufferingUpdate(MediaPlayer paramMediaPlayer, int paramInt) {
    }

    @Override
    public final void onCompletion(MediaPlayer paramMediaPlayer) {

        playNextSong(paramMediaPlayer);

    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        // Every kind of focus loss pauses, including the one that allows ducking. Regaining focus
        // resumes through play, which also counts toward the ad counter, but only when the loss
        // paused a playing song.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                if (resumeOnFocusGain) {
                    play(null);
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                // Read before pause stops the player, so it reflects the state from before the
                // loss.
                resumeOnFocusGain = mediaPlayer.isPlaying();
                pause(null);
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                resumeOnFocusGain = mediaPlayer.isPlaying();
                pause(null);
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                resumeOnFocusGain = mediaPlayer.isPlaying();
                pause(null);
                break;
        }
    }


    /**
     * Toggles the search bar and keyboard; unlike onPressBack, hiding it here keeps the typed text
     * and doesn't touch the scroll view.
     */
    public void onPressSearch(View view) {
        RelativeLayout searchContainer = findViewById(R.id.edtSearchLayout);
        EditText searchField = findViewById(R.id.editTextText);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        if (searchContainer.getVisibility() == View.VISIBLE) {
            searchContainer.setVisibility(View.GONE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(searchField.getWindowToken(), 0);
            }
        } else {
            searchContainer.setVisibility(View.VISIBLE);
            searchField.requestFocus();
            if (imm != null) {
                imm.showSoftInput(searchField, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    /**
     * Acts only when search is open: clears the query, shows the song list scroll view again and
     * hides the keyboard.
     */
    public void onPressBack(View view) {
        RelativeLayout searchLayout = findViewById(R.id.edtSearchLayout);
        EditText editText = findViewById(R.id.editTextText);
        ScrollView scrollView = findViewById(R.id.score);

        if (searchLayout.getVisibility() == View.VISIBLE) {
            searchLayout.setVisibility(View.GONE);
            editText.setText("");
            scrollView.setVisibility(View.VISIBLE);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }
    }

    /**
     * Each press moves to the next mode, updates the icon and shows a black-text toast; a mode
     * outside the three cases matches nothing and stays.
     */
    public void randomPlay(View view) {

        try {
            switch (repeatMode) {
                case "off":
                    repeatButton.setImageResource(R.drawable.ic_shuffle_music_on);
                    repeatMode = "repeat_one";
                    showStyledToast(getString(R.string.repeat_mode_test), R.drawable.custom_toast_background, Color.parseColor("#000000"));

                    break;
                case "repeat_one":
                    repeatButton.setImageResource(R.drawable.ic_shuffle_music_on_random);
                    repeatMode = "repeat_random";
                    showStyledToast(getString(R.string.repeat_random_mode), R.drawable.custom_toast_background, Color.parseColor("#000000"));

                    break;
                case "repeat_random":
                    repeatButton.setImageResource(R.drawable.ic_shuffle_music_off);
                    repeatMode = "off";
                    showStyledToast(getString(R.string.repeat_off_mode), R.drawable.custom_toast_background, Color.parseColor("#000000"));

                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, such as a missing string or drawable, ends in a failure toast instead
            // of a crash.
            showToast(R.drawable.custom_toast_background_failure, getString(R.string.toast_error));
        }

    }

    /**
     * Highlights the row, swaps in a player for the song, shows the pause button and restarts
     * progress updates.
     */
    public final void loadSong(int songNumber) {
        // Out-of-range numbers highlight the first song; the raw resource still uses the requested number
        int validSong = 1;
        if (songNumber >= 1 && songNumber <= songCount) {
            validSong = songNumber;
        } else {
            this.currentSong = 1;
        }
        try {
            int songLayoutResId = getResources().getIdentifier("LLSong" + validSong, "id", getPackageName());
            int songIconResId = getResources().getIdentifier("icSong" + validSong, "id", getPackageName());
            LinearLayout songLayout = findViewById(songLayoutResId);
            ImageView songIcon = findViewById(songIconResId);

            if (songLayout != null && songIcon != null) {
                // All rows are reset first so only the new song stays highlighted.
                resetSongBackgrounds();
                songLayout.setBackgroundResource(R.drawable.background_play);
                songIcon.setBackgroundResource(R.drawable.play);

                if (lyricScroll != null) {
                    // Posted on the row so centering runs after the current layout pass.
                    songLayout.post(new ScrollToCenterRunnable(songLayout, lyricScroll, 1));
                }
            } else {
                Log.e(TAG, "LinearLayout or ImageView not found for i=" + validSong);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Uses the requested number, not validSong; getIdentifier gives 0 when the raw resource is
        // missing.
        int songResId = getResources().getIdentifier(ResourceNameFormatter.format(songNumber, "song"), "raw", getPackageName());
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // MediaPlayer.create returns null if the resource can't be opened; then nothing starts,
        // yet the buttons below still switch to the playing look.
        mediaPlayer = MediaPlayer.create(getApplicationContext(), songResId);
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
        pauseButton.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.GONE);
        elapsedTimeView = findViewById(R.id.ri);
        totalTimeView = findViewById(R.id.rt);
        // Each load replaces the handler; the no-argument constructor binds it to the looper of
        // the calling thread.
        handler = new Handler();
        progressUpdater = new ProgressRunnable(this, 10);
        // Runs one update immediately instead of waiting for the delayed post in
        // startPlaybackService.
        progressUpdater.run();
        startPlaybackService();
    }

    /**
     * Picks the next number from repeatMode, clears pending callbacks, discards the given player
     * and loads the chosen song. The parameter shadows the field: from forward it is the current
     * player, and from onCompletion the one that finished.
     */
    public final void playNextSong(MediaPlayer mediaPlayer) {

        switch (repeatMode) {
            case "repeat_one":

                break;
            case "off":

                // Wraps past the end: with 10 songs, song 10 is followed by song 1.
                currentSong++;
                if (currentSong > songCount) {
                    currentSong = 1;
                }
                break;
            case "repeat_random":

                // Pick a random song different from the current one
                boolean rep = true;
                int randomSong = 1;
                while (rep) {
                    // Math.random in [0,1) scaled by songCount gives 1 to songCount; draws repeat
                    // until one differs from the current song.
                    randomSong = (int) (Math.random() * songCount) + 1;
                    if (randomSong != currentSong) {
                        rep = false;
                    }
                }
                currentSong = randomSong;
                break;
            default:
                break;
        }
        // Pending progress updates are removed before the player is stopped, reset and released.
        handler.removeCallbacksAndMessages(null);
        mediaPlayer.stop();
        mediaPlayer.reset();
        mediaPlayer.release();
        // The field gets a fresh player, which loadSong releases and replaces with one for the
        // chosen song.
        this.mediaPlayer = new MediaPlayer();
        loadSong(currentSong);
        titleView.setText(songTitles[currentSong]);
    }

    /**
     * At three or more counted actions it shows the ad through AdRunnable if one is loaded,
     * otherwise resets to 0 so the next try comes three actions later. When an ad is shown, this
     * method leaves the counter as it is.
     */
    public final void showAdIfNeeded() {
        adCounter++;
        if (adCounter >= 3) {
            if (adManager.isAdLoaded()) {
                runOnUiThread(new ads.AdRunnable(this, 9, new MainTask(this, 0)));
            } else {
                adCounter = 0;
            }
        }
    }

    /**
     * Restores the default background and icon on each row; the calls sit outside the try, so
     * every row from 1 to songCount must exist.
     */
    public final void resetSongBackgrounds() {
        final View[] songLayouts = new View[songCount];
        final View[] songIcons = new View[songCount];

        for (int i = 0; i < songCount; i++) {
            try {
                songLayouts[i] = findViewById(getResources().getIdentifier("LLSong" + (i + 1), "id", getPackageName()));
                songIcons[i] = findViewById(getResources().getIdentifier("icSong" + (i + 1), "id", getPackageName()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            songLayouts[i].setBackgroundResource(R.drawable.background_item_selected);
            songIcons[i].setBackgroundResource(R.drawable.mainbutton);
        }
    }

    public final void openStoreListing() {
        try {
            // The market scheme opens the store app; if no app handles it,
            // ActivityNotFoundException falls back to the web page for the same package.
            Uri appUri = Uri.parse("market://details?id=" + getPackageName());
            Intent googlePlayIntent = new Intent(Intent.ACTION_VIEW, appUri);
            startActivity(googlePlayIntent);
        } catch (ActivityNotFoundException e) {
            Uri webUri = Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName());
            Intent webIntent = new Intent(Intent.ACTION_VIEW, webUri);
            startActivity(webIntent);
        }
    }

    /**
     * White-text shortcut for showStyledToast with the given background.
     */
    public final void showToast(int drawableResId, String message) {
        showStyledToast(message, drawableResId, Color.parseColor("#FFFFFF"));
    }

    public final void showStyledToast(String message, int drawableResId, int textColor) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        // getView can return null for text toasts on newer Android versions; the toast then shows
        // without the custom background and text color.
        View toastView = toast.getView();


        if (toastView != null) {
            toastView.setBackgroundResource(drawableResId);

            TextView textView = toastView.findViewById(android.R.id.message);
            if (textView != null) {
                textView.setTextColor(textColor);
                textView.setShadowLayer(0, 0, 0, 0);
                textView.setGravity(Gravity.CENTER);
            }
        }

        toast.show();
    }

    /**
     * Shows a dialog with the current song's title and lyric string; the close button dismisses it
     * and a tap outside cancels it.
     */
    public final void showLyricsDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.layoutlyrics);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);

        TextView lyrics = dialog.findViewById(R.id.lyrics);
        ImageView closeButton = dialog.findViewById(R.id.Close);
        TextView actionButton = dialog.findViewById(R.id.ReadE);
        ScrollView scrollView = dialog.findViewById(R.id.score);
        TextView titleSong = dialog.findViewById(R.id.titreMain);

        try {
            String lyricsKey = "lyric" + currentSong;
            int lyricsResId = getResources().getIdentifier(lyricsKey, "string", getPackageName());
            // A missing lyric name gives id 0, so getString throws and the catch shows the
            // not-available text.
            String lyricsString = getResources().getString(lyricsResId);
            lyrics.setText(lyricsString);
        } catch (Exception e) {
            lyrics.setText(getString(R.string.lyrics_not_available));
        }
        // The bounds check keeps currentSong within the 31 slots of songTitles.
        if (titleSong != null && songTitles != null && currentSong >= 0 && currentSong < songTitles.length) {
            titleSong.setText(songTitles[currentSong]);
        } else {
            Log.e(TAG, "Title song or SongName array is null or invalid index");
        }
        if (actionButton != null && scrollView != null) {
            // The dialog is built fresh each time, so only the starting visibility of the lyrics
            // in the layout decides which branch runs.
            if (lyrics.getVisibility() == View.VISIBLE) {
                lyrics.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);
                actionButton.setText(R.string.click_for_discover);
            } else {
                lyrics.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);
                actionButton.setText(R.string.click_for_listen);
            }
        } else {
            Log.e(TAG, "One or more views are null");
        }
        // The close icon dismisses the dialog through DialogDismissListener.
        closeButton.setOnClickListener(new DialogDismissListener(dialog, 1));

        dialog.show();
    }
}
