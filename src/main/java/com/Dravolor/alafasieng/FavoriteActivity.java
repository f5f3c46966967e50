package com.Dravolor.alafasieng;

import playback.ProgressRunnable;

import app.callbacks.ActivityItemClickListener;
import app.callbacks.DialogDismissListener;
import app.callbacks.FavoriteMenuClickListener;
import app.callbacks.DialogActionClickListener;
import app.callbacks.PlayerPreparedListener;
import app.callbacks.ResetStateRunnable;
import app.callbacks.ScrollToCenterRunnable;
import app.callbacks.SearchTextWatcher;
import app.callbacks.SongSelectClickListener;

import ads.AdRunnable;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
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

public class FavoriteActivity extends BaseActivity implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, AudioManager.OnAudioFocusChangeListener {

    public Handler handler = new Handler(Looper.getMainLooper());
    public ProgressRunnable progressUpdater;
    public ArrayList playlist;
    public String otherAppPackage;
    public int songCount;
    public AdManager adManager;
    // Declare MediaPlayers
    public static MediaPlayer mediaPlayer;
    public MusicObject musicObject;
    public String repeatmode = "off";
    public FavoriteActivity activityContext;
    public AudioManager audioManager;
    public int currentSongId; // To store the current song ID
    public boolean serviceRunning = false;
    public boolean resumeOnFocusGain = false;
    public int playlistPosition = 0;
    public int adCounter = 0;
    public SeekBar SBsong;
    public ScrollView SV;
    public TextView songDuration, songCurrentTime, SongTitle;
    public ImageButton Btnpause, Btnrepeat, Btnresume;
    public TableControllerMusic musicTable;
    /**
     * Indexed by song id from 1, and slot 0 stays null, so there is room for only 30 titles. Ids
     * above 30 have no slot: the fill loop in onCreate catches the overflow, but SongName[id]
     * lookups elsewhere throw.
     */
    public final String[] SongName = new String[31];
    public DrawerLayout drawerLayout;
    public EditText EdtSearch;

    /**
     * Formats milliseconds as mm:ss and adds an hh: prefix only from one hour up. Negative input
     * gives "00:00". Example: 3,725,000 ms is 1 h, 2 min, 5 s, giving "01:02:05", and 125,000 ms
     * gives "02:05". getClass() throws if the activity argument is null.
     */
    public static String convertFormat(FavoriteActivity favoriteActivity, long millis) {
        favoriteActivity.getClass();
        if (millis < 0) {
            return "00:00";
        }
        long hours = millis / 3600000;
        long withinHour = millis % 3600000;
        long minutes = withinHour / 60000;
        long seconds = (withinHour % 60000) / 1000;
        StringBuilder sb = new StringBuilder();
        if (hours > 0) {
            sb.append(String.format("%02d:", hours));
        }
        sb.append(String.format("%02d:", minutes));
        sb.append(String.format("%02d", seconds));
        return sb.toString();
    }

    public final void rateApp() {
        final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
        try {

            // The market: URI needs a store app. If none can handle it, startActivity throws
            // ActivityNotFoundException and the web URL below is opened instead.
            Uri uri = Uri.parse("market://details?id=" + appPackageName);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToMarket);

        } catch (ActivityNotFoundException e) {

            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    public final void showToast(int backgroundResId, String message) {
        int textColor = Color.parseColor("#FFFFFF");
        showToast(message, backgroundResId, textColor);
    }

    public final void startMusicService() {
        // The flag makes repeat calls no-ops, so the progress runnable is posted once and the
        // service started once. This holds until StopAndClose or onDestroy clears the flag.
        if (!serviceRunning) {

            serviceRunning = true;
            handler.postDelayed(progressUpdater, 10);


            // Start the foreground service
            Intent serviceIntent = new Intent(this, ExampleService.class);
            // Tags the start intent with the source "FAVORITE".
            serviceIntent.putExtra("EXTRA_SOURCE", "FAVORITE");
            // Start it as a foreground service on API 26+
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.startForegroundService(this, serviceIntent);
            } else {
                startService(serviceIntent);
            }
        }
    }


    /**
     * textColor goes to setTextColor, so it must be a color int such as a Color.parseColor result,
     * not a resource id.
     */
    public final void showToast(String message, int backgroundResId, int textColor) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        View view = toast.getView();
        // Toast.getView() can return null on newer Android versions. In that case the toast shows
        // with default styling.
        if (view != null) {
            view.setBackgroundResource(backgroundResId); // Set background

            // Set text color
            TextView textView = view.findViewById(android.R.id.message);
            if (textView != null) {
                textView.setTextColor(textColor);
                textView.setShadowLayer(0f, 0f, 0f, 0); // Remove shadow
                textView.setGravity(Gravity.CENTER); // Center text horizontally and vertically
            }
        }
        toast.show();
    }

    ///
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);

        // The number of song rows and raw files. parseInt throws if the string is not a plain
        // integer.
        songCount = Integer.parseInt(getString(R.string.number_of_surah));

        activityContext = this;


        mediaPlayer = new MediaPlayer();
        musicObject = new MusicObject();
        musicTable = new TableControllerMusic(activityContext);

        // Initialize the playlist before usege
        playlist = new ArrayList<>();

        // The favorites' song ids, 1-based. playlistPosition indexes into this list.
        playlist = musicTable.getMusicIds();

        otherAppPackage = getString(R.string.quran);

        // create AudioManger
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Request audio focus
        audioManager.requestAudioFocus(FavoriteActivity.this,
                // Use the music stream.
                AudioManager.STREAM_MUSIC,
                // Request permanent focus.
                AudioManager.AUDIOFOCUS_GAIN);


        // Initialize Btnpause button
        Btnpause = findViewById(R.id.btn_pause);

        // Initialize Btnrepeat button
        Btnrepeat = findViewById(R.id.btn_repeat);

        // Initialize Btnresume button
        Btnresume = findViewById(R.id.btn_play);
        Btnpause.setVisibility(View.GONE);

        // Initialize SBsong
        SBsong = findViewById(R.id.A_E_song);

        // Initialize SV(ScrollView)
        SV = findViewById(R.id.scrollview);

        /////////////////////////////

        int[] layoutIds = new int[songCount];
        int[] icFavIds = new int[songCount];
        int[] icSongIds = new int[songCount];
        int[] titreSongIds = new int[songCount];

        // Populate layoutIds and imageViewIds dynamically
        for (int i = 0; i < songCount; i++) {

            String id = String.valueOf(i + 1);
            layoutIds[i] = getResourceId("LLSong" + id);
            icFavIds[i] = getResourceId("icFav" + id);
            icSongIds[i] = getResourceId("icSong" + id);
            titreSongIds[i] = getResourceId("titreSong" + id);

            // Set background to Normal_layout_list for each layout
            LinearLayout layout = findViewById(layoutIds[i]);
            if (layout != null) {
                layout.setBackgroundResource(R.drawable.normal_layout_list);
            }

            // Set background to ic_favorite_white for each ImageView
            ImageView imageView = findViewById(icFavIds[i]);
            if (imageView != null) {
                imageView.setBackgroundResource(R.drawable.ic_fav_white);
            }

            // Set background to ic_song_bluescale for each ImageView
            ImageView imageView1 = findViewById(icSongIds[i]);
            if (imageView1 != null) {
                imageView1.setBackgroundResource(R.drawable.ic_song_bluescale);
            }

            // TextView
            TextView tv = findViewById(titreSongIds[i]);
            if (tv != null) {
                tv.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }
        // refrech or preparation of the Favorite list
        updateFavoriteList();

        // Set currentSongId: the first favourite, or the first song when none is saved
        currentSongId = playlist.isEmpty() ? 1 : (Integer) playlist.get(playlistPosition);

        // Initialize SongTitle TextView
        SongTitle = findViewById(R.id.tit_song);

        // Fill SongName array with string values
        for (int i = 1; i <= songCount; i++) {
            try {
                String fieldName = "titreSong" + i;
                int resId = getResources().getIdentifier(fieldName, "string", getPackageName());
                // An unknown name makes getIdentifier return 0 and getString throw. The catch
                // leaves that SongName slot null and moves on.
                SongName[i] = getResources().getString(resId);

                // Find the TextView by ID and set its text
                int textViewId = getResources().getIdentifier(fieldName, "id", getPackageName());
                TextView tv = findViewById(textViewId);
                if (tv != null) {
                    tv.setText(SongName[i]);
                } else {
                    Log.e(ContentValues.TAG, "TextView not found for " + fieldName);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        SongTitle.setText(SongName[currentSongId]);
        loadSong(currentSongId); // Load the first song

        // List of LinearLayout IDs
        View[] linearLayouts = new View[songCount];
        View[] imageViews = new View[songCount];


        // Find each view by ID dynamically and store in arrays
        for (int i = 0; i < songCount; i++) {
            try {
                linearLayouts[i] = findViewById(getResources().getIdentifier("LLSong" + (i + 1), "id", getPackageName()));
                imageViews[i] = findViewById(getResources().getIdentifier("icSong" + (i + 1), "id", getPackageName()));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Set OnClickListener for each LinearLayout
        for (int i = 0; i < songCount; i++) {
            final int index = i + 1;
            // findViewById returns null for a missing row, which would throw here, so every
            // LLSong1..LLSongN must exist in the layout. The index passed is the 1-based song id.
            linearLayouts[i].setOnClickListener(new SongSelectClickListener(this, imageViews, index, 0));
        }

        // List of onClickListener ids
        ImageView[] icFavImageViews = new ImageView[songCount];

        // Find each ImageView by id dynamically and set OnClickListener
        for (int i = 0; i < songCount; i++) {
            try {
                icFavImageViews[i] = findViewById(getResources().getIdentifier("icFav" + (i + 1), "id", getPackageName()));


            } catch (Exception e) {
                e.printStackTrace();
            }
            final int index = i + 1;
            // The same rule holds for icFav1..icFavN: a missing view leaves null and this call
            // throws.
            icFavImageViews[i].setOnClickListener(new ActivityItemClickListener(this, index, 0));
        }


        drawerLayout = findViewById(R.id.drawer_layout);

        // handler for navigationView
        TextView menu_title = findViewById(R.id.txt_menu);
        menu_title.setText(R.string.all_surah);

        // The integer code is all that tells these listeners apart. Views given the same code get
        // the same handling.
        findViewById(R.id.txt_all).setOnClickListener(new FavoriteMenuClickListener(this, 9));

        findViewById(R.id.txt_fav).setOnClickListener(new FavoriteMenuClickListener(this, 8));

        findViewById(R.id.txt_share).setOnClickListener(new FavoriteMenuClickListener(this, 10));

        findViewById(R.id.menu_reciters).setOnClickListener(new FavoriteMenuClickListener(this, 0));

        findViewById(R.id.menu_karim).setOnClickListener(new FavoriteMenuClickListener(this, 1));

        findViewById(R.id.menu_ibrahim).setOnClickListener(new FavoriteMenuClickListener(this, 2));

        findViewById(R.id.menu_ghassan).setOnClickListener(new FavoriteMenuClickListener(this, 3));

        findViewById(R.id.menu_osmi).setOnClickListener(new FavoriteMenuClickListener(this, 4));

        findViewById(R.id.menu_hussary).setOnClickListener(new FavoriteMenuClickListener(this, 5));

        findViewById(R.id.menu_abdulwafa).setOnClickListener(new FavoriteMenuClickListener(this, 6));


        EdtSearch = findViewById(R.id.txt_search);
        SV = findViewById(R.id.scrollview);

        // handler for editText search
        EdtSearch.addTextChangedListener(new SearchTextWatcher(this, 0));

        // Get the shared AdManager instance
        adManager = AppController.adManager;
    }
    ///

    // click event to return back to home screen
    public void minimizeApp(View view) {
        moveTaskToBack(true);
    }

    // click event to play a song
    public void play(View view) {
        // rendre visible le bouton pause
        Btnpause.setVisibility(View.VISIBLE);
        Btnresume.setVisibility(View.GONE);
        mediaPlayer.start(); // Start playback

        // startMusicService posts progressUpdater again only when the service is not yet running.
        handler.postDelayed(progressUpdater, 10);
        // Start the music service if not already running
        startMusicService();

        showAdIfReady();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        Intent serviceIntent = new Intent(this, ExampleService.class);

        if (serviceRunning) {
            serviceRunning = false;
            // Handler work is cleared before the player is released, so nothing queued runs
            // afterwards.
            handler.removeCallbacksAndMessages(null);
            stopService(serviceIntent); // Stop the service
        }
        // Abandon audio focus when the Activity is destroyed
        if (audioManager != null) {
            audioManager.abandonAudioFocus(this);
        }
        // Release MediaPlayer

        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            // mediaPlayer is static, so clearing it here clears it for every FavoriteActivity
            // instance.
            mediaPlayer = null;
        }

        AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audio != null) {

            // Leaves the music stream unmuted after this screen closes.
            audio.setStreamMute(AudioManager.STREAM_MUSIC, false);
        }

        // Remove callbacks
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Close the end drawer if it is open
        View drawer = drawerLayout.findDrawerWithGravity(Gravity.END);
        if (drawer != null ? drawerLayout.isDrawerOpen(drawer) : false) {
            drawerLayout.closeDrawers();
        }
    }

    // click event to play next song
    public void forward(View view) {
        playNext(mediaPlayer);

        showAdIfReady();
    }

    @Override
    public final void onBufferingUpdate(MediaPlayer mp, int i) {
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        playNext(mp);
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                // Resume playback only if a focus loss paused it
                if (resumeOnFocusGain) {
                    play(null);
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                // Pause or stop playback
                resumeOnFocusGain = mediaPlayer.isPlaying();
                pause(null);
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // Pause playback when another app requests focus temporarily
                resumeOnFocusGain = mediaPlayer.isPlaying();
                pause(null);
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // Pause playback as well
                resumeOnFocusGain = mediaPlayer.isPlaying();
                pause(null);
                break;
        }
    }

    // click event to stop and close the song
    public void StopAndClose(View view) {
        // Pause the media player
        Btnresume.setVisibility(View.VISIBLE);
        Btnpause.setVisibility(View.GONE);
        // Pause the media player
        mediaPlayer.pause();
        // Reset to the beginning of the current song
        mediaPlayer.seekTo(0); // Set position to the beginning of the current song
        SBsong.setProgress(0);          // Reset the SeekBar

        // Stop the foreground service
        if (serviceRunning) {

            serviceRunning = false;

            // Get a reference to the service using its class name
            Intent serviceIntent = new Intent(this, ExampleService.class);
            handler.removeCallbacksAndMessages(null);
            stopService(serviceIntent); // Stop the service

        }
    }

    public final void openMenu(View v) {
        Intent intent = new Intent(this, MenuActivity.class);
        // The service is stopped while this activity still holds the player. finish() then leads
        // to onDestroy releasing it.
        StopAndClose(v);
        startActivity(intent);
        // Apply custom transition animations
        overridePendingTransition(R.anim.animation_transition_enter, R.anim.animation_transition_out);
        finish(); // Close the current activity
    }


    @Override
    public final void onBackPressed() {

        // While search is open, Back closes the search instead of showing the exit dialog.
        if (findViewById(R.id.search_layout).getVisibility() == View.VISIBLE) {
            onPressBack(null);
        } else {
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.menu_home);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCanceledOnTouchOutside(false);

            LinearLayout mShare = dialog.findViewById(R.id.menu_share);
            LinearLayout mRate = dialog.findViewById(R.id.menu_rate);
            LinearLayout mExit = dialog.findViewById(R.id.menu_exit);
            LinearLayout mQuran = dialog.findViewById(R.id.menu_quran);


            dialog.show();
            // checks if the app you want to check is installed or not
            boolean isAppInstalled = true;
            try {
                PackageManager packageManager = getApplicationContext().getPackageManager();
                packageManager.getApplicationInfo(otherAppPackage, 0);
            } catch (PackageManager.NameNotFoundException e) {
                isAppInstalled = false;
            }


            // The Quran entry is offered only when the package named by R.string.quran is not
            // installed.
            if (isAppInstalled) {
                mQuran.setVisibility(View.GONE);

            }

            mQuran.setOnClickListener(new FavoriteMenuClickListener(this, 7));

            mRate.setOnClickListener(new FavoriteMenuClickListener(this, 9));

            mExit.setOnClickListener(new DialogActionClickListener(this, dialog, 0));

            mShare.setOnClickListener(new DialogActionClickListener(this, dialog, 1));
        }
    }

    // click event to play the previous song

    public void backforward(View view) {
        // Play the previous song
        MediaPlayer mp = mediaPlayer;
        // With no favorites, only a toast is shown and the player is left as it is. The press
        // still counts toward the ad counter.
        if (playlist.isEmpty()) {
            Toast.makeText(activityContext, getString(R.string.fav_toast), Toast.LENGTH_LONG).show();
            showAdIfReady();
            return;
        }

        int currentIndex;

        if (repeatmode.equals("repeat_random")) {
            Random random = new Random();
            // Random mode may pick the same song again and does not move playlistPosition.
            // Switching back to "off" continues from the last sequential position.
            currentIndex = random.nextInt(playlist.size());
            currentSongId = (Integer) playlist.get(currentIndex);
        } else if (repeatmode.equals("off")) {
            // Playlist mode: Move to the previous song
            if (playlistPosition > 0) {
                playlistPosition--; // Move to the previous song
            } else {
                // Wraps from the first favorite to the last.
                playlistPosition = playlist.size() - 1; // Go to the last song in the playlist
            }
            currentSongId = (Integer) playlist.get(playlistPosition); // Get the ID of the current song
        } else if (repeatmode.equals("repeat_one")) {
            // Repeat Single mode: Keep playing the same song
        }

        // In repeat_one mode currentSongId is unchanged, so the same song is reloaded from the
        // start. Handler work is cleared before the old player is stopped and released.
        handler.removeCallbacksAndMessages(null);
        mp.stop();
        mp.reset();
        mp.release();

        mediaPlayer = new MediaPlayer();

        // Load the new song
        loadSong(currentSongId);

        // Update UI elements
        SongTitle.setText(SongName[currentSongId]);
        showAdIfReady();
    }

    // Function to reset backgrounds of all LinearLayouts and ImageViews
    public final void resetSongBackgrounds() {
        for (int i = 0; i < songCount; i++) {

            int linearLayoutId = getResources().getIdentifier("LLSong" + (i + 1), "id", getPackageName());
            int imageViewId = getResources().getIdentifier(ResourceNameFormatter.format(i + 1, "icSong"), "id", getPackageName());

            // Find views by ID
            View linearLayout = findViewById(linearLayoutId);
            View imageView = findViewById(imageViewId);

            if (linearLayout != null) {
                // Reset LinearLayout background
                linearLayout.setBackgroundResource(R.drawable.normal_layout_list);
            }

            if (imageView != null) {
                // Reset ImageView background
                imageView.setBackgroundResource(R.drawable.ic_song_bluescale);
            }
        }
    }

    // click event to pause the song
    public void pause(View view) {
        // Pause the media player
        Btnresume.setVisibility(View.VISIBLE);
        Btnpause.setVisibility(View.GONE);
        mediaPlayer.pause();

        handler.removeCallbacksAndMessages(null);
        showAdIfReady();
    }

    // methode to load a song from res/raw
    public final void loadSong(int i) {
        // Song ids are 1-based, and the valid range is 1..songCount.
        int songId = i;
        // Ensure the song index is valid
        if (i < 1 || i > songCount) {
            songId = 1; // Reset to the first song
            currentSongId = songId;
        }

        try {
            int linearLayoutId = getResources().getIdentifier("LLSong" + songId, "id", getPackageName());
            int imageViewId = getResources().getIdentifier("icSong" + songId, "id", getPackageName());

            LinearLayout linearLayout = findViewById(linearLayoutId);
            ImageView imageView = findViewById(imageViewId);

            if (linearLayout != null && imageView != null) {

                resetSongBackgrounds();
                // Set just the background of the LinearLayout or ImageView
                linearLayout.setBackgroundResource(R.drawable.favorite_layout_liste);
                imageView.setBackgroundResource(R.drawable.ic_song_primary);

                if (SV != null) {
                    // Posted to the row so the scroll runs after the current layout pass, when the
                    // row's position inside SV is known.
                    linearLayout.post(new ScrollToCenterRunnable(linearLayout, SV, 0));

                }
            } else {
                Log.e(ContentValues.TAG, "LinearLayout or ImageView not found for i=" + songId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String fieldName = ResourceNameFormatter.format(i, "song");

        // Use the field name to get the resource ID as raw
        int resId = getResources().getIdentifier(fieldName, "raw", getPackageName());

        // Initialize media player with the selected song from res/raw folder
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(getApplicationContext(), resId);

        // Set OnPreparedListener to set up UI elements once media player is ready
        mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(this));
    }

    // methode to switch between the repeat modes

    public void randomPlay(View view) {
        try {
            // Cycles off -> repeat_one -> repeat_random -> off. Any other value leaves the mode
            // unchanged with no toast. playNext and backforward compare against these exact
            // strings.
            switch (repeatmode) {
                case "off":
                    Btnrepeat.setImageResource(R.drawable.ic_repeat_one);
                    repeatmode = "repeat_one";
                    showToast(getString(R.string.repeat_one_toast), R.drawable.normal_layout_list_selected
                            , Color.parseColor("#000000"));
                    break;
                case "repeat_one":
                    Btnrepeat.setImageResource(R.drawable.ic_repeat_random);
                    repeatmode = "repeat_random";
                    showToast(getString(R.string.repeat_random_toast), R.drawable.normal_layout_list_selected
                            , Color.parseColor("#000000"));
                    break;
                case "repeat_random":
                    Btnrepeat.setImageResource(R.drawable.ic_repeat_off);
                    repeatmode = "off";
                    showToast(getString(R.string.repeat_off_toast), R.drawable.normal_layout_list_selected
                            , Color.parseColor("#000000"));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast(R.drawable.normal_layout_list_red, getString(R.string.toast_error));
        }
    }

    // play the next song
    public final void playNext(MediaPlayer mp) {
        // The same empty check as backforward, but it does not count toward ads. The current
        // player is left untouched.
        if (playlist.isEmpty()) {
            Toast.makeText(activityContext, getString(R.string.fav_toast), Toast.LENGTH_LONG).show();
            return;
        }

        int currentIndex;

        if (repeatmode.equals("repeat_random")) {
            Random random = new Random();
            currentIndex = random.nextInt(playlist.size());
            currentSongId = (Integer) playlist.get(currentIndex);
        } else if (repeatmode.equals("off")) {
            // Playlist mode: Move to the next song
            if (playlistPosition < playlist.size() - 1) {
                playlistPosition++; // Move to the next song
            } else {
                // Wraps from the last favorite back to the first.
                playlistPosition = 0; // Loop back to the first song
            }
            currentSongId = (Integer) playlist.get(playlistPosition); // Get the ID of the current song
        } else if (repeatmode.equals("repeat_one")) {
            // Repeat Single mode: Keep playing the same song
        }

        handler.removeCallbacksAndMessages(null);
        mp.stop();
        mp.reset();
        mp.release();

        mediaPlayer = new MediaPlayer();

        // Load the new song
        loadSong(currentSongId);

        // Update UI elements
        SongTitle.setText(SongName[currentSongId]);
    }

    /**
     * Hides every row, then shows and pins only the favorites. Ids outside 1..songCount are
     * skipped, and a repeated id just reapplies the same state.
     */
    public final void updateFavoriteList() {
        // Clear existing visibility for all layouts
        for (int i = 1; i <= this.songCount; i++) {
            int id = getResources().getIdentifier(ResourceNameFormatter.format(i, "LLSong"), "id", getPackageName());
            View v = findViewById(id);
            if (v != null) {
                v.setVisibility(View.GONE);
            }
        }

        for (int c = 0; c < playlist.size(); c++) {
            int id = (Integer) playlist.get(c);

            if (id >= 1 && id <= this.songCount) {
                int icFavId = getResources().getIdentifier(ResourceNameFormatter.format(id, "icFav"), "id", getPackageName());
                int linearLayoutId = getResources().getIdentifier(ResourceNameFormatter.format(id, "LLSong"), "id", getPackageName());

                ImageView icFav = findViewById(icFavId);
                LinearLayout layout = findViewById(linearLayoutId);

                // A favorite stays hidden if either its row or its icon view is missing.
                if (icFav != null && layout != null) {
                    icFav.setBackgroundResource(R.drawable.ic_pin);
                    layout.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    // handler for a showing edittext search
    public void onPressSearch(View view) {
        RelativeLayout searchLayout = findViewById(R.id.search_layout);
        EditText editText = findViewById(R.id.txt_search);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // The same button both opens and closes the search bar.
        if (searchLayout.getVisibility() == View.VISIBLE) {
            // Hide the search layout if it's already visible
            searchLayout.setVisibility(View.GONE);

            // Hide the keyboard if it was open
            if (imm != null) {
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        } else {
            // Show the search layout and focus on the EditText
            searchLayout.setVisibility(View.VISIBLE);
            editText.requestFocus();

            // Show the keyboard
            if (imm != null) {
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    public void onPressBack(View view) {
        RelativeLayout searchLayout = findViewById(R.id.search_layout);
        EditText editText = findViewById(R.id.txt_search);
        // This local SV shadows the field; both come from R.id.scrollview.
        ScrollView SV = findViewById(R.id.scrollview);

        if (searchLayout.getVisibility() == View.VISIBLE) {
            // Hide the search layout
            searchLayout.setVisibility(View.GONE);
            // Clear the text in the EditText
            editText.setText("");
            // show the ScrollView
            SV.setVisibility(View.VISIBLE); // Show all items again

            // Hide the keyboard
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }
    }

    public final void showAdIfReady() {
        adCounter++;  // Increment total media operations
        // When an ad is loaded, nothing in this method resets the counter, so every later
        // operation checks the ad again. When no ad is loaded, the count restarts at 0; with no ad
        // ever ready, checks happen on the 3rd, 6th, 9th call.
        if (adCounter >= 3) {
            // Check if ad is loaded
            if (adManager.isAdLoaded()) {
                // Show the ad
                Runnable onCloseCallback = new ResetStateRunnable(this, 4);

                runOnUiThread(new AdRunnable(this, 8, onCloseCallback));
            } else {
                // Ad wasn't ready, so reset and try again later
                adCounter = 0;
            }
        }
    }

    // Helper method to get resource ID dynamically
    public final int getResourceId(String resourceName) {
        try {
            // getIdentifier returns 0 for an unknown name rather than throwing, so callers get 0
            // either way.
            return getResources().getIdentifier(resourceName, "id", getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
            return 0; // Return 0 if resource ID not found
        }
    }

    public final void showLyricsDialog() {
        // Create the dialog
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_lyrics);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);

        // Initialize views
        TextView Lyric = dialog.findViewById(R.id.txt_lyric);
        ImageView Btn_back = dialog.findViewById(R.id.btn_back);
        TextView Txt_hide = dialog.findViewById(R.id.txt_hide);
        ScrollView sv = dialog.findViewById(R.id.scrollview);
        TextView songTitle = dialog.findViewById(R.id.tit_song);


        // Load lyrics
        try {
            String lyricId = ("lyric" + currentSongId);
            int resId = getResources().getIdentifier(lyricId, "string", getPackageName());
            // An unknown lyric name gives resId 0, getString throws, and the catch shows the
            // no-lyrics text instead.
            Lyric.setText(getResources().getString(resId));
        } catch (Exception e) {
            Lyric.setText(getString(R.string.there_is_not_lyrics));
        }

        if (songTitle != null && SongName != null && currentSongId >= 0 && currentSongId < SongName.length) {
            songTitle.setText(SongName[currentSongId]);
        } else {
            Log.e(ContentValues.TAG, "Title song or SongName array is null or invalid index");
        }

        // Handle hide/show toggle
        if (Txt_hide != null && sv != null) {
            // Set the initial state and text
            if (Lyric.getVisibility() == View.VISIBLE) {
                Lyric.setVisibility(View.GONE);
                sv.setVisibility(View.VISIBLE);
                Txt_hide.setText(R.string.show);
            } else {
                Lyric.setVisibility(View.VISIBLE);
                sv.setVisibility(View.GONE);
                Txt_hide.setText(R.string.hide);
            }
        } else {
            Log.e(ContentValues.TAG, "One or more views are null");
        }

        // Handle back button click
        Btn_back.setOnClickListener(new DialogDismissListener(dialog, 0));


        // Show the dialog
        dialog.show();
    }


}
